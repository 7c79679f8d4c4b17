/*
 * Lists account messages, reusing the code-built row of SystemMsgAdapter. Each load passes the
 * unread count through update or addData. convert then bolds the rows whose position is below that
 * count and builds a money line from the amount and the fee.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.vallania.yjsj.bean.SystemRewardItemInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 账户消息列表 Adapter：每行显示内容、时间和金额；最新的 msgCount 条为未读，标题加粗
 */
public class SystemChatMsgAdapter extends BaseAdapter<SystemRewardItemInfo> {
    /**
     * Count of unread messages from the latest load; it replaces the old value on every load,
     * including appended pages.
     */
    private int msgCount;

    public SystemChatMsgAdapter(Context context) {
        super(context, "暂无账户消息");
    }

    /**
     * page 为本次数据的页码（0 为第一页），msgCount 为未读条数
     */
    public void update(List<SystemRewardItemInfo> list, int page, int msgCount) {
        // Stored before the list is passed on, because convert reads it when the rows are bound.
        this.msgCount = msgCount;
        update(list);
    }

    public void addData(List<SystemRewardItemInfo> list, int page, int msgCount) {
        this.msgCount = msgCount;
        addData(list);
    }

    @Override
    protected RecyclerView.ViewHolder createView(ViewGroup parent, int viewType) {
        return new SystemMsgAdapter.MsgViewHolder(parent.getContext());
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SystemMsgAdapter.MsgViewHolder) {
            SystemMsgAdapter.MsgViewHolder viewHolder = (SystemMsgAdapter.MsgViewHolder) holder;
            SystemRewardItemInfo info = list.get(position);
            viewHolder.title.setText(info.getContent());
            // 列表按时间倒序，前 msgCount 条为未读
            viewHolder.title.setTypeface(position < msgCount ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Example: amount 10 with fee 0.5 shows both figures on one line; amount 10 with fee 0
            // shows only the amount; amount 0 leaves the text empty and hides the line, whatever
            // the fee.
            String amount = "";
            // compareTo is used rather than equals, so 0 and 0.00 both count as zero.
            if (info.getAmount().compareTo(BigDecimal.ZERO) != 0) {
                amount = "金额 " + info.getAmount() + "元";
                if (info.getFeeAmount().compareTo(BigDecimal.ZERO) != 0) {
                    amount += "（手续费" + info.getFeeAmount() + "元）";
                }
            }
            viewHolder.content.setText(amount);
            viewHolder.content.setVisibility(amount.isEmpty() ? View.GONE : View.VISIBLE);
            viewHolder.time.setText(info.getCreateTime());
        }
    }
}
