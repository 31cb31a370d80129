/*
 * Drives a time-tracking hours screen: it keeps today's session list, a running clock and the
 * project picker in LiveData for the UI. A launch first refreshes the access token if needed
 * (firstTimeLogInCheck), then synchronizeClock loads today's entries from the server and decides
 * from the first entry whether the clock is running. clockStatus flips the clock-in state and
 * calls the server, clockResponse keeps or reverts that flip, and sessionReport folds the returned
 * entry into the session list and restarts or stops the one-second ticker. Every project change
 * goes through setProjectName or switchProject, which store the project id in preferences and
 * rebuild the project list.
 */
package com.obmelin.yoco.viewModel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmelin.yoco.Interface.DeviceStatus
import com.obmelin.yoco.Util.entity.Project
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.firebase.FireBaseAnalyticsHelper
import com.obmelin.yoco.helper.FullDayReportHelper
import com.obmelin.yoco.helper.NetworkManager
import com.obmelin.yoco.helper.SingleDayReport
import com.obmelin.yoco.network.pojo.hours.ClockModel
import com.obmelin.yoco.network.pojo.hours.ClockResponse
import com.obmelin.yoco.network.pojo.hours.Entries
import com.obmelin.yoco.repository.HoursPageRepository
import java.text.DecimalFormat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Every coroutine here is launched in viewModelScope on pDispatcher, so all of them are cancelled
 * when the ViewModel is cleared.
 */
