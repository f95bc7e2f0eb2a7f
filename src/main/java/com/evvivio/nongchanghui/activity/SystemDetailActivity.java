/*
 * Shows one push message, fetched by the ID it is started with, and routes a tap on that message
 * to a screen chosen by the message's type. onCreate reads the ID from the intent, hides the
 * centre title and the right-hand text, and makes the back area finish the activity. It then calls
 * initData, which posts the token, a sign and the ID. When the reply has code "0" and data, the
 * title, time and content are filled in and an update event goes out on the bus. The click
 * handlers are attached only at that point, because they read dataBean, which exists only after
 * the reply arrives.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.SystemDetailResponse;
import com.evvivio.nongchanghui.bean.bus.UpdateNumberBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SystemDetailActivity extends BaseActivity {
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
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.rl_bg)
    RelativeLayout rl_bg;
    /**
     * Becomes -1 when the intent has no "id" extra, and is then sent to the server as "-1".
     */
    private int id;//详情ID
    /**
     * Data from the last successful reply. The click handler reads it when the user taps, not when
     * the handler is attached.
     */
    private SystemDetailResponse.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_detail);
        // Must follow setContentView, so the injected IDs resolve against this layout before any
        // field below is used.
        ButterKnife.inject(this);

        //获取消息ID
        id = this.getIntent().getIntExtra("id", -1);

        // This screen's header keeps only the back control, so the title and the right-hand text
        // are hidden.
        centerTittle.setVisibility(View.GONE);
        tvRightText.setVisibility(View.GONE);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called after the back listener is set. The body views stay empty until the reply
        // arrives.
        initData();

    }

    /**
     * Opens url in WebActivity, passing an empty string as the second argument.
     */
    private void processHyperLinkClick(String url) {
        Intent intent = WebActivity.getIntent(SystemDetailActivity.this, url, "");
        startActivity(intent);
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        // The token falls back to an empty string when none is stored in preferences.
        params.put("token", PrefUtils.getString(this, "token", ""));
        // The sign is computed by MD5Utils.getSign from the same endpoint address that is posted
        // to below.
        params.put("sign", MD5Utils.getSign("http://api.service.example/push/getPushMessageInfo"));
        // The unary plus has no effect; the ID is sent as text, so 42 becomes "42".
        params.put("id", +id + "");
        // The listener receives the reply already parsed into the class passed here, which is why
        // the cast below holds. 253 is the request code handed back to both callbacks.
        HttpLoader.post("http://api.service.example/push/getPushMessageInfo", params, SystemDetailResponse.class, 253, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                SystemDetailResponse sy = (SystemDetailResponse) response;
                // Only code "0" updates the screen. Any other code leaves it blank and shows no
                // message.
                if (sy.code.equals("0")) {
                    dataBean = sy.data;
                    // A "0" reply without data also leaves the screen blank, and no event is
                    // posted.
                    if (dataBean != null) {
                        try {
                            // Posts the object returned by UpdateNumberBusBean.getInstance(), with
                            // its type set to -1, on the default EventBus. This happens once per
                            // successful load.
                            EventBus.getDefault().post(UpdateNumberBusBean.getInstance().setType(-1));
                        } catch (NumberFormatException e) {
                        }

                        title.setText(dataBean.title);
                        time.setText(dataBean.publishtime);

                        content.setText(dataBean.content);
                        // 点击正文与点击整个区域相同
                        content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rl_bg.performClick();
                            }
                        });

                        rl_bg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stays null for the types that open nothing, namely "8", "12" and
                                // any value not listed.
                                Intent intent = null;
                                switch (dataBean.otype) {
                                    case "1":
                                        intent = new Intent(SystemDetailActivity.this, MyPriceActivity.class);
                                        // The price ID goes as a string extra, together with
                                        // isPush set to true, to MyPriceActivity.
                                        intent.putExtra("priceid", dataBean.oid + "");
                                        intent.putExtra("isPush", true);
                                        SystemDetailActivity.this.startActivity(intent);
                                        break;
                                    case "2":
                                        intent = new Intent(SystemDetailActivity.this, MySupplyOrderActivity.class);
                                        SystemDetailActivity.this.startActivity(intent);
                                        break;
                                    case "3":
                                        intent = new Intent(SystemDetailActivity.this, EntrustFinanceActivity.class);
                                        // Types "3" and "4" hand over the ID through preferences
                                        // under "entrustid", not as an extra. Each tap overwrites
                                        // the value stored there before.
                                        PrefUtils.setString(SystemDetailActivity.this, "entrustid", dataBean.oid + "");
                                        SystemDetailActivity.this.startActivity(intent);
                                        break;
                                    case "4":
                                        intent = new Intent(SystemDetailActivity.this, EntrustLogisticsActivity.class);
                                        PrefUtils.setString(SystemDetailActivity.this, "entrustid", dataBean.oid + "");
                                        SystemDetailActivity.this.startActivity(intent);
                                        break;
                                    case "8"://认证
                                        break;
                                    // Types "2", "9" and "10" all open MySupplyOrderActivity with
                                    // no extras.
                                    case "9":// 供应
                                        intent = new Intent(SystemDetailActivity.this, MySupplyOrderActivity.class);
                                        SystemDetailActivity.this.startActivity(intent);
                                        break;
                                    case "10"://供应
                                        intent = new Intent(SystemDetailActivity.this, MySupplyOrderActivity.class);
                                        SystemDetailActivity.this.startActivity(intent);
                                        break;
                                    case "11"://采购
                                        intent = new Intent(SystemDetailActivity.this, MyPurchaseOrderActivity.class);
                                        SystemDetailActivity.this.startActivity(intent);
                                        break;
                                    case "0"://跳webview
                                        // Type "0" opens the message's link in WebActivity. An
                                        // empty or missing link makes the tap do nothing.
                                        if (!TextUtils.isEmpty(dataBean.link)) {
                                            Intent intent1 = WebActivity.getIntent(SystemDetailActivity.this, dataBean.link, "");
                                            SystemDetailActivity.this.startActivity(intent1);
                                        }
                                        break;
                                    case "5"://供应详情
                                        intent = new Intent(SystemDetailActivity.this, MySupplyDetailActivity.class);
                                        // The supply ID is written to preferences under "id" and
                                        // is also passed as both the "id" and "supplyId" extras.
                                        PrefUtils.setString(SystemDetailActivity.this, "id", dataBean.oid + "");
                                        intent.putExtra("id", dataBean.oid + "");
                                        intent.putExtra("supplyId", dataBean.oid + "");
                                        String status = "1";
                                        // The status is derived from the message text. It stays
                                        // "1" unless the content contains 未通过, in which case it
                                        // becomes "3". For example, content ending in 审核未通过 sends
                                        // status "3".
                                        if (dataBean.content.contains("未通过")) {
                                            status = "3";
                                        }
                                        intent.putExtra("status", status);
                                        SystemDetailActivity.this.startActivity(intent);
                                        break;
                                    case "6"://采购详情
                                        intent = new Intent(SystemDetailActivity.this, MyPurchaseDetailActivity.class);
                                        // The ID is parsed to an int for preferences and passed as
                                        // a string extra. For example, oid "15" is stored as 15
                                        // and sent as "15".
                                        PrefUtils.setInt(SystemDetailActivity.this, "purchaseid", Integer.parseInt(dataBean.oid));
                                        intent.putExtra("purchaseid", dataBean.oid + "");
                                        String statusItem = "1";
                                        // Uses the same content test as type "5", but the result
                                        // goes in the "statusItem" extra.
                                        if (dataBean.content.contains("未通过")) {

                                            statusItem = "3";
                                        }
                                        intent.putExtra("statusItem", statusItem);
                                        SystemDetailActivity.this.startActivity(intent);
                                        break;
                                    case "12":
                                        break;
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On a network or server failure only a toast is shown. The body stays empty and
                // no click handlers are attached.
                ToastUtils.showToast(SystemDetailActivity.this, "服务器错误");
            }
        });


    }

}
