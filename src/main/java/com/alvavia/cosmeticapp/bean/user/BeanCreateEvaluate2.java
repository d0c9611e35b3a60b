/*
 * Differs from BeanCreateEvaluate in two ways: id is a String, and scores sit one level deeper, as
 * a list of groups that each hold their own list of titled ratings. Instances are built whole
 * through constructors, and the getters and setters only pass fields through.
 */
package com.alvavia.cosmeticapp.bean.user;

import java.util.List;

/**
 * Request body of a door-service evaluation, scored per group.
 */
public class BeanCreateEvaluate2 {

    private String id;
    private String content;
    private String batchId;
    /**
     * Two levels of lists: two groups of three ratings each means two ScoresBBean objects, each
     * built from a three-element ScoresBean list.
     */
    private List<ScoresBBean> scores;

    public BeanCreateEvaluate2(String id, String content, String batchId, List<ScoresBBean> scores) {
        this.id = id;
        this.content = content;
        this.batchId = batchId;
        this.scores = scores;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public List<ScoresBBean> getScores() {
        return scores;
    }

    public void setScores(List<ScoresBBean> scores) {
        this.scores = scores;
    }

    public static class ScoresBBean {

        private List<ScoresBean> scores;

        public ScoresBBean(List<ScoresBean> scores) {
            this.scores = scores;
        }

        public List<ScoresBean> getScores() {
            return scores;
        }

        public void setScores(List<ScoresBean> scores) {
            this.scores = scores;
        }

        /**
         * Shares its name with BeanCreateEvaluate.ScoresBean but is a separate type: star is an
         * int, and the constructor takes star before title.
         */
        public static class ScoresBean {

            private int star;
            private String title;

            public ScoresBean(int star, String title) {
                this.star = star;
                this.title = title;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
