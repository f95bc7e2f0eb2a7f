/*
 * Backs an image grid where an empty or null string marks a placeholder slot that shows
 * defaultResId instead of a loaded picture. addDataHead keeps the placeholder at the end while
 * real images are added. getRealData and getRealDataArray return only the non-empty entries. Glide
 * loads both the placeholder resource and the real images.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> dataBeanList;
    private int defaultResId = R.drawable.feedback_add_pic;

    public ImageAdapter(Context context, List<String> dataBeanList, int defaultResId) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        this.defaultResId = defaultResId;
    }

    public void remove(int position) {
        dataBeanList.remove(position);
    }

    public void setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }

    @Override
    public int getCount() {
        return dataBeanList != null ? dataBeanList.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return dataBeanList.get(position);
    }

    public void addDatas(List<String> list) {
        if (list != null && !list.isEmpty()) {
            if (dataBeanList == null) {
                dataBeanList = new ArrayList<>();
            }
            dataBeanList.addAll(list);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so all placeholders are left out. For
     * example, ["a", "b", ""] gives ["a", "b"].
     */
    public List<String> getRealData() {
        List<String> list = new ArrayList<>();
        for (String s : dataBeanList) {
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    public String[] getRealDataArray() {
        List<String> list = getRealData();
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i);
        }
        return strings;
    }


    public void addData(String url) {
        if (dataBeanList == null) {
            dataBeanList = new ArrayList<>();
        }
        dataBeanList.add(url);
    }

    /**
     * Inserts just before the last element, so a trailing placeholder stays last. For example,
     * ["a", ""] becomes ["a", "b", ""] after adding "b". An empty list gives index -1, which is
     * clamped to 0 so add does not throw.
     */
    public void addDataHead(String url) {
        if (dataBeanList == null) {
            dataBeanList = new ArrayList<>();
        }
        // 插入新内容时，最后一张图集补位空是不变的
        int index = dataBeanList.size() - 1;
        if (index < 0) {
            index = 0;
        }
        dataBeanList.add(index, url);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_image, null);
        }
        ImageView iv = (ImageView) Utils.getViewHolder(convertView, R.id.iv);
        String url = dataBeanList.get(position);
        // Empty entries show the placeholder resource, so tapping that slot can be told apart from
        // a real image.
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(defaultResId).into(iv);
        } else {
            Glide.with(context).load(url).into(iv);
        }
        return convertView;
    }

    public void clearData() {
        if (dataBeanList != null) dataBeanList.clear();
    }
}
