/*
 * Wraps remote calls for device registration, unregistration, sync objects and project details,
 * each run as a blocking Retrofit execute() on the IO dispatcher so callers can suspend instead of
 * blocking. Any thrown exception is printed and turned into a null result, so callers must handle
 * a null Response as well as non-success HTTP codes. Alongside the calls, it parses project
 * details into ProjectInfo rows, stores them through the Room DAO, and reads and writes string
 * preferences. Two of the calls share one header map, which is rebuilt on every call.
 */
package com.obmelin.yoco.repository

import android.app.Application

import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.Util.db.YocoRoomDB
import com.obmelin.yoco.Util.db.dao.ProjectDao
import com.obmelin.yoco.Util.entity.ProjectInfo
import com.obmelin.yoco.dataClass.DeviceModel
import com.obmelin.yoco.network.pojo.firebase.RegisterDeviceModel
import com.obmelin.yoco.network.pojo.firebase.SyncObject
import com.obmelin.yoco.network.pojo.firebase.UnRegisterDeviceModel
import com.obmelin.yoco.network.pojo.project.ProjectDetails
import com.obmelin.yoco.network.retrofitBuilder.FireBaseCloudMessagingBuilder
import com.obmelin.yoco.network.retrofitBuilder.ProjectsMessagingBuilder
import com.obmelin.yoco.parser.ApiParser

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

class FireBaseRepository(pApplication: Application) {

    private val TAG = "FireBaseCloudMessagingHelper"

    /**
     * Token headers are built as "BEARER <token>", so a token "abc" is sent as "BEARER abc".
     */
    private val BEARER = "BEARER"
    private val AUTHORIZATION = "Authorization"
    private val CONTENT_TYPE = "Content-Type"
    private val APPLICATION_JSON = "application/json"

    private val mPreference: Preference by lazy {
        Preference(pApplication)
    }

    private val mIoDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Reused by unregisterDeviceInfo and getProjectDetails; each clears and refills it, so it only
     * ever holds the most recent call's headers.
     */
    private val mHeaderMap: MutableMap<String, String> by lazy {
        mutableMapOf()
    }

    private val mApiParser: ApiParser by lazy {
        ApiParser(pApplication)
    }

    /**
     * Unlike the lazy fields, the database and its DAO are obtained as soon as the repository is
     * constructed.
     */
    private val mYocoRoomDB: YocoRoomDB = YocoRoomDB.YocoDb.getDatabase(pApplication)

    private val mProjectDao: ProjectDao = mYocoRoomDB.projectDao()

    /**
     * A Response comes back for any HTTP status, so a non-2xx answer is still a non-null result;
     * null means the call threw, for example on a network failure.
     */
    suspend fun registerDeviceInfo(
        pAccessToken: String,
        pCompanyId: String,
        pDeviceModel: DeviceModel
    ): Response<RegisterDeviceModel>? {

        return withContext(mIoDispatcher) {
            try {
                FireBaseCloudMessagingBuilder.device().registerDevice(
                    "$BEARER $pAccessToken", pCompanyId, pDeviceModel
                ).execute()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    suspend fun unregisterDeviceInfo(
        pAccessToken: String,
        pCompanyId: String,
        pDeviceId: String
    ) : Response<UnRegisterDeviceModel>? {

        return withContext(mIoDispatcher){
            try {
                val service = FireBaseCloudMessagingBuilder.device()
                // Clearing first keeps entries from an earlier call from being sent along with
                // this one.
                mHeaderMap.clear()
                mHeaderMap[AUTHORIZATION] = "$BEARER $pAccessToken"
                mHeaderMap[CONTENT_TYPE] = APPLICATION_JSON

                service.unRegisterDevice(mHeaderMap, pCompanyId, pDeviceId).execute()

            }catch (e: java.lang.Exception){
                e.printStackTrace()
                null
            }
        }

    }

    suspend fun getSyncObject(pAccessToken: String, pCompanyId: String, pDeviceId: String):
            Response<SyncObject>? {
        return withContext(mIoDispatcher) {
            try {
                FireBaseCloudMessagingBuilder.device().firebaseSyncObject(
                    "$BEARER $pAccessToken", pCompanyId, pDeviceId).execute()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * The project ids in pProjects are handed to the service as a list in one request, with the
     * same auth and JSON headers as unregisterDeviceInfo.
     */
    suspend fun getProjectDetails(pAccessToken: String,pCompanyId: String, pProjects: List<String>):
            Response<ProjectDetails>? {

        return withContext(mIoDispatcher){
            try {

                val projects = ProjectsMessagingBuilder.getProjects()

                mHeaderMap.clear()
                mHeaderMap[AUTHORIZATION] = "$BEARER $pAccessToken"
                mHeaderMap[CONTENT_TYPE] = APPLICATION_JSON

                projects.getProjectDetails(mHeaderMap,pCompanyId,pProjects).execute()

            }catch (w: Exception){
                w.printStackTrace()
                null

            }
        }

    }

    /**
     * Turns a fetched ProjectDetails body into the ProjectInfo rows that insertProjectDetails
     * stores.
     */
    fun getProjectList(pProjectDetails: ProjectDetails): List<ProjectInfo> = mApiParser.parseProjectDetail(pProjectDetails)

    fun getStringData(pKey: String): String = mPreference.getStringData(pKey)

    fun putStringData(pKey: String, pData: String) {
        mPreference.putStringData(pKey, pData)
    }

    /**
     * Insert failures are only printed, so the caller gets no signal that rows were not saved.
     */
    suspend fun insertProjectDetails(pProjectList: List<ProjectInfo>) {
        withContext(mIoDispatcher) {

            try {
                mProjectDao.insert(pProjectList)
            } catch (w: Exception) {
                w.printStackTrace()
            }
        }
    }

}
