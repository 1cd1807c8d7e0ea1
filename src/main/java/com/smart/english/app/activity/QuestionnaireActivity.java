/*
 * Runs a questionnaire screen. It fetches the question list from the server and shows one question
 * at a time, with a picture, a question bubble and an answer control chosen by the question's
 * type, then posts the collected answers. queList holds the questions, objectList holds one
 * saved-answer slot per question, and index picks the question on screen. Each button click stores
 * or restores answers, moves index and then re-renders through setupQuestions, which calls
 * addQuestions and addAnswers. Save posts every filled slot, and once the server confirms, a
 * thanks dialog leads to the home screen.
 */
package com.smart.english.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.smart.english.app.R;
import com.smart.english.app.adapter.SpinnerAdapter;
import com.smart.english.app.dialog.CustomProgressDialog;
import com.smart.english.app.dialog.MulitSelectDialog;
import com.smart.english.app.dialog.ThanksQuestionnareDialog;
import com.smart.english.app.model.Option;
import com.smart.english.app.model.QuestionResults;
import com.smart.english.app.model.QuestionnareResponse;
import com.smart.english.app.model.QuestionnareSave;
import com.smart.english.app.model.StoreQueRequest;
import com.smart.english.app.model.StoreQueResponse;
import com.smart.english.app.model.StoreResult;
import com.smart.english.app.rest.RestClient;
import com.smart.english.app.rest.service.QuestionnareService;
import com.smart.english.app.theme.MaterialTheme;
import com.smart.english.app.utils.SharedPrefsUtils;
import com.smart.english.app.utils.connection.NetworkUtil;
import com.smart.english.app.utils.custom.CustomToast;
import com.smart.english.app.utils.widget.AspectRatioImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class QuestionnaireActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Also used as the analytics event name logged when the screen opens.
     */
    public final static String TAG = "Questionnare";
    @BindView(R.id.layout_questionaire) RelativeLayout layoutMain;
    @BindView(R.id.layout_question) RelativeLayout layoutQuestion;
    @BindView(R.id.layout_answer) RelativeLayout layoutAnswer;
    @BindView(R.id.layout_question_arrow) RelativeLayout layoutQuestionArrow;
    @BindView(R.id.layout_answer_arrow) RelativeLayout layoutAnswerArrow;
    @BindView(R.id.question) TextView textQuestion;
    @BindView(R.id.answer_spinner) Spinner spinnerAnswer;
    @BindView(R.id.btn_next) Button btnNext;
    @BindView(R.id.btn_previous) Button btnPrevious;
    @BindView(R.id.btn_save) Button btnSave;
    @BindView(R.id.answer_edittext) EditText edittAnswer;
    @BindView(R.id.cartoon_character) AspectRatioImageView cartoon;
    /**
     * Position in queList of the question on screen; next and previous move it before the screen
     * is re-rendered.
     */
    private int index = 0;
    private List<QuestionResults> queList;
    /**
     * One slot per question, parallel to queList. A slot holds a QuestionnareSave once that
     * question's answer is stored, else null. Its size is fixed when the list arrives, so only set
     * is used on it.
     */
    private List<Object> objectList;
    private MulitSelectDialog multiSelectDialog;
    private List<StoreResult> storeQueList;
    private CustomProgressDialog customProgressDialog;
    private CustomToast customToast;
    /**
     * Text and comma-joined ids of the options picked in the multi-select dialog for a type 2
     * question; e.g. picking Red (id 3) and Blue (id 7) gives "Red, Blue" and "3,7".
     */
    private String txtSelected, txtIdSelected;
    /**
     * Chooses which slot saveDatas writes: true means the current index (save), false means the
     * one before it (next, which moves index first).
     */
    private Boolean boolStep = true;
    private MaterialTheme mCurrentTheme;
    private ThanksQuestionnareDialog thanksDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // use it.
        mCurrentTheme = MaterialTheme.THEME_BLUE;
        setTheme(mCurrentTheme.getThemeResId());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_questionaire);
        ButterKnife.bind(this);
        fbLogEvent();
        // Hides the four bubbles so that only the progress dialog shows until the questions arrive
        // or the failure text replaces them.
        setupLoading();
        connectNetwork();
    }

    private void fbLogEvent(){
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent(TAG);
    }

    private void setupLoading(){
        layoutQuestion.setVisibility(View.INVISIBLE);
        layoutQuestionArrow.setVisibility(View.INVISIBLE);
        layoutAnswer.setVisibility(View.INVISIBLE);
        layoutAnswerArrow.setVisibility(View.INVISIBLE);
        customProgressDialog = new CustomProgressDialog(QuestionnaireActivity.this,getString(R.string.txt_wait),false);
        customProgressDialog.showDialog();
    }

    private void connectNetwork(){
        if (NetworkUtil.isNetworkConnected(this)) {
            Retrofit retrofit = RestClient.getRetrofit(QuestionnaireActivity.this);
            QuestionnareService queService = retrofit.create(QuestionnareService.class);
            queService.getQuestions().enqueue(new retrofit2.Callback<QuestionnareResponse>() {
                @Override
                public void onResponse(Call<QuestionnareResponse> call, Response<QuestionnareResponse> response) {
                    customProgressDialog.hideDialog();
                    // The screen is built only when there is no error body and a result list with a
                    // question; otherwise the failure is shown.
                    if (response.errorBody() == null && response.body() != null && response.body().getResult() != null
                            && !response.body().getResult().isEmpty()) {
                        queList = response.body().getResult();
                        // A fixed-size list of nulls, one per question; Arrays.asList allows set
                        // but not add or remove.
                        objectList = Arrays.asList(new Object[queList.size()]);
                        setupQuestions();
                    } else {
                        connectFailure();
                    }
                }

                @Override
                public void onFailure(Call<QuestionnareResponse> call, Throwable t) {
                    customProgressDialog.hideDialog();
                    connectFailure();
                }
            });
        } else {
            // With no connection the request is never sent, and the failure text is shown in place
            // of the questions.
            customProgressDialog.hideDialog();
            connectFailure();
        }
    }

    /**
     * Re-renders the question at index. The picture alternates on even and odd indexes, and the
     * buttons follow the position: Next only on the first, Previous and Save on the last (a single
     * question has Save alone), Previous and Next in between.
     */
    private void setupQuestions(){

        if (index%2 == 0) {
            cartoon.setImageResource(R.drawable.questionnare_image);
        } else {
            cartoon.setImageResource(R.drawable.questionnare_image_2);
        }

        if (index == 0 && queList.size() > 1) {
            addQuestions();
            addAnswers();
            btnNext.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.GONE);
            btnPrevious.setVisibility(View.INVISIBLE);
        } else if (index == (queList.size() - 1)) {
            addQuestions();
            addAnswers();
            btnNext.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
            btnPrevious.setVisibility((index == 0) ? View.INVISIBLE : View.VISIBLE);
            btnSave.setOnClickListener(this);
        } else {
            addQuestions();
            addAnswers();
            btnNext.setVisibility(View.VISIBLE);
            btnPrevious.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.GONE);
        }
    }

    private void addQuestions(){
        String txtQue = queList.get(index).getQuestion();
        // An empty question text leaves the bubble as it was, so the earlier text and visibility
        // stay on screen.
        if (!TextUtils.isEmpty(txtQue)) {
            layoutQuestion.setVisibility(View.VISIBLE);
            layoutQuestionArrow.setVisibility(View.VISIBLE);

            // FROM_HTML_MODE_COMPACT exists from API 24; older devices use the one-argument
            // fromHtml.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                textQuestion.setText(Html.fromHtml(queList.get(index).getQuestion(), Html.FROM_HTML_MODE_COMPACT));
            } else{
                textQuestion.setText(Html.fromHtml(queList.get(index).getQuestion()));
            }
        }
    }

    private void addAnswers(){
        layoutAnswer.setVisibility(View.VISIBLE);
        layoutAnswerArrow.setVisibility(View.VISIBLE);
         // Type 2 is a read-only field that opens the multi-select dialog on tap, type 4 is a
         // typed free-text field, and any other type is a spinner of options.
         int type = queList.get(index).getType();
        if(type == 2) {
            edittAnswer.setText("");
            // txtSelected holds this question's choice: its saved one on arrival, then the dialog's.
            // A saved answer for this slot replaces it further down.
            if (!TextUtils.isEmpty(txtSelected)) {
                edittAnswer.append(txtSelected);
            } else {
                edittAnswer.setText("");
            }
            spinnerAnswer.setVisibility(View.GONE);
            edittAnswer.setVisibility(View.VISIBLE);
            edittAnswer.setFocusableInTouchMode(false);
            edittAnswer.setOnClickListener(this);
        } else if(type == 4) {
            spinnerAnswer.setVisibility(View.GONE);
            edittAnswer.setVisibility(View.VISIBLE);
            edittAnswer.setFocusableInTouchMode(true);
            edittAnswer.setOnClickListener(null);
            edittAnswer.setText("");
        } else {
            spinnerAnswer.setVisibility(View.VISIBLE);
            edittAnswer.setVisibility(View.GONE);
        }
        // The adapter is rebuilt on each render, also for types 2 and 4 where the spinner is
        // hidden, so it holds the current question's options.
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(getApplicationContext(),R.layout.layout_spinner,queList.get(index).getOptions());
        spinnerAnswer.setAdapter(spinnerAdapter);

        // A stored answer overrides the defaults set above: the text for types 2 and 4, the
        // spinner position for other types.
        if(objectList.get(index) != null) {
            Object obj = objectList.get(index);
            if(obj instanceof QuestionnareSave){
                if(((QuestionnareSave) obj).getQuestionType() == 2 || ((QuestionnareSave) obj).getQuestionType() == 4) {
                    if(!TextUtils.isEmpty(((QuestionnareSave) obj).getFillAnswer())) {
                        edittAnswer.setText(((QuestionnareSave) obj).getFillAnswer());
                    } else {
                        edittAnswer.setText("");
                    }
                } else {
                    spinnerAnswer.setSelection(((QuestionnareSave) obj).getPosition());
                }
            }
        }

    }

    // Stores the answer of the question just left (on next) or of the current one (on save)
    private void saveDatas(){

        int point;

        // Example: on next from question 2, onClick has already set index to 3 and boolStep to
        // false, so point is 2; on save at index 4, boolStep is true and point is 4.
        if(boolStep)
            point = (index + 1) - 1;
        else
            point = index - 1;

        // Type 4 stores the trimmed typed text. Type 2 stores the dialog's text and ids. Other
        // types store the spinner position, used for redisplay, and the selected Option, whose id
        // is posted.
        if(queList.get(point).getType() ==  4) {
            QuestionnareSave saveObj = new QuestionnareSave();
            saveObj.setQuestionId(queList.get(point).getId());
            saveObj.setQuestion(queList.get(point).getQuestion());
            saveObj.setQuestionType(queList.get(point).getType());
            saveObj.setFillAnswer(edittAnswer.getText().toString().trim());
            objectList.set(point,saveObj);
        } else  if(queList.get(point).getType() ==  2) {
            QuestionnareSave saveObj = new QuestionnareSave();
            saveObj.setQuestionId(queList.get(point).getId());
            saveObj.setQuestion(queList.get(point).getQuestion());
            saveObj.setQuestionType(queList.get(point).getType());
            saveObj.setFillAnswer(txtSelected);
            saveObj.setFillIdAnswer(txtIdSelected);
            objectList.set(point,saveObj);
        } else {
            QuestionnareSave saveObj = new QuestionnareSave();
            saveObj.setQuestionId(queList.get(point).getId());
            saveObj.setQuestion(queList.get(point).getQuestion());
            saveObj.setQuestionType(queList.get(point).getType());
            saveObj.setPosition(spinnerAnswer.getSelectedItemPosition());
            Option optionObj = (Option)spinnerAnswer.getSelectedItem();
            saveObj.setOptionObj(optionObj);
            objectList.set(point,saveObj);
        }
    }

    // txtSelected and txtIdSelected are shared by all questions, so a move to another question
    // takes that question's saved choice, or none.
    private void restoreSelected(){
        // The cast holds because slots only ever hold a QuestionnareSave or null.
        QuestionnareSave saved = (QuestionnareSave) objectList.get(index);
        txtSelected = (saved == null) ? null : saved.getFillAnswer();
        txtIdSelected = (saved == null) ? null : saved.getFillIdAnswer();
    }

    private void connectServer(){
        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
            storeQueList = new ArrayList<>();
            // Slots that are still null, for questions never stored, are left out, so the request
            // can hold fewer entries than queList.
            for (Object obj : objectList){
                if(obj instanceof QuestionnareSave) {
                    if(((QuestionnareSave) obj).getQuestionType()==4) {
                        // The free text is sent for type 4, the comma-joined ids for type 2, and
                        // the chosen option's id for other types.
                        storeQueList.add(new StoreResult(((QuestionnareSave) obj).getQuestionId(),((QuestionnareSave) obj).getFillAnswer()));
                    } else if(((QuestionnareSave) obj).getQuestionType()==2){
                        storeQueList.add(new StoreResult(((QuestionnareSave) obj).getQuestionId(),((QuestionnareSave) obj).getFillIdAnswer()));
                    } else {
                        storeQueList.add(new StoreResult(((QuestionnareSave) obj).getQuestionId(), String.valueOf(((QuestionnareSave) obj).getOptionObj().getId())));
                    }
                }
            }
            StoreQueRequest storeQueRequest = new StoreQueRequest(storeQueList);
            Retrofit retrofit = RestClient.getRetrofit(getApplicationContext());
            QuestionnareService queService = retrofit.create(QuestionnareService.class);
            // Sent with a JSON content type and the device's ANDROID_ID, which getAndroidId reads
            // from secure settings.
            queService.postStoreQue("application/json",getAndroidId(),storeQueRequest).enqueue(new retrofit2.Callback<StoreQueResponse>() {
                @Override
                public void onResponse(Call<StoreQueResponse> call, Response<StoreQueResponse> response) {
                    // Only a successful response whose body reports status true counts as saved.
                    // The progress dialog opened by the save click is closed on every path.
                    if (response.errorBody() == null && response.body() != null && response.body().getStatus()) {
                        customProgressDialog.hideDialog();
                        showThanksDialog();
                    } else {
                        customProgressDialog.hideDialog();
                        customToast = new CustomToast(QuestionnaireActivity.this,getString(R.string.fail_save));
                    }
                }
                @Override
                public void onFailure(Call<StoreQueResponse> call, Throwable t) {
                    customProgressDialog.hideDialog();
                    customToast = new CustomToast(QuestionnaireActivity.this,getString(R.string.fail_save));
                }
            });
        } else {
            customProgressDialog.hideDialog();
            customToast = new CustomToast(QuestionnaireActivity.this,getString(R.string.connection_fail));
        }
    }

    private void showThanksDialog(){
        thanksDialog = new ThanksQuestionnareDialog(QuestionnaireActivity.this,objectList,false);
        thanksDialog.showDialog();
        thanksDialog.setListener(new ThanksQuestionnareDialog.onDialogClickListener() {
            @Override
            public void onDialogClickListener(Boolean mboolean) {
                // Only a true from the dialog marks the questionnaire done in prefs and opens
                // HomeActivity in a new task, clearing this activity from the back stack.
                if (mboolean) {
                    SharedPrefsUtils.getInstance(getApplicationContext()).setPrimitivePrefs("questionnare_success",true,Boolean.class);
                    Intent intent = new Intent(QuestionnaireActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    thanksDialog.hideDialog();
                    finish();
                }
            }
        });
    }

    /**
     * Reuses the question bubble as a message area for the network failure text and hides the
     * answer bubble.
     */
    private void connectFailure(){
        layoutAnswer.setVisibility(View.INVISIBLE);
        layoutAnswerArrow.setVisibility(View.INVISIBLE);
        layoutQuestion.setVisibility(View.VISIBLE);
        textQuestion.setText(getResources().getString(R.string.network_failure));
        layoutQuestionArrow.setVisibility(View.VISIBLE);
        textQuestion.setTextSize(15);
        textQuestion.setPadding(16,16,16,16);
        textQuestion.setLineSpacing(1.3f,1.5f);
    }

    private String getAndroidId(){
        return Settings.Secure.getString(getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID);
    }

    @Override
    @OnClick({R.id.answer_edittext,R.id.btn_next,R.id.btn_previous,R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                boolStep = false;
                // Next is hidden on the last question, so index moves one step forward. The answer
                // stored is for the question just left, then the arriving question's dialog choice
                // is loaded.
                index = (index < queList.size()) ? (index + 1) : index;
                saveDatas();
                restoreSelected();
                break;
            case R.id.btn_previous:
                boolStep = false;
                // Going back restores the earlier question's choice; the input of the question
                // being left is not stored here.
                index = (index != 0) ? (index - 1) : 0;
                restoreSelected();
                break;
            case R.id.answer_edittext:
                // The selection restarts empty each time the dialog opens, so the picks are
                // rebuilt from the dialog's options rather than added to older ones.
                txtIdSelected="";
                txtSelected="";
                edittAnswer.setText("");
              multiSelectDialog = new MulitSelectDialog(QuestionnaireActivity.this,queList.get(index).getOptions(),true);
              multiSelectDialog.showDialog();
              multiSelectDialog.setListener(new MulitSelectDialog.onDialogClickListener() {
                  @Override
                  public void onDialogClickListener(Boolean mboolean, List<Option> optionList) {
                      if (mboolean){
                          for(Option option : optionList) {
                            if(option.isSelected()) {
                                // The first selected option starts both strings; later ones are
                                // appended with ", " for the text and "," for the ids.
                                if(txtSelected.isEmpty()){
                                    txtSelected = option.getOption();
                                    txtIdSelected = String.valueOf(option.getId());
                                } else {
                                    txtSelected = txtSelected+", "+option.getOption();
                                    txtIdSelected = txtIdSelected + ","+String.valueOf(option.getId());
                                }
                            }
                          }
                          edittAnswer.setText(txtSelected);
                          multiSelectDialog.hideDialog();
                      }
                  }
              });
              break;
            case R.id.btn_save:
                boolStep = true;
                // The progress dialog is shown before saving, and connectServer hides it on each
                // outcome.
                customProgressDialog = new CustomProgressDialog(QuestionnaireActivity.this,getString(R.string.txt_wait),true);
                customProgressDialog.showDialog();
                // With boolStep true, saveDatas stores the current question before connectServer
                // reads objectList.
                saveDatas();
                connectServer();
                break;
        }
         // Every click re-renders the current index. This includes the field tap, where a stored
         // answer for this slot, if any, refills the field.
         setupQuestions();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context for Calligraphy so that its font settings apply to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
