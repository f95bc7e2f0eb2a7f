/*
 * Shows a card with an image and a button and reports clicks on them over the default EventBus as
 * CompanyCerBusBean values: 1 for the image and 5 for the button. The root view is inflated and
 * bound once, then reused on later onCreateView calls.
 */
package com.evvivio.nongchanghui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.bus.CompanyCerBusBean;

import org.greenrobot.eventbus.EventBus;

public class OnCardFragment extends BaseFragment{
    @InjectView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @InjectView(R.id.bt_certification_immediately)
    Button btCertificationImmediately;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens only with the first inflation, so the fields keep pointing at views of
        // the cached root.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.one_card, null);
            ButterKnife.inject(this, rootView);
        }

        // Detaching the cached root from any earlier parent lets the new container add it again
        // without an exception.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        return rootView;
    }


    @OnClick({R.id.iv_add_pic, R.id.bt_certification_immediately})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_pic:
                EventBus.getDefault().post(new CompanyCerBusBean(1));
                break;
            case R.id.bt_certification_immediately:
                EventBus.getDefault().post(new CompanyCerBusBean(5));
                break;
        }
    }
    /**
     * Returns the bound image view, which is null before onCreateView has run.
     */
    public ImageView getImageView(){
        return ivAddPic;
    }

}
