/*
 * Pairs a contact with its inTime string, both filled by Gson from JSON.
 */
package com.obmelin.yoco.network.pojo.peers

import com.obmelin.yoco.network.pojo.Contact
import com.google.gson.annotations.SerializedName

data class PeersEntries(
    @SerializedName("inTime") val inTime: String,
    @SerializedName("contact") val contact: Contact
)
