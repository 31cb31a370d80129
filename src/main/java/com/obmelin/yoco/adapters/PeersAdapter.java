/*
 * Shows a RecyclerView list of peers. Each row has a circle-cropped profile picture loaded by
 * Glide, the peer's first and last name, and a clock-in time. onBindViewHolder turns the peer's
 * clock-in milliseconds into text through CommonHelperNew, using the time zone id stored under
 * "timezone_id" in the yoco_prefences preferences and read again for every bound row. The
 * constructor keeps a reference to the caller's list, so later changes to it appear only after the
 * caller notifies the adapter.
 */
package com.obmelin.yoco.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelin.yoco.JDOs.PeersJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.helpers.CommonHelperNew;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PeersAdapter extends RecyclerView.Adapter<PeersAdapter.PeerViewHolder> {
    private static final String TAG = "PeersAdapter";
    ArrayList<PeersJDO> mPeersArrayList;
    Context mContext;
    RequestOptions mRequestOption;

    public PeersAdapter(Context mContext,ArrayList<PeersJDO> mPeersArrayList){
        this.mContext=mContext;
        this.mPeersArrayList=mPeersArrayList;
        mRequestOption = new RequestOptions();
        // The Glide options are built once and shared by every row, so each photo is cropped to a
        // circle.
        mRequestOption = mRequestOption.circleCropTransform().circleCrop();
    }


    @NonNull
    @Override
    public PeerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.peers_list_row_new,parent,false);
        return new PeerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PeerViewHolder holder, int position) {

        PeersJDO mPeerDataObject=mPeersArrayList.get(position);
        //Use GLIDE to get profile pics
        try {
            Glide.with(mContext).load(mPeerDataObject.getPhotoID()).apply(mRequestOption).into(holder.sPeersIV);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }
        //set first and last name
        holder.sPeersNameTV.setText(mPeerDataObject.getFirstName()+" "+mPeerDataObject.getLastName());
        long mPeerClockInLongTime=mPeerDataObject.getClockInLongTime();
        CommonHelperNew mCommonHelperNEW=new CommonHelperNew();
        SharedPreferences sp=mContext.getSharedPreferences("yoco_prefences",Context.MODE_PRIVATE);
        // Read on every bind, so a time zone saved elsewhere shows up on the next rebind. The
        // empty-string default is passed on unchanged to getTimeStampFromLong.
        String mTimeZoneId=sp.getString("timezone_id","");
        String mTimeString=mCommonHelperNEW.getTimeStampFromLong(mPeerClockInLongTime,mTimeZoneId);
        holder.sPeerClockInTV.setText(mTimeString);
    }
    @Override
    public int getItemCount() {
        return mPeersArrayList.size();
    }

    public class PeerViewHolder extends RecyclerView.ViewHolder{
        ImageView sPeersIV;
        TextView sPeersNameTV;
        TextView sPeerClockInTV;

        public PeerViewHolder(@NonNull View itemView) {
            super(itemView);
            sPeersIV=(ImageView)itemView.findViewById(R.id.peers_iv);
            sPeersNameTV=(TextView)itemView.findViewById(R.id.peers_name_tv);
            sPeerClockInTV=(TextView)itemView.findViewById(R.id.peers_clock_in_tv);
        }
    }
}
