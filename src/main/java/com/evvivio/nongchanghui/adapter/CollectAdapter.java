/*
 * Shows a user's collected items in a list, with two row layouts chosen by each item's otype, and
 * supports a multi-select edit mode. Selection is kept on the data items themselves through
 * isSelect. getSelectId and deleteSelect both read that flag, so a caller can send the selected
 * ids and then remove the same rows. Neither setEditable nor the data-changing methods call
 * notifyDataSetChanged, so the caller must refresh the list after using them.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.PostOfferActivity;
import com.evvivio.nongchanghui.activity.PostSupplyActivity;
import com.evvivio.nongchanghui.bean.CollectResponse;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.evvivio.nongchanghui.view.CustomMessageDialog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectAdapter extends BaseAdapter {
    /**
     * The constructor keeps this reference and does not copy the list, so addDatas, clearData and
     * deleteSelect change the caller's list too.
     */
    private List<CollectResponse.DataBean> dataBeanList;
    private Context context;
    private MyListener myListener;
    /**
     * When true, getView shows the selection box on every row.
     */
    private boolean editable;

    public CollectAdapter(Context context, List<CollectResponse.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    public void setEditable(boolean able) {
        this.editable = able;
    }

    public boolean isEditable( ) {
        return editable;
    }

    @Override
    public int getCount( ) {
        return dataBeanList != null ? dataBeanList.size( ) : 0;
    }

    @Override
    public CollectResponse.DataBean getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Joins the collect_id of every selected item with commas and drops the trailing comma, so
     * selected ids 5 and 9 give "5,9". The result is null, not an empty string, when the list is
     * null, empty or has nothing selected.
     */
    public String getSelectId( ) {
        String selectId = null;
        if (dataBeanList != null && !dataBeanList.isEmpty( )) {
            StringBuffer buffer = new StringBuffer( );
            for (CollectResponse.DataBean dataBean : dataBeanList) {
                if (dataBean.isSelect( )) {
                    buffer.append(dataBean.getCollect_id( ) + ",");
                }
            }
            // An empty buffer means nothing was selected; the check also keeps deleteCharAt from
            // getting index -1.
            if (buffer.length( ) != 0)
                selectId = buffer.deleteCharAt(buffer.length( ) - 1).toString( );
        }
        return selectId;
    }

    /**
     * Removing through the iterator avoids the ConcurrentModificationException that list.remove
     * inside a for-each loop would throw.
     */
    public void deleteSelect( ) {
        Iterator<CollectResponse.DataBean> iterator = dataBeanList.iterator( );
        while (iterator.hasNext( )) {
            CollectResponse.DataBean dataBean = iterator.next( );
            if (dataBean.isSelect( )) {
                iterator.remove( );
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reused rows are not inflated again, so every view property below is set in both
            // branches to clear values left by the previous item.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect, null);
        }
        final CollectResponse.DataBean dataBean = getItem(position);
        final TextView tv_sale_purchase_name = (TextView) Utils.getViewHolder(convertView, R.id.tv_sale_purchase_name);
        final View rl_image = Utils.getViewHolder(convertView, R.id.rl_image);
        final View ll_peo_no = Utils.getViewHolder(convertView, R.id.ll_peo_no);
        final View iv_realname_icon = Utils.getViewHolder(convertView, R.id.iv_realname_icon);
        final View iv_company_icon = Utils.getViewHolder(convertView, R.id.iv_company_icon);
        ImageView image = (ImageView) Utils.getViewHolder(convertView, R.id.image);
        TextView tv_sale_offer_count = (TextView) Utils.getViewHolder(convertView, R.id.tv_sale_offer_count);
        TextView tv_purchase_num = (TextView) Utils.getViewHolder(convertView, R.id.tv_purchase_num);
        TextView tv_purchase_unit = (TextView) Utils.getViewHolder(convertView, R.id.tv_purchase_unit);
        final View iv_tax_icon = Utils.getViewHolder(convertView, R.id.iv_tax_icon);
        Button bt_sale_go_offer = (Button) Utils.getViewHolder(convertView, R.id.bt_sale_go_offer);
        TextView tv_sale_standard = (TextView) Utils.getViewHolder(convertView, R.id.tv_sale_standard);
        TextView tv_sale_location = (TextView) Utils.getViewHolder(convertView, R.id.tv_sale_location);
        TextView tv_sale_rest_time = (TextView) Utils.getViewHolder(convertView, R.id.tv_sale_rest_time);
        View rl_edit = Utils.getViewHolder(convertView, R.id.rl_edit);
        ImageView iv_edit = (ImageView) Utils.getViewHolder(convertView, R.id.iv_edit);
        tv_sale_purchase_name.setText(dataBean.getGoodsname( ));
        tv_sale_offer_count.setText(dataBean.getPrice_count( ) + "");
        // Both verification badges depend on the same user_accred value of "1".
        iv_realname_icon.setVisibility(dataBean.getUser_accred( ).equals("1") ? View.VISIBLE : View.GONE);
        iv_company_icon.setVisibility(dataBean.getUser_accred( ).equals("1") ? View.VISIBLE : View.GONE);
        // The null check comes first, so an item with no is_taxes value simply hides the tax
        // badge.
        iv_tax_icon.setVisibility(dataBean.getIs_taxes( ) != null && dataBean.getIs_taxes( ).equals("1") ? View.VISIBLE : View.GONE);
        // The rule text is read as HTML markup, so tags in it are rendered as formatting rather
        // than shown as text.
        tv_sale_standard.setText(Html.fromHtml(dataBean.getRule( )));
        tv_sale_location.setText(dataBean.getAddress( ));
        // An otype of 1 shows the product image with a unit price, such as "元/斤". Every other
        // otype shows a quantity, a unit and the offer button.
        if (dataBean.getOtype( ) == 1) {
            rl_image.setVisibility(View.VISIBLE);
            ll_peo_no.setVisibility(View.GONE);
            bt_sale_go_offer.setVisibility(View.GONE);
            Glide.with(context).load(dataBean.getGoodsimg( )).into(image);
            tv_purchase_num.setText(dataBean.getPrice( ) + "");
            tv_purchase_unit.setText("元/" + dataBean.getUnit( ));
        } else {
            rl_image.setVisibility(View.GONE);
            ll_peo_no.setVisibility(View.VISIBLE);
            bt_sale_go_offer.setVisibility(View.VISIBLE);
            tv_purchase_num.setText(dataBean.getCount( ));
            tv_purchase_unit.setText(dataBean.getUnit( ));
            //判断是否发布产品
            bt_sale_go_offer.setOnClickListener(new View.OnClickListener( ) {
                @Override
                public void onClick(View v) {
                    // Reads the item from the list by position when the click happens, rather than
                    // using the item bound above. The user may only make an offer once they have
                    // published a supply in this category (is_supply "1").
                    if (dataBeanList.get(position).getIs_supply( ).equals("1")) {
                        int goodsid = dataBeanList.get(position).getGoodsid( );
                        // The goods id is written to preferences before the offer screen is
                        // started.
                        PrefUtils.setInt(context, "purchasegoodsid", goodsid);
                        context.startActivity(new Intent(context, PostOfferActivity.class));
                    } else {
                        // Without a published supply, the dialog offers to open the supply posting
                        // screen or to give up the offer.
                        new CustomMessageDialog.Builder(context)
                                .setMessage("您尚未发布该品类的产品，发布相关产品后才能进行报价")
                                .setTitle("发布产品才能报价")
                                .setNegativeButton("发布供应", new DialogInterface.OnClickListener( ) {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        context.startActivity(new Intent(context, PostSupplyActivity.class));
                                        dialog.dismiss( );
                                    }
                                })
                                .setPositiveButton("放弃报价", new DialogInterface.OnClickListener( ) {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss( );
                                    }
                                })
                                .create().show();
                    }
                }
            });

        }
        // The remaining time is worked out from the item's end time by Utils.getTimeFromEndTime.
        tv_sale_rest_time.setText(Utils.getTimeFromEndTime(dataBean.getEndtime( )));
        // The check icon reflects the item's own select flag, so the selection survives scrolling
        // and view recycling.
        if (dataBean.isSelect( )) {
            iv_edit.setImageResource(R.drawable.default_address_yes);
        } else {
            iv_edit.setImageResource(R.drawable.default_address_no);
        }
        if (editable) {
            rl_edit.setVisibility(View.VISIBLE);
        } else {
            rl_edit.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Null or empty input is ignored. A null backing list is created only when there is something
     * to add.
     */
    public void addDatas(List<CollectResponse.DataBean> list) {
        if (list != null && !list.isEmpty( )) {
            if (dataBeanList == null) {
                dataBeanList = new ArrayList<>( );
            }
            dataBeanList.addAll(list);
        }
    }

    public void clearData( ) {
        if (dataBeanList != null) dataBeanList.clear( );
    }

    private class MyListener implements View.OnClickListener {
        int mPosition;

        public MyListener(int inPosition) {
            mPosition = inPosition;
        }

        @Override
        public void onClick(View v) {

        }
    }
}
