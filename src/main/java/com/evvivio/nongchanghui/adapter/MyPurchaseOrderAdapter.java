/*
 * Binds the user's order rows into a list: each row shows the buyer's avatar and name,
 * verification badges, goods picture, price, quantity, unit price, location and publish time. The
 * action button depends on the order status code. For status 1 it asks for confirmation in a
 * dialog, POSTs the confirmation, then opens the trade confirmation screen. For any other status
 * it POSTs a delete to one of two endpoints chosen by isSupplying, and removes the row locally
 * when the reply code is "0". addDatas and clearData change the list in place and do not notify
 * the view, so rows are redrawn only when notifyDataSetChanged runs.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.TradeCofirmationActivity;
import com.evvivio.nongchanghui.bean.AllPurchaseOrderBean;
import com.evvivio.nongchanghui.bean.BuyBannerResponse;
import com.evvivio.nongchanghui.bean.DelectOrderBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.evvivio.nongchanghui.view.CircleImageView;
import com.evvivio.nongchanghui.view.CustomMessageDialog;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPurchaseOrderAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, so rows removed after a successful delete also
     * disappear from the caller's list.
     */
    private List<AllPurchaseOrderBean.DataBean> listPurchaseOrder;
    private Context context;
    /**
     * One dialog builder serves every row; each confirm click overwrites its message and buttons
     * before calling create().
     */
    private CustomMessageDialog.Builder builder;
    /**
     * Checked against "1" and "0". With "1", pending orders get a confirm button and deletes go to
     * the supply endpoint. The delete handler calls equals on it, so it must be non-null when a
     * non-pending row's button is tapped.
     */
    private String isSupplying;

    public MyPurchaseOrderAdapter(List<AllPurchaseOrderBean.DataBean> listPurchaseOrder, Context context, String isSupplying) {
        this.listPurchaseOrder = listPurchaseOrder;
        this.context = context;
        this.isSupplying = isSupplying;
        builder = new CustomMessageDialog.Builder(context);

    }

    @Override
    public int getCount() {
        // Null and empty lists both give 0, so the adapter can be attached before any data
        // arrives.
        return listPurchaseOrder == null || listPurchaseOrder.size() == 0 ? 0 : listPurchaseOrder.size();
    }
    /**
     * Appends a page of rows and ignores null or empty input. It creates the backing list if the
     * constructor was given null. It does not call notifyDataSetChanged.
     */
    public void addDatas(List<AllPurchaseOrderBean.DataBean> list) {
        if (list != null && !list.isEmpty()) {
            if (listPurchaseOrder == null) {
                listPurchaseOrder = new ArrayList<>();
            }
            listPurchaseOrder.addAll(list);
        }
    }

    @Override
    public Object getItem(int position) {
        return listPurchaseOrder.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            // Inflated with a null parent, so the row is not attached here, and the ListView
            // attaches it itself.
            contentView = LayoutInflater.from(context).inflate(R.layout.purchase_order_item, null);
        }
        // Every child view is looked up through Utils.getViewHolder on each bind, for new and
        // recycled rows alike.
        RelativeLayout viewHolder = (RelativeLayout) Utils.getViewHolder(contentView, R.id.rl_avatar);
        CircleImageView iv_user_avatar = (CircleImageView) Utils.getViewHolder(contentView, R.id.iv_user_avatar);
        TextView tv_user_name = (TextView) Utils.getViewHolder(contentView, R.id.tv_user_name);
        ImageView iv_realname_icon = (ImageView) Utils.getViewHolder(contentView, R.id.iv_realname_icon);
        ImageView iv_company_icon = (ImageView) Utils.getViewHolder(contentView, R.id.iv_company_icon);
        ImageView iv_goods_pic = (ImageView) Utils.getViewHolder(contentView, R.id.iv_goods_pic);
        TextView tv_to_confirmed = (TextView) Utils.getViewHolder(contentView, R.id.tv_to_confirmed);
        TextView tv_supply_name = (TextView) Utils.getViewHolder(contentView, R.id.tv_supply_name);
        TextView tv_money = (TextView) Utils.getViewHolder(contentView, R.id.tv_money);
        ImageView iv_tax_icon = (ImageView) Utils.getViewHolder(contentView, R.id.iv_tax_icon);
        TextView tv_unit = (TextView) Utils.getViewHolder(contentView, R.id.tv_unit);
        TextView tv_standard = (TextView) Utils.getViewHolder(contentView, R.id.tv_standard);
        ImageView iv_tax_icon_standard = (ImageView) Utils.getViewHolder(contentView, R.id.iv_tax_icon_standard);
        TextView tv_location = (TextView) Utils.getViewHolder(contentView, R.id.tv_location);
        TextView tv_buy_rest_time = (TextView) Utils.getViewHolder(contentView, R.id.tv_buy_rest_time);
        final TextView tv_config_order = (TextView) Utils.getViewHolder(contentView, R.id.tv_config_order);
        TextView tv_relative_people = (TextView) Utils.getViewHolder(contentView, R.id.tv_relative_people);

        // Declared final so the click listeners below can capture this row's bean.
        final AllPurchaseOrderBean.DataBean bean = listPurchaseOrder.get(position);

        Glide.with(context).load(bean.imgurl).into(iv_user_avatar);
        Glide.with(context).load(bean.goodsimg).into(iv_goods_pic);

        tv_user_name.setText(bean.nickname);
        //是否认证
        iv_realname_icon.setVisibility(bean.user_accred.equals("1") ? View.VISIBLE : View.GONE);
        // Each badge shows only for the exact string "1". user_accred and company_accred must be
        // non-null because equals is called on them.
        iv_company_icon.setVisibility(bean.company_accred.equals("1") ? View.VISIBLE : View.GONE);
        //1待确认2待收货3已完成4已关闭5待发货
        if ("1".equals(bean.status)) {
            // A pending order shows the confirm button only in supply mode ("1"); in purchase mode
            // ("0") the button is hidden.
            if ("1".equals(isSupplying)) {
                tv_to_confirmed.setText("待确认");
                tv_config_order.setVisibility(View.VISIBLE);
            } else if ("0".equals(isSupplying)) {
                tv_config_order.setVisibility(View.GONE);
            }
        } else if ("2".equals(bean.status)) {
            tv_to_confirmed.setText("待收货");
            tv_config_order.setVisibility(View.GONE);
        } else if ("3".equals(bean.status)) {
            tv_to_confirmed.setText("已完成");
            // Completed and closed orders reuse the action button as a delete button. The listener
            // chosen further down sends the delete request.
            tv_config_order.setVisibility(View.VISIBLE);
            tv_config_order.setText("删除订单");
        } else if ("4".equals(bean.status)) {
            tv_to_confirmed.setText("已关闭");
            // A closed order greys its status label and hides the contact link.
            tv_to_confirmed.setTextColor(Color.parseColor("#666666"));
            tv_config_order.setText("删除订单");
            tv_config_order.setVisibility(View.VISIBLE);
            tv_relative_people.setVisibility(View.GONE);
        } else if ("5".equals(bean.status)) {
            tv_to_confirmed.setText("待发货");
            // An order awaiting shipment shows the contact link; the action button keeps whatever
            // visibility this view already had.
            tv_relative_people.setVisibility(View.VISIBLE);
        }
        //待确认时确认订单，其他状态删除订单
        if ("1".equals(bean.status)) {
            tv_config_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.setMessage("确定要确认该供应订单吗？");
                    builder.setMessage1("");

                    // On OK, posts token, sign and indent_id to the confirm endpoint. The dialog
                    // is dismissed only in the success callback, so after a server error it stays
                    // open behind the toast.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("token", PrefUtils.getString(context,"token",""));
                            // MD5Utils.getSign receives the full request URL as its input.
                            params.put("sign", MD5Utils.getSign("http://api.shop.example/indent/confirmIndent"));
                            params.put("indent_id",bean.indent_id);
                            HttpLoader.post("http://api.shop.example/indent/confirmIndent", params, BuyBannerResponse.class,246, new HttpLoader.ResponseListener() {
                                @Override
                                public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                                    // On success the trade confirmation screen receives the order
                                    // id, the whole row bean serialised with Gson, and isSupply
                                    // set to true.
                                    Intent intent=new Intent(context, TradeCofirmationActivity.class);
                                    intent.putExtra("indent_id",bean.indent_id);
                                    intent.putExtra("bean",new Gson().toJson(bean));
                                    intent.putExtra("isSupply",true);
                                    context.startActivity(intent);
                                    // The local row data is left unchanged, so this only redraws
                                    // the list with what it already holds.
                                    MyPurchaseOrderAdapter.this.notifyDataSetChanged();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onGetResponseError(int requestCode, VolleyError error) {
                                    ToastUtils.showToast(context,"服务器错误");
                                }
                            });

                        }
                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });

                    // create() builds the dialog from the builder's current settings, so the
                    // message and both buttons must be set before this call.
                    builder.create().show();

                }
            });
        } else {
            tv_config_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The purchase delete endpoint is the default; isSupplying equal to "1"
                    // switches to the supply delete endpoint.
                    String url = "http://api.shop.example/indent/delPurchaseIndent";
                    if (isSupplying.equals("1")) {//是供应
                        url = "http://api.shop.example/indent/delSupplyIndent";
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", PrefUtils.getString(context, "token", ""));
                    params.put("sign", MD5Utils.getSign("indent/delPurchaseIndent"));
                    // Prefixing an empty string sends indent_id as a String whatever its field
                    // type.
                    params.put("indent_id", "" + bean.indent_id);
                    HttpLoader.post(url, params, DelectOrderBean.class, 239, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                            DelectOrderBean delectOrderBean = (DelectOrderBean) response;
                            if (delectOrderBean != null) {
                                // A reply code of "0" means the delete succeeded. The row is then
                                // removed from the shared list and the list is redrawn. Any other
                                // code, or a null response, only shows a failure toast.
                                if ("0".equals(delectOrderBean.code)) {
                                    ToastUtils.showToast(context, "删除成功");
                                    // Removes by the position captured when this listener was
                                    // bound, which relies on the list not having shifted since
                                    // that bind.
                                    listPurchaseOrder.remove(position);
                                    MyPurchaseOrderAdapter.this.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showToast(context, "删除失败");
                                }
                            } else {
                                ToastUtils.showToast(context, "删除失败");
                            }
                        }

                        @Override
                        public void onGetResponseError(int requestCode, VolleyError error) {
                            // On a network failure the toast shows Volley's own error message
                            // text.
                            ToastUtils.showToast(context, error.getMessage());
                        }
                    });
                }
            });
        }

        //商品名称
        tv_supply_name.setText(bean.goodsname);
        //金额
        tv_money.setText(bean.price);
        //是否含税
        iv_tax_icon.setVisibility(bean.is_taxes.equals("1") ? View.VISIBLE : View.GONE);
        // Both tax icons follow the same is_taxes flag, which must be non-null because equals is
        // called on it.
        iv_tax_icon_standard.setVisibility(bean.is_taxes.equals("1") ? View.VISIBLE : View.GONE);

        //单位

        tv_unit.setText(bean.count + bean.unit);
        //规格
        tv_standard.setText(bean.goodsprice + "元/" + bean.unit);
        //所在地
        tv_location.setText(bean.goodsaddress);
        //发布时间
        tv_buy_rest_time.setText("来自供应" + Utils.formatTime(bean.publishtime));

        // Calls the row's phone number through ServicePhoneUtils. The listener is attached for
        // every status, even when the link is hidden.
        tv_relative_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileNum = bean.phone;

                ServicePhoneUtils.serviceCall(context, mobileNum);
            }
        });
        return contentView;
    }
    /**
     * Empties the shared list in place, keeping the same list object. Like addDatas, it does not
     * notify the view.
     */
    public void clearData() {
        if (listPurchaseOrder != null) {
            listPurchaseOrder.clear();
        }
    }
}
