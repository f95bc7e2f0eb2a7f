/*
 * Feedback form screen: the user picks one of four problem categories, types a description and may
 * attach up to four images, then submits them to the feedback endpoint. The chosen category lives
 * in reasonPosition and the images live in gridManager. onClick checks both before calling commit.
 * commit uploads the images on a worker thread and posts the form with the token and a signature.
 * On a zero result code it opens the success screen and closes this one.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.evvivio.nongchanghui.bean.FeedbackResponse;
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

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {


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
	@InjectView(R.id.currentPicNum)
	TextView currentPicNum;


	/**
	 * Grid of attached images, looked up by id rather than injected, and handed to gridManager.
	 */
	private GridView gridView;

	/**
	 * Selected category: 0 until a row is tapped, then 1 for use, 2 for service, 3 for user and 4
	 * for other problem. It is sent as otype, for example "2".
	 */
	private int reasonPosition;

	private GridManager gridManager;
	/**
	 * Read from preferences in initData; it is null when nothing is stored and is sent as is.
	 */
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		// Must come after setContentView so the layout views exist, and before initData and
		// initListener, which dereference the injected fields.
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
		token = PrefUtils.getString(this, "token", null);
		centerTittle.setText("我要反馈");
		tvRightText.setVisibility(View.INVISIBLE);

		gridView = (GridView) findViewById(R.id.gridview);
		gridManager = new GridManager(this, gridView);
		// Caps attached pictures at four; currentPicNum is passed to the manager as its
		// changed-count text view.
		gridManager.setMaxNum(4);
		gridManager.setChangedTextView(currentPicNum);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		// Each category row sets reasonPosition, shows the yes icon on its own image and the no
		// icon on the other three, so exactly one row appears selected.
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
			// Checks run in order: category first, then a non-blank description, where
			// whitespace-only text counts as empty. Either failure shows a toast and breaks out
			// without submitting.
			if(reasonPosition == 0) {
				ToastUtils.showToast(FeedBackActivity.this, "请选择反馈问题的类型");
				break;
			}
			if(TextUtils.isEmpty(etProblemInfo.getText().toString().trim())) {
				ToastUtils.showToast(FeedBackActivity.this, "请填写反馈意见");
				break;
			}
			commit();
			break;

		}
	}

	private void commit() {
		// The upload returns its URL list only when it has finished, so the parameter building and
		// the upload run on a new thread instead of the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				showLoading();

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("token", token);
				params.put("content",etProblemInfo.getText().toString().trim());
				params.put("otype", reasonPosition+"");
				// Images are optional; with an empty grid no imgurl parameter is sent at all.
				if(gridManager.getCount() > 0) {
					List<String> strings = UploadUtils.upload(gridManager.getRealDataArray());
					JSONObject object = new JSONObject();
					// Keys are numbered from 1, so two uploaded URLs give
					// {"imgurl1":first,"imgurl2":second}, serialized into the single imgurl
					// string. A failed put is only printed, which leaves that key out.
					for (int i = 0; i < strings.size(); i++) {
						try {
							object.put("imgurl"+(i+1), strings.get(i));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					params.put("imgurl",object.toString());
				}
				// The signature is built from the same endpoint path that the request URL ends
				// with.
				params.put("sign", MD5Utils.getSign("other/publishFeedback"));


				HttpLoader.post("https://api.farmhub.example/other/publishFeedback", params, FeedbackResponse.class, 269,
						new HttpLoader.ResponseListener() {
							@Override
							public void onGetResponseSuccess(int requestCode, NCHResponse response) {
								dismiss();
								FeedbackResponse feedbackResponse = (FeedbackResponse)response;
								String code = feedbackResponse.getCode();
								// dismiss runs first in both callbacks to end the loading state
								// started before the request. Code "0" opens the success screen
								// and then finishes this activity 400 ms later through a Handler.
								// Any other code shows the server's msg text instead.
								if(code.equals("0")) {
									FeedBackActivity.this.startActivity(new Intent(FeedBackActivity.this, FeedBackSuccessActivity.class));
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											finish();
										}
									},400);
								} else {
									ToastUtils.showToast(FeedBackActivity.this, feedbackResponse.getMsg());
								}
							}

							@Override
							public void onGetResponseError(int requestCode, VolleyError error) {
								// Every request failure gets the same fixed toast, whatever the
								// error.
								dismiss();
								ToastUtils.showToast(FeedBackActivity.this, "服务器错误");
							}
						});
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every activity result is passed on to gridManager unfiltered, with its original request
		// and result codes.
		gridManager.onActivityResult(requestCode,resultCode, data);
	}
}
