/*
 * Shows a list of options in a spinner, using each option's text and one font loaded from the
 * app's assets. The closed spinner and its drop-down rows both reuse the views of the parent
 * adapter. Their text is then replaced with the option text, and the shared font is applied.
 */
package com.smart.english.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.smart.english.app.model.Option;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<Option> {
    Typeface font;

    public SpinnerAdapter(Context context, int resource,
                          List<Option> optionList) {
        super(context, resource, optionList);
        // The font is loaded once per adapter and shared by every row; a missing asset makes the
        // constructor throw.
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the given layout resource to be a bare TextView.
        TextView txtSpinnerItems = (TextView) super.getView(position, convertView, parent);
        // The text is set explicitly because the parent adapter fills the view from each item's
        // toString().
        txtSpinnerItems.setText(getItem(position).getOption());
        txtSpinnerItems.setTypeface(font);
        return txtSpinnerItems;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView txtSpinnerDrop = (TextView) super.getDropDownView(position, convertView, parent);
        txtSpinnerDrop.setGravity(Gravity.CENTER);
        // Padding is in pixels, so on screen it differs with display density.
        txtSpinnerDrop.setPadding(20, 20, 20, 20);
        txtSpinnerDrop.setText(getItem(position).getOption());
        txtSpinnerDrop.setTypeface(font);
        return txtSpinnerDrop;
    }
}
