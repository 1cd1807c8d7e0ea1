/*
 * Maps one page from JSON through Gson and lets it travel between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same order.
 * The image list is written and read through Image's own parcel code. The feature image and the
 * audio are both FeatureImage values and go through the same parcel calls.
 */
package com.smart.english.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page. story holds the page text with [#img#] markers where images go; content is the HTML
 * of the page's detail link. Parcel order is index, title, story, content, images,
 * feature_image, audio.
 */
public class Content implements Parcelable {

    @SerializedName("index")
    @Expose
    private String index;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("story")
    @Expose
    private String story;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("images")
    @Expose
    private List<Image> images;

    @SerializedName("feature_image")
    @Expose
    private FeatureImage featureImage;

    @SerializedName("audio")
    @Expose
    private FeatureImage audio;

    /**
     * Reads the fields back in the order writeToParcel wrote them. A field added or moved on only
     * one side shifts every later read, and no error is raised.
     */
    protected Content(Parcel in) {
        index = in.readString();
        title = in.readString();
        story = in.readString();
        content = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        images = in.createTypedArrayList(Image.CREATOR);
        // FeatureImage's class loader lets readParcelable find the class named in the parcel. The
        // audio field reuses it because it has the same type.
        featureImage = in.readParcelable(FeatureImage.class.getClassLoader());
        audio = in.readParcelable(FeatureImage.class.getClassLoader());
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    public String getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getStory() {
        return story;
    }

    public String getContent() {
        return content;
    }

    public List<Image> getImages() {
        return images;
    }

    public FeatureImage getFeatureImage() {
        return featureImage;
    }

    public FeatureImage getAudio() {
        return audio;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the fields hold only strings and nested parcelables, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(index);
        dest.writeString(title);
        dest.writeString(story);
        dest.writeString(content);
        // Writes each Image with its own writeToParcel and no class name, so reading it back needs
        // Image.CREATOR as above.
        dest.writeTypedList(images);
        dest.writeParcelable(featureImage, flags);
        dest.writeParcelable(audio, flags);
    }
}
