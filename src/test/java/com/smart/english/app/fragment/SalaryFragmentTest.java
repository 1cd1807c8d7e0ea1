/*
 * Exercises the salary form in HomeActivity against the local ApiServer. In the first test the
 * form is opened from the side menu, its fields unlock one after another as each gets a value, the
 * button turns from Calculate to Confirm once all are filled, and the totals dialog shows the
 * figures and can restart the form. The second test covers a failed fetch and offline use, where
 * the form stays invisible and no dialog is left showing. Each test starts from AppHost.reset with
 * terms_checked stored as true.
 */
package com.smart.english.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import apiserver.ApiServer;

import com.smart.english.app.AppHost;
import com.smart.english.app.R;
import com.smart.english.app.activity.HomeActivity;
import com.smart.english.app.utils.SharedPrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SalaryFragmentTest {

    private ApiServer server;
    private HomeActivity home;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // This is stored before any activity opens, so HomeActivity starts with the preference
        // already true.
        SharedPrefsUtils.getInstance(RuntimeEnvironment.getApplication())
                .setPrimitivePrefs("terms_checked", true, Boolean.class);
    }

    @After
    public void tearDown() {
        AppHost.stopServer(server);
    }

    private EditText field(int id) {
        return (EditText) home.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * The user taps the field and types. The window's current focus is the device's part, which
     * Robolectric leaves to the caller.
     */
    private void type(int id, String value) {
        assertTrue(field(id).requestFocus());
        shadowOf(home).setCurrentFocus(field(id));
        field(id).setText(value);
        // idle lets work that follows the text change, such as unlocking the next field or
        // updating totals, run before the test checks.
        AppHost.idle();
    }

    private void clickCalculate() {
        home.findViewById(R.id.btn_calculate).performClick();
        AppHost.idle();
    }

    @Test
    public void fieldsUnlockInOrderAndCalculateShowsTheNet() throws Exception {
        server = AppHost.startServer();
        home = AppHost.open(HomeActivity.class);
        // The side menu must hold its five entries before Salary can be tapped by name.
        AppHost.waitFor(() -> ((android.widget.ListView) home.findViewById(R.id.nav_menu)).getCount() == 5);
        AppHost.tapMenu(home, "Salary");
        AppHost.waitFor(() -> text(R.id.txt_calculate_rate_hour).startsWith("What is your basic daily wage"));
        Button calculate = (Button) home.findViewById(R.id.btn_calculate);
        assertEquals("Calculate", calculate.getText().toString());

        // On an empty form the first Calculate press only moves focus to the rate field; the
        // second press gives the fill_edittext toast.
        clickCalculate();
        assertTrue(field(R.id.edit_calculate_rate_hour).hasFocus());
        clickCalculate();
        assertEquals(home.getString(R.string.fill_edittext), ShadowToast.getTextOfLatestToast());

        // Fields start out of touch focus and each becomes focusable only once the one before it
        // has a value.
        assertFalse(field(R.id.edit_regular_workhour).isFocusableInTouchMode());
        type(R.id.edit_calculate_rate_hour, "1000");
        assertTrue(field(R.id.edit_regular_workhour).isFocusableInTouchMode());
        assertFalse(field(R.id.edit_overtime_workhour).isFocusableInTouchMode());
        // Typing the rate already fills the holiday figure, which is 32000 for a rate of 1000.
        assertEquals("32000", text(R.id.edit_total_holiday));
        type(R.id.edit_regular_workhour, "160");
        type(R.id.edit_overtime_workhour, "10");
        type(R.id.edit_regular, "20000");
        type(R.id.edit_bonus, "5000");
        // 4100 is 2% of the 205000 total checked in the dialog.
        assertEquals("4100", text(R.id.edit_tax));
        type(R.id.edit_meal_provided, "3000");
        type(R.id.edit_transportation, "2000");
        type(R.id.edit_accommodation, "10000");
        // The label is still Calculate with one field left; filling the last field brings the
        // progress bar to 100 and the label to Confirm.
        assertEquals("Calculate", calculate.getText().toString());
        type(R.id.edit_other_deductions, "0");
        assertEquals(100, ((ProgressBar) home.findViewById(R.id.progressbar)).getProgress());
        assertEquals("Confirm", calculate.getText().toString());

        clickCalculate();
        Dialog total = ShadowDialog.getLatestDialog();
        assertEquals("205000", AppHost.text(total, R.id.edit_total_bascic_salary));
        // 19100 is 3000 + 2000 + 10000 + 0 plus the 4100 tax, and the net 185,900 is 205000 less
        // 19100, with the 32000 left out of it.
        assertEquals("19100", AppHost.text(total, R.id.edit_total_deductions));
        assertEquals("32000", AppHost.text(total, R.id.edit_sunday_pay));
        assertEquals("4100", AppHost.text(total, R.id.edit_tax));
        assertEquals("185,900  Kyats", AppHost.text(total, R.id.total_final_amount));

        // Recalculate must close the dialog, clear the first field and reset the label.
        total.findViewById(R.id.btn_recalculate).performClick();
        AppHost.waitFor(() -> text(R.id.txt_calculate_rate_hour).startsWith("What is your basic daily wage"));
        assertEquals("", text(R.id.edit_calculate_rate_hour));
        assertEquals("Calculate", calculate.getText().toString());
        assertFalse(total.isShowing());
    }

    @Test
    public void aFailedFetchOrOfflineHidesTheFormAndTheWait() throws Exception {
        // The empty data folder turns every JSON request into a 404.
        server = AppHost.startServer(folder.newFolder());
        home = AppHost.open(HomeActivity.class);
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayoutContent, new SalaryFragment()).commitNow();
        // The test waits only until the latest dialog has stopped showing after the failed fetch.
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.relative_layout).getVisibility());

        AppHost.goOffline();
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayoutContent, new SalaryFragment()).commitNow();
        // Offline this is checked with no wait: no dialog may be showing right after commitNow,
        // and the form stays invisible.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.relative_layout).getVisibility());
    }
}
