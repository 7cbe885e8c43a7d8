/*
 * Hosts the store screen and guards it with a kill switch. createContentFragment reads four
 * boolean launch flags from the intent extras and passes them to StoreFragment. onCreate installs
 * a kill switch callback; when a successful config hides store info, a non-cancelable dialog
 * appears whose OK button finishes the activity. Whether that dialog is showing is saved with the
 * instance state and shown again on restore. A dialog already attached under the same tag is
 * reused. Back presses set result 212 before navigating back.
 */
package com.selravik.tortalio.stores;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.selravik.base.config.model.KillSwitchConfig;
import com.selravik.tortalio.MainContentActivity;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.user.LoginActivity;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;

public class StoreLocatorActivity extends MainContentActivity {

	/**
	 * Set only by showUnavailablePopup and read when saving state, to tell whether the dialog is
	 * on screen.
	 */
	private CustomDialogFragment storeDialog;

    /**
     * Attached to both new and found dialogs, so OK finishes this activity either way.
     */
    private final CustomDialogFragment.ButtonListener dismissListener = new CustomDialogFragment.NoOpButtonListener() {
        @Override
        public void onPrimaryBtnClick(final Activity activity) {
            StoreLocatorActivity.this.finish();
        }
    };

    @Override
	protected ContentFragment createContentFragment() {
        boolean fromWelcomePage = false;
        boolean fromSettingsScreen = false;
        boolean fromSignUp = false;
        boolean fromUserExperience = false ;
        // With no extras, all four flags stay false.
        Bundle bundle = getIntent().getExtras();
        if ( null != bundle ) {
        	fromUserExperience = bundle.getBoolean("FROM_FIRST_USER_EXPERIENCE", false);
            fromWelcomePage = bundle.getBoolean("FROM_WELCOME", false);
            fromSettingsScreen = bundle.getBoolean("FROM_SETTINGS", false);
            fromSignUp = bundle.getBoolean("FROM_SL", false);
        }
        return StoreFragment.newInstance(fromUserExperience,fromWelcomePage, fromSignUp, fromSettingsScreen );
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupKillSwitchCallback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // While paused, back goes straight to the superclass. Otherwise result 212 is set first.
        // If goBack returns false, the superclass handles the key; if it returns true, false is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isPaused()) {
            setResult(212);
            if (!goBack()) {
                return super.onKeyDown(keyCode, event);
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null
            && savedInstanceState.containsKey("STORE_UNAVAILABLE_POPUP")
            && savedInstanceState.getBoolean("STORE_UNAVAILABLE_POPUP")) {
           // Shows the popup again after recreation, reusing a dialog fragment that is still
           // attached.
           showUnavailablePopup();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a dialog that is still showing is recorded. A null or dismissed one adds nothing,
        // so no popup returns on restore.
        if (storeDialog != null && storeDialog.isShowing()) {
            outState.putBoolean("STORE_UNAVAILABLE_POPUP", true);
        }
    }

    private void setupKillSwitchCallback() {
        // Null results, failed results and results that allow store info leave the screen
        // untouched.
        killSwitchCallback = new ServiceCallback<KillSwitchConfig>() {
            @Override
            public void done(KillSwitchConfig result, AppError error, Exception exception) {
                if (result != null && result.isSuccessful() && !result.isShowStoreInfo()) {
                    StoreLocatorActivity.this.showUnavailablePopup();
                }
            }
        };
    }

    private void showUnavailablePopup() {
        // Checking the tag first avoids adding a second dialog when one is already attached, as
        // after a restore.
        if (getSupportFragmentManager().findFragmentByTag("STORE_UNAVAILABLE_POPUP") != null) {
            storeDialog = (CustomDialogFragment) getSupportFragmentManager().findFragmentByTag("STORE_UNAVAILABLE_POPUP");
            storeDialog.setListener(dismissListener);
        } else {
            String dialogID = "";
            String title = getString(R.string.store_info_temporary_unavailable);
            String message = getString(R.string.stock_and_store_info_unavailable);
            String primaryBtn = getString(R.string.ok);

            storeDialog = CustomDialogFragment.newInstance(primaryBtn, dialogID, title, message);
            // Not cancelable, so the OK button, which finishes the activity, is the only way to
            // close it.
            storeDialog.setCancelable(false);
            storeDialog.showAlert(getSupportFragmentManager(), "STORE_UNAVAILABLE_POPUP");
            storeDialog.setListener(dismissListener);
        }
    }

    @Override
    protected Intent getLoginIntent() {
        return new Intent(this, LoginActivity.class);
    }
}
