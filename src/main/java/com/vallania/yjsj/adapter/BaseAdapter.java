/*
 * Base RecyclerView adapter that keeps the item list and lets subclasses create and fill data
 * rows. When the list is empty it shows a single centred text row instead: the empty text given to
 * the constructor, or a network-failure message after isNotWork(false). Every data change calls
 * notifyDataSetChanged, so the whole list rebinds.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallania.yjsj.adapter.holder.NoNetViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter基类：数据行交给子类的createView/convert；列表为空时显示一行提示文字，
 * isNotWork(false)（网络不可用）且列表为空时显示一行网络异常提示。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved view types for the placeholder row. Data rows use the default type 0 from
     * super.getItemViewType.
     */
    private static final int EMPTYTYPE = 100;
    private static final int NONETTYPE = 101;

    protected List<T> list = new ArrayList<>();
    protected Context mContext;
    private String emptyText;
    /**
     * Only matters while the list is empty. Data rows are shown whatever its value.
     */
    private boolean networkOk = true;

    public BaseAdapter(Context context, String emptyText) {
        this.mContext = context;
        this.emptyText = emptyText;
    }

    protected abstract RecyclerView.ViewHolder createView(ViewGroup parent, int viewType);

    public abstract void convert(RecyclerView.ViewHolder holder, int position);

    /**
     * 替换全部数据
     */
    public void update(List<T> newList) {
        list.clear();
        // A null list just clears the adapter, which leaves the placeholder row.
        if (newList != null) {
            list.addAll(newList);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addData(List<T> newList) {
        if (newList != null) {
            list.addAll(newList);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * @param networkOk false：网络不可用
     */
    public void isNotWork(boolean networkOk) {
        this.networkOk = networkOk;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so that the placeholder row is laid out. A list of
        // 3 reports 3.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return networkOk ? EMPTYTYPE : NONETTYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTYTYPE || viewType == NONETTYPE) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 60 dp converted to pixels: at density 2.0 the padding is 120 px above and below.
            int padding = (int) (60 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xFF999999);
            textView.setText(viewType == EMPTYTYPE ? emptyText : "网络连接失败，请检查网络后下拉刷新");
            return new NoNetViewHolder(textView);
        }
        return createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row already has its text, so convert runs only for real items.
        if (list.size() > 0) {
            convert(holder, position);
        }
    }
}
