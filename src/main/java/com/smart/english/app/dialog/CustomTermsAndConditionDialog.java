/*
 * Shows terms-and-conditions text rendered from HTML in a scrollable view with an acceptance
 * checkbox and a single OK button. On OK it stores the checkbox state under
 * PREF_SHOW_TERMSANDCONDITION_CHECKED and always reports true to the listener. The dialog stays
 * open after OK until the caller calls hideDialog. It can be closed only by back or an outside
 * touch, and only when state was true.
 */
package com.smart.english.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.english.app.R;
import com.smart.english.app.utils.SharedPrefsUtils;

import static com.smart.english.app.config.AppConfig.PREF_SHOW_TERMSANDCONDITION_CHECKED;

public class CustomTermsAndConditionDialog implements View.OnClickListener {

    private onClickListener listener;

    private RelativeLayout mainLayout;
    private TextView txtContent;
    private Button btnOK;
    private CheckBox check;

    private String textContent;
    private Context context;
    private Boolean mBoolean;

    public CustomTermsAndConditionDialog(Context context, String textContent, Boolean state) {
        this.context = context;
        this.textContent = textContent;
        // mDialog is declared below the constructor. Java allows the assignment here, and because
        // that field has no initialiser this value is kept.
        mDialog = new Dialog(context, R.style.DialogTheme);
        mDialog.setCancelable(state);
    }

    private Dialog mDialog;

    public void showDialog() {

        mDialog.setContentView(R.layout.layout_custom_terms_condition);

        mainLayout = (RelativeLayout) mDialog.findViewById(R.id.main_layout);
        txtContent = (TextView) mDialog.findViewById(R.id.txt_content);
        check = (CheckBox) mDialog.findViewById(R.id.check);
        btnOK = (Button) mDialog.findViewById(R.id.btn_ok);

        // API 24 and later need the flag-taking fromHtml overload. Older devices use the
        // single-argument version, so tags such as bold render on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtContent.setText(Html.fromHtml(textContent, Html.FROM_HTML_MODE_COMPACT));
        } else {
            txtContent.setText(Html.fromHtml(textContent));
        }

        txtContent.setLineSpacing(1.3f, 1.3f);
        // Lets long terms text scroll inside the TextView instead of being clipped by the layout.
        txtContent.setMovementMethod(new ScrollingMovementMethod());

        mDialog.show();

        btnOK.setOnClickListener(this);
    }

    public void hideDialog() {
        if (mDialog != null && context != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:

                // The stored value follows the checkbox: ticked writes true, unticked writes
                // false. Both paths log, write the preference and then call the listener with
                // true, so a listener must already be set.
                if (check.isChecked()) {
                    Log.i("DevLog", "Terms and Condition Dialog : checked");
                    SharedPrefsUtils.getInstance(context).setPrimitivePrefs(PREF_SHOW_TERMSANDCONDITION_CHECKED, true, Boolean.class);
                    mBoolean = true;
                    listener.onClickListener(mBoolean);
                } else {
                    Log.i("DevLog", "Terms and Condition Dialog : unchecked");
                    SharedPrefsUtils.getInstance(context).setPrimitivePrefs(PREF_SHOW_TERMSANDCONDITION_CHECKED, false, Boolean.class);
                    mBoolean = true;
                    listener.onClickListener(mBoolean);
                }

                break;
        }
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        public void onClickListener(Boolean result);
    }

}
