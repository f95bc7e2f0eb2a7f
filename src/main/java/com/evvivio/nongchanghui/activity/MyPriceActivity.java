/*
 * Shows the details of one price offer: a header with the publisher's avatar, name and badges, the
 * goods with their price, spec, place and remaining time, and the offer's price, count, notes and
 * images. The offer comes either as a serialized DataBean in the launching intent or, when the
 * intent flags a push or less mode, from a POST to the price-info endpoint keyed by priceid; both
 * paths end in initData, which fills the views and wires the buttons. In less mode the network
 * callback then repaints the header with the supplier's details and rebinds both buttons to chat
 * with the supplier and to start an entrusted purchase. A Handler counts left_time down once per
 * second while under a day remains, and onDestroy nulls it to stop the rescheduling.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.IndentBean;
import com.evvivio.nongchanghui.bean.MyPriceBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.bus.MakePriceOfferBus;
import com.evvivio.nongchanghui.huanxin.db.UserDao;
import com.evvivio.nongchanghui.huanxin.ui.ChatActivity;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.evvivio.nongchanghui.view.CircleImageView;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyPriceActivity extends BaseActivity {

    @InjectView(R.id.bottom)
    LinearLayout bottom;
    @InjectView(R.id.less_mode)
    LinearLayout ll_less_mode;
    @InjectView(R.id.iv_user_avatar)
    CircleImageView iv_user_avatar;
    @InjectView(R.id.tv_user_name)
    TextView tv_user_name;
    @InjectView(R.id.tv_company_name)
    TextView tv_company_name;
    @InjectView(R.id.iv_company_icon)
    ImageView iv_company_icon;
    @InjectView(R.id.iv_realname_icon)
    ImageView iv_realname_icon;
    @InjectView(R.id.rl_user_info)
    RelativeLayout rl_user_info;
    @InjectView(R.id.iv_goods_pic)
    ImageView iv_goods_pic;
    @InjectView(R.id.tv_supply_name)
    TextView tv_supply_name;
    @InjectView(R.id.tv_money)
    TextView tv_money;
    @InjectView(R.id.tv_money_unit)
    TextView tv_money_unit;
    @InjectView(R.id.tv_standard)
    TextView tv_standard;
    @InjectView(R.id.tv_location)
    TextView tv_location;
    @InjectView(R.id.tv_buy_rest_time)
    TextView tv_buy_rest_time;
    @InjectView(R.id.stutas_gray)
    ImageView stutas_gray;
    @InjectView(R.id.status_img)
    ImageView status_img;
    @InjectView(R.id.tv_product_name)
    TextView tv_product_name;
    @InjectView(R.id.tv_sale_rest_time)
    TextView tv_sale_rest_time;
    @InjectView(R.id.tv_money_detail)
    TextView tv_money_detail;
    @InjectView(R.id.tv_purchase_count)
    TextView tv_purchase_count;
    @InjectView(R.id.tv_unit)
    TextView tv_unit;
    @InjectView(R.id.tv_detail_add)
    TextView tv_detail_add;
    /**
     * Set from the isPush extra; when true the offer is fetched from the server instead of read
     * from the intent.
     */
    private boolean isPush;
    /**
     * Overwritten in onCreate with the launching intent before any extra is read.
     */
    Intent intent = getIntent();
    /**
     * Offer id from the priceid extra, sent as the lookup key by initNextData.
     */
    private String priceid;
    /**
     * Last parsed server response; only its data part is used afterwards.
     */
    private MyPriceBean offering;
    /**
     * The offer shown on screen; every click listener and the countdown read it, so they assume
     * onCreate or the server response has set it, and the countdown changes its left_time in
     * place.
     */
    private MyPriceBean.DataBean dataBean;
    @InjectView(R.id.is_tax)
    ImageView is_tax;
    @InjectView(R.id.bt_talk)
    TextView bt_talk;
    @InjectView(R.id.bt_go_offer)
    TextView bt_go_offer;
    @InjectView(R.id.tv_unit_detail)
    TextView tv_unit_detail;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_service_back)
    RelativeLayout rlServiceBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.iv_service)
    ImageView ivService;
    @InjectView(R.id.rl_quick_service)
    RelativeLayout rlQuickService;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.head)
    LinearLayout head;
    @InjectView(R.id.ll_user)
    LinearLayout llUser;
    @InjectView(R.id.iv_tax_icon)
    ImageView ivTaxIcon;
    @InjectView(R.id.iv_location)
    ImageView ivLocation;
    @InjectView(R.id.v_shu_line)
    View vShuLine;
    @InjectView(R.id.tv_rest_time)
    TextView tvRestTime;
    @InjectView(R.id.tv_position)
    TextView tvPosition;
    @InjectView(R.id.tv_to_supplyed)
    TextView tvToSupplyed;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * From the less_mode extra; switches the header to the supplier, hides ll_less_mode, shows
     * status_img and rebinds both bottom buttons.
     */
    private boolean less_mode;
    /**
     * Carries supplier details into the entrusted purchase screen; parsed from the data extra in
     * less mode and filled in further by the server response.
     */
    IndentBean mIndentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price);
        ButterKnife.inject(this);

        centerTittle.setText("我的报价");
        rlServiceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The field initializer ran before the activity had an intent, so the intent is read again
        // here.
        intent = getIntent();
        priceid = intent.getStringExtra("priceid");
        isPush = intent.getBooleanExtra("isPush", false);
        less_mode = intent.getBooleanExtra("less_mode", false);
        // Either flag means the intent holds only an id, so the offer must be loaded; the
        // less-mode view changes are applied right away while the request runs.
        if (isPush || less_mode) {
            initNextData();
            if (less_mode) {
                ll_less_mode.setVisibility(View.GONE);
                status_img.setVisibility(View.VISIBLE);
                mIndentBean = new Gson().fromJson(getIntent().getStringExtra("data"), IndentBean.class);
            }
        } else {
            // Otherwise the full offer arrives serialized in the intent and is shown without a
            // request.
            dataBean = (MyPriceBean.DataBean) intent.getSerializableExtra("dataBeanResponse");
            initData(dataBean);
        }
        // These listeners read dataBean only when clicked, so on the fetched path they work once
        // the response has arrived.
        initLister();
    }

    private void initNextData() {
        // The loading indicator is dismissed in every outcome of the request: success, a non-zero
        // code or missing data, and a transport error.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(this, "token", ""));
        // The sign is derived from the endpoint path, the same path used in the URL below.
        params.put("sign", MD5Utils.getSign("price/getPriceInfo"));
        params.put("priceid", priceid);
        // 244 is the request code handed back to both callbacks; neither callback checks it.
        HttpLoader.post("http://api.farmtrade.example/price/getPriceInfo", params, MyPriceBean.class, 244, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                offering = (MyPriceBean) response;
                // Success needs a non-null response whose code is the string "0" and whose data is
                // present; anything else shows a server-error toast.
                if (offering != null && "0".equals(offering.code) && offering != null && offering.data != null) {
                    dismiss();
                    dataBean = offering.data;
                    // initData first fills every view from the publisher fields; the less-mode
                    // block below then overwrites the header and the buttons.
                    initData(dataBean);
                    if (less_mode) {
                        // A missing data extra leaves mIndentBean null; creating it here keeps the
                        // field writes and the later purchase click from failing.
                        if (mIndentBean == null) {
                            mIndentBean = new IndentBean();
                        }
                        mIndentBean.tvUserName = dataBean.getSupply_nickname();
                        mIndentBean.tvCompanyName = dataBean.getSupply_companyname();
                        mIndentBean.ivRealnameIcon = dataBean.getSupply_user_accred();
                        mIndentBean.ivCompanyIcon = dataBean.getSupply_company_accred();
                        mIndentBean.ivUserAvator = dataBean.getSupply_imgurl();
                        mIndentBean.count = dataBean.getPrice_price_count();

                        Glide.with(MyPriceActivity.this).load(dataBean.supply_imgurl).error(R.drawable.my_defult_avatar).into(iv_user_avatar);
                        tv_user_name.setText(dataBean.supply_nickname);
                        tv_company_name.setText(dataBean.supply_companyname);
                        // Unlike initData, these badges are also hidden when the flag is not "1",
                        // since initData may already have shown them for the publisher.
                        if (dataBean.supply_company_accred.equals("1")) {
                            iv_company_icon.setVisibility(View.VISIBLE);
                        } else {
                            iv_company_icon.setVisibility(View.GONE);
                        }
                        if (dataBean.supply_user_accred.equals("1")) {
                            iv_realname_icon.setVisibility(View.VISIBLE);
                        } else {
                            iv_realname_icon.setVisibility(View.GONE);
                        }
                        centerTittle.setText("报价详情");
                        // Only exactly zero seconds left counts as ended here; any other value
                        // shows the active status image.
                        if (dataBean.left_time == 0) {
                            status_img.setImageResource(R.drawable.stutas_end_gray);
                        } else {
                            status_img.setImageResource(R.drawable.status_detail_5);
                        }
                        bt_talk.setText("聊一聊");
                        bt_talk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The supplier id is compared with the stored uid as text, using 0
                                // when no uid is stored; chatting is refused only when the two
                                // match.
                                if (!dataBean.supply_uid.equals("" + PrefUtils.getInt(MyPriceActivity.this, "uid", 0))) {
                                    Intent intent = new Intent(MyPriceActivity.this, ChatActivity.class);
                                    Bundle bundle = new Bundle();
                                    EaseUser easeUser = new EaseUser(dataBean.supply_uid + "");
                                    easeUser.setAvatar(dataBean.supply_imgurl);
                                    easeUser.setNick(dataBean.supply_nickname);
                                    // The supplier is saved as a local contact with avatar and
                                    // nickname before the chat screen opens.
                                    new UserDao(MyPriceActivity.this.getApplicationContext()).saveContact(easeUser);
                                    bundle.putString("userId", dataBean.supply_uid + "");
                                    bundle.putString("nickName", dataBean.supply_nickname);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showToast(MyPriceActivity.this, "不能和自己聊天");
                                }
                            }
                        });
                        bt_go_offer.setText("委托采购");
                        // Replaces the chat-with-publisher listener that initData put on this
                        // button.
                        bt_go_offer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The new indent combines goods and price data from dataBean with
                                // the supplier details cached in mIndentBean, and travels as JSON
                                // under data with user_mode set true.
                                Intent intent = new Intent(MyPriceActivity.this, PublishIndentActivity.class);
                                IndentBean indentBean = new IndentBean();
                                indentBean.goodsname = dataBean.getGoodsname();
                                indentBean.address = dataBean.getAddress();
                                indentBean.rule = dataBean.getRule();
                                indentBean.unit = dataBean.getUnit();
                                indentBean.price = dataBean.getPrice_price();
                                indentBean.is_taxes = "" + dataBean.getPrice_is_taxes();
                                indentBean.company_accred = "" + dataBean.getCompany_accred();
                                indentBean.user_accred = "" + dataBean.getUser_accred();
                                indentBean.priceid = dataBean.getPrice_priceid();
                                indentBean.goodsimg = dataBean.getGoodsimg();

                                indentBean.tvUserName = mIndentBean.tvUserName;
                                indentBean.tvCompanyName = mIndentBean.tvCompanyName;
                                indentBean.ivRealnameIcon = mIndentBean.ivRealnameIcon;
                                indentBean.ivCompanyIcon = mIndentBean.ivCompanyIcon;
                                indentBean.ivUserAvator = mIndentBean.ivUserAvator;
                                indentBean.count = mIndentBean.count;

                                intent.putExtra("user_mode", true);
                                intent.putExtra("data", new Gson().toJson(indentBean));
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    dismiss();
                    ToastUtils.showToast(MyPriceActivity.this, "服务器错误");
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                dismiss();
                ToastUtils.showToast(MyPriceActivity.this, "服务器错误");
            }
        });
    }

    /**
     * When a MakePriceOfferBus event is delivered to this subscriber, the screen closes.
     */
    @Subscribe
    public void makepriceBus(MakePriceOfferBus makePriceOfferBus) {
        finish();
    }

    private void initLister() {
        rl_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userIntent = new Intent(MyPriceActivity.this, UserDetailActivity.class);
                // In less mode the profile opened is the supplier's, otherwise the publisher's;
                // the id is passed through preferences under otherid rather than the intent, and
                // must be numeric text for parseInt.
                if (less_mode) {
                    PrefUtils.setInt(MyPriceActivity.this, "otherid", Integer.parseInt(dataBean.supply_uid));
                } else {
                    PrefUtils.setInt(MyPriceActivity.this, "otherid", Integer.parseInt(dataBean.uid));
                }
                startActivity(userIntent);
            }
        });
        rlQuickService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service number is read from preferences, with null when none was stored.
                ServicePhoneUtils.serviceCall(MyPriceActivity.this, PrefUtils.getString(MyPriceActivity.this, "servicephone", null));
            }
        });
    }

    public void setRestTime() {
        // left_time is in seconds: under 86400 (one day) the per-second countdown starts,
        // otherwise a fixed text is shown once. For example 3600 starts ticking, while 90000 is
        // formatted once and never updates.
        if (dataBean.left_time < 24 * 60 * 60) {
            handler.sendEmptyMessage(1);
        } else {
            tv_buy_rest_time.setText(Utils.getTimeFromLeftTime(dataBean.left_time));
        }
    }

    // Counts the remaining time down once per second until it runs out
    Handler handler = new Handler() {
        // Each tick first subtracts a second, so a countdown started at 2 shows 1, then 0, and on
        // the third tick reaches -1 and switches to the ended state: gray status shown,
        // bt_go_offer shown, bt_talk hidden and the end time marked as ended.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dataBean.left_time = dataBean.left_time - 1;
                if (dataBean.left_time < 0) {
                    stutas_gray.setVisibility(View.VISIBLE);
                    bt_go_offer.setVisibility(View.VISIBLE);
                    bt_talk.setVisibility(View.GONE);
                    tv_buy_rest_time.setText(Utils.formatTime(dataBean.endtime) + "(已结束)");
                } else {
                    // onDestroy sets handler to null, so this check ends the chain of delayed
                    // messages once the screen is gone.
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                        tv_buy_rest_time.setText(Utils.getTimeFromLeftTime(dataBean.left_time));
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    /**
     * Fills the header, goods and offer views from the publisher fields and wires the buttons; a
     * null bean leaves the screen unfilled. The string fields compared with equals and the
     * price_imgurl list must be non-null.
     */
    private void initData(final MyPriceBean.DataBean dataBean) {
        if (dataBean != null) {
            Glide.with(this).load(dataBean.imgurl).error(R.drawable.my_defult_avatar).into(iv_user_avatar);
            tv_user_name.setText(dataBean.nickname);
            tv_company_name.setText(dataBean.companyname);
            // Badges are only turned on here, never hidden, so otherwise they keep whatever
            // visibility the layout gives them.
            if (dataBean.company_accred.equals("1")) {
                iv_company_icon.setVisibility(View.VISIBLE);
            }
            if (dataBean.user_accred.equals("1")) {
                iv_realname_icon.setVisibility(View.VISIBLE);
            }
            Glide.with(this).load(dataBean.goodsimg).into(iv_goods_pic);
            tv_supply_name.setText(dataBean.goodsname);
            tv_money.setText(dataBean.count);
            tv_money_unit.setText(dataBean.unit);
            // rule holds HTML markup and is rendered as styled text.
            tv_standard.setText(Html.fromHtml(dataBean.rule));
            tv_location.setText(dataBean.address);
            // Exactly zero means ended; a positive or negative value goes to setRestTime, where a
            // negative one ends on the first tick.
            if (dataBean.left_time == 0) {
                stutas_gray.setVisibility(View.VISIBLE);
                bt_go_offer.setVisibility(View.VISIBLE);
                bt_talk.setVisibility(View.GONE);
                tv_buy_rest_time.setText(Utils.formatTime(dataBean.endtime) + "(已结束)");
            } else {
                setRestTime();
                stutas_gray.setVisibility(View.GONE);
                // While the offer is still running, bt_talk opens the make-offer screen with this
                // bean serialized in the intent.
                bt_talk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyPriceActivity.this, MakePriceOfferActivity.class);
                        intent.putExtra("priceBean", dataBean);
                        startActivity(intent);
                    }
                });
            }
            // bt_go_offer opens a chat with the publisher, refusing when the publisher's uid
            // matches the stored uid, as in less mode.
            bt_go_offer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!dataBean.uid.equals("" + PrefUtils.getInt(MyPriceActivity.this, "uid", 0))) {
                        Intent intent = new Intent(MyPriceActivity.this, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        EaseUser easeUser = new EaseUser(dataBean.uid + "");
                        easeUser.setAvatar(dataBean.imgurl);
                        easeUser.setNick(dataBean.nickname);
                        new UserDao(MyPriceActivity.this.getApplicationContext()).saveContact(easeUser);

                        bundle.putString("userId", dataBean.uid + "");
                        bundle.putString("nickName", dataBean.nickname);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(MyPriceActivity.this, "不能和自己聊天");
                    }
                }
            });
            tv_product_name.setText(dataBean.goodsname);
            tv_sale_rest_time.setText(Utils.formatTime(dataBean.price_publishtime));
            tv_money_detail.setText(dataBean.price_price);
            tv_purchase_count.setText(dataBean.price_price_count);
            tv_unit.setText(dataBean.price_unit);
            tv_detail_add.setText(dataBean.price_content);
            // The unit label prefixes price_unit with 元/, so a unit of kg reads 元/kg.
            tv_unit_detail.setText("元/" + dataBean.price_unit);
            // The tax icon is likewise only shown here, never hidden.
            if (dataBean.price_is_taxes.equals("1")) {
                is_tax.setVisibility(View.VISIBLE);
            }
            // The image URLs are copied into a new list and each gets its own inflated view
            // appended to bottom in list order; an empty list adds nothing.
            List<String> list = new ArrayList<String>();
            list.addAll(dataBean.price_imgurl);
            for (String val : list) {
                View view = View.inflate(this, R.layout.my_price_image, null);
                ImageView iv = (ImageView) view.findViewById(R.id.iv);
                Glide.with(this).load(val).into(iv);
                bottom.addView(view);
            }
        }
    }
}
