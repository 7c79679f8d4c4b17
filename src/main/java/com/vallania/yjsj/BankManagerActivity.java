/*
 * Lists the user's bank cards, reloads them on every resume, and unbinds a card once the user
 * confirms. Pull-to-refresh and the error layout's retry both ask BankManagerPresent for the list.
 * Results come back through getBankCardListSuccess or getBankCardListFial, and an unbind ends in
 * cardUnbindSuccess or showToast. The adapter is created only when the first callback needs it.
 * The add button opens AddBankCardActivity, and its new card appears through the refresh that
 * onResume starts.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallania.yjsj.adapter.BankCardAdapter;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.presenter.BankManagerPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IBankManagerView;
import com.vallania.yjsj.widget.ProgressLayout;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import java.util.List;

public class BankManagerActivity extends BaseActivity implements IBankManagerView{

    @BindView(R.id.progress_layout)
    ProgressLayout progress_layout;
    @BindView(R.id.bank_card_refreshlayout)
    SmartRefreshLayout bank_card_refreshlayout;
    @BindView(R.id.bank_card_recycleView)
    RecyclerView bank_card_recycleView;
    private BankManagerPresent bankManagerPresent;
    private BankCardAdapter bankCardAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bank_manager;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        // Only pull-to-refresh is used, because getBankCardList takes no page and requests the
        // whole list in one call.
        bank_card_refreshlayout.setEnableLoadMore(false);
        bankManagerPresent = new BankManagerPresent(this,this);
        setListener();
    }


    /**
     * The body runs once, because later calls find the adapter already set. The confirm button
     * calls cardUnbind with an empty string as its second argument, and cardUnbindSuccess later
     * removes the row at the position it is given.
     */
    private void initAdapter(){
        if(bankCardAdapter == null){
            bankCardAdapter = new BankCardAdapter(this,preferencesService);
            bank_card_recycleView.setLayoutManager(new LinearLayoutManager(this));
            bank_card_recycleView.setAdapter(bankCardAdapter);
            bankCardAdapter.setOnClickListener(new BankCardAdapter.OnClickListener() {
                @Override
                public void onMenuClick(int position, int id) {
                    // The unbind request is sent only after the user confirms. position and id pass
                    // on unchanged to cardUnbind.
                    new AlertDialog(mContext).builder()
                            .setMsg("解除后银行卡服务将不可用，是否确认解除绑定？")
                            .setPositiveButton("是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bankManagerPresent.cardUnbind(position,"",id);
                                }
                            }).setNegativeButton("否").show();
                }

                @Override
                public void onContentClick(int position, int id) {

                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh runs the refresh listener, so returning from AddBankCardActivity reloads the
        // list. This relies on setListener having run earlier in onCreate.
        bank_card_refreshlayout.autoRefresh();
    }

    private void initTitle(){
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.user_wallet_bank_title));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> {finish();});
        ImageView app_title_right_btn = findViewById(R.id.app_title_right_btn);
        app_title_right_btn.setImageResource(R.drawable.bank_add_icon);
        app_title_right_btn.setVisibility(View.VISIBLE);
        app_title_right_btn.setOnClickListener(v -> {
            Intent intent = new Intent(this,AddBankCardActivity.class);
            startActivity(intent);
        });
    }

    private void setListener(){
        progress_layout.setOnErrorClickListener(()-> getBankCardList());
        bank_card_refreshlayout.setOnRefreshListener(refreshLayout -> getBankCardList());
    }

    private void getBankCardList(){
        bankManagerPresent.getBankCardList();
    }

    @Override
    public void showLoading() {
        // The dialog is dismissed by showToast and by cardUnbindSuccess. Neither list callback
        // dismisses it.
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(this,msg);
    }

    @Override
    public void getBankCardListSuccess(List list) {
        progress_layout.showContent();
        initAdapter();
        // After a successful load the adapter gets isNotWork(true) before the new list arrives.
        // The error path for codes other than "500" that are not isNotWork passes false instead.
        bankCardAdapter.isNotWork(true);
        bankCardAdapter.update(list);
        bank_card_refreshlayout.finishRefresh();
    }

    @Override
    public void cardUnbindSuccess(int position) {
        loadingDialog.dismiss();
        bankCardAdapter.remove(position);
    }

    @Override
    public void getBankCardListFial(ApiException e) {
        // The refresh spinner stops first, whatever the error is. A "500" code shows the error
        // text, and a click on it retries the request. An isNotWork error only shows its message
        // in a toast.
        bank_card_refreshlayout.finishRefresh();
        if ("500".equals(e.getCode())) {
            progress_layout.showErrorText();
        } else if (e.isNotWork()) {
            Utils.shortToast(this, e.getMsg());
        } else {
            initAdapter();
            bankCardAdapter.isNotWork(false);
        }
    }
}