class HoursPageViewModel(
    val pApplication: Application,
    private val pDispatcher: CoroutineContext
) :
    AndroidViewModel(pApplication), Observable, DeviceStatus {

    private val TAG = "HoursPageViewModel"
    private var mUserSignedIn = false
    /**
     * Running clock parts; they are seeded from the day's total by updateCurrentTime and then
     * advanced once a second by mClockHandler.
     */
    private var mHour = 0
    private var mMinute = 0
    private var mSeconds = 0


    var mIsMoreThanOneProject = false
    private var mProjectId = ""
    var mIsProjectListVisible = false
    /**
     * Guards startHandler so that only one ticker runnable is ever posted; a second one would make
     * the clock count twice per second.
     */
    private var mIsClockActive = false
    var mIsProjectSwitchable = false
    /**
     * Entry status value that marks an open (clocked-in) session, compared in synchronizeClock and
     * clockResponse.
     */
    private val mClockedIn = "CLOCKED_IN"
    private var mHandler: Handler? = null
    /**
     * Job of the token check, joined by synchronizeClock so a sync does not use an expired access
     * token.
     */
    private var mTokenCheck: Job? = null
    /**
     * Pads to at least two digits: 5 gives "05" and 123 gives "123".
     */
    private val mNumberFormat = DecimalFormat("00")

    private val mHoursPageRepository: HoursPageRepository = HoursPageRepository(pApplication)

    private val mFullDayReportHelper: FullDayReportHelper by lazy { FullDayReportHelper() }

    val mMorePageViewModel: MorePageViewModel by lazy { MorePageViewModel(pApplication,pDispatcher) }
    val mFireBaseViewModel: FireBaseViewModel by lazy { FireBaseViewModel(pApplication,pDispatcher,this) }

    // Analytics
    private val mFireBaseAnalyticsHelper: FireBaseAnalyticsHelper by lazy {
        FireBaseAnalyticsHelper(pApplication)
    }

    private val mNetworkManager: NetworkManager by lazy { NetworkManager(pApplication) }

     /**
      * The "-unassign-" default first, followed by every active project, as built by
      * activeProjects.
      */
     val mProjectsList: MutableList<Project> = ArrayList()
    /**
     * mProjectsList without the current project; its order matches the names in mProjectsObserver,
     * so a picker position indexes it directly.
     */
    val mInActiveProject: MutableList<Project> = ArrayList()
    /**
     * Today's entries, with index 0 as the latest session whose status and project the screen
     * follows.
     */
    val mSingleDaySessionList: MutableList<Entries> = ArrayList()
    private val mProjectNameList: MutableList<String> = ArrayList()

    val mToastMessage: MutableLiveData<String> by lazy { MutableLiveData() }
    val mDialogMessage: MutableLiveData<String> by lazy { MutableLiveData() }
    val mProgressStatus: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val mCurrentDaySessions: MutableLiveData<List<Entries>> = MutableLiveData()
    val mFabObserver: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts true and becomes false once a sync gets any response from the server.
     */
    val mFirstTimeLogin: MutableLiveData<Boolean> = MutableLiveData(true)
    val mProjectsObserver: MutableLiveData<List<String>> = MutableLiveData()

    @Bindable
    val mCurrentProjectName: MutableLiveData<String> = MutableLiveData()

    @Bindable
    val mHoursObserver: MutableLiveData<String> = MutableLiveData()

    @Bindable
    val mMinuteObserver: MutableLiveData<String> = MutableLiveData()

    @Bindable
    val mSecondsObserver: MutableLiveData<String> = MutableLiveData()

    @Bindable
    val mTotalHoursObserver: MutableLiveData<String> = MutableLiveData()

    @Bindable
    val mDayObserver: MutableLiveData<String> = MutableLiveData()

    /**
     * True when the project drop-down may be used; it is false while clocked in.
     */
    @Bindable
    val mProjectDropDownObserver: MutableLiveData<Boolean> = MutableLiveData()

    @Bindable
    val mProjectVisibilityObserver: MutableLiveData<Boolean> = MutableLiveData()

    @Bindable
    val mFabButtonVisibilityObserver: MutableLiveData<Boolean> = MutableLiveData()

    var mClockInStatus = false
    private var mIsProjectDeletable = false

    /**
     * The clock and total start at zero, so the screen shows "00" values until the first sync.
     */
    init {
        mHoursObserver.value = "00"
        mMinuteObserver.value = "00"
        mSecondsObserver.value = "00"
        mDayObserver.value = "Today"
        mTotalHoursObserver.value = "00h 00m"
        mFabButtonVisibilityObserver.value = true
        mProjectDropDownObserver.value = false
    }

    /**
     * Callbacks are not stored; the bindable values are LiveData, which notify their own
     * observers.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {

    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {

    }

    /**
     * The token refresh is launched as a separate coroutine in viewModelScope and not as a child,
     * so join() is what keeps mTokenCheck unfinished until the new token is saved.
     */
    fun firstTimeLogInCheck() {
        mTokenCheck = viewModelScope.launch(pDispatcher) {
            mUserSignedIn = mHoursPageRepository.getBooleanPreferenceValue("is_new_activity_opened")
            // The refresh only runs for a signed-in user whose stored expiry time, in epoch
            // milliseconds, is at or before now.
            if (mUserSignedIn && mHoursPageRepository.getLongPreferenceValue("token_expiry_time")
                <= System.currentTimeMillis()
            ) {
                requestNewAccessToken().join()
            }
        }
    }

    /**
     * Returns the Job so callers can wait on it. Offline posts a message; a blank refresh token or
     * a null reply throws, is printed, and leaves the stored token unchanged.
     */
    fun requestNewAccessToken() =
        viewModelScope.launch(pDispatcher) {
            try {
                if (!mNetworkManager.isInternetAvailable()) {
                    showMessage(Constants.NETWORK_NOT_AVAILABLE)
                    return@launch
                }
                val lRefreshToken =
                    mHoursPageRepository.getStringPreferenceValue("refresh_token")

                if (lRefreshToken.isBlank()) throw NullPointerException("Refresh Token is Null")

                val lOauthAccessToken = mHoursPageRepository.fetchNewAccessToken(lRefreshToken)

                if (lOauthAccessToken == null) throw NullPointerException("OauthToken is Null")
                mHoursPageRepository.saveNewAccessToken(lOauthAccessToken)
            } catch (lException: Exception) {
                lException.printStackTrace()
            }
        }

    fun synchronizeClock(pProgressDialog: Boolean) {
        viewModelScope.launch(pDispatcher) {
            // A sync started with the check waits for the refreshed token.
            mTokenCheck?.join()
            try {
                if (!mNetworkManager.isInternetAvailable()) {
                    showMessage(Constants.NETWORK_NOT_AVAILABLE)
                    return@launch
                }
                if (pProgressDialog) showProgressBar("Synchronizing...", true)
                val lAccessToken = mHoursPageRepository.getStringPreferenceValue("access_token")
                val lCompanyPin = mHoursPageRepository.getStringPreferenceValue("company_uniquepin")
                val lResponse = mHoursPageRepository.syncClock(lAccessToken,lCompanyPin)

                // A null response hides the progress bar, then throws into the catch below, so
                // mFirstTimeLogin keeps its value.
                if (lResponse == null) {
                    showProgressBar("", false)
                    throw Exception("Sync Api Response is Null")
                }
                if (lResponse.isSuccessful && lResponse.body() != null) {
                    val lSessionData = lResponse.body()!!.data
                    val lSessionList = lSessionData.entriesList
                    if (lSessionData.entriesList.isNotEmpty()) {
                        // Only the first entry decides the state: CLOCKED_IN means a session is
                        // still open, so the FAB shows clocked-in, the ticker runs and project
                        // switching is locked.
                        if (lSessionList[0].status == mClockedIn) {
                            mFabObserver.value = true
                            mClockInStatus = true
                            lSessionList[0].isProjectOnGoing = true
                            startHandler()
                            enableProjectSwitching(false)
                        } else {
                            stopHandler()
                            enableProjectSwitching(true)
                            mFabObserver.value = false
                            mClockInStatus = false
                        }
                        // The list is replaced, not merged, so repeated syncs do not duplicate
                        // entries.
                        mSingleDaySessionList.clear()
                        mSingleDaySessionList.addAll(lSessionList)
                        val lSingleDayReport =
                            mFullDayReportHelper.getTotalSessionHours(mSingleDaySessionList)
                        // The total is set before the list is sorted; the ticker started above
                        // then counts on from this total.
                        updateCurrentTime(lSingleDayReport)
                        sortSingleDayList(mSingleDaySessionList)
                        setProjectName(lSessionList[0].projectName, lSessionList[0].projectId)
                    } else {
                        showProgressBar("", false)
                        // No entries today: the blank id clears the stored project, and
                        // fetchProjects still loads the active projects for the picker.
                        setProjectName("No Project", "")
                    }
                } else {
                    showProgressBar("", false)
                    showMessage(Constants.WENT_WRONG)
                }
                mFirstTimeLogin.value = false
            } catch (lException: Exception) {
                lException.printStackTrace()
            }
        }
    }

    fun clockStatus() {
        viewModelScope.launch(pDispatcher) {
            try {
                if (!mNetworkManager.isInternetAvailable()) {
                    showMessage(Constants.NETWORK_NOT_AVAILABLE)
                    return@launch
                }
                val lAccessToken = mHoursPageRepository.getStringPreferenceValue("access_token")
                val lCompanyPin = mHoursPageRepository.getStringPreferenceValue("company_uniquepin")
                // The project chosen earlier through setProjectName, switchProject or
                // fetchProjects; it is blank when no project is chosen.
                val lProjectId = mHoursPageRepository.getStringPreferenceValue("project_id")
                // The branch reads the status before flipping it. The switch, FAB state and flag
                // change before the request is sent, so the UI shows the new state while the call
                // is in flight; clockResponse undoes them if the server refuses.
                val lClockResponse = if (mClockInStatus) {
                    enableProjectSwitching(true)
                    mFabObserver.value = false
                    mClockInStatus = false
                    showProgressBar("Clocking out...Please Wait", true)
                    mFireBaseAnalyticsHelper.logEvent("ClockOut", lCompanyPin)
                    mHoursPageRepository.clockOut(lAccessToken, lCompanyPin)
                } else {
                    enableProjectSwitching(false)
                    mFabObserver.value = true
                    mClockInStatus = true
                    showProgressBar("Clocking In...Please Wait", true)
                    mFireBaseAnalyticsHelper.logEvent("ClockIn", lCompanyPin)
                    // A blank project id starts a session without a project.
                    val lClockModel = ClockModel(lProjectId)
                    mHoursPageRepository.clockIn(lAccessToken, lCompanyPin, lClockModel)
                }
                clockResponse(lClockResponse)
            } catch (lException: Exception) {
                lException.printStackTrace()
            }
        }
    }

    /**
     * Success needs a successful HTTP status, a body and its success flag set to true; anything
     * else counts as a refusal.
     */
    fun clockResponse(pResponse: Response<ClockResponse>?) {
        try {
            if (pResponse != null && pResponse.isSuccessful && pResponse.body()?.success == true) {
                val lEntries = pResponse.body()!!.data["entry"]
                if (lEntries == null) throw NullPointerException("Clock Response Is Empty")
                // The stored flag follows the status of the entry returned by the server, not the
                // local flip.
                val lClockedIn = lEntries.status == mClockedIn
                mHoursPageRepository.putPreferenceBooleanValue("is_clockedin", lClockedIn)
                sessionReport(lEntries, lClockedIn)
            } else {
                // The server did not clock in or out, so the flip made in clockStatus is undone.
                mClockInStatus = !mClockInStatus
                mFabObserver.value = mClockInStatus
                enableProjectSwitching(!mClockInStatus)
                showProgressBar("", false)
                showMessage(Constants.WENT_WRONG)
            }
        } catch (lException: Exception) {
            lException.printStackTrace()

        }
    }

    /**
     * Keeps mSingleDaySessionList and a temporary list for display. Both hold the same Entries
     * objects, so the flags set through one are seen through the other.
     */
    fun sessionReport(pEntries: Entries, pClockedIn: Boolean) {
        val lTempSessionList: MutableList<Entries> = ArrayList()
        lTempSessionList.clear()
        if (pClockedIn) {
            if (mSingleDaySessionList.isEmpty()) {
                lTempSessionList.add(pEntries)
                mSingleDaySessionList.add(0, pEntries)
            } else {
                // The previous latest session loses its ongoing and title marks, because the new
                // entry takes the top place.
                mSingleDaySessionList[0].isProjectOnGoing = false
                mSingleDaySessionList[0].isProjectTitle = false
                lTempSessionList.add(0, pEntries)
                lTempSessionList.addAll(mSingleDaySessionList)
                mSingleDaySessionList.add(0, pEntries)
            }
            // The total is computed with the new session marked ongoing, and the ticker then
            // counts up from that total.
            lTempSessionList[0].isProjectOnGoing = true
            updateCurrentTime(mFullDayReportHelper.getTotalSessionHours(lTempSessionList))
            startHandler()
        } else {
            stopHandler()
            // On clock-out the open session at index 0 is replaced by the closed entry from the
            // server; for example [open A, B] becomes [closed A, B].
            mSingleDaySessionList.removeAt(0)
            lTempSessionList.add(0, pEntries)
            lTempSessionList[0].isProjectOnGoing = false
            lTempSessionList.addAll(mSingleDaySessionList)
            mSingleDaySessionList.add(0, pEntries)
            updateCurrentTime(mFullDayReportHelper.getTotalSessionHours(lTempSessionList))
        }
        sortSingleDayList(lTempSessionList)
        setProjectName(pEntries.projectName, pEntries.projectId)
    }

    fun setProjectName(pProjectName: String, pProjectId: String) {
        // An empty name (a no-project session) shows "No Project"; the projects are still loaded
        // so that one can be chosen for the next session.
        mCurrentProjectName.value = if (pProjectName != "") pProjectName else "No Project"
        mHoursPageRepository.putPreferenceStringValue("project_id", pProjectId)
        // The name is stored only when there is an id, so a session without a project leaves both
        // preferences blank.
        mHoursPageRepository.putPreferenceStringValue("project_name", if (pProjectId.isBlank()) "" else pProjectName)
        fetchProjects(pProjectId)
    }

    /**
     * Example: totalHour 3, totalMinute 7 and totalSeconds 42 show "03h 07m" and a clock of
     * 03:07:42.
     */
    fun updateCurrentTime(pSingleDayReport: SingleDayReport) {
        mHour = pSingleDayReport.totalHour.toInt()
        mMinute = pSingleDayReport.totalMinute.toInt()
        mSeconds = pSingleDayReport.totalSeconds.toInt()
        mTotalHoursObserver.value =
            mNumberFormat.format(pSingleDayReport.totalHour) + "h" + " " + mNumberFormat.format(
                pSingleDayReport.totalMinute
            ) + "m"
        setTimeOnClock()
    }

    private fun setTimeOnClock() {
        mHoursObserver.value = mNumberFormat.format(mHour.toLong())
        mMinuteObserver.value = mNumberFormat.format(mMinute.toLong())
        mSecondsObserver.value = mNumberFormat.format(mSeconds.toLong())
    }

    /**
     * Hiding the progress bar here ends every sync and clock path that reaches the list update.
     */
    fun sortSingleDayList(pSingleDayList: List<Entries>) {
        showProgressBar("", false)
        mCurrentDaySessions.value = mFullDayReportHelper.sortReportList(pSingleDayList)
    }

    /**
     * Ticks once a second and carries overflow: 00:59:59 becomes 60 seconds, which gives 01:00:00
     * after both carries.
     */
    private val mClockHandler = object : Runnable {
        override fun run() {
            mSeconds++
            if (mSeconds >= 60) {
                mMinute += mSeconds / 60
                mSeconds %= 60
            }

            if (mMinute >= 60) {
                mHour += mMinute / 60
                mMinute %= 60
            }
            // Reposting before the UI update keeps the tick going every 1000 ms until stopHandler
            // removes it.
            mHandler!!.postDelayed(this, 1000)
            setTimeOnClock()
        }
    }

    private fun startHandler() {
        if (!mIsClockActive) {
            // The handler is bound to the main looper, so each tick runs on the main thread.
            mHandler = Handler(Looper.getMainLooper())
            mHandler?.post(mClockHandler)
            mIsClockActive = true
        }
    }

    /**
     * Removes the pending tick and clears the guard; the handler is kept, so a later startHandler
     * makes a new one.
     */
    private fun stopHandler() {
        if (mHandler != null) {
            mHandler?.removeCallbacks(mClockHandler)
            mIsClockActive = false
        }
    }

    fun fetchProjects(pProjectId: String) {
        viewModelScope.launch(pDispatcher) {
            // A blank id means there is no project to check, so the list is loaded straight away.
            if (pProjectId.isBlank()) {
                activeProjects(pProjectId)
                return@launch
            }
            val lIsProjectExists = mHoursPageRepository.checkProjectExists(pProjectId)
            if (lIsProjectExists) {
                activeProjects(pProjectId)
                return@launch
            }
            // When the check returns false, the first active project becomes the shown and stored
            // project, and deletion is flagged.
            val lProject = mHoursPageRepository.getSingleActiveProject()
            if (lProject.isNotEmpty()) {
                mCurrentProjectName.value = lProject[0].project_name
                mProjectId = lProject[0].project_id
                // Stored too, so the next clock-in sends the shown project, not the deleted one.
                mHoursPageRepository.putPreferenceStringValue("project_id", mProjectId)
                mHoursPageRepository.putPreferenceStringValue("project_name", lProject[0].project_name)
            }
            mIsProjectDeletable = true
            // The old id is passed on, so updateProjectList finds no match and keeps every
            // project, including the newly shown one.
            activeProjects(pProjectId)
        }
    }

    /**
     * Runs as its own coroutine, so the list fills in after setProjectName has returned.
     */
    fun activeProjects(pProjectId: String) {
        viewModelScope.launch(pDispatcher) {
            val lProjectsList = mHoursPageRepository.getActiveProjects()
            if (lProjectsList.isNotEmpty()) {
                mProjectsList.clear()
                // The default goes first; removeAll then drops any equal copy from the fetched set
                // before the fetched projects are appended after it.
                mProjectsList.add(0, addDefaultProject())
                mProjectsList.removeAll(lProjectsList)
                mProjectsList.addAll(lProjectsList)
                // Set as soon as there is one active project, because together with the default
                // there are then at least two choices.
                mIsMoreThanOneProject = true
                mIsProjectListVisible = true
                updateProjectList(pProjectId)
            } else
                assignNoProjects()
        }
    }

    /**
     * Clears the list and the shown project, and locks the drop-down, because there is nothing to
     * pick.
     */
    fun assignNoProjects() {
        mProjectsList.clear()
        mProjectId = ""
        mCurrentProjectName.value = "No Project"
        mIsMoreThanOneProject = false
        enableProjectSwitching(false)
        // The toggle is asked to close the list if it was marked visible.
        if (mIsProjectListVisible)
            projectsListVisibility()
    }

    fun enableProjectSwitching(pSwitch: Boolean) {
        mProjectDropDownObserver.value = pSwitch
    }

    /**
     * Toggles between the project list and the FAB, which are never shown together; nothing
     * changes while clocked in or with fewer than two projects.
     */
    fun projectsListVisibility() {
        if (!mClockInStatus) {
            if (mIsMoreThanOneProject) {
                if (mIsProjectSwitchable) {
                    mProjectVisibilityObserver.value = false
                    mFabButtonVisibilityObserver.value = true
                    mIsProjectSwitchable = false
                } else {
                    mProjectVisibilityObserver.value = true
                    mFabButtonVisibilityObserver.value = false
                    mIsProjectSwitchable = true
                }
            }
        }
    }

    /**
     * pPosition indexes mInActiveProject, which matches the names shown; an index out of range
     * throws and is only printed. Example: with [-unassign-, A, B] and A current, the list is
     * [-unassign-, B]; position 1 stores B and the list becomes [-unassign-, A].
     */
    fun switchProject(pPosition: Int) {
        try {
            val lProjectName = mInActiveProject[pPosition].project_name
            // Choosing the default clears the stored project, so the next clock-in goes without a
            // project.
            if (lProjectName == "-unassign-") {
                mCurrentProjectName.value = "No Project"
                mHoursPageRepository.putPreferenceStringValue("project_id","")
                mHoursPageRepository.putPreferenceStringValue("project_name","")
            } else {
                mCurrentProjectName.value = lProjectName
                mProjectsObserver.value = mProjectNameList
                mHoursPageRepository.putPreferenceStringValue("project_id",mInActiveProject[pPosition].project_id)
                mHoursPageRepository.putPreferenceStringValue("project_name",lProjectName)
            }
            mProjectVisibilityObserver.value = false
            mIsProjectSwitchable = false
            mFabButtonVisibilityObserver.value = true
            // The chosen id is now the one left out; for the default, the blank id leaves out
            // "-unassign-" itself.
            updateProjectList(mInActiveProject[pPosition].project_id)
        } catch (lException: Exception) {
            lException.printStackTrace()
        }
    }

    /**
     * Builds the names of every project except pProjectId and stores the matching remainder in
     * mInActiveProject. For example, [-unassign-, A, B] with A's id gives names [-unassign-, B].
     * When no id matches (the current project is deleted), nothing is removed, so the names and
     * mInActiveProject stay aligned.
     */
    fun updateProjectList(pProjectId: String) {
        try {
            var lPosition = -1
            val lProjectsNamesList: MutableList<String> = ArrayList()
            val lCurrentList: MutableList<Project> = ArrayList()
            lCurrentList.clear()
            lCurrentList.addAll(mProjectsList)
            for (lIndex in lCurrentList.indices) {
                if (lCurrentList[lIndex].project_id == pProjectId)
                    lPosition = lIndex
                else
                    lProjectsNamesList.add(lCurrentList[lIndex].project_name)
            }
            if (lPosition >= 0) lCurrentList.removeAt(lPosition)
            mInActiveProject.clear()
            mInActiveProject.addAll(lCurrentList)
            mProjectsObserver.value = lProjectsNamesList
            // While clocked in the drop-down stays disabled even after the list is rebuilt.
            if (!mClockInStatus) {
                enableProjectSwitching(true)
            }
        } catch (lException: Exception) {
            lException.printStackTrace()
        }
    }

    override fun updatedDeviceStatus(pDeviceStatus: Boolean) {

    }

    /**
     * Its blank id matches the blank stored id of a session without a project, so
     * updateProjectList hides it while no project is chosen.
     */
    fun addDefaultProject(): Project {
        return Project("-unassign-", "")
    }

    /**
     * postValue can be called from any thread and delivers on the main thread later; several quick
     * posts may arrive as only the last one.
     */
    fun showMessage(pMessage: String) {
        mToastMessage.postValue(pMessage)
    }

    /**
     * Hiding leaves mDialogMessage at its last text; only showing sets a new message.
     */
    fun showProgressBar(pMessage: String, pIsVisible: Boolean) {
        if (pIsVisible) {
            mDialogMessage.value = pMessage
            mProgressStatus.value = true
        } else
            mProgressStatus.value = false
    }
}
