/*
 * Binds OnCardFragment's two required views to its fields and routes clicks on each of them to the
 * fragment's onClick. reset nulls both fields. The target parameter is final so the anonymous
 * listeners can call it.
 */
package com.evvivio.nongchanghui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class OnCardFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final OnCardFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onClick'");
        target.ivAddPic = (ImageView) view;
        // The listener holds the target, so clicks reach that fragment instance for as long as the
        // view lives.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_certification_immediately,
                                       "field 'btCertificationImmediately' and method 'onClick'");
        target.btCertificationImmediately = (Button) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared, and the click listeners set by inject stay on the views.
     */
    public static void reset(OnCardFragment target)
    {
        target.ivAddPic = null;
        target.btCertificationImmediately = null;
    }
}
