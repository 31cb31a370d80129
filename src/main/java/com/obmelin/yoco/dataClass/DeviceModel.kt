package com.obmelin.yoco.dataClass

import com.google.gson.annotations.SerializedName

// DataClass DeviceModel to be sent to the backend
data class DeviceModel( @SerializedName("deviceID")
                        val pDeviceId:String,
                        @SerializedName("fcmDeviceToken")
                        val pFcmToken:String,
                        @SerializedName("role")
                        val pRole:String,
                        @SerializedName("deviceType")
                        val pDeviceType:String="Android",
                        @SerializedName("deviceModel")
                        val pDeviceModel:String,
                        @SerializedName("appVersion")
                        val pAppVersion:String

)
