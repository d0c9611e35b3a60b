/*
 * Holds a response whose data object carries a like flag, a like count and a star flag.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanLikeAndStar {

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
         * like and likeNum are separate fields, and neither setter touches the other, so toggling
         * like leaves the count unchanged. A caller changing like from false to true with likeNum
         * 5 gets 6 only by also calling setLikeNum(6).
         */
        private boolean like;
        private int likeNum;
        private boolean star;

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public boolean isStar() {
            return star;
        }

        public void setStar(boolean star) {
            this.star = star;
        }
    }
}
