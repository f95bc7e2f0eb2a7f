/*
 * Binds eight views that SystemListActivity uses to its fields by resource ID, and sends clicks on
 * rl_reded and rl_del to the activity's onClick. Both listeners pass on the clicked view, so
 * onClick tells the two apart by getId. inject must run after the activity's layout is set,
 * because each ID is looked up in source. reset nulls the eight fields but leaves the two click
 * listeners on their views.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;

public class SystemListActivity$$ViewInjector {
  /**
   * The list view is cast to the app's own PullToRefreshListView. The layout must therefore use
   * that class under the listview ID.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.SystemListActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.ll_del_read, "field 'll_del_read'");
    target.ll_del_read = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
    target.tv_del = (TextView) view;
    // rl_reded and rl_del are not stored in fields; only their listeners are set.
    view = finder.findRequiredView(source, R.id.rl_reded, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // target is final, so the anonymous listener can call onClick on the activity that was
          // injected.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_del, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the stored fields. The listeners on rl_reded and rl_del stay in place.
   */
  public static void reset(com.evvivio.nongchanghui.activity.SystemListActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.mListView = null;
    target.ll_del_read = null;
    target.tv_del = null;
  }
}
