/*
 * Single-shot timer that, after a given number of seconds, restarts CartAvailabilityScheduler with
 * the configured fulfilment cache expiry time and posts a sticky RefreshStockEvent. The static
 * scheduled flag is shared by all instances: while it is true getScheduler keeps returning the
 * same instance, and once the timer is cancelled the next call builds a new one.
 */
package com.selravik.tortalio.ksa.utils;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.shared.CartAvailabilityScheduler;
import events.RefreshStockEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ExpiryTimerScheduler {
    private static ExpiryTimerScheduler instance;
    private static boolean scheduled;
    Timer timer;

    public static ExpiryTimerScheduler getScheduler() {
        if (instance == null || !scheduled)
            instance = new ExpiryTimerScheduler();
        return instance;
    }

    public void cancelTimer() {
        if (instance != null && timer != null) {
            scheduled = false;
            timer.cancel();
        }
    }

    /**
     * Ignored while a timer is pending. Starting a timer cancels CartAvailabilityScheduler's timer
     * first; time is in seconds and is multiplied by 1000 for Timer.
     */
    public void scheduleTime(int time) {
        if (!scheduled || timer == null) {
            scheduled = true;
            timer = new Timer();
            CartAvailabilityScheduler.getScheduler().cancelTimer();

            timer.schedule(new ExpiryTask(), time * 1000);
        }
    }

    class ExpiryTask extends TimerTask {
        @Override
        public void run() {
            // Clears the scheduled flag first, so the next getScheduler call returns a fresh
            // instance that can be scheduled again.
            cancelTimer();
            CartAvailabilityScheduler.getScheduler().cancelTimer();
            CartAvailabilityScheduler.getScheduler().scheduleTime(AppConfigManager.getInstance().getFulfilmentCacheExpirytime());
            // Sticky posting keeps the event for subscribers that register after it was sent.
            EventBus.getDefault().postSticky(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.EXPIRE_STOCK_TIME));

        }
    }
}
