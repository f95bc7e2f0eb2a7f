/*
 * Second step of password recovery: the user enters a new password twice and submits it to the
 * server. A switch toggles masking of both fields, and its state persists in preferences under
 * "findseepassword". On confirm, both trimmed passwords must be 6 to 20 characters long and equal.
 * The request then sends the phone stored by the first step under "findphone" and the verification
 * code from the intent's "verify" extra. On success it saves the phone and password in preferences
 * and posts FinishBusBean(2) to EventBus; otherwise it shows the server's message.
 */
package com.evvivio.nongchanghui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.ResetPasswordResponse;
import com.evvivio.nongchanghui.bean.bus.FinishBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.SwitchSeePassword;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FindPasswordAginActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.et_new_password)
    EditText etNewPassword;
    @InjectView(R.id.iv_see_password)
    SwitchSeePassword ivSeePassword;
    @InjectView(R.id.ll_login_password)
    LinearLayout llLoginPassword;
    @InjectView(R.id.v_password)
    View vPassword;
    @InjectView(R.id.et_sure_password)
    EditText etSurePassword;
    @InjectView(R.id.ll_sure_password)
    LinearLayout llSurePassword;
    @InjectView(R.id.v_repassword)
    View vRepassword;
    @InjectView(R.id.bt_find_sure)
    Button btFindSure;

    /**
     * Shared by both password fields, so editing either one re-checks whether the confirm button
     * is enabled.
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
    private String newPassword;
    private String surePassword;
    /**
     * Read from preferences at confirm time, not from the intent.
     */
    private String findphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_step_two);
        ButterKnife.inject(this);
        initData();
        initListener();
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

        etNewPassword.addTextChangedListener(watcher);
        etSurePassword.addTextChangedListener(watcher);

    }

    /**
     * Restores only the switch's saved state, defaulting to true; the fields' transformation
     * methods change in onClick.
     */
    private void initListener() {
        ivSeePassword.setOnClickListener(this);
        btFindSure.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        //设置密码是否可见
        ivSeePassword.setSwitchStatus(PrefUtils.getBoolean(this, "findseepassword",true));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_see_password: //密码可见按钮
                // Toggles first, then reads the new state: true masks both fields with
                // PasswordTransformationMethod, false shows plain text with
                // HideReturnsTransformationMethod. The new state is saved so it survives
                // reopening.
                ivSeePassword.changeSwitchStatus();
                if (ivSeePassword.getSwitchStatus()) {
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etSurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etSurePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                PrefUtils.setBoolean(this,"findseepassword",ivSeePassword.getSwitchStatus());
                // Moves the cursor in the new-password field to the end of its text after the
                // transformation change; the confirm field is not adjusted.
                CharSequence text = etNewPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());

                }
                break;
            case R.id.bt_find_sure:
                //获取密码
                newPassword = etNewPassword.getText().toString().trim();
                surePassword = etSurePassword.getText().toString().trim();
                // Checks trimmed lengths of both entries, so a 5-character or a 21-character entry
                // is rejected. The return leaves onClick without sending anything.
                if (newPassword.length() < 6 || newPassword.length() > 20||surePassword.length() < 6 || surePassword.length() > 20) {
                    ToastUtils.showToast(this, "请设置6-20位的密码");
                    return;
                }
                if (newPassword.equals(surePassword)) {
                    // Falls back to "" when the first screen stored no number.
                    findphone = PrefUtils.getString(this,"findphone","");
                    findPasswordFromServer();
                } else {
                    ToastUtils.showToast(this, "两次密码输入的不一致");
                }
                break;
        }
    }

    /**
     * 注册状态
     */
    private void registerStatus() {
        // Writes the shared fields, so newPassword and surePassword always hold the latest trimmed
        // text; the confirm click reads them afresh anyway.
        newPassword = etNewPassword.getText().toString().trim();
        surePassword = etSurePassword.getText().toString().trim();
        if (!newPassword.equals("") && !surePassword.equals("")) {
            btFindSure.setBackgroundResource(R.drawable.regist1_selector);
            btFindSure.setEnabled(true);
            btFindSure.setOnClickListener(this);
        } else {
            btFindSure.setBackgroundResource(R.drawable.register_default);
            btFindSure.setEnabled(false);
        }
    }

    /**
     * 请求服务器修改密码
     */
    private void findPasswordFromServer() {
        // Sends surePassword, which equals newPassword after the confirm check, and uses request
        // code 279 with a fixed sign value.
        Map<String, Object> map = new HashMap<>();
        map.put("uname", findphone);
        map.put("new_pwd", surePassword);
        map.put("verify", getIntent().getStringExtra("verify"));
        map.put("sign", "11");
        HttpLoader.post("http://api.farmhub.example/user/resetpassword", map, ResetPasswordResponse.class, 279, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                ResetPasswordResponse resp = (ResetPasswordResponse) response;
                // Code "0" means success. It saves the first screen's "phone" extra and the
                // field's untrimmed text, while the server received the trimmed value. It then
                // posts FinishBusBean(2) for EventBus subscribers.
                if (resp.getCode().equals("0")) {
                    PrefUtils.setString(FindPasswordAginActivity.this,"phone",getIntent().getStringExtra("phone"));
                    PrefUtils.setString(FindPasswordAginActivity.this,"password",etNewPassword.getText().toString());
                    EventBus.getDefault().post(new FinishBusBean(2));
                }else {
                    ToastUtils.showToast(FindPasswordAginActivity.this,resp.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(FindPasswordAginActivity.this,"服务器错误");
            }
        });
    }
}
