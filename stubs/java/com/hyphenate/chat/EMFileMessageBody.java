// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

import java.io.File;

/**
 * 带附件的消息体：本地路径和发送后的远程地址
 */
public class EMFileMessageBody extends EMMessageBody {
    protected String localUrl;
    protected String remoteUrl;
    protected String fileName;

    public EMFileMessageBody(String localPath) {
        this.localUrl = localPath;
        this.fileName = localPath == null ? null : new File(localPath).getName();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    String content() {
        return localUrl;
    }
}
