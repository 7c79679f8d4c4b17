/*
 * Supplies the two tabs of a pager: an order hall listing and a delivery task listing. Both
 * fragments are created once in the constructor, and getItem returns those same instances. The
 * page count comes from the titles list, so titles and fragments must stay in the same order and
 * have the same length.
 */
package com.vallania.yjsj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.vallania.yjsj.fragment.DeliveryListFragment;
import com.vallania.yjsj.fragment.OrdersListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单大厅DFragment Adapter
 */
public class MainOrdersAdapter extends FragmentPagerAdapter {
    private OrdersListFragment ordersListFragment = null;
    private List<String> tabIndicators = new ArrayList<>();
    private List<Fragment> pageFragments = new ArrayList<>();

    public MainOrdersAdapter(FragmentManager fm) {
        super(fm);
        tabIndicators.add("接单大厅");
        tabIndicators.add("派送任务");

        ordersListFragment = new OrdersListFragment();
        pageFragments.add(ordersListFragment);

        DeliveryListFragment deliveryListFragment = new DeliveryListFragment();
        pageFragments.add(deliveryListFragment);
    }


    @Override
    public Fragment getItem(int position) {
        return pageFragments.get(position);
    }

    @Override
    public int getCount() {
        // Count comes from the titles, so an extra title without a matching fragment would make
        // getItem throw.
        return tabIndicators.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabIndicators.get(position);
    }
}
