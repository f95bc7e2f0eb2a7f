/*
 * Shows three picture slots and a certification button, and turns each tap into a
 * CompanyCerBusBean posted on the default EventBus. The event carries 2, 3 or 4 for the picture
 * slots and 6 for the button, so a subscriber can tell them apart. The layout is inflated and
 * bound through ButterKnife only once, then reused. The three getters hand the bound ImageViews to
 * callers.
 */
package com.evvivio.nongchanghui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.bus.CompanyCerBusBean;

import org.greenrobot.eventbus.EventBus;

public class ThreeCardFragment extends BaseFragment {

    @InjectView(R.id.iv_add_pic1)
    ImageView ivAddPic1;
    @InjectView(R.id.iv_add_pic2)
    ImageView ivAddPic2;
    @InjectView(R.id.iv_add_pic3)
    ImageView ivAddPic3;
    private View rootView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle savedInstanceState) {
        // Inflation and binding happen once. Later calls detach the cached view from its old
        // parent and return it again, so the bound fields stay the same objects.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.three_card, null);
            ButterKnife.inject(this, rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    @OnClick({R.id.iv_add_pic1, R.id.iv_add_pic2, R.id.iv_add_pic3,
            R.id.bt_certification_immediately})
    public void onClick(View view) {
        // Only these four ids are wired to this method, so any other id falls through without
        // posting.
        switch (view.getId()) {
            case R.id.iv_add_pic1:
                EventBus.getDefault().post(new CompanyCerBusBean(2));
                break;
            case R.id.iv_add_pic2:
                EventBus.getDefault().post(new CompanyCerBusBean(3));
                break;
            case R.id.iv_add_pic3:
                EventBus.getDefault().post(new CompanyCerBusBean(4));
                break;
            case R.id.bt_certification_immediately:
                EventBus.getDefault().post(new CompanyCerBusBean(6));
                break;

        }

    }


    /**
     * May return null before the first onCreateView.
     */
    public ImageView getImageView1() {
        return ivAddPic1;
    }

    /**
     * Like getImageView1, this returns null until the first onCreateView binds the field.
     */
    public ImageView getImageView2() {
        return ivAddPic2;
    }

    public ImageView getImageView3() {
        return ivAddPic3;
    }
}
