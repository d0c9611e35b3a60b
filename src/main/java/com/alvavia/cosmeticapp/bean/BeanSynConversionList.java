/*
 * Holds the server's conversation history: code and msg, then data as a list of entries placed
 * directly under data. Each entry pairs a conversation id and chat type with one MessageDataBean.
 * That nested bean carries a type string, sender and receiver ids, a message id, text, a long
 * timestamp, a url and an int length. Nothing is parsed or checked here.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 服务器上的历史会话 */
public class BeanSynConversionList {

    private int code;
    private String msg;
    /**
     * The list sits directly under data and is null, not empty, when never set.
     */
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

        private String conversationId;
        /**
         * A free String rather than an enum; it holds whatever value was set.
         */
        private String chatType;
        /**
         * Null for an entry that was given no message.
         */
        private MessageDataBean messageData;

        public String getConversationId() {
            return conversationId;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public String getChatType() {
            return chatType;
        }

        public void setChatType(String chatType) {
            this.chatType = chatType;
        }

        public MessageDataBean getMessageData() {
            return messageData;
        }

        public void setMessageData(MessageDataBean messageData) {
            this.messageData = messageData;
        }

        public static class MessageDataBean {

            /**
             * type is a plain String, and nothing here requires msg, url or length to be filled
             * for any given type.
             */
            private String type;
            private String from;
            private String to;
            private String msgId;
            private String msg;
            /**
             * A long, so values above the int maximum of 2,147,483,647 fit, for example a 13-digit
             * number.
             */
            private long timestamp;
            private String url;
            /**
             * Primitive int that reads 0 when never set.
             */
            private int length;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getTo() {
                return to;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public String getMsgId() {
                return msgId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }
        }
    }
}
