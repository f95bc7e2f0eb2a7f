/*
 * Shows one supply listing. It reads the listing id and login token from preferences, posts one
 * detail request, and fills the views with the goods, seller and other-listing data from the
 * response. When less than a day remains on the listing, a Handler loop counts down once per
 * second. Clicks are dispatched by view id to the seller profile, chat, guaranteed purchase,
 * retry, and a menu for share, collect, call and report. The fields supplyDetailResponse,
 * goodsDataBean and userDataBean are set only by a successful load, and most click paths read
 * them, so they rely on that load having finished.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.OtherSupplyAdapter;
import com.evvivio.nongchanghui.bean.CollectCancelResponse;
import com.evvivio.nongchanghui.bean.IndentBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.SupplyDetailResponse;
import com.evvivio.nongchanghui.huanxin.db.UserDao;
import com.evvivio.nongchanghui.huanxin.ui.ChatActivity;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.GuideUtil;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.PreviewDialog;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ShareUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.evvivio.nongchanghui.view.AutoScrollViewPager;
import com.evvivio.nongchanghui.view.CircleImageView;
import com.evvivio.nongchanghui.view.CirclePageIndicator;
import com.evvivio.nongchanghui.view.HorizontialListView;
import com.evvivio.nongchanghui.view.MoreDialog2;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.hyphenate.easeui.domain.EaseUser;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener for the header, seller row, buttons and retry area in
 * initListener, so every click arrives at the single onClick switch.
 */
