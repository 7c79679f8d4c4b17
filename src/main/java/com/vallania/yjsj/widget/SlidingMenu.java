/*
 * Turns a list row into a horizontally scrolling item: the content is stretched to this view's
 * width, so the menu starts off-screen to the right. Touches are tracked to tell a tap from a
 * drag. On release the row snaps fully open or closed, and a tap closes an open row or calls the
 * click listener. The enclosing RecyclerView's BankCardAdapter, when present, records which row is
 * being touched and which is open, so that touching another row closes the open one.
 */
package com.vallania.yjsj.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import com.vallania.yjsj.adapter.BankCardAdapter;

/**
 * 列表条目的左滑菜单：唯一子布局中第一个子控件为内容（宽度等于本控件），其后为菜单。
 * 左滑超过菜单一半时展开，否则收起；同一列表中只保留一个展开的菜单。
 */
public class SlidingMenu extends HorizontalScrollView {
    /**
     * Target state, not the scroll position: it changes at once, while the scroll animates.
     */
    private boolean open = false;
    /**
     * Set once the finger moves more than the touch slop, so the release is treated as a drag, not
     * a tap.
     */
    private boolean moved = false;
    private float downX;
    private int touchSlop;
    private CustomOnClickListener customOnClickListener;

    public interface CustomOnClickListener {
        void onClick();
    }

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCustomOnClickListener(CustomOnClickListener customOnClickListener) {
        this.customOnClickListener = customOnClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup wrapper = (ViewGroup) getChildAt(0);
        if (wrapper != null && wrapper.getChildCount() > 0) {
            // Sets the content width to this view's width before measuring, which pushes the menu
            // past the right edge.
            wrapper.getChildAt(0).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 复用的条目按当前状态对齐
        scrollTo(open ? menuWidth() : 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        BankCardAdapter adapter = getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                moved = false;
                if (adapter != null) {
                    // 触摸另一条目时收起已展开的菜单
                    if (adapter.getScrollingMenu() != this) {
                        // Closing happens only when the touched row differs from the recorded one,
                        // so touching the open row again does not close it here.
                        adapter.closeOpenMenu();
                    }
                    adapter.setScrollingMenu(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap closes an open menu first; only on a closed row does it reach the click
                // listener.
                if (!moved && ev.getAction() == MotionEvent.ACTION_UP) {
                    if (open) {
                        closeMenu();
                    } else if (customOnClickListener != null) {
                        customOnClickListener.onClick();
                    }
                } else if (getScrollX() > menuWidth() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                // Up and cancel are consumed without calling super, so the scroll view's own fling
                // on release does not compete with the snap.
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isOpen() {
        return open;
    }

    public void openMenu() {
        smoothScrollTo(menuWidth(), 0);
        open = true;
        BankCardAdapter adapter = getAdapter();
        if (adapter != null) {
            // Registers this row as the open one so the adapter can close it when another row is
            // touched.
            adapter.holdOpenMenu(this);
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        // Does not notify the adapter; the adapter's record of the open menu is only replaced by a
        // later openMenu.
        open = false;
    }

    private int menuWidth() {
        ViewGroup wrapper = (ViewGroup) getChildAt(0);
        // Menu width is whatever the wrapper holds beyond the content; 0 when there is no wrapper
        // or it has no children.
        return wrapper == null || wrapper.getChildCount() < 1 ? 0 : wrapper.getWidth() - wrapper.getChildAt(0).getWidth();
    }

    /**
     * 所在列表的适配器，用来记录正在滑动和已展开的菜单
     */
    private BankCardAdapter getAdapter() {
        ViewParent parent = getParent();
        // Walks up the parents, which may be nested layouts, to the first RecyclerView.
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        if (parent != null && ((RecyclerView) parent).getAdapter() instanceof BankCardAdapter) {
            return (BankCardAdapter) ((RecyclerView) parent).getAdapter();
        }
        return null;
    }
}
