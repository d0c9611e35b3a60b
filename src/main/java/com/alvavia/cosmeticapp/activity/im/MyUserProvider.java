/*
 * Keeps an in-memory map from user id to EaseUI user profile, filled by setUser and read through
 * getUser, with one lazily created instance shared via getInstance.
 */
package com.alvavia.cosmeticapp.activity.im;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息提供着逻辑
 * 未使用
 */
@Deprecated
public class MyUserProvider implements EaseUI.EaseUserProfileProvider {

    /**
     * Entries are never removed; for an unknown id getUser returns null.
     */
    private Map<String, EaseUser> userList = new HashMap<>();
    private static MyUserProvider myUserProvider;

    private String ImgUrl = "";

    @Override
    public EaseUser getUser(String username) {
        EaseUser user = null;
        if (userList.containsKey(username)){
            user = userList.get(username);
        }
        return user;
    }

    /**
     * Creates the entry on first use, then always overwrites nickname and avatar, so a later call
     * updates the same object.
     */
    public void setUser(String userId, String nick, String avatar){
        if (!userList.containsKey(userId)){
            EaseUser newUser = new EaseUser(userId);
            userList.put(userId, newUser);
        }

        EaseUser user = getUser(userId);
        user.setNickname(nick);
        user.setAvatar(avatar);
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static MyUserProvider getInstance() {
        if (myUserProvider == null) {
            myUserProvider = new MyUserProvider();
        }
        return myUserProvider;
    }
}
