/*
 * A Gson-mapped page of peer entries plus a nullable cursor value.
 */
package com.obmelin.yoco.network.pojo.peers

import com.google.gson.annotations.SerializedName

data class PeersData(
    @SerializedName("cursor") val cursor: Int?,
    @SerializedName("entries") val entries: List<PeersEntries>
)
