package com.obmelin.yoco.constant

// Class to define Constants for the Toast Messages to be used in the application
object ToastConstants {

    /**
     * Toast Messages Constants to be used
     */
    internal const val CLOCK_IN="Clocking In...Please Wait"
    /**
     * These literals are shown to users as written. They do not come from string resources, so an
     * edit here applies in every locale.
     */
    internal const val CLOCK_OUT="Clocking out...Please Wait"
    internal const val SYNCHRONIZE="Synchronizing..."
    internal const val REGISTERED_ALREADY="Sorry you have registered already"
    internal const val VALID_EMAIL_OR_PASSWORD="Please Enter Valid Email and Password"
    internal const val LOGIN_SUCCESSFUL="Login  Success"
    internal const val SIGN_UP_SUCCESSFUL="SignUp Success"
    internal const val SOMETHING_WENT_WRONG="Something went wrong !!!"

}
