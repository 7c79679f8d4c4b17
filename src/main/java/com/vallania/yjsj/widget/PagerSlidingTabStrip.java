/*
 * Builds one weighted TextView tab per adapter page inside a horizontal scroll container and keeps
 * it in step with a ViewPager. The pager listener updates the current position and scroll offset;
 * onPageSelected recolours the tabs. onPageScrolled scrolls the strip toward the tab and redraws.
 * onDraw paints an underline that slides between the current and next tab using those two fields.
 * setViewPager must be called after the adapter is set, because tabs are built from it only once.
 */
package com.vallania.yjsj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallania.yjsj.R;

/**
 * ViewPager的标签栏：标签文字取自适配器的getPageTitle，点击标签切换页面，当前标签文字高亮并带下划线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Shared by the pager listener and onDraw; position is the tab on the left during a swipe and
     * offset runs 0..1 toward the next one.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int textColor = 0xFF666666;
    private int selectedColor;
    private Paint indicatorPaint = new Paint();
    private float density;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Makes the container at least as wide as the strip, so the weighted tabs stretch to fill
        // it when they all fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; this turns it on so the underline is painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selectedColor = ContextCompat.getColor(context, R.color.colorOranger);
        indicatorPaint.setColor(selectedColor);
    }

    /**
     * Changes only the colour of unselected tabs.
     */
    public void setTextColorResource(int resId) {
        textColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centres the tab, moved by the swipe offset: left 200, width 100, offset 0.5,
                    // strip width 400 gives 200+50-200+50 = 100.
                    smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 2 + tab.getWidth() / 2, 0);
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                currentPositionOffset = 0f;
                updateTabStyles();
            }
        });
        tabsContainer.removeAllViews();
        // No adapter gives no tabs; onDraw then finds no child and draws nothing.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            int padding = (int) (16 * density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts on the pager's current page so the first colouring and underline match it before
        // any scroll event.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        // The cast holds because setViewPager only adds TextViews to the container.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? selectedColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        // Nothing to draw when there are no tabs or the position has no tab.
        if (current == null) return;
        float left = current.getLeft(), right = current.getRight();
        // 滑动过程中下划线在当前与下一个标签之间移动
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentPositionOffset > 0f) {
            // Moves toward the next tab: left 0, next left 100, offset 0.25 gives 25.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // A 2dp bar along the bottom edge, in the selected colour.
        canvas.drawRect(left, getHeight() - 2 * density, right, getHeight(), indicatorPaint);
    }
}
