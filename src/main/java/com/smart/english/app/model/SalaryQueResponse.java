package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response. The JSON key "result" holds the salary questions.
 */
public class SalaryQueResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("result")
    @Expose
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
