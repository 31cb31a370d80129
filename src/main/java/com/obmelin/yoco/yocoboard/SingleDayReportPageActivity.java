/*
 * Shows one day's work report: it reads a parceled day report from the launching intent, turns its
 * per-project session map into one ordered list, and hands that list to a SessionAdapter in a
 * vertical RecyclerView. Each session gets flags marking the last session of its project and the
 * end of the report. When a task-description edit comes back as an activity result, the matching
 * list item is updated in place and the result intent is re-sent as a local broadcast. The close
 * button and the back key both finish with a slide animation.
 */
package com.obmelin.yoco.yocoboard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelin.yoco.JDOs.ProjectSessionJDO;
import com.obmelin.yoco.JDOs.SingleDayReportJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.adapters.SessionAdapter;
import com.obmelin.yoco.Util.YocoLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class SingleDayReportPageActivity extends Activity {

    private String TAG = SingleDayReportPageActivity.class.getSimpleName();

    Intent mUpdateSessionIntent;
    LocalBroadcastManager mBroadCastManager;
    SharedPreferences mSP;

    SingleDayReportJDO mSelectedDayReportJDO;
    ProjectSessionJDO mProjectSessionJDO;
    /**
     * Flattened sessions in map iteration order; adapter positions and the "position" result extra
     * both index into this list.
     */
    ArrayList<ProjectSessionJDO> mProjectSessionList = new ArrayList<>();

    SessionAdapter mSingleDayReportAdapter;
    String mWeekReport, mToday;
    SimpleDateFormat mDateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_day_reports_page);

        TextView mTotalHrsDayTv = (TextView) findViewById(R.id.total_hrs_day_tv);
        TextView mTitleDateTv = (TextView) findViewById(R.id.title_date_tv);
        RecyclerView mSingleDayReportsLv = (RecyclerView) findViewById(R.id.single_day_reports_lv);

        ImageView mCloseIv = (ImageView) findViewById(R.id.close_iv);

        mBroadCastManager = LocalBroadcastManager.getInstance(this);
        mUpdateSessionIntent = new Intent("update_todays_task_description");

        mSP = getSharedPreferences("yoco_prefences", MODE_PRIVATE);
        mDateFormat = new SimpleDateFormat("EEE, MMM dd");
        // Dates are formatted in the zone id stored in preferences, so the title matches the
        // account's zone rather than the device's.
        mDateFormat.setTimeZone(TimeZone.getTimeZone(mSP.getString("timezone_id", "")));

        Calendar nowCalendar = Calendar.getInstance();
        // Adds the stored millisecond offset to the device clock before formatting today's date;
        // an offset of 3600000 moves it one hour later.
        nowCalendar.setTimeInMillis(nowCalendar.getTimeInMillis() + mSP.getLong("local_time_difference", 0));
        mToday = mDateFormat.format(nowCalendar.getTimeInMillis());

        try {
            // The extra key is used exactly as spelled; if it is absent the report is null and the
            // next line throws into the catch below.
            mSelectedDayReportJDO = getIntent().getParcelableExtra("sigle_day_report_json_array");
            mWeekReport = getIntent().getStringExtra("week_report");

            mTotalHrsDayTv.setText(mSelectedDayReportJDO.getTotalHoursOfTheDay());
            mTitleDateTv.setText(mDateFormat.format(new Date(mSelectedDayReportJDO.getTimeStamp())));

            YocoLog.debug(TAG, "project Sessions " + mSelectedDayReportJDO.getProjectSessionsMap());

            // Flatten the sessions of every project, marking the last session of each project
            for (Map.Entry<String, ArrayList<ProjectSessionJDO>> entry : mSelectedDayReportJDO.getProjectSessionsMap().entrySet()) {
                mProjectSessionList.addAll(entry.getValue());

                // After addAll, the list's last element is the final session of the project just
                // added; with project A holding 2 sessions and B holding 3, indices 1 and 4 get
                // flagged.
                mProjectSessionList.get(mProjectSessionList.size() - 1).setLasSessionOfProject(true);
            }

            // With an empty map this calls get(-1), which throws, so the catch runs and no adapter
            // is set.
            mProjectSessionList.get(mProjectSessionList.size() - 1).setEndOfReport(true);

            mSingleDayReportAdapter = new SessionAdapter(this, mProjectSessionList, mWeekReport);

            LinearLayoutManager layoutManager = new LinearLayoutManager(SingleDayReportPageActivity.this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mSingleDayReportsLv.setLayoutManager(layoutManager);
            mSingleDayReportsLv.setAdapter(mSingleDayReportAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_right_out);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 12 with RESULT_OK is handled; the extras read here match those
        // TaskActivity puts in its result.
        if (requestCode == 12 && resultCode == RESULT_OK) {

            // Position defaults to 0 and must be an index into the flattened list, and the session
            // object is changed in place.
            mProjectSessionJDO = mProjectSessionList.get(data.getIntExtra("position", 0));
            mProjectSessionJDO.setTaskDescription(data.getStringExtra("task_description"));

            mSingleDayReportAdapter.notifyDataSetChanged();

            // The same intent is reused as the broadcast with a new action, and the position is
            // dropped because it only indexes this screen's list; the other extras, such as the
            // description and session id, travel on.
            data.setAction("update_task_description");
            data.removeExtra("position");
            LocalBroadcastManager.getInstance(SingleDayReportPageActivity.this).sendBroadcast(data);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back leaves with the same slide animation as the close button, and the key event still
        // goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }


}
