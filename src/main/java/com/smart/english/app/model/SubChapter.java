/*
 * Carries a sub-chapter's index and title, filled by Gson from JSON. It is passed between Android
 * components as a Parcelable through CREATOR.
 */
package com.smart.english.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sub-chapter of a group. Parcel order is index, then title.
 */
public class SubChapter implements Parcelable {

    @SerializedName("index")
    @Expose
    private String index;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Reads index before title, matching writeToParcel. If only one side swaps the order, the two
     * strings trade places silently.
     */
    protected SubChapter(Parcel in) {
        index = in.readString();
        title = in.readString();
    }

    public static final Creator<SubChapter> CREATOR = new Creator<SubChapter>() {
        @Override
        public SubChapter createFromParcel(Parcel in) {
            return new SubChapter(in);
        }

        @Override
        public SubChapter[] newArray(int size) {
            return new SubChapter[size];
        }
    };

    public String getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor above.
        dest.writeString(index);
        dest.writeString(title);
    }
}
