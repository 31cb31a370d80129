package com.obmelin.yoco.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obmelin.yoco.fragment.reports.ReportsDetailFragment

class ReportPagerAdapter(private val mReportDetailsList: List<ReportsDetailFragment>, fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {

        return mReportDetailsList.size

    }

    /**
     * Returns the fragment stored at that index, so page order follows mReportDetailsList.
     */
    override fun createFragment(position: Int): Fragment {

        return mReportDetailsList[position]

    }

}
