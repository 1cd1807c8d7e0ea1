package com.smart.english.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.smart.english.app.activity.SplashScreenActivity;
import com.smart.english.app.utils.SharedPrefsUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the device does around the app under Robolectric: the network state, the user's answer
 * to the permission prompt, the clock, and starting the activity that the app asked for.
 */
public final class AppHost {

    private AppHost() {
    }

    /** A new Application comes with each test, but SharedPrefsUtils keeps its first instance. */
    public static void forgetPrefs() throws Exception {
        Field instance = SharedPrefsUtils.class.getDeclaredField("sSharedPrefsUtils");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) application()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    public static void allowStorage() {
        shadowOf(application()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the launcher activity, lets the splash time pass, and opens what it started. */
    public static Activity startFromSplash() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return openStartedActivity();
    }

    public static Activity openStartedActivity() throws Exception {
        Intent next = shadowOf(application()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lays the window out at its size, as the device's next frame would. */
    public static View layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = View.MeasureSpec.makeMeasureSpec(
                activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(
                activity.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY);
        decor.measure(width, height);
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        return decor;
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

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }
}
