/*
 * Holds a status code, a message and three nested levels: groups, each with a show flag and a list
 * of scored items, and each item with a title, a float star and a list of users given by name and
 * image. Reading one user's image takes
 * getData().get(i).getScores().get(j).getUsers().get(k).getImg(), and any list along that path may
 * be null when unset.
 */
package com.alvavia.cosmeticapp.bean.user;

import java.util.List;

/** 评价：按服务环节分组的评分项 */
public class BeanReleaseEvaluate2 {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * False by default and changeable through setShow; it is stored per group, independent of
         * the scores beside it.
         */
        private boolean show;
        private List<ScoresBean> scores;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public List<ScoresBean> getScores() {
            return scores;
        }

        public void setScores(List<ScoresBean> scores) {
            this.scores = scores;
        }

        public static class ScoresBean {

            private String title;
            /**
             * A float like BeanReleaseEvaluate.DataBean.star, whereas BeanCreateEvaluate2 takes
             * int stars, so moving a value such as 4.5 into that type needs an explicit conversion
             * to int.
             */
            private float star;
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

            public static class UsersBean {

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
