/*
 * Wires the start and cancel buttons to target.onClick and fills the frame field. Each button is
 * held as a plain View so unbind can detach its listener. Both buttons share the handler, so
 * onClick must branch on the view it receives.
 */
package com.smart.english.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.english.app.R;

/**
 * Binds the questionnaire prompt's buttons to onClick.
 */
public class QuestionnareStartActivity_ViewBinding<T extends QuestionnareStartActivity> implements Unbinder {
  protected T target;

  private View btnStartView;

  private View btnCancelView;

  @UiThread
  public QuestionnareStartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or non-Button view throws here, before layoutMain is looked up.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'layoutMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnStart = null;
    target.btnCancel = null;
    target.layoutMain = null;

    // Removing the listeners drops their hold on target; otherwise the buttons would keep the
    // activity reachable.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
