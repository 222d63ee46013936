package com.valrelin.xxlive.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrelin.xxlive.MainActivity;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.activity.BindPhoneActivity;
import com.valrelin.xxlive.account.activity.ChangeAppLogoActivity;
import com.valrelin.xxlive.account.activity.LikeLiveActivity;
import com.valrelin.xxlive.account.activity.MyFansListActivity;
import com.valrelin.xxlive.account.activity.MyWebViewActivity;
import com.valrelin.xxlive.account.activity.PasswordChangeActivity;
import com.valrelin.xxlive.account.activity.SettingActivity;
import com.valrelin.xxlive.account.activity.ShareJSLogActivity;
import com.valrelin.xxlive.account.activity.ShareLogActivity;
import com.valrelin.xxlive.account.activity.UserInfoActivity;
import com.valrelin.xxlive.dev.Phone;
import com.valrelin.xxlive.index.activity.LiveSexDetailActivity;
import com.valrelin.xxlive.login.activity.LoginImgCodeConciseActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.tools.MyWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.StandInServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account tab, its pages and settings, sharing and the in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * One Phone per test instance, holding that test's stack of started activities.
     */
    private final Phone phone = new Phone();
    /**
     * Used for the shadow checks: started activities, granted permissions, the cache directory,
     * the package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer srv;
    /**
     * The Store's account for the app's session; assertions read its fields after the app's
     * requests to see what the server changed.
     */
    private Store.Account me;

    @Before
    public void start() throws Exception {
        srv = Phone.freshStart();
        phone.launchAsVisitor();
        // Must follow the visitor login: the account is looked up by the token that login stored
        // in the app's prefs.
        me = Phone.account(srv);
    }

    /** The account tab, once the server's answers are shown. */
    private void openAccount() throws Exception {
        phone.click("accountRB");
        // The server's nickname on the tab means the account answer has arrived; later reads of
        // the tab's other views depend on it. Fails after 10 seconds.
        assertTrue(phone.until(() -> me.nickname.equals(phone.text("userNameTV")), 10000));
    }

    private WebView web() {
        return (WebView) phone.find("webView");
    }

    @Test
    public void accountTabShowsTheUserAndAmountsAndCopiesTheId() throws Exception {
        // Set before the tab opens so that its first account request returns these amounts.
        synchronized (srv.store) {
            me.coin = 520;
            me.gameMoney = 25000;
        }
        openAccount();
        assertEquals("ID:" + me.showId, phone.text("idTV"));
        assertTrue(phone.until(() -> "520".equals(phone.text("goldCountTV")), 5000));
        // 25000 game money is shown in units of ten thousand with two decimals: 25000 / 10000 =
        // 2.50, then "w".
        assertEquals("2.50w", phone.text("gameCountTV"));
        phone.click("copyIdTV");
        assertEquals(me.showId, Phone.clip());
    }

    @Test
    public void accountPagesOpenTheConfiguredAddresses() throws Exception {
        openAccount();
        phone.click("problemTV");
        assertTrue(phone.current() instanceof MyWebViewActivity);
        assertEquals(Constants.Companion.getConfigBean().getComplaint_url(), shadowOf(web()).getLastLoadedUrl());
        phone.back();
        phone.click("levelTV");
        assertEquals(Constants.Companion.getConfigBean().getGrade_url(), shadowOf(web()).getLastLoadedUrl());
        phone.back();
        // customer service: the config's widget_url with the user's open id, in the phone's browser
        phone.find("aboutTV").performClick();
        Intent service = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, service.getAction());
        assertEquals("http://127.0.0.1:18080/web/service?channel=app&visitorname=" + me.showId, service.getDataString());
    }

    @Test
    public void fansAndFollowsListTheServersAccounts() throws Exception {
        Store.Account fan = null;
        synchronized (srv.store) {
            // Takes the first non-visitor account in the Store as the fan, so the Store must hold
            // at least one.
            for (Store.Account a : srv.store.accounts.values()) if (!a.visitor && fan == null) fan = a;
            fan.follows.add(me.flowUserId);
            // "1001" must have a room in the Store: the follow list's row is checked against
            // roomOfAnchor("1001") below.
            me.follows.add("1001");
        }
        openAccount();
        // Both counts are 1 because of the two edits above: one account follows the user, the user
        // follows one anchor.
        assertTrue(phone.until(() -> "1".equals(phone.text("fansCountTV")) && "1".equals(phone.text("likeCountTV")), 5000));
        phone.click("fansLL");
        assertTrue(phone.current() instanceof MyFansListActivity);
        assertTrue(((TextView) phone.holder("recyclerView", 0).itemView).getText().toString().startsWith(fan.nickname));
        phone.back();
        phone.click("likeLL");
        assertTrue(phone.current() instanceof LikeLiveActivity);
        RecyclerView.ViewHolder anchor = phone.holder("recyclerView", 0);
        assertTrue(((TextView) anchor.itemView).getText().toString().startsWith(srv.store.roomOfAnchor("1001").nickname));
        anchor.itemView.performClick();
        // Runs the posted work so the detail screen that the row's click starts is created and on
        // top.
        phone.settle();
        assertTrue(phone.current() instanceof LiveSexDetailActivity);
    }

    @Test
    public void editProfileChangesNameSexAndSignatureOnTheServer() throws Exception {
        openAccount();
        phone.click("userHeadIV");
        assertTrue(phone.current() instanceof UserInfoActivity);
        // the screen's own user/info answer (its name on the screen) comes first, or it would put the old name back
        assertTrue(phone.until(() -> me.nickname.equals(phone.text("userNameTV")), 5000));
        // Opens the name dialog, fills its contentET and confirms; the server's nickname must then
        // match the new text.
        phone.click("userNameTV").type("contentET", "阿福").click("sureTV");
        assertTrue(phone.until(() -> "阿福".equals(phone.text("userNameTV")), 5000));
        assertEquals("阿福", me.nickname);
        // The assertions fix this pairing: choosing menTV shows "女" and stores sex "1".
        phone.click("sexTV").click("menTV");
        assertTrue(phone.until(() -> "女".equals(phone.text("sexTV")), 5000));
        assertEquals("1", me.sex);
        phone.click("signTV").type("contentET", "天天开心").click("sureTV");
        assertTrue(phone.until(() -> "天天开心".equals(phone.text("signTV")), 5000));
        assertEquals("天天开心", me.signature);
    }

    @Test
    public void avatarFromTheCameraAndTheGalleryIsCompressedAndUploaded() throws Exception {
        openAccount();
        // the person lets the app use the camera; the phone's camera app takes the photo where the app asked
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String before = me.avatar;
        // The first click opens UserInfoActivity from the tab, the second opens the picture
        // chooser there; cameraTV asks for a capture, which Phone.settle answers with a 1440 x
        // 2560 photo.
        phone.click("userHeadIV").click("userHeadIV").click("cameraTV");
        assertTrue(phone.until(() -> !before.equals(me.avatar), 10000));
        // what went up is the compressed copy: at most 720 x 1280
        File sent = new File(app.getCacheDir(), "compressed_" + Constants.Companion.getUSER_PHOTO_NAME());
        // The camera photo is 1440 wide, so at most 720 means it was at least halved before
        // upload.
        assertTrue(ImageIO.read(sent).getWidth() <= 720);
        // from the gallery: the picker lists the phone's pictures and hands the picked one back
        Phone.galleryPhoto("gallery.png");
        String fromCamera = me.avatar;
        // row("list", 0) picks the first picture in the picker, the gallery.png just placed in
        // Pictures.
        phone.click("userHeadIV").click("albumTV").row("list", 0);
        assertTrue(phone.until(() -> !fromCamera.equals(me.avatar), 10000));
        // The compressed copy is named after the picked file with the "compressed_" prefix.
        assertTrue(new File(app.getCacheDir(), "compressed_gallery.png").exists());
    }

    @Test
    public void changePasswordInSettings() throws Exception {
        synchronized (srv.store) {
            me.password = "old123";
        }
        openAccount();
        phone.click("settingIV");
        assertTrue(phone.current() instanceof SettingActivity);
        phone.click("resetPwdTV");
        assertTrue(phone.current() instanceof PasswordChangeActivity);
        phone.type("oldPwdET", "old123").type("newPwdET", "new456").type("confirmET", "new456").click("changeTV");
        assertTrue(phone.until(() -> "修改成功".equals(Phone.toast()), 5000));
        assertEquals("new456", me.password);
    }

    @Test
    public void settingsLogOutClearCacheAndWinSound() throws Exception {
        openAccount();
        phone.click("settingIV");
        Activity setting = phone.current();
        File junk = new File(app.getCacheDir(), "junk.bin");
        // A 4096-byte file so the cache is not empty when cleared.
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        phone.click("clearTV");
        assertFalse(junk.exists());
        // After clearing, the size label reads zero with two decimals.
        assertEquals("0.00KB", phone.text("clearTV"));
        phone.click("gameVoiceCB");
        // Turning the win sound off stores "0" under the game's win voice key.
        assertEquals("0", Phone.pref(GameConstants.Companion.getGAME_WIN_VOICE()));
        phone.click("logoutTV");
        assertTrue(setting.isFinishing());
        assertTrue(phone.current() instanceof MainActivity);
        // Logging out stores an empty token and leaves MainActivity on top.
        assertEquals("", Phone.pref(Constants.Companion.getUSER_TOKEN()));
    }

    @Test
    public void bindPhoneWithTheSmsCode() throws Exception {
        // (int)(Math.random() * 89999999) lies in 0..89999998, so adding 10000000 always gives
        // eight digits and an 11-digit number starting with 139.
        String number = "139" + (10000000 + (int) (Math.random() * 89999999));
        openAccount();
        // button1 is the framework's positive dialog button, found because Phone.id falls back to
        // the "android" package.
        phone.click("settingIV").click("phoneLL").click("button1");
        assertTrue(phone.current() instanceof BindPhoneActivity);
        Activity bind = phone.current();
        synchronized (srv.store) {
            // Cleared so the captcha read below is the one made for this screen's image, not an
            // earlier one.
            srv.store.lastCaptcha = null;
        }
        phone.type("phoneET", number).click("sendCodeTV");
        assertTrue(phone.current() instanceof LoginImgCodeConciseActivity);
        // The image being set means the captcha request was answered and lastCaptcha holds its
        // text.
        assertTrue(phone.until(() -> ((ImageView) phone.find("codeImgIV")).getDrawable() != null, 5000));
        phone.type("imgCodeET", srv.store.lastCaptcha).click("sureTV");
        // The SMS code exists only after the right captcha, and the captcha screen then finishes
        // back to the bind screen.
        assertTrue(phone.until(() -> srv.store.lastSmsCode(number) != null && phone.current() == bind, 5000));
        phone.type("phoneCodeET", srv.store.lastSmsCode(number)).click("sureTV");
        assertTrue(phone.until(bind::isFinishing, 5000));
        assertEquals(number, me.phone);
        assertFalse(me.visitor);
        // The bind screen hands the number back to the settings screen as the "phone" result
        // extra.
        assertEquals(number, shadowOf(bind).getResultIntent().getStringExtra("phone"));
        assertTrue(phone.current() instanceof SettingActivity);
    }

    @Test
    public void changeAppIconEnablesOneLauncherAlias() throws Exception {
        openAccount();
        phone.click("changeAppTV");
        assertTrue(phone.current() instanceof ChangeAppLogoActivity);
        phone.click("todayRB").click("sureTV");
        PackageManager pm = app.getPackageManager();
        // Four launcher aliases, Logo0 to Logo3: choosing todayRB enables only Logo2 and disables
        // the others, and stores "2" as the chosen logo.
        for (int i = 0; i < 4; i++) {
            int state = pm.getComponentEnabledSetting(new ComponentName(app, app.getPackageName() + ".Logo" + i));
            assertEquals(i == 2 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state);
        }
        assertEquals("2", Phone.pref(Constants.Companion.getAPP_LOGO()));
    }

    @Test
    public void shareLinkCopyPosterAndLogs() throws Exception {
        // a friend who came through the user's link, and a withdrawal of the user's
        synchronized (srv.store) {
            // The first non-visitor account is given the user's showId as its invite code, which
            // makes it the one friend counted in shareCountTV.
            for (Store.Account a : srv.store.accounts.values()) if (!a.visitor) {
                a.inviteCode = me.showId;
                break;
            }
            Map<String, Object> withdrawal = new HashMap<>();
            withdrawal.put("userId", me.userId);
            // Withdrawals are plain maps in the Store; an amount of "150.0" is shown as "-150.0金币"
            // in the log.
            withdrawal.put("status", "100");
            withdrawal.put("amount", "150.0");
            withdrawal.put("createdAt", "2026-12-17 12:00:00");
            srv.store.withdrawals.add(withdrawal);
        }
        phone.click("shareRB");
        String link = "http://127.0.0.1:18080/web/download?inviteCode=" + me.showId;
        // The share link is the server's download page with the user's showId as invite code.
        assertTrue(phone.until(() -> link.equals(phone.text("shareUrlTV")), 10000));
        phone.click("copyUrlTV");
        assertEquals(link, Phone.clip());
        phone.click("createTV").click("saveTV");
        assertTrue(phone.until(() -> "保存成功".equals(Phone.toast()), 5000));
        // the poster goes to the phone's gallery (its media store) as a picture
        assertTrue(phone.until(() -> !shadowOf(app.getContentResolver()).getInsertStatements().isEmpty(), 5000));
        ShadowContentResolver.InsertStatement poster = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, poster.getUri());
        assertEquals("image/jpeg", poster.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("1", phone.text("shareCountTV"));
        phone.click("shareLogLL");
        assertTrue(phone.current() instanceof ShareLogActivity);
        // The invited friend has not recharged yet, so the share log's first row shows that
        // status.
        assertEquals("用户未完成首冲", ((TextView) phone.holder("recyclerView", 0).itemView.findViewById(R.id.statusTV)).getText().toString());
        phone.back();
        phone.click("jsLogLL");
        assertTrue(phone.current() instanceof ShareJSLogActivity);
        assertEquals("-150.0金币", ((TextView) phone.holder("recyclerView", 0).itemView.findViewById(R.id.amountTV)).getText().toString());
    }

    @Test
    public void webPageBridgeAnswersThePagesCalls() throws Exception {
        synchronized (srv.store) {
            me.gameMoney = 88;
        }
        openAccount();
        phone.click("levelTV");
        MyWebViewActivity page = (MyWebViewActivity) phone.current();
        // The page's bridge, registered under "android"; the test calls its methods as the page's
        // script would.
        MyWebView.Bridge js = (MyWebView.Bridge) shadowOf(web()).getJavascriptInterface("android");
        js.getInfoAction();
        // Each bridge call answers by loading a javascript: URL that calls a function of the page
        // with the data; the test waits for that load.
        assertTrue(phone.until(() -> shadowOf(web()).getLastLoadedUrl().startsWith("javascript:getUserInfo("), 5000));
        assertTrue(shadowOf(web()).getLastLoadedUrl().contains(me.token));
        js.getUserBalance();
        assertTrue(phone.until(() -> shadowOf(web()).getLastLoadedUrl().startsWith("javascript:getUserBalance("), 5000));
        // The balance answer carries the gameMoney of 88 set before the tab opened.
        assertTrue(shadowOf(web()).getLastLoadedUrl().contains("\"gameMoney\":88"));
        js.getGrade();
        assertTrue(phone.until(() -> shadowOf(web()).getLastLoadedUrl().startsWith("javascript:gradeVal('data:image/png;base64,"), 5000));
        js.alertDelegateNo("{\"type\":\"微信\",\"accountInfo\":\"wx_8888\"}");
        // Lets the bridge's posted work run before the clipboard is read.
        phone.waitMs(200);
        assertEquals("wx_8888", Phone.clip());
        js.intentPhoneChrome("http://127.0.0.1:18080/web/pay");
        // Idles the main looper without settle, which would take the browser intent out of the
        // queue before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:18080/web/pay", shadowOf(app).getNextStartedActivity().getDataString());
        js.closeAction();
        phone.waitMs(200);
        assertTrue(page.isFinishing());
    }

    @Test
    public void refusedInputsSendNothing() throws Exception {
        synchronized (srv.store) {
            me.password = "old123";
        }
        openAccount();
        // an empty name: the dialog stays open and the server keeps the name
        String name = me.nickname;
        // Confirms with the name field still empty.
        phone.click("userHeadIV").click("userNameTV").click("sureTV").waitMs(300);
        assertTrue(phone.find("contentET").isShown());
        assertEquals(name, me.nickname);
        // Cancel closes the name dialog; back then leaves UserInfoActivity for the tab.
        phone.click("cancelTV").back();
        // a password that does not match its confirmation, or a missing field: nothing is sent
        phone.click("settingIV").click("resetPwdTV");
        phone.type("oldPwdET", "old123").type("newPwdET", "new456").type("confirmET", "new457").click("changeTV");
        // A second attempt with the confirmation emptied; neither attempt may change the stored
        // password.
        phone.type("confirmET", "").click("changeTV").waitMs(500);
        assertEquals("old123", me.password);
        assertTrue(phone.current() instanceof PasswordChangeActivity);
        phone.back();
        // binding without a phone number asks for it
        phone.click("phoneLL").click("button1").click("sendCodeTV");
        assertTrue(phone.current() instanceof BindPhoneActivity);
        assertEquals("请先输入手机号码", Phone.toast());
    }
}
