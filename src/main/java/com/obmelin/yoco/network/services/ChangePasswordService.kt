/*
 * Declares a single PUT call that sends a password-change body for one account. It returns a Call,
 * which the caller runs synchronously or enqueues.
 */
package com.obmelin.yoco.network.services

import com.obmelin.yoco.network.pojo.changePassword.ChangePasswordModel
import com.obmelin.yoco.network.pojo.changePassword.ChangePasswordResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface ChangePasswordService {
    /**
     * The caller passes the Authorization value whole, and the account id fills the path
     * placeholder.
     */
    @Headers("Content-Type: application/json")
    @PUT("account/{accountId}/contact/password")
    fun changePassword(@Header("Authorization") pAccessToken: String,
                       @Path("accountId") pAccountId: String,
                       @Body pChangePasswordModel: ChangePasswordModel):
            Call<ChangePasswordResponse>
}
