/*
 * Lets ViewModelProvider create SplashViewModel, whose constructor here takes only the Application
 * this factory holds.
 */
package com.obmelin.yoco.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.viewModel.SplashViewModel


// Builds SplashViewModel with the arguments its constructor takes.
class SplashFactory(
    private val pApplication: Application
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for SplashViewModel and its supertypes; any other class requested from this
        // factory gets the IllegalArgumentException.
        if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
            return SplashViewModel(pApplication) as T
        }
        throw IllegalArgumentException("SplashViewModel Not found")
    }
}
