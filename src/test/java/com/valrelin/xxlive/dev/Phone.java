package com.valrelin.xxlive.dev;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a phone would do it under Robolectric: the Application comes from the manifest,
 * then the LAUNCHER activity; every activity that the app starts is created and shown in turn, and a
 * person (or a test) clicks, types, goes back and waits. Used by AppLauncher and by the tests.
 */
public class Phone {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The toasts that screen() has shown, and the latest intent that left the app since (a browser's, the installer's). */
    private int toastsSeen;
    private Intent left;

    /** Starts the app from its LAUNCHER activity. */
    public Phone launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        return open(main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    public Phone open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs what the app posted, follows started activities and drops finished ones. */
    public void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current() != null) next = shadowOf(current()).getNextStartedActivity();
            if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                camera(next);
                continue;
            }
            if (next != null && next.getComponent() == null) left = next;
            if (next != null && next.getComponent() != null) {
                if (current() != null) stack.peek().pause().stop();
                open(next);
                continue;
            }
            if (current() != null && current().isFinishing() && stack.size() > 1) {
                Activity done = stack.pop().pause().stop().destroy().get();
                try {
                    // the screen below gets the result, if it asked for one
                    shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // it was started without asking for a result
                }
                stack.peek().restart().start().resume();
                continue;
            }
            return;
        }
    }

    /** The phone's camera app: it takes a plain photo into the file that the app asked for and hands RESULT_OK back. */
    private void camera(Intent capture) throws Exception {
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (ContentProviderClient provider = RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient(photo);
             OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(provider.openFile(photo, "w"))) {
            photo(out);
        }
        shadowOf(current()).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** A plain photo as a phone's camera takes it, 1440 x 2560, one colour. */
    public static void photo(OutputStream out) throws Exception {
        BufferedImage photo = new BufferedImage(1440, 2560, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = photo.createGraphics();
        g.setColor(new java.awt.Color(0x3F, 0x7F, 0xBF));
        g.fillRect(0, 0, photo.getWidth(), photo.getHeight());
        ImageIO.write(photo, "png", out);
    }

    /** Puts a plain photo (photo()) under this name into the phone's Pictures folder, as its gallery holds one. */
    public static void galleryPhoto(String name) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            photo(out);
        }
    }

    /** Lets the app's threads and timers run for ms milliseconds, as time passes on a phone. */
    public Phone waitMs(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            Thread.sleep(Math.min(50, ms));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            settle();
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /** Waits (as time passes on a phone) until the condition holds, at most ms milliseconds; returns whether it does. */
    public boolean until(java.util.function.BooleanSupplier condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) waitMs(100);
        return condition.getAsBoolean();
    }

    /** Starts the app and waits, past its splash screen, for the main screen. */
    public Phone launchToMain() throws Exception {
        launch();
        until(() -> current() instanceof com.valrelin.xxlive.MainActivity, 10000);
        return this;
    }

    /** Starts the app, waits for the main screen and logs in as a visitor there, as a person would. */
    public Phone launchAsVisitor() throws Exception {
        launchToMain();
        click("gameCenterRB").click("freeLoginTV");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> com.valrelin.xxlive.utils.CommonUtil.isUserLogin() && current() instanceof com.valrelin.xxlive.MainActivity, 10000);
        return this;
    }

    /** The app's prefs helper, a process-wide singleton as on a phone. */
    public static com.valrelin.xxlive.utils.SharedPrefUtil prefs() {
        return com.valrelin.xxlive.utils.SharedPrefUtil.Companion.with(RuntimeEnvironment.getApplication());
    }

    /** The app's stored value under this key. */
    public static String pref(String key) {
        return prefs().getStringEntity(key);
    }

    /** Starts the stand-in server and logs the app out with its own logout: the app starts anew. */
    public static backend.StandInServer freshStart() {
        backend.StandInServer srv = backend.StandInServer.start();
        prefs().clearUserCache();
        return srv;
    }

    /** The stand-in's account of the session that the app holds. */
    public static backend.Store.Account account(backend.StandInServer srv) {
        synchronized (srv.store) {
            return srv.store.byToken(pref(com.valrelin.xxlive.tools.Constants.Companion.getUSER_TOKEN()));
        }
    }

    /** The text of the view with this id name. */
    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    /** The text of the latest toast. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : viewText(toast);
    }

    /** Whether any toast so far showed this text. */
    public static boolean toastShown(String text) {
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && text.equals(viewText(t))) return true;
        }
        return org.robolectric.shadows.ShadowToast.showedToast(text);
    }

    /** The text of a toast with its own view, as blankj's toasts carry. */
    private static String viewText(android.widget.Toast toast) {
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The text on the clipboard. */
    public static String clip() {
        return ((android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The id with this name: the app's, else the framework's. */
    public static int id(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        return id != 0 ? id : RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
    }

    /** The dialog on top: the latest of those still showing over the screen on top (another screen's stays under it). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            android.content.Context owner = d.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
            if (d.isShowing() && d.getWindow() != null && (!(owner instanceof Activity) || owner == current())) return d;
        }
        return null;
    }

    /** The view with this id name on the top dialog or activity. */
    public View find(String idName) {
        int id = id(idName);
        Dialog d = dialog();
        View v = d != null ? d.getWindow().getDecorView().findViewById(id) : null;
        if (v == null) v = current().getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view #" + idName + " on " + current());
        return v;
    }

    public Phone click(String idName) throws Exception {
        find(idName).performClick();
        settle();
        return this;
    }

    public Phone type(String idName, String text) throws Exception {
        View v = find(idName);
        // a code entry (boxes over a text field, the recharge's check) takes the typing in its text field, its last child
        if (!(v instanceof TextView)) v = ((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1);
        ((TextView) v).setText(text);
        settle();
        return this;
    }

    /** Clicks the row at this position of the list (a RecyclerView or an AdapterView) with that id, or of the list on a ViewPager's shown page. */
    public Phone row(String idName, int position) throws Exception {
        View list = find(idName), pager = list;
        if (list instanceof ViewPager) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            for (int i = 0; i < ((ViewGroup) pager).getChildCount(); i++) {
                View page = ((ViewGroup) pager).getChildAt(i);
                if (page.getLeft() - pager.getPaddingLeft() == pager.getScrollX()) list = page;
            }
        }
        if (list instanceof RecyclerView) {
            (list == pager ? holder(idName, position) : holder((RecyclerView) list, position)).itemView.performClick();
        } else {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
            android.widget.AdapterView<?> a = (android.widget.AdapterView<?>) list;
            a.performItemClick(a.getChildAt(position - a.getFirstVisiblePosition()), position, a.getItemIdAtPosition(position));
        }
        settle();
        return this;
    }

    /** The row at this position of the RecyclerView with that id, once its adapter holds it. */
    public RecyclerView.ViewHolder holder(String idName, int position) throws Exception {
        until(() -> {
            try {
                RecyclerView.Adapter<?> a = ((RecyclerView) find(idName)).getAdapter();
                return a != null && a.getItemCount() > position;
            } catch (IllegalArgumentException notShownYet) {
                return false;
            }
        }, 10000);
        return holder((RecyclerView) find(idName), position);
    }

    /** The row at this position of the list, laid out on a 1080 x 1920 screen and scrolled to. */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Presses the keyboard's action key (search, send, done: the view's imeOptions) on that view. */
    public Phone enter(String idName) throws Exception {
        TextView v = (TextView) find(idName);
        v.onEditorAction(v.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle();
        return this;
    }

    /** Presses back: a showing dialog takes it first (a cancelable one closes), else the activity. */
    public Phone back() throws Exception {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else current().onBackPressed();
        settle();
        return this;
    }

    /** Prints the screen: the top activity's (and a showing dialog's) views with ids and texts. */
    public String screen() {
        StringBuilder sb = new StringBuilder("== " + current().getClass().getName() + "\n");
        dump(current().getWindow().getDecorView(), "", sb);
        Dialog d = dialog();
        if (d != null) {
            sb.append("== dialog ").append(d.getClass().getName()).append('\n');
            dump(d.getWindow().getDecorView(), "", sb);
        }
        // what the phone shows over the app since the last screen: a toast, another app opened by an intent
        if (shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() > toastsSeen) sb.append("== toast \"").append(toast()).append("\"\n");
        toastsSeen = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        if (left != null) sb.append("== opens ").append(left.getAction()).append(' ').append(left.getDataString())
                .append(left.getType() != null ? " " + left.getType() : "").append('\n');
        left = null;
        return sb.toString();
    }

    public void savePng(String file) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        sb.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", sb);
        }
    }
}
