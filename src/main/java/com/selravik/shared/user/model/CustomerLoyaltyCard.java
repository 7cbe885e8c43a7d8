package com.selravik.shared.user.model;

/**
 * A loyalty card entry of the customer profile. The app reads nothing from it, so no field is
 * mapped.
 */
public class CustomerLoyaltyCard {
}
