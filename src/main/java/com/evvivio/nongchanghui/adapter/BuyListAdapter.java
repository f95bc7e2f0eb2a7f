/*
 * Binds purchase-list rows and keeps each row's remaining-time text ticking. The constructor
 * installs a scroll listener that tracks isScroll and starts a Timer that posts message 1 to
 * handler every 100 ms. getView records each bound time TextView in timesTv, with the end time as
 * its tag. handler then rewrites the text of every recorded TextView from
 * Utils.getTimeFromEndTime, but only while the list is idle. notifyDataSetChanged empties timesTv
 * so that only rebound rows are refreshed, and onDestroy stops the timer.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.BuyListResponse;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BuyListAdapter extends BaseAdapter {
    private Context context;
    private List<BuyListResponse.DataBean> dataBeanList;
    private boolean isScroll = false;
    /**
     * TextViews that show a countdown. Being a set, a recycled TextView is held once and shows the
     * end time of the last row bound to it, so its size is bounded by the row views created, not
     * by the row count.
     */
    HashSet<TextView> timesTv = new HashSet<>();

    TimerTask timerTask;
    private Timer timer;
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the adapter. Timer ticks come from the Timer's own thread and are handed over
     * here, so the TextViews are touched only on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //msg.what为1时才改变倒计时内容:
                if (!timesTv.isEmpty()&&!isScroll) {
                    //这里的isScroll专门用来判断列表是不是在滚动中，如果在滚动不执行下面的代码可以避免因改变TextView的内容导致屏幕抖动
                    for (TextView textView : timesTv) {
                        // The end time string stored by getView; every tick recomputes the text
                        // from it, so no per-row counter is kept.
                        String closeTime = (String) textView.getTag();
                        String strServiceTime = Utils.getTimeFromEndTime(closeTime);
                        textView.setText(strServiceTime);
                    }
                }
            }
        }
    };

    public BuyListAdapter(Context context, List<BuyListResponse.DataBean> dataBeanList, PullToRefreshListView listView) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        // setOnScrollListener replaces any scroll listener already set on listView.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //记录列表是否在滚动中

                if (scrollState == SCROLL_STATE_IDLE) {
                    isScroll = false;
                } else {
                    isScroll = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer = new Timer();
        // No initial delay and a 100 ms period: the first tick is immediate, then ten follow per
        // second until onDestroy cancels the timer.
        timer.schedule(timerTask, 0, 100);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return dataBeanList != null ? dataBeanList.size() : 0;
    }

    @Override
    public BuyListResponse.DataBean getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        //优化view
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_buy_list, viewGroup, false);
            holder.tvSupplyName = (TextView) convertView.findViewById(R.id.tv_supply_name);
            holder.tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
            holder.tvRestTime = (TextView) convertView.findViewById(R.id.tv_buy_rest_time);
            holder.tvStandard = (TextView) convertView.findViewById(R.id.tv_standard);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tvMoneyUnit = (TextView) convertView.findViewById(R.id.tv_money_unit);
            holder.ivGoodsPic = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
            holder.ivTaxIcon = (ImageView) convertView.findViewById(R.id.iv_tax_icon);
            holder.ivCompanyIcon = (ImageView) convertView.findViewById(R.id.iv_company_icon);
            holder.ivRealnameIcon = (ImageView) convertView.findViewById(R.id.iv_realname_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BuyListResponse.DataBean dataBean = dataBeanList.get(i);
        //倒计时
        final String closeTime = dataBean.getEndtime();

        // The tag is set before the view is added so the next tick already reads this row's end
        // time, even when the TextView previously belonged to another row.
        holder.tvRestTime.setTag(closeTime);
        timesTv.add(holder.tvRestTime);

        holder.tvSupplyName.setText(dataBean.getGoodsname());
        TextPaint tp = holder.tvSupplyName.getPaint();//加粗
        // Changes the paint of this TextView only, and the bold stays on it when the row is
        // recycled.
        tp.setFakeBoldText(true);
        holder.tvMoney.setText(dataBean.getPrice());
        holder.tvStandard.setText(dataBean.getRule());
        holder.tvLocation.setText(dataBean.getAddress());
        // The unit follows a fixed "元/" prefix; for example, a unit "kg" displays as "元/kg".
        holder.tvMoneyUnit.setText("元/" + dataBean.getUnit());
        Glide.with(context).load(dataBean.getGoodsimg())
                .placeholder(R.drawable.default_img).error(R.drawable.default_img).into(holder.ivGoodsPic);

        // Each badge shows only for the exact string "1"; null or any other value hides it.
        // INVISIBLE keeps the icon's space, so the row layout does not shift.
        if ("1".equals(dataBean.getUser_accred())) {
            holder.ivRealnameIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivRealnameIcon.setVisibility(View.INVISIBLE);
        }
        if ("1".equals(dataBean.getCompany_accred())) {
            holder.ivCompanyIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivCompanyIcon.setVisibility(View.INVISIBLE);
        }
        if ("1".equals(dataBean.getIs_taxes())) {
            holder.ivTaxIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivTaxIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * A null or empty list is ignored. The list view is not refreshed here.
     */
    public void addDatas(List<BuyListResponse.DataBean> list) {
        if (list != null && !list.isEmpty()) {
            if (dataBeanList == null)
                dataBeanList = new ArrayList<>();
            dataBeanList.addAll(list);
        }
    }

    /**
     * Empties the shared list in place. The list view is not refreshed here.
     */
    public void clearData() {
        if (dataBeanList != null) {
            dataBeanList.clear();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing first stops updates to TextViews whose rows may be rebound; getView adds back
        // every TextView it binds again.
        timesTv.clear();
        super.notifyDataSetChanged();
    }

    /**
     * Without this, the Timer thread keeps posting messages after the screen is gone.
     */
    public void onDestroy() {
        timerTask.cancel();
        timer.cancel();
    }

    static class ViewHolder {
        TextView tvLocation, tvSupplyName, tvRestTime, tvMoney, tvStandard, tvMoneyUnit;
        ImageView ivGoodsPic, ivTaxIcon, ivCompanyIcon, ivRealnameIcon;
    }
}
