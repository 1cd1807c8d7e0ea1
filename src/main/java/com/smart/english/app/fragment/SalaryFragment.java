/*
 * Drives a step-by-step salary form. onCreateView binds the views, gathers the eleven input fields
 * into ordered lists, then asks the server for the question labels while a wait dialog is shown.
 * The fragment is the one TextWatcher for every field: afterTextChanged uses whichever field has
 * focus to unlock the next field, recompute the holiday and tax values, advance the progress bar
 * and, once every field holds text, switch the header to its confirm state. The Calculate button
 * in the host activity opens a TotalSalaryDialog with the totals, and confirming it replaces this
 * fragment with a fresh one. State passes through fields: calculateTax stores totalAmount and
 * setupHoliday stores etTotalHoliday, and showDialog reads both later.
 */
package com.smart.english.app.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.english.app.R;
import com.smart.english.app.dialog.CustomProgressDialog;
import com.smart.english.app.dialog.TotalSalaryDialog;
import com.smart.english.app.model.SalaryQueResponse;
import com.smart.english.app.rest.RestClient;
import com.smart.english.app.rest.service.SalaryService;
import com.smart.english.app.utils.connection.NetworkUtil;
import com.smart.english.app.utils.custom.CustomToast;
import com.smart.english.app.utils.widget.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Acts as its own TextWatcher, so one instance listens to all eleven EditTexts and must work out
 * from the current focus which one changed.
 */
