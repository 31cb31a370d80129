/*
 * Fills RecyclerView rows for a list of peers, each with a circle-cropped photo loaded by Glide,
 * the contact name and the in-time. Each holder reads the stored "timezone_id" preference once
 * when it is created. That value is reused for every bind to format the in-time through
 * CommonHelper. The Application passed in serves both Glide and the preference lookup.
 */
package com.obmelin.yoco.adapter

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obmelin.yoco.R
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.Util.YocoLog
import com.obmelin.yoco.databinding.PeersLayoutBinding
import com.obmelin.yoco.helper.CommonHelper
import com.obmelin.yoco.network.pojo.peers.PeersEntries
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class PeersAdapter(private val pPeersList : List<PeersEntries>, val pContext: Application) : RecyclerView.Adapter<PeersAdapter.PeersViewHolder>() {

    private val TAG : String = "PeersAdapter"

    /**
     * Declared inner so binder can reach the adapter's pContext for Glide, since this constructor
     * parameter is not kept as a property.
     */
    inner class PeersViewHolder(private val pBinder: PeersLayoutBinding, pContext: Application) : RecyclerView.ViewHolder(pBinder.root){

        private var mRequestOption: RequestOptions = RequestOptions().circleCrop()

        /**
         * Read once per holder, so a changed time zone only reaches holders created after the
         * change.
         */
        private val lTimeZoneId : String = Preference(pContext).getStringData("timezone_id")

        fun binder(pPeers: PeersEntries){

            // An image load exception is printed and skipped, so the name and time are still set.
            try {

                Glide.with(pContext)
                    .load(pPeers.contact.photoId)
                    .apply(mRequestOption)
                    .into(pBinder.mPeerIv)

            }catch (e: Exception){
                e.printStackTrace()
            }

            pBinder.mPeersNameTv.text = pPeers.contact.name.toString()

            pBinder.mPeersTimeTv.text = CommonHelper().convertToTimeStampFromLong(pPeers.inTime.toLong(), lTimeZoneId)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeersViewHolder {

        val lBinder = DataBindingUtil.inflate<PeersLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.peers_layout,
            parent,
            false
        )

        return PeersViewHolder(lBinder, pContext)

    }

    override fun onBindViewHolder(holder: PeersViewHolder, position: Int) {
        
        // Logs the whole list size on every bind, not the bound item.
        YocoLog.info(TAG, "${pPeersList.size}")
        
        holder.binder(pPeersList[position])

    }

    override fun getItemCount(): Int {

        // Both branches yield the list size, which is 0 for an empty list.
        return if(pPeersList.isNotEmpty()) pPeersList.size

        else 0

    }

}
