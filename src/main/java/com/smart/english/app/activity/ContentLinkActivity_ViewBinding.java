/*
 * Looks up three required views in source, stores them on the activity's fields, and nulls them
 * again in unbind. The binding keeps target until then, so a second unbind can be detected.
 */
package com.smart.english.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.english.app.R;

/**
 * Binds the detail link screen's web view and toolbar.
 */
public class ContentLinkActivity_ViewBinding<T extends ContentLinkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContentLinkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // A layout without these ids therefore fails here, at bind time, rather than later with a null
    // field.
    target.txtContentDetailLink = Utils.findRequiredViewAsType(source, R.id.txt_content_detail_link, "field 'txtContentDetailLink'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'txtToolBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtContentDetailLink = null;
    target.toolbar = null;
    target.txtToolBarTitle = null;

    this.target = null;
  }
}
