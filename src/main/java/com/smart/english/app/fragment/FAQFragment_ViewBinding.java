/*
 * Assigns FAQFragment's three annotated view fields from an inflated layout and clears them on
 * unbind. Construction fails if a required id is missing or its view has another type. A second
 * unbind throws because the first call clears the target reference.
 */
package com.smart.english.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.english.app.R;

public class FAQFragment_ViewBinding<T extends FAQFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FAQFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.faq_layout, "field 'frameLayout'", FrameLayout.class);
    target.imgFaqNoData = Utils.findRequiredViewAsType(source, R.id.img_faq_nodata, "field 'imgFaqNoData'", ImageView.class);
    target.helpExpandableListview = Utils.findRequiredViewAsType(source, R.id.help_expandableListview, "field 'helpExpandableListview'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.imgFaqNoData = null;
    target.helpExpandableListview = null;

    // Dropping the target marks this binding as used, which makes any later unbind throw.
    this.target = null;
  }
}
