/*
 * Shows an indeterminate progress spinner with a message and can hide it again. The class extends
 * Dialog, but all display goes through the separate inner dialog field, and isShowing is
 * overridden to report on that inner dialog. Callers should therefore use showDialog and
 * hideDialog rather than the inherited show and dismiss methods.
 */
package com.smart.english.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.english.app.R;

public class CustomProgressDialog extends Dialog {
    private Context context;

    private String txtDialogContent;
    private Dialog dialog;

    public CustomProgressDialog(Context context, String txtDialogContent, Boolean isCancelable) {
        super(context);
        this.context = context;
        this.txtDialogContent = txtDialogContent;
        // The window that actually appears is this inner themed Dialog, not the superclass
        // instance. isCancelable applies only to this inner dialog.
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setCancelable(isCancelable);
    }

    public void showDialog() {
        dialog.setContentView(R.layout.lay_custom_progress_dialog);

        TextView mMessageView = (TextView) dialog.findViewById(R.id.txt_progress_message);
        ProgressBar mProgress = (ProgressBar) dialog.findViewById(R.id.img_progress);
        // MULTIPLY tints the spinner drawable with the parsed colour on each showDialog call.
        mProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#2a8afa"), PorterDuff.Mode.MULTIPLY);
        mMessageView.setText(txtDialogContent);
        dialog.show();
    }

    public void hideDialog() {
        if (dialog != null && context != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        // Reflects the inner dialog, so the result matches what showDialog and hideDialog change.
        return dialog.isShowing();
    }

}
