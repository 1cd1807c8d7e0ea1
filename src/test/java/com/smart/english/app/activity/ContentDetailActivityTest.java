/*
 * Drives the content detail screen the way a user reaches it. Each test resets the app through
 * AppHost and either goes offline or starts a local API server. It then taps a chapter card and a
 * sub-chapter row, and inspects the opened activity's pager, media controls, featured image and
 * link notice. The helpers share the detail field. Only read sets it and the other helpers read
 * it, so read must run before page, visibility, icon, click or player. Audio is checked on the
 * activity's private media player, which player reaches by reflection and which runs on
 * Robolectric's shadow player.
 */
package com.smart.english.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apiserver.ApiServer;

import com.smart.english.app.AppHost;
import com.smart.english.app.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ContentDetailActivityTest {

    /**
     * Stays null in the offline tests; tearDown passes it to AppHost.stopServer either way.
     */
    private ApiServer server;
    /**
     * Null until read opens a detail activity.
     */
    private Activity detail;

    @Before
    public void setUp() throws Exception {
        // The provider below gives every audio source a 2000 ms duration and no preparation delay.
        // The audio test relies on that length when it idles past the end of the clip.
        AppHost.reset();
        // The device's media player plays any audio file it is given; Robolectric's needs to be told.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() {
        AppHost.stopServer(server);
    }

    /** From the home grid, the chapter card, then the sub-chapter row at that flat position. */
    private void read(int chapter, int group, int row) throws Exception {
        // Indexes count from 0, so read(0, 0, 1) taps the first chapter card, then group 0, then
        // flat row 1.
        read(chapter(chapter), group, row);
    }

    /**
     * Goes through the splash screen on every call and returns whatever activity the chapter tap
     * started. The offline test uses this split to change connectivity between opening the list
     * and tapping a row.
     */
    private static Activity chapter(int chapter) throws Exception {
        AppHost.tapChapter(AppHost.startFromSplash(), chapter);
        return AppHost.openStartedActivity();
    }

    private void read(Activity list, int group, int row) throws Exception {
        ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.contentListView);
        // The group tap must come first: once group 0 is expanded, flat position 1 is its first
        // child row, not the next group.
        AppHost.tapItem(groups, group);
        AppHost.tapItem(groups, row);
        detail = AppHost.openStartedActivity();
        // Laid out so the pages have positions and sizes; page and the scroll assertions read
        // both.
        AppHost.layOut(detail);
    }

    /** The view of the page that the pager shows. */
    private View page(int id) {
        // The pager also keeps neighbouring pages as children. Only the child whose left edge
        // equals the pager's scroll offset is the one on screen, for example the second page once
        // the pager has moved to item 1.
        ViewPager pager = (ViewPager) detail.findViewById(R.id.contentPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            View found = child.findViewById(id);
            if (found != null && child.getLeft() - pager.getScrollX() == 0) {
                return found;
            }
        }
        // Null when no page on screen holds a view with that id.
        return null;
    }

    private int visibility(int id) {
        return detail.findViewById(id).getVisibility();
    }

    private int icon(int id) {
        // Yields the resource id the drawable was built from, so it can be compared with
        // R.drawable constants.
        return shadowOf(((ImageView) detail.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(View view) {
        view.performClick();
        // Idling runs the work the click posted, and laying out again makes visibility and size
        // changes readable.
        AppHost.idle();
        AppHost.layOut(detail);
    }

    private MediaPlayer player() throws Exception {
        // Tied to the private field name "mediaPlayer". The field may hold null, which the
        // unreadable-audio test asserts.
        Field field = ContentDetailActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(detail);
    }

    @Test
    public void pagesFollowTheControlsWithImagesAndTheirStory() throws Exception {
        AppHost.goOffline();
        read(0, 0, 1);

        // On the first page the previous arrow is hidden and the next title names the following
        // page.
        assertEquals(View.INVISIBLE, visibility(R.id.imgPrevious));
        assertEquals("Protective Equipment", ((TextView) detail.findViewById(R.id.txtNextTitle)).getText().toString());
        assertEquals(R.drawable.feature_health, icon(R.id.imgCollapsing));
        LinearLayout story = (LinearLayout) page(R.id.layout_content);
        assertEquals(3, story.getChildCount());
        assertTrue(((TextView) story.getChildAt(0)).getText().toString().startsWith("Every floor has"));
        assertTrue(story.getChildAt(1) instanceof ImageView);
        assertTrue(((TextView) story.getChildAt(2)).getText().toString().startsWith("Green signs"));
        assertEquals("( 1.1 ) Fire Exits", ((TextView) page(R.id.txtSubTitle)).getText().toString());

        NestedScrollView scroll = (NestedScrollView) page(R.id.nested_scroll);
        // A small scroll is enough to make the skip button show.
        scroll.scrollTo(0, 10);
        assertEquals(View.VISIBLE, page(R.id.btnFabSkip).getVisibility());
        click(page(R.id.btnFabSkip));
        AppHost.runFrames(detail, 1000);
        // Skipping ends at the bottom, where scrollY equals the content height minus the viewport
        // height, the largest offset the scroll view allows.
        assertEquals(scroll.getChildAt(0).getHeight() - scroll.getHeight(), scroll.getScrollY());

        click(detail.findViewById(R.id.imgNext));
        AppHost.runFrames(detail, 1000);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.contentPager)).getCurrentItem());
        assertEquals(View.VISIBLE, visibility(R.id.imgPrevious));
        // On item 1 the next arrow and its title hide, and this page has no audio button or link.
        assertEquals(View.INVISIBLE, visibility(R.id.imgNext));
        assertEquals(View.INVISIBLE, visibility(R.id.txtNextTitle));
        assertEquals(View.GONE, visibility(R.id.btnFabPlayPause));
        assertEquals(View.GONE, page(R.id.txt_link_content).getVisibility());
    }

    @Test
    public void bundledAudioPlaysPausesResumesAndReplaysFromTheStart() throws Exception {
        AppHost.goOffline();
        read(0, 0, 1);
        View play = detail.findViewById(R.id.btnFabPlayPause);
        assertEquals(View.VISIBLE, play.getVisibility());

        click(play);
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause, icon(R.id.btnFabPlayPause));
        // Half a second of playback before pausing, so the paused position is above 0.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        click(play);
        assertTrue(!player().isPlaying());
        assertEquals(R.drawable.ic_play, icon(R.id.btnFabPlayPause));
        int pausedAt = player().getCurrentPosition();
        assertTrue(pausedAt > 0);
        click(play);
        assertTrue(player().isPlaying());
        // Resuming continues from the paused position rather than restarting.
        assertEquals(pausedAt, player().getCurrentPosition());

        // Resumed at about 500 ms, the 2000 ms clip reaches its end within this idle, and the icon
        // returns to play.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.ic_play, icon(R.id.btnFabPlayPause));
        click(play);
        assertTrue(player().isPlaying());
        // Pressing play after completion starts again at position 0.
        assertEquals(0, player().getCurrentPosition());
    }

    @Test
    public void detailLinkOpensAfterTheRememberNotice() throws Exception {
        AppHost.goOffline();
        read(0, 0, 1);
        TextView link = (TextView) page(R.id.txt_link_content);
        assertEquals(detail.getString(R.string.txt_link_title1), link.getText().toString());

        click(link);
        Dialog notice = ShadowDialog.getLatestDialog();
        ((CheckBox) notice.findViewById(R.id.check_box)).setChecked(true);
        notice.findViewById(R.id.btn_ok).performClick();
        Activity shown = AppHost.openStartedActivity();
        assertTrue(shown instanceof ContentLinkActivity);
        assertEquals("Fire Exits", ((TextView) shown.findViewById(R.id.toolbar_title)).getText().toString());
        ShadowWebView web = shadowOf((WebView) shown.findViewById(R.id.txt_content_detail_link));
        // The web view receives HTML that references the bundled font path and the page's heading.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("fonts/OpenSans-Regular.ttf"));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h3>Fire exits</h3>"));

        click(link);
        // The latest dialog is still the first notice, so no new notice was created, and the link
        // activity starts directly.
        assertTrue(ShadowDialog.getLatestDialog() == notice);
        assertNotNull(AppHost.openStartedActivity());
    }

    @Test
    public void secondChapterLinksUseTheirOwnLabel() throws Exception {
        AppHost.goOffline();
        read(1, 0, 1);

        // Chapter 2 uses the second link label and its own featured image.
        assertEquals(detail.getString(R.string.txt_link_title2),
                ((TextView) page(R.id.txt_link_content)).getText().toString());
        assertEquals(R.drawable.feature_labour, icon(R.id.imgCollapsing));
    }

    @Test
    public void downloadedChapterFetchesItsImageAndAudioThenPlays() throws Exception {
        server = AppHost.startServer();
        AppHost.allowStorage();
        read(2, 0, 1);
        ImageView featured = (ImageView) detail.findViewById(R.id.imgCollapsing);
        // The featured image for a server chapter starts empty and is filled only after its
        // download completes.
        assertNull(featured.getDrawable());

        AppHost.waitFor(() -> featured.getDrawable() != null);
        // Both the image and the audio file end up under public external storage, which
        // allowStorage makes writable.
        assertTrue(Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/Image/feature_chapter3.png").isFile());
        assertTrue(Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/Music/audio_chapter3.wav").isFile());
        View play = detail.findViewById(R.id.btnFabPlayPause);
        assertEquals(View.VISIBLE, play.getVisibility());
        click(play);
        assertTrue(player().isPlaying());
    }

    @Test
    public void anUnreadableDownloadedAudioIsNotStarted() throws Exception {
        server = AppHost.startServer();
        AppHost.allowStorage();
        read(2, 0, 1);
        AppHost.waitFor(() -> ((ImageView) detail.findViewById(R.id.imgCollapsing)).getDrawable() != null);
        // The read failure is registered only after the download, for the exact path the player is
        // given.
        ShadowMediaPlayer.addException(DataSource.toDataSource(Environment.getExternalStoragePublicDirectory(
                "ShweJob(Eng)/Music/audio_chapter3.wav").getAbsolutePath()), new IOException("unreadable"));

        click(detail.findViewById(R.id.btnFabPlayPause));

        // After the failed read the activity keeps no player, and the button stays on the play
        // icon.
        assertNull(player());
        assertEquals(R.drawable.ic_play, icon(R.id.btnFabPlayPause));
    }

    @Test
    public void offlineAPageWhoseMediaAreNotDownloadedDoesNotWait() throws Exception {
        server = AppHost.startServer();
        AppHost.allowStorage();
        Activity list = chapter(2);
        // Connectivity is cut only after the chapter list has opened online, so the detail screen
        // opens without its media on disk.
        AppHost.goOffline();

        read(list, 0, 1);

        assertNull(((ImageView) detail.findViewById(R.id.imgCollapsing)).getDrawable());
        // getLatestDialog must return a dialog here, so one was created earlier; the page must not
        // leave a dialog showing while it waits for media.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
