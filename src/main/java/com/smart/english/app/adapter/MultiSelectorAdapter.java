/*
 * Each row's check box is set from the Option at its position on every bind, because a recycled
 * row still carries the previous option's text and checked state. The list is held by reference,
 * not copied, so changes the dialog makes to it appear once the adapter is notified.
 */
package com.smart.english.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.smart.english.app.R;
import com.smart.english.app.model.Option;

import java.util.List;

/**
 * Rows of the multi-select dialog: each option's text on a check box that shows
 * Option.isSelected. Taps are handled by the dialog, which flips both.
 */
public class MultiSelectorAdapter extends RecyclerView.Adapter<MultiSelectorAdapter.OptionViewHolder> {
    private Context context;
    /**
     * optionList.size() is the row count, so the list must not be null.
     */
    private List<Option> optionList;

    public MultiSelectorAdapter(Context context, List<Option> optionList) {
        this.context = context;
        this.optionList = optionList;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.lay_multi_select_item, parent, false);
        return new OptionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        Option option = optionList.get(position);
        // Both text and checked state are set each time, so a recycled row never shows stale
        // values.
        holder.checkBox.setText(option.getOption());
        holder.checkBox.setChecked(option.isSelected());
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        OptionViewHolder(View itemView) {
            super(itemView);
            // The cast assumes check_multiselect in lay_multi_select_item is a CheckBox.
            checkBox = (CheckBox) itemView.findViewById(R.id.check_multiselect);
        }
    }
}
