/*
 * Shows a full-screen, swipeable run of images taken from the drawable array. The last page adds a
 * button that opens LoginActivity and closes this screen. onCreate removes the title bar first.
 * createview then makes the window full screen and sets the layout. initview builds one page view
 * per image into the views list, initData gives the pager an adapter that hands out those prebuilt
 * views, and initlisener attaches a page-change listener. The pages must be built before the
 * adapter is set, because getCount and instantiateItem read the views list directly.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * Found in initview and null before that, so initData and initlisener must run after initview.
     */
    ViewPager mViewpager;
    //用来存放图片
    private int[] ids = new int[]{
            R.drawable.banner1,
            R.drawable.banner2,
            R.drawable.banner3,
    };
    /**
     * Holds one page per entry of ids, in the same order. The adapter shows these exact instances
     * and never creates new ones.
     */
    private List<View> views = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏必须在setContentView之前
        super.onCreate(savedInstanceState);
        // createview calls setContentView, so it must come before initview, whose findViewById
        // needs the inflated layout.
        createview();
        initview();
        initData();
        initlisener();

    }

    public void createview() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏FLAG_FULLSCREEN
        setContentView(R.layout.activity_guide);


    }

    private void initview() {
        mViewpager = (ViewPager) findViewById(R.id.mviewpager);
        // With three pages, a limit of three keeps every page within reach of the current one, so
        // pages stay attached while swiping.
        mViewpager.setOffscreenPageLimit(3);
        for (int i = 0; i < ids.length; i++) {
            // The index i decides the page kind: only the last index gets the entry button.
            views.add(buildImageView(ids[i], i));

        }
    }

    public void initlisener() {
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

    }

    public void initData() {
        mViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Follows the views list, so the page count equals ids.length, which is three
                // here.
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // matches a key to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same View instance is reused for its position, and a View can have only one
                // parent, so it must be removed in destroyItem before it can be added again.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
                container.removeView(views.get(position));
            }
        });
    }

    /**
     * For the three ids, positions 0 and 1 become a single stretched ImageView. Position 2 becomes
     * a RelativeLayout holding the stretched image plus a button. Any other position would return
     * null, but initview only passes indexes below ids.length.
     */
    private View buildImageView(int id, int position) {
        View view = null;
        if (position < ids.length - 1) {
            ImageView iv = new ImageView(this);
            view = iv;
            //设置图片
            iv.setImageResource(id);
            //设置布局参数
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            //设置缩放类型，拉伸填满
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (position == ids.length - 1) {
            // 最后一页：全屏图片加底部居中的进入按钮
            RelativeLayout rl = new RelativeLayout(this);
            rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView iv = new ImageView(this);
            iv.setImageResource(id);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            rl.addView(iv);

            ImageView iv3 = new ImageView(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The bottom margin comes from DensityUtils.dip2px for 40, which lifts the button
            // above the bottom edge. CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM place it in the
            // middle of that edge.
            lp.setMargins(0, 0, 0, DensityUtils.dip2px(40.0F, this.getApplicationContext()));
            iv3.setImageResource(R.drawable.guide_bt);
            iv3.setLayoutParams(lp);
            iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(GuideActivity.this,LoginActivity.class));
                    // finish removes the guide from the back stack, so pressing Back in
                    // LoginActivity does not return to it.
                    finish();
                }
            });
            rl.addView(iv3);
            view = rl;
        }
        return view;
    }

}
