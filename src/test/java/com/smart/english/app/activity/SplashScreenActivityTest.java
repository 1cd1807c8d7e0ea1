/*
 * Covers the splash screen's start-up work. Offline, it writes the built-in chapters into Realm.
 * Online, it downloads and unzips new chapters into public storage. It also counts starts to
 * decide when to offer the questionnaire, and it stops when permissions are refused. Most tests go
 * through AppHost.startFromSplash and then check three things: the activity it lands on, the Title
 * rows in the default Realm, and the request log kept by ApiServer.
 */
package com.smart.english.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private ApiServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        AppHost.stopServer(server);
    }

    /**
     * Opens the default Realm configuration, the same one the tests that seed chapters use.
     */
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
        // Offline, the two built-in chapters are written, the first with its bundled file name.
        assertEquals(2, storedChapters().size());
        assertEquals("20171114130745_1_en", storedChapters().get(0).getFileName());
        assertEquals(Arrays.asList("Chapter 1 / Health and Safety", "Chapter 2 / Labour Laws and Rights"),
                AppHost.chapterCards(home));
        ImageView icon = (ImageView) home.findViewById(R.id.imgChapter);
        assertTrue(icon.getDrawable() != null);
        // A single start raises "using_times" from its default 0 to 1.
        assertEquals(1, prefs().getPrimitivePrefs("using_times", Integer.class, 0));
    }

    @Test
    public void splashScreenLogsItsEvent() {
        AppHost.goOffline();

        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEventsLogger")) {
            // Any log line with that message under the tag counts, whatever its position among the
            // logs.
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
        // The chapter is unzipped into a folder named after its file name and holds an index plus
        // its content files.
        File unzipped = Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/unzipped/20171201090000_3_en");
        assertTrue(new File(unzipped, "index.json").isFile());
        assertTrue(new File(unzipped, "content/ch3_part1.json").isFile());
        assertEquals(3, storedChapters().size());
        assertEquals(1, storedChapters().get(2).getStatus());
        // The icon is downloaded asynchronously, so the test waits for the third card's image
        // before checking the file on disk.
        AppHost.waitFor(() -> AppHost.chapterIcon(home, 2) != null);
        assertEquals("Chapter 3 / Talking with Your Supervisor", AppHost.chapterCards(home).get(2));
        assertTrue(Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/Image/icon_ch3.png").isFile());

        home.finish();
        assertTrue(AppHost.startFromSplash() instanceof HomeActivity);
        // After a second start, the chapter list and the chapter zip have each been requested only
        // once.
        assertEquals(1, Collections.frequency(server.requests(), "chapter/en"));
        assertEquals(1, Collections.frequency(server.requests(), "chapter/download/en/Mw=="));
    }

    @Test
    public void everyThirdStartAsksForTheQuestionnaireUntilItIsDone() throws Exception {
        AppHost.goOffline();
        // Stored counts of 2, 5 and 8 make the next start the third, sixth and ninth, the starts
        // this test expects to offer the questionnaire.
        prefs().setPrimitivePrefs("using_times", 2, Integer.class);

        Activity prompt = AppHost.startFromSplash();

        assertTrue(prompt instanceof QuestionnareStartActivity);
        prompt.findViewById(R.id.btn_start).performClick();
        assertTrue(AppHost.openStartedActivity() instanceof QuestionnaireActivity);

        prefs().setPrimitivePrefs("using_times", 5, Integer.class);
        Activity again = AppHost.startFromSplash();
        again.findViewById(R.id.btn_cancel).performClick();
        assertTrue(AppHost.openStartedActivity() instanceof HomeActivity);
        // The default passed here is true, so reading false means cancelling stored false.
        assertFalse((Boolean) prefs().getPrimitivePrefs("questionnare_success", Boolean.class, true));

        prefs().setPrimitivePrefs("using_times", 8, Integer.class);
        prefs().setPrimitivePrefs("questionnare_success", true, Boolean.class);
        // Once "questionnare_success" is true, the ninth start goes straight home.
        assertTrue(AppHost.startFromSplash() instanceof HomeActivity);
    }

    @Test
    public void aFailedChapterListDownloadOrUnzipFallsBackToTheBuiltInChapters() throws Exception {
        File data = folder.newFolder();
        // An empty served folder makes the chapter list request fail.
        server = AppHost.startServer(data);
        AppHost.allowStorage();
        prefs().setPrimitivePrefs("questionnare_success", true, Boolean.class);

        Activity home = AppHost.startFromSplash();

        assertTrue(home instanceof HomeActivity);
        // After the failure, only the two built-in chapters are stored.
        assertEquals(2, storedChapters().size());

        // A new chapter whose zip is missing, listed before one whose zip downloads.
        String chapters = new String(Files.readAllBytes(new File("stubs/data/chapters.json").toPath()),
                StandardCharsets.UTF_8).replace("    {\n      \"id\": 3,", "    {\"id\": 4, \"index\": \"Chapter 4\", "
                + "\"title\": \"Missing\", \"status\": 1, \"icon_path\": \"{server}/media/none.png\", \"file_name\": \"gone_4_en\", "
                + "\"download_url\": \"{server}/chapter/download/en/NA==\"},\n    {\n      \"id\": 3,");
        Files.write(new File(data, "chapters.json").toPath(), chapters.getBytes(StandardCharsets.UTF_8));
        Path stubChapters = new File("stubs/data/chapters").toPath();
        File folders = new File(data, "chapters");
        try (Stream<Path> files = Files.walk(stubChapters)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Files.walk yields the stub folder itself first, which relativizes to an empty
                // path, so the copy creates the target chapters folder before any file goes into
                // it.
                Files.copy(file, folders.toPath().resolve(stubChapters.relativize(file).toString()));
            }
        }
        home.finish();

        home = AppHost.startFromSplash();
        assertTrue(home instanceof HomeActivity);
        // The second start fetches the list again after the first failed, and downloads the
        // chapter 3 zip once.
        assertEquals(2, Collections.frequency(server.requests(), "chapter/en"));
        assertEquals(1, Collections.frequency(server.requests(), "chapter/download/en/Mw=="));
        // Chapter 4's zip is missing, and although chapter 3's downloads, neither new chapter is
        // stored; only the built-ins remain.
        assertEquals(Arrays.asList("20171114130745_1_en", "20171114130747_2_en"),
                storedChapters().stream().map(Title::getFileName).collect(Collectors.toList()));

        // Now its zip downloads but breaks off in the first entry's name.
        Files.write(new File(data, "chapters.json").toPath(), chapters.replace("chapter/download/en/NA==",
                "media/broken_4.zip").getBytes(StandardCharsets.UTF_8));
        byte[] cutOff = Arrays.copyOf(new byte[] {'P', 'K', 3, 4}, 30);
        cutOff[26] = 10;
        // The broken zip is placed in the served chapters folder, where chapter 4's new download
        // path points.
        Files.write(new File(folders, "broken_4.zip").toPath(), cutOff);
        home.finish();

        assertTrue(AppHost.startFromSplash() instanceof HomeActivity);
        // The broken zip is fetched once, and the stored chapters are still only the built-ins.
        assertEquals(1, Collections.frequency(server.requests(), "media/broken_4.zip"));
        assertEquals(Arrays.asList("20171114130745_1_en", "20171114130747_2_en"),
                storedChapters().stream().map(Title::getFileName).collect(Collectors.toList()));
    }

    @Test
    public void aDeniedOrInterruptedPermissionRequestEndsTheStart() throws Exception {
        server = AppHost.startServer();
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET};

        SplashScreenActivity denied = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Only one of the three results is denied, and that is enough for the splash screen to
        // finish.
        denied.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        SplashScreenActivity interrupted = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Empty arrays are what Android passes when a permission request is interrupted; the
        // splash screen finishes in that case too.
        interrupted.onRequestPermissionsResult(1, new String[0], new int[0]);

        assertTrue(denied.isFinishing());
        assertTrue(interrupted.isFinishing());
    }
}
