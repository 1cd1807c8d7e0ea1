/*
 * Drives the calculator fragment in HomeActivity under Robolectric, one typed answer per question,
 * against a local ApiServer that each test starts and tearDown stops. The first test walks the
 * whole question sequence, checks the totals dialog, then restarts it. The second checks the
 * network-failure text when the fetch fails and when offline. Expected messages are read from the
 * app's resources, so the tests follow the string values rather than fixed wording.
 */
package com.smart.english.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;

import com.smart.english.app.AppHost;
import com.smart.english.app.R;
import com.smart.english.app.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorFragmentTest {

    private ApiServer server;
    private HomeActivity home;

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

    private void showCalculator() {
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayoutContent, new CalculatorFragment()).commitNow();
    }

    private String question() {
        return ((TextView) home.findViewById(R.id.question)).getText().toString();
    }

    /**
     * Fills the answer box and presses next, then AppHost.idle runs pending work so the next
     * question or toast is in place before the caller checks it.
     */
    private void answer(String text) {
        ((EditText) home.findViewById(R.id.answer_edittext)).setText(text);
        home.findViewById(R.id.btn_next).performClick();
        AppHost.idle();
    }

    @Test
    public void refusesAnEmptyAnswerThenTotalsTheAnswersAndStartsOver() throws Exception {
        server = AppHost.startServer();
        home = AppHost.open(HomeActivity.class);
        showCalculator();
        AppHost.waitFor(() -> question().startsWith("What is your basic daily wage"));

        // Whitespace-only input counts as empty: the fill_edittext toast appears and the first
        // question stays.
        answer("  ");
        assertEquals(home.getString(R.string.fill_edittext), ShadowToast.getTextOfLatestToast());
        assertEquals(true, question().startsWith("What is your basic daily wage"));

        // Eleven whole-number answers are given, then the twelfth is tried as 0.5, which must be
        // refused with fill_number before 0 is taken.
        for (String value : new String[] {"4000", "20", "2", "10", "1000", "2000", "0", "500", "300", "200", "100"}) {
            answer(value);
        }
        answer("0.5");
        assertEquals(home.getString(R.string.fill_number), ShadowToast.getTextOfLatestToast());
        answer("0");

        Dialog total = ShadowDialog.getLatestDialog();
        // The expected totals agree with the answers: benefits 3500 is 1000 + 2000 + 0 + 500,
        // deductions 600 is 300 + 200 + 100, and the net is 84000 + 10000 + 3500 + 16000 - 600 -
        // 2258 = 110642, shown with a comma separator and two spaces before the unit.
        assertEquals("84000", AppHost.text(total, R.id.edit_total_bascic_salary));
        assertEquals("10000", AppHost.text(total, R.id.edit_overtime_salary));
        assertEquals("3500", AppHost.text(total, R.id.edit_total_benefits));
        assertEquals("600", AppHost.text(total, R.id.edit_total_deductions));
        assertEquals("16000", AppHost.text(total, R.id.edit_sunday_pay));
        assertEquals("2258", AppHost.text(total, R.id.edit_tax));
        assertEquals("110,642  Kyats", AppHost.text(total, R.id.total_final_amount));

        total.findViewById(R.id.btn_recalculate).performClick();
        // Recalculate must bring back the first question with the answer box cleared.
        AppHost.waitFor(() -> question().startsWith("What is your basic daily wage"));
        assertEquals("", ((EditText) home.findViewById(R.id.answer_edittext)).getText().toString());
    }

    @Test
    public void aFailedFetchOrOfflineShowsTheNetworkFailure() throws Exception {
        // An empty data folder makes every JSON lookup in ApiServer fail with a 404, so the
        // fragment's fetch fails.
        server = AppHost.startServer(folder.newFolder());
        home = AppHost.open(HomeActivity.class);
        showCalculator();
        AppHost.waitFor(() -> home.getString(R.string.network_failure).equals(question()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppHost.goOffline();
        home = AppHost.open(HomeActivity.class);

        // No wait here: offline, the failure text must already be set when commitNow returns.
        showCalculator();

        assertEquals(home.getString(R.string.network_failure), question());
    }
}
