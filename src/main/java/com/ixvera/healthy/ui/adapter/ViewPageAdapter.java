package com.ixvera.healthy.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvera.healthy.base.BaseFragment;

import java.util.List;

/** Pages built from server data; the callers make a new adapter with new pages on each refresh. */
public class ViewPageAdapter extends FragmentStatePagerAdapter {

    private final List<BaseFragment> fragments;

    public ViewPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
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
