/*
 * Lists system messages and lets the user either open one or, in edit mode, mark several for
 * deletion. Rows are inflated fresh on each getView, and the selection lives in each bean's
 * is_edit flag through the checkbox listener. The adapter writes the selected count into the
 * activity's tv_del label. notifyDataSetChanged drops beans flagged is_del before redrawing, so
 * removal and refresh go through the same path.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.SystemDetailActivity;
import com.evvivio.nongchanghui.activity.SystemListActivity;
import com.evvivio.nongchanghui.bean.SystemListRespose;
import com.evvivio.nongchanghui.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SystemListAdapter extends BaseAdapter {

    /**
     * Starts empty and is filled only through addDatas.
     */
    private List<SystemListRespose.DataBean> systemList = new ArrayList<>();
    /**
     * Edit mode: shows checkboxes and makes a row tap toggle selection instead of opening the
     * message.
     */
    private boolean is_click_edit;
    private SystemListActivity context;

    public SystemListAdapter(List<SystemListRespose.DataBean> data, SystemListActivity context) {
        this.context = context;
    }


    /**
     * Clears all selections before switching, so entering or leaving edit mode always starts with
     * nothing marked.
     */
    public void setIs_click_edit(boolean is_click) {
        clearSelect();
        this.is_click_edit = is_click;
    }


    private void clearSelect() {
        if (null != systemList) {
            for (int i = 0; i < systemList.size(); i++) {
                systemList.get(i).setIs_edit(false);
            }
        }
    }

    /**
     * Also drops any bean flagged is_del, through the overridden notifyDataSetChanged.
     */
    public void remove(SystemListRespose.DataBean bean) {
        if (null != systemList) {
            systemList.remove(bean);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return systemList == null || systemList.size() == 0 ? 0 : systemList.size();
    }

    @Override
    public Object getItem(int position) {
        return systemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Null or empty input is ignored, and no redraw is triggered here.
     */
    public void addDatas(List<SystemListRespose.DataBean> list) {
        if (null != list && !list.isEmpty()) {
            if (null == systemList) {
                systemList = new ArrayList<>();
            }
            systemList.addAll(list);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Inflates a new row on every call, so the checkbox has no listener from an earlier item
        // while its state is set below.
        View view = LayoutInflater.from(context).inflate(R.layout.system_list_item, null);

        final CheckBox checkbox = Utils.getViewHolder(view, R.id.checkbox);
        final ImageView iv_red_point = Utils.getViewHolder(view, R.id.iv_red_point);
        final TextView tv_title = Utils.getViewHolder(view, R.id.tv_title);
        final TextView tv_content = Utils.getViewHolder(view, R.id.tv_content);
        final TextView tv_time = Utils.getViewHolder(view, R.id.tv_time);
        final SystemListRespose.DataBean bean = systemList.get(position);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_click_edit) {
                    // Toggling fires the checked listener, which updates bean.is_edit before the
                    // count is read; with two of three beans marked, the label becomes "删除(2)".
                    checkbox.setChecked(checkbox.isChecked() ? false : true);
                    context.tv_del.setText("删除(" + getCheackCount() + ")");
                } else {
                    Intent intent = new Intent(context, SystemDetailActivity.class);
                    intent.putExtra("id", bean.id);
                    context.startActivity(intent);
                    // Sets is_read to 0 so the red dot, shown only for 1, disappears on the
                    // redraw.
                    bean.setIs_read(0);
                    notifyDataSetChanged();
                }
            }
        });
        if (1 == bean.is_read) {
            iv_red_point.setVisibility(View.VISIBLE);
        } else {
            iv_red_point.setVisibility(View.GONE);
        }
        tv_title.setText(bean.title);
        tv_content.setText(bean.content);
        tv_time.setText(Utils.formatTime(bean.publishtime));
        // Set before the listener is attached, so restoring the saved state does not write back to
        // the bean.
        checkbox.setChecked(bean.is_edit());
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setIs_edit(isChecked);
            }
        });
        if (is_click_edit) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }

        return view;
    }


    public void clearData() {
        if (null != systemList) {
            systemList.clear();
        }
    }


    /**
     * Counts beans whose is_edit is true, which covers rows scrolled out of view.
     */
    public int getCheackCount() {
        int cheackCount = 0;
        if (null != systemList) {
            for (int i = 0; i < systemList.size(); i++) {
                if (systemList.get(i).is_edit()) {
                    cheackCount++;
                }
            }
        }
        return cheackCount;

    }

    @Override
    public void notifyDataSetChanged() {
        // The iterator's remove is used so that flagged beans can be deleted while the list is
        // walked.
        for (Iterator<SystemListRespose.DataBean> it = systemList.iterator(); it.hasNext(); ) {
            SystemListRespose.DataBean next = it.next();
            if (next.is_del()) {
                it.remove();
            }
        }
        super.notifyDataSetChanged();
    }
}
