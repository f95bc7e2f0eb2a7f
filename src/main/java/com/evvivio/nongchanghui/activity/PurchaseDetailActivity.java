/*
 * Shows one purchase request: it reads the purchase id and login token from shared preferences,
 * posts them to the purchase info endpoint and fills the injected views from the returned
 * DataBean. When less than a day remains, a Handler runs a once-per-second countdown on that bean
 * until the listing ends, which disables the offer button. onClick reads the same bean to open the
 * publisher's profile, a chat, an offer or supply screen, or a menu that shares, collects or
 * uncollects, calls the service line or reports. Image paths of the listing are kept in imagePath
 * for the preview dialog and the share thumbnail.
 */
package com.evvivio.nongchanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CollectCancelResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.PurchaseDetailResponse;
import com.evvivio.nongchanghui.huanxin.db.UserDao;
import com.evvivio.nongchanghui.huanxin.ui.ChatActivity;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.LogUtils;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.PreviewDialog;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ShareUtilsDeafault;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.evvivio.nongchanghui.view.CircleImageView;
import com.evvivio.nongchanghui.view.CustomMessageDialog;
import com.evvivio.nongchanghui.view.MoreDialog2;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.hyphenate.easeui.domain.EaseUser;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Listens for its own clicks; onClick switches on view id, so each view registered in initData and
 * initListener needs a case there.
 */
