/*
 * Drives the app under Robolectric after a visitor launch. One test clicks the five main tabs and
 * checks that each shows its fragment. The others open every manifest activity and a fixed set of
 * fragments and dialogs, checking for a named view where one is given. Failures are collected into
 * a list compared with an empty one, so one run reports every broken screen. The open method is
 * the single path that builds each kind of screen.
 */
package com.valrelin.xxlive;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.valrelin.xxlive.account.activity.*;
import com.valrelin.xxlive.dev.Phone;
import com.valrelin.xxlive.dialog.*;
import com.valrelin.xxlive.game.activity.*;
import com.valrelin.xxlive.game.dialog.GameFast3BottomDialog;
import com.valrelin.xxlive.index.activity.*;
import com.valrelin.xxlive.login.activity.*;
import com.valrelin.xxlive.recharge.RechargeFragment1;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.account.bean.UserInfoBean;
import com.valrelin.xxlive.game.bean.GamePlayGuessListBean;
import com.valrelin.xxlive.live.LiveShowActivity2;
import com.valrelin.xxlive.index.presenter.LiveShowPresenter;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.StandInServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue #5: the launcher reaches the five tabs; every screen, reached or not, opens with its views. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Phone phone = new Phone();
    /**
     * Only the fragments-and-dialogs test sets this. open reads it only for fragments, so the
     * manifest test, which passes only activity classes, never needs it.
     */
    private AppCompatActivity host;

    @Before
    public void start() throws Exception {
        Phone.freshStart();
        phone.launchAsVisitor();
    }

    @Test
    public void launcherReachesMainScreenAndEachTabShowsItsFragment() throws Exception {
        // The cast fails at once if the visitor launch does not end on MainActivity.
        MainActivity main = (MainActivity) phone.current();
        // tabs "0".."4" of the tab host (Robolectric's TabHost keeps its specs to itself)
        String[] buttons = {"indexRB", "gameCenterRB", "rechargeTV", "shareRB", "accountRB"};
        Class<?>[] tabs = {IndexFragment.class, GameCenterFragment.class, RechargeFragment1.class, ShareFragment.class, AccountFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            phone.click(buttons[i]);
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("" + i);
            // An absent fragment gives null, for which isInstance is false, so the && stops before
            // getView. The failure then carries the button id instead of a NullPointerException.
            assertTrue(buttons[i], tabs[i].isInstance(f) && f.getView().isShown());
        }
    }

    /** The live room loads both games' plays before it opens a game screen; so does this. */
    private void loadGamePlays() throws Exception {
        new LiveShowPresenter(RuntimeEnvironment.getApplication()).onMoreGamePlay();
        // The check waits until both the fast-game and niuniu lists are non-empty, within a limit
        // of 5000, so plays for one game alone keep it waiting.
        phone.until(() -> !GameConstants.Companion.getFastGameList().isEmpty() && !GameConstants.Companion.getNiuniuGameList().isEmpty(), 5000);
    }

    /** The activities that nothing leads to, each with a view of its own. */
    private static final Object[][] UNREACHED_ACTIVITIES = {
            {LoginConciseActivity.class, "phoneCodeET"}, {RegisterActivity.class, "codeImgIV"},
            {ResetPasswordActivity.class, "codeImgIV"}, {ExtensionActivity.class, "logTV"},
            {ExtensionLogActivity.class, "recyclerView"}, {LiveGetActivity.class, "getBankTV"},
            {LiveGetLogActivity.class, "recyclerView"}, {LiveGetOldActivity.class, "recyclerView"},
            {LiveGetRedActivity.class, "getHintTV"}, {MessageListActivity.class, "friendTV"},
            {FriendListActivity.class, "recyclerView"}, {ChatActivity.class, "recyclerView"},
            {OldLiveActivity.class, "recyclerView"}, {LiveRoomActivity.class, "liveSexIV"},
            {LiveStartEditIdActivity.class, "cancelTV"}, {LiveStartEditTagActivity.class, "cancelTV"},
            {LiveStartSettingInfoActivity.class, "signTV"}, {TodayRankingActivity.class, "oneHeadIV"},
            {PayRoomActivity.class, "openTV"}, {GameDetailActivity.class, "gamePayLogRB"},
            {GameDetailExplainActivity.class, "showViewLL"}, {GameDetailInfoActivity.class, "myWebView"},
            {GameDetailPayActivity.class, "recyclerView"}, {SelectGamePriceActivity.class, "sureTV"},
            {RoomLiveDetailActivity.class, "tabhost"}, {VideoRoomLoadingActivity.class, "joinIV"},
            {VideoRoomActivity.class, "closeIV"}, {AVLiveDetailActivity.class, "tabhost"},
    };

    /** The fragments and dialogs that nothing leads to; their activities open with the manifest's. */
    @Test
    public void fragmentsAndDialogsNothingLeadsToOpenWithTheirViews() throws Exception {
        loadGamePlays();
        // A bare AppCompatActivity taken through setup, so that its fragment manager accepts
        // commits and it can serve as the context for the dialog builders below.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each entry pairs a screen with a view id it must contain, or null to check only that it
        // opens. A Runnable entry only constructs a dialog; open then reads the latest shown
        // dialog, so the entry relies on construction showing it.
        Object[][] screens = {
                {IndexFragment1.class, "searchTV"}, {AVFragment.class, "viewpageLL"}, {RoomFragment.class, "recyclerView"},
                {MoneyRankingFragment.class, null}, {RankingListFragment.class, "radioGroup"},
                {GameFast3BottomDialog.class, "gamePriceTV"},
                {(Runnable) () -> new FreeHintDialog(new FreeHintDialog.FreeHintDialogBuilder(host, null)), "phoneLoginTV"},
                {(Runnable) () -> new IndexHintDialog(new IndexHintDialog.IndexHintDialogBuilder(host, "<p>x</p>")), "myWebView"},
                {(Runnable) () -> new SettingRoomCodeDialog(new SettingRoomCodeDialog.SettingRoomCodeDialogBuilder(host)), "sureTV"},
                {(Runnable) () -> new SettingRoomRootDialog(new SettingRoomRootDialog.SettingRoomRootDialogBuilder(host)), "sureTV"},
                {(Runnable) () -> new SettingRoomTypeDialog(new SettingRoomTypeDialog.SettingRoomTypeDialogBuilder(host, null)), "timeTV"},
        };
        List<String> failed = new ArrayList<>();
        for (Object[] s : screens) {
            try {
                View root = open(s[0]);
                // With a null id, root stays the whole screen. For example, MoneyRankingFragment
                // fails only when its view is null, reported as no #null.
                if (s[1] != null) root = root.findViewById(Phone.id((String) s[1]));
                if (root == null) failed.add(s[0] + ": no #" + s[1]);
            } catch (Throwable t) {
                t.printStackTrace();
                failed.add(s[0] + ": " + t);
            }
        }
        assertEquals(new ArrayList<>(), failed);
    }

    @Test
    public void everyActivityInTheManifestOpensAndThoseNothingLeadsToWithTheirViews() throws Exception {
        loadGamePlays();
        // Maps class name to view id for the activities in UNREACHED_ACTIVITIES; any other
        // activity is only opened.
        Map<String, String> views = new HashMap<>();
        for (Object[] s : UNREACHED_ACTIVITIES) views.put(((Class<?>) s[0]).getName(), (String) s[1]);
        List<String> failed = new ArrayList<>();
        for (ActivityInfo a : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            try {
                View root = open(Class.forName(a.name));
                // Using remove rather than get marks each listed activity as seen, so entries left
                // at the end were never yielded by the manifest. If open throws, the remove is
                // skipped, and that activity also fails the final map check.
                String id = views.remove(a.name);
                if (id != null && root.findViewById(Phone.id(id)) == null) failed.add(a.name + ": no #" + id);
            } catch (Throwable t) {
                t.printStackTrace();
                failed.add(a.name + ": " + t);
            }
        }
        assertEquals(new ArrayList<>(), failed);
        assertEquals("activities missing from the manifest", new HashMap<>(), views);
    }

    /** Opens an activity (with the extras its callers give), a fragment or dialog fragment in a host, or a dialog; returns its views. */
    @SuppressWarnings("unchecked")
    private View open(Object screen) throws Exception {
        if (screen instanceof Runnable) {
            ((Runnable) screen).run();
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog's views are in its window, so the decor view is returned.
            return ShadowDialog.getLatestDialog().getWindow().getDecorView();
        }
        Class<?> c = (Class<?>) screen;
        if (Fragment.class.isAssignableFrom(c)) {
            // newInstance needs a public no-argument constructor, and no arguments are ever set on
            // the fragment.
            Fragment f = (Fragment) c.newInstance();
            // A DialogFragment is shown under tag d. Any other fragment is added over the host's
            // content view with commitNow, which runs at once.
            if (f instanceof DialogFragment) ((DialogFragment) f).show(host.getSupportFragmentManager(), "d");
            else host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            // show only schedules its transaction, so this runs it now; otherwise getDialog would
            // still be null on the return line.
            host.getSupportFragmentManager().executePendingTransactions();
            shadowOf(Looper.getMainLooper()).idle();
            return f instanceof DialogFragment ? ((DialogFragment) f).getDialog().getWindow().getDecorView() : f.getView();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
        String p = Constants.Companion.getAPP_PROJECT();
        // The first room in the backend store supplies the room id and anchor id. It is fetched
        // for every activity, and an empty store makes next() throw, which fails that screen.
        Store.Room room = StandInServer.start().store.rooms.values().iterator().next();
        LiveListBean live = new LiveListBean();
        live.setId(room.id);
        // Only the listed classes get extras: the package screens an empty UserInfoBean,
        // GamePayActivity an empty play list, the room screens a one-room list plus type true, and
        // the ranking and detail screens the anchor id.
        if (c == PackageActivity.class || c == PackageGetActivity.class) intent.putExtra(p, new UserInfoBean());
        else if (c == GamePayActivity.class) intent.putExtra(p, new ArrayList<GamePlayGuessListBean>());
        else if (c == PayRoomActivity.class || c == LiveShowActivity2.class) intent.putExtra(p, new ArrayList<>(java.util.Arrays.asList(live))).putExtra("type", true);
        else if (c == LiveSexDetailActivity.class || c == TodayRankingActivity.class || c == TodaySexRoomRankingActivity.class) intent.putExtra(p, room.anchorId);
        // setup takes the activity through create, start, resume and visible, so its views are in
        // the window when the decor view is returned.
        Activity a = Robolectric.buildActivity((Class<Activity>) c, intent).setup().get();
        // Draining the main looper runs work posted during start-up before the caller looks for
        // its view.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getWindow().getDecorView();
    }
}
