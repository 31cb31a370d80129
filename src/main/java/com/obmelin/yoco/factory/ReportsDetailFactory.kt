/*
 * Hands ViewModelProvider a ReportsDetailViewModel constructed with the Application and
 * CoroutineContext held by this factory.
 */
package com.obmelin.yoco.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.viewModel.ReportsDetailViewModel
import kotlin.coroutines.CoroutineContext

// Builds ReportsDetailViewModel with the arguments its constructor takes.
class ReportsDetailFactory(
    private val pApplication: Application,
    private val pDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for ReportsDetailViewModel or a supertype such as ViewModel, so the returned
        // instance always fits T; other classes end in the exception.
        if (modelClass.isAssignableFrom(ReportsDetailViewModel::class.java)) {
            return ReportsDetailViewModel(pApplication, pDispatcher) as T
        }
        throw IllegalArgumentException("ReportsDetailViewModel Not found")
    }
}
