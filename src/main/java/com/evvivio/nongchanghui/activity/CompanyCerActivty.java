/*
 * Shows a company's certification record fetched from the server: company name, certificate type
 * with its one or three images, a timeline of log entries and a status badge. initData posts the
 * stored token with a signature and fills the views in its success callback, saving the response
 * data for later use. Tapping an image opens a preview over the current type's image set, and when
 * the status is "1" a button appears that passes the saved data as JSON to
 * CompanyCertificationActivity. A FinishCerBusBean event reloads everything.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CerComDetailResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.bus.FinishCerBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.PreviewDialog;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CompanyCerActivty extends BaseActivity {

    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.iv1)
    ImageView iv1;
    @InjectView(R.id.iv2)
    ImageView iv2;
    @InjectView(R.id.iv3)
    ImageView iv3;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.idcard)
    TextView idcard;
    @InjectView(R.id.iv_one)
    ImageView ivOne;
    @InjectView(R.id.ll_one)
    LinearLayout llOne;
    @InjectView(R.id.ll_three)
    LinearLayout llThree;

    private int type;  //1为三证，其他为三合一
    /**
     * url1 to url3 hold the three-certificate images and urlOne the combined one; getUrls picks
     * between them using type.
     */
    private String url1;
    private String url2;
    private String url3;
    private String urlOne;
    @InjectView(R.id.status)
    ImageView status;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_certification_detail);
        // Must run after setContentView so the annotated fields are found; the views are used
        // straight after in initData.
        ButterKnife.inject(this);

        centerTittle.setText("企业认证");
        tvRightText.setText("重新认证");
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Re-fetches the record so the screen reflects a certification completed elsewhere.
     */
    @Subscribe
    public void onEvent(FinishCerBusBean bean) {
        initData();
    }

    /**
     * Set only on a successful response; rePublish serializes whatever is held here.
     */
    private CerComDetailResponse.DataBean dataBean;

    @OnClick(R.id.tv_right_text)
    public void rePublish() {
        Intent intent=new Intent(this, CompanyCertificationActivity.class);
        // The re-certify button is shown only after a response with status "1", which is also when
        // dataBean has been set.
        intent.putExtra("bean",new Gson().toJson(dataBean));
        startActivity(intent);
    }

    /**
     * Rebuilds the timeline from scratch on each call so a reload does not append duplicates. For
     * three entries, index 0 gets the highlighted icon and index 2 hides its connector line; a
     * single entry gets both.
     */
    private void addListView(List<CerComDetailResponse.DataBean.LogBean> list) {
        llBottom.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View itemView = View.inflate(this, R.layout.item_certification, null);
            if (i == 0)
                ((ImageView) itemView.findViewById(R.id.iv)).setImageResource(R.drawable.default_address_yes);
            if (i == list.size() - 1)
                itemView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            TextView time = (TextView) itemView.findViewById(R.id.time);
            TextView content = (TextView) itemView.findViewById(R.id.content);
            time.setText(list.get(i).getTime());
            content.setText(list.get(i).getContent());
            llBottom.addView(itemView);
        }
    }

    private void initData() {
        // Hidden before each request so the button only reappears if the fresh status is "1".
        tvRightText.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<String, Object>();
        String token = PrefUtils.getString(this, "token", null);
        map.put("token", token);
        String url = "https://api.farmapp.example/plant/getAccredInfo";
        // The sign is computed from the endpoint path, which must match the path in url.
        map.put("sign", MD5Utils.getSign("plant/getAccredInfo"));
        HttpLoader.post(url, map, CerComDetailResponse.class,268, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                CerComDetailResponse response1= (CerComDetailResponse) response;
                // Any other code is ignored without feedback; only request failures reach the
                // error toast.
                if("0".equals(response1.getCode())){
                    dataBean=response1.getData();
                    name.setText(response1.getData().getCompanyname());
                    // parseInt requires the type string to be numeric; the stored int is what
                    // getUrls checks later.
                    type=Integer.parseInt(response1.getData().getType());
                    if (response1.getData().getType().equals("1")) {
                        idcard.setText("三证");
                        llOne.setVisibility(View.GONE);
                        llThree.setVisibility(View.VISIBLE);
                        url1 = response1.getData().getImgurl1();
                        url2 = response1.getData().getImgurl2();
                        url3 = response1.getData().getImgurl3();
                        Glide.with(CompanyCerActivty.this).load(url1).into(iv1);
                        Glide.with(CompanyCerActivty.this).load(url2).into(iv2);
                        Glide.with(CompanyCerActivty.this).load(url3).into(iv3);
                    } else {
                        llOne.setVisibility(View.VISIBLE);
                        llThree.setVisibility(View.GONE);
                        idcard.setText("三证合一");
                        urlOne = response1.getData().getImgurl();
                        Glide.with(CompanyCerActivty.this).load(urlOne).into(ivOne);
                    }

                    // The previous timeline stays on screen when the log is null or empty.
                    if (response1.getData().getLog()!=null&& !response1.getData().getLog().isEmpty()){
                        addListView(response1.getData().getLog());
                    }
                    // Only status "1" shows the re-certify button; other values leave the badge as
                    // it was.
                    if (response1.getData().getStatus().equals("2"))
                        status.setImageResource(R.drawable.status2);
                    else if (response1.getData().getStatus().equals("0"))
                        status.setImageResource(R.drawable.status1);
                    else if (response1.getData().getStatus().equals("1")) {
                        status.setImageResource(R.drawable.status3);
                        tvRightText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(CompanyCerActivty.this, "服务器错误");
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    /**
     * The preview index passed by onClick must fall inside this array: 0 to 2 for type 1,
     * otherwise only 0.
     */
    private String[] getUrls() {
        String[] urls;
        if (type==1)
            urls = new String[]{url1, url2, url3};
        else
            urls =new String[]{urlOne};

        return urls;
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv_one})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                new PreviewDialog(CompanyCerActivty.this, getUrls(), 0).show();
                break;
            case R.id.iv2:
                new PreviewDialog(CompanyCerActivty.this, getUrls(), 1).show();
                break;
            case R.id.iv3:
                new PreviewDialog(CompanyCerActivty.this, getUrls(), 2).show();
                break;
            case R.id.iv_one:
                // Uses index 0 because the combined case has a single URL.
                new PreviewDialog(CompanyCerActivty.this, getUrls(), 0).show();
                break;
        }
    }
}
