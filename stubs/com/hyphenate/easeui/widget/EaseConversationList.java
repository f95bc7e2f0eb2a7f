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

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表. 点击一行时把它在会话中的位置 (不计头部) 和会话列表交给 {@link OnItemClickCK}.
 */
public class EaseConversationList extends ListView {

    /** 会话行的点击 */
    public interface OnItemClickCK {
        void finish(int position, List<EMConversation> conversationList);
    }

    private final ConversationAdapter adapter;
    private List<EMConversation> conversations = new ArrayList<>();
    private OnItemClickCK onItemClickCK;

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ConversationAdapter(context);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - getHeaderViewsCount();
                if (onItemClickCK != null && index >= 0 && index < conversations.size()) {
                    onItemClickCK.finish(index, conversations);
                }
            }
        });
    }

    /**
     * 加入头部: 还没有父布局的 View 各成为一个列表头, 已在某个头部里面的 View 留在原处.
     */
    public void addHeaderView(View[] views) {
        for (View view : views) {
            if (view != null && view.getParent() == null) {
                addHeaderView(view);
            }
        }
    }

    /** 显示这个会话列表; 列表内容变了以后调用 {@link #refresh()} */
    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        adapter.setConversations(conversations);
        if (getAdapter() == null) {
            setAdapter(adapter);
        }
    }

    /** 按 init 给出的列表的当前内容重画 */
    public void refresh() {
        adapter.setConversations(conversations);
    }

    public void setOnItemClickCK(OnItemClickCK onItemClickCK) {
        this.onItemClickCK = onItemClickCK;
    }
}
