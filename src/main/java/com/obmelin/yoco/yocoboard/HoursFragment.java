/*
 * Runs a time-clock screen: a live hours, minutes and seconds counter, today's sessions in a
 * RecyclerView, and a drop-down of active projects the user can pick before clocking in.
 * SyncClockAsyncTask fetches sessions from the timer API and passes them to getSessionReports,
 * which sets the counter and button state and calls showSession to flatten the report into
 * mSessionJDOArrayList. ClockInOutAsyncTask calls the clock-in or clock-out API and edits today's
 * report in place, without a full resync. A local broadcast receiver, registered in onCreateView
 * and unregistered in onDestroy, reacts to clock, timezone, task, project and account-deletion
 * events. State is shared through the "is_clockedin" preference, the static project ID and name on
 * HomePageActivity, and the mClock counters that a Handler runnable advances and reposts every
 * 1000 ms.
 */
package com.obmelin.yoco.yocoboard;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelin.yoco.JDOs.AllReportsJDO;
import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.JDOs.ProjectSessionJDO;
import com.obmelin.yoco.JDOs.SessionJDO;
import com.obmelin.yoco.JDOs.SingleDayReportJDO;
import com.obmelin.yoco.JDOs.YocoResponseJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.UIHelper.CustomTextView;
import com.obmelin.yoco.adapters.ProjectAdapter;
import com.obmelin.yoco.adapters.SessionAdapter;
import com.obmelin.yoco.database.DbHelper;
import com.obmelin.yoco.database.ProjectTable;
import com.obmelin.yoco.helpers.FireBaseAnalyticsHelper;
import com.obmelin.yoco.helpers.FullAuthHelper;
import com.obmelin.yoco.helpers.MobileHelper;
import com.obmelin.yoco.helpers.ReportSessionHelper;
import com.obmelin.yoco.helpers.ViewHelper;
import com.obmelin.yoco.Util.ApplicationContext;
import com.obmelin.yoco.Util.YocoLog;
import com.obmelin.yoco.yocoApi.YocoApi;
import com.obmelin.yoco.yocoApi.YocoApiParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.synorix.api.exception.TokenResponseException;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All work happens on the main thread except the doInBackground bodies of the inner AsyncTasks.
 * Those bodies touch only preferences, the project table and the API helpers, and their results
 * come back through onPostExecute.
 */
public class HoursFragment extends Fragment {
    private static final String TAG = "HoursFragment";

    private CustomTextView mProjectTv, mHoursTv, mMinsTv, mSecondsTv, mTodayTV, mTotalHoursTV;
    private ImageView mStartStopFab, mDownArrow;
    private LinearLayout mNoEntriesLayout;
    private RecyclerView mSessionRV;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mSPEditor;
    /**
     * Used only to check network availability before a sync or a clock in/out request.
     */
    private MobileHelper mMobileHelper = new MobileHelper();
    /**
     * Backing list of ProjectAdapter. It is cleared and refilled in place so the adapter keeps
     * seeing the same object. When projects exist, index 0 is the "-unassign-" entry built by
     * addNoProject.
     */
    private ArrayList<JSONObject> mProjectsArrayList = new ArrayList<>();
    private ProjectAdapter mProjectAdapter;
    /**
     * Backing list of SessionAdapter, filled by showSession from the report map in map order.
     * Clock-out code treats index 0 as the running session, because clock-in puts the new session
     * first in its project's list and that project first in the map.
     */
    private ArrayList<ProjectSessionJDO> mSessionJDOArrayList = new ArrayList<>();
    private ListView mProjectListView;
    private SessionAdapter mReportsAdapter;
    private ProjectTable mProjectTable;
    /**
     * mWasNetworkAvailable is set only in SyncYoCo and never reset in this class, so the network
     * receiver syncs only while no sync has yet found a network. mIsClockInOutSync is consumed
     * once in getSessionReports. mIsSyncingFirstTime is cleared at the end of a sync that finishes
     * while the fragment is still attached.
     */
    private boolean mIsMoreThanOneProject = false, mIsProjectListShown = false, mWasNetworkAvailable = false,
            mIsClockInOutSync = false, mIsThisFragmentVisible = true, mIsSyncingFirstTime = true;
    /**
     * Written only by enableProjectSwitching; showOrHideProjectList opens the list only while this
     * is true.
     */
    private boolean mIsEnabledProjectSwitching = false;
    /**
     * Replaced by each updateTimer call. Stopping the counter must go through this reference,
     * because removeCallbacks only cancels what this Handler posted.
     */
    private Handler mHandler;
    /**
     * The day currently on screen. It is null after clearTodaysReport, and ClockInOutAsyncTask
     * either builds it on the first clock-in or rebuilds its project map.
     */
    private SingleDayReportJDO mTodayReportJDO;
    private ReportSessionHelper mReportSessionHelper;
    /**
     * Running totals shown by setTimer. getSessionReports seeds them from the synced report, the
     * runnable increments them, and clearTodaysReport zeroes them.
     */
    private int mClockHours = 0, mClockMinutes = 0, mClockSeconds = 0;
    /**
     * Pattern "EEE, MMM dd". Same-day checks compare two formatted strings, so the timezone is set
     * from the "timezone_id" preference right before each use.
     */
    DateFormat mDateFormat;
    /**
     * Set in FetchProjectList when the selected project was deleted, and cleared only after the
     * forced clock-out resync in its onPostExecute.
     */
    boolean mActionDelete = false;
    private NumberFormat mNumberFormat;
    /**
     * mTodaysReport is never reassigned, so getSessionReports always reads the first report.
     * mActionDeleteCount grows by one for each detected deletion, and SyncClockAsyncTask rewrites
     * the project label only while it is 0.
     */
    private int mTodaysReport = 0, mActionDeleteCount = 0;
    /**
     * Shared scratch object. addNoProject builds and returns it, and removeProjectFromList reuses
     * it as its loop variable, so the list keeps the built object even after the field is
     * reassigned.
     */
    JSONObject lJsonObject = null;
    private FireBaseAnalyticsHelper mFirebaseAnalyticsHelper;
    ObjectMapper mObjectMapper;
    YocoApi lYocoAPI;
    boolean lClockedIn_Status;
    YocoApiParser lYocoAPIPareser;
    ApplicationContext mApplicationContext;
    // This runnable is used for clocking in and clock out timer update.
    Runnable UpdateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // The display is updated before incrementing, so the first tick after updateTimer
            // shows exactly the values loaded by getSessionReports.
            setTimer(mClockHours, mClockMinutes, mClockSeconds);
            mClockSeconds++;

