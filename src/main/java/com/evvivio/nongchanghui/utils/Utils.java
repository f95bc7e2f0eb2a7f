/*
 * Groups separate helpers: a tag-based view lookup cache for list rows; converters that turn
 * second-based timestamps into dates, countdown text and chat-style times; and a banner setup. The
 * banner setup gives an AutoScrollViewPager an image adapter, ties an optional CirclePageIndicator
 * to it and starts its timer. The time helpers build a new SimpleDateFormat on each call and use
 * the device's default time zone.
 */
package com.evvivio.nongchanghui.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.AutoScrollViewPager;
import com.evvivio.nongchanghui.view.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具：列表控件缓存、时间格式化、轮播图
 */
public class Utils {

    /**
     * 轮播图点击回调
     */
    public interface OnClickListener {
        void click(int position);
    }

    /**
     * 列表条目里的控件缓存：第一次按 id 查找后存进 view 的 tag（SparseArray），以后直接取。
     * 所以 view 的 tag 不能再作它用。
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T getViewHolder(View view, int id) {
        // The cast throws ClassCastException if some other object was stored in the row's tag.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A stored null reads back as absent, so an id that is not found is searched again on
        // every call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * 秒级时间戳（字符串）格式化成 "yyyy-MM-dd"，不是数字时原样返回
     */
    public static String formatTime(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            // Surrounding spaces are trimmed before parsing; text such as "abc" fails to parse and
            // comes back as it was given.
            return formatTime(Long.parseLong(seconds.trim()));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * 秒级时间戳格式化成 "yyyy-MM-dd"
     */
    public static String formatTime(long seconds) {
        // Seconds are multiplied by 1000 because Date expects milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * 距结束时间（秒级时间戳字符串）还剩多久，如 "剩余2天3小时4分5秒"；已过期返回 "已结束"
     */
    public static String getTimeFromEndTime(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return "";
        }
        long end;
        try {
            end = Long.parseLong(endTime.trim());
        } catch (NumberFormatException e) {
            // Text that cannot be parsed gives an empty string, not "已结束".
            return "";
        }
        // Current time is divided down to seconds to match the input: an end time 100 seconds from
        // now leaves 100, which becomes "剩余0小时1分40秒".
        long left = end - System.currentTimeMillis() / 1000L;
        return getTimeFromLeftTime(left);
    }

    /**
     * 剩余秒数转成文本，如 "剩余2天3小时4分5秒"，不足一天时 "剩余3小时4分5秒"；小于 0 返回 "已结束"
     */
    public static String getTimeFromLeftTime(long leftSeconds) {
        if (leftSeconds < 0) {
            return "已结束";
        }
        // Trace for 93784 seconds: 93784/86400 = 1 day, 7384/3600 = 2 hours, 184/60 = 3 minutes,
        // and 4 seconds remain, giving "剩余1天2小时3分4秒". Exactly 0 gives "剩余0小时0分0秒", not "已结束".
        long day = leftSeconds / 86400;
        long hour = leftSeconds % 86400 / 3600;
        long minute = leftSeconds % 3600 / 60;
        long second = leftSeconds % 60;
        StringBuilder sb = new StringBuilder("剩余");
        if (day > 0) {
            sb.append(day).append("天");
        }
        sb.append(hour).append("小时").append(minute).append("分").append(second).append("秒");
        return sb.toString();
    }

    /**
     * 消息时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "M月d日 HH:mm"，更早 "yyyy年M月d日"
     */
    public static String getTimestampString(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            pattern = "yyyy年M月d日";
        } else {
            // The day-of-year difference is compared only within the same year; a later date this
            // year gives a negative value and falls into the month-day pattern.
            int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                pattern = "HH:mm";
            } else if (days == 1) {
                pattern = "昨天 HH:mm";
            } else {
                pattern = "M月d日 HH:mm";
            }
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 轮播图：按图片地址建页面，绑定指示器并开始自动翻页，点击某页回调它的位置
     */
    public static void setAutoScroll(final Context context, AutoScrollViewPager viewPager,
                                     CirclePageIndicator indicator, final List<String> urls,
                                     final OnClickListener listener) {
        // Creates one image page per address only when the pager asks for it; getCount treats a
        // null list as having no pages, so instantiateItem is never called for it.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // CENTER_CROP fills the banner area and crops the overflow; a failed load shows
                // default_img.
                Glide.with(context).load(urls.get(position)).error(R.drawable.default_img).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // position is fixed when the page is created, so each page reports its
                            // own index to the listener.
                            listener.click(position);
                        }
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
        });
        // The indicator is optional; without one the banner still scrolls.
        if (indicator != null) {
            indicator.setViewPager(viewPager);
        }
        // The timer starts after the adapter is set, because scrollOnce reads the adapter's page
        // count on each tick.
        viewPager.startAutoScroll();
    }
}
