/*
 * Reads and writes project_info; active-project queries alias id and name to project_id and
 * project_name so rows fill Project, skipping rows flagged deleted.
 */
package com.obmelin.yoco.Util.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obmelin.yoco.Util.entity.Project
import com.obmelin.yoco.Util.entity.ProjectInfo

@Dao
interface ProjectDao {
    @Query("Select id as project_id, name as project_name from project_info where is_deleted<>1")
    fun getActiveProject(): List<Project>
    /**
     * A row whose id already exists is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(projectEntity: List<ProjectInfo>)
    /**
     * Returns at most one row; empty when no active project exists.
     */
    @Query("select id as project_id, name as project_name from project_info where is_deleted<>1 limit 1")
    fun singleActiveProject(): List<Project>
    @Query("select id, name, accountId, is_deleted from project_info where id=:pProjectId limit 1")
    fun getProject(pProjectId: String): List<ProjectInfo>
    @Query("delete from project_info")
    fun deleteProjects(): Int
}
