package com.solrenia.reportsdetails.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solrenia.reportsdetails.databinding.FragmentReportsBinding
import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.ExperimentalCoroutinesApi

class ReportsFragment : Fragment() {

    private var _binding: FragmentReportsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * The view model is scoped to the activity, so it outlives this fragment's view and may
     * already hold reports when the view is recreated.
     */
    private val viewModel: ReportsViewModel by viewModels(ownerProducer = { requireActivity() })

    lateinit var state: PagerState
    var isLoader = true
    val listenerList = ReportsListenerList()

    @ExperimentalCoroutinesApi
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {

        _binding = FragmentReportsBinding.inflate(inflater, container, false)

        return binding.root
    }


    @ExperimentalPagerApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getAvailableDatesList()

        binding.header.setContent {
            HeaderView(viewModel,this)
        }


        initObservers()

        // When reports are already cached, they are shown at once before the list is requested
        // again with false instead of true.
        if (viewModel.reportLiveData.value == null) {
            viewModel.sendGetReportsList(true)
        } else {
            viewModel.reportLiveData.value?.let { setDialogResultData(it) }
            viewModel.sendGetReportsList(false)
        }

        binding.pullToRefreshLayout.setOnRefreshListener {
            getData()
        }

        binding.composeView.setContent {
            // state is lateinit and only set once this content composes, so reading it earlier
            // throws. rememberPagerState keeps the current page across recompositions.
            state = rememberPagerState()
            setHasOptionsMenu(true)

            Column(
                Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Tabs(tabList = tabList, state)
                TabsContent(state)
            }
        }

    }

    @ExperimentalPagerApi
    @Composable
    fun TabsContent(pagerState: com.google.accompanist.pager.PagerState) {
        HorizontalPager(state = pagerState) { page ->

            Log.d("checkTabContent", page.toString())
            // Only pages 0 to 2 have content; any other index renders an empty page.
            when (page) {
                0 -> ThisWeekList()
                1 -> LastWeekList()
                2 -> ByDateList()
            }
        }
    }

    @Composable
    fun ItemCardView(
        reportsModel: ReportsModel
    ) {
        val itemPadding = 10.dp

        Column(
            modifier = Modifier.padding(0.dp, itemPadding, 0.dp, itemPadding),
        ) {
            Modifier.padding(8.dp).wrapContentHeight().fillMaxWidth()
            // The card's layout comes from the shared itemCardViewConstraints, so every card uses
            // the same constraint set.
            val constraints = itemCardViewConstraints
            ConstraintLayout(
                ConstraintSet(constraints),
                modifier = Modifier.fillMaxSize().padding()
            ) {

                ItemCardViewContent(reportsModel, this@ReportsFragment)

            }
        }

    }


}
