/*
 * Pairs a string resource for a theme's display name with a style resource, and offers fixed
 * instances for four colours in three families: app, dialog and alert dialog. Three static getters
 * each build their family's list on first call and return that same list afterwards, so all
 * callers share one list. Equality and hashing use both resource ids, so two instances built from
 * the same pair match even when they are different objects.
 */
package com.smart.english.app.theme;

import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;

import com.smart.english.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialTheme implements Serializable {
    /**
     * Cached lists stay null until their own getter first runs.
     */
    private static List<MaterialTheme> mThemeList;
    private static List<MaterialTheme> mDialogThemeList;
    private static List<MaterialTheme> mAlertDialogThemeList;

    /**
     * Each colour reuses one name resource across all three families, so the blue app, dialog and
     * alert themes differ only in their style resource, and equals tells them apart by that alone.
     */
    public static final MaterialTheme THEME_BLUE = new MaterialTheme(R.string.material_theme_blue,
            R.style.AppThemeBlue);
    public static final MaterialTheme THEME_RED = new MaterialTheme(R.string.material_theme_red,
            R.style.AppThemeRed);
    public static final MaterialTheme THEME_YELLOW = new MaterialTheme(R.string.material_theme_yellow,
            R.style.AppThemeYellow);
    public static final MaterialTheme THEME_GREEN = new MaterialTheme(R.string.material_theme_green,
            R.style.AppThemeGreen);

    public static final MaterialTheme THEME_DIALOG_BLUE = new MaterialTheme(R.string.material_theme_blue,
            R.style.AppTheme_Dialog_Blue);
    public static final MaterialTheme THEME_DIALOG_RED = new MaterialTheme(R.string.material_theme_red,
            R.style.AppTheme_Dialog_Red);
    public static final MaterialTheme THEME_DIALOG_YELLOW = new MaterialTheme(R.string.material_theme_yellow,
            R.style.AppTheme_Dialog_Yellow);
    public static final MaterialTheme THEME_DIALOG_GREEN = new MaterialTheme(R.string.material_theme_green,
            R.style.AppTheme_Dialog_Green);

    public static final MaterialTheme THEME_ALERT_DIALOG_BLUE = new MaterialTheme(R.string.material_theme_blue,
            R.style.AppTheme_Dialog_Alert_Blue);
    public static final MaterialTheme THEME_ALERT_DIALOG_RED = new MaterialTheme(R.string.material_theme_red,
            R.style.AppTheme_Dialog_Alert_Red);
    public static final MaterialTheme THEME_ALERT_DIALOG_YELLOW = new MaterialTheme(R.string.material_theme_yellow,
            R.style.AppTheme_Dialog_Alert_Yellow);
    public static final MaterialTheme THEME_ALERT_DIALOG_GREEN = new MaterialTheme(R.string.material_theme_green,
            R.style.AppTheme_Dialog_Alert_Green);

    /**
     * Resource ids are plain ints; the annotations let lint check which kind of resource is
     * passed.
     */
    @StringRes
    private int nameResId;
    @StyleRes
    private int themeResId;

    public MaterialTheme(@StringRes int nameResId, @StyleRes int themeResId) {
        this.nameResId = nameResId;
        this.themeResId = themeResId;
    }

    /**
     * Built on first call with blue, then red; later calls return the same list object, so a
     * change made by one caller is seen by every other.
     */
    public static List<MaterialTheme> getThemeList() {
        if (mThemeList == null) {
            mThemeList = new ArrayList<>();
            mThemeList.add(THEME_BLUE);
            mThemeList.add(THEME_RED);
        }

        return mThemeList;
    }

    /**
     * Same lazy pattern, holding the four alert-dialog styles in blue, red, yellow, green order.
     */
    public static List<MaterialTheme> getAlertDialogThemeList() {
        if (mAlertDialogThemeList == null) {
            mAlertDialogThemeList = new ArrayList<>();
            mAlertDialogThemeList.add(THEME_ALERT_DIALOG_BLUE);
            mAlertDialogThemeList.add(THEME_ALERT_DIALOG_RED);
            mAlertDialogThemeList.add(THEME_ALERT_DIALOG_YELLOW);
            mAlertDialogThemeList.add(THEME_ALERT_DIALOG_GREEN);
        }

        return mAlertDialogThemeList;
    }

    /**
     * Same lazy pattern for the four dialog styles, in the same colour order.
     */
    public static List<MaterialTheme> getmDialogThemeList() {
        if (mDialogThemeList == null) {
            mDialogThemeList = new ArrayList<>();
            mDialogThemeList.add(THEME_DIALOG_BLUE);
            mDialogThemeList.add(THEME_DIALOG_RED);
            mDialogThemeList.add(THEME_DIALOG_YELLOW);
            mDialogThemeList.add(THEME_DIALOG_GREEN);
        }

        return mDialogThemeList;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getThemeResId() {
        return themeResId;
    }

    /**
     * Compares by both ids rather than identity, so an instance rebuilt by deserialization still
     * equals the constant it was written from.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MaterialTheme that = (MaterialTheme) o;

        return nameResId == that.nameResId && themeResId == that.themeResId;
    }

    /**
     * Combines the ids as 31 * name + theme, matching equals; for example, ids 1 and 2 give 33.
     */
    @Override
    public int hashCode() {
        int result = nameResId;
        result = 31 * result + themeResId;
        return result;
    }
}
