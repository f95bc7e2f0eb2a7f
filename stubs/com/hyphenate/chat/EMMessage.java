/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate.chat), written for this app.
 * Only text messages; no server delivers them: EMChatManager.sendMessage records them on this device.
 */
package com.hyphenate.chat;

import java.util.UUID;

/**
 * 一条单聊文本消息.
 */
public class EMMessage {

    /** 方向: 自己发出的, 或收到的 */
    public enum Direct {
        SEND, RECEIVE
    }

    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final String from;
    private final String to;
    private final Direct direct;
    private final EMTextMessageBody body;
    private boolean unread;

    EMMessage(String from, String to, Direct direct, String content) {
        this.from = from;
        this.to = to;
        this.direct = direct;
        this.body = new EMTextMessageBody(content);
        this.unread = direct == Direct.RECEIVE;
    }

    /** 当前用户发给 username 的文本消息 */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, Direct.SEND, content);
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Direct direct() {
        return direct;
    }

    /** 对方的用户名, 即消息所属会话的 id */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public synchronized boolean isUnread() {
        return unread;
    }

    public synchronized void setUnread(boolean unread) {
        this.unread = unread;
    }
}
