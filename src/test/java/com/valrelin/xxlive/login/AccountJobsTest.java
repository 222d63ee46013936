/*
 * Drives the app's phone login, registration, password login and password reset screens under
 * Robolectric against the StandInServer that Phone.freshStart returns before each test. The
 * captcha and SMS codes are read from what the server recorded in srv.store, not from an image or
 * a message. Each test makes a new phone number and starts from a logged-out or visitor session.
 * It types into views by id through Phone, then waits with phone.until for the screen, countdown
 * or toast that a server reply brings. The result is checked on the server's account and in the
 * app's login state and preferences.
 */
package com.valrelin.xxlive.login;

import android.content.Intent;

import com.valrelin.xxlive.MainActivity;
import com.valrelin.xxlive.dev.Phone;
import com.valrelin.xxlive.login.activity.LoginActivity;
import com.valrelin.xxlive.login.activity.LoginConciseActivity;
import com.valrelin.xxlive.login.activity.LoginImgCodeConciseActivity;
import com.valrelin.xxlive.login.activity.RegisterActivity;
import com.valrelin.xxlive.login.activity.ResetPasswordActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The phone + SMS login, register, the password login and reset password, with their captcha and SMS steps. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * One Phone per test instance; JUnit builds a new instance for each test, so no screen state
     * carries over between tests.
     */
    private final Phone phone = new Phone();
    private StandInServer srv;

    @Before
    public void start() throws Exception {
        srv = Phone.freshStart();
    }

    /**
     * Builds an 11-digit number from "138" and the last eight digits of nanoTime, zero-padded: a
     * remainder of 42 gives "13800000042", and 56789012 gives "13856789012". Tests use it so that
     * SMS codes and accounts from earlier runs never match.
     */
    private static String newPhone() {
        return "138" + String.format("%08d", System.nanoTime() % 100000000);
    }

    /** Waits for a captcha that auth/captcha gave after the given one; returns its code. */
    private String captchaAfter(String before) throws Exception {
        // The condition is false while no captcha exists or while the newest one is still the
        // given one; with before null, any captcha passes. The result of until is not checked
        // here, so a timeout shows up later as a wrong code.
        phone.until(() -> srv.store.lastCaptcha != null && !srv.store.lastCaptcha.equals(before), 5000);
        return srv.store.lastCaptcha;
    }

    private void startLoggedOutAtPhoneLogin(String number) throws Exception {
        phone.launchToMain();
        phone.click("gameCenterRB").click("phoneLoginTV").type("phoneET", number);
    }

    @Test
    public void phoneLoginWithCaptchaAndSmsCode() throws Exception {
        // The latest captcha is taken before the login screen opens, so captchaAfter waits for the
        // one this screen asks for and not an older one.
        String number = newPhone(), before = srv.store.lastCaptcha;
        startLoggedOutAtPhoneLogin(number);
        // The instance is kept so the test can check that this same screen, and not a new copy,
        // comes back after the captcha step closes.
        LoginConciseActivity login = (LoginConciseActivity) phone.current();
        phone.click("sendCodeTV");
        assertTrue(phone.current() instanceof LoginImgCodeConciseActivity);
        phone.type("imgCodeET", captchaAfter(before)).click("sureTV");
        // the step's result reaches the login screen, which counts down
        assertTrue(phone.until(() -> phone.current() == login, 5000));
        // A label ending in "s" means the SMS was sent and the countdown is running; until is
        // asserted so a timeout fails here.
        assertTrue(phone.until(() -> phone.text("sendCodeTV").endsWith("s"), 5000));
        assertFalse(phone.find("sendCodeTV").isClickable());
        // The SMS code is the one the server stored for this number during the captcha step.
        phone.type("phoneCodeET", srv.store.lastSmsCode(number)).click("loginTV");
        assertTrue(phone.until(() -> phone.current() instanceof MainActivity, 5000));
        assertTrue(CommonUtil.isUserLogin());
        assertEquals(number, Phone.account(srv).phone);
    }

    @Test
    public void phoneLoginChecks() throws Exception {
        // The same setup as the success test, so any difference comes from what is typed.
        String number = newPhone(), before = srv.store.lastCaptcha;
        startLoggedOutAtPhoneLogin(number);
        // login without a code: nothing is sent, nothing said
        phone.click("loginTV").waitMs(300);
        assertTrue(phone.current() instanceof LoginConciseActivity);
        assertFalse(CommonUtil.isUserLogin());
        // the captcha step with nothing typed: refused, a new captcha comes, the step stays
        phone.click("sendCodeTV");
        // The captcha is issued when the captcha step opens, even though nothing is typed
        // afterwards.
        String first = captchaAfter(before);
        phone.click("sureTV");
        assertTrue(phone.until(() -> "图形验证码错误".equals(Phone.toast()), 5000));
        // A refused code must bring a captcha different from the first one, so captchaAfter(first)
        // waits for the replacement.
        assertNotEquals(first, captchaAfter(first));
        assertTrue(phone.current() instanceof LoginImgCodeConciseActivity);
        // A null SMS code for the number shows that the server never sent one.
        assertNull(srv.store.lastSmsCode(number));
    }

    /** Nothing in the app opens RegisterActivity: its captcha and SMS steps, then the new account on the main screen. */
    @Test
    public void registerWithCaptchaAndSmsCodeOpensTheMainScreen() throws Exception {
        String number = newPhone(), before = srv.store.lastCaptcha;
        // RegisterActivity is opened directly with an explicit Intent on the Robolectric
        // application.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        // Java evaluates the chain left to right, so the phone number is typed before captchaAfter
        // blocks, and the captcha is typed before the send click.
        phone.type("phoneET", number).type("imgCodeET", captchaAfter(before)).click("sendCodeTV");
        assertTrue(phone.until(() -> phone.text("sendCodeTV").endsWith("s"), 5000));
        phone.type("phoneCodeET", srv.store.lastSmsCode(number)).type("pwdET", "newpass1").click("registerTV");
        assertTrue(phone.until(() -> phone.current() instanceof MainActivity, 5000));
        assertTrue(CommonUtil.isUserLogin());
        assertEquals(number, Phone.account(srv).phone);
        assertEquals("newpass1", Phone.account(srv).password);
        // the phone keeps a salted one-way hash of the password, not the password
        String kept = Phone.pref(Constants.Companion.getLOGIN_PASSWORD());
        assertFalse(kept.contains("newpass1"));
        // The stored value must split on ":" into exactly two parts; a plain password without a
        // colon would give one part.
        assertEquals(2, kept.split(":").length);
    }

    /** Nothing in the app opens LoginActivity: the account's password logs in, another is refused and the screen stays. */
    @Test
    public void passwordLoginTakesTheAccountsPasswordOnly() throws Exception {
        String number = newPhone();
        // Logging in as a visitor creates the server account whose phone and password are then set
        // by hand.
        phone.launchAsVisitor();
        backend.Store.Account me = Phone.account(srv);
        // The server's threads read the store, so the account is changed while holding its lock.
        synchronized (srv.store) {
            me.phone = number;
            me.password = "secret1";
        }
        // Clears the visitor session on the phone, so the later isUserLogin false after the
        // refusal is not left over from the visitor login.
        Phone.prefs().clearUserCache();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // A wrong password for an existing number must be refused with a toast and leave the
        // screen open.
        phone.type("phoneET", number).type("pwdET", "secret2").click("loginTV");
        assertTrue(phone.until(() -> "账号或密码错误".equals(Phone.toast()), 5000));
        assertTrue(phone.current() instanceof LoginActivity);
        assertFalse(CommonUtil.isUserLogin());
        phone.type("pwdET", "secret1").click("loginTV");
        assertTrue(phone.until(() -> !(phone.current() instanceof LoginActivity), 5000));
        assertTrue(CommonUtil.isUserLogin());
        // The login must land on the same server account that was set up, not on a new one.
        assertEquals(me, Phone.account(srv));
        // A successful login saves the phone number in the app's preferences.
        assertEquals(number, Phone.pref(Constants.Companion.getLOGIN_PHONE()));
    }

    /** Nothing in the app opens ResetPasswordActivity either; its body is plain JSON and the SMS step uses the login key. */
    @Test
    public void resetPasswordWithCaptchaAndSmsCode() throws Exception {
        String number = newPhone(), before = srv.store.lastCaptcha;
        phone.launchAsVisitor();
        backend.Store.Account me = Phone.account(srv);
        synchronized (srv.store) {
            // The account only needs the phone number, because the reset is matched by phone and
            // SMS code.
            me.phone = number;
        }
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class));
        ResetPasswordActivity screen = (ResetPasswordActivity) phone.current();
        String captcha = captchaAfter(before);
        // codeImgBean is private, so reflection reads it. It becomes non-null once the screen has
        // its captcha, and typing before that could race the captcha reply.
        java.lang.reflect.Field shown = ResetPasswordActivity.class.getDeclaredField("codeImgBean");
        shown.setAccessible(true);
        // Field.get throws a checked exception that the lambda cannot pass on, so an access
        // failure is treated as "not yet".
        assertTrue(phone.until(() -> { try { return shown.get(screen) != null; } catch (IllegalAccessException e) { return false; } }, 5000));
        phone.type("phoneET", number).type("imgCodeET", captcha).click("sendCodeTV");
        assertTrue(phone.until(() -> phone.text("sendCodeTV").endsWith("s"), 5000));
        phone.type("phoneCodeET", srv.store.lastSmsCode(number)).type("pwdET", "newpass1").click("resetPwdTV");
        // The screen finishing itself is the sign that the reset went through; the toast and the
        // server password then confirm it.
        assertTrue(phone.until(screen::isFinishing, 5000));
        assertEquals("修改成功", Phone.toast());
        assertEquals("newpass1", me.password);
    }
}
