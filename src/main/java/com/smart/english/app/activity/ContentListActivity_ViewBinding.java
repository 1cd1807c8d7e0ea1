/*
 * Finds the list, title and toolbar views and stores them on the activity. It also sends floating
 * button clicks to target.onClick through a debouncing listener. The button is kept as a plain
 * View in its own field, so unbind can detach the listener after the target fields are nulled.
 */
package com.smart.english.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.english.app.R;

/**
 * Binds the chapter list views and routes the floating button to onClick.
 */
public class ContentListActivity_ViewBinding<T extends ContentListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.floatingButton because unbind nulls that field before it removes the
   * listener.
   */
  private View floatingButtonView;

  @UiThread
  public ContentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.contentListView, "field 'expandableListView'", ExpandableListView.class);
    // Found as an uncast View first, so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.floatingButton, "field 'floatingButton' and method 'onClick'");
    target.floatingButton = Utils.castView(view, R.id.floatingButton, "field 'floatingButton'", FloatingActionButton.class);
    floatingButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtContentListTitle = Utils.findRequiredViewAsType(source, R.id.contentListTitle, "field 'txtContentListTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'txtToolBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableListView = null;
    target.floatingButton = null;
    target.txtContentListTitle = null;
    target.toolbar = null;
    target.txtToolBarTitle = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer keeps the activity reachable.
    floatingButtonView.setOnClickListener(null);
    floatingButtonView = null;

    this.target = null;
  }
}
