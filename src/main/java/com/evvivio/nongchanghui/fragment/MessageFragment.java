package com.evvivio.nongchanghui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.MainPageActivity;
import com.evvivio.nongchanghui.activity.SystemListActivity;
import com.evvivio.nongchanghui.bean.GetSystemNewResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.bus.GetNewMessageBus;
import com.evvivio.nongchanghui.huanxin.db.UserDao;
import com.evvivio.nongchanghui.huanxin.ui.ChatActivity;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseSeachList;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息中心
 *
 */
public class MessageFragment extends EaseConversationListFragment {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;

    private String token;
    private TextView tvmessage;
    private TextView time;
    private TextView unReadNumber;
    private GetSystemNewResponse.DataBean newMessageBean;

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(getConversationListView());

        View headView = View.inflate(getActivity(), R.layout.fragment_message, null);
        ButterKnife.inject(this, headView);
        EventBus.getDefault().register(this);
        initData();
        getSystmNewMessage();

    }

    public void getSystmNewMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(getActivity(), "token", null));
        params.put("sign", MD5Utils.getSign("http://api.farm-app.example/push/getPushMessageNew"));
        HttpLoader.post("http://api.farm-app.example/push/getPushMessageNew", params, GetSystemNewResponse.class, 280, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                GetSystemNewResponse getSystemNewResponse = (GetSystemNewResponse) response;
                if (getSystemNewResponse != null && "0".equals(getSystemNewResponse.code)) {
                    newMessageBean = getSystemNewResponse.data;
                    if (newMessageBean != null && (newMessageBean.publishtime != 0L || !TextUtils.isEmpty(newMessageBean.title))) {
                        tvmessage.setText(newMessageBean.title);
                        time.setText(Utils.getTimestampString(new Date(newMessageBean.publishtime * 1000L)));
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(getActivity(), "服务器错误");
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            loaddates();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        loaddates();
        getSystmNewMessage();
        super.onResume();
    }

    private void loaddates() {
        refresh();
        MainPageActivity.number = -1;
        ((MainPageActivity) getActivity()).updateUnreadLabel();

    }

    @Override
    public void doRefresh() {
        ((MainPageActivity) getActivity()).updateUnreadLabel();
    }

    private void initHeaderView(EaseConversationList conversationList) {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.chat_activity_header, null);

        headerView.findViewById(R.id.list_itease_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SystemListActivity.class);
                startActivity(intent);
            }
        });
        tvmessage = (TextView) headerView.findViewById(R.id.message);
        time = (TextView) headerView.findViewById(R.id.time);
        unReadNumber = (TextView) headerView.findViewById(R.id.unread_msg_number);
        updateHeaderUnReadNumber();
        headerView.findViewById(R.id.list_itease_layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 客服
                EaseUser user = new EaseUser("3");
                user.setAvatar("");
                user.setNick("示例客服");
                new UserDao(getActivity()).saveContact(user);
                Intent intent1 = new Intent(getActivity(), ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", "3");
                intent1.putExtras(bundle);
                startActivity(intent1);
            }
        });

        conversationList.addHeaderView(new View[]{headerView, headerView.findViewById(R.id.list_itease_layout1), headerView.findViewById(R.id.view_bottom)});
        conversationList.setOnItemClickCK(new EaseConversationList.OnItemClickCK() {
            @Override
            public void finish(int position, List<EMConversation> conversationList) {
                itemClick(position, conversationList);
            }
        });
        getSearchListView().setOnItemClickCK(new EaseSeachList.OnItemClickCK() {
            @Override
            public void finish(int position, List<EMConversation> conversationList) {
                itemClick(position, conversationList);
            }
        });
    }

    private void itemClick(int position, List<EMConversation> conversationList) {
        EMConversation conversation = conversationList.get(position);
        String username = conversation.getUserName();
        if (username.equals(EMClient.getInstance().getCurrentUser()))
            Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
        else {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            if (conversation.isGroup()) {
                if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                    intent.putExtra("chatType", 3);
                } else {
                    intent.putExtra("chatType", 2);
                }

            }
            Bundle bundle = new Bundle();
            String name = EaseUserUtils.getUserInfo(username).getNick();
            Log.i("nick", "------->" + name);
            if (!TextUtils.isEmpty(name)) {
                bundle.putString("nickName", name);
            }
            bundle.putString("userId", "" + username);
            intent.putExtras(bundle);
            intent.putExtra("userId", username);
            startActivity(intent);
        }
    }

    public void updateHeaderUnReadNumber() {
        if (unReadNumber == null) {
            return;
        }
        if (MainPageActivity.number > 0 && MainPageActivity.number <= 99) {
            unReadNumber.setVisibility(View.VISIBLE);
            unReadNumber.setText(MainPageActivity.number + "");
        } else if (MainPageActivity.number > 99) {
            unReadNumber.setVisibility(View.VISIBLE);
            unReadNumber.setText("99+");
        } else {
            unReadNumber.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        registerForContextMenu(conversationListView);
    }

    private void initData() {
        rlBack.setVisibility(View.INVISIBLE);
        centerTittle.setText("消息");
        tvRightText.setVisibility(View.INVISIBLE);
        token = PrefUtils.getString(getActivity(), "token", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventBus(GetNewMessageBus event) {
        getSystmNewMessage();
    }
}
