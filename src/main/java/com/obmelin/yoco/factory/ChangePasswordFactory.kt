/*
 * Supplies ViewModelProvider with a ChangePasswordViewModel built from the Application and
 * CoroutineContext this factory holds.
 */
package com.obmelin.yoco.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.viewModel.ChangePasswordViewModel
import kotlin.coroutines.CoroutineContext

// Builds ChangePasswordViewModel with the arguments its constructor takes.
class ChangePasswordFactory(
    private val application: Application,
    private val mCoroutineScope: CoroutineContext
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when the requested class is ChangePasswordViewModel or a supertype such as
        // ViewModel, so the cast below cannot fail; any other class ends in the exception.
        if (modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) {
            return ChangePasswordViewModel(application, mCoroutineScope) as T
        }
        throw IllegalArgumentException("ChangePasswordViewModel Not found")
    }
}
