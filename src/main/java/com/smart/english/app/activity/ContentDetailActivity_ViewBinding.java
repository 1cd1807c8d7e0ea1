/*
 * Binds the views of a ContentDetailActivity layout to the activity's fields and sends clicks on
 * five of them to the activity's single Click method. The constructor finds each view by id under
 * the source view, casts it to the field's type and stores it on the target. It also keeps the
 * five clickable views in private fields so unbind can detach their listeners later. unbind clears
 * every target field, removes the listeners and then drops the target, so it works once and throws
 * on any later call.
 */
package com.smart.english.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.english.app.R;
import com.smart.english.app.utils.widget.AspectRatioImageView;

public class ContentDetailActivity_ViewBinding<T extends ContentDetailActivity> implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here as well as on the target so unbind can still reach them to
   * remove listeners after the target's fields are nulled.
   */
  private View btnFabPlayPauseView;

  private View imgNextView;

  private View imgPreviousView;

  private View txtDummyTitleView;

  private View txtNextTitleView;

  @UiThread
  public ContentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contantPager = Utils.findRequiredViewAsType(source, R.id.contentPager, "field 'contantPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnFabPlayPause, "field 'btnPlayPase' and method 'Click'");
    target.btnPlayPase = Utils.castView(view, R.id.btnFabPlayPause, "field 'btnPlayPase'", FloatingActionButton.class);
    btnFabPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same Click method, so the activity has to tell the tapped
        // view apart, for example by its id.
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'Click'");
    target.imgNext = Utils.castView(view, R.id.imgNext, "field 'imgNext'", ImageView.class);
    imgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPrevious, "field 'imgPrevious' and method 'Click'");
    target.imgPrevious = Utils.castView(view, R.id.imgPrevious, "field 'imgPrevious'", ImageView.class);
    imgPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.txtDummyTitle, "field 'txtNext' and method 'Click'");
    // The view with id txtDummyTitle is stored in the field txtNext, and the saved listener
    // reference below holds that same view.
    target.txtNext = Utils.castView(view, R.id.txtDummyTitle, "field 'txtNext'", TextView.class);
    txtDummyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtNextTitle, "field 'txtNextTitle' and method 'Click'");
    target.txtNextTitle = Utils.castView(view, R.id.txtNextTitle, "field 'txtNextTitle'", TextView.class);
    txtNextTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgDetailView = Utils.findRequiredViewAsType(source, R.id.imgCollapsing, "field 'imgDetailView'", AspectRatioImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with a clear message, not with a NullPointerException further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to its view tree.
    target.contantPager = null;
    target.btnPlayPase = null;
    target.imgNext = null;
    target.imgPrevious = null;
    target.toolbar = null;
    target.txtNext = null;
    target.txtNextTitle = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbarTitle = null;
    target.imgDetailView = null;

    // Removing each listener before dropping the view matters because the anonymous listeners hold
    // the target and would otherwise keep it reachable through the views.
    btnFabPlayPauseView.setOnClickListener(null);
    btnFabPlayPauseView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;
    imgPreviousView.setOnClickListener(null);
    imgPreviousView = null;
    txtDummyTitleView.setOnClickListener(null);
    txtDummyTitleView = null;
    txtNextTitleView.setOnClickListener(null);
    txtNextTitleView = null;

    // Cleared last, so the binding is marked spent only after all cleanup above has run.
    this.target = null;
  }
}
