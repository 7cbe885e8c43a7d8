/*
 * A sign-up fragment whose click handling depends on configuration. When native sign-up is
 * supported it posts a FormFlags event on the bus; otherwise it uses the inherited behaviour.
 * newInstance stores its four flags as arguments.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.os.Bundle;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.user.SignUpFragment;

import app.form.FormFlags;

public class KSASignUpFragment extends SignUpFragment {

    public KSASignUpFragment() {
    }

    public static KSASignUpFragment newInstance(boolean fromAccount, boolean fromFamily,
            boolean launchSignUp, boolean isCompactView) {
        KSASignUpFragment fragment = new KSASignUpFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_ACCOUNT", fromAccount);
        args.putBoolean("FROM_FAMILY", fromFamily);
        args.putBoolean("LAUNCH_SIGN_UP", launchSignUp);
        args.putBoolean("IS_COMPACT_VIEW", isCompactView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleSignUpClick() {
        if (AppConfigManager.getInstance().isNativeSignUpSupported()) {
            // The event carries the inherited launchSignUp, fromFamily and fromAccount fields in
            // that order; isCompactView is not passed.
            BusHelper.post(
                    new FormFlags(launchSignUp, fromFamily, fromAccount));
        } else {
            super.handleSignUpClick();
        }
    }
}
