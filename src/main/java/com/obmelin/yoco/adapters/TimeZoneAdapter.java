/*
 * Lists time zones as "offset id" rows and marks with a check image the row whose id equals the
 * selected id. setSelectedTimeZoneId only stores the new id, and rows change once the owner
 * notifies the adapter and they rebind.
 */
package com.obmelin.yoco.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelin.yoco.JDOs.TimeZoneJDO;
import com.obmelin.yoco.R;

import java.util.ArrayList;

public class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.TimeZoneViewHolder> {
    ArrayList<TimeZoneJDO> mList;
    Context mContext;
    int mResource;
    /**
     * Set during binding to the position of a row matching the selected id. It stays -1 until such
     * a row is bound and is not reset when the selection changes.
     */
    int mSelectedPosition = -1;
    String mSelectedTimeZoneId = "";

    public TimeZoneAdapter(Context context, int resource, ArrayList<TimeZoneJDO> mList, String mTimeZoneID) {

        this.mContext = context;
        this.mResource = resource;
        this.mList = mList;
        this.mSelectedTimeZoneId = mTimeZoneID;
    }

    @NonNull
    @Override
    public TimeZoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mResource, parent, false);
        return new TimeZoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeZoneViewHolder holder, int position) {

        TimeZoneJDO timeZoneJDO = mList.get(position);
        holder.lTimezoneNameTV.setText(timeZoneJDO.getOffset() + " " + timeZoneJDO.getTimeZoneId());
        // The match is an exact, case-sensitive string comparison, so an id that matches no item
        // leaves every check icon hidden.
        if (timeZoneJDO.getTimeZoneId().equals(mSelectedTimeZoneId)) {
            holder.lSelectedIV.setVisibility(View.VISIBLE);
            mSelectedPosition=position;
        } else {
            // Non-selected rows are hidden explicitly because holders are recycled and may still
            // show an earlier check.
            holder.lSelectedIV.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setSelectedTimeZoneId(String id) {
        this.mSelectedTimeZoneId = id;
    }

    class TimeZoneViewHolder extends RecyclerView.ViewHolder {
        TextView lTimezoneNameTV;
        ImageView lSelectedIV;

        public TimeZoneViewHolder(@NonNull View itemView) {
            super(itemView);
            lTimezoneNameTV = itemView.findViewById(R.id.timezone_name);
            lSelectedIV = itemView.findViewById(R.id.selected_ic);
        }
    }
}
