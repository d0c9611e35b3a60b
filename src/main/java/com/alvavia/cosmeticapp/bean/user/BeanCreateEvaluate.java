/*
 * Built through one constructor from an integer id, comment text, a batchId string and a list of
 * titled scores, then read back through getters; nothing here validates any of them.
 */
package com.alvavia.cosmeticapp.bean.user;

import java.util.List;

/**
 * Request body of a shop evaluation.
 */
public class BeanCreateEvaluate {

    private int id;
    private String content;
    private String batchId;
    /**
     * Holds the list passed in, not a copy, so later changes to that list show up here too.
     */
    private List<ScoresBean> scores;

    public BeanCreateEvaluate(int id, String content, String batchId, List<ScoresBean> scores) {
        this.id = id;
        this.content = content;
        this.batchId = batchId;
        this.scores = scores;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public List<ScoresBean> getScores() {
        return scores;
    }

    public void setScores(List<ScoresBean> scores) {
        this.scores = scores;
    }

    /**
     * Stars are float, so a half value such as 3.5 fits; BeanCreateEvaluate2 instead nests its
     * scores in groups and uses int stars.
     */
    public static class ScoresBean {

        private String title;
        private float star;

        public ScoresBean(String title, float star) {
            this.title = title;
            this.star = star;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public float getStar() {
            return star;
        }

        public void setStar(float star) {
            this.star = star;
        }
    }
}
