/*
 * Checks the app's start-up and its first login screens under Robolectric. Each test first takes a
 * fresh server through Phone.freshStart, then launches to the main screen. It asserts what the
 * start stored in preferences, that the visitor login from the logged-out tab saves a token and a
 * UUID, and that the phone login refuses to go on without a number.
 */
package com.valrelin.xxlive.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valrelin.xxlive.MainActivity;
import com.valrelin.xxlive.dev.Phone;
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.tools.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start, the visitor login and the phone login's input check. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    private final Phone phone = new Phone();

    @Before
    public void start() throws Exception {
        // The returned server is not kept, because these tests only read the app side.
        Phone.freshStart();
        // Every test begins on MainActivity, logged out.
        phone.launchToMain();
    }

    @Test
    public void startReachesMainScreenWithTheServersConfig() {
        assertTrue(phone.current() instanceof MainActivity);
        // WelcomePresenter stored what common/system/config/list answered
        assertEquals("ws://127.0.0.1:18080/platform", Phone.pref("anchor_ws_domain"));
    }

    @Test
    public void loggedOutTabOpensFreeHintAndVisitorLoginStoresTheSession() throws Exception {
        phone.click("gameCenterRB");
        assertTrue(phone.current() instanceof FreeHintActivity);
        phone.click("freeLoginTV");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result of until is ignored; the assertion after it turns a timeout into a failure
        // with a clear message.
        phone.until(() -> !Phone.pref(Constants.Companion.getUSER_TOKEN()).isEmpty(), 10000);
        assertFalse(Phone.pref(Constants.Companion.getUSER_TOKEN()).isEmpty());
        // The visitor login must also store a device UUID next to the token.
        assertFalse(Phone.pref(Constants.Companion.getUUID_KEY()).isEmpty());
    }

    @Test
    public void phoneLoginWithoutPhoneAsksForIt() throws Exception {
        phone.click("gameCenterRB").click("phoneLoginTV");
        assertTrue(phone.current() instanceof com.valrelin.xxlive.login.activity.LoginConciseActivity);
        // The wait lets a wrongly started request or screen change happen before the checks.
        phone.click("sendCodeTV").waitMs(300);
        // the check keeps the user here, and says why
        assertTrue(phone.current() instanceof com.valrelin.xxlive.login.activity.LoginConciseActivity);
        assertEquals("请先输入手机号码", Phone.toast());
    }
}
