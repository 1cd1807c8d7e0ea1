/*
 * Shows a themed one-button message dialog and reports the OK tap to a caller-supplied listener.
 * The Dialog is built in the constructor, the layout is inflated and shown in showDialog, and the
 * OK handler is wired afterwards. setListener must be called before the user taps OK, and the
 * caller dismisses the dialog with hideDialog.
 */
package com.smart.english.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.english.app.R;

public class CustomMessageDialog implements View.OnClickListener {

    private onDialogClickListener listener;

    private RelativeLayout mainLayout;
    private TextView txtContent;
    private Button btnOK;

    private Context context;
    private String textContent;
    private Dialog dialog;

    private Boolean mBoolean;

    public CustomMessageDialog(Context context, String textContent) {
        this.context = context;
        this.textContent = textContent;
        // The single Dialog instance is created here, so showDialog and hideDialog always act on
        // the same window.
        dialog = new Dialog(context, R.style.DialogTheme);
    }

    public void showDialog() {
        // Inflating on every showDialog call replaces the earlier views, so the field references
        // always point at the current layout.
        dialog.setContentView(R.layout.custom_dialog_message);

        mainLayout = (RelativeLayout) dialog.findViewById(R.id.main_layout);
        txtContent = (TextView) dialog.findViewById(R.id.txt_content);
        btnOK = (Button) dialog.findViewById(R.id.btn_ok);

        txtContent.setText(textContent);
        txtContent.setLineSpacing(1.3f, 1.3f);

        dialog.show();

        btnOK.setOnClickListener(this);
    }

    public void hideDialog() {
        // Dismisses only when both the dialog and context are non-null. Tapping OK does not
        // dismiss anything by itself.
        if (dialog != null && context != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                mBoolean = true;
                // The listener always receives true. It is called without a null check, so a
                // listener must already be registered by this point.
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
