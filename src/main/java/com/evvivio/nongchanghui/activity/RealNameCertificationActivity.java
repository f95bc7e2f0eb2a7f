/*
 * Lets the user enter a real name and ID number, pick a front and a back ID photo, and submit them
 * as a certification request. onCreate inflates the layout and binds the views, then pre-fills the
 * form when a "bean" JSON extra describes an existing record, and wires the clicks. Tapping a
 * photo slot records the slot, starts a PhotoUtils picker, and the result flows through
 * onActivityResult into loadImage, which fills path1 or path2. Submitting validates the form and
 * calls commit, whose success dialog closes the screen when it is dismissed.
 */
package com.evvivio.nongchanghui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CerDetailResponse;
import com.evvivio.nongchanghui.bean.CertificationResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.bus.FinishCerBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PhotoUtils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.UploadUtils;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证
 */
public class RealNameCertificationActivity extends BaseActivity implements View.OnClickListener {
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
    @InjectView(R.id.iv_add_id_pic1)
    ImageView ivAddIdPic1;
    @InjectView(R.id.iv_example1)
    ImageView ivExample1;
    @InjectView(R.id.tv_example1)
    TextView tvExample1;
    @InjectView(R.id.iv_add_id_pic2)
    ImageView ivAddIdPic2;
    @InjectView(R.id.iv_example2)
    ImageView ivExample2;
    @InjectView(R.id.tv_example2)
    TextView tvExample2;
    @InjectView(R.id.iv_add_id_pic3)
    ImageView ivAddIdPic3;
    @InjectView(R.id.iv_example3)
    ImageView ivExample3;
    @InjectView(R.id.tv_example3)
    TextView tvExample3;
    @InjectView(R.id.bt_certification_immediately)
    Button btCertificationImmediately;
    @InjectView(R.id.et_real_name)
    EditText etRealName;
    @InjectView(R.id.et_your_id)
    EditText etYourId;

