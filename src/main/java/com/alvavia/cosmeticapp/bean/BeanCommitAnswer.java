/*
 * Stores a type string, an int id and an answer string, all given at construction. Because the
 * answer is a single String, several chosen ids must be packed into that one string by whoever
 * builds the object.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * One answer of a questionnaire: the question's type and id, and the text or the chosen option ids.
 */
public class BeanCommitAnswer {

    private String type;
    /**
     * A primitive int, so it cannot be null; an id left out is written as 0 by the caller.
     */
    private int id;
    private String answer;

    public BeanCommitAnswer(String type, int id, String answer) {
        this.type = type;
        this.id = id;
        this.answer = answer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
