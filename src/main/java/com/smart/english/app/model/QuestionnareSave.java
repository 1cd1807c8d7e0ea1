/*
 * Keeps the state of one answered question: its text, id and type, a typed answer alongside
 * fillIdAnswer, its position and a chosen Option. It carries no Gson annotations and no behavior
 * beyond accessors and toString.
 */
package com.smart.english.app.model;

public class QuestionnareSave {

    private String question;
    /**
     * The int fields default to 0 until set, so an unset id, type or position cannot be told apart
     * from a real 0.
     */
    private int questionId;
    private int questionType;
    /**
     * Free-text answer; stays null when it is not set.
     */
    private String fillAnswer;
    private String fillIdAnswer;

    private int position;
    /**
     * Null until an option is set; toString then prints null instead of calling Option.toString.
     */
    private Option optionObj;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getFillAnswer() {
        return fillAnswer;
    }

    public void setFillAnswer(String fillAnswer) {
        this.fillAnswer = fillAnswer;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Option getOptionObj() {
        return optionObj;
    }

    public void setOptionObj(Option optionObj) {
        this.optionObj = optionObj;
    }

    public String getFillIdAnswer() {
        return fillIdAnswer;
    }

    public void setFillIdAnswer(String fillIdAnswer) {
        this.fillIdAnswer = fillIdAnswer;
    }

    @Override
    public String toString() {
        return "QuestionnareSave{" +
                "question='" + question + '\'' +
                ", questionId=" + questionId +
                ", questionType=" + questionType +
                ", fillAnswer='" + fillAnswer + '\'' +
                ", fillIdAnswer='" + fillIdAnswer + '\'' +
                ", position=" + position +
                ", optionObj=" + optionObj +
                '}';
    }
}
