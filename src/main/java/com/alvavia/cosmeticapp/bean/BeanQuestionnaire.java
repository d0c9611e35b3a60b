/*
 * Models a questionnaire in four levels. The outer level holds the code and message. A DataBean
 * holds an answered flag, a score and the question list. Each ListBean question has an id, title,
 * type, type text, short answer and answer options, and each AnswersBean option carries a checked
 * flag. Because checked and shortAnswer have setters, the same objects can hold both the questions
 * and the user's choices. Nothing here enforces rules such as one checked option per question.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 问卷题目 */
public class BeanQuestionnaire {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * hasAnswer is false and score is 0 until set. Score is an int, so no fractional value can
         * be stored.
         */
        private boolean hasAnswer;
        private int score;
        private List<ListBean> list;

        public boolean isHasAnswer() {
            return hasAnswer;
        }

        public void setHasAnswer(boolean hasAnswer) {
            this.hasAnswer = hasAnswer;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private String title;
            /**
             * type is a String, not an int like the type fields in the other beans, and typeStr is
             * a separate text field. Nothing here keeps the two consistent.
             */
            private String type;
            private String typeStr;
            /**
             * Stays null until set, whether or not the question has options.
             */
            private String shortAnswer;
            /**
             * Null if never set, so code iterating the options must handle that case as well as an
             * empty list.
             */
            private List<AnswersBean> answers;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypeStr() {
                return typeStr;
            }

            public void setTypeStr(String typeStr) {
                this.typeStr = typeStr;
            }

            public String getShortAnswer() {
                return shortAnswer;
            }

            public void setShortAnswer(String shortAnswer) {
                this.shortAnswer = shortAnswer;
            }

            public List<AnswersBean> getAnswers() {
                return answers;
            }

            public void setAnswers(List<AnswersBean> answers) {
                this.answers = answers;
            }

            public static class AnswersBean {

                private int id;
                private String option;
                private String answer;
                /**
                 * Independent per option: setting one to true does not clear the others, so
                 * single-choice behaviour must be enforced by whoever calls setChecked.
                 */
                private boolean checked;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getOption() {
                    return option;
                }

                public void setOption(String option) {
                    this.option = option;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
