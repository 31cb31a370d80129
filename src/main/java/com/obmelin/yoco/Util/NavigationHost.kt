package com.obmelin.yoco.Util

import androidx.fragment.app.Fragment

/**
 * Callers pass the target fragment plus a bottom-navigation flag and a position.
 */
interface NavigationHost {
    /**
     * Method for changing the Application Fragment inside holder
     */
    fun navigateTo(
        pFragment: Fragment, pIsBottomNavChanged: Boolean,
        pPosition : Int
    )
}
