package com.selravik.shared.browse.model;

/**
 * The availability block of a product variant. The app reads nothing from it, so no field is
 * mapped.
 */
public class AvailabilityInformation {
}
