/*
 * Runs a salary questionnaire and totals the answers. onCreateView hides the question and answer
 * bubbles, shows a progress dialog and fetches the question list over Retrofit; every path of that
 * fetch hides the dialog again. On success the questions appear one at a time: index selects the
 * current one and objectList keeps one saved answer per question. On any failure the question
 * bubble shows a network error instead. Next saves the typed answer before moving on and previous
 * only moves back. On the last question the answers are parsed as integers into pay figures shown
 * in a TotalSalaryDialog, from which the user can restart.
 */
package com.smart.english.app.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.smart.english.app.R;
import com.smart.english.app.SmartEnglishApp;
import com.smart.english.app.dialog.CustomProgressDialog;
import com.smart.english.app.dialog.TotalSalaryDialog;
import com.smart.english.app.model.QuestionnareSave;
import com.smart.english.app.model.SalaryQueResponse;
import com.smart.english.app.rest.RestClient;
import com.smart.english.app.rest.service.SalaryService;
import com.smart.english.app.utils.connection.NetworkUtil;
import com.smart.english.app.utils.custom.CustomToast;
import com.smart.english.app.utils.widget.AspectRatioImageView;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CalculatorFragment extends Fragment {

    private static final String TAG = CalculatorFragment.class.getSimpleName();
    @BindView(R.id.layout_question) RelativeLayout layoutQuestion;
    @BindView(R.id.layout_question_arrow) RelativeLayout layoutQuestionArrow;
    @BindView(R.id.question) TextView textQuestion;
    @BindView(R.id.layout_answer) RelativeLayout layoutAnswer;
    @BindView(R.id.answer_edittext) EditText editTextAnswer;
    @BindView(R.id.layout_answer_arrow) RelativeLayout layoutAnswerArrow;
    @BindView(R.id.btn_previous) Button btnPrevious;
    @BindView(R.id.btn_next) Button btnNext;
    @BindView(R.id.cartoon_character) AspectRatioImageView cartoon;

    /**
     * Position of the question on screen, starting at 0; onClick moves it, and setupQuestions,
     * addQuestions, addAnswers and saveDatas read it.
     */
    private int index = 0;
    private List<String> queList;
    /**
     * Answer strings copied from objectList at calculation time, one slot per question; a slot
     * with no saved answer stays null.
     */
    private String[] answer;
    /**
     * One slot per question, each null until that question's answer is saved as a
     * QuestionnareSave; it is sized in onResponse, so nothing may read it before the questions
     * arrive.
     */
    private List<Object> objectList;
    /**
     * Set by onClick before saveDatas: true saves into the current index, and false saves into the
     * slot before it because index has already advanced.
     */
    private boolean finalFlat;
    /**
     * True only while the last question is shown, which turns the next button into the calculate
     * action.
     */
    private boolean btnCalculate;
    private CustomProgressDialog customProgressDialog;
    private TotalSalaryDialog totalDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator,container,false);
        ButterKnife.bind(this,view);

        SmartEnglishApp.recordScreenView(getActivity(),"Calculator Fragment","Calculator");
        fbLogEvent();

        setupToolBar();
        setupLoading();
        checkNetwork();

        return view;
    }
    private void fbLogEvent() {
        AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
        logger.logEvent("Calculator");
    }


    private void setupToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.toolbar_calculator));
    }

    private void setupLoading(){
        // Everything stays hidden until the questions load; only setupQuestions makes the buttons
        // visible again, so after a failure they stay hidden.
        layoutQuestion.setVisibility(View.INVISIBLE);
        layoutQuestionArrow.setVisibility(View.INVISIBLE);
        layoutAnswer.setVisibility(View.INVISIBLE);
        layoutAnswerArrow.setVisibility(View.INVISIBLE);
        btnPrevious.setVisibility(View.INVISIBLE);
        btnNext.setVisibility(View.INVISIBLE);

        customProgressDialog = new CustomProgressDialog(getActivity(),getString(R.string.txt_wait),false);
        customProgressDialog.showDialog();
    }

    private void checkNetwork(){
        if(NetworkUtil.isNetworkConnected(getActivity())){
            Retrofit retrofit = RestClient.getRetrofit(getActivity());
            SalaryService salaryService = retrofit.create(SalaryService.class);
            salaryService.getQuestions().enqueue(new Callback<SalaryQueResponse>() {
                @Override
                public void onResponse(Call<SalaryQueResponse> call, Response<SalaryQueResponse> response) {
                    // An error body, a missing body and a missing result list are all handled like
                    // a network failure.
                    if (response.errorBody() != null || response.body() == null || response.body().getResult() == null) {
                        customProgressDialog.hideDialog();
                        connectFailure();
                        return;
                    }
                    queList = response.body().getResult();
                    // Arrays.asList over a new array gives queList.size() nulls in a list whose
                    // length cannot change; set still works, which is all saveDatas uses.
                    objectList = Arrays.asList(new Object[queList.size()]);

                    setupQuestions();
                    customProgressDialog.hideDialog();
                }

                @Override
                public void onFailure(Call<SalaryQueResponse> call, Throwable t) {
                    customProgressDialog.hideDialog();
                    connectFailure();
                }
            });
        }else {
            customProgressDialog.hideDialog();
            connectFailure();
        }
    }

    private void setupQuestions(){
        btnNext.setVisibility(View.VISIBLE);
        btnPrevious.setVisibility(View.VISIBLE);

        // The cartoon alternates per question: even indexes use the first image and odd ones the
        // second.
        if(index % 2 == 0){
            cartoon.setImageResource(R.drawable.questionnare_image);
        }else {
            cartoon.setImageResource(R.drawable.questionnare_image_2);
        }

        // The first question hides previous, the last one turns next into calculate, and every
        // other question shows both buttons with the normal label.
        if(index == 0){
            addQuestions();
            addAnswers();
            btnCalculate = false;
            btnPrevious.setVisibility(View.INVISIBLE);
            btnNext.setText(getString(R.string.btn_next));
        }else if (index == queList.size() - 1){
            addQuestions();
            addAnswers();
            btnCalculate = true;
            btnPrevious.setVisibility(View.VISIBLE);
            btnNext.setText(getString(R.string.btn_calculate));
        }else {
            addQuestions();
            addAnswers();
            btnCalculate = false;
            btnPrevious.setVisibility(View.VISIBLE);
            btnNext.setText(getString(R.string.btn_next));
        }
    }

    private void addQuestions(){
        String txtQue = queList.get(index);
        // An empty question leaves the bubble's visibility and text as they were.
        if(!TextUtils.isEmpty(txtQue)){
            layoutQuestion.setVisibility(View.VISIBLE);
            layoutQuestionArrow.setVisibility(View.VISIBLE);
            textQuestion.setText(queList.get(index));
        }
    }

    private void addAnswers(){
        layoutAnswer.setVisibility(View.VISIBLE);
        layoutAnswerArrow.setVisibility(View.VISIBLE);
        // Cleared first so text from the previous question never carries over, then refilled when
        // this slot already holds a saved answer, for example after moving back.
        editTextAnswer.setText("");
        if(objectList.get(index) != null){
            Object obj = objectList.get(index);
            if(obj instanceof QuestionnareSave){
                if(!TextUtils.isEmpty(((QuestionnareSave) obj).getFillAnswer())){
                    editTextAnswer.setText(((QuestionnareSave) obj).getFillAnswer());
                }else{
                    editTextAnswer.setText("");
                }
            }
        }
    }

    private void saveDatas(){
        // point is the slot to write: with finalFlat it stays index (the +1 - 1 cancels),
        // otherwise it is index - 1. For example, pressing next on question 2 makes index 3, so
        // point is 2.
        int point = index;
        if(finalFlat){
            point = point+1 - 1;
        }else {
            point = point - 1;
        }

        QuestionnareSave saveObj = new QuestionnareSave();
        saveObj.setQuestion(queList.get(point));
        // Trimmed so the saved answer matches the emptiness check in onClick and can later go to
        // Integer.parseInt, which rejects surrounding spaces.
        saveObj.setFillAnswer(editTextAnswer.getText().toString().trim());
        objectList.set(point,saveObj);
    }

    private void connectFailure(){

        // Reuses the question bubble for the error message, with smaller text and padding, and
        // hides the answer bubble since there is nothing to answer.
        layoutAnswer.setVisibility(View.INVISIBLE);
        layoutAnswerArrow.setVisibility(View.INVISIBLE);
        layoutQuestion.setVisibility(View.VISIBLE);
        textQuestion.setText(getResources().getString(R.string.network_failure));
        layoutQuestionArrow.setVisibility(View.VISIBLE);
        textQuestion.setTextSize(15.0f);
        textQuestion.setPadding(16,16,16,16);
        textQuestion.setLineSpacing(1.3f, 1.5f);

    }

    @OnClick ({R.id.btn_previous, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_previous:
                // Moves back without saving what is typed; setupQuestions below then refills the
                // earlier question's saved answer.
                if(index != 0){
                    index = index - 1;
                } else {
                    index = 0;
                }
                break;
            case R.id.btn_next:
                // An empty or whitespace-only answer never advances or calculates; a toast asks
                // the user to fill it in instead.
                if(!TextUtils.isEmpty(editTextAnswer.getText().toString().trim())) {
                    if(btnCalculate) {
                        finalFlat = true;
                        saveDatas();
                        // saveDatas runs first so the last answer is in objectList before
                        // showTotalDialog reads it; an answer that Integer.parseInt rejects,
                        // including a null slot, ends in the toast instead of the dialog.
                        try {
                            showTotalDialog();
                        } catch (NumberFormatException e) {
                            // An answer that is not a whole number cannot be totalled.
                            new CustomToast(getActivity(), getResources().getString(R.string.fill_number));
                        }
                    }else{
                        finalFlat = false;
                        // index advances before saveDatas, which is why saveDatas writes to index
                        // - 1 in this branch.
                        if(index < queList.size()) {
                            index = index + 1;
                        }else {
                            index = index;
                        }

                        saveDatas();
                    }
                }else {
                    new CustomToast(getActivity(), getResources().getString(R.string.fill_edittext));
                }
                break;
            default:
                break;
        }
        // Runs after every click, so the screen is redrawn even when index did not change, as
        // after calculating.
        setupQuestions();
    }

    private void showTotalDialog(){
        answer = new String[objectList.size()];
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The dialog height is half the screen height plus 700 pixels; a 1920-pixel-tall display
        // gives 960 + 700 = 1660.
        int dialogHeight = size.y / 2; //Total height / 2
        dialogHeight += 700;

        // Copies each saved answer into answer by position; an empty list returns before any
        // dialog is built.
        if(objectList != null && objectList.size() > 0){
            for(int i=0; i<objectList.size(); i++){
                Object obj = objectList.get(i);
                if(obj instanceof QuestionnareSave){
                    answer[i] = ((QuestionnareSave) obj).getFillAnswer();
                }
            }
        }else {
            return;
        }

        //Basic Pay = a * b + a/2 * c
        int basicPay = Integer.parseInt(answer[0]) * Integer.parseInt(answer[1]) + (Integer.parseInt(answer[0])/2) * Integer.parseInt(answer[2]);

        //Overtime Pay = ((a/8) * 2) * d
        int overtimeRate = (Integer.parseInt(answer[0])/8) * 2;
        // Integer division applies in both formulas above. With answers 0 to 3 as 8000, 2, 1 and
        // 3, basic pay is 8000*2 + 4000*1 = 20000, the overtime rate is (8000/8)*2 = 2000 and
        // overtime pay is 6000. Answer 0 = 100 would give a rate of 12*2 = 24.
        int overtimePay = overtimeRate * Integer.parseInt(answer[3]);

        // Answers 4 to 7 are summed as benefits and answers 8 to 11 as deductions, so the question
        // list must have at least twelve entries.
        int totalBenefits = Integer.parseInt(answer[4]) + Integer.parseInt(answer[5]) + Integer.parseInt(answer[6]) + Integer.parseInt(answer[7]);
        int totalDeductions = Integer.parseInt(answer[8]) + Integer.parseInt(answer[9]) + Integer.parseInt(answer[10]) + Integer.parseInt(answer[11]);

        int sundayPay = Integer.parseInt(answer[0]) * 4;

        int sub = basicPay + overtimePay + totalBenefits - totalDeductions + sundayPay;

        // Tax is 2 for each full 100 of sub: sub = 12345 gives 123 * 2 = 246, and the remaining 45
        // goes untaxed.
        int tax = (sub/100) * 2;

        int collectableAmount = sub - tax;

        totalDialog = new TotalSalaryDialog(getActivity(),dialogHeight,basicPay,overtimePay,totalBenefits,totalDeductions,sundayPay,tax,collectableAmount);
        totalDialog.showDialog();
        // The listener is set after showDialog. A true click pops the whole back stack, puts a new
        // CalculatorFragment with fresh state into framelayoutContent and closes the dialog; false
        // does nothing.
        totalDialog.setListener(new TotalSalaryDialog.onDialogClickListener() {
            @Override
            public void onDialogClickListener(Boolean mboolean) {
                if(mboolean){
                    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Fragment calculatorFragment = new CalculatorFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.framelayoutContent,calculatorFragment).addToBackStack(null).commit();
                    totalDialog.hideDialog();
                }
            }
        });

    }
}
