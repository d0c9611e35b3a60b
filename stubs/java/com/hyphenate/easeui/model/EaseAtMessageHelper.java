// Stand-in for the EaseUI library (com.hyphenate.easeui): not the real library, a small replacement
// built on the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.model;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 群聊 @ 的帮助类：记下输入框里 @ 过的人，发送时找出内容里仍然 @ 着的人
 */
public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    /**
     * @ 过的用户名
     */
    private final List<String> toAtUserList = new ArrayList<>();
    /**
     * @ 过的用户：id -> 昵称（输入框里显示的是昵称）
     */
    private final Map<String, String> toAtUserList2 = new LinkedHashMap<>();
    /**
     * 有人 @ 我的群
     */
    private final Set<String> atMeGroupList = new HashSet<>();

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    public synchronized void addAtUser(String username) {
        if (!toAtUserList.contains(username)) {
            toAtUserList.add(username);
        }
    }

    public synchronized void addAtUser2(String userId, String nickname) {
        toAtUserList2.put(userId, nickname);
    }

    public synchronized void cleanToAtUserList() {
        toAtUserList.clear();
    }

    public synchronized void cleanToAtUserList2() {
        toAtUserList2.clear();
    }

    /**
     * 内容里是否还有 @昵称
     */
    public synchronized boolean containsAtUsername2(String content) {
        return getAtMessageUsernames2(content) != null;
    }

    /**
     * 内容里 @所有人 或 @all
     */
    public boolean containsAtAll(String content) {
        return content != null && (content.contains("@所有人") || content.toLowerCase().contains("@all"));
    }

    /**
     * 内容里仍然 @ 着的用户 id；一个也没有时返回 null
     */
    public synchronized List<String> getAtMessageUsernames2(String content) {
        if (content == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : toAtUserList2.entrySet()) {
            if (content.contains("@" + entry.getValue())) {
                list.add(entry.getKey());
            }
        }
        return list.isEmpty() ? null : list;
    }

    public JSONArray atListToJsonArray2(List<String> atList) {
        JSONArray array = new JSONArray();
        if (atList != null) {
            for (String userId : atList) {
                array.put(userId);
            }
        }
        return array;
    }

    /**
     * Nothing in this class ever adds to atMeGroupList, so this call changes nothing here; in
     * EaseUI, received messages that @ the user or everyone put their group into that set, and
     * this call takes it out again.
     */
    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroupList.remove(groupId);
    }
}
