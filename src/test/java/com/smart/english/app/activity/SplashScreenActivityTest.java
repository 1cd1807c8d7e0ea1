package com.smart.english.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.ImageView;

import apiserver.ApiServer;

import com.smart.english.app.AppHost;
import com.smart.english.app.R;
import com.smart.english.app.model.Title;
import com.smart.english.app.utils.SharedPrefsUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        AppHost.stopServer(server);
    }

    private static List<Title> storedChapters() {
        return Realm.getInstance(new RealmConfiguration.Builder().build()).where(Title.class).findAll();
    }

    private static SharedPrefsUtils prefs() {
        return SharedPrefsUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void offlineStartWritesTheBuiltInChaptersAndOpensHome() throws Exception {
        AppHost.goOffline();

        Activity home = AppHost.startFromSplash();

        assertTrue(home instanceof HomeActivity);
        assertEquals(2, storedChapters().size());
        assertEquals("20171114130745_1_en", storedChapters().get(0).getFileName());
        assertEquals(Arrays.asList("Chapter 1 / Health and Safety", "Chapter 2 / Labour Laws and Rights"),
                AppHost.chapterCards(home));
        ImageView icon = (ImageView) home.findViewById(R.id.imgChapter);
        assertTrue(icon.getDrawable() != null);
        assertEquals(1, prefs().getPrimitivePrefs("using_times", Integer.class, 0));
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

    @Test
    public void onlineStartUnzipsTheNewChapterAndSkipsTheFetchLaterThatDay() throws Exception {
        server = AppHost.startServer();
        AppHost.allowStorage();

        final Activity home = AppHost.startFromSplash();

        assertTrue(home instanceof HomeActivity);
        File unzipped = Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/unzipped/20171201090000_3_en");
        assertTrue(new File(unzipped, "index.json").isFile());
        assertTrue(new File(unzipped, "content/ch3_part1.json").isFile());
        assertEquals(3, storedChapters().size());
        assertEquals(1, storedChapters().get(2).getStatus());
        AppHost.waitFor(() -> AppHost.chapterIcon(home, 2) != null);
        assertEquals("Chapter 3 / Talking with Your Supervisor", AppHost.chapterCards(home).get(2));
        assertTrue(Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/Image/icon_ch3.png").isFile());

        home.finish();
        assertTrue(AppHost.startFromSplash() instanceof HomeActivity);
        assertEquals(1, Collections.frequency(server.requests(), "chapter/en"));
        assertEquals(1, Collections.frequency(server.requests(), "chapter/download/en/Mw=="));
    }

    @Test
    public void everyThirdStartAsksForTheQuestionnaireUntilItIsDone() throws Exception {
        AppHost.goOffline();
        prefs().setPrimitivePrefs("using_times", 2, Integer.class);

        Activity prompt = AppHost.startFromSplash();

        assertTrue(prompt instanceof QuestionnareStartActivity);
        prompt.findViewById(R.id.btn_start).performClick();
        assertTrue(AppHost.openStartedActivity() instanceof QuestionnaireActivity);

        prefs().setPrimitivePrefs("using_times", 5, Integer.class);
        Activity again = AppHost.startFromSplash();
        again.findViewById(R.id.btn_cancel).performClick();
        assertTrue(AppHost.openStartedActivity() instanceof HomeActivity);
        assertFalse((Boolean) prefs().getPrimitivePrefs("questionnare_success", Boolean.class, true));

        prefs().setPrimitivePrefs("using_times", 8, Integer.class);
        prefs().setPrimitivePrefs("questionnare_success", true, Boolean.class);
        assertTrue(AppHost.startFromSplash() instanceof HomeActivity);
    }
}
