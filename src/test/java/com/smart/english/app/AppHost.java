package com.smart.english.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.smart.english.app.activity.HomeActivity;
import com.smart.english.app.activity.SplashScreenActivity;
import com.smart.english.app.utils.SharedPrefsUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * What the device does around the app under Robolectric: the network and the API server (the
 * stand-in in stubs/), the user's answer to the permission prompt, the clock, Android's download
 * service, and starting the activity that the app asked for.
 */
public final class AppHost {

    private static ActivityController<? extends Activity> current;

    private AppHost() {
    }

    /** A new Application comes with each test, but SharedPrefsUtils keeps its first instance. */
    public static void reset() throws Exception {
        current = null;
        Field instance = SharedPrefsUtils.class.getDeclaredField("sSharedPrefsUtils");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts the stand-in API server on a free port and points the app at it. */
    public static ApiServer startServer(File dataDir) throws Exception {
        ApiServer server = new ApiServer(dataDir, 0);
        System.setProperty("api.endpoint", server.url());
        return server;
    }

    public static ApiServer startServer() throws Exception {
        return startServer(new File("stubs/data"));
    }

    public static void stopServer(ApiServer server) {
        System.clearProperty("api.endpoint");
        if (server != null) {
            server.stop();
        }
    }

    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) application()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** INTERNET is granted at install; storage as a user tapping Allow would. */
    public static void allowStorage() {
        shadowOf(application()).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Ends the finished activity, then starts the launcher activity and opens what it starts once the splash is over. */
    public static Activity startFromSplash() throws Exception {
        if (current != null && current.get().isFinishing()) {
            current.pause().stop().destroy();
        }
        current = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        return openStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        current = controller;
        return controller.get();
    }

    /** Waits for the activity the app starts next, opens it, and ends the one it finished. */
    public static Activity openStartedActivity() throws Exception {
        waitFor(() -> shadowOf(application()).peekNextStartedActivity() != null);
        Intent next = shadowOf(application()).getNextStartedActivity();
        if (current != null && current.get().isFinishing()) {
            current.pause().stop().destroy();
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, next).setup();
        idle();
        return current.get();
    }

    /**
     * Runs the main looper, moves the clock on and lets the download service work until the
     * condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            completeDownloads();
            Thread.sleep(10);
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Android's part of DownloadManager: fetches each queued request's URI, writes its
     * destination file, marks it successful (failed if the fetch fails) and sends
     * ACTION_DOWNLOAD_COMPLETE with its id.
     */
    public static void completeDownloads() throws Exception {
        ShadowDownloadManager downloads = shadowOf(
                (DownloadManager) application().getSystemService(Context.DOWNLOAD_SERVICE));
        for (long id = 0; id < downloads.getRequestCount(); id++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
            if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL
                    || request.getStatus() == DownloadManager.STATUS_FAILED) {
                continue;
            }
            File destination = new File(request.getDestination().getPath());
            destination.getParentFile().mkdirs();
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (java.io.IOException e) {
                request.setStatus(DownloadManager.STATUS_FAILED);
            }
            application().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    /** Lays the view out at the window's size, as the device's next frame would. */
    public static View layOut(View root) {
        int width = View.MeasureSpec.makeMeasureSpec(
                root.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(
                root.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY);
        root.measure(width, height);
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    /** Draws the window's frames for that long, which moves its animations (a drawer's slide) on. */
    public static void runFrames(Activity activity, int millis) {
        View decor = layOut(activity);
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int time = 0; time < millis; time += 16) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        idle();
    }

    public static View layOut(Activity activity) {
        return layOut(activity.getWindow().getDecorView());
    }

    /** Opens the drawer of HomeActivity from the toolbar's navigation button and taps the entry. */
    public static void tapMenu(HomeActivity home, String title) {
        ListView menu = (ListView) home.findViewById(R.id.nav_menu);
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        runFrames(home, 1000);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemAtPosition(i).equals(title)) {
                menu.performItemClick(null, i, i);
            }
        }
        runFrames(home, 1000);
    }

    /** A finger's tap on a RecyclerView row (the list must be laid out). */
    public static void tapRow(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A tap on the row at that position of a list (the list is laid out first). */
    public static void tapItem(AbsListView list, int position) {
        layOut(list.getRootView());
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** A tap on the chapter card at that position of the home grid. */
    public static void tapChapter(Activity home, int position) {
        chapterCards(home);
        tapRow((RecyclerView) home.findViewById(R.id.chapterRecycler), position);
    }

    /** The text of the view with that id in a dialog. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** "index / title" of each chapter card that the home grid shows. */
    public static List<String> chapterCards(Activity home) {
        layOut(home);
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.chapterRecycler);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            cards.add(((TextView) card.findViewById(R.id.txtChapterTitle)).getText() + " / "
                    + ((TextView) card.findViewById(R.id.txtChapterDescription)).getText());
        }
        return cards;
    }

    /** The icon that the home grid's card at position shows, or null. */
    public static Drawable chapterIcon(Activity home, int position) {
        chapterCards(home);
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.chapterRecycler);
        return grid.getChildCount() <= position ? null
                : ((ImageView) grid.getChildAt(position).findViewById(R.id.imgChapter)).getDrawable();
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }
}
