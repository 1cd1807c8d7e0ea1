/*
 * Gson target for a questionnaire response: a status flag and a list of QuestionResults under the
 * JSON key result, both reachable as public fields and through getters.
 */
package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionnareResponse {

    @SerializedName("status")
    @Expose
    public Boolean status;

    /**
     * This field has no explicit initializer, but it is still null when the key is absent.
     */
    @SerializedName("result")
    @Expose
    public List<QuestionResults> result;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<QuestionResults> getResult() {
        return result;
    }

    public void setResult(List<QuestionResults> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "QuestionnareResponse{" +
                "status=" + status +
                ", result=" + result +
                '}';
    }
}
