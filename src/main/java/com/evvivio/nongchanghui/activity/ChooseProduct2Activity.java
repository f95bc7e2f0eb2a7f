/*
 * Second step of the category picker. It shows the SonBean list passed in under "list" in a grid
 * and marks the tapped entry as the only selected one. If that entry has no son list, it is
 * returned directly as "sonBean". Otherwise its son list opens ChooseProduct3Activity under
 * request code 100. When that screen answers with RESULT_OK, onActivityResult adds the entry
 * picked here to the answer and passes both up to the caller.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.ChooseProduct2Adapter;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;

import java.io.Serializable;
import java.util.List;

public class ChooseProduct2Activity extends BaseActivity {
    @InjectView(R.id.gv_type2)
    GridView gvType2;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    /**
     * Holds the entry tapped last, so that onActivityResult can still attach it after the third
     * screen returns.
     */
    private GetAttentionResponse.DataBean.SonBean sonBean;
    private List<GetAttentionResponse.DataBean.SonBean> listSonBean;
    private List<GetAttentionResponse.DataBean.SonBean.SonBeanOne> listSonOneBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_product2);
        ButterKnife.inject(this);
        // initData has to run before the adapter is built, because it fills listSonBean from the
        // Intent extras.
        initData();
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseProduct2Activity.this.finish();
            }
        });
        final ChooseProduct2Adapter chooseProduct2Adapter = new ChooseProduct2Adapter(this, listSonBean);
        gvType2.setAdapter(chooseProduct2Adapter);

        gvType2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sonBean = listSonBean.get(position);
                // Every flag is cleared first, so only the tapped entry carries the selected flag
                // when the grid is redrawn.
                clearSelect();
                sonBean.setSelected(true);
                chooseProduct2Adapter.notifyDataSetChanged();
                listSonOneBean = listSonBean.get(position).getSon();
                // A null son list ends the chain here. Any non-null list, even an empty one, opens
                // the third screen instead.
                if (listSonOneBean != null) {
                    Intent intent = new Intent();
                    intent.setClass(ChooseProduct2Activity.this, ChooseProduct3Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listsonone", (Serializable) listSonOneBean);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("sonBean", sonBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void clearSelect() {
        for (int i = 0; i < listSonBean.size(); i++) {
            listSonBean.get(i).setSelected(false);
        }
    }

    private void initData() {
        centerTittle.setText("选择品类");
        tvRightText.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // Requires the starting Intent to carry extras with a serializable list under "list"; the
        // cast does not check the element type.
        listSonBean = (List<GetAttentionResponse.DataBean.SonBean>) intent.getExtras().getSerializable("list");
    }
           @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with RESULT_OK is relayed, so backing out of the third screen leaves
        // this one open for another choice. The returned Intent then carries both "sonBeanOne" and
        // "sonBean".
        if(resultCode==RESULT_OK&&requestCode==100) {
            data.putExtra("sonBean",sonBean);
            setResult(RESULT_OK,data);
            finish();
        }
    }

}
