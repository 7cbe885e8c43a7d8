package com.selravik.tortalio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/*
 * This class is used as an adapter to the interface ActivityLifecycleCallbacks.
 * The remaining callbacks are to be defined by subclasses for their specific need.
 */
abstract class LifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks
{

    /**
     * Empty defaults, so subclasses need only implement the remaining lifecycle callbacks they
     * care about.
     */
    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState)
    {

    }

    @Override
    public void onActivityDestroyed(final Activity activity)
    {

    }
}
