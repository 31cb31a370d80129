/*
 * Declares the authenticated reads used around sign-in: the current user, an account by id, and
 * that account's projects. Every call sends the same content-type header along with the caller's
 * Authorization value.
 */
package com.obmelin.yoco.network.services

import com.obmelin.yoco.network.pojo.accountDetail.AccountDetailDTO
import com.obmelin.yoco.network.pojo.project.ProjectDetails
import com.obmelin.yoco.network.pojo.userDetails.UserDetailJdo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface LoginService {

    /**
     * A const val is required here because annotation values must be compile-time constants.
     */
    companion object {
        const val HEADERS = "Content-Type: application/json"
    }
    /**
     * The path segment "default" is literal, so this call needs no account id.
     */
    @Headers(HEADERS)
    @GET("account/default/me")
    fun getUserDetail(@Header("Authorization") pAccessToken: String): Call<UserDetailJdo>

    @Headers(HEADERS)
    @GET("account/{accountID}")
    fun getAccountDetail(@Header("Authorization") pAccessToken: String,
                         @Path("accountID") pId: String): Call<AccountDetailDTO>

    /**
     * The type value is sent as a query parameter to filter the project list.
     */
    @Headers(HEADERS)
    @GET("account/{accountID}/projects")
    fun getProjectDetails(@Header("Authorization") pAccessToken: String,
                          @Path("accountID") pId: String,
                          @Query("type") pType: String): Call<ProjectDetails>
}
