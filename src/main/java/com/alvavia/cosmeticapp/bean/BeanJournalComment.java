/*
 * Holds a response whose data object wraps a list of comments, and each comment holds its own list
 * of replies, so the data forms a two-level tree rather than a flat thread. A reply records both
 * who wrote it and who it answers, each as an id plus a display name, while a top-level comment
 * records only its author. Nothing links the levels by id: a reply belongs to a comment only by
 * sitting in that comment's replyList. Any list along the path may be null when it was never set.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanJournalComment {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int commentId;
            private int fromUserId;
            /**
             * The display name is stored beside fromUserId and is not derived from it.
             */
            private String fromUser;
            private String content;
            /**
             * The getter returns the same list object that was set, so adding to the result of
             * getReplyList changes this comment's replies directly.
             */
            private List<ReplyListBean> replyList;

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public int getFromUserId() {
                return fromUserId;
            }

            public void setFromUserId(int fromUserId) {
                this.fromUserId = fromUserId;
            }

            public String getFromUser() {
                return fromUser;
            }

            public void setFromUser(String fromUser) {
                this.fromUser = fromUser;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<ReplyListBean> getReplyList() {
                return replyList;
            }

            public void setReplyList(List<ReplyListBean> replyList) {
                this.replyList = replyList;
            }

            public static class ReplyListBean {

                /**
                 * Each reply has its own replyId, a separate field from the parent's commentId; an
                 * unset id reads as 0.
                 */
                private int replyId;
                private int fromUserId;
                private String fromUser;
                /**
                 * Together with toUser this names the addressee of the reply. toUserId and toUser
                 * are set separately, so nothing keeps the id and the name in agreement.
                 */
                private int toUserId;
                private String toUser;
                private String content;

                public int getReplyId() {
                    return replyId;
                }

                public void setReplyId(int replyId) {
                    this.replyId = replyId;
                }

                public int getFromUserId() {
                    return fromUserId;
                }

                public void setFromUserId(int fromUserId) {
                    this.fromUserId = fromUserId;
                }

                public String getFromUser() {
                    return fromUser;
                }

                public void setFromUser(String fromUser) {
                    this.fromUser = fromUser;
                }

                public int getToUserId() {
                    return toUserId;
                }

                public void setToUserId(int toUserId) {
                    this.toUserId = toUserId;
                }

                public String getToUser() {
                    return toUser;
                }

                public void setToUser(String toUser) {
                    this.toUser = toUser;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
