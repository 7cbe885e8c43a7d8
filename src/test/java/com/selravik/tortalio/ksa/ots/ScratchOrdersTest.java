package com.selravik.tortalio.ksa.ots;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ScratchOrdersTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static void p(String s, Object o) {
        System.out.println("SCRATCH " + s + ": " + o);
    }

    @Test
    public void explore() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        p("screen", user.screen());
        p("texts", user.texts());
        user.tapTab(R.id.bottom_navigation, 2);
        p("profile", user.texts());
        user.tapText("My orders");
        p("waitFor", user.waitFor("Order placed"));
        p("orders", user.texts());
        user.tapText("Ots order number 1000002");
        user.idle(3000);
        p("detail", user.texts());
    }
}
