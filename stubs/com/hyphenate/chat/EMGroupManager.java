/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate.chat), written for this app.
 */
package com.hyphenate.chat;

/**
 * 群组管理. 本地替身里没有群组.
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    /** 载入本地群组: 没有群组可载入 */
    public void loadAllGroups() {
    }
}
