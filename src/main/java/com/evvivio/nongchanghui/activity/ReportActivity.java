/*
 * Screen for filing a complaint: the user picks one of four reasons, may type a description and
 * attach pictures through a GridManager capped by setMaxNum(4), then posts. onCreate inflates the
 * layout and binds views. initData then sets the title, reads the saved token and builds the
 * GridManager, and initListener wires the clicks. onClick keeps the chosen reason in
 * reasonPosition and swaps the four tick icons. The post button calls commit, which on a new
 * thread uploads any pictures, assembles the form and sends it through HttpLoader.
 */
package com.evvivio.nongchanghui.activity;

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
import com.evvivio.nongchanghui.bean.ComplainResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.GridManager;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.UploadUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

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
	@InjectView(R.id.iv_use_problem)
	ImageView ivUseProblem;
	@InjectView(R.id.rl_use_problem)
	RelativeLayout rlUseProblem;
	@InjectView(R.id.iv_service_problem)
	ImageView ivServiceProblem;
	@InjectView(R.id.rl_service_problem)
	RelativeLayout rlServiceProblem;
	@InjectView(R.id.iv_user_problem)
	ImageView ivUserProblem;
	@InjectView(R.id.rl_user_problem)
	RelativeLayout rlUserProblem;
	@InjectView(R.id.iv_other_problem)
	ImageView ivOtherProblem;
	@InjectView(R.id.rl_other_problem)
	RelativeLayout rlOtherProblem;
	@InjectView(R.id.et_problem_info)
	EditText etProblemInfo;
	@InjectView(R.id.bt_post_feedback)
	Button btPostFeedback;
	private String token;
	GridView gridView;
	@InjectView(R.id.currentPicNum)
	TextView currentPicNum;
	private GridManager gridManager;
	/**
	 * 0 means no reason chosen yet and blocks posting; 1 to 4 match the use, service, user and
	 * other rows and are sent as the otype string.
	 */
	private int reasonPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);

		// Must follow setContentView and precede initData, which writes to centerTittle and
		// tvRightText; before injection those fields are null.
		ButterKnife.inject(this);

		initData();
		initListener();
	}

	private void initListener() {
		rlBack.setOnClickListener(this);
		rlUseProblem.setOnClickListener(this);
		rlServiceProblem.setOnClickListener(this);
		rlUserProblem.setOnClickListener(this);
		rlOtherProblem.setOnClickListener(this);
		btPostFeedback.setOnClickListener(this);
	}

	private void initData() {
		centerTittle.setText("我要举报");
		tvRightText.setVisibility(View.INVISIBLE);

		token = PrefUtils.getString(this,"token",null);

		// 初始化图片
		gridView = (GridView) findViewById(R.id.gridview);
		// gridView has no @InjectView, so it is fetched above by findViewById; GridManager gets
		// this activity and that grid, and currentPicNum is handed to it as the text view to
		// update.
		gridManager = new GridManager(this, gridView);
		gridManager.setMaxNum(4);
		gridManager.setChangedTextView(currentPicNum);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.rl_use_problem:
				reasonPosition = 1;
				ivUseProblem.setImageResource(R.drawable.default_address_yes);
				ivServiceProblem.setImageResource(R.drawable.default_address_no);
				ivUserProblem.setImageResource(R.drawable.default_address_no);
				ivOtherProblem.setImageResource(R.drawable.default_address_no);
				break;
			case R.id.rl_service_problem:
				reasonPosition = 2;
				ivUseProblem.setImageResource(R.drawable.default_address_no);
				ivServiceProblem.setImageResource(R.drawable.default_address_yes);
				ivUserProblem.setImageResource(R.drawable.default_address_no);
				ivOtherProblem.setImageResource(R.drawable.default_address_no);
				break;
			case R.id.rl_user_problem:
				reasonPosition = 3;
				ivUseProblem.setImageResource(R.drawable.default_address_no);
				ivServiceProblem.setImageResource(R.drawable.default_address_no);
				ivUserProblem.setImageResource(R.drawable.default_address_yes);
				ivOtherProblem.setImageResource(R.drawable.default_address_no);
				break;
			case R.id.rl_other_problem:
				reasonPosition = 4;
				ivUseProblem.setImageResource(R.drawable.default_address_no);
				ivServiceProblem.setImageResource(R.drawable.default_address_no);
				ivUserProblem.setImageResource(R.drawable.default_address_no);
				ivOtherProblem.setImageResource(R.drawable.default_address_yes);
				break;
			case R.id.bt_post_feedback:
				// A reason is mandatory: with reasonPosition still 0 a toast asks for one and
				// nothing is sent.
				if(reasonPosition == 0){
					ToastUtils.showToast(this,"请选择举报原因");
					return;
				}
				commit();
				break;
		}
	}


	private void commit(){
		// All the work below, including the picture upload and the request, runs on this new
		// thread rather than inside onClick.
		new Thread(new Runnable() {
			@Override
			public void run() {
				showLoading();
				Map<String,Object> params = new HashMap<>();
				params.put("token",token);
				// Content is only sent when the box is non-empty; the check uses the untrimmed
				// text, so a box holding only spaces still sends content as an empty string.
				if(!TextUtils.isEmpty(etProblemInfo.getText().toString())){
					params.put("content",etProblemInfo.getText().toString().trim());
				}
				params.put("otype",""+reasonPosition);
				if(gridManager.getCount()>0){
					// Only reached with at least one picture. The returned strings become keys
					// imgurl1, imgurl2 and so on; for example, two results give
					// {"imgurl1":first,"imgurl2":second}, sent as one JSON string under imgurl.
					List<String> strings = UploadUtils.upload(gridManager.getRealDataArray());
					JSONObject obj = new JSONObject();
					for (int i = 0 ;i < strings.size() ; i ++){
						try {
							obj.put("imgurl" + (i+1),strings.get(i));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					params.put("imgurl",obj.toString());
				}
                // oid comes from the launching intent's id extra; getStringExtra gives null when
                // the extra is absent.
                params.put("oid",getIntent().getStringExtra("id"));
				// The sign is built from the same path, other/complaint, that ends the request
				// URL.
				params.put("sign", MD5Utils.getSign("other/complaint"));

				HttpLoader.post("http://api.farmapp.example/other/complaint",params,ComplainResponse.class,263,new HttpLoader.ResponseListener(){

					@Override
					public void onGetResponseSuccess(int requestCode,NCHResponse response) {
						dismiss();
						ComplainResponse resp = (ComplainResponse) response;
						if(resp.getCode().equals("0")){
							ToastUtils.showToast(ReportActivity.this,"投诉成功");
							finish();
						}else {
							ToastUtils.showToast(ReportActivity.this,resp.getMsg());
						}
					}

					@Override
					public void onGetResponseError(int requestCode, VolleyError error) {
						dismiss();
						ToastUtils.showToast(ReportActivity.this,"服务器错误");
					}
				});

			}
		}).start();


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its request code, is forwarded to the GridManager built in
		// initData.
		super.onActivityResult(requestCode, resultCode, data);
		gridManager.onActivityResult(requestCode, resultCode, data);
	}
}
