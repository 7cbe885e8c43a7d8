package com.selravik.shared;

import com.selravik.network.util.BaseResponse;

public class SuccessfulResponse extends BaseResponse {
    @Override
    public boolean isSuccessful() {
       return   (getResponseCode() == 200);
    }
}
