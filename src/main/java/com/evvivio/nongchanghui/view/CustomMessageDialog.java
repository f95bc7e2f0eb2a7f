/*
 * Builds a message dialog entirely in code. The Builder collects texts and button listeners, and
 * create() assembles a rounded white vertical layout: optional title, main message and secondary
 * message rows, a grey rule, then a row of up to two equal-width buttons. The dialog is
 * constructed first so each button's click handler can hand it to a listener or dismiss it. Each
 * create() call makes a new dialog from the builder's current fields.
 */
package com.evvivio.nongchanghui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;

/**
 * 自定义提示框：标题、主提示、副提示和左右两个按钮.
 * 用 Builder 设置内容，create() 得到对话框.
 */
public class CustomMessageDialog extends Dialog {

    public CustomMessageDialog(Context context) {
        super(context, R.style.Dialog);
    }

    /**
     * Every setter returns the builder for chaining. All fields are optional, and texts left unset
     * simply leave their row or button out.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String message1;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 主提示（粗体）
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 副提示（小字），为空时不显示
         */
        public Builder setMessage1(String message1) {
            this.message1 = message1;
            return this;
        }

        /**
         * 左边的按钮
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * 右边的按钮
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomMessageDialog create() {
            final CustomMessageDialog dialog = new CustomMessageDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            // One 16dp padding unit is shared by all rows; text rows use it left and right and
            // half of it above and below.
            int pad = (int) (16 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * density);
            root.setBackground(bg);

            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = text(title, 17, context.getResources().getColor(R.color.textColor3), pad);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                root.addView(tvTitle);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView tvMessage = text(message, 16, context.getResources().getColor(R.color.textColor3), pad);
                // With no title, the main message acts as the heading and is made bold; with a
                // title, only the title is bold.
                if (TextUtils.isEmpty(title)) {
                    tvMessage.setTypeface(Typeface.DEFAULT_BOLD);
                }
                root.addView(tvMessage);
            }
            if (!TextUtils.isEmpty(message1)) {
                root.addView(text(message1, 14, context.getResources().getColor(R.color.textColor6), pad));
            }

            View line = new View(context);
            line.setBackgroundColor(Color.LTGRAY);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // A button is added whenever its text is non-null, even if it is empty, whereas the
            // text rows are skipped for empty strings too.
            if (positiveText != null) {
                addButton(buttons, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, pad);
            }
            if (negativeText != null) {
                // The vertical divider appears only when both buttons exist, so a lone button
                // spans the whole row.
                if (positiveText != null) {
                    View divider = new View(context);
                    divider.setBackgroundColor(Color.LTGRAY);
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                addButton(buttons, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, pad);
            }
            root.addView(buttons);

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is 80% of the screen width, e.g. 864px on a 1080px screen. Height wraps
                // the content.
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        /**
         * Makes a centred TextView with the size in sp and the given colour, padded by pad
         * horizontally and pad/2 vertically.
         */
        private TextView text(String s, int sp, int color, int pad) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            return tv;
        }

        /**
         * Width 0 with weight 1 makes the present buttons share the row equally. If a listener was
         * given, the click goes to it with the dialog and the button constant, and the dialog
         * stays open unless the listener dismisses it. Without a listener, the click only
         * dismisses the dialog.
         */
        private void addButton(LinearLayout parent, final CustomMessageDialog dialog, String label,
                               final DialogInterface.OnClickListener listener, final int which, int pad) {
            TextView button = text(label, 16, context.getResources().getColor(R.color.buttonBlue), pad);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
