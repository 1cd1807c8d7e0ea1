package com.smart.english.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for art drawn at a fixed design width, such as the splash image.
 */
public class MyDevice {

    /**
     * Width in pixels that the splash art is drawn for.
     */
    private static final int DESIGN_WIDTH = 700;

    private DisplayMetrics metrics;

    public MyDevice(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int getFrameHeight() {
        return metrics.heightPixels;
    }

    public float getFrameScale() {
        return (float) metrics.widthPixels / DESIGN_WIDTH;
    }

    public int getScale(int size, float scale) {
        return Math.round(size * scale);
    }
}
