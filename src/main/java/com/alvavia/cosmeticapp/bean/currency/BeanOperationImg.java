/*
 * Holds one image entry as a url string and an int fileId, with two constructors and plain
 * accessors.
 */
package com.alvavia.cosmeticapp.bean.currency;

/** 可删除的已上传图片（地址 + 文件id）；无参构造用作"添加"占位 */
public class BeanOperationImg {

    private String url;
    /**
     * Left at 0 by the no-argument constructor, just as url is left null.
     */
    private int fileId;

    public BeanOperationImg() {
    }

    public BeanOperationImg(String url, int fileId) {
        this.url = url;
        this.fileId = fileId;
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
