package com.obmelin.yoco.repository

import android.app.Application
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.network.pojo.hours.ClockResponse
import com.obmelin.yoco.network.pojo.task.TaskModel
import com.obmelin.yoco.network.retrofitBuilder.TaskDescriptionBuilder
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class TaskRepository(val pApplication: Application) {
    private val TAG = "TaskDescriptionRepository"

    private val BEARER = "BEARER"

    private val mPreference = Preference(pApplication)

    private val mIoDispatcher = Dispatchers.IO
    /**
     * Update Task Description for each task
     * @param pSessionId Session Id of the Work Session
     * @param pAccessToken Access Token of the User
     * @param pUniqueId Unique Pin of the User
     * @param pTaskModel TaskModel with the data to update
     */
    suspend fun putTaskDescription(pUniqueId: String?, pSessionId: String?, pAccessToken: String?, pTaskModel: TaskModel?): Response<ClockResponse>? {
        return withContext(mIoDispatcher) {
            try {
                TaskDescriptionBuilder.buildTaskDescriptionService()
                    .putTaskDescription("$BEARER $pAccessToken",
                        pUniqueId, pSessionId, pTaskModel).execute()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Get Preference String Data for the given key
     * @param pKey Key to get
     */
    fun getStringPreferenceData(pKey: String) = mPreference.getStringData(pKey)
}
