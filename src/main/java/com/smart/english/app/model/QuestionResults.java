/*
 * Holds one survey question as Gson reads it: its id, text, numeric type and answer options. Each
 * option's selected flag is transient, so it starts false after parsing.
 */
package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One survey question. type 2 is multi-select, 4 free text, any other a single choice.
 */
public class QuestionResults {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("question")
    @Expose
    private String question;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("options")
    @Expose
    private List<Option> options;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the list itself, so setSelected on these options is seen by every holder of this
     * question. The result is null if the JSON has no options key.
     */
    public List<Option> getOptions() {
        return options;
    }
}
