/*
 * Declares one unauthenticated GET that starts a password reset for an email.
 */
package com.obmelin.yoco.network.services

import com.obmelin.yoco.network.pojo.resetPasswordPojo.ResetPasswordResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ResetPasswordService {
    /**
     * If the email is null, Retrofit leaves the query parameter out.
     */
    @GET("contact/password/processForgotPasswordMobileRequest")
    fun resetPassword(@Query("email")pEmailId:String?): Call<ResetPasswordResponse>
}
