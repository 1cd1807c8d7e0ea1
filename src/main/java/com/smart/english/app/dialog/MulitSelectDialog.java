/*
 * Shows a list of Options in a RecyclerView so the user can toggle several of them, then returns
 * the list on OK. The same List instance is handed to the adapter, toggled in place by the
 * item-touch handler, and passed back through the listener. Selection therefore lives in each
 * Option's selected flag, not in the dialog. Cancel only dismisses, and toggles made before it
 * remain on the caller's Option objects.
 */
package com.smart.english.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.smart.english.app.R;
import com.smart.english.app.adapter.MultiSelectorAdapter;
import com.smart.english.app.model.Option;
import com.smart.english.app.utils.listener.RecyclerItemClickListener;

import java.util.List;

public class MulitSelectDialog implements View.OnClickListener {

    private onDialogClickListener listener;

    private Context context;
    private Dialog dialog;

    private Button btnOK, btnCancel;
    private RecyclerView recyclerView;
    private List<Option> optionList;
    private MultiSelectorAdapter multiSelectorAdapter;

    private Boolean mBoolean;

    /**
     * mBoolean here only sets cancelability. It is unrelated to the mBoolean field, which carries
     * the OK result.
     */
    public MulitSelectDialog(Context context, List<Option> optionList, boolean mBoolean) {
        this.context = context;
        this.optionList = optionList;

        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setCancelable(mBoolean);
    }

    public void showDialog() {
        dialog.setContentView(R.layout.multi_select);

        btnOK = (Button) dialog.findViewById(R.id.btn_OK);
        btnCancel = (Button) dialog.findViewById(R.id.btn_Cancel);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter shares optionList with this dialog, so flags set in the touch handler are
        // the same objects the adapter renders.
        multiSelectorAdapter = new MultiSelectorAdapter(context, optionList);
        recyclerView.setAdapter(multiSelectorAdapter);
        recyclerView.setHasFixedSize(true);

        dialog.show();

        // Row taps are caught with an item-touch listener rather than per-row click handlers. The
        // handler is added on each showDialog call to the freshly inflated RecyclerView.
        triggerClickListener();

        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void triggerClickListener() {
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Log.i("Multi", "click : " + optionList.get(position) + "\nView : " + view);

                Option option = optionList.get(position);
                // The checkbox is looked up inside the tapped row, and the model flag decides the
                // new state. For example, an option with selected=false gets its box ticked and
                // selected=true, so the view and the model flip together.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_multiselect);

                if (option.isSelected()) {
                    checkBox.setChecked(false);
                    option.setSelected(false);
                } else {
                    checkBox.setChecked(true);
                    option.setSelected(true);
                }
            }
        }));
    }

    public void hideDialog() {
        if (dialog != null && context != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_OK:
                mBoolean = true;
                Log.i("OptionList", "" + optionList);
                // The caller receives the mutated list itself and reads isSelected on each Option.
                // The dialog is not dismissed here.
                listener.onDialogClickListener(mBoolean, optionList);
                break;
            // No change is undone on cancel: any options toggled before it keep their new selected
            // value.
            case R.id.btn_Cancel:
                hideDialog();
                break;
        }
    }

    public void setListener(onDialogClickListener listener) {
        this.listener = listener;
    }

    public interface onDialogClickListener {
        public void onDialogClickListener(Boolean result, List<Option> optionList);
    }

}
