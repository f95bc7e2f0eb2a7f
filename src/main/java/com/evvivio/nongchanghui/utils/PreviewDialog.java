/*
 * Shows a list of images full screen in a black dialog: a ViewPager whose adapter creates one
 * ImageView per address on demand, plus a centred text at the bottom with the one-based position.
 * The constructor stores the array and the clamped starting index. onCreate builds the views,
 * registers the page listener, jumps to that index and writes the first counter text; each later
 * page change rewrites it through showIndex. Tapping any picture dismisses the dialog.
 */
package com.evvivio.nongchanghui.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvivio.nongchanghui.R;

import java.util.List;

/**
 * 全屏看大图：左右滑动切换，底部显示 "当前/总数"，点图片关闭
 */
public class PreviewDialog extends Dialog {

    private final String[] urls;
    private final int position;
    private TextView tvIndex;

    /**
     * @param urls     图片地址或本地路径
     * @param position 先显示的那张的下标
     */
    public PreviewDialog(Context context, String[] urls, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // A null array becomes empty, so getCount and showIndex never see null.
        this.urls = urls == null ? new String[0] : urls;
        // Clamps the start index into range: with 3 urls, position 5 becomes 2 and -1 becomes 0;
        // with an empty array min gives -1 and max lifts it to 0.
        this.position = Math.max(0, Math.min(position, this.urls.length - 1));
    }

    /**
     * 列表转数组
     */
    public static String[] parseToArray(List<String> list) {
        if (list == null) {
            return new String[0];
        }
        // A null list gives an empty array, which the constructor accepts as showing nothing.
        return list.toArray(new String[list.size()]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        ViewPager viewPager = new ViewPager(context);
        viewPager.setAdapter(new ImagePagerAdapter());
        root.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvIndex = new TextView(context);
        tvIndex.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // A fixed 20 dp gap is converted to pixels so the counter sits the same distance above the
        // bottom edge on every screen density.
        lp.bottomMargin = DensityUtils.dip2px(20, context);
        root.addView(tvIndex, lp);

        setContentView(root);

        // The listener is registered before setCurrentItem so later swipes update the counter
        // text.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(position);
        // The counter for the first page is written directly instead of relying on the listener to
        // report the initial page.
        showIndex(position);
    }

    private void showIndex(int index) {
        // The index is shown one-based: index 0 of 5 images reads "1/5", and an empty array shows
        // no text.
        tvIndex.setText(urls.length == 0 ? "" : (index + 1) + "/" + urls.length);
    }

    /**
     * Pages are created only when the pager asks for them and removed when they scroll out of its
     * range; each page's key object is its ImageView, so isViewFromObject can compare identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // FIT_CENTER keeps the whole picture visible, and a failed load shows default_img
            // instead of leaving the page blank.
            Glide.with(container.getContext()).load(urls[position]).error(R.drawable.default_img).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
