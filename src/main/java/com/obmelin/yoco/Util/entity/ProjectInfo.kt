/*
 * Defines one project_info row, keyed by id; isDeleted maps to is_deleted, which active-project
 * queries exclude.
 */
package com.obmelin.yoco.Util.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "project_info")
data class ProjectInfo(
    val name: String,
    val accountId: String,
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "is_deleted")
    val isDeleted: Boolean
)
