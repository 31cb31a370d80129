/*
 * Holds a project's name and id as returned by ProjectDao's aliased queries.
 */
package com.obmelin.yoco.Util.entity

data class Project(
    val project_name: String,
    val project_id: String
)
