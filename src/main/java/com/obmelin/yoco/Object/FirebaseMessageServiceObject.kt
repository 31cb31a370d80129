/*
 * Process-wide holder of Boolean LiveData flags that one part of the app sets and others observe.
 * Only the clock-in flag is created with a value.
 */
package com.obmelin.yoco.Object

import androidx.lifecycle.MutableLiveData

object FirebaseMessageServiceObject {

    val mIsFireBaseNewToken = MutableLiveData<Boolean>()
    val mIsFirebaseDeletedAccount = MutableLiveData<Boolean>()
    val mIsFirebaseClockInObserver = MutableLiveData(false)
    val mIsSyncRunning = MutableLiveData<Boolean>()
    val mSyncProject = MutableLiveData<Boolean>()
    val mIsProfileUpdated = MutableLiveData<Boolean>()

    init {
        // postValue delivers asynchronously on the main thread, so a read right after first access
        // may still see null.
        mIsSyncRunning.postValue(false)
    }



}
