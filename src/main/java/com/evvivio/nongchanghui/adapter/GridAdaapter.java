/*
 * Shows a grid of specification options as text chips. Each chip is styled as pressed or normal
 * according to the item's own isSelected flag, and reused cells keep their TextView in a tag-based
 * holder.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.GetgoodsRuleInfoBean;

import java.util.List;

class GridAdaapter extends BaseAdapter {
    private Context context;
    private List<GetgoodsRuleInfoBean.DataBean.SonBean> listSonBean;
    private LayoutInflater inflater;
    public GridAdaapter(Context context, List<GetgoodsRuleInfoBean.DataBean.SonBean> listSonBean) {
        this.context = context;
        this.listSonBean = listSonBean;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Both branches of the condition return size(). The list must not be null, because
        // getCount calls size() on it directly.
        return listSonBean.size()==0?0:listSonBean.size();
    }

    @Override
    public Object getItem(int position) {
        return listSonBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder gridViewHolder;
        // A new cell is inflated and its holder is stored as the tag. Recycled cells get their
        // holder back from that tag, so findViewById runs only once per cell.
        if (convertView == null) {
            gridViewHolder = new GridViewHolder( );
            convertView = inflater.inflate(R.layout.item_standar_grildview,null);
            gridViewHolder.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) convertView.getTag( );
        }
        gridViewHolder.tv_content.setText(listSonBean.get(position).name);
        // Background and text colour are set in both branches, because a recycled cell may still
        // carry the other state's style.
        if(listSonBean.get(position).isSelected()){
            gridViewHolder.tv_content.setBackgroundResource(R.drawable.goods_bg_pressed);
            gridViewHolder.tv_content.setTextColor(Color.parseColor("#24aaff"));
        }else {
            gridViewHolder.tv_content.setBackgroundResource(R.drawable.goods_bg_normal);
            gridViewHolder.tv_content.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }

    class GridViewHolder {
        TextView tv_content;
    }

}
