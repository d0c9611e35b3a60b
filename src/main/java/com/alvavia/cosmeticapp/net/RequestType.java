package com.alvavia.cosmeticapp.net;

/**
 * Request type ids; they must stay distinct.
 */
public interface RequestType {
    int TYPE_JOURNAL = 1;  //新增、修改日志
    int TYPE_HANDOVER = 2; //员工创建、修改交接单
    int TYPE_CC = 3; //审批传阅

    /**
     * Types 4 to 6 are the stages of moments review: first review, second review, then approval.
     */
    int TYPE_APPROVAL_FRIST = 4;//朋友圈通知一审接口
    int TYPE_APPROVAL_SECOND = 5;//朋友圈通知二审接口
    int TYPE_APPROVAL_CURRENCY = 6;//朋友圈通知通过接口
}
