/*
 * Drives RootCheckUtil.isRooted through three device states that Robolectric can fake: the default
 * emulated build, a build tagged test-keys, and an installed package known as a root manager. Each
 * test builds a fresh checker on the application context.
 */
package com.selravik.tortalio.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** StartupActivity's device check (JOBS.md A1 / §3). */
@RunWith(RobolectricTestRunner.class)
public class RootCheckUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void robolectricDeviceIsNotRooted() {
        assertFalse(new RootCheckUtil(context).isRooted());
    }

    @Test
    public void testKeysBuildIsRooted() {
        // Robolectric resets ShadowBuild between tests, so these tags do not reach the other
        // tests.
        ShadowBuild.setTags("test-keys");
        assertTrue(new RootCheckUtil(context).isRooted());
    }

    @Test
    public void installedRootManagerIsRooted() {
        PackageInfo info = new PackageInfo();
        info.packageName = "eu.chainfire.supersu";
        // The package is registered by name only, which is enough for a lookup of installed
        // packages to find it.
        shadowOf(context.getPackageManager()).installPackage(info);
        assertTrue(new RootCheckUtil(context).isRooted());
    }
}
