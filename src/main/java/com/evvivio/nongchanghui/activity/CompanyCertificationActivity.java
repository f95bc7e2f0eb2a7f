/*
 * Lets the user submit a company certification: a company name plus either one certificate image
 * or three, chosen by a switch whose state persists under the "switchcard" preference. The switch
 * swaps a one-card or a three-card fragment into fl_certification. When the intent carries a
 * "bean" JSON of an earlier submission, its name and stored image URLs prefill the form and its
 * type picks the fragment. CompanyCerBusBean events drive the flow: types 1 to 4 open the photo
 * picker and record which slot the picked image fills, and types 5 and 6 check the form and submit
 * it. A successful submission posts FinishCerBusBean, shows a timed success dialog and closes the
 * screen.
 */
package com.evvivio.nongchanghui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CerComDetailResponse;
import com.evvivio.nongchanghui.bean.CertificationResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.bus.CompanyCerBusBean;
import com.evvivio.nongchanghui.bean.bus.FinishCerBusBean;
import com.evvivio.nongchanghui.fragment.OnCardFragment;
import com.evvivio.nongchanghui.fragment.ThreeCardFragment;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PhotoUtils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.UploadUtils;
import com.evvivio.nongchanghui.view.PickPhotoDialog;
import com.evvivio.nongchanghui.view.SwitchCardView;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 企业认证界面
 * 用于包裹3张证件或单独的一张证件
 */
