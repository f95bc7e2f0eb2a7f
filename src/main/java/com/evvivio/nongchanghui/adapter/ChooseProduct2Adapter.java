/*
 * Shows sub-category names and highlights each one whose SonBean reports isSelected, using the
 * pressed background for selected items and the normal one otherwise. The selection state is read
 * from the beans only in getView, so a change to it shows once the rows are rebound.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;

import java.util.List;

public class ChooseProduct2Adapter extends BaseAdapter {

    private Context context;
    private List<GetAttentionResponse.DataBean.SonBean> listSonBean;
    /**
     * Holds only the bean of the row bound most recently, and is overwritten on every getView.
     */
    private GetAttentionResponse.DataBean.SonBean sonBean;

    public ChooseProduct2Adapter(Context context, List<GetAttentionResponse.DataBean.SonBean> listSonBean) {

        this.context = context;
        this.listSonBean = listSonBean;

    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return listSonBean != null ? listSonBean.size() : 0;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose2, null);
            holder.tvProductClasses = (TextView) convertView.findViewById(R.id.tv_product_classes);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvProductClasses.setText(listSonBean.get(position).getGoodsname());

        sonBean = listSonBean.get(position);

        // Both branches set a background, because a recycled row otherwise keeps the previous
        // row's background.
        if (sonBean.isSelected()) {
            holder.tvProductClasses.setBackgroundResource(R.drawable.goods_bg_pressed);
        } else {
            holder.tvProductClasses.setBackgroundResource(R.drawable.goods_bg_normal);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvProductClasses;
    }
}
