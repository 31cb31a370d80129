/*
 * Shows the current day's work sessions and the project list, keeps the clock-in/clock-out button
 * styled to match the view model's state, and reacts to flags raised by push messages. In onCreate
 * the view model, network manager and stored settings are set up, so they exist before
 * onCreateView binds the layout and registers every LiveData observer on the view lifecycle.
 * Session and project emissions are copied into mSessionList and mProjectList, which back adapters
 * that are built on the first emission and notified after that. Each push flag that has been
 * handled is posted back as false. The GetDataFromAppModule methods pass URLs, messages and stored
 * settings to the report module.
 */
package com.obmelin.yoco.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obmelin.yoco.Object.FirebaseMessageServiceObject
import com.obmelin.yoco.OnClickHelper.OnClickListeners
import com.obmelin.yoco.R
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.activity.LoginActivity
import com.obmelin.yoco.activity.TaskActivity
import com.obmelin.yoco.adapter.ProjectListAdapter
import com.obmelin.yoco.adapter.SessionsAdapter
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.databinding.FragmentHoursBinding
import com.obmelin.yoco.factory.HoursPageFactory
import com.obmelin.yoco.helper.NetworkManager
import com.obmelin.yoco.helper.ViewHelper
import com.obmelin.yoco.helper.enum_.Duration
import com.obmelin.yoco.network.pojo.hours.Entries
import com.obmelin.yoco.viewModel.HoursPageViewModel
import com.solrenia.reportsdetails.communication.CommunicationClass
import com.solrenia.reportsdetails.communication.GetDataFromAppModule
import kotlinx.coroutines.Dispatchers

class HoursFragment : Fragment(), OnClickListeners, GetDataFromAppModule {

    private val TAG = "HoursFragment"
    /**
     * Replaced on every onCreateView, so code that touches it must run between onCreateView and
     * onDestroyView.
     */
    private lateinit var binder: FragmentHoursBinding
    private lateinit var mHoursPageViewModel: HoursPageViewModel
    /**
     * Replaced on each mDialogMessage emission, and mProgressStatus shows or cancels whichever
     * dialog was built last.
     */
    private lateinit var mProgress: Dialog
    private val mViewHelper = ViewHelper()
    /**
     * The Main dispatcher, passed to HoursPageFactory together with the application.
     */
    private val mCoroutineScope = Dispatchers.Main

    /**
     * Both lists are cleared and refilled in place rather than replaced, because the adapters keep
     * these same list references.
     */
    private val mProjectList = mutableListOf<String>()
    private val mSessionList = mutableListOf<Entries>()
    private var mSessionsAdapter: SessionsAdapter? = null
    private var mProjectAdapter: ProjectListAdapter? = null

    private var mNetworkManager: NetworkManager? = null
    private var mClockInSyncObserver: Observer<Boolean>? = null

    private lateinit var mPreference: Preference
    /**
     * Filled once in onCreate and returned as they are by the preferenceConstants methods below.
     */
    var lUniqueId: String = ""
    var lTimeZone: String = ""
    var lStartingDayOfTheWeek: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mHoursPageFactory = HoursPageFactory(requireActivity().application, mCoroutineScope)
        // ViewModelProvider scoped to this fragment hands back the same instance after a
        // configuration change, so the view model's state survives it.
        mHoursPageViewModel =
            ViewModelProvider(this, mHoursPageFactory).get(HoursPageViewModel::class.java)
        mNetworkManager = NetworkManager(requireActivity().application)
        // connecting fragment to app module
        CommunicationClass(this)

        // These values are read once per fragment creation; the access token is read when asked
        // for, so a refreshed token reaches the report module.
        mPreference = Preference(requireActivity().application)
        lUniqueId = mPreference.getStringData("company_uniquepin")
        lTimeZone = mPreference.getStringData("timezone_id")
        lStartingDayOfTheWeek = mPreference.getStringData("starting_day_of_week")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binder = FragmentHoursBinding.inflate(inflater, container, false)
        binder.hoursViewModel = mHoursPageViewModel
        // Lets the layout's data-binding expressions on hoursViewModel follow LiveData changes.
        binder.lifecycleOwner = this
        mHoursPageViewModel.mToastMessage.observe(viewLifecycleOwner) {
            mViewHelper.showToastMessage(
                requireActivity(),
                it,
                Duration.SHORT
            )
        }
        mHoursPageViewModel.mFabObserver.observe(viewLifecycleOwner) {
            timeFabObserver(it)
        }
        // Runs on every emission; an empty list shows the empty-state message beside the totals.
        mHoursPageViewModel.mCurrentDaySessions.observe(viewLifecycleOwner) { sessionData ->
            binder.mHoursEmptyTv.mEmptySessionMessage.visibility = if (sessionData.isEmpty()) View.VISIBLE else View.GONE
            // These labels are made visible on the first emission, even an empty one, and nothing
            // here hides them again.
            binder.totalHoursTv.visibility = View.VISIBLE
            binder.TodayTv.visibility = View.VISIBLE
            mSessionList.clear()
            mSessionList.addAll(sessionData)
            updateSessionAdapter()
        }

