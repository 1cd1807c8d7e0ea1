/*
 * Shows a full-screen splash image, then decides where the chapter list comes from before moving
 * on. It fetches the list from the server at most once per day, using the "check_date" preference,
 * and keeps it in Realm. It then downloads and unzips the archives of chapters marked with status
 * 1. If the device is offline or a download or unzip fails, it writes two built-in chapters
 * instead. The fields complete, uncomplete and count carry progress between download broadcasts
 * and unzip callbacks. Every path ends after a three-second delay in the home page, or on every
 * third launch in the questionnaire.
 */
package com.smart.english.app.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.smart.english.app.R;
import com.smart.english.app.SmartEnglishApp;
import com.smart.english.app.model.Download;
import com.smart.english.app.model.Title;
import com.smart.english.app.model.TitleResponse;
import com.smart.english.app.rest.RestClient;
import com.smart.english.app.rest.service.ChapterService;
import com.smart.english.app.utils.DecompressSample;
import com.smart.english.app.utils.MyDevice;
import com.smart.english.app.utils.SharedPrefsUtils;
import com.smart.english.app.utils.connection.NetworkUtil;
import com.smart.english.app.utils.custom.ScalableImageView;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The Realm instance, the download list and the progress counters are per-activity state; the
 * Realm instance is closed and the receiver unregistered in onDestroy.
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife in onCreate, so decorateUI can add its views only after that call.
     */
    @BindView(R.id.activity_splash_screen)
    FrameLayout frameLayout;

    ScalableImageView scalableImageView;

    private final static String TAG = SplashScreenActivity.class.getSimpleName();

    private RealmResults<Title> realmTitleList;

    /**
     * Filled in onResponse with one entry per chapter archive; its size is the target that the
     * download and unzip counters are compared against.
     */
    private List<Download> downloadUri = new ArrayList<>();

    /**
     * complete and uncomplete count download broadcasts that ended in success or failure; unzip
     * reuses uncomplete for failed unzips.
     */
    private int complete, uncomplete;

    private DownloadManager downloadManager;

    private long downloadReference;

    /**
     * Delay in milliseconds before leaving the splash for the next screen.
     */
    private static final int SPLASH_TIME_OUT = 3000;

    /**
     * Every one of these must be granted before downloadUpdateDatas runs; a denial closes the
     * activity.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET};

    private List<String> unzipFileName = new ArrayList<>();

    /**
     * Compared with the stored "check_date" to decide whether the server was already asked today.
     */
    private String today;

    private DecompressSample decompress;

    /**
     * Number of archives that DecompressSample reported as unzipped with "success".
     */
    private int count;

    private Realm realm;

    private RealmConfiguration realmConfiguration;

    /**
     * Launch counter read from and written back to preferences in checkUsingTime.
     */
    private int using_time;

    private boolean queSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the window may reject it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);

        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("SplashScreen");

             // Realm default config and open realm
        realmConfiguration = new RealmConfiguration.Builder()
                .build();
        // Opened before checkNetwork, because each path from there queries or writes Title rows.
        realm = Realm.getInstance(realmConfiguration);

        // Set before checkNetwork, which compares it with the stored date.
        today = SmartEnglishApp.checkTodayDate();
        decorateUI();
        checkNetwork();

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Catches DownloadManager completion broadcasts for the archives that downloadZipFiles
        // enqueues.
        registerReceiver(downloadReceiver, filter);
    }

    private void decorateUI() {

        // MyDevice supplies the frame height and the scale that turns the 700 by 1230 design size
        // into device pixels.
        MyDevice myDevice = new MyDevice(this);
        RelativeLayout frame = new RelativeLayout(this);
        RelativeLayout.LayoutParams rlpv = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, myDevice.getFrameHeight());
        frameLayout.addView(frame, rlpv);

        scalableImageView = new ScalableImageView(this,
                myDevice.getScale(700, myDevice.getFrameScale()),
                myDevice.getScale(1230, myDevice.getFrameScale()));
        scalableImageView.setImageResource(R.drawable.splash_1);
        scalableImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        frameLayout.addView(scalableImageView, rlpv);
    }

    private void checkNetwork() {

        // Three outcomes: no stored date means check the server, the same date means use stored
        // data, and a different date means check the server again.
        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {

            String checkDate = (String) SharedPrefsUtils.getInstance(getApplicationContext())
                    .getPrimitivePrefs("check_date", String.class, "check_date");
            // The default value "check_date" is a sentinel for "never checked" or "reset after a
            // failure".
            if (checkDate.equalsIgnoreCase("check_date")) {

                checkPermissions();
            } else {
                if (today.equalsIgnoreCase(checkDate)) {
                    setupDatas();
                } else {
                    checkPermissions();
                }
            }
        } else {

            // No update was checked, so the next online start checks, even on the same day.
            SharedPrefsUtils.getInstance(getApplicationContext())
                    .setPrimitivePrefs("check_date", "check_date", String.class);
            // Offline, the stored chapters are replaced by the built-in ones rather than being
            // read as they are.
            initializedInternalDatas();
        }
    }

    private void setupDatas() {

        // An empty table falls back to the built-in chapters, so the later screens always have
        // rows to show.
        realmTitleList = realm.where(Title.class).findAll();
        if (realmTitleList.isEmpty()) {

            initializedInternalDatas();
        } else {
            checkUsingTime();
        }
    }

    private void initializedInternalDatas() {

        // All Title rows are deleted first, so that createObject with primary keys 1 and 2 does
        // not clash with existing rows. Both chapters get status 0, so a later query for status 1
        // never selects them for download.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                RealmResults<Title> result = realm.where(Title.class).findAll();
                result.deleteAllFromRealm();
                Title title = realm.createObject(Title.class, 1);
                title.setIndex("Chapter 1");
                title.setTitle("Health and Safety");
                title.setStatus(0);
                title.setPublishedAt("2017-07-07 14:31:54");
                title.setIconPath("icon_ch1");
                title.setDownloadUrl("http://chapters.example/api/v1/chapter/download/en/MQ==");
                title.setFileName("20171114130745_1_en");

                Title title1 = realm.createObject(Title.class, 2);
                title1.setIndex("Chapter 2");
                title1.setTitle("Labour Laws and Rights");
                title1.setStatus(0);
                title1.setPublishedAt("2017-07-07 14:31:52");
                title1.setIconPath("icon_ch2");
                title1.setDownloadUrl("http://chapters.example/api/v1/chapter/download/en/Mg==");
                title1.setFileName("20171114130747_2_en");
            }
        });

        realmTitleList = realm.where(Title.class).findAll();
        if (!realmTitleList.isEmpty()) {

            checkUsingTime();
        }
    }

    /**
     * Counts launches and sends the user to the questionnaire on each third one until it has been
     * completed. For example, a stored 5 becomes 6, and 6 % 3 == 0 opens the questionnaire; a
     * stored 6 becomes 7 and opens the home page.
     */
    private void checkUsingTime() {

        using_time = (int) SharedPrefsUtils.getInstance(getApplicationContext())
                .getPrimitivePrefs("using_times", Integer.class, 0);
        queSuccess = (boolean) SharedPrefsUtils.getInstance(getApplicationContext())
                .getPrimitivePrefs("questionnare_success", Boolean.class, false);

        using_time++;

        // The count is saved before branching, so a launch that shows the questionnaire still
        // advances the cycle.
        SharedPrefsUtils.getInstance(getApplicationContext())
                .setPrimitivePrefs("using_times", using_time, Integer.class);

        if (using_time % 3 == 0) {

            if (!queSuccess) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(SplashScreenActivity.this,
                                QuestionnareStartActivity.class);
                        // Clearing the task means Back from the next screen does not return to the
                        // splash.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, SPLASH_TIME_OUT);
            } else {

                setupHomePage();
            }
        } else {

            setupHomePage();
        }
    }

    private void setupHomePage() {

        new Handler().postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {

                Intent intent = new Intent(SplashScreenActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    private void checkPermissions() {

        int i = 0;
        // i counts permissions that are already granted, in order. The first missing one requests
        // the whole array and stops the loop, and the answer arrives in
        // onRequestPermissionsResult. With all three granted, i reaches 3 and the download starts
        // directly.
        for (String PERMISSION : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, PERMISSION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        PERMISSIONS, 1);
                break;
            } else {
                i++;
                if (i == PERMISSIONS.length) {
                    downloadUpdateDatas();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission ends the splash without loading data.
        if (!areAllPermissionsGranted(requestCode, grantResults)) {
            finish();
        } else {
            downloadUpdateDatas();
        }
    }

    private boolean areAllPermissionsGranted(int requestCode, @NonNull int[] grantResults) {
        // Results for any request code other than 1 are treated as granted.
        if (requestCode == 1) {
            // An interrupted request gives no results, which grants nothing.
            if (grantResults.length == 0) {
                return false;
            }
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void downloadUpdateDatas() {

        String primitivePrefs = (String) SharedPrefsUtils.getInstance(getApplicationContext())
                .getPrimitivePrefs("check_date", String.class, "check_date");
        if (NetworkUtil.isNetworkConnected(this)) {

            // Get Retrofit Instance
            Retrofit retrofit = RestClient.getRetrofit(getApplicationContext());

            // Create Service for Response
            ChapterService chapterService = retrofit.create(ChapterService.class);
            Call<TitleResponse> titleResponseCall = chapterService.getChapters();
            // The callback runs on the main thread, which lets it use the activity's Realm
            // instance and show toasts.
            titleResponseCall.enqueue(new Callback<TitleResponse>() {
                @Override
                public void onResponse(Call<TitleResponse> call, Response<TitleResponse> response) {
                    // A null error body means a successful HTTP response; an error response falls
                    // through to the stored data.
                    if (response.errorBody() == null) {
                        if (response.body() != null && response.body().getChapterList() != null) {
                            List<Title> titleList = response.body().getChapterList();

                            realm.beginTransaction();
                            // Merges by primary key: server chapters overwrite matching rows, and
                            // rows missing from the response remain.
                            realm.copyToRealmOrUpdate(titleList);
                            realm.commitTransaction();
                            // Status 1 marks chapters whose archives are fetched and unzipped
                            // here.
                            realmTitleList = realm.where(Title.class).equalTo("status", 1).findAll();

                            if (!realmTitleList.isEmpty()) {

                                File downloadDir = Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/Download");
                                File unzipDir = Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/unzipped");
                                for (Title title : realmTitleList) {
                                    String fileName = title.getFileName();
                                    // Only file names that resolve inside both the download and
                                    // the unzip folder are queued, so a name such as "../x" is
                                    // skipped.
                                    if (!isInsideFolder(downloadDir, fileName)
                                            || !isInsideFolder(unzipDir, fileName)) {
                                        continue;
                                    }
                                    downloadUri.add(new Download(title.getDownloadUrl(),
                                            fileName));
                                    // Removes an old archive of the same name, so the new download
                                    // is not stored beside it under another name.
                                    cleanFiles(fileName); // clean Files
                                }
                                downloadZipFiles();
                            } else {

                                // With nothing to download, any stored chapters go straight to the
                                // home page; an empty table gets the built-in chapters.
                                realmTitleList = realm.where(Title.class).findAll();

                                if (!realmTitleList.isEmpty()) {
                                    setupHomePage();
                                } else {
                                    initializedInternalDatas();
                                }
                            }
                            // Marks today as checked even while downloads are still running;
                            // downloadFail writes the sentinel back if they fail.
                            SharedPrefsUtils.getInstance(getApplicationContext())
                                    .setPrimitivePrefs("check_date", today,
                                            String.class);
                        } else {
                            // With no chapter list the stored (or built-in) chapters are shown.
                            setupDatas();
                        }
                    } else {
                        setupDatas();
                    }
                }

                @Override
                public void onFailure(Call<TitleResponse> call, Throwable t) {

                    Toast.makeText(SplashScreenActivity.this,
                            "Please Check Your Connection!", Toast.LENGTH_SHORT).show();
                    setupDatas();
                }
            });
        }
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The trailing separator stops a
     * sibling such as "Download2" from matching base "Download". Example: base /s/Download and
     * name "../a" give /s/a, which does not start with "/s/Download/", so the result is false. A
     * null or empty name, or an I/O error, also gives false.
     */
    private static boolean isInsideFolder(File base, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return new File(base, name).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private void cleanFiles(String downloadName) {

        File dir = new File(Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/Download")
                .getAbsolutePath());

        if (dir.isDirectory()) {

            String[] children = dir.list();

            for (int i = 0; i < children.length; i++) {
                // Names are matched without regard to case, so an old archive differing only in
                // case is also deleted.
                if (children[i].equalsIgnoreCase(downloadName)) {

                    new File(dir, children[i]).delete();
                }
            }
        }
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // look up the status of the download this broadcast refers to
            long referenceId = intent.
                    getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(referenceId);
            Cursor cursor = downloadManager.query(query);

            while (cursor.moveToNext()) {

                // Only successful and failed downloads change the counters; the other statuses
                // show a toast or are ignored.
                switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {

                    case DownloadManager.STATUS_PAUSED:
                        break;
                    case DownloadManager.STATUS_PENDING:

                        Toast.makeText(SplashScreenActivity.this, "PENDING", Toast.LENGTH_SHORT).show();
                        break;
                    case DownloadManager.STATUS_RUNNING:

                        Toast.makeText(SplashScreenActivity.this, "RUNNING", Toast.LENGTH_SHORT).show();
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:

                        complete++;
                        // Unzipping starts only when every queued download has succeeded. With
                        // three downloads, two successes and one failure add up to three and lead
                        // to downloadFail instead.
                        if (complete == downloadUri.size()) {
                            unzip();
                        } else if (complete + uncomplete == downloadUri.size()) {
                            downloadFail();
                        }
                        break;
                    case DownloadManager.STATUS_FAILED:

                        uncomplete++;
                        // Once every download has ended, one that failed is enough to fall back.
                        if (complete + uncomplete == downloadUri.size()) {
                            downloadFail();
                        }
                        break;
                    case DownloadManager.ERROR_CANNOT_RESUME:
                        Toast.makeText(SplashScreenActivity.this, "CANNOT_RESUME", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            cursor.close();
        }
    };

    /**
     * Writing the sentinel back makes the next online start fetch again even on the same day, and
     * the built-in chapters are used meanwhile.
     */
    private void downloadFail() {
        Toast.makeText(SplashScreenActivity.this, "Download Fail", Toast.LENGTH_SHORT).show();
        SharedPrefsUtils.getInstance(getApplicationContext())
                .setPrimitivePrefs("check_date", "check_date", String.class);
        initializedInternalDatas();
    }

    private void downloadZipFiles() {

        // Assigned here before any enqueue, because the receiver queries this same manager.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        if (!downloadUri.isEmpty()) {

            for (int i = 0; i < downloadUri.size(); i++) {
                Uri Download_Uri = Uri.parse(downloadUri.get(i).getUri());
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                // Restrict the types of networks over which this download may proceed.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                // Set whether this download may proceed over a roaming connection.
                request.setAllowedOverRoaming(false);
                // Set the title of this download, to be displayed in notifications (if enabled).
                request.setTitle("Downloading");
                // Set a description of this download, to be displayed in notifications (if enabled)
                request.setDescription("Please Wait...");
                // Set the local destination for the downloaded file to a path within the public external storage directory
                request.setDestinationInExternalPublicDir("ShweJob(Eng)/Download",
                        downloadUri.get(i).getFolderName());
                downloadReference = downloadManager.enqueue(request);
            }
        }
    }

    /**
     * Starts one DecompressSample per archive, each unpacking into "unzipped/<name>/". The
     * callbacks share count and uncomplete. The home page opens only when every archive reports
     * "success".
     */
    private void unzip() {

        for (Download download : downloadUri) {

            String zipFile = Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/Download").getAbsolutePath()
                    + "/" + download.getFolderName();
            String unzipLocation = Environment.getExternalStoragePublicDirectory("ShweJob(Eng)").getAbsolutePath()
                    + "/unzipped/" + download.getFolderName() + "/";

            decompress = new DecompressSample(zipFile, unzipLocation, downloadUri.size());
            decompress.execute();
            decompress.setListener(new DecompressSample.AsyncResponse() {
                @Override
                public void processFinish(String output) {

                    if (output.equalsIgnoreCase("success")) {
                        count++;
                        if (count == downloadUri.size()) {
                            Toast.makeText(SplashScreenActivity.this, "Unzip Successful", Toast.LENGTH_SHORT).show();
                            setupHomePage();
                        }
                    } else {
                        // Every download succeeded, so uncomplete now counts the failed unzips.
                        uncomplete++;
                    }
                    // Example with two archives: one success and one failure give count 1 and
                    // uncomplete 1, which sum to 2 and trigger downloadFail.
                    if (uncomplete > 0 && count + uncomplete == downloadUri.size()) {
                        downloadFail();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in onCreate and the receiver registered there, so
        // neither outlives the activity.
        realm.close();
        unregisterReceiver(downloadReceiver);
    }
}
