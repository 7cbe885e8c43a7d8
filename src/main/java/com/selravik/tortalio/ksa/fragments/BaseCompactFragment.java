/*
 * Base class for content fragments that control the host activity's toolbar and track whether an
 * API call is running. onAttach keeps the activity as a ToolbarController when it implements that
 * interface. onResume then applies the cross and back-arrow flags to it and calls the
 * attachServiceCallbacks hook. The in-progress flag and key are written in onSaveInstanceState and
 * read back in onActivityCreated, so they survive recreation.
 */
package com.selravik.tortalio.ksa.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.ToolbarController;

import logging.Logger;

public abstract class BaseCompactFragment extends ContentFragment {

    protected ToolbarController host;
    private boolean showCrossButton;
    private boolean showBackArrow;
    private boolean apiInProgress;
    /**
     * -1 means no API key is recorded.
     */
    private int apiKeyInProgress = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the state only when the saved flag is true; otherwise the fields keep their
            // defaults of false and -1.
            if (savedInstanceState.containsKey("EXTRA_API_PROGRESS_STATUS") &&
                    savedInstanceState.getBoolean("EXTRA_API_PROGRESS_STATUS", false)) {
                apiInProgress = savedInstanceState.getBoolean("EXTRA_API_PROGRESS_STATUS", false);
                apiKeyInProgress = savedInstanceState.getInt("EXTRA_CODE_API_IN_PROGRESS");
                Logger.d("loyalty value in OnSaveInstance: mIsApiInProgress: " + apiInProgress +
                        " mApiKeyInProgress:" + apiKeyInProgress);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d("onAttach");
        if (context instanceof ToolbarController) {
            host = (ToolbarController) context;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[]
            grantResults) {
        // Handles only request code 345. Each granted permission triggers onPermissionGranted
        // once, and denied ones are skipped.
        if (requestCode == 345) {
            for (int ii = 0; ii < permissions.length; ii++) {
                if (grantResults[ii] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(permissions[ii]);
                }
            }
        }
    }

    /**
     * Hook for subclasses; it does nothing by default.
     */
    protected void onPermissionGranted(String permission) {
    }

    @Override
    public boolean goBack() {
        return false;
    }

    @Override
    public abstract String getTitle();

    @Override
    public void onResume() {
        super.onResume();
        // The flags are applied only when the activity implements ToolbarController; otherwise
        // host stays null and they are ignored.
        if (host != null) {
            host.showCrossOnHomeButton(showCrossButton);
			host.showBackArrowOnToolbar(showBackArrow);
        }
        Logger.d("loyalty value in onResume: mIsApiInProgress: " + apiInProgress +
                " mApiKeyInProgress:" + apiKeyInProgress);
        attachServiceCallbacks();
    }

    /**
     * Empty hook, run at the end of every onResume after the toolbar update.
     */
    protected void attachServiceCallbacks() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d("onSaveInstanceState -> mIsApiInProgress : " + apiInProgress +
                " mApiKeyInProgress : " + apiKeyInProgress);
        outState.putBoolean("EXTRA_API_PROGRESS_STATUS", apiInProgress);
        outState.putInt("EXTRA_CODE_API_IN_PROGRESS", apiKeyInProgress);
        outState.putBoolean("EXTRA_API_PROGRESS_STATUS", apiInProgress);
        outState.putInt("EXTRA_CODE_API_IN_PROGRESS", apiKeyInProgress);
    }

    /**
     * Takes effect at the next onResume, not right away.
     */
    public void setShowCrossBtn(boolean isCross) {
        this.showCrossButton = isCross;
    }

    public void setShowBackArrowBtn(boolean isBackArrow) {
		this.showBackArrow = isBackArrow;
	}

    public boolean isApiInProgress() {
        return apiInProgress;
    }

    public void setApiInProgress(boolean apiInProgress) {
        this.apiInProgress = apiInProgress;
    }

    public int getApiKeyInProgress() {
        return apiKeyInProgress;
    }

    public void setApiKeyInProgress(int apiKeyInProgress) {
        this.apiKeyInProgress = apiKeyInProgress;
    }
}
