/*
 * Lets a supplier submit a price offer, with count, tax flag, optional notes and photos, for a
 * purchase. onCreate binds the views, and initData reads token and purchasegoodsid from
 * preferences, sets up a GridManager holding up to 9 images and limits the count field to two
 * decimals. onClick routes the back row through onBackPressed's confirm dialog, toggles the tax
 * switch, or calls commit. commit validates the input, then on a new thread uploads the images and
 * posts the offer. onActivityResult passes every result to gridManager so that picked images reach
 * the grid.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.PublishLogisticsResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.GridManager;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.UploadUtils;
import com.evvivio.nongchanghui.view.CustomMessageDialog;
import com.evvivio.nongchanghui.view.SwitchPurchaseCount;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostOfferActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.et_offer_money)
    EditText etOfferMoney;
    @InjectView(R.id.tv_supply_units)
    TextView tvSupplyUnits;
    @InjectView(R.id.iv_all_tax)
    SwitchPurchaseCount ivAllTax;
    @InjectView(R.id.et_offer_count)
    EditText etOfferCount;
    @InjectView(R.id.tv_offer_units)
    TextView tvOfferUnits;
    @InjectView(R.id.et_offer_add)
    EditText etOfferAdd;
    @InjectView(R.id.bt_sure_post)
    Button btSurePost;

    /**
     * Id of the purchase being answered, read from preferences (0 if missing) and sent as
     * "purchaseid".
     */
    int purchasegoodsid;
    /**
     * Same object as this; it is assigned in onCreate before initData uses it to read preferences.
     */
    Context context;
    GridView gridView;
    /**
     * Holds the chosen images. commit checks getCount and uploads getRealDataArray.
     */
    private GridManager gridManager;


    /**
     * Read once in initData, so it is null when no "token" preference exists.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_offer);
        // Must be set before initData, which passes it to PrefUtils.
        context = this;
        ButterKnife.inject(this);
        initData();
        initListener();
    }


    private void initData() {
        centerTittle.setText("提交报价");
        tvRightText.setVisibility(View.INVISIBLE);
        token = PrefUtils.getString(this, "token", null);
        purchasegoodsid = PrefUtils.getInt(context, "purchasegoodsid", 0);
        // The grid is not injected, so it is found here after setContentView has inflated it.
        gridView = (GridView) findViewById(R.id.gridview);
        gridManager = new GridManager(this, gridView);
        gridManager.setMaxNum(9);


        //设置小数点后两位
        etOfferCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // indexOf gives -1 with no dot and 0 with a leading dot, and both leave the text
                // alone. For example, ".12345" is not trimmed.
                if (posDot <= 0) return;
                // Trace: "12.345" has posDot 2 and length 6, so 6-2-1 = 3 > 2, and delete(5, 6)
                // removes '5', leaving "12.34". Editing s here triggers the watcher again, so
                // pasted "1.23456" loses one digit per pass until "1.23" remains.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        ivAllTax.setOnClickListener(this);
        btSurePost.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // The back row uses the same confirm dialog as the system back key.
                onBackPressed();
                break;
            case R.id.bt_sure_post:
                commit();
                break;
            case R.id.iv_all_tax:
                // The switch state is read later in commit as is_taxes "1" or "0".
                ivAllTax.changeTaxSwitchStatus();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // "继续填写" only dismisses the dialog and keeps the entries; "放弃报价" finishes the activity.
        new CustomMessageDialog.Builder(PostOfferActivity.this)
                .setMessage1("您的报价会立即提交给采购商，发了报价才更有利于达成交易")
                .setMessage("您确定要放弃报价吗？")
                .setNegativeButton("继续填写",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                // 设置确定按钮
                .setPositiveButton("放弃报价",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                finish();
                                dialog.dismiss();
                            }
                        }).create().show();

    }

    private void commit() {
        final String price = etOfferMoney.getText().toString();
        final String count = etOfferCount.getText().toString();
        final String content = etOfferAdd.getText().toString();
        final boolean switchStatus = ivAllTax.getSwitchStatus();
        // Checks run in the order price, count, images. The first one that fails shows a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showToast(PostOfferActivity.this, "报价不能为空");
        } else if (TextUtils.isEmpty(count)) {
            ToastUtils.showToast(PostOfferActivity.this, "供应数量不能为空");
        } else if (gridManager.getCount() <= 0) {
            ToastUtils.showToast(PostOfferActivity.this, "请上传图片");
        } else {

            // UploadUtils.upload returns its URL list directly, so the upload and the post run on
            // this new thread rather than the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                    Map<String, Object> params = new HashMap<>();


                    if (gridManager.getCount() > 0) {
                        List<String> strings = UploadUtils.upload(gridManager.getRealDataArray());
                        JSONObject jsonObject = new JSONObject();
                        // Keys are numbered from 1. For example, two URLs give
                        // {"imgurl1":"u1","imgurl2":"u2"}, which is sent as a string under
                        // "imgurl".
                        for (int i = 0; i < strings.size(); i++) {
                            try {
                                jsonObject.put("imgurl" + (i + 1), strings.get(i));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // If the upload returns no URLs, "imgurl" is left out of the request.
                        if (jsonObject.length() > 0) {
                            params.put("imgurl", jsonObject.toString());

                        }
                    }
                    params.put("token", token);
                    params.put("purchaseid", purchasegoodsid + "");
                    params.put("price", price);
                    params.put("is_taxes", (switchStatus ? "1" : "0"));
                    params.put("count", count);
                    // Notes are sent only when the user typed some.
                    if (!TextUtils.isEmpty(content)) {
                        params.put("content", content);
                    }

                    // Here the sign is computed over the full endpoint URL string.
                    params.put("sign", MD5Utils.getSign("http://api.market-app.example/price/publishPrice"));

                    // The reply is parsed as PublishLogisticsResponse, and 240 is the request code
                    // handed back to both callbacks.
                    HttpLoader.post("http://api.market-app.example/price/publishPrice", params, PublishLogisticsResponse.class, 240, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                            // The loading view is dismissed first in both callbacks.
                            dismiss();
                            PublishLogisticsResponse resp = (PublishLogisticsResponse) response;
                            // On code "0" this screen finishes after the success screen starts, so
                            // back will not return to it.
                            if (resp.getCode().equals("0")) {
                                startActivity(new Intent(PostOfferActivity.this, PostOfferSuccessActivity.class));
                                PostOfferActivity.this.finish();
                            } else {
                                // Every code other than "0" gets this same dialog about needing a
                                // supply product; the server's message is not shown.
                                new CustomMessageDialog.Builder(PostOfferActivity.this)
                                        .setMessage("您尚未发布该品类的产品，发布相关产品后才能进行报价")
                                        .setTitle("发布产品才能报价")
                                        .setNegativeButton("发布供应",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        // PostSupplyActivity opens on top, and this screen
                                                        // stays beneath it with its entries.
                                                        startActivity(new Intent(PostOfferActivity.this, PostSupplyActivity.class));
                                                        dialog.dismiss();
                                                    }
                                                })
                                        // 设置确定按钮
                                        .setPositiveButton("放弃报价",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                        finish();
                                                    }
                                                }).create().show();
                            }

                        }

                        @Override
                        public void onGetResponseError(int requestCode, VolleyError error) {
                            dismiss();
                            ToastUtils.showToast(PostOfferActivity.this, "服务器错误");
                        }
                    });
                }
            }).start();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request or result code, and gridManager decides
        // what it handles.
        gridManager.onActivityResult(requestCode, resultCode, data);
    }
}
