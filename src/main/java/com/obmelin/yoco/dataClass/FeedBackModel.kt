/*
 * Holds a feedback payload for Gson, whose JSON keys come from each @SerializedName, not the
 * property names.
 */
package com.obmelin.yoco.dataClass

import com.google.gson.annotations.SerializedName

/**
 * Callers must pass comments, history and search relation; the other five fields default to fixed
 * literal strings.
 */
data class FeedBackModel (

        @SerializedName("departmentID")val pDepartmentId:String="486a0382-b82c-4c4c-9e15-4051f58eeaba",
        @SerializedName("department")val pDepartment:String ="783bf7cd-ba1a-4ba6-b3bf-ffb7cdb2540f",
        @SerializedName("type")val pType:String ="85fde84b-9647-4342-ab08-2bfaa43e9082",
        @SerializedName( "comments") val pComment:String,
        @SerializedName("brandID")val pBrandId:String="d56194e1-b98b-4068-86f8-d442777d2a16",
        @SerializedName("source")val pSource:String = "YoCoBoard Android",
        @SerializedName("history")val pHistory: List<History>,
        @SerializedName("searchRelationships")val pSearchRelation: AccountId
)
