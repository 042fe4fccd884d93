/*
 * Pages over a caller-supplied list of fragments, with tab titles taken from a parallel list at
 * the same index. The lists are held by reference, and both can be replaced through the setters.
 */
package com.sybevik.pm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sybevik.pm.baseImpl.BaseFragment;

import java.util.List;

public class FixedPagerAdapter<T extends BaseFragment> extends FragmentStatePagerAdapter {

    private List<T> mFragments;

    private List<String> titles;

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }


    public FixedPagerAdapter(FragmentManager fm, List<T> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself. The state-saving base class calls this only for
        // positions it has no live fragment for.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only delegates to the base class, so the base class's restore and reuse behaviour is
        // unchanged.
        return (Fragment) super.instantiateItem(container, position);
    }

    public List<T> getFragments() {
        return mFragments;
    }

    public void setFragments(List<T> fragments) {
        this.mFragments = fragments;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must line up index-for-index with the fragments list.
        return titles.get(position);
    }
}
