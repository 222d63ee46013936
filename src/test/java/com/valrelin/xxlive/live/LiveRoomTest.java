/*
 * Robolectric tests for the live room screen, LiveShowActivity2, plus static helpers that the
 * paid-room tests also use. openRoom taps the home tab, walks the view tree with find until a
 * BaseQuickAdapter list holds a LiveListBean with the room number, and clicks that row; enter adds
 * a wait until the server's socket registry has the visitor in the room. Other viewers are Viewer
 * objects that sign up as visitors over HTTP and log into a room over their own WebSocket, so
 * tests can send chat and admin commands from outside and read what reached them. Setup clears the
 * visitor account's spend, coins and phone, and after each test leave() backs out to MainActivity.
 */
package com.valrelin.xxlive.live;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.dev.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.TextureView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.valrelin.xxlive.tools.Constants;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrelin.xxlive.MainActivity;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.activity.BindPhoneActivity;
import com.valrelin.xxlive.index.LiveShowMessageAdapter;
import com.valrelin.xxlive.account.activity.LiveRoomCloseActivity;
import com.valrelin.xxlive.index.activity.LiveRoomRankingActivity;
import com.valrelin.xxlive.index.activity.TodaySexRoomRankingActivity;
import com.valrelin.xxlive.index.bean.RoomUserMsgBean;
import com.valrelin.xxlive.recharge.NewRechargeActivity1;
import com.valrelin.xxlive.utils.AESUtils;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import backend.StandInServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The live room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private final Phone phone = new Phone();
    private StandInServer srv;

    @Before
    public void start() throws Exception {
        srv = Phone.freshStart();
        phone.launchAsVisitor();
        // the visitor's account is the phone's (by device) and lives as long as the server: start it afresh
        synchronized (srv.store) {
            Phone.account(srv).costTotal = 0;
            Phone.account(srv).coin = 0;
            // The empty phone number is what the level-10 chat check relies on to show the
            // bind-phone dialog.
            Phone.account(srv).phone = "";
        }
    }

    /** Leaves the rooms as a person would (back to the main screen), so that the app logs out of them. */
    @After
    public void leave() throws Exception {
        backToMain(phone);
    }

    static void backToMain(Phone phone) throws Exception {
        // At most five backs, stopping early at MainActivity or when no activity is current, so a
        // screen that will not close cannot keep the loop going.
        for (int i = 0; i < 5 && phone.current() != null && !(phone.current() instanceof MainActivity); i++) phone.back();
        // The wait gives the app time to leave its rooms before the next test starts.
        phone.waitMs(300);
    }

    /** The view with this id on the showing dialogs, the latest first. */
    static View inDialog(String idName) {
        int id = Phone.id(idName);
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog down, so an id that also exists on an older dialog
        // resolves to the latest one; dialogs no longer showing are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).getWindow().getDecorView().findViewById(id) : null;
            if (v != null) return v;
        }
        return null;
    }

    /** Clicks the home list's row of this room, as a person would. */
    static void openRoom(Phone phone, String roomId) throws Exception {
        // The home tab must be selected for its lists to be in the view tree that find walks.
        phone.click("indexRB");
        // One-element arrays let find and the lambda hand the list and position back to this
        // method.
        RecyclerView[] found = new RecyclerView[1];
        int[] pos = {-1};
        phone.until(() -> {
            find(phone.current().getWindow().getDecorView(), roomId, found, pos);
            return pos[0] >= 0;
        }, 10000);
        Phone.holder(found[0], pos[0]).itemView.performClick();
        phone.settle();
    }

    /** Whether a home list holds this room. */
    static boolean listed(Phone phone, String roomId) {
        int[] pos = {-1};
        find(phone.current().getWindow().getDecorView(), roomId, new RecyclerView[1], pos);
        return pos[0] >= 0;
    }

    private static void find(View v, String roomId, RecyclerView[] found, int[] pos) {
        // Stops the walk once a match is found, so the first list in tree order that holds the
        // room wins.
        if (pos[0] >= 0) return;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) {
            java.util.List<?> data = ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof LiveListBean && roomId.equals(((LiveListBean) data.get(i)).getCurroomnum())) {
                    found[0] = (RecyclerView) v;
                    // Adapter positions count the header views, so with one header the data index
                    // 2 becomes position 3.
                    pos[0] = i + ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getHeaderLayoutCount();
                    return;
                }
            }
        }
        // Recurses into every child of a ViewGroup, depth first, until a match sets pos.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), roomId, found, pos);
    }

    static ViewPager2 pager(Phone phone) {
        return (ViewPager2) phone.find("viewPage");
    }

    static LiveListBean roomAt(Phone phone, int position) {
        // Reads the bean straight from the adapter's data list at this index; tests use it to
        // learn which room a page shows.
        return (LiveListBean) ((BaseQuickAdapter<?, ?>) pager(phone).getAdapter()).getData().get(position);
    }

    @Test
    public void watchRoomJoinsSwipesLeavesAndReportsVisitorTime() throws Exception {
        // a phone that has watched before: 3 s of the visitor's 300 s are left
        Phone.prefs().saveEntity(Constants.Companion.getUSE_LIVE_TIME(), 3);
        Store.Room room = srv.store.rooms.get("2001");
        // The count is taken before opening, since the room may already have other viewers; the
        // test waits for exactly one more.
        int before = srv.sockets.online(room);
        openRoom(phone, "2001");
        assertTrue(phone.current() instanceof LiveShowActivity2);
        // room info from getPrivateLimit (Dj engine), then the MM login joins the room
        assertTrue(phone.until(() -> srv.sockets.online(room) == before + 1, 10000));
        assertEquals("小糖果", phone.text("liveSexNameTV"));
        // the licence refuses the play: no picture, but the renderer holds the player's view and the room runs
        ViewGroup video = (ViewGroup) phone.find("txLiveVideo");
        assertTrue(video.getChildAt(0) instanceof TextureView);
        assertEquals(View.GONE, video.getVisibility());
        assertTrue(phone.current() instanceof LiveShowActivity2);
        assertEquals("2001", roomAt(phone, pager(phone).getCurrentItem()).getCurroomnum());
        // the visitor time runs out: reported to user/visitor/valid, the full 300 s start again later
        Store.Account me = Phone.account(srv);
        // Polls the server's count of visitor-time reports; any report at all passes.
        assertTrue(phone.until(() -> me.visitorReports > 0, 10000));

        // swipe to the next room (a third-party one comes through live/this/flow and the Platform socket)
        int at = pager(phone).getCurrentItem();
        // The next room is whatever the pager holds at the following item, looked up in the store
        // by its number.
        Store.Room next = srv.store.rooms.get(roomAt(phone, at + 1).getCurroomnum());
        int nextBefore = srv.sockets.online(next);
        pager(phone).setCurrentItem(at + 1);
        assertTrue(phone.until(() -> srv.sockets.online(next) == nextBefore + 1, 10000));
        // and back out: both rooms are left
        phone.back();
        // Both counts must fall back to their earlier values, which shows the app left the
        // swiped-to room and the first one.
        assertTrue(phone.until(() -> srv.sockets.online(next) == nextBefore && srv.sockets.online(room) == before, 10000));
    }

    @Test
    public void expiredJwtOnGetPrivateLimitIsRefreshedAndTheRoomGoesOn() throws Exception {
        String jwt;
        synchronized (srv.store) {
            jwt = Phone.account(srv).jwt;
            Phone.account(srv).jwtExpiry = 0; // getPrivateLimit answers 401, refreshed and retried once
        }
        enter(phone, srv, "2001");
        // enter returns only after the join, by which time the refreshed token must be on the
        // server and in the stored preferences.
        assertNotEquals(jwt, Phone.account(srv).jwt);
        assertEquals(Phone.account(srv).jwt, Phone.pref(Constants.Companion.getJWT_TOKEN()));
        assertTrue(phone.current() instanceof LiveShowActivity2);
    }

    @Test
    public void endedRoomSaysSoAndMovesOn() throws Exception {
        openRoom(phone, "2001");
        int at = pager(phone).getCurrentItem();
        // The room after the current one is ended on the server before the swipe reaches it.
        String ended = roomAt(phone, at + 1).getCurroomnum();
        srv.endLive(ended);
        try {
            pager(phone).setCurrentItem(at + 1);
            // The pager skips the ended room, landing two items on from the start, and says so
            // with a toast.
            assertTrue(phone.until(() -> pager(phone).getCurrentItem() == at + 2, 10000));
            assertEquals("主播已下播", Phone.toast());
        } finally {
            synchronized (srv.store) {
                // The ended room is put back live so later tests still find it.
                srv.store.rooms.get(ended).live = true;
            }
        }
    }

    /** Opens the room from the home list and waits until the server has the visitor in it. */
    static Store.Room enter(Phone phone, StandInServer srv, String roomId) throws Exception {
        Store.Room room = srv.store.rooms.get(roomId);
        Store.Account me = Phone.account(srv);
        openRoom(phone, roomId);
        // Only a server-side join counts as entered; the screen alone is not enough.
        assertTrue(phone.until(() -> srv.sockets.has(room, me), 10000));
        return room;
    }

    private LiveShowMessageAdapter chat() {
        return (LiveShowMessageAdapter) ((RecyclerView) phone.find("msgRecyclerView")).getAdapter();
    }

    private boolean said(String name, String text) {
        // Walks a copy, so lines added to the adapter's list during the walk do not disturb it.
        for (RoomUserMsgBean m : new ArrayList<>(chat().getList())) {
            if (text.equals(m.getContent()) && name.equals(m.getFrom_client_name())) return true;
        }
        return false;
    }

    /** Taps the sender's name on a chat line, as a person opens the user card. */
    private void tapSender(String name) throws Exception {
        ArrayList<RoomUserMsgBean> list = chat().getList();
        int at = -1;
        // The last line from this sender is used; at stays -1 when no line matches, and the holder
        // lookup then fails.
        for (int i = 0; i < list.size(); i++) if (name.equals(list.get(i).getFrom_client_name())) at = i;
        TextView line = Phone.holder((RecyclerView) phone.find("msgRecyclerView"), at).itemView.findViewById(R.id.msgContentTV);
        Spanned text = (Spanned) line.getText();
        // The first clickable span on the line is clicked, as the tap on the sender's name that
        // opens the user card.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(line);
        phone.settle();
    }

    /** Another viewer in the room: a visitor on another device, with its own MM socket. */
    static final class Viewer extends WebSocketListener {
        /**
         * onMessage adds from OkHttp's socket thread while the test reads on its own thread, so a
         * copy-on-write list is used.
         */
        final List<String> heard = new CopyOnWriteArrayList<>();
        final String flowUserId, name;
        private final String jwt;
        private final WebSocket ws;

        Viewer(String roomId) throws Exception {
            OkHttpClient http = new OkHttpClient();
            // The sign-up body is encrypted JSON whose device number is made unique with nanoTime,
            // so each Viewer is a new visitor.
            String body = AESUtils.encrypt("{\"deviceNo\":\"viewer-" + System.nanoTime() + "\"}", "YOUR_AES_KEY_16B");
            // A blocking call; the reply's data object carries the new visitor's flowUserId,
            // nickName and jwtToken.
            String res = http.newCall(new Request.Builder().url(StandInServer.BASE_URL + "auth/sign_up_in_visitor/new")
                    .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().body().string();
            JsonObject data = JsonParser.parseString(res).getAsJsonObject().getAsJsonObject("data");
            flowUserId = data.get("flowUserId").getAsString();
            name = data.get("nickName").getAsString();
            jwt = data.get("jwtToken").getAsString();
            // The socket is opened with this Viewer as its listener, so every text message lands
            // in heard.
            ws = http.newWebSocket(new Request.Builder().url(StandInServer.MM_WS_URL).build(), this);
            // The login names the room, the token and the user id; OkHttp queues messages sent
            // before the socket opens.
            send("{\"_method_\":\"login\",\"room_id\":\"" + roomId + "\",\"jwt_token\":\"" + jwt + "\",\"user_id\":\"" + flowUserId + "\"}");
        }

        void send(String json) {
            ws.send(json);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            heard.add(text);
        }

        boolean heard(String type) {
            // Matches the raw text for "type":"<type>" with no spaces, so it depends on how the
            // server writes its JSON.
            for (String t : heard) if (t.contains("\"type\":\"" + type + "\"")) return true;
            return false;
        }
    }

    @Test
    public void chatSendsOverMmAndShowsOthersMessages() throws Exception {
        enter(phone, srv, "2001");
        // The second viewer joins after the phone, so it is in the room when the phone's message
        // goes out.
        Viewer other = new Viewer("2001");
        String myName = Phone.pref(Constants.Companion.getUSER_NAME());
        phone.click("sayTV").type("contentET", "大家好").click("okTV");
        assertTrue(phone.until(() -> said(myName, "大家好"), 10000));
        // other.heard is checked as soon as the phone shows its own line, without a separate wait.
        assertTrue(other.heard.toString().contains("大家好"));
        // A public message from the other viewer, which the phone must show under that viewer's
        // name.
        other.send("{\"_method_\":\"SendPubMsg\",\"checkSum\":\"\",\"content\":\"主播好\"}");
        assertTrue(phone.until(() -> said(other.name, "主播好"), 10000));
    }

    @Test
    public void chatOverPlatformInThirdPartyRoom() throws Exception {
        enter(phone, srv, "2002");
        String myName = Phone.pref(Constants.Companion.getUSER_NAME());
        // Room 2002 is the third-party room, whose chat goes over the Platform socket instead of
        // MM.
        phone.click("sayTV").type("contentET", "你好").click("okTV");
        assertTrue(phone.until(() -> said(myName, "你好"), 10000));
    }

    @Test
    public void chatChecksEmptyTextAndLevel10WithoutPhone() throws Exception {
        enter(phone, srv, "2001");
        int lines = chat().getItemCount();
        // empty text: nothing is sent and the dialog stays
        phone.click("sayTV").click("okTV");
        phone.waitMs(500);
        // The latest dialog, the chat input, must still be showing and no chat line may have been
        // added.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(lines, chat().getItemCount());
        // The dialog is dismissed and the room left, so the next enter opens the room afresh with
        // the new level.
        ShadowDialog.getLatestDialog().dismiss();
        phone.back();
        // level 10 without a phone: the bind-phone dialog, which leads to BindPhoneActivity
        synchronized (srv.store) {
            // A spend of 8100 gives level 10, confirmed by waiting for the level in the user
            // amount bean.
            Phone.account(srv).costTotal = 8100;
            Phone.account(srv).phone = "";
        }
        enter(phone, srv, "2001");
        assertTrue(phone.until(() -> "10".equals(Constants.Companion.getUserAmountBean().getUserLevel()), 10000));
        phone.click("sayTV").type("contentET", "hello").click("okTV");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        phone.settle();
        assertTrue(phone.current() instanceof BindPhoneActivity);
    }

    @Test
    public void giftNeedsASelectionThenSendsRefreshesBalanceAndShowsTheAnimation() throws Exception {
        synchronized (srv.store) {
            Phone.account(srv).coin = 100;
        }
        enter(phone, srv, "2001");
        phone.click("giftLA");
        // The gift dialog must be showing before its send button is looked up.
        assertTrue(phone.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // no gift picked: nothing is sent
        inDialog("sendTV").performClick();
        phone.waitMs(500);
        // With no gift picked the balance stays at 100.
        assertEquals(100, Phone.account(srv).coin);
        // pick the rose (1 coin) and send: consume/send_gift, the balance refreshes, the room shows the gift
        ViewPager pages = (ViewPager) phone.find("giftViewPage");
        // The gift pager is measured and laid out by hand at 1080 by 600, so its first page's
        // GridView exists as a child.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 600);
        GridView grid = (GridView) pages.getChildAt(0);
        // the rose picked and tapped again is no longer picked: nothing is sent
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        inDialog("sendTV").performClick();
        phone.waitMs(500);
        assertEquals(100, Phone.account(srv).coin);
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        inDialog("sendTV").performClick();
        // The rose costs one coin, so 100 becomes 99 on the server.
        assertTrue(phone.until(() -> Phone.account(srv).coin == 99, 10000));
        TextView gold = inDialog("ll_gold").findViewById(R.id.goldTV);
        // The dialog's gold text must follow the server balance to 99.
        assertTrue(phone.until(() -> "99".equals(gold.getText().toString()), 10000));
        ViewGroup rewards = (ViewGroup) phone.find("roomGiftLayout");
        // The first child of the gift layout shows the rose's animation.
        assertTrue(phone.until(() -> rewards.getChildAt(0).getVisibility() == View.VISIBLE, 10000));
        assertEquals("玫瑰", ((TextView) rewards.getChildAt(0).findViewById(R.id.giftNameTV)).getText().toString());
        // not enough coins for the castle (5200): "12003" leads to recharge
        grid.performItemClick(null, 7, grid.getAdapter().getItemId(7));
        inDialog("sendTV").performClick();
        // The 12003 answer opens the recharge screen, and the balance stays at 99.
        assertTrue(phone.until(() -> phone.current() instanceof NewRechargeActivity1, 10000));
        assertEquals(99, Phone.account(srv).coin);
    }

    /** On the user card: the admin's commands, then one of them. */
    private void command(String idName) throws Exception {
        // The user card is ready once its command button appears in a dialog.
        assertTrue(phone.until(() -> inDialog("commandTV") != null, 10000));
        inDialog("commandTV").performClick();
        phone.settle();
        inDialog(idName).performClick();
        phone.settle();
    }

    @Test
    public void userCardLetsTheRoomAdminSendCardMuteAndKick() throws Exception {
        Store.Room room = srv.store.rooms.get("2003");
        synchronized (srv.store) {
            // The phone's account becomes admin of room 2003 so the user card offers commands; it
            // is removed again in finally.
            room.admins.add(Phone.account(srv).flowUserId);
        }
        try {
            enter(phone, srv, "2003");
            Viewer other = new Viewer("2003");
            other.send("{\"_method_\":\"SendPubMsg\",\"checkSum\":\"\",\"content\":\"嗨\"}");
            assertTrue(phone.until(() -> said(other.name, "嗨"), 10000));
            // the name card: live/user/profile
            tapSender(other.name);
            assertTrue(phone.until(() -> inDialog("commandTV") != null, 10000));
            assertEquals(other.name, ((TextView) inDialog("nameTV")).getText().toString());
            command("cardTV");
            // The card command must reach the other viewer as a message of type nameCard.
            assertTrue(phone.until(() -> other.heard("nameCard"), 10000));
            tapSender(other.name);
            command("sayTV");
            // The mute command puts the other viewer in the room's muted set on the server.
            assertTrue(phone.until(() -> room.muted.contains(other.flowUserId), 10000));
            tapSender(other.name);
            command("outTV");
            // The kick reaches the other viewer as error.kicked and puts it in the room's kicked
            // set.
            assertTrue(phone.until(() -> other.heard("error.kicked"), 10000));
            assertTrue(room.kicked.contains(other.flowUserId));
        } finally {
            synchronized (srv.store) {
                room.admins.remove(Phone.account(srv).flowUserId);
            }
        }
    }

    @Test
    public void roomRankingsShareLinkAndFirstRechargeBox() throws Exception {
        List<java.util.Map<String, Object>> gifts;
        synchronized (srv.store) {
            // today three anchors have gifts: the first heads the ranking, two rows below it
            gifts = new ArrayList<>(srv.store.giftLog);
            srv.store.giftLog.clear();
            for (String roomId : new String[]{"2001", "2002", "2003"}) {
                java.util.Map<String, Object> gift = new java.util.HashMap<>();
                gift.put("from", Phone.account(srv).flowUserId);
                gift.put("to", srv.store.rooms.get(roomId).anchorId);
                gift.put("coin", 10L);
                gift.put("time", System.currentTimeMillis());
                srv.store.giftLog.add(gift);
            }
        }
        try {
            enter(phone, srv, "2001");
            phone.click("rankingTV");
            // The ranking screen opens straight away, without waiting.
            assertTrue(phone.current() instanceof LiveRoomRankingActivity);
            // back closes the screen once its loading dialog (not cancelable) is gone
            assertTrue(phone.until(() -> phone.dialog() == null, 10000));
            RecyclerView rows = (RecyclerView) phone.find("recyclerView");
            // With three anchors ranked, the first heads the ranking and two rows stay in the
            // list.
            assertTrue(phone.until(() -> rows.getChildCount() == 2, 5000));
            synchronized (srv.store) {
                // the week's ranking comes back empty: no row stays
                srv.store.giftLog.clear();
            }
            phone.click("weekRB");
            // Each switch reloads behind a loading dialog, so the rows are counted only after it
            // is gone.
            assertTrue(phone.until(() -> phone.dialog() == null && rows.getChildCount() == 0, 5000));
        } finally {
            synchronized (srv.store) {
                srv.store.giftLog.clear();
                srv.store.giftLog.addAll(gifts);
            }
        }
        phone.back();
        phone.click("rankingIV");
        assertTrue(phone.current() instanceof TodaySexRoomRankingActivity);
        phone.back();
        // the share link is copied
        phone.click("shareUrlIV");
        // The copied link is the config's download URL with the account's showId as inviteCode.
        assertEquals(Constants.Companion.getConfigBean().getDownload_url() + "?inviteCode=" + Phone.account(srv).showId, Phone.clip());
        // Copying the link leaves a dialog up, which is dismissed before the recharge box is used.
        ShadowDialog.getLatestDialog().dismiss();
        // never recharged: the first-recharge box leads to recharge
        assertTrue(phone.until(() -> phone.find("rechargeBoxLL").getVisibility() == View.VISIBLE, 10000));
        phone.click("rechargeBoxLL").click("rechargeTV");
        assertTrue(phone.current() instanceof NewRechargeActivity1);
    }

    @Test
    public void closedRoomShowsCloseScreenAndKickedViewerLeaves() throws Exception {
        Store.Room room = enter(phone, srv, "2012");
        try {
            srv.endLive("2012");
            // Ending a room the visitor is in sends the app to the close screen.
            assertTrue(phone.until(() -> phone.current() instanceof LiveRoomCloseActivity, 10000));
        } finally {
            synchronized (srv.store) {
                room.live = true;
            }
        }
        phone.back();
        // kicked by a room admin: the room finishes
        Store.Room free = srv.store.rooms.get("2003");
        Viewer admin = new Viewer("2003");
        synchronized (srv.store) {
            // Here the other viewer is the admin, and it kicks the phone's account with a Manage
            // message of type addKicked.
            free.admins.add(admin.flowUserId);
        }
        try {
            enter(phone, srv, "2003");
            admin.send("{\"_method_\":\"Manage\",\"managed_user_id\":\"" + Phone.account(srv).flowUserId + "\",\"managed_user_name\":\"\",\"_type_\":\"addKicked\"}");
            // The room screen must finish once the kick arrives.
            assertTrue(phone.until(() -> !(phone.current() instanceof LiveShowActivity2), 10000));
        } finally {
            synchronized (srv.store) {
                free.admins.remove(admin.flowUserId);
                // Both the admin right and the kick are undone, so later tests can enter room 2003
                // again.
                free.kicked.remove(Phone.account(srv).flowUserId);
            }
        }
    }
}
