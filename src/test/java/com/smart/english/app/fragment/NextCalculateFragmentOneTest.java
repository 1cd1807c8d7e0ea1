/*
 * Runs the second calculator step on its own, offline and with no server, handing it total_amount
 * and no_workhour_amount as arguments. It then checks the prefilled tax, the refusal of empty and
 * non-numeric deductions, the totals dialog, and that recalculating returns to SalaryFragment.
 */
package com.smart.english.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.english.app.AppHost;
import com.smart.english.app.R;
import com.smart.english.app.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NextCalculateFragmentOneTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.goOffline();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void prefillsTheTaxRequiresTheDeductionsAndShowsTheNet() throws Exception {
        home = AppHost.open(HomeActivity.class);
        Bundle figures = new Bundle();
        figures.putInt("total_amount", 300000);
        figures.putInt("no_workhour_amount", 32000);
        NextCalculateFragmentOne step = new NextCalculateFragmentOne();
        step.setArguments(figures);
        // This uses commit followed by idle rather than commitNow, because a transaction added to
        // the back stack cannot be run with commitNow.
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayoutContent, step).addToBackStack(null).commit();
        AppHost.idle();

        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_calculate).getVisibility());
        // 6000 is 2% of the 300000 total_amount.
        assertEquals("6000", text(R.id.edit_tax));
        ((EditText) home.findViewById(R.id.edit_meal_provided)).setText("10000");
        // With three of the four deduction fields still empty, the floating button must refuse
        // with fill_edittext.
        home.findViewById(R.id.floatingButton).performClick();
        assertEquals(home.getString(R.string.fill_edittext), ShadowToast.getTextOfLatestToast());

        ((EditText) home.findViewById(R.id.edit_transportation)).setText("5000");
        ((EditText) home.findViewById(R.id.edit_accommodation)).setText("20000");
        ((EditText) home.findViewById(R.id.edit_other_deductions)).setText("-");
        // A lone "-" is not a number, so calculating gives fill_number instead of the dialog.
        home.findViewById(R.id.btn_calculate).performClick();
        assertEquals(home.getString(R.string.fill_number), ShadowToast.getTextOfLatestToast());
        ((EditText) home.findViewById(R.id.edit_other_deductions)).setText("0");
        home.findViewById(R.id.btn_calculate).performClick();

        Dialog total = ShadowDialog.getLatestDialog();
        assertEquals("300000", AppHost.text(total, R.id.edit_total_bascic_salary));
        // 41000 is 10000 + 5000 + 20000 + 0 plus the 6000 tax, and the net 259,000 is 300000 less
        // 41000. The 32000 is shown on its own line but is not part of that net.
        assertEquals("41000", AppHost.text(total, R.id.edit_total_deductions));
        assertEquals("32000", AppHost.text(total, R.id.edit_sunday_pay));
        assertEquals("6000", AppHost.text(total, R.id.edit_tax));
        assertEquals("259,000  Kyats", AppHost.text(total, R.id.total_final_amount));

        total.findViewById(R.id.btn_recalculate).performClick();
        AppHost.idle();
        // Recalculate must leave this step and put SalaryFragment in the same container.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.framelayoutContent) instanceof SalaryFragment);
    }
}
