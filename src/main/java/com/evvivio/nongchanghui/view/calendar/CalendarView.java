/*
 * Draws one month as a seven-column grid: a header row of weekday names, then one row per week
 * starting on Sunday, with past days gray, today in the highlight color and later days in the
 * normal text color. The shown month is kept as a Calendar set to its first day at midnight;
 * refresh0 moves it, redraws and then tells the refresh listener. A tap on the grid is mapped back
 * to a day number, and clickDay passes only days from today onward to the item listener.
 */
package com.evvivio.nongchanghui.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evvivio.nongchanghui.R;

import java.util.Calendar;

/**
 * 月历：第一行是星期，下面每行一周；今天以前的日子是灰色，不能点.
 * 初始显示当前月份.
 */
public class CalendarView extends View implements ICalendarView {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * One header row plus up to six week rows: a 31-day month whose 1st is a Saturday puts day 31
     * at index 6 + 30 = 36, which is row 36 / 7 + 1 = 6, the last one.
     */
    private static final int ROWS = 7;

    /** 显示月份的第一天 */
    private final Calendar month = Calendar.getInstance();
    private OnItemClickListener onItemClickListener;
    private OnRefreshListener onRefreshListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Converts the dp sizes in onMeasure and onDraw into pixels.
     */
    private final float density;
    private final int textColor;
    private final int disabledColor;
    private final int todayColor;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textColor = context.getResources().getColor(R.color.textColor3);
        disabledColor = context.getResources().getColor(R.color.textColor9);
        todayColor = context.getResources().getColor(R.color.buttonBlue);
        paint.setTextAlign(Paint.Align.CENTER);
        // The first day at midnight is needed twice: firstColumn reads the weekday of the 1st, and
        // isBeforeToday compares its copies against today's midnight.
        month.set(Calendar.DAY_OF_MONTH, 1);
        clearTime(month);
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public int getYear() {
        return month.get(Calendar.YEAR);
    }

    @Override
    public int getMonth() {
        return month.get(Calendar.MONTH) + 1;
    }

    @Override
    public Calendar getCalendar() {
        // A copy, so isBeforeToday can set a day on it without moving the shown month.
        return (Calendar) month.clone();
    }

    @Override
    public void refresh0(int year, int month) {
        // Calendar months start at 0. The default lenient Calendar carries overflow, so
        // refresh0(2024, 13) shows January of the next year.
        this.month.set(year, month - 1, 1);
        clearTime(this.month);
        // The listener runs after the new month is set, so getYear and getMonth already give the
        // new values.
        invalidate();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * 点显示月份的第 day 天：今天及以后的日子回调 OnItemClickListener
     *
     * @return 是否回调了
     */
    public boolean clickDay(int day) {
        // A tap on a blank cell yields 0, a negative number or a number past the month's end; all
        // of these return false with no callback.
        if (day < 1 || day > month.getActualMaximum(Calendar.DAY_OF_MONTH) || isBeforeToday(day)) {
            return false;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(day);
        }
        return true;
    }

    private boolean isBeforeToday(int day) {
        Calendar today = Calendar.getInstance();
        clearTime(today);
        Calendar c = getCalendar();
        c.set(Calendar.DAY_OF_MONTH, day);
        // Both sides are at midnight, so today is not "before" and stays clickable.
        return c.before(today);
    }

    private boolean isToday(int day) {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) == getYear() && today.get(Calendar.MONTH) + 1 == getMonth()
                && today.get(Calendar.DAY_OF_MONTH) == day;
    }

    /** 第一天前面空几格（周日为第一列） */
    private int firstColumn() {
        // Gives the number of blank cells before the 1st: a 1st on a Wednesday (4) minus SUNDAY
        // (1) leaves 3.
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40dp per column and 32dp per row; resolveSize keeps the size within what the
        // parent allows.
        int w = (int) (7 * 40 * density);
        int h = (int) (ROWS * 32 * density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) ROWS;
        paint.setTextSize(Math.min(cellH * 0.5f, 15 * density));
        // The ascent is negative, so this offset moves the baseline down by half the glyph height
        // and centers the text in its cell.
        float offset = -(paint.descent() + paint.ascent()) / 2;
        paint.setColor(disabledColor);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * (i + 0.5f), cellH / 2 + offset, paint);
        }
        int first = firstColumn();
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int index = first + day - 1;
            // With first = 3, day 5 has index 7, which puts it at row 2, column 0, the second week
            // row.
            int row = index / 7 + 1;
            int col = index % 7;
            // Past days are gray even when they would otherwise be plain; the today color only
            // applies to today.
            paint.setColor(isBeforeToday(day) ? disabledColor : isToday(day) ? todayColor : textColor);
            canvas.drawText(String.valueOf(day), cellW * (col + 0.5f), cellH * (row + 0.5f) + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the DOWN event is what makes the view receive the matching UP.
                return true;
            case MotionEvent.ACTION_UP:
                int col = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / (getHeight() / (float) ROWS));
                if (row >= 1 && col >= 0 && col < 7) {
                    // The inverse of the onDraw mapping: with first = 3, row 2 and column 0 give 7
                    // + 0 - 3 + 1 = 5.
                    int day = (row - 1) * 7 + col - firstColumn() + 1;
                    clickDay(day);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
