/*
 * Hosts the hours screen. onCreate obtains an HoursPageViewModel through HoursPageFactory and
 * builds a NetworkManager, both from the activity's application. onCreateView inflates
 * FragmentHBinding and fills its ComposeView with ThisWeekList, which uses a ConstraintSet to pin
 * a two-row top box and a clickable clock-in image. The other composables are independent layouts,
 * and DefaultPreview simply renders SetHFragmentContent.
 */
package com.obmelin.yoco.fragment

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.adapter.ProjectListAdapter
import com.obmelin.yoco.adapter.SessionsAdapter
import com.obmelin.yoco.databinding.FragmentHBinding
import com.obmelin.yoco.factory.HoursPageFactory
import com.obmelin.yoco.helper.NetworkManager
import com.obmelin.yoco.helper.ViewHelper
import com.obmelin.yoco.network.pojo.hours.Entries
import com.obmelin.yoco.viewModel.HoursPageViewModel
import kotlinx.coroutines.Dispatchers

class HFragment : Fragment() {
    private val TAG: String = "HFragment"
    /**
     * Assigned in onCreate, so any read before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mHoursPageViewModel: HoursPageViewModel
    /**
     * Assigned in onCreateView, so it is only usable once the view has been created.
     */
    private lateinit var binder: FragmentHBinding
    private lateinit var mNetworkManager: NetworkManager
    private var mProgress: Dialog? = null
    private var mProjectAdapter: ProjectListAdapter? = null
    private var mSessionsAdapter: SessionsAdapter? = null
    private val mViewHelper = ViewHelper()
    /**
     * Holds the main dispatcher itself rather than a scope. It is passed to HoursPageFactory in
     * onCreate.
     */
    private val mCoroutineScope = Dispatchers.Main
    private val mProjectList: MutableList<String> = ArrayList()
    private val mSessionList: MutableList<Entries> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application
        val factory = HoursPageFactory(app, mCoroutineScope)
        // The provider is scoped to this fragment, so an existing HoursPageViewModel in its
        // ViewModelStore is reused and the factory only runs when none exists yet.
        mHoursPageViewModel =
            ViewModelProvider(this, factory)[HoursPageViewModel::class.java]

        // Built from the application context, so the helper does not hold the activity.
        mNetworkManager = NetworkManager(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery attaches the returned root
        // itself. Passing true would add the view twice.
        binder = FragmentHBinding.inflate(inflater, container, false)
        // The whole visible UI comes from Compose inside the binding's ComposeView. The XML layout
        // only supplies this host view.
        binder.composeViewHFragment.setContent {
            ThisWeekList()
        }
        return binder.root
    }
    @Composable
    fun SetHFragmentContent(){
        // The Box's TopStart alignment applies only to children without their own align, so the
        // logo still sits at the vertical centre of the end edge.
        Box (modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
            Image(
                painterResource(R.drawable.app_logo),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        }
    }

    @Composable
    fun ThisWeekList() {
        // Positions the top box and the clock-in image by their layout ids
        val constraints = ConstraintSet {
            // These id strings must exactly match the layoutId values given to the children below.
            // A child whose id does not match gets none of these constraints.
            val topBox = createRefFor("topBox")
            val clockInImage = createRefFor("clockInImage")
            constrain(topBox) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            // Only the top and end edges are linked here. The image's vertical position comes from
            // the 264.dp top padding on its Row.
            constrain(clockInImage) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        }

        ConstraintLayout(constraints, modifier = Modifier.fillMaxSize()) {
            Box (modifier = Modifier.layoutId("topBox"), contentAlignment = Alignment.TopStart){
                Column (
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // Both rows use weight 1f, so they split the Column's available height
                    // equally. Only the first row is painted dark gray.
                    Row (
                        modifier = Modifier
                            .weight(1f)
                            .background(Color.DarkGray)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                    }
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){

                    }
                }
            }
            // Padding comes before layoutId and the wrap modifiers, so the constrained box
            // includes the 264.dp top and 16.dp end insets. Those insets place the image below the
            // top edge and away from the right.
            Row(
                modifier = Modifier
                    .padding(start = 0.dp, top = 264.dp, end = 16.dp, bottom = 0.dp)
                    .layoutId("clockInImage")
                    .wrapContentWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // A tap only writes a debug log under TAG and triggers no other action.
                Image(
                    modifier = Modifier.clickable { Log.d(TAG, "clock in clicked") },
                    painter = painterResource(R.drawable.clock_in),
                    contentDescription = "")
            }
        }
    }

    @Composable
    fun DefaultPreview() {
        // Renders the logo layout so it can be viewed on its own.
        SetHFragmentContent()
    }

    @Composable
    fun contentNow(){
        Box (modifier = Modifier, contentAlignment = Alignment.TopStart){
            Column (
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // As in ThisWeekList, the two rows get equal weight and divide the Column height
                // evenly, one blue and one black.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .background(Color.Blue)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                }
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .background(Color.Black)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                }
            }
        }
    }


}
