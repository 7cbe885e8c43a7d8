/*
 * Supplies a login screen for this market. newInstance packs three flags into the arguments, and
 * getLoginFragment builds the inner login fragment from the inherited isCompact and fromAccount
 * fields.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selravik.tortalio.user.LoginBaseFragment;
import com.selravik.tortalio.user.LoginFragment;

public class KSALoginBaseFragment extends LoginBaseFragment {

    public KSALoginBaseFragment() {
    }

    @Override
    public Fragment getLoginFragment() {
        // Only isCompact and fromAccount vary; every other flag is fixed to false and the
        // remaining argument to null.
        return LoginFragment.newInstance(false, isCompact, false, fromAccount, false, null, false);
    }

    public static KSALoginBaseFragment newInstance(boolean fromFamily,
            boolean isComingFromComapctView, boolean needToshowBack) {
        KSALoginBaseFragment fragment = new KSALoginBaseFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_FAMILY", fromFamily);
        args.putBoolean("IS_COMPACT", isComingFromComapctView);
        // needToshowBack is stored under the FROM_ACCOUNT key.
        args.putBoolean("FROM_ACCOUNT", needToshowBack);
        fragment.setArguments(args);
        return fragment;
    }
}
