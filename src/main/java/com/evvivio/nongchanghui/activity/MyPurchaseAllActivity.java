/*
 * Shows the user's published purchases as three tabs that share one PurchasingFragment class, told
 * apart only by its "status" argument: "2" for purchasing, "1" for purchased and "0" for ended.
 * onCreate binds the views, and setDefaultFragment then opens the purchased tab. Each tab click in
 * onClick swaps the fragment inside fl_purchase and moves the visible underline. currentPosition
 * records the tab on screen, so a click on that tab does nothing, and each tab's fragment is built
 * once and reused on later visits.
 */
package com.evvivio.nongchanghui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.fragment.PurchasingFragment;

public class MyPurchaseAllActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.tv_purchasing)
    TextView tvPurchasing;
    @InjectView(R.id.v_purchasing_line)
    View vPurchasingLine;
    @InjectView(R.id.rl_purchasing)
    RelativeLayout rlPurchasing;
    @InjectView(R.id.tv_purchased)
    TextView tvPurchased;
    @InjectView(R.id.v_purchased_line)
    View vPurchasedLine;
    @InjectView(R.id.v_purchased_line_end)
    View v_purchased_line_end;
    @InjectView(R.id.rl_purchased)
    RelativeLayout rlPurchased;
    @InjectView(R.id.rl_purchased_end)
    RelativeLayout rl_purchased_end;

    /**
     * These are cached per-tab fragments. setDefaultFragment fills purchasedFragment, and the
     * other two are filled on the first click of their tab.
     */
    private PurchasingFragment purchasedFragment;
    private PurchasingFragment purchasendendFragment;
    private PurchasingFragment purchasingFragment;
    /**
     * onClick and setDefaultFragment share this field, and each begins a fresh transaction from
     * the support FragmentManager before using it.
     */
    private FragmentTransaction ft;

    /**
     * The values are 0 for purchasing, 1 for purchased and 2 for ended. The starting 0 is replaced
     * by 1 in setDefaultFragment before any click can arrive.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_purchase);
        ButterKnife.inject(this);
        
        // initData reads views that ButterKnife.inject has just bound, so both calls must come
        // after it.
        initData();
        initListener();
    }

    private void initData() {
        centerTittle.setText("我发布的采购");
        tvRightText.setVisibility(View.INVISIBLE);
        setDefaultFragment();
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        rlPurchasing.setOnClickListener(this);
        rlPurchased.setOnClickListener(this);
        rl_purchased_end.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // A tab case that returns early never reaches commit, so the transaction begun above is
        // dropped and the screen stays as it is. For example, tapping purchased while
        // currentPosition is 1 changes nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_purchasing:// 采购中
                // 如果选中的页面正好是当前页面，不做处理
                if (currentPosition == 0)
                    return;

                // 选中的页面不是当前页面，切换fragment
                vPurchasingLine.setVisibility(View.VISIBLE);
                v_purchased_line_end.setVisibility(View.INVISIBLE);
                vPurchasedLine.setVisibility(View.INVISIBLE);

                // The fragment and its arguments are set up only on the first visit to this tab.
                // Later visits replace with the same instance, so its arguments are always set
                // before it is first added.
                if (purchasingFragment == null) {
                    purchasingFragment = new PurchasingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("status", "2");
                    purchasingFragment.setArguments(bundle);
                }

                // 会调用初始化片段生命周期，有的在onCreate()中初始化，有的在onCreateView()中初始化
                ft.replace(R.id.fl_purchase, purchasingFragment);
                // 重置位置
                currentPosition = 0;
                break;
            case R.id.rl_purchased:// 已采购
                if (currentPosition == 1)
                    return;

                vPurchasingLine.setVisibility(View.INVISIBLE);
                v_purchased_line_end.setVisibility(View.INVISIBLE);
                vPurchasedLine.setVisibility(View.VISIBLE);
                if (purchasedFragment == null) {
                    purchasedFragment = new PurchasingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("status", "1");
                    purchasedFragment.setArguments(bundle);
                }

                ft.replace(R.id.fl_purchase, purchasedFragment);
                currentPosition = 1;
                break;
            case R.id.rl_purchased_end://已结束
                if (currentPosition == 2)
                    return;

                vPurchasingLine.setVisibility(View.INVISIBLE);
                vPurchasedLine.setVisibility(View.INVISIBLE);
                v_purchased_line_end.setVisibility(View.VISIBLE);
                if (purchasendendFragment == null) {
                    purchasendendFragment = new PurchasingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("status", "0");
                    purchasendendFragment.setArguments(bundle);
                }

                ft.replace(R.id.fl_purchase, purchasendendFragment);
                currentPosition = 2;
                break;
        }

        // 提交事务
        ft.commit();
    }

    /**
     * Opens the purchased tab (status "1") as the first view. It always creates a new
     * purchasedFragment and sets currentPosition to 1, so clicks on the purchased tab are ignored
     * until another tab has been chosen.
     */
    private void setDefaultFragment() {

        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // 设置默认是已采购
        purchasedFragment = new PurchasingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", "1");
        purchasedFragment.setArguments(bundle);
        // 重置位置
        currentPosition = 1;

        ft.replace(R.id.fl_purchase, purchasedFragment);
        ft.commit();

        // Only the purchased underline stays visible, which matches currentPosition 1.
        vPurchasingLine.setVisibility(View.INVISIBLE);
        v_purchased_line_end.setVisibility(View.INVISIBLE);
        vPurchasedLine.setVisibility(View.VISIBLE);

    }
}
