/*
 * Stores the layout and the zoomable ImageViewTouch on the fragment, and wires the close button's
 * clicks to target.onClick.
 */
package com.smart.english.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.english.app.R;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Binds the zoomable image and routes the close button to onClick.
 */
public class PhotoCalculatorFragment_ViewBinding<T extends PhotoCalculatorFragment> implements Unbinder {
  protected T target;

  private View btnCloseView;

  @UiThread
  public PhotoCalculatorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.imageZoom = Utils.findRequiredViewAsType(source, R.id.image_zoom, "field 'imageZoom'", ImageViewTouch.class);
    // btn_close has no field on the fragment, so this view is held only by the binding. Its
    // description therefore names just the method.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    btnCloseView = view;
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

    target.relativeLayout = null;
    target.imageZoom = null;

    // Removing the listener stops the close button from holding the fragment after unbind.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;

    this.target = null;
  }
}
