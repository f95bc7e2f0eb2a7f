/*
 * Confirmation screen shown after feedback is sent: it sets the title text, hides the right-hand
 * title action and fills in a thank-you message. Both the back arrow and the bottom button only
 * finish the screen, returning to whatever started it.
 */
package com.evvivio.nongchanghui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;

/**
 * 意见反馈提交成功页面
 */
public class FeedBackSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_success);
        ((TextView) findViewById(R.id.center_tittle)).setText("提交成功");
        findViewById(R.id.tv_right_text).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_feedback_success)).setText("感谢您的反馈，我们会尽快处理");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.bt_feedback_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
            case R.id.bt_feedback_back:
                finish();
                break;
        }
    }
}
