/*
 * Binds offering rows, showing goods name, quantity, spec, address, the number of prices offered
 * and a live countdown, and turns a tap on the offer button into an EventBus event. A Timer posts
 * to a Handler every 100 ms. The Handler rewrites each registered TextView from its end-time tag
 * unless the list is scrolling. notifyDataSetChanged empties that registry so getView can refill
 * it with the rows now visible, and onDestroy stops the timer.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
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
import com.evvivio.nongchanghui.bean.MyPriceBean;
import com.evvivio.nongchanghui.bean.OfferingFragmentBean;
import com.evvivio.nongchanghui.bean.bus.GetPriceBusBean;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class OfferingAdapter extends BaseAdapter {

    private List<OfferingFragmentBean.DataBean> listOffering;
    private Context context;
    private MyPriceBean.DataBean dataBean1;
    /**
     * Set by the scroll listener below, it pauses countdown refreshes while the list moves.
     */
    private boolean isScroll = false;
    private Timer timer;

    public OfferingAdapter(List<OfferingFragmentBean.DataBean> listOffering, Context context, MyPriceBean.DataBean dataBean1,PullToRefreshListView listView) {
        this.listOffering = listOffering;
        this.context = context;
        this.dataBean1 = dataBean1;
        // Installing this listener replaces any scroll listener already set on the pull-to-refresh
        // list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScroll=scrollState!=SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        timer = new Timer();
        // The task and handler are field initialisers, already built when this runs. The task
        // ticks immediately and then every 100 ms.
        timer.schedule(timerTask, 0, 100);
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing first means only TextViews rebound after this call keep receiving countdown
        // updates.
        timesTv.clear();
        super.notifyDataSetChanged();
    }

    /**
     * Countdown TextViews registered in getView. A set keeps a recycled view from being updated
     * twice per tick.
     */
    HashSet<TextView> timesTv = new HashSet<>();
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };

    // Refreshes the countdown texts while the list is not scrolling
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!timesTv.isEmpty() && !isScroll) {
                    for (TextView item : timesTv) {
                        // Each view's tag is its row's endtime string, and
                        // Utils.getTimeFromEndTime converts it to the remaining-time text.
                        String endTime = (String) item.getTag();
                        item.setText(Utils.getTimeFromEndTime(endTime));
                    }
                }
            }
        }
    };

    /**
     * Stops both the task and the timer; the cancelled Timer cannot be reused.
     */
    public void onDestroy() {
        timerTask.cancel();
        timer.cancel();
    }

    @Override
    public int getCount() {
        // Null and empty lists both report 0 rows.
        return listOffering == null || listOffering.size() == 0 ? 0 : listOffering.size();
    }

    /**
     * Appends a page of offers, ignoring null or empty input and creating the list if it was null.
     * It does not notify the view.
     */
    public void addDatas(List<OfferingFragmentBean.DataBean> list) {
        if (list != null && !list.isEmpty()) {
            if (listOffering == null) {
                listOffering = new ArrayList<>();
            }
            listOffering.addAll(list);
        }
    }

    @Override
    public OfferingFragmentBean.DataBean getItem(int position) {
        return listOffering.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The holder is created with the row view and kept as its tag, so recycled rows skip the
        // findViewById lookups.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_offering_list, null);
            holder.tvSalePurchaseName = (TextView) convertView.findViewById(R.id.tv_sale_purchase_name);
            holder.tvPurchaseNum = (TextView) convertView.findViewById(R.id.tv_purchase_num);
            holder.tvPurchaseUnit = (TextView) convertView.findViewById(R.id.tv_purchase_unit);
            holder.btSaleGoOffer = (Button) convertView.findViewById(R.id.bt_sale_go_offer);
            holder.tvSaleStandard = (TextView) convertView.findViewById(R.id.tv_sale_standard);
            holder.tvSaleLocation = (TextView) convertView.findViewById(R.id.tv_sale_location);
            holder.tvSaleRestTime = (TextView) convertView.findViewById(R.id.tv_sale_rest_time);
            holder.tvSaleOfferCount = (TextView) convertView.findViewById(R.id.tv_sale_offer_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OfferingFragmentBean.DataBean item = listOffering.get(position);
        holder.tvSalePurchaseName.setText(listOffering.get(position).goodsname);
        // Concatenating with "" turns count into text, whatever its field type.
        holder.tvPurchaseNum.setText(listOffering.get(position).count+"");
        holder.tvSalePurchaseName.getPaint().setFakeBoldText(true);
        holder.tvSaleStandard.setText(listOffering.get(position).rule);
        holder.tvSaleLocation.setText(listOffering.get(position).address);
        // The tag carries the end time for the Handler, and the view is registered so the next
        // tick fills in its text.
        holder.tvSaleRestTime.setTag(item.endtime);
        timesTv.add(holder.tvSaleRestTime);
        holder.tvSaleOfferCount.setText(listOffering.get(position).price_count+"");
        holder.btSaleGoOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the position captured at bind time, together with the constant 1, on the
                // default EventBus; the adapter does nothing else on this click.
                EventBus.getDefault().post(new GetPriceBusBean(position,1));
            }
        });
        return convertView;
    }
    /**
     * Empties the list in place without notifying the view.
     */
    public void clearData() {
        if (listOffering != null) {
            listOffering.clear();
        }
    }
    /**
     * Inner class holding one row's views, stored as that row's tag.
     */
    class ViewHolder {
        TextView tvSalePurchaseName, tvPurchaseNum, tvSaleStandard, tvSaleLocation, tvSaleRestTime, tvSaleOfferCount,
                tvPurchaseUnit;
        Button btSaleGoOffer;
    }
}
