/*
 * Asks whether the user is a full-time or part-time employee. Either choice clears the fragment
 * back stack and opens PhotoCalculatorFragment with a "full_or_part_time" argument of "full_time"
 * or "part_time". The full-time button navigates at once, while the part-time button first shows a
 * message dialog and navigates only when it reports confirmation. Both paths go through
 * replaceFragment, which swaps the fragment shown in framelayoutContent and records the change on
 * the back stack.
 */
package com.smart.english.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.english.app.R;
import com.smart.english.app.dialog.CustomMessageDialog;

public class FullTimeOrPartTimeEmployeeFragment extends Fragment {

    @BindView(R.id.txt_ask_employee_type) TextView txtAskEmployeeType;
    @BindView(R.id.btn_fulltime_employee) Button btnFullTimeEmployee;
    @BindView(R.id.btn_parttime_employee) Button btnPartTimeEmployee;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fulltime_parttime_employee, container, false);
        ButterKnife.bind(this, view);
        setupPage();
        return view;
    }

    private void setupPage(){

    }

    /**
     * ButterKnife routes clicks on both buttons here, and the view id picks the branch.
     */
    @OnClick({R.id.btn_fulltime_employee, R.id.btn_parttime_employee})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_fulltime_employee:
                // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry before the
                // calculator is added.
                getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                PhotoCalculatorFragment fullTimeFragment = new PhotoCalculatorFragment();
                Bundle fullTimeBundle = new Bundle();
                fullTimeBundle.putString("full_or_part_time", "full_time");
                fullTimeFragment.setArguments(fullTimeBundle);
                replaceFragment(fullTimeFragment);
                break;

            case R.id.btn_parttime_employee:
                final CustomMessageDialog messageDialog = new CustomMessageDialog(getActivity(), getActivity().getResources().getString(R.string.txt_for_only_fulltime_employee) );
                messageDialog.showDialog();
                messageDialog.setListener(new CustomMessageDialog.onDialogClickListener() {
                    @Override
                    public void onDialogClickListener(Boolean confirmed) {
                        // Only a confirmed result hides the dialog and navigates; any other result
                        // leaves things as they are.
                        if(confirmed){
                            messageDialog.hideDialog();
                            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            PhotoCalculatorFragment partTimeFragment = new PhotoCalculatorFragment();
                            Bundle partTimeBundle = new Bundle();
                            partTimeBundle.putString("full_or_part_time", "part_time");
                            partTimeFragment.setArguments(partTimeBundle);
                            replaceFragment(partTimeFragment);
                        }
                    }
                });

                break;
        }
    }

    private void replaceFragment(Fragment fragment){
        // A null fragment is ignored, and no transaction is started.
        if ( fragment != null ) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.framelayoutContent, fragment);
            // Recording the replace on the back stack lets the back button undo it.
            ft.addToBackStack(null);
            ft.commit();
        }
    }
}
