/*
 * Produces PeersViewModel for ViewModelProvider from the Application and CoroutineContext that
 * this factory keeps.
 */
package com.obmelin.yoco.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.viewModel.PeersViewModel
import kotlin.coroutines.CoroutineContext

// Builds PeersViewModel with the arguments its constructor takes.
class PeersFactory(
    private val pApplication: Application,
    private val pDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for PeersViewModel or one of its supertypes is served here; a request for any
        // other class throws.
        if (modelClass.isAssignableFrom(PeersViewModel::class.java)) {
            return PeersViewModel(pApplication, pDispatcher) as T
        }
        throw IllegalArgumentException("PeersViewModel Not found")
    }
}
