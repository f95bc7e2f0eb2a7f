/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate.chat), written for this app.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 与一个用户(或群组)的会话, 消息按时间先后保存在内存中.
 */
public class EMConversation {

    public enum EMConversationType {
        /** 单聊 */
        Chat,
        /** 群聊 */
        GroupChat,
        /** 聊天室 */
        ChatRoom
    }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    /** 单聊对方的用户名 (群聊时为群组 id), 同 {@link #conversationId()} */
    public String getUserName() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    /** 最后一条消息, 没有消息时为 null */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    /** 全部消息 (副本), 从旧到新 */
    public synchronized List<EMMessage> getAllMessages() {
        // This returns every message of the conversation. The SDK's getAllMessages returns only
        // the messages loaded into memory from its local database.
        return new ArrayList<>(messages);
    }

    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }
}
