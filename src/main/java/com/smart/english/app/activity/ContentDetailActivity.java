/*
 * Shows one chapter's pages in a swipeable pager, with a collapsing header image, previous and
 * next controls, and a play/pause button for each page's audio. onCreate reads the theme and
 * chapter details from the launching intent and applies the theme before inflating. It then
 * registers a download-complete receiver, parses the chapter JSON and builds the pager. Each page
 * change reruns setupFeaturedImage and then checkAudioExist; these either show local media or
 * queue missing files with DownloadManager into public folders. The receiver waits until every
 * queued id has finished, then reruns both checks. A single MediaPlayer field serves all pages,
 * and the lifecycle callbacks pause, stop and release it.
 */
package com.smart.english.app.activity;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.smart.english.app.R;
import com.smart.english.app.adapter.ContentPagerAdapter;
import com.smart.english.app.dialog.CustomProgressDialog;
import com.smart.english.app.model.Content;
import com.smart.english.app.model.ContentChild;
import com.smart.english.app.model.ContentList;
import com.smart.english.app.model.Download;
import com.smart.english.app.model.SubChapter;
import com.smart.english.app.player.AudioPlayer;
import com.smart.english.app.theme.MaterialTheme;
import com.smart.english.app.utils.FileUtils;
import com.smart.english.app.utils.connection.NetworkUtil;
import com.smart.english.app.utils.widget.AspectRatioImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ContentDetailActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

  /**
   * Key of the serializable theme extra; if it is absent, or there are no extras at all, onCreate
   * falls back to THEME_BLUE.
   */
  private static final String KEY_ARG_CURRENT_THEME = "KEY_ARG_CURRENT_THEME";

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.appBar)
  AppBarLayout appBarLayout;
  @BindView(R.id.collapsing_toolbar)
  CollapsingToolbarLayout collapsingToolbarLayout;
  /**
   * Bound to the dummy title view; tapping it also advances one page, and it is hidden on the last
   * page.
   */
  @BindView(R.id.txtDummyTitle)
  TextView txtNext;
  @BindView(R.id.imgPrevious)
  ImageView imgPrevious;
  @BindView(R.id.imgNext)
  ImageView imgNext;
  @BindView(R.id.contentPager)
  ViewPager contantPager;
  @BindView(R.id.txtNextTitle)
  TextView txtNextTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.btnFabPlayPause)
  FloatingActionButton btnPlayPase;
  @BindView(R.id.imgCollapsing)
  AspectRatioImageView imgDetailView;

  private static String TAG = "ContentDetailActivity";

  /**
   * Pages parsed from the chapter JSON; pageNumber indexes into this list for every image and
   * audio check.
   */
  private List<Content> content;
  private String contentTitle;
  private String toolTitle;
  private String title;
  /**
   * Current page index: it starts from the intent extra and is updated in onPageSelected.
   */
  private int pageNumber;
  private HashMap<Integer, List<ContentChild>> childListHashMap;
  private ContentPagerAdapter contentPagerAdapter;
  private List<SubChapter> subChapters;
  private MediaPlayer mediaPlayer;
  /**
   * True only after the play button is tapped; a page change clears it, so checkAudioExist then
   * shows the button without starting playback.
   */
  private boolean misClickPlay;
  private String contentFileName;
  private String folderName;
  private int resID;
  private AudioPlayer audioPlayer;
  private int complete;
  /**
   * A value of 1 reads the chapter from the unzipped folder through FileUtils' external reader;
   * any other value uses the internal reader with the app context.
   */
  private int status;
  private boolean misFlag;
  private boolean mIsAddState;
  private boolean mIsTwitterState;
  private CustomProgressDialog customProgressDialog;
  /**
   * Set when setupFeaturedImage queues the header image; checkAudioExist reads it to avoid opening
   * the wait dialog twice, and the receiver reads it to decide whether to hide the dialog.
   */
  private boolean isDownload;
  /**
   * Items queued in the current pass; setupFeaturedImage recreates it and checkAudioExist appends
   * to it, so the image check must run first.
   */
  private List<Download> downloadList;
  private String featureImage;
  private boolean featureResource;
  private static final int MEDIA_START = 500;
  /**
   * Playback position in milliseconds, saved on pause and used to resume; onCompletion resets it
   * to 0.
   */
  private int length;
  /**
   * When true, the next play starts again from position 0 on a new player; page changes and
   * finished downloads set it, and the play button clears it while audio is playing so that the
   * tap pauses instead.
   */
  private boolean misPlaying;
  private DownloadManager downloadManager;
  private long downloadReference;
  /**
   * Ids of enqueued downloads that have not yet reported completion; the receiver acts only once
   * this list is empty.
   */
  private ArrayList<Long> list = new ArrayList<>();
  private MaterialTheme mCurrentTheme;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Bundle args = getIntent().getExtras();
    // Created before anything else because the setup steps below can call showDialog while
    // onCreate is still running.
    customProgressDialog = new CustomProgressDialog(this, getString(R.string.txt_wait), false);
    if (args == null) {
      mCurrentTheme = null;
    } else {
      mCurrentTheme = (MaterialTheme) args.getSerializable(KEY_ARG_CURRENT_THEME);
      toolTitle = args.getString("toolbar_title");
      title = args.getString("title");
      contentTitle = args.getString("content_title");
      folderName = args.getString("folder_name");
      status = args.getInt("status");
      contentFileName = args.getString("content_file_name");
      subChapters = args.getParcelableArrayList("subchapter_list");
      pageNumber = args.getInt("page_number");
    }
    if (mCurrentTheme == null) {
      mCurrentTheme = MaterialTheme.THEME_BLUE;
    }
    // setTheme has to run before super.onCreate and setContentView, or the inflated views would
    // not pick up the theme's attributes.
    setTheme(mCurrentTheme.getThemeResId());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_content_detail);
    // Fills the @BindView fields; every later step uses them, so this must follow setContentView.
    ButterKnife.bind(this);

    fbLogEvent();
    mIsAddState = true;
    mIsTwitterState = true;
    IntentFilter filter=new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    // Registered before setupDataFromFile, which may enqueue downloads whose completion broadcast
    // must be caught; onDestroy unregisters it.
    registerReceiver(downloadReceiver,filter);
    setupToolbar();
    setupDataFromFile(contentFileName);
  }

  private void fbLogEvent() {
    AppEventsLogger logger = AppEventsLogger.newLogger(this);
    logger.logEvent("Content_Detail");
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setTitle("");
      ab.setDisplayHomeAsUpEnabled(true);
    }
    // The toolbar title shows only when the bar is fully collapsed. With a scroll range of 300 and
    // an offset of -300, the sum is 0 and toolTitle is shown; any later offset blanks both titles
    // again.
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      boolean isShow = false;
      int scrollRange = -1;

      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The total range is read on the first callback and reused after that.
        if (scrollRange == -1) {
          scrollRange = appBarLayout.getTotalScrollRange();
        }
        if (scrollRange + verticalOffset == 0) {
          toolbarTitle.setText(toolTitle);
          isShow = true;
        } else if (isShow) {
          toolbarTitle.setText(" ");
          collapsingToolbarLayout.setTitle(" ");
          isShow = false;
        }
      }
    });
  }

  private void setupDataFromFile(String fileName) {
    // Either branch expects a JSON object matching ContentList at folderName/content/fileName; the
    // external path starts from the unzipped root folder.
    if (status == 1) {
      String filePath = "ShweJob(Eng)/unzipped/" + folderName
              + "/content/" + fileName;
      ContentList contentList = new Gson().fromJson(
              FileUtils.getFileContentExternal(filePath), ContentList.class);
      content = contentList.getContent();
    } else {
      String filePath = folderName + "/content/"
              + fileName;
      ContentList contentList = new Gson().fromJson(
              FileUtils.getFileContentInternal(getApplicationContext(), filePath),
              ContentList.class);
      content = contentList.getContent();
    }
    setUpPagerAdapter();
  }

  @OnClick({R.id.txtDummyTitle, R.id.txtNextTitle, R.id.imgNext, R.id.imgPrevious, R.id.btnFabPlayPause})
  void Click(View view) {
    switch (view.getId()) {
      case R.id.btnFabPlayPause:
        // Clearing misPlaying while audio plays makes the following play call pause and keep the
        // position instead of restarting.
        if (mediaPlayer != null) {
          if (mediaPlayer.isPlaying()) {
            misPlaying = false;
          }
        }
        misClickPlay = true;
        checkAudioExist();
        break;
      case R.id.imgPrevious:
        // The previous arrow steps back one page; the dummy title, the next title and the next
        // arrow all step forward one page.
        contantPager.setCurrentItem(contantPager.getCurrentItem() - 1, true);
        break;
      case R.id.txtDummyTitle:
        contantPager.setCurrentItem(contantPager.getCurrentItem() + 1, true);
        break;
      case R.id.imgNext:
        contantPager.setCurrentItem(contantPager.getCurrentItem() + 1, true);
        break;
      case R.id.txtNextTitle:
        contantPager.setCurrentItem(contantPager.getCurrentItem() + 1, true);
        break;
    }
  }

  private void setUpPagerAdapter() {
    // The image check runs first because it creates downloadList, which checkAudioExist later
    // appends to.
    setupFeaturedImage();
    contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), content, title, contentTitle);
    contantPager.setAdapter(contentPagerAdapter);
    contantPager.setCurrentItem(pageNumber);
    titleBarforNextChapter(pageNumber);
    checkAudioExist();
    // The listener is added after the initial setCurrentItem, so the starting page is set up by
    // the direct calls above rather than through onPageSelected.
    contantPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        pageNumber = position;
        // For a page whose index is 3, this gives the label followed by " ( 3 )".
        toolTitle = getResources().getString(R.string.lbl_title) + " ( "
                + content.get(position).getIndex() + " )";
        setupToolbar();
        setupFeaturedImage();
        // A new page must not autoplay, and its first play must start from 0; stop() leaves the
        // player unreleased but no longer playing.
        misClickPlay = false;
        misPlaying = true;
        if (mediaPlayer != null) {
          mediaPlayer.stop();
        }
        checkAudioExist();
        titleBarforNextChapter(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void setupFeaturedImage() {
    downloadList = new ArrayList<>();
    // A true resource flag means the name is a URI downloaded into the public Image folder; false
    // means it names a drawable.
    featureResource = content.get(pageNumber).getFeatureImage().getResource();
    featureImage = content.get(pageNumber).getFeatureImage().getName();
    if (featureResource){
      File folder = new File(Environment.getExternalStoragePublicDirectory(
              "ShweJob(Eng)/Image").getAbsolutePath());
      if (folder.isDirectory()) {
        // The local file name is the text after the last slash, so "a/b/cover.png" is looked up as
        // "cover.png", the same name downloadDatas saves it under.
        String imgName = featureImage.substring(featureImage.lastIndexOf("/")+1);
        File file = new File(Environment.getExternalStoragePublicDirectory(
                "ShweJob(Eng)/Image/"+imgName).getAbsolutePath());
        // If the file is missing, the dialog opens and the image is queued as type 0 and enqueued
        // at once; otherwise it is decoded from disk.
        if (!file.exists()) {
          isDownload = true;
          showDialog();
          downloadList.add(new Download(featureImage, 0));
          downloadDatas();
        }else{
          Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
          imgDetailView.setImageBitmap(myBitmap);
        }
      }else{
        isDownload = true;
        showDialog();
        downloadList.add(new Download(featureImage,0));
        downloadDatas();
      }
    }else{
      isDownload = false;
      if (!TextUtils.isEmpty(featureImage)) {
        // getIdentifier looks the drawable up by name; an empty name falls back to the drawable
        // called "bitmap".
        resID = getResources().getIdentifier(featureImage
                , "drawable", getPackageName());
      } else {
        resID = getResources().getIdentifier("bitmap"
                , "drawable", getPackageName());
      }
      imgDetailView.setImageResource(resID);
    }
  }

  private void checkAudioExist() {
    // A page with no audio name hides the play button altogether.
    if (content.get(pageNumber).getAudio().getName() != null) {
      // True means the audio is stored in the public Music folder, downloading it if needed; false
      // means a raw resource played by playAudioInternal.
      if (content.get(pageNumber).getAudio().getResource()) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                "ShweJob(Eng)/Music").getAbsolutePath());
        if (folder.isDirectory()) {
          String songName = content.get(pageNumber).getAudio().getName().substring(content.get(pageNumber).getAudio().getName().lastIndexOf("/")+1);
          File file = new File(Environment.getExternalStoragePublicDirectory(
                  "ShweJob(Eng)/Music/"+songName).getAbsolutePath());
          if (!file.exists()) {
            // The dialog opens only if the image check has not already opened it; isDownload is
            // then cleared, so the receiver hides the dialog once everything finishes.
            if (!isDownload) {
              showDialog();
            }
            isDownload = false;
            // Type 1 sends the file to the Music folder in downloadDatas.
            downloadList.add(new Download(content.get(pageNumber).getAudio().getName(), 1));
          } else {
            btnPlayPase.setVisibility(View.VISIBLE);
            btnPlayPase.setImageResource(R.drawable.ic_play);
            if (misClickPlay) {
              playAudioExternal(songName);
            }
          }
        } else {
          isDownload = false;
          downloadList.add(new Download(content.get(pageNumber).getAudio().getName(), 1));
        }
        // This runs on every external-audio branch; when nothing was queued, downloadDatas only
        // hides the dialog if no download is pending.
        downloadDatas();
      } else {
        btnPlayPase.setVisibility(View.VISIBLE);
        btnPlayPase.setImageResource(R.drawable.ic_play);
        if (misClickPlay) {
          playAudioInternal();
        }
      }
    } else {
      btnPlayPase.setVisibility(View.GONE);
    }
  }

  private void playAudioInternal() {
    hideDialog();
    btnPlayPase.setVisibility(View.VISIBLE);
    // The raw resource is found by the audio name.
    int id = getResources().getIdentifier(content.get(pageNumber).getAudio().getName()
            , "raw", getPackageName());
    if (mediaPlayer == null) {
      mediaPlayer = MediaPlayer.create(getApplicationContext(), id);
    }
    // While playing: pause and save the position; if misPlaying is set, start a fresh player from
    // 0 instead.
    if (mediaPlayer.isPlaying()) {
      btnPlayPase.setImageResource(R.drawable.ic_play);
      mediaPlayer.pause();
      length = mediaPlayer.getCurrentPosition();
      if (misPlaying) {
        btnPlayPase.setImageResource(R.drawable.ic_pause);
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(getApplicationContext(), id);
        mediaPlayer.start();
      }
      mediaPlayer.setOnCompletionListener(this);
    } else {
      // When not playing, a new player is always created; it starts from 0 after a page change,
      // and otherwise seeks to the saved length to resume.
      if (misPlaying) {
        btnPlayPase.setImageResource(R.drawable.ic_pause);
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(getApplicationContext(), id);
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
      } else {
        btnPlayPase.setImageResource(R.drawable.ic_pause);
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(getApplicationContext(), id);
        mediaPlayer.seekTo(length);
        mediaPlayer.start();
      }
      mediaPlayer.setOnCompletionListener(this);
    }
  }

  private void playAudioExternal(String songName) {
    btnPlayPase.setVisibility(View.VISIBLE);
    String path = Environment.getExternalStoragePublicDirectory(
            "ShweJob(Eng)/Music/"+songName).getAbsolutePath();
    // prepare() blocks until the file is ready. On IOException the trace is printed and nothing
    // plays.
    if (mediaPlayer == null) {
      mediaPlayer = new MediaPlayer();
      try {
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepare();
      } catch (IOException e) {
        e.printStackTrace();
        dropUnpreparedPlayer();
        return;
      }
    }
    // A pause keeps the same player, so a resume seeks it to length; for example, a pause at 42000
    // ms continues from 42000. Only a restart builds and prepares a new player.
    if (mediaPlayer.isPlaying()) {
      btnPlayPase.setImageResource(R.drawable.ic_play);
      mediaPlayer.pause();
      length = mediaPlayer.getCurrentPosition();
      if (misPlaying) {
        btnPlayPase.setImageResource(R.drawable.ic_pause);
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        try {
          mediaPlayer.setDataSource(path);
          mediaPlayer.prepare();
        } catch (IOException e) {
          e.printStackTrace();
          dropUnpreparedPlayer();
          return;
        }
        mediaPlayer.start();
      }
    } else {
      if (misPlaying) {
        btnPlayPase.setImageResource(R.drawable.ic_pause);
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        try {
          mediaPlayer.setDataSource(path);
          mediaPlayer.prepare();
        } catch (IOException e) {
          e.printStackTrace();
          dropUnpreparedPlayer();
          return;
        }
        mediaPlayer.start();
      } else {
        btnPlayPase.setImageResource(R.drawable.ic_pause);
        mediaPlayer.seekTo(length);
        mediaPlayer.start();
      }
    }
    // The listener is set on whichever player is now current, so onCompletion always resets the
    // icon and the position.
    mediaPlayer.setOnCompletionListener(this);
  }

  // An unprepared player cannot start, so it is released and the button offers play again.
  private void dropUnpreparedPlayer() {
    mediaPlayer.release();
    // Nulling the field makes the next play call build and prepare a fresh player.
    mediaPlayer = null;
    btnPlayPase.setImageResource(R.drawable.ic_play);
  }

  private void titleBarforNextChapter(int position) {
    // The last page hides the next controls and the first page hides the previous arrow. The next
    // title comes from subChapters at position + 1, so subChapters needs an entry past every page
    // that is not last.
    if (position == contantPager.getAdapter().getCount() - 1) {
      txtNext.setVisibility(View.INVISIBLE);
      txtNextTitle.setVisibility(View.INVISIBLE);
      imgNext.setVisibility(View.INVISIBLE);
      imgPrevious.setVisibility(View.VISIBLE);
    } else if (position == 0) {
      imgPrevious.setVisibility(View.INVISIBLE);
      txtNext.setVisibility(View.VISIBLE);
      txtNextTitle.setVisibility(View.VISIBLE);
      imgNext.setVisibility(View.VISIBLE);
      txtNextTitle.setText(subChapters.get(position + 1).getTitle());
    } else {
      txtNext.setVisibility(View.VISIBLE);
      txtNextTitle.setVisibility(View.VISIBLE);
      txtNextTitle.setText(subChapters.get(position + 1).getTitle());
      imgNext.setVisibility(View.VISIBLE);
      imgPrevious.setVisibility(View.VISIBLE);
    }
  }

  // Once every queued download has finished, refresh the image and audio of the current page
  private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Gives -1 when the extra is missing.
      long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
      // A long argument cannot narrow to int, so it is boxed to Long and the id is removed by
      // value, not by index.
      list.remove(referenceId);
      if(list.isEmpty())
      {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ContentDetailActivity.this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Downloading")
                .setContentText("All Download completed");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifying with the same id each time replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(455, mBuilder.build());
        setupFeaturedImage();
        // Ensures the next play of freshly downloaded audio starts from 0.
        misPlaying = true;
        checkAudioExist();
        // If isDownload is still set, the dialog is hidden only when the page's audio is not an
        // external resource.
        if (!isDownload) {
          hideDialog();
        }else {
          if (!content.get(pageNumber).getAudio().getResource()) {
            hideDialog();
          }
        }
      }
    }
  };

  private void downloadDatas() {
    // Nothing is enqueued without a network connection or with an empty or null list.
    if (NetworkUtil.isNetworkConnected(this) && downloadList != null && downloadList.size() > 0) {
      downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
      for (int i = 0; i < downloadList.size(); i++) {
        Uri Download_Uri = Uri.parse(downloadList.get(i).getUri());
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
        // Wi-Fi or mobile data is allowed, but not roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle("Downloading");
        request.setDescription("Please Wait...");
        // Type 0 goes to the Image folder and anything else to Music; the file is named after the
        // URI's last path segment, which matches the names the image and audio checks look for.
        if (downloadList.get(i).getType() == 0){
          request.setDestinationInExternalPublicDir("ShweJob(Eng)/Image", Download_Uri.getLastPathSegment());
        }else{
          request.setDestinationInExternalPublicDir("ShweJob(Eng)/Music", Download_Uri.getLastPathSegment());
        }
        downloadReference = downloadManager.enqueue(request);
        // Each id is recorded so the receiver can tell when the whole batch has finished.
        list.add(downloadReference);
      }
    } else if (list.isEmpty()) {
      // Nothing is pending, so no completion broadcast will come to hide the wait dialog.
      hideDialog();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returns true without inflating any items.
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow closes this screen.
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    btnPlayPase.setImageResource(R.drawable.ic_play);
    length = 0;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
      }
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.stop();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(downloadReceiver);
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }
  }

  /**
   * The guard keeps the several callers from showing the dialog twice.
   */
  public void showDialog() {
    if (!customProgressDialog.isShowing()) {
      customProgressDialog.showDialog();
    }
  }

  /**
   * Safe to call when the dialog is already hidden.
   */
  public void hideDialog() {
    if (customProgressDialog.isShowing()) {
      customProgressDialog.hideDialog();
    }
  }
  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }
}
