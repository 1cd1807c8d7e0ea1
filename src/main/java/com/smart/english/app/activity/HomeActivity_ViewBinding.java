/*
 * Finds six required views and assigns them to HomeActivity's @BindView fields, then nulls them
 * all in unbind. No click listeners are set here, because the activity wires the drawer menu's
 * clicks itself.
 */
package com.smart.english.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.english.app.R;
import com.smart.english.app.utils.widget.AspectRatioImageView;

/**
 * Binds the home screen's drawer, menu, toolbars and salary header.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type. The layout must
    // therefore hold all six, including toolbar2, imgCollapsing and btnCalculate, which are hidden
    // outside the salary screens.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navMenu = Utils.findRequiredViewAsType(source, R.id.nav_menu, "field 'navMenu'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
    target.imgCollapsing = Utils.findRequiredViewAsType(source, R.id.imgCollapsing, "field 'imgCollapsing'", AspectRatioImageView.class);
    target.btnCalculate = Utils.findRequiredViewAsType(source, R.id.btn_calculate, "field 'btnCalculate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.navMenu = null;
    target.toolbar = null;
    target.toolbar2 = null;
    target.imgCollapsing = null;
    target.btnCalculate = null;

    this.target = null;
  }
}
