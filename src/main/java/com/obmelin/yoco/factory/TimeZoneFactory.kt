/*
 * Creates TimeZoneViewModel for ViewModelProvider, handing it the Application and CoroutineContext
 * this factory holds.
 */
package com.obmelin.yoco.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.viewModel.TimeZoneViewModel
import kotlin.coroutines.CoroutineContext

// Builds TimeZoneViewModel with the arguments its constructor takes.
class TimeZoneFactory(
    private val pApplication: Application,
    private val pDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True only when TimeZoneViewModel can be assigned to the requested class; any other class
        // reaches the throw.
        if (modelClass.isAssignableFrom(TimeZoneViewModel::class.java)) {
            return TimeZoneViewModel(pApplication, pDispatcher) as T
        }
        throw IllegalArgumentException("TimeZoneViewModel Not found")
    }
}
