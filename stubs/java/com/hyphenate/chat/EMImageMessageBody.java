// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

import java.io.File;

/**
 * 图片消息体
 */
public class EMImageMessageBody extends EMFileMessageBody {
    private String thumbnailLocalPath;

    public EMImageMessageBody(File imageFile) {
        super(imageFile.getAbsolutePath());
        thumbnailLocalPath = localUrl;
    }

    /**
     * 缩略图就是原图（附件留在本机）
     */
    public String getThumbnailUrl() {
        // Returns remoteUrl, which is the local file after sending, not a server thumbnail
        // address.
        return remoteUrl;
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }
}
