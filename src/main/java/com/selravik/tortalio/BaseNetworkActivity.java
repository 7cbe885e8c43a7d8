/*
 * Shows and dismisses a no-network dialog in response to connectivity events from the event bus,
 * and keeps that dialog's state across activity recreation. onCreate restores the saved flags,
 * finds or builds the dialog by its fragment tag, schedules a persisted job for the network
 * scheduler service, and prepares the intent that onStart binds and onStop unbinds. The network
 * subscriber is registered on the bus in onResume and unregistered in onPause, so the dialog only
 * changes while the activity is in the foreground. When connectivity returns after an offline
 * period, a toast is shown and the kill-switch config is requested again if it is older than
 * thirty minutes. View inflation goes through a font inflater, and granted permissions for one
 * request code are passed to a subclass hook.
 */
package com.selravik.tortalio;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.KillSwitchConfig;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.network.NetworkSchedulerService;
import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.tortalio.util.CustomTabHelper;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.NetworkDialogFragment;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.service.UserService;

import app.flag.FlagHolder;
import app.config2.ConfigService;
import app.push.PushManager;
import injection.AppInjector;
import logging.Logger;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseNetworkActivity extends  AppCompatActivity {

    /**
     * Dialog for the offline state. It is set to null after a dismissal, and the subscriber builds
     * a new one before showing it again.
     */
    private NetworkDialogFragment networkDialog;
    /**
     * Tracks whether the offline popup counts as shown. It is saved and restored with the instance
     * state, so a recreated activity does not show a second dialog.
     */
    private boolean networkPopupVisible;
    /**
     * Set false in onCreate and true in onResume, so a saved value of true means the activity had
     * reached resume before it was saved.
     */
    protected boolean restoredAfterOrientation = true;
    private NetworkEventSubscriber networkEventSubscriber;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView();

        // Injection runs before super.onCreate, which is where the superclass recreates any
        // restored fragments.
        AppInjector.init(this);
        super.onCreate(savedInstanceState);
        UiUtil.applyLocaleString(this, false);
        context = this;
        restoredAfterOrientation = false;
        networkEventSubscriber = new NetworkEventSubscriber();
        // On recreation the offline-toast flag in the shared cache is cleared. onResume sets it
        // back to true.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("RESTORED_AFTER_ORIENTATION_CHANGE")) {
                RetailItemCache.i().setOfflineToastNeedToShow(false);
                restoredAfterOrientation = savedInstanceState.getBoolean("RESTORED_AFTER_ORIENTATION_CHANGE");
            }
            if (savedInstanceState.containsKey("KEY_NETWORK_POP_UP_VISIBLE")) {
                networkPopupVisible = savedInstanceState.getBoolean("KEY_NETWORK_POP_UP_VISIBLE");
            }
        }
        //Assign network dialog instance.
        networkDialog = (NetworkDialogFragment) getSupportFragmentManager().findFragmentByTag("NO_NETWORK_POP_UP");
        // After recreation the FragmentManager has already restored the dialog under its tag.
        // Reusing it avoids a second copy, so a new instance is made only when none is found.
        if (networkDialog == null)
            networkDialog = NetworkDialogFragment.newInstance();

        // Called on every create. Because the job id is fixed, each call replaces the pending job
        // rather than adding another.
        scheduleNetworkJob();
        networkServiceIntent = new Intent(this, NetworkSchedulerService.class);

    }

    // Let the font inflater create the view, falling back to the default inflation.
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The font inflater may return null for names it does not handle. Text direction is
        // applied to its result before the null check, and default inflation is used only when the
        // result was null.
        View view = FontViewInflater.onCreateView(name, context, attrs);
        UiUtil.setTextDirection(view);
        if (view == null) {
            view = super.onCreateView(name, context, attrs);
        }
        return view;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registration in onResume, so network events that arrive while paused do not
        // touch the dialog.
        BusHelper.unregister(networkEventSubscriber);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 345 is handled. permissions and grantResults are parallel arrays, and
        // each granted entry is passed on separately; for example, two permissions with one
        // granted produce one onPermissionGranted call.
        if (requestCode == 345) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(permissions[i]);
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
    protected void onResume() {
        super.onResume();
        UiUtil.applyLocaleString(this, false);
        BusHelper.register(networkEventSubscriber);
        // Marks that resume was reached. This is the value written in onSaveInstanceState.
        restoredAfterOrientation = true;
        RetailItemCache.i().setOfflineToastNeedToShow(true);



    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both flags are written under the same keys that onCreate reads back.
        outState.putBoolean("RESTORED_AFTER_ORIENTATION_CHANGE", restoredAfterOrientation);
        outState.putBoolean("KEY_NETWORK_POP_UP_VISIBLE", networkPopupVisible);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Custom tabs and the network service are bound here and released in onStop, so each start
        // is matched by one stop.
        customTabsHelper.bindCustomTabsService(this);

        bindService(networkServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // serviceBound is cleared here as well, because onServiceDisconnected is not called when
        // the activity unbinds itself.
        unbindService(serviceConnection);
        super.onStop();
        customTabsHelper.unbindCustomTabsService(this);

        serviceBound = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflation errors are logged instead of rethrown, so a failed layout leaves the activity
        // without content rather than crashing it.
        try {
            super.setContentView(layoutResID);
            UiUtil.applyLocaleString(this);
        } catch (Exception e) {
            Logger.e(e,"Set content view failed");
        }

    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Same null fallback as the other overload, with the parent view passed through.
        View view = FontViewInflater.onCreateView(parent, name, context, attrs);
        UiUtil.setTextDirection(view);
        if (view == null) {
            view = super.onCreateView(parent, name, context, attrs);
        }
        return view;
    }

    protected NetworkDialogFragment getNetworkDialogFragment() {
        return networkDialog;
    }

    /**
     * Receives FlagHolder events, where enabled true means connected. It only runs between
     * onResume and onPause.
     */
    private class NetworkEventSubscriber {
        @Subscribe
        public void handleNetworkChange(FlagHolder flagHolder) {
            //Handle NetworkDialogFragment visibility.
            if (flagHolder.enabled) {
                // The dialog is dismissed only when it is on screen and flagged visible. The
                // reference is then dropped so a fresh dialog is built on the next offline event,
                // and push preferences are refreshed.
                if (networkDialog != null && networkDialog.isVisible() && networkPopupVisible) {
                    networkPopupVisible = false;
                    try {
                        networkDialog.dismiss();
                        networkDialog = null;
                    } catch (Exception e) {
                        Logger.e(e, "exception in dismissing the network dialog.");
                    }
                    updateAwsPushPreference();
                }

            } else {
                // The popup is shown only when not already flagged. A dismissed dialog is created
                // again.
                if (networkDialog == null)
                    networkDialog = NetworkDialogFragment.newInstance();
                // The flag prevents stacked dialogs when several offline events arrive in a row.
                if (!networkPopupVisible) {
                    networkPopupVisible = true;
                    networkDialog.show(getSupportFragmentManager(), "NO_NETWORK_POP_UP");
                }
            }

            //show network connected toast
            if (flagHolder.enabled && AnimationUtil.offlineToastPending) {
                // offlineToastPending was set by an earlier offline event, so the toast appears
                // once per recovery.
                UiUtil.showNetworkConnectToast(getApplicationContext());
                KillSwitchConfig killSwitchConfig = AppConfigManager.getInstance().getKillSwitchConfig();

                // 1000 × 60 × 30 = 1,800,000 ms. A config last updated 45 minutes ago gives
                // 2,700,000 ms, which is larger, so the config is fetched again.
                long intervalTime = 1000 * 60 * 30; // 30 Minutes
                if (System.currentTimeMillis() - killSwitchConfig.getLastUpdatedTime() > intervalTime) {

                    ConfigService.getInstance().getConfigurationKSAsync(killSwitchCallback);
                }

            }

            // Stored for the next event: an offline event sets it so the next connected event
            // shows the toast, and a connected event clears it.
            AnimationUtil.offlineToastPending = !flagHolder.enabled;
        }

    }

    private void scheduleNetworkJob() {
        ComponentName componentName = new
                ComponentName(this, NetworkSchedulerService.class);
        // Job id 0 waits at least one second and must run within two. It needs charging and any
        // network, and setPersisted keeps it across reboots.
        JobInfo info = new JobInfo.Builder(0, componentName)
                .setRequiresCharging(true)
                .setMinimumLatency(1000)
                .setOverrideDeadline(2000)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .build();
        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(info);

    }

    private void updateAwsPushPreference() {
        // Runs only with a live connection and push support. A logged-in user's push preference is
        // updated with their id; otherwise the device is unsubscribed for the current country and
        // language.
        if (NetworkUtil.isConnectionAvailable(this) && AppConfigManager.getInstance().isAwsPushSupported()) {
            if (UserService.getInstance().getUser().isLoggedIn()) {
                PushManager.getInstance().updatePreference(UserService.getInstance().getUser().getUserId());
            } else {
                PushManager.getInstance().unSubscribe(AppConfigManager.getInstance().getCountryCode(), AppConfigManager.getInstance().getLanguageCode(),
                        AppConfigManager.getInstance().getAwsPushUrl(), false);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Lets subclasses keep the flag in step when they show or hide the dialog themselves.
     */
    protected void setNetworkPopUpVisibility(boolean isVisible) {
        this.networkPopupVisible = isVisible;
    }


    /**
     * Set true on connection, and false on disconnection or in onStop.
     */
    boolean serviceBound = false;
    /**
     * Assigned in onCreate and used by the bind in onStart.
     */
    Intent networkServiceIntent = null;
    private final CustomTabHelper customTabsHelper = new CustomTabHelper();
    private final Handler handler = new Handler();


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            NetworkSchedulerService.LocalBinder binder = (NetworkSchedulerService.LocalBinder) service;
           serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;

        }
    };

    /**
     * Callback passed to the kill-switch config request. It is protected so subclasses can assign
     * it.
     */
    protected ServiceCallback<KillSwitchConfig> killSwitchCallback =null;





}
