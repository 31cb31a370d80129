/*
 * Gives ViewModelProvider a UserProfileViewModel constructed from the Application and
 * CoroutineContext stored in this factory.
 */
package com.obmelin.yoco.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.viewModel.UserProfileViewModel
import kotlin.coroutines.CoroutineContext

// Builds UserProfileViewModel with the arguments its constructor takes.
class UserProfileFactory(
    private val pApplication: Application,
    private val pDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for UserProfileViewModel or a supertype such as ViewModel is served; an
        // unrelated class ends in the exception.
        if (modelClass.isAssignableFrom(UserProfileViewModel::class.java)) {
            return UserProfileViewModel(pApplication, pDispatcher) as T
        }
        throw IllegalArgumentException("UserProfileViewModel Not found")
    }
}