public class CompanyCertificationActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.et_real_name)
    EditText etRealName;
    @InjectView(R.id.ib_card_click)
    SwitchCardView ibCardClick;
    @InjectView(R.id.fl_certification)
    FrameLayout flCertification;

    /**
     * Obtained while the activity object is built; setDefaultFragment fetches its own manager, and
     * the other transactions use this one.
     */
    private FragmentManager fm = getSupportFragmentManager();
    private OnCardFragment onCardFragment;
    private ThreeCardFragment threeCardFragment;
    /**
     * Holds the most recent transaction; each fragment swap begins a new one and commits it
     * straight away.
     */
    private FragmentTransaction ft;

    PhotoUtils photoUtils;
    AlertDialog alertDialog;
    /**
     * Slot from the last CompanyCerBusBean event, which loadImage reads when a picked photo comes
     * back: 1 fills the single card, and 2 to 4 fill the three cards.
     */
    private int type;

    /**
     * Image location for the single-card form; a type 5 submission requires it to be non-null.
     */
    private String path1;
    /**
     * Image locations for the three-card form, in card order, and a type 6 submission requires all
     * three to be non-null. Each holds either a picked photo path or an image URL from the
     * prefilled bean.
     */
    private String path2;
    private String path3;
    private String path4;
    private PickPhotoDialog dialog;
    /**
     * Earlier submission passed in as JSON, or null for a first submission; besides prefilling the
     * form, it decides whether a successful submit opens CompanyCerActivty.
     */
    private CerComDetailResponse.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_certification);
        onCardFragment = new OnCardFragment();
        threeCardFragment = new ThreeCardFragment();
        ButterKnife.inject(this);
        // initData must run before initListener, because it restores the saved switch state that
        // setDefaultFragment reads to choose the first fragment.
        initData();
        initListener();
        photoUtils = new PhotoUtils(this);
        // Picked photos come back here through onActivityResult and are routed to a card slot by
        // loadImage.
        photoUtils.setOnPhotoCallback(new PhotoUtils.onPhotoCallback() {
            @Override
            public void callback(String path, Bitmap bitmap) {
                loadImage(path);
            }
        });
    }

    private void initData() {
        centerTittle.setText("企业认证");
        tvRightText.setVisibility(View.INVISIBLE);
        // Defaults to true when nothing is saved, which means the one-card fragment is shown
        // first.
        ibCardClick.setSwitchStatus(PrefUtils.getBoolean(this, "switchcard", true));
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        ibCardClick.setOnClickListener(this);
        // Shows the fragment for the saved switch state; when a bean is prefilled, the code below
        // replaces that fragment again.
        setDefaultFragment();

        String stringExtra = getIntent().getStringExtra("bean");
        // Gson yields null when the extra is absent, which leaves the form empty and skips the
        // prefill.
        dataBean = new Gson().fromJson(stringExtra, CerComDetailResponse.DataBean.class);

        if (dataBean != null) {
            etRealName.setText(dataBean.getCompanyname());

            // Type "1" is the three-card form, the same type value that commit(1) sends; any other
            // value shows the one-card form, whatever the switch shows.
            if (dataBean.getType().equals("1")) {
                ft = fm.beginTransaction();
                ft.replace(R.id.fl_certification, threeCardFragment);
                ft.commit();
            } else {
                ft = fm.beginTransaction();
                ft.replace(R.id.fl_certification, onCardFragment);
                ft.commit();
            }

            // 等待碎片视图创建后再加载已有证件图片
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dataBean.getType().equals("1")) {
                        // The stored URLs go into the path fields, so the completeness checks in
                        // onEvent pass without picking the photos again.
                        path2 = dataBean.getImgurl1();
                        path3 = dataBean.getImgurl2();
                        path4 = dataBean.getImgurl3();
                        Glide.with(CompanyCertificationActivity.this).load(path2).into(threeCardFragment.getImageView1());
                        Glide.with(CompanyCertificationActivity.this).load(path3).into(threeCardFragment.getImageView2());
                        Glide.with(CompanyCertificationActivity.this).load(path4).into(threeCardFragment.getImageView3());
                    } else {
                        path1 = dataBean.getImgurl();
                        Glide.with(CompanyCertificationActivity.this).load(path1).into(onCardFragment.getImageView());
                    }
                }
            },500);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Flips and saves the switch, then swaps fragments: on means one card and off means
            // three, the same mapping setDefaultFragment uses.
            case R.id.ib_card_click:
                ft = fm.beginTransaction();
                ibCardClick.changeSwitchStatus();
                PrefUtils.setBoolean(this, "switchcard", ibCardClick.getSwitchStatus());
                if (ibCardClick.getSwitchStatus()) {
                    ft.replace(R.id.fl_certification, onCardFragment);
                } else {
                    ft.replace(R.id.fl_certification, threeCardFragment);
                }
                ft.commit();
                break;
        }
    }

    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();

        ft.replace(R.id.fl_certification, ibCardClick.getSwitchStatus() ? onCardFragment : threeCardFragment);
        ft.commit();
    }

    // 点击事件
    @Subscribe
    public void onEvent(CompanyCerBusBean bean) {
        // Stored before branching so loadImage knows which slot the coming photo belongs to.
        // Events 5 and 6 overwrite it as well, so a later photo result that follows no new 1 to 4
        // event fills no slot.
        type = bean.getType();
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
                photoUtils.getPhoto();
                break;
            case 5:
                if (TextUtils.isEmpty(etRealName.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入企业全称");
                    return;
                }
                if ( path1 == null) {
                    ToastUtils.showToast(this, "证件不齐全");
                    return;
                }
                // Event 5 submits the single-card form as server type 2; event 6 below submits the
                // three-card form as server type 1.
                commit(2);

                break;

            case 6:
                if (TextUtils.isEmpty(etRealName.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入企业全称");
                    return;
                }
                if (path2 == null || path3 == null || path4 == null) {
                    ToastUtils.showToast(this, "证件不齐全");
                    return;
                }
                commit(1);
                break;
        }
    }

    private void commit(final int type) {

        // Runs on its own thread because each image is uploaded inline while the parameters are
        // built, before the request is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {

                showLoading();

                Map<String, Object> params = new HashMap<>();
                params.put("token", PrefUtils.getString(CompanyCertificationActivity.this, "token", null));
                params.put("sign", MD5Utils.getSign("user/publishCompanyAccred"));
                params.put("companyname", etRealName.getText().toString().trim());
                params.put("type", "" + type);
                // Type 2 sends one image under imgurl; type 1 sends three under imgurl1 to
                // imgurl3, each being the value uploadSingle returns for its path.
                if (type == 2) {
                    params.put("imgurl", UploadUtils.uploadSingle(path1));
                } else {
                    params.put("imgurl1", UploadUtils.uploadSingle(path2));
                    params.put("imgurl2", UploadUtils.uploadSingle(path3));
                    params.put("imgurl3", UploadUtils.uploadSingle(path4));
                }

                HttpLoader.post("http://api.farmapp.example/user/publishCompanyAccred", params, CertificationResponse.class
                        , 267, new HttpLoader.ResponseListener() {
                            @Override
                            public void onGetResponseSuccess(final int requestCode, NCHResponse response) {
                                CertificationResponse tempResponse = (CertificationResponse) response;
                                // Code "0" is success; any other code shows the server's message
                                // and keeps the screen open.
                                if ("0".equals(tempResponse.getCode())) {
                                    // Lets subscribers such as CountSafeActivity update their
                                    // cached certification status.
                                    EventBus.getDefault().post(new FinishCerBusBean());

                                    AlertDialog.Builder builder = new AlertDialog.Builder(CompanyCertificationActivity.this);
                                    builder.setView(LayoutInflater.from(CompanyCertificationActivity.this).inflate(R.layout.dialog_commit_success, null, false));
                                    alertDialog = builder.create();
                                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // Only a first submission, with no prefilled bean,
                                            // opens CompanyCerActivty; in both cases the screen
                                            // finishes 200 ms after the dialog closes.
                                            if (dataBean == null) {
                                                startActivity(new Intent(CompanyCertificationActivity.this, CompanyCerActivty.class));
                                            }

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            }, 200);

                                        }
                                    });
                                    alertDialog.show();
                                    // Closes the success dialog after 2000 ms if the user has not
                                    // already closed it, which in turn runs the dismiss listener
                                    // above.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (alertDialog != null && alertDialog.isShowing()) {
                                                alertDialog.dismiss();
                                            }
                                        }
                                    }, 2000);
                                } else {
                                    ToastUtils.showToast(CompanyCertificationActivity.this, tempResponse.getMsg());
                                }

                                // Runs after both outcomes, as the error branch also does, pairing
                                // with the showLoading call at the start.
                                dismiss();
                            }

                            @Override
                            public void onGetResponseError(int requestCode, VolleyError error) {
                                ToastUtils.showToast(CompanyCertificationActivity.this, "服务器错误");
                                dismiss();
                            }
                        }
                );
            }
        }).start();
    }


    // 相册回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoUtils gets the result first, and a picked image reaches loadImage through the
        // callback set in onCreate.
        photoUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadImage(final String path) {
        // Example: after event 3, type is 3, so the image shows in the second of the three cards
        // and path3 is set.
        if (type == 1) {
            Glide.with(this).load(path).into(onCardFragment.getImageView());
            path1 = path;
        } else if (type == 2) {
            Glide.with(this).load(path).into(threeCardFragment.getImageView1());
            path2 = path;
        } else if (type == 3) {
            Glide.with(this).load(path).into(threeCardFragment.getImageView2());
            path3 = path;
        } else if (type == 4) {
            Glide.with(this).load(path).into(threeCardFragment.getImageView3());
            path4 = path;
        }

        // Calls uploadSingle on its own thread, as commit does; commit still uploads each stored
        // path when the form is submitted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadUtils.uploadSingle(path);
            }
        }).start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
