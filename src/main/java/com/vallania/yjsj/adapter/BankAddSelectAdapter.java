/*
 * Feeds a plain android.widget list of banks, one name per row. The bank whose code matches the
 * last value passed to updateCode is coloured orange, and all others black.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallania.yjsj.R;
import com.vallania.yjsj.bean.AppConfigInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡时侧滑栏里的开户行列表：每行显示银行名，选中的银行橙色显示。行位置即列表下标。
 */
public class BankAddSelectAdapter extends BaseAdapter {
    private Context mContext;
    private int layoutRes;
    private List<AppConfigInfo.BankListBean> list = new ArrayList<>();
    /**
     * Null until updateCode runs, so no row is highlighted before a selection.
     */
    private String selectCode;

    public BankAddSelectAdapter(Context context, int layoutRes) {
        this.mContext = context;
        this.layoutRes = layoutRes;
    }

    public void addAll(List<AppConfigInfo.BankListBean> banks) {
        // Appends without clearing, so calling addAll twice shows each bank twice.
        list.addAll(banks);
        notifyDataSetChanged();
    }

    /**
     * 标记选中的银行
     */
    public void updateCode(AppConfigInfo.BankListBean selected) {
        // Only the bank code is kept, so every row with that code is highlighted. selected must
        // not be null.
        selectCode = selected.getBankCode();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AppConfigInfo.BankListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutRes, parent, false);
        }
        // The row's bank is the list entry at the same position. A bank with a null code is never
        // highlighted, even before any selection.
        AppConfigInfo.BankListBean bank = list.get(position);
        TextView nameTv = convertView.findViewById(R.id.bank_card_name_txt);
        nameTv.setText(bank.getBankName());
        // 选中的银行用橙色显示；复用的行按当前选中状态重新设置
        boolean selected = bank.getBankCode() != null && bank.getBankCode().equals(selectCode);
        nameTv.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.colorOranger : R.color.colorBlack));
        return convertView;
    }
}
