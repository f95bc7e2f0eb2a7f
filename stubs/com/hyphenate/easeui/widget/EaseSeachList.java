/*
 * Stand-in for the EaseUI library (com.hyphenate.easeui.widget), written for this app.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话搜索结果: 用户名或昵称包含搜索词的会话. 点击时把位置和结果列表交给 {@link OnItemClickCK}.
 */
public class EaseSeachList extends ListView {

    /** 搜索结果行的点击 */
    public interface OnItemClickCK {
        void finish(int position, List<EMConversation> conversationList);
    }

    private final ConversationAdapter adapter;
    private final List<EMConversation> results = new ArrayList<>();
    private OnItemClickCK onItemClickCK;

    public EaseSeachList(Context context) {
        this(context, null);
    }

    public EaseSeachList(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ConversationAdapter(context);
        setAdapter(adapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickCK != null && position >= 0 && position < results.size()) {
                    onItemClickCK.finish(position, results);
                }
            }
        });
    }

    /** 在 conversations 中搜索 query, 显示结果 */
    public void search(List<EMConversation> conversations, String query) {
        results.clear();
        for (EMConversation conversation : conversations) {
            String username = conversation.conversationId();
            String nick = EaseUserUtils.getUserInfo(username).getNick();
            if (username.contains(query) || (nick != null && nick.contains(query))) {
                results.add(conversation);
            }
        }
        adapter.setConversations(results);
    }

    public void setOnItemClickCK(OnItemClickCK onItemClickCK) {
        this.onItemClickCK = onItemClickCK;
    }
}
