/*
 * Binds each @BindView field of a SalaryFragment to its view and clears them again. The
 * constructor looks up each of the 24 ids in the given root view and stores the view, cast to the
 * field's declared type, in the target. unbind sets the same fields back to null.
 * ButterKnife.bind(this, rootView) in onCreateView creates this binding and returns it as the
 * Unbinder. unbind may run only once, because the target reference is nulled at its end and a
 * second call throws IllegalStateException.
 */
package com.smart.english.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.english.app.R;

/**
 * Generic over T, so an instance bound to a subclass of SalaryFragment can reach the same fields.
 */
public class SalaryFragment_ViewBinding<T extends SalaryFragment> implements Unbinder {
  /**
   * Kept until unbind, whose null check on it detects a repeated call.
   */
  protected T target;

  @UiThread
  public SalaryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another class fails here, and the quoted field
    // name goes into that error.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.txtCalculateRateHour = Utils.findRequiredViewAsType(source, R.id.txt_calculate_rate_hour, "field 'txtCalculateRateHour'", TextView.class);
    target.editCalculateRateHour = Utils.findRequiredViewAsType(source, R.id.edit_calculate_rate_hour, "field 'editCalculateRateHour'", EditText.class);
    target.txtRegularWorkhour = Utils.findRequiredViewAsType(source, R.id.txt_regular_workhour, "field 'txtRegularWorkhour'", TextView.class);
    target.editRegularWorkhour = Utils.findRequiredViewAsType(source, R.id.edit_regular_workhour, "field 'editRegularWorkhour'", EditText.class);
    target.txtOvertimeWorkhour = Utils.findRequiredViewAsType(source, R.id.txt_overtime_workhour, "field 'txtOvertimeWorkhour'", TextView.class);
    target.editOvertimeWorkhour = Utils.findRequiredViewAsType(source, R.id.edit_overtime_workhour, "field 'editOvertimeWorkhour'", EditText.class);
    target.txtRegular = Utils.findRequiredViewAsType(source, R.id.txt_regular, "field 'txtRegular'", TextView.class);
    target.editRegular = Utils.findRequiredViewAsType(source, R.id.edit_regular, "field 'editRegular'", EditText.class);
    target.txtBonus = Utils.findRequiredViewAsType(source, R.id.txt_bonus, "field 'txtBonus'", TextView.class);
    target.editBonus = Utils.findRequiredViewAsType(source, R.id.edit_bonus, "field 'editBonus'", EditText.class);
    target.txtTotalHoliday = Utils.findRequiredViewAsType(source, R.id.txt_total_holiday, "field 'txtTotalHoliday'", TextView.class);
    target.editTotalHoliday = Utils.findRequiredViewAsType(source, R.id.edit_total_holiday, "field 'editTotalHoliday'", EditText.class);
    target.txtTax = Utils.findRequiredViewAsType(source, R.id.txt_tax, "field 'txtTax'", TextView.class);
    target.editTax = Utils.findRequiredViewAsType(source, R.id.edit_tax, "field 'editTax'", EditText.class);
    target.txtMealProvided = Utils.findRequiredViewAsType(source, R.id.txt_meal_provided, "field 'txtMealProvided'", TextView.class);
    target.editMealProvided = Utils.findRequiredViewAsType(source, R.id.edit_meal_provided, "field 'editMealProvided'", EditText.class);
    target.txtTransportation = Utils.findRequiredViewAsType(source, R.id.txt_transportation, "field 'txtTransportation'", TextView.class);
    target.editTransportation = Utils.findRequiredViewAsType(source, R.id.edit_transportation, "field 'editTransportation'", EditText.class);
    target.txtAccommodation = Utils.findRequiredViewAsType(source, R.id.txt_accommodation, "field 'txtAccommodation'", TextView.class);
    target.editAccommodation = Utils.findRequiredViewAsType(source, R.id.edit_accommodation, "field 'editAccommodation'", EditText.class);
    target.txtOtherDeductions = Utils.findRequiredViewAsType(source, R.id.txt_other_deductions, "field 'txtOtherDeductions'", TextView.class);
    target.editOtherDeductions = Utils.findRequiredViewAsType(source, R.id.edit_other_deductions, "field 'editOtherDeductions'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each reference is dropped so the old view tree can be collected while the fragment object
    // lives on.
    target.relativeLayout = null;
    target.txtCalculateRateHour = null;
    target.editCalculateRateHour = null;
    target.txtRegularWorkhour = null;
    target.editRegularWorkhour = null;
    target.txtOvertimeWorkhour = null;
    target.editOvertimeWorkhour = null;
    target.txtRegular = null;
    target.editRegular = null;
    target.txtBonus = null;
    target.editBonus = null;
    target.txtTotalHoliday = null;
    target.editTotalHoliday = null;
    target.txtTax = null;
    target.editTax = null;
    target.txtMealProvided = null;
    target.editMealProvided = null;
    target.txtTransportation = null;
    target.editTransportation = null;
    target.txtAccommodation = null;
    target.editAccommodation = null;
    target.txtOtherDeductions = null;
    target.editOtherDeductions = null;
    target.progressBar = null;

    // Nulling the target last marks the binding as cleared for the guard above.
    this.target = null;
  }
}
