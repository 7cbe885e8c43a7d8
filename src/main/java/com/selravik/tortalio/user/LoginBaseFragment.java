/*
 * Hosts the login flow inside a fragment by managing its own child fragments. onCreateView
 * inflates the login layout, finds the content container and, on first creation, places a
 * LoginFragment there through replaceFragment, which pushes each replacement onto the child back
 * stack. goBack pops that stack and hands control to the parent only when the last entry goes.
 * getTitle checks for a child tagged SIGNUP_FRAGMENT. The arguments from newInstance are copied
 * into fields in onAttach, before the view is built.
 */
package com.selravik.tortalio.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import values.BoolFlags;

import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.ksa.tortalio.R;

import org.greenrobot.eventbus.Subscribe;

public class LoginBaseFragment extends ContentFragment {

    private LoginFragmentSubscriber busSubscriber;
    protected boolean fromFamily = false;
    protected boolean isCompact;
    protected boolean fromAccount = false;
    private View contentView = null;

    /**
     * Animations apply only in compact mode, and the replace is skipped when contentView was not
     * found. Every transaction is added to the back stack, including the first login fragment, and
     * goBack's count depends on this.
     */
    private void replaceFragment(final Fragment fragment, final String tag, boolean isCompact) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isCompact) {
            fragmentTransaction.setCustomAnimations(
                    R.anim.fragment_enter, R.anim.fragment_exit,
                    R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        }
        if (contentView != null) {
            fragmentTransaction.replace(contentView.getId(), fragment, tag);
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public LoginBaseFragment() {
    }

    public static LoginBaseFragment newInstance(final boolean fromFamily, boolean isCompact, boolean fromAccount) {
        LoginBaseFragment loginBaseFragment = new LoginBaseFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_FAMILY", fromFamily);
        args.putBoolean("IS_COMPACT", isCompact);
        args.putBoolean("FROM_ACCOUNT", fromAccount);
        loginBaseFragment.setArguments(args);
        return loginBaseFragment;

    }

    @Override
    protected CharSequence getTitle() {
        // The sign-up title shows only while a SIGNUP_FRAGMENT child is added; before any child
        // exists the title is the login one.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("SIGNUP_FRAGMENT");
        if (fragment != null && fragment.isAdded()) {
            return getString(R.string.action_sign_up);
        } else {
            return getString(R.string.log_in);
        }
    }

    @Override
    public boolean goBack() {
        // The count is read before popping. After login and then sign-up it is 2, so the pop
        // removes sign-up and true is returned; at 1 only the initial login entry remains, so it
        // is popped and the parent's goBack decides.
        int count = getChildFragmentManager().getBackStackEntryCount();
        getChildFragmentManager().popBackStack();
        if (count == 1) {
            return super.goBack();
        }
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        // Each flag is copied only when its key is present, so a missing key keeps the field
        // default.
        if (bundle != null) {
            if (bundle.containsKey("FROM_FAMILY")) {
                fromFamily = bundle.getBoolean("FROM_FAMILY");
            }
            if (bundle.containsKey("IS_COMPACT")) {
                isCompact = bundle.getBoolean("IS_COMPACT");
            }
            if (bundle.containsKey("FROM_ACCOUNT")) {
                fromAccount = bundle.getBoolean("FROM_ACCOUNT");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onResume registers it, and onPause unregisters this
        // same instance.
        busSubscriber = new LoginFragmentSubscriber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final String LOGIN_FRAGEMNT = "LOGIN_FRAGMENT";
        View view = inflater.inflate(R.layout.activity_login_fragment,
                container, false);
        contentView = view.findViewById(com.exponea.sdk.R.id.content);
        if (savedInstanceState == null) {
            replaceFragment(getLoginFragment(), LOGIN_FRAGEMNT, isCompact);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        BusHelper.unregister(busSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        BusHelper.register(busSubscriber);
    }

    private class LoginFragmentSubscriber {

        @Subscribe
        public void showSignUpFragment(final BoolFlags flagPair) {

        }
    }

    /**
     * Depends on fromFamily and fromAccount having been set in onAttach, which runs before
     * onCreateView calls this.
     */
    public Fragment getLoginFragment() {
        return LoginFragment.newInstance(false, fromFamily, false, false,
                fromAccount);
    }


    @Override
    protected boolean needLeftCrossFadeMenu() {
        return checkForAccountTabletFragment();
    }

}
