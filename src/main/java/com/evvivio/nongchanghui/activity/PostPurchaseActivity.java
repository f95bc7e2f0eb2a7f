/*
 * Lets a user fill in and submit a purchase request, either a new one or an edit of an existing
 * one. onCreate reads the edit flag and id from the intent and wires click handlers. initData then
 * sets up the image grid and, when editing, loads the stored request to prefill the form. Product,
 * area and specification come back from child screens through onActivityResult into goodsid,
 * tv_eara, idList and rule. The unit switch and three validity rows set unit and validday, and the
 * submit button posts all of it on a worker thread.
 */
package com.evvivio.nongchanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;
import com.evvivio.nongchanghui.bean.GetgoodsRuleInfoBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.PurchaseDetailResponse;
import com.evvivio.nongchanghui.bean.PurchseDelectResponse;
import com.evvivio.nongchanghui.bean.SendBuyMessageBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.GridManager;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.UploadUtils;
import com.evvivio.nongchanghui.view.CustomMessageDialog;
import com.evvivio.nongchanghui.view.NonScrollGridView;
import com.evvivio.nongchanghui.view.SwitchPurchaseCount;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PostPurchaseActivity extends BaseActivity implements View.OnClickListener {


	/**
	 * Request codes for startActivityForResult; onActivityResult matches on them to tell which
	 * child screen answered.
	 */
	public static final int PRODUCT_NAME = 100;
	public static final int PRIORITY_AREA = 101;
	public final static int STANDARD_DEMAND = 102;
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
	@InjectView(R.id.rl_product_name)
	RelativeLayout rlProductName;
	@InjectView(R.id.rl_standard_demand)
	RelativeLayout rlStandardDemand;
	@InjectView(R.id.tv_user_phone)
	TextView tvUserPhone;
	@InjectView(R.id.et_purchase_count)
	EditText etPurchaseCount;
	@InjectView(R.id.ib_units_cherk)
	SwitchPurchaseCount ibUnitsCherk;
	@InjectView(R.id.rl_purchase_number)
	RelativeLayout rlPurchaseNumber;
	@InjectView(R.id.rl_priority_area)
	RelativeLayout rlPriorityArea;
	@InjectView(R.id.rl_message_post_time)
	RelativeLayout rlMessagePostTime;
	@InjectView(R.id.et_low_price)
	EditText etLowPrice;
	@InjectView(R.id.et_high_price)
	EditText etHighPrice;
	@InjectView(R.id.et_add_explain)
	EditText etAddExplain;
	@InjectView(R.id.bt_sure_post)
	Button btSurePost;
	@InjectView(R.id.tv_units)
	TextView tvUnits;
	@InjectView(R.id.iv_purchase_circle_blue7)
	ImageView ivPurchaseCircleBlue7;
	@InjectView(R.id.tv_purchase_circle7)
	TextView tvPurchaseCircle7;
	@InjectView(R.id.iv_purchase_circle_blue15)
	ImageView ivPurchaseCircleBlue15;
	@InjectView(R.id.tv_purchase_circle15)
	TextView tvPurchaseCircle15;
	@InjectView(R.id.iv_purchase_circle_blue30)
	ImageView ivPurchaseCircleBlue30;
	@InjectView(R.id.tv_purchase_circle30)
	TextView tvPurchaseCircle30;
	/**
	 * Not injected; initData finds it with findViewById and hands it to GridManager.
	 */
	NonScrollGridView gridView;
	@InjectView(R.id.tv_eara)
	TextView tv_eara;
	@InjectView(R.id.tv_standard_demand)
	TextView tv_standard_demand;
	@InjectView(R.id.tv_back_productname)
	TextView tv_back_productname;


	private GridManager gridManager;
	private CustomMessageDialog.Builder builder;

	private GetAttentionResponse.DataBean dataBean;
	private GetAttentionResponse.DataBean.SonBean sonBean;
	private GetAttentionResponse.DataBean.SonBean.SonBeanOne sonBeanOne;
	/**
	 * Starts as tonnes to agree with the switch's default; the unit switch and the edit prefill
	 * both rewrite it together with the tvUnits label.
	 */
	private String unit = "吨";
	@InjectView(R.id.rl_seven_day)
	RelativeLayout rl_seven_day;
	@InjectView(R.id.rl_fifteen_day)
	RelativeLayout rl_fifteen_day;
	@InjectView(R.id.rl_thirty_day)
	RelativeLayout rl_thirty_day;
	/**
	 * Validity period in days, set only to 7, 15 or 30 by the three day rows, or to the server's
	 * number when editing. It is sent as a string on submit.
	 */
	private int validday = 30;
	ArrayList<String> mapPath = new ArrayList<>();
	/**
	 * Purchase amount text captured from etPurchaseCount when the submit button is pressed, just
	 * before sendBuyMessage validates it.
	 */
	private String count;
	private String standred_name = "";
	private String standred_id = "";
	/**
	 * Selected specification ids without duplicates. sendBuyMessage requires it to be non-empty,
	 * and result code 99 fills it with a single "0".
	 */
	private List<String> idList = new ArrayList<>();
	/**
	 * Comma-joined specification ids sent as the rule parameter. It defaults to "0" and is rebuilt
	 * from idList after each specification result, or taken from the server when editing.
	 */
	private String rule = "0";
	//编辑采购部分
	private boolean is_goEdit;
	/**
	 * Id of the purchase to edit, taken from the intent; getEditData runs only when it is
	 * non-empty.
	 */
	private String id;
	private PurchaseDetailResponse.DataBean purchaseDetailBean;
	/**
	 * Id of the chosen product at its deepest selected level. Specification choice and new-request
	 * validation both require it to be set.
	 */
	private String goodsid;
	/**
	 * Currently selected specifications, passed as JSON to the specification screen so it can show
	 * the prior choice. When editing, its beans carry only rid.
	 */
	List<GetgoodsRuleInfoBean.DataBean.SonBean> listSonBeanAll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_purchase);

		// Views must be bound before the intent extras drive initData, which reads and writes many
		// of them.
		ButterKnife.inject(this);
		is_goEdit = getIntent().getBooleanExtra("is_goEdit", false);
		id = getIntent().getStringExtra("id");
		// Listeners go on before initData because the edit prefill calls performClick on a day
		// row, and that only reaches onClick once this activity is registered as its listener.
		initListener();
		initData();

	}

	private void initData() {
		centerTittle.setText("发布采购信息");
		tvRightText.setText("电话发布");
		builder = new CustomMessageDialog.Builder(this);

		gridView = (NonScrollGridView) findViewById(R.id.gridview);
		// GridManager shows the picked images in gridView and uses the add_img drawable for its
		// add cell; it allows at most nine images.
		gridManager = new GridManager(PostPurchaseActivity.this, gridView, R.drawable.add_img);
		gridManager.setMaxNum(9);

		if (is_goEdit) {
			btSurePost.setText("重新发布");
			if (!TextUtils.isEmpty(id)) {
				getEditData();
			}
		}
		//采购数量最多保留两位小数
		etPurchaseCount.addTextChangedListener(new TextWatcher() {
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
				if (posDot <= 0) return;
				if (temp.length() - posDot - 1 > 2) {
					s.delete(posDot + 3, posDot + 4);
				}
			}


		});
	}

	//编辑部分:页面初始化显示信息
	private void getEditData() {
		// The loading view is dismissed in the success callback once the response arrives.
		showLoading();
		Map<String, Object> params = new HashMap<>();
		String token = PrefUtils.getString(PostPurchaseActivity.this, "token", null);
		params.put("token", token);
		String path = "http://api.farm-market.example/purchase/getPurchaseInfo";
		// MD5Utils builds the sign from the full request path; it is sent alongside the stored
		// token and the purchase id.
		String sign = MD5Utils.getSign(path);
		params.put("sign", sign);
		params.put("id", id);
		HttpLoader.post("http://api.farm-market.example/purchase/getPurchaseInfo", params, PurchaseDetailResponse.class, 225, new HttpLoader.ResponseListener() {
			@Override
			public void onGetResponseSuccess(int requestCode, NCHResponse response) {
				PurchaseDetailResponse dd = (PurchaseDetailResponse) response;
				dismiss();
				// A code of "0" means success; any other code leaves the form as it is.
				if ("0".equals(dd.code)) {
					purchaseDetailBean = dd.data;
					tv_back_productname.setText(purchaseDetailBean.goodsname);
					goodsid = purchaseDetailBean.goodsid + "";

					rule = purchaseDetailBean.ruleIds;

					// Turns the stored comma-separated rule ids into beans holding only rid,
					// skipping empty pieces. For example, "3,7," yields beans with rid 3 and 7.
					// The specification screen then receives them as the prior selection. idList
					// is not filled here; the edit submit path does not check it.
					String[] split = rule.split(",");
					listSonBeanAll = new ArrayList<>();
					for (String s1 : split) {
						if (!TextUtils.isEmpty(s1)) {
							GetgoodsRuleInfoBean.DataBean.SonBean sonBean = new GetgoodsRuleInfoBean.DataBean.SonBean();
							sonBean.rid = s1;
							listSonBeanAll.add(sonBean);
						}
					}
					//商品规格
					tv_standard_demand.setText(Html.fromHtml(purchaseDetailBean.rule));
					//商品数量
					etPurchaseCount.setText(purchaseDetailBean.count);
					// Any unit other than tonnes is shown as kilograms, and the switch, label and
					// unit field are all set to match.
					if ("吨".equals(purchaseDetailBean.unit)) {
						ibUnitsCherk.setSwitchStatus(true);
						tvUnits.setText("元/吨");
						unit = "吨";
					} else {
						ibUnitsCherk.setSwitchStatus(false);
						tvUnits.setText("元/公斤");
						unit = "公斤";
					}
					//商品地区
					tv_eara.setText(purchaseDetailBean.address);
					//采购有效期
					validday = Integer.parseInt(purchaseDetailBean.validday);
					if (validday == 7) {
						rl_seven_day.performClick();
					} else if (validday == 15) {
						rl_fifteen_day.performClick();
					} else if (validday == 30) {
						rl_thirty_day.performClick();
					}
					//商品价格
					if (purchaseDetailBean.pricemin != null || purchaseDetailBean.pricemax != null) {
						etLowPrice.setText(purchaseDetailBean.pricemin);
						etHighPrice.setText(purchaseDetailBean.pricemax);
					}
					//商品备注信息
					if (purchaseDetailBean.other_content != null) {
						etAddExplain.setText(purchaseDetailBean.other_content);
					}
					//初始化图片
					if (purchaseDetailBean.goodsimg != null) {
						// goodsimg is read as a map, and each value's text is added to the grid as
						// an existing image, in the order the key set iterates.
						Map<String, Object> maps = (Map<String, Object>) purchaseDetailBean.goodsimg;
						if (maps != null && !maps.isEmpty()) {
							Set<String> keySet = maps.keySet();
							Iterator<String> iterator = keySet.iterator();
							while (iterator.hasNext()) {
								gridManager.addHead(maps.get(iterator.next()).toString());
							}

						}
					}
				}
			}

			@Override
			public void onGetResponseError(int requestCode, VolleyError error) {
				ToastUtils.showToast(PostPurchaseActivity.this, "服务器错误");
			}

		});
	}

	private void initListener() {
		rlServiceBack.setOnClickListener(this);
		rlProductName.setOnClickListener(this);
		rlStandardDemand.setOnClickListener(this);
		ibUnitsCherk.setOnClickListener(this);
		rlPriorityArea.setOnClickListener(this);
		btSurePost.setOnClickListener(this);
		rl_seven_day.setOnClickListener(this);
		rl_fifteen_day.setOnClickListener(this);
		rl_thirty_day.setOnClickListener(this);
	}

	@OnClick(R.id.rl_quick_service)
	public void call() {
		String mobileNum = PrefUtils.getString(PostPurchaseActivity.this, "servicephone", null);
		ServicePhoneUtils.serviceCall(this, mobileNum);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_product_name:
				startActivityForResult(new Intent(PostPurchaseActivity.this, ChooseProductActivity.class), PRODUCT_NAME);
				break;
			case R.id.rl_standard_demand:
				// Specifications depend on the product, so this requires goodsid. The title comes
				// from the deepest chosen level, sonBeanOne then sonBean then dataBean. When
				// editing without a new product choice, none of these is set and the title is
				// empty.
				if (!TextUtils.isEmpty(goodsid)) {
					Intent intent = new Intent(PostPurchaseActivity.this, PostPurchStandardActivity.class);
					intent.putExtra("goodsId", goodsid);
					String title = "";
					if (sonBeanOne != null) {
						title = sonBeanOne.getGoodsname();
					} else if (sonBean != null) {
						title = sonBean.getGoodsname();
					} else if (dataBean != null) {
						title = dataBean.getGoodsname();
					}
					intent.putExtra("title", title);
					//将已选规格放进去
					if (listSonBeanAll != null) {
						intent.putExtra("listSonBeanAll", new Gson().toJson(listSonBeanAll));
					}


					startActivityForResult(intent, STANDARD_DEMAND);
				} else {
					ToastUtils.showToast(PostPurchaseActivity.this, "产品名称还未选择");
				}

				break;
			case R.id.ib_units_cherk:
				// The switch is toggled first and then read. True means tonnes and false means
				// kilograms, matching the prefill in getEditData.
				ibUnitsCherk.changeSwitchStatus();
				boolean switchStatus = ibUnitsCherk.getSwitchStatus();
				if (switchStatus) {
					tvUnits.setText("元/吨");
					unit = "吨";
				} else {

					tvUnits.setText("元/公斤");
					unit = "公斤";
				}
				break;
			case R.id.rl_priority_area:
				startActivityForResult(new Intent(PostPurchaseActivity.this, CountryNameActivity.class), PRIORITY_AREA);
				break;
			case R.id.rl_seven_day:
				// The three day rows act as one choice: each sets validday, shows only its own
				// blue marker with the highlight colour and greys the other two.
				validday = 7;
				ivPurchaseCircleBlue7.setVisibility(View.VISIBLE);
				tvPurchaseCircle7.setTextColor(getResources().getColor(R.color.headShadow));
				ivPurchaseCircleBlue15.setVisibility(View.INVISIBLE);
				tvPurchaseCircle15.setTextColor(getResources().getColor(R.color.textColor3));
				ivPurchaseCircleBlue30.setVisibility(View.INVISIBLE);
				tvPurchaseCircle30.setTextColor(getResources().getColor(R.color.textColor3));
				break;
			case R.id.rl_fifteen_day:
				validday = 15;
				ivPurchaseCircleBlue7.setVisibility(View.INVISIBLE);
				tvPurchaseCircle7.setTextColor(getResources().getColor(R.color.textColor3));
				ivPurchaseCircleBlue15.setVisibility(View.VISIBLE);
				tvPurchaseCircle15.setTextColor(getResources().getColor(R.color.headShadow));
				ivPurchaseCircleBlue30.setVisibility(View.INVISIBLE);
				tvPurchaseCircle30.setTextColor(getResources().getColor(R.color.textColor3));
				break;
			case R.id.rl_thirty_day:
				validday = 30;
				ivPurchaseCircleBlue7.setVisibility(View.INVISIBLE);
				tvPurchaseCircle7.setTextColor(getResources().getColor(R.color.textColor3));
				ivPurchaseCircleBlue15.setVisibility(View.INVISIBLE);
				tvPurchaseCircle15.setTextColor(getResources().getColor(R.color.textColor3));
				ivPurchaseCircleBlue30.setVisibility(View.VISIBLE);
				tvPurchaseCircle30.setTextColor(getResources().getColor(R.color.headShadow));
				break;
			case R.id.bt_sure_post:
				// Converts the Editable to text; an empty box yields "", which sendBuyMessage
				// rejects.
				count = "" + etPurchaseCount.getText();
				if (!is_goEdit) {
					sendBuyMessage();
				} else {
					sendEditBuyMessage();
				}
				break;
			case R.id.rl_service_back:
				// The shared builder is given the message and both buttons on each press. Give up
				// dismisses and finishes the screen, and continue only dismisses the dialog.
				builder.setMessage("您确定要放弃发布本次采购信息吗？")
						.setMessage1("不会填写或遇到问题，您可以联系客服为您服务")
						.setPositiveButton("放弃", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								finish();
							}
						})
						.setNegativeButton("继续填写", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
		}
	}

	//编辑重新发布采购信息
	private void sendEditBuyMessage() {
		// UploadUtils.upload returns its URL list directly, so that call blocks; the thread keeps
		// it off the main thread. The edit path runs no field checks before posting.
		new Thread(new Runnable() {
			@Override
			public void run() {
				showLoading();
				Map<String, Object> params = new HashMap<>();
				String token = PrefUtils.getString(PostPurchaseActivity.this, "token", "");
				params.put("token", token);
				String sign = MD5Utils.getSign("purchase/publishPurchase");
				params.put("sign", sign);
				if (gridManager.getCount() > 0) {
					// Uploaded URLs go into one JSON object as imgurl1, imgurl2 and so on, in list
					// order. For example, two URLs give {"imgurl1":a,"imgurl2":b}. The imgurl
					// parameter is added only when at least one URL came back.
					List<String> list = UploadUtils.upload(gridManager.getRealDataArray());
					JSONObject obj = new JSONObject();
					for (int i = 0; i < list.size(); i++) {
						try {
							obj.put("imgurl" + (i + 1), list.get(i));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (obj.length() > 0) {
						params.put("imgurl", obj.toString());
					}
				}

				// purchaseDetailBean comes from getEditData, so this path relies on that load
				// having succeeded.
				params.put("purchaseid", purchaseDetailBean.purchaseid + "");

				// Appending "" turns goodsid into text; a null goodsid would be sent as the word
				// null.
				params.put("goodsid", goodsid + "");
				params.put("rule", rule);
				// Reads the box again rather than the captured count field.
				params.put("count", etPurchaseCount.getText().toString());
				params.put("unit", unit);
				params.put("address", tv_eara.getText().toString());
				// Prices and the note are trimmed and sent only when non-blank, so the server gets
				// no empty values for them.
				if (!TextUtils.isEmpty(etLowPrice.getText().toString().trim())) {
					params.put("pricemin", etLowPrice.getText().toString().trim());
				}
				if (!TextUtils.isEmpty(etHighPrice.getText().toString().trim())) {
					params.put("pricemax", etHighPrice.getText().toString().trim());
				}
				params.put("validday", validday + "");
				if (!TextUtils.isEmpty(etAddExplain.getText().toString().trim())) {
					params.put("content", etAddExplain.getText().toString().trim());
				}
				HttpLoader.post("http://api.farm-market.example/purchase/setPurchase", params, PurchseDelectResponse.class, 257, new HttpLoader.ResponseListener() {

					@Override
					public void onGetResponseSuccess(int requestCode, NCHResponse response) {
						dismiss();
						PurchseDelectResponse SS = (PurchseDelectResponse) response;
						if (SS != null) {
							// On code "0", data is shown as a toast before the success screen
							// opens and this screen finishes; otherwise the server's msg is shown.
							if ("0".equals(SS.code)) {
								ToastUtils.showToast(PostPurchaseActivity.this, SS.data.toString());
								Intent intent = new Intent(PostPurchaseActivity.this, postSuccessActivity.class);
								PostPurchaseActivity.this.startActivity(intent);
								PostPurchaseActivity.this.finish();
							} else {
								ToastUtils.showToast(PostPurchaseActivity.this, SS.msg);
							}
						}

					}

					@Override
					public void onGetResponseError(int requestCode, VolleyError error) {
						ToastUtils.showToast(PostPurchaseActivity.this, "修改失败");
					}
				});
			}
		}).start();

	}

	private void sendBuyMessage() {
		// Checks product, specification, amount and area in that order, and only the first failure
		// is toasted. Nothing is posted unless all four pass. Prices are not checked.
		if (TextUtils.isEmpty(goodsid)) ToastUtils.showToast(this, "请选择商品名称");
		else if (idList.size() == 0) ToastUtils.showToast(this, "请选择商品规格");
		else if (TextUtils.isEmpty(count)) ToastUtils.showToast(PostPurchaseActivity.this, "采购数量不能为空");
		else if (TextUtils.isEmpty(tv_eara.getText().toString())) ToastUtils.showToast(this, "请选择优先产地");
		else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					showLoading();
					Map<String, Object> params = new HashMap<>();
					String token = PrefUtils.getString(PostPurchaseActivity.this, "token", "");
					params.put("token", token);
					String sign = MD5Utils.getSign("purchase/publishPurchase");
					params.put("sign", sign);
					if (gridManager.getCount() > 0) {
						List<String> list = UploadUtils.upload(gridManager.getRealDataArray());
						JSONObject obj = new JSONObject();
						for (int i = 0; i < list.size(); i++) {
							try {
								obj.put("imgurl" + (i + 1), list.get(i));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						if (obj.length() > 0) {
							params.put("imgurl", obj.toString());
						}
					}
					// Unlike the edit path, this sends the count captured in onClick and no
					// purchase id.
					params.put("goodsid", goodsid);
					params.put("rule", rule);
					params.put("count", count);
					params.put("unit", unit);
					params.put("address", tv_eara.getText().toString());
					if (!TextUtils.isEmpty(etLowPrice.getText().toString().trim())) {
						params.put("pricemin", etLowPrice.getText().toString().trim());
					}
					if (!TextUtils.isEmpty(etHighPrice.getText().toString().trim())) {
						params.put("pricemax", etHighPrice.getText().toString().trim());
					}
					params.put("validday", validday + "");
					if (!TextUtils.isEmpty(etAddExplain.getText().toString().trim())) {
						params.put("content", etAddExplain.getText().toString().trim());
					}
					HttpLoader.post("http://api.farm-market.example/purchase/publishPurchase", params, SendBuyMessageBean.class, 236, new HttpLoader.ResponseListener() {
						@Override
						public void onGetResponseSuccess(int requestCode, NCHResponse response) {
							dismiss();
							SendBuyMessageBean sendBuyMessageBean = (SendBuyMessageBean) response;
							if (sendBuyMessageBean != null) {
								if ("0".equals(sendBuyMessageBean.code)) {
									// Records the requestpurchase analytics event through
									// MobclickAgent with empty attributes and a value of 1 before
									// moving to the success screen. A non-"0" code shows nothing
									// and keeps the form open.
									MobclickAgent.onEventValue(PostPurchaseActivity.this, "requestpurchase", new HashMap<String, String>(), 1);
									Intent intent = new Intent(PostPurchaseActivity.this, postSuccessActivity.class);
									startActivity(intent);
									finish();
								}

							}

						}

						@Override
						public void onGetResponseError(int requestCode, VolleyError error) {
							ToastUtils.showToast(PostPurchaseActivity.this, error.getMessage());
						}

					});
				}
			}).start();

		}
	}

	//手机点击返回处理的方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is intercepted (repeat count 0), and returning true stops the
		// default close. Give up finishes the screen, while continue dismisses the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			builder.setMessage("您确定要放弃发布本次采购信息吗？")
					.setMessage1("不会填写或遇到问题，您可以联系客服为您服务")
					.setPositiveButton("放弃", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							finish();
						}
					})
					.setNegativeButton("继续填写", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results update the form here; the no-specification code 99 is handled
		// after this block.
		if (resultCode == RESULT_OK) {
			if (requestCode == PRODUCT_NAME) { //产品名称
				dataBean = (GetAttentionResponse.DataBean) data.getSerializableExtra("dataBean");
				sonBean = (GetAttentionResponse.DataBean.SonBean) data.getSerializableExtra("sonBean");
				sonBeanOne = (GetAttentionResponse.DataBean.SonBean.SonBeanOne) data.getSerializableExtra("sonBeanOne");
				// Shows the chosen levels joined by spaces, and takes goodsid from the deepest
				// non-null one. For example, a dataBean and sonBean without sonBeanOne show "A B"
				// and use sonBean's id. If none fits, nothing changes.
				if (dataBean != null && sonBean != null && sonBeanOne != null) {
					tv_back_productname.setText(dataBean.getGoodsname() + " " + sonBean.getGoodsname() + " " + sonBeanOne.getGoodsname());
					goodsid = sonBeanOne.getGoodsid();
				} else if (sonBeanOne == null && sonBean != null) {
					tv_back_productname.setText(dataBean.getGoodsname() + " " + sonBean.getGoodsname());
					goodsid = sonBean.getGoodsid();
				} else if (sonBean == null && dataBean != null) {
					tv_back_productname.setText(dataBean.getGoodsname());
					goodsid = dataBean.getGoodsid();
				}


				// A new product makes the shown specification stale, so the label goes back to the
				// prompt. idList and rule keep their values until the next specification result.
				tv_standard_demand.setText("请选择");
			}
			if (requestCode == PRIORITY_AREA) { //优先产地
				String aera = data.getStringExtra("area");
				tv_eara.setText(aera);
			}
			if (requestCode == STANDARD_DEMAND) { //规格需求
				standred_name = "";
				idList.clear();

				//接收Extra为listSonBeanAll的数据
				Gson gson = new Gson();
				// Replaces the whole selection with the returned list. Names are joined with a
				// leading space each, and ids keep their first-seen order without duplicates.
				listSonBeanAll = gson.fromJson(data.getStringExtra("listSonBeanAll"), new TypeToken<List<GetgoodsRuleInfoBean.DataBean.SonBean>>() {
				}.getType());
				for (GetgoodsRuleInfoBean.DataBean.SonBean bean : listSonBeanAll) {
					standred_name = standred_name + " " + bean.name;
					if (!idList.contains(bean.rid)) { //idList去重
						idList.add(bean.rid);
					}
				}
				tv_standard_demand.setText(standred_name);

				// Joins the ids with commas and drops the trailing comma. For example, rids 3, 5,
				// 3 give idList [3, 5] and rule "3,5". An empty list gives "0".
				StringBuilder sb = new StringBuilder();
				for (String id : idList) {

					sb.append(id).append(",");

				}
				if (sb.length() > 0) {
					rule = sb.deleteCharAt(sb.length() - 1).toString();
				} else {
					rule = "0";
				}

			}
			//添加图片
			gridManager.onActivityResult(requestCode, resultCode, data);
		}
		//设置商品规格为暂无规格
		if (requestCode == STANDARD_DEMAND && resultCode == 99) {
			// Result code 99 from the specification screen means the product has no
			// specifications. A single "0" id lets sendBuyMessage's check pass, while rule keeps
			// its current value.
			tv_standard_demand.setText("暂无规格");
			idList.clear();
			idList.add("0");
		}

	}

}
