/*
 * Shows the name field of each CityNameBean in a single-TextView row, and reuses rows through a
 * holder kept in the view tag.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CityNameBean;

import java.util.ArrayList;

public class CityNameAdapter extends BaseAdapter {
    private ArrayList<CityNameBean> sonBean1;
    private Context context;

    /**
     * The list comes first and the context second, the reverse of the other adapters here.
     */
    public CityNameAdapter(ArrayList<CityNameBean>  sonBean1, Context context) {

        this.sonBean1 = sonBean1;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is read without a null check, so it must be non-null before the list asks for
        // its count.
        return sonBean1.size();
    }

    @Override
    public Object getItem(int position) {
        return sonBean1.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryViewHolder countryViewHolder;
        if (convertView==null){

            convertView= LayoutInflater.from(context).inflate(R.layout.item_country_name,null);
            countryViewHolder=new CountryViewHolder();

            countryViewHolder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);

            convertView.setTag(countryViewHolder);

        } else {
            // A recycled row already holds its TextView in the tag, so no lookup is repeated.
            countryViewHolder = (CountryViewHolder)convertView.getTag();
        }
        // Reads the bean's name field directly; a null name shows an empty row.
        countryViewHolder.tv_name.setText(sonBean1.get(position).name);



        return convertView;
    }
    class CountryViewHolder {
        TextView tv_name;
    }
}
