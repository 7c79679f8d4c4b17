/*
 * Binds a list of income and expense records into RecyclerView rows, with BaseAdapter supplying
 * the list and the empty-state text. Each row shows the record's comment, its creation date and a
 * signed amount. Expense rows add the service fee into the amount and reveal an extra line stating
 * that fee. A row tap passes that record to the optional OnItemClickListener.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallania.yjsj.R;
import com.vallania.yjsj.bean.BalanceListInfo;
import com.vallania.yjsj.utils.DateHelper;

import java.math.BigDecimal;

public class BalanceInfoAdapter extends BaseAdapter<BalanceListInfo> {

    private OnItemClickListener onItemClickListener;

    public BalanceInfoAdapter(Context context) {
        // The text shown when there are no records ("no income or expense details yet").
        super(context, "暂无收支详情");
    }

    @Override
    protected RecyclerView.ViewHolder createView(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.balance_info_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are skipped.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            BalanceListInfo balanceListInfo = list.get(position);
            // A new listener is attached on each bind so the lambda captures this row's record;
            // with no listener set, taps do nothing.
            viewHolder.balance_info_layout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(balanceListInfo);
                }
            });
            // Hidden first because holders are recycled; only EXPENSES shows it again, so an
            // income row never keeps an earlier expense's fee line.
            viewHolder.balance_service_txt.setVisibility(View.GONE);
            // A status other than INCOME or EXPENSES leaves the amount text as it was set by this
            // holder's previous bind.
            switch (balanceListInfo.getIncomeExpensesStatus()) {
                case INCOME:
                    viewHolder.balance_amount_txt.setText("+" + balanceListInfo.getSumFee());
                    break;
                case EXPENSES:
                    // When the fees are doubles, BigDecimal.valueOf uses their shortest decimal
                    // form, so 100.0 plus 0.1 shows as "-100.1" without binary rounding digits.
                    BigDecimal totalFee = BigDecimal.valueOf(balanceListInfo.getSumFee()).add(BigDecimal.valueOf(balanceListInfo.getServiceFee()));
                    viewHolder.balance_amount_txt.setText("-" + totalFee);
                    viewHolder.balance_service_txt.setText("（含手续费" + balanceListInfo.getServiceFee() + "元)");
                    viewHolder.balance_service_txt.setVisibility(View.VISIBLE);
                    break;
            }
            viewHolder.balance_type_txt.setText(balanceListInfo.getComment());
            viewHolder.balance_date_txt.setText(new DateHelper(balanceListInfo.getCreateDate()).getM_D_hs());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(BalanceListInfo balanceListInfo);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout balance_info_layout;
        TextView balance_type_txt, balance_date_txt, balance_amount_txt, balance_service_txt;

        public ViewHolder(View itemView) {
            super(itemView);
            balance_info_layout = itemView.findViewById(R.id.balance_info_layout);
            balance_type_txt = itemView.findViewById(R.id.balance_type_txt);
            balance_date_txt = itemView.findViewById(R.id.balance_date_txt);
            balance_amount_txt = itemView.findViewById(R.id.balance_amount_txt);
            balance_service_txt = itemView.findViewById(R.id.balance_service_txt);

        }
    }
}
