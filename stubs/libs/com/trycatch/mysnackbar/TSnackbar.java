// Stand-in for TSnackbar: a bar with an icon and text laid over the top (or bottom) of the frame that
// holds the given view; it hides itself after the duration unless it is indefinite.
package com.trycatch.mysnackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    public static final int APPEAR_FROM_TOP_TO_DOWN = 0;
    public static final int APPEAR_FROM_BOTTOM_TO_TOP = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = this::dismiss;
    private final ViewGroup parent;
    private final TextView view;
    private final int duration;
    private final int gravity;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration, int appearDirection) {
        this.parent = parent;
        this.duration = duration;
        this.gravity = appearDirection == APPEAR_FROM_BOTTOM_TO_TOP ? Gravity.BOTTOM : Gravity.TOP;
        Context context = parent.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(pad, pad, pad, pad);
        view.setCompoundDrawablePadding(pad);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xFF323232);
        view.setClickable(true);
    }

    public static TSnackbar make(View view, CharSequence text, int duration, int appearDirection) {
        return new TSnackbar(findSuitableParent(view), text, duration, appearDirection);
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No FrameLayout holds the given view");
        }
        return fallback;
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        view.setBackgroundColor(prompt.backgroundColor);
        return this;
    }

    public TSnackbar setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public TSnackbar addIcon(int resource_id) {
        view.setCompoundDrawablesWithIntrinsicBounds(resource_id, 0, 0, 0);
        return this;
    }

    public View getView() {
        return view;
    }

    /**
     * The bar is added and later removed at once, with no sliding in or out, unlike TSnackbar,
     * which animates it from the edge it appears at.
     */
    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
        handler.removeCallbacks(hide);
        if (duration != LENGTH_INDEFINITE) {
            handler.postDelayed(hide, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    public void dismiss() {
        handler.removeCallbacks(hide);
        if (view.getParent() == parent) {
            parent.removeView(view);
        }
    }
}
