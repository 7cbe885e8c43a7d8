/*
 * Verifies a phone number by one-time code. On create it reads the mobile_number extra and, when
 * non-empty, asks the OtpManager singleton to send a code, reporting a false result with a toast.
 * The hosted fragment hands the typed code to onShowOrderButtonClick, which returns RESULT_OK and
 * finishes on a match or shows a field error otherwise.
 */
package com.selravik.tortalio.ksa.ots;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.ots.fragment.OTPAuthenticationFragment;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import logging.Logger;
import otp.OtpManager;

/**
 * Activity to support OTP Authentication.
 *
 */
public class OTPAuthenticationActivity extends ToolbarActivity implements OTPAuthenticationFragment.OTPScreenUICallback {

    private String mobileNumber = null;

    /**
     * Only a false result is acted on; a true result shows nothing. onPause and onResume toggle
     * this callback's validity around the activity's visible period.
     */
    private final ServiceCallback<Boolean> otpCallback = new ServiceCallback<Boolean>() {

        @Override
        public void done(Boolean aBoolean, AppError appError, Exception e) {
            if (!aBoolean) {
                Toast.makeText(OTPAuthenticationActivity.this, getString(R.string.internal_server_error), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected BaseCompactFragment createContentFragment() {

        Intent intent = getIntent();
        // Local copy shadowing the field, so an absent extra gives the fragment an empty string.
        String mobileNumber = "";
        if (intent != null && intent.hasExtra("mobile_number")) {
            mobileNumber = intent.getStringExtra("mobile_number");
        }

        return OTPAuthenticationFragment.newInstance(mobileNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("mobile_number")) {
            mobileNumber = intent.getStringExtra("mobile_number");
        }

        // No code is sent when the number is missing or empty.
        if (!TextUtils.isEmpty(mobileNumber)) {
            sendOtpMessage();
        }

        showCrossOnHomeButton(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        otpCallback.markInvalid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        otpCallback.markValid();
    }

    @Override
    public void onShowOrderButtonClick(String otp) {
        // Integer.parseInt drops leading zeros, so "0042" is validated as 42; input such as "12a4"
        // throws NumberFormatException, which is only logged, so no field error appears.
        int otpInt = 0;

        try {
            otpInt = Integer.parseInt(otp);
            OtpManager manager = OtpManager.getInstance();
            if (manager.validateOTP(otpInt)) {
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                // The lookup succeeds only if the fragment was added with its simple class name as
                // tag; the isAdded check skips a detached fragment.
                OTPAuthenticationFragment amountFragment = (OTPAuthenticationFragment) getSupportFragmentManager().findFragmentByTag(OTPAuthenticationFragment.class.getSimpleName());
                if (amountFragment != null && amountFragment.isAdded()) {
                    amountFragment.setError(String.format(getString(R.string.generic_field_validation_error), getString(R.string.sms_code)));
                }
            }
        } catch (NumberFormatException e) {
            Logger.e(e);
        } catch (Exception ex) {
            // do nothing..
        }
    }

    private void sendOtpMessage() {
        OtpManager manager = OtpManager.getInstance();
        manager.sendMessage(mobileNumber, otpCallback);
    }

}
