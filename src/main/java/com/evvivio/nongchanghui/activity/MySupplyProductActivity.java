/*
 * Shows the seller's supply listings under three tabs, each loading a SupplyingFragment into the
 * fl_my_supply frame with its own status argument. onCreate inflates the layout, binds views, sets
 * the title and calls setDefaultFragment, which opens the middle tab; it then wires the back
 * button and the three tab rows to onClick. onClick replaces the fragment, shows only the chosen
 * tab's indicator line and stores the tab in currentPosition, which blocks reloading the tab
 * already shown.
 */
package com.evvivio.nongchanghui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.fragment.SupplyingFragment;

/**
 * 我的供应
 */
public class MySupplyProductActivity extends BaseActivity implements View.OnClickListener{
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
    @InjectView(R.id.v_supplying_line)
    View vSupplyingLine;
    @InjectView(R.id.rl_supplying)
    RelativeLayout rlSupplying;
    @InjectView(R.id.tv_purchased)
    TextView tvPurchased;
    @InjectView(R.id.v_supplied_line)
    View vSuppliedLine;
    @InjectView(R.id.rl_supplied)
    RelativeLayout rlSupplied;
    @InjectView(R.id.fl_my_supply)
    FrameLayout flMySupply;
    @InjectView(R.id.rl_suppliedend)
    RelativeLayout rl_suppliedend;
    @InjectView(R.id.v_supplied_lineend)
    View v_supplied_lineend;
    private FragmentTransaction ft;
    private SupplyingFragment supplyingFragment;//求购中
    private SupplyingFragment suppliedFragment;//已经成交
    private SupplyingFragment suppliedendFragment;//已经关闭
    /**
     * Tab codes are 0 for none, 1 rl_supplying, 2 rl_supplied and 3 rl_suppliedend.
     * setDefaultFragment starts it at 2.
     */
    private int currentPosition = 0;//控制点击按钮重载fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_supply_product);
        // Runs after setContentView, so the ids resolve, and before initData, which uses the
        // fields it fills.
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    private void initData() {
        centerTittle.setText("我的供应");
        tvRightText.setVisibility(View.INVISIBLE);
        setDefaultFragment();
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        rlSupplying.setOnClickListener(this);
        rlSupplied.setOnClickListener(this);
        rl_suppliedend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A transaction is begun for every click, so the back button and the default branch commit
        // an empty one. A tap on the current tab returns without committing it.
        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_supplying:
                if (currentPosition != 1) {
                    vSupplyingLine.setVisibility(View.VISIBLE);
                    v_supplied_lineend.setVisibility(View.INVISIBLE);
                    vSuppliedLine.setVisibility(View.INVISIBLE);
                    // Arguments are attached only when the fragment is first created; later
                    // selections reuse the same instance and bundle. Status values are "2" for
                    // this tab, "1" for rl_supplied and "0" for rl_suppliedend.
                    if (supplyingFragment == null) {
                        supplyingFragment = new SupplyingFragment();
                        Bundle bundle1=new Bundle();
                        bundle1.putString("status","2");
                        supplyingFragment.setArguments(bundle1);
                    }

                    ft.replace(R.id.fl_my_supply, supplyingFragment);
                    currentPosition = 1;
                } else {
                    return;
                }
                break;
            case R.id.rl_supplied:
                // Example: right after start currentPosition is 2 because the default shows this
                // tab, so tapping rl_supplied returns at once. After tapping rl_supplying sets it
                // to 1, this branch loads again.
                if (currentPosition != 2) {
                    vSupplyingLine.setVisibility(View.INVISIBLE);
                    v_supplied_lineend.setVisibility(View.INVISIBLE);
                    vSuppliedLine.setVisibility(View.VISIBLE);

                    // After setDefaultFragment this field already holds the default instance, so
                    // switching back reuses it rather than creating another.
                    if (suppliedFragment == null) {
                        suppliedFragment = new SupplyingFragment();
                        Bundle bundle2=new Bundle();
                        bundle2.putString("status","1");
                        suppliedFragment.setArguments(bundle2);
                    }
                    ft.replace(R.id.fl_my_supply, suppliedFragment);
                    currentPosition = 2;
                } else {
                    return;
                }
                break;
            case R.id.rl_suppliedend:
                if (currentPosition != 3) {
                    vSupplyingLine.setVisibility(View.INVISIBLE);
                    vSuppliedLine.setVisibility(View.INVISIBLE);
                    v_supplied_lineend.setVisibility(View.VISIBLE);
                    if (suppliedendFragment == null) {
                        suppliedendFragment = new SupplyingFragment();
                        Bundle bundle3=new Bundle();
                        bundle3.putString("status","0");
                        suppliedendFragment.setArguments(bundle3);
                    }
                    ft.replace(R.id.fl_my_supply, suppliedendFragment);
                    currentPosition = 3;
                } else {
                    return;
                }
                break;

            default:
                break;
        }
        // Commits the replace built in the chosen branch; commit only schedules it with the
        // fragment manager.
        ft.commit();


    }

    /**
     * 设置默认加载的碎片   默认为已成交
     */
    private void setDefaultFragment() {
        // Unlike MySupplyOrderActivity, this also aligns the indicator lines and currentPosition
        // with the fragment it loads, so the screen opens with the middle tab shown as selected.
        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        suppliedFragment = new SupplyingFragment();
        Bundle bundle=new Bundle();
        bundle.putString("status","1");
        suppliedFragment.setArguments(bundle);
        ft.replace(R.id.fl_my_supply, suppliedFragment);
        ft.commit();
        // These visibility changes take effect at once, without waiting for the scheduled fragment
        // transaction.
        vSupplyingLine.setVisibility(View.INVISIBLE);
        v_supplied_lineend.setVisibility(View.INVISIBLE);
        vSuppliedLine.setVisibility(View.VISIBLE);
        currentPosition=2;
    }
}
