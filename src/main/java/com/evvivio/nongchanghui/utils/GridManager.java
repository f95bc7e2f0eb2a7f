/*
 * Runs an image grid on a publishing screen. The backing list datas holds the images, followed by
 * one empty string that the adapter draws as the add tile while the count is below maxNum. After
 * every change, refresh rebuilds that list from the adapter's real images, trims it to maxNum and
 * updates the optional count label. Tapping the empty entry opens PhotoUtils, whose callback
 * passes the saved path back through addHead; tapping an image offers a preview or removal. The
 * host Activity must forward onActivityResult here.
 */
package com.evvivio.nongchanghui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页的图片格子：最后一格是 "添加图片"，点它拍照或选图；点已有图片可看大图或删除。
 * 图片可以是本地路径（新选的）或网络地址（编辑时带入的）。
 * 所在 Activity 要把 onActivityResult 转给本类。
 */
public class GridManager {

    /** 本类选图用的请求码，和 PhotoUtils 默认的请求码错开，两者可以在同一界面并用 */
    private static final int REQ_TAKE = 2101;
    private static final int REQ_PICK = 2102;

    private final Activity activity;
    /** 图片列表；空串是最后的 "添加" 格，只在没满时存在 */
    private final List<String> datas = new ArrayList<>();
    private final ImageAdapter adapter;
    private final PhotoUtils photoUtils;
    private int maxNum = 9;
    private TextView changedTextView;

    public GridManager(Activity activity, GridView gridView) {
        this(activity, gridView, R.drawable.feedback_add_pic);
    }

    /**
     * @param addResId "添加图片" 格的图
     */
    public GridManager(Activity activity, GridView gridView, int addResId) {
        this.activity = activity;
        adapter = new ImageAdapter(activity, datas, addResId);
        gridView.setAdapter(adapter);
        // Passes this class's own request codes so its photo results can be told apart from
        // another PhotoUtils on the same screen.
        photoUtils = new PhotoUtils(activity, REQ_TAKE, REQ_PICK);
        photoUtils.setOnPhotoCallback(new PhotoUtils.onPhotoCallback() {
            @Override
            public void callback(String path, Bitmap bitmap) {
                addHead(path);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index datas directly; the empty entry is the add tile.
                if (TextUtils.isEmpty(datas.get(position))) {
                    photoUtils.getPhoto();
                } else {
                    showImageMenu(position);
                }
            }
        });
        refresh();
    }

    /**
     * 最多几张图
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        refresh();
    }

    /**
     * 张数变化时把 "张数/上限" 显示在这个 TextView 上
     */
    public void setChangedTextView(TextView textView) {
        this.changedTextView = textView;
        refresh();
    }

    /**
     * 在 "添加" 格前面加一张图；已满时忽略
     */
    public void addHead(String url) {
        // Empty paths are ignored, and so is any image beyond the limit: with maxNum 9 and nine
        // images, a tenth is dropped.
        if (TextUtils.isEmpty(url) || getCount() >= maxNum) {
            return;
        }
        adapter.addDataHead(url);
        refresh();
    }

    /**
     * 已有的图片张数（不含 "添加" 格）
     */
    public int getCount() {
        return adapter.getRealData().size();
    }

    /**
     * 已有的图片（不含 "添加" 格）
     */
    public List<String> getDatas() {
        return adapter.getRealData();
    }

    public String[] getRealDataArray() {
        return adapter.getRealDataArray();
    }

    /**
     * 清空全部图片
     */
    public void clearData() {
        adapter.clearData();
        refresh();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoUtils.onActivityResult(requestCode, resultCode, data);
    }

    private void showImageMenu(final int position) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"查看大图", "删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // The preview gets the real images without the add tile, so the
                            // position of a tapped image lines up with that array.
                            new PreviewDialog(activity, getRealDataArray(), position).show();
                        } else {
                            adapter.remove(position);
                            refresh();
                        }
                    }
                })
                .show();
    }

    /**
     * 没满时保证末尾有且只有一个 "添加" 格，满了就去掉它；然后刷新格子和张数
     */
    private void refresh() {
        List<String> real = adapter.getRealData();
        // Lowering maxNum below the current count drops images from the end before they are copied
        // into datas.
        while (real.size() > maxNum) {
            real.remove(real.size() - 1);
        }
        datas.clear();
        datas.addAll(real);
        // With maxNum 3, two images give [a, b, ""] and three give [a, b, c] with no add tile.
        if (datas.size() < maxNum) {
            datas.add("");
        }
        adapter.notifyDataSetChanged();
        if (changedTextView != null) {
            // Shows the real count against the limit, for example "2/9".
            changedTextView.setText(real.size() + "/" + maxNum);
        }
    }
}
