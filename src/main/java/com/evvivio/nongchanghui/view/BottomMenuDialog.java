/*
 * Builds a bottom-anchored dialog entirely in code: a column of options filled by addItem, a grey
 * gap, and a fixed cancel row. Subclasses add options with addItem and receive the chosen number
 * through onSelect, which runs after the dialog has been dismissed. Options appear in the order
 * they are added, with a one-pixel divider between neighbours.
 */
package com.evvivio.nongchanghui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;

/**
 * 从底部弹出的菜单：一列选项加一个“取消”，点选项时回调该选项的编号并关闭.
 */
abstract class BottomMenuDialog extends Dialog {

    private final LinearLayout items;
    private final float density;

    BottomMenuDialog(Context context) {
        super(context, R.style.Dialog);
        // Screen density turns dp sizes into pixels: at density 2.0 the 6 dp gap is 12 px and the
        // 14 dp padding is 28 px.
        density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items);
        View gap = new View(context);
        gap.setBackgroundColor(Color.LTGRAY);
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (6 * density)));
        // The cancel row only dismisses the dialog and never calls onSelect.
        TextView cancel = item("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // The window sits at the bottom edge, spans the full width, and is only as tall as its
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 加一个选项
     *
     * @param select 点击时回调的编号
     */
    void addItem(String label, final int select) {
        // A divider goes only before the second and later options, so the first option has no line
        // above it.
        if (items.getChildCount() > 0) {
            View line = new View(getContext());
            line.setBackgroundColor(Color.LTGRAY);
            items.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView tv = item(label);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onSelect runs. Duplicate numbers are allowed, and
                // such options report the same value.
                dismiss();
                onSelect(select);
            }
        });
        items.addView(tv);
    }

    abstract void onSelect(int select);

    /**
     * Shared styling for both the option rows and the cancel row: 16 sp centred text with equal 14
     * dp padding on each side.
     */
    private TextView item(String label) {
        TextView tv = new TextView(getContext());
        tv.setText(label);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(getContext().getResources().getColor(R.color.textColor3));
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (14 * density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }
}
