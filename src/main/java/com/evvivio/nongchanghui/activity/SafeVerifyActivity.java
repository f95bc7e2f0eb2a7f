/*
 * Asks the user to re-enter their password before opening SafeVerifyPhoneActivity. The password
 * field's visibility follows a SwitchSeePassword whose state is kept in the preference
 * yourseepassword between visits. The next-step button checks that the trimmed input is 6 to 20
 * characters, then sends it with the saved token through RequestMaker and getNetWorkDate; a code
 * of "0" opens SafeVerifyPhoneActivity. The screen itself closes on back or when an
 * UpdatePasswdSucBusEntity event arrives.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.evvivio.nongchanghui.bean.bus.UpdatePasswdSucBusEntity;
import com.evvivio.nongchanghui.network.HttpRequestAsyncTask;
import com.evvivio.nongchanghui.network.Request;
import com.evvivio.nongchanghui.network.RequestMaker;
import com.evvivio.nongchanghui.utils.LogUtils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.SwitchSeePassword;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SafeVerifyActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.et_your_password)
    EditText etYourPassword;
    @InjectView(R.id.iv_verify_see_password)
    SwitchSeePassword ivVerifySeePassword;
    @InjectView(R.id.ll_login_password)
    RelativeLayout llLoginPassword;
    @InjectView(R.id.bt_verify_nextstep)
    Button btVerifyNextstep;
    private String yourPassword;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_verify);
        ButterKnife.inject(this);

        initData();
        initListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from the default EventBus stops onEvent being called after the screen is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(UpdatePasswdSucBusEntity entity){
        finish();
    }

    private void initData() {
        centerTittle.setText("安全校验");
        tvRightText.setVisibility(View.INVISIBLE);
        // Only the switch is restored here, defaulting to true when nothing is saved; the field's
        // transformation method is changed only in onClick.
        ivVerifySeePassword.setSwitchStatus(PrefUtils.getBoolean(this, "yourseepassword", true));
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        ivVerifySeePassword.setOnClickListener(this);
        btVerifyNextstep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_verify_see_password:
                // Flip first, then read: true masks the text with PasswordTransformationMethod,
                // false shows it, and the new state is saved for next time.
                ivVerifySeePassword.changeSwitchStatus();
                LogUtils.log("" + ivVerifySeePassword.getSwitchStatus());
                if (ivVerifySeePassword.getSwitchStatus()) {
                    etYourPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etYourPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                PrefUtils.setBoolean(this, "yourseepassword", ivVerifySeePassword.getSwitchStatus());
                CharSequence charSequence = etYourPassword.getText();
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.bt_verify_nextstep:
                yourPassword = etYourPassword.getText().toString().trim();
                // The token is read fresh on every press, so it may be null when no token was
                // saved.
                token = PrefUtils.getString(this, "token", null);
                // Length is counted after trimming: "12345" gives 5 and is rejected, "123456"
                // gives 6 and passes, and 21 characters or more are rejected.
                if (TextUtils.isEmpty(yourPassword) || yourPassword.length() < 6 || yourPassword.length() > 20) {
                    ToastUtils.showToast(this, "请输入6-20位密码");
                    return;
                }
                judgeYourPasswordFromServer();
                break;
        }
    }

    private void judgeYourPasswordFromServer() {
        Request request = RequestMaker.getInstance().judgeYourPassword(token, yourPassword, "11");
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<BaseResponse>() {
            @Override
            public void onComplete(BaseResponse result, String resultString) {
                // A null result does nothing. A non-null error is shown first. Otherwise code "0"
                // opens SafeVerifyPhoneActivity without finishing this screen, and any other code
                // shows msg.
                if (result != null) {
                    if (result.error != null) {
                        ToastUtils.showToast(SafeVerifyActivity.this, result.error);
                    } else if ("0".equals(result.code)) {
                        //跳转到安全校验页面
                        startActivity(new Intent(SafeVerifyActivity.this,SafeVerifyPhoneActivity.class));
                    } else {
                        ToastUtils.showToast(SafeVerifyActivity.this, result.msg);
                    }
                }
            }
        });
    }
}
