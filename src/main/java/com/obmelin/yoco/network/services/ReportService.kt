/*
 * Declares two GETs on the same reports endpoint. One takes arbitrary query filters, and the other
 * takes a week range and a time zone.
 */
package com.obmelin.yoco.network.services

import com.obmelin.yoco.network.pojo.reportsList.Reports
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ReportService {
    /**
     * The company id may be typed null, but Retrofit rejects a null path value when the call is
     * built. It also rejects a null value inside the query map.
     */
    @GET("{companyId}/reports/getAll")
    @Headers("Content-Type: application/json")
    fun getReportsByDate(@Header("Authorization") pAccessToken:String,
                          @Path("companyId") pUniqueId:String?, @QueryMap pByDate:Map<String, String?>):
            Call<Reports>

    @GET("{companyId}/reports/getAll")
    @Headers("Content-Type: application/json")
    fun getReportsByWeek(@Header("Authorization") pAccessToken:String,
                         @Path("companyId") pUniqueId:String?, @Query("range") pSelectedWeek:String?,
                         @Query("zone") pTimeZone:String?): Call<Reports>
}
