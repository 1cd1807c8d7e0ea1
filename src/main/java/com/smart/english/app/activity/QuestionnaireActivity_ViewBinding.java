/*
 * Fills QuestionnaireActivity's view fields from source. Clicks on four views (next, previous,
 * save and the answer text box) all go to one target.onClick, which must tell them apart by the
 * view it is passed. Each clickable view is also held in a private field, so unbind can remove its
 * listener once the target fields are nulled. unbind may run only once; a second call throws.
 */
package com.smart.english.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.english.app.R;
import com.smart.english.app.utils.widget.AspectRatioImageView;

/**
 * Binds the questionnaire views and routes the @OnClick ids to onClick.
 */
public class QuestionnaireActivity_ViewBinding<T extends QuestionnaireActivity> implements Unbinder {
  protected T target;

  /**
   * These four View fields mirror the clickable target fields. They let listeners be removed after
   * target's own references are gone.
   */
  private View btnNextView;

  private View btnPreviousView;

  private View btnSaveView;

  private View answerEdittextView;

  @UiThread
  public QuestionnaireActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType. Clickable ones use findRequiredView plus castView,
    // so the uncast view can also take the listener.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_questionaire, "field 'layoutMain'", RelativeLayout.class);
    target.layoutQuestion = Utils.findRequiredViewAsType(source, R.id.layout_question, "field 'layoutQuestion'", RelativeLayout.class);
    target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer, "field 'layoutAnswer'", RelativeLayout.class);
    target.layoutQuestionArrow = Utils.findRequiredViewAsType(source, R.id.layout_question_arrow, "field 'layoutQuestionArrow'", RelativeLayout.class);
    target.layoutAnswerArrow = Utils.findRequiredViewAsType(source, R.id.layout_answer_arrow, "field 'layoutAnswerArrow'", RelativeLayout.class);
    target.textQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'textQuestion'", TextView.class);
    target.spinnerAnswer = Utils.findRequiredViewAsType(source, R.id.answer_spinner, "field 'spinnerAnswer'", Spinner.class);
    // If the id is missing, the exception carries this description, naming both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onClick'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on the answer EditText reach the same onClick as the buttons, and p0 tells the handler
    // which view was tapped.
    view = Utils.findRequiredView(source, R.id.answer_edittext, "field 'edittAnswer' and method 'onClick'");
    target.edittAnswer = Utils.castView(view, R.id.answer_edittext, "field 'edittAnswer'", EditText.class);
    answerEdittextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required like the rest, so a layout without cartoon_character makes the whole bind throw.
    target.cartoon = Utils.findRequiredViewAsType(source, R.id.cartoon_character, "field 'cartoon'", AspectRatioImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutMain = null;
    target.layoutQuestion = null;
    target.layoutAnswer = null;
    target.layoutQuestionArrow = null;
    target.layoutAnswerArrow = null;
    target.textQuestion = null;
    target.spinnerAnswer = null;
    target.btnNext = null;
    target.btnPrevious = null;
    target.btnSave = null;
    target.edittAnswer = null;
    target.cartoon = null;

    // Each listener is removed before its field is cleared. The anonymous listeners hold target,
    // so leaving them set would keep the activity reachable from the views.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    answerEdittextView.setOnClickListener(null);
    answerEdittextView = null;

    this.target = null;
  }
}
