/*
 * Supplies a ViewPager's tab pages: titles set the page count and tab labels, and the factory
 * builds each page's fragment. Fragments the pager instantiates are recorded by position until
 * destroyed, so getCachedFragment returns the live page or null. Only the current page is resumed;
 * the others stay at most started.
 */
package com.teldario.common.base;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {


    public interface PageFactory {
        Fragment createFragment(int position);
    }

    private List<String> titles = new ArrayList<String>();
    private PageFactory factory;
    private SparseArray<Fragment> fragmentCache = new SparseArray<Fragment>();

    @SuppressLint("WrongConstant")
    public TabPagerAdapter(@NonNull FragmentManager fragmentManager, List<String> titles, PageFactory factory) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.factory = factory;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (factory != null) {
            // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment
            // for that position, so a restored fragment can be returned without the factory
            // running.
            return factory.createFragment(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getCachedFragment(int position) {
        return fragmentCache.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged() remove and re-instantiate every page.
        return POSITION_NONE;
    }
}
