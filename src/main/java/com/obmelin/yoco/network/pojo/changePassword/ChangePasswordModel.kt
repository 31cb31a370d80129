/*
 * Request body holding the new and old passwords, which Gson writes under the JSON keys
 * newPassword and oldPassword.
 */
package com.obmelin.yoco.network.pojo.changePassword

import com.google.gson.annotations.SerializedName

data class ChangePasswordModel(

        @SerializedName ("newPassword")
        val pNewPassword:String,

        @SerializedName ("oldPassword")
        val pOldPassword: String

)
