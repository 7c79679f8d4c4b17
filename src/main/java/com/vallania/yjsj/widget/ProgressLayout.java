/*
 * Treats the layout's inflated children as content and stacks two full-size overlays on them: a
 * white page with a spinner, and a tap-to-retry error text. Overlays are added after inflation, or
 * on the first show call when built in code, so they sit last in child order and cover the
 * content. The three show methods pass one overlay or none to show(), which makes that overlay the
 * only one visible.
 */
package com.vallania.yjsj.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 加载状态布局：布局中的子控件为内容，加载中与加载失败两种状态用盖在内容上的视图显示
 */
public class ProgressLayout extends RelativeLayout {
    private FrameLayout progressView;
    private TextView errorView;
    private OnErrorClickListener onErrorClickListener;

    public interface OnErrorClickListener {
        void onErrorClick();
    }

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new FrameLayout(context);
        progressView.setBackgroundColor(Color.WHITE);
        // Clickable so taps on the spinner page are taken by it and do not reach the content
        // below.
        progressView.setClickable(true);
        progressView.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextColor(Color.GRAY);
        errorView.setText("加载失败，点击重试");
        // Retry is only reported through the listener; the layout itself stays on the error view
        // until a show method is called.
        errorView.setOnClickListener(v -> {
            if (onErrorClickListener != null) {
                onErrorClickListener.onErrorClick();
            }
        });
        progressView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addOverlays();
    }

    /**
     * 在布局内容之后加入，保证盖在内容之上
     */
    private void addOverlays() {
        // Guards against adding twice, since both onFinishInflate and every show() call end up
        // here.
        if (progressView.getParent() == null) {
            addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void showProgress() {
        show(progressView);
    }

    public void showContent() {
        show(null);
    }

    public void showErrorText() {
        show(errorView);
    }

    private void show(View overlay) {
        addOverlays();
        // Null hides both overlays, which leaves the content visible.
        progressView.setVisibility(overlay == progressView ? VISIBLE : GONE);
        errorView.setVisibility(overlay == errorView ? VISIBLE : GONE);
        // Moves the overlay to the end of child order so it also covers children added after the
        // overlays.
        if (overlay != null) overlay.bringToFront();
    }

    public void setOnErrorClickListener(OnErrorClickListener onErrorClickListener) {
        this.onErrorClickListener = onErrorClickListener;
    }
}
