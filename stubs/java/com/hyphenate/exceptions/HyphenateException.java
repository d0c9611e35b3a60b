// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.exceptions;

/**
 * SDK 操作失败时抛出，消息里带错误码
 */
public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }

    public HyphenateException(int errorCode, String message) {
        // This stub only appends the code to the message; the SDK's exception keeps it for
        // getErrorCode.
        super(message + " (" + errorCode + ")");
    }
}
