/*
 * Shows the user's real-name certification record. initData runs on creation and again whenever a
 * FinishCerBusBean event arrives. It posts the stored token with a signed request, then fills in
 * the name, ID number, two photos, a status icon and a log list from the response. The photo URLs
 * are kept so that tapping an image opens a preview starting at that photo. The whole data object
 * is kept so rePublish can pass it as JSON to the certification form.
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
import com.evvivio.nongchanghui.bean.CerDetailResponse;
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

public class CertificationDetailActivty extends BaseActivity {
    /**
     * Face and reverse photo URLs from the last successful response. They stay null until then,
     * and getUrls reads them together.
     */
    private String url1;
    private String url2;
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
    @InjectView(R.id.status)
    ImageView status;
    /**
     * Data from the last response with code "0". rePublish serializes it, so before such a
     * response the extra holds Gson's text for null.
     */
    private CerDetailResponse.DataBean dataBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_detail);
        // Fields must be injected before the title texts are set and before initData, which
        // touches tvRightText.
        ButterKnife.inject(this);
        centerTittle.setText("实名认证");
        tvRightText.setText("重新认证");
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(FinishCerBusBean bean) {
        // Refetches the whole record, which hides the re-certify button again and rebuilds the log
        // rows.
        initData();
    }

    /**
     * Rebuilds the log rows by inflating one item per entry, in list order. Only the first row's
     * icon switches to the highlighted drawable, and only the last row's connecting line is
     * hidden. With a single entry, both changes apply to the same row.
     */
    private void addListView(List<CerDetailResponse.DataBean.LogBean> list) {
        // Without this, each reload would append a second copy of the rows.
        llBottom.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(this, R.layout.item_certification, null);
            if (i == 0) {
                ImageView iv = (ImageView) view.findViewById(R.id.iv);
                iv.setImageResource(R.drawable.default_address_yes);
            }
            if(i==list.size()-1){
                View line=view.findViewById(R.id.line);
                line.setVisibility(View.INVISIBLE);
            }
            TextView time = (TextView) view.findViewById(R.id.time);
            TextView content = (TextView) view.findViewById(R.id.content);
            time.setText(list.get(i).getTime());
            content.setText(list.get(i).getContent());
            llBottom.addView(view);
        }

    }

    @OnClick(R.id.tv_right_text)
    public void rePublish() {
        Intent intent = new Intent(this, RealNameCertificationActivity.class);
        intent.putExtra("bean", new Gson().toJson(dataBean));
        startActivity(intent);
    }

    private void initData() {
        // Hidden at the start of every load so it reappears only when this response reports status
        // "0". A failed request leaves it hidden.
        tvRightText.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<String, Object>();
        // Token saved under "token". If it is missing, null is still put into the map.
        String token = PrefUtils.getString(this, "token", null);
        params.put("token", token);
        // The sign depends only on the endpoint path, not on the token.
        String sign = MD5Utils.getSign("user/getAccredInfo");
        params.put("sign", sign);
        HttpLoader.post("http://api.farmhub.example/user/getAccredInfo", params, CerDetailResponse.class, 266, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                CerDetailResponse cerDetailResponse = (CerDetailResponse) response;
                // Any code other than "0" leaves the screen as it was and shows no message.
                if ("0".equals(cerDetailResponse.getCode())) {
                    dataBean = cerDetailResponse.getData();
                    name.setText(cerDetailResponse.getData().getReallname());
                    idcard.setText(cerDetailResponse.getData().getIdcard());
                    url1 = cerDetailResponse.getData().getFace_photourl();
                    url2 = cerDetailResponse.getData().getInverse_photourl();
                    Glide.with(CertificationDetailActivty.this).load(url1).into(iv1);
                    Glide.with(CertificationDetailActivty.this).load(url2).into(iv2);
                    //设置进度条
                    if (cerDetailResponse.getData().getLog() != null && !cerDetailResponse.getData().getLog().isEmpty()) {
                        addListView(cerDetailResponse.getData().getLog());
                    }
                    // "1" and "2" each pick an icon, and "0" also reveals re-certify. Any other
                    // value keeps the previous icon.
                    if (cerDetailResponse.getData().getStatus().equals("1")) {
                        status.setImageResource(R.drawable.status2);
                    } else if (cerDetailResponse.getData().getStatus().equals("2")) {
                        status.setImageResource(R.drawable.status1);
                    } else if (cerDetailResponse.getData().getStatus().equals("0")) {
                        status.setImageResource(R.drawable.status3);
                        tvRightText.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(CertificationDetailActivty.this, "服务器错误");
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    /**
     * The array order matches the preview index: 0 is the face photo and 1 the reverse photo.
     */
    private String[] getUrls() {
        return new String[]{url1, url2};
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3})
    public void onClick(View view) {
        // Only iv1 and iv2 open a preview. For iv3 the switch matches no case and nothing happens.
        switch (view.getId()) {
            case R.id.iv1:
                PreviewDialog previewDialog = new PreviewDialog(this,
                        getUrls(), 0);
                previewDialog.show();
                break;
            case R.id.iv2:
                PreviewDialog previewDialog1 = new PreviewDialog(this,
                        getUrls(), 1);
                previewDialog1.show();
                break;
        }
    }
}
