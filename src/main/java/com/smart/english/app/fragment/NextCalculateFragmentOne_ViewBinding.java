/*
 * Connects NextCalculateFragmentOne's annotated fields to views found under a root view and sends
 * the floating button's clicks to its onClick. The constructor fills every field and fails if a
 * required view is missing or of the wrong type. unbind reverses this by nulling the fields,
 * removing the click listener and dropping the target, so a second unbind throws.
 */
package com.smart.english.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.english.app.R;

public class NextCalculateFragmentOne_ViewBinding<T extends NextCalculateFragmentOne> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on the floating button.
   */
  private View view2131689634;

  @UiThread
  public NextCalculateFragmentOne_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    // One lookup serves both the floatingActionButton field and the click handler.
    view = Utils.findRequiredView(source, R.id.floatingButton, "field 'floatingActionButton' and method 'onClick'");
    target.floatingActionButton = Utils.castView(view, R.id.floatingButton, "field 'floatingActionButton'", FloatingActionButton.class);
    view2131689634 = view;
    // The debouncing listener filters out rapid repeat taps before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.editTax = Utils.findRequiredViewAsType(source, R.id.edit_tax, "field 'editTax'", EditText.class);
    target.editMealProvided = Utils.findRequiredViewAsType(source, R.id.edit_meal_provided, "field 'editMealProvided'", EditText.class);
    target.editTransportation = Utils.findRequiredViewAsType(source, R.id.edit_transportation, "field 'editTransportation'", EditText.class);
    target.editAccommodation = Utils.findRequiredViewAsType(source, R.id.edit_accommodation, "field 'editAccommodation'", EditText.class);
    target.editOtherDeductions = Utils.findRequiredViewAsType(source, R.id.edit_other_deductions, "field 'editOtherDeductions'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeLayout = null;
    target.floatingActionButton = null;
    target.editTax = null;
    target.editMealProvided = null;
    target.editTransportation = null;
    target.editAccommodation = null;
    target.editOtherDeductions = null;
    target.progressBar = null;

    // Drops the listener so the view no longer calls back into the fragment.
    view2131689634.setOnClickListener(null);
    view2131689634 = null;

    this.target = null;
  }
}
