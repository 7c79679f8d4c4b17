/*
 * Lists the user's bank cards so one can be chosen: the selected card shows a check image, and an
 * empty-state row appears when the list is empty. Unlike BankCardAdapter it keeps its own list.
 * update replaces it, update(int) selects by card id, remove drops a position and addData appends,
 * and each of these refreshes the whole list. Row icons come from the bank list in stored app
 * config, matched by bank code. Tapping a row's content passes the position and the card object to
 * the OnClickListener.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.vallania.yjsj.R;
import com.vallania.yjsj.base.BankCardInfo;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.utils.PreferencesService;
import com.vallania.yjsj.widget.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class BankListSelectAdapter extends RecyclerView.Adapter {
    /**
     * View type for the single empty row; it differs from the default type 0 that
     * super.getItemViewType returns.
     */
    private static final int EMPTYTYPE = 100;
    /**
     * Starts empty, so before any update the adapter shows one empty row.
     */
    private List<BankCardInfo> list = new ArrayList<>();
    private SlidingMenu mScrollingMenu, mOpenMenu;
    private Context mContext;
    private OnClickListener mOnClickListener;
    List<AppConfigInfo.BankListBean> mBankListBean = new ArrayList<>();

    public BankListSelectAdapter(Context context, PreferencesService preferencesService) {
        this.mContext = context;
        AppConfigInfo appConfigInfo = preferencesService.getAppConfig();
        if (appConfigInfo != null) {
            if (appConfigInfo.getBankList() != null && appConfigInfo.getBankList().size() > 0) {
                this.mBankListBean = appConfigInfo.getBankList();
            }
        }
    }

    public SlidingMenu getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidingMenu scrollingMenu) {
        this.mScrollingMenu = scrollingMenu;
    }

    public void holdOpenMenu(SlidingMenu slidingMenu) {
        mOpenMenu = slidingMenu;
    }

    // 关闭已经打开了的menu
    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    public void update(List newlist) {
        // Stores the caller's list itself, so later addData or remove change that same list; its
        // elements must be BankCardInfo or binding fails on the cast.
        this.list = newlist;
        notifyDataSetChanged();
    }

    public void update(int bankCardId) {
        // Cards whose id equals bankCardId are selected and all others cleared, so an id that
        // matches no card leaves nothing selected.
        for (BankCardInfo bankCardInfo : list) {
            if (bankCardInfo.getId() == bankCardId) {
                bankCardInfo.setSelect(true);
            } else {
                bankCardInfo.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public void remove(int positon) {
        // The index must lie within the list or List.remove throws; the empty row shown at
        // position 0 is not a list entry.
        list.remove(positon);
        notifyDataSetChanged();
    }

    public void addData(List newlist) {
        this.list.addAll(newlist);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The empty type gets the empty-state layout; every other type gets the selectable card
        // row.
        if (viewType == EMPTYTYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_empty_view, parent, false);
            holder = new EmptyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_select_card_item, parent, false);
            holder = new ViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            BankCardInfo bankCardInfo = list.get(position);
            viewHolder.nameTv.setText(bankCardInfo.getBankName());
            viewHolder.codeTv.setText("尾号" + bankCardInfo.getEnd4Nums() + "  储蓄卡");
            // A recycled row drops the previous card's icon first, so a bank with no match shows
            // the placeholder.
            Picasso.with(mContext).cancelRequest(viewHolder.iconIv);
            viewHolder.iconIv.setImageResource(R.drawable.default_headimage);
            for (AppConfigInfo.BankListBean bankListBean : mBankListBean) {
                if (bankListBean.getBankCode().equals(bankCardInfo.getBankCode())) {
                    Picasso.with(mContext).
                            load(bankListBean.getBankIcon())
                            .placeholder(R.drawable.default_headimage)
                            .into(viewHolder.iconIv);
                }
            }
            // Visibility is set in both branches so a recycled row does not keep an earlier card's
            // check mark.
            if (bankCardInfo.isSelect()) {
                viewHolder.mSelectIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mSelectIv.setVisibility(View.GONE);
            }
            // Captures position at bind time; because every list change calls
            // notifyDataSetChanged, rows are rebound and the captured position stays in step.
            viewHolder.contentLv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onContentClick(position, bankCardInfo);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Reports one item when the list is empty so the RecyclerView still creates the empty row;
        // getItemViewType must return EMPTYTYPE in the same case.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a non-empty list it defers to the default type, which is 0.
        return list.size() == 0 ? EMPTYTYPE : super.getItemViewType(position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onContentClick(int position, BankCardInfo bankCardInfo);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView iconIv;
        @BindView(R.id.bank_card_name_txt)
        TextView nameTv;
        @BindView(R.id.bank_card_code_txt)
        TextView codeTv;
        @BindView(R.id.content)
        RelativeLayout contentLv;
        @BindView(R.id.bank_card_code_select)
        ImageView mSelectIv;


        ViewHolder(View view) {
            super(view);
            // ButterKnife fills the annotated fields through the generated ViewHolder binding,
            // which needs the fields and this class to stay non-private.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the empty-state row; nothing is bound to it, because onBindViewHolder only handles
     * ViewHolder.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
