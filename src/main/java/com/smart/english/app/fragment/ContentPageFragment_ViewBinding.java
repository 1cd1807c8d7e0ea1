/*
 * Connects ContentPageFragment's annotated view fields to views in an inflated layout and releases
 * them again. The constructor finds each id under the source view and assigns it to the matching
 * field on the target. unbind nulls every field and the stored target so the views are no longer
 * referenced, and it can succeed only once per binding.
 */
package com.smart.english.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.english.app.R;

public class ContentPageFragment_ViewBinding<T extends ContentPageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContentPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the quoted field in the error.
    target.txtChapter = Utils.findRequiredViewAsType(source, R.id.txtChapter, "field 'txtChapter'", TextView.class);
    target.txtChapterTitle = Utils.findRequiredViewAsType(source, R.id.txtChapterTitle, "field 'txtChapterTitle'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.txtDetailLink = Utils.findRequiredViewAsType(source, R.id.txt_link_content, "field 'txtDetailLink'", TextView.class);
    target.mainNestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mainNestedScroll'", NestedScrollView.class);
    target.btnFabSkip = Utils.findRequiredViewAsType(source, R.id.btnFabSkip, "field 'btnFabSkip'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtChapter = null;
    target.txtChapterTitle = null;
    target.txtSubTitle = null;
    target.layoutContent = null;
    target.txtDetailLink = null;
    target.mainNestedScroll = null;
    target.btnFabSkip = null;

    this.target = null;
  }
}
