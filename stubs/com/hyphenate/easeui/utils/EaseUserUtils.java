/*
 * Stand-in for the EaseUI library (com.hyphenate.easeui.utils), written for this app.
 */
package com.hyphenate.easeui.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天用户资料: 先问应用设置的 {@link UserProvider}, 再查内存中保存的 {@link EaseUser}.
 */
public class EaseUserUtils {

    /** 应用提供用户资料 (例如从它的联系人表) */
    public interface UserProvider {
        /** 没有这个用户时返回 null */
        EaseUser getUser(String username);
    }

    private static UserProvider userProvider;
    private static final Map<String, EaseUser> users = new HashMap<>();

    public static synchronized void setUserProvider(UserProvider provider) {
        userProvider = provider;
    }

    /** 在内存中记下一个用户的资料 */
    public static synchronized void saveUser(EaseUser user) {
        users.put(user.getUsername(), user);
    }

    /**
     * 用户资料, 从不为 null: 查不到时返回只有用户名的 EaseUser (昵称为空).
     */
    public static synchronized EaseUser getUserInfo(String username) {
        EaseUser user = userProvider == null ? null : userProvider.getUser(username);
        if (user == null) {
            user = users.get(username);
        }
        return user != null ? user : new EaseUser(username);
    }

    /** 显示昵称, 没有昵称时显示用户名 */
    public static void setUserNick(String username, TextView textView) {
        String nick = getUserInfo(username).getNick();
        textView.setText(TextUtils.isEmpty(nick) ? username : nick);
    }
}
