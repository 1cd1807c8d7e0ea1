/*
 * Tests the chapter list screen reached by tapping a home chapter card. It covers a built-in
 * chapter opened offline, a chapter downloaded from the API server and read back from storage, and
 * the up and back actions. Each test resets through AppHost and may start a server that tearDown
 * stops. Each one works on the activity returned by AppHost.openStartedActivity.
 */
package com.smart.english.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.smart.english.app.AppHost;
import com.smart.english.app.R;
import com.smart.english.app.model.Chapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentListActivityTest {

    /**
     * Null in offline tests; stopServer receives it anyway.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        AppHost.stopServer(server);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ExpandableListView groups(Activity activity) {
        return (ExpandableListView) activity.findViewById(R.id.contentListView);
    }

    @Test
    public void builtInChapterKeepsOneGroupOpenAndOpensTheTappedPage() throws Exception {
        AppHost.goOffline();
        AppHost.tapChapter(AppHost.startFromSplash(), 0);
        Activity list = AppHost.openStartedActivity();

        assertTrue(list instanceof ContentListActivity);
        assertEquals("Chapter 1", text(list, R.id.toolbar_title));
        assertEquals("Health and Safety", text(list, R.id.contentListTitle));
        assertEquals("A Safe Workplace", ((Chapter) groups(list).getExpandableListAdapter().getGroup(0)).getTitle());
        AppHost.tapItem(groups(list), 1);
        // Group 1 is opened, then group 0. Only group 0 stays expanded, so opening one group
        // collapses the other.
        AppHost.tapItem(groups(list), 0);
        assertTrue(groups(list).isGroupExpanded(0));
        assertFalse(groups(list).isGroupExpanded(1));
        list.findViewById(R.id.floatingButton).performClick();
        // The floating button smooth-scrolls the list to flat position 10.
        assertEquals(10, shadowOf(groups(list)).getSmoothScrolledPosition());

        // With only group 0 expanded, flat position 2 is its second child. The detail pager
        // therefore opens on item 1, and its toolbar extra names lesson 1.2.
        AppHost.tapItem(groups(list), 2);
        Activity detail = AppHost.openStartedActivity();
        assertTrue(detail instanceof ContentDetailActivity);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.contentPager)).getCurrentItem());
        assertEquals("Lesson ( 1.2 )", detail.getIntent().getStringExtra("toolbar_title"));
    }

    @Test
    public void downloadedChapterIsReadFromStorage() throws Exception {
        server = AppHost.startServer();
        AppHost.allowStorage();
        AppHost.tapChapter(AppHost.startFromSplash(), 2);
        Activity list = AppHost.openStartedActivity();

        assertEquals("Chapter 3", text(list, R.id.toolbar_title));
        assertEquals(1, groups(list).getExpandableListAdapter().getGroupCount());
        assertEquals(2, groups(list).getExpandableListAdapter().getChildrenCount(0));
        // Building the child view straight from the adapter, with no recycled view, reads the row
        // text without laying the list out.
        View row = groups(list).getExpandableListAdapter().getChildView(0, 1, true, null, groups(list));
        assertEquals("Raising a Problem – Politely", ((TextView) row.findViewById(R.id.txtChildTitle)).getText().toString());
        // The getIntExtra default is 0, so reading 1 means the list was started with status 1 for
        // the downloaded chapter.
        assertEquals(1, list.getIntent().getIntExtra("status", 0));
    }

    @Test
    public void upAndBackOpenHome() throws Exception {
        AppHost.goOffline();
        AppHost.tapChapter(AppHost.startFromSplash(), 1);
        Activity list = AppHost.openStartedActivity();

        // The up item and the back key each finish the list and start HomeActivity, so both paths
        // are checked from a fresh start.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
        assertTrue(AppHost.openStartedActivity() instanceof HomeActivity);

        AppHost.tapChapter(AppHost.startFromSplash(), 1);
        list = AppHost.openStartedActivity();
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertTrue(AppHost.openStartedActivity() instanceof HomeActivity);
    }
}
