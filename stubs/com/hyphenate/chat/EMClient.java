/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate.chat), written for this app.
 * A plain local client with no server: accounts, the logged-in user, conversations and messages
 * live in memory (static), so every screen of the process sees the same state.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天客户端入口: 账号、登录状态, 以及会话管理 {@link #chatManager()} 和群组管理 {@link #groupManager()}.
 */
public class EMClient {

    /** createAccount: 用户已存在 */
    static final int USER_ALREADY_EXIST = 203;
    /** createAccount: 用户名不合法 */
    static final int INVALID_USER_NAME = 205;

    private static final EMClient INSTANCE = new EMClient();

    /** 用户名 -> 密码 */
    private final Map<String, String> accounts = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * 注册聊天账号. 同名账号已存在时抛出错误码 203.
     */
    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (username == null || username.isEmpty()) {
            throw new HyphenateException(INVALID_USER_NAME, "invalid user name");
        }
        if (accounts.containsKey(username)) {
            throw new HyphenateException(USER_ALREADY_EXIST, "user already exist");
        }
        accounts.put(username, password);
    }

    /**
     * 登录: 本地没有服务器, 任何用户都能登录, 成为当前用户; 回调在调用线程上立即执行.
     */
    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            currentUser = username;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized void logout(boolean unbindToken) {
        currentUser = null;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** 当前登录的用户名, 未登录时为 null */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
