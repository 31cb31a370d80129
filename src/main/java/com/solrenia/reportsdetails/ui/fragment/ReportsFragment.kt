/*
 * Shows a reports screen with three tabs inside a fragment, backed by a ReportsDetailViewModel.
 * onCreateView builds that view model through ReportsDetailFactory, reads the stored time-zone ID,
 * and puts a Compose tree with a toolbar, a tab row and a pager into the binding's compose view.
 * Tabs and TabsContent share one PagerState, so tapping a tab scrolls the pager and swiping moves
 * the selected tab and its indicator. Each page starts its own view-model request in a
 * LaunchedEffect and then redraws from the view model's StateFlows. On the By Date page, the two
 * date rows open a DatePickerDialog, and the chosen day goes back to the view model's
 * convertDateFormat.
 */
package com.solrenia.reportsdetails.ui.fragment

import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solrenia.reportsdetails.R
import com.solrenia.reportsdetails.communication.CommunicationClass
import com.solrenia.reportsdetails.databinding.FragmentReports2Binding
import com.solrenia.reportsdetails.factory.ReportsDetailFactory
import com.solrenia.reportsdetails.network.pojo.dataclass.DateModel
import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsModel
import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsNotifierModel
import com.solrenia.reportsdetails.repository.ReportsRepository
import com.solrenia.reportsdetails.ui.activity.ProjectDetailActivity
import com.solrenia.reportsdetails.ui.theme.TabLayoutSTheme
import com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import java.text.DecimalFormat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each page reads its totals and list from one shared view model; the fragment keeps only view
 * references, format helpers and constant keys.
 */
class ReportsFragment : Fragment() {
    /**
     * Set in onCreateView and only valid while the fragment has a view; reading it earlier throws,
     * because it is lateinit.
     */
    private lateinit var binder : FragmentReports2Binding
    private var isConnected = false

    /**
     * Assigned in onCreateView, before any of the composables below read it.
     */
    private lateinit var mReportsDetailViewModel: ReportsDetailViewModel
    lateinit var onClick: (ReportsModel) -> Unit
    /**
     * Stays empty until onCreateView reads the stored ID, so selectDate depends on onCreateView
     * having run first. If the ID is not a zone Java knows, TimeZone.getTimeZone falls back to
     * GMT.
     */
    private var mTimeZoneId: String = ""

    /**
     * Keys passed to selectDate. Only mFromDate is compared against, so any other key, mToDate
     * included, is handled as the end date.
     */
    internal val mFromDate = "fromDate"
    internal val mToDate = "toDate"

    /**
     * Arguments to getWeekResponse2 that say which week the view model should load: this week's
     * page uses mCurrentWeek and last week's page uses mLastWeek.
     */
    private val mCurrentWeek = "current_week"
    private val mLastWeek = "last_week"

    /**
     * Passed to ReportsDetailFactory together with the application and a new ReportsRepository.
     */
    private val mCoroutineScope = Dispatchers.Main

    private val TAG = "ReportsFragment"

    var lAccessToken = ""
    var lTimeZone = ""

    /**
     * Pads each number to at least two digits, so 5 becomes "05", 12 stays "12" and 123 stays
     * "123". Every total in the three pages goes through it.
     */
    internal val mNumberFormat = DecimalFormat("00")

    /**
     * The layout of every report card (ItemCardView); one set shared by all cards.
     */
    private val itemCardViewConstraints = ItemCardConstraintSet()

    private val lastWeekItemsConstraint = """
         {
          ConstraintSets: {
            my_constraint_set: {
             onClick: {
                  
                }, 
            lastDatePart: {
                left: ['parent', 'left',90],
                verticalBias:'0.5',
                top: ['parent', 'top',15],
              },
              hourTitle: {
              top: ['lastDatePart', 'top'],
              left: ['lastDatePart', 'right',26],
           
            }, 
            minuteTitle: {
              top: ['hourTitle', 'top'],
              left: ['hourTitle', 'right',4],
           
            },
            hoursText: {
              bottom: ['hourTitle', 'bottom'],
              centerHorizontally: 'hourTitle',
        
            }, 
            minutesText: {
              bottom: ['hourTitle', 'bottom'],
              centerHorizontally: 'minuteTitle',
        
            }
               
            },
            base: {
             
              layoutId: 'myLayoutId',
              width:'spread',
              height:20
            }
          }
        }
    """.trimIndent()

