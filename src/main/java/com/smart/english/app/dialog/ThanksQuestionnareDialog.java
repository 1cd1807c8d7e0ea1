/*
 * Shows a summary of questionnaire answers: for each QuestionnareSave in the list, a bulleted
 * question row followed by a bold answer line. showDialog inflates the layout, clears the answer
 * container, builds these views in code, then shows the dialog and wires the Done button. Done
 * reports true to the listener without dismissing, so the caller closes the dialog with
 * hideDialog. Entries that are null or of any other type are skipped.
 */
package com.smart.english.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.english.app.R;
import com.smart.english.app.model.QuestionnareSave;

import java.util.List;

public class ThanksQuestionnareDialog implements View.OnClickListener {

    private onDialogClickListener listener;

    private Context context;
    private Dialog dialog;

    private RelativeLayout layoutCustomDialog;
    private LinearLayout layQueandAns;
    private Button btnDone;

    private List<Object> objectList;
    private Boolean mBoolean;

    public ThanksQuestionnareDialog(Context context, List<Object> objectList, Boolean mBoolean) {
        this.context = context;
        this.objectList = objectList;
        dialog = new Dialog(context, R.style.DialogTheme);
        // mBoolean here sets only cancelability. It is separate from the mBoolean field used for
        // the Done result.
        dialog.setCancelable(mBoolean);
    }

    public void showDialog() {
        // The font is loaded from assets on each showDialog call and applied to both question and
        // answer text.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");

        dialog.setContentView(R.layout.thanks_question_dialog);

        layoutCustomDialog = (RelativeLayout) dialog.findViewById(R.id.lay_custom_alert);
        layQueandAns = (LinearLayout) dialog.findViewById(R.id.layout_review);
        btnDone = (Button) dialog.findViewById(R.id.btn_done);
        // The container is emptied before rows are added, so it only ever holds the rows built in
        // this call.
        layQueandAns.removeAllViews();


        // Each QuestionnareSave entry adds two children to the container in order: the bullet and
        // question row, then the answer view. Three saved answers therefore produce six children.
        for (int i = 0; i < objectList.size(); i++) {

            if (objectList.get(i) != null) {
                Object obj = objectList.get(i);

                if (obj instanceof QuestionnareSave) {

                    // The horizontal row places a fixed bullet TextView before the question text,
                    // so the question wraps beside the bullet.
                    LinearLayout linear = new LinearLayout(context);
                    linear.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    linear.setLayoutParams(layout);

                    TextView txtBullet = new TextView(context);
                    txtBullet.setText("•   ");
                    txtBullet.setLineSpacing(1.3f, 1.5f);
                    linear.addView(txtBullet);

                    TextView txtQue = new TextView(context);
                    txtQue.setText(((QuestionnareSave) obj).getQuestion());
                    txtQue.setTypeface(font);
                    txtQue.setLineSpacing(1.3f, 1.5f);
                    linear.addView(txtQue);
                    layQueandAns.addView(linear);

                    Log.i("ThanksQuestion", "" + ((QuestionnareSave) obj).getOptionObj());

                    TextView txtAnswer = new TextView(context);
                    String strAnswer;
                    // An entry with no option object is treated as free-text and shows
                    // getFillAnswer. Otherwise the chosen option's text is shown. Either value is
                    // wrapped in strong tags, so an option "Yes" becomes "<strong>Yes</strong>"
                    // and renders as bold Yes.
                    if (((QuestionnareSave) obj).getOptionObj() == null) {
                        strAnswer = "<strong>" + ((QuestionnareSave) obj).getFillAnswer() + "</strong>";
                    } else {
                        strAnswer = "<strong>" + ((QuestionnareSave) obj).getOptionObj().getOption() + "</strong>";
                    }

                    // API 24 and later need the flag-taking fromHtml overload. The font is applied
                    // in both branches.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        txtAnswer.setText(Html.fromHtml(strAnswer, Html.FROM_HTML_MODE_COMPACT));
                        txtAnswer.setTypeface(font);
                    } else {
                        txtAnswer.setText(Html.fromHtml(strAnswer));
                        txtAnswer.setTypeface(font);
                    }

                    txtAnswer.setTextColor(context.getResources().getColor(R.color.black_txt));
                    txtAnswer.setLineSpacing(1.5f, 1.7f);
                    // setPadding takes pixels, so the answer is indented 22px from the left with
                    // 16px above and below, and the indent varies in physical size with screen
                    // density.
                    txtAnswer.setPadding(22, 16, 0, 16);
                    layQueandAns.addView(txtAnswer);
                }
            }
        }
        dialog.show();

        btnDone.setOnClickListener(this);
    }

    public void hideDialog() {
        // No null guard is needed here: the dialog is created in the constructor.
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                mBoolean = true;
                // The listener always receives true and must already be set.
                listener.onDialogClickListener(mBoolean);
                break;
        }
    }

    public void setListener(onDialogClickListener listener) {
        this.listener = listener;
    }

    public interface onDialogClickListener {
        public void onDialogClickListener(Boolean result);
    }
}
