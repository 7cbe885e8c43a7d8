/*
 * Records which kind of host activity the fragment is attached to, exposes it through
 * getBaseActivity, and remembers whether the fragment was restored from saved state. onAttach
 * stores the host in one of two fields and onDetach clears both, so a host is available only
 * between those calls. It also applies a shared interpolator to fragment animations and keeps a
 * second multi-wishlist bottom sheet from opening while one is showing.
 */
package com.selravik.tortalio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selravik.tortalio.BaseActivity;
import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetFragment;
import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.shared.cart.model.ShoppingBagItem;

import timber.log.Timber;

/**
 * BaseFragment provides fragments with functionality to enable the
 * animation transitions for the fragment.
 */
public class BaseFragment<T extends AppCompatActivity> extends Fragment {

    protected BaseActivity hostActivity;
    protected ToolbarActivity toolbarHost;
    protected boolean killedBySystem = false;
    protected final Handler handler = new Handler();

    @SuppressWarnings("unchecked")
    public <T extends AppCompatActivity> T getBaseActivity() {
        // Prefers hostActivity and falls back to toolbarHost, which yields null when neither is
        // set. The cast is unchecked, so a wrong T surfaces only where the caller uses the result.
        return hostActivity == null ? (T) toolbarHost : (T) hostActivity;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // A ToolbarActivity host goes into toolbarHost. Any other host is cast to
            // BaseActivity, and a failed cast is only logged, which leaves both fields null.
            if (activity instanceof ToolbarActivity) {
                toolbarHost = (ToolbarActivity) activity;
            } else {
                hostActivity = (BaseActivity) activity;
            }
        } catch (ClassCastException e) {
            Timber.d(e, "Could not cast in base fragment.");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Read only when a saved bundle exists. onSaveInstanceState always writes true, so any
            // restore from saved state sets the flag.
            killedBySystem = savedInstanceState.getBoolean("GETTING_KILLED_BY_SYSTEM", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("GETTING_KILLED_BY_SYSTEM", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
        toolbarHost = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation a;
        // A zero resource, as in updateDetailedFragment's instant switch, means no custom
        // animation; returning null keeps the default behaviour.
        if (nextAnim == 0) {
            return null;
        } else {
            a = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }
        a.setInterpolator(AnimationUtil.Interpolators.interpolator);
        return a;
    }

    public void changeToolBarBGColor(int color) {
        // BaseActivity is tested first, matching getBaseActivity's preference for hostActivity.
        if(getBaseActivity() instanceof  BaseActivity){
            ((BaseActivity)getBaseActivity()).changeToolBarBGColor(color);
        }else if(getBaseActivity() instanceof  ToolbarActivity){
            ((ToolbarActivity)getBaseActivity()).changeToolBarBGColor(color);
        }


    }
    public void openWishListBottomSheet(ShoppingBagItem item){
        Fragment fragment = getChildFragmentManager().findFragmentByTag("MULTIWISHLIST");
        if (fragment != null) {
            // An existing sheet under the tag blocks a new one when its dialog is showing or not
            // yet created. A new sheet is shown only when the existing one's dialog exists but is
            // hidden.
            if (((BottomSheetDialogFragment) fragment).getDialog() == null || ((BottomSheetDialogFragment) fragment).getDialog().isShowing()) {
                return;
            }
        }
        DialogFragment multiWishListBottomSheetFragment = MultiWishListBottomSheetFragment.newInstance(item,"",0,null,null,null,true);
        multiWishListBottomSheetFragment.setCancelable(false);
        multiWishListBottomSheetFragment.show(getChildFragmentManager(),"MULTIWISHLIST");

    }
}
