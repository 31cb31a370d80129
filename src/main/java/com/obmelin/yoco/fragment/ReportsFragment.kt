/*
 * Hosts three report tabs (this week, last week, by date) in a vertical ViewPager2 with a linked
 * TabLayout. Each tab is a ReportsDetailFragment that is told its tab position through its
 * arguments. When the view is created, four preference strings are copied into fields. The
 * fragment then returns those fields and two constants through the GetDataFromAppModule methods,
 * so those getters reflect only what was read on the latest onCreateView.
 */
package com.obmelin.yoco.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.adapter.ReportPagerAdapter
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.databinding.FragmentReportsBinding
import com.obmelin.yoco.fragment.reports.ReportsDetailFragment
import com.solrenia.reportsdetails.communication.GetDataFromAppModule
import com.google.android.material.tabs.TabLayoutMediator

class ReportsFragment : Fragment() , GetDataFromAppModule {
    private lateinit var binder: FragmentReportsBinding
    private val TAG = "ReportsFragment"
    /**
     * These keep their initial values until onCreateView reads the preferences.
     */
    var lAccessToken=""
    var lUniqueId=""
    var lTimeZone=""
    var lStartingDayOfTheWeek=""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binder = FragmentReportsBinding.inflate(inflater, container, false)
        val mPreference = Preference(requireActivity().application)
        lAccessToken = mPreference.getStringData("access_token")
        lUniqueId = mPreference.getStringData("company_uniquepin")
        lTimeZone = mPreference.getStringData("timezone_id")
        lStartingDayOfTheWeek = mPreference.getStringData("starting_day_of_week")
        // The positions 0, 1 and 2 here match the tab labels assigned by the mediator below.
        val lThisWeekFragment= createReportDetails(0)
        val lLastWeekFragment= createReportDetails(1)
        val lByDateFragment=createReportDetails(2)


        binder.apply {
            // Set up ViewPager2 with fragments for each tab
            val fragments = listOf(lThisWeekFragment, lLastWeekFragment, lByDateFragment)
            // The adapter is given this fragment as host, so the pages live in this fragment's
            // child fragment manager.
            mReportPager.adapter = ReportPagerAdapter(fragments ,this@ReportsFragment)

            mReportPager.orientation = ViewPager2.ORIENTATION_VERTICAL
            // Use TabLayoutMediator to connect the TabLayout and ViewPager2
            TabLayoutMediator(tabLayout, mReportPager) { tab, position ->
                when (position) {
                    0 -> {
                        tab.text = "This Week"
                    }

                    1 -> {
                        tab.text = "Last Week"
                    }

                    else -> {
                        tab.text = "By Date"
                    }
                }
            }.attach()
        }
        return binder.root
    }

    /**
     * The position is stored under the Constants.WEEK_REPORT key. For example,
     * createReportDetails(1) yields a fragment whose arguments hold 1 under that key.
     */
    private fun createReportDetails(pTabPosition: Int): ReportsDetailFragment {
        val fragment= ReportsDetailFragment()
        val bundle=Bundle()
        bundle.putInt(Constants.WEEK_REPORT,pTabPosition)
        fragment.arguments=bundle
        return fragment
    }

    override fun accountBaseUrlApiV2(): String {
        return Constants.ACCOUNT_BASE_URL_API_V2
    }

    override fun constantsWentWrong(): String {
        return Constants.WENT_WRONG
    }

    /**
     * Returns the token as read in the latest onCreateView, not a fresh preference lookup.
     */
    override fun preferenceConstantsAccessToken(): String {
         return lAccessToken
    }

    override fun preferenceConstantsAccountId(): String {
        return lUniqueId
    }

    override fun preferenceConstantsTimeZoneId(): String {
        return lTimeZone
    }

    override fun preferenceConstantsStartingDayOfWeek(): String {
        return lStartingDayOfTheWeek
    }

    /**
     * Returns the same key that createReportDetails uses, so the arguments can be read back with a
     * matching key.
     */
    override fun constantsWeekReport(): String {
        return Constants.WEEK_REPORT
    }

}
