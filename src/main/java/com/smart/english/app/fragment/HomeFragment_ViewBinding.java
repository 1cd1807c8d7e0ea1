/*
 * Finds the chapter RecyclerView and the progress bar in source, stores them on the fragment, and
 * nulls both on unbind.
 */
package com.smart.english.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.english.app.R;

/**
 * Binds the chapter grid and its progress bar.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are required. A missing view, or one that is not a RecyclerView or ProgressBar,
    // throws while binding.
    target.recyclerChapter = Utils.findRequiredViewAsType(source, R.id.chapterRecycler, "field 'recyclerChapter'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerChapter = null;
    target.progressBar = null;

    this.target = null;
  }
}
