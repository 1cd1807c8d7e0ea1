package com.smart.english.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.smart.english.app.AppHost;
import com.smart.english.app.R;
import com.smart.english.app.model.Title;
import com.smart.english.app.utils.SharedPrefsUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.forgetPrefs();
    }

    @Test
    public void offlineStartWritesTheBuiltInChaptersAndOpensHome() throws Exception {
        AppHost.goOffline();

        Activity home = AppHost.startFromSplash();

        assertTrue(home instanceof HomeActivity);
        List<Title> stored = Realm.getInstance(new RealmConfiguration.Builder().build())
                .where(Title.class).findAll();
        assertEquals(2, stored.size());
        assertEquals("20171114130745_1_en", stored.get(0).getFileName());
        assertEquals(Arrays.asList("Chapter 1 / Health and Safety", "Chapter 2 / Labour Laws and Rights"),
                AppHost.chapterCards(home));
        ImageView icon = (ImageView) home.findViewById(R.id.imgChapter);
        assertTrue(icon.getDrawable() != null);
        assertEquals(1, SharedPrefsUtils.getInstance(RuntimeEnvironment.getApplication())
                .getPrimitivePrefs("using_times", Integer.class, 0));
    }

    @Test
    public void splashScreenLogsItsEvent() {
        AppHost.goOffline();

        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEventsLogger")) {
            logged |= item.msg.equals("SplashScreen");
        }
        assertTrue(logged);
    }
}