public class SupplyDetailActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.tv_detail_money)
    TextView tvDetailMoney;

    @InjectView(R.id.tv_money_unit)
    TextView tvMoneyUnit;
    @InjectView(R.id.iv_tax_icon)
    ImageView ivTaxIcon;
    @InjectView(R.id.iv_location)
    ImageView ivLocation;
    @InjectView(R.id.tv_detail_location)
    TextView tvDetailLocation;
    @InjectView(R.id.tv_supply_time)
    TextView tvSupplyTime;
    @InjectView(R.id.tv_detail_rest_time)
    TextView tvDetailRestTime;
    @InjectView(R.id.tv_product_standard)
    TextView tvProductStandard;
    @InjectView(R.id.tv_supply_count)
    TextView tvSupplyCount;
    @InjectView(R.id.tv_detail_add)
    TextView tvDetailAdd;
    @InjectView(R.id.iv_user_avator)
    CircleImageView ivUserAvator;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.iv_realname_icon)
    ImageView ivRealnameIcon;
    @InjectView(R.id.ll_user)
    LinearLayout llUser;
    @InjectView(R.id.tv_company_name)
    TextView tvCompanyName;
    @InjectView(R.id.add_info)
    TextView add_info;
    @InjectView(R.id.iv_company_icon)
    ImageView ivCompanyIcon;
    @InjectView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @InjectView(R.id.bt_talk)
    Button btTalk;
    @InjectView(R.id.bt_guarantee_deal)
    Button btGuaranteeDeal;
    @InjectView(R.id.tv_unit)
    TextView tvUnit;
    @InjectView(R.id.loading)
    LinearLayout loading;
    @InjectView(R.id.ll_default)
    LinearLayout llDefault;
    @InjectView(R.id.rl_refresh)
    RelativeLayout rlRefresh;
    @InjectView(R.id.ll_loading_fail)
    LinearLayout llLoadingFail;
    @InjectView(R.id.head)
    LinearLayout head;
    @InjectView(R.id.more_s)
    LinearLayout more_s;
    /**
     * The divider above the other-listings strip; it is hidden together with more_s and hlvSupply
     * when the response has no other listings.
     */
    @InjectView(R.id.line)
    View view;
    /**
     * Overlay shown only when the countdown drops below zero, marking the listing as expired.
     */
    @InjectView(R.id.over)
    View over;
    @InjectView(R.id.hlv_supply)
    HorizontialListView hlvSupply;
    @InjectView(R.id.vp)
    AutoScrollViewPager viewPager;
    @InjectView(R.id.indicator)
    CirclePageIndicator indicator;


    /**
     * Assigned on each successful load; the Handler decrements its left_time field in place, so
     * the countdown state lives inside the response object and a refresh replaces it.
     */
    private SupplyDetailResponse.DataBean.GoodsDataBean goodsDataBean;
    private SupplyDetailResponse.DataBean.UserDataBean userDataBean;
    /**
     * Indexed by the clicked position in the hlvSupply item listener, so the adapter must be built
     * from this same list.
     */
    private List<SupplyDetailResponse.DataBean.OtherDataBean> otherDataBean;
    /**
     * Read from the "supplyid" preference in initData; opening another listing overwrites that
     * preference, but this instance keeps its own copy for refresh and collect.
     */
    private String supplyId;
    private SupplyDetailResponse supplyDetailResponse;
    private String token;
    /**
     * Seller uid, also written to the "otherid" preference after each load.
     */
    private int otherid;

    // Counts down the remaining listing time once per second
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 is the only message used. Each delivery subtracts one second and either ends the
            // loop or reschedules it. Example: left_time 2 shows 1, then 0, and on the next tick
            // it becomes -1 and the expired branch runs without rescheduling.
            if (msg.what == 1) {
                goodsDataBean.left_time--;
                // The expired state disables and greys the purchase button and sets the rest-time
                // label to the expired text; the menu in onClick compares that exact text to
                // decide its last argument.
                if (goodsDataBean.left_time < 0) {
                    btGuaranteeDeal.setEnabled(false);
                    btGuaranteeDeal.setBackgroundColor(getResources().getColor(R.color.TextColor6));
                    over.setVisibility(View.VISIBLE);
                    tvSupplyTime.setVisibility(View.GONE);
                    tvDetailRestTime.setText("已下架");
                } else if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                    tvDetailRestTime.setText(Utils.getTimeFromLeftTime(goodsDataBean.left_time));
                }
            }
        }
    };
    /**
     * Image URLs from the last load; feeds the carousel and preview dialog, and its first entry
     * becomes the share image. It stays null when the response holds no image map.
     */
    private List<String> list1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are injected before initData touches them, and initData reads
        // token and supplyId before the request uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supply_detail);
        ButterKnife.inject(this);
        initData();
        initListener();
        getSupplyDetailFromServer();
        // The "g8" preference defaults to true, so the guide pages show on the first visit only
        // and the flag is then cleared.
        if (PrefUtils.getBoolean(this, "g8", true)) {
            GuideUtil.showGuide(this, 0, R.layout.g8, R.layout.g9, R.layout.g10);
            PrefUtils.setBoolean(this, "g8", false);
        }
    }


    private void initData() {
        centerTittle.setText("");
        tvRightText.setText("更多");
        ivService.setImageResource(R.drawable.more_icon);
        tvDetailMoney.getPaint().setFakeBoldText(true);
        token = PrefUtils.getString(this, "token", null);
        supplyId = PrefUtils.getString(this, "supplyid", "");
        // Until the request returns, only the loading view is visible; the success and error
        // callbacks swap in the content or the failure layout.
        llDefault.setVisibility(View.INVISIBLE);
        llLoadingFail.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
        hlvSupply.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Another listing is opened by writing its id to the shared "supplyid" preference
                // and starting a new instance of this same activity, which reads it in initData;
                // the current instance stays on the back stack.
                PrefUtils.setString(SupplyDetailActivity.this, "supplyid", otherDataBean.get(position).getId() + "");
                Intent intent = new Intent();
                intent.setClass(SupplyDetailActivity.this, SupplyDetailActivity.class);
                startActivity(intent);

            }
        });
    }

    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        rlUserInfo.setOnClickListener(this);
        btTalk.setOnClickListener(this);
        btGuaranteeDeal.setOnClickListener(this);
        // rl_refresh re-runs the detail request.
        rlRefresh.setOnClickListener(this);

    }


    /**
     * Posts token, a sign from MD5Utils.getSign for the endpoint path, and the listing id as oid,
     * with request code 277. On code "0" it stores the returned data as the collect id and sets
     * collect_status to 1, so the next menu shows the cancel option and delCollect has an id to
     * send. Integer.parseInt throws NumberFormatException if that data is not numeric.
     */
    private void collect() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("supply/collectSupply"));
        params.put("oid", supplyId);
        HttpLoader.post("http://api.farmhub.example/supply/collectSupply", params, CollectCancelResponse.class,
                277, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        CollectCancelResponse resp = (CollectCancelResponse) response;
                        if ("0".equals(resp.getCode())) {
                            ToastUtils.showToast(SupplyDetailActivity.this, "收藏成功");
                            supplyDetailResponse.getData().getGoodsData().setCollect_id(Integer.parseInt(resp.getData()));
                            supplyDetailResponse.getData().getGoodsData().setCollect_status(1);
                        } else {
                            ToastUtils.showToast(SupplyDetailActivity.this, resp.getMsg());
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(SupplyDetailActivity.this, "服务器错误");
                    }
                });

    }

    /**
     * Sends the collect id that came either from the load or from collect(), with request code
     * 273. It reads the token from preferences again rather than using the field. Success sets
     * collect_status back to 0.
     */
    private void delCollect() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(this, "token", null));
        params.put("sign", MD5Utils.getSign("my/cancelCollect"));
        params.put("id", supplyDetailResponse.getData().getGoodsData().getCollect_id() + "");
        HttpLoader.post("http://api.farmhub.example/my/cancelCollect", params, CollectCancelResponse.class,
                273, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        CollectCancelResponse resp = (CollectCancelResponse) response;
                        if ("0".equals(resp.getCode())) {
                            ToastUtils.showToast(SupplyDetailActivity.this, "取消收藏");
                            supplyDetailResponse.getData().getGoodsData().setCollect_status(0);
                        } else {
                            ToastUtils.showToast(SupplyDetailActivity.this, resp.getMsg());
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(SupplyDetailActivity.this, "服务器错误");
                        dismiss();
                    }
                });
    }

    /**
     * Cases are selected by the clicked view's id; ids without a case fall through to default and
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_info://点击用户
                // Only this branch checks userDataBean for null; the chat, purchase and report
                // paths read it directly and depend on a finished load.
                if (userDataBean != null) {
                    Intent i = new Intent(SupplyDetailActivity.this, UserDetailActivity.class);
                    PrefUtils.setInt(SupplyDetailActivity.this, "otherid", userDataBean.getUid());
                    startActivity(i);
                }
                break;
            case R.id.bt_talk://点击聊天
                // The stored "uid" defaults to 0, so a user with no stored uid is compared as 0
                // against the seller uid.
                if (PrefUtils.getInt(SupplyDetailActivity.this, "uid", 0) == userDataBean.getUid()) {
                    ToastUtils.showToast(SupplyDetailActivity.this, "不能和自己聊天");
                } else {
                    Intent chat = new Intent(SupplyDetailActivity.this, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    EaseUser easeUser = new EaseUser(userDataBean.getUid() + "");
                    easeUser.setAvatar(userDataBean.getImgurl());
                    easeUser.setNick(userDataBean.getNickname());
                    // Before ChatActivity starts, the seller's uid, avatar and nickname are saved
                    // as a contact through UserDao, and the uid and nickname are also passed as
                    // the userId and nickName extras.
                    UserDao dao = new UserDao(getApplicationContext());
                    dao.saveContact(easeUser);
                    bundle.putString("userId", userDataBean.getUid() + "");
                    bundle.putString("nickName", userDataBean.getNickname());
                    chat.putExtras(bundle);
                    startActivity(chat);
                }
                break;
            case R.id.rl_service_back://后退键
                finish();
                break;
            case R.id.rl_quick_service://右上角菜单
                // The menu opens only after goods data has loaded; before that, a tap does
                // nothing.
                if (supplyDetailResponse != null && supplyDetailResponse.getData() != null
                        && supplyDetailResponse.getData().getGoodsData() != null) {
                    // collect_status is read once, when the dialog is built. The select callback
                    // uses this captured value, so reopening the menu is what picks up a change
                    // made by collect or delCollect.
                    final boolean collected = (supplyDetailResponse.getData().getGoodsData()
                            .getCollect_status() == 1) ? true : false;
                    MoreDialog2 dialog2 = new MoreDialog2(SupplyDetailActivity.this, new MoreDialog2.OnCallListener() {
                        @Override
                        public void select(int type) {
                            if (type == 1) {// 分享
                                SupplyDetailResponse.DataBean.GoodsDataBean bean = supplyDetailResponse.getData()
                                        .getGoodsData();
                                // The share uses the first image, or null when there are none, a
                                // title made of goods name, price and unit, and a web page link
                                // built from the goods id. Each share also sends a "supplyshare"
                                // analytics event.
                                ShareUtils.share(SupplyDetailActivity.this, list1 != null ? list1.get(0) : null,
                                        "供应：" + bean.getGoodsname() + bean.getPrice() + "元/" + bean.getUnit(),
                                        "刚看到这个货不错，推荐给你！",
                                        "http://h5.farmhub.example/h5/supply/detail/" + supplyDetailResponse.getData()
                                                .getGoodsData().getId());
                                MobclickAgent.onEventValue(SupplyDetailActivity.this, "supplyshare", new HashMap<>(), 1);
                            } else if (type == 2) {// 收藏
                                if (!collected) {
                                    collect();
                                } else {
                                    delCollect();
                                }
                            } else if (type == 3) {
                                // Type 3 dials the number kept in the "servicephone" preference.
                                // Any type other than 1, 2 or 3 opens the report screen for the
                                // seller uid.
                                ServicePhoneUtils.serviceCall(SupplyDetailActivity.this,
                                        PrefUtils.getString(SupplyDetailActivity.this, "servicephone", null));
                            } else {// 举报
                                Intent i = new Intent(SupplyDetailActivity.this, ReportActivity.class);
                                i.putExtra("id", userDataBean.getUid() + "");
                                startActivity(i);
                            }
                        }
                    }, collected, !tvDetailRestTime.getText().equals("已下架"));
                    dialog2.show();
                }
                break;
            case R.id.bt_guarantee_deal://担保交易
                //判断是否是自己发布的产品:如果是提示不可以购买
                if (supplyDetailResponse.getData().getUserData().getUid() == PrefUtils.getInt(this, "uid", 0)) {
                    ToastUtils.showToast(SupplyDetailActivity.this, "您不能购买自己的产品");
                } else {
                    Intent intent = new Intent(SupplyDetailActivity.this,
                            PublishIndentActivity.class);
                    // The order screen receives the listing as an IndentBean serialized to JSON
                    // under "data". Numeric flags become strings, so is_taxes 1 is sent as "1".
                    IndentBean indentBean = new IndentBean();
                    indentBean.goodsname = goodsDataBean.getGoodsname();
                    indentBean.address = goodsDataBean.getAddress();
                    indentBean.rule = goodsDataBean.getRule();
                    indentBean.unit = goodsDataBean.getUnit();
                    indentBean.price = goodsDataBean.getPrice();
                    indentBean.is_taxes = "" + goodsDataBean.getIs_taxes();
                    indentBean.company_accred = "" + userDataBean.getCompany_accred();
                    indentBean.user_accred = "" + userDataBean.getUser_accred();
                    indentBean.supplyid = supplyId;
                    indentBean.goodsimg = goodsDataBean.getGoodsimg();
                    intent.putExtra("data", new Gson().toJson(indentBean));
                    startActivity(intent);
                }
                break;
            case R.id.rl_refresh:
                // This only re-sends the request; the toast appears at once, before any response,
                // and the callbacks update the views.
                getSupplyDetailFromServer();
                ToastUtils.showToast(SupplyDetailActivity.this, "刷新");
                break;
            default:

                break;
        }

    }

    /**
     * Uses a threshold of 24*3600 = 86400 seconds. For left_time 3600, the per-second Handler loop
     * starts. For 100000, the remaining time is shown once as static text and the supply-time view
     * is hidden.
     */
    public void setRestTime() {
        if (goodsDataBean.left_time < 24 * 3600) {
            // Clearing pending ticks before sending a new one keeps a refresh from running two
            // loops, which would subtract two seconds per real second.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        } else {
            tvDetailRestTime.setText(Utils.getTimeFromLeftTime(goodsDataBean.left_time));
            tvSupplyTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field is what ends the countdown loop, because handleMessage reschedules
        // only while handler is non-null.
        handler = null;
    }

    /**
     * Posts token, sign and id with request code 207. The success callback fills every section;
     * the error callback shows the failure layout.
     */
    private void getSupplyDetailFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("supply/getSupplyInfo"));
        params.put("id", supplyId);
        HttpLoader.post("http://api.farmhub.example/supply/getSupplyInfo", params, SupplyDetailResponse.class,
                207, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        supplyDetailResponse = (SupplyDetailResponse) response;
                        goodsDataBean = supplyDetailResponse.getData().getGoodsData();
                        centerTittle.setText(goodsDataBean.getGoodsname());
                        tvDetailMoney.setText(goodsDataBean.getPrice());
                        tvDetailLocation.setText("货源地：" + goodsDataBean.getAddress());
                        // Gson gives an untyped JSON object as a LinkedTreeMap, so images are
                        // taken in the map's key order and each value is turned into a string. Any
                        // other shape leaves the carousel unset.
                        if (goodsDataBean.getGoodsimg() instanceof LinkedTreeMap) {
                            LinkedTreeMap imgs = (LinkedTreeMap) goodsDataBean.getGoodsimg();
                            if (imgs != null && !imgs.isEmpty()) {
                                list1 = new ArrayList<>();
                                for (Object s : imgs.keySet()) {
                                    list1.add(imgs.get(s).toString());
                                }
                                Utils.setAutoScroll(SupplyDetailActivity.this,
                                        viewPager, indicator, list1, new Utils.OnClickListener() {
                                            @Override
                                            public void click(int current) {
                                                // The preview opens on all loaded images, starting
                                                // at the carousel index that was tapped.
                                                PreviewDialog dialog = new PreviewDialog(SupplyDetailActivity.this, list1.toArray(new String[]{}), current);
                                                dialog.show();
                                            }
                                        }
                                );
                            }
                        }
                        // This must run after goodsDataBean is assigned, because the countdown
                        // reads left_time from it.
                        setRestTime();
                        // The spec text is rendered as HTML through Html.fromHtml rather than
                        // shown as raw markup.
                        tvProductStandard.setText(Html.fromHtml(goodsDataBean.getRule()));
                        tvSupplyCount.setText(goodsDataBean.getCount());
                        tvUnit.setText(goodsDataBean.getUnit());
                        tvMoneyUnit.setText("元/" + goodsDataBean.getUnit());
                        // A null or empty note shows the placeholder text instead.
                        if (TextUtils.isEmpty(goodsDataBean.getOther_content())) {
                            tvDetailAdd.setText("暂无补充说明");
                        } else {
                            tvDetailAdd.setText(goodsDataBean.getOther_content());
                        }
                        if (goodsDataBean.getIs_taxes() == 1) {
                            ivTaxIcon.setVisibility(View.VISIBLE);
                        }
                        userDataBean = supplyDetailResponse.getData().getUserData();
                        Glide.with(SupplyDetailActivity.this).load(userDataBean.getImgurl()).crossFade()
                                .error(R.drawable.my_defult_avatar).into(ivUserAvator);
                        tvUserName.setText(userDataBean.getNickname());
                        // The seller nickname and uid (below) are also saved in preferences under
                        // "othername" and "otherid".
                        PrefUtils.setString(SupplyDetailActivity.this, "othername", userDataBean.getNickname());
                        tvCompanyName.setText(userDataBean.getCompanyname());
                        if (userDataBean.getUser_accred() == 1) {
                            ivRealnameIcon.setVisibility(View.VISIBLE);
                        }
                        if (userDataBean.getCompany_accred() == 1) {
                            ivCompanyIcon.setVisibility(View.VISIBLE);
                        }
                        // The content view replaces the loading view only after every field above
                        // has been filled.
                        llDefault.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.INVISIBLE);
                        llLoadingFail.setVisibility(View.INVISIBLE);
                        otherid = userDataBean.getUid();
                        PrefUtils.setInt(SupplyDetailActivity.this, "otherid", otherid);
                        otherDataBean = supplyDetailResponse.getData().getOtherData();
                        // A null or empty other-listings list hides the whole strip together with
                        // its title and divider.
                        if (otherDataBean != null && otherDataBean.size() > 0) {//其他供应数据的展示
                            OtherSupplyAdapter mAdapter = new OtherSupplyAdapter(SupplyDetailActivity.this, otherDataBean);
                            hlvSupply.setAdapter(mAdapter);
                        } else {
                            more_s.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                            hlvSupply.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(SupplyDetailActivity.this, "服务器错误");
                        // On a network error the loading and content views are hidden and only the
                        // failure layout stays visible.
                        llLoadingFail.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        llDefault.setVisibility(View.GONE);
                    }
                });
    }

}
