/*
 * Wraps one image name filled by Gson from the JSON key name. It flattens that name into a Parcel,
 * so a page's image list can travel inside a parceled Content.
 */
package com.smart.english.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An inline image of a page: a drawable name, or a path or URL.
 */
public class Image implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Reads the single string that writeToParcel writes. Any field added later must be read here
     * in the same order it is written.
     */
    protected Image(Parcel in) {
        name = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
