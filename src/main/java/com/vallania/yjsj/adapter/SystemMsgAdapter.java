/*
 * Lists system messages in rows built in code, with no layout file. createView makes a
 * MsgViewHolder of three stacked TextViews, and convert fills them from the item at that position.
 * It also sets a click handler that hands the position and the item to the listener given to
 * setOnItemClickListener. MsgViewHolder is package-visible, so SystemChatMsgAdapter shows its rows
 * with the same holder.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallania.yjsj.bean.SysMsgListItemInfo;

/**
 * 系统消息列表 Adapter：每行显示标题、内容和时间，点击回调位置和该条消息
 */
public class SystemMsgAdapter extends BaseAdapter<SysMsgListItemInfo> {
    /**
     * Optional; it may stay null, and then taps on rows do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, SysMsgListItemInfo info);
    }

    public SystemMsgAdapter(Context context) {
        super(context, "暂无系统消息");
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder createView(ViewGroup parent, int viewType) {
        return new MsgViewHolder(parent.getContext());
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MsgViewHolder) {
            MsgViewHolder viewHolder = (MsgViewHolder) holder;
            SysMsgListItemInfo info = list.get(position);
            viewHolder.title.setText(info.getTitle());
            viewHolder.content.setText(info.getContent());
            viewHolder.time.setText(info.getCreateTime());
            // Set on every bind, so a recycled row always reports the item it now shows; the
            // listener is read at click time.
            viewHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, info);
                }
            });
        }
    }

    /**
     * 消息行（标题、内容、时间），在代码中构建
     */
    static class MsgViewHolder extends RecyclerView.ViewHolder {
        TextView title, content, time;

        MsgViewHolder(Context context) {
            // The root LinearLayout is created first because the ViewHolder constructor needs the
            // item view; it is then set up through itemView.
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 15dp in pixels: at density 3.0 this is 45 px on each side.
            int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            // Text sizes are in sp and shrink from title to time; the call order fixes the row
            // order, from top to bottom.
            title = text(layout, 16, 0xFF333333);
            content = text(layout, 14, 0xFF666666);
            time = text(layout, 12, 0xFF999999);
        }

        /**
         * Appends a new TextView at the end of the layout and returns it, so each call stacks a
         * line below the previous ones.
         */
        static TextView text(LinearLayout layout, float size, int color) {
            TextView textView = new TextView(layout.getContext());
            textView.setTextSize(size);
            textView.setTextColor(color);
            layout.addView(textView);
            return textView;
        }
    }
}
