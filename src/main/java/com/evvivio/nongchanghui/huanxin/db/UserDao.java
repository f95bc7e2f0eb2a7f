/*
 * Passes chat contacts on to EaseUserUtils.saveUser; the constructor keeps no state.
 */
package com.evvivio.nongchanghui.huanxin.db;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

/**
 * 聊天联系人：保存对方的昵称和头像，会话列表和聊天页通过 EaseUserUtils 显示.
 * 会话只在本次运行的内存中，联系人也一样保存在内存中.
 */
public class UserDao {

    public UserDao(Context context) {
    }

    /**
     * 保存（或更新）一个联系人
     */
    public void saveContact(EaseUser user) {
        // A null user, or one without a username, is skipped without any error.
        if (user != null && user.getUsername() != null) {
            EaseUserUtils.saveUser(user);
        }
    }
}
