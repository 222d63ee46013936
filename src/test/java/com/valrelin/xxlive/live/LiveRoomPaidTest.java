/*
 * Robolectric tests for rooms a visitor must pay or qualify for, and for a room the server turns
 * into a charged one while the visitor is inside. Each test starts a fresh server, launches as a
 * visitor and clears that account's unlocked rooms, spend and coins, then opens rooms through
 * LiveRoomTest's helpers. The pay prompt is read from the ViewPager2 page on screen, and playback
 * is judged from log lines under the "liveshow" tag. Room fields a test changes are put back in
 * finally blocks under the store lock, and leave() walks back to the main screen after each test.
 */
package com.valrelin.xxlive.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrelin.xxlive.dev.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.StandInServer;
import backend.Store;

import static com.valrelin.xxlive.live.LiveRoomTest.enter;
import static com.valrelin.xxlive.live.LiveRoomTest.openRoom;
import static com.valrelin.xxlive.live.LiveRoomTest.pager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paid rooms (password, ticket, level, timed) and the websocket charge flow. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPaidTest {
    private final Phone phone = new Phone();
    private StandInServer srv;
    /**
     * The visitor's server-side account; assertions read its coins and unlocked rooms, and tests
     * set them through coins() or under the lock.
     */
    private Store.Account me;

    @Before
    public void start() throws Exception {
        srv = Phone.freshStart();
        phone.launchAsVisitor();
        me = Phone.account(srv);
        // the visitor's account is the phone's (by device) and lives as long as the server: start it afresh
        synchronized (srv.store) {
            me.unlocked.clear();
            me.costTotal = 0;
            me.coin = 0;
        }
    }

    /** A view of the room page on screen (the pay prompt lives on the page, not in the room). */
    private View onPage(String idName) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the holder at the
        // current item is the page on screen.
        RecyclerView rv = (RecyclerView) pager(phone).getChildAt(0);
        int id = Phone.id(idName);
        return rv.findViewHolderForAdapterPosition(pager(phone).getCurrentItem()).itemView.findViewById(id);
    }

    @After
    public void leave() throws Exception {
        LiveRoomTest.backToMain(phone);
    }

    private boolean played(String roomId) {
        // A room counts as played once any log line under the liveshow tag holds its live/ path;
        // the whole test's log is searched, so an earlier play also counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("liveshow")) if (item.msg.contains("live/" + roomId)) return true;
        return false;
    }

    private void coins(long coins) {
        synchronized (srv.store) {
            me.coin = coins;
        }
    }

    @Test
    public void passwordRoomRefusesAWrongPasswordAndOpensWithItsOwn() throws Exception {
        // Kept to check the socket join after the right password.
        Store.Room room = srv.store.rooms.get("2004");
        openRoom(phone, "2004");
        assertTrue(phone.until(() -> onPage("openTV") != null && onPage("openTV").isShown(), 10000));
        assertEquals("输入密码观看", ((TextView) onPage("openTV")).getText().toString());
        onPage("openTV").performClick();
        phone.type("contentET", "1234").click("sureTV");
        // A wrong password gives the error toast and leaves no unlocked entry for the room.
        assertTrue(phone.until(() -> "房间密码错误".equals(Phone.toast()), 10000));
        assertFalse(me.unlocked.containsKey("2004"));

        phone.waitMs(1100); // the open button takes one tap a second
        onPage("openTV").performClick();
        // 8866 is the password the server's data holds for room 2004.
        phone.type("contentET", "8866").click("sureTV");
        // the decrypted stream goes to the player (refused without a licence) and the room is joined over MM
        assertTrue(phone.until(() -> srv.sockets.has(room, me), 10000));
        assertTrue(me.unlocked.containsKey("2004"));
        assertTrue(played("2004"));
    }

    @Test
    public void ticketRoomChargesTheTicketAndPlays() throws Exception {
        coins(100);
        openRoom(phone, "2005");
        assertTrue(phone.until(() -> onPage("openTV") != null && onPage("openTV").isShown(), 10000));
        assertEquals("购票入场", ((TextView) onPage("openTV")).getText().toString());
        onPage("openTV").performClick();
        assertTrue(phone.until(() -> played("2005"), 10000));
        // The ticket costs 50 coins: the 100 set by coins() go down to 50.
        assertEquals(50, me.coin);
        assertTrue(me.unlocked.containsKey("2005"));
    }

    @Test
    public void levelRoomOpensOnlyAtItsLevelAndTimedRoomsAreNotListed() throws Exception {
        openRoom(phone, "2006");
        // level 1: the prompt has nothing to pay, so no open button
        assertTrue(phone.until(() -> onPage("pay_view") != null && onPage("pay_view").isShown(), 10000));
        assertFalse(onPage("openTV").isShown());
        assertFalse(played("2006"));
        phone.back();
        synchronized (srv.store) {
            me.costTotal = 1600; // level 5
        }
        openRoom(phone, "2006");
        // With the spend raised, opening the same room now plays without a prompt.
        assertTrue(phone.until(() -> played("2006"), 10000));
        // the timed room (2007) is dropped from the lists ("计时房正在升级中")
        phone.back();
        // listed is checked on the home screen that back returns to.
        assertFalse(LiveRoomTest.listed(phone, "2007"));
    }

    @Test
    public void roomTurnedIntoTicketRoomChargesTheViewerWhoStays() throws Exception {
        coins(100);
        Store.Room room = enter(phone, srv, "2003");
        try {
            // The server switches room 2003 to type "2" at 30 coins while the visitor watches; 100
            // coins must drop to 70.
            srv.chargeRoom("2003", "2", 30);
            // changeRoomNotice shows its dialog; chargeRoomOK fetches the ticket room's stream and closes it
            assertTrue(phone.until(() -> me.coin == 70, 10000));
            // The extra second checks that the viewer is still in the room after paying, not only
            // that the coins dropped.
            phone.waitMs(1000);
            assertTrue(phone.current() instanceof LiveShowActivity2);
            assertTrue(srv.sockets.has(room, me));
        } finally {
            // ptid and price are set back to 0 so the room is free for later tests.
            synchronized (srv.store) {
                room.ptid = "0";
                room.price = 0;
            }
        }
    }

    @Test
    public void chargeRoomWithoutBalanceOrTimedSendsTheViewerOut() throws Exception {
        Store.Room room = enter(phone, srv, "2003");
        try {
            // With no coins the charge cannot be paid, so the viewer is sent out with the balance
            // toast.
            coins(0);
            srv.chargeRoom("2003", "2", 30);
            assertTrue(phone.until(() -> !(phone.current() instanceof LiveShowActivity2), 10000));
            assertEquals("余额不足，无法购买门票", Phone.toast());

            synchronized (srv.store) {
                // ptid back to 0 makes the room free again before it is re-entered.
                room.ptid = "0";
            }
            enter(phone, srv, "2003");
            // Type "4" is the timed charge; the app leaves the room and shows the timed-room
            // toast.
            srv.chargeRoom("2003", "4", 10);
            assertTrue(phone.until(() -> !(phone.current() instanceof LiveShowActivity2), 10000));
            assertEquals("计时房正在升级中...敬请期待", Phone.toast());
        } finally {
            synchronized (srv.store) {
                room.ptid = "0";
                room.price = 0;
            }
        }
    }
}
