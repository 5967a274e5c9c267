/*
 * Feeds a ViewPager from two lists it holds by reference, so entry i of the fragment list is page
 * i and entry i of the title list is its tab label. Both lists need the same length, because
 * getCount reads only the fragment list.
 */
package com.teldario.common.dialog.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ChargePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private List<String> titles;


    public ChargePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }



    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    /**
     * Left empty, so a page the pager drops is not detached from the fragment manager as
     * FragmentPagerAdapter's own destroyItem would do.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    /**
     * Every page reports as changed, so a notifyDataSetChanged makes the pager ask for each item
     * again.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

}
