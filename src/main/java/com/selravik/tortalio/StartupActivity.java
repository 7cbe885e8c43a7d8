/*
 * Decides, at launch, whether to open another screen and which one. Startup first settles the
 * notification permission, then checks whether the device is rooted, and a rooted device gets a
 * dialog whose button closes the activity. Otherwise any deep-link data from the launching intent
 * is gathered and forwarded, together with an NFC or QR scan action, to either the welcome or the
 * splash screen, and this activity finishes. Every path reaches checkRootAndProceed, whether the
 * permission is granted, already held or refused.
 */
package com.selravik.tortalio;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.checkout.util.CheckoutConstants;
import logging.Logger;

import com.selravik.tortalio.extendedcontent.ExtentedContentCostant$EC_ScanType;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.RootCheckUtil;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import java.util.List;

/**
 * This is first activity of the app which decides where to redirect the user, depending upon whether the app is
 * already running or not.
 */
public class StartupActivity extends ComponentActivity
{
    /**
     * Launcher for the single-permission request, whose callback is onPermissionResult.
     */
    private ActivityResultLauncher<String> permissionLauncher;

    public StartupActivity()
    {
        // Registered in the constructor because the Activity Result API only accepts registration
        // before the activity reaches STARTED, and registering later throws.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onPermissionResult
        );
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        UiUtil.applyLocaleString(this, false);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestNotificationPermission(this);
    }

    private void requestNotificationPermission(Context context)
    {
        // If the permission is already granted, or the system asks for a rationale, startup
        // proceeds at once without prompting. Otherwise the system prompt is shown and startup
        // waits for its result.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
            checkRootAndProceed();
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            checkRootAndProceed();
        } else {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * The grant result is ignored, so startup proceeds the same way whether notifications were
     * allowed or refused.
     */
    private void onPermissionResult(Boolean isGranted) {
        checkRootAndProceed();
    }
    private void checkRootAndProceed() {
        RootCheckUtil rootCheckUtil = new RootCheckUtil(this);
        // RootCheckUtil picks the branch: a non-rooted device continues routing, and a rooted one
        // only sees the dialog below.
        if(!rootCheckUtil.isRooted()) {
            Logger.e("Device is not rooted");
            UiUtil.applyLocaleString(this, false);
            Bundle dynamicLinkData = null;
            Uri kochavaDynamicLinkData = null;
            Uri websiteDynamicLinkData = null;
            boolean isAppRunning = false;
            if (null != getIntent()) {
                isAppRunning = getIntent().getBooleanExtra("IS_APP_RUNNING", false);
                // Deep-link sources are exclusive, in this order: a DEEP_LINK_DATA bundle, then an
                // ikeasa- or ikeaksa-scheme URI, then a website URI. None is read when the intent
                // has no extras.
                if (getIntent().getExtras() != null){
                    if (getIntent().getExtras().containsKey("DEEP_LINK_DATA")) {
                        dynamicLinkData = getIntent().getExtras().getBundle("DEEP_LINK_DATA");
                    } else if( getIntent().getScheme() != null && (getIntent().getScheme().equals("ikeasa") || getIntent().getScheme().equals("ikeaksa")) && getIntent().getData() != null ){
                        kochavaDynamicLinkData = getIntent().getData();
                    } else {
                        Uri data = getIntent().getData();
                        if( data != null && CheckoutConstants.INSTANCE.isUriForWebsiteDeepLinking(data) ){
                            websiteDynamicLinkData = data;
                        }
                    }
                }
            }
            // A screen opens only when this app's task holds a single activity or the intent
            // reports the app running; otherwise nothing starts and the activity just finishes.
            // For example, IS_APP_RUNNING true opens the welcome screen even with several
            // activities in the task, while false with a one-activity task opens the splash
            // screen.
            if (isSingleTaskRunning() || isAppRunning) {
                Intent intent;
                if (isAppRunning) {
                    intent = getWelcomIntent();
                } else {
                    intent = getSplashIntent();
                }
                // The action extra is always set: NFC for an NDEF-discovered launch, and QRCODE
                // for every other launch, including a plain launcher start.
                if(NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
                    intent.putExtra("action", ExtentedContentCostant$EC_ScanType.NFC.toString());
                }
                else
                {
                    intent.putExtra("action", ExtentedContentCostant$EC_ScanType.QRCODE.toString());
                }
                // The three values come from exclusive branches above, so the target receives at
                // most one of these deep-link extras.
                if (dynamicLinkData != null) {
                    intent.putExtra("DEEP_LINK_DATA", dynamicLinkData);
                }
                if(kochavaDynamicLinkData != null){
                    intent.putExtra("KOCHAVA_DEEP_LINK_DATA", kochavaDynamicLinkData);
                }
                if(websiteDynamicLinkData != null){
                    intent.putExtra("WEBSITE_DEEP_LINK_DATA", websiteDynamicLinkData);
                }
                startActivity(intent);
            }

            // Runs in both outcomes of the routing check, so a non-rooted device never keeps this
            // activity open.
            finish();
        } else {
            Logger.e("Device is rooted");
            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this,
                    getString(R.string.ok),
                    getString(R.string.device_non_complaint_alert_title));
            builder.setSubTitle(getString(R.string.device_non_complaint_alert_message));
            // Only the primary button is overridden, and the adapter supplies the other callbacks.
            MessageDialog.DialogActionListener listener = new MessageDialog.DialogActionAdapter(){
                @Override
                public void onPrimaryBtnClick() {
                    StartupActivity.this.finish();
                }
            };
            // Requests a non-cancelable dialog, leaving the primary button, which finishes the
            // activity, as the intended way out.
            builder.setCancelable(false);
            builder.setListener(listener);
            builder.build().show();
        }
    }
    /*
     * Returns true when the task of this app holds a single activity, or when no task of this app is found.
     */
    private boolean isSingleTaskRunning()
    {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // Upper bound on the number of tasks returned, not on activities.
        int maxNumberOfRunningActivity = 1024;
        List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(maxNumberOfRunningActivity);
        if (!appTasks.isEmpty())
        {
            String packageName = getPackageName();
            for (ActivityManager.RunningTaskInfo task :appTasks)
            {
                // The first task whose root activity belongs to this package decides the answer,
                // and later tasks are not checked. For example, a task holding this activity and
                // two others has numActivities 3, giving false.
                if (packageName.equals(task.baseActivity.getPackageName()))
                {
                    return task.numActivities == 1;
                }
            }
        }
        return true;
    }

    /**
     * Subclasses may override these factories to change the target screen; checkRootAndProceed
     * adds the extras afterwards.
     */
    protected Intent getSplashIntent(){
        return new Intent(this, SplashActivity.class);
    }

    protected Intent getWelcomIntent(){
        return new Intent(this, KSAWelcomeActivity.class);
    }
}
