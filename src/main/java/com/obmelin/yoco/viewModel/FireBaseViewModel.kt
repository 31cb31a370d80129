/*
 * Registers and unregisters the device with a backend, and runs a data sync, all through
 * FireBaseRepository. Each network call runs in a viewModelScope coroutine on the injected
 * context. Register and unregister read stored credentials and the device's ANDROID_ID, then
 * report a yes/no result through DeviceStatus. A sync queues its project ids in mSyncProjectList,
 * which getAllProjects and getProjectDetails drain in batches by calling each other. Time zone and
 * profile values from a sync are saved and flagged through FirebaseMessageServiceObject.
 * mSyncProjectList is the only state the methods share.
 */
package com.obmelin.yoco.viewModel

import android.app.Application
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.obmelin.yoco.Interface.DeviceStatus
import com.obmelin.yoco.Object.FirebaseMessageServiceObject
import com.obmelin.yoco.dataClass.DeviceModel
import com.obmelin.yoco.repository.FireBaseRepository
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * pCoroutineContext is added to every launch, so the caller picks the dispatcher, and
 * pDeviceStatus is the only channel for register and unregister results.
 */
class FireBaseViewModel(val pApplication: Application,
                        private val pCoroutineContext: CoroutineContext,
                        val pDeviceStatus: DeviceStatus): AndroidViewModel(pApplication){

    private val TAG = "FireBaseViewModel"

    private val mFireBaseRepository by lazy { FireBaseRepository(pApplication) }

    /**
     * Holds project ids not yet requested: runSyncObject appends to it, and getAllProjects removes
     * each batch it sends.
     */
    private val mSyncProjectList by lazy { mutableListOf<String>() }

    fun registerDevice() {
        viewModelScope.launch(pCoroutineContext){

            val lDeviceId = Settings.Secure.getString(pApplication.contentResolver, Settings.Secure.ANDROID_ID)
            // A missing token becomes an empty string, which the check below treats as unable to
            // register.
            val lDeviceToken = FirebaseInstanceId.getInstance().token.orEmpty()
            val lRole = mFireBaseRepository.getStringData("user_role")
            val lManufacturer = Build.MODEL
            val lAppVersion = pApplication.packageManager.getPackageInfo(pApplication.packageName, 0).versionName
            val lAccessToken = mFireBaseRepository.getStringData("access_token")
            val lUniquePin = mFireBaseRepository.getStringData("company_uniquepin")

            val lDeviceModel = DeviceModel(lDeviceId, lDeviceToken, lRole,"Android",lManufacturer,lAppVersion)

            // Without a push token the server call is skipped and failure is reported at once.
            if(lDeviceToken.isEmpty()){
                pDeviceStatus.updatedDeviceStatus(false)
            }else{
                val lResponse = mFireBaseRepository.registerDeviceInfo(lAccessToken,lUniquePin,lDeviceModel)

                if(lResponse!= null && lResponse.isSuccessful){
                    val lRegisterDeviceObject = lResponse.body()!!
                    // True is reported only when the server confirms the device data was
                    // persisted.
                    if(lRegisterDeviceObject.data.devicePersistedInfo.isDataPersist ){
                       pDeviceStatus.updatedDeviceStatus(true)
                    }
                }else{
                    pDeviceStatus.updatedDeviceStatus(false)
                }
            }
        }
    }

    fun unRegisterDevice() {
        viewModelScope.launch(pCoroutineContext){

            val lAccessToken = mFireBaseRepository.getStringData("access_token")
            val lUniquePin = mFireBaseRepository.getStringData("company_uniquepin")
            val lDeviceId = Settings.Secure.getString(pApplication.contentResolver, Settings.Secure.ANDROID_ID)

            val lResponse = mFireBaseRepository.unregisterDeviceInfo(lAccessToken, lUniquePin, lDeviceId)

            // A null or failed response and a response saying the device was not removed both
            // report false.
            if(lResponse!= null && lResponse.isSuccessful){
                val lDeviceUnRegistered = lResponse.body()!!
                if(lDeviceUnRegistered.data.unRegisterDeviceInfo.isDeviceUnRegistered){
                    pDeviceStatus.updatedDeviceStatus(true)
                }else{
                    pDeviceStatus.updatedDeviceStatus(false)
                }
            }else{
                pDeviceStatus.updatedDeviceStatus(false)
            }
        }
    }

    //Sync Object
    fun runSyncObject() {
        viewModelScope.launch(pCoroutineContext){

            try {
                // The running flag is raised before any request so observers see the sync start,
                // and the finally block clears it even when a step throws.
                FirebaseMessageServiceObject.mIsSyncRunning.value = true
                val lAccessToken = mFireBaseRepository.getStringData("access_token")
                val lUniquePin = mFireBaseRepository.getStringData("company_uniquepin")
                val lDeviceId = Settings.Secure.getString(pApplication.contentResolver, Settings.Secure.ANDROID_ID)

                val lResponse = mFireBaseRepository.getSyncObject(lAccessToken, lUniquePin, lDeviceId)

                if (lResponse != null && lResponse.isSuccessful) {

                    val lSyncObject = lResponse.body()!!

                    if(lSyncObject.data.syncObjectInfo.isSyncObjectUpdated){

                        val lSyncObjects = lSyncObject.data.syncObjectInfo.syncProjects
                        when {
                            lSyncObjects.project != null -> {
                                mSyncProjectList.addAll(lSyncObjects.project!!)
                                // Project details are fetched in coroutines of their own, so the
                                // running flag can be cleared before they finish.
                                getAllProjects(lSyncObjects.project!!)
                            }
                        }
                        when {
                            // Time zone and profile changes raise the same profile-updated flag,
                            // so either one alone triggers it.
                            lSyncObjects.timeZone != null -> {
                                mFireBaseRepository.putStringData("timezone_id",lSyncObjects.timeZone!!)
                                FirebaseMessageServiceObject.mIsProfileUpdated.value = true
                            }
                        }
                        when {
                            lSyncObjects.profile != null -> {
                                mFireBaseRepository.putStringData("user_name",lSyncObjects.profile!!)
                                FirebaseMessageServiceObject.mIsProfileUpdated.value = true
                            }
                        }
                    }
                } else {
                    // Caught below and only printed; mIsSyncRunning is set back to false either way.
                    throw RuntimeException("FireBase ViewModel : Sync Response Not Successful")
                }

            }catch (pCause: Exception){
                pCause.printStackTrace()
            } finally {
                FirebaseMessageServiceObject.mIsSyncRunning.value = false
            }

        }
    }

    fun getAllProjects(pProjectList: List<String>){
        val lRequestProjectList: MutableList<String> = arrayListOf()
        val lProjectCount = pProjectList.size
        // Above 20 ids a batch of 21 is taken, indices 0 to 20 inclusive. For example, 50 ids give
        // batches of 21, 21 and then 8, and the last batch is sent with the flag false.
        if(lProjectCount>20){
            var lProjectIndex = 0
            while (lProjectIndex<=20){
                lRequestProjectList.add(pProjectList[lProjectIndex])
                lProjectIndex++
            }
            // removeAll drops every matching id from the shared queue, so the next pass only sees
            // ids not yet sent.
            mSyncProjectList.removeAll(lRequestProjectList)
            getProjectDetails(lRequestProjectList, true)
        }else{
            // The ids are copied into a new list, so later changes to mSyncProjectList do not
            // alter the batch already handed to the coroutine.
            lRequestProjectList.addAll(pProjectList)
            getProjectDetails(lRequestProjectList, false)
        }
    }

    fun getProjectDetails(pProjectList: List<String>, pIsProjectMoreThanTwenty: Boolean) {
        viewModelScope.launch(pCoroutineContext){

            try {
                val bearerToken = mFireBaseRepository.getStringData("access_token")
                val companyUniquePin = mFireBaseRepository.getStringData("company_uniquepin")
                val lResponse = mFireBaseRepository.getProjectDetails(bearerToken,companyUniquePin,pProjectList)

                if (lResponse != null && lResponse.isSuccessful) {

                    val lProjectDetails = lResponse.body()!!

                    // A successful HTTP response still counts as failed when the success flag is
                    // false or no projects come back. In that case the next batch is not requested
                    // and the remaining ids stay queued.
                    if(lProjectDetails.success && lProjectDetails.data.project.isNotEmpty()){
                        val lProjectInfoList = mFireBaseRepository.getProjectList(lProjectDetails)
                        mFireBaseRepository.insertProjectDetails(lProjectInfoList)
                        // The next batch is requested once this one is stored, so two requests never
                        // share the repository's header map; batches go on until 20 or fewer ids remain.
                        if(pIsProjectMoreThanTwenty) getAllProjects(mSyncProjectList)
                    }else{
                        // Caught below and only printed, as a failed sync is.
                        throw RuntimeException("FireBase ViewModel : Project Response has Failed")
                    }

                } else {
                    throw RuntimeException("FireBase ViewModel : Project Response Not Successful")
                }
            }catch (pCause: Exception){
                pCause.printStackTrace()
            }
        }
    }

}
