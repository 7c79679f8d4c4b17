/*
 * Shows the fixed sort choices as a list of centred TextViews built in code and paints the current
 * choice orange. The screen passes the current index in, gets the tapped row index back through
 * OnClickItemListener, and calls setSelectedIndex to repaint the rows. getSortText turns an index
 * back into its label. The row index itself is the value used as the sort choice, so the order of
 * SORT_TEXTS has to stay as it is.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallania.yjsj.R;

/**
 * 接单大厅排序方式列表，位置即请求参数search（0 默认）
 */
public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String[] SORT_TEXTS = {"默认排序", "距离最近"};
    private Context mContext;
    /**
     * Index into SORT_TEXTS; a value outside 0..1 is not rejected and simply leaves every row
     * black.
     */
    private int selectedIndex;
    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onClickItem(int position);
    }

    public SortAdapter(Context context, int selectedIndex) {
        this.mContext = context;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for any position other than 0 or 1.
     */
    public String getSortText(int position) {
        return SORT_TEXTS[position];
    }

    public void setSelectedIndex(int selectedIndex) {
        // Stored before the rebind, since onBindViewHolder reads it to choose each row's colour.
        this.selectedIndex = selectedIndex;
        // Rebinds both rows, so the old choice turns black and the new one orange.
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12dp in pixels: on a screen with density 2.0 this is 24 px on every side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(SORT_TEXTS[position]);
        // 当前排序方式用橙色显示
        textView.setTextColor(ContextCompat.getColor(mContext, position == selectedIndex ? R.color.colorOranger : R.color.colorBlack));
        // The listener is read at tap time, so one set after binding still gets the tap; with none
        // set the tap does nothing.
        textView.setOnClickListener(v -> {
            if (onClickItemListener != null) {
                onClickItemListener.onClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return SORT_TEXTS.length;
    }
}
