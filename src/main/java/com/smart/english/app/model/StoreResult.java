package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One stored survey answer: the question id and the answer text or option ids.
 */
public class StoreResult {

    @SerializedName("question_id")
    @Expose
    private int questionId;

    @SerializedName("answer")
    @Expose
    private String answer;

    public StoreResult(int questionId, String answer) {
        this.questionId = questionId;
        this.answer = answer;
    }
}
