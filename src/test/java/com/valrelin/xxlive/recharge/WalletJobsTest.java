/*
 * Tests the app's money screens under Robolectric against the StandInServer from Phone.freshStart:
 * recharge orders, exchange of wallet money into game gold, bank card binding, withdrawals, wallet
 * logs and app updates. Most tests log in as a visitor through visitor(), which writes phone, card
 * and wallet money onto the server account under the store lock. The tests then drive views by id
 * and read orders, withdrawals and balances back from srv.store. Pages that hand off to a browser
 * or an installer are caught by viewIntent, which runs the main looper and takes the started VIEW
 * intent instead of following it. Tests that change shared server or static values put them back
 * in finally blocks.
 */
package com.valrelin.xxlive.recharge;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valrelin.xxlive.account.activity.NewRechargeActivity;
import com.valrelin.xxlive.account.activity.PackageActivity;
import com.valrelin.xxlive.account.activity.PackageAddCardActivity;
import com.valrelin.xxlive.account.activity.PackageGetActivity;
import com.valrelin.xxlive.account.activity.PackageLogActivity;
import com.valrelin.xxlive.account.activity.ScanBankCardActivity;
import com.valrelin.xxlive.dev.Phone;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.DownloadService;
import com.valrelin.xxlive.tools.PhoneCode;
import com.valrelin.xxlive.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import backend.StandInServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge, exchange, wallet, withdraw, bank card, wallet logs, app update. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private final Phone phone = new Phone();
    /**
     * The Robolectric application, used for resource strings, permissions and the queue of started
     * activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer srv;

    @Before
    public void start() throws Exception {
        srv = Phone.freshStart();
    }

    /** Logs in as a visitor and gives the account this phone, card and wallet money on the server. */
    private Store.Account visitor(String phoneNo, String card, double money) throws Exception {
        phone.launchAsVisitor();
        Store.Account me = Phone.account(srv);
        synchronized (srv.store) {
            me.phone = phoneNo;
            // A null card clears any card on the account; otherwise a map is built with the field
            // names the app reads for a bound card.
            if (card == null) {
                me.bankCard = null;
            } else {
                me.bankCard = new java.util.LinkedHashMap<>();
                me.bankCard.put("bankCardNumber", card);
                me.bankCard.put("bankName", "中国工商银行");
                me.bankCard.put("cardRealName", "李四");
                me.bankCard.put("userPhone", phoneNo);
                me.bankCard.put("userId", me.userId);
            }
            // The wallet balance the screens show, for example 500 shows as "500.0".
            me.gameMoney = money;
        }
        return me;
    }

    /** The account tab refreshes the user's info (shown by a new nickname); then its wallet entry opens PackageActivity. */
    private void openWallet() throws Exception {
        // A new nickname each time, so its appearance proves the account tab loaded fresh user
        // info from the server and not a cached copy.
        String name = "钱包" + System.nanoTime() % 100000;
        synchronized (srv.store) {
            Phone.account(srv).nickname = name;
        }
        phone.click("accountRB");
        // The wallet is opened only after the refresh, so it sees the phone, card and money just
        // set on the server.
        phone.until(() -> name.equals(phone.text("userNameTV")), 10000);
        phone.click("packageTV");
        assertTrue(phone.current() instanceof PackageActivity);
    }

    /** The first row of a wallet log page. */
    private RecyclerView.ViewHolder logRow(Class<?> page) throws Exception {
        // Looks through the log screen's fragments for the one of the requested class, since each
        // log page is a fragment.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) phone.current()).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                RecyclerView rv = f.getView().findViewById(com.valrelin.xxlive.R.id.recyclerView);
                // Waits for the list's first row to be bound, which happens after the page's
                // server reply.
                phone.until(() -> rv.findViewHolderForAdapterPosition(0) != null, 10000);
                return rv.findViewHolderForAdapterPosition(0);
            }
        }
        // No fragment of that class means the requested page never opened.
        throw new AssertionError("no page " + page);
    }

    private static String money(RecyclerView.ViewHolder row) {
        return ((TextView) row.itemView.findViewById(com.valrelin.xxlive.R.id.moneyTV)).getText().toString();
    }

    /**
     * The recharge tab, its pages built from the server's channels. Cached channels are shown first and
     * the pages are built again when the server's arrive, so a row clicked before that belongs to a page
     * that is gone; with none cached, as on a first use, they are built once.
     */
    private void openRechargeTab() throws Exception {
        // Must run before the tab is clicked, so that the tab finds no cached channels when it
        // opens.
        Phone.prefs().saveEntity(Constants.Companion.getRECHARGE_INFO(), "");
        phone.click("rechargeTV");
        ViewPager2 pages = (ViewPager2) phone.find("viewpager");
        // A set adapter means the pages were built from the server's channels.
        assertTrue(phone.until(() -> pages.getAdapter() != null, 10000));
    }

    /** Runs the main thread (without following activities) until the app starts a VIEW intent. */
    private Intent viewIntent() throws Exception {
        // The wait uses wall-clock time, because the server answers on real threads while the
        // looper is driven by hand.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Peeks first, so a non-VIEW activity can be dropped without starting it.
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) return shadowOf(app).getNextStartedActivity();
            // Other started activities are taken off the queue so the next peek reaches later
            // ones; none of them is launched.
            if (next != null) shadowOf(app).getNextStartedActivity();
            // The sleep gives background requests real time to finish; idleFor then moves the
            // looper clock by 50 ms to run delayed tasks.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        // On timeout the message shows the last toast and the current screen.
        throw new AssertionError("no VIEW intent started; toast: " + Phone.toast() + "\n" + phone.screen());
    }

    /** The amount's check dialog: the user types the shown number. */
    private void confirmCheckCode() {
        // The check dialog shows a random number that must be typed back before the order is sent.
        String code = phone.text("randomNumberTV");
        ((PhoneCode) phone.find("checkET")).getEditText().setText(code);
    }

    @Test
    public void rechargeTabGeneralChannelCreatesAnOrderAndOpensItsPayPage() throws Exception {
        // A visitor with no phone, no card and no money is enough to recharge.
        Store.Account me = visitor("", null, 0);
        openRechargeTab();
        phone.holder("amountRecyclerView", 1).itemView.performClick();   // 200 on the first channel (支付宝固码)
        confirmCheckCode();
        // Waits until the order is created and its pay page is handed to a VIEW intent.
        Intent pay = viewIntent();
        Map<String, Object> order;
        synchronized (srv.store) {
            // The newest order is the last in the list; it is read under the store's lock.
            order = srv.store.orders.get(srv.store.orders.size() - 1);
        }
        assertEquals(me.userId, order.get("userId"));
        assertEquals("200", order.get("coinAmount"));
        assertEquals("ALI01", order.get("payPlatformCode"));
        assertEquals("0", order.get("status"));   // no payment service: it stays unpaid
        // The data string is the failure message, so a mismatch shows the actual URL.
        assertTrue(pay.getDataString(), pay.getDataString().endsWith("pay/page?orderId=" + order.get("orderId")));
    }

    @Test
    public void aFailedConnectionSaysSo() throws Exception {
        visitor("", null, 0);
        // newEnableBaseUrl is static, so its old value is kept and put back in finally for later
        // tests.
        String before = CommonUtil.newEnableBaseUrl;
        // the server's address answers no connection
        CommonUtil.newEnableBaseUrl = "http://localhost:1/";
        try {
            phone.click("rechargeTV");
            // toastShown is used rather than the last toast, so a later toast cannot hide this
            // one.
            assertTrue(phone.until(() -> Phone.toastShown("链接失败"), 10000));
        } finally {
            CommonUtil.newEnableBaseUrl = before;
        }
    }

    @Test
    public void rechargeTabArtificialChannelListsAgentsAndOpensOne() throws Exception {
        visitor("", null, 0);
        openRechargeTab();
        phone.holder("channelRecyclerView", 3).itemView.performClick();  // 人工充值
        // The first agent row in the artificial channel's list comes from the server.
        RecyclerView.ViewHolder agent = phone.holder("lineRecyclerView", 0);
        assertEquals("充值代理小雅", ((TextView) agent.itemView.findViewById(com.valrelin.xxlive.R.id.nameTV)).getText().toString());
        // The agent's chat button must open the agent's web page through a VIEW intent.
        agent.itemView.findViewById(com.valrelin.xxlive.R.id.chatTV).performClick();   // the agent's page
        assertTrue(viewIntent().getDataString().endsWith("web/proxy?agent=1"));
    }

    @Test
    public void oldRechargeFromTheGiftDialogCreatesAnOrder() throws Exception {
        // Zero wallet money matches the case in the comment below.
        Store.Account me = visitor("", null, 0);
        // the gift dialog's recharge, with less than 10 game gold: NewRechargeActivity with project 0
        phone.open(new Intent(phone.current(), NewRechargeActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(), 0));
        phone.holder("amountRecyclerView", 0).itemView.performClick();   // 100
        confirmCheckCode();
        Intent pay = viewIntent();
        synchronized (srv.store) {
            // The order is read and checked while holding the store's lock.
            Map<String, Object> order = srv.store.orders.get(srv.store.orders.size() - 1);
            assertEquals(me.userId, order.get("userId"));
            assertEquals("100", order.get("coinAmount"));
            assertTrue(pay.getDataString().endsWith("orderId=" + order.get("orderId")));
        }
    }

    @Test
    public void exchangeWalletMoneyToGameGold() throws Exception {
        // 500 in the wallet lets the exchange of 200 go through.
        Store.Account me = visitor("", null, 500);
        // The game gold before the exchange, so the check below is relative to it.
        long coins = me.coin;
        phone.click("rechargeTV");
        // Waits for the balance line to show the server's 500.
        phone.until(() -> "500.0".equals(phone.text("gameTV")), 10000);
        phone.click("changeViewTV");
        phone.holder("rl_recharge_goal", 4).itemView.performClick();    // 200
        phone.click("changeTV");
        phone.until(() -> "兑换成功".equals(Phone.toast()), 10000);
        assertEquals("兑换成功", Phone.toast());
        synchronized (srv.store) {
            // 500 - 200 leaves 300 in the wallet, and game gold rises by the same 200.
            assertEquals(300.0, me.gameMoney, 0.001);
            assertEquals(coins + 200, me.coin);
        }
        // The screen must update its balance without reopening.
        assertEquals("300.0", phone.text("gameTV"));
    }

    @Test
    public void exchangeOfMoreThanTheWalletHoldsOffersARecharge() throws Exception {
        Store.Account me = visitor("", null, 100);
        phone.click("rechargeTV");
        phone.until(() -> "100.0".equals(phone.text("gameTV")), 10000);
        phone.click("changeViewTV");
        phone.holder("rl_recharge_goal", 4).itemView.performClick();    // 200 > 100
        // A 200 exchange against a balance of 100 opens the confirm dialog instead of calling the
        // server.
        assertEquals("钱包余额不足,是否前往充值?", phone.text("contentTV"));
        phone.click("sureTV");
        // Confirming switches to the recharge tabs, which become visible.
        assertEquals(View.VISIBLE, phone.find("ll_tabs").getVisibility());
        synchronized (srv.store) {
            // Nothing was taken from the wallet.
            assertEquals(100.0, me.gameMoney, 0.001);
        }
    }

    @Test
    public void walletWithoutPhoneAsksToBindOneAndWithoutCardSendsToAddCard() throws Exception {
        // A visitor with no phone and no card, to reach both refusals in turn.
        visitor("", null, 0);
        openWallet();
        phone.click("getTV");
        // With no phone, the withdraw button first asks to bind one.
        assertEquals(app.getString(com.valrelin.xxlive.R.string.package_free_hint), phone.text("contentTV"));
        phone.click("cancelTV");
        assertTrue(phone.current() instanceof PackageActivity);

        synchronized (srv.store) {
            // Giving the account a phone moves the check on to the card.
            Phone.account(srv).phone = "13800138000";
        }
        // Leaving and reopening the wallet makes it load the account again with the new phone.
        phone.back();
        openWallet();
        phone.click("getTV");
        // With a phone but no card, the app says so and goes to the add-card screen.
        assertEquals("请先绑定银行卡", Phone.toast());
        assertTrue(phone.current() instanceof PackageAddCardActivity);
    }

    @Test
    public void bindBankCardWithSmsCodeAndBankPicker() throws Exception {
        // The account's phone is the one the SMS code is sent to.
        Store.Account me = visitor("13800138001", null, 0);
        openWallet();
        phone.click("addCardTV");
        assertTrue(phone.current() instanceof PackageAddCardActivity);
        phone.click("sureTV");                                  // the notice
        // The add-card screen fills the phone from the account.
        assertEquals("13800138001", phone.text("userPhoneTV"));
        phone.click("sendCodeTV");
        phone.until(() -> "发送成功".equals(Phone.toast()), 10000);
        String code;
        synchronized (srv.store) {
            // The code the server stored for this phone after the send.
            code = srv.store.lastSmsCode("13800138001");
        }
        // The card number is typed with spaces; the server must get it without them.
        phone.type("bankNumberET", "6222 0200 1234 5678").type("nameET", "张三").type("codeET", code);
        // Opens the bank picker and chooses a bank from it.
        phone.click("bankNameET").click("icbcTV");
        // The name the picker set is read back, so the check does not depend on its wording.
        String bank = phone.text("bankNameET");
        phone.click("addCardTV");
        phone.until(() -> phone.current() instanceof PackageActivity, 10000);
        assertEquals("绑定成功", Phone.toast());
        synchronized (srv.store) {
            // "6222 0200 1234 5678" is stored as "6222020012345678".
            assertEquals("6222020012345678", me.bankCard.get("bankCardNumber"));
            assertEquals(bank, me.bankCard.get("bankName"));
        }
        // back on the wallet (which gets the add-card screen's result), the card shows
        phone.until(() -> phone.find("bankInfoLL").getVisibility() == View.VISIBLE, 10000);
        // The wallet shows the number in groups of four again.
        assertEquals("6222 0200 1234 5678", phone.text("bankNumberTV"));

        // the scanner: with the camera allowed, the scan screen opens (the camera stand-in reads nothing)
        phone.click("addCardTV").click("sureTV");
        // The camera permission is granted so the scan button opens the scan screen instead of
        // asking.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        phone.click("scanCardTV");
        assertTrue(phone.current() instanceof ScanBankCardActivity);
    }

    @Test
    public void bindCardWithAFieldLeftEmptySendsNothing() throws Exception {
        // The phone is set so the SMS step works; only the bank stays empty.
        Store.Account me = visitor("13800138005", null, 0);
        openWallet();
        phone.click("addCardTV").click("sureTV").click("sendCodeTV");
        phone.until(() -> "发送成功".equals(Phone.toast()), 10000);
        String code;
        synchronized (srv.store) {
            code = srv.store.lastSmsCode("13800138005");
        }
        phone.type("bankNumberET", "6222020012345678").type("nameET", "张三").type("codeET", code);
        phone.click("addCardTV").waitMs(500);                   // no bank picked
        assertTrue(phone.current() instanceof PackageAddCardActivity);
        synchronized (srv.store) {
            // No card was bound on the server.
            assertEquals(null, me.bankCard);
        }
    }

    @Test
    public void withdrawCreatesAnOrder() throws Exception {
        // A phone, a card and 2000 in the wallet meet every condition the withdraw screen checks.
        Store.Account me = visitor("13800138002", "6222020099998888", 2000);
        openWallet();
        // Waits until the wallet shows the server's balance before going on.
        phone.until(() -> "2000.0".equals(phone.text("gameGoldTV")), 10000);
        phone.click("getTV");
        assertTrue(phone.current() instanceof PackageGetActivity);
        int before;
        synchronized (srv.store) {
            // The count before, so the new withdrawal is found at that index.
            before = srv.store.withdrawals.size();
        }
        // 1000 is the smallest amount allowed, as the next test's refusal shows.
        phone.type("goldCountET", "1000").click("withdrawTV");
        phone.until(() -> phone.current() instanceof PackageActivity, 10000);
        assertEquals("提现成功", Phone.toast());
        synchronized (srv.store) {
            assertEquals(before + 1, srv.store.withdrawals.size());
            Map<String, Object> w = srv.store.withdrawals.get(before);
            assertEquals(me.userId, w.get("userId"));
            assertEquals("6222020099998888", w.get("bankCardNumber"));
            // 1000 plus a 5% fee of 50 is taken, so 2000 - 1050 leaves 950.
            assertEquals(2000 - 1050.0, me.gameMoney, 0.001);
        }
    }

    @Test
    public void withdrawBelowThousandOrAboveWithdrawableWithTheFeeIsRefused() throws Exception {
        // 1100 lies between 1000 and 1000 plus its fee, so amounts near the top are refused.
        Store.Account me = visitor("13800138003", "6222020077776666", 1100);
        openWallet();
        phone.until(() -> "1100.0".equals(phone.text("gameGoldTV")), 10000);
        phone.click("getTV");
        // An empty amount is refused without leaving the screen.
        phone.type("goldCountET", "").click("withdrawTV");
        assertTrue(phone.current() instanceof PackageGetActivity);
        phone.type("goldCountET", "99").click("withdrawTV");
        assertEquals("提现金额需大于1000", Phone.toast());
        // 1050 plus 52.5 in fees is 1102.5, above the 1100 in the wallet.
        phone.type("goldCountET", "1050").click("withdrawTV");                // 1050 + 5% > 1100
        assertEquals("提现金额+手续费大于您的可提余额", Phone.toast());
        // The wait makes sure no late request moves the screen before it is checked.
        phone.waitMs(300);
        assertTrue(phone.current() instanceof PackageGetActivity);
        synchronized (srv.store) {
            // The wallet balance is unchanged after the refusals.
            assertEquals(1100.0, me.gameMoney, 0.001);
        }
    }

    @Test
    public void walletLogsListRechargesWithdrawalsAndExchanges() throws Exception {
        // 2000 in the wallet covers the withdrawal of 1000 and the later exchange of 10.
        Store.Account me = visitor("13800138004", "6222020055554444", 2000);
        openWallet();
        // First log entry: a withdrawal of 1000.
        phone.click("getTV").type("goldCountET", "1000").click("withdrawTV");
        phone.until(() -> phone.current() instanceof PackageActivity, 10000);
        phone.click("putTV");                                   // the wallet's recharge: NewRechargeActivity1
        assertTrue(phone.current() instanceof NewRechargeActivity1);
        // Second log entry: a recharge of the first amount, 100 by the recharge log check.
        phone.holder("amountRecyclerView", 0).itemView.performClick();
        confirmCheckCode();
        // The pay intent itself is not needed; waiting for it makes sure the order exists.
        viewIntent();
        phone.click("changeViewTV");
        // Waits for the exchange page to show a balance before picking an amount.
        phone.until(() -> !"0.0".equals(phone.text("gameTV")), 10000);
        phone.holder("rl_recharge_goal", 0).itemView.performClick();    // 10
        phone.click("changeTV");
        phone.until(() -> "兑换成功".equals(Phone.toast()), 10000);
        // Back to the wallet, whose log button opens the three log pages.
        phone.click("backIV");
        phone.click("logTV");
        assertTrue(phone.current() instanceof PackageLogActivity);
        // The recharge page lists the 100 order.
        assertEquals("¥100", money(logRow(com.valrelin.xxlive.account.activity.PackageRechargeLogFragment.class)));
        phone.click("getRB");
        // The withdrawal row starts with the 1000 that was taken out.
        assertTrue(money(logRow(com.valrelin.xxlive.account.activity.PackageWithdrawLogFragment.class)).startsWith("-1000"));
        phone.click("changeRB");
        // The exchange page shows the 10 as a minus amount.
        assertEquals("-10.0", money(logRow(com.valrelin.xxlive.account.activity.PackageChangeLogFragment.class)));
    }

    @Test
    public void aServerVersionWithMorePartsOffersTheUpdate() throws Exception {
        synchronized (srv.store) {
            // The server's version is the app's one with an extra part, which the app must take as
            // newer.
            srv.store.appVersion = "2.1.7.1";
        }
        try {
            // A visitor session is made first, so the launch below opens with it.
            phone.launchAsVisitor();
            phone.launch();
            // find throws IllegalArgumentException while the update view is not on screen, which
            // counts as not shown yet.
            assertTrue(phone.until(() -> {
                try {
                    return phone.find("updateTV").isShown();
                } catch (IllegalArgumentException e) {
                    return false;
                }
            }, 15000));
        } finally {
            synchronized (srv.store) {
                // The server's version is put back to 2.1.7 even if the test fails.
                srv.store.appVersion = "2.1.7";
            }
        }
    }

    @Test
    public void updateDownloadsThePackageAndAsksToInstallIt() throws Exception {
        synchronized (srv.store) {
            // A newer version, so the update dialog comes up.
            srv.store.appVersion = "2.1.8";
        }
        try {
            phone.launchAsVisitor();
            phone.launch();                                     // the app opened again, with its session
            phone.until(() -> {
                try {
                    return phone.find("updateTV").isShown();
                } catch (IllegalArgumentException e) {
                    return false;
                }
            }, 15000);
            // the user allows storage and installing from this app
            shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Lets this app request package installs, so the update does not stop to ask.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            phone.click("updateTV");
            // The click must start the download service with the server's package URL.
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
            assertTrue(service.getStringExtra("url").endsWith("app/update.apk"));
            // a download that fails (the package is not found) gives the button back, and a tap starts it again
            Intent gone = new Intent(service).putExtra("url", service.getStringExtra("url").replace("update.apk", "gone.apk"));
            // The download service is run directly on that copy, without the system.
            Robolectric.buildIntentService(DownloadService.class, gone).create().startCommand(0, 1);
            // After the failed download the update button can be tapped again.
            assertTrue(phone.find("updateTV").isEnabled());
            phone.click("updateTV");
            // The second tap queues a new download.
            service = shadowOf(app).getNextStartedService();
            assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
            // the system runs the service
            Robolectric.buildIntentService(DownloadService.class, service).create().startCommand(0, 1);
            // The finished download is handed on by a VIEW intent that asks to install the
            // package.
            Intent install = viewIntent();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package is shared through the app's file provider.
            assertEquals(app.getPackageName() + ".fileProvider", install.getData().getAuthority());
            // The screen shows the progress full and the download done.
            assertEquals("100%", phone.text("loadTV"));
            assertEquals("下载完成", phone.text("updateTV"));
            // the file the install intent hands on (external-files-path "external_files")
            java.io.File apk = new java.io.File(app.getExternalFilesDir(null), install.getData().getPath().replaceFirst("^/external_files/", ""));
            // Opens the downloaded package as a zip archive.
            try (InputStream in = new java.io.FileInputStream(apk); ZipInputStream zip = new ZipInputStream(in)) {
                ZipEntry e = zip.getNextEntry();
                // The first entry is the version file.
                assertEquals("assets/version.txt", e.getName());
                // Its content is the server's new version.
                assertEquals("2.1.8", new String(zip.readAllBytes(), "UTF-8"));
            }
        } finally {
            synchronized (srv.store) {
                srv.store.appVersion = "2.1.7";
            }
        }
    }
}
