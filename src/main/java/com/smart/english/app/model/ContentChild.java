/*
 * Holds one child entry linked to a parent by id, with a title, a number string and a finished
 * flag, and lets it travel between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must read and write the same five values in the same order. CREATOR is what the
 * framework calls to rebuild instances from a Parcel.
 */
package com.smart.english.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentChild implements Parcelable {

    private String parent_id;
    private String child_id;
    private String child_title;

    public ContentChild() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value into the wrong field.
     */
    protected ContentChild(Parcel in) {
        parent_id = in.readString();
        child_id = in.readString();
        child_title = in.readString();
        child_number = in.readString();
        // readValue returns a boxed Boolean or null, so a null flag written by writeValue comes
        // back as null rather than false.
        isfinish = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<ContentChild> CREATOR = new Creator<ContentChild>() {
        @Override
        public ContentChild createFromParcel(Parcel in) {
            return new ContentChild(in);
        }

        @Override
        public ContentChild[] newArray(int size) {
            return new ContentChild[size];
        }
    };

    /**
     * isfinish is not a parameter; its field initializer runs before this body, so new instances
     * start as false.
     */
    public ContentChild(String parent_id, String child_id, String child_title, String child_number) {
        this.parent_id = parent_id;
        this.child_id = child_id;
        this.child_title = child_title;
        this.child_number = child_number;
    }

    public Boolean getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(Boolean isfinish) {
        this.isfinish = isfinish;
    }

    private String child_number;
    private Boolean isfinish = false;

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getChild_title() {
        return child_title;
    }

    public void setChild_title(String child_title) {
        this.child_title = child_title;
    }

    public String getChild_number() {
        return child_number;
    }

    public void setChild_number(String child_number) {
        this.child_number = child_number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parent_id);
        dest.writeString(child_id);
        dest.writeString(child_title);
        dest.writeString(child_number);
        // writeValue, rather than writeBoolean, lets a null flag survive the round trip.
        dest.writeValue(isfinish);
    }

    @Override
    public String toString() {
        return "ContentChild{" +
                "parent_id='" + parent_id + '\'' +
                ", child_id='" + child_id + '\'' +
                ", child_title='" + child_title + '\'' +
                ", child_number='" + child_number + '\'' +
                ", isfinish=" + isfinish +
                '}';
    }
}
