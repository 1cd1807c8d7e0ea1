/*
 * Holds one FAQ entry filled by Gson from the JSON keys id, question and answer. It has no
 * setters, so only deserialization gives it values.
 */
package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question of qna/en with its HTML answer.
 */
public class FAQModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("question")
    @Expose
    private String question;

    @SerializedName("answer")
    @Expose
    private String answer;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
