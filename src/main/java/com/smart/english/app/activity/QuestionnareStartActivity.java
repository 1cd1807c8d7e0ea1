/*
 * Shows the questionnaire invitation screen with start and cancel buttons, and logs an analytics
 * event when it opens. Start opens QuestionnaireActivity with a scale-up animation from the button
 * and leaves this screen in the back stack. Cancel records in prefs that the questionnaire was not
 * completed and opens HomeActivity in a fresh task.
 */
package com.smart.english.app.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.smart.english.app.R;
import com.smart.english.app.utils.SharedPrefsUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class QuestionnareStartActivity extends AppCompatActivity {

    @BindView(R.id.btn_start) Button btnStart;
    @BindView(R.id.btn_cancel) Button btnCancel;
    @BindView(R.id.main_layout) FrameLayout layoutMain;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_questionnaire_start);
        ButterKnife.bind(this);
        fbLogEvent();
    }

    private void fbLogEvent(){
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("Questionnare_Start");
    }

    /**
     * ActivityOptions.makeScaleUpAnimation needs API 16, hence the API level annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.btn_start,R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                Intent intent = new Intent(this, QuestionnaireActivity.class);
                ActivityOptions scale = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                startActivity(intent, scale.toBundle());
                break;
            case R.id.btn_cancel:
                // Writes false under the same key that QuestionnaireActivity sets to true after a
                // confirmed save.
                SharedPrefsUtils.getInstance(getApplicationContext()).setPrimitivePrefs("questionnare_success",false,Boolean.class);
                Intent intent2 = new Intent(this, HomeActivity.class);
                ActivityOptions scaleUp = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                // Clear-task together with new-task empties the back stack, so pressing back from
                // the home screen does not return here.
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2, scaleUp.toBundle());
                finish();
                break;
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
