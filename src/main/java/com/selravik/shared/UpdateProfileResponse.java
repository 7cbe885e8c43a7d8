package com.selravik.shared;

import com.selravik.checkout.MCommBaseResponse;

/**
 * The answer to a profile update: the common response codes only.
 */
public class UpdateProfileResponse extends MCommBaseResponse {
}
