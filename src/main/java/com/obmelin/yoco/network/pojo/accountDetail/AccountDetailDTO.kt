/*
 * Pairs a success flag and an error code and message with a Data payload that holds the account.
 */
package com.obmelin.yoco.network.pojo.accountDetail

data class AccountDetailDTO(
    val data: Data,
    val errorCode: String,
    val errorMessage: String,
    val success: Boolean
)