        mHoursPageViewModel.mProjectsObserver.observe(viewLifecycleOwner) { projectList ->
            mProjectList.clear()
            mProjectList.addAll(projectList)
            updateProjectsList()
        }

        // A true value slides the list down and turns the arrow down, while false plays the
        // matching upward pair.
        mHoursPageViewModel.mProjectVisibilityObserver.observe(viewLifecycleOwner) {
            if (it) {
                binder.mProjectList.animation = AnimationUtils.loadAnimation(
                    context,
                    R.anim.project_list_slide_down
                )
                binder.mProjectDropDownIV.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.project_list_arrow_rotate_down
                    )
                )
            } else {
                binder.mProjectList.animation = AnimationUtils.loadAnimation(
                    context,
                    R.anim.project_list_slide_up
                )
                binder.mProjectDropDownIV.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.project_list_arrow_rotate_up
                    )
                )
            }
        }

        // On true, opens LoginActivity, and finishAffinity then closes this activity and those
        // below it in the task, so Back cannot return to this screen.
        mHoursPageViewModel.mMorePageViewModel.mSuccess.observe(viewLifecycleOwner) {
            if (it) {
                val intent = Intent(requireActivity(), LoginActivity::class.java)
                startActivity(intent)
                requireActivity().overridePendingTransition(
                    R.anim.push_left_in,
                    R.anim.push_right_out
                )
                mViewHelper.showToastMessage(
                    requireActivity(),
                    "Sorry Your Account Has been Deleted", Duration.SHORT
                )
                requireActivity().finishAffinity()
            }
        }
        mHoursPageViewModel.mDialogMessage.observe(viewLifecycleOwner) {
            // A new dialog is built for every message, and the one it replaces is not cancelled
            // here.
            mProgress = mViewHelper.showProgressDialog(requireActivity(), it)
        }
        mHoursPageViewModel.mProgressStatus.observe(viewLifecycleOwner) {
            // This needs mDialogMessage to have emitted first, because mProgress is only assigned
            // there.
            if (it) mProgress.show() else mProgress.cancel()
        }
        fireBaseObservers()
        return binder.root
    }

    /*
    * updates the ClockIn And ClockOut Button
    * */
    private fun timeFabObserver(pState: Boolean) {
        // For example, pState true gives the stop colour and the clock_out icon, and false gives
        // teal_200 and the clock_in icon.
        if (pState) { // true clock out state
            binder.pTimeFab.backgroundTintList = ContextCompat.getColorStateList(
                binder.pTimeFab.context,
                R.color.button_stop_clock_color
            )
            binder.pTimeFab.setImageResource(R.drawable.clock_out)
        } else {
            binder.pTimeFab.backgroundTintList = ContextCompat.getColorStateList(
                binder.pTimeFab.context,
                R.color.teal_200
            )
            binder.pTimeFab.setImageResource(R.drawable.clock_in)
        }
    }

    /*
    * check if today is first time login or not
    * */
    override fun onStart() {
        super.onStart()
        // Expected to fill mFirstTimeLogin, which the observer below reads with !!, so that value
        // must be set before a false flag arrives.
        mHoursPageViewModel.firstTimeLogInCheck()

        // Pairs with the observer in fireBaseObservers: a true value syncs as clocked in there,
        // and a false value syncs here using the first-login flag. The last start's observer is
        // dropped first, so each start and each false value syncs once.
        mClockInSyncObserver?.let { FirebaseMessageServiceObject.mIsFirebaseClockInObserver.removeObserver(it) }
        // LiveData hands its current value to a newly registered observer, so a stored false
        // triggers a sync right after start.
        mClockInSyncObserver = Observer<Boolean> {
            Log.d("testingOne", it.toString())
            if (!it) {
                mHoursPageViewModel.synchronizeClock(
                    mHoursPageViewModel.mFirstTimeLogin.value!!
                )
            }
        }.also { FirebaseMessageServiceObject.mIsFirebaseClockInObserver.observe(viewLifecycleOwner, it) }
    }

    private fun updateProjectsList() {
        // A null adapter means this is the first emission for this view. Later emissions only call
        // notifyDataSetChanged on the same list.
        when (mProjectAdapter) {
            null -> {
                binder.mProjectList.apply {
                    mProjectAdapter = ProjectListAdapter(mProjectList, this@HoursFragment)
                    layoutManager = LinearLayoutManager(context)
                    // Tells the RecyclerView that its own size does not change with the adapter's
                    // contents, so updates to the list skip a layout pass.
                    setHasFixedSize(true)
                    adapter = mProjectAdapter
                }
            }
            else -> mProjectAdapter?.notifyDataSetChanged()
        }
    }

    private fun updateSessionAdapter() {
        when (mSessionsAdapter) {
            null -> {
                binder.lSessionRecyclerView.apply {
                    // The adapter receives this fragment as its click listener, and it calls
                    // onClickItem with positions into mSessionList.
                    mSessionsAdapter =
                        SessionsAdapter(
                            requireActivity().application,
                            mSessionList,
                            this@HoursFragment
                        )
                    layoutManager = LinearLayoutManager(context)
                    setHasFixedSize(true)
                    adapter = mSessionsAdapter
                }
            }
            else -> {
                mSessionsAdapter?.notifyDataSetChanged()
                // After a refresh the list jumps back to its first entry.
                binder.lSessionRecyclerView.scrollToPosition(0)
            }
        }
    }

    private fun fireBaseObservers() {
        // All four observers are bound to the view lifecycle, so they are removed in onDestroyView
        // and registered again by the next onCreateView.
        FirebaseMessageServiceObject.mIsFirebaseClockInObserver.observe(viewLifecycleOwner) {
            if (it) {
                mHoursPageViewModel.synchronizeClock(true)
                // Handled, so a return to the screen syncs again (onStart).
                FirebaseMessageServiceObject.mIsFirebaseClockInObserver.postValue(false)
            }
        }
        FirebaseMessageServiceObject.mIsFirebaseDeletedAccount.observe(viewLifecycleOwner) {
            if (it) {
                // Handled once, so a later sign-in in this process is not logged out again.
                FirebaseMessageServiceObject.mIsFirebaseDeletedAccount.postValue(false)
                mHoursPageViewModel.mMorePageViewModel.unRegisterDevice()
            }
        }
        // Every true emission registers the device, including a stored true that is handed to a
        // newly created view.
        FirebaseMessageServiceObject.mIsFireBaseNewToken.observe(viewLifecycleOwner) {
            if (it) {
                mHoursPageViewModel.mFireBaseViewModel.registerDevice()
            }
        }
        // Every true emission starts a sync, and the flag is not reset here.
        FirebaseMessageServiceObject.mSyncProject.observe(viewLifecycleOwner) {
            if (it) {
                mHoursPageViewModel.mFireBaseViewModel.runSyncObject()
            }
        }
    }

    override fun onClickProject(pPosition: Int) {
        // Negative positions, such as -1 for a row no longer bound, are ignored.
        if (pPosition >= 0) mHoursPageViewModel.switchProject(pPosition)
    }

    /**
     * passing the session to task activity
     */
    override fun onClickItem(pPosition: Int) {
        val intent = Intent(context, TaskActivity::class.java)
        // pPosition must be a valid index into mSessionList.
        intent.putExtra("selectedTask", mSessionList[pPosition])
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.up_in, R.anim.zoom_out)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapters makes the update methods build new ones against the next view's
        // RecyclerViews instead of notifying adapters attached to destroyed views.
        mSessionsAdapter = null
        mProjectAdapter = null
    }

    /**
     * app module STARTS
     */
    override fun accountBaseUrlApiV2(): String {
        // Gives the report module the fixed values from Constants, with no per-user state.
        return Constants.ACCOUNT_BASE_URL_API_V2
    }

    override fun constantsWentWrong(): String {
        return Constants.WENT_WRONG
    }

    /**
     * Returns the stored token as it is now, after any refresh.
     */
    override fun preferenceConstantsAccessToken(): String {
        // Read from preferences on every call, unlike the account, time zone and week-start values
        // cached in onCreate.
        return mPreference.getStringData("access_token")
    }

    override fun preferenceConstantsAccountId(): String {
        // Holds the company_uniquepin value that was read in onCreate.
        return lUniqueId
    }

    override fun preferenceConstantsTimeZoneId(): String {
        // Holds the timezone_id value that was read in onCreate.
        return lTimeZone
    }

    override fun preferenceConstantsStartingDayOfWeek(): String {
        // Holds the starting_day_of_week value that was read in onCreate and logs it before
        // returning it.
        Log.d("DayOfWeek", lStartingDayOfTheWeek)
        return lStartingDayOfTheWeek
    }

    override fun constantsWeekReport(): String {
        // A fixed report constant from Constants, passed on to the report module.
        return Constants.WEEK_REPORT
    }
}
