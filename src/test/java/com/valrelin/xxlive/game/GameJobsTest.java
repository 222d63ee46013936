package com.valrelin.xxlive.game;

import android.app.Dialog;
import android.webkit.WebView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrelin.xxlive.MainActivity;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.dev.Phone;
import com.valrelin.xxlive.eventbus.WsGameOpenTimeEventBus;
import com.valrelin.xxlive.game.bean.GameOpenTimeBean;
import com.valrelin.xxlive.account.activity.PackageActivity;
import com.valrelin.xxlive.account.activity.PackageLogActivity;
import com.valrelin.xxlive.game.activity.GameChangeActivity;
import com.valrelin.xxlive.game.activity.GameDetailExplainActivity;
import com.valrelin.xxlive.game.activity.GameDetailInfoActivity;
import com.valrelin.xxlive.game.activity.GameDetailPayActivity;
import com.valrelin.xxlive.game.activity.GameFast3DetailActivity;
import com.valrelin.xxlive.game.activity.GameHallActivity;
import com.valrelin.xxlive.game.activity.GameNiuNiuDetailPayActivity;
import com.valrelin.xxlive.game.activity.GameNiuNiuIndexActivity;
import com.valrelin.xxlive.game.activity.GameNiuNiuOpenLogActivity;
import com.valrelin.xxlive.game.activity.GameNiuNiuPayActivity;
import com.valrelin.xxlive.game.activity.GameWebViewActivity;
import com.valrelin.xxlive.game.activity.GamePayActivity;
import com.valrelin.xxlive.live.LiveShowActivity2;
import com.valrelin.xxlive.recharge.NewRechargeActivity1;
import com.valrelin.xxlive.tools.GameConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import de.greenrobot.event.EventBus;

