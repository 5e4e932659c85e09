/*
 * Serves a fixed list of fragments to a pager by position, with the page count equal to the list
 * size.
 */
package com.ixvera.healthy.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.healthy.base.BaseFragment;

import java.util.List;

/** Fixed pages that stay in memory (a screen's main tabs). */
public class CommonAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;

    public CommonAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The list is kept by reference, so later changes the caller makes to it change what the
        // pager sees.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
