/*
 * Wraps a list of StoreResult entries under the field answers.
 */
package com.smart.english.app.model;

import java.util.ArrayList;
import java.util.List;

public class StoreQueRequest {

    public List<StoreResult> answers = new ArrayList<>();

    /**
     * The given list replaces the initial ArrayList without copying, so later changes through
     * either reference show in both; passing null leaves answers null.
     */
    public StoreQueRequest(List<StoreResult> answers) {
        this.answers = answers;
    }

    public List<StoreResult> getAnswers() {
        return answers;
    }

    public void setAnswers(List<StoreResult> answers) {
        this.answers = answers;
    }

    @Override
    public String toString() {
        return "StoreQueRequest{" +
                "answers=" + answers +
                '}';
    }
}
