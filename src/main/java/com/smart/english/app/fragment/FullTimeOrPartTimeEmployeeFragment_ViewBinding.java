/*
 * Assigns the question text and two buttons to the fragment and forwards both buttons' clicks to
 * one target.onClick, which must branch on the view it is passed. Each button is also kept as a
 * plain View, so unbind can remove its listener after the fragment's fields are nulled.
 */
package com.smart.english.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.english.app.R;

/**
 * Binds the employee type question and routes both buttons to onClick.
 */
public class FullTimeOrPartTimeEmployeeFragment_ViewBinding<T extends FullTimeOrPartTimeEmployeeFragment> implements Unbinder {
  protected T target;

  /**
   * Private references to the two button views, used only by unbind to detach their listeners.
   */
  private View btnFulltimeEmployeeView;

  private View btnParttimeEmployeeView;

  @UiThread
  public FullTimeOrPartTimeEmployeeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtAskEmployeeType = Utils.findRequiredViewAsType(source, R.id.txt_ask_employee_type, "field 'txtAskEmployeeType'", TextView.class);
    // Found as a View, cast into the field, then given the listener. A missing id or a non-Button
    // view throws here.
    view = Utils.findRequiredView(source, R.id.btn_fulltime_employee, "field 'btnFullTimeEmployee' and method 'onClick'");
    target.btnFullTimeEmployee = Utils.castView(view, R.id.btn_fulltime_employee, "field 'btnFullTimeEmployee'", Button.class);
    btnFulltimeEmployeeView = view;
    // The debouncing listener drops repeat taps until the first click has been handled, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_parttime_employee, "field 'btnPartTimeEmployee' and method 'onClick'");
    target.btnPartTimeEmployee = Utils.castView(view, R.id.btn_parttime_employee, "field 'btnPartTimeEmployee'", Button.class);
    btnParttimeEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtAskEmployeeType = null;
    target.btnFullTimeEmployee = null;
    target.btnPartTimeEmployee = null;

    // The listeners hold target, so removing them stops the buttons from keeping the fragment
    // reachable after unbind.
    btnFulltimeEmployeeView.setOnClickListener(null);
    btnFulltimeEmployeeView = null;
    btnParttimeEmployeeView.setOnClickListener(null);
    btnParttimeEmployeeView = null;

    this.target = null;
  }
}
