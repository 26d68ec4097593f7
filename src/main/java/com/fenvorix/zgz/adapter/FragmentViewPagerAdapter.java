/*
 * Serves each page of a ViewPager from a list of fragments given up front; the adapter keeps the
 * caller's list, so the page count follows its size.
 */
package com.fenvorix.zgz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position indexes the list directly.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
