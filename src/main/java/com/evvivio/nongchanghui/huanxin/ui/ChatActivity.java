/*
 * Runs a one-to-one text chat with the account given in the userId extra. The message list is
 * rebuilt from the chat SDK conversation on every resume and after every send, and each rebuild
 * also marks all messages read; the adapter only reads the shared messages list. Three screens are
 * started for a result: chat details, whose OK result deletes the conversation and closes the
 * page, and a supply picker and an address picker, whose OK results are sent as text messages.
 */
package com.evvivio.nongchanghui.huanxin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.BaseActivity;
import com.evvivio.nongchanghui.activity.ChatDetailActivity;
import com.evvivio.nongchanghui.activity.MyLocationActivity;
import com.evvivio.nongchanghui.activity.MySupplyChataActivity;
import com.evvivio.nongchanghui.bean.MySupplyChatBean;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 单聊页面：extras 里的 "userId" 是对方的聊天账号，"nickName" 是对方昵称（可选）.
 * 显示与对方的全部消息，发送文本消息；右上角进入聊天详情，在那里删除聊天时关闭本页.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The request codes are distinct, so onActivityResult can tell which screen answered; each
     * result branch checks its own code.
     */
    private static final int REQUEST_CHAT_DETAIL = 1;
    /** 选一条自己在售的供应发给对方 */
    private static final int REQUEST_SUPPLY = 2;
    /** 选一个收货地址发给对方 */
    private static final int REQUEST_ADDRESS = 3;

    private String toChatUsername;
    private ListView lvMessages;
    private EditText etContent;
    /**
     * Shared with the adapter and refilled only by refreshMessages.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        // Nothing else can work without a chat partner, so the page closes before wiring any
        // views.
        if (toChatUsername == null) {
            finish();
            return;
        }

        String nickName = getIntent().getStringExtra("nickName");
        if (TextUtils.isEmpty(nickName)) {
            // Falls back to the nickname the chat helper has stored; if that is empty too, the
            // title shows the raw account.
            nickName = EaseUserUtils.getUserInfo(toChatUsername).getNick();
        }
        ((TextView) findViewById(R.id.center_tittle)).setText(TextUtils.isEmpty(nickName) ? toChatUsername : nickName);
        TextView tvRightText = (TextView) findViewById(R.id.tv_right_text);
        tvRightText.setText("详情");

        lvMessages = (ListView) findViewById(R.id.lv_chat_messages);
        etContent = (EditText) findViewById(R.id.et_chat_content);
        Button btSend = (Button) findViewById(R.id.bt_chat_send);
        adapter = new MessageAdapter(this);
        lvMessages.setAdapter(adapter);

        findViewById(R.id.rl_back).setOnClickListener(this);
        tvRightText.setOnClickListener(this);
        btSend.setOnClickListener(this);
        findViewById(R.id.bt_chat_supply).setOnClickListener(this);
        findViewById(R.id.bt_chat_address).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up messages that arrived while another screen was in front and
        // marks them read.
        refreshMessages();
    }

    /**
     * 重新读取会话中的消息，并标为已读
     */
    private void refreshMessages() {
        // The true flag creates the conversation if none exists yet, so a first chat gets an empty
        // conversation.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        // The list is cleared and refilled rather than appended to, so duplicates never build up
        // across refreshes.
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Scrolls to the newest message; when the list is empty there is no last row to
            // select.
            lvMessages.setSelection(messages.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right_text:
                Intent intent = new Intent(this, ChatDetailActivity.class);
                // Passes the chat account to the details screen under "otherUid".
                intent.putExtra("otherUid", toChatUsername);
                startActivityForResult(intent, REQUEST_CHAT_DETAIL);
                break;
            case R.id.bt_chat_supply:
                startActivityForResult(new Intent(this, MySupplyChataActivity.class), REQUEST_SUPPLY);
                break;
            case R.id.bt_chat_address:
                startActivityForResult(new Intent(this, MyLocationActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.bt_chat_send:
                // Trimmed first, so a message of only spaces is never sent, and "  hi " is sent as
                // "hi".
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
                EMClient.getInstance().chatManager().sendMessage(message);
                // The box is cleared only after a non-empty message has been handed to the SDK.
                etContent.setText("");
                // Reloaded right after sending, so the new outgoing message shows without waiting
                // for a resume.
                refreshMessages();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 聊天详情里选择了删除聊天
        if (requestCode == REQUEST_CHAT_DETAIL && resultCode == RESULT_OK) {
            // With true the stored messages are deleted as well, and the page then closes because
            // its conversation is gone.
            EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
            finish();
        }
        // 我的供应里点了 "发送": 把这条供应作为一条消息发出
        if (requestCode == REQUEST_SUPPLY && resultCode == RESULT_OK) {
            // The picker returns the chosen supply as JSON under "data"; name Apple, price 3 and
            // unit kg are sent as "[供应] Apple 3元/kg".
            MySupplyChatBean.DataBean supply = new Gson().fromJson(data.getStringExtra("data"), MySupplyChatBean.DataBean.class);
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(
                    "[供应] " + supply.goodsname + " " + supply.price + "元/" + supply.unit, toChatUsername));
            refreshMessages();
        }
        // 收货地址里选了一个: 它已写成一条消息
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            // The address arrives already written as message text and is sent unchanged.
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(data.getStringExtra("data"), toChatUsername));
            refreshMessages();
        }
    }

    /**
     * 消息列表：发送者、时间、内容
     */
    private class MessageAdapter extends BaseAdapter {

        private final Context context;
        /**
         * Shows month, day, hour and minute in 24-hour form, without the year.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        MessageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids shift whenever the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then recycled, and the holder saves the three view
            // lookups on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false);
                holder = new ViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_chat_name);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_chat_time);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_chat_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            EMMessage message = messages.get(position);
            if (message.direct() == EMMessage.Direct.SEND) {
                // Your own messages show the stored username, or 我 when none is stored.
                String myName = PrefUtils.getString(context, "username", null);
                holder.tvName.setText(TextUtils.isEmpty(myName) ? "我" : myName);
            } else {
                // For incoming messages, the chat helper fills the sender's nickname into the
                // view.
                EaseUserUtils.setUserNick(message.getFrom(), holder.tvName);
            }
            holder.tvTime.setText(format.format(new Date(message.getMsgTime())));
            holder.tvContent.setText(message.getBody().getMessage());
            return convertView;
        }
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
    }
}
