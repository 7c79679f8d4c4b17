/*
 * Builds an iOS-style alert entirely in code. builder() must be called first, because it creates
 * all views and the Dialog that the setters write into. Setters record text and raise flags.
 * show() turns the flags into visibility, adding a default button when none was set. Every button
 * runs its optional listener and then dismisses the dialog.
 */
package com.vallania.yjsj.widget.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS风格的提示框：标题、内容，底部一个或两个按钮。点击任一按钮先执行其回调（可为空）再关闭。
 * 用法：new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title, txt_msg, btn_neg, btn_pos;
    private View line_btn;
    /**
     * Raised by the setters; show() reads them to decide which views appear.
     */
    private boolean showTitle, showMsg, showPosBtn, showNegBtn;
    private float density;

    public AlertDialog(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
    }

    public AlertDialog builder() {
        int padding = dp(15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        // White with 10dp rounded corners; the window background is made transparent below so the
        // corners show.
        root.setBackground(background);

        txt_title = new TextView(context);
        txt_title.setTextSize(18);
        txt_title.setTextColor(Color.BLACK);
        txt_title.setTypeface(Typeface.DEFAULT_BOLD);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setPadding(padding, padding, padding, 0);
        root.addView(txt_title, matchWrap());

        txt_msg = new TextView(context);
        txt_msg.setTextSize(16);
        txt_msg.setTextColor(0xFF333333);
        txt_msg.setGravity(Gravity.CENTER);
        txt_msg.setPadding(padding, padding, padding, padding);
        root.addView(txt_msg, matchWrap());

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        // 1px divider between the message and the buttons.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        btn_neg = button(0xFF666666);
        btn_pos = button(0xFFFF8800);
        line_btn = new View(context);
        line_btn.setBackgroundColor(0xFFDDDDDD);
        // Equal weights split the row between the two buttons, each 45dp high.
        buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, dp(45), 1f));
        buttons.addView(line_btn, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, dp(45), 1f));
        root.addView(buttons, matchWrap());

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Back and outside taps never close it; only a button does.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Set after setContentView; width is 80% of the screen, e.g. 1080px gives 864px.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        showTitle = true;
        txt_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        setButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text) {
        return setNegativeButton(text, null);
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        setButton(btn_neg, text, listener);
        return this;
    }

    public void show() {
        txt_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // The message shows when set, or when there is no title, so the dialog is never without a
        // text area.
        txt_msg.setVisibility(showMsg || !showTitle ? View.VISIBLE : View.GONE);
        // 没有设置按钮时显示一个只关闭提示框的"确定"
        if (!showPosBtn && !showNegBtn) {
            // Adds a "确定" button with no listener, so tapping it only dismisses.
            setPositiveButton("确定", null);
        }
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The middle divider only makes sense between two buttons.
        line_btn.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // The listener runs before dismiss, so it still sees the dialog open; a null listener just
        // dismisses.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
    }

    private TextView button(int color) {
        TextView button = new TextView(context);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float value) {
        // Truncates: 15dp at density 2.75 gives 41px.
        return (int) (value * density);
    }
}
