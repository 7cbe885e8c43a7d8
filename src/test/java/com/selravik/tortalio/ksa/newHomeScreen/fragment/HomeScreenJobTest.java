package com.selravik.tortalio.ksa.newHomeScreen.fragment;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.selravik.tortalio.ksa.HomeScanHost;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the home tab of the welcome screen shows the content blocks that the server serves. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeScanHost.server();
    }

    @Test
    public void homeTabShowsTheServedBlocks() throws Exception {
        HomeScanHost.loadConfig();
        // The one-time language prompt was answered before.
        com.selravik.tortalio.util.UiUtil.setArabicPopUpSeenStatus(org.robolectric.RuntimeEnvironment.getApplication());
        KSAWelcomeActivity activity = Robolectric.buildActivity(KSAWelcomeActivity.class).setup().get();
        HomeScanHost.idleUntil(() -> home(activity) != null && home(activity).getView() != null
                && ((ViewGroup) home(activity).getView().findViewById(com.selravik.ksa.tortalio.R.id.llRoot)).getChildCount() > 0, 20000);
        HomeScreenFragment home = home(activity);
        assertTrue("home fragment shown", home != null && home.getView() != null);
        ViewGroup blocks = home.getView().findViewById(com.selravik.ksa.tortalio.R.id.llRoot);
        assertTrue("content blocks", blocks.getChildCount() >= 2);
    }

    private static HomeScreenFragment home(KSAWelcomeActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeScreenDetailFragment) {
                for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof HomeScreenFragment) {
                        return (HomeScreenFragment) c;
                    }
                }
            }
        }
        return null;
    }
}
