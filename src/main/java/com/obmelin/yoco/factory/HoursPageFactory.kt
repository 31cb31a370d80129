/*
 * Gives ViewModelProvider a HoursPageViewModel made from the Application and CoroutineContext kept
 * in this factory.
 */
package com.obmelin.yoco.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.viewModel.HoursPageViewModel
import kotlin.coroutines.CoroutineContext

// Builds HoursPageViewModel with the arguments its constructor takes.
class HoursPageFactory(
    private val pApplication: Application,
    private val pDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HoursPageViewModel::class.java)) {
            // A new instance on every call; the unchecked cast holds because the check above made
            // T a supertype of HoursPageViewModel.
            return HoursPageViewModel(pApplication, pDispatcher) as T
        }
        throw IllegalArgumentException("HoursPageViewModel Not found")
    }
}
