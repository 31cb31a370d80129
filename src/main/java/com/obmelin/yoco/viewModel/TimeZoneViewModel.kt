/*
 * Loads the time zone list through the repository with the stored access token and flattens the
 * API's map of zones into a full list of TimeZoneModel entries. It keeps a second, displayed list
 * that search fills from the full list. The user's current zone is flagged in the full list, and
 * both the list and its displayed position are published through LiveData. Save is enabled only
 * when the flagged zone differs from the stored "timezone_id". createListOfTimeZones must fill the
 * full list before selectTimeZone or saveTimeZone run, because both index into it with
 * mUserTimeZonePosition.
 */
package com.obmelin.yoco.viewModel

import android.app.Application
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.dataClass.TimeZoneModel
import com.obmelin.yoco.firebase.FireBaseAnalyticsHelper
import com.obmelin.yoco.network.pojo.timeZone.TimeZones
import com.obmelin.yoco.network.pojo.userDetails.UserDetailJdo
import com.obmelin.yoco.repository.TimeZoneRepository
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Each coroutine this class starts runs in viewModelScope with pCoroutineContext added, so the
 * caller chooses the dispatcher.
 */
class TimeZoneViewModel(
    pApplication: Application,
    val pCoroutineContext: CoroutineContext
) : AndroidViewModel(pApplication), Observable {
    private val TAG = "TimeZoneViewModel"

    private val mTimeZoneRepository: TimeZoneRepository = TimeZoneRepository(pApplication)

    /**
     * These two keys are the list types passed to selectTimeZoneList.
     */
    private val mFilteredList: String = "Filtered List"
    private val mTimeZoneList: String = "TimeZone List"


    private val mFireBaseAnalyticsHelper: FireBaseAnalyticsHelper by lazy {
        FireBaseAnalyticsHelper(pApplication)
    }

    /**
     * The full list, in the order the API's zone map is iterated; mUserTimeZonePosition indexes
     * this list.
     */
    var mTimeZoneModelList = mutableListOf<TimeZoneModel>()
    /**
     * The entries currently shown; a non-negative position from the UI indexes this list, not the
     * full one.
     */
    var mIntermediateList = mutableListOf<TimeZoneModel>()

    var mTimeZoneListObserver = MutableLiveData<List<TimeZoneModel>>()
    var mTimeZoneListPositionObserver = MutableLiveData<Int>()
    val mMessage = MutableLiveData<String>()
    @Bindable
    val mSearchBarVisibilityObserver = MutableLiveData<Boolean>()
    @Bindable
    val mSaveButtonEnablerObserver = MutableLiveData<Boolean>()

    /**
     * Starts at 0 and changes only when selectTimeZone finds an entry matching the chosen ID.
     */
    var mUserTimeZonePosition: Int = 0

    init {
        // Save starts disabled and stays so until saveButtonEnabler sees a zone different from the
        // stored one.
        mSaveButtonEnablerObserver.value = false
    }

    /**
     * To get All the TimeZone Lists from the api
     */
    fun getTimeZones() {
        viewModelScope.launch(pCoroutineContext) {
            val lToken = mTimeZoneRepository.getPreferenceStringData("access_token")
            val lTimeZonesResults = mTimeZoneRepository.getAllTimeZone(lToken)
            if (lTimeZonesResults != null && lTimeZonesResults.isSuccessful && lTimeZonesResults.body() != null) {
                val lTimeZoneApiResponse = lTimeZonesResults.body()!!
                val lTimeZoneData = lTimeZoneApiResponse.data
                createListOfTimeZones(lTimeZoneData)
            } else {
                showMessage(Constants.WENT_WRONG)
            }
        }
    }

    /**
     * Builds the time zone list shown in the UI from the api data
     */
    fun createListOfTimeZones(pTimeZones: TimeZones) {
        if (pTimeZones.zones.isNotEmpty()) {
            try {
                val lList = mutableListOf<TimeZoneModel>()
                // Each value string is split on single spaces and only its first token is kept,
                // e.g. key "Asia" with "+05:30 India" gives ID "Asia  +05:30" (two spaces) and
                // offset "+05:30"; a string with no space is kept whole.
                pTimeZones.zones.forEach { (key, value) ->
                    value.forEach {
                        val lTimeZoneCheck = it.split(" ")
                        val lTimeZoneId = "$key  ${lTimeZoneCheck[0]}"
                        val lTimeZoneOffsetData = lTimeZoneCheck[0]
                        lList.add(TimeZoneModel(lTimeZoneId, lTimeZoneOffsetData))
                    }
                }
                // The list is cleared and refilled rather than replaced, so references already
                // held to mTimeZoneModelList see the new entries.
                mTimeZoneModelList.clear()
                mTimeZoneModelList.addAll(lList)
                selectTimeZoneList(mTimeZoneList, mTimeZoneModelList)
                // A negative position makes selectTimeZone flag the zone saved in preferences
                // instead of a row the user tapped.
                selectTimeZone(-1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            showMessage(Constants.WENT_WRONG)
        }
    }

    /**
     * Replaces the intermediate list with the given list
     */
    fun selectTimeZoneList(pListType: String, pTimeZoneList: List<TimeZoneModel>) {
        mIntermediateList.clear()
        if (pListType == mFilteredList) {
            mIntermediateList.addAll(pTimeZoneList)
        } else {
            mIntermediateList.addAll(pTimeZoneList)
        }
    }

    fun searchTimeZone(pSearchText: String) {
        // Matching is a case-insensitive substring test on the ID, using Locale.ROOT so results do
        // not depend on the device language; blank text restores the full list.
        if (pSearchText.isNotBlank()) {
            val lList = mTimeZoneModelList.filter { lTimeZone ->
                lTimeZone.pTimeZoneId.lowercase(Locale.ROOT).contains(pSearchText.lowercase(Locale.ROOT))
            }
            mTimeZoneListObserver.value = lList
            selectTimeZoneList(mFilteredList, lList)
        } else {
            selectTimeZoneList(mFilteredList, mTimeZoneModelList)

            mTimeZoneListObserver.value = mTimeZoneModelList
        }

    }

    fun selectTimeZone(pPosition: Int) {
        viewModelScope.launch(pCoroutineContext) {
            // A non-negative position refers to the displayed list, so a tap on a filtered row
            // still resolves to the right ID.
            val lTimeZoneId = if (pPosition >= 0) {
                mIntermediateList[pPosition].pTimeZoneId
            } else {
                mTimeZoneRepository.getPreferenceStringData("timezone_id")
            }

            // Every entry of the full list is reset so that only entries equal to the chosen ID
            // stay flagged, whatever the search shows. With duplicates, the position (in the full
            // list) ends on the last match.
            for (i in 0 until mTimeZoneModelList.size) {
                if (lTimeZoneId == mTimeZoneModelList[i].pTimeZoneId) {
                    mTimeZoneModelList[i].pIsCurrentTimeZone = true
                    mUserTimeZonePosition = i
                } else {
                    mTimeZoneModelList[i].pIsCurrentTimeZone = false
                }
            }
            // The observer receives the same mutable instance that later searches clear and
            // refill.
            mTimeZoneListObserver.value = mIntermediateList
            // indexOf returns -1 when the flagged entry is not among the displayed entries, for
            // example when the search has filtered it out.
            mTimeZoneListPositionObserver.value = mIntermediateList.indexOf(mTimeZoneModelList[mUserTimeZonePosition])
            saveButtonEnabler()
        }
    }

    fun saveTimeZone() {
        viewModelScope.launch(pCoroutineContext) {
            try {
                // While save is disabled, the call returns with no request and no message.
                if (mSaveButtonEnablerObserver.value == false) return@launch
                val lEmployeeId =
                    mTimeZoneRepository.getPreferenceStringData("company_uniquepin")
                val lToken = mTimeZoneRepository.getPreferenceStringData("access_token")
                // mUserTimeZonePosition refers to the full list, so a search does not move it. The
                // catch below also covers an index outside the list.
                val lTimeZoneId = mTimeZoneModelList[mUserTimeZonePosition].pTimeZoneId
                // If any of the three values is blank, no request is sent and only the generic
                // error is shown.
                if (lEmployeeId.isNotBlank() && lToken.isNotBlank() && lTimeZoneId.isNotBlank()) {
                    val lUpdateTimeZoneResponse =
                        mTimeZoneRepository.updateTimeZone(lToken, lEmployeeId, lTimeZoneId)
                    if (lUpdateTimeZoneResponse?.isSuccessful == true) {
                        if (lUpdateTimeZoneResponse.body() != null) {
                            val lUserDetailsResponse: UserDetailJdo = lUpdateTimeZoneResponse.body()!!
                            // The returned user details are stored first, then the analytics event
                            // is logged, then success is shown.
                            mTimeZoneRepository.putUserDetails(lUserDetailsResponse)
                            mFireBaseAnalyticsHelper.logEvent("TimezoneUpdate", "")
                            showMessage("Timezone Updated")
                        } else {
                            showMessage(Constants.WENT_WRONG)
                        }

                    } else {
                        showMessage(Constants.WENT_WRONG)
                    }
                } else {
                    showMessage(Constants.WENT_WRONG)
                }
            } catch (e: Exception) {
                // Any exception in the block, including a failed list index or a repository
                // failure, ends in the generic error message.
                showMessage(Constants.WENT_WRONG)
                e.printStackTrace()
            }
        }
    }

    fun timeZoneSearchEnabler(pEnableSearchBar: Boolean) {
        mSearchBarVisibilityObserver.value = pEnableSearchBar
    }

    fun saveButtonEnabler() {
        // Comparing with the stored ID means choosing the zone already saved turns save off again.
        val lUserTimeZoneId =
            mTimeZoneRepository.getPreferenceStringData("timezone_id")
        mSaveButtonEnablerObserver.value =
            lUserTimeZoneId != mTimeZoneModelList[mUserTimeZonePosition].pTimeZoneId
    }

    /**
     * Each call replaces the single message value that observers read.
     */
    fun showMessage(pMessage: String) {
        mMessage.value = pMessage
    }


    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {

    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
    }
}
