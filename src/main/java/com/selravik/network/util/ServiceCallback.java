package com.selravik.network.util;

import android.os.Handler;
import android.os.Looper;

import com.selravik.network.AppError;

import logging.Logger;

/**
 * Callback class {@link android.os.Handler} to post the request responses on
 * the main thread
 *
 * @param <T> is expected return type of the request in it's provided callback {@link #done(Object, AppError, Exception)}
 */
public abstract class ServiceCallback<T> {
    private volatile boolean mValid = true;
    private final Handler mHandler;

    public ServiceCallback() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * called when the request is executed
     *
     * @param result the final result from the request
     * @param e      the exception while running the request if any
     */
    public abstract void done(T result, AppError erroCode, Exception e);

    public final void callbackDone(final T result, final AppError errors, final Exception exception) {
        if (mValid) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mValid) {
                        done(result, errors, exception);
                    }
                }
            });
        } else {
            Logger.d("callback not valid. ignoring call");
        }

    }


    /**
     * call this to mark the callback no more valid.
     */
    public void markInvalid() {
        mValid = false;
    }

    /**
     * call this to mark the callback valid.
     */
    public void markValid() {
        mValid = true;
    }

    public boolean isValid() {
        return mValid;
    }

}
