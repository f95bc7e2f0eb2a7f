/*
 * Binds the views of the purchase detail screen to fields of a MyPurchaseDetailActivity and hooks
 * its back area to the activity's onClick. inject resolves each id from source through the
 * ButterKnife finder, casts the view to the field type and stores it; reset sets those fields back
 * to null. The ids and casts here must match both the layout and the activity's @InjectView
 * fields, or injection fails.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class MyPurchaseDetailActivity$$ViewInjector {

    /**
     * Every lookup is findRequiredView, so a missing id aborts injection with an error that names
     * the quoted field or method.
     */
    public static void inject(ButterKnife.Finder finder, final MyPurchaseDetailActivity target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
        target.centerTittle = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlQuickService'");
        target.rlQuickService = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_buy_rest_time, "field 'tvBuyRestTime'");
        target.tvBuyRestTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
        target.tvRule = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
        target.tvUnit = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.status_img, "field 'statusImg'");
        target.statusImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_image, "field 'll_image'");
        target.ll_image = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.bt_delect, "field 'bt_delect'");
        target.bt_delect = (Button) view;
        view = finder.findRequiredView(source, R.id.bt_go_edit, "field 'bt_go_edit'");
        target.bt_go_edit = (Button) view;
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = (LinearLayout) view;
        // No field holds rl_service_back; the view is looked up only to attach a listener, and
        // target is declared final so that the anonymous class can use it.
        view = finder.findRequiredView(source, R.id.rl_service_back, "method 'onClick'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                    // The clicked view p0 is ignored. The call goes to the activity's no-argument
                    // onClick, the method marked with @OnClick for this id.
                    target.onClick();
                }
            }
        );
    }

    /**
     * Clears the fifteen view fields. The listener stays attached to rl_service_back because no
     * field refers to that view.
     */
    public static void reset(MyPurchaseDetailActivity target) {

        target.centerTittle = null;
        target.rlQuickService = null;
        target.tvName = null;
        target.content = null;
        target.tvBuyRestTime = null;
        target.tvRule = null;
        target.tvCount = null;
        target.tvUnit = null;
        target.tvAddress = null;
        target.tvContent = null;
        target.statusImg = null;
        target.ll_image = null;
        target.bt_delect = null;
        target.bt_go_edit = null;
        target.ll_bottom = null;
    }
}
