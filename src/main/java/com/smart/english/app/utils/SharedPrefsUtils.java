/*
 * Wraps the app's default SharedPreferences in one process-wide instance that stores typed
 * primitive values and JSON-encoded lists. getInstance builds it from the first context it
 * receives and keeps a single editor, which every write reuses and commits synchronously. Values
 * must be read back with the same key and class token used to write them. Lists can be written
 * with any element type but are always read back as NaviMenu entries.
 */
package com.smart.english.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.smart.english.app.model.NaviMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPrefsUtils {
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private static SharedPrefsUtils sSharedPrefsUtils;

    private static NaviMenu naviMenu;

    /**
     * Synchronized so that concurrent first calls build only one instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized SharedPrefsUtils getInstance(Context context) {
        if (sSharedPrefsUtils == null) {
            sSharedPrefsUtils = new SharedPrefsUtils(context);
        }
        return sSharedPrefsUtils;
    }

    @SuppressLint("CommitPrefEdits")
    private SharedPrefsUtils(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * The class token picks the put method; a type outside the five listed adds nothing but still
     * commits, and a value of another class throws ClassCastException. Returns commit's result,
     * which is true when the write reached storage.
     */
    public boolean setPrimitivePrefs(String key, Object value, Class<?> type) {
        boolean ret = false;

        if (mSharedPreferences != null) {
            if (type.equals(String.class)) {
                mEditor.putString(key, (String) value);
            } else if (type.equals(Float.class)) {
                mEditor.putFloat(key, (Float) value);
            } else if (type.equals(Integer.class)) {
                mEditor.putInt(key, (Integer) value);
            } else if (type.equals(Long.class)) {
                mEditor.putLong(key, (Long) value);
            } else if (type.equals(Boolean.class)) {
                mEditor.putBoolean(key, (Boolean) value);
            }

            ret = mEditor.commit();
        }

        return ret;
    }

    /**
     * The default must match the type as well, since it is cast before the lookup, and
     * SharedPreferences throws ClassCastException for a key stored under another type. An unlisted
     * type returns the default.
     */
    public Object getPrimitivePrefs(String key, Class<?> type, Object defaultValue) {
        Object object = defaultValue;

        if (type.equals(String.class)) {
            object = mSharedPreferences.getString(key, (String) defaultValue);
        } else if (type.equals(Float.class)) {
            object = mSharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (type.equals(Integer.class)) {
            object = mSharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (type.equals(Long.class)) {
            object = mSharedPreferences.getLong(key, (Long) defaultValue);
        } else if (type.equals(Boolean.class)) {
            object = mSharedPreferences.getBoolean(key, (Boolean) defaultValue);
        }

        return object;
    }

    /**
     * Serialized with Gson, so getList can rebuild the list only when the elements carry
     * NaviMenu's fields.
     */
    public <T> void setList(String key, List<T> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);

        mEditor.putString(key, json);
        mEditor.commit();
    }

    /**
     * A missing key reads as an empty string, which Gson parses to null, so the method returns
     * null rather than an empty list; otherwise the array is copied into an ArrayList so callers
     * can add and remove.
     */
    public List getList(String key) {
        List list = null;
        Gson gson = new Gson();
        String json = mSharedPreferences.getString(key, "");

        NaviMenu[] obj = gson.fromJson(json, NaviMenu[].class);

        if (obj != null) {
            list = Arrays.asList(obj);
            list = new ArrayList<>(list);
        }
        return list;
    }

    /**
     * Removes every key in the default preferences file, not only the keys this class wrote.
     */
    public void clear() {
        mEditor.clear();
        mEditor.commit();
    }

    public void remove(String prefName) {
        mEditor.remove(prefName);
        mEditor.commit();
    }
}
