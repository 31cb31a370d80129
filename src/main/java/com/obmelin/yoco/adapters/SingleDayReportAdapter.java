/*
 * Builds a day report list from SingleSessionReportJDO items of two kinds. A project header row
 * shows the project name and total hours, and a session row shows clock-in, clock-out and total
 * text. getView picks the layout for each item from isProjectTitle.
 */
package com.obmelin.yoco.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmelin.yoco.JDOs.SingleSessionReportJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.helpers.CommonHelper;

import java.util.ArrayList;

public class SingleDayReportAdapter extends ArrayAdapter<SingleSessionReportJDO> {

    Context mContext;
    int mResource;

    ArrayList<SingleSessionReportJDO> mList;
    CommonHelper mCommonHelper=new CommonHelper();

    LayoutInflater mLayoutInflater;

    public SingleDayReportAdapter(@NonNull Context context, int resource, @NonNull ArrayList<SingleSessionReportJDO> objects) {
        super(context, resource, objects);
        this.mContext=context;
        this.mResource=resource;
        this.mList=objects;
        // The inflater is fetched once from the context and used for both row layouts.
        mLayoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Every call inflates a fresh row and ignores convertView. This adapter reports a single
        // view type, so a recycled view could be of either layout. The resource given to the
        // constructor only reaches the superclass.
        View rowView=null;
       SingleSessionReportJDO mSessionReportJDO =mList.get(position);
        if(mSessionReportJDO.isProjectTitle()){
            rowView=mLayoutInflater.inflate(R.layout.project_header_row,parent,false);
            TextView mProjectTitle=(TextView)rowView.findViewById(R.id.project_title);
            TextView mTotalHours=(TextView)rowView.findViewById(R.id.project_total_hours);
            mProjectTitle.setText(mSessionReportJDO.getProjectName());
            // For header items getTotal is the project's total. For session items it is that
            // session's own total.
            mTotalHours.setText(mSessionReportJDO.getTotal());
        }else{
            rowView=mLayoutInflater.inflate(R.layout.single_day_report_row,parent,false);
            TextView mClockin=(TextView)rowView.findViewById(R.id.session_clockin_tv);
            TextView mClockout=(TextView)rowView.findViewById(R.id.session_clockout_tv);
            TextView mTotal=(TextView)rowView.findViewById(R.id.sesstion_total_tv);
            mClockin.setText(mSessionReportJDO.getClockin());
            mClockout.setText(mSessionReportJDO.getClockout());
            mTotal.setText(mSessionReportJDO.getTotal());
        }
        return rowView;
    }
}
