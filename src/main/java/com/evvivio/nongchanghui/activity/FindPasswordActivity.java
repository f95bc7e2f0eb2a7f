/*
 * First step of password recovery: the user types a phone number, requests a verification code,
 * and moves on only when the typed code matches the one the server returned for that number. The
 * send button strips spaces, checks the format, stores the number in preferences under
 * "findphone", asks the server whether it is registered, and only then requests a code. That
 * request starts a 60-second countdown on the button and records codeFromServer and codePhone. The
 * next-step button compares input against those two fields and starts FindPasswordAginActivity
 * with the phone and code as extras.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.GetPhoneVcodeResponse;
import com.evvivio.nongchanghui.bean.IsPhoneBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.network.HttpRequestAsyncTask;
import com.evvivio.nongchanghui.network.Request;
import com.evvivio.nongchanghui.network.RequestMaker;
import com.evvivio.nongchanghui.utils.LogUtils;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.et_find_phone)
    EditText etFindPhone;
    @InjectView(R.id.ll_phone)
    LinearLayout llPhone;
    @InjectView(R.id.v_phone)
    View vPhone;
    @InjectView(R.id.et_find_verification_code)
    EditText etFindVerificationCode;
    @InjectView(R.id.ll_verification_code)
    LinearLayout llVerificationCode;
    @InjectView(R.id.bt_find_vcode)
    Button btFindVcode;
    @InjectView(R.id.bt_find_nextstep)
    Button btFindNextstep;
    @InjectView(R.id.v_code)
    View vCode;

    /**
     * Shared by both input fields, so any edit to either one re-evaluates whether the next-step
     * button is enabled.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            registerStatus();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * codeFromServer and codePhone stay null until a code request succeeds, so the next-step
     * comparison fails before then because equals(null) is false.
     */
    private String phone;
    private String vtCode;
    private String codeFromServer;
    private String codePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.inject(this);
        // 60000 ms total with a 1000 ms tick, so the send button shows the remaining whole
        // seconds. The timer is created here, before any click, because getVcodeFromServer starts
        // it and onDestroy cancels it.
        time = new CountTime(60000, 1000);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps pending ticks from touching the button after the activity is gone.
        time.cancel();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        //设置顶部背景色
        rlBackground.setBackgroundColor(Color.TRANSPARENT);
        //设置返回键
        ivBack.setImageResource(R.drawable.back_blue);
        tvBackLeft.setTextColor(Color.parseColor("#24abff"));
        //标题
        centerTittle.setTextColor(Color.parseColor("#222222"));
        centerTittle.setText("找回密码");
        tvRightText.setVisibility(View.INVISIBLE);
        //设置输入框的监听
        etFindPhone.addTextChangedListener(watcher);
        etFindVerificationCode.addTextChangedListener(watcher);
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        btFindVcode.setOnClickListener(this);
        btFindNextstep.setOnClickListener(this);
        //手机号格式添加空格
        etFindPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1) {
                    int blank = s.toString().length();
                    if (blank == 3 || blank == 8) {
                        etFindPhone.setText(s + " ");
                        // setText puts the cursor at the start, so it is moved back to the end for
                        // continued typing.
                        etFindPhone.setSelection(etFindPhone.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_find_vcode:  //发送验证码
                phone = etFindPhone.getText().toString().trim();
                // Removes the formatting spaces so "138 1234 5678" becomes the 11 digits that
                // isMobile expects.
                phone = phone.replaceAll(" ", "");
                if (isMobile(phone)) {
                    // Stored before the registration check, so the second screen's "findphone"
                    // value is the last well-formed number sent, whether or not the server accepts
                    // it.
                    PrefUtils.setString(this,"findphone",phone);
                    checkPhone();
                } else {
                    ToastUtils.showToast(this,"请输入正确的手机号");
                }
                break;
            case R.id.bt_find_nextstep:
                vtCode = etFindVerificationCode.getText().toString().trim();
                LogUtils.log(vtCode+">>"+codeFromServer);
                // Both the code and the current number (spaces removed) must match what the
                // successful request recorded. Editing the number after receiving a code therefore
                // rejects the step. The "phone" extra is only trimmed, so it keeps the formatting
                // spaces.
                if (vtCode.equals(codeFromServer) && etFindPhone.getText().toString().trim().replaceAll(" ", "").equals(codePhone)) {
                    Intent intent = new Intent(FindPasswordActivity.this,FindPasswordAginActivity.class);
                    intent.putExtra("phone",etFindPhone.getText().toString().trim());
                    intent.putExtra("verify",vtCode);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(FindPasswordActivity.this,"请输入正确的验证码");
                }
                break;
        }
    }

    /**
     * 注册状态
     */
    private void registerStatus() {
        // This local phone shadows the field and keeps its spaces; the only check is that both
        // fields are non-empty after trimming.
        String phone = etFindPhone.getText().toString().trim();
        vtCode = etFindVerificationCode.getText().toString().trim();
        if (!phone.equals("") && !vtCode.equals("")) {
            btFindNextstep.setBackgroundResource(R.drawable.regist1_selector);
            btFindNextstep.setEnabled(true);
            btFindNextstep.setOnClickListener(this);
        } else {
            btFindNextstep.setBackgroundResource(R.drawable.register_default);
            btFindNextstep.setEnabled(false);
        }
    }

    /** 判断手机，验证手机合法性*/
    private boolean isMobile(String phone) {
        // Whole-string match: a 1, then a digit from 3 to 9, then nine more digits, 11 in all.
        // "13812345678" passes; "12812345678" fails on its second digit.
        String telRegex = "[1][3-9]\\d{9}";
        // TextUtils.isEmpty is true for both null and "", so neither reaches matches().
        if (TextUtils.isEmpty(phone))
            return false;
        else
            return phone.matches(telRegex);
    }

    /** 验证码倒计时*/
    private CountTime time;

    /**
     * Inner class, so its callbacks drive the activity's send button directly.
     */
    class CountTime extends CountDownTimer {


        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//创建自己的对象   传入数据 第一个是总时间 第二个是间隔时间
        }

        @Override
        public void onTick(long millisUntilFinished) {  //不断调用  调用间隔的时间

            // Set on every tick so the button ignores clicks for the whole countdown.
            btFindVcode.setClickable(false);
            // Integer division truncates, so 59999 ms left shows "59".
            btFindVcode.setText((millisUntilFinished / 1000) + "");
            btFindVcode.setTextSize(14);
        }

        @Override
        public void onFinish() { //倒计时结束
            // Restores the label and lets the user request another code.
            btFindVcode.setText("发送验证码");
            btFindVcode.setClickable(true);

        }
    }


    /** 判断用户是否存在*/
    void checkPhone(){
        // Asks the server whether the number is registered (request code 250). A response code of
        // "20001" continues to getVcodeFromServer, "0" shows an unregistered-number toast, and any
        // other code shows the server's message.
        Map<String,Object> map = new HashMap<>();
        map.put("phone",phone);
        String api = "http://api.farmhub.example/user/isPhone";
        // The sign is computed by MD5Utils from the URL string alone; the phone parameter is not
        // part of it.
        String sign = MD5Utils.getSign(api);
        map.put("sign",sign);
        HttpLoader.post("http://api.farmhub.example/user/isPhone", map, IsPhoneBean.class, 250, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                IsPhoneBean isPhoneBean = (IsPhoneBean) response;
                if(isPhoneBean.getCode().equals("20001")){
                    getVcodeFromServer();
                }else if (isPhoneBean.getCode().equals("0")){
                    Toast.makeText(FindPasswordActivity.this,"手机号未注册",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(FindPasswordActivity.this,isPhoneBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(FindPasswordActivity.this,"服务器错误");
            }

        });
    }

    /**
     * 从服务器中获取验证码
     */
    private void getVcodeFromServer() {

        // Captured now so codePhone records the number this request was made for, even if phone is
        // reassigned by another send click before the response arrives.
        final String sentPhone = phone;
        Request request = RequestMaker.getInstance().getVcode(phone);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<GetPhoneVcodeResponse>() {

            @Override
            public void onComplete(GetPhoneVcodeResponse result, String resultString) {
                vtCode = etFindVerificationCode.getText().toString().trim();
                // A null result produces no feedback; a non-null error string is shown as a toast.
                if (result != null) {
                    if (result.error!=null) {//网络
                        ToastUtils.showToast(FindPasswordActivity.this, result.error);
                    } else {
                        // Only code "0" counts as success. The countdown starts and the expected
                        // code and its phone are saved for the next-step check; any other code
                        // shows an unregistered-number toast.
                        if ("0".equals(result.code)) {//操作成功
                            time.start();//倒计时
                            codeFromServer = result.bean.verify_code;
                            codePhone = sentPhone;
                            ToastUtils.showToast(FindPasswordActivity.this,"农厂汇已经发送了验证码到您的手机");
                        } else {
                            ToastUtils.showToast(FindPasswordActivity.this,"手机号码未注册");
                        }
                    }

                }


            }
        });
    }

}
