/*
 * Lets a logged-in user set a new password after confirming the stored phone number with an SMS
 * code. onCreate inflates the layout, binds views, masks the saved phone into the header and wires
 * clicks. Tapping the code button requests a code; on success a 60-second countdown locks the
 * button and the returned code is kept in serverCode. Submit checks the typed code against
 * serverCode, then the password length and the repeat, and only then sends the change request. A
 * successful change clears the saved password, posts ReLoginBusBean and closes the screen.
 */
package com.evvivio.nongchanghui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.BaseResponse;
import com.evvivio.nongchanghui.bean.GetPhoneVcodeResponse;
import com.evvivio.nongchanghui.bean.bus.ReLoginBusBean;
import com.evvivio.nongchanghui.network.HttpRequestAsyncTask;
import com.evvivio.nongchanghui.network.Request;
import com.evvivio.nongchanghui.network.RequestMaker;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.SwitchSeePassword;

import org.greenrobot.eventbus.EventBus;

public class SafeVerifyPhoneActivity extends BaseActivity implements View.OnClickListener{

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
    @InjectView(R.id.tv_safe_head_hint)
    TextView tvSafeHeadHint;
    @InjectView(R.id.tv_safe_user_phone)
    TextView tvSafeUserPhone;
    @InjectView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @InjectView(R.id.et_safe_verify_code)
    EditText etSafeVerifyCode;
    @InjectView(R.id.bt_safe_verify_get_vcode)
    Button btSafeVerifyGetVcode;
    @InjectView(R.id.ll_verification_code)
    RelativeLayout llVerificationCode;
    @InjectView(R.id.et_safe_password)
    EditText etSafePassword;
    @InjectView(R.id.iv_safe_verify_see_password)
    SwitchSeePassword ivSafeVerifySeePassword;
    @InjectView(R.id.et_safe_again_password)
    EditText etSafeAgainPassword;
    @InjectView(R.id.bt_safe_verify_submit)
    Button btSafeVerifySubmit;
    /**
     * Created once in initData and reused for every code request; onDestroy cancels it so later
     * ticks do not touch the destroyed views.
     */
    private CountTime time;
    private String userPhone;
    private String userPhone3;
    private String userPhone4;
    private String token;
    private String safeVcode;
    /**
     * Stays null until a code request succeeds; safeVcode.equals(null) is false, so until then
     * every submit fails the first check.
     */
    private String serverCode;
    private String newPassword;
    private String newPasswordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_phone_verify);
        // Injection must follow setContentView because the views are looked up in the inflated
        // layout, and initData writes to tvSafeUserPhone, so it must come after both.
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // time is assigned at the end of initData, so it is null if that method did not finish.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        userPhone = PrefUtils.getString(this,"phone",null);
        // An 11-character value such as "13812345678" shows as "138 **** 5678". Any other length
        // is split at 4 and 8, which fits a spaced form: "138 1234 5678" gives "138 " and " 5678",
        // shown as "138 **** 5678".
        if(userPhone.length()==11){
            userPhone3 = userPhone.substring(0, 3);
            userPhone4 = userPhone.substring(7, userPhone.length());
            tvSafeUserPhone.setText(userPhone3+" **** "+userPhone4);
        }else{
            userPhone3 = userPhone.substring(0, 4);
            userPhone4 = userPhone.substring(8, userPhone.length());
            tvSafeUserPhone.setText(userPhone3+"****"+userPhone4);
        }
        // Spaces are stripped only after masking, so the spaced form still splits at the right
        // indexes while the code request gets digits only.
        userPhone = userPhone.replaceAll(" ","");

        // 60000 ms in 1000 ms steps gives roughly one onTick per second for a minute.
        time = new CountTime(60000, 1000);
    }

    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        btSafeVerifyGetVcode.setOnClickListener(this);
        btSafeVerifySubmit.setOnClickListener(this);
        ivSafeVerifySeePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_safe_verify_get_vcode:
                getVcodeFromServer();
                break;
            case R.id.iv_safe_verify_see_password:
                // The switch is toggled first and then read: true masks both password fields,
                // false shows them as plain text, so both fields always follow the one switch.
                ivSafeVerifySeePassword.changeSwitchStatus();
                if (ivSafeVerifySeePassword.getSwitchStatus()){
                    etSafePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etSafeAgainPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    etSafePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etSafeAgainPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = etSafePassword.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.bt_safe_verify_submit:
                // The token is read at submit time; changePasswordFromServer uses it together with
                // safeVcode.
                token = PrefUtils.getString(this, "token",null);
                safeVcode = etSafeVerifyCode.getText().toString().trim();
                newPassword = etSafePassword.getText().toString().trim();
                newPasswordAgain = etSafeAgainPassword.getText().toString().trim();

                // The checks run in order and only the first failure is shown; all values are
                // trimmed. For example, a correct code with a 5-character password stops at the
                // length check, and "abc123" against "abc124" stops at the match check.
                if(TextUtils.isEmpty(safeVcode)|| !safeVcode.equals(serverCode)){
                    ToastUtils.showToast(this,"请输入正确的验证码");
                }else if(TextUtils.isEmpty(newPassword)||newPassword.length()<6||newPassword.length()>20){
                    ToastUtils.showToast(this,"请输入6-20位的密码");
                }else if(!newPassword.equals(newPasswordAgain)){
                    ToastUtils.showToast(this,"您输入的两次密码不一致");
                }else{
                    // At this point newPasswordAgain equals newPassword, and the request is built
                    // from the repeat field.
                    changePasswordFromServer();
                }

                break;
            case R.id.rl_service_back:
                finish();
                break;
            case R.id.rl_quick_service:
                ServicePhoneUtils.serviceCall(this, PrefUtils.getString(
                        this,"servicephone",null));
                break;

        }
    }

    private void changePasswordFromServer() {
        Request request = RequestMaker.getInstance().changePassword(token, newPasswordAgain, safeVcode, "11");
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<BaseResponse>() {
            @Override
            public void onComplete(BaseResponse result, String resultString) {
                // A null result shows nothing. A non-null error wins over code, code "0" means
                // success, and any other code shows the server's msg.
                if(result!=null){
                    if(result.error!=null){
                        ToastUtils.showToast(SafeVerifyPhoneActivity.this,result.error);
                    }else if("0".equals(result.code)){
                        // The stored password is overwritten with an empty string before
                        // ReLoginBusBean is posted on the default EventBus for its subscribers,
                        // and only then does the screen finish.
                        PrefUtils.setString(SafeVerifyPhoneActivity.this,"password","");
                        ToastUtils.showToast(SafeVerifyPhoneActivity.this, result.data);
                        EventBus.getDefault().post(new ReLoginBusBean());
                        SafeVerifyPhoneActivity.this.finish();
                    }else{
                        ToastUtils.showToast(SafeVerifyPhoneActivity.this, result.msg);
                    }
                }
            }
        });
    }

    private void getVcodeFromServer() {
        Request request = RequestMaker.getInstance().getVcode(userPhone);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<GetPhoneVcodeResponse>() {
            @Override
            public void onComplete(GetPhoneVcodeResponse result, String resultString) {
                if(result!=null){
                    if(result.error!=null){
                        ToastUtils.showToast(SafeVerifyPhoneActivity.this,result.error);
                    }else if("0".equals(result.code)){
                        // The countdown starts only after a successful response, so the button
                        // stays clickable while the request is pending.
                        time.start();
                        tvSafeHeadHint.setText("禾田通已经发送了验证码到您的手机");
                        ToastUtils.showToast(SafeVerifyPhoneActivity.this,"已给您的手机发送验证码，请查收");
                        // A later successful request overwrites this value, so only the newest
                        // code passes the submit check.
                        serverCode = result.bean.verify_code;
                    }else{
                        ToastUtils.showToast(SafeVerifyPhoneActivity.this, result.msg);
                    }
                }
            }
        });
    }


    /**
     * Declared as an inner, non-static class so its callbacks can reach btSafeVerifyGetVcode of
     * the enclosing activity.
     */
    class CountTime extends CountDownTimer {

        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the label and clickability that onTick took away, so a new code can be
            // requested.
            btSafeVerifyGetVcode.setText("重新获取");
            btSafeVerifyGetVcode.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickability is turned off on every tick, so the button stays locked for the whole
            // countdown.
            btSafeVerifyGetVcode.setClickable(false);
            // Integer division drops the fraction, so 59400 ms remaining shows as "59".
            btSafeVerifyGetVcode.setText(millisUntilFinished /1000 + "");
            btSafeVerifyGetVcode.setTextSize(14);
        }
    }

}
