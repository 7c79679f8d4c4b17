/*
 * Lets the user pick a bank card from a list passed in as JSON and returns the choice to the
 * caller. initBundleData parses the "bankList" extra into mBankList, and onCreate hands that list
 * to the adapter and passes it "bankCardId" when that extra is given. A row tap returns the list
 * together with the chosen "bankInfo". The title's add button starts AddBankCardActivity for a
 * result, and the card it returns is appended to mBankList. Both a row tap and back send the list,
 * grown by any added cards, back as JSON.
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

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vallania.yjsj.adapter.BankListSelectAdapter;
import com.vallania.yjsj.base.BankCardInfo;
import com.vallania.yjsj.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BankListSelectActivity extends BaseActivity {

    @BindView(R.id.bank_card_recycleView)
    RecyclerView bank_card_recycleView;
    private BankListSelectAdapter mAdapter;
    /**
     * Holds the cards handed to the adapter through update. This is the list serialized back to
     * the caller as "bankList".
     */
    List<BankCardInfo> mBankList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bank_manager;
    }

    @Override
    protected void initBundleData() {
        // Each element of the JSON array becomes one BankCardInfo through Gson. An empty string
        // skips parsing and leaves the list empty.
        String bankListJson = getIntent().getStringExtra("bankList");
        if(!"".equals(bankListJson)){
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(bankListJson).getAsJsonArray();
            for(JsonElement elem : array){
                mBankList.add(gson.fromJson(elem,BankCardInfo.class));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();

        mAdapter = new BankListSelectAdapter(this, preferencesService);
        bank_card_recycleView.setLayoutManager(new LinearLayoutManager(this));
        bank_card_recycleView.setAdapter(mAdapter);
        mAdapter.update(mBankList);
        // -1 is the default when no "bankCardId" extra is given, and in that case the adapter's
        // update(int) is skipped.
        int bankCardId = getIntent().getIntExtra("bankCardId", -1);
        if(bankCardId != -1){
            mAdapter.update(bankCardId);
        }
        mAdapter.setOnClickListener((position, value) -> {
            Intent intent = new Intent();
            Gson gson = new Gson();
            intent.putExtra("bankList",gson.toJson(mBankList));
            intent.putExtra("bankInfo",value);
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.user_wallet_bank_title));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> onBackPressed());
        ImageView app_title_right_btn = findViewById(R.id.app_title_right_btn);
        app_title_right_btn.setImageResource(R.drawable.bank_add_icon);
        app_title_right_btn.setVisibility(View.VISIBLE);
        app_title_right_btn.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddBankCardActivity.class);
            startActivityForResult(intent, 1000);
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Gson gson = new Gson();
        intent.putExtra("bankList",gson.toJson(mBankList));
        // The result must be set before the activity finishes, otherwise it is dropped.
        setResult(RESULT_OK,intent);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 matches the add-card launch in initTitle. Other request codes and
        // cancelled results are ignored.
        if (requestCode== 1000 && resultCode == RESULT_OK) {
            BankCardInfo bankCardInfo = (BankCardInfo) data.getSerializableExtra("bankInfo");
            mBankList.add(bankCardInfo);
            mAdapter.update(mBankList);
        }
    }
}
