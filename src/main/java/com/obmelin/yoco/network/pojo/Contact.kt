/*
 * A contact as parsed by Gson; SerializedName maps JSON keys such as emailID and photoID onto
 * these properties.
 */
package com.obmelin.yoco.network.pojo

import com.google.gson.annotations.SerializedName

data class Contact(
    @SerializedName("id") val id: String,
    @SerializedName("emailID") val emailId: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("photoID") val photoId: String,
    @SerializedName("name") val name: String

)
