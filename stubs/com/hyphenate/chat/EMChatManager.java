/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate.chat), written for this app.
 * Conversations live in memory, one set per logged-in user.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 会话与消息管理 (内存中, 按当前用户分开保存).
 */
public class EMChatManager {

    private final EMClient client;
    /** 用户名 -> (会话 id -> 会话) */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private Map<String, EMConversation> conversations() {
        return conversationsOf(client.getCurrentUser());
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        String key = user == null ? "" : user;
        Map<String, EMConversation> map = store.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            store.put(key, map);
        }
        return map;
    }

    /** 会话都在内存中, 无需载入 */
    public void loadAllConversations() {
    }

    /** 当前用户的全部会话 (副本) */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    /** 已有的单聊会话, 没有时为 null */
    public synchronized EMConversation getConversation(String id) {
        return conversations().get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        return createIfNotExists ? conversationOf(client.getCurrentUser(), id, type) : conversations().get(id);
    }

    /** user 与 id 的会话, 不存在时新建 */
    private EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type) {
        return conversationsOf(user).computeIfAbsent(id, key -> new EMConversation(key, type));
    }

    /**
     * 发送消息: 没有服务器, 消息直接记入与接收方的会话, 并作为未读的收到消息记入接收方与发送方的会话,
     * 接收方在本机登录后就能看到.
     */
    public synchronized void sendMessage(EMMessage message) {
        saveMessage(message);
        saveMessage(new EMMessage(message.getFrom(), message.getTo(), EMMessage.Direct.RECEIVE,
                message.getBody().getMessage()));
    }

    /**
     * 把一条消息(发出的或收到的)记入它所属的会话 (发出的记在发送方, 收到的记在接收方), 会话不存在时新建.
     */
    public synchronized void saveMessage(EMMessage message) {
        String owner = message.direct() == EMMessage.Direct.SEND ? message.getFrom() : message.getTo();
        conversationOf(owner, message.conversationId(), EMConversation.EMConversationType.Chat).appendMessage(message);
    }

    /** 删除会话, 返回是否存在过 */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        // The deleteMessages flag is ignored here: removing the conversation always drops its
        // in-memory messages with it, whereas in the Hyphenate SDK the flag decides whether the
        // stored messages are deleted too.
        return conversations().remove(id) != null;
    }

    /** 当前用户全部会话的未读消息数 */
    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
