/*
 * Gson fills the four fields from the keys named in @SerializedName, and the getters only read
 * them. Any key missing from the JSON leaves its field null.
 */
package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of index.json. content_file names the group's page file under the folder's content/.
 */
public class Chapter {

    @SerializedName("index")
    @Expose
    private String index;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("content_file")
    @Expose
    private String contentFile;

    /**
     * Null when the group has no sub_chapters key, so it needs a check before iterating.
     */
    @SerializedName("sub_chapters")
    @Expose
    private List<SubChapter> subChapters;

    public String getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getContentFile() {
        return contentFile;
    }

    public List<SubChapter> getSubChapters() {
        return subChapters;
    }
}
