/*
 * Feeds a ViewPager from a list of fragments supplied by the caller, returning them by position
 * and giving the tabs their titles.
 */
package com.obmelin.yoco.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ReportViewPagerAdapter extends FragmentPagerAdapter {

    Context mContext;
    ArrayList<Fragment> mFragmentArrayList;
    public ReportViewPagerAdapter(@NonNull FragmentManager fm, Context context, ArrayList<Fragment> mFragmentArrayList) {
        super(fm);
        this.mContext=context;
        this.mFragmentArrayList=mFragmentArrayList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentArrayList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title;
        // Titles depend only on position, not on the fragments. 0 is "This Week", 1 is "Last
        // Week", and every later index, such as 2, gets "By Date", so the fragment list must be
        // ordered to match.
        if(position==0){
            title="This Week";
        }else if(position==1){
            title="Last Week";
        }else{
            title="By Date";
        }
        return title;
    }
}
