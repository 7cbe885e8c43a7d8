/*
 * Shows the details of one inquiry in a toolbar activity that has a close cross instead of an up
 * arrow. getActivityIntent packs the inquiry id and an optional response into extras, and
 * createContentFragment builds the details fragment from them. On session expiry, the activity
 * logs the user out and clears the cached user, loyalty and saved-for-later state. It then shows a
 * dialog whose buttons both finish the activity with RESULT_OK and an isSessonExpired flag.
 */
package com.selravik.tortalio.ksa.sqc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.checkout.address.SessionExpiryListener;
import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.sqc.fragment.InquiryDetailsFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.util.SessionExpiredHelper;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.mivenix.sqc.model.IncidentByIdResponse;
import logging.Logger;

import java.io.IOException;

public class InquiryDetailActivity extends ToolbarActivity implements InquiryDetailListener,
        SessionExpiryListener {

    /**
     * The response is cast to Parcelable for putExtra, so IncidentByIdResponse must be Parcelable
     * or the cast throws. A null response is allowed and is read back as null.
     */
    public static Intent getActivityIntent(Context context,
                                           String inquiryId,
                                           IncidentByIdResponse incidentByIdResponse) {
        Intent intent = new Intent(context, InquiryDetailActivity.class);
        intent.putExtra("ARG_INQUIRY_ID", inquiryId);
        intent.putExtra("ARG_INQUIRY_DATA", (android.os.Parcelable) incidentByIdResponse);
        return intent;
    }

    /**
     * Returns null when the intent has no extras. Otherwise the fragment receives the response
     * when one was passed, and only the id when none was.
     */
    @Override
    protected BaseCompactFragment createContentFragment() {
        InquiryDetailsFragment inquiryDetailsFragment = null;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String inquiryId = bundle.getString("ARG_INQUIRY_ID");
            IncidentByIdResponse incidentResponse = bundle
                    .getParcelable("ARG_INQUIRY_DATA");
            if (incidentResponse != null) {
                inquiryDetailsFragment = InquiryDetailsFragment.newInstance(inquiryId,
                        incidentResponse);
            } else {
                inquiryDetailsFragment = InquiryDetailsFragment.newInstance(inquiryId);
            }
        }
        return inquiryDetailsFragment;
    }

    /**
     * Logout and the reset of the stored user info share one try block, so an IOException from
     * logout skips the reset. The remaining clean-up and the dialog run either way.
     */
    @Override
    public void handleSessionExpiresEvent() {
        try {
            UserService.getInstance().logout(false);
            KSAUtils.resetKSAUserInfo(getBaseContext());
        } catch (IOException e) {
            Logger.e(e);
        }
        IkeaLibTempStateCache.getInstance().setHideSavedForLater(false);
        CustomDialogFragment.ButtonListener listener = buildSessionExpiredDialog();
        LoyaltyUtils.clearLoyaltyProfile();
        SessionExpiredHelper.with(this).show(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCrossOnHomeButton(true);
    }

    /**
     * Left empty, so this kind of expiry causes no action in this activity.
     */
    @Override
    public void handleMCommSessionExpiresEvent() {

    }

    /**
     * Both buttons do the same thing: they set RESULT_OK with isSessonExpired set to true and
     * finish. The caller therefore sees the expiry whichever button is pressed.
     */
    private CustomDialogFragment.ButtonListener buildSessionExpiredDialog() {
        return new CustomDialogFragment.NoOpButtonListener() {
            @Override
            public void onPrimaryBtnClick(Activity activity) {
                Intent intent = new Intent();
                intent.putExtra("isSessonExpired",true);
                InquiryDetailActivity.this.setResult(RESULT_OK,intent);
                InquiryDetailActivity.this.finish();
            }

            @Override
            public void onSecondaryBtnClick(Activity activity) {
                Intent intent = new Intent();
                intent.putExtra("isSessonExpired",true);
                InquiryDetailActivity.this.setResult(RESULT_OK,intent);
                InquiryDetailActivity.this.finish();
            }
        };
    }

    /**
     * Finishes without setting a result of its own.
     */
    @Override
    public void closeMe() {
       finish();
    }
}
