/*
 * Lets the user choose how to change the password: one row opens verification by the old password,
 * the other verification by phone, and the back arrow finishes. The chooser stays on the back
 * stack while either path runs. It closes itself when an UpdatePasswdSucBusEntity is posted, so
 * after a successful change the user does not land back here.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.bus.UpdatePasswdSucBusEntity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 修改密码方式选择：通过原密码校验（SafeVerifyActivity），或直接通过手机验证码（SafeVerifyPhoneActivity）
 */
public class SwitchChangePassActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_change_pass);
        ((TextView) findViewById(R.id.center_tittle)).setText("修改密码");
        findViewById(R.id.tv_right_text).setVisibility(View.INVISIBLE);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_change_by_password).setOnClickListener(this);
        findViewById(R.id.rl_change_by_phone).setOnClickListener(this);
    }

    /**
     * Delivered because BaseActivity registers every screen with EventBus in onCreate; any posted
     * entity closes the screen regardless of its contents.
     */
    @Subscribe
    public void onEvent(UpdatePasswdSucBusEntity entity) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_change_by_password:
                startActivity(new Intent(this, SafeVerifyActivity.class));
                break;
            case R.id.rl_change_by_phone:
                startActivity(new Intent(this, SafeVerifyPhoneActivity.class));
                break;
        }
    }
}
