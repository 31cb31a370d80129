/*
 * Lists one row per day report, showing the day's date, its total-hours text, and a next icon only
 * when the day has project sessions. Dates use the pattern "EEE, MMM dd" in the time zone saved
 * under "timezone_id". That zone is read once in the constructor, so after the stored zone changes
 * the owner must call setDateFormat and rebind for rows to follow it.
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

import com.obmelin.yoco.JDOs.SingleDayReportJDO;
import com.obmelin.yoco.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ReportsViewHolder> {

    ArrayList<SingleDayReportJDO> mAllReports;
    Context mContext;
    SharedPreferences mSP;
    DateFormat mDateFormat;

    public ReportsAdapter(Context mContext, ArrayList<SingleDayReportJDO> mAllReports) {
        this.mContext = mContext;
        this.mAllReports = mAllReports;
        mSP = mContext.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        // No Locale is given, so day and month names follow the device's default locale.
        // SessionAdapter's time format, by contrast, fixes English.
        mDateFormat = new SimpleDateFormat("EEE, MMM dd");
        mDateFormat.setTimeZone(TimeZone.getTimeZone(mSP.getString("timezone_id", "")));

    }

    @NonNull
    @Override
    public ReportsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_reports_row, parent, false);

        return new ReportsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportsViewHolder holder, int position) {

        SingleDayReportJDO dayJDO = mAllReports.get(position);
        // getTimeStamp is taken as epoch milliseconds for the Date.
        holder.mDateTV.setText(mDateFormat.format(new Date(dayJDO.getTimeStamp())));
        holder.mTimeTV.setText(dayJDO.getTotalHoursOfTheDay());
        // Visibility is set in both branches because holders are recycled and could otherwise keep
        // the icon state of an earlier day. INVISIBLE keeps the icon's space in the row layout.
        if (dayJDO.getProjectSessionsMap().isEmpty())
            holder.mNextIV.setVisibility(View.INVISIBLE);
        else
            holder.mNextIV.setVisibility(View.VISIBLE);
    }

    /**
     * Re-reads the saved time zone id into the shared formatter. Rows already on screen change
     * only when they are rebound.
     */
    public void setDateFormat() {
        mDateFormat.setTimeZone(TimeZone.getTimeZone(mSP.getString("timezone_id", "")));
    }

    @Override
    public int getItemCount() {
        return mAllReports.size();
    }

    public class ReportsViewHolder extends RecyclerView.ViewHolder {
        TextView mDateTV, mTimeTV;
        ImageView mNextIV;

        public ReportsViewHolder(@NonNull View itemView) {
            super(itemView);

            mDateTV = (TextView) itemView.findViewById(R.id.date_tv);
            mTimeTV = (TextView) itemView.findViewById(R.id.time_tv);
            mNextIV = (ImageView) itemView.findViewById(R.id.next_icon);
        }
    }
}
