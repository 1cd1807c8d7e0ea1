package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a chapter folder's index.json: its groups in file order.
 */
public class Chapters {

    @SerializedName("chapters")
    @Expose
    private List<Chapter> chapters;

    public List<Chapter> getChapters() {
        return chapters;
    }
}
