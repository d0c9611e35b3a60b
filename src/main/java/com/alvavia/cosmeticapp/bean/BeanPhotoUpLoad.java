/*
 * Holds the result of one upload as flat fields: a status code, a message, a batch id string, a
 * URL and an int file id, with plain getters and setters and no checks.
 */
package com.alvavia.cosmeticapp.bean;

/** 文件上传结果 */
public class BeanPhotoUpLoad {

    private int code;
    private String msg;
    private String batchId;
    private String url;
    /**
     * Unlike batchId, this id is an int, so an absent value shows as 0 rather than null.
     */
    private int fileId;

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

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }
}
