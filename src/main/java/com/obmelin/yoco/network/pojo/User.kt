/*
 * A user's role, account, time zone and nested Contact and Skills, read from JSON. Only
 * permissions is declared nullable, so code reading it must handle it being absent.
 */
package com.obmelin.yoco.network.pojo

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("role") val role: String,
    @SerializedName("accountID") val accountId: String,
    @SerializedName("timezone") val timeZone: String,
    @SerializedName("parentContactID") val parentContactId: String,
    @SerializedName("contact") val contact: Contact,
    @SerializedName("skills") val skills: Skills,
    @SerializedName("permissions") val permission: List<String>?
)
