/*
 * Shows the user's points and a paged log of point changes in a pull-to-refresh list. initData
 * reads the token from preferences and requests page 1. Each successful response appends its log
 * entries to the adapter, ends the refresh indicator and passes the returned score to
 * startAnimation. Pulling up advances page and requests it, while a failed request steps page back
 * so the next pull asks for it again. The score animation spins rotationView and counts
 * currentPoint up on a Timer, and isLoadAnim limits it to one run per activity.
 */
package com.evvivio.nongchanghui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.PointListAdapter;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.PointListResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyPointActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
    @InjectView(R.id.center_tittle)
    TextView textView;

    @InjectView(R.id.currentPoint)
    TextView currentPoint;

    @InjectView(R.id.listview)
    PullToRefreshListView listView;

    @InjectView(R.id.rotationView)
    View rotationView;

    private int currentNum = 0;
    private PointListAdapter adapter;
    private String token;
    private boolean isLoadAnim = false;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_point);
        ButterKnife.inject(this);
        initData();
    }

    /**
     * 开始动画
     * @param current
     */
    private void startAnimation(final int current){
        if(current == 0 || isLoadAnim){//数值为0或者已经加载了动画，则不再加载动画
            return;
        }

        //1.旋转图片
        rotationView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_rotate));

        //2.数字增长动画
        int duration = 2000;//总共时长2S
        int repeatDuration = 20;//每次重复时间20ms
        int repeatTime = duration/repeatDuration;//重复多少次
        // For a score of 350, 350*1000/100/1000 = 3 per tick, so the count passes 350 on tick 117
        // and is clamped to it. For 50 the quotient is 0, and the floor of 1 gives 50 ticks, about
        // one second.
        final int addNum = Math.max(1, current * 1000/repeatTime/1000);//每次增加多少，至少为1
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The sum is made on the timer's thread, but the check, clamp, cancel and setText
                // run on the UI thread, where the view may be touched.
                currentNum += addNum;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(currentNum >= current){
                            currentNum = current;
                            timer.cancel();
                        }
                        currentPoint.setText(currentNum + "");
                    }
                });
            }
        },0, repeatDuration);

        // Set right after scheduling, so responses for later pages, which also call
        // startAnimation, do not restart the count.
        isLoadAnim = true;
    }

    private void initData() {
        textView.setText("我的积分");

        //设置adapter
        adapter = new PointListAdapter(this, null);
        listView.setAdapter(adapter);

        //获取token
        token = PrefUtils.getString(this, "token", null);

        getPointDatas();//获取积分数据
        listView.setOnRefreshListener(this);
    }

    /**
     * Goes back to page 1 and empties the adapter's list.
     */
    private void reset() {
        page = 1;
        if(adapter!= null){
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
    }

    private void getPointDatas() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("token",token);
        params.put("page",page + "");
        params.put("pagecount","20");
        // The sign is derived from the request path alone by MD5Utils.getSign.
        params.put("sign",MD5Utils.getSign("my/getScore"));

        HttpLoader.post("http://api.farm-app.example/my/getScore", params, PointListResponse.class, 262, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                // The score string must parse as an int, or parseInt throws after the list has
                // already been updated.
                PointListResponse resp = (PointListResponse) response;
                adapter.addDatas(resp.getData().getLog());
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                //刷新动画
                startAnimation(Integer.parseInt(resp.getData().getScore()));
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(MyPointActivity.this,"服务器错误");
                // Only pages past the first are stepped back, so page never drops below 1 and the
                // next pull-up requests the failed page again.
                if(page > 1){
                    page --;
                }
                listView.onRefreshComplete();
            }
        });
    }

    @OnClick(R.id.desc)
    public void onClick() {
        startActivity(WebActivity.getIntent(this, "http://api.farm-app.example/h5/intgral.html", "积分说明"));
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    //---------------------------下拉刷新----------------------------
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page ++;
        getPointDatas();
    }
}
