/*
 * Wires the chapter view holder's three view fields to views found in a row layout, and clears
 * them again on unbind. The constructor fails if any required view is missing or has the wrong
 * type. The unbind method may run only once for each binding.
 */
package com.smart.english.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.english.app.R;
import com.smart.english.app.utils.widget.AspectRatioImageView;

public class HomeChapterRecyclerAdapter$HomeChapterViewHolder_ViewBinding<T extends HomeChapterRecyclerAdapter.HomeChapterViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public HomeChapterRecyclerAdapter$HomeChapterViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is by id and checked against the field's type; the quoted field name appears
        // in the error when a view is missing.
        target.imgChapter = Utils.findRequiredViewAsType(source, R.id.imgChapter, "field 'imgChapter'", AspectRatioImageView.class);
        target.txtChapterTitle = Utils.findRequiredViewAsType(source, R.id.txtChapterTitle, "field 'txtChapterTitle'", TextView.class);
        target.txtChapterDescription = Utils.findRequiredViewAsType(source, R.id.txtChapterDescription, "field 'txtChapterDescription'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws instead of failing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgChapter = null;
        target.txtChapterTitle = null;
        target.txtChapterDescription = null;

        // Dropping the target reference last is what makes the check above catch a repeated call.
        this.target = null;
    }
}
