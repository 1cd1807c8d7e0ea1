package com.smart.english.app.utils.custom;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows its text as a short toast as soon as it is built.
 */
public class CustomToast {

    public CustomToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
