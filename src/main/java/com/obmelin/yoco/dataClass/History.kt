/*
 * Holds one entry of the feedback payload's history list.
 */
package com.obmelin.yoco.dataClass

import com.google.gson.annotations.SerializedName

/**
 * Its departmentID default is the same literal that FeedBackModel uses.
 */
data class History(


        @SerializedName("historyComments") val pHistoryComments:String,
        @SerializedName("ownerName") val pOwnerName:String,
        @SerializedName("type") val pType:String,
        @SerializedName("departmentID") val pDepartmentId:String="486a0382-b82c-4c4c-9e15-4051f58eeaba"


)
