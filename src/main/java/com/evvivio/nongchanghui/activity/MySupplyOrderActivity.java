/*
 * Shows the seller's supply orders under four tabs, each loading a SupplyAllFragment into the
 * fl_supply_order frame with a different status argument. onCreate inflates the layout, binds
 * views through ButterKnife, sets the title and loads the "all" list, then wires the back button
 * and the four tab rows to onClick. onClick swaps the fragment in one transaction, moves the
 * visible indicator line to the chosen tab and records that tab in currentPosition, so tapping the
 * current tab again does nothing. The shared ft field holds whichever transaction was begun last.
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
import com.evvivio.nongchanghui.fragment.SupplyAllFragment;

/**
 * 我的供应订单
 */
public class MySupplyOrderActivity extends BaseActivity implements View.OnClickListener {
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
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.v_supply_all_line)
    View vSupplyAllLine;
    @InjectView(R.id.rl_supply_all)
    RelativeLayout rlSupplyAll;
    @InjectView(R.id.tv_to_confirmed)
    TextView tvToConfirmed;
    @InjectView(R.id.v_to_supply_confirmed_line)
    View vToSupplyConfirmedLine;
    @InjectView(R.id.rl_supply_to_confirmed)
    RelativeLayout rlSupplyToConfirmed;
    @InjectView(R.id.tv_to_sure)
    TextView tvToSure;
    @InjectView(R.id.v_supply_to_sure_line)
    View vSupplyToSureLine;
    @InjectView(R.id.rl_supply_to_send)
    RelativeLayout rlSupplyToSend;
    @InjectView(R.id.tv_to_sended)
    TextView tvToSended;
    @InjectView(R.id.v_supply_to_sended_line)
    View vSupplyToSendedLine;
    @InjectView(R.id.rl_supply_sended)
    RelativeLayout rlSupplySended;
    @InjectView(R.id.fl_supply_order)
    FrameLayout flSupplyOrder;
    /**
     * Overwritten by every onClick and by setDefaultFragment, so it only means something within
     * the call that began it.
     */
    private FragmentTransaction ft;
    /**
     * Each tab caches one fragment, created on its first selection and reused afterwards; "all"
     * gets a new one while the default one is still shown. Status codes passed: all "0", to
     * confirm "1", to ship "5", shipped "2".
     */
    private SupplyAllFragment supplyAllFragment;//全部
    private SupplyAllFragment supplySuringFragment;//待确认
    private SupplyAllFragment supplySendingFragment;//待发货
    private SupplyAllFragment supplySendedFragment;//已发货
    /**
     * Tab codes are 0 for none chosen yet, 1 all, 2 to confirm, 3 to ship and 4 shipped.
     * setDefaultFragment leaves it at 0, so the first tap on "all" still reloads the list.
     */
    private int currentPosition = 0;//控制点击按钮重载fragment
    private String status;//0,:全部   1:待确认   5:待发货   2:已发货
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_supply_order);

        // Must run after setContentView so the ids can be found, and before initData, which writes
        // to centerTittle and tvRightText.
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    private void initData() {
        centerTittle.setText("我的供应订单");
        tvRightText.setVisibility(View.INVISIBLE);
        setDefaultFragment();
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        rlSupplyAll.setOnClickListener(this);
        rlSupplyToConfirmed.setOnClickListener(this);
        rlSupplyToSend.setOnClickListener(this);
        rlSupplySended.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A transaction is begun before the view id is checked, so the back button and a repeated
        // tab also open one. The back case commits it empty after finish, while a repeated tab
        // returns and leaves it uncommitted.
        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_supply_all:
                // Example: right after start currentPosition is 0, so tapping "all" passes this
                // check and sets it to 1. A second tap then takes the else branch and returns.
                if (currentPosition != 1) {
                    vSupplyAllLine.setVisibility(View.VISIBLE);
                    vToSupplyConfirmedLine.setVisibility(View.INVISIBLE);
                    vSupplyToSureLine.setVisibility(View.INVISIBLE);
                    vSupplyToSendedLine.setVisibility(View.INVISIBLE);
                    // Besides a null cache, an instance for which isAdded is true is also swapped
                    // for a new one, so the object that is still attached is not given new
                    // arguments and replaced into the frame.
                    if(supplyAllFragment ==null || supplyAllFragment.isAdded()) {
                        supplyAllFragment = new SupplyAllFragment();
                    }

                    // Arguments are set again on every selection, so a reused fragment always
                    // carries this tab's status.
                    Bundle bundle=new Bundle();
                    bundle.putString("status","0");
                    supplyAllFragment.setArguments(bundle);
                    // replace removes whatever fragment occupies the frame before adding this one,
                    // leaving one list in fl_supply_order after the commit.
                    ft.replace(R.id.fl_supply_order, supplyAllFragment);
                    currentPosition = 1;
                } else {
                    return;
                }
                break;
            case R.id.rl_supply_to_confirmed:
                if (currentPosition != 2) {
                    vSupplyAllLine.setVisibility(View.INVISIBLE);
                    vToSupplyConfirmedLine.setVisibility(View.VISIBLE);
                    vSupplyToSureLine.setVisibility(View.INVISIBLE);
                    vSupplyToSendedLine.setVisibility(View.INVISIBLE);
                    // Created once and reused on later selections, with its arguments reset each
                    // time before replace.
                    if(supplySuringFragment==null) {
                        supplySuringFragment = new SupplyAllFragment();
                    }
                    Bundle bundle11=new Bundle();
                    bundle11.putString("status","1");
                    supplySuringFragment.setArguments(bundle11);

                    ft.replace(R.id.fl_supply_order, supplySuringFragment);
                    currentPosition = 2;
                } else {
                    return;
                }
                break;
            case R.id.rl_supply_to_send:
                if (currentPosition != 3) {
                    vSupplyAllLine.setVisibility(View.INVISIBLE);
                    vToSupplyConfirmedLine.setVisibility(View.INVISIBLE);
                    vSupplyToSureLine.setVisibility(View.VISIBLE);
                    vSupplyToSendedLine.setVisibility(View.INVISIBLE);
                    if(supplySendingFragment==null) {
                        supplySendingFragment = new SupplyAllFragment();
                    }
                    Bundle bundle1=new Bundle();
                    bundle1.putString("status","5");
                    supplySendingFragment.setArguments(bundle1);
                    ft.replace(R.id.fl_supply_order, supplySendingFragment);
                    currentPosition = 3;
                } else {
                    return;
                }
                break;
            case R.id.rl_supply_sended:
                if (currentPosition != 4) {
                    vSupplyAllLine.setVisibility(View.INVISIBLE);
                    vToSupplyConfirmedLine.setVisibility(View.INVISIBLE);
                    vSupplyToSureLine.setVisibility(View.INVISIBLE);
                    vSupplyToSendedLine.setVisibility(View.VISIBLE);
                    if(supplySendedFragment ==null) {
                        supplySendedFragment = new SupplyAllFragment();
                    }
                    Bundle bundle12=new Bundle();
                    bundle12.putString("status","2");
                    supplySendedFragment.setArguments(bundle12);
                    ft.replace(R.id.fl_supply_order, supplySendedFragment);
                    currentPosition = 4;
                } else {
                    return;
                }
                break;
        }
        // Reached for every tab switch and for the back button. All of a tab change happens in
        // this single commit, which the fragment manager runs asynchronously.
        ft.commit();
    }

    /**
     * 设置默认加载的碎片
     */
    private void setDefaultFragment() {
        // Runs from initData during onCreate, before any tab is tapped, and builds a new "all"
        // fragment with status "0". It changes neither the indicator lines nor currentPosition,
        // which stays 0.
        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        supplyAllFragment = new SupplyAllFragment();
        Bundle bundle=new Bundle();
        bundle.putString("status","0");
        supplyAllFragment.setArguments(bundle);
        ft.replace(R.id.fl_supply_order, supplyAllFragment);
        ft.commit();
    }
}
