/*
 * Grid adapter for first-level product categories: each cell shows a DataBean's name and icon and
 * uses the pressed background when that bean reports isSelected. The adapter keeps the caller's
 * list itself, not a copy. Changing a bean's selection or the list and then calling
 * notifyDataSetChanged redraws the grid.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;

import java.util.List;

/**
 * 一级品类宫格：图标和名称，选中的品类高亮（跟随每个 DataBean 自己的选中状态）
 */
public class ChooseProductAdapter extends BaseAdapter {

    private Context context;
    private List<GetAttentionResponse.DataBean> dataList;

    public ChooseProductAdapter(Context context, List<GetAttentionResponse.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public GetAttentionResponse.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each view is inflated once and then reused with its ViewHolder stored as the tag, so
        // every bind below must set every field.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_product, parent, false);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_product_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetAttentionResponse.DataBean bean = dataList.get(position);
        holder.tvName.setText(bean.getGoodsname());
        if (!TextUtils.isEmpty(bean.getIcon())) {
            Glide.with(context).load(bean.getIcon()).into(holder.ivIcon);
        } else {
            // Clearing cancels any Glide load still pending for a recycled view, so an earlier
            // row's icon cannot arrive late in a cell that has none.
            Glide.clear(holder.ivIcon);
            holder.ivIcon.setImageDrawable(null);
        }
        // 两种状态都设置背景，复用的视图不会留下上一行的高亮
        convertView.setBackgroundResource(bean.isSelected() ? R.drawable.goods_bg_pressed : R.drawable.goods_bg_normal);
        return convertView;
    }

    class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }
}
