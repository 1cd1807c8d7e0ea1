package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one content file: the pages of a group in order.
 */
public class ContentList {

    @SerializedName("content")
    @Expose
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }
}
