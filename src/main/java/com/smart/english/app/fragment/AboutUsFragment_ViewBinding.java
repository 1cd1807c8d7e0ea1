/*
 * Binds the one required TextView onto AboutUsFragment's field and nulls it on unbind, which
 * throws if called twice.
 */
package com.smart.english.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.english.app.R;

/**
 * Binds the About Us text.
 */
public class AboutUsFragment_ViewBinding<T extends AboutUsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if txt_about_us is missing from source or is not a TextView.
    target.txtAboutUs = Utils.findRequiredViewAsType(source, R.id.txt_about_us, "field 'txtAboutUs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtAboutUs = null;

    this.target = null;
  }
}
