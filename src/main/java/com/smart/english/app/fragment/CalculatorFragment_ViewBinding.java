/*
 * Connects a CalculatorFragment to its inflated view. The constructor looks up each required view
 * by id, casts it and stores it in the fragment's fields. It also routes clicks on the previous
 * and next buttons to the fragment's onClick through debouncing listeners. unbind reverses this by
 * nulling the fragment's view fields and detaching both listeners, and it may be called only once.
 */
package com.smart.english.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.english.app.R;
import com.smart.english.app.utils.widget.AspectRatioImageView;

public class CalculatorFragment_ViewBinding<T extends CalculatorFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null and uses that null to detect a
   * second call.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the previous button.
   */
  private View view2131689693;

  /**
   * Kept so that unbind can remove the click listener from the next button.
   */
  private View view2131689694;

  @UiThread
  public CalculatorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.layoutQuestion = Utils.findRequiredViewAsType(source, R.id.layout_question, "field 'layoutQuestion'", RelativeLayout.class);
    target.layoutQuestionArrow = Utils.findRequiredViewAsType(source, R.id.layout_question_arrow, "field 'layoutQuestionArrow'", RelativeLayout.class);
    target.textQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'textQuestion'", TextView.class);
    target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer, "field 'layoutAnswer'", RelativeLayout.class);
    target.editTextAnswer = Utils.findRequiredViewAsType(source, R.id.answer_edittext, "field 'editTextAnswer'", EditText.class);
    target.layoutAnswerArrow = Utils.findRequiredViewAsType(source, R.id.layout_answer_arrow, "field 'layoutAnswerArrow'", RelativeLayout.class);
    target.cartoon = Utils.findRequiredViewAsType(source, R.id.cartoon_character, "field 'cartoon'", AspectRatioImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onClick'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    view2131689693 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131689694 = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutQuestion = null;
    target.layoutQuestionArrow = null;
    target.textQuestion = null;
    target.layoutAnswer = null;
    target.editTextAnswer = null;
    target.layoutAnswerArrow = null;
    target.cartoon = null;
    target.btnPrevious = null;
    target.btnNext = null;

    // Detaching the listeners stops the buttons, which may outlive this binding, from calling into
    // the fragment.
    view2131689693.setOnClickListener(null);
    view2131689693 = null;
    view2131689694.setOnClickListener(null);
    view2131689694 = null;

    this.target = null;
  }
}
