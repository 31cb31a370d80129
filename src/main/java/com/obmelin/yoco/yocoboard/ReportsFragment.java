/*
 * Builds the reports screen, a tabbed pager of three report pages: this week, last week and by
 * date. Before the pages are created, onCreateView copies the session keys from "yoco_prefences"
 * into the preferences file named after the package, because the pages read them there.
 * createInstance builds each page as a ReportsDetailFragment with its tab index in the arguments.
 * The order of the list sets the order of the tabs. Tab titles start in the regular font, and the
 * selection listener sets the chosen tab to semibold and the tab being left back to regular.
 */
package com.obmelin.yoco.yocoboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obmelin.yoco.R;
import com.obmelin.yoco.adapters.ReportViewPagerAdapter;
import com.obmelin.yoco.fragment.reports.ReportsDetailFragment;
import com.obmelin.yoco.Util.YocoLog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ReportsFragment extends Fragment {
    private static final String TAG = "ReportsFragment";
    ViewPager mViewPager;
    TabLayout mTabLayout;
    ReportViewPagerAdapter mViewPagerAdapter;
    /**
     * Handed to the adapter; index 0, 1 and 2 become the tabs in that order, matching the report
     * type each page was created with.
     */
    ArrayList<Fragment> mFragmentArrayList;

    ReportsDetailFragment mThisWeekReport;
    ReportsDetailFragment mLastWeekReport;
    ReportsDetailFragment mReportByDate;

    SharedPreferences mSP;


    public ReportsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View lView =  inflater.inflate(R.layout.fragment_reports_new, container, false);

        mViewPager = (ViewPager) lView.findViewById(R.id.report_View_Pager);
        mTabLayout = (TabLayout) lView.findViewById(R.id.report_tab_layout);

        mFragmentArrayList = new ArrayList<>();
        mSP =getActivity().getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        // The report pages (ReportsDetailFragment) read the session from the app's own preferences
        // file, so the keys they read are handed over from this version's file.
        SharedPreferences.Editor lReportsSPEditor = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).edit();
        // A key missing from the source is copied as an empty string and overwrites any earlier
        // value in the target file.
        for (String lKey : new String[]{"access_token", "company_uniquepin", "timezone_id", "starting_day_of_week"}) {
            lReportsSPEditor.putString(lKey, mSP.getString(lKey, ""));
        }
        // The copy is committed here, before the pages are created and attached below, so they
        // find the values when they read the file.
        lReportsSPEditor.commit();

        mThisWeekReport = createInstance(0);
        mLastWeekReport =createInstance(1);
        mReportByDate = createInstance(2);

        // Both fonts are loaded once and captured by the tab listener, so switching tabs does not
        // reload the assets.
        final Typeface lFontBold = Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-Semibold.ttf");
        final Typeface lFontRegular = Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-Regular.ttf");

        mFragmentArrayList.add(mThisWeekReport);
        mFragmentArrayList.add(mLastWeekReport);
        mFragmentArrayList.add(mReportByDate);

        mViewPagerAdapter = new ReportViewPagerAdapter(getChildFragmentManager(),getContext(),mFragmentArrayList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive on either side of the current one,
        // so none is destroyed when moving between tabs.
        mViewPager.setOffscreenPageLimit(2);
        // Creates the tabs from the adapter; this has to happen before setTabFont, which walks the
        // tab views this creates.
        mTabLayout.setupWithViewPager(mViewPager);
        setTabFont();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The tab strip is taken as the TabLayout's first child, and each tab as a
                // LinearLayout whose child at index 1 is the title text; a tab view laid out
                // differently would fail these casts.
                ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
                LinearLayout vgTab = (LinearLayout) vg.getChildAt(tab.getPosition());
                TextView tabViewChild = (TextView) vgTab.getChildAt(1);
                tabViewChild.setTypeface(lFontBold);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
                LinearLayout vgTab = (LinearLayout) vg.getChildAt(tab.getPosition());
                TextView tabViewChild = (TextView) vgTab.getChildAt(1);
                tabViewChild.setTypeface(lFontRegular);
            }

            // Reselecting a tab keeps its bold font, so nothing is done.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        YocoLog.debug(TAG,"onCreate");
        return lView;
    }

    /**
     * The report tab (0 this week, 1 last week, 2 by date) travels in the fragment arguments under
     * the "week_report" key, so it survives fragment recreation.
     */
    ReportsDetailFragment createInstance(int reportType){
        ReportsDetailFragment lFragment = new ReportsDetailFragment();

        Bundle lArgument = new Bundle();
        lArgument.putInt("week_report", reportType);

        lFragment.setArguments(lArgument);
        return lFragment;
    }

    /**
     * Walks every tab view and gives any TextView child the regular font, whatever its position
     * within the tab, so all titles start in the same weight.
     */
    private void setTabFont(){
        ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-Regular.ttf"));
                }
            }
        }
    }
}
