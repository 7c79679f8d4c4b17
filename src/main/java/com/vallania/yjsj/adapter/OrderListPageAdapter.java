/*
 * Supplies a pager with two fixed pages, today and tomorrow. Each page is an OrderListItemFragment
 * built once in the constructor with type 1 or 2.
 */
package com.vallania.yjsj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.vallania.yjsj.fragment.OrderListItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单大厅运单分页 Adapter：今天、明天两页（按预约日期）
 */
public class OrderListPageAdapter extends FragmentPagerAdapter {
    /**
     * 标题与页面按位置对应；页面类型即 DateUtils.getSeverDate 的参数：1 今天 2 明天
     */
    private List<String> tabIndicators = new ArrayList<>();
    /**
     * Parallel to tabIndicators. getCount reads the title list, so both lists must be added to in
     * step.
     */
    private List<Fragment> pageFragments = new ArrayList<>();

    public OrderListPageAdapter(FragmentManager fm) {
        super(fm);
        tabIndicators.add("今天");
        pageFragments.add(OrderListItemFragment.newInstance(1));
        tabIndicators.add("明天");
        pageFragments.add(OrderListItemFragment.newInstance(2));
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance every time; the fragment manager asks only for pages it does
        // not already hold.
        return pageFragments.get(position);
    }

    @Override
    public int getCount() {
        return tabIndicators.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabIndicators.get(position);
    }
}
