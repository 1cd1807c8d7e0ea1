/*
 * Shows a grid of titles read from the local Realm database and opens a title's content list when
 * one is tapped. On creation it registers a download-complete receiver, then checks which status-1
 * titles have no icon file in the public ShweJob(Eng)/Image folder. Missing icons are queued on
 * the system DownloadManager, and the receiver counts finished downloads in the shared complete
 * field until the grid can be built. When nothing is missing or there is no network, the grid is
 * built at once. The same realmTitleList backs the adapter and the click handler, so a grid
 * position is a title index.
 */
package com.smart.english.app.fragment;

import android.app.ActivityOptions;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.smart.english.app.R;
import com.smart.english.app.SmartEnglishApp;
import com.smart.english.app.activity.ContentListActivity;
import com.smart.english.app.adapter.HomeChapterRecyclerAdapter;
import com.smart.english.app.model.Chapter;
import com.smart.english.app.model.Chapters;
import com.smart.english.app.model.Title;
import com.smart.english.app.theme.MaterialTheme;
import com.smart.english.app.utils.connection.NetworkUtil;
import com.smart.english.app.utils.listener.RecyclerItemClickListener;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    private static final String KEY_ARG_CURRENT_THEME = "KEY_ARG_CURRENT_THEME";

    private MaterialTheme mCurrentTheme;

    @BindView(R.id.chapterRecycler)
    RecyclerView recyclerChapter;
    private HomeChapterRecyclerAdapter adapter;
    private List<Chapter> chapterList = new ArrayList<>();

    private String folderName;

    //Realm
    private Realm realm;
    /**
     * Live query of every Title row, read by the icon check, the adapter and the click handler
     * alike; it can only be read while realm is open.
     */
    private RealmResults<Title> realmTitleList;

    private ArrayList<Title> titleList;

    /**
     * Icon URLs of status-1 titles whose file is not yet in the local image folder; rebuilt on
     * each checkFolderForImages call, and its size is the number of ended downloads the receiver
     * waits for.
     */
    private List<String> chPhotoList;

    private DownloadManager downloadManager;
    /**
     * Holds only the last id enqueued; the receiver works from the id carried by each broadcast
     * instead.
     */
    private long downloadReference;

    /**
     * Count of ended downloads, failed or successful, kept across broadcasts; it is never reset,
     * so it starts from zero once per fragment instance.
     */
    private int complete;

    private Cursor cursor;


    private Chapters chaptersObj;

    @BindView(R.id.img_progress)
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);

        fbLogEvent();

        // The grid stays hidden behind the progress bar until showChapterGrid runs, which may be
        // only after the icon downloads end.
        recyclerChapter.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        SmartEnglishApp.recordScreenView(getActivity(), "Home_ScreenView", "Home");

        //Realm Initialization
        RealmConfiguration config = new RealmConfiguration
                .Builder()
                .build();
        // Opens the default Realm configuration; onDestroy closes it, after which realmTitleList
        // can no longer be read.
        realm = Realm.getInstance(config);

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered before checkFolderForImages can enqueue anything, so no completion broadcast
        // is missed; onDestroy unregisters it from the same activity.
        getActivity().registerReceiver(downloadReceiver, filter);

        //Realm ReadData from local database
        realmTitleList = realm.where(Title.class).findAll();
        RealmResults<Title> list = realm.where(Title.class).findAll();
        int size = list.size();

        recyclerChapter.setNestedScrollingEnabled(false);

        // Must follow the query above, since it walks realmTitleList.
        checkFolderForImages();

        onClickListener();

        return rootView;
    }

    private void fbLogEvent() {
        AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
        logger.logEvent("Home");
    }

    private void setupToolBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle("Shwe Job");

    }

    private void onClickListener() {
        recyclerChapter.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(View view, int position) {

                // Negative positions are ignored; only a real row index reaches
                // realmTitleList.get.
                if (position >= 0) {

                    // Indexing realmTitleList works because the adapter was built over this same
                    // list.
                    Title title = realmTitleList.get(position);
                    folderName = title.getFileName();
                    Intent intent = new Intent(getActivity(), ContentListActivity.class);
                    // The new screen scales up from the bounds of the tapped cell.
                    ActivityOptions options = ActivityOptions.makeScaleUpAnimation(
                            view, 0, 0, view.getWidth(), view.getHeight()
                    );
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(KEY_ARG_CURRENT_THEME, mCurrentTheme);

                    bundle.putString("title", realmTitleList.get(position).getIndex());
                    bundle.putString("content_title", realmTitleList.get(position).getTitle());
                    bundle.putString("folder_name", folderName);
                    bundle.putInt("status", title.getStatus());
                    intent.putExtras(bundle);
                    startActivity(intent, options.toBundle());
                    // The host activity is finished after the launch, so going back from the
                    // content list does not return to this instance.
                    getActivity().finish();
                }
            }
        }));
    }

    //Check whether the chapter images already exist locally
    private void checkFolderForImages() {
        // The same public external folder downloadChapterPhoto saves icons into.
        File folderImage = new File(Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/Image").getAbsolutePath());

        chPhotoList = new ArrayList<>();
        for (Title title : realmTitleList) {

            // Only status-1 titles have their icon checked; any other title builds the grid at
            // once, and it can be built again further down.
            if (title.getStatus() == 1) {
                if (folderImage.isDirectory()) {
                    // Keeps the text after the last slash, e.g. a/b/logo.png gives logo.png, which
                    // matches the last path segment a download is saved under.
                    String fileName = title.getIconPath()
                            .substring(title.getIconPath().lastIndexOf("/") + 1); // logo.png

                    //get folder_name in local
                    File checkFolder = new File(Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/Image/" + fileName).getAbsolutePath());
                    if (!checkFolder.exists()) {
                        chPhotoList.add(title.getIconPath());
                    }
                } else {
                    // With no image folder yet, every status-1 icon counts as missing.
                    chPhotoList.add(title.getIconPath());
                }
            } else {
                showChapterGrid();
            }
        }

        //Images missing locally are downloaded; otherwise the list is shown right away
        if (chPhotoList == null || chPhotoList.isEmpty()) {
            showChapterGrid();

        } else {
            downloadChapterPhoto();
        }
    }


    private void downloadChapterPhoto() {
        // When offline, nothing is enqueued and no completion broadcast arrives, so the grid is
        // shown without the missing icons.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            // downloadReceiver queries through this manager, so it has to be set before any
            // download it reports on is enqueued.
            downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            for (int i = 0; i < chPhotoList.size(); i++) {
                Uri Download_Uri = Uri.parse(chPhotoList.get(i));
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                //Restrict the types of networks over which this download may proceed.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                //Set whether this download may proceed over a roaming connection.
                request.setAllowedOverRoaming(false);
                //Set the title of this download, to be displayed in notifications (if enabled).
                request.setTitle("Downloading");
                //Set a description of this download, to be displayed in notifications (if enabled)
                request.setDescription("Please Wait...");
                //Set the local destination for the downloaded file to a path within the external public directory
                request.setDestinationInExternalPublicDir("ShweJob(Eng)/Image", Download_Uri.getLastPathSegment());

                //Enqueue a new download and save the referenceId
                downloadReference = downloadManager.enqueue(request);
            }
        } else {
            showChapterGrid();
        }
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id of the ended download, or -1 if the extra is absent; the query then returns
            // only that row.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(referenceId);
            cursor = downloadManager.query(query);
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                // Other statuses are not counted and do not move the grid closer to showing.
                switch (status) {
                    case DownloadManager.STATUS_FAILED:
                    case DownloadManager.STATUS_SUCCESSFUL:
                        //Show the list once every image download has ended
                        complete++;
                        // Failed and successful downloads are counted, and the grid is built on
                        // the one that brings the count to the list size. For example, 3 missing
                        // icons show the grid after the third ends; a failed icon stays blank.
                        if (complete == chPhotoList.size()) {
                            showChapterGrid();
                        }
                        break;
                }

            }
            // The cursor is closed at the end of each broadcast; the field only ever holds the
            // latest one.
            cursor.close();
        }
    };

    /**
     * Can run more than once per fragment; each call builds a fresh adapter over the current list
     * and swaps the progress bar for the grid.
     */
    private void showChapterGrid() {
        setUpLayoutRecycler();
        recyclerChapter.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void setUpLayoutRecycler() {
        //RecyclerView Layout for Grid
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerChapter.setLayoutManager(gridLayoutManager);
        adapter = new HomeChapterRecyclerAdapter(getActivity(), realmTitleList);
        recyclerChapter.setAdapter(adapter);
        recyclerChapter.setHasFixedSize(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Realm is closed first, so realmTitleList must not be read after this; the receiver
        // is then removed from the activity it was registered on.
        realm.close();
        getActivity().unregisterReceiver(downloadReceiver);
    }
}
