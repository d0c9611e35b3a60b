// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

/**
 * 视频消息体，长度以毫秒计（调用方传入的值）
 */
public class EMVideoMessageBody extends EMFileMessageBody {
    /**
     * Neither value can be read back here, unlike the SDK's video body, which offers getLocalThumb
     * and getDuration.
     */
    private String localThumb;
    private int length;

    public EMVideoMessageBody(String videoFilePath, String thumbPath, int duration) {
        super(videoFilePath);
        this.localThumb = thumbPath;
        this.length = duration;
    }
}
