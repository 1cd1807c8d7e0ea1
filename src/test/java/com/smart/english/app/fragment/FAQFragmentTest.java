/*
 * Checks the FAQ fragment's expandable list, filled from the local server's qna data, and its
 * no-data image when the list comes back empty or the device is offline.
 */
package com.smart.english.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.smart.english.app.AppHost;
import com.smart.english.app.R;
import com.smart.english.app.activity.HomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FAQFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        AppHost.stopServer(server);
    }

    /**
     * commitNow runs the replace at once, so the fragment's views can be looked up as soon as this
     * returns.
     */
    private void show(Fragment fragment) {
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayoutContent, fragment).commitNow();
    }

    private ExpandableListView list() {
        return (ExpandableListView) home.findViewById(R.id.help_expandableListview);
    }

    @Test
    public void listsTheAnswersWithOneOpenAtATime() throws Exception {
        server = AppHost.startServer();
        home = AppHost.open(HomeActivity.class);
        show(new FAQFragment());
        AppHost.waitFor(() -> list().getVisibility() == View.VISIBLE);
        assertEquals(3, list().getExpandableListAdapter().getGroupCount());
        assertEquals("FAQ", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());

        // Tapping the first header must expand group 0, which shows that group's answer text.
        AppHost.tapItem(list(), 0);
        assertTrue(list().isGroupExpanded(0));
        // getChildAt only sees rows the list has laid out, so layout runs first; row 1 is then the
        // answer under the group 0 header.
        AppHost.layOut(home);
        assertTrue(((TextView) list().getChildAt(1).findViewById(R.id.txt_help_child)).getText().toString()
                .startsWith("No. The built-in chapters"));
        // Opening another group must close group 0, so only one answer is open at a time.
        AppHost.tapItem(list(), 2);
        assertTrue(list().isGroupExpanded(1));
        assertFalse(list().isGroupExpanded(0));
    }

    @Test
    public void showsTheNoDataImageOnAnEmptyListAndOffline() throws Exception {
        // Only qna.json exists in this folder, with an empty result; any other file the app asks
        // for gets a 404.
        File data = folder.newFolder();
        Files.write(new File(data, "qna.json").toPath(),
                "{\"status\": true, \"result\": []}".getBytes(StandardCharsets.UTF_8));
        server = AppHost.startServer(data);
        home = AppHost.open(HomeActivity.class);
        show(new FAQFragment());
        AppHost.waitFor(() -> home.findViewById(R.id.img_faq_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list().getVisibility());

        // The fragment is shown again with no wait, so offline must give the no-data image
        // straight away.
        AppHost.goOffline();
        show(new FAQFragment());
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_faq_nodata).getVisibility());
    }
}
