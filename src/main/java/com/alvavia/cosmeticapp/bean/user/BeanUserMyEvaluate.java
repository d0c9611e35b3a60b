/*
 * Holds one page of evaluations: a status code, a message and a DataBean wrapping a list of
 * ListBean entries. Each entry carries an id, a type, a status flag, text and a time string, plus
 * two score structures: scores is a flat list of titled star values, while scoresB groups titled
 * star values that each also list the users attached to them.
 */
package com.alvavia.cosmeticapp.bean.user;

import java.io.Serializable;
import java.util.List;

/** 我的评价（分页） */
public class BeanUserMyEvaluate {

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
         * The page's entries in the order they were set; no paging state such as a page number is
         * stored here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * From ListBean downward every type implements Serializable, because serializing an entry
         * walks into scores and scoresB and every nested object must be serializable too; adding a
         * field of a non-serializable type would make that throw NotSerializableException.
         * DataBean and the outer class are not Serializable, so only single entries, not the whole
         * page, can be serialized.
         */
        public static class ListBean implements Serializable {

            private int id;
            private int type;
            /**
             * status defaults to false when never set.
             */
            private boolean status;
            private String content;
            /**
             * The time is kept as a ready-made string and never parsed here.
             */
            private String timeStr;
            private List<ScoresBean> scores;
            private List<ScoresBBean> scoresB;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTimeStr() {
                return timeStr;
            }

            public void setTimeStr(String timeStr) {
                this.timeStr = timeStr;
            }

            public List<ScoresBean> getScores() {
                return scores;
            }

            public void setScores(List<ScoresBean> scores) {
                this.scores = scores;
            }

            public List<ScoresBBean> getScoresB() {
                return scoresB;
            }

            public void setScoresB(List<ScoresBBean> scoresB) {
                this.scoresB = scoresB;
            }

            /**
             * ScoresBBean declares its own nested ScoresBean; inside ScoresBBean the simple name
             * refers to that inner type, which adds a users list, not to this one.
             */
            public static class ScoresBean implements Serializable {

                private String title;
                /**
                 * Star values are floats, so fractional scores such as 4.5 fit.
                 */
                private float star;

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

            /**
             * Wraps one list of the inner ScoresBean, so scoresB is a list of these lists.
             */
            public static class ScoresBBean implements Serializable {

                private List<ScoresBean> scores;

                public List<ScoresBean> getScores() {
                    return scores;
                }

                public void setScores(List<ScoresBean> scores) {
                    this.scores = scores;
                }

                public static class ScoresBean implements Serializable {

                    private String title;
                    private float star;
                    /**
                     * Each grouped score can list several users, each with just a name and an img
                     * string.
                     */
                    private List<UsersBean> users;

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

                    public List<UsersBean> getUsers() {
                        return users;
                    }

                    public void setUsers(List<UsersBean> users) {
                        this.users = users;
                    }

                    public static class UsersBean implements Serializable {

                        private String name;
                        private String img;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getImg() {
                            return img;
                        }

                        public void setImg(String img) {
                            this.img = img;
                        }
                    }
                }
            }
        }
    }
}
