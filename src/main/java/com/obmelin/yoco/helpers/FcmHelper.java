/*
 * Keeps this device and the server in step for push messaging, using three AsyncTasks that share
 * the context, one ObjectMapper and the "yoco_prefences" store held by an FcmHelper instance.
 * PersisDeviceInfo posts device and token details. When the server confirms, it records that in
 * preferences and broadcasts "fcm_helper_receiver". GetFcmSyncObject asks the server for pending
 * changes by device ID and applies each kind: project IDs start GetTheUpdatedProjectDetails, while
 * time zone and profile values go into preferences and trigger their own local broadcasts. Every
 * request authenticates with the stored access token and uses a URL built from the stored company
 * pin.
 */
package com.obmelin.yoco.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.JDOs.ProjectJDO;
import com.obmelin.yoco.database.ProjectTable;
import com.obmelin.yoco.constant.Constants;
import com.obmelin.yoco.Util.YocoLog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This helper class is used to communicate with the server, which helps to
 * perform the "Push Notification" mechanism. It is used to register the device
 * details with server.
 *
 */
public class FcmHelper {

    public static final String TAG = "FcmHelper";

    //True while "GetFcmSyncObject" is running.
    public static boolean mIsGetSyncObjectIsRunning = false;

    /**
     * The flag is static, so every FcmHelper instance and caller sees the same value.
     * GetFcmSyncObject sets it in onPreExecute and clears it at the end of onPostExecute.
     */
    public static boolean ismIsGetSyncObjectIsRunning() {
        return mIsGetSyncObjectIsRunning;
    }

    public static void setmIsGetSyncObjectIsRunning(boolean flag) {
        mIsGetSyncObjectIsRunning = flag;
    }
    /**
     * One editor, created in the constructor, is shared by all tasks of this instance. Each write
     * through it is followed by commit(), so values are stored synchronously on the calling
     * thread.
     */
    ObjectMapper mObjectMapper;
    SharedPreferences mSP;
    SharedPreferences.Editor mSPEditor;
    Context mContext;

    /**
     * FcmHelper constructor.
     *
     * @param pContext
     */
    public FcmHelper(Context pContext) {

        mContext = pContext;
        // This is the same preferences file that FireBaseAnalyticsHelper reads. The access token,
        // role, company pin, time zone and user name used below are read from or written to it.
        mSP = pContext.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        mSPEditor = mSP.edit();
        mObjectMapper = new ObjectMapper();
    }

    /**
     * Registers the device details with the server.
     *
     */
    public class PersisDeviceInfo
            extends android.os.AsyncTask<Void, Void, HttpHelperJDO> {

        /**
         * Builds a JSON POST whose body holds the device ID (ANDROID_ID), the current Firebase
         * token, the stored role, the device type, the model and the app version name. It then
         * sends the request and returns the HttpHelperJDO that holds the response.
         */
        protected HttpHelperJDO doInBackground(Void... params) {

            HttpClient lHttpClient = new HttpClient();
            HttpHelperJDO lHttpHelperJDO = new HttpHelperJDO();

            try {

                lHttpHelperJDO.setRequestMethod("POST");
                lHttpHelperJDO.setContentType(HttpClient.HTTP_CONTENT_TYPE_JSON);

                HashMap<String, String> lHeader = new HashMap<>();

                lHeader.put("Authorization", "BEARER "
                        + mSP.getString("access_token", ""));
                lHttpHelperJDO.setHeader(lHeader);

                HashMap<String, String> lPayload = new HashMap<>();
                // ANDROID_ID is also the deviceID query parameter in GetFcmSyncObject, so both
                // calls identify the device the same way.
                lPayload.put("deviceID",
                        Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
                lPayload.put("fcmDeviceToken", FirebaseInstanceId.getInstance().getToken());
                lPayload.put("role", mSP.getString("user_role", ""));
                lPayload.put("deviceType", "Android");
                lPayload.put("deviceModel", Build.MODEL);
                // getPackageInfo declares NameNotFoundException. That exception and any
                // serialization error land in the catch below, which only logs, so executeHttp
                // still runs with whatever fields were set up to that point.
                String lVersionName =
                        mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                lPayload.put("appVersion", lVersionName);

                YocoLog.debug(TAG,"request payload "+ mObjectMapper.writeValueAsString(lPayload));
                lHttpHelperJDO.setPayload(mObjectMapper.writeValueAsString(lPayload));

                lHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API
                        + mSP.getString("company_uniquepin", "") + "/fcm/registerDevice");
            } catch (Exception e) {
                e.printStackTrace();
            }


            return lHttpClient.executeHttp(lHttpHelperJDO);
        }

        /**
         * Runs on the main thread. The broadcast at the end is sent in every case. It carries
         * isDeviceInfoRegistered=true only when the status is 200 and
         * data.DevicePersistedInfo.isDataPersisted is true, and only then are
         * isDeviceInfoRegistered and is_fcm_refresh_token_stored saved. A missing key or a
         * non-JSON body raises JSONException, which is logged and leaves the intent without the
         * extra.
         */
        @Override
        protected void onPostExecute(HttpHelperJDO response) {
            super.onPostExecute(response);
            boolean lStatus = false;
            Intent fcmHelperIntent = new Intent("fcm_helper_receiver");
            try {
                if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    JSONObject lJSONObject = new JSONObject(response.getResponse());
                    lStatus = (Boolean) lJSONObject.getJSONObject("data").getJSONObject("DevicePersistedInfo").get("isDataPersisted");
                    if (lStatus) {
                        YocoLog.debug(TAG, "onPostExecute: ." + response.getResponse());
                        fcmHelperIntent.putExtra("isDeviceInfoRegistered", true);
                        mSPEditor.putBoolean("isDeviceInfoRegistered",true).putBoolean("is_fcm_refresh_token_stored",true).commit();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            YocoLog.debug(TAG, "sending broadcast receiver ");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(fcmHelperIntent);
        }

    }

    /**
     * Fetches the pending sync data for this device and applies it. The shared static flag is
     * raised before the request and lowered only after all response handling, so it covers the
     * whole run, parsing included.
     */
    public class GetFcmSyncObject extends android.os.AsyncTask<Void, Void, HttpHelperJDO> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mIsGetSyncObjectIsRunning = true;
        }

        @Override
        protected HttpHelperJDO doInBackground(Void... voids) {

            HttpClient lHttpClient = new HttpClient();
            HttpHelperJDO lHttpHelperJDO = new HttpHelperJDO();

            // This is a GET request. The device ID goes into the query string and the access token
            // into the Authorization header.
            lHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API
                    + mSP.getString("company_uniquepin", "") + "/fcm/syncInfo?deviceID=" +
                    Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));

