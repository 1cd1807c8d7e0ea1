/*
 * Takes a total amount and a no-work-hour amount from the arguments, pre-fills a tax figure, and
 * collects five deductions. Both the host activity's calculate button and the floating button run
 * attemptFormDatas. It checks that every field is filled, then showDialog adds up the deductions
 * and opens a TotalSalaryDialog with the figures. Confirming the dialog clears the whole fragment
 * back stack and shows SalaryFragment.
 */
package com.smart.english.app.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.english.app.R;
import com.smart.english.app.dialog.TotalSalaryDialog;
import com.smart.english.app.utils.custom.CustomToast;
import com.smart.english.app.utils.widget.AspectRatioImageView;

public class NextCalculateFragmentOne extends Fragment {
    private static final String TAG = "CalculateFragmentOne";

    @BindView(R.id.floatingButton)
    FloatingActionButton floatingActionButton;

    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;

    @BindView(R.id.edit_tax)
    EditText editTax;

    @BindView(R.id.edit_meal_provided)
    EditText editMealProvided;

    @BindView(R.id.edit_transportation)
    EditText editTransportation;

    @BindView(R.id.edit_accommodation)
    EditText editAccommodation;

    @BindView(R.id.edit_other_deductions)
    EditText editOtherDeductions;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    /**
     * Trimmed text of the five inputs, captured by attemptFormDatas and parsed by showDialog.
     */
    private String etMealProvided, etTax, etTransportation, etAccommodation, etOtherDeductions;

    private TotalSalaryDialog totalDialog;

    /**
     * Set by showDialog: finalAmount is totalAmount minus totalDeductions, and totalTax is the tax
     * field on its own.
     */
    private int finalAmount;
    private int totalAmount;
    private int totalTax;
    private int totalDeductions;
    private int totalNoWorkHour;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nextcalculatorone, container, false);
        ButterKnife.bind(this, rootView);

        setupClick();
        progressBar.setProgress(100);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as 0, and a zero total leaves the tax field empty for the user
            // to fill.
            totalAmount = bundle.getInt("total_amount");
            totalNoWorkHour = bundle.getInt("no_workhour_amount");
        }

        Log.i(TAG, "TotalAmount : " + totalAmount);

        fillDatas();
        return rootView;
    }

    private void setupClick() {
        // The button and the header image are looked up in the host activity's layout, not this
        // fragment's view, so the activity must contain both ids; this screen changes the button
        // text and the header image.
        final Button btnCalculate = (Button) getActivity().findViewById(R.id.btn_calculate);
        btnCalculate.setText(getResources().getString(R.string.calculator_salary_confirm));
        AspectRatioImageView imgCollapsing = (AspectRatioImageView) getActivity().findViewById(R.id.imgCollapsing);
        imgCollapsing.setBackgroundResource(R.drawable.calculator_two);

        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptFormDatas();
            }
        });
    }

    private void fillDatas() {
        if (totalAmount != 0) {
            // Integer division drops the remainder before doubling: a total of 12345 gives 123 * 2
            // = 246. This local value only fills the tax field; the totalTax field is later taken
            // from whatever the user leaves there.
            int totalTax = (totalAmount / 100) * 2;
            editTax.setText(String.valueOf(totalTax));
        }
    }

    @OnClick(R.id.floatingButton)
    public void onClick() {
        attemptFormDatas();
    }

    private void attemptFormDatas() {

        etTax = editTax.getText().toString().trim();
        etMealProvided = editMealProvided.getText().toString().trim();
        etTransportation = editTransportation.getText().toString().trim();
        etAccommodation = editAccommodation.getText().toString().trim();
        etOtherDeductions = editOtherDeductions.getText().toString().trim();


        // All five fields must be non-empty; a blank field stops here with the fill_edittext
        // message.
        if (TextUtils.isEmpty(etTax) || TextUtils.isEmpty(etMealProvided) || TextUtils.isEmpty(etTransportation) || TextUtils.isEmpty(etAccommodation) || TextUtils.isEmpty(etOtherDeductions)) {
            CustomToast toast = new CustomToast(getActivity(), getResources().getString(R.string.fill_edittext));
        } else {
            try {
                showDialog();
            } catch (NumberFormatException e) {
                // A deduction that is not a whole number cannot be totalled.
                CustomToast toast = new CustomToast(getActivity(), getResources().getString(R.string.fill_number));
            }
        }
    }

    private void showDialog() {

        //Get Screen Size
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Half the screen height plus 700, e.g. a 1920-pixel-tall display gives 960 + 700 = 1660;
        // passed to the dialog unchanged.
        int screenHeight = (size.y / 2) + 700;

        // Parsing runs before the dialog is built, so a non-numeric field throws
        // NumberFormatException back to attemptFormDatas and no dialog opens. Example: tax 1000,
        // meal 500, transport 300, accommodation 200 and other 0 sum to 2000; with a 50000 total,
        // finalAmount is 48000.
        totalDeductions = (Integer.parseInt(etTax) + Integer.parseInt(etMealProvided)
                + Integer.parseInt(etTransportation) + Integer.parseInt(etAccommodation)
                + Integer.parseInt(etOtherDeductions));
        finalAmount = totalAmount - totalDeductions;

        totalTax = Integer.parseInt(etTax);

        // Argument order: total, two zeros, deductions, no-work-hour amount, tax, final amount.
        totalDialog = new TotalSalaryDialog(getActivity(), screenHeight, totalAmount, 0, 0, totalDeductions, totalNoWorkHour, totalTax, finalAmount);
        totalDialog.showDialog();
        totalDialog.setListener(new TotalSalaryDialog.onDialogClickListener() {
            @Override
            public void onDialogClickListener(Boolean mboolean) {
                // A false result does nothing here.
                if (mboolean) {
                    //Remove All BackStack Fragment
                    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Fragment calculatorFragment = new SalaryFragment();

                    FragmentManager fragmentManager = getFragmentManager();
                    // SalaryFragment goes onto the now empty back stack, and only then is the
                    // dialog hidden.
                    fragmentManager.beginTransaction().replace(R.id.framelayoutContent, calculatorFragment).addToBackStack(null).commit();

                    totalDialog.hideDialog();
                }
            }
        });
    }
}
