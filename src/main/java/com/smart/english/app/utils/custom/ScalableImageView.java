package com.smart.english.app.utils.custom;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView measured at the fixed size it is built with.
 */
public class ScalableImageView extends ImageView {

    private int width, height;

    public ScalableImageView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }
}
