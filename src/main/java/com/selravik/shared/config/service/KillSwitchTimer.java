/*
 * On any broadcast, asks the shared ConfigService to run refeshKillSwtich and ignores the intent's
 * contents.
 */
package com.selravik.shared.config.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.config2.ConfigService;

public class KillSwitchTimer extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConfigService.getInstance().refeshKillSwtich();
    }
}
