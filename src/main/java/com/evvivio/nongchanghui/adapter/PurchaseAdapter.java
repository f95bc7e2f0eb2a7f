/*
 * Backs a list of purchase log images, each row showing an image loaded with Glide and its title.
 * The list given to the constructor is the one that remove, addDatas and clearData change in
 * place. None of them calls notifyDataSetChanged, so the caller must do that after each change.
 * getImageUrl returns the image URLs of the current rows in list order, in the array form built by
 * PreviewDialog.parseToArray.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.PurDetailRespon;
import com.evvivio.nongchanghui.utils.PreviewDialog;
import com.evvivio.nongchanghui.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends BaseAdapter {

    private Context context;

    private List<PurDetailRespon.DataBean.LogBean.ImgurlBean> dataBeanList;

    public PurchaseAdapter(Context context, List<PurDetailRespon.DataBean.LogBean.ImgurlBean> listDataBea) {
        this.context = context;
        this.dataBeanList = listDataBea;
    }

    /**
     * Removes by index, shifting later rows down by one; an index outside the list throws.
     */
    public void remove(int postion){
        dataBeanList.remove(postion);
    }

    @Override
    public int getCount() {
        return dataBeanList!=null?dataBeanList.size():0;
    }

    @Override
    public PurDetailRespon.DataBean.LogBean.ImgurlBean getItem(int position) {
        return dataBeanList.get(position);
    }

    public String[] getImageUrl(){
        List<String> list=new ArrayList<>();
        for (PurDetailRespon.DataBean.LogBean.ImgurlBean dataBean : dataBeanList) {
            list.add(dataBean.getImgurl());
        }
        return PreviewDialog.parseToArray(list);
    }

    /**
     * A null or empty batch is ignored. If the adapter has no list yet, one is created; otherwise
     * the items are appended after the existing ones.
     */
    public void addDatas(List<PurDetailRespon.DataBean.LogBean.ImgurlBean> dataBeanList){
        if(dataBeanList==null || dataBeanList.isEmpty()){
            return;
        }
        if(this.dataBeanList==null){
            this.dataBeanList=new ArrayList<>();
        }
        this.dataBeanList.addAll(dataBeanList);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=View.inflate(context, R.layout.item_purchase,null);
        }
        // The child views are looked up through Utils.getViewHolder on every bind, since this
        // adapter sets no holder of its own on the row.
        ImageView ivIcon= Utils.getViewHolder(convertView,R.id.iv);
        TextView tvTitle=Utils.getViewHolder(convertView,R.id.tv);

        PurDetailRespon.DataBean.LogBean.ImgurlBean datas=getItem(position);
        Glide.with(context).load(datas.getImgurl()).into(ivIcon);
        tvTitle.setText(datas.getTitle());
        return convertView;
    }

    public void clearData(){
        if(dataBeanList!=null){
            dataBeanList.clear();
        }
    }
}
