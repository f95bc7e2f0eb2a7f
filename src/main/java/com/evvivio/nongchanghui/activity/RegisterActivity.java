/*
 * Runs the sign-up screen, where the user enters a phone number, requests an SMS verification
 * code, sets a password and registers. Text watchers call registerStatus, which copies the inputs
 * into phone, vCode and password and enables the register button only while all three are
 * non-empty. Requesting a code first runs checkPhone, which calls getVcodeFromServer only when the
 * server reports the number as unused; a successful send then starts the 60-second CountTime. A
 * successful registFromServer logs in, saves the user id, creates a chat account on a worker
 * thread, opens PersonalDataActivity and posts FinishRegisterBusBean, which onEvent turns into
 * closing this screen.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.evvivio.nongchanghui.bean.LoginResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.RegisteredResponse;
import com.evvivio.nongchanghui.bean.bus.FinishRegisterBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.network.HttpRequestAsyncTask;
import com.evvivio.nongchanghui.network.Request;
import com.evvivio.nongchanghui.network.RequestMaker;
import com.evvivio.nongchanghui.utils.LogUtils;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.SwitchSeePassword;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by RegisterActivity$$ViewInjector.inject, which assigns them
     * directly, so they must not be private. They stay null until ButterKnife.inject runs in
     * onCreate.
     */
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.ll_phone)
    LinearLayout llPhone;
    @InjectView(R.id.v_phone)
    View vPhone;
    @InjectView(R.id.et_verification_code)
    EditText etVerificationCode;
    @InjectView(R.id.ll_verification_code)
    LinearLayout llVerificationCode;
    @InjectView(R.id.bt_get_vcode)
    Button btGetVcode;
    @InjectView(R.id.et_login_password)
    EditText etLoginPassword;
    @InjectView(R.id.ll_login_password)
    LinearLayout llLoginPassword;
    @InjectView(R.id.v_password)
    View vPassword;
    @InjectView(R.id.bt_register1)
    Button btRegister1;
    @InjectView(R.id.tv_agree)
    TextView tvAgree;
    @InjectView(R.id.tv_server)
    TextView tvServer;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.iv_see_password)
    SwitchSeePassword ivSeePassword;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * phone, vCode and password hold the last values read from the three inputs. registerStatus,
     * onClick and the request methods overwrite and read them, so each request uses whatever was
     * read most recently.
     */
    private String phone;
    private String vCode;//验证码
    private String password;
    /**
     * Created once in onCreate and reused for every code request, then cancelled in onDestroy.
     */
    private CountTime time;
    /**
     * Set from the registration response and read by the worker thread that creates the chat
     * account and saves the id.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView so the views exist, because every later step touches the
        // injected fields.
        ButterKnife.inject(this);
        // A 60 000 ms total with 1 000 ms ticks gives a 60-second resend lockout, shown as a
        // countdown on btGetVcode.
        time = new CountTime(60000, 1000);//构造CountDownTimer对象
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so that onTick and onFinish no longer change the button of a
        // destroyed screen.
        time.cancel();
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tvRightText.setText("已有帐号");
        rlBackground.setBackgroundColor(0X00000000);
        ivBack.setImageResource(R.drawable.back_blue);
        tvBackLeft.setTextColor(Color.parseColor("#24abff"));
        centerTittle.setTextColor(Color.parseColor("#222222"));
        tvRightText.setTextColor(Color.parseColor("#24abff"));
        // The phone watcher both refreshes the button state and formats the number as it is typed.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                registerStatus();
                // 输入时按 3-4-4 格式插入空格
                if (count == 1) {
                    int phoneLength = s.toString().length();
                    if (phoneLength == 3 || phoneLength == 8) {
                        etPhone.setText(s + " ");
                        // setText leaves the caret at the start, so it is moved back to the end to
                        // keep typing in place.
                        etPhone.setSelection(etPhone.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The code and password fields share one watcher because they only need the button state
        // refreshed.
        etVerificationCode.addTextChangedListener(watcher);
        etLoginPassword.addTextChangedListener(watcher);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        // btRegister1 is not registered here; registerStatus attaches its listener once all three
        // fields hold text.
        tvRightText.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        btGetVcode.setOnClickListener(this);
        ivSeePassword.setOnClickListener(this);
        tvServer.setOnClickListener(this);
        // Restores the saved show/hide state, which defaults to true. Only the switch is set here;
        // the password field's transformation changes only when onClick toggles the switch.
        ivSeePassword.setSwitchStatus(PrefUtils.getBoolean(this, "seepassword", true));
    }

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
     * 注册按钮变化逻辑
     */
    private void registerStatus() {
        // Strips the 3-4-4 spaces, so "138 1234 5678" is stored as 13812345678.
        phone = etPhone.getText().toString().trim();
        phone = phone.replaceAll(" ", "");
        vCode = etVerificationCode.getText().toString().trim();
        password = etLoginPassword.getText().toString().trim();
        if (!phone.equals("") && !vCode.equals("") && !password.equals("")) {
            btRegister1.setBackgroundResource(R.drawable.regist1_selector);
            btRegister1.setEnabled(true);
            // Attaching the listener here is what first lets register clicks reach onClick. The
            // listener stays attached afterward, and setEnabled(false) below blocks taps when a
            // field is emptied again.
            btRegister1.setOnClickListener(this);
        } else {
            btRegister1.setBackgroundResource(R.drawable.register_default);
            btRegister1.setEnabled(false);
        }
    }

    /**
     * Asks the server whether phone is already registered before any SMS is sent. Code "20001"
     * means the number is taken, "0" means it is free and leads to getVcodeFromServer, and any
     * other code shows the server's message. The caller has already stripped phone of spaces.
     */
    void checkPhone() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The sign is derived from the same endpoint string that is passed to post below, so the
        // two must change together.
        params.put("sign", MD5Utils.getSign("http://api.hemiao.example/user/isPhone"));
        HttpLoader.post("http://api.hemiao.example/user/isPhone", params, IsPhoneBean.class, 250,
                new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                IsPhoneBean isPhoneBean = ((IsPhoneBean) response);
                if (isPhoneBean.getCode().equals("20001")) {
                    Toast.makeText(RegisterActivity.this, "该用户已存在", Toast.LENGTH_SHORT).show();
                } else if (isPhoneBean.getCode().equals("0")) {
                    getVcodeFromServer();
                } else {
                    Toast.makeText(RegisterActivity.this, isPhoneBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // A transport failure only shows a toast and the countdown never starts, so the
                // button stays usable for a retry.
                ToastUtils.showToast(RegisterActivity.this, "服务器错误");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // A switch status of true means the password is masked. The handler toggles the
            // switch, applies the matching transformation, saves the new state and returns the
            // caret to the end of the password.
            case R.id.iv_see_password:
                ivSeePassword.changeSwitchStatus();
                LogUtils.log(ivSeePassword.getSwitchStatus() + "");
                if (ivSeePassword.getSwitchStatus()) {
                    etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                PrefUtils.setBoolean(this, "seepassword", ivSeePassword.getSwitchStatus());
                CharSequence text = etLoginPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.bt_get_vcode:
                // Spaces are removed before validation because isMobile accepts only 11 bare
                // digits.
                phone = etPhone.getText().toString().trim();
                phone = phone.replaceAll(" ", "");
                if (isMobile(phone)) {
                    checkPhone();
                } else {
                    ToastUtils.showToast(RegisterActivity.this, "请输入正确的手机号");
                }
                break;
            case R.id.bt_register1:
                // Here phone keeps its formatting spaces; registFromServer strips them before
                // building the request.
                phone = etPhone.getText().toString().trim();
                vCode = etVerificationCode.getText().toString().trim();
                password = etLoginPassword.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(RegisterActivity.this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(vCode)) {
                    ToastUtils.showToast(RegisterActivity.this, "请输入正确的验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(RegisterActivity.this, "请设置6-20位的密码");
                    return;
                }
                // The bounds are inclusive, so 6 and 20 characters pass while 5 or 21 fail.
                if (password.length() < 6 || password.length() > 20) {
                    ToastUtils.showToast(RegisterActivity.this, "请设置6-20位的密码");
                    return;
                }
                registFromServer();
                break;
            case R.id.tv_server:
                startActivity(WebActivity.getIntent(this,
                        "http://api.hemiao.example/h5/registrationAgreement.html", "禾苗网用户协议"));
                break;
            // Replaces this screen with the login screen instead of stacking the login screen on
            // top of it.
            case R.id.tv_right_text:
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 判断是不是手机号(正则判断)
     *
     * @param phone
     * @return
     */
    private boolean isMobile(String phone) {
        String telRegex = "[1][3-9]\\d{9}";// "[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            // matches must cover the whole string, so 13812345678 passes, while 12812345678 fails
            // at the second digit and "138 1234 5678" fails on its spaces.
            return phone.matches(telRegex);
        }
    }

    /**
     * 发送验证码请求
     */
    private void getVcodeFromServer() {
        // Only reached after checkPhone reports the number as free.
        Request request = RequestMaker.getInstance().getVcode(phone);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<GetPhoneVcodeResponse>() {
            @Override
            public void onComplete(GetPhoneVcodeResponse result, String resultString) {
                vCode = etVerificationCode.getText().toString().trim();
                // A null result, an error or a non-"0" code leaves the countdown stopped, so the
                // user can tap again. Only code "0" starts the 60-second lockout.
                if (result != null) {
                    if (result.error != null) {
                        ToastUtils.showToast(RegisterActivity.this, result.error);
                    } else {
                        if ("0".equals(result.code)) {
                            time.start();
                            ToastUtils.showToast(RegisterActivity.this, "禾苗网已经发送了验证码到您的手机");
                        } else {
                            ToastUtils.showToast(RegisterActivity.this, "");
                        }
                    }
                }
            }
        });

    }

    /**
     * Receives the event that registFromServer posts right after starting PersonalDataActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishRegisterBusBean bean) {
        // ThreadMode.MAIN delivers this on the main thread, so the new Handler posts to the main
        // looper and finishes this screen 500 ms after the event.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * 验证码倒计时
     */
    class CountTime extends CountDownTimer {
        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长 countDownInterval时间间隔(一般为1000ms)
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs about once a second, and disabling clicks on each tick keeps the button from
            // resending during the countdown.
            btGetVcode.setClickable(false);
            // Integer division shows whole seconds, so 59 400 ms remaining displays "59".
            btGetVcode.setText(millisUntilFinished / 1000 + "");
            btGetVcode.setTextSize(14);
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables clicks once the 60 s have passed.
            btGetVcode.setText("发送验证码");
            btGetVcode.setClickable(true);
        }
    }

    /**
     * Logs in with the phone number and password just registered and saves the returned token
     * under "token". registFromServer has already stripped phone of spaces. A null result or a
     * missing bean saves nothing.
     */
    public void login() {
        Request request = RequestMaker.getInstance().login(phone, password, getDevicesid(), "1", "11");
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<LoginResponse>() {
            @Override
            public void onComplete(LoginResponse result, String resultString) {
                if (result != null && result.bean != null) {
                    PrefUtils.setString(RegisterActivity.this, "token", result.bean.token);
                }
            }
        });
    }

    /**
     * 注册接口请求
     */
    private void registFromServer() {
        // Removes the formatting spaces that the register-button path leaves in phone before the
        // number is sent.
        phone = phone.replace(" ", "");
        Request request = RequestMaker.getInstance().registCount(phone, vCode, password, getDevicesid(), "1", "11");
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<RegisteredResponse>() {
            @Override
            public void onComplete(RegisteredResponse result, String resultString) {
                if (result != null) {
                    if (result.error != null) {
                        ToastUtils.showToast(RegisterActivity.this, result.error);
                    } else {
                        if ("0".equals(result.code)) {
                            // login completes asynchronously, so its token may be saved after the
                            // steps below have already run.
                            login();
                            userId = result.bean.uid;
                            PrefUtils.setInt(RegisterActivity.this, "uid", userId);
                            // createAccount is a blocking network call, so it runs on a new
                            // thread. The chat account uses the numeric uid as both its user name
                            // and its password.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // 注册环信聊天账号
                                        EMClient.getInstance().createAccount(userId + "", userId + "");
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                    // Re-reads the displayed text, so the saved "phone" preference
                                    // keeps the 3-4-4 spaces.
                                    phone = etPhone.getText().toString().trim();
                                    PrefUtils.setString(RegisterActivity.this, "phone", phone);
                                    PrefUtils.setInt(RegisterActivity.this, "userid", userId);
                                    startActivity(new Intent(RegisterActivity.this, PersonalDataActivity.class));
                                    // Triggers onEvent, which finishes this screen 500 ms later.
                                    EventBus.getDefault().post(new FinishRegisterBusBean());
                                }
                            }).start();
                        } else {
                            // A non-zero code shows the server's message and leaves the form as it
                            // is for another attempt.
                            ToastUtils.showToast(RegisterActivity.this, result.msg);
                        }
                    }
                }
            }
        });
    }
}
