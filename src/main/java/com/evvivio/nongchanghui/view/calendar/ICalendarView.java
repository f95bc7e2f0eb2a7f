package com.evvivio.nongchanghui.view.calendar;

import java.util.Calendar;

/**
 * 月历控件：显示一个月，点某一天时回调该日.
 */
public interface ICalendarView {

    /**
     * 点了显示月份里的某一天
     */
    interface OnItemClickListener {
        void onItemClick(int day);
    }

    /**
     * 显示的月份变了
     */
    interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * @return 显示的年
     */
    int getYear();

    /**
     * @return 显示的月，1 到 12
     */
    int getMonth();

    /**
     * @return 显示月份第一天的副本，改它不影响控件
     */
    Calendar getCalendar();

    /**
     * 显示 year 年 month 月（month 从 1 起；超出 1 到 12 时按日历进位）
     */
    void refresh0(int year, int month);

    void setOnItemClickListener(OnItemClickListener listener);

    void setOnRefreshListener(OnRefreshListener listener);
}
