/*
 * Builds TaskViewModel for ViewModelProvider from the Application and CoroutineContext kept in
 * this factory.
 */
package com.obmelin.yoco.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.viewModel.TaskViewModel
import kotlin.coroutines.CoroutineContext

// Builds TaskViewModel with the arguments its constructor takes.
class TaskFactory(
    private val pApplication: Application,
    private val pDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts TaskViewModel or any supertype, which keeps the cast to T below
        // sound.
        if (modelClass.isAssignableFrom(TaskViewModel::class.java)) {
            return TaskViewModel(pApplication, pDispatcher) as T
        }
        throw IllegalArgumentException("TaskViewModel Not found")
    }
}
