/*
 * Screen shown after a post succeeds. onCreate inflates the layout, binds the views with Butter
 * Knife, sets the title and back label, and registers the activity itself as the click listener
 * for four views. onClick dispatches on the clicked view's id. The back area closes the screen,
 * and the service area calls the number saved under "servicephone" in preferences. Each of the two
 * buttons starts its own activity and then finishes this one, so Back does not return to the
 * success screen.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;

public class postSuccessActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.iv_success)
    ImageView ivSuccess;
    @InjectView(R.id.tv_success)
    TextView tvSuccess;
    @InjectView(R.id.tv_success1)
    TextView tvSuccess1;
    @InjectView(R.id.bt_continue_post)
    Button btContinuePost;
    @InjectView(R.id.bt_see_my_purchase)
    Button btSeeMyPurchase;
    private SoftApplication softApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_success);
        // Must follow setContentView, because the views are looked up in the inflated content.
        // initData and initListener come after it because both dereference the injected fields.
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    private void initData() {
        // The title reads "posted successfully".
        centerTittle.setText("发布成功");

        // The left back area is labelled as going to the home page, but its click only calls
        // finish.
        tvBackLeft.setText("首页");
    }

    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);

        btContinuePost.setOnClickListener(this);
        btSeeMyPurchase.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in initListener reach this method. An id with no case
        // falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.rl_service_back: {
                finish();
            }
            break;
            case R.id.rl_quick_service: {
                // 拨打客服电话
                String mobileNum = PrefUtils.getString(this, "servicephone", null);
                // mobileNum is null when no number was ever stored under "servicephone"; it is
                // passed on as is.
                ServicePhoneUtils.serviceCall(this, mobileNum);
            }
            break;
            case R.id.bt_continue_post: {
                // 继续发布
                Intent intent = new Intent(this, PostPurchaseActivity.class);
                startActivity(intent);
                // Finishing after startActivity removes this screen from the back stack, so Back
                // from the next screen skips it.
                finish();
            }
            break;
            case R.id.bt_see_my_purchase: {
                // 查看我的采购
                Intent intent = new Intent(this, MyPurchaseAllActivity.class);
                startActivity(intent);
                finish();
            }
            break;
        }
    }
}
