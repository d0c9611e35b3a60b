// Stand-in for the EaseUI library (com.hyphenate.easeui): not the real library, a small replacement
// built on the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.domain;

/**
 * 聊天用户：显示名（username）、用户 id、昵称和头像
 */
public class EaseUser {
    private final String username;
    private final String userId;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this(username, username);
    }

    public EaseUser(String username, String userId) {
        this.username = username;
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 没设昵称时用显示名
     */
    public String getNickname() {
        return nickname == null ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The avatar is stored but cannot be read here, unlike EaseUI's EaseUser, which offers
     * getAvatar.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
