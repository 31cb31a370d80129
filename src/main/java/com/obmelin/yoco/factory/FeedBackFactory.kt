/*
 * Lets ViewModelProvider build FeedBackViewModel, passing it the Application and CoroutineContext
 * this factory was given.
 */
package com.obmelin.yoco.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.viewModel.FeedBackViewModel
import kotlin.coroutines.CoroutineContext

// Builds FeedBackViewModel with the arguments its constructor takes.
class FeedBackFactory(
    private val pApplication: Application,
    private val pDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Asking for FeedBackViewModel or any of its supertypes passes this check; an unrelated
        // ViewModel class gets the IllegalArgumentException instead.
        if (modelClass.isAssignableFrom(FeedBackViewModel::class.java)) {
            return FeedBackViewModel(pApplication, pDispatcher) as T
        }
        throw IllegalArgumentException("FeedBackViewModel Not found")
    }
}
