/*
 * Draws five stars side by side, filling each in orange by the fraction of the score it covers, so
 * 3.5 shows three and a half stars. The star size is derived from the view's size, so measuring,
 * drawing and touch all share starSize() and gap(). Touch rating only works while a listener is
 * set and the view is enabled, and it yields whole numbers from 0 to 5.
 */
package com.vallania.yjsj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条：setStar显示分数（可为小数）；设置了评分监听时可点击/滑动打分
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private float star = 0;
    private OnRatingChangeListener onRatingChangeListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();
    private float density;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setStar(float star) {
        // Clamps to 0..5: 7 becomes 5, -1 becomes 0.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    private float gap() {
        return 4 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default star is 16dp, so the wanted width is 5*16 + 4*4 = 96dp plus padding, and parents
        // may override it through resolveSize.
        float size = 16 * density;
        setMeasuredDimension(resolveSize((int) (STAR_COUNT * size + (STAR_COUNT - 1) * gap()) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float starSize() {
        // Width share per star after the four gaps, capped by the inner height so the star stays
        // square.
        float w = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * gap()) / STAR_COUNT;
        return Math.min(w, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        // A view too small for any star draws nothing.
        if (size <= 0) return;
        buildStar(size);
        // Centres the row of stars vertically inside the padding.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap());
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(starPath, paint);
            // 已选部分（可为半颗）用橙色覆盖
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                // The clip lasts until restore(), so it only limits this star.
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(0xFFFF8800);
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    private void buildStar(float size) {
        starPath.reset();
        // Ten points alternating outer and inner radius, the inner 40% of the outer, 36 degrees
        // apart, starting at the top.
        float c = size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = c + (float) (r * Math.cos(angle)), y = c + (float) (r * Math.sin(angle));
            if (i == 0) starPath.moveTo(x, y);
            else starPath.lineTo(x, y);
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or when disabled, the bar is display-only and touch goes to default
        // View handling.
        if (onRatingChangeListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // 触点所在的星及其左侧的星被选中，例如点在第三颗星上得3分
            float x = event.getX() - getPaddingLeft();
            // Counts the star under the finger and all to its left: star size 40, gap 8, x 100
            // gives 100/48 = 2, plus 1 = 3; left of the padding gives 0.
            int count = x <= 0 ? 0 : Math.min(STAR_COUNT, (int) (x / (starSize() + gap())) + 1);
            // Only changes are applied and reported, so a drag over the same star fires once.
            if (count != star) {
                setStar(count);
                onRatingChangeListener.onRatingChange(count);
            }
        }
        // Consumes every event, so the parent cannot take over the gesture.
        return true;
    }
}
