/*
 * Binds a flattened list of project sessions. Flags on each item decide whether it starts a
 * project group with a title header, whether it is the last session of its project, and whether it
 * closes the report. Each row shows the task description or a hint, the clock-in and clock-out
 * times in the stored time zone, and the session hours. Tapping the description opens TaskActivity
 * for that session with request code 12 and records in preferences that a new activity was opened.
 */
package com.obmelin.yoco.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelin.yoco.JDOs.ProjectSessionJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.yocoboard.TaskActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {
    String PENDING = "PENDING";
    String APPROVED = "APPROVED";

    Activity mActivity;
    SharedPreferences mSP;
    SharedPreferences.Editor mSPEditor;
    /**
     * Both formatters are shared by every row. They get their time zone from "timezone_id" in the
     * constructor and again in setmTimeFormat.
     */
    DateFormat mDateformat, mTimeFormat;
    ArrayList<ProjectSessionJDO> mSessionList;
    String mWeekReport;

    public SessionAdapter(Activity mActivity, ArrayList<ProjectSessionJDO> mSessionList, String mWeekReport) {
        this.mActivity = mActivity;
        this.mSessionList = mSessionList;
        this.mWeekReport = mWeekReport;
        mSP = mActivity.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        mSPEditor = mSP.edit();
        // The time pattern is pinned to English, so the AM/PM marker does not follow the device
        // locale. The date pattern uses the default locale.
        mTimeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        mDateformat = new SimpleDateFormat("EEE, MMM dd");

        mTimeFormat.setTimeZone(TimeZone.getTimeZone(mSP.getString("timezone_id", "")));
        mDateformat.setTimeZone(TimeZone.getTimeZone(mSP.getString("timezone_id", "")));
    }

    @NonNull
    @Override
    public SessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.single_day_report_row_new, parent, false);
        return new SessionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SessionViewHolder holder, int position) {
        ProjectSessionJDO sessionJDO = mSessionList.get(position);
        if (sessionJDO.isProjectTitle()) {
            holder.mProjectLayout.setVisibility(View.VISIBLE);
            holder.mProjectTV.setText(sessionJDO.getProjectName());
        } else {
            holder.mProjectLayout.setVisibility(View.GONE);
        }

        String description = sessionJDO.getTaskDescription();
        // A description that is null, empty, or the literal text "null" counts as absent and gets
        // the hint text in the hint color.
        if (description != null && !description.equals("")&& !description.equals("null")) {
            holder.mDescriptionTV.setTextColor(mActivity.getResources().getColor(R.color.yoco_custom_dialog_bold));
            holder.mDescriptionTV.setText(description);
        } else {
            holder.mDescriptionTV.setText("Add Task Description");
            holder.mDescriptionTV.setTextColor(mActivity.getResources().getColor(R.color.text_hint_color));
        }
        // An out time of 0 marks a session still running, shown for example as "09:15 AM -
        // Ongoing".
        if (sessionJDO.getOutTime() != 0) {
            // Comparing the formatted dates of the in and out times tells whether the session ends
            // on a different calendar day in the stored zone. If it does, the out date is
            // appended, as in "10:00 PM - 02:00 AM (Tue, Mar 03)".
            if (mDateformat.format(sessionJDO.getInTime()).equals(mDateformat.format(sessionJDO.getOutTime()))) {
                holder.mClockInOutTV.setText(mTimeFormat.format(sessionJDO.getInTime()) + " - " + mTimeFormat.format(sessionJDO.getOutTime()));
            } else {
                holder.mClockInOutTV.setText(mTimeFormat.format(sessionJDO.getInTime()) + " - " + mTimeFormat.format(sessionJDO.getOutTime()) + " (" + mDateformat.format(sessionJDO.getOutTime()) + ")");
            }
        } else {
            holder.mClockInOutTV.setText(mTimeFormat.format(sessionJDO.getInTime()) + " - Ongoing");
        }

        holder.mSessionHoursTV.setText(sessionJDO.getSessionHours());

        // The session divider is hidden on the last session of a project. The separate
        // end-of-report divider is shown only on the item flagged as the report's end; both are
        // set either way because holders are recycled.
        if (sessionJDO.isLasSessionOfProject()) {
            holder.mSessionDivider.setVisibility(View.GONE);
        } else {
            holder.mSessionDivider.setVisibility(View.VISIBLE);
        }
        if (sessionJDO.isEndOfReport()) {
            holder.mEndOfReportDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mEndOfReportDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Call after the saved time zone changes, then rebind, since both formatters otherwise keep
     * the zone read at construction.
     */
    public void setmTimeFormat() {
        mTimeFormat.setTimeZone(TimeZone.getTimeZone(mSP.getString("timezone_id", "")));
        mDateformat.setTimeZone(TimeZone.getTimeZone(mSP.getString("timezone_id", "")));
    }

    @Override
    public int getItemCount() {
        return mSessionList.size();
    }

    public class SessionViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mProjectLayout, mHoursLayout;
        TextView mProjectTV, mDescriptionTV, mClockInOutTV, mSessionHoursTV, mProjectHoursTV;
        View mSessionDivider, mEndOfReportDivider;
        ImageView mPendingIV;

        public SessionViewHolder(@NonNull View view) {
            super(view);
            mProjectLayout = (RelativeLayout) view.findViewById(R.id.project_title_layout);
            mHoursLayout = (RelativeLayout) view.findViewById(R.id.hours_layout);
            mProjectTV = (TextView) view.findViewById(R.id.project_title);
            mDescriptionTV = (TextView) view.findViewById(R.id.description_tv);
            mClockInOutTV = (TextView) view.findViewById(R.id.clock_in_out_tv);
            mSessionHoursTV = (TextView) view.findViewById(R.id.session_hrs_tv);
            mProjectHoursTV = (TextView) view.findViewById(R.id.project_hours_tv);
            mSessionDivider = view.findViewById(R.id.divider);
            mEndOfReportDivider = view.findViewById(R.id.end_of_sessions_divider);
            mPendingIV = (ImageView) view.findViewById(R.id.pending_image);

            mDescriptionTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The session is looked up at click time through getLayoutPosition rather than
                    // captured at bind time, so a recycled holder sends the session it currently
                    // shows. The same position goes into "position".
                    Intent taskDialog = new Intent(mActivity, TaskActivity.class);
                    // ProjectSessionJDO is both Parcelable and Serializable, so the cast picks the
                    // Parcelable putExtra overload, the one TaskActivity reads back.
                    taskDialog.putExtra("report_data", (Parcelable) mSessionList.get(getLayoutPosition()));
                    taskDialog.putExtra("position", getLayoutPosition());
                    taskDialog.putExtra("week_report", mWeekReport);
                    // TaskActivity's result comes back to mActivity's onActivityResult under
                    // request code 12.
                    mActivity.startActivityForResult(taskDialog, 12);
                    mActivity.overridePendingTransition(R.anim.up_in, R.anim.zoom_out);
                    // commit writes the flag synchronously before the click handler returns.
                    mSPEditor.putBoolean("is_new_activity_opened", true).commit();
                }
            });
        }
    }
}