            // Carries seconds into minutes and minutes into hours. Example: 1h 59m 59s is shown,
            // seconds become 60, which carries to 60 minutes and 0 seconds, then to 2 hours and 0
            // minutes. The next tick shows 2:00:00.
            if (mClockSeconds >= 60) {
                mClockMinutes = mClockMinutes + mClockSeconds / 60;
                mClockSeconds = mClockSeconds % 60;
            }
            if (mClockMinutes >= 60) {
                mClockHours = mClockHours + mClockMinutes / 60;
                mClockMinutes = mClockMinutes % 60;
            }
            // Reposts itself on the same Handler, so the loop runs until removeCallbacks is called
            // on that Handler.
            mHandler.postDelayed(this, 1000);
        }
    };
    // Receiver created for receiving broadcast for clocking in and clocking out, changing
    // timezone and fetching projects.
    BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String lAction = intent.getAction();
            // Every action here is one added to the IntentFilter in onCreateView.
            // "hour_fragment_receiver" is registered but has no case, so it changes nothing.
            switch (lAction) {
                // Clock in/out and timezone changes share one path: reload the helper's timezone,
                // refresh the adapter's time format, then run a silent sync (true means no
                // progress dialog).
                case "clok_in_out_receiver":
                case "update_TimeZone":
                    mReportSessionHelper.setTimeZone();
                    if (mReportsAdapter != null) {
                        mReportsAdapter.setmTimeFormat();
                    }

                    new SyncClockAsyncTask(true).execute();

                    // This is set after execute() but still before the task's onPostExecute. Local
                    // broadcasts and onPostExecute both run on the main thread, so the task's
                    // result cannot be handled until this receiver returns. Only a clock in/out
                    // event makes the coming getSessionReports forward today to the week view.
                    mIsClockInOutSync = (lAction.equals("clok_in_out_receiver")) ? true : false;

                    break;
                case "update_todays_task_description":
                    // Linear search by session ID. Only the first match is updated and its row
                    // refreshed; an unknown ID changes nothing.
                    int i = 0;
                    String iSessionID = intent.getStringExtra("session_id");

                    while (i < mSessionJDOArrayList.size()) {
                        ProjectSessionJDO lSessionJDO = mSessionJDOArrayList.get(i);

                        if (lSessionJDO.getSessionId().equals(iSessionID)) {
                            lSessionJDO.setTaskDescription(intent.getStringExtra("task_description"));
                            mReportsAdapter.notifyItemChanged(i);

                            break;
                        }

                        i++;
                    }

                    break;
                case "update_todays_session":
                    // The report arrives as a Parcelable extra. Its total string is compared with
                    // the label text to detect a real change.
                    SingleDayReportJDO activityHourSingleReport = intent.getParcelableExtra("report_data");
                    String totalSessionTime = activityHourSingleReport.getTotalHoursOfTheDay();
                    // Skip the update if the total hours haven't changed.
                    if (!totalSessionTime.equals(mTotalHoursTV.getText().toString().trim())) {
                        // A report without sessions clears the day, because showSession needs at
                        // least one session.
                        if (activityHourSingleReport.getProjectSessionsMap() == null ||
                                activityHourSingleReport.getProjectSessionsMap().isEmpty())
                            clearTodaysReport();
                        else {
                            showSession(activityHourSingleReport);

                            // setting hours and minutes after updating session
                            mClockHours = Integer.parseInt(totalSessionTime.substring(0, totalSessionTime.indexOf("h")));
                            mClockMinutes = Integer.parseInt(totalSessionTime.substring(totalSessionTime.indexOf(" ") + 1, totalSessionTime.indexOf("m")));

                            // Only repaints the counter. The runnable is neither started nor
                            // stopped here, so a running counter continues from the new totals.
                            setTimer(mClockHours, mClockMinutes, mClockSeconds);
                        }
                    }

                    break;
                case "network_available_receiver":
                    // Stays false only while no SyncYoCo call has found a network, so reconnecting
                    // after a successful first sync does nothing here.
                    if (!mWasNetworkAvailable) {
                        // Sync only if the app was offline; the loader is shown only when this fragment is visible.
                        mIsThisFragmentVisible = isVisible();
                        SyncYoCo();
                    }

                    break;
                case "update_project":
                    // execute() uses AsyncTask's serial executor, so this reload waits behind
                    // other serially executed tasks.
                    new FetchProjectList().execute();
                    break;
                case "delete_account_receiver":
                    new DeleteAccountTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    break;
            }
        }
    };

    /**
     * Revokes the token and wipes the local database in the background, then resets preferences
     * and sends the user to the login screen.
     */
    class DeleteAccountTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The token is read here, before onPostExecute clears the preferences; this order
                // must stay.
                new FullAuthHelper().revokeAccessToken(mSP.getString("access_token", ""));

                // Runs only when the revoke call returns without throwing TokenResponseException.
                new DbHelper(getContext()).deleteAll();
            } catch (TokenResponseException e) {
                e.printStackTrace();
                YocoLog.error(TAG, "Revoke access token error:" + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The time offset is read before the clear and written back after it, together with
            // the current app version code, so these two values outlive the logout.
            long lTimeDifference = mSP.getLong("local_time_difference", 0);
            // This is will clear the shared preference table.
            mSP.edit().clear().commit();
            try {
                mSP.edit().putInt("app_version_code",
                        getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode)
                        .putLong("local_time_difference", lTimeDifference).commit();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Navigate user to the login page.
            Intent lInt = new Intent(getContext(), LoginPageActivity.class);

            // The login screen receives force_logout=true, and finishAffinity then closes this
            // activity and the ones below it in the task that share its affinity.
            lInt.putExtra("force_logout", true);
            startActivity(lInt);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
            getActivity().finishAffinity();
            getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            // Tell the user that the account has been deleted.
            new ViewHelper().displayToast(getActivity(), "Sorry your Account has been deleted");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds all views first, because the listeners and FetchProjectList started below use
        // them.
        View lView = inflater.inflate(R.layout.fragment_hours_new, container, false);

        mProjectTv = lView.findViewById(R.id.project_tv);
        mHoursTv = lView.findViewById(R.id.hours_tv);
        mMinsTv = lView.findViewById(R.id.mins_tv);
        mSecondsTv = lView.findViewById(R.id.seconds_tv);
        mTodayTV = lView.findViewById(R.id.today_tv);
        mTotalHoursTV = lView.findViewById(R.id.total_hrs_tv);
        mStartStopFab = lView.findViewById(R.id.start_stop_fab);
        mDownArrow = lView.findViewById(R.id.down_arrow);
        mNoEntriesLayout = lView.findViewById(R.id.no_entries_layout);
        mSessionRV = lView.findViewById(R.id.reports_rv);
        mProjectListView = lView.findViewById(R.id.project_list_view);

        // Every preference read and write in this class goes through this file and through the
        // single editor created below; each put is followed by commit(), which writes
        // synchronously.
        mSP = getContext().getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        // The "today_report" tag is also passed to SessionAdapter in showSession.
        mReportSessionHelper = new ReportSessionHelper(getContext(), "today_report");
        mSPEditor = mSP.edit();
        mFirebaseAnalyticsHelper = new FireBaseAnalyticsHelper(getActivity());
        // Pads to two digits, for example 5 becomes "05". It is used for the counter and for the
        // "h m" total strings.
        mNumberFormat = new DecimalFormat("00");
        mObjectMapper = new ObjectMapper();
        mProjectTable = new ProjectTable(getActivity());
        mDateFormat = new SimpleDateFormat("EEE, MMM dd");
        mApplicationContext = ApplicationContext.YocoContext.getInstance();
        // Creating Object of YocoApi and YocoApiParser Class.
        lYocoAPI = new YocoApi();
        lYocoAPIPareser = new YocoApiParser(getActivity());
        // Loading the projects from the local project table.
        new FetchProjectList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The below click action is performed on the clock in/out button.
        mStartStopFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check happens before the task is built, so offline taps never
                // construct ClockInOutAsyncTask or change its state.
                if (mMobileHelper.isNetworkAvailable(getActivity())) {
                    // The below code internally triggers ClockInOutAsyncTask class.
                    // API call is invoked from that class.
                    new ClockInOutAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new ViewHelper().displayToast(getActivity(), "Please check your internet connection");
                }
            }
        });

        // Shows or hides the project list when the project name is clicked.
        mProjectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the drop-down from the database on every tap. Unless the label reads
                // "No Project", the "-unassign-" entry is put at index 0 and the current project
                // is removed.
                mProjectsArrayList.clear();
                ArrayList<JSONObject> lProjectList = mProjectTable.getActiveProject();

                if (!mProjectTv.getText().equals("No Project")) {
                    lJsonObject = null;

                    if (lProjectList != null) {
                        lProjectList.add(0, addNoProject());
                        lProjectList = removeProjectFromList(lProjectList);
                    }
                }
                // lJsonObject is reset after removeProjectFromList, which left it pointing at the
                // last visited list entry.
                lJsonObject = null;

                if (lProjectList != null) {
                    mProjectsArrayList.clear();
                    mProjectsArrayList.addAll(lProjectList);
                }
                // The list opens or closes only while clocked out. A clocked-in user cannot switch
                // projects from here.
                if (!mSP.getBoolean("is_clockedin", false)) {
                    showOrHideProjectList();
                }
            }
        });

        // The below is executed once the mProjectListView item selected.
        mProjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The below condition executed only No Project is selected.
                    if (mProjectsArrayList.get(position).getString("name").equals("-unassign-")) {
                        HomePageActivity.mProjectID = "";
                        HomePageActivity.mPrjoectName = "No Project";
                        mProjectTv.setText(HomePageActivity.mPrjoectName);
                    } else {
                        HomePageActivity.mPrjoectName = mProjectsArrayList.get(position).get("name").toString();
                        HomePageActivity.mProjectID = mProjectsArrayList.get(position).get("id").toString();
                        mProjectTv.setText(HomePageActivity.mPrjoectName);
                    }

                    // Closes the list after a pick, since a pick is only possible while it is
                    // open.
                    showOrHideProjectList();

                    // When the adapter already exists only a refresh is needed. Otherwise it is
                    // created over mProjectsArrayList.
                    if (mProjectAdapter != null)
                        mProjectAdapter.notifyDataSetChanged();
                    else {
                        mProjectAdapter = new ProjectAdapter(getContext(), R.layout.project_row, mProjectsArrayList);

                        mProjectListView.setAdapter(mProjectAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //Set intent filter for all the actions to receivers.
        IntentFilter lFilter = new IntentFilter();
        lFilter.addAction("hour_fragment_receiver");
        lFilter.addAction("network_available_receiver");
        lFilter.addAction("update_todays_task_description");
        lFilter.addAction("update_todays_session");
        lFilter.addAction("update_TimeZone");
        lFilter.addAction("update_project");
        lFilter.addAction("clok_in_out_receiver");
        lFilter.addAction("delete_account_receiver");
        // Register the receiver to the Local Broadcast.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadCastReceiver, lFilter);

        return lView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The first start runs the full SyncYoCo (token check and progress dialog). Later starts
        // run a silent sync, only with a network and only when "is_new_activity_opened" is not
        // set.
        if (mIsSyncingFirstTime)
            SyncYoCo();
        else if (!mIsSyncingFirstTime && mMobileHelper.isNetworkAvailable(getContext()) && !mSP.getBoolean("is_new_activity_opened", false)) {
            // if fragment is attached second time we should not show loader
            new SyncClockAsyncTask(true).execute();
        }

        // The flag is reset on every start, so it skips at most one resync.
        mSPEditor.putBoolean("is_new_activity_opened", false).commit();
    }

    // Creates the "no project" entry shown at the top of the project list.
    public JSONObject addNoProject() {
        try {
            lJsonObject = new JSONObject();
            lJsonObject.put("id", "");
            lJsonObject.put("name", "-unassign-");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lJsonObject;
    }

    // Removes the currently selected project from the list and refreshes the project names of today's sessions.
    public ArrayList<JSONObject> removeProjectFromList(ArrayList<JSONObject> iProjectList) {
        for (int lIndex = 0; lIndex < iProjectList.size(); lIndex++) {
            lJsonObject = iProjectList.get(lIndex);

            try {
                if (lJsonObject.get("name").equals(mProjectTv.getText()) || lJsonObject.get("id").equals(HomePageActivity.mProjectID)) {
                    if (!lJsonObject.get("name").equals("-unassign-")) {
                        // Copies the database name into the static name, so a renamed project
                        // updates the label set below.
                        HomePageActivity.mPrjoectName = lJsonObject.get("name").toString();

                        // Updates session project names that differ from the project list.
                        for (int lIndex1 = 0; lIndex1 < iProjectList.size(); lIndex1++) {
                            for (int lIndex2 = 0; lIndex2 < mSessionJDOArrayList.size(); lIndex2++) {
                                if (iProjectList.get(lIndex1).get("id").equals(mSessionJDOArrayList.get(lIndex2).getProjectID())) {
                                    if (!iProjectList.get(lIndex1).get("name").equals(mSessionJDOArrayList.get(lIndex2).getProjectName())) {
                                        ProjectSessionJDO lSessionJDO = mSessionJDOArrayList.get(lIndex2);

                                        if (iProjectList.get(lIndex1).get("name").equals("-unassign-"))
                                            lSessionJDO.setProjectName("No Project");
                                        else
                                            lSessionJDO.setProjectName(iProjectList.get(lIndex1).get("name").toString());
                                        // mReportsAdapter is non-null here, because
                                        // mSessionJDOArrayList only gains entries in showSession,
                                        // which creates the adapter first.
                                        mReportsAdapter.notifyItemChanged(lIndex2);
                                    }
                                }
                            }
                        }
                    }
                    // Sets project name from the HomePageActivity.mPrjoectName.
                    mProjectTv.setText(HomePageActivity.mPrjoectName);

                    //Removes the index value
                    iProjectList.remove(lIndex);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return iProjectList;
    }

    // Syncs the clock data if the network is available.
    public void SyncYoCo() {
        if (mMobileHelper.isNetworkAvailable(getActivity())) {
            // If the network available it will stores in the mWasNetworkAvailable variable as true value.
            mWasNetworkAvailable = true;

            // If the accesstoken expired then it will triggers RefreshAccessToken()
            if (mSP.getLong("token_expiry_time", 0) <= System.currentTimeMillis())
                new RefreshAccessToken().execute();
            else {
                // This API will trigger the time API.
                new SyncClockAsyncTask(false).execute();
            }
        } else {
            new ViewHelper().displayToast(getActivity(), "Please check your internet connection");
        }
    }

    /**
     * Toggles the drop-down. It opens only when switching is enabled, closes with the arrow
     * rotated back when open, and otherwise just hides without touching the arrow.
     */
    private void showOrHideProjectList() {
        // If the project list is more than one and isProjectsShown variables value is false and project switching is enables then projectlist will slides down
        if (mIsMoreThanOneProject && !mIsProjectListShown && mIsEnabledProjectSwitching) {
            mIsProjectListShown = true;
            // It sets the visibility of the mProjectListView to its parent view which slides down the list.
            mProjectListView.setVisibility(View.VISIBLE);
            // Animation for Slide down the animation.
            mProjectListView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.from_top));
            mDownArrow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anti_clockwise));
            // If the project list is more than one and isProjectsShown variables value is true then projectlist will slides up.
        } else if (mIsMoreThanOneProject && mIsProjectListShown) {
            mIsProjectListShown = false;
            // Scrolls back to the first entry so the list opens at the top next time.
            mProjectListView.setSelection(0);
            mProjectListView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.to_top));
            mProjectListView.setVisibility(View.GONE);

            if (mIsEnabledProjectSwitching)
                mDownArrow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_clockwise));
        } else {
            mIsProjectListShown = false;

            mProjectListView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.to_top));
            mProjectListView.setVisibility(View.GONE);
        }
    }

    // This method will hide the arrow when client is not having any projects or when user is clocked in.
    private void enableProjectSwitching(boolean iIsEnabled) {
        // Clearing the animation resets any rotation left on the arrow before its visibility
        // changes.
        mDownArrow.clearAnimation();

        if (mIsMoreThanOneProject && iIsEnabled) {
            mIsEnabledProjectSwitching = true;

            mDownArrow.setVisibility(View.VISIBLE);
        } else {
            mIsEnabledProjectSwitching = false;

            mDownArrow.setVisibility(View.GONE);
        }
    }

    // This will called when user is clocked in or having active clock in time.
    public void updateTimer() {
        // Each call makes a new Handler, and removeCallbacks only cancels what that same Handler
        // posted. Callers must stop the running runnable first (as getSessionReports and
        // ClockInOutAsyncTask do); otherwise the old runnable keeps ticking on its own and the
        // clock advances twice a second.
        mHandler = new Handler();
        mHandler.post(UpdateTimeRunnable);
    }

    /**
     * Hours are unpadded while minutes and seconds use two digits, each wrapped in spaces. For
     * example 1, 5 and 7 show " 1 ", " 05 " and " 07 ".
     */
    private void setTimer(int iHours, int iMinutes, int iSeconds) {
        mHoursTv.setText(" " + iHours + " ");
        mMinsTv.setText(" " + mNumberFormat.format(iMinutes) + " ");
        mSecondsTv.setText(" " + mNumberFormat.format(iSeconds) + " ");
    }

    void getSessionReports(ArrayList<SessionJDO> iTimeCardList) {
        String lTodayReportDate;
        // The helper groups the sessions into daily reports. The two empty strings are passed
        // through unchanged.
        AllReportsJDO lAllReportJDO = mReportSessionHelper.getReports(iTimeCardList, "", "");

        mDateFormat.setTimeZone(TimeZone.getTimeZone(mSP.getString("timezone_id", "")));

        Calendar lCalendar = Calendar.getInstance();
        // Current time adjusted by the stored local time difference.
        lCalendar.setTimeInMillis(lCalendar.getTimeInMillis() + mSP.getLong("local_time_difference", 0));

        // Both sides are formatted as weekday, month and day in the stored timezone. The title
        // reads "Today" only when the strings match, and otherwise shows the report's own date.
        lTodayReportDate = mDateFormat.format(lAllReportJDO.getTimestamp());

        // If the session date value is not equal to the current date then it will shows the date in Today Title.
        if (!lTodayReportDate.equals(mDateFormat.format(lCalendar.getTimeInMillis())))
            mTodayTV.setText(mDateFormat.format(lAllReportJDO.getTimestamp()));
        else
            // Else shows the Today in the Title.
            mTodayTV.setText("Today");

        // The synced totals replace the local counters, which drops any seconds counted since the
        // last sync.
        mClockHours = lAllReportJDO.getTotalHours();
        mClockMinutes = lAllReportJDO.getTotalMinutes();
        mClockSeconds = lAllReportJDO.getTotalSeconds();

        // Stops the old runnable in both branches, so a clocked-out result freezes the counter at
        // the synced totals.
        if (mHandler != null)
            mHandler.removeCallbacks(UpdateTimeRunnable);

        // If the user is clockedin then the clock-out image button is shown.
        if (lAllReportJDO.isClockIn()) {
            mStartStopFab.setImageResource(R.drawable.clock_out_button);
            mSPEditor.putBoolean("is_clockedin", true).commit();
            enableProjectSwitching(false);
            updateTimer();
        } else {
            setTimer(mClockHours, mClockMinutes, mClockSeconds);
            // If the user is not clockedin then the clock-in image button is shown.
            mStartStopFab.setImageResource(R.drawable.clock_in_button);
            mSPEditor.putBoolean("is_clockedin", false).commit();
            enableProjectSwitching(true);
        }
        // With no reports the session list and labels keep their previous contents.
        if (lAllReportJDO.getAllReportsList().size() > 0) {
            SingleDayReportJDO lSingleDayReportJDO = lAllReportJDO.getAllReportsList().get(mTodaysReport);

            // Only a sync triggered by a clock in/out broadcast pushes today to the week view, and
            // the flag is reset so the next sync does not.
            if (mIsClockInOutSync) {
                mIsClockInOutSync = false;

                updateThisWeekSession(lSingleDayReportJDO);
            }

            showSession(lSingleDayReportJDO);
        }
    }

    /**
     * Flattens the project map in map order into the adapter's list, marking the last session of
     * each project and of the whole report. It needs at least one session, otherwise the final
     * get(size - 1) throws.
     */
    private void showSession(SingleDayReportJDO iSingleDayReportJDO) {
        mNoEntriesLayout.setVisibility(View.GONE);
        mTodayReportJDO = iSingleDayReportJDO;

        mTotalHoursTV.setText(mTodayReportJDO.getTotalHoursOfTheDay());
        mTotalHoursTV.setVisibility(View.VISIBLE);

        // The list is cleared and refilled instead of replaced, because the adapter holds this
        // same list.
        mSessionJDOArrayList.clear();

        // This for loop will add session details to the SessionJDOArrayList.
        for (Map.Entry<String, ArrayList<ProjectSessionJDO>> entry : iSingleDayReportJDO.getProjectSessionsMap().entrySet()) {
            mSessionJDOArrayList.addAll(entry.getValue());
            // Marks the last session of each project.
            mSessionJDOArrayList.get(mSessionJDOArrayList.size() - 1).setLasSessionOfProject(true);
        }
        mSessionJDOArrayList.get(mSessionJDOArrayList.size() - 1).setEndOfReport(true);

        // If the adapter is not created yet then the below code is called.
        if (mReportsAdapter == null) {
            mReportsAdapter = new SessionAdapter(getActivity(), mSessionJDOArrayList, "today_report");

            LinearLayoutManager lLayoutManager = new LinearLayoutManager(getActivity());
            // Sets the orientation of the recyclerview.
            lLayoutManager.setOrientation(RecyclerView.VERTICAL);

            mSessionRV.setLayoutManager(lLayoutManager);
            mSessionRV.setAdapter(mReportsAdapter);
        } else {
            // On later calls a full refresh follows the refill.
            mReportsAdapter.notifyDataSetChanged();
            // Scrolls back to the top of the list.
            mSessionRV.scrollToPosition(0);
        }
        mTodayTV.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the counters, the labels, the session list and the button, and stops the runnable.
     * Callers handle the "is_clockedin" preference and show the no-entries layout themselves.
     */
    private void clearTodaysReport() {
        mClockHours = 0;
        mClockMinutes = 0;
        mClockSeconds = 0;
        mTodayReportJDO = null;

        mTotalHoursTV.setVisibility(View.INVISIBLE);
        // Clears today's view data.
        mTodayTV.setVisibility(View.INVISIBLE);
        mTodayTV.setText("Today");

        mSessionJDOArrayList.clear();
        setTimer(mClockHours, mClockMinutes, mClockSeconds);
        mStartStopFab.setImageResource(R.drawable.clock_in_button);
        enableProjectSwitching(true);

        if (mReportsAdapter != null)
            mReportsAdapter.notifyDataSetChanged();

        if (mHandler != null)
            mHandler.removeCallbacks(UpdateTimeRunnable);
    }

    void updateThisWeekSession(SingleDayReportJDO iSingleDayReportJDO) {
        // A copy of today's report is sent, so the week report is updated separately.
        Intent lWeekReportIntent = new Intent("update_this_week_session");
        SingleDayReportJDO lThisWeekSingleReport = new SingleDayReportJDO(iSingleDayReportJDO);

        lWeekReportIntent.putExtra("report_data", lThisWeekSingleReport);

        // Only the copy is broadcast, so the week view gets an object separate from
        // mTodayReportJDO.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(lWeekReportIntent);
    }

    /**
     * Updates a row's task by its adapter position, defaulting to 0 when the extra is missing, and
     * then forwards the edit to the week view.
     */
    public void updateTask(Intent iUpdateTaskIntent) {
        int iAdapterPosition = iUpdateTaskIntent.getIntExtra("position", 0);
        ProjectSessionJDO iSessionClickedJDO = mSessionJDOArrayList.get(iAdapterPosition);
        iSessionClickedJDO.setTaskDescription(iUpdateTaskIntent.getStringExtra("task_description"));
        mReportsAdapter.notifyItemChanged(iAdapterPosition);

        // The copy keeps every extra of the incoming intent, so the forwarded broadcast still
        // carries task_description once position and week_report are removed.
        Intent lTaskUpdatedIntent = new Intent(iUpdateTaskIntent);

        lTaskUpdatedIntent.setAction("update_this_week_task_description");

        lTaskUpdatedIntent.removeExtra("position");
        lTaskUpdatedIntent.removeExtra("week_report");

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(lTaskUpdatedIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters all the actions to the receiver.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadCastReceiver);
        // Stops the clock timer, which would otherwise repost itself for good.
        if (mHandler != null)
            mHandler.removeCallbacks(UpdateTimeRunnable);
    }

    //====================================== Code specific for Network Call==========================
    // Loads the user's active projects from the local project table.
    class FetchProjectList extends AsyncTask<Void, Void, ArrayList<JSONObject>> {

        @Override
        protected ArrayList<JSONObject> doInBackground(Void... voids) {
            try {
                if (mProjectTable.isThisProjectDeleted(HomePageActivity.mProjectID)) {
                    JSONObject lJsonObject = mProjectTable.selectOneActiveProject();

                    if (lJsonObject != null) {
                        HomePageActivity.mProjectID = lJsonObject.get("id").toString();
                        HomePageActivity.mPrjoectName = lJsonObject.get("name").toString();
                    }

                    mActionDelete = true;
                    mActionDeleteCount = mActionDeleteCount + 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null result takes the no-project branch in onPostExecute.
            return mProjectTable.getActiveProject();
        }

        @Override
        protected void onPostExecute(ArrayList<JSONObject> iProjectsList) {
            super.onPostExecute(iProjectsList);

            // Sets project name to the mProjectTv.
            mProjectTv.setText(HomePageActivity.mPrjoectName);

            try {
                if (iProjectsList != null) {
                    lClockedIn_Status = mSP.getBoolean("is_clockedin", false);
                    // Before adding the project list to the mProjectsArrayList, it clears the mProjectsArrayList existing data.
                    mProjectsArrayList.clear();

                    // This flag is true whenever the table returns a list, and false only in the
                    // null branch below.
                    mIsMoreThanOneProject = true;

                    // Same list shaping as the project label click: the "-unassign-" entry goes
                    // first and the current project is removed.
                    iProjectsList.add(0, addNoProject());
                    iProjectsList = removeProjectFromList(iProjectsList);
                    mProjectsArrayList.addAll(iProjectsList);

                    // When clocked out, switching is enabled if it is not already. When clocked
                    // in, it is enabled only after the selected project was deleted.
                    if (!mSP.getBoolean("is_clockedin", false)) {
                        if (!mIsEnabledProjectSwitching)
                            enableProjectSwitching(true);
                    } else if (mActionDelete)
                        enableProjectSwitching(true);
                } else {
                    mProjectsArrayList.clear();

                    HomePageActivity.mProjectID = "";
                    HomePageActivity.mPrjoectName = "No Project";
                    mProjectTv.setText(HomePageActivity.mPrjoectName);

                    mIsMoreThanOneProject = false;
                    enableProjectSwitching(false);

                    if (mIsProjectListShown)
                        showOrHideProjectList();
                }
                // The adapter is created lazily over mProjectsArrayList and afterwards only
                // refreshed.
                if (mProjectsArrayList.size() > 0) {
                    if (mProjectAdapter == null) {
                        mProjectAdapter = new ProjectAdapter(getContext(), R.layout.project_row, mProjectsArrayList);

                        mProjectListView.setAdapter(mProjectAdapter);
                    } else {
                        mProjectAdapter.notifyDataSetChanged();
                    }
                }
                // After a deletion with a timer Handler present, the counter stops, the state is
                // marked clocked out and a full sync reloads the day. Without a Handler,
                // mActionDelete stays set.
                if (mActionDelete && mHandler != null) {
                    mHandler.removeCallbacks(UpdateTimeRunnable);

                    mStartStopFab.setImageResource(R.drawable.clock_in_button);
                    mSPEditor.putBoolean("is_clockedin", false).commit();
                    mActionDelete = false;

                    SyncYoCo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clocks in or out according to the stored state. On success it edits mTodayReportJDO and the
     * session list directly, so no resync is needed.
     */
    class ClockInOutAsyncTask extends AsyncTask<String, Void, ProjectSessionJDO> {
        Dialog mProgressDialog;
        boolean mIsAlreadyClockedIn;
        ViewHelper mViewHelper = new ViewHelper();
        DateFormat mTimeFormat;
        String mErrorResponse;

        // Constructor method.
        public ClockInOutAsyncTask() {
            // If the project list is shown then showOrHideProjectList method will hide the project
            // from the layout.
            if (mIsProjectListShown)
                showOrHideProjectList();

            // The direction is fixed here on the main thread, before the request, from the
            // "is_clockedin" preference.
            mIsAlreadyClockedIn = mSP.getBoolean("is_clockedin", false);
            mTimeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            mTimeFormat.setTimeZone(TimeZone.getTimeZone(mSP.getString("timezone_id", "")));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If user is clocked in then showing the message clocking out...,
            // Otherwise showing the message as clocking in...
            if (mIsAlreadyClockedIn) {
                // The dialog is always created here and dismissed at the end of onPostExecute.
                mProgressDialog = mViewHelper.createProgressDialog(getActivity(), "Clocking out... please wait");
                mFirebaseAnalyticsHelper.logEvent("ClockOut", mSP.getString("user_id", ""));
            } else {
                mProgressDialog = mViewHelper.createProgressDialog(getActivity(), "Clocking in... please wait");
                mFirebaseAnalyticsHelper.logEvent("ClockIn", mSP.getString("user_id", ""));
            }
        }

        @Override
        protected ProjectSessionJDO doInBackground(String... strings) {
            HttpHelperJDO lHttpHelperJDO;
            // If status is true,triggers clock out API.
            if (mIsAlreadyClockedIn) {
                // Clock-out sends only the token and company pin, with no project. A 200 or 201
                // response is parsed into the session, and anything else keeps the body and
                // returns null.
                lHttpHelperJDO = lYocoAPI.yocoClockOutAPI(mSP.getString("access_token", ""), mSP.getString("company_uniquepin", ""));

                if (lHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_OK || lHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_CREATED)
                    return lYocoAPIPareser.clockInOutAPIHandle(lHttpHelperJDO);
                else
                    mErrorResponse = lHttpHelperJDO.getResponse();
            } else {
                // If status is false, triggers clock in API
                lHttpHelperJDO = lYocoAPI.yocoClockInAPI(mSP.getString("access_token", ""), HomePageActivity.mProjectID,
                        mSP.getString("company_uniquepin", ""));

                if (lHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_CREATED || lHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return lYocoAPIPareser.clockInOutAPIHandle(lHttpHelperJDO);
                } else {
                    mErrorResponse = lHttpHelperJDO.getResponse();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(ProjectSessionJDO iSessionJDO) {
            super.onPostExecute(iSessionJDO);
            try {
                if (iSessionJDO != null) {
                    // The counter stops before the report changes. Clock-in restarts it through
                    // updateTimer, and clock-out leaves it stopped at its current totals.
                    if (mHandler != null)
                        mHandler.removeCallbacks(UpdateTimeRunnable);
                    // If the status is CLOCKED IN then the new session is added to today's report.
                    if (iSessionJDO.getStatus().equals("CLOCKED_IN")) {
                        mSPEditor.putBoolean("is_clockedin", true).commit();

                        // On the first clock-in of the day a new report is created, timestamped
                        // with the in-time and holding one list keyed by project ID.
                        if (mTodayReportJDO == null) {
                            mTodayReportJDO = new SingleDayReportJDO(iSessionJDO.getInTime());

                            LinkedHashMap<String, ArrayList<ProjectSessionJDO>> lProjectSessionMap = new LinkedHashMap<>();
                            ArrayList<ProjectSessionJDO> lStartSessionJDOList = new ArrayList<>();

                            lStartSessionJDOList.add(iSessionJDO);
                            lProjectSessionMap.put(iSessionJDO.getProjectID(), lStartSessionJDOList);
                            mTodayReportJDO.setProjectSessionsMap(lProjectSessionMap);

                            showSession(mTodayReportJDO);
                        } else {
                            // The map is rebuilt so the clocked-in project comes first. Example:
                            // {A:[a1], B:[b1]} with a clock-in to B removes B, puts b2 before b1,
                            // then appends the rest, giving {B:[b2, b1], A:[a1]}.
                            LinkedHashMap<String, ArrayList<ProjectSessionJDO>> lOldSessionMap = mTodayReportJDO.getProjectSessionsMap();

                            ArrayList<ProjectSessionJDO> lStartSessionJDOList;

                            if (lOldSessionMap.containsKey(iSessionJDO.getProjectID())) {
                                lStartSessionJDOList = lOldSessionMap.remove(iSessionJDO.getProjectID());
                                // Clears the title flag on the previous head of this project's
                                // list before the new session is put in front of it.
                                lStartSessionJDOList.get(0).setProjectTitle(false);
                                lStartSessionJDOList.add(0, iSessionJDO);
                            } else {
                                lStartSessionJDOList = new ArrayList<>();
                                lStartSessionJDOList.add(iSessionJDO);
                            }

                            LinkedHashMap<String, ArrayList<ProjectSessionJDO>> lProjectSessionMap = new LinkedHashMap<>();

                            lProjectSessionMap.put(iSessionJDO.getProjectID(), lStartSessionJDOList);
                            lProjectSessionMap.putAll(lOldSessionMap);

                            mTodayReportJDO.setProjectSessionsMap(lProjectSessionMap);
                            // The report timestamp moves to the latest clock-in, and the clock-out
                            // date check below compares against it.
                            mTodayReportJDO.setTimeStamp(iSessionJDO.getInTime());
                            // Same "<h>h <mm>m" format that the update_todays_session broadcast
                            // parses. Example: 3 hours and 5 minutes become "3h 05m".
                            mTodayReportJDO.setTotalHoursOfTheDay(mClockHours + "h " + mNumberFormat.format(mClockMinutes) + "m");

                            showSession(mTodayReportJDO);
                        }
                        // The counter resumes from the current mClock values, which hold the day's
                        // total so far.
                        updateTimer();
                        mStartStopFab.setImageResource(R.drawable.clock_out_button);
                        enableProjectSwitching(false);
                    }
                    // Else the status is CLOCKED OUT and the running session is closed.
                    else {
                        mSPEditor.putBoolean("is_clockedin", false).commit();

                        mDateFormat.setTimeZone(TimeZone.getTimeZone(mSP.getString("timezone_id", "")));

                        ArrayList<ProjectSessionJDO> lStartSessionJDOList;
                        // Closes the session at index 0 of the flat list, which the clock-in
                        // ordering keeps as the running one.
                        ProjectSessionJDO lProjectSessionJDO = updatePreviousRunningSession(iSessionJDO.getOutTime());

                        // The closed session is put back at the head of its project's list, found
                        // by the response's project ID, and at the head of the flat list.
                        lStartSessionJDOList = mTodayReportJDO.getProjectSessionsMap().get(iSessionJDO.getProjectID());
                        lStartSessionJDOList.set(0, lProjectSessionJDO);
                        mSessionJDOArrayList.set(0, lProjectSessionJDO);
                        mReportsAdapter.notifyItemChanged(0);

                        // The total uses the frozen counter values. For example 4 hours and 7
                        // minutes become "4h 07m".
                        mTodayReportJDO.setTotalHoursOfTheDay(mClockHours + "h " + mNumberFormat.format(mClockMinutes) + "m");
                        mTotalHoursTV.setText(mTodayReportJDO.getTotalHoursOfTheDay());

                        mStartStopFab.setImageResource(R.drawable.clock_in_button);
                        enableProjectSwitching(true);

                        // If the clock-out falls on a different date than the report, in the
                        // stored timezone, that finished day goes to the week view and today is
                        // cleared. clearTodaysReport nulls mTodayReportJDO, so the week broadcast
                        // after this branch is skipped.
                        if (!mDateFormat.format(mTodayReportJDO.getTimeStamp())
                                .equals(mDateFormat.format(iSessionJDO.getOutTime()))) {
                            updateThisWeekSession(mTodayReportJDO);

                            mNoEntriesLayout.setVisibility(View.VISIBLE);

                            clearTodaysReport();
                        }
                    }
                    // If the mProjectsArrayList size is greater than zero then shows the name in mProjectTv view.
                    if (mProjectsArrayList.size() > 0) {
                        // is_clockedin was already written in the branch above, so this reads the
                        // status just set. The put below writes the same value again.
                        if (mSP.getBoolean("is_clockedin", false)) {
                            // While clocked in, the label and the static selection follow the
                            // project named in the server response.
                            HomePageActivity.mPrjoectName = iSessionJDO.getProjectName();
                            HomePageActivity.mProjectID = iSessionJDO.getProjectID();

                            mSPEditor.putBoolean("is_clockedin", iSessionJDO.getStatus().
                                    equals("CLOCKED_IN") ? true : false).commit();

                            mProjectTv.setText(HomePageActivity.mPrjoectName);
                        } else {
                            // Sets project name to the mProjectTv.
                            mProjectTv.setText(HomePageActivity.mPrjoectName);
                        }
                    } else
                        mSPEditor.putBoolean("is_clockedin", iSessionJDO.getStatus().
                                equals("CLOCKED_IN") ? true : false).commit();

                    // The week view gets today's report after either branch, unless
                    // clearTodaysReport has nulled it.
                    if (mTodayReportJDO != null)
                        updateThisWeekSession(mTodayReportJDO);
                } else if (mErrorResponse != null) {
                    new ViewHelper().displayToast(getActivity(), "Something went wrong, try again later");
                }
            } catch (Exception e) {
                e.printStackTrace();

                new ViewHelper().displayToast(getActivity(), "Something went wrong, try again later");
            }

            mProgressDialog.dismiss();
        }

        /**
         * Computes the running session's duration from its in-time to the given out-time, whole
         * minutes only. Example: 9,000,000 ms is 150 minutes, giving 2 hours and 150 % 60 = 30
         * minutes, so "2h 30m".
         */
        private ProjectSessionJDO updatePreviousRunningSession(long iOutDateTime) {
            ProjectSessionJDO lProjectSessionJDO = mSessionJDOArrayList.get(0);
            long diff = iOutDateTime - lProjectSessionJDO.getInTime();

            long minutes = diff / (60 * 1000) % 60;
            long hours = diff / (60 * 60 * 1000);
            lProjectSessionJDO.setSessionHours(hours + "h " + mNumberFormat.format(minutes) + "m");
            lProjectSessionJDO.setOutTime(iOutDateTime);
            // The closed session is marked MANUAL_CLOCKED_OUT and returned as the same object
            // taken from the list.
            lProjectSessionJDO.setStatus("MANUAL_CLOCKED_OUT");

            return lProjectSessionJDO;
        }
    }

    // This class is responsible for syncing up data from yoco API.
    class SyncClockAsyncTask extends AsyncTask<Void, Void, String> {
        Dialog mProgressDialog;
        YocoResponseJDO mYoCoJDO;
        ArrayList<SessionJDO> mAllSessionList = new ArrayList<>();

        final String BAD_REQUEST = "bad_request",
                UN_AUTHORIZED_OR_INVALID = "un_authorized_or_invalid";

        /**
         * True for silent syncs, used from broadcasts and later starts; false for SyncYoCo and
         * post-refresh syncs, which may show a dialog.
         */
        boolean mIsSessionUpdate;

        public SyncClockAsyncTask(boolean iIsSessionUpdate) {
            mIsSessionUpdate = iIsSessionUpdate;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // This will execute if it is first time and fragment is visible
            if (!mIsSessionUpdate && mIsThisFragmentVisible)
                mProgressDialog = new ViewHelper().createProgressDialog(getActivity(), "Synchronizing YoCo...");
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                HttpHelperJDO lHttpHelperJDO = lYocoAPI.yocoTimerApi(mSP.getString("access_token", ""), mSP.getString("company_uniquepin", ""));

                // Maps the response code to a result string: 200 parses the sessions, 204 means no
                // sessions, 400 parses the error body and 401 asks for a token refresh.
                if (lHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    mAllSessionList = lYocoAPIPareser.timerApiHandle(lHttpHelperJDO);
                    return "success";
                } else if (lHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                    return "no_content";
                } else if (lHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    // If the error body cannot be parsed, the exception is caught and the generic
                    // message below is returned instead.
                    mYoCoJDO = mObjectMapper.readValue(lHttpHelperJDO.getResponse(), YocoResponseJDO.class);
                    return BAD_REQUEST;
                } else if (lHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    return UN_AUTHORIZED_OR_INVALID;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any other code or exception ends here. This text matches none of the result
            // branches, so only the project reload below runs.
            return "Something went wrong, try again later";
        }

        @Override
        protected void onPostExecute(String iMessage) {
            super.onPostExecute(iMessage);

            if (mProgressDialog != null)
                mProgressDialog.dismiss();

            if (iMessage.equals("success")) {
                if (mAllSessionList.size() > 0) {
                    // The first session's status decides the clocked-in state, and
                    // getSessionReports then redraws the day.
                    if (mAllSessionList.get(0).getStatus().equals("CLOCKED_IN")) {
                        mSPEditor.putBoolean("is_clockedin", true).commit();

                        if (mIsProjectListShown)
                            showOrHideProjectList();

                        mProjectTv.setText(HomePageActivity.mPrjoectName);

                        enableProjectSwitching(false);
                        // else shows the project name.
                    } else {
                        if (mProjectsArrayList.size() > 0) {
                            // The label is rewritten only while no project deletion has been
                            // recorded.
                            if (mActionDeleteCount == 0) {
                                // Sets project name because the user is not clocked in.
                                mProjectTv.setText(HomePageActivity.mPrjoectName);
                                mActionDeleteCount = 0;
                            }
                        } else {
                            HomePageActivity.mPrjoectName = "No Project";
                            HomePageActivity.mProjectID = "";

                            mProjectTv.setText(HomePageActivity.mPrjoectName);
                        }
                    }

                    getSessionReports(mAllSessionList);
                } else {
                    // A successful sync with no sessions counts as clocked out with an empty day.
                    mSPEditor.putBoolean("is_clockedin", false).commit();

                    // No sessions, so the no entries layout is shown.
                    mNoEntriesLayout.setVisibility(View.VISIBLE);

                    clearTodaysReport();
                }
            }

            // The project list is reloaded when projects exist, and the no_content, bad_request and
            // unauthorized handling below runs either way.
            if (mIsMoreThanOneProject) {
                // Reloads the project list.
                new FetchProjectList().execute();
            }
            // "no_content" does what an empty session list does, but clears the day only if one is
            // on screen.
            if (iMessage.equals("no_content")) {
                mSPEditor.putBoolean("is_clockedin", false).commit();

                enableProjectSwitching(true);

                mNoEntriesLayout.setVisibility(View.VISIBLE);

                if (mTodayReportJDO != null)
                    clearTodaysReport();
            } else if (iMessage.equals(BAD_REQUEST)) {
                // The user is no longer associated, so the account is removed.
                if (mYoCoJDO.getErrorMessage().equals("User not associated"))
                    new DeleteAccountTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    new ViewHelper().displayToast(getActivity(), iMessage);
            } else if (iMessage.equals(UN_AUTHORIZED_OR_INVALID)) {
                // Invoking the Refreshaccesstoken Class.
                new RefreshAccessToken().execute();
            }

            // If the android version greater than 17 and also checking the getActivity() is null then the code will return and stop execution.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity() == null)
                return;

            mIsSyncingFirstTime = false;
        }
    }

    // Refreshes the access token and syncs again.
    private class RefreshAccessToken extends AsyncTask<Void, Void, String> {

        String lNewAccessToken;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            YocoLog.debug(TAG, "REFRESH Start Time" + System.currentTimeMillis());
        }

        @Override
        protected String doInBackground(Void... params) {
            String lRefreshToken, lMessage;

            try {
                lRefreshToken = mSP.getString("refresh_token", "");
                // Any exception from the refresh call, including a missing token in its result, is
                // turned into the failure message.
                lNewAccessToken = new FullAuthHelper().refreshToken(lRefreshToken).getAccessToken();

                lMessage = "success";
            } catch (Exception e) {
                e.printStackTrace();
                lMessage = "Something went wrong, try again later";
            }

            return lMessage;
        }

        @Override
        protected void onPostExecute(String iMessage) {
            if ("success".equals(iMessage)) {
                mSPEditor.putString("access_token", lNewAccessToken);

                // Adding expiry time to 2 hours
                mSPEditor.putLong("token_expiry_time", System.currentTimeMillis() + (2 * 60 * 60 * 1000));
                // Token and expiry are committed together before the sync reads them.
                mSPEditor.commit();

                // Call Sync Again
                new SyncClockAsyncTask(false).execute();
            }
        }
    }
}
