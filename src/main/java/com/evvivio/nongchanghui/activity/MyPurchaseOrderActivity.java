/*
 * Shows a purchase-order screen with three tab rows, each backed by its own
 * AllPurchaseOrderFragment placed in the fl_purchase_order container. onCreate sets the layout,
 * binds the views, sets the title, shows the "all" list with status "0", and registers the click
 * listeners. onClick maps the clicked row to a status string ("0", "1" or "2"), shows only that
 * tab's underline, and replaces the container's fragment in a transaction. currentPosition records
 * the tab last chosen, so a repeat click on it returns early. The ft field is shared by onClick
 * and setDefaultFragment, and each begins a fresh transaction before using it.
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
import com.evvivio.nongchanghui.fragment.AllPurchaseOrderFragment;

//我的采购订单
public class MyPurchaseOrderActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.v_all_line)
    View vAllLine;
    @InjectView(R.id.rl_all)
    RelativeLayout rlAll;
    @InjectView(R.id.tv_to_confirmed)
    TextView tvToConfirmed;
    @InjectView(R.id.v_to_confirmed_line)
    View vToConfirmedLine;
    @InjectView(R.id.rl_to_confirmed)
    RelativeLayout rlToConfirmed;
    @InjectView(R.id.tv_to_sure)
    TextView tvToSure;
    @InjectView(R.id.v_to_sure_line)
    View vToSureLine;
    @InjectView(R.id.rl_to_sure)
    RelativeLayout rlToSure;
    @InjectView(R.id.fl_purchase_order)
    FrameLayout flPurchaseOrder;
    /**
     * Holds the transaction begun in onClick or setDefaultFragment, which is committed at the end
     * of that same call.
     */
    private FragmentTransaction ft;
    /**
     * fragment对象
     **/
    private AllPurchaseOrderFragment allPurchaseOrderFragment;
    /**
     * One fragment per tab, created on first selection and reused afterwards, each given its own
     * status argument.
     */
    private AllPurchaseOrderFragment suringPurchaseFragment;
    private AllPurchaseOrderFragment receivingOrderFragment;
    /**
     * Stays 0 until a tab row is clicked, then becomes 1, 2 or 3 for the all, to-confirmed and
     * to-sure rows. The fragment shown at startup leaves it at 0, so the first click on the all
     * row still runs its branch.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase_order);
        // Views must be bound before initData, which reads centerTittle and tvRightText.
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    private void initData() {
        centerTittle.setText("我的采购订单");
        //初始化TextView
        tvRightText.setVisibility(View.INVISIBLE);
        //设置默认选中

        //使用fragment管理器
        setDefaultFragment();


    }


    private void initListener() {
        // The whole row is the click target for each tab, and onClick dispatches on the row's id
        // rather than the inner text's.
        rlBack.setOnClickListener(this);
        rlAll.setOnClickListener(this);
        rlToConfirmed.setOnClickListener(this);
        rlToSure.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = getSupportFragmentManager();
        // A transaction is begun on every click, the back row included.
        ft = fm.beginTransaction();

        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_all:
                // Tapping the tab already selected returns before anything changes, e.g.
                // currentPosition 1 with rl_all clicked again.
                if (currentPosition == 1) {
                    return;
                }
                vAllLine.setVisibility(View.VISIBLE);
                vToConfirmedLine.setVisibility(View.INVISIBLE);
                vToSureLine.setVisibility(View.INVISIBLE);

                if (suringPurchaseFragment == null) {
                    allPurchaseOrderFragment = new AllPurchaseOrderFragment();
                }
                // The status argument is the only thing that tells the three tab fragments apart:
                // "0" here, "1" and "2" in the other branches.
                Bundle bundle = new Bundle();
                bundle.putString("status", "0");
                allPurchaseOrderFragment.setArguments(bundle);
                // replace removes whatever fragment is in fl_purchase_order and adds this one in
                // its place.
                ft.replace(R.id.fl_purchase_order, allPurchaseOrderFragment);
                currentPosition = 1;
                break;
            case R.id.rl_to_confirmed:
                if (currentPosition == 2) {
                    return;
                }
                // Only the selected tab's underline stays visible, and the other two are hidden
                // rather than removed.
                vAllLine.setVisibility(View.INVISIBLE);
                vToConfirmedLine.setVisibility(View.VISIBLE);
                vToSureLine.setVisibility(View.INVISIBLE);
                if (suringPurchaseFragment == null) {
                    suringPurchaseFragment = new AllPurchaseOrderFragment();
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("status", "1");
                suringPurchaseFragment.setArguments(bundle1);
                ft.replace(R.id.fl_purchase_order, suringPurchaseFragment);
                currentPosition = 2;
                break;
            case R.id.rl_to_sure:
                if (currentPosition == 3) {
                    return;
                }
                vAllLine.setVisibility(View.INVISIBLE);
                vToConfirmedLine.setVisibility(View.INVISIBLE);
                vToSureLine.setVisibility(View.VISIBLE);
                if (receivingOrderFragment == null) {
                    receivingOrderFragment = new AllPurchaseOrderFragment();

                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("status", "2");
                receivingOrderFragment.setArguments(bundle2);
                ft.replace(R.id.fl_purchase_order, receivingOrderFragment);
                currentPosition = 3;
                break;
        }
        // Commits the replace chosen above, and is reached only when no early return fired.
        ft.commit();
    }


    /**
     * 设置默认显示的fragment
     */
    private void setDefaultFragment() {
        // Fills the container with the all tab at startup, using status "0" as the rl_all branch
        // does, with a newly built fragment.
        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        allPurchaseOrderFragment = new AllPurchaseOrderFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "0");
        allPurchaseOrderFragment.setArguments(bundle3);
        ft.replace(R.id.fl_purchase_order, allPurchaseOrderFragment);
        ft.commit();
    }
}
