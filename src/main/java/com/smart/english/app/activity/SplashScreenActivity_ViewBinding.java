/*
 * Binds one required FrameLayout to the splash activity and clears it on unbind.
 */
package com.smart.english.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.english.app.R;

/**
 * Binds the splash screen's frame.
 */
public class SplashScreenActivity_ViewBinding<T extends SplashScreenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashScreenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Binding throws unless source holds activity_splash_screen and that view is a FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.activity_splash_screen, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;

    this.target = null;
  }
}
