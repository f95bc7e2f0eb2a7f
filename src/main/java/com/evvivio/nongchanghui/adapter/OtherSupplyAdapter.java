/*
 * Feeds a list view with the other supply listings from a supply detail response, one row per item
 * with an image, a name and a price per unit. Rows are inflated once and reused through a
 * ViewHolder kept in the row's tag. Each bind reloads the image with Glide and resets both text
 * fields from the item at that position.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.SupplyDetailResponse;
import com.bumptech.glide.Glide;

import java.util.List;

public class OtherSupplyAdapter extends BaseAdapter {

    /**
     * Held by reference as given to the constructor; a null list makes getCount report zero rows.
     */
    private List<SupplyDetailResponse.DataBean.OtherDataBean> otherDataBean;
    private Context context;

    public OtherSupplyAdapter(Context context, List<SupplyDetailResponse.DataBean.OtherDataBean> otherDataBean) {
        this.context = context;
        this.otherDataBean = otherDataBean;
    }

    @Override
    public int getCount() {
        return otherDataBean != null ? otherDataBean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return otherDataBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the root layout params from the XML are not applied. The
            // holder is stored as the tag so recycled rows skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_other_supply, null);
            viewHolder.ivUserSupplyPic = (ImageView) convertView.findViewById(R.id.iv_user_supply_pic);
            viewHolder.tvUserSupplyName = (TextView) convertView.findViewById(R.id.tv_user_supply_name);
            viewHolder.tvUserSupplyPrice = (TextView) convertView.findViewById(R.id.tv_user_supply_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SupplyDetailResponse.DataBean.OtherDataBean data_bean = otherDataBean.get(position);
        // With a null image URL a null load is started, which replaces any earlier load on the
        // ImageView and clears what it shows.
        if (data_bean.getGoodsimg() != null)
            Glide.with(context).load(data_bean.getGoodsimg()).into(viewHolder.ivUserSupplyPic);
        else
            Glide.with(context).load((String) null).into(viewHolder.ivUserSupplyPic);
        viewHolder.tvUserSupplyName.setText(data_bean.getGoodsname());
        // Price and unit are joined around the literal 元/, so a price of 3 with unit kg reads
        // 3元/kg; a null unit would show as the text null.
        viewHolder.tvUserSupplyPrice.setText(data_bean.getPrice() + "元/" + data_bean.getUnit());
        return convertView;
    }

    /**
     * Caches the three child views of one row and stays in that row's tag for as long as the row
     * is recycled.
     */
    class ViewHolder {
        ImageView ivUserSupplyPic;
        TextView tvUserSupplyName;
        TextView tvUserSupplyPrice;
    }
}
