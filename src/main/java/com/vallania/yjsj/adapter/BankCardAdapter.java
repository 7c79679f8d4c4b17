/*
 * Shows the user's bank cards as swipeable rows, each with the bank name, a masked number ending
 * in the card's last four digits, and a bank icon matched by bank code. The constructor copies the
 * bank list from stored app config once, so icons reflect the config at the time the adapter was
 * created. Each row's SlidingMenu reports a content tap, and its menu button reports a tap, to the
 * OnClickListener with position and card id. The adapter also holds one open menu that a caller
 * can close through closeOpenMenu.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vallania.yjsj.R;
import com.vallania.yjsj.base.BankCardInfo;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.utils.PreferencesService;
import com.vallania.yjsj.widget.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends BaseAdapter<BankCardInfo> {
    /**
     * mScrollingMenu is only stored and returned here; mOpenMenu is the menu that closeOpenMenu
     * acts on.
     */
    private SlidingMenu mScrollingMenu, mOpenMenu;
    private OnClickListener mOnClickListener;

    /**
     * Stays an empty list when config is missing or its bank list is empty, so every row then
     * shows the placeholder icon.
     */
    List<AppConfigInfo.BankListBean> mBankListBean = new ArrayList<>();

    public BankCardAdapter(Context context, PreferencesService preferencesService) {
        super(context, "暂无银行卡内容");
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
            // Cleared only after closing; a held menu that is already closed stays referenced
            // until holdOpenMenu replaces it.
            mOpenMenu = null;
        }
    }


    @Override
    protected RecyclerView.ViewHolder createView(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_card_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            BankCardInfo bankCardInfo = list.get(position);
            viewHolder.nameText.setText(bankCardInfo.getBankName());
            // Only the last four digits follow fixed mask groups, for example 1234 gives "****
            // ****  ****  1234".
            viewHolder.codeText.setText("****  ****  ****  " + bankCardInfo.getEnd4Nums());
            // A recycled row drops the previous card's icon first, so a bank with no match shows
            // the placeholder.
            Picasso.with(mContext).cancelRequest(viewHolder.iconIv);
            viewHolder.iconIv.setImageResource(R.drawable.default_headimage);
            // Config entries need a non-null bank code, since equals is called on it; the card's
            // code may be null and simply matches nothing.
            for (AppConfigInfo.BankListBean bankListBean : mBankListBean) {
                if (bankListBean.getBankCode().equals(bankCardInfo.getBankCode())) {
                    Picasso.with(mContext).
                            load(bankListBean.getBankIcon())
                            .placeholder(R.drawable.default_headimage)
                            .into(viewHolder.iconIv);
                }
            }
            // Listeners are set again on each bind so the captured position and card id match the
            // card this holder now shows.
            viewHolder.slidingMenu.setCustomOnClickListener(new SlidingMenu.CustomOnClickListener() {
                @Override
                public void onClick() {
                    if (mOnClickListener != null) {
                        mOnClickListener.onContentClick(position, bankCardInfo.getId());
                    }
                }
            });
            viewHolder.menuText.setOnClickListener(view -> {
                if (mOnClickListener != null) {
                    // The menu is closed before notifying, and only when a listener is set;
                    // without one the tap leaves the menu open.
                    viewHolder.slidingMenu.closeMenu();
                    mOnClickListener.onMenuClick(position, bankCardInfo.getId());
                }
            });

        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onContentClick(int position, int bankCardId);

        void onMenuClick(int position, int bankCardId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView nameText;
        TextView codeText;
        TextView menuText;
        SlidingMenu slidingMenu;

        public ViewHolder(View itemView) {
            super(itemView);
            slidingMenu = itemView.findViewById(R.id.slidingMenu);
            menuText = itemView.findViewById(R.id.menuText);
            nameText = itemView.findViewById(R.id.bank_card_name_txt);
            codeText = itemView.findViewById(R.id.bank_card_code_txt);
            iconIv = itemView.findViewById(R.id.imageView);
        }
    }


}