public class SalaryFragment extends Fragment implements TextWatcher {
    private static final String TAG = "SalaryFragment";

    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.txt_calculate_rate_hour)
    TextView txtCalculateRateHour;
    @BindView(R.id.edit_calculate_rate_hour)
    EditText editCalculateRateHour;
    @BindView(R.id.txt_regular_workhour)
    TextView txtRegularWorkhour;
    @BindView(R.id.edit_regular_workhour)
    EditText editRegularWorkhour;
    @BindView(R.id.txt_overtime_workhour)
    TextView txtOvertimeWorkhour;
    @BindView(R.id.edit_overtime_workhour)
    EditText editOvertimeWorkhour;
    @BindView(R.id.txt_regular)
    TextView txtRegular;
    @BindView(R.id.edit_regular)
    EditText editRegular;
    @BindView(R.id.txt_bonus)
    TextView txtBonus;
    @BindView(R.id.edit_bonus)
    EditText editBonus;
    @BindView(R.id.txt_total_holiday)
    TextView txtTotalHoliday;
    @BindView(R.id.edit_total_holiday)
    EditText editTotalHoliday;
    @BindView(R.id.txt_tax)
    TextView txtTax;
    @BindView(R.id.edit_tax)
    EditText editTax;
    @BindView(R.id.txt_meal_provided)
    TextView txtMealProvided;
    @BindView(R.id.edit_meal_provided)
    EditText editMealProvided;
    @BindView(R.id.txt_transportation)
    TextView txtTransportation;
    @BindView(R.id.edit_transportation)
    EditText editTransportation;
    @BindView(R.id.txt_accommodation)
    TextView txtAccommodation;
    @BindView(R.id.edit_accommodation)
    EditText editAccommodation;
    @BindView(R.id.txt_other_deductions)
    TextView txtOtherDeductions;
    @BindView(R.id.edit_other_deductions)
    EditText editOtherDeductions;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    /**
     * Fixed order of all eleven inputs. setupProgress turns a field's position here into progress,
     * and the click handler treats index 0 as the first field to focus.
     */
    private List<EditText> editTextArray;
    /**
     * Label views in the same order as the strings returned by the server, matched by index.
     */
    private List<TextView> textViewArray;
    private Button btnCalculate;
    private CustomProgressDialog customProgressDialog;
    /**
     * Trimmed text of the five deduction fields, read only when Calculate is clicked with every
     * field filled.
     */
    private String etTax, etMealProvided, etTransportation, etAccommodation, etOtherDeductions;
    /**
     * etTotalHoliday is written by setupHoliday and later parsed by showDialog; calculateTax
     * refreshes the others on each relevant change.
     */
    private String etCalculateRateHour, etTotalHoliday, etRegularHour, etOvertimeHour, etRegular, etBonus;
    private AspectRatioImageView imgCollapsing;
    /**
     * The five inputs that calculateTax needs before it can compute totalAmount.
     */
    private List<EditText> calculateTaxArray;
    /**
     * Progress added per field reached; eleven fields give 11 * 9.1 = 100.1, which the int cast
     * makes 100.
     */
    private double perProgress;
    /**
     * Highest one-based position reached in editTextArray. It never decreases, so going back to
     * edit an earlier field keeps the progress.
     */
    private int currentIndex = 0;
    /**
     * totalAmount is the gross sum from calculateTax; showDialog computes the rest for the result
     * dialog.
     */
    private int totalAmount, totalTax, finalAmount, totalNoWorkHour, totalDeductions;
    private TotalSalaryDialog totalDialog;
    private boolean isTextChangedByUser = false;
    /**
     * True until the first click on an incomplete form, which focuses the first field instead of
     * constructing a toast.
     */
    private boolean firstClick = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_salary, container, false);
        ButterKnife.bind(this, rootView);
        // The wait dialog is shown before the labels are requested, and every branch of
        // setupTextViewChange hides it.
        customProgressDialog = new CustomProgressDialog(getActivity(), getActivity().getString(R.string.txt_wait), false);
        customProgressDialog.showDialog();
        editTextArray = new ArrayList<EditText>() {
            {
                add(editCalculateRateHour);
                add(editRegularWorkhour);
                add(editOvertimeWorkhour);
                add(editRegular);
                add(editBonus);
                add(editTotalHoliday);
                add(editTax);
                add(editMealProvided);
                add(editTransportation);
                add(editAccommodation);
                add(editOtherDeductions);
            }
        };
        textViewArray = new ArrayList<TextView>() {
            {
                add(txtCalculateRateHour);
                add(txtRegularWorkhour);
                add(txtOvertimeWorkhour);
                add(txtRegular);
                add(txtBonus);
                add(txtTotalHoliday);
                add(txtTax);
                add(txtMealProvided);
                add(txtTransportation);
                add(txtAccommodation);
                add(txtOtherDeductions);
            }
        };
        perProgress = 9.1;
        // Must run after editTextArray is built, since it walks that list.
        clearError();
        calculateTaxArray = new ArrayList<EditText>() {
            {
                add(editCalculateRateHour);
                add(editRegularWorkhour);
                add(editOvertimeWorkhour);
                add(editRegular);
                add(editBonus);
            }
        };
        progressBar.setProgress(0);
        setupToolbar();
        // attachListener locks every field against touch focus; afterTextChanged and the click
        // handler unlock them one at a time.
        attachListener();
        setupTextViewChange();
        setupClick();
        return rootView;
    }

    /**
     * Load Question Label Texts From Server
     */
    private void setupTextViewChange() {
        // The network check comes first. enqueue is asynchronous, so the labels arrive after
        // onCreateView has returned.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            Retrofit retrofit = RestClient.getRetrofit(getActivity());
            final SalaryService salaryService = retrofit.create(SalaryService.class);
            Call<SalaryQueResponse> call = salaryService.getQuestions();
            call.enqueue(new Callback<SalaryQueResponse>() {
                @Override
                public void onResponse(Call<SalaryQueResponse> call, Response<SalaryQueResponse> response) {
                    Log.i(TAG, "OnResponse : " + response);
                    // Labels are set only when there is no error body and the result is non-null;
                    // otherwise the form is hidden as on a failed request. The list must hold at
                    // least 11 entries, one per label.
                    if (response.errorBody() == null && response.body() != null && response.body().getResult() != null) {
                        List<String> queList = response.body().getResult();
                        for (int index = 0; index < textViewArray.size(); index++) {
                            textViewArray.get(index).setText(queList.get(index));
                        }
                        customProgressDialog.hideDialog();
                    } else {
                        customProgressDialog.hideDialog();
                        relativeLayout.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<SalaryQueResponse> call, Throwable t) {
                    customProgressDialog.hideDialog();
                    relativeLayout.setVisibility(View.INVISIBLE);
                    Log.i(TAG, "Failure");
                }
            });
        } else {
            // Offline no labels can come, so the form is hidden as on a failed request.
            customProgressDialog.hideDialog();
            relativeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Attach Event OnChange for EditText
     */
    private void attachListener() {
        for (int index = 0; index < editTextArray.size(); index++) {
            editTextArray.get(index).addTextChangedListener(this);
            // A locked field can't take focus by touch. Each edit unlocks the next field, and the
            // Calculate click unlocks the first.
            editTextArray.get(index).setFocusableInTouchMode(false);
        }
    }

    /**
     * Setup Calculate Click
     */
    private void setupClick() {
        // The button and header image live in the activity layout, so they are found through
        // getActivity rather than the fragment's root view.
        btnCalculate = (Button) getActivity().findViewById(R.id.btn_calculate);
        btnCalculate.setText(getResources().getString(R.string.calculator_salary));
        imgCollapsing = (AspectRatioImageView) getActivity().findViewById(R.id.imgCollapsing);
        imgCollapsing.setImageResource(R.drawable.calculator_one);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With every field filled, the five deduction texts are captured and the dialog is
                // opened; otherwise the first field is unlocked.
                if (isDataAllFilled()) {
                    etTax = editTax.getText().toString().trim();
                    etMealProvided = editMealProvided.getText().toString().trim();
                    etTransportation = editTransportation.getText().toString().trim();
                    etAccommodation = editAccommodation.getText().toString().trim();
                    etOtherDeductions = editOtherDeductions.getText().toString().trim();
                    showDialog();
                } else {
                    Log.i("salary", "start focus " + btnCalculate.getText().toString() + ", first click " + firstClick);
                    editTextArray.get(0).setFocusableInTouchMode(true);
                    // The first incomplete click only focuses the first field; later incomplete
                    // clicks construct a CustomToast with the fill message.
                    if (firstClick) {
                        editTextArray.get(0).requestFocus();
                        firstClick = false;
                    }
                    else
                    {
                        CustomToast customToast = new CustomToast(getActivity(), getResources().getString(R.string.fill_edittext));
                    }
                }
            }
        });
    }

    /**
     * Setup TitleTextView
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar2);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title2);
        toolbarTitle.setText(getResources().getString(R.string.toolbar_calculator));
    }

    /**
     * Checking EditText isEmpty or not
     */
    private boolean isDataAllFilled() {
        // Stops at the first empty or blank field, so one gap is enough to report false.
        boolean isFilled = true;
        for (int index = 0; index < editTextArray.size(); index++) {
            if (TextUtils.isEmpty(editTextArray.get(index).getText().toString().trim())) {
                isFilled = false;
                // The message is built only while the button shows its confirm text, that is after
                // changeHeader has once seen every field filled.
                if (btnCalculate.getText().toString().equals(getResources().getString(R.string.calculator_salary_confirm))) {
                    CustomToast customToast = new CustomToast(getActivity(), getResources().getString(R.string.fill_edittext));
                }
                break;
            }
        }
        return isFilled;
    }

    /**
     * Clear All Previous Error
     */
    private void clearError() {
        for (int index = 0; index < editTextArray.size(); index++) {
            editTextArray.get(index).setError(null);
        }
    }

    /**
     * Checking Data Fill Only Use To Calculate Tax
     */
    private boolean isDataFilledForTax() {
        // Same check as isDataAllFilled, but over the five calculateTaxArray fields and with no
        // message.
        boolean isFilled = true;
        for (int index = 0; index < calculateTaxArray.size(); index++) {
            if (TextUtils.isEmpty(calculateTaxArray.get(index).getText().toString().trim())) {
                isFilled = false;
                break;
            }
        }
        return isFilled;
    }

    /**
     * Showing Total Calculator Dialog
     */
    private void showDialog() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Half the display height in pixels plus 700. For example, a 1920-pixel-tall display gives
        // 960 + 700 = 1660.
        int height = size.y / 2 + 700;
        // The five deduction fields and the holiday field must hold integer text, or
        // Integer.parseInt throws NumberFormatException. Example: tax 36, meal 10, transport 20,
        // accommodation 30 and other 4 give 100 deductions, and with totalAmount 1850 the final
        // amount is 1750.
        totalDeductions = Integer.parseInt(etTax) + Integer.parseInt(etMealProvided) + Integer.parseInt(etTransportation) + Integer.parseInt(etAccommodation) + Integer.parseInt(etOtherDeductions);
        // totalAmount comes from the latest calculateTax run, not from the text read here.
        finalAmount = totalAmount - totalDeductions;
        totalTax = Integer.parseInt(etTax);
        totalNoWorkHour = Integer.parseInt(etTotalHoliday);
        totalDialog = new TotalSalaryDialog(getActivity(), height, totalAmount, 0, 0, totalDeductions, totalNoWorkHour, totalTax, finalAmount);
        totalDialog.showDialog();

        totalDialog.setListener(new TotalSalaryDialog.onDialogClickListener() {
            @Override
            public void onDialogClickListener(Boolean confirmed) {
                if (confirmed) {
                    // Confirming clears the whole back stack and then puts a new SalaryFragment
                    // into the content frame, so the form restarts empty with fresh state.
                    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Fragment curFragment = new SalaryFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.framelayoutContent, curFragment).addToBackStack(null).commit();
                    totalDialog.hideDialog();
                }
            }
        });
    }

    /**
     * Setup Holiday Data When Calculate Rate OnChange
     */
    private void setupHoliday() {
        etCalculateRateHour = editCalculateRateHour.getText().toString().trim();
        if (!TextUtils.isEmpty(etCalculateRateHour)) {
            // Rate * 8 * 4, so a rate of 10 gives 320; the rate must be integer text for parseInt.
            // An empty rate clears the holiday field instead.
            etTotalHoliday = String.valueOf((Integer.parseInt(etCalculateRateHour) * 8) * 4);
            editTotalHoliday.setText(etTotalHoliday);
        } else {
            editTotalHoliday.setText("");
        }
    }

    /**
     * Setup Header Text And Image When All EditTexts Are Filled
     */
    private void changeHeader() {
        // Called after every handled edit. Once all eleven fields hold text, the button and image
        // switch to the confirm state, and nothing here switches them back.
        if (isDataAllFilled()) {
            btnCalculate.setText(getResources().getString(R.string.calculator_salary_confirm));
            imgCollapsing.setImageResource(R.drawable.calculator_two);
        }
    }

    /**
     * Setup Tax Calculation When OnChange
     */
    private void calculateTax() {
        // All five inputs are read again each time, so editing any one of them recomputes the
        // total from scratch.
        etCalculateRateHour = editCalculateRateHour.getText().toString().trim();
        etRegularHour = editRegularWorkhour.getText().toString().trim();
        etOvertimeHour = editOvertimeWorkhour.getText().toString().trim();
        etRegular = editRegular.getText().toString().trim();
        etBonus = editBonus.getText().toString().trim();

        if (isDataFilledForTax()) {
            // Gross = rate * regular hours + overtime hours * double rate + regular + bonus. For
            // example, rate 10, 160 hours, 5 overtime, regular 100 and bonus 50 give 1600 + 100 +
            // 100 + 50 = 1850.
            totalAmount = (Integer.parseInt(etCalculateRateHour) * Integer.parseInt(etRegularHour)) +
                    (Integer.parseInt(etOvertimeHour) * (Integer.parseInt(etCalculateRateHour) * 2)) +
                    Integer.parseInt(etRegular) + Integer.parseInt(etBonus);

            // Tax is 2% taken after integer division by 100: 2000 gives 20 * 2 = 40, and 2099 also
            // gives 40. When the total is negative, the tax field keeps its previous value.
            if (totalAmount >= 0) {
                editTax.setText(String.valueOf((totalAmount / 100) * 2));
            }
        }
    }

    /**
     * Show Progressbar Increment When User Is Filling EditText
     */
    private void setupProgress(EditText editText) {
        // indexOf gives -1 for a field not in the list, and -1 + 1 = 0 never beats currentIndex.
        // Reaching the third field sets currentIndex to 3 and the progress to (int) 27.3 = 27.
        if (editTextArray.indexOf(editText) + 1 > currentIndex) {
            currentIndex = editTextArray.indexOf(editText) + 1;
        }
        double progressLimit = currentIndex * perProgress;
        progressBar.setProgress((int) progressLimit);
    }

    /**
     * Only logs; all the work happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.i("salary", "before change");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.i("salary", "on change");
    }

    /**
     * Unlock The Next EditText, Recalculate Values And Update Progress For The Focused EditText
     */
    @Override
    public void afterTextChanged(Editable editable) {
        Log.i("salary", "after text change");
        // The Editable doesn't say which field it belongs to, so the focused view stands for the
        // source. With no focus, or a focus that isn't an EditText, the edit is only logged.
        View v = getActivity().getCurrentFocus();
        if (v != null) {
            if (v instanceof EditText) {
                EditText editText;
                editText = (EditText) v;
                if (editText != null) {
                    switch (editText.getId()) {
                        case R.id.edit_calculate_rate_hour:
                            // Each case unlocks the next field in form order. Holiday and tax are
                            // skipped in this chain because code fills them.
                            editRegularWorkhour.setFocusableInTouchMode(true);
                            // An empty rate skips both recalculations, so holiday and tax keep
                            // their last values.
                            if (editable.length() > 0) {
                                // Both derived fields are written with this watcher detached, so
                                // their setText doesn't re-enter afterTextChanged. The watcher is
                                // attached again right after.
                                editTotalHoliday.removeTextChangedListener(this);
                                setupHoliday();
                                editTotalHoliday.addTextChangedListener(this);
                                editTax.removeTextChangedListener(this);
                                calculateTax();
                                editTax.addTextChangedListener(this);
                            }
                            break;
                        case R.id.edit_regular_workhour:
                            editOvertimeWorkhour.setFocusableInTouchMode(true);
                            editTax.removeTextChangedListener(this);
                            calculateTax();
                            editTax.addTextChangedListener(this);
                            break;
                        case R.id.edit_overtime_workhour:
                            editRegular.setFocusableInTouchMode(true);
                            editTax.removeTextChangedListener(this);
                            calculateTax();
                            editTax.addTextChangedListener(this);
                            break;
                        case R.id.edit_regular:
                            editBonus.setFocusableInTouchMode(true);
                            editTax.removeTextChangedListener(this);
                            calculateTax();
                            editTax.addTextChangedListener(this);
                            break;
                        case R.id.edit_bonus:
                            editMealProvided.setFocusableInTouchMode(true);
                            editTax.removeTextChangedListener(this);
                            calculateTax();
                            editTax.addTextChangedListener(this);
                            break;
                        // Deduction fields only unlock their successor; their values are not used
                        // until showDialog.
                        case R.id.edit_meal_provided:
                            editTransportation.setFocusableInTouchMode(true);
                            break;
                        case R.id.edit_transportation:
                            editAccommodation.setFocusableInTouchMode(true);
                            break;
                        case R.id.edit_accommodation:
                            editOtherDeductions.setFocusableInTouchMode(true);
                            break;
                        // The last field has nothing left to unlock.
                        case R.id.edit_other_deductions:
                            break;
                        // Holiday and tax land here when focused; setupProgress below then sets
                        // the bar again from currentIndex.
                        default:
                            progressBar.setProgress(0);
                            break;
                    }
                    // Runs for every focused EditText, after any derived values are updated, so
                    // changeHeader also sees the new holiday and tax text.
                    setupProgress(editText);
                    changeHeader();
                } else {
                    Log.i("salary", "edit text is null");
                }
            } else {
                Log.i("salary", "no my custom edittext ");
            }
        } else {
            Log.i("salary", "focus is null");
        }
    }
}
