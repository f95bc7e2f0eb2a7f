/*
 * List adapter that shows one province name per row from the list passed in. It keeps that list by
 * reference, so the caller updates it and then calls notifyDataSetChanged, and a null list shows
 * as empty. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CountryNameBean;

import java.util.List;

/**
 * 省份列表：显示每个省的名称
 */
public class CountryNameAdapter extends BaseAdapter {
    private List<CountryNameBean.DataBean> dataList;
    private Context context;

    public CountryNameAdapter(List<CountryNameBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public CountryNameBean.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country_name, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the public name field; the text is replaced on every bind, so a recycled row never
        // keeps an old name.
        holder.tv_name.setText(dataList.get(position).name);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
