/*
 * Confirmation screen shown after an offer is submitted, with a header (a back-to-home area and a
 * service-call area) and two buttons. onCreate inflates the layout, lets ButterKnife fill the
 * annotated fields, sets the header texts and registers this activity as click listener for four
 * views. Each navigation choice walks the application-wide activity list in SoftApplication and
 * finishes every activity that is not a MainPageActivity. The two buttons also have each
 * MainPageActivity they find start the next screen, so the user reaches the purchase hall or their
 * offers with only the main page left beneath.
 */
package com.evvivio.nongchanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;

public class PostOfferSuccessActivity extends BaseActivity implements View.OnClickListener{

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
    @InjectView(R.id.head)
    LinearLayout head;
    @InjectView(R.id.bt_go_purchase_hall)
    Button btGoPurchaseHall;
    @InjectView(R.id.bt_see_offer)
    Button btSeeOffer;
    private SoftApplication softApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_offer_success);
        // Must follow setContentView, because injection looks the views up in the inflated layout,
        // and must come before initData and initListener, which use the injected fields.
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        btGoPurchaseHall.setOnClickListener(this);
        btSeeOffer.setOnClickListener(this);
    }

    private void initData() {
        centerTittle.setText("提交成功");
        tvBackLeft.setText("首页");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_service_back://返回
                // The size is read once, before any activity is finished, so the loop runs over
                // the count taken at the start; null entries are skipped. Example: with
                // [MainPageActivity, X, this screen], X and this screen are finished and the main
                // page stays.
                int listsize = SoftApplication.activityList.size();
                for (int i=0;i<listsize;i++){
                    Activity activity = SoftApplication.activityList.get(i);
                    if (activity!=null && !(activity instanceof MainPageActivity)){
                        activity.finish();
                    }
                }
                break;
            case R.id.rl_quick_service://电话
                // The stored service number defaults to null when none was saved, and
                // ServicePhoneUtils receives it as is.
                String mobileNum = PrefUtils.getString(this, "servicephone", null);
                ServicePhoneUtils.serviceCall(this, mobileNum);
                break;
            case R.id.bt_go_purchase_hall:

                int listsize2 = SoftApplication.activityList.size();
                for (int i=0;i<listsize2;i++){
                    Activity activity = SoftApplication.activityList.get(i);
                    if (activity!=null){
                        if (!(activity instanceof MainPageActivity)){
                            activity.finish();
                        }else{
                            // The purchase hall is started from the main page, not from this
                            // screen, which the same loop finishes.
                            activity.startActivity(new Intent(activity,PurchaseHallActivity.class));
                        }
                    }
                }
                break;
            case R.id.bt_see_offer:

                int listsize3 = SoftApplication.activityList.size();
                for (int i=0;i<listsize3;i++){
                    Activity activity = SoftApplication.activityList.get(i);
                    if (activity!=null){
                        if (!(activity instanceof MainPageActivity)){
                            activity.finish();
                        }else{
                            // Same walk as the purchase-hall button, but here the main page opens
                            // MyOfferActivity.
                            activity.startActivity(new Intent(activity, MyOfferActivity.class));
                        }
                    }
                }

                break;
        }
    }
}
