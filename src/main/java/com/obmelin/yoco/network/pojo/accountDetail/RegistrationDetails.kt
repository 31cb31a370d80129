/*
 * Holds an account's registration facts; every field, including maxUsers and price, is kept as a
 * String.
 */
package com.obmelin.yoco.network.pojo.accountDetail

data class RegistrationDetails(
    val geoInfo: String,
    val ipAddress: String,
    val logo: String,
    val maxUsers: String,
    val phone: String,
    val plan: String,
    val price: String
)
