/*
 * Shows the chat settings screen for a conversation with the user whose id arrives as the
 * "otherUid" extra. Four rows share one click handler. Back closes the screen, and the profile row
 * stores the id in preferences for UserDetailActivity. Delete shows a confirmation popup, and
 * report passes the id to ReportActivity. Confirming the delete finishes with RESULT_OK for the
 * caller, while cancel only dismisses the popup.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.view.DelectChatView;

public class ChatDetailActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rl_look_ziliao;
    private RelativeLayout rl_delect;
    private RelativeLayout rl_report;
    private TextView title;
    private TextView tv_right_text;
    private RelativeLayout rl_back;
    private View popupView;
    private PopupWindow mPopupWindow;
    /**
     * Read once in initView. It is parsed as an int when the profile row is tapped, so a missing
     * or non-numeric extra makes that tap throw.
     */
    private String otherUid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);

        // Must run before listerner, which attaches listeners to the fields this assigns.
        initView();

        listerner();


    }

    private void listerner() {
        rl_look_ziliao.setOnClickListener(this);
        rl_delect.setOnClickListener(this);
        rl_report.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    private void initView() {
        rl_look_ziliao = (RelativeLayout) findViewById(R.id.rl_look_ziliao);
        rl_delect = (RelativeLayout) findViewById(R.id.rl_delect);
        rl_report = (RelativeLayout) findViewById(R.id.rl_report);
        title = (TextView) findViewById(R.id.center_tittle);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);

        tv_right_text.setVisibility(View.GONE);
        title.setText("聊天详情");

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        otherUid = getIntent().getStringExtra("otherUid");


        // Inflated once and reused for every popup. Its button listeners are attached before
        // mPopupWindow exists and read that field only when tapped.
        popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_delect_chat, null);
        initPopLisener(popupView);
    }

    private void initPopLisener(View popView){
        popView.findViewById(R.id.layout_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first so it is not left showing over a finishing
                // activity.
                mPopupWindow.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        popView.findViewById(R.id.layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_look_ziliao:
                Intent intent = new Intent(ChatDetailActivity.this,UserDetailActivity.class);
                // UserDetailActivity gets the id through the "otherid" preference rather than
                // through the intent.
                PrefUtils.setInt(ChatDetailActivity.this,"otherid",Integer.parseInt(otherUid));
                startActivity(intent);
                break;
            case R.id.rl_delect:
                // Keeps the shown window so the popup's buttons can dismiss it.
                mPopupWindow = DelectChatView.getInstance().getPopuptWindowAndShow(ChatDetailActivity.this, popupView, v);
                break;
            case R.id.rl_report:
                Intent reportintent = new Intent(ChatDetailActivity.this,ReportActivity.class);
                reportintent.putExtra("id",otherUid);
                startActivity(reportintent);
                break;
            default:
                break;
        }
    }
}