import backend.GameHall;
import backend.StandInServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two room games over the game socket, their logs and rules, the game center. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * The test's view of the app's screens; its `current()` is the activity that every click and
     * `find` below acts on.
     */
    private final Phone phone = new Phone();
    private StandInServer srv;
    private Store.Account me;

    @Before
    public void start() throws Exception {
        // Gives each test a fresh server; the account and balances below are read from and written
        // to its store.
        srv = Phone.freshStart();
        // process-wide state as a fresh start of the app has it
        GameConstants.Companion.setCURRENT_GAME_ID(GameConstants.Companion.getGAME_FAST_ID());
        // A static field keeps its value across tests run in the same JVM, so it is reset here,
        // like the game id above, before the app launches and reads it.
        MainActivity.selectPricePosition = 0;
        phone.launchAsVisitor();
        // The visitor account the launch just created; the tests read its `gameMoney` and
        // `obMoney` to check what the server charged or paid.
        me = Phone.account(srv);
        // Balances are set under the store's lock, as every store access in these tests is; 1000
        // game gold is the base for every money figure asserted below.
        synchronized (srv.store) {
            me.gameMoney = 1000;
            me.obMoney = 0;
        }
    }

    /**
     * Resolves a string resource, so toasts can be compared without copying the app's text into
     * the test.
     */
    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Gives 0 while the list has no adapter yet, so `until` conditions keep polling instead of
     * failing on null.
     */
    int rows(String listId) {
        RecyclerView.Adapter<?> a = ((RecyclerView) phone.find(listId)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /**
     * Gives "" when the row or its text view isn't laid out yet, again so a polling condition just
     * stays false.
     */
    String rowText(String listId, int position, int textId) {
        RecyclerView.ViewHolder h = Phone.holder((RecyclerView) phone.find(listId), position);
        View v = h == null ? null : h.itemView.findViewById(textId);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** Places one bet on 大 at the current price through GamePayActivity. */
    void betOnBig() throws Exception {
        // Picks the first guess and the first price row, then draws so a fresh round leaves time
        // to bet. The first `payTV` click opens `GamePayActivity` and the second confirms there,
        // which returns to the detail screen.
        phone.row("guessRecyclerView", 0);
        phone.row("priceRecyclerView", 0);
        srv.game.draw(GameHall.FAST3);
        phone.click("payTV").click("payTV");
        assertTrue(phone.until(() -> phone.current() instanceof GameFast3DetailActivity, 10000));
    }

    /** The game page closes after its confirm; the screen below gets its result. */
    void leaveGamePage() throws Exception {
        // The game page's back asks for confirmation; `sureTV` accepts it, and the activity below
        // then receives the transferred balance.
        assertTrue(phone.current() instanceof GameWebViewActivity);
        phone.back().click("sureTV");
        assertFalse(phone.current() instanceof GameWebViewActivity);
    }

    String gamePageUrl() {
        // The URL the WebView was last told to load, which names the game and product.
        return shadowOf((WebView) phone.find("gameWebView")).getLastLoadedUrl();
    }

    /** Home list → the first room → its game button → the game's screen. */
    void openRoomGame(boolean oddsNotLoaded) throws Exception {
        // The room list has to show more than two rows before its row 1 is opened.
        phone.click("indexRB");
        phone.until(() -> rows("recyclerView") > 2, 10000);
        phone.row("recyclerView", 1);
        assertTrue(phone.until(() -> phone.current() instanceof LiveShowActivity2 && phone.find("gameLL").isShown(), 10000));
        // the room loads both games' odds (game/odds/list) when it opens; without them its game button loads them
        phone.until(() -> !GameConstants.Companion.getFastGameList().isEmpty() && !GameConstants.Companion.getNiuniuGameList().isEmpty(), 5000);
        // Clears the Fast 3 odds only after both lists have loaded, so the game button has to load
        // them again itself.
        if (oddsNotLoaded) GameConstants.Companion.getFastGameList().clear();
        phone.click("gameLL");
        assertTrue(phone.until(() -> phone.current() instanceof GameFast3DetailActivity, 10000));
    }

    void openRoomGame() throws Exception {
        openRoomGame(false);
    }

    /**
     * Balance trace: two 10-gold picks cost 20, so 1000 − 20 = 980. When the round is drawn, one
     * of the picks wins 10 × 1.95 = 19.5, and 980 + 19.5 = 999.5.
     */
    @Test
    public void fast3FromTheRoomBetsOverTheSocketAndWins() throws Exception {
        openRoomGame();
        assertTrue(phone.current() instanceof GameFast3DetailActivity);
        // the odds of game/odds/list, and the count-down that the room takes from the game socket
        assertEquals("1.95", ((TextView) phone.holder("guessRecyclerView", 0).itemView.findViewById(R.id.priceTV)).getText().toString());
        assertTrue(phone.until(() -> phone.text("gameTimeTV").startsWith("距封盘"), 10000));
        phone.row("guessRecyclerView", 0); // 大
        phone.row("guessRecyclerView", 1); // 小: one of the two wins
        phone.click("gamePriceEditLL");
        phone.row("recyclerView", 1); // SelectGamePriceDialog: 10
        assertEquals("10", phone.text("gamePriceTV"));
        phone.row("priceRecyclerView", 0);
        // Price row 0 puts "2" in the amount field, but the bets below keep the 10 chosen in the
        // dialog.
        assertEquals("2", phone.text("editMoneyET"));

        srv.game.draw(GameHall.FAST3); // a fresh round, at least 10 s to bet
        // Index 0 is the newest result, the round that `draw` just opened, so the draw shown in
        // the app can be compared field by field.
        Map<String, Object> drawn = srv.game.results.get(GameHall.FAST3).get(0);
        phone.click("payTV");
        assertTrue(phone.current() instanceof GamePayActivity);
        // ×2, the first bet's amount editor confirmed as it opens, then ×1 again: that bet stays 10
        phone.row("doubleRV", 1).row("gameRV", 0).click("sureTV").row("doubleRV", 0);
        phone.click("payTV");
        assertTrue(phone.until(() -> phone.current() instanceof GameFast3DetailActivity, 10000));
        assertEquals(str(R.string.game_pay_success), Phone.toast());
        assertEquals(980, me.gameMoney, 0.001);

        // the draw as the socket broadcast it, the result list and the bet list it sends
        assertTrue(phone.until(() -> phone.text("sumTV").equals(drawn.get("sum"))
                && !GameConstants.Companion.getLatelyOpenLogList().isEmpty()
                && drawn.get("period").equals(GameConstants.Companion.getLatelyOpenLogList().get(0).getPeriod()), 10000));
        // The last stored bet is the one just placed. Both picks went into one round, so rows 0
        // and 1 of the recent bet log show the same period.
        String betPeriod = (String) srv.game.bets.get(srv.game.bets.size() - 1).get("period");
        phone.click("gamePayLogTV");
        assertTrue(phone.until(() -> rowText("latelyLogRecyclerView", 0, R.id.noTV).equals(betPeriod)
                && rowText("latelyLogRecyclerView", 1, R.id.noTV).equals(betPeriod), 10000));

        // The bet went into the round opened by the draw above, so this draw settles it and the
        // win dialog shows "+19.5".
        srv.game.draw(GameHall.FAST3);
        assertTrue(phone.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.findViewById(R.id.amountTV) != null && "+19.5".equals(((TextView) d.findViewById(R.id.amountTV)).getText().toString());
        }, 10000));
        assertEquals(999.5, me.gameMoney, 0.001);
        assertTrue(phone.until(() -> phone.text("amountTV").equals("余额:999.5"), 10000));
    }

    /**
     * Covers four refusals: no pick, an empty amount, a balance too low for the bet, and the last
     * seconds before a draw.
     */
    @Test
    public void fast3OpensWithoutLoadedOddsAndRefusesNoPickNoAmountLowBalanceAndTheLast5s() throws Exception {
        openRoomGame(true);
        // The odds still show although the cached list was emptied, so the game screen fetched
        // them itself.
        assertEquals("1.95", ((TextView) phone.holder("guessRecyclerView", 0).itemView.findViewById(R.id.priceTV)).getText().toString());
        // The draw is awaited in the recent open log, so the app is in step with the server before
        // the fake count-down is posted.
        srv.game.draw(GameHall.FAST3); // the next draw is at least 10 s away
        String period = (String) srv.game.results.get(GameHall.FAST3).get(0).get("period");
        assertTrue(phone.until(() -> !GameConstants.Companion.getLatelyOpenLogList().isEmpty()
                && period.equals(GameConstants.Companion.getLatelyOpenLogList().get(0).getPeriod()), 10000));
        // the room's count-down as the socket gives it with 6 s left: in the last 5 s betting stops until the draw
        GameOpenTimeBean left = new GameOpenTimeBean();
        left.setGameId(GameHall.FAST3);
        left.setPeriod("1");
        left.setLastSecond(6);
        // Posting the event on the bus stands in for the socket's message; the game screen reacts
        // to it as it would to a real count-down.
        EventBus.getDefault().post(new WsGameOpenTimeEventBus(left));
        assertTrue(phone.until(() -> !phone.find("payTV").isEnabled(), 5000));
        // Only the first word of the resource is compared, because the rest of the text changes
        // with the count.
        assertTrue(phone.text("gameTimeTV").startsWith(str(R.string.game_open_time_ing).split(" ")[0]));
        srv.game.draw(GameHall.FAST3);
        assertTrue(phone.until(() -> phone.find("payTV").isEnabled(), 10000));

        phone.click("payTV");
        assertEquals(str(R.string.game_guess_error), Phone.toast());
        phone.row("guessRecyclerView", 0);
        // Emptying the amount field after a pick is made means that the price error, not the guess
        // error, is the refusal shown.
        phone.type("editMoneyET", "");
        phone.click("payTV");
        assertEquals(str(R.string.game_price_error), Phone.toast());
        assertTrue(phone.current() instanceof GameFast3DetailActivity);

        // "12005": not enough game gold leads to the recharge screen
        synchronized (srv.store) {
            // With a balance of 1, the 2-gold bet chosen by price row 0 can't be paid, and the
            // balance stays 1 after the refusal.
            me.gameMoney = 1;
        }
        phone.row("priceRecyclerView", 0);
        srv.game.draw(GameHall.FAST3);
        phone.click("payTV").click("payTV");
        assertTrue(phone.until(() -> phone.current() instanceof NewRechargeActivity1, 10000));
        assertEquals(1, me.gameMoney, 0.001);
    }

    /**
     * Balance trace: the bet from 1000 leaves 996. Two picks cost 4, so each is 2. The win then
     * pays 3.9, and 996 + 3.9 = 999.9.
     */
    @Test
    public void niuNiuThroughTheGameChangeRefusesNoPickAndLowBalanceThenBetsWinsAndShowsItsLogs() throws Exception {
        openRoomGame();
        phone.click("changeGameIV");
        assertTrue(phone.current() instanceof GameChangeActivity);
        phone.click("niuniuIV");
        assertTrue(phone.current() instanceof GameNiuNiuIndexActivity);
        // The game change screen switches the process-wide current game id; the NiuNiu screens
        // read it.
        assertEquals(GameHall.NIU, GameConstants.Companion.getCURRENT_GAME_ID());
        assertTrue(phone.until(() -> phone.text("gameTimeTV").startsWith("距封盘"), 10000));
        phone.click("payTV");
        assertEquals(str(R.string.game_guess_error), Phone.toast());
        phone.row("guessRecyclerView", 0); // 蓝方胜
        phone.row("guessRecyclerView", 1); // 红方胜: one of the two wins
        synchronized (srv.store) {
            // A balance of 1 makes the server refuse the pay screen's confirm, as the comment on
            // the click below says.
            me.gameMoney = 1;
        }
        srv.game.draw(GameHall.NIU);
        phone.click("payTV");
        assertTrue(phone.current() instanceof GameNiuNiuPayActivity);
        phone.click("payTV"); // "12005" leads to the recharge screen
        assertTrue(phone.until(() -> phone.current() instanceof NewRechargeActivity1, 10000));
        // Back from the recharge screen returns to the NiuNiu pay screen. The balance is restored
        // and a fresh round is drawn before it pays again.
        phone.back();
        synchronized (srv.store) {
            me.gameMoney = 1000;
        }
        srv.game.draw(GameHall.NIU);
        Map<String, Object> drawn = srv.game.results.get(GameHall.NIU).get(0);
        phone.click("payTV");
        assertTrue(phone.until(() -> phone.current() instanceof GameNiuNiuIndexActivity, 10000));
        assertEquals(996, me.gameMoney, 0.001);
        String betPeriod = (String) srv.game.bets.get(srv.game.bets.size() - 1).get("period");
        // Waits for the drawn round's blue-side result to show and for the open log to list its
        // period first.
        assertTrue(phone.until(() -> phone.find("blueResultLL").getVisibility() == View.VISIBLE
                && !GameConstants.Companion.getLatelyNiuNiuOpenLogList().isEmpty()
                && drawn.get("period").equals(GameConstants.Companion.getLatelyNiuNiuOpenLogList().get(0).getPeriod()), 10000));

        srv.game.draw(GameHall.NIU);
        // Compared with `>` rather than equality because the balance is a floating-point sum.
        assertTrue(phone.until(() -> me.gameMoney > 999.8 && phone.text("amountTV").equals("余额:999.9"), 10000));
        String period = (String) srv.game.results.get(GameHall.NIU).get(0).get("period");
        phone.click("gameOpenLogTV").click("moreLogTV");
        assertTrue(phone.current() instanceof GameNiuNiuOpenLogActivity);
        // Row 1 of the full open log has to carry the latest period wrapped in "第…期".
        assertTrue(phone.until(() -> rowText("recyclerView", 1, R.id.gameNoTV).equals("第" + period + "期"), 10000));
        phone.back().click("gamePayLogTV").click("moreLogTV");
        assertTrue(phone.current() instanceof GameNiuNiuDetailPayActivity);
        assertTrue(phone.until(() -> rowText("recyclerView", 1, R.id.noTV).equals(betPeriod), 10000));
    }

    @Test
    public void fast3RulesDrawLogAndBetLog() throws Exception {
        openRoomGame();
        betOnBig();
        String betPeriod = (String) srv.game.bets.get(srv.game.bets.size() - 1).get("period");
        phone.click("gameExplainTV");
        assertTrue(phone.current() instanceof GameDetailInfoActivity);
        // The rules page loads the config's Fast 3 text as data; the check that the text isn't
        // empty keeps the comparison from passing on two empty strings.
        assertEquals(GameConstants.Companion.getGameConfigBean().getOneMinFast3PalyText(),
                shadowOf((WebView) phone.find("myWebView")).getLastLoadDataWithBaseURL().data);
        assertFalse(GameConstants.Companion.getGameConfigBean().getOneMinFast3PalyText().isEmpty());
        phone.back();

        phone.click("gameOpenLogTV").click("moreLogTV");
        assertTrue(phone.current() instanceof GameDetailExplainActivity);
        String drawn = (String) srv.game.results.get(GameHall.FAST3).get(0).get("period");
        // In this log, the drawn period is shown in the row's `timeTV`.
        assertTrue(phone.until(() -> rowText("recyclerView", 1, R.id.timeTV).equals(drawn), 10000));
        phone.back();

        phone.click("gamePayLogTV").click("moreLogTV");
        assertTrue(phone.current() instanceof GameDetailPayActivity);
        assertTrue(phone.until(() -> rowText("recyclerView", 1, R.id.noTV).equals(betPeriod), 10000));
    }

    @Test
    public void gameCenterShowsTheBalanceAndMovesItIntoAThirdPartyGameAndBack() throws Exception {
        // `amountLL` loads the balance, which is shown with two decimals ("1000.00"), along with
        // the game list.
        phone.click("gameCenterRB").click("amountLL");
        assertTrue(phone.until(() -> phone.text("amountTV").equals("1000.00") && rows("recycler") > 0, 10000));
        phone.click("gameHallIV");
        // Opening the game moves the whole game-gold balance into `obMoney`, leaving `gameMoney`
        // at 0; leaving the page moves it back.
        assertTrue(phone.until(() -> phone.current() instanceof GameWebViewActivity && me.obMoney == 1000, 10000));
        assertEquals(0, me.gameMoney, 0.001);
        assertTrue(gamePageUrl().endsWith("game/page?gameId=0&productType=100"));
        leaveGamePage();
        assertTrue(phone.until(() -> me.gameMoney == 1000 && phone.text("amountTV").equals("1000.00"), 10000));

        // The remaining buttons only have to open their screens: withdraw, the withdraw log, and
        // the account's recharge.
        phone.click("withdrawLL");
        assertTrue(phone.current() instanceof PackageActivity);
        phone.back().click("withdrawLogTV");
        assertTrue(phone.current() instanceof PackageLogActivity);
        phone.back().click("accountLL");
        assertTrue(phone.current() instanceof NewRechargeActivity1);
    }

    @Test
    public void gameHallOpensOneOfItsGamesAndTakesThePointsBack() throws Exception {
        phone.click("gameCenterRB").click("gameSevenRB").click("gameHallIV");
        assertTrue(phone.current() instanceof GameHallActivity);
        // The hall lists 22 games, and row 2 opens the game with id 3 and product type 700.
        assertEquals(22, rows("recyclerView"));
        phone.row("recyclerView", 2);
        assertTrue(phone.until(() -> phone.current() instanceof GameWebViewActivity && me.obMoney == 1000, 10000));
        assertTrue(gamePageUrl().endsWith("game/page?gameId=3&productType=700"));
        leaveGamePage();
        assertTrue(phone.current() instanceof GameHallActivity);
        // Back in the hall, the transfer out of the game has to restore 1000 game gold and empty
        // `obMoney`.
        assertTrue(phone.until(() -> me.gameMoney == 1000 && me.obMoney == 0, 10000));
    }
}
