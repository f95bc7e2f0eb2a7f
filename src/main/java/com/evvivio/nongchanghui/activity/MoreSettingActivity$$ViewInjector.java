/*
 * Binds the settings screen's views onto MoreSettingActivity's fields and releases them again,
 * using ButterKnife's Finder. inject looks up each layout id in the given source and casts the
 * result into the matching field. reset later sets those same fields back to null. inject must run
 * after the layout exists, because every lookup is required, and reset is meant to run once the
 * views are no longer needed.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.SwitchMessageRemind;

public class MoreSettingActivity$$ViewInjector {
    /**
     * Assigns all 16 view fields in one pass. findRequiredView fails with an error containing the
     * quoted field description if the id is absent from source. Each cast throws
     * ClassCastException if the view at that id is a different widget type, for example if
     * ib_message_cherk were not a SwitchMessageRemind.
     */
    public static void inject(ButterKnife.Finder finder, final MoreSettingActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
        target.tvBackLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
        target.centerTittle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
        target.tvRightText = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
        target.rlBackground = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_count_safe, "field 'rlCountSafe'");
        target.rlCountSafe = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_help_center, "field 'rlHelpCenter'");
        target.rlHelpCenter = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache'");
        target.rlClearCache = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_about_nch, "field 'rlAboutNch'");
        target.rlAboutNch = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_version_updating, "field 'rlVersionUpdating'");
        target.rlVersionUpdating = (RelativeLayout) view;
        // The toggle is cast to the custom SwitchMessageRemind view, so the layout must declare
        // that class at this id.
        view = finder.findRequiredView(source, R.id.ib_message_cherk, "field 'ibMessageCherk'");
        target.ibMessageCherk = (SwitchMessageRemind) view;
        view = finder.findRequiredView(source, R.id.rl_no_message, "field 'rlNoMessage'");
        target.rlNoMessage = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.bt_exit_login, "field 'btExitLogin'");
        target.btExitLogin = (Button) view;
        view = finder.findRequiredView(source, R.id.cacheSize, "field 'cacheSize'");
        target.cacheSize = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
        target.tv_version = (TextView) view;
    }

    /**
     * Clears exactly the fields inject set, so the target stops holding references to the old view
     * hierarchy.
     */
    public static void reset(MoreSettingActivity target) {
        target.ivBack = null;
        target.tvBackLeft = null;
        target.rlBack = null;
        target.centerTittle = null;
        target.tvRightText = null;
        target.rlBackground = null;
        target.rlCountSafe = null;
        target.rlHelpCenter = null;
        target.rlClearCache = null;
        target.rlAboutNch = null;
        target.rlVersionUpdating = null;
        target.ibMessageCherk = null;
        target.rlNoMessage = null;
        target.btExitLogin = null;
        target.cacheSize = null;
        target.tv_version = null;
    }
}
