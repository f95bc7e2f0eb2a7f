/*
 * Shows one published purchase fetched from the server and, depending on its state, runs a
 * countdown or offers delete and edit buttons. onCreate binds the views, reads the purchase id and
 * status from the intent and calls fetchData. The success callback of fetchData fills the text
 * views, picks the status branch and lays out the goods images. The handler drives the countdown
 * by decrementing data.left_time once a second, so it relies on that callback having set data
 * first. onDestroy nulls handler, which stops the countdown from rescheduling.
 */
package com.evvivio.nongchanghui.activity;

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
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.PurchaseDetailResponse;
import com.evvivio.nongchanghui.bean.PurchseDelectResponse;
import com.evvivio.nongchanghui.bean.bus.RefreshMyPurchaseBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.PreviewDialog;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*我的采购详情*/
public class MyPurchaseDetailActivity extends BaseActivity {

    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.rl_quick_service)
    RelativeLayout rlQuickService;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.tv_buy_rest_time)
    TextView tvBuyRestTime;
    @InjectView(R.id.tv_rule)
    TextView tvRule;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_unit)
    TextView tvUnit;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    /**
     * This is read from the "purchaseid" extra and sent as the "id" parameter of the detail
     * request.
     */
    String  purchaseid;
    @InjectView(R.id.status_img)
    ImageView statusImg;
    @InjectView(R.id.ll_image)
    LinearLayout ll_image;
    @InjectView(R.id.bt_delect)
    Button bt_delect;
    @InjectView(R.id.bt_go_edit)
    Button bt_go_edit;
    @InjectView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * This stays null until a response with code "0" arrives. The countdown and the delete and
     * edit listeners read it, and they are only set up after that.
     */
    PurchaseDetailResponse.DataBean data;
    /**
     * onCreate overwrites this with the "statusItem" extra, which is null when the extra is
     * absent. Null matches none of the "1", "2" or "3" branches, so in that case only the
     * left_time == 0 check changes the status area.
     */
    private String status="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase_detail);
        ButterKnife.inject(this);
        centerTittle.setText("我发布的采购");
        rlQuickService.setVisibility(View.GONE);

        Intent intent=getIntent();
        purchaseid=intent.getStringExtra("purchaseid");
        status=intent.getStringExtra("statusItem");
        fetchData();
    }

    /**
     * Each message 1 subtracts one second before drawing. With left_time 2, the first message
     * shows 1, the next shows 0, and the third takes it to -1 and shows the ended state without
     * rescheduling.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                data.left_time--;
                if (data.left_time<0){
                    statusImg.setImageResource(R.drawable.stutas_end_gray);
                    tvBuyRestTime.setText("已结束");
                }else if (handler!=null){
                    handler.sendEmptyMessageDelayed(1,1000);
                    tvBuyRestTime.setText(Utils.getTimeFromLeftTime(data.left_time));
                }
            }
        }
    };
    /**
     * Collects the goods image URLs in the map's key order. The success callback fills it, and
     * positions in this list are the start indexes passed to the preview dialog.
     */
    ArrayList<String > mapPath=new ArrayList<>();
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler=null;
    }

    public void fetchData(){

        // The token comes from PrefUtils, and the sign is MD5Utils.getSign applied to the request
        // URL. 225 is the request code handed back to the listener.
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(this, "token", null));
        params.put("sign", MD5Utils.getSign("http://api.shop.example/purchase/getPurchaseInfo"));
        params.put("id",purchaseid);
        HttpLoader.post("http://api.shop.example/purchase/getPurchaseInfo", params, PurchaseDetailResponse.class, 225, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                PurchaseDetailResponse purchaseDetailResponse=(PurchaseDetailResponse) response;
                // Only code "0" counts as success. Any other code shows the server's msg as a
                // toast and leaves the views unchanged.
                if ("0".equals(purchaseDetailResponse.code)){
                    data=purchaseDetailResponse.data;
                    tvName.setText(data.goodsname);
                    // The rule text is rendered as HTML markup rather than shown raw.
                    tvRule.setText(Html.fromHtml(data.rule));
                    tvCount.setText(data.count);
                    tvUnit.setText(data.unit);
                    tvAddress.setText(data.address);
                    // Without extra content, the label and its value are both hidden rather than
                    // left blank.
                    if (!TextUtils.isEmpty(data.other_content)){
                        tvContent.setText(data.other_content);
                    }else {
                        content.setVisibility(View.GONE);
                        tvContent.setVisibility(View.GONE);
                    }
                    // A left time of exactly 0 takes precedence over every status value and hides
                    // the bottom buttons.
                    if (data.left_time == 0) {
                        statusImg.setImageResource(R.drawable.stutas_end_gray);
                        tvBuyRestTime.setText("已结束");
                        statusImg.setImageResource(R.drawable.stutas_end_gray);
                        ll_bottom.setVisibility(View.GONE);
                    } else if ("1".equals(status)){
                        // the handler is cleared once the activity is destroyed
                        if (handler != null) {
                            handler.sendEmptyMessage(1);
                        }
                        statusImg.setImageResource(R.drawable.status_detail_5);
                        ll_bottom.setVisibility(View.GONE);
                    }else if ("2".equals(status)){
                        // Status "2" shows a fixed label and starts no countdown.
                        tvBuyRestTime.setText("审核中");
                        statusImg.setImageResource(R.drawable.status6);
                        ll_bottom.setVisibility(View.GONE);
                    }else if ("3".equals(status)){
                        // Only status "3" shows the bottom bar, and its delete and edit buttons
                        // are wired up here.
                        tvBuyRestTime.setText("未通过");
                        statusImg.setImageResource(R.drawable.status3);
                        ll_bottom.setVisibility(View.VISIBLE);
                        bt_delect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String,Object> params=new HashMap<>();
                                params.put("token",PrefUtils.getString(MyPurchaseDetailActivity.this,"token",null));
                                params.put("sign",MD5Utils.getSign("http://api.shop.example/purchase/delPurchase"));
                                // The numeric id is turned into a String by concatenation, and 256
                                // is the request code for this delete call.
                                params.put("purchaseid",data.purchaseid + "");
                                HttpLoader.post("http://api.shop.example/purchase/delPurchase", params, PurchseDelectResponse.class, 256, new HttpLoader.ResponseListener() {
                                    @Override
                                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                                        PurchseDelectResponse p= (PurchseDelectResponse) response;
                                        if ("0".equals(p.code)){
                                            ToastUtils.showToast(MyPurchaseDetailActivity.this,p.data.toString());
                                            // Posting RefreshMyPurchaseBusBean lets any EventBus
                                            // subscriber for it reload its purchase list before
                                            // this screen closes.
                                            EventBus.getDefault().post(new RefreshMyPurchaseBusBean());
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onGetResponseError(int requestCode, VolleyError error) {
                                        ToastUtils.showToast(MyPurchaseDetailActivity.this, "服务器错误");
                                    }
                                });
                            }
                        });
                        bt_go_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens PostPurchaseActivity in edit mode, with is_goEdit set to
                                // true and the purchase id, then closes this screen.
                                Intent intent=new Intent(MyPurchaseDetailActivity.this,PostPurchaseActivity.class);
                                intent.putExtra("is_goEdit",true);
                                intent.putExtra("id",data.purchaseid+"");
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                    // Gson yields a LinkedTreeMap when goodsimg holds a JSON object, and each
                    // value's toString becomes one image path. A goodsimg of any other type adds
                    // no images.
                    if ( data.goodsimg != null && data.goodsimg instanceof LinkedTreeMap){
                        LinkedTreeMap map= (LinkedTreeMap) data.goodsimg;
                        if (!map.isEmpty()){
                            Iterator iterator=map.keySet().iterator();
                            while (iterator.hasNext()){
                                mapPath.add(map.get(iterator.next()).toString());
                            }
                        }
                    }

                    if (!mapPath.isEmpty()){

                        for (int i=0;i<mapPath.size();i++){
                            // For each path, a my_price_image view is inflated, its image is
                            // loaded through Glide, and the view is appended to ll_image in list
                            // order.
                            View view=View.inflate(MyPurchaseDetailActivity.this,R.layout.my_price_image,null);
                            ImageView iv= (ImageView) view.findViewById(R.id.iv);
                            Glide.with(MyPurchaseDetailActivity.this)
                                    .load(mapPath.get(i))
                                    .into(iv);
                            // finalI copies the loop index for the listener. Tapping the third
                            // image, for example, opens PreviewDialog on all the paths starting at
                            // index 2.
                            final int finalI = i;
                            iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new PreviewDialog(MyPurchaseDetailActivity.this,mapPath.toArray(new String[0]), finalI).show();
                                }
                            });

                            ll_image.addView(view);
                        }
                    }

                }else {
                    ToastUtils.showToast(MyPurchaseDetailActivity.this,purchaseDetailResponse.msg);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(MyPurchaseDetailActivity.this, "服务器错误");
            }
        });

    }

    /**
     * The view injector binds this to rl_service_back, so tapping it acts like the system back
     * key.
     */
    @OnClick(R.id.rl_service_back)
    public void onClick() {
        onBackPressed();
    }
}
