/*
 * Pairs an image name with a Boolean resource flag. Gson fills it from the keys name and resource,
 * and it passes between Android components as a Parcelable through writeToParcel, the Parcel
 * constructor and CREATOR.
 */
package com.smart.english.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureImage implements Parcelable {

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("resource")
    @Expose
    public Boolean resource;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getResource() {
        return resource;
    }

    public void setResource(Boolean resource) {
        this.resource = resource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeValue keeps a null flag, which readValue in the Parcel constructor restores as
        // null; both methods must keep name first, then resource.
        dest.writeValue(this.resource);
    }

    /**
     * Leaves both fields null until they are set.
     */
    public FeatureImage(){}

    protected FeatureImage(Parcel in) {
        this.name = in.readString();
        // The cast is needed because readValue returns Object.
        this.resource = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<FeatureImage> CREATOR = new Creator<FeatureImage>() {
        @Override
        public FeatureImage createFromParcel(Parcel source) {
            return new FeatureImage(source);
        }

        @Override
        public FeatureImage[] newArray(int size) {
            return new FeatureImage[size];
        }
    };

    @Override
    public String toString() {
        return "FeatureImage{" +
                "name='" + name + '\'' +
                ", resource=" + resource +
                '}';
    }
}
