/*
 * Exercises the home activity's navigation drawer, its fragments and the notices it shows, against
 * the local API server or offline. openHome waits until the drawer holds five menu items, which
 * come from the server and are kept for later offline starts. Several tests set "terms_checked" or
 * "calculator_checked" before opening, so those dialogs do not appear in tests about something
 * else. Dialogs are read through ShadowDialog.getLatestDialog. When a test checks that the latest
 * dialog is the same object as before, it is proving that no new dialog was created.
 */
package com.smart.english.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.smart.english.app.AppHost;
import com.smart.english.app.R;
import com.smart.english.app.fragment.AboutUsFragment;
import com.smart.english.app.fragment.CalculatorFragment;
import com.smart.english.app.fragment.FAQFragment;
import com.smart.english.app.fragment.FullTimeOrPartTimeEmployeeFragment;
import com.smart.english.app.fragment.HomeFragment;
import com.smart.english.app.fragment.PhotoCalculatorFragment;
import com.smart.english.app.fragment.SalaryFragment;
import com.smart.english.app.model.Title;
import com.smart.english.app.utils.SharedPrefsUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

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

    private static SharedPrefsUtils prefs() {
        // The same preference store the app uses, bound to the Robolectric application.
        return SharedPrefsUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    private ListView menu() {
        return (ListView) home.findViewById(R.id.nav_menu);
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.framelayoutContent);
    }

    private void openHome() throws Exception {
        home = AppHost.open(HomeActivity.class);
        // Menu items load asynchronously, so every test waits for all five before tapping any of
        // them.
        AppHost.waitFor(() -> menu().getCount() == 5);
    }

    private void click(int id) {
        View view = home.findViewById(id);
        view.performClick();
        // Idling lets the fragment transactions and posted work from the click finish before the
        // assertions.
        AppHost.idle();
    }

    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AppHost.idle();
    }

    @Test
    public void menuFromTheServerOpensEachScreenAndIsKeptForOfflineStarts() throws Exception {
        server = AppHost.startServer();
        // With the calculator notice already remembered, tapping Calculator goes straight to its
        // fragment.
        prefs().setPrimitivePrefs("calculator_checked", true, Boolean.class);
        openHome();

        AppHost.tapMenu(home, "FAQ");
        assertTrue(shown() instanceof FAQFragment);
        AppHost.tapMenu(home, "Salary");
        assertTrue(shown() instanceof SalaryFragment);
        // Salary swaps to the second toolbar and shows the calculate button; Calculator below
        // restores the first toolbar and hides that button.
        assertEquals(View.GONE, home.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar2).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_calculate).getVisibility());
        AppHost.tapMenu(home, "Calculator");
        assertTrue(shown() instanceof FullTimeOrPartTimeEmployeeFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_calculate).getVisibility());
        AppHost.tapMenu(home, "Home");
        assertTrue(shown() instanceof HomeFragment);

        AppHost.goOffline();
        // Reopened offline, the menu still holds item 4, "About Us", from what the online start
        // kept.
        openHome();
        assertEquals("About Us", menu().getItemAtPosition(4));
    }

    @Test
    public void aboutUsShowsItsTextWithWorkingLinks() throws Exception {
        server = AppHost.startServer();
        openHome();

        AppHost.tapMenu(home, "About Us");

        assertTrue(shown() instanceof AboutUsFragment);
        TextView about = (TextView) home.findViewById(R.id.txt_about_us);
        assertTrue(about.getText().toString().startsWith("Acme Initiative"));
        // Two link spans plus LinkMovementMethod are what make the links in the text respond to
        // taps.
        assertEquals(2, ((Spanned) about.getText()).getSpans(0, about.length(), URLSpan.class).length);
        assertTrue(about.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals("About Us", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void termsShowUntilConfirmedWithTheBoxTicked() throws Exception {
        server = AppHost.startServer();
        home = AppHost.open(HomeActivity.class);
        // Online and without "terms_checked", the terms dialog appears on its own after opening.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) terms.findViewById(R.id.txt_content)).getText().toString()
                .startsWith("The lessons in this app are for learning only"));
        clickIn(terms, R.id.btn_ok);
        // OK with the box unticked closes the dialog without remembering it, so the next start
        // shows it again.
        assertFalse(terms.isShowing());

        AppHost.goOffline();
        home = AppHost.open(HomeActivity.class);
        terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        ((CheckBox) terms.findViewById(R.id.check)).setChecked(true);
        clickIn(terms, R.id.btn_ok);
        assertFalse(terms.isShowing());

        home = AppHost.open(HomeActivity.class);
        // After confirming with the box ticked, a third open creates no new dialog, so the latest
        // is still the old one.
        assertTrue(ShadowDialog.getLatestDialog() == terms);
    }

    @Test
    public void calculatorNoticeShowsUntilRemembered() throws Exception {
        server = AppHost.startServer();
        prefs().setPrimitivePrefs("terms_checked", true, Boolean.class);
        openHome();

        AppHost.tapMenu(home, "Calculator");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.txt_calculator_notice),
                ((TextView) notice.findViewById(R.id.txt_content)).getText().toString());
        // OK without ticking still goes on to the calculator fragment.
        clickIn(notice, R.id.btn_ok);
        assertFalse(notice.isShowing());
        assertTrue(shown() instanceof FullTimeOrPartTimeEmployeeFragment);

        AppHost.tapMenu(home, "Calculator");
        notice = ShadowDialog.getLatestDialog();
        ((CheckBox) notice.findViewById(R.id.check_box)).setChecked(true);
        clickIn(notice, R.id.btn_ok);
        // Ticking the box stores "calculator_checked" as true; the default passed here is false,
        // so true was written.
        assertEquals(true, prefs().getPrimitivePrefs("calculator_checked", Boolean.class, false));

        AppHost.tapMenu(home, "Home");
        AppHost.tapMenu(home, "Calculator");
        // With the notice remembered, leaving the calculator and coming back shows no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == notice);
        assertTrue(shown() instanceof FullTimeOrPartTimeEmployeeFragment);
    }

    @Test
    public void fullTimeOpensTheCalculatorAndPartTimeGoesHome() throws Exception {
        server = AppHost.startServer();
        prefs().setPrimitivePrefs("terms_checked", true, Boolean.class);
        prefs().setPrimitivePrefs("calculator_checked", true, Boolean.class);
        openHome();

        AppHost.tapMenu(home, "Calculator");
        click(R.id.btn_fulltime_employee);
        // Full time opens the photo calculator, and close returns to CalculatorFragment.
        assertTrue(shown() instanceof PhotoCalculatorFragment);
        click(R.id.btn_close);
        assertTrue(shown() instanceof CalculatorFragment);

        AppHost.tapMenu(home, "Calculator");
        click(R.id.btn_parttime_employee);
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.txt_for_only_fulltime_employee),
                ((TextView) message.findViewById(R.id.txt_content)).getText().toString());
        clickIn(message, R.id.btn_ok);
        // Part time first shows a full-time-only message, and its OK then opens the photo
        // calculator; close from there leads home.
        assertTrue(shown() instanceof PhotoCalculatorFragment);
        click(R.id.btn_close);
        assertTrue(shown() instanceof HomeFragment);

        // Committed directly, without going through either button. This shows close behaves
        // differently when the fragment has no source: it shows a "No Data" toast.
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayoutContent, new PhotoCalculatorFragment()).commitNow();
        click(R.id.btn_close);
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chapterGridShowsWhenAnIconFailsToDownloadOrCannotBeFetchedOffline() throws Exception {
        server = AppHost.startServer();
        prefs().setPrimitivePrefs("terms_checked", true, Boolean.class);
        // Seeds one stored chapter whose icon URL points at a file the server does not provide.
        Realm.getInstance(new RealmConfiguration.Builder().build()).executeTransaction(realm -> {
            Title chapter = realm.createObject(Title.class, 3);
            chapter.setIndex("Chapter 3");
            chapter.setTitle("Missing Icon");
            chapter.setStatus(1);
            chapter.setIconPath(server.url() + "media/none/icon_gone.png");
        });

        openHome();
        AppHost.waitFor(() -> home.findViewById(R.id.chapterRecycler).getVisibility() == View.VISIBLE);
        // The grid still shows, with one card built from the stored index and title.
        assertEquals(Arrays.asList("Chapter 3 / Missing Icon"), AppHost.chapterCards(home));

        AppHost.goOffline();
        home = AppHost.open(HomeActivity.class);
        // Offline, the icon cannot be fetched at all, and the grid is still visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.chapterRecycler).getVisibility());
    }
}
