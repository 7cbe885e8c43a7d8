package com.selravik.tortalio.ksa;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ksa.tortalio.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ShellProbeTest {
    private static ReplacementServer.Running server;

    @BeforeClass
    public static void up() throws Exception {
        server = ReplacementServer.start(0);
        ShellHost.useServer(server);
    }

    @AfterClass
    public static void down() {
        server.stop();
    }

    @Test
    public void probe() throws Exception {
        ShellHost.loadConfig();
        KSAWelcomeActivity a = ShellHost.open(KSAWelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class), 3000).get();
        TabLayout tabs = a.findViewById(R.id.bottom_navigation);
        assertEquals(5, tabs.getTabCount());
    }
}
