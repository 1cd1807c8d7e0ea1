/*
 * Shows a salary breakdown in a dialog: six editable fields prefilled from the constructor values,
 * plus a formatted final amount. The Dialog is created only in showDialog, so hideDialog and
 * triggerOnClickListener depend on showDialog having run first. The close image dismisses the
 * dialog. The recalculate button only reports true to the listener; it neither reads the edit
 * fields nor recomputes anything, so the listener must do any recalculation.
 */
package com.smart.english.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.english.app.R;
import com.smart.english.app.SmartEnglishApp;

public class TotalSalaryDialog {

    private onDialogClickListener listener;

    /*Custom dialog*/
    private ImageView imgClose;
    /**
     * These view fields are assigned in showDialog and stay null until then.
     */
    private Button btnCalculate;
    private TextView txtFinalAmount;
    private EditText editBasic, editOvertime, editTotalBenefits, editTotalDeductions, editSundayPay, editTax;
    private Context context;
    private Dialog dialog;
    /*--end--*/

    private int basicPay, overtimePay, totalBenefits, totalDeductions, sundayPay, tax, collectableAmount, height;
    /**
     * Holds the value passed to the listener; the recalculate handler sets it to true before each
     * call.
     */
    Boolean mboolean;

    /**
     * The amounts are stored as given and displayed later; nothing here checks their range or that
     * they add up to collectableAmount.
     */
    public TotalSalaryDialog(Context context, int height, int basicPay, int overtimePay, int totalBenefits,
                             int totalDeductions, int sundayPay, int tax, int collectableAmount) {
        this.context = context;
        this.height = height;
        this.basicPay = basicPay;
        this.overtimePay = overtimePay;
        this.totalBenefits = totalBenefits;
        this.totalDeductions = totalDeductions;
        this.sundayPay = sundayPay;
        this.tax = tax;
        this.collectableAmount = collectableAmount;
    }


    public void showDialog() {

        // A new Dialog is built on every showDialog call and replaces the previous reference. Only
        // the latest one can be dismissed through hideDialog.
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.total_salary_dailog);

        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.lay_custom_alert);

        imgClose = (ImageView) dialog.findViewById(R.id.img_close);
        txtFinalAmount = (TextView) dialog.findViewById(R.id.total_final_amount);

        editBasic = (EditText) dialog.findViewById(R.id.edit_total_bascic_salary);
        editOvertime = (EditText) dialog.findViewById(R.id.edit_overtime_salary);
        editTotalBenefits = (EditText) dialog.findViewById(R.id.edit_total_benefits);
        editTotalDeductions = (EditText) dialog.findViewById(R.id.edit_total_deductions);
        editSundayPay = (EditText) dialog.findViewById(R.id.edit_sunday_pay);
        editTax = (EditText) dialog.findViewById(R.id.edit_tax);

        btnCalculate = (Button) dialog.findViewById(R.id.btn_recalculate);

        // Each int is shown as its plain decimal string, e.g. 150000 appears as "150000".
        editBasic.setText(String.valueOf(basicPay));
        editOvertime.setText(String.valueOf(overtimePay));
        editTotalBenefits.setText(String.valueOf(totalBenefits));
        editTotalDeductions.setText(String.valueOf(totalDeductions));
        editSundayPay.setText(String.valueOf(sundayPay));
        editTax.setText(String.valueOf(tax));
        // Only the final amount goes through SmartEnglishApp.changeNumberFormat, followed by two
        // spaces and "Kyats".
        txtFinalAmount.setText(SmartEnglishApp.changeNumberFormat(collectableAmount) + "  Kyats");

        dialog.show();
        // Handlers are wired after the views are looked up, because triggerOnClickListener
        // dereferences imgClose and btnCalculate.
        triggerOnClickListener();
    }

    public void triggerOnClickListener() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });
        // Tapping recalculate keeps the dialog open and passes true to the listener, which must
        // already be set.
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mboolean = true;
                listener.onDialogClickListener(mboolean);
            }
        });
    }

    public void hideDialog() {
        // There is no null check, so calling this before showDialog has created the dialog fails.
        dialog.dismiss();
    }

    public void setListener(onDialogClickListener listener) {
        this.listener = listener;
    }

    public interface onDialogClickListener {
        public void onDialogClickListener(Boolean result);
    }
}
