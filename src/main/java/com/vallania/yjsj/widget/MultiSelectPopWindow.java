/*
 * Shows a bottom-anchored popup with a title bar and a one-column wheel, and reports the single
 * chosen item. The Builder collects the texts, the item list and the start index, then build()
 * lays out the whole view tree and the PopupWindow in the constructor. Confirm reads the wheel's
 * value as the list index and passes both the text and the index to the listener. Cancel and
 * outside taps only dismiss. Nothing is reported when the list is empty. The instance can be shown
 * again, and the wheel keeps the last position.
 */
package com.vallania.yjsj.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallania.yjsj.base.MessageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单项选择弹窗：滚轮选择一项，确定后回调选中的文字和位置（MessageEvent的selectData和choiceType）
 */
public class MultiSelectPopWindow {
    /**
     * Created once in the constructor; the two click handlers and show() all dismiss or show this
     * same window.
     */
    private PopupWindow popupWindow;
    private Activity activity;

    public interface OnConfirmClickListener {
        void onClick(MessageEvent messageEvent);
    }

    /**
     * Builds everything eagerly from the Builder, and the Builder is kept by the confirm handler,
     * so any later changes to it are seen on confirm.
     */
    private MultiSelectPopWindow(Builder builder) {
        activity = builder.activity;
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        NumberPicker picker = new NumberPicker(activity);
        // Stops the wheel's inner text field from taking focus, so no keyboard opens and values
        // can only be scrolled, not typed.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // With an empty list the picker keeps its defaults and is never given labels; the confirm
        // handler checks the same condition before reading it.
        if (!builder.dataArray.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(builder.dataArray.size() - 1);
            // The range is set first so the label array (size n) matches the 0..n-1 range it
            // labels.
            picker.setDisplayedValues(builder.dataArray.toArray(new String[0]));
            picker.setWrapSelectorWheel(false);
            // Clamps the start index into range: with 3 items, 7 becomes 2 and -1 becomes 0.
            picker.setValue(Math.max(0, Math.min(builder.defaultSelect, builder.dataArray.size() - 1)));
        }

        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = textView(activity, builder.cancel, 0xFF999999, padding);
        TextView title = textView(activity, builder.title, Color.BLACK, padding);
        title.setGravity(Gravity.CENTER);
        TextView confirm = textView(activity, builder.confirm, 0xFFFF8800, padding);
        titleBar.addView(cancel);
        // Zero width with weight 1 lets the title take all space left between the two buttons, so
        // it stays centred between them.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(confirm);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Full width, height of the content, focusable so it takes input and can be closed with
        // back.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so touches outside, with setOutsideTouchable, dismiss the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        cancel.setOnClickListener(v -> popupWindow.dismiss());
        // Dismisses first, then reports; the index is valid for the list because the wheel range
        // starts at 0 and ends at size - 1.
        confirm.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (builder.confirmListener != null && !builder.dataArray.isEmpty()) {
                int index = picker.getValue();
                builder.confirmListener.onClick(new MessageEvent(builder.dataArray.get(index), index));
            }
        });
    }

    /**
     * Shared style for the three title-bar labels; padding is 15dp converted to pixels by the
     * caller.
     */
    private static TextView textView(Activity activity, String text, int color, int padding) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(16);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Always placed at the screen bottom with zero offset, whatever the anchor's own position.
     */
    public void show(View anchor) {
        // 未加入窗口的锚点（如 new View(this)）改用页面根视图
        View parent = anchor.getWindowToken() != null ? anchor : activity.getWindow().getDecorView();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private Activity activity;
        private OnConfirmClickListener confirmListener;
        /**
         * Kept by reference and read again on confirm, so it must not change after build(): the
         * wheel labels were copied from it at build time.
         */
        private List<String> dataArray = new ArrayList<>();
        private String cancel = "取消";
        private String title = "";
        private String confirm = "确定";
        private int defaultSelect = 0;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setConfirmListener(OnConfirmClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setDataArray(List<String> dataArray) {
            // Null becomes an empty list, so the constructor never sees null and simply skips the
            // wheel setup and the callback.
            this.dataArray = dataArray == null ? new ArrayList<>() : dataArray;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        /**
         * Any value is accepted here; the constructor clamps it into the list range.
         */
        public Builder setDefultSelect(int defaultSelect) {
            this.defaultSelect = defaultSelect;
            return this;
        }

        public MultiSelectPopWindow build() {
            return new MultiSelectPopWindow(this);
        }
    }
}
