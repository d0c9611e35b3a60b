// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

/**
 * SDK 初始化参数，只保存设置的值
 */
public class EMOptions {
    /**
     * No getters exist here, so nothing reads these values, unlike the SDK's EMOptions, which
     * exposes them through getters such as getRequireAck.
     */
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private boolean autoTransferMessageAttachments = true;
    private boolean acceptInvitationAlways = true;
    private boolean autoAcceptGroupInvitation = true;
    private boolean deleteMessagesAsExitGroup = true;
    private boolean allowChatroomOwnerLeave;
    private EMPushConfig pushConfig;

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public void setAutoTransferMessageAttachments(boolean autoTransfer) {
        this.autoTransferMessageAttachments = autoTransfer;
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void setAutoAcceptGroupInvitation(boolean autoAcceptGroupInvitation) {
        this.autoAcceptGroupInvitation = autoAcceptGroupInvitation;
    }

    public void setDeleteMessagesAsExitGroup(boolean delete) {
        this.deleteMessagesAsExitGroup = delete;
    }

    public void allowChatroomOwnerLeave(boolean allow) {
        this.allowChatroomOwnerLeave = allow;
    }

    public void setPushConfig(EMPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }
}
