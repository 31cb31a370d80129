package com.obmelin.yoco.network.pojo.changePassword

import com.google.gson.annotations.SerializedName

data class ChangePasswordModel(

        @SerializedName ("newPassword")
        val pOldPassword:String,

        @SerializedName ("oldPassword")
        val pNewPassword: String

)
