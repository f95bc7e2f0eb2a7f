/*
 * Shows the details of one logistics entrust request. After the layout is inflated and its views
 * are bound, it posts a signed request carrying the saved login token and a stored entrust id,
 * then fills the views from the response. The response's data bean is kept in a field that the
 * click handler reads later for the trader's phone number, while the back and customer-service
 * clicks need no loaded data. A result code other than "0" shows the server message as a toast,
 * and a network failure shows a fixed error toast. In both of those cases the detail views keep
 * whatever the layout defines.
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
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.EntrustLogResponse;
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
 * Description: 委托物流详情页
 */

public class EntrustLogisticsActivity extends BaseActivity {


    /**
     * The fields are package-private rather than private because the generated
     * EntrustLogisticsActivity$$ViewInjector assigns them directly.
     */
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
    /**
     * Views with a 1 suffix are bound alongside their unsuffixed partners, but only the unsuffixed
     * ones receive values from the response below.
     */
    @InjectView(R.id.tv_entrust_service1)
    TextView tvEntrustService1;
    @InjectView(R.id.tv_entrust_service)
    TextView tvEntrustService;
    @InjectView(R.id.tv_order_status1)
    TextView tvOrderStatus1;
    @InjectView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @InjectView(R.id.tv_entrust_time)
    TextView tvEntrustTime;
    @InjectView(R.id.iv_call)
    ImageView ivCall;
    @InjectView(R.id.rl_call_trader)
    RelativeLayout rlCallTrader;
    @InjectView(R.id.iv_entrust_time_icon)
    ImageView ivEntrustTimeIcon;
    @InjectView(R.id.tv_entrust_time1)
    TextView tvEntrustTime1;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.iv_entrust_location_icon)
    ImageView ivEntrustLocationIcon;
    @InjectView(R.id.tv_entrust_location)
    TextView tvEntrustLocation;
    @InjectView(R.id.tv_start_location)
    TextView tvStartLocation;
    @InjectView(R.id.tv_entrust_start_location)
    TextView tvEntrustStartLocation;
    @InjectView(R.id.tv_end_location)
    TextView tvEndLocation;
    @InjectView(R.id.tv_entrust_end_location)
    TextView tvEntrustEndLocation;
    @InjectView(R.id.iv_entrust_product_icon)
    ImageView ivEntrustProductIcon;
    @InjectView(R.id.tv_entrust_product1)
    TextView tvEntrustProduct1;
    @InjectView(R.id.tv_entrust_product)
    TextView tvEntrustProduct;
    @InjectView(R.id.iv_entrust_weight_icon)
    ImageView ivEntrustWeightIcon;
    @InjectView(R.id.tv_entrust_weight1)
    TextView tvEntrustWeight1;
    @InjectView(R.id.tv_entrust_weight)
    TextView tvEntrustWeight;
    @InjectView(R.id.iv_entrust_user_icon)
    ImageView ivEntrustUserIcon;
    @InjectView(R.id.tv_entrust_user1)
    TextView tvEntrustUser1;
    @InjectView(R.id.tv_entrust_user)
    TextView tvEntrustUser;
    @InjectView(R.id.iv_entrust_phone_icon)
    ImageView ivEntrustPhoneIcon;
    @InjectView(R.id.tv_entrust_phone1)
    TextView tvEntrustPhone1;
    @InjectView(R.id.tv_entrust_phone)
    TextView tvEntrustPhone;
    @InjectView(R.id.iv_entrust_other_icon)
    ImageView ivEntrustOtherIcon;
    @InjectView(R.id.tv_entrust_other1)
    TextView tvEntrustOther1;
    @InjectView(R.id.tv_entrust_other)
    TextView tvEntrustOther;
    /**
     * Set from the response in the success callback and read by onClick. It stays null until a
     * response arrives, so until then the trader-call click does nothing.
     */
    private EntrustLogResponse.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrust_logistics);
        // Injection must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before initData, which writes to centerTittle.
        ButterKnife.inject(this);
        initData();
    }

    /**
     * Sets the title before the request is sent, so the title appears even if the request fails.
     */
    private void initData() {
        centerTittle.setText("委托物流");
        getDataFromHttp();
    }

    private void getDataFromHttp() {
        // If no token was saved, the token key is sent with a null value.
        String token = PrefUtils.getString(this, "token", null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        // The sign is derived from the same endpoint path that ends the URL below, so changing the
        // endpoint means changing both strings.
        map.put("sign", MD5Utils.getSign("other/getLogisticsInfo"));
        // The entrust id is read from preferences rather than from the launching Intent, so it has
        // to be stored under this key before this screen loads. A missing id is sent as an empty
        // string.
        map.put("id", PrefUtils.getString(this, "entrustid", ""));
        // 223 is the request code handed back to both callbacks, and neither callback here checks
        // it. The response is parsed into EntrustLogResponse, which is why the success callback
        // can cast it.
        HttpLoader.post("https://api.farm-market.example/other/getLogisticsInfo", map,
                EntrustLogResponse.class, 223, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        EntrustLogResponse result= (EntrustLogResponse) response;
                        // The bean is stored before the code check. Even when the code is not "0",
                        // the field holds whatever data the response carried, and the trader-call
                        // click can use it.
                        dataBean = result.getData();
                        if ("0".equals(result.getCode())) {
                            dataBean=result.getData();
                            // Status "1" and status "2" each get their own label and color. Any
                            // other value falls through to the closed label in grey.
                            if(dataBean.getStatus().equals("1")){
                                tvEntrustService.setText("委托中");
                                tvEntrustService.setTextColor(Color.parseColor("#f45050"));
                            }else if(dataBean.getStatus().equals("2")){
                                tvEntrustService.setText("已完成");
                                tvEntrustService.setTextColor(Color.parseColor("#24aaff"));
                            }else{
                                tvEntrustService.setText("已关闭");
                                tvEntrustService.setTextColor(Color.parseColor("#999999"));
                            }
                            tvOrderStatus.setText(dataBean.getNumber());
                            tvEntrustTime.setText(dataBean.getPublishtime());
                            tvEntrustTime.setText(dataBean.getPublishtime());
                            // The time period goes into a single text view as the start time, a
                            // joining character, then the end time.
                            tvStartTime.setText(dataBean.getStarttime() + "到" + dataBean.getEndtime());
                            tvEntrustStartLocation.setText(dataBean.getStartarea());
                            tvEntrustEndLocation.setText(dataBean.getEndarea());
                            tvEntrustProduct.setText(dataBean.getGoodsname());
                            // A unit suffix is appended to the weight, so a weight of 5 is shown
                            // as "5吨".
                            tvEntrustWeight.setText(dataBean.getWeight() + "吨");
                            tvEntrustUser.setText(dataBean.getUname());
                            String phone = dataBean.getPhone();
                            // 11-digit numbers are shown as "xxx xxxx xxxx"
                            if (phone != null && phone.length()==11){
                                StringBuilder sb=new StringBuilder(phone);
                                // Inserting at 7 before inserting at 3 keeps the first position
                                // valid: 12345678901 becomes 1234567 8901, then 123 4567 8901.
                                // Inserting at 3 first would shift the second split by one.
                                // Numbers of any other length, and null, are passed on unchanged.
                                sb.insert(7," ").insert(3," ");
                                phone = sb.toString();
                            }
                            tvEntrustPhone.setText(phone);
                            // Content that is null, empty or only whitespace shows the placeholder
                            // text instead. Otherwise the untrimmed content is shown.
                            if (dataBean.getContent() != null && !TextUtils.isEmpty(dataBean.getContent().trim())){
                                tvEntrustOther.setText(dataBean.getContent());
                            }else {
                                tvEntrustOther.setText("暂无");
                            }
                        }else{
                            // Only the toast is shown here. The detail views keep their layout
                            // values.
                            ToastUtils.showToast(EntrustLogisticsActivity.this,result.getMsg());
                        }

                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // Network and HTTP errors show a fixed message rather than the Volley
                        // error detail, and the stored bean is left as it was.
                        ToastUtils.showToast(EntrustLogisticsActivity.this,"服务器错误");
                    }
                });

    }

    /**
     * One handler serves all three clickable containers. The generated injector forwards each
     * click here, and the view id picks the action.
     */
    @OnClick({R.id.rl_service_back, R.id.rl_quick_service,R.id.rl_call_trader})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_service_back:
                finish();
                break;
            case R.id.rl_quick_service:
                // The customer-service number comes from preferences. If none was saved, null is
                // passed to serviceCall.
                ServicePhoneUtils.serviceCall(this,PrefUtils.getString(this,"servicephone",null));
                break;
            case R.id.rl_call_trader:
                // Calling the trader needs the loaded bean, so a click before any response has
                // arrived is ignored.
                if (dataBean != null) {
                    ServicePhoneUtils.serviceCall(this,dataBean.getDeal_phone());
                }
                break;
            default:
                break;
        }
    }
}
