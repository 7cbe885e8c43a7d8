package com.selravik.shared;

import com.selravik.checkout.phase2.model.BaseResponse;

public class SuccessfulResponse extends BaseResponse {
    @Override
    public boolean isSuccessful() {
       return   (getResponseCode() == 200);
    }
}
