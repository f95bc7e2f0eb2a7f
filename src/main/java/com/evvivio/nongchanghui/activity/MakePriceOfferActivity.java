/*
 * Lets the user edit an existing price offer. onCreate inflates the layout and binds the views,
 * then initData fills the form from the serialized offer passed under "priceBean" and loads its
 * image URLs into a grid of at most nine images. onClick routes the back bar, the tax switch and
 * the submit button. commit validates the form, then on a new thread uploads the grid images,
 * builds the parameters and posts them; on success it announces the change over EventBus and
 * closes. Activity results are forwarded to the grid manager created in initData.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evvivio.nongchanghui.bean.ModifyPriceResponse;
import com.evvivio.nongchanghui.bean.MyPriceBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.bus.MakePriceOfferBus;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.GridManager;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.UploadUtils;
import com.evvivio.nongchanghui.view.SwitchPurchaseCount;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MakePriceOfferActivity extends BaseActivity implements View.OnClickListener {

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
     * This field is not bound by annotation; initData looks it up with findViewById before
     * building the grid manager.
     */
    GridView gridView;

    private GridManager gridManager;
    private String token;

    /**
     * The empty list is overwritten in initData by the offer's own image URL list.
     */
    private List<String> listImg = new ArrayList<>();
    Context context;
    private MyPriceBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before injecting, and views must be bound before initData
        // writes into them and initListener attaches handlers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_offer);
        context = this;
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    private void initData() {
        centerTittle.setText("修改报价");
        tvRightText.setVisibility(View.INVISIBLE);
        // Read from preferences with a null default and sent unchanged as the token parameter on
        // submit.
        token = PrefUtils.getString(this, "token", null);
        gridView = (GridView) findViewById(R.id.gridview);
        gridManager = new GridManager(this, gridView, R.drawable.add_img);
        gridManager.setMaxNum(9);

        // The caller must put a MyPriceBean.DataBean under "priceBean", because every following
        // read depends on it.
        dataBean = (MyPriceBean.DataBean) getIntent().getSerializableExtra("priceBean");

        etOfferCount.setText(dataBean.price_price_count);
        // The purchase count is shown but cannot be edited. commit sends the bean's original count
        // rather than this field's text.
        etOfferCount.setFocusable(false);

        etOfferMoney.setText(dataBean.price_price);

        etOfferAdd.setText(dataBean.price_content);

        tvOfferUnits.setText(dataBean.price_unit);
        // For a unit of kg the label reads 元/kg.
        tvSupplyUnits.setText("元/" + dataBean.price_unit);

        // Only the string "1" counts as tax-included; any other value, including null, leaves the
        // switch off.
        if ("1".equals(dataBean.price_is_taxes)) {
            ivAllTax.setTaxSwitchStatus(true);
        } else {
            ivAllTax.setTaxSwitchStatus(false);
        }

        listImg = dataBean.price_imgurl;
        // Each existing image URL is added to the grid as an entry, so an unchanged offer still
        // passes the image check in commit.
        for (String imgUrl : listImg) {
            gridManager.addHead(imgUrl);
        }
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        ivAllTax.setOnClickListener(this);
        btSurePost.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the three views registered in initListener reach this method; any other id falls
        // through the switch and does nothing.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_sure_post:
                commit();
                break;
            case R.id.iv_all_tax:
                // Flips the switch state locally; the value is read only when commit runs.
                ivAllTax.changeTaxSwitchStatus();
                break;
        }
    }

    /**
     * Reads the form on the UI thread into final locals that the worker captures. Submission is
     * rejected with a toast, and nothing is sent, if the grid is empty or the price is blank.
     */
    private void commit() {
        final String price = etOfferMoney.getText().toString();
        final String content = etOfferAdd.getText().toString();
        final boolean switchStatus = ivAllTax.getSwitchStatus();
        if (gridManager.getCount() <= 0) {
            ToastUtils.showToast(this, "请上传图片");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showToast(this, "请填写报价");
            return;
        }

        // Upload and request run off the UI thread because UploadUtils.upload returns the uploaded
        // URLs directly rather than through a callback.
        new Thread(new Runnable() {
            public void run() {
                showLoading();
                Map<String, Object> params = new HashMap<>();
                if (gridManager.getCount() > 0) {//添加图片
                    List<String> imgUrl = UploadUtils.upload(gridManager.getRealDataArray());
                    JSONObject object = new JSONObject();
                    // Uploaded URLs are numbered from 1. For example, two uploads give keys
                    // imgurl1 and imgurl2, which are sent together as one JSON string under
                    // imgurl.
                    for (int i = 0; i < imgUrl.size(); i++) {
                        try {
                            object.put("imgurl" + (i + 1), imgUrl.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // If nothing was uploaded, the imgurl parameter is left out entirely.
                    if (object.length() > 0) {
                        params.put("imgurl", object.toString());
                    }
                }
                params.put("token", token);
                // The sign is computed from the endpoint URL, so it must match the URL passed to
                // HttpLoader.post below.
                params.put("sign", MD5Utils.getSign("http://api.shop.example/price/setPrice"));
                params.put("priceid", dataBean.price_priceid);
                params.put("price", price);
                // Uses the same "1"/"0" encoding that initData reads from the bean.
                params.put("is_taxes", switchStatus ? "1" : "0");
                params.put("count", "" + dataBean.price_price_count);//修改的时候也需要将采购数量传过去
                // An empty note is omitted rather than sent as an empty string.
                if (!TextUtils.isEmpty(content)) {
                    params.put("content", content);
                }
                params.put("unit", dataBean.price_unit);

                // Request code 245 is handed back as requestCode to both callbacks.
                HttpLoader.post("http://api.shop.example/price/setPrice", params, ModifyPriceResponse.class, 245,
                        new HttpLoader.ResponseListener() {
                            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                                // Both callbacks dismiss the loading indicator shown at the start
                                // of run before reporting.
                                dismiss();
                                ModifyPriceResponse resp = (ModifyPriceResponse) response;
                                // Code "0" means success: a toast is shown, MakePriceOfferBus is
                                // posted so subscribers can refresh, and the screen closes. Any
                                // other code shows the server's msg and keeps the form open.
                                if (resp.code.equals("0")) {
                                    ToastUtils.showToast(MakePriceOfferActivity.this, "修改报价成功");
                                    EventBus.getDefault().post(new MakePriceOfferBus());
                                    finish();
                                } else {
                                    ToastUtils.showToast(MakePriceOfferActivity.this, resp.msg);
                                }
                            }

                            public void onGetResponseError(int requestCode, VolleyError error) {
                                dismiss();
                                ToastUtils.showToast(MakePriceOfferActivity.this, "服务器错误");
                            }
                        });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the grid manager without filtering on request code.
        gridManager.onActivityResult(requestCode, resultCode, data);
    }
}
