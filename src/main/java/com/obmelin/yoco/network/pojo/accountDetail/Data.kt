/*
 * A single-field wrapper that places the Account one level below the response's data property.
 */
package com.obmelin.yoco.network.pojo.accountDetail

data class Data(
    val account: Account
)
