/*
 * Shows the supported cities from the stored app config in a list, marks the one whose adCode
 * matches the adCode extra, and returns the tapped city to the caller. initBundleData reads that
 * extra, and the adapter compares each row against it as rows are drawn. A tap sets result code
 * 123 with the city under the "city" extra and finishes.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.YjwlCity;

import java.util.List;

public class SelectSupportCityActivity extends BaseActivity {

    @BindView(R.id.city_list)
    ListView city_list;

    private List<YjwlCity> yjwlCities;

    /**
     * adCode of the currently chosen city, taken from the intent; null when the extra is absent,
     * and then no row shows the select icon.
     */
    private String adCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfigInfo appConfigInfo = preferencesService.getAppConfig();
        // The adapter reads this list's size and items on every call, so the config must return a
        // non-null list.
        yjwlCities = appConfigInfo.getSupportCities();
        city_list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return yjwlCities.size();
            }

            @Override
            public YjwlCity getItem(int position) {
                return yjwlCities.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.city_item, parent, false);
                TextView cityName = view.findViewById(R.id.city_name);
                View select_icon = view.findViewById(R.id.select_icon);
                final YjwlCity itemData = getItem(position);
                cityName.setText(itemData.getName());
                // equals is called on the row's code, so only rows whose adCode equals the passed
                // one show the icon and every other row hides it.
                if (itemData.getAdCode().equals(adCode)) {
                    select_icon.setVisibility(View.VISIBLE);
                } else {
                    select_icon.setVisibility(View.GONE);
                }
                // The same result is set from both the row and its name text, so a tap on either
                // returns the city; callers must check for result code 123.
                view.setOnClickListener(v -> {
                    Intent data = new Intent();
                    data.putExtra("city", itemData);
                    setResult(123, data);
                    finish();
                });

                cityName.setOnClickListener(v -> {
                    Intent data = new Intent();
                    data.putExtra("city", itemData);
                    setResult(123, data);
                    finish();
                });

                return view;
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_support_city;
    }

    @Override
    protected void initBundleData() {
        adCode = getIntent().getStringExtra("adCode");
    }

    /**
     * Goes through onBackPressed, and unlike a row tap sets no result here.
     */
    @OnClick(R.id.sp_back_btn)
    public void exit() {
        onBackPressed();
    }

}
