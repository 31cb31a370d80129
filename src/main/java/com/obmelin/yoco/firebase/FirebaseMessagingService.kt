/*
 * Receives push messages and turns them into signals on the shared FirebaseMessageServiceObject
 * holders, which the rest of the app observes. The "notify" field picks which signal gets true,
 * and a new token raises its own flag.
 */
package com.obmelin.yoco.firebase

import com.obmelin.yoco.Object.FirebaseMessageServiceObject
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private val TAG = "FirebaseMessagingService"

    override fun onMessageReceived(pRemoteMessage: RemoteMessage) {
        super.onMessageReceived(pRemoteMessage)
        try {
            // A message without "notify" yields null here and so falls through to the sync branch.
            val lData = pRemoteMessage.data["notify"]

            if(lData == "deleteAccount")
                FirebaseMessageServiceObject.mIsFirebaseDeletedAccount.postValue(true)
            else if(lData == "clockInOut")
                FirebaseMessageServiceObject.mIsFirebaseClockInObserver.postValue(true)
            else{
                // A sync is requested only when the running flag holds false; a null value (never
                // set) also skips it, since null == false is false.
                if(FirebaseMessageServiceObject.mIsSyncRunning.value == false)
                    FirebaseMessageServiceObject.mSyncProject.postValue(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(pToken: String) {
        super.onNewToken(pToken)
        FirebaseMessageServiceObject.mIsFireBaseNewToken.postValue(true)
    }
}
