/*
 * Lists time zone names, marks the one flagged as current, and reports a tapped row's position to
 * the PositionListener. Each data-bound holder exposes its binding. After the holder's binder
 * fills the name and marker, the adapter uses that binding to attach the click listener to the
 * row's root layout.
 */
package com.obmelin.yoco.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obmelin.yoco.OnClickHelper.PositionListener
import com.obmelin.yoco.R
import com.obmelin.yoco.dataClass.TimeZoneModel
import com.obmelin.yoco.databinding.TimezoneLayoutBinding

class TimeZoneAdapter(
    private val pTimeZoneList: List<TimeZoneModel>,
    val pPositionListener: PositionListener
) :
    RecyclerView.Adapter<TimeZoneAdapter.TimeZoneViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeZoneViewHolder {
        val lBinder = DataBindingUtil.inflate<TimezoneLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.timezone_layout,
            parent,
            false
        )
        return TimeZoneViewHolder(lBinder)
    }

    override fun onBindViewHolder(holder: TimeZoneViewHolder, position: Int) {
        holder.binder(pTimeZoneList[position])
        // The lambda keeps the position from this bind call, so the listener gets that index into
        // pTimeZoneList.
        holder.pBinder.mTimeZoneLayout.setOnClickListener {
            pPositionListener.onClickItem(position)
        }
    }

    override fun getItemCount(): Int {
        return if (pTimeZoneList.isNotEmpty()) pTimeZoneList.size else 0
    }

    class TimeZoneViewHolder(val pBinder: TimezoneLayoutBinding) :
        RecyclerView.ViewHolder(pBinder.root) {
        fun binder(pTimeZone: TimeZoneModel) {
            pBinder.mTimeZone.text = pTimeZone.pTimeZoneName
            if (pTimeZone.pIsCurrentTimeZone) {
                pBinder.mCurrentTimeZoneMark.visibility = View.VISIBLE
            } else {
                // GONE removes the marker's space as well, so rows that are not current lay out as
                // if the marker were absent.
                pBinder.mCurrentTimeZoneMark.visibility = View.GONE
            }
        }
    }
}
