/*
 * Gson maps the JSON "entryID" and "taskDescription" fields onto one task.
 */
package com.obmelin.yoco.network.pojo.task

import com.google.gson.annotations.SerializedName

data class TaskModel(
    @SerializedName("entryID")
    val entryId: String,
    @SerializedName("taskDescription")
    val taskDescription: String
)
