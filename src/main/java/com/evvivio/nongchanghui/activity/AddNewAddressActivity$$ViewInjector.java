/*
 * Binds the views of AddNewAddressActivity's layout to its fields, and clears them again. inject
 * looks up each view by id through ButterKnife's Finder, casts it to the field's type and assigns
 * it. findRequiredView throws if an id is missing, and its quoted field name goes into that error.
 * A view of another type fails the cast instead. reset sets the same ten fields back to null, so
 * the activity no longer holds its views.
 */
package com.evvivio.nongchanghui.activity;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class AddNewAddressActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.AddNewAddressActivity target, Object source)
	{
		// One local is reused for every lookup; each lookup is followed at once by the cast into
		// its matching field.
		android.view.View view;
		view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
		target.rlBack = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
		target.centerTittle = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
		target.tvRightText = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
		target.rlBackground = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.et_receive_name, "field 'etReceiveName'");
		target.etReceiveName = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.et_receive_phone, "field 'etReceivePhone'");
		target.etReceivePhone = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
		// et_verify_code is bound as a TextView, matching the field's declared type, so the layout
		// view at that id need not be an EditText.
		target.etVerifyCode = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.rl_receive_location, "field 'rlReceiveLocation'");
		target.rlReceiveLocation = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress'");
		target.etDetailAddress = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.rl_delete_address, "field 'rlDeleteAddress'");
		target.rlDeleteAddress = (android.widget.RelativeLayout) view;
	}

	public static void reset(com.evvivio.nongchanghui.activity.AddNewAddressActivity target)
	{
		// Must mirror the fields set in inject; a field left out here would keep its view after
		// reset.
		target.rlBack = null;
		target.centerTittle = null;
		target.tvRightText = null;
		target.rlBackground = null;
		target.etReceiveName = null;
		target.etReceivePhone = null;
		target.etVerifyCode = null;
		target.rlReceiveLocation = null;
		target.etDetailAddress = null;
		target.rlDeleteAddress = null;
	}
}