    private PhotoUtils photoUtils;
    /**
     * Holds 1 or 2, set in onClick just before the picker starts, so loadImage knows which slot
     * the returned photo belongs to; it stays 0 until a photo slot is tapped.
     */
    private int pickPhotoButtionIndex;   //记录点击的button
    /**
     * Front-photo location, either the value from the edited record or a picked file path; null
     * means no front photo yet, and that blocks submission.
     */
    private String path1;
    private String path2;
    private String path3;
    /**
     * Gson returns null for a null string, so this stays null unless the screen was opened with a
     * "bean" extra; onDismiss uses that to tell a first submission from an edit.
     */
    private CerDetailResponse.DataBean dataBean; //修改的数据源
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.real_name_certification);
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        centerTittle.setText("实名认证");
        tvRightText.setVisibility(View.INVISIBLE);

        // 当是修改时获取序列化的数据源
        dataBean = new Gson().fromJson(getIntent().getStringExtra("bean"), CerDetailResponse.DataBean.class);

        // Pre-fills the name, the ID number and both photo paths from the record, so an edit can
        // be submitted without picking the photos again.
        if (dataBean != null) {
            etRealName.setText(dataBean.getReallname());
            etYourId.setText(dataBean.getIdcard());
            path1=dataBean.getFace_photourl();
            path2=dataBean.getInverse_photourl();
            Glide.with(this).load(path1).into(ivAddIdPic1);
            Glide.with(this).load(path2).into(ivAddIdPic2);
        }

    }

    /**
     * 初始化点击监听
     */
    private void initListener() {
        rlBack.setOnClickListener(this);
        ivAddIdPic1.setOnClickListener(this);
        ivAddIdPic2.setOnClickListener(this);
        btCertificationImmediately.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.bt_certification_immediately: //立即提交认证
                // A name shorter than two characters, including an empty one, stops here with the
                // length message and skips the checks below.
                if (etRealName.getText().toString().length()<2){
                    ToastUtils.showToast(this,"姓名长度必须在2-10位");
                    break;
                }

                // The remaining checks run in order and show only the first failure: ID number,
                // then front photo, then back photo; commit runs only when all of them pass.
                if (TextUtils.isEmpty(etRealName.getText().toString())) {
                    ToastUtils.showToast(this, "请输入您的真实姓名");
                } else if (TextUtils.isEmpty(etYourId.getText().toString())) {
                    ToastUtils.showToast(this, "请输入您的身份证号");
                } else if (path1 == null) {
                    ToastUtils.showToast(this, "请上传清晰的正面照片");
                } else if (path2 == null) {
                    ToastUtils.showToast(this, "请上传清晰的反面照片");
                } else {
                    commit();
                }

                break;

            case R.id.iv_add_id_pic1: //正面照
                // Set before getPhoto so that loadImage routes the result to the front slot; a
                // fresh PhotoUtils replaces any earlier one, and onActivityResult forwards to
                // whichever instance is current.
                pickPhotoButtionIndex = 1;
                photoUtils = new PhotoUtils(this);
                photoUtils.getPhoto();
                photoUtils.setOnPhotoCallback(new PhotoUtils.onPhotoCallback() {
                    @Override
                    public void callback(final String path, Bitmap bitmap) {

                        loadImage(path);
                    }
                });
                break;

            case R.id.iv_add_id_pic2://反面照
                // Same flow as the front photo, with index 2 routing the result to the back view
                // and path2.
                pickPhotoButtionIndex = 2;
                photoUtils = new PhotoUtils(this);
                photoUtils.getPhoto();
                photoUtils.setOnPhotoCallback(new PhotoUtils.onPhotoCallback() {
                    @Override
                    public void callback(final String path, Bitmap bitmap) {

                        loadImage(path);
                    }
                });
                break;
        }
    }

    /**
     * 认证请求
     */
    private void commit() {
        // The request is built on a new thread. path1 and path2 each go through
        // UploadUtils.uploadSingle, and whatever it returns is sent as face_photourl and
        // inverse_photourl. The sign comes from MD5Utils.getSign on the endpoint path, and the
        // token is read from preferences, null if none is stored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                showLoading();
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("token", PrefUtils.getString(RealNameCertificationActivity.this, "token", null));
                params.put("sign", MD5Utils.getSign("user/publishUserAccred"));
                params.put("reallname", etRealName.getText().toString().trim());
                params.put("idcard", etYourId.getText().toString().trim());
                params.put("face_photourl", UploadUtils.uploadSingle(path1));
                params.put("inverse_photourl", UploadUtils.uploadSingle(path2));
                HttpLoader.post("https://api.farmhub.example/user/publishUserAccred", params, CertificationResponse.class, 265, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        CertificationResponse resp = (CertificationResponse) response;
                        // Code "0" means success; any other code shows the server's msg instead,
                        // and dismiss() runs after either branch to pair with showLoading().
                        if ("0".equals(resp.getCode())) {
                            EventBus.getDefault().post(new FinishCerBusBean()); //通知修改实名认证

                            //设置一个Dialog的布局
                            AlertDialog.Builder builder=new AlertDialog.Builder(RealNameCertificationActivity.this);
                            builder.setView(LayoutInflater.from(RealNameCertificationActivity.this).inflate(R.layout.dialog_commit_success,null,false));

                            alertDialog = builder.create();
                            // On dismissal, a first submission (dataBean null) opens
                            // CertificationDetailActivty while an edit just returns; in both cases
                            // the activity finishes 200 ms later.
                            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    //只有提交成功之后才启动这个界面
                                    if (dataBean==null){
                                        startActivity(new Intent(RealNameCertificationActivity.this, CertificationDetailActivty.class));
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
                            // Closes the dialog automatically after 2000 ms. The isShowing check
                            // skips the call if the user already dismissed it, and either path
                            // reaches the onDismiss listener above.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (alertDialog!=null && alertDialog.isShowing()) {
                                        alertDialog.dismiss();
                                    }
                                }
                            }, 2000);

                        } else {
                            ToastUtils.showToast(RealNameCertificationActivity.this, resp.getMsg());
                        }
                        dismiss();
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // Any Volley failure shows a generic server-error toast and then ends the
                        // loading state, the same way the success path does.
                        ToastUtils.showToast(RealNameCertificationActivity.this, "服务器错误");
                        RealNameCertificationActivity.this.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * 拍照框架回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // photoUtils is null until a photo slot has been tapped; after that, every result is
        // handed to it so it can invoke the callback registered in onClick, which leads to
        // loadImage.
        if (photoUtils != null) {
            photoUtils.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载图片
     */
    private void loadImage(final String path) {
        // Uses the slot index from onClick: 1 fills the front view and path1, and 2 fills the back
        // view and path2. Any other value leaves both untouched, but the upload below still
        // starts.
        if (pickPhotoButtionIndex == 1) {
            Glide.with(this).load(path).into(ivAddIdPic1);
            path1 = path;
        } else if (pickPhotoButtionIndex == 2) {
            Glide.with(this).load(path).into(ivAddIdPic2);
            path2 = path;
        }
        // The upload runs on its own thread and its return value is not kept; commit calls
        // uploadSingle again on path1 and path2 for the values it sends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadUtils.uploadSingle(path);
            }
        }).start();
    }


}
