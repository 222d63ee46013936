/*
 * Robolectric tests that drive the app through the Phone helper against a server started afresh
 * before each test, checking the chores run when a logged-in user comes back: the update prompt,
 * the daily JWT refresh, the crash upload, the expired-login logout and the background timeout.
 * Each test first launches as a visitor so that an account exists, then changes server data or
 * stored preferences, restarts or resumes the app, and polls with phone.until until the effect
 * shows. Writes to the server's store are made inside synchronized (srv.store), and the test that
 * changes the app version sets it back in a finally block.
 */
package com.valrelin.xxlive.index;

import android.view.View;

import com.valrelin.xxlive.MainActivity;
import com.valrelin.xxlive.dev.Phone;
import com.valrelin.xxlive.login.activity.WelcomeActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.forceground.AppForegroundMonitor;
import com.valrelin.xxlive.tools.forceground.ApplicationLifecycleObservable;
import com.valrelin.xxlive.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Session upkeep: what MainActivity and MainPresenter keep up for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class SessionUpkeepTest {
    private final Phone phone = new Phone();
    private StandInServer srv;

    @Before
    public void start() throws Exception {
        // freshStart hands back the server the app talks to; it is kept so tests can change its
        // store and read what the app sent to it.
        srv = Phone.freshStart();
    }

    /** The app started again, as a logged-in user does the next time. */
    private void restart() throws Exception {
        phone.launchToMain();
    }

    @Test
    public void newerVersionAsksToUpdateThreeSecondsAfterTheStart() throws Exception {
        // Launching once as a visitor creates the account and the logged-in state that the restart
        // below finds.
        phone.launchAsVisitor();
        // The store is shared with the server's request threads, so the version is changed under
        // its lock.
        synchronized (srv.store) {
            srv.store.appVersion = "2.1.8";
        }
        try {
            restart();
            // The result of until is not checked here; if the dialog never shows within 6000 ms,
            // the text assertion below fails instead.
            phone.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 6000);
            assertEquals("发现新版本 2.1.8", phone.text("updateContentTV"));
            assertEquals(View.VISIBLE, phone.find("closeIV").getVisibility());
            // Showing the prompt must also leave "1" stored under UPDATE_VERSION.
            assertEquals("1", Phone.pref(Constants.Companion.getUPDATE_VERSION()));
        } finally {
            synchronized (srv.store) {
                srv.store.appVersion = "2.1.7";
            }
        }
    }

    @Test
    public void dailyJwtRefreshStoresTheNewTokens() throws Exception {
        phone.launchAsVisitor();
        // A refresh date one day back in epoch seconds: currentTimeMillis / 1000 minus 86400, so a
        // now of 1000000 s is stored as 913600.
        String yesterday = String.valueOf(System.currentTimeMillis() / 1000 - 86400);
        Phone.prefs().saveEntity(Constants.Companion.getREFRESH_JWT_DATE(), yesterday);
        // The server's JWT before the restart, compared with the one after the refresh.
        String jwt = Phone.account(srv).jwt;
        restart();
        // The stored date moving away from yesterday's value shows that the refresh ran; the token
        // checks come only after it.
        assertTrue(phone.until(() -> !yesterday.equals(Phone.pref(Constants.Companion.getREFRESH_JWT_DATE())), 5000));
        assertNotEquals(jwt, Phone.account(srv).jwt);
        assertEquals(Phone.account(srv).jwt, Phone.pref(Constants.Companion.getJWT_TOKEN()));
        assertEquals(Phone.account(srv).flowToken, Phone.pref(Constants.Companion.getUSER_FLOW_TOKEN()));
        // The refresh must not move the app off the main screen.
        assertTrue(phone.current() instanceof MainActivity);
    }

    @Test
    public void storedCrashIsUploadedOnTheNextStart() throws Exception {
        phone.launchAsVisitor();
        // nanoTime makes the trace unique, so a report left by another test cannot match it.
        String trace = "java.lang.NullPointerException: test crash " + System.nanoTime();
        Phone.prefs().saveEntity(Constants.Companion.getAPP_CRASH(), trace);
        restart();
        // An emptied APP_CRASH preference marks the upload as done.
        assertTrue(phone.until(() -> Phone.pref(Constants.Companion.getAPP_CRASH()).isEmpty(), 5000));
        boolean found = false;
        synchronized (srv.store) {
            // found turns true once any report row has both this trace and the account's userId;
            // |= keeps it true while the remaining rows are scanned.
            for (Map<String, Object> row : srv.store.reports) found |= trace.equals(row.get("errorText")) && Phone.account(srv).userId.equals(row.get("userId"));
        }
        assertTrue(found);
    }

    @Test
    public void expiredLoginLogsOutAndRestartsMain() throws Exception {
        phone.launchAsVisitor();
        MainActivity before = (MainActivity) phone.current();
        synchronized (srv.store) {
            // With a zero expiry the server takes the account's JWT as expired on its next
            // request.
            Phone.account(srv).jwtExpiry = 0;
        }
        // Switching to the account tab is the action that leads to the logout checked below.
        phone.click("accountRB");
        phone.until(() -> !CommonUtil.isUserLogin(), 10000);
        // A short wait lets the restarted MainActivity come to the front before the checks.
        phone.waitMs(300);
        assertFalse(CommonUtil.isUserLogin());
        // A MainActivity other than the one captured before shows that the main screen was started
        // again.
        assertTrue(phone.current() instanceof MainActivity && phone.current() != before);
        assertTrue(Phone.toastShown("登录过期，请重新登录"));
    }

    @Test
    public void backAfterTwoMinutesInTheBackgroundStartsOver() throws Exception {
        phone.launchToMain();
        ApplicationLifecycleObservable activities = ApplicationLifecycleObservable.getInstance();
        // a short stay in the background keeps the screen
        while (AppForegroundMonitor.getInstance().isForeground()) activities.onActivityStopped(phone.current());
        // Going to the background must have stored a time under APP_OPEN_DATE.
        assertFalse(Phone.pref(Constants.Companion.getAPP_OPEN_DATE()).isEmpty());
        activities.onActivityStarted(phone.current());
        phone.settle();
        assertTrue(phone.current() instanceof MainActivity);
        // Coming back after a short stay clears the stored time and keeps MainActivity.
        assertEquals("", Phone.pref(Constants.Companion.getAPP_OPEN_DATE()));
        // two minutes away: back to the splash
        while (AppForegroundMonitor.getInstance().isForeground()) activities.onActivityStopped(phone.current());
        // The stored time is set 121000 ms, just over two minutes, in the past, so the return
        // counts as a long absence.
        Phone.prefs().saveEntity(Constants.Companion.getAPP_OPEN_DATE(), String.valueOf(System.currentTimeMillis() - 121000));
        MainActivity main = (MainActivity) phone.current();
        activities.onActivityStarted(main);
        phone.settle();
        // The old MainActivity is finishing and WelcomeActivity is now on top.
        assertTrue(main.isFinishing());
        assertTrue(phone.current() instanceof WelcomeActivity);
    }
}
