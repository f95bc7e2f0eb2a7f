/*
 * Lists purchase requests that a seller can make offers on. Each row shows the name, quantity,
 * unit, rule and address, plus an offer count badge, a countdown to the end time and an offer
 * button. A Timer posts message 1 every 100 ms to a Handler, which rewrites each TextView in
 * timesTv from its tagged end time and skips ticks while the list scrolls. Every bind registers
 * the row's rest-time TextView, notifyDataSetChanged clears the set and onDestroy stops the timer.
 * The offer button checks ownership, and whether the user has supplied this category, before
 * opening the offer screen.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.PostOfferActivity;
import com.evvivio.nongchanghui.activity.PostSupplyActivity;
import com.evvivio.nongchanghui.bean.SaleListResponse;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.evvivio.nongchanghui.view.CustomMessageDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SaleListAdapter extends BaseAdapter {
    List<SaleListResponse.DataBean> dataBeanList;
    private Context context;

    public SaleListAdapter(Context context, List<SaleListResponse.DataBean> dataBeanList, PullToRefreshListView mListView) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        // This listener replaces any scroll listener already on the list; any state other than 0,
        // which is idle, pauses the countdown updates.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScroll = scrollState!=0;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        //设置定时器每隔100毫秒执行一次
        timer=new Timer();
        timer.schedule(timerTask,0,100);
    }

    private boolean isScroll=false;
    private Timer timer;
    /**
     * Every bound row adds its TextView. The set keeps one entry per TextView, so a recycled row
     * is only retagged, not added twice.
     */
    HashSet<TextView> timesTv=new HashSet<>();
    TimerTask timerTask=new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };
    /**
     * Binds to the Looper of the thread that creates the adapter, so the TimerTask's messages are
     * handled there rather than on the timer thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1 && !timesTv.isEmpty() && !isScroll){
                for(TextView textView:timesTv){
                    String endTime= (String) textView.getTag();
                    textView.setText(Utils.getTimeFromEndTime(endTime));
                }
            }
        }
    };

    @Override
    public void notifyDataSetChanged() {
        // Empties the ticking set so that only rows bound after this refresh keep counting.
        timesTv.clear();
        super.notifyDataSetChanged();
    }

    public void onDestroy() {
        timerTask.cancel();
        timer.cancel();
    }

    @Override
    public int getCount() {
        return dataBeanList != null ? dataBeanList.size() : 0;
    }

    @Override
    public SaleListResponse.DataBean getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // The first use of a row inflates it and stores a holder in its tag; later binds reuse
        // that holder.
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_sale_list,null);
            viewHolder.tvSalePurchaseName= (TextView) convertView.findViewById(R.id.tv_sale_purchase_name);
            viewHolder.tvPurchaseNum = (TextView) convertView.findViewById(R.id.tv_purchase_num);
            viewHolder.tvPurchaseUnit= (TextView) convertView.findViewById(R.id.tv_purchase_unit);
            viewHolder.btSaleGoOffer= (Button) convertView.findViewById(R.id.bt_sale_go_offer);
            viewHolder.tvSaleStandard= (TextView) convertView.findViewById(R.id.tv_sale_standard);
            viewHolder.tvSaleLocation= (TextView) convertView.findViewById(R.id.tv_sale_location);
            viewHolder.tvSaleRestTime= (TextView) convertView.findViewById(R.id.tv_sale_rest_time);
            viewHolder.tvSaleOfferCount = (TextView) convertView.findViewById(R.id.tv_sale_offer_count);
            viewHolder.baojia_count=convertView.findViewById(R.id.baojia_count);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        final SaleListResponse.DataBean dataBean = dataBeanList.get(position);
        // Every row is registered whatever its data, and the tag carries the end time the handler
        // reads on each tick.
        viewHolder.tvSaleRestTime.setTag(dataBean.getEndtime());
        timesTv.add(viewHolder.tvSaleRestTime);
        viewHolder.tvSalePurchaseName.setText(dataBean.goodsname);
        viewHolder.tvPurchaseNum.setText(dataBean.count);
        viewHolder.tvPurchaseUnit.setText(dataBean.unit);
        // A count of 0 hides the whole badge container; any other value, negatives included, shows
        // the badge with that number.
        if (dataBean.price_count==0){
            viewHolder.baojia_count.setVisibility(View.GONE);
        }else {
            viewHolder.tvSaleOfferCount.setText(""+dataBean.price_count);
            viewHolder.baojia_count.setVisibility(View.VISIBLE);
        }
        viewHolder.tvSalePurchaseName.getPaint().setFakeBoldText(true);//字体加粗
        viewHolder.tvSaleStandard.setText(dataBean.rule);
        viewHolder.tvSaleLocation.setText(dataBean.address);
        viewHolder.btSaleGoOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers on one's own request are refused. The request's uid is compared with the
                // uid stored in preferences, which defaults to 0 when none is stored.
                if(dataBean.purchaseuid== PrefUtils.getInt(context,"uid",0)){
                    ToastUtils.showToast(context,"您不能对自己发布的产品进行报价");
                }else {
                    // An is_supply of 1 means the user has already supplied this category. The
                    // request id reaches the offer screen through preferences under
                    // purchasegoodsid, not as an intent extra.
                    if (dataBean.is_supply.equals("1")) {//说明该用户发布过该品类产品
                        int id = dataBean.getId();
                        PrefUtils.setInt(context, "purchasegoodsid", id);
                        context.startActivity(new Intent(context, PostOfferActivity.class));
                    } else {
                        // Otherwise a dialog offers either to open the supply posting screen or to
                        // give up; both buttons dismiss it.
                        new CustomMessageDialog.Builder(context)
                                .setMessage1("您尚未发布该品类的产品，发布相关产品后才能进行报价")
                                .setMessage("发布产品才能进行报价")
                                .setNegativeButton("发布供应", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        context.startActivity(new Intent(context, PostSupplyActivity.class));
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("放弃报价", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                                .create().show();
                    }
                }
            }
        });
        return convertView;
    }
    /**
     * A null or empty batch is ignored. Otherwise items are appended to the list given at
     * construction, or to a new list if there was none, and the caller must then notify the
     * adapter.
     */
    public void addDatas(List<SaleListResponse.DataBean> dataBeanList){
        if(dataBeanList==null || dataBeanList.isEmpty()){
            return;
        }
        if(this.dataBeanList==null){
            this.dataBeanList=new ArrayList<>();
        }
        this.dataBeanList.addAll(dataBeanList);
    }

    /**
     * Empties the list in place without notifying the adapter.
     */
    public void clearData(){
        if(dataBeanList!=null){
            dataBeanList.clear();
        }
    }

    class ViewHolder{
        TextView tvSalePurchaseName;
        TextView tvPurchaseNum;
        TextView tvPurchaseUnit;
        Button btSaleGoOffer;
        TextView tvSaleStandard;
        TextView tvSaleLocation;
        TextView tvSaleRestTime;
        TextView tvSaleOfferCount;
        View baojia_count;
    }
}
