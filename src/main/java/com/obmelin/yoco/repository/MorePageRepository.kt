/*
 * Serves the more page by deleting stored projects and reading, writing or clearing preferences.
 * Preference, the database and the DAO are created lazily, so constructing the repository touches
 * neither storage until first use. Only deleteProjects switches to the IO dispatcher.
 */
package com.obmelin.yoco.repository

import android.app.Application
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.Util.db.YocoRoomDB
import com.obmelin.yoco.Util.db.dao.ProjectDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MorePageRepository(
    pApplication: Application
) {

    private val TAG = "MorePageRepository"

    private val mPreference by lazy { Preference(pApplication) }
    private val mYocoRoomDB: YocoRoomDB by lazy { YocoRoomDB.getDatabase(pApplication) }
    private val mProjectDao: ProjectDao by lazy { mYocoRoomDB.projectDao() }

    /**
     * Returns the DAO's result on the IO dispatcher; DAO exceptions are not caught.
     */
    suspend fun deleteProjects(): Int {
        return withContext(Dispatchers.IO) {
            mProjectDao.deleteProjects()
        }
    }

    fun getStringData(pKey: String): String {
        return mPreference.getStringData(pKey)
    }

    fun putBooleanData(pKey: String, pData: Boolean) {
        mPreference.putBooleanData(pKey, pData)
    }

    /**
     * Runs on the calling thread and returns whatever Preference reports for the clear.
     */
    fun clearPreferenceData(): Boolean {
        return mPreference.clearPreference()
    }
}
