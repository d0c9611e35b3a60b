/*
 * Pairs a multipart form field name with a file to upload; HttpClient.writeMultipart reads both,
 * plus the file name.
 */
package com.mivatec.mivatecUtil.http;

import java.io.File;

/**
 * 一个上传文件：表单字段名 key 和文件。
 */
public class FileBody {
    private final String key;
    private final File file;

    public FileBody(String key, File file) {
        this.key = key;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }

    /**
     * 上传时的文件名
     */
    public String getName() {
        // Only the last path segment is sent, e.g. /sdcard/pics/a.jpg gives a.jpg.
        return file.getName();
    }
}
