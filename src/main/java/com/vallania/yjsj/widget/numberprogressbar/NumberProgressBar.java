/*
 * Draws a horizontal progress bar in one View: a reached segment, the integer percentage as text,
 * then an unreached segment, laid out left to right inside the padding. setMax and setProgress
 * store the values and call invalidate, so onDraw recomputes the whole layout from them on every
 * pass. onMeasure sizes the height to one line of text plus vertical padding. The paints are set
 * up once, in the two-argument constructor that the one-argument constructor delegates to.
 */
package com.vallania.yjsj.widget.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比文字的水平进度条：已完成部分、百分比文字、未完成部分从左到右排列
 */
public class NumberProgressBar extends View {
    private int max = 100;
    private int progress = 0;
    private Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read once in the constructor; it turns the 3-unit text gap and the 1.5-unit bar
     * half-thickness into pixels.
     */
    private float density;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(0xFFFF8800);
        unreachedPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(0xFFFF8800);
        // Uses scaledDensity, so the text follows the user's font scale as well as the screen
        // density.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Zero or negative values are ignored, which keeps max positive for the divisions in
        // onDraw.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps against the current max: with max 100, 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The font's ascent-to-descent span plus vertical padding; resolveSize lets an exact or
        // smaller parent spec override it.
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division truncates: progress 37 of max 200 gives 3700 / 200 = 18, shown as
        // "18%".
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float offset = 3 * density;
        float left = getPaddingLeft(), width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f, barHalf = 1.5f * density;
        // The text and its two gaps are taken out of the track before scaling, so the text still
        // fits at full progress; width 300, text 30, offset 6 and progress 50 of 100 give left +
        // 258 * 50 / 100 = left + 129.
        float reachedEnd = left + (width - textWidth - 2 * offset) * progress / max;
        // At zero progress reachedEnd equals left, so no reached segment is drawn.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHalf, reachedEnd, centerY + barHalf, reachedPaint);
        }
        float textStart = reachedEnd + offset;
        // Moves the baseline by half of descent plus ascent, which puts the text's vertical centre
        // on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + offset;
        // Near full progress the text reaches the right edge and the unreached segment is skipped.
        if (unreachedStart < left + width) {
            canvas.drawRect(unreachedStart, centerY - barHalf, left + width, centerY + barHalf, unreachedPaint);
        }
    }
}
