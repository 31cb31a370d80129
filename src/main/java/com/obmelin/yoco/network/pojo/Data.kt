/*
 * It has no SerializedName, so the JSON key must be exactly currentUTCTime.
 */
package com.obmelin.yoco.network.pojo

data class Data(
    val currentUTCTime: String
)
