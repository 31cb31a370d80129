/*
 * Loads the company's peer list from the repository using the stored access token and pin, caches
 * it in mPeersEntryList and publishes it through mPeersListObserver. searchPeers filters that
 * cache by name into a fresh list, and showAllPeers republishes the cache, so fetchAllPeers must
 * have succeeded for either to show peers. Errors go out as text on mMessage.
 * mSearchEnablerObserver carries whether the search bar is shown and starts as false.
 */
package com.obmelin.yoco.viewModel

import android.app.Application
import androidx.databinding.Observable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.network.pojo.peers.PeersEntries
import com.obmelin.yoco.repository.PeersRepository
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class PeersViewModel(
    pApplication: Application,
    private val pCoroutineScope: CoroutineContext
) : AndroidViewModel(pApplication), Observable{

    private val TAG = "PeersViewMode"

    // Instantiating the Repository class
    private val mPeersPageRepository by lazy { PeersRepository(pApplication)  }
    /**
     * Holds the entries from the last fetch and is the source every search filters. It is
     * published by reference, so observers of the full list hold this same object.
     */
    private val mPeersEntryList = arrayListOf<PeersEntries>()

    val mPeersListObserver by lazy { MutableLiveData<List<PeersEntries>>() }
    val mMessage by lazy { MutableLiveData<String>() }
    val mSearchEnablerObserver by lazy { MutableLiveData<Boolean>() }

    init {
        mSearchEnablerObserver.value = false
    }

    fun fetchAllPeers() {
        viewModelScope.launch(pCoroutineScope) {
            try {
                val lAccessToken: String = mPeersPageRepository.getStringPreference("access_token")
                val lPinCode: String = mPeersPageRepository.getStringPreference("company_uniquepin")
                val lPeersResponse = mPeersPageRepository.getAllPeers(lAccessToken, lPinCode)
                // The cache is cleared before the response is checked. After a failed call it
                // stays empty, so search finds nothing, and no new list is posted.
                mPeersEntryList.clear()

                if (lPeersResponse != null) {
                    if (lPeersResponse.isSuccessful && lPeersResponse.body() != null) {
                        val lPeersResult = lPeersResponse.body()!!
                        if (!lPeersResult.data.entries.isEmpty()) {
                            mPeersEntryList.addAll(lPeersResult.data.entries)
                            mPeersListObserver.value = mPeersEntryList
                        } else {
                            // An empty entry list is still posted, so the screen shows no peers
                            // rather than stale ones.
                            mPeersListObserver.value = mPeersEntryList
                        }
                    } else {
                        showMessage(Constants.WENT_WRONG)
                    }
                } else {
                    showMessage(Constants.WENT_WRONG)
                }
            } catch (pE: Exception) {
                // Exceptions are printed and posted as the generic message; the observed list is
                // not updated.
                pE.printStackTrace()
                showMessage(Constants.WENT_WRONG)
            }
        }
    }

    /**
     * Matches case-insensitively as a substring of the contact name, always against the full cache
     * and not the previous result. For example "an" matches "Daniel" because "daniel" contains
     * "an". Blank text posts an empty list rather than all peers, and showAllPeers restores the
     * full list.
     */
    fun searchPeers(pSearchText: String) {
        if(pSearchText.isNotBlank()){
            val lSearchPeersList: ArrayList<PeersEntries> = arrayListOf()
            for (lPeer: PeersEntries in mPeersEntryList) {
                val lPeerName = lPeer.contact.name.lowercase(Locale.ROOT)
                if (lPeerName.contains(pSearchText.lowercase(Locale.ROOT))) {
                        lSearchPeersList.add(lPeer)
                    }

            }
            mPeersListObserver.value = lSearchPeersList
        }
        else{
            mPeersListObserver.value = ArrayList()
        }
    }

    fun showAllPeers(){
        mPeersListObserver.value = mPeersEntryList
    }

    fun invokeSearchBar(pState : Boolean){
        mSearchEnablerObserver.value = pState
    }


    fun showMessage(pMessage: String) {
        mMessage.value = pMessage
    }

    /**
     * Both callbacks have empty bodies, so a data binding listener passed here is neither stored
     * nor notified.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {

    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {

    }

}
