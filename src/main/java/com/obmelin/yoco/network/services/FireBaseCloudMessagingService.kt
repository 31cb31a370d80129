/*
 * Declares the calls for push-device registration and sync for an account, plus a project-details
 * lookup. Some calls take a single Authorization header, while others take a header map the caller
 * fills.
 */
package com.obmelin.yoco.network.services

import com.obmelin.yoco.dataClass.DeviceModel
import com.obmelin.yoco.network.pojo.firebase.RegisterDeviceModel
import com.obmelin.yoco.network.pojo.firebase.SyncObject
import com.obmelin.yoco.network.pojo.firebase.UnRegisterDeviceModel
import com.obmelin.yoco.network.pojo.project.ProjectDetails
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FireBaseCloudMessagingService {

    /**
     * The device id goes in the query string here, whereas unregistering puts it in the path.
     */
    @GET("account/{accountID}/fcm/device/syncInfo")
    fun firebaseSyncObject(@Header("Authorization") pAccessToken:String,
                           @Path("accountID")pAccountId:String,
                           @Query("deviceID")pDeviceId:String): Call<SyncObject>

    /**
     * Each map entry becomes a request header, so the caller must include authorization in the map
     * itself.
     */
    @DELETE("account/{accountID}/fcm/device/{deviceID}")
    fun unRegisterDevice(@HeaderMap pHeader:Map<String,String>,
                         @Path("accountID") pAccountId:String,
                         @Path("deviceID")pDeviceId:String): Call<UnRegisterDeviceModel>

    /**
     * The device body is serialised by the converter of the Retrofit instance that creates this
     * service.
     */
    @POST("account/{accountID}/fcm/device")
    fun registerDevice(@Header("Authorization")pAccessToken:String,
                                 @Path("accountID") pAccountId:String,
                                 @Body pDeviceModel: DeviceModel):
            Call<RegisterDeviceModel>

    /**
     * Unlike the GET with the same path in the login service, this one POSTs a list of strings as
     * the body and takes headers from a map.
     */
    @POST("account/{accountID}/projects")
    fun getProjectDetails(@HeaderMap pHeader:Map<String,String>,
                          @Path("accountID") pAccountId:String,
                          @Body pProjects:List<String>):
            Call<ProjectDetails>
}
