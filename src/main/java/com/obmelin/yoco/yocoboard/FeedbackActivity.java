/*
 * Collects free-text feedback and files it as a help-desk task over HTTP. Each task bundles a
 * device and account report built from Build fields, the Android ID, the app version and values
 * from the shared preferences file. The send handler checks the text and the network, builds the
 * report and starts SendFeedbackAsyncTask. That task posts one JSON task whose history array holds
 * the typed text and the report, and the screen closes on success. The back icon and the hardware
 * back key share one rule: an empty field closes the screen at once, and anything else asks for
 * confirmation through showConfirmDialog.
 */
package com.obmelin.yoco.yocoboard;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.helpers.FireBaseAnalyticsHelper;
import com.obmelin.yoco.helpers.HttpClient;
import com.obmelin.yoco.helpers.MobileHelper;
import com.obmelin.yoco.helpers.ViewHelper;
import com.obmelin.yoco.Util.YocoLog;
import com.obmelin.yoco.constant.Constants;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity {

    private String TAG = "FeedbackActivity";
    TextView mSendTV;
    EditText mFeedbackET;
    ImageView mBackIV;
    /**
     * Stays null if the package lookup fails, in which case string concatenation puts "null" into
     * the report's version line.
     */
    String mAppVersion;
    SharedPreferences mSP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mSendTV = (TextView) findViewById(R.id.send_tv);
        mFeedbackET = (EditText) findViewById(R.id.feedback_et);
        mBackIV = (ImageView) findViewById(R.id.close_feedback_iv);
        mSP = getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
//<!--Getting app version from android manifest-->

        try {
            // Reads versionName from this package's own package info; flags 0 requests no extra
            // details.
            mAppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            YocoLog.debug(TAG,"version "+mAppVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mSendTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text does nothing. The dimmed send color is only
                // visual, so this check is what actually blocks empty sends.
                if (!"".equals(mFeedbackET.getText().toString().trim())) {
//                   "<br>" str for setting new line
                    StringBuilder lFeedBackStringBuilder = new StringBuilder();
                    InputMethodManager lIMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    lIMM.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    MobileHelper mMobileHelper = new MobileHelper();
                    // The network is checked before any report is built, so offline taps only
                    // produce a toast.
                    if (mMobileHelper.isNetworkAvailable(FeedbackActivity.this)) {
//                        the Device detail section
                        lFeedBackStringBuilder.append("============ Device Info ============ " + "<br>");
                        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        lFeedBackStringBuilder.append("Device ID      - <b>" + android_id + "</b>" + "<br>");
                        lFeedBackStringBuilder.append("Device       - <b>" + Build.DEVICE + "</b>" + "<br>");
                        lFeedBackStringBuilder.append("Model       - <b>" + Build.MODEL + "</b>" + "<br>");
                        lFeedBackStringBuilder.append("Android Sdk Release   - <b>" + Build.VERSION.RELEASE + "</b>" + "<br>");
                        lFeedBackStringBuilder.append("Android Sdk Version   - <b>" + Build.VERSION.SDK_INT + "</b>" + "<br>" + "<br>");

//                        the app detail section
                        lFeedBackStringBuilder.append("============ Application Info ============ " + "<br>");
                        lFeedBackStringBuilder.append("Application version  - <b>" + mAppVersion + "</b>" + "<br>");
                        lFeedBackStringBuilder.append("User Name  - <b>" + mSP.getString("user_name", "") + "</b>" + "<br>");
                        lFeedBackStringBuilder.append("Email Id  - <b>" + mSP.getString("user_email", "") + "</b>" + "<br>");
                        lFeedBackStringBuilder.append("Domain Name  - <b>" + mSP.getString("company_name", "") + "</b>" + "<br>");
                        lFeedBackStringBuilder.append("Project Name  - <b>" + mSP.getString("project_name", "") + "</b>" + "<br>");
                        // An unset flag reads as false and reports "ClockedOut".
                        String lIsClockedIN = mSP.getBoolean("is_clockedin", false) ? "ClockedIn" : "ClockedOut";
                        lFeedBackStringBuilder.append("ClockedIn Status  - <b>" + lIsClockedIN + "</b>" + "<br>");
                        // The English locale fixes day and month names whatever the device
                        // language. The "zzz" field adds the device's time-zone name, so the
                        // report carries the local time and zone at the moment of sending.
                        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
                        String currentTimeStamp = sdf.format(new Date());
                        lFeedBackStringBuilder.append("Date and Timezone    - <b>" + currentTimeStamp + "</b>");

                        Log.e(TAG, "The feedback content : " + lFeedBackStringBuilder);
                        // Only the report is passed as the task parameter; the typed feedback
                        // itself is re-read from the field in onPreExecute.
                        new SendFeedbackAsyncTask().execute(lFeedBackStringBuilder.toString());
                    } else {
                        new ViewHelper().displayToast(FeedbackActivity.this, "Please check your internet connection");
                    }

                }
            }
        });


        mFeedbackET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Recomputed on every change. Because the text is trimmed, spaces alone keep the
                // dimmed color.
                if (!mFeedbackET.getText().toString().trim().equals("")) {
                    mSendTV.setTextColor(getResources().getColor(R.color.white_color));
                } else {
                    mSendTV.setTextColor(getResources().getColor(R.color.white_color_50_opacity));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the hardware back key in onKeyDown.
                if ("".equals(mFeedbackET.getText().toString().trim())) {
                    finish();
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                } else {
                    showConfirmDialog();
                }
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same empty-or-confirm rule as the back icon, and is not
        // passed on, so the default back handling does not close the screen behind the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("".equals(mFeedbackET.getText().toString().trim())) {
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
            } else {
                showConfirmDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a fresh quit dialog on each call. OK dismisses it and finishes the activity, while
     * Cancel only dismisses it so the typed text stays in the field.
     */
    private void showConfirmDialog() {
        final Dialog lConfirmDialog = new Dialog(FeedbackActivity.this);
        // The window background is made transparent and the title bar removed, so only the
        // confirm_dialog layout is visible.
        lConfirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lConfirmDialog.setContentView(R.layout.confirm_dialog);

        // The dialog takes 90% of the display width; on a 1080-pixel-wide screen that is 972, with
        // any fraction dropped by the int cast.
        int width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.9F);
        lConfirmDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // The back key can dismiss the dialog, but a touch outside it cannot.
        lConfirmDialog.setCancelable(true);
        lConfirmDialog.setCanceledOnTouchOutside(false);

        TextView lConfirmHeaderTV = (TextView) lConfirmDialog.findViewById(R.id.confirm_header_tv);
        lConfirmHeaderTV.setText("Quit");

        TextView lConfirmContent = (TextView) lConfirmDialog.findViewById(R.id.confirm_content_tv);
        lConfirmContent.setText("Not sent feedback, want to quit?");

        TextView lConfirmOkTV = (TextView) lConfirmDialog.findViewById(R.id.confirm_ok_bt);
        TextView lConfirmCancelTV = (TextView) lConfirmDialog.findViewById(R.id.confirm_cancel_bt);

        lConfirmOkTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lConfirmDialog.dismiss();
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
            }
        });

        lConfirmCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lConfirmDialog.dismiss();
            }
        });
        lConfirmDialog.show();
    }

    /**
     * The progress dialog is created in the field initializer, when the task is constructed in the
     * send handler on the main thread. It is therefore up before execute runs, and onPostExecute
     * dismisses it on either result.
     */
    class SendFeedbackAsyncTask extends AsyncTask<String, Void, String> {
        String lFeedBackString;
        Dialog mProgressDialog = new ViewHelper().createProgressDialog(FeedbackActivity.this, "Sending Feedback");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The field is read here, on the main thread, because doInBackground runs on a worker
            // thread and uses only this copy. The trimmed text is what gets sent.
            lFeedBackString = mFeedbackET.getText().toString().trim();
        }


        @Override
        protected String doInBackground(String... params) {
            HttpClient mHttpClient = new HttpClient();
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject lUserHistory = new JSONObject();
                // The first history entry is the user's text, typed as an inbound email. The owner
                // is "name <email>" from preferences; with neither value stored it becomes "User
                // Name <>".
                lUserHistory.put("historyComments", lFeedBackString);
                lUserHistory.put("ownerName", mSP.getString("user_name", "User Name") + " <" + mSP.getString("user_email", "") + ">");
                lUserHistory.put("type", "inboundemail");
                lUserHistory.put("departmentID", "486a0382-b82c-4c4c-9e15-4051f58eeaba");

                jsonArray.put(lUserHistory);
                JSONObject lReportHistory = new JSONObject();
                // The second entry carries the device and application report as a note.
                lReportHistory.put("historyComments", params[0]);
                lReportHistory.put("type", "note");
                lReportHistory.put("departmentID", "486a0382-b82c-4c4c-9e15-4051f58eeaba");

                jsonArray.put(lReportHistory);

                HttpHelperJDO jdo = new HttpHelperJDO();
                jdo.setRequestMethod("POST");
                jdo.setContentType(HttpClient.HTTP_CONTENT_TYPE_JSON);
                // The endpoint is the helpdesk base URL from Constants plus the createTask path,
                // with the API key in the query string.
                jdo.setUrl(Constants.HELPDESK_BASE_URL + "/createTask?" + "apikey=" + "YOUR_API_KEY");
                JSONObject lFinalTaskObject = new JSONObject();
                lFinalTaskObject.put("departmentID", "486a0382-b82c-4c4c-9e15-4051f58eeaba");
                lFinalTaskObject.put("department", "783bf7cd-ba1a-4ba6-b3bf-ffb7cdb2540f");
                lFinalTaskObject.put("type", "85fde84b-9647-4342-ab08-2bfaa43e9082");
                lFinalTaskObject.put("comments", lFeedBackString);
                lFinalTaskObject.put("brandID", "d56194e1-b98b-4068-86f8-d442777d2a16");
                lFinalTaskObject.put("source", "YoCoBoard Android");
                lFinalTaskObject.put("history", jsonArray);

//                the company pin is sent as the accountID in searchRelationships
                JSONObject lSearchRelation = new JSONObject();
                // The company pin goes in as accountsID and falls back to an empty string when not
                // stored.
                lSearchRelation.put("accountsID", mSP.getString("company_uniquepin", ""));
                lFinalTaskObject.put("searchRelationships", lSearchRelation);
                jdo.setPayload(lFinalTaskObject.toString());
                HttpHelperJDO lTaskResponse = mHttpClient.executeHttp(jdo);
                // Success needs both HTTP 200 and a JSON body whose boolean "success" is true. A
                // 200 with false or any other status reaches the generic message below. So does a
                // body that is not JSON or lacks the field, through the catch.
                if (lTaskResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject taskResponseObject = new JSONObject(lTaskResponse.getResponse());
                    boolean isRequestSuccess = taskResponseObject.getBoolean("success");
                    if(isRequestSuccess) {
                        return "success";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This text is shown as the toast in onPostExecute, since any non-"success" result is
            // displayed as it is.
            return "Something went wrong, try again later";
        }

        @Override
        protected void onPostExecute(String resultString) {
            super.onPostExecute(resultString);
            mProgressDialog.dismiss();
            // On success it logs an analytics event, confirms with a toast and closes the screen
            // with the back animation. On failure the screen stays open with the text intact.
            if ("success".equals(resultString)) {
                FireBaseAnalyticsHelper lFireBaseAnalyticsHelper = new FireBaseAnalyticsHelper(FeedbackActivity.this);
                lFireBaseAnalyticsHelper.logEvent("Feedback ", "");

                new ViewHelper().displayToast(FeedbackActivity.this, "Feedback is sent successfully");
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
            } else {
                new ViewHelper().displayToast(FeedbackActivity.this, resultString);
            }
        }
    }
}
