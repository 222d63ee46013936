package com.valrelin.xxlive.index;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelin.xxlive.MainActivity;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.activity.RankingListActivity;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.dev.Phone;
import com.valrelin.xxlive.index.activity.AddressLiveFragment1;
import com.valrelin.xxlive.index.activity.HotLiveFragment1;
import com.valrelin.xxlive.index.activity.IndexFragment;
import com.valrelin.xxlive.index.activity.LikeLiveFragment1;
import com.valrelin.xxlive.index.activity.LiveSexDetailActivity;
import com.valrelin.xxlive.index.activity.NewLiveFragment1;
import com.valrelin.xxlive.index.activity.PayLiveFragment1;
import com.valrelin.xxlive.index.activity.SearchLiveActivity;
import com.valrelin.xxlive.index.activity.SexLiveFragment1;
import com.valrelin.xxlive.live.LiveShowActivity2;
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.function.Predicate;

import backend.StandInServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home lists, search, rankings, the anchor profile and follow. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Drives the app; `current()` decides which screen `find` and `click` search.
     */
    private final Phone phone = new Phone();
    private StandInServer srv;

    @Before
    public void start() {
        // A fresh server per test; the store changes below only touch that server's data.
        srv = Phone.freshStart();
        synchronized (srv.store) {
            // the rooms used here are live (2007 is timed, 2011 is the config's flow_game_url), the visitor follows nobody
            for (String id : new String[]{"2001", "2002", "2007", "2011"}) srv.store.rooms.get(id).live = true;
            // Clears the follows of every visitor account, so the follow tab and each follow
            // button start from "not followed".
            for (Store.Account a : srv.store.accounts.values()) if (a.visitor) a.follows.clear();
        }
    }

    @Test
    public void homePagesLoadTheirListsWithoutTheFilteredRooms() throws Exception {
        phone.launchAsVisitor();
        synchronized (srv.store) {
            // Added after launch but before the follow tab is opened, so that tab's request
            // returns this anchor's room.
            Phone.account(srv).follows.add("1001"); // the anchor of room 2001
        }
        // the hot page, where home opens: live/studio/list less room 2011 (config) and the timed room 2007
        assertTrue(phone.until(() -> shown(HotLiveFragment1.class).equals(expected(r -> true)), 10000));
        assertFalse(shown(HotLiveFragment1.class).contains("2011"));
        assertFalse(shown(HotLiveFragment1.class).contains("2007"));
        // the banner (common/banner/list) heads the list and opens its target
        RecyclerView hot = list(HotLiveFragment1.class);
        // The banner is a header of the quick adapter; its holder at position 0 has to exist
        // before it can be clicked.
        assertTrue(phone.until(() -> hot.findViewHolderForAdapterPosition(0) != null
                && ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getHeaderLayoutCount() == 1, 5000));
        RecyclerView banner = hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler);
        banner.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The banner's target is an `ACTION_VIEW` intent for the server's web page, not an in-app
        // screen.
        Intent target = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals(StandInServer.BASE_URL + "web/activity?id=1", target.getDataString());
        // a row opens the room with the list
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent room = shadowOf(app()).getNextStartedActivity();
        assertEquals(LiveShowActivity2.class.getName(), room.getComponent().getClassName());
        // The room opened from the hot list receives list type 200.
        assertEquals(200, room.getIntExtra("listType", 0));
        // the other pages: follow (live/online/follow), looks (women), paid, nearby, new
        phone.click("likeRB");
        // Each tab narrows the same live set: followed anchor, sex "0", a non-"0" `ptid`, or none
        // for nearby and new.
        assertTrue(phone.until(() -> shown(LikeLiveFragment1.class).equals(expected(r -> "1001".equals(r.anchorId))), 10000));
        phone.click("sexRB");
        assertTrue(phone.until(() -> shown(SexLiveFragment1.class).equals(expected(r -> "0".equals(r.sex))), 10000));
        phone.click("payRB");
        assertTrue(phone.until(() -> shown(PayLiveFragment1.class).equals(expected(r -> !"0".equals(r.ptid))), 10000));
        phone.click("addressRB");
        assertTrue(phone.until(() -> shown(AddressLiveFragment1.class).equals(expected(r -> true)), 10000));
        phone.click("newRB");
        assertTrue(phone.until(() -> shown(NewLiveFragment1.class).equals(expected(r -> true)), 10000));
    }

    @Test
    public void homeListLoadsMorePullsToRefreshAndRefreshesEvery40s() throws Exception {
        // Fifty rooms, with online counts from 100000 + 0 to 100000 + 49, are kept here so that
        // the `finally` block can remove exactly these.
        List<Store.Room> extra = new ArrayList<>();
        synchronized (srv.store) {
            for (int i = 0; i < 50; i++) { // the 50 most watched rooms fill the first page
                Store.Room r = new Store.Room();
                r.id = String.valueOf(9100 + i);
                r.anchorId = String.valueOf(9500 + i);
                r.nickname = "主播" + i;
                r.sex = "0";
                r.city = r.province = r.sign = "";
                r.live = true;
                r.baseOnline = 100000 + i;
                srv.store.rooms.put(r.id, r);
                extra.add(r);
            }
        }
        try {
            phone.launchAsVisitor();
            // Exactly 50 rows once refreshing ends means only the first page has loaded.
            assertTrue(phone.until(() -> !refreshing(HotLiveFragment1.class) && rows(HotLiveFragment1.class).size() == 50, 10000));
            // scrolling to the end asks for page 2
            RecyclerView hot = list(HotLiveFragment1.class);
            hot.scrollToPosition(hot.getAdapter().getItemCount() - 1);
            assertTrue(phone.until(() -> shown(HotLiveFragment1.class).equals(expected(r -> true)), 10000));
            // `shown` is a set, so a row size equal to the expected set's size means no room
            // appears twice after page 2 is appended.
            assertEquals(expected(r -> true).size(), rows(HotLiveFragment1.class).size());

            // pull to refresh: the rooms that ended go, one that went live comes
            synchronized (srv.store) {
                for (Store.Room r : extra) srv.store.rooms.remove(r.id);
                srv.store.rooms.get("2009").live = true;
            }
            hot.scrollToPosition(0);
            // Gives the scroll to the top time to settle before the gesture starts.
            phone.waitMs(300);
            pull(page(HotLiveFragment1.class).getView().findViewById(R.id.easylayout));
            assertTrue(phone.until(() -> shown(HotLiveFragment1.class).equals(expected(r -> true)), 10000));
            assertTrue(shown(HotLiveFragment1.class).contains("2009"));

            // the 40 s timer refreshes the page on show
            synchronized (srv.store) {
                srv.store.rooms.get("2009").live = false;
            }
            Field task = IndexFragment.class.getDeclaredField("timerTask");
            task.setAccessible(true);
            ((TimerTask) task.get(page(IndexFragment.class))).run(); // what its Timer runs every 40 s
            assertTrue(phone.until(() -> !shown(HotLiveFragment1.class).contains("2009"), 10000));
            assertEquals(expected(r -> true), shown(HotLiveFragment1.class));
        } finally {
            // Restores the store even when an assert fails, so the extra rooms and room 2009's
            // live flag don't leak into other use of this server.
            synchronized (srv.store) {
                for (Store.Room r : extra) srv.store.rooms.remove(r.id);
                srv.store.rooms.get("2009").live = false;
            }
        }
    }

    @Test
    public void guestSeesTheFreeHotListAndIsHeldOnTheHotPage() throws Exception {
        // Launches as a guest, without the visitor login the other tests do.
        phone.launchToMain();
        // common/studio/list, the same rooms dropped
        assertTrue(phone.until(() -> shown(HotLiveFragment1.class).equals(expected(r -> true)), 10000));
        // a tab tap asks for a login and keeps the hot page
        phone.click("likeRB");
        assertTrue(phone.current() instanceof FreeHintActivity);
        phone.back();
        // Index 2 is the hot page, where home opens, so the pager has to be pulled back there
        // after the login hint.
        assertEquals(2, ((ViewPager) phone.find("viewPage")).getCurrentItem());
        assertTrue(((RadioButton) phone.find("hotRB")).isChecked());
        // so does a swipe to another page
        ((ViewPager) phone.find("viewPage")).setCurrentItem(4);
        phone.settle();
        assertTrue(phone.current() instanceof FreeHintActivity);
        phone.back();
        assertEquals(2, ((ViewPager) phone.find("viewPage")).getCurrentItem());
    }

    @Test
    public void searchFollowsAnAnchorAndOpensTheProfileThatFollowsToo() throws Exception {
        // Follow state is checked in three places each time: the toast, the server's follow set
        // through `follows`, and the app's local list through `AppUtils.onLikeLike`.
        phone.launchAsVisitor().click("searchTV");
        assertTrue(phone.current() instanceof SearchLiveActivity);
        search("月亮");
        RecyclerView rv = (RecyclerView) phone.find("recyclerView");
        // Waits for one result and for its row to be laid out, because the row's views are read
        // directly.
        assertTrue(phone.until(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null, 10000));
        assertEquals("月亮姐姐", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTV)).getText().toString());
        // follow and unfollow: the server's answer shows, its follow state and the local like list agree
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeIV).performClick();
        assertTrue(phone.until(() -> "关注成功".equals(Phone.toast()), 10000));
        assertTrue(follows("1002"));
        assertTrue(AppUtils.onLikeLike(app(), "1002"));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeIV).performClick();
        assertTrue(phone.until(() -> "已取消关注".equals(Phone.toast()), 10000));
        assertFalse(follows("1002"));
        assertFalse(AppUtils.onLikeLike(app(), "1002"));
        // the row opens the anchor's profile (live/user/profile)
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.settle();
        assertTrue(phone.current() instanceof LiveSexDetailActivity);
        assertTrue(phone.until(() -> "月亮姐姐".equals(phone.text("userNameTV")), 10000));
        assertEquals("关注", phone.text("likeTV"));
        // The join button is visible only because room 2002 was set live in setup.
        assertEquals(View.VISIBLE, phone.find("joinRoomTV").getVisibility()); // room 2002 is live
        phone.click("likeLL");
        assertTrue(phone.until(() -> "已关注".equals(phone.text("likeTV")), 10000));
        assertEquals("关注成功", Phone.toast());
        assertTrue(follows("1002"));
        assertTrue(AppUtils.onLikeLike(app(), "1002"));
        phone.click("likeLL");
        assertTrue(phone.until(() -> "关注".equals(phone.text("likeTV")), 10000));
        assertFalse(follows("1002"));
        // join opens the anchor's room
        phone.find("joinRoomTV").performClick();
        Intent join = shadowOf(app()).getNextStartedActivity();
        assertEquals(LiveShowActivity2.class.getName(), join.getComponent().getClassName());
        // The room intent carries a list of rooms under the `APP_PROJECT` key; its first entry is
        // room 2002.
        assertEquals("2002", ((LiveListBean) ((List<?>) join.getSerializableExtra(Constants.Companion.getAPP_PROJECT())).get(0)).getId());
    }

    @Test
    public void roomFollowsTheAnchorAndItsCardUnfollowsAndOpensTheProfile() throws Exception {
        phone.launchAsVisitor();
        assertTrue(phone.until(() -> shown(HotLiveFragment1.class).contains("2001"), 10000));
        RecyclerView hot = list(HotLiveFragment1.class);
        // Adds 1 for the banner header at position 0, so the position matches the adapter's.
        int at = 1 + shownInOrder().indexOf("2001"); // below the banner
        hot.scrollToPosition(at);
        // The row is scrolled into view and laid out before it is clicked.
        assertTrue(phone.until(() -> hot.findViewHolderForAdapterPosition(at) != null, 5000));
        hot.findViewHolderForAdapterPosition(at).itemView.performClick();
        phone.settle();
        assertTrue(phone.current() instanceof LiveShowActivity2);
        assertTrue(phone.until(() -> "小糖果".equals(phone.text("liveSexNameTV")), 10000));
        // the room's like button
        phone.click("likeIV");
        assertTrue(phone.until(() -> "关注成功".equals(Phone.toast()), 10000));
        assertTrue(follows("1001"));
        assertTrue(AppUtils.onLikeLike(app(), "1001"));
        // the anchor's card knows it, and unfollows
        phone.click("liveSexIV");
        assertEquals("小糖果", phone.text("nameTV"));
        // The card has to reflect the follow made through the room's button a moment before.
        assertEquals("已关注", phone.text("likeSexTV"));
        phone.click("likeSexTV");
        assertTrue(phone.until(() -> "已取消关注".equals(Phone.toast()), 10000));
        assertFalse(follows("1001"));
        assertFalse(AppUtils.onLikeLike(app(), "1001"));
        // After the unfollow, the room's like button is visible again.
        assertEquals(View.VISIBLE, phone.find("likeIV").getVisibility());
        // the card opens the anchor's profile
        phone.click("liveSexIV").click("indexTV");
        assertTrue(phone.current() instanceof LiveSexDetailActivity);
        assertTrue(phone.until(() -> "小糖果".equals(phone.text("userNameTV")), 10000));
    }

    @Test
    public void anEmptySearchIsIgnored() throws Exception {
        phone.launchAsVisitor().click("searchTV");
        search("月亮");
        RecyclerView rv = (RecyclerView) phone.find("recyclerView");
        // The first search fills one row, so there are prior results that the empty search must
        // leave in place.
        assertTrue(phone.until(() -> rv.getAdapter().getItemCount() == 1, 10000));
        // no request: the last results stay
        search("");
        // With nothing to wait for, a fixed wait gives a request a chance to land before the count
        // is checked.
        phone.waitMs(500);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void aProfileWithoutAnIdSaysTheDataIsWrong() throws Exception {
        phone.launchAsVisitor();
        // The intent carries no anchor id, so the profile shows its error toast and closes back to
        // `MainActivity`.
        phone.open(new Intent(phone.current(), LiveSexDetailActivity.class));
        assertEquals("用户数据有误", Phone.toast());
        assertTrue(phone.current() instanceof MainActivity);
    }

    @Test
    public void rankingsLoadEachPeriodFollowAndOpenTheProfile() throws Exception {
        phone.launchAsVisitor().click("rankingIV");
        assertTrue(phone.current() instanceof RankingListActivity);
        // anchors (100-400): the stand-in's seed gifts, given today, make 小糖果 the top anchor
        assertTrue(phone.until(() -> "小糖果".equals(phone.text("oneNameTV")), 10000));
        phone.click("yestdayRB");
        // The seed gifts all fall on today, so yesterday and last week have no first place and its
        // slot is hidden; this week includes today.
        assertTrue(phone.until(() -> phone.find("oneRL").getVisibility() == View.INVISIBLE, 10000));
        phone.click("weekRB");
        assertTrue(phone.until(() -> phone.find("oneRL").getVisibility() == View.VISIBLE, 10000));
        assertEquals("小糖果", phone.text("oneNameTV"));
        phone.click("lastWeekRB");
        assertTrue(phone.until(() -> phone.find("oneRL").getVisibility() == View.INVISIBLE, 10000));
        phone.click("todayRB");
        assertTrue(phone.until(() -> phone.find("oneRL").getVisibility() == View.VISIBLE, 10000));
        // follow and unfollow the top anchor
        phone.click("oneLikeLL");
        assertTrue(phone.until(() -> "已关注".equals(phone.text("oneLikeTV")), 10000));
        assertEquals("关注成功", Phone.toast());
        assertTrue(follows("1001"));
        phone.click("oneLikeLL");
        assertTrue(phone.until(() -> "关注".equals(phone.text("oneLikeTV")), 10000));
        assertFalse(follows("1001"));
        assertFalse(AppUtils.onLikeLike(app(), "1001"));
        // the podium opens the profile
        phone.click("oneHeadIV");
        assertTrue(phone.current() instanceof LiveSexDetailActivity);
        assertTrue(phone.until(() -> "小糖果".equals(phone.text("userNameTV")), 10000));
        phone.back();
        // spenders (500-800)
        phone.click("moneyRB");
        // The spender board has its own top entry, "大哥", and the same period rules apply to it.
        assertTrue(phone.until(() -> "大哥".equals(phone.text("oneNameTV")), 10000));
        phone.click("yestdayRB");
        assertTrue(phone.until(() -> phone.find("oneRL").getVisibility() == View.INVISIBLE, 10000));
        phone.click("weekRB");
        assertTrue(phone.until(() -> phone.find("oneRL").getVisibility() == View.VISIBLE, 10000));
        phone.click("oneHeadIV");
        assertTrue(phone.current() instanceof LiveSexDetailActivity);
        assertTrue(phone.until(() -> "大哥".equals(phone.text("userNameTV")), 10000));
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Read under the store's lock, so the follow set reflects the server's last answer.
     */
    private boolean follows(String anchorId) {
        synchronized (srv.store) {
            return Phone.account(srv).follows.contains(anchorId);
        }
    }

    /** The live rooms of a page as the app must show them: the config's flow_game_url rooms and timed rooms dropped. */
    private Set<String> expected(Predicate<Store.Room> tab) {
        // The config's `flow_game_url` is a comma-separated list of room ids; rooms with `ptid`
        // "4" are dropped as well. The `TreeSet` makes the comparison with `shown` ignore order.
        List<String> filtered = Arrays.asList(Constants.Companion.getConfigBean().getFlow_game_url().split(","));
        Set<String> ids = new TreeSet<>();
        synchronized (srv.store) {
            for (Store.Room r : srv.store.rooms.values()) {
                if (r.live && !"4".equals(r.ptid) && !filtered.contains(r.id) && tab.test(r)) ids.add(r.id);
            }
        }
        return ids;
    }

    /**
     * Searches the top-level fragments first, then `IndexFragment`'s child pages, where the home
     * tabs live. Returns null if neither holds a fragment of the class.
     */
    private Fragment page(Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) phone.current()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
            if (f instanceof IndexFragment) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) if (cls.isInstance(p)) return p;
            }
        }
        return null;
    }

    private RecyclerView list(Class<? extends Fragment> cls) {
        Fragment p = page(cls);
        // Null while the page or its view doesn't exist yet, for example before the tab has been
        // opened.
        return p == null || p.getView() == null ? null : p.getView().findViewById(R.id.recyclerView);
    }

    private List<LiveListBean> rows(Class<? extends Fragment> cls) {
        List<LiveListBean> rows = new ArrayList<>();
        RecyclerView rv = list(cls);
        // The adapter's data list, not its laid-out holders, so rows that are scrolled off screen
        // count too.
        if (rv != null) for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) rows.add((LiveListBean) o);
        return rows;
    }

    /**
     * Keeps adapter order, unlike `shown`, so the index of a room can be turned into a list
     * position.
     */
    private List<String> shownInOrder() {
        List<String> ids = new ArrayList<>();
        for (LiveListBean b : rows(HotLiveFragment1.class)) ids.add(b.getId());
        return ids;
    }

    private Set<String> shown(Class<? extends Fragment> cls) {
        Set<String> ids = new TreeSet<>();
        for (LiveListBean b : rows(cls)) ids.add(b.getId());
        return ids;
    }

    private boolean refreshing(Class<? extends Fragment> cls) {
        return ((EasyRefreshLayout) page(cls).getView().findViewById(R.id.easylayout)).isRefreshing();
    }

    private void search(String query) throws Exception {
        EditText et = (EditText) phone.find("searchET");
        // Sets the text and then sends the keyboard's search action, as the search key would.
        et.setText(query);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle();
    }

    /** A finger pulls the list down from its top and lets go. */
    private void pull(View layout) throws Exception {
        // Every event uses the same time `t`. The finger goes down at y = 10, moves through y =
        // 100, 300, 500 and 700, and lifts at y = 700, always at x = 100.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 100; y <= 700; y += 200) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
        phone.settle();
    }
}
