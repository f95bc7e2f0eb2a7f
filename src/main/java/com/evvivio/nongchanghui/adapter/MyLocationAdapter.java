/*
 * Shows a list of receipt addresses, each row giving the name, the phone number with spaces
 * inserted, and the full address. Rows are recycled through a holder kept in the view tag.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.GetReceiptAddressResponse;

import java.util.List;

public class MyLocationAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept as a field but reset on every getView call, so it only holds the row being bound.
     */
    private ViewHolder holder;
    private int addressId;
    private String token;
    private List<GetReceiptAddressResponse.DataBean> dataList;

    public MyLocationAdapter(Context context, List<GetReceiptAddressResponse.DataBean> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_location, null);

            holder.tvReceiptName = convertView.findViewById(R.id.tv_receipt_name);
            holder.tvReceiptPhone = convertView.findViewById(R.id.tv_receipt_phone);
            holder.tvReceiptDetailAddress = convertView.findViewById(R.id.tv_receipt_detail_address);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvReceiptName.setText(dataList.get(position).getUname());
        String phone = dataList.get(position).getPhone();
        //格式化电话号码
        if (phone.length() == 11) {
            StringBuilder builder = new StringBuilder(phone);
            builder.insert(7, " ").insert(3, " ");
            phone = builder.toString();
        }
        holder.tvReceiptPhone.setText(phone);
        // Province, city, county and street address are joined with no separator between them.
        holder.tvReceiptDetailAddress.setText(dataList.get(position).getProvince() + dataList.get(position).getCity() + dataList.get(position).getCounty() + dataList.get(position).getAddress());

        return convertView;
    }

    class ViewHolder {
        TextView tvReceiptName;
        TextView tvReceiptPhone;
        TextView tvReceiptDetailAddress;
    }

}
