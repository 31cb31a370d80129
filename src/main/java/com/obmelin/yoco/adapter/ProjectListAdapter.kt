/*
 * Displays a list of project name strings in a RecyclerView. Each bind sets the row text and
 * replaces the row's click listener, which reports the row position to
 * OnClickListeners.onClickProject.
 */
package com.obmelin.yoco.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obmelin.yoco.OnClickHelper.OnClickListeners
import com.obmelin.yoco.R
import com.obmelin.yoco.databinding.ProjectListLayoutBinding

class ProjectListAdapter(var pProjectName: List<String>, var pPositionListener: OnClickListeners) : RecyclerView.Adapter<ProjectListAdapter.ProjectViewHolder>() {

    private val TAG: String = "ProjectListAdapter"

    /**
     * Nested rather than inner, so it holds no adapter reference and the click wiring lives in
     * onBindViewHolder.
     */
    class ProjectViewHolder(var pProjectListLayoutBinding: ProjectListLayoutBinding) : RecyclerView.ViewHolder(pProjectListLayoutBinding.root) {

        fun bind(pProjectName: String) {

            pProjectListLayoutBinding.mProjects.text = pProjectName

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {

        val lBinder = DataBindingUtil.inflate<ProjectListLayoutBinding>(LayoutInflater.from(parent.context), R.layout.project_list_layout, parent, false)

        return ProjectViewHolder(lBinder)

    }

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {

        holder.bind(pProjectName[position])

        // Set on every bind, so a recycled row's listener is replaced by one for its new position.
        holder.pProjectListLayoutBinding.mProjects.setOnClickListener {

            // Sends the position value given to this bind, not a later adapter position.
            pPositionListener.onClickProject(position)

        }

    }

    override fun getItemCount(): Int {

        return if (pProjectName.isNotEmpty()) pProjectName.size

        else 0

    }

}
