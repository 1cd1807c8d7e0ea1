/*
 * Shows a notice dialog with a "remember" checkbox and OK/Cancel buttons. On OK it stores the
 * checkbox state as a Boolean preference and notifies the listener. checkPage selects which
 * preference is written: "content_detail" targets PREF_SHOW_CHECKED, and any other value targets
 * PREF_SHOW_CALCULATOR_CHECKED. Cancel only dismisses, so the caller must call hideDialog itself
 * after an OK callback.
 */
package com.smart.english.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.english.app.R;
import com.smart.english.app.utils.SharedPrefsUtils;

import static com.smart.english.app.config.AppConfig.PREF_SHOW_CALCULATOR_CHECKED;
import static com.smart.english.app.config.AppConfig.PREF_SHOW_CHECKED;

public class CustomNoticeRememberDialog implements View.OnClickListener {

    private onDialogClickListener listener;

    private RelativeLayout mainLayout;
    private TextView txtContent;
    private Button btnOK, btnCancel;
    private CheckBox checkBox;

    private Context context;
    private String textContent, checkPage;
    private Dialog dialog;

    private Boolean mBoolean;

    /**
     * bState sets whether back or an outside touch can cancel the dialog. checkPage must be
     * non-null because onClick calls equalsIgnoreCase on it.
     */
    public CustomNoticeRememberDialog(Context context, String textContent, Boolean bState, String checkPage) {
        this.context = context;
        this.textContent = textContent;
        this.checkPage = checkPage;
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setCancelable(bState);
    }

    public void showDialog() {

        dialog.setContentView(R.layout.layout_custom_notice_dialog);

        mainLayout = (RelativeLayout) dialog.findViewById(R.id.main_layout);
        txtContent = (TextView) dialog.findViewById(R.id.txt_content);
        checkBox = (CheckBox) dialog.findViewById(R.id.check_box);
        btnOK = (Button) dialog.findViewById(R.id.btn_ok);
        btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);

        txtContent.setText(textContent);
        txtContent.setLineSpacing(1.3f, 1.3f);

        dialog.show();

        // Click handlers are attached after show, and both buttons route to the single onClick
        // below, which switches on the view id.
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    public void hideDialog() {
        if (dialog != null && context != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:

                // The branch writes the checkbox value itself. For example, checkPage
                // "Content_Detail" with the box ticked stores true under "show_checked", while
                // checkPage "calculator" with the box unticked stores false under
                // "calculator_checked". The listener gets true in all four cases, so the result
                // flag carries no information about the checkbox.
                if (checkBox.isChecked()) {
                    if (checkPage.equalsIgnoreCase("content_detail")) {
                        SharedPrefsUtils.getInstance(context).setPrimitivePrefs(PREF_SHOW_CHECKED, true, Boolean.class);
                        mBoolean = true;
                        listener.onDialogClickListener(mBoolean);
                    } else {
                        SharedPrefsUtils.getInstance(context).setPrimitivePrefs(PREF_SHOW_CALCULATOR_CHECKED, true, Boolean.class);
                        mBoolean = true;
                        listener.onDialogClickListener(mBoolean);
                    }

                } else {
                    if (checkPage.equalsIgnoreCase("content_detail")) {
                        SharedPrefsUtils.getInstance(context).setPrimitivePrefs(PREF_SHOW_CHECKED, false, Boolean.class);
                        mBoolean = true;
                        listener.onDialogClickListener(mBoolean);
                    } else {
                        SharedPrefsUtils.getInstance(context).setPrimitivePrefs(PREF_SHOW_CALCULATOR_CHECKED, false, Boolean.class);
                        mBoolean = true;
                        listener.onDialogClickListener(mBoolean);
                    }
                }

                break;
            // Cancel dismisses without writing any preference and without calling the listener.
            case R.id.btn_cancel:
                hideDialog();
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
