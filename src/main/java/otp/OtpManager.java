package otp;

import java.security.SecureRandom;

import com.selravik.network.util.ServiceCallback;

import logging.Logger;

/**
 * One-time codes for the order lookup: sendMessage makes a new four-digit code for a mobile number
 * and hands it to the SMS gateway; validateOTP checks an entered code against the last one made.
 * The SMS gateway is outside service that can't be had here: delivery is a stand-in that logs the
 * message and always succeeds.
 */
public final class OtpManager {

    private static OtpManager instance;

    private final SecureRandom random = new SecureRandom();

    /** The last code sent, or -1 before any; it stays valid until a new one is sent. */
    private int lastOtp = -1;

    private OtpManager() {
    }

    public static synchronized OtpManager getInstance() {
        if (instance == null) {
            instance = new OtpManager();
        }
        return instance;
    }

    public synchronized void sendMessage(String mobileNumber, ServiceCallback<Boolean> callback) {
        lastOtp = 1000 + random.nextInt(9000);
        Logger.d("OTP %d sent to %s", lastOtp, mobileNumber);
        if (callback != null) {
            callback.callbackDone(Boolean.TRUE, null, null);
        }
    }

    public synchronized boolean validateOTP(int otp) {
        return lastOtp != -1 && otp == lastOtp;
    }
}
