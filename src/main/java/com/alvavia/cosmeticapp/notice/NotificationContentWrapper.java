package com.alvavia.cosmeticapp.notice;

/**
 * 通知内容（NotificationService 轮换显示的一条）
 */
public class NotificationContentWrapper {
}
