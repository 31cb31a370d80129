package com.obmelin.yoco.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obmelin.yoco.fragment.reports.ReportsDetailFragment

class ReportPagerAdapter(private val mReportDetailsList: List<ReportsDetailFragment>, fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {

        return mReportDetailsList.size

    }

    /**
     * Returns a new fragment with the arguments of the one stored at that index, so page order
     * follows mReportDetailsList and a page asked for again is never a used instance.
     */
    override fun createFragment(position: Int): Fragment {

        return ReportsDetailFragment().apply { arguments = mReportDetailsList[position].arguments }

    }

}
