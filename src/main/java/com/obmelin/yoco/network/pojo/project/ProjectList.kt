/*
 * Wraps the JSON projects array, which Gson stores in the property project.
 */
package com.obmelin.yoco.network.pojo.project

import com.google.gson.annotations.SerializedName

data class ProjectList(
    @SerializedName("projects") val project: List<ProjectData>,
)
