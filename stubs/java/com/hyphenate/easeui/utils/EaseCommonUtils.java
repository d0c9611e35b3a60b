// Stand-in for the EaseUI library (com.hyphenate.easeui): not the real library, a small replacement
// built on the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.sql.BeanExtField;

/**
 * 聊天的公共方法
 */
public class EaseCommonUtils {

    /**
     * 1 单聊，2 群聊，其它为聊天室
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        }
        return EMConversation.EMConversationType.ChatRoom;
    }

    /**
     * 会话列表里显示的消息摘要
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) {
            return "";
        }
        switch (message.getType()) {
            case TXT:
                if (message.getBooleanAttribute("em_is_big_expression", false)) {
                    return "[动画表情]";
                }
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置] " + ((EMLocationMessageBody) message.getBody()).getAddress();
            case FILE:
                // The context argument is never read here, and the labels above are fixed Chinese
                // strings. EaseUI's version instead reads its digest labels from its own string
                // resources through the context.
                return "[文件] " + ((EMFileMessageBody) message.getBody()).getFileName();
            default:
                return "";
        }
    }

    /**
     * 会话设置了免打扰（扩展字段 is_disturlb）时，它的消息不提醒
     */
    public static boolean isSilentMessage(EMConversation conversation) {
        if (conversation == null || TextUtils.isEmpty(conversation.getExtField())) {
            return false;
        }
        try {
            BeanExtField field = new Gson().fromJson(conversation.getExtField(), BeanExtField.class);
            return field != null && TextUtils.equals("is_disturlb", field.getIs_disturlb());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 大表情消息：文本为 [名字]，带表情 id
     */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressioName, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressioName + "]", toChatUsername);
        if (identityCode != null) {
            message.setAttribute("em_expression_id", identityCode);
        }
        message.setAttribute("em_is_big_expression", true);
        return message;
    }

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