    /**
     * The binding is inflated first. The view model and time zone are set before setContent, so
     * every composable and click handler that reads them finds them assigned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View{
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binder = FragmentReports2Binding.inflate(inflater,container,false)

        // ViewModelProvider(this, ...) scopes the view model to this fragment. A re-created view
        // of the same fragment gets the same instance back, and its flows still hold their last
        // values.
        mReportsDetailViewModel =
            ViewModelProvider(this, ReportsDetailFactory(requireActivity().application, mCoroutineScope,
                ReportsRepository(requireActivity().application))).get(ReportsDetailViewModel::class.java)
        mTimeZoneId = CommunicationClass.getDataFromAppModule.preferenceConstantsTimeZoneId()

        // The toolbar is stacked above the tab screen. Everything below this point recomposes from
        // state, not from the binding.
        binder.composeView.setContent {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Toolbar()
                TabScreen()
            }
        }
        return binder.root
    }

    /**
     * Creates the pager state once per composition and hands the same object to both the tab row
     * and the pager, which keeps them in step.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun TabScreen() {
        // The page count is given to HorizontalPager in TabsContent.
        val state = rememberPagerState()
        // The tab row comes first, so it stays above the pager pages in the column.
        Column(modifier = Modifier.background(Color.White),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Tabs(state)
            TabsContent(state)
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun Tabs(pagerState: PagerState) {
        // The order of these titles must match the page numbers in TabsContent: 0 is This Week, 1
        // is Last Week and 2 is By Date.
        val list = listOf("This Week", "Last Week", "By Date")
        // animateScrollToPage is a suspend function, so tab clicks need a coroutine scope. This
        // scope is cancelled when Tabs leaves the composition, which also stops any scroll still
        // running.
        val scope = rememberCoroutineScope()

        // The selected tab is read from the pager's current page, so a swipe updates the tab
        // highlight without any separate state.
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
                                // Animates to the tapped page. The tab highlight changes when
                                // currentPage changes, not at the moment of the tap.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        text = {
                            Text(text = title)
                        })
                }
            })
    }

    /**
     * A fixed title bar drawn in the same dark colour as the tab row.
     */
    @Composable
    fun Toolbar() {
        TopAppBar(
            title = {
                Text(text = "Reports", fontSize = 20.sp,fontWeight = FontWeight.Bold)
            },
            backgroundColor = Color(0xFF2E3040),
            contentColor = Color.White
        )
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun TabsContent(pagerState: PagerState) {
        // The page count must equal the three titles in Tabs, so each tab index maps to exactly
        // one pager page.
        HorizontalPager(count = 3, state = pagerState) { page ->

            Log.d("checkTabContent", page.toString())
            // A page number outside 0 to 2 draws nothing, because this when has no else branch.
            when (page) {
                0 -> ThisWeekList()
                1 -> LastWeekList()
                2 -> ByDateList()
            }
        }
    }

    /**
     * Lays out one report card: the content is placed by the shared itemCardViewConstraints, with
     * 10dp of space above and below each card.
     */
    @Composable
    fun ItemCardView(
        reportsModel: ReportsModel
    ) {
        val itemPadding = 10.dp

        Column(
            modifier = Modifier.padding(0.dp, itemPadding, 0.dp, itemPadding),
        ) {
            // The no-argument padding() adds no space. fillMaxSize makes the card take all the
            // space its parent offers.
            ConstraintLayout(
                ConstraintSet(itemCardViewConstraints),
                modifier = Modifier.fillMaxSize().padding()
            ) {

                // Passes this fragment along with the model to the card content.
                ItemCardViewContent(reportsModel, this@ReportsFragment)

            }
        }

    }

    // Compose content for the "this week" totals: a left and right row of totals,
    // a bottom divider, and a list filled from the week's notifier data.
    @Composable
    fun ThisWeekList()
    {
        // The total label sits at the top left and the total value at the top right. The 1dp
        // divider sits under the label row and the list sits under the divider. The divider gets
        // no horizontal constraint, so it starts at the left edge and fillMaxWidth stretches it
        // across.
        val constraints = ConstraintSet {
            val leftRow = createRefFor("leftRow")
            val rightRow = createRefFor("rightRow")
            val bottomRow = createRefFor("bottomRow")
            val lazyColumn = createRefFor("lazyColumn")

            constrain(leftRow) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            constrain(rightRow) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
            constrain(bottomRow) {
                top.linkTo(leftRow.bottom)
            }
            constrain(lazyColumn) {
                top.linkTo(bottomRow.bottom)
            }
        }

        ConstraintLayout(constraints, modifier = Modifier.fillMaxSize()) {

            // Each layoutId here must match a createRefFor name above; a composable whose id
            // matches none is left without constraints.
            Row(
                modifier = Modifier
                    .layoutId("leftRow")
                    .padding(top = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Total",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 60.dp, bottom = 8.dp)
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold)
            }//Row.

            Row(modifier = Modifier
                .layoutId("rightRow")
                .padding(top = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {


                // The flow's value is turned into an Int before padding, so a total of 3 hours and
                // 5 minutes shows as "03h 05m". Collecting the flow here redraws this row whenever
                // the view model updates the total.
                val totalHour = mNumberFormat.format(mReportsDetailViewModel.mTotalHoursFlowThisWeek.collectAsState().value.toInt())
                val totalMin = mNumberFormat.format(mReportsDetailViewModel.mTotalMinutesFlowThisWeek.collectAsState().value.toInt())
                val totalTime = "${totalHour}h $totalMin"+"m"
                Text(text = totalTime,
                    modifier = Modifier
                        .padding(start = 60.dp, top = 8.dp, end = 50.dp, bottom = 8.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold)
            }

            // A 1dp light-grey row with no content, used only as a divider line.
            Row(
                modifier = Modifier
                    .layoutId("bottomRow")
                    .background(Color.LightGray)
                    .fillMaxWidth()
                    .height(1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
            }//Row.

            // The request runs once each time this page enters the composition, not on every
            // recomposition. The view model sets the list and the totals shown above.
            LaunchedEffect(Unit) {
                mReportsDetailViewModel.getWeekResponse2(mCurrentWeek)
            }
            // Null until the view model has a response; only after that is the list drawn. The
            // non-null value is smart-cast for thisWeekListItems.
            val weeksList =  mReportsDetailViewModel.mCurrentWeekLitFlow.collectAsState().value
            if (weeksList != null) {
                // The items come from thisWeekListItems, which builds this page's list the same
                // way the other two pages build theirs.
                LazyColumn(
                    modifier = Modifier
                    .layoutId("lazyColumn")
                    .fillMaxSize()
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = thisWeekListItems(weeksList, this@ReportsFragment)
                       )
            }
        }
    }

    /**
     * Draws the last-week report: a total row, a divider, and the week's entries, all read from
     * ReportsDetailViewModel flows.
     */
    @Composable
    fun LastWeekList(){

        // Places the total row, the divider below it and the list of the week's entries
        val constraints = ConstraintSet {
            // Unlike this week's page, the value row is placed 150dp from the label's start, not
            // pinned to the parent's end. The divider and the list are centred horizontally.
            val leftRow = createRefFor("leftRow")
            val rightRow = createRefFor("rightRow")
            val bottomRow = createRefFor("bottomRow")
            val lazyColumn = createRefFor("lazyColumn")

            constrain(leftRow) {
                start.linkTo(parent.start, margin = 15.dp)
                top.linkTo(parent.top)
            }
            constrain(rightRow) {
                start.linkTo(leftRow.start, margin = 150.dp)
                top.linkTo(leftRow.top)
            }
            constrain(bottomRow) {
                // A 3dp gap separates the label row from the divider, and an 8dp gap separates the
                // divider from the list below.
                top.linkTo(leftRow.bottom, margin = 3.dp)
                centerHorizontallyTo(parent)
            }
            constrain(lazyColumn) {
                top.linkTo(bottomRow.bottom, margin = 8.dp)
                centerHorizontallyTo(parent)
            }
        }
        ConstraintLayout(constraints, modifier = Modifier.fillMaxSize()) {
            Row(
                modifier =
                Modifier
                    .layoutId("leftRow")
                    .padding(top = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = "Total", modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 60.dp, bottom = 8.dp).wrapContentHeight().wrapContentWidth(),
                    fontSize = 16.sp,

                    fontWeight = FontWeight.Bold)


            }
            Row(
                modifier =
                Modifier
                    .layoutId("rightRow")

                    .padding(top = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Same formatting as this week's page: each total is turned into an Int and then
                // padded to two digits.
                val timeInHours = mNumberFormat.format(mReportsDetailViewModel.mTotalHoursFlowLastWeek.collectAsState().value.toInt())
                val timeInMinutes = mNumberFormat.format(mReportsDetailViewModel.mTotalMinutesFlowLastWeek.collectAsState().value.toInt())
                Text(text ="${timeInHours}h ${timeInMinutes}m", modifier = Modifier.padding(start = 60.dp, top = 8.dp, end = 50.dp, bottom = 8.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold)

            }

            Row(
                modifier =
                Modifier.layoutId("bottomRow")
                    .background(Color.LightGray)
                    .fillMaxWidth()
                    .height(1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {


            }


            // Called once each time this page enters the composition; its result comes back
            // through mLastWeekListFlow.
            LaunchedEffect(Unit) {
                mReportsDetailViewModel.getWeekResponse2(mLastWeek)
            }
           val lastWeekList = mReportsDetailViewModel.mLastWeekListFlow.collectAsState().value
            Log.d("itDataI",lastWeekList.toString())
            // Until the response is non-null, only the header and divider are drawn, with whatever
            // the total flows already hold; the view model sets them with the list.
            if(lastWeekList != null){
                // The list takes the id "lazyColumn", so the constraint set puts it 8dp below the
                // divider.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 10.dp)
                        .layoutId("lazyColumn"),
                    horizontalAlignment = Alignment.CenterHorizontally

                ) {

                    // Adds the week's entries from lastWeekList to this LazyColumn.
                    getLastWeekItems(lastWeekList)

                }
            }



        }}

    // Draws the date-range selectors, the totals and the custom date list.
    @Composable
    fun ByDateList() {

        // Runs once each time this page enters the composition, with mStartDate and mEndDate as
        // they are at that moment; the view model asks for nothing until both dates are picked,
        // and asks again itself when a date is picked. The answer comes back through
        // mCustomDateListFlow, which is read further down.
        LaunchedEffect(Unit) {
            mReportsDetailViewModel.getCustomDateResponse2(
                mReportsDetailViewModel.mStartDate, mReportsDetailViewModel.mEndDate, "0"
            )
        }
        // Start date at the top left and end date at the top right. The first divider sits under
        // the start-date row; the total label and value sit under that divider; the second divider
        // sits under the total label; the list sits at the bottom.
        val constraints = ConstraintSet {
            val choseDateRow = createRefFor("choseDateRow")
            val choseEndDateRow = createRefFor("choseEndDateRow")
            val leftRow = createRefFor("leftRow")
            val rightRow = createRefFor("rightRow")
            val bottomRow = createRefFor("bottomRow")
            val bottomRowTwo = createRefFor("bottomRowTwo")
            val lazyColumn = createRefFor("lazyColumn")

            constrain(choseDateRow) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            constrain(choseEndDateRow) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
            constrain(bottomRow) {
                top.linkTo(choseDateRow.bottom)
            }
            constrain(leftRow) {
                top.linkTo(bottomRow.bottom)
                start.linkTo(parent.start)
            }
            constrain(rightRow) {
                top.linkTo(bottomRow.bottom)
                end.linkTo(parent.end)
            }
            constrain(bottomRowTwo) {
                top.linkTo(leftRow.bottom)
            }
            constrain(lazyColumn) {
                top.linkTo(bottomRowTwo.bottom)
            }
        }
        ConstraintLayout(constraints, modifier = Modifier.fillMaxSize().padding(top = 20.dp)) {

            // Tapping anywhere in this row opens the date picker for the start date.
            Row(
                modifier = Modifier.layoutId("choseDateRow")
                    .padding(start = 16.dp, bottom = 5.dp)
                    .clickable { byDateListStartClick() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {
                Image(
                    painterResource(R.drawable.select_date_ic),
                    contentDescription = "",
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "start Date",
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color.LightGray,
                        fontSize = 12.sp
                    )
                    // Shows the start-date text held by mStartDateFlow, and recomposes this text
                    // when the view model updates it after a pick.
                    var selectedDate = mReportsDetailViewModel.mStartDateFlow.collectAsState().value
                    Text(
                        text = selectedDate, modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                        fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
            // Tapping this row opens the date picker for the end date; its text comes from
            // mEndDateFlow.
            Row(
                modifier = Modifier.layoutId("choseEndDateRow")
                    .padding(end = 10.dp, bottom = 5.dp)
                    .clickable { byDateListEndClick() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {
                Image(
                    painterResource(R.drawable.select_date_ic),
                    contentDescription = "",
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "End Date",
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color.LightGray,
                        fontSize = 12.sp
                    )
                    var selectedEndDate = mReportsDetailViewModel.mEndDateFlow.collectAsState().value
                    Text(
                        text = selectedEndDate, modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                        fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                }
            }

            Row(
                modifier = Modifier.layoutId("leftRow")
                    .padding(top = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                )
            {
                Text(
                    text = "Total",
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 60.dp)
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    fontSize = 16.sp, fontWeight = FontWeight.Bold
                )
            }
            // Declared outside the Row but both assigned and read only inside its inline content
            // lambda, so they are always set before they are used.
            var totalHours: String
            var totalMinutes: String

            Row(
                modifier = Modifier.layoutId("rightRow")
                    .padding(top = 10.dp, end = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                )
            {

                // The value goes through Int before mNumberFormat formats it.
                // Reading the flow inside this Row ties its recomposition to the total.
                totalHours = mNumberFormat.format(mReportsDetailViewModel.mTotalHoursFlowByDate.collectAsState().value
                    .toInt())
                // Reads mTotalMinutesFlowTByDate, the minutes total for this page, in the same way
                // as the hours total above.
                totalMinutes =
                    mNumberFormat.format(mReportsDetailViewModel.mTotalMinutesFlowTByDate.collectAsState().value
                        .toInt())

                // Both parts are already padded, so 12 hours and 7 minutes shows as "12h 07m".
                Text(
                    text = totalHours + "h" + " " + totalMinutes + "m",
                    modifier = Modifier.padding(start = 60.dp, top = 8.dp, bottom = 8.dp),
                    fontSize = 16.sp, fontWeight = FontWeight.Bold
                )
            }

            Row(
                modifier = Modifier.layoutId("bottomRow")
                    .background(Color.LightGray).fillMaxWidth().height(1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                )
            {
            }

            // A second 1dp divider, placed under the totals row.
            Row(
                modifier = Modifier.layoutId("bottomRowTwo")
                    .background(Color.LightGray).fillMaxWidth().height(1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                )
            {
            }

            // Stays null until the first response arrives. Until then the list is absent, and the
            // totals keep whatever the flows already held; the view model sets them with the list.
            val results = mReportsDetailViewModel.mCustomDateListFlow.collectAsState().value

            // Only a non-null response draws the list; reports is that non-null value.
            results?.let { reports ->
                Log.d("reportsHoursTest", reports.totalHours.totalMinute.toString())

                // The list ends 120dp above the bottom of the page.
                LazyColumn(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.fillMaxSize()
                        .padding(top = 10.dp, bottom = 120.dp)
                        .layoutId("lazyColumn")
                ) {
                    byDateListItems(reports, this@ReportsFragment)
                }
            }
        }
    }

    /**
     * Opens ProjectDetailActivity with the tapped report under the extra key "reportsModel".
     * putExtra only accepts the model as an extra if ReportsModel is Parcelable or Serializable.
     * startActivity needs the fragment to be attached to a host.
     */
    fun onClickProject(reportsModel: ReportsModel) {
        val lIntent = Intent(context, ProjectDetailActivity::class.java)
        lIntent.putExtra("reportsModel", reportsModel)
        startActivity(lIntent)
    }

    @Composable
    fun Test() {
    }

    /**
     * Shows an IDE preview that renders Test inside the app theme.
     */
    @Preview(showBackground = true)
    @Composable
    fun DefaultPreview() {
        TabLayoutSTheme {
            ReportsFragment().Test()
        }
    }

    /**
     * Opens a date picker set to today's date in the stored time zone. The picked day is sent to
     * the view model as a DateModel, whose two booleans mark it as a start date or an end date.
     */
    private fun selectDate(pChooseDate: String) {
        // Today's year, month and day are read in mTimeZoneId's zone, so the picker opens on the
        // date of that zone, which is not always the device's local date.
        val lCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone(mTimeZoneId))
        val lYear: Int = lCalendar.get(Calendar.YEAR)
        val lMonth: Int = lCalendar.get(Calendar.MONTH)
        val lDay: Int = lCalendar.get(Calendar.DAY_OF_MONTH)

        val lOutFocusedStateColorList: ColorStateList? =
            ContextCompat.getColorStateList(
                requireActivity().applicationContext,
                R.color.yoco_secondary
            )

        // The picker reports months from 0, so pMonth + 1 is stored. For example, picking the 5th
        // of March gives pMonth 2, and DateModel gets month 3 and day 5.
        val lDatePickerDialog: DatePickerDialog = DatePickerDialog(
            requireActivity(),
            { _, pYear, pMonth, pDayOfMonth ->
                if (pChooseDate == mFromDate) {
                    mReportsDetailViewModel.convertDateFormat(
                        DateModel(
                            pMonth + 1,
                            pDayOfMonth,
                            pYear,
                            true,
                            false
                        )
                    )
                } else {
                    mReportsDetailViewModel.convertDateFormat(
                        DateModel(
                            pMonth + 1,
                            pDayOfMonth,
                            pYear,
                            false,
                            true
                        )
                    )
                }
            }, lYear, lMonth, lDay
        )

        // Days after the current moment cannot be picked, so an end date can never be in the
        // future.
        lDatePickerDialog.datePicker.maxDate = System.currentTimeMillis()

        // show must come first, because an AlertDialog creates its buttons only when it is shown,
        // and getButton would give null before that.
        lDatePickerDialog.show()

        // Both the OK and Cancel buttons get the app's secondary colour state list.
        lDatePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
            .setTextColor(lOutFocusedStateColorList)
        lDatePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
            .setTextColor(lOutFocusedStateColorList)
    }

    private fun setTotalTime(pTotalHours: Long, pTotalMinutes: Long) {
        val lTotalTime =
            mNumberFormat.format(pTotalHours) + "h " + mNumberFormat.format(pTotalMinutes) + "m"
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// Glue between the composables and the card and list helpers
    ////////////////////////////////////////////////////////////////////////////////////////////////

    // The three rows of one card, placed by itemCardViewConstraints.
    @Composable
    fun ItemCardViewContent(pReportsModel: ReportsModel, pFragment: ReportsFragment) {
        // Builds the card content from the model and the fragment, then invokes the result at
        // once, inside ItemCardView's constraint layout.
        ReportsItemCardContent(pReportsModel, pFragment)()
    }

    // ByDateListContent is a value class, not a function type, so LazyColumn gets a lambda.
    fun thisWeekListItems(pReports: ReportsNotifierModel, pFragment: ReportsFragment): LazyListScope.() -> Unit =
        { ByDateListContent(pReports to pFragment)(this) }

    /**
     * Last week's list is filled through the same ByDateListContent as the other two pages, using
     * a pair of the response and this fragment.
     */
    private fun LazyListScope.getLastWeekItems(pReports: ReportsNotifierModel) {
        ByDateListContent(pReports to this@ReportsFragment)(this)
    }

    /**
     * Builds the By Date list from the same pair of response and fragment. Here the fragment comes
     * in as a parameter instead of from this.
     */
    private fun LazyListScope.byDateListItems(pReports: ReportsNotifierModel, pFragment: ReportsFragment) {
        ByDateListContent(pReports to pFragment)(this)
    }

    /**
     * Calls selectDate with the start key, so the pick is sent as a start date.
     */
    private fun byDateListStartClick() {
        selectDate(mFromDate)
    }

    /**
     * Calls selectDate with the end key, so the pick is sent as an end date.
     */
    private fun byDateListEndClick() {
        selectDate(mToDate)
    }
}
