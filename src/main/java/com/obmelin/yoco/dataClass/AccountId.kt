package com.obmelin.yoco.dataClass

import com.google.gson.annotations.SerializedName

// DataClass for the Account Id
data class AccountId(

    //AccountId to be sent to the backend
    @SerializedName("accountsID")
    val pAccountId : String
)
