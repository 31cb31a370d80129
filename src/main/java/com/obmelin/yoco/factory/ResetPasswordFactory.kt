/*
 * Supplies ViewModelProvider with a ResetPasswordViewModel made from this factory's Application
 * and CoroutineContext.
 */
package com.obmelin.yoco.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.viewModel.ResetPasswordViewModel
import kotlin.coroutines.CoroutineContext

// Builds ResetPasswordViewModel with the arguments its constructor takes.
class ResetPasswordFactory(
    private val pApplication: Application,
    private val pDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ResetPasswordViewModel::class.java)) {
            // Reached only when T is ResetPasswordViewModel or a supertype of it, so the unchecked
            // cast cannot fail; each call makes a new instance.
            return ResetPasswordViewModel(pApplication, pDispatcher) as T
        }
        throw IllegalArgumentException("ResetPasswordViewModel Not found")
    }
}
