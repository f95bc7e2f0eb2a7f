/*
 * Shows the details of one finance entrustment that is fetched from the server by an id kept in
 * preferences. onCreate inflates the layout and binds its views, and initData then sets the title,
 * sends the POST request and attaches click listeners. The success callback stores the returned
 * record in dataBean and fills the status label, order fields, spaced phone number and remarks.
 * onClick reads dataBean to call the trader, closes the screen, or calls the service number from
 * preferences. dataBean stays null until a response with code "0" arrives, so clicks made before
 * that point have to allow for a missing record.
 */
package com.evvivio.nongchanghui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.EFinanceDetailResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 委托金融
 */

public class EntrustFinanceActivity extends BaseActivity implements
        View.OnClickListener {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_service_back)
    RelativeLayout rlServiceBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.iv_service)
    ImageView ivService;
    @InjectView(R.id.rl_quick_service)
    RelativeLayout rlQuickService;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.tv_entrust_service1)
    TextView tvEntrustService1;
    @InjectView(R.id.tv_finance_service)
    TextView tvFinanceService;
    @InjectView(R.id.tv_order_status1)
    TextView tvOrderStatus1;
    @InjectView(R.id.tv_finance_order)
    TextView tvFinanceOrder;
    @InjectView(R.id.tv_finance_time)
    TextView tvFinanceTime;
    @InjectView(R.id.iv_call)
    ImageView ivCall;
    @InjectView(R.id.rl_finance_call_trader)
    RelativeLayout rlFinanceCallTrader;
    @InjectView(R.id.iv_entrust_time_icon)
    ImageView ivEntrustTimeIcon;
    @InjectView(R.id.tv_entrust_time1)
    TextView tvEntrustTime1;
    @InjectView(R.id.tv_finance_company_name)
    TextView tvFinanceCompanyName;
    @InjectView(R.id.iv_entrust_product_icon)
    ImageView ivEntrustProductIcon;
    @InjectView(R.id.tv_entrust_product1)
    TextView tvEntrustProduct1;
    @InjectView(R.id.tv_finance_money)
    TextView tvFinanceMoney;
    @InjectView(R.id.iv_entrust_user_icon)
    ImageView ivEntrustUserIcon;
    @InjectView(R.id.tv_entrust_user1)
    TextView tvEntrustUser1;
    @InjectView(R.id.tv_finance_user)
    TextView tvFinanceUser;
    @InjectView(R.id.iv_entrust_phone_icon)
    ImageView ivEntrustPhoneIcon;
    @InjectView(R.id.tv_entrust_phone1)
    TextView tvEntrustPhone1;
    @InjectView(R.id.tv_finance_phone)
    TextView tvFinancePhone;
    @InjectView(R.id.iv_entrust_other_icon)
    ImageView ivEntrustOtherIcon;
    @InjectView(R.id.tv_entrust_other1)
    TextView tvEntrustOther1;
    @InjectView(R.id.tv_finance_other)
    TextView tvFinanceOther;

    /**
     * Shared by the response callback, which writes it, and onClick, which reads the trader's
     * number from it.
     */
    private EFinanceDetailResponse.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.inject, because inject looks the views up
        // inside it.
        setContentView(R.layout.entrust_finance);
        ButterKnife.inject(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        centerTittle.setText("委托金融");
        // The request is sent before the listeners are attached, but the response comes back
        // later. A click that happens before then finds dataBean still null.
        financeFromServer();
        rlFinanceCallTrader.setOnClickListener(this);
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
    }

    /**
     * 请求网络
     */
    private void financeFromServer() {
        String token = PrefUtils.getString(this, "token", null);

        Map<String,Object> params = new HashMap<>();
        params.put("token",token);
        // The sign is computed from the same path that ends the request URL, so changing the
        // endpoint means changing both strings.
        params.put("sign",MD5Utils.getSign("other/getMoneyInfo"));
        // The record that is shown is whatever id is stored under "entrustid" when the request is
        // sent. If nothing is stored, the empty string is sent.
        params.put("id", PrefUtils.getString(this,"entrustid",""));

        // The request code 221 comes back as requestCode in both callbacks, but neither callback
        // reads it.
        HttpLoader.post("https://api.farm-market.example/other/getMoneyInfo", params, EFinanceDetailResponse.class, 221, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                EFinanceDetailResponse eFinanceDetailResponse = (EFinanceDetailResponse) response;
                // Putting the literal first means a null code does not throw. Any code other than
                // "0", including null, leads to the server's msg toast.
                if ("0".equals(eFinanceDetailResponse.getCode())){

                    dataBean = eFinanceDetailResponse.getData();

                    // Status 1 shows 委托中 in red and 2 shows 已完成 in blue. Every other value, for
                    // example 0 or 3, falls through to 已关闭 in grey.
                    if (dataBean.getStatus() == 1){
                        tvFinanceService.setText("委托中");
                        tvFinanceService.setTextColor(Color.parseColor("#f45050"));
                    }else if (dataBean.getStatus() == 2){
                        tvFinanceService.setText("已完成");
                        tvFinanceService.setTextColor(Color.parseColor("#24aaff"));
                    }else {
                        tvFinanceService.setText("已关闭");
                        tvFinanceService.setTextColor(Color.parseColor("#999999"));
                    }

                    tvFinanceOrder.setText(dataBean.getNumber());
                    tvFinanceTime.setText(dataBean.getPublishtime());
                    tvFinanceCompanyName.setText(dataBean.getCompanyname());
                    // The unit is added as a suffix, so a money value of 50 is shown as "50万元".
                    tvFinanceMoney.setText(dataBean.getMoney() + "万元");
                    tvFinanceUser.setText(dataBean.getUname());
                    String phone = dataBean.getPhone();
                    // Inserting at 7 before 3 keeps the first index counted on the original
                    // digits: "13812345678" becomes "1381234 5678", then "138 1234 5678". A
                    // phone that is null or shorter than 7 characters is shown unformatted.
                    if (phone != null && phone.length() >= 7) {
                        StringBuilder sb = new StringBuilder(phone);
                        phone = sb.insert(7, " ").insert(3," ").toString();
                    }
                    tvFinancePhone.setText(phone);
                    // Content that is null, empty or only whitespace is replaced by 暂无. Any other
                    // content is shown untrimmed.
                    if (dataBean.getContent() != null && !TextUtils.isEmpty(dataBean.getContent().trim())){
                        tvFinanceOther.setText(dataBean.getContent());
                    }else{
                        tvFinanceOther.setText("暂无");
                    }

                }else{

                    ToastUtils.showToast(EntrustFinanceActivity.this,eFinanceDetailResponse.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

                // Every Volley failure, whether a timeout, a network problem or an HTTP error
                // status, shows the same generic toast and leaves the fields and dataBean as they
                // were.
                ToastUtils.showToast(EntrustFinanceActivity.this,"服务器错误");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_finance_call_trader:{
                // details may not have loaded yet
                if (dataBean != null) {
                    // The call goes to deal_phone, which is not the phone number shown in
                    // tvFinancePhone.
                    ServicePhoneUtils.serviceCall(this,dataBean.getDeal_phone());
                }
            }
            break;
            case R.id.rl_service_back:
                // Closing the screen does not cancel the request that may still be in progress.
                finish();
                break;
            case R.id.rl_quick_service:{
                // Uses the number stored under "servicephone", which does not depend on dataBean,
                // so this case has no null guard and passes null when nothing is stored.
                ServicePhoneUtils.serviceCall(this, PrefUtils.getString(this,"servicephone",null));
            }
            break;
        }
    }
}
