/*
 * Lets ViewModelProvider build a ReportsDetailViewModel from the application, coroutine context
 * and repository given here. A request for any class that ReportsDetailViewModel cannot be
 * assigned to throws IllegalArgumentException.
 */
package com.solrenia.reportsdetails.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solrenia.reportsdetails.repository.ReportsRepository
import com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel
import kotlin.coroutines.CoroutineContext

class ReportsDetailFactory(
    private val pApplication: Application,
    private val pDispatcher: CoroutineContext,
    private val repository: ReportsRepository
) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of ReportsDetailViewModel, and the cast to T
        // still holds in that case.
        if (modelClass.isAssignableFrom(ReportsDetailViewModel::class.java)) {
            return ReportsDetailViewModel(pApplication, pDispatcher, repository) as T
        }
        throw IllegalArgumentException("ReportsDetailViewModel Not found")
    }

}
