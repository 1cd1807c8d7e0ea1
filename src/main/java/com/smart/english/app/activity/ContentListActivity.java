/*
 * Lists the chapters of one lesson folder in an expandable list whose child rows are subchapters,
 * and opens ContentDetailActivity when a subchapter is tapped. onCreate reads the title, content
 * title, folder name and status from the intent, applies the theme and binds the views. It then
 * parses index.json from the app assets when the asset folder lists files, or from external
 * storage otherwise, and records which source was used in status. The parsed chapter list, a map
 * of subchapters keyed by group position and the adapter stay in fields that the click and expand
 * callbacks read later. Only one group stays expanded at a time, and both up and back navigation
 * start HomeActivity.
 */
package com.smart.english.app.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.smart.english.app.R;
import com.smart.english.app.SmartEnglishApp;
import com.smart.english.app.adapter.ExpandableListViewAdapter;
import com.smart.english.app.model.Chapter;
import com.smart.english.app.model.Chapters;
import com.smart.english.app.model.SubChapter;
import com.smart.english.app.theme.MaterialTheme;
import com.smart.english.app.utils.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ContentListActivity extends AppCompatActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener,
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnChildClickListener {

    private static final String TAG = "ContentListActivity";
    private MaterialTheme mCurrentTheme;
    /**
     * Extra key under which the current theme is passed to the detail screen.
     */
    private static final String KEY_ARG_CURRENT_THEME = "KEY_ARG_CURRENT_THEME";

    @BindView(R.id.contentListView)
    ExpandableListView expandableListView;

    @BindView(R.id.floatingButton)
    FloatingActionButton floatingButton;

    @BindView(R.id.contentListTitle)
    TextView txtContentListTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView txtToolBarTitle;

    private String folderName, title, content_title;
    private int title_id;
    /**
     * Stays null until an index.json with text has been parsed. List group positions index
     * straight into it.
     */
    private List<Chapter> chapterList;
    private AssetManager assetManager;
    private Resources resources;
    private ExpandableListViewAdapter expandableListViewAdapter;
    /**
     * Keys are group positions 0 to n-1, so the subchapters of the third chapter sit under key 2,
     * matching the adapter's group order.
     */
    private HashMap<Integer, List<SubChapter>> chapterHashMap;

    /**
     * visible_count is refreshed on every scroll event; scroll_position is only written by
     * smoothScroll.
     */
    private int visible_count, scroll_position;
    /**
     * Starts as the intent's value, then setupDatasfromFile overwrites it: 1 for content read from
     * external storage, 0 for content from assets. It is forwarded to the detail screen.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Bundle args = getIntent().getExtras();
        if (args == null) {
            mCurrentTheme = null;
        } else {
            title = args.getString("title");
            content_title = args.getString("content_title");
            folderName = args.getString("folder_name");
            status = args.getInt("status");

        }

        if (mCurrentTheme == null) {
            mCurrentTheme = MaterialTheme.THEME_BLUE;
        }
        // Theme is applied before super.onCreate so the views inflated below pick it up.
        setTheme(mCurrentTheme.getThemeResId());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);

        ButterKnife.bind(this);

        //fb log
        fbLogEvent();

        //toolbar
        setUpToolBar();

        //datas from file
        setupDatasfromFile(folderName);

        //click
        clickListener();

        // for nested scroling
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            expandableListView.setNestedScrollingEnabled(true);
        } else {

            // Before Lollipop, the list instead gets wrap_content FrameLayout params with a
            // 110-pixel bottom margin. This assumes the list's parent is a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 110);
            expandableListView.setLayoutParams(params);
        }

    }

    private void fbLogEvent() {
        AppEventsLogger.newLogger(this).logEvent("Content_List");
    }

    private void setUpToolBar() {
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();

        txtToolBarTitle.setText(title);
        txtContentListTitle.setText(content_title);

        if (ab != null) {
            ab.setTitle("");
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupDatasfromFile(String folderName) {

        assetManager = getAssets();

        try {

            // An empty listing for this asset path is treated as content installed on external
            // storage.
            String[] filelistInSubfolder = assetManager.list(folderName);
            if(filelistInSubfolder.length == 0) {
                status = 1;
                // For a folder named lesson1, the path read ends in unzipped/lesson1/index.json.
                String datas = FileUtils.getFileContentExternal("ShweJob(Eng)/unzipped/" + folderName + "/index.json");

                // Empty or null text leaves chapterList unchanged, which is null on a first load.
                // setUpExpandableListView then hides the floating button.
                if (!TextUtils.isEmpty(datas)) {
                    Chapters chaptersObj = new Gson().fromJson(datas, Chapters.class);
                    chapterList = chaptersObj.getChapters();
                }

            } else {
                status = 0;

                String filePath = folderName + "/index.json";
                String datas = FileUtils.getFileContentInternal(this, filePath);

                if (!TextUtils.isEmpty(datas)) {
                    Chapters chaptersObj = (new Gson()).fromJson(FileUtils.getFileContentInternal(this, filePath), Chapters.class);

                    chapterList = chaptersObj.getChapters();
                }
            }


            // Runs even when parsing was skipped. An IOException from list jumps past it, leaving
            // the list with no adapter.
            setUpExpandableListView(chapterList);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void clickListener() {
        // Dividers and the default group arrow are removed from the list.
        expandableListView.setDividerHeight(0);
        expandableListView.setGroupIndicator(null);

        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnGroupExpandListener(this);

        expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int mLastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


                // The latest visible row count, used by smoothScroll to pick its target.
                visible_count = visibleItemCount;

                if (mLastFirstVisibleItem < firstVisibleItem) {
                    //nothing
                }

                if (mLastFirstVisibleItem > firstVisibleItem) {
                    //nothing
                }

                // Remembers the first visible row so the next event can compare against it.
                mLastFirstVisibleItem = firstVisibleItem;
            }

        });
    }


    private void setUpExpandableListView(final List<Chapter> chapterList) {

        // A screen view is recorded before the data is checked, so it is logged even when the list
        // stays empty.
        SmartEnglishApp.recordScreenView(this, title, "Content_List");

        if (chapterList != null) {

            // INVISIBLE hides the floating button but keeps its layout space. For three chapters,
            // keys 0, 1 and 2 map to their subchapter lists.
            if (chapterList.size() > 0) {

                floatingButton.setVisibility(View.VISIBLE);

                chapterHashMap = new HashMap<>();

                for (int i = 0; i < chapterList.size(); i++) {

                    chapterHashMap.put(i, chapterList.get(i).getSubChapters());
                }

                expandableListViewAdapter = new ExpandableListViewAdapter(this, chapterList, chapterHashMap, expandableListView);
                expandableListView.setAdapter(expandableListViewAdapter);

            } else {
                floatingButton.setVisibility(View.INVISIBLE);
            }
        } else {

            floatingButton.setVisibility(View.INVISIBLE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

        SubChapter subChapter = chapterList.get(groupPosition).getSubChapters().get(childPosition);

        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, data holds the final color value, so the tapped row is tinted
        // with the theme's accent color.
        this.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        int color = typedValue.data;

        view.setBackgroundColor(color);

        Intent intent = new Intent(this, ContentDetailActivity.class);

        // The detail screen grows out of the tapped row's bounds, starting at the row's top-left
        // corner. This animation needs API 16, hence the @RequiresApi on the method.
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());

        Bundle args = intent.getExtras();
        // A newly built Intent has no extras, so getExtras returns null here and a fresh Bundle is
        // used.
        if (args == null) {
            args = new Bundle();
        }

        args.putSerializable(KEY_ARG_CURRENT_THEME, mCurrentTheme);
        // For a subchapter whose index is 3, this yields the lbl_title string followed by " ( 3
        // )".
        args.putString("toolbar_title", getResources().getString(R.string.lbl_title) + " ( " + subChapter.getIndex() + " )");
        args.putString("title", title);
        args.putString("content_title", content_title);
        args.putString("folder_name", folderName);
        args.putInt("status", status);
        //content file name
        args.putString("content_file_name", chapterList.get(groupPosition).getContentFile());
        //content
        args.putParcelableArrayList("subchapter_list", (ArrayList<? extends Parcelable>) chapterList.get(groupPosition).getSubChapters());
        // The child position lets the detail screen open at the tapped subchapter within its
        // chapter.
        args.putInt("page_number", childPosition);

        intent.putExtras(args);

        startActivity(intent, options.toBundle());

        // Returning false leaves the click unconsumed, so the list still runs its default
        // child-click handling.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long id) {

        // Returning false lets the list expand or collapse the group itself, which in turn
        // triggers onGroupExpand.
        return false;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {

        // getChildAt indexes the list's currently attached row views, not adapter positions. The
        // found row's imgNext is reset to the ic_next drawable.
        View chapterNext = expandableListView.getChildAt(groupPosition);

        chapterNext.findViewById(R.id.imgNext).setBackgroundResource(R.drawable.ic_next);

    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Expanding group 2 of 4 collapses groups 0, 1 and 3. chapterList is non-null here because
        // groups exist only once the adapter has been built from it.
        for (int i = 0; i < chapterList.size(); i++) {
            if (i != groupPosition) {
                expandableListView.collapseGroup(i);
            }
        }
    }

    @OnClick(R.id.floatingButton)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floatingButton:

                // Scrolls smoothly to flat list position 10, where group rows and expanded child
                // rows both count.
                expandableListView.smoothScrollToPosition(10);

                break;
            default:
                break;
        }
    }

    private void smoothScroll(int position) {

        // With 8 rows visible, the target becomes position 11.
        scroll_position = visible_count + 3;

        expandableListView.smoothScrollToPosition(scroll_position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean value;
        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                // Up starts HomeActivity explicitly and finishes this screen, rather than relying
                // on the back stack.
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();


                value = true;
                break;
            default:
                value = super.onOptionsItemSelected(item);

        }
        return value;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and HomeActivity is then started on top.
        super.onBackPressed();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
