/*
 * Binds the views of MyFragment's layout to its fields and clears them again. inject looks up each
 * of fifteen required views by resource id in the given source and casts it into the matching
 * field on the target. reset nulls the same fifteen fields. inject must run before any of those
 * fields is used, and reset drops the references once the views are no longer needed.
 */
package com.evvivio.nongchanghui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.CircleImageView;

public class MyFragment$$ViewInjector
{
    /**
     * Each lookup goes through the finder, which resolves the id against source (for MyFragment,
     * its inflated root view). The quoted string names the field, so a missing view can be
     * reported by name. The cast must match the layout's widget type, or a ClassCastException is
     * raised here rather than later.
     */
    public static void inject(ButterKnife.Finder finder, final MyFragment target, Object source)
    {
        // One local is reused for every lookup, and each value is consumed by the cast on the
        // following line before it is overwritten.
        View view;
        view = finder.findRequiredView(source, R.id.bt_edit, "field 'btEdit'");
        target.btEdit = (Button) view;
        view = finder.findRequiredView(source, R.id.ll_certification,
                                       "field 'llCertification'");
        target.llCertification = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_business_attestation,
                                       "field 'llBusinessAttestation'");
        target.llBusinessAttestation = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_my_factory, "field 'rlMyFactory'");
        target.rlMyFactory = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_my_entrust, "field 'rlMyEntrust'");
        target.rlMyEntrust = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_my_collect, "field 'rlMyCollect'");
        target.rlMyCollect = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_my_point, "field 'rlMyPoint'");
        target.rlMyPoint = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_my_location, "field 'rlMyLocation'");
        target.rlMyLocation = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_my_share, "field 'rlMyShare'");
        target.rlMyShare = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_my_server_phone,
                                       "field 'rlMyServerPhone'");
        target.rlMyServerPhone = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_my_more_setting,
                                       "field 'rlMyMoreSetting'");
        target.rlMyMoreSetting = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_my_feedback, "field 'rlMyFeedback'");
        target.rlMyFeedback = (RelativeLayout) view;
        // personAvatar is cast to CircleImageView, so the person_avatar view in the layout must be
        // that class or a subclass of it.
        view = finder.findRequiredView(source, R.id.person_avatar, "field 'personAvatar'");
        target.personAvatar = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = (TextView) view;
        view = finder.findRequiredView(source, R.id.server_phone, "field 'server_phone'");
        target.server_phone = (TextView) view;
        }

        /**
         * Nulls every field that inject set, in the same order, so the fragment keeps no view
         * references. Click listeners already attached to those views are not touched here.
         */
        public static void reset(MyFragment target)
        {
        target.btEdit = null;
        target.llCertification = null;
        target.llBusinessAttestation = null;
        target.rlMyFactory = null;
        target.rlMyEntrust = null;
        target.rlMyCollect = null;
        target.rlMyPoint = null;
        target.rlMyLocation = null;
        target.rlMyShare = null;
        target.rlMyServerPhone = null;
        target.rlMyMoreSetting = null;
        target.rlMyFeedback = null;
        target.personAvatar = null;
        target.tvUserName = null;
        target.server_phone = null;
        }
        }
