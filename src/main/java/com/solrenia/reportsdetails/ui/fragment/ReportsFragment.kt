package com.solrenia.reportsdetails.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solrenia.reportsdetails.communication.CommunicationClass
import com.solrenia.reportsdetails.databinding.FragmentReports2Binding
import com.solrenia.reportsdetails.factory.ReportsDetailFactory
import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsModel
import com.solrenia.reportsdetails.repository.ReportsRepository
import com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportsFragment : Fragment() {
    private lateinit var binder : FragmentReports2Binding
    private var isConnected = false

    private lateinit var mReportsDetailViewModel: ReportsDetailViewModel
    /**
     * Must be assigned before it is invoked, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClick: (ReportsModel) -> Unit
    private var mTimeZoneId: String = ""

    internal val mFromDate = "fromDate"
    internal val mToDate = "toDate"

    private val mCurrentWeek = "current_week"
    private val mLastWeek = "last_week"

    private val mCoroutineScope = Dispatchers.Main

    private val TAG = "ReportsFragment"

    var lAccessToken = ""
    var lTimeZone = ""

    /**
     * Pads to at least two digits: 7 gives "07" and 123 gives "123".
     */
    internal val mNumberFormat = DecimalFormat("00")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View{
        // attachToParent is false because the fragment manager adds the returned root itself.
        binder = FragmentReports2Binding.inflate(inflater,container,false)

        // The provider is scoped to this fragment. The factory is only used when no view model
        // exists yet; later calls return the existing instance.
        mReportsDetailViewModel =
            ViewModelProvider(this, ReportsDetailFactory(requireActivity().application, mCoroutineScope,
                ReportsRepository(requireActivity().application))).get(ReportsDetailViewModel::class.java)
        // This is read again on every view creation, so it picks up the latest stored value.
        mTimeZoneId = CommunicationClass.getDataFromAppModule.preferenceConstantsTimeZoneId()

        binder.composeView.setContent {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Toolbar()
                TabScreen()
            }
        }
        return binder.root
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun TabScreen() {
        // Page count must equal the three titles in Tabs, so each tab index maps to exactly one
        // pager page.
        val state = rememberPagerState(pageCount = 3)
        Column(modifier = Modifier.background(Color.White),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Tabs(state)
            TabsContent(state)
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun Tabs(pagerState: PagerState) {
        val list = listOf("This Week", "Last Week", "By Date")
        val scope = rememberCoroutineScope()

        // The selected tab follows currentPage, so it updates on swipes as well as on tab clicks.
        TabRow(selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color(0xFF2E3040),
            contentColor = Color.White,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                    height = 2.dp)
            },
            divider = {/* Disable the built in divider */},
            tabs = {
                // One tab for each title
                list.forEachIndexed { index, title ->
                    Tab(selected = pagerState.currentPage == index,
                        onClick = {
                            scope.launch {
                                // animateScrollToPage suspends, so it runs in the composition's
                                // scope and is cancelled if Tabs leaves the composition.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        text = {
                            Text(text = title)
                        })
                }
            })
    }

    @Composable
    fun Toolbar() {
        TopAppBar(
            title = {
                Text(text = "Reports", fontSize = 20.sp,fontWeight = FontWeight.Bold)
            },
            backgroundColor = Color(0xFF2E3040)
        )
    }
}