            lHttpHelperJDO.setRequestMethod("GET");
            HashMap<String, String> lHeader = new HashMap<>();
            lHeader.put("Authorization", "BEARER "
                    + mSP.getString("access_token", ""));
            lHttpHelperJDO.setHeader(lHeader);

            lHttpHelperJDO = lHttpClient.executeHttp(lHttpHelperJDO);

            return lHttpHelperJDO;
        }

        /**
         * Only a 200 response is parsed. data.SyncObjectInfo.SyncObject is a JSON string, so it is
         * parsed a second time into its own object. Keys are handled in the order project,
         * timeZone, profile inside one try, so an exception on an earlier key skips the later
         * ones. The running flag is cleared after the try whatever the status or outcome.
         */
        @Override
        protected void onPostExecute(HttpHelperJDO response) {
            super.onPostExecute(response);
            if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try {

                    JSONObject lJSONObject = new JSONObject(response.getResponse());
                    boolean isSyncObjectUpdated = (Boolean) lJSONObject.getJSONObject("data").getJSONObject("SyncObjectInfo").get("isSyncObjectUpdated");
                    if (isSyncObjectUpdated) {
                        JSONObject lFcmDataObject = new JSONObject(lJSONObject.getJSONObject("data").getJSONObject("SyncObjectInfo").getString("SyncObject"));
                        if(lFcmDataObject.has("project")) {
                            // Jackson reads the JSON array into a list of project IDs, which
                            // starts a separate GetTheUpdatedProjectDetails task. That task's
                            // update_project broadcast arrives later, after this method has
                            // returned.
                            ArrayList<String> lRemoteProjectList = (ArrayList<String>) mObjectMapper.readValue(lFcmDataObject.get("project").toString(), new TypeReference<List<String>>() {});
                            YocoLog.debug(TAG, response.getResponse());
                            new GetTheUpdatedProjectDetails(lRemoteProjectList).execute();

                        }if(lFcmDataObject.has("timeZone")){
                            // The time zone is written and update_TimeZone is broadcast only when
                            // the value differs from the stored timezone_id. For example, stored
                            // "UTC" and incoming "UTC" sends nothing.
                            if(!lFcmDataObject.getString("timeZone").equals(mSP.getString("timezone_id",""))) {
                                mSPEditor.putString("timezone_id", lFcmDataObject.getString("timeZone")).commit();
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("update_TimeZone"));
                            }
                        }if(lFcmDataObject.has("profile")){
                            // Unlike the time zone, the profile value is stored as user_name and
                            // update_profile is broadcast every time the key is present, even if
                            // the value is unchanged.
                            mSPEditor.putString("user_name",lFcmDataObject.getString("profile")).commit();
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("update_profile"));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mIsGetSyncObjectIsRunning = false;

        }

    }

    /**
     * Posts the given project IDs to the projects endpoint and stores the returned projects.
     * onPostExecute broadcasts update_project only when doInBackground returned "success".
     */
    class GetTheUpdatedProjectDetails extends android.os.AsyncTask<Void, Void, String> {
        /**
         * This empty list is replaced by the constructor argument. A null argument makes size()
         * throw inside the try, which ends in the error string.
         */
        ArrayList<String> mProjectIdList = new ArrayList<>();
        final boolean DELETED = true;
        final int LIMIT = 20;

        /**
         * Created when the task object is constructed, using the outer FcmHelper's context.
         */
        ProjectTable lProjectTable = new ProjectTable(mContext);

        GetTheUpdatedProjectDetails(ArrayList<String> remoteProjectList) {
            mProjectIdList = remoteProjectList;
        }

        @Override
        protected String doInBackground(Void... voids) {

            HttpClient lHttpClient = new HttpClient();
            HttpHelperJDO lHttpHelperJDO = new HttpHelperJDO();
            try {
                lHttpHelperJDO.setRequestMethod("POST");
                lHttpHelperJDO.setContentType(HttpClient.HTTP_CONTENT_TYPE_JSON);
                Map<String, String> header = new HashMap<String, String>();
                header.put("Authorization", "BEARER "
                        + mSP.getString("access_token", ""));
                lHttpHelperJDO.setHeader(header);
                lHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API
                        + mSP.getString("company_uniquepin", "") + "/projects/");
                /*payload has 20 records at a time.*/
                if (mProjectIdList.size() > LIMIT) {
                    YocoLog.debug(TAG, "MoreThanOneProject");
                    // Worked example of batching: for 45 IDs, loopCount is 2 and the loop runs for
                    // i = 0, 1 and 2, sending [0,20), [20,40) and [40,45). The last pass always
                    // runs to the end of the list.
                    int loopCount = mProjectIdList.size() / LIMIT;
                    int index = 0;
                    for (int i = 0; i <= loopCount; i++) {
                        int subListIndexLimit = i == loopCount ? mProjectIdList.size() : index + LIMIT;

                        List<String> subList = mProjectIdList.subList(index, subListIndexLimit);
                        // The same HttpHelperJDO is reused for every batch. Only its payload
                        // changes between batches, while the method, headers and URL stay as set
                        // above.
                        lHttpHelperJDO.setPayload(mObjectMapper.writeValueAsString(subList));

                        HttpHelperJDO response = lHttpClient.executeHttp(lHttpHelperJDO);
                        // A batch with a non-200 status is skipped without retry. This branch
                        // returns "success" after the loop whatever each batch's status was.
                        if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            updateProjectTable(response.getResponse());
                        }
                        /*updating the index value for the next iteration.*/
                        index = subListIndexLimit;
                    }
                    return "success";

                } else {
                    // Twenty or fewer IDs go in a single request. Here "success" depends on a 200
                    // status; any other status falls through to the error string.
                    lHttpHelperJDO.setPayload(mObjectMapper.writeValueAsString(mProjectIdList));
                    HttpHelperJDO response = lHttpClient.executeHttp(lHttpHelperJDO);
                    if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        updateProjectTable(response.getResponse());
                        return "success";
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on any exception or, in the single-request branch, on a non-200 status.
            // onPostExecute ignores any string other than "success".
            return "Something went wrong, try again later";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s.equals("success")) {
                LocalBroadcastManager.getInstance(mContext)
                        .sendBroadcast(new Intent("update_project"));
            }
        }

        /**
         * Parses data.projects into ProjectJDOs and inserts them, then reads data.failedIds and
         * marks those projects as deleted. Both steps share one try. A missing projects key
         * therefore skips the delete marking as well, while a failure reading failedIds happens
         * only after the insert has already run.
         */
        void updateProjectTable(String response) {

            try {
                JSONObject lJSONObject = new JSONObject(response);
                ArrayList<ProjectJDO> lProjectsJDOsList =
                        mObjectMapper.readValue(lJSONObject.getJSONObject("data").get("projects").toString(),
                                new TypeReference<ArrayList<ProjectJDO>>() {
                                });

                lProjectTable.insertProjects(lProjectsJDOsList);
                ArrayList<String> deletedProjectIds =
                        mObjectMapper.readValue(lJSONObject.getJSONObject("data").get("failedIds").toString(),
                                new TypeReference<ArrayList<String>>() {
                                });
                if (deletedProjectIds != null && deletedProjectIds.size() > 0) {
                    lProjectTable.markProjectAsDelete(deletedProjectIds, DELETED);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
