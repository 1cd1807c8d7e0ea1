/*
 * Gson target for a response with a status flag and a list of StoreResult entries under the JSON
 * key result, the same element type StoreQueRequest holds.
 */
package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreQueResponse {

    @SerializedName("status")
    @Expose
    public Boolean status;

    /**
     * Stays null when the key is absent, so check it before iterating.
     */
    @SerializedName("result")
    @Expose
    public List<StoreResult> result = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<StoreResult> getResult() {
        return result;
    }

    public void setResult(List<StoreResult> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "StoreQueResponse{" +
                "status=" + status +
                ", result=" + result +
                '}';
    }
}
