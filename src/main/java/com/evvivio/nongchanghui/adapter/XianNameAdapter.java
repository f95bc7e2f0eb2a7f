/*
 * Shows a list of names, one TextView row per XianNameBean. getView follows the view-holder
 * pattern. A new row gets its TextView looked up once and stored as the row's tag, and a recycled
 * row reuses that holder, so only the text changes per position.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.XianNameBean;

import java.util.ArrayList;

public class XianNameAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<XianNameBean> xianNameList;

    public XianNameAdapter(ArrayList<XianNameBean> xianNameList, Context context) {
        this.xianNameList = xianNameList;
        this.context = context;
    }


    @Override
    public int getCount() {
        // The list must be non-null, since it is read without a check.
        return xianNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return xianNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryViewHolder countryViewHolder;
        // Only freshly inflated rows create a holder; recycled rows are expected to carry one in
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country_name, null);
            countryViewHolder = new CountryViewHolder();
            countryViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(countryViewHolder);
        } else {
            countryViewHolder = (CountryViewHolder) convertView.getTag();
        }
        countryViewHolder.tv_name.setText(xianNameList.get(position).name);
        return convertView;
    }

    class CountryViewHolder {

        TextView tv_name;

    }


}