public class PurchaseDetailActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.iv_user_avatar)
    CircleImageView ivUserAvatar;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.iv_realname_icon)
    ImageView ivRealnameIcon;
    @InjectView(R.id.ll_user)
    LinearLayout llUser;
    @InjectView(R.id.tv_company_name)
    TextView tvCompanyName;
    @InjectView(R.id.iv_company_icon)
    ImageView ivCompanyIcon;
    @InjectView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @InjectView(R.id.tv_product_name)
    TextView tvProductName;
    @InjectView(R.id.tv_rest_time)
    TextView tvRestTime;
    @InjectView(R.id.tv_sale_rest_time)
    TextView tvSaleRestTime;
    @InjectView(R.id.tv_sale_detail_standard)
    TextView tvSaleDetailStandard;
    @InjectView(R.id.tv_purchase_count)
    TextView tvPurchaseCount;
    @InjectView(R.id.tv_unit)
    TextView tvUnit;
    @InjectView(R.id.tv_detail_location)
    TextView tvDetailLocation;
    @InjectView(R.id.tv_detail_add)
    TextView tvDetailAdd;
    @InjectView(R.id.bt_talk)
    Button btTalk;
    @InjectView(R.id.bt_go_offer)
    Button btGoOffer;
    @InjectView(R.id.rl_purchase_detail)
    LinearLayout rlPurchaseDetail;
    @InjectView(R.id.over)
    View over;


    /**
     * Set to 0 when the 'purchaseid' preference is absent, and then sent to the server as the id.
     */
    private int purchaseId;
    private String token;
    /**
     * Null until the first successful response. onClick guards on null, while the countdown
     * Handler and setRestTime only run after it is set. The countdown, collect and uncollect
     * callbacks change it in place.
     */
    private PurchaseDetailResponse.DataBean dataBean;

    private boolean isSupply;

    /**
     * Runs the countdown. Each message with what 1 lowers left_time by one and, while it stays at
     * or above zero, posts the next message one second later and shows the formatted remaining
     * time. For example, left_time 2 displays 1, then 0, and the third tick reaches -1 and
     * switches the screen to the ended state.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //倒计时
                dataBean.left_time--;
                if (dataBean.left_time < 0) {
                    btGoOffer.setEnabled(false);
                    btGoOffer.setBackgroundColor(getResources()
                            .getColor(R.color.TextColor6));
                    // The over view and the '已下架' text mark the ended state; the more-menu later
                    // compares tvSaleRestTime's text to that string.
                    over.setVisibility(View.VISIBLE);
                    tvRestTime.setVisibility(View.GONE);
                    tvSaleRestTime.setText("已下架");
                } else {
                    // onDestroy sets the field to null, so a message delivered after that does not
                    // reschedule and the loop ends.
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                        tvRestTime.setText(Utils.getTimeFromLeftTime(dataBean.left_time));
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_detail);
        // Injection must come before initData and initListener, since both dereference the
        // injected views.
        ButterKnife.inject(this);
        initData();
        initListener();

    }

    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        rlUserInfo.setOnClickListener(this);
    }

    /**
     * Sets the header text, registers the two bottom buttons and starts the request that loads
     * dataBean; no purchase data appears until it answers.
     */
    private void initData() {
        centerTittle.setText("采购详情");
        tvRightText.setText("更多");
        ivService.setImageResource(R.drawable.more_icon);
        btTalk.setOnClickListener(this);
        btGoOffer.setOnClickListener(this);
        purchaseId = PrefUtils.getInt(this, "purchaseid", 0);
        // The token is null when the preference is missing; it goes into the request map
        // unchanged.
        token = PrefUtils.getString(this, "token", null);
        getPurchaseFromServer();
    }

    /**
     * Chooses between a live countdown and a static day count. With left_time 3600 the Handler
     * starts ticking. With left_time 90000 the text from Utils.getTimeFromEndTime is cut just
     * after its first '天' and the countdown view is hidden. If that text has no '天', indexOf
     * returns -1 and the label becomes empty.
     */
    public void setRestTime() {

        if (dataBean.left_time < 86400) {
            // Sent without delay, and the Handler decrements before it displays, so the first
            // value shown is one below the server's left_time.
            handler.sendEmptyMessage(1);
        } else {
            String lastTime = Utils.getTimeFromEndTime(dataBean.endtime);
            tvSaleRestTime.setText(lastTime.substring(0, lastTime.indexOf("天") + 1));
            tvRestTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown from rescheduling; see the null check in handleMessage.
        handler = null;
    }


    /**
     * Posts the token, a sign computed from the endpoint path and the purchase id as a string,
     * with request code 225, and handles the response in the listener below.
     */
    private void getPurchaseFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("purchase/getPurchaseInfo"));
        params.put("id", "" + purchaseId);

        HttpLoader.post("http://api.shop.example/purchase/getPurchaseInfo", params,
                PurchaseDetailResponse.class, 225, new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        PurchaseDetailResponse purchaseDetailResponse = (PurchaseDetailResponse) response;
                        // Code '0' is success; any other code shows the server's msg and leaves
                        // dataBean and the views untouched.
                        if ("0".equals(purchaseDetailResponse.code)) {
                            LogUtils.log(purchaseDetailResponse.toString());
                            dataBean = purchaseDetailResponse.data;
                            Glide.with(PurchaseDetailActivity.this)
                                    .load(dataBean.imgurl)
                                    .crossFade()
                                    .error(R.drawable.my_defult_avatar)
                                    .into(ivUserAvatar);
                            tvUserName.setText(dataBean.nickname);
                            tvCompanyName.setText(dataBean.companyname);
                            // The verification icons are only made visible here, so when a flag is
                            // not 1 its icon keeps the visibility set in the layout.
                            if (dataBean.user_accred == 1) {
                                ivRealnameIcon.setVisibility(View.VISIBLE);
                            }
                            if (dataBean.company_accred == 1) {
                                ivCompanyIcon.setVisibility(View.VISIBLE);
                            }
                            tvProductName.setText(dataBean.goodsname);

                            // rule holds HTML markup and is rendered with Html.fromHtml rather
                            // than shown as raw text.
                            tvSaleDetailStandard.setText(Html.fromHtml(dataBean.rule));

                            tvPurchaseCount.setText(dataBean.count + "");
                            tvUnit.setText(dataBean.unit);

                            // Called only after dataBean is assigned, because setRestTime reads
                            // left_time and endtime from it.
                            setRestTime();

                            tvDetailLocation.setText(dataBean.address);
                            // Only a string of one space counts as no note; null or an empty
                            // string goes to setText unchanged.
                            if (" ".equals(dataBean.other_content)) {
                                tvDetailAdd.setText("暂无补充说明");
                            } else {
                                tvDetailAdd.setText(dataBean.other_content);
                            }


                            if (dataBean.goodsimg != null) {
                                // goodsimg is checked at runtime. Only a LinkedTreeMap, which is
                                // how Gson represents a JSON object, is read, and its values are
                                // taken as image paths; any other shape adds no images.
                                if (dataBean.goodsimg instanceof LinkedTreeMap) {
                                    LinkedTreeMap map = (LinkedTreeMap) dataBean.goodsimg;
                                    if (!map.isEmpty()) {
                                        Iterator it = map.keySet().iterator();
                                        LinearLayout.LayoutParams params = null;
                                        while (it.hasNext()) {
                                            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            ImageView imageView = new ImageView(PurchaseDetailActivity.this);
                                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                            String path = (String) map.get(it.next());
                                            // The slot index is the child count before addView, so
                                            // imagePath[i] matches the i-th added image and that
                                            // image's indexOfChild. The array has nine slots, so
                                            // this index must stay below nine.
                                            imagePath[rlPurchaseDetail.getChildCount()] = path;
                                            Glide.with(PurchaseDetailActivity.this).load(path).into(imageView);
                                            rlPurchaseDetail.addView(imageView, params);
                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Rebuilds the list on every tap from the non-empty
                                                    // slots, in order. With three images, tapping the
                                                    // second passes those three paths and start index 1
                                                    // to the preview dialog.
                                                    list = new ArrayList<String>();
                                                    for (String s : imagePath) {
                                                        if (!TextUtils.isEmpty(s))
                                                            list.add(s);
                                                    }
                                                    new PreviewDialog(PurchaseDetailActivity.this, list.toArray(new String[0]), rlPurchaseDetail.indexOfChild(v)).show();
                                                }
                                            });
                                        }
                                    } else {
                                        // An empty map hides the image area entirely.
                                        rlPurchaseDetail.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showToast(PurchaseDetailActivity.this, purchaseDetailResponse.msg);
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // Network failures only show a toast; dataBean stays null, and the click
                        // handlers that check it do nothing.
                        ToastUtils.showToast(PurchaseDetailActivity.this, "服务器错误");
                    }
                });
    }

    /**
     * Collects this purchase under dataBean.purchaseid with request code 278; it is called only
     * from the menu, which requires dataBean to be non-null.
     */
    private void collect() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("purchase/collectPurchase"));
        params.put("oid", dataBean.purchaseid + "");

        HttpLoader.post("http://api.shop.example/purchase/collectPurchase", params,
                CollectCancelResponse.class, 278, new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        CollectCancelResponse resp = (CollectCancelResponse) response;
                        if ("0".equals(resp.getCode())) {
                            ToastUtils.showToast(PurchaseDetailActivity.this, "收藏成功");
                            // The returned data is the new collection's id, which delCollect later
                            // sends. It must be a decimal integer string, or Integer.parseInt
                            // throws.
                            dataBean.collect_id = Integer.parseInt(resp.getData());
                            dataBean.collect_status = 1;
                        } else {
                            ToastUtils.showToast(PurchaseDetailActivity.this, resp.getMsg());
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(PurchaseDetailActivity.this, "服务器错误");
                    }
                });
    }

    /**
     * Cancels the collection by collect_id with request code 273; it reads the token from
     * preferences again instead of using the field.
     */
    private void delCollect() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(PurchaseDetailActivity.this, "token", null));
        params.put("sign", MD5Utils.getSign("my/cancelCollect"));
        params.put("id", dataBean.collect_id + "");

        HttpLoader.post("http://api.shop.example/my/cancelCollect", params,
                CollectCancelResponse.class, 273, new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        CollectCancelResponse resp = (CollectCancelResponse) response;
                        if ("0".equals(resp.getCode())) {
                            ToastUtils.showToast(PurchaseDetailActivity.this, "取消收藏");
                            // Only collect_status changes; collect_id keeps its old value until
                            // the next collect overwrites it.
                            dataBean.collect_status = 0;
                        } else {
                            ToastUtils.showToast(PurchaseDetailActivity.this, resp.getMsg());
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(PurchaseDetailActivity.this, "服务器错误");
                        dismiss();
                    }
                });
    }


    /**
     * Filled by the detail response. Slot 0 doubles as the share thumbnail, and null slots are
     * skipped when the preview list is built.
     */
    String[] imagePath = new String[9];
    /**
     * Replaced on each image tap; holds the paths handed to PreviewDialog.
     */
    ArrayList<String> list;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_info:
                if (dataBean != null) {
                    Intent userIntent = new Intent(PurchaseDetailActivity.this, UserDetailActivity.class);
                    // The publisher's uid is passed through the 'otherid' preference; the intent
                    // itself carries no extras.
                    PrefUtils.setInt(PurchaseDetailActivity.this, "otherid", dataBean.uid);
                    startActivity(userIntent);
                }
                break;
            case R.id.bt_talk:
                if (dataBean != null) {
                    // Compares with the logged-in uid preference, default 0; trying to chat with
                    // oneself only shows a toast.
                    if (dataBean.uid != PrefUtils.getInt(PurchaseDetailActivity.this, "uid", 0)) {
                        Intent intent = new Intent(PurchaseDetailActivity.this, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        EaseUser easeUser = new EaseUser(dataBean.uid + "");
                        easeUser.setAvatar(dataBean.imgurl);
                        easeUser.setNick(dataBean.nickname);
                        // Saves the publisher as a local contact with avatar and nickname before
                        // opening the chat, which receives userId and nickName in its extras.
                        UserDao dao = new UserDao(getApplicationContext());
                        dao.saveContact(easeUser);
                        bundle.putString("userId", dataBean.uid + "");
                        bundle.putString("nickName", dataBean.nickname);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(PurchaseDetailActivity.this, "不能和自己聊天");
                    }
                }
                break;
            case R.id.bt_go_offer:
                if (dataBean == null) {
                    break;
                }
                // The own-listing check comes first; only then does is_supply choose between the
                // offer screen and the publish-supply prompt.
                if (dataBean.uid == PrefUtils.getInt(this, "uid", 0)) {
                    ToastUtils.showToast(this, "您不能对自己发布的产品进行报价");
                } else {
                    if ("1".equals(dataBean.is_supply)) {
                        // The purchase id is stored under 'purchasegoodsid' before
                        // PostOfferActivity starts; the intent carries no extras.
                        PrefUtils.setInt(PurchaseDetailActivity.this, "purchasegoodsid",
                                dataBean.purchaseid);
                        Intent intent = new Intent(PurchaseDetailActivity.this,
                                PostOfferActivity.class);
                        startActivity(intent);
                    } else {
                        CustomMessageDialog dialog = new CustomMessageDialog.Builder(this)
                                .setMessage1("您尚未发布该品类的产品，发布相关产品后才能进行报价")
                                .setMessage("发布产品才能报价")
                                .setNegativeButton("发布供应", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(PurchaseDetailActivity.this, PostSupplyActivity.class));
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("放弃报价", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        dialog.show();
                    }

                }
                break;
            case R.id.rl_service_back:
                finish();
                break;

            case R.id.rl_quick_service:
                if (dataBean != null) {
                    final boolean collectState;
                    // Captured once when the menu opens. The collect or uncollect choice uses this
                    // snapshot, so the menu must be reopened to reflect a change made by collect
                    // or delCollect.
                    collectState = dataBean.collect_status == 1 ? true : false;
                    // Besides collectState, the dialog gets a flag that is false once the sale
                    // label reads '已下架', which only the end of the countdown sets.
                    new MoreDialog2(this, new MoreDialog2.OnCallListener() {
                        @Override
                        public void select(int type) {
                            // Menu types: 1 shares; 2 toggles the collection; 3 logs an analytics
                            // event and calls the service phone from preferences; any other value
                            // opens the report screen with the publisher's uid.
                            if (type == 1) {
//                            分享
                                if (dataBean != null) {
                                    // The first image, if any, is the share picture; otherwise a
                                    // default drawable is passed. The link uses the 'purchaseid'
                                    // preference with default -1 rather than the purchaseId field.
                                    if (imagePath[0] != null) {
                                        ShareUtilsDeafault.share(PurchaseDetailActivity.this, imagePath[0], "采购:" + dataBean.goodsname + dataBean.count + dataBean.unit, "有货的老板请联系我，快来给我报价吧！", "http://h5.shop.example/h5/purchase/detail/" + PrefUtils.getInt(PurchaseDetailActivity.this, "purchaseid", -1),0);
                                    } else {
                                        ShareUtilsDeafault.share(PurchaseDetailActivity.this,null, "采购: " + dataBean.goodsname + dataBean.count + dataBean.unit, "有货的老板请联系我，快来给我报价吧！", "http://h5.shop.example/h5/purchase/detail/" + PrefUtils.getInt(PurchaseDetailActivity.this, "purchaseid", -1), R.drawable.share_default_purchase);
                                    }
                                }
                            } else if (type == 2) {
//                            收藏
//                            取消收藏
                                if (!collectState) {
                                    collect();
                                } else {
                                    delCollect();
                                }
                            } else if (type == 3) {
                                MobclickAgent.onEventValue(PurchaseDetailActivity.this, "purchaseshare", new HashMap<String, String>(), 1);
                                ServicePhoneUtils.serviceCall(PurchaseDetailActivity.this, PrefUtils.getString(PurchaseDetailActivity.this, "servicephone", null));
                            } else {
                                Intent reportIntent = new Intent(PurchaseDetailActivity.this, ReportActivity.class);
                                reportIntent.putExtra("id", dataBean.uid + "");
                                startActivity(reportIntent);
                            }
                        }
                    }, collectState,tvSaleRestTime.getText().equals("已下架") ? false :true).show();
                }
                break;
        }
    }
}
