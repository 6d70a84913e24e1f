/*
 * One entry of the list that the goods/questions route returns: the question text and its number
 * of answers.
 */
package com.dtk.lib_base.entity;

/**
 * One question asked about a goods.
 */
public class GoodsQuestionBean {
    private String question;
    private int answer_count;

    public String getQuestion() {
        return question;
    }

    public int getAnswer_count() {
        return answer_count;
    }
}
