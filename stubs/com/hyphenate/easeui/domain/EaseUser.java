/*
 * Stand-in for the EaseUI library (com.hyphenate.easeui.domain), written for this app.
 */
package com.hyphenate.easeui.domain;

/**
 * 聊天用户: 用户名(聊天账号), 昵称, 头像地址.
 */
public class EaseUser {

    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
