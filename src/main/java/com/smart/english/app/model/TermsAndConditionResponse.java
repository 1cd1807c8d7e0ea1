package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response. The JSON key "result" holds the terms HTML.
 */
public class TermsAndConditionResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
