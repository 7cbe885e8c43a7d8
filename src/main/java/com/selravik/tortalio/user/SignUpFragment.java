/*
 * Shows a sign-up choice screen with two actions: account sign-up opens a configured URI through
 * CustomTabHelper, and family sign-up is passed to UiUtil. onAttach copies the arguments from
 * newInstance into fields, and isCompactView then selects the popup layout or the full layout in
 * onCreateView. On tablets in compact view, both the cross button and a tap on the root layout
 * clear the offline-toast flag and post a FlagPair(false, false) on the bus. The benefits and card
 * texts depend on the member-light and member-full settings in AppConfigManager.
 */
package com.selravik.tortalio.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.util.CustomTabHelper;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import app.values.FlagPair;
import logging.Logger;

public class SignUpFragment extends ContentFragment {

    protected boolean fromAccount;
    protected boolean fromFamily;
    protected boolean launchSignUp;
    private boolean isCompactView;

    /**
     * One listener serves both buttons and dispatches on the view id; any other id is ignored.
     */
    private final View.OnClickListener clickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    switch (v.getId()) {
                        case R.id.sign_up_for_account:
                            handleSignUpClick();
                            break;
                        case R.id.sign_up_for_family:
                            UiUtil.handleSignUpForIkeaFamily(getActivity());
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * The cross button gets a listener only on tablets in compact view; in every other case it is
     * left untouched.
     */
    private void setupCrossButton(final View view) {
        if (UiUtil.isTablet(getActivity()) && isCompactView) {
            View crossBtn = view.findViewById(R.id.cross_button);
            crossBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    RetailItemCache.getInstance().setOfflineToastNeedToShow(false);
                    postDismissEvent();
                }
            });

        }
    }


    public SignUpFragment() {

    }


    /**
     * The four flags go into arguments so they survive recreation, and onAttach reads them back
     * under the same keys.
     */
    public static SignUpFragment newInstance(
            boolean fromAccount, boolean fromFamily, boolean launchSignUp, boolean isCompactView) {
        SignUpFragment signUpFragment = new SignUpFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_ACCOUNT", fromAccount);
        bundle.putBoolean("FROM_FAMILY", fromFamily);
        bundle.putBoolean("LAUNCH_SIGN_UP", launchSignUp);
        bundle.putBoolean("IS_COMPACT_VIEW", isCompactView);
        signUpFragment.setArguments(bundle);
        return signUpFragment;
    }

    /**
     * The URI comes from AppConfigManager and is logged before CustomTabHelper opens it from the
     * hosting activity.
     */
    public void handleSignUpClick() {
        String uri = AppConfigManager.getInstance().getSignUpUriForIkeaAccount();
        Logger.i("Sign Up Uri :: %s", uri);
        CustomTabHelper.openUrl(getActivity(), uri);
    }


    /**
     * A missing key leaves its field at the default, which is false for all four.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("FROM_ACCOUNT")) {
                fromAccount = bundle.getBoolean("FROM_ACCOUNT");
            }
            if (bundle.containsKey("FROM_FAMILY")) {
                fromFamily = bundle.getBoolean("FROM_FAMILY");
            }
            if (bundle.containsKey("LAUNCH_SIGN_UP")) {
                launchSignUp = bundle.getBoolean("LAUNCH_SIGN_UP");
            }
            if (bundle.containsKey("IS_COMPACT_VIEW")) {
                isCompactView = bundle.getBoolean("IS_COMPACT_VIEW");
            }

        }
    }


    @Override
    protected CharSequence getTitle() {
        return getString(R.string.sign_up);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View view;
        // The popup layout must contain the same ids looked up below, and on tablets it also needs
        // cross_button and activity_root.
        if (isCompactView) {
            view = inflater.inflate(R.layout.sign_up_fragmentpopup, container,
                    false);
        } else {
            view = inflater.inflate(R.layout.sign_up_fragment, container, false);
        }
        view.findViewById(R.id.sign_up_for_account)
                .setOnClickListener(clickListener);
        view.findViewById(R.id.sign_up_for_family)
                .setOnClickListener(clickListener);
        setupCrossButton(view);
        if (UiUtil.isTablet(getActivity()) && isCompactView) {
            View  rootLayoutView = view.findViewById(R.id.activity_root);
            rootLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    RetailItemCache.getInstance().setOfflineToastNeedToShow(false);
                    postDismissEvent();
                }
            });
        }
        // When neither member-light nor member-full is set, the family section is hidden and the
        // non-family benefits text is used; if either is set, the family benefits text is used.
        if (!AppConfigManager.getInstance().isMemberLight() && !AppConfigManager.getInstance().isMemberFull()) {
            view.findViewById(R.id.ikea_family_layout).setVisibility(View.GONE);
            TextView ikeaAccountBenefits = ((TextView) view.findViewById(R.id
                    .ikea_account_benefits));
            ikeaAccountBenefits.setText(getString(R.string.ikea_account_benefits_non_family));
        } else {
            TextView ikeaAccountBenefits = ((TextView) view.findViewById(R.id
                    .ikea_account_benefits));
            ikeaAccountBenefits.setText(getString(R.string.ikea_account_benefits_family));
        }
        TextView ikeaCardinfo = (TextView) view.findViewById(R.id
                .ikea_card_info);
        // Only member-light replaces the card info text; otherwise the layout's own text stays.
        if (AppConfigManager.getInstance().isMemberLight()) {
            ikeaCardinfo.setText(getResources().getString(R.string.ikea_card_light_version_info));
        }
        return view;
    }

    /**
     * The cross button and the root-layout tap both call this, and each posts the same
     * FlagPair(false, false).
     */
    private void postDismissEvent() {
        BusHelper.post(new FlagPair(false, false));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
