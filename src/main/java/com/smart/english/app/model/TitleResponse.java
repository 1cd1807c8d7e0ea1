package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response. The JSON key "result" holds the chapter list.
 */
public class TitleResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("result")
    @Expose
    private List<Title> result;

    public List<Title> getChapterList() {
        return result;
    }
}
