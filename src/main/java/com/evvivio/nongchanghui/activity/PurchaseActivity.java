/*
 * Shows one of the user's own purchase requests: a header with the goods, quantity, rule, address
 * and remaining time, above a paged pull-to-refresh list of the quotes received for it. onCreate
 * wires the views and calls fetchData, whose first successful response fills the header and starts
 * the countdown, while each successful response appends its quotes to priceInfo for
 * PurchaseAdapter. The Handler ticks left_time down once a second and switches to an ended state
 * at zero. The done button asks for confirmation, then finishPurchase posts the close request and
 * broadcasts a refresh event.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.IndentBean;
import com.evvivio.nongchanghui.bean.MyPurchaseResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.OverPurchaseBean;
import com.evvivio.nongchanghui.bean.bus.RefreshMyPurchaseBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.evvivio.nongchanghui.view.CircleImageView;
import com.evvivio.nongchanghui.view.CustomMessageDialog;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PurchaseActivity extends BaseActivity {
    @InjectView(R.id.lv_supply_hall)
    PullToRefreshListView lvSupplyHall;
    @InjectView(R.id.rl_service_back)
    RelativeLayout rlServiceBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.rl_quick_service)
    RelativeLayout rlQuickService;
    @InjectView(R.id.bt_done)
    Button bt_done;
    /**
     * 1-based page sent by fetchData: pull-up increments it before fetching, a failed request
     * rolls it back, and pull-down sets it to 1 through reset.
     */
    int pager = 1;
    Context context;
    private TextView tv_supply_name;
    private TextView tv_money;
    private TextView tv_money_unit;
    private TextView tv_standard;
    private TextView tv_location;
    private TextView tv_buy_rest_time;
    private ImageView status_img;
    /**
     * Purchase id from the launching intent; it is sent with every page request and with the close
     * request, and passed on to the detail screen.
     */
    private String purchaseid;
    /**
     * Purchase details from the first successful response only, null until then. The header, the
     * countdown Handler and every adapter row read it, and reset does not clear it, so later pages
     * never replace it.
     */
    MyPurchaseResponse.DataBean data;
    /**
     * Status string from the intent: "1" and "0" pick the header status image, any other value
     * leaves the layout default; it is also forwarded when the header opens the detail screen.
     */
    private String statusItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        ButterKnife.inject(this);
        context = this;
        purchaseid = getIntent().getStringExtra("purchaseid");
        statusItem = getIntent().getStringExtra("statusItem");
        // Pull-down restarts from page 1 with an empty list; pull-up asks for the next page and
        // appends to what is already shown.
        lvSupplyHall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reset();
                fetchData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pager++;
                fetchData();
            }
        });
        adapter = new PurchaseAdapter();
        lvSupplyHall.setAdapter(adapter);
        // The header is inflated without a parent and added as a list header, so it scrolls with
        // the quotes and shifts every item position by the header count.
        View header = LayoutInflater.from(this).inflate(R.layout.header_purchase, null, false);
        tv_supply_name = (TextView) header.findViewById(R.id.tv_supply_name);
        tv_money = (TextView) header.findViewById(R.id.tv_money);
        tv_money_unit = (TextView) header.findViewById(R.id.tv_money_unit);
        tv_standard = (TextView) header.findViewById(R.id.tv_standard);
        tv_location = (TextView) header.findViewById(R.id.tv_location);
        tv_buy_rest_time = (TextView) header.findViewById(R.id.tv_buy_rest_time);
        status_img = (ImageView) header.findViewById(R.id.status_img);
        lvSupplyHall.getRefreshableView().addHeaderView(header);
        // Tapping the header opens the full detail of this purchase with the same id and status.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyPurchaseDetailActivity.class);
                intent.putExtra("purchaseid", purchaseid);
                intent.putExtra("statusItem", statusItem);
                startActivity(intent);
            }
        });
        fetchData();
        lvSupplyHall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include header rows, so they are shifted to priceInfo indices;
                // with one header, tapping position 1 opens priceInfo.get(0).
                position -= lvSupplyHall.getRefreshableView().getHeaderViewsCount();
                Intent intent = new Intent(context, MyPriceActivity.class);
                intent.putExtra("priceid", "" + priceInfo.get(position).getPriceid());
                intent.putExtra("less_mode", true);
                startActivity(intent);
            }
        });
        rlQuickService.setVisibility(View.GONE);
        rlServiceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        centerTittle.setText("我发布的采购");

        if ("1".equals(statusItem)) {
            status_img.setImageResource(R.drawable.status_detail_5);
        } else if ("0".equals(statusItem)) {
            status_img.setImageResource(R.drawable.stutas_end_gray);
        }
    }

    /**
     * Countdown driven by message what 1: each message subtracts one second from data.left_time
     * and either reschedules itself 1000 ms later or, once the value is at or below zero, stops.
     * Starting from 3, messages arrive at 0 s, 1 s and 2 s, and the third one reaches 0 and ends
     * the loop.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                data.setLeft_time(data.getLeft_time() - 1);
                if (data.getLeft_time() <= 0) {
                    // At zero the end time is parsed as yyyy-MM-dd HH:mm:ss and shown as
                    // yyyy.MM.dd with the ended suffix, the done button is hidden and the status
                    // image turns gray; if parsing fails only the stack trace is printed and
                    // nothing further is scheduled.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date parse;
                    try {
                        parse = sdf.parse(data.getEndtime());
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
                        tv_buy_rest_time.setText(sdf2.format(parse) + "(已结束)");
                        bt_done.setVisibility(View.GONE);
                        status_img.setImageResource(R.drawable.stutas_end_gray);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The next tick is queued before the text is updated, and the shown text is
                    // computed from the end time, not from left_time.
                    handler.sendEmptyMessageDelayed(1, 1000);
                    tv_buy_rest_time.setText(Utils.getTimeFromEndTime(data.getEndtime()));
                }
            }
        }
    };

    /**
     * Below 86400 seconds (one day) the live countdown starts at once; from one day up the text is
     * set once from left_time and no ticking is scheduled, so 3600 ticks down while 90000 stays
     * static.
     */
    public void setRestTime() {
        if (data.getLeft_time() < 86400) {
            handler.sendEmptyMessage(1);
        } else {
            tv_buy_rest_time.setText(Utils.getTimeFromLeftTime(data.getLeft_time()));
        }
    }

    /**
     * All quotes loaded so far across pages, in arrival order; it backs PurchaseAdapter and the
     * item click index, and only reset empties it.
     */
    List<MyPurchaseResponse.DataBean.PriceInfoBean> priceInfo = new ArrayList<>();

    /**
     * Requests one page of this purchase and its quotes, ten per page, with the stored token and a
     * sign computed from the endpoint.
     */
    private void fetchData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(PurchaseActivity.this, "token", null));
        params.put("sign", MD5Utils.getSign("http://api.farmapp.example/purchase/getPurchaseInfoByUser"));
        params.put("page", "" + pager);
        params.put("purchaseid", purchaseid);
        params.put("pagecount", "10");
        HttpLoader.post("http://api.farmapp.example/purchase/getPurchaseInfoByUser", params, MyPurchaseResponse.class, 242,
                new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        MyPurchaseResponse myPurchaseResponse = (MyPurchaseResponse) response;
                        if (myPurchaseResponse.getCode().equals("0")) {
                            // The header fields and countdown are set only on the first successful
                            // response, so pulling down again refreshes the quote list but not the
                            // header or the timer.
                            if (data == null) {
                                data = myPurchaseResponse.getData();
                                tv_supply_name.setText(data.getGoodsname());
                                tv_money.setText(data.getCount());
                                tv_money_unit.setText(data.getUnit());
                                tv_standard.setText(Html.fromHtml(data.getRule()));
                                tv_location.setText(data.getAddress());
                                setRestTime();
                            }
                            // Each page's quotes are appended; replacing the list would drop the
                            // earlier pages on pull-up.
                            priceInfo.addAll(myPurchaseResponse.getData().getPriceInfo());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(PurchaseActivity.this, myPurchaseResponse.getMsg());
                        }
                        // Reached on a success code and on an error code alike, and the network
                        // error callback does the same, so the refresh indicator stops in every
                        // case.
                        lvSupplyHall.onRefreshComplete();
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(PurchaseActivity.this, "服务器错误");
                        // Rolls back the page that failed so the next pull-up asks for it again:
                        // if page 3 fails, pager returns to 2 and the next pull-up requests 3 once
                        // more. Page 1 is never decremented.
                        if (pager > 1) {
                            pager--;
                        }
                        lvSupplyHall.onRefreshComplete();
                    }
                });
    }

    PurchaseAdapter adapter;

    /**
     * Each row shows one quote; purchase-level values such as the unit and remaining time come
     * from the shared data field, which is set in the same callback before any quotes are added.
     */
    public class PurchaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return priceInfo.size();
        }

        @Override
        public MyPurchaseResponse.DataBean.PriceInfoBean getItem(int position) {
            return priceInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then recycled; the holder is kept in the view tag so
            // reused rows skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase2,
                        parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final MyPurchaseResponse.DataBean.PriceInfoBean priceInfoBean = getItem(position);
            if (!TextUtils.isEmpty(priceInfoBean.getImgurl())) {
                Glide.with(context).load(priceInfoBean.getImgurl().trim())
                        .error(R.drawable.my_defult_avatar).into(holder.ivUserAvator);
            }
            holder.tvUserName.setText(priceInfoBean.getNickname());
            holder.tvCompanyName.setText(priceInfoBean.getCompanyname());
            holder.ivRealnameIcon.setVisibility(
                    priceInfoBean.getUser_accred() == 1 ? View.VISIBLE : View.GONE);
            holder.ivCompanyIcon.setVisibility(
                    priceInfoBean.getCompany_accred() == 1 ? View.VISIBLE : View.GONE);
            holder.iv_tax_icon.setVisibility(
                    priceInfoBean.getIs_taxes() == 1 ? View.VISIBLE : View.GONE);
            // This button depends on the purchase's shared remaining time, not on the quote: it is
            // hidden only when left_time is exactly 0 at the moment the row is bound.
            holder.goPurchase.setVisibility(data.getLeft_time() != 0 ? View.VISIBLE : View.GONE);
            // Listeners are set on every bind, not only on inflation, so a recycled row acts on
            // the quote it currently shows.
            holder.goPurchase.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PublishIndentActivity.class);
                    // Carries purchase fields from data and quote fields from this row to the
                    // order screen as Gson JSON in the data extra; numeric flags and ids become
                    // strings by concatenation, and user_mode is set to true.
                    IndentBean indentBean = new IndentBean();
                    indentBean.goodsname = data.getGoodsname();
                    indentBean.address = data.getAddress();
                    indentBean.rule = data.getRule();

                    indentBean.unit = priceInfoBean.getUnit();
                    indentBean.price = priceInfoBean.getPrice();
                    indentBean.is_taxes = "" + priceInfoBean.getIs_taxes();
                    indentBean.company_accred = "" + priceInfoBean.getCompany_accred();
                    indentBean.user_accred = "" + priceInfoBean.getUser_accred();
                    indentBean.priceid = "" + priceInfoBean.getPriceid();
                    indentBean.goodsimg = priceInfoBean.getImgurl();
                    indentBean.tvUserName = priceInfoBean.getNickname();
                    indentBean.tvCompanyName = priceInfoBean.getCompanyname();
                    indentBean.ivRealnameIcon = "" + priceInfoBean.getUser_accred();
                    indentBean.ivCompanyIcon = "" + priceInfoBean.getCompany_accred();
                    indentBean.ivUserAvator = priceInfoBean.getImgurl();
                    indentBean.count = priceInfoBean.getCount();
                    intent.putExtra("data", new Gson().toJson(indentBean));
                    intent.putExtra("user_mode", true);
                    context.startActivity(intent);

                }
            });
            holder.goBaojia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens this quote's detail with its priceid plus a smaller JSON bean holding
                    // only the quoter's identity, badges, avatar and count, with less_mode set to
                    // true.
                    Intent intent = new Intent(PurchaseActivity.this, MyPriceActivity.class);
                    intent.putExtra("priceid", "" + priceInfoBean.getPriceid());
                    IndentBean indentBean = new IndentBean();
                    indentBean.tvUserName = priceInfoBean.getNickname();
                    indentBean.tvCompanyName = priceInfoBean.getCompanyname();
                    indentBean.ivRealnameIcon = "" + priceInfoBean.getUser_accred();
                    indentBean.ivCompanyIcon = "" + priceInfoBean.getCompany_accred();
                    indentBean.ivUserAvator = priceInfoBean.getImgurl();
                    indentBean.count = priceInfoBean.getCount();
                    intent.putExtra("data", new Gson().toJson(indentBean));
                    intent.putExtra("less_mode", true);
                    startActivity(intent);
                }
            });
            // The unit label uses the purchase's unit, while the order bean built above takes the
            // quote's own unit.
            holder.tvUnit1.setText("元/" + data.getUnit());
            holder.tvPrice.setText(priceInfoBean.getPrice());
            holder.tvCount.setText(priceInfoBean.getCount());
            return convertView;
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor; one is created per inflated
     * row and stored as that row's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_user_avator)
        CircleImageView ivUserAvator;
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.iv_realname_icon)
        ImageView ivRealnameIcon;
        @InjectView(R.id.tv_company_name)
        TextView tvCompanyName;
        @InjectView(R.id.iv_company_icon)
        ImageView ivCompanyIcon;
        @InjectView(R.id.iv_tax_icon)
        ImageView iv_tax_icon;
        @InjectView(R.id.ll_address)
        LinearLayout llAddress;
        @InjectView(R.id.go_baojia)
        Button goBaojia;
        @InjectView(R.id.go_purchase)
        Button goPurchase;
        @InjectView(R.id.tvPrice)
        TextView tvPrice;
        @InjectView(R.id.tv_unit1)
        TextView tvUnit1;
        @InjectView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The positive button carries the cancel label and only dismisses; the negative button carries
     * the confirm label, sends the close request and finishes this screen at once, without waiting
     * for the reply.
     */
    @OnClick(R.id.bt_done)
    public void onClick() {
        new CustomMessageDialog.Builder(this).setMessage1("结束采购后，您将不会收到新的报价")
                .setMessage("您确定要结束该采购信息吗？")
                .setPositiveButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishPurchase();
                        finish();
                    }
                }).create().show();
    }

    /**
     * Posts the close request for purchaseid. On code "0" it opens the detail screen for the same
     * purchase and posts RefreshMyPurchaseBusBean on the default EventBus so subscribers can
     * reload; any other code or a failure only shows a toast. These callbacks arrive after onClick
     * has already called finish.
     */
    private void finishPurchase() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(this, "token", null));
        params.put("sign", MD5Utils.getSign("http://api.farmapp.example/purchase/overPurchase"));
        params.put("purchaseid", purchaseid);
        HttpLoader.post("http://api.farmapp.example/purchase/overPurchase", params, OverPurchaseBean.class, 243,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        OverPurchaseBean bean = (OverPurchaseBean) response;
                        if (bean.code.equals("0")) {
                            Intent intent =
                                    new Intent(context, MyPurchaseDetailActivity.class);
                            intent.putExtra("purchaseid", purchaseid);
                            startActivity(intent);
                            EventBus.getDefault().post(new RefreshMyPurchaseBusBean());
                        } else {
                            ToastUtils.showToast(PurchaseActivity.this, bean.msg);
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(PurchaseActivity.this, "服务器错误");
                    }
                });
    }

    /**
     * Returns to page 1 and empties the quote list; data, the header texts and any running
     * countdown are left as they are.
     */
    private void reset() {
        pager = 1;
        priceInfo.clear();
    }
}
