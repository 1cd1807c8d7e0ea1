package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer option of a survey question. selected is set by the multi-select dialog, never read
 * from JSON.
 */
public class Option {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("option")
    @Expose
    private String option;

    private transient boolean selected;

    public int getId() {
        return id;
    }

    public String getOption() {
        return option;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
