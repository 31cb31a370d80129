/*
 * Builds MorePageViewModel for ViewModelProvider using the Application and CoroutineContext stored
 * in this factory.
 */
package com.obmelin.yoco.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.viewModel.MorePageViewModel
import kotlin.coroutines.CoroutineContext

// Builds MorePageViewModel with the arguments its constructor takes.
class MorePageFactory(
    private val pApplication: Application,
    private val pDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true for MorePageViewModel and its supertypes only, which makes the
        // cast to T below sound.
        if (modelClass.isAssignableFrom(MorePageViewModel::class.java)) {
            return MorePageViewModel(pApplication, pDispatcher) as T
        }
        throw IllegalArgumentException("MorePageViewModel Not found")
    }
}
