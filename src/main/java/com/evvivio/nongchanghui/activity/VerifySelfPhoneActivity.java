/*
 * Confirms the user can receive a code on the stored phone number before the number can be
 * changed. initData reads the number from preferences and shows it. The get-code button sends that
 * number to the server; on success the returned code is kept, and a 60 second countdown locks the
 * button. The next-step button compares the typed code with the kept one and, on a match, opens
 * VerifyNewPhoneActivity.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.GetPhoneVcodeResponse;
import com.evvivio.nongchanghui.network.HttpRequestAsyncTask;
import com.evvivio.nongchanghui.network.Request;
import com.evvivio.nongchanghui.network.RequestMaker;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;

/**
 * 验证原手机界面
 */
public class VerifySelfPhoneActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.tv_head_hint)
    TextView tvHeadHint;
    @InjectView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @InjectView(R.id.ll_login_password)
    RelativeLayout llLoginPassword;
    @InjectView(R.id.et_verify_code)
    EditText etVerifyCode;
    @InjectView(R.id.bt_verify_get_vcode)
    Button btVerifyGetVcode;
    @InjectView(R.id.ll_verification_code)
    RelativeLayout llVerificationCode;
    @InjectView(R.id.bt_verify_phone_nextstep)
    Button btVerifyPhoneNextstep;
    /**
     * Read once in initData; getVcodeFromServer strips its spaces in place before each request.
     */
    private String userPhone;
    /**
     * Null until a code request succeeds, so next step rejects every input before then.
     */
    private String serverCode;
    private String userCode;
    private CountTime time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_self);
        ButterKnife.inject(this);
        time = new CountTime(60000, 1000);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the button after destroy.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        userPhone = PrefUtils.getString(VerifySelfPhoneActivity.this, "phone", null);
        // The displayed value carries the +86 prefix, but only userPhone itself is sent to the
        // server.
        tvUserPhone.setText("+86 " + userPhone);
    }

    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        btVerifyGetVcode.setOnClickListener(this);
        btVerifyPhoneNextstep.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_service_back:
                finish();
                break;
            case R.id.rl_quick_service:
                ServicePhoneUtils.serviceCall(VerifySelfPhoneActivity.this, PrefUtils.getString(VerifySelfPhoneActivity.this, "servicephone", null));
                break;
            case R.id.bt_verify_get_vcode:
                // No format check here: the number comes from preferences, not from user input.
                getVcodeFromServer();
                break;
            case R.id.bt_verify_phone_nextstep:
                userCode = etVerifyCode.getText().toString().trim();
                // Plain equality with the last received code, so a server code "123456" accepts
                // only "123456" once end spaces are trimmed. A null serverCode makes this false.
                if (userCode.equals(serverCode)) {
                    // This screen is not finished, so backing out of the next screen returns here.
                    startActivity(new Intent(VerifySelfPhoneActivity.this, VerifyNewPhoneActivity.class));
                } else {
                    ToastUtils.showToast(this, "请输入正确的验证码");
                }
                break;

        }
    }

    private void getVcodeFromServer() {
        // Any spaces in the stored number are removed before it is sent.
        userPhone = userPhone.replaceAll(" ", "");
        Request request = RequestMaker.getInstance().getVcode(userPhone);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<GetPhoneVcodeResponse>() {
            @Override
            public void onComplete(GetPhoneVcodeResponse result, String resultString) {
                if (result != null) {
                    if (result.error != null) {
                        ToastUtils.showToast(VerifySelfPhoneActivity.this, result.error);
                    } else if ("0".equals(result.code)) {
                        // The countdown starts only once the server reports code "0", so failed
                        // sends leave the button usable.
                        time.start();
                        tvHeadHint.setText("示例平台已经发送了验证码到您的手机");
                        ToastUtils.showToast(VerifySelfPhoneActivity.this, "示例平台已经发送了验证码到您的手机");
                        // Each successful request overwrites the kept code, so only the most
                        // recent one is accepted.
                        serverCode = result.bean.verify_code;
                    } else {
                        // Other codes show the server message and leave any earlier code in place.
                        ToastUtils.showToast(VerifySelfPhoneActivity.this, result.msg);
                    }
                }
            }
        });
    }

    class CountTime extends CountDownTimer {
        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长,countDownInterval时间间隔(一般为1000ms)
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Reapplied on each tick so the button cannot be tapped during the countdown; onFinish
            // makes it clickable again.
            btVerifyGetVcode.setClickable(false);
            // Whole seconds by integer division, e.g. 30999 ms left shows 30.
            btVerifyGetVcode.setText(millisUntilFinished / 1000 + "");//设置倒计时时间
            btVerifyGetVcode.setTextSize(14);
        }
        @Override
        public void onFinish() {
            btVerifyGetVcode.setText("重新获取");
            btVerifyGetVcode.setClickable(true);//重新获得点击
        }
    }
}
