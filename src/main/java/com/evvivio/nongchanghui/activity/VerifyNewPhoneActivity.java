/*
 * Lets the user enter a new mobile number, checks it with the server, requests an SMS code for it
 * and then submits the change. The get-code button strips spaces and validates the format with
 * isMobile. It then lets checkPhone ask whether the number is free, and only on code "0" does
 * getVcodeFromServer run, starting the countdown and recording the returned code with the number
 * it went to. The done button compares the typed code and number with those records before
 * changePhoneFromServer sends the change. newPhone, serverCode and codePhone carry state between
 * these steps.
 */
package com.evvivio.nongchanghui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.BaseResponse;
import com.evvivio.nongchanghui.bean.GetPhoneVcodeResponse;
import com.evvivio.nongchanghui.bean.IsPhoneBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.bus.ReLoginBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.network.HttpRequestAsyncTask;
import com.evvivio.nongchanghui.network.Request;
import com.evvivio.nongchanghui.network.RequestMaker;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证新手机界面
 */
public class VerifyNewPhoneActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.tv_new_head_hint)
    TextView tvNewHeadHint;
    @InjectView(R.id.et_verify_phone)
    EditText etVerifyPhone;
    @InjectView(R.id.ll_login_password)
    RelativeLayout llLoginPassword;
    @InjectView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @InjectView(R.id.et_new_verify_code)
    EditText etNewVerifyCode;
    @InjectView(R.id.bt_new_verify_get_vcode)
    Button btNewVerifyGetVcode;
    @InjectView(R.id.ll_verification_code)
    RelativeLayout llVerificationCode;
    @InjectView(R.id.bt_verify_phone_done)
    Button btVerifyPhoneDone;
    private CountTime time;
    private String token;
    /**
     * Code from the last successful request; null until then, so the done button rejects every
     * input before a code was sent.
     */
    private String serverCode;
    /**
     * Number the last code was sent to. It is kept apart from newPhone so that editing the number
     * after requesting a code makes the done check fail.
     */
    private String codePhone;
    private String newPhone;
    private String newVcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_new_phone);
        ButterKnife.inject(this);
        // Created before the listeners are attached, so any click finds a timer: 60000 ms in 1000
        // ms steps.
        time = new CountTime(60000, 1000);
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they no longer update the button once the activity is gone.
        time.cancel();
        super.onDestroy();
    }
    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        btNewVerifyGetVcode.setOnClickListener(this);
        btVerifyPhoneDone.setOnClickListener(this);
        etVerifyPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入时在第3位和第8位后自动插入空格
                if (count == 1) {
                    int length = s.toString().length();
                    // count == 1 limits this to a single typed character; deleting reports count 0
                    // and pasting reports more, so neither inserts a space. Example: the third
                    // digit gives "138", which becomes "138 ". Four more digits give "138 0000"
                    // (length 8), which becomes "138 0000 ", so an 11 digit number shows as 3-4-4.
                    if (length == 3 || length == 8) {
                        // Replacing the text fires this callback again with count equal to the new
                        // length (4 or 9), so the count guard keeps it from looping.
                        etVerifyPhone.setText(s + " ");
                        // After setText the cursor is moved to the end so the next digit lands
                        // after the space.
                        etVerifyPhone.setSelection(etVerifyPhone.getText().toString().length());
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
            case R.id.rl_service_back:
                finish();
                break;
            case R.id.rl_quick_service:
                ServicePhoneUtils.serviceCall(VerifyNewPhoneActivity.this, PrefUtils.getString(VerifyNewPhoneActivity.this, "servicephone", null));
                break;
            case R.id.bt_new_verify_get_vcode:
                newPhone = etVerifyPhone.getText().toString().trim();
                // The inserted spaces are removed before validation, e.g. "138 0000 0000" becomes
                // "13800000000".
                newPhone = newPhone.replaceAll(" ", "");
                if (!isMobile(newPhone)) {
                    ToastUtils.showToast(VerifyNewPhoneActivity.this, "请输入正确的手机号");
                } else {
                    checkPhone();
                }
                break;
            case R.id.bt_verify_phone_done:
                token = PrefUtils.getString(VerifyNewPhoneActivity.this, "token", null);
                newPhone = etVerifyPhone.getText().toString().trim();
                newPhone = newPhone.replaceAll(" ", "");
                newVcode = etNewVerifyCode.getText().toString().trim();
                if (!isMobile(newPhone)) {
                    ToastUtils.showToast(VerifyNewPhoneActivity.this, "请输入正确的手机号");
                } else if (newVcode.equals(serverCode) && newPhone.equals(codePhone)) {
                    changePhoneFromServer();
                } else {
                    ToastUtils.showToast(this, "请输入正确的验证码");
                }
                break;
        }
    }

    private void changePhoneFromServer() {
        // Uses token, newPhone and newVcode as set just before in the done branch of onClick.
        Request request = RequestMaker.getInstance().changePhone(token, newPhone, newVcode, "11");
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<BaseResponse>() {
            @Override
            public void onComplete(BaseResponse result, String resultString) {
                // A null result gives no feedback; a non-null error is shown ahead of any code
                // check.
                if (result!=null){
                        if (result.error != null) {
                            ToastUtils.showToast(VerifyNewPhoneActivity.this, result.error);
                        } else if ("0".equals(result.code)) {
                            ToastUtils.showToast(VerifyNewPhoneActivity.this, "修改手机号成功");
                            // On success this only posts ReLoginBusBean on the default EventBus;
                            // the activity does not finish itself here.
                            EventBus.getDefault().post(new ReLoginBusBean());
                        } else {
                            // Every non-zero code is reported as an already registered number,
                            // without reading the server message.
                            ToastUtils.showToast(VerifyNewPhoneActivity.this, "手机号已注册");
                        }
                }
            }
        });
    }

    private void getVcodeFromServer() {
        // Copied before the async call, so codePhone records the number the code was actually sent
        // to even if newPhone is reassigned while the request runs.
        final String sentPhone = newPhone;
        Request request = RequestMaker.getInstance().getVcode(newPhone);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<GetPhoneVcodeResponse>() {
            @Override
            public void onComplete(GetPhoneVcodeResponse result, String resultString) {
                if (result != null) {
                        if (result.error != null) {
                            ToastUtils.showToast(VerifyNewPhoneActivity.this, result.error);
                        } else if ("0".equals(result.code)) {
                             time.start();
                            tvNewHeadHint.setText("示例平台已经发送了验证码到您的手机");
                            ToastUtils.showToast(VerifyNewPhoneActivity.this, "示例平台已经发送了验证码到您的手机");
                            // Kept for the local comparison in onClick; a later successful request
                            // overwrites both values together.
                            serverCode = result.bean.verify_code;
                            codePhone = sentPhone;
                        } else {
                            ToastUtils.showToast(VerifyNewPhoneActivity.this, result.msg);
                        }
                    }
            }
        });
    }

    /*
    判断手机号格式是否正确
     */
    private boolean isMobile(String phone) {
        String telRegex = "[1][3-9]\\d{9}";      // "[1]"代表1位 为数字1，"[3-9]"代表第二位可以为3～9中的一个,"\\d{9}"代表后面是可以是0～9的数字 有9位
        // Null or empty input returns false before matching. Example: "13800000000" passes,
        // "12800000000" fails on the second digit, and a 10 digit string fails on length.
        if (TextUtils.isEmpty(phone)) return false;
        return phone.matches(telRegex);
    }

    class CountTime extends CountDownTimer {
        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长,countDownInterval时间间隔(一般为1000ms)
        }
        @Override
        public void onTick(long millisUntilFinished) {
            btNewVerifyGetVcode.setClickable(false);
            // Whole seconds by integer division, e.g. 45500 ms left shows 45.
            btNewVerifyGetVcode.setText(millisUntilFinished / 1000 + "");//设置倒计时时间
            btNewVerifyGetVcode.setTextSize(14);
        }
        @Override
        public void onFinish() {
            btNewVerifyGetVcode.setText("重新获取");
            btNewVerifyGetVcode.setClickable(true);//重新获得点击
        }
    }

    void checkPhone() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", newPhone);
        params.put("sign", MD5Utils.getSign("http://api.shop.example/user/isPhone"));
        HttpLoader.post("http://api.shop.example/user/isPhone", params, IsPhoneBean.class, 250, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                IsPhoneBean isPhoneBean = (IsPhoneBean) response;
                // The cast matches the IsPhoneBean class passed to post. Code "20001" shows the
                // existing-user toast, "0" continues to the code request, and any other code shows
                // the server message.
                if (isPhoneBean.getCode().equals("20001")) {
                    Toast.makeText(VerifyNewPhoneActivity.this, "该用户已存在", Toast.LENGTH_SHORT).show();
                } else if(isPhoneBean.getCode().equals("0")){
                  getVcodeFromServer();
                } else{
                    Toast.makeText(VerifyNewPhoneActivity.this, isPhoneBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // A failed request ends the flow here; no code is requested.
                ToastUtils.showToast(VerifyNewPhoneActivity.this, "服务器错误");
            }
        });
    }
}
