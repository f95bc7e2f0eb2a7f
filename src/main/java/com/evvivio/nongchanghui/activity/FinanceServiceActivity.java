/*
 * Collects a financing request on one form (company, amount, term, contact and an optional note)
 * and posts it to the server. onCreate loads the layout, binds the views and then wires the
 * listeners. Every click goes through onClick: the two financing option panels swap their
 * highlight and set TYPE, and the submit button reads and checks all inputs in a fixed order
 * before postFinanceFromServer sends them. Two text watchers shape input while it is typed. On a
 * success code the returned id is saved to preferences and the activity is replaced by
 * FinanceCommitActivity.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CompleteDataResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

//金融服务
public class FinanceServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields have no access modifier so the injector in the same package can assign them.
     * They stay null until ButterKnife.inject runs in onCreate.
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
    @InjectView(R.id.et_company_name)
    EditText etCompanyName;
    @InjectView(R.id.et_how_money)
    EditText etHowMoney;
    @InjectView(R.id.tv_supply_units)
    TextView tvSupplyUnits;
    @InjectView(R.id.et_how_month)
    EditText etHowMonth;
    @InjectView(R.id.tv_rz_style)
    TextView tvRzStyle;
    @InjectView(R.id.iv_jry_choose)
    ImageView ivJryChoose;
    @InjectView(R.id.iv_jrc_choose)
    ImageView ivJrcChoose;
    @InjectView(R.id.iv_jry_icon)
    ImageView ivJryIcon;
    @InjectView(R.id.iv_jry_icon_blue)
    ImageView ivJryIconBlue;
    @InjectView(R.id.tv_jry)
    TextView tvJry;
    @InjectView(R.id.tv_jry_no_money)
    TextView tvJryNoMoney;
    @InjectView(R.id.rl_jry)
    RelativeLayout rlJry;
    @InjectView(R.id.rl_jrc)
    RelativeLayout rlJrc;
    @InjectView(R.id.iv_jrc_icon)
    ImageView ivJrcIcon;
    @InjectView(R.id.iv_jrc_icon_blue)
    ImageView ivJrcIconBlue;
    @InjectView(R.id.tv_jrc)
    TextView tvJrc;
    @InjectView(R.id.tv_jry_have_money)
    TextView tvJryHaveMoney;
    @InjectView(R.id.et_connect_name)
    EditText etConnectName;
    @InjectView(R.id.et_connect_phone)
    EditText etConnectPhone;
    @InjectView(R.id.et_logistics_add_explain)
    EditText etLogisticsAddExplain;
    @InjectView(R.id.bt_finance_commit)
    Button btFinanceCommit;
    @InjectView(R.id.ya)
    View ya;
    @InjectView(R.id.cai)
    View cai;

    //企业名称
    private String companyName;
    //融资金额
    private String money;
    //融资期限
    private String timeOut;
    //联系人姓名
    private String name;
    //联系人电话
    private String phone;
    //补充说明
    private String context;

    //融资方式：1 选中 rl_jry，2 选中 rl_jrc
    private int TYPE = 1;


    /**
     * The order matters. setContentView must create the views before inject looks them up, and
     * initData and initListener both dereference injected fields, so they run last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_service);
        ButterKnife.inject(this);
        initData();
        initListener();
    }


    private void initData() {
        centerTittle.setText("金融服务");

    }

    /**
     * Every clickable view shares this activity as its listener, so onClick tells them apart by
     * view id.
     */
    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        rlJry.setOnClickListener(this);
        rlJrc.setOnClickListener(this);
        btFinanceCommit.setOnClickListener(this);
        ya.setOnClickListener(this);
        cai.setOnClickListener(this);

        //输入电话号码自动隔开添加空格
        etConnectPhone.addTextChangedListener(new TextWatcher() {

            // count == 1 means a single character was inserted, so deletions (count 0) and pastes
            // of several characters are left as they are. A space is appended after the third
            // digit. Length 8 is three digits, a space and four more digits, giving a display such
            // as "138 1234 5678". setText moves the cursor to the start, so setSelection puts it
            // back at the end.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1) {
                    int length = s.toString().length();
                    if (length == 3) {
                        etConnectPhone.setText(s + " ");
                        etConnectPhone.setSelection(etConnectPhone.getText().toString().length());
                    }
                    if (length == 8) {
                        etConnectPhone.setText(s + " ");
                        etConnectPhone.setSelection(etConnectPhone.getText().toString().length());
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //金额不能以 0 开头
        etHowMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Only the exact text "0" is cleared, so zero cannot be typed as the first
                // character, while a value such as "10" is unaffected. Clearing fires this
                // callback again with an empty string, which matches nothing.
                String string = s.toString();
                if (string.equals("0")) {
                    etHowMoney.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each failed check on submit shows a toast and breaks out of the switch. Only the first
        // problem is reported, and nothing is sent.
        switch (v.getId()) {
            // This branch and the rl_jrc branch mirror each other. Each highlights its own panel,
            // greys the other, swaps which blue icon is visible and sets TYPE (1 here, 2 there),
            // which is sent as "type". A styling change in one branch needs the matching change in
            // the other.
            case R.id.rl_jry:
                rlJry.setBackgroundResource(R.drawable.finance_button_choosed);
                tvJry.setTextColor(getResources().getColor(R.color.headShadow));
                tvJryNoMoney.setTextColor(getResources().getColor(R.color.headShadow));
                rlJrc.setBackgroundResource(R.drawable.finance_button);
                tvJrc.setTextColor(getResources().getColor(R.color.textColor3));
                tvJryHaveMoney.setTextColor(getResources().getColor(R.color.textColor9));
                ivJryIconBlue.setVisibility(View.VISIBLE);
                ivJrcIconBlue.setVisibility(View.INVISIBLE);
                TYPE = 1;
                break;
            case R.id.cai:
            case R.id.ya:
                startActivity(WebActivity.getIntent(this,"http://api.farmhub.example/h5/rz-help-details.html","金融服务-详情页"));
                break;
            case R.id.rl_jrc:
                rlJrc.setBackgroundResource(R.drawable.finance_button_choosed);
                tvJrc.setTextColor(getResources().getColor(R.color.headShadow));
                tvJryHaveMoney.setTextColor(getResources().getColor(R.color.headShadow));
                rlJry.setBackgroundResource(R.drawable.finance_button);
                tvJry.setTextColor(getResources().getColor(R.color.textColor3));
                tvJryNoMoney.setTextColor(getResources().getColor(R.color.textColor9));
                ivJryIconBlue.setVisibility(View.INVISIBLE);
                ivJrcIconBlue.setVisibility(View.VISIBLE);
                TYPE = 2;
                break;
            case R.id.bt_finance_commit:
                // The trimmed values are kept in fields because postFinanceFromServer reads them
                // from there instead of taking parameters.
                companyName = etCompanyName.getText().toString().trim();
                money = etHowMoney.getText().toString().trim();
                timeOut = etHowMonth.getText().toString().trim();
                name = etConnectName.getText().toString().trim();
                phone = etConnectPhone.getText().toString().trim();
                context = etLogisticsAddExplain.getText().toString().trim();
                if(TextUtils.isEmpty(companyName)){
                    ToastUtils.showToast(this,"请输入企业名称");
                    break;
                }
                if(TextUtils.isEmpty(money)){
                    ToastUtils.showToast(this,"请输入融资金额");
                    break;
                }
                if(TextUtils.isEmpty(timeOut)){
                    ToastUtils.showToast(this,"请输入融资期限");
                    break;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请输入联系人姓名");
                    break;
                } else if (name.length() < 2) {
                    ToastUtils.showToast(this, "姓名长度必须在2-10位");
                    break;
                }
                // 去掉电话号码的空格
                phone = phone.replaceAll(" ", "");
                // The spaces added by the phone watcher are removed before the check, and the
                // stripped value stays in phone, so the server gets digits only. For example, "138
                // 1234 5678" becomes "13812345678".
                if (!isMobile(phone)) {
                    ToastUtils.showToast(this, "请输入正确的联系人电话");
                    break;
                }
                postFinanceFromServer();
                break;
            case R.id.rl_service_back:
                finish();
                break;
            case R.id.rl_quick_service:
                //快速咨询
                String mobileNum = PrefUtils.getString(this, "servicephone", null);
                // The number comes from preferences under "servicephone" and is null if it was
                // never stored. It is passed to serviceCall as it is.
                ServicePhoneUtils.serviceCall(this, mobileNum);
                break;
        }
    }

    private void postFinanceFromServer() {
        // The token is null if none is stored. The sign is computed from the endpoint path alone,
        // the same path the request URL below ends with.
        String token = PrefUtils.getString(this, "token", null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("other/publishMoney"));
        params.put("companyname", companyName);
        params.put("money", money);
        params.put("timeout", timeOut);
        params.put("type", "" + TYPE);
        params.put("uname", name);
        params.put("phone", phone);
        // The note is left out of the request entirely when it is empty, rather than sent as an
        // empty string.
        if(!TextUtils.isEmpty(context)){
            params.put("content",context);
        }
        // The response is parsed into CompleteDataResponse, and 219 is the request code handed
        // back to both callbacks.
        HttpLoader.post("http://api.farmhub.example/other/publishMoney", params, CompleteDataResponse.class, 219, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                CompleteDataResponse completeDataResponse = (CompleteDataResponse) response;
                // Only the code "0" counts as success; any other code shows the server's msg. On
                // success the returned id is stored under "entrustid" before FinanceCommitActivity
                // starts. finish then removes this form, so going back does not return to it.
                if ("0".equals(completeDataResponse.getCode())) {
                    String financeId = completeDataResponse.getData();
                    //融资订单id
                    PrefUtils.setString(FinanceServiceActivity.this,"entrustid",financeId);
                    startActivity(new Intent(FinanceServiceActivity.this,FinanceCommitActivity.class));
                    finish();
                } else {
                    ToastUtils.showToast(FinanceServiceActivity.this, completeDataResponse.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Any request failure shows one generic toast. The form keeps its contents, so the
                // user can submit again.
                ToastUtils.showToast(FinanceServiceActivity.this, "服务器错误");
            }
        });
    }


    /**
     * 验证手机格式
     */
    private boolean isMobile(String number) {

        // matches() must cover the whole string: eleven digits, the first 1 and the second 3 to 9.
        // For example, "13812345678" passes, while "12812345678" (second digit 2) and "1381234567"
        // (ten digits) fail.
        String num = "[1][3-9]\\d{9}";
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches(num);
        }
    }
}
