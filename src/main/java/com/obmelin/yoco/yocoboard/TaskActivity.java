/*
 * Lets the user view one work session and edit its task description. Session data, list position
 * and week report come in through the launching intent; the date, project, hours and time range
 * are shown in the time zone stored in preferences. A text watcher compares the trimmed text with
 * the stored description and sets a flag and the submit colour. A submit tap with network and
 * changed text runs DescriptionAsyncTask, which calls the update API. On HTTP 200 it sets
 * RESULT_OK with the position, description and session identifiers, then finishes.
 */
package com.obmelin.yoco.yocoboard;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.JDOs.ProjectSessionJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.helpers.FireBaseAnalyticsHelper;
import com.obmelin.yoco.helpers.MobileHelper;
import com.obmelin.yoco.helpers.ViewHelper;
import com.obmelin.yoco.Util.YocoLog;
import com.obmelin.yoco.yocoApi.YocoApi;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class TaskActivity extends AppCompatActivity {
    private static final String TAG = "TaskActivity";
    TextView mDateTV, mProjectTV, mTotalHoursTV, mTimingTV, mSubmitTV;
    EditText mTaskDescriptionET;
    SharedPreferences mSP;
    ProjectSessionJDO mProjectSessionJDO;
    /**
     * mDescriptionText holds the trimmed current field text, which is what gets sent on submit.
     */
    String mWeekReport, mDescriptionText = "";
    /**
     * Stays false until an edit makes the text differ from the stored description, so submit does
     * nothing before then.
     */
    boolean mIsTextChanged = false;
    /**
     * Returned unchanged in the result so the caller can find which list item to update.
     */
    int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        mDateTV = (TextView) findViewById(R.id.date_tv);
        mProjectTV = (TextView) findViewById(R.id.project_tv);
        mTimingTV = (TextView) findViewById(R.id.timing_tv);
        mTotalHoursTV = (TextView) findViewById(R.id.total_hrs_tv);
        mSubmitTV = (TextView) findViewById(R.id.submit_tv);
        mTaskDescriptionET = (EditText) findViewById(R.id.task_description_et);

        mSP = getSharedPreferences("yoco_prefences", MODE_PRIVATE);

        mProjectSessionJDO = getIntent().getParcelableExtra("report_data");
        mPosition = getIntent().getIntExtra("position", 0);
        mWeekReport = getIntent().getStringExtra("week_report");
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM dd");
        // Both formatters share the stored zone, so the same-day check below compares days in one
        // zone.
        formatter.setTimeZone(TimeZone.getTimeZone(mSP.getString("timezone_id", "")));
        timeFormat.setTimeZone(TimeZone.getTimeZone(mSP.getString("timezone_id", "")));

        mDateTV.setText(formatter.format(mProjectSessionJDO.getInTime()));
        mProjectTV.setText(mProjectSessionJDO.getProjectName());
        mTotalHoursTV.setText(mProjectSessionJDO.getSessionHours());

        // An out time of 0 marks a running session, shown as "Ongoing"; a finished one that
        // crosses midnight in the stored zone gets the out day in EEE, MMM dd form appended in
        // parentheses.
        if (mProjectSessionJDO.getOutTime() != 0) {
            YocoLog.debug(TAG, mProjectSessionJDO.getInTime() + " in and out time " + mProjectSessionJDO.getOutTime());
            YocoLog.debug(TAG, formatter.format(mProjectSessionJDO.getInTime()) + " in and out time " + formatter.format(mProjectSessionJDO.getOutTime()));

            // Show the out date too when the session ends on another day
            if (formatter.format(mProjectSessionJDO.getInTime()).equals(formatter.format(mProjectSessionJDO.getOutTime())))
                mTimingTV.setText(timeFormat.format(mProjectSessionJDO.getInTime()) + " - " + timeFormat.format(mProjectSessionJDO.getOutTime()));
            else
                mTimingTV.setText(timeFormat.format(mProjectSessionJDO.getInTime()) + " - " + timeFormat.format(mProjectSessionJDO.getOutTime()) + " (" + formatter.format(mProjectSessionJDO.getOutTime()) + ")");
        } else
            mTimingTV.setText(timeFormat.format(mProjectSessionJDO.getInTime()) + " - Ongoing");

        // A literal "null" string is treated like a missing description and leaves the field
        // empty.
        if (mProjectSessionJDO.getTaskDescription() != null && !mProjectSessionJDO.getTaskDescription().equals("null"))
            mTaskDescriptionET.setText(mProjectSessionJDO.getTaskDescription());
        else
            mTaskDescriptionET.setText("");

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open so the user can type at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Places the cursor after any existing text.
        mTaskDescriptionET.setSelection(mTaskDescriptionET.getText().length());
        mTaskDescriptionET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both sides are trimmed, so with a stored "Fix login " typing "Fix login" counts
                // as unchanged and the submit text stays at 50% opacity.
                mDescriptionText = mTaskDescriptionET.getText().toString().trim();

                String originalDescription = mProjectSessionJDO.getTaskDescription() != null ? mProjectSessionJDO.getTaskDescription() : "";

                if (!mDescriptionText.equals(originalDescription.trim())) {
                    mSubmitTV.setTextColor(getResources().getColor(R.color.white_color));
                    mIsTextChanged = true;
                } else {
                    mSubmitTV.setTextColor(getResources().getColor(R.color.white_color_50_opacity));
                    mIsTextChanged = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSubmitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The network check comes first, so offline taps only show a toast; online taps
                // with unchanged text do nothing.
                if (new MobileHelper().isNetworkAvailable(TaskActivity.this)) {
                    if (mIsTextChanged) {
                        closeKeyBoard();
                        // Arguments go as session id then description, the order doInBackground
                        // reads them.
                        new DescriptionAsyncTask().execute(mProjectSessionJDO.getSessionId(), mDescriptionText);
                    }
                } else {
                    new ViewHelper().displayToast(TaskActivity.this, "Please check your internet connection");
                }

            }
        });


    }

    /**
     * Hides the keyboard using the description field's window token.
     */
    void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mTaskDescriptionET.getWindowToken(), 0);
    }

    public void backButtonClick(View view) {
        closeKeyBoard();
        this.finish();
        overridePendingTransition(R.anim.zoom_in,
                R.anim.down_out);
    }

    /**
     * Uses the same exit animation as backButtonClick, but unlike it does not close the keyboard
     * first.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        overridePendingTransition(R.anim.zoom_in,
                R.anim.down_out);
    }

    /**
     * Shows a progress dialog before the call, runs the API request off the main thread, then
     * handles the result on the main thread.
     */
    class DescriptionAsyncTask extends AsyncTask<String, Void, String> {
        Dialog mProgressDialog;
        String mTaskDescription;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            mProgressDialog = new ViewHelper().createProgressDialog(TaskActivity.this, "Adding task Description");

        }

        @Override
        protected String doInBackground(String... pTaskData) {
            // Kept in a field so onPostExecute can put the sent description in the result.
            mTaskDescription = pTaskData[1];
            String sessionId = pTaskData[0];

            YocoApi yocoApi = new YocoApi();
            // Token and company pin come from preferences, with an empty string when they are
            // missing.
            HttpHelperJDO httpHelperJDO = yocoApi.yocoUpdateTaskDescriptionApi(mSP.getString("access_token", ""), mTaskDescription
                    , sessionId, mSP.getString("company_uniquepin", ""));

            // Only HTTP 200 counts as success; any other response body is returned and shown as
            // the toast text.
            if (httpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_OK)
                return "success";
            else
                return httpHelperJDO.getResponse();

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // Dismissed before branching, so the dialog closes on both success and failure.
            mProgressDialog.dismiss();

            if ("success".equals(result)) {

                new FireBaseAnalyticsHelper(TaskActivity.this).logEvent("TaskUpdate", "");

                new ViewHelper().displayToast(TaskActivity.this, "Task Description Updated Successfully");

                // Carries the position, the new description and the session's identifiers;
                // SingleDayReportPageActivity updates its list from the position and broadcasts
                // the rest.
                Intent passIntent = new Intent();
                passIntent.putExtra("position", mPosition);
                passIntent.putExtra("task_description", mTaskDescription);
                passIntent.putExtra("week_report", mWeekReport);
                passIntent.putExtra("single_day_time_stamp", mProjectSessionJDO.getInTime());
                passIntent.putExtra(HomePageActivity.mProjectID, mProjectSessionJDO.getProjectID());
                passIntent.putExtra("session_id", mProjectSessionJDO.getSessionId());

                // The result must be set before finish so the caller's onActivityResult receives
                // it.
                setResult(RESULT_OK, passIntent);

                TaskActivity.this.finish();
                overridePendingTransition(R.anim.zoom_in,
                        R.anim.down_out);

            } else
                new ViewHelper().displayToast(TaskActivity.this, result);

        }
    }
}
