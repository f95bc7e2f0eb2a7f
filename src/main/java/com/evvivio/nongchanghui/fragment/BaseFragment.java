/*
 * Base fragment that keeps its host activity and registers itself with the default EventBus from
 * onCreate until onDestroy.
 */
package com.evvivio.nongchanghui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 所有页签的父类：持有所在界面，有 @Subscribe 方法的接收 EventBus 事件.
 */
public class BaseFragment extends Fragment {

    protected Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for subclasses; the field is set on attach and is not cleared afterwards.
        this.activity = activity;
    }

    /** 这一版 v4 Fragment 还没有 getContext() */
    public Context getContext() {
        // Returns the host activity, so it is null before attach and after detach.
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The check stops a second register of the same instance, which EventBus rejects with
            // an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            // 没有 @Subscribe 方法的页签不接收事件
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
