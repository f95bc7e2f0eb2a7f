/*
 * Stand-in for the EaseUI library (com.hyphenate.easeui.ui), written for this app.
 * Its views are built in code (no layout files). A v4 Fragment, hosted by the v4 fragment manager.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseSeachList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表页: 搜索框, 当前用户的会话 (有消息的, 最新的在前), 搜索时换成搜索结果.
 * 子类可覆盖 {@link #initView()} / {@link #setUpView()} (在 onActivityCreated 中依次调用),
 * 以及每次 {@link #refresh()} 之后调用的 {@link #doRefresh()}.
 */
public class EaseConversationListFragment extends Fragment {

    protected EditText query;
    protected EaseConversationList conversationListView;
    protected EaseSeachList searchListView;
    protected final List<EMConversation> conversationList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        query = new EditText(getActivity());
        query.setHint("搜索");
        query.setSingleLine(true);
        root.addView(query, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout lists = new FrameLayout(getActivity());
        conversationListView = new EaseConversationList(getActivity());
        searchListView = new EaseSeachList(getActivity());
        searchListView.setVisibility(View.GONE);
        lists.addView(conversationListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        lists.addView(searchListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    /** 视图已建好: 搜索框输入时切换到搜索结果 */
    protected void initView() {
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showSearch();
            }
        });
    }

    /** 载入会话并显示 */
    protected void setUpView() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
    }

    /** 重新载入会话, 刷新列表 (和搜索结果), 然后调用 {@link #doRefresh()} */
    public void refresh() {
        // Before onCreateView this does nothing; otherwise it reloads at once on the calling
        // thread. EaseUI's refresh instead posts a message to a handler on the main thread, and
        // the reload happens when that message runs.
        if (conversationListView == null) {
            return;
        }
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
        showSearch();
        doRefresh();
    }

    /** 每次 refresh 之后调用, 子类覆盖 */
    public void doRefresh() {
    }

    public EaseConversationList getConversationListView() {
        return conversationListView;
    }

    public EaseSeachList getSearchListView() {
        return searchListView;
    }

    /** 当前用户有消息的会话, 最后一条消息最新的在前 */
    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        return list;
    }

    /** 搜索框为空时显示会话列表, 否则显示搜索结果 */
    private void showSearch() {
        String text = query.getText().toString().trim();
        if (text.isEmpty()) {
            searchListView.setVisibility(View.GONE);
            conversationListView.setVisibility(View.VISIBLE);
        } else {
            searchListView.search(conversationList, text);
            conversationListView.setVisibility(View.GONE);
            searchListView.setVisibility(View.VISIBLE);
        }
    }
}
