/*
 * Creates LoginViewModel for ViewModelProvider from the Application and CoroutineContext held in
 * this factory.
 */
package com.obmelin.yoco.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.viewModel.LoginViewModel
import kotlin.coroutines.CoroutineContext

// Builds LoginViewModel with the arguments its constructor takes.
class LoginViewModelFactory(
    private val pApplication: Application,
    private val pDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for LoginViewModel itself or a supertype, for example ViewModel; every other
        // requested class reaches the throw below.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel(pApplication, pDispatcher) as T
        }
        throw IllegalArgumentException("LoginViewModel Not found")
    }
}
