/*
 * Turns raw HTTP responses from the time-tracking server into app objects, status strings and
 * stored settings. Most handlers parse the body into a YocoResponseJDO envelope with Jackson, or
 * read it with org.json, and then return a result. Account, user, time-zone and clock-offset
 * values go through one SharedPreferences editor that the constructor creates. timerApiHandle also
 * sets static project fields on HomePageActivity. userAccountDetailAccessAPIHandle needs
 * company_uniquepin already committed by userDetailsAccessAPIHandle or signUpAPIResponseHandle,
 * and serverTimeAPIHandle reads the timezone_id that those two store.
 */
package com.obmelin.yoco.yocoApi;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.JDOs.PeersJDO;
import com.obmelin.yoco.JDOs.ProjectJDO;
import com.obmelin.yoco.JDOs.ProjectSessionJDO;
import com.obmelin.yoco.JDOs.SessionJDO;
import com.obmelin.yoco.JDOs.TimeZoneJDO;
import com.obmelin.yoco.JDOs.YocoResponseJDO;
import com.obmelin.yoco.database.ProjectTable;
import com.obmelin.yoco.helpers.FireBaseAnalyticsHelper;
import com.obmelin.yoco.Util.YocoLog;
import com.obmelin.yoco.yocoboard.HomePageActivity;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * timerApiHandle catches every Exception, and the other handlers catch at most IOException and
 * JSONException. Runtime errors such as a bad substring index or an unparsable number therefore
 * reach the caller.
 */
public class YocoApiParser {

    public static final String TAG = "YocoApiParser";
    Context mContext;
    ObjectMapper mObjectMapper;
    /**
     * Overwritten only when an envelope parses. A handler that returns it after a failed parse
     * hands back the envelope from an earlier call on this instance, or null if there was none.
     */
    YocoResponseJDO mYocoResponseJDO;
    /**
     * One editor shared by all handlers. Editor changes stay pending until a commit, so puts left
     * by a handler that threw midway are written by the next commit on this instance.
     */
    SharedPreferences.Editor mSPEditor;
    SharedPreferences mSharedPreference;
    FireBaseAnalyticsHelper mFireBaseAnalyticsHelper;

    /**
     * Keeps one reader and one editor on the private preference file. Reads through
     * mSharedPreference see only committed values, not puts still pending in mSPEditor.
     */
    public YocoApiParser(Context mContext) {
        this.mContext = mContext;
        mSharedPreference = this.mContext.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        mSPEditor = mSharedPreference.edit();
    }

    /**
     * Reads data.entry. A CLOCKED_IN status gives a session with inTime, a zero outTime and a "0h
     * 00m" placeholder, marked as a project title. Any other status becomes MANUAL_CLOCKED_OUT
     * carrying only outTime. A missing key or a non-JSON body is logged and null is returned.
     */
    public ProjectSessionJDO clockInOutAPIHandle(HttpHelperJDO response) {
        ProjectSessionJDO projectSessionJDO = null;
        try {
            JSONObject mJsonObject = new JSONObject(response.getResponse());
            JSONObject dataObject = mJsonObject.getJSONObject("data");
            JSONObject entryJSON = dataObject.getJSONObject("entry");
            String id = entryJSON.getString("id");
            String projectID = entryJSON.getString("projectID");
            String projectName = entryJSON.getString("projectName");
            // Both times are read before the status check, so a reply lacking outTime returns null
            // even for a clock-in.
            long inTime = entryJSON.getLong("inTime");
            long outTime = entryJSON.getLong("outTime");
            String currentStatus = entryJSON.getString("status");
            if ("CLOCKED_IN".equals(currentStatus)) {
                projectSessionJDO = new ProjectSessionJDO(projectID, projectName, "0h 00m", id, "", "CLOCKED_IN", inTime, 0L);
                projectSessionJDO.setProjectTitle(true);
            } else {
                projectSessionJDO = new ProjectSessionJDO(projectID, projectName, "", id, "", "MANUAL_CLOCKED_OUT", 0L, outTime);
            }
        } catch (JSONException e) {
            YocoLog.debug(TAG, "the exception is " + e);
        }
        return projectSessionJDO;
    }

    /*
     * The timer Api Handle is responsible for handling the response.
     * */
    public ArrayList<SessionJDO> timerApiHandle(HttpHelperJDO response) {
        // Returns the parsed entries and sets HomePageActivity's static project ID and name. If
        // the first entry is CLOCKED_IN, its project is used. Otherwise, or with no entries,
        // data.recentlyClockedInProjectInfo is used.
        mObjectMapper = new ObjectMapper();
        List<SessionJDO> lSessionJDOArray = null;
        try {
            mYocoResponseJDO = mObjectMapper.readValue(response.getResponse(), YocoResponseJDO.class);
            // A failed envelope parse returns null, and a failed entries parse returns this empty
            // list. A failure in the project lookup below still returns the parsed entries.
            lSessionJDOArray = new ArrayList<SessionJDO>();
            lSessionJDOArray = mObjectMapper.readValue(new JSONObject(mYocoResponseJDO.getData()).getString("entries"), new TypeReference<ArrayList<SessionJDO>>() {
            });
            if (lSessionJDOArray.size() > 0) {
                if (lSessionJDOArray.get(0).getStatus().equals("CLOCKED_IN")) {
                    HomePageActivity.mPrjoectName = lSessionJDOArray.get(0).getProjectName();
                    HomePageActivity.mProjectID = lSessionJDOArray.get(0).getProjectID();
                } else {
                    // JSONObject.NULL prints as "null", so a JSON null gives an empty ID and "No
                    // Project". A missing key makes get throw before any assignment, leaving the
                    // static fields unchanged.
                    if (new JSONObject(response.getResponse())
                            .getJSONObject("data").get("recentlyClockedInProjectInfo").toString()
                            .equals("null")) {
                        HomePageActivity.mProjectID = "";
                        HomePageActivity.mPrjoectName = "No Project";
                    } else {
                        HomePageActivity.mProjectID = new JSONObject(response.getResponse())
                                .getJSONObject("data").getJSONObject("recentlyClockedInProjectInfo").get("projectID").toString();
                        HomePageActivity.mPrjoectName = new JSONObject(response.getResponse())
                                .getJSONObject("data").getJSONObject("recentlyClockedInProjectInfo").get("projectName").toString();
                    }
                }
            } else {
                // Same lookup as above, used when the server returns no entries.
                if (new JSONObject(response.getResponse())
                        .getJSONObject("data").get("recentlyClockedInProjectInfo").toString()
                        .equals("null")) {
                    HomePageActivity.mProjectID = "";
                    HomePageActivity.mPrjoectName = "No Project";
                } else {
                    HomePageActivity.mProjectID = new JSONObject(response.getResponse())
                            .getJSONObject("data").getJSONObject("recentlyClockedInProjectInfo").get("projectID").toString();
                    HomePageActivity.mPrjoectName = new JSONObject(response.getResponse())
                            .getJSONObject("data").getJSONObject("recentlyClockedInProjectInfo").get("projectName").toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (ArrayList<SessionJDO>) lSessionJDOArray;
    }

    /**
     * On success, stores the profile fields and commits once at the end. A missing key stops the
     * method before the commit, and the envelope is still returned.
     */
    public YocoResponseJDO userDetailsAccessAPIHandle(HttpHelperJDO response) {
        mObjectMapper = new ObjectMapper();
        try {
            mYocoResponseJDO = mObjectMapper.readValue(response.getResponse(), YocoResponseJDO.class);
            if (mYocoResponseJDO.isSuccess()) {
                String userDetails = mObjectMapper.writeValueAsString(mYocoResponseJDO.getData().get("user"));
                JSONObject lUserJsonObj = new JSONObject(userDetails);
                JSONObject contactObj = lUserJsonObj.getJSONObject("contact");
                String userLastName = contactObj.getString("lastName");
                // org.json's getString renders a JSON null as the text "null". So with firstName
                // "F", a null or empty lastName stores "F", and lastName "L" stores "F L".
                if (userLastName == null || userLastName.isEmpty() || userLastName.equalsIgnoreCase("null")) {
                    mSPEditor.putString("user_name", contactObj.getString("firstName"));
                } else {
                    mSPEditor.putString("user_name", contactObj.getString("firstName") + " " + userLastName);
                }
                mSPEditor.putString("user_image_url", contactObj.getString("photoID"));
                mSPEditor.putString("user_id", contactObj.getString("id"));
                mSPEditor.putString("user_email", contactObj.getString("emailID"));
                mSPEditor.putString("user_role", lUserJsonObj.getString("role"));
                // userAccountDetailAccessAPIHandle matches accounts against this value, so it must
                // be committed before that handler runs.
                mSPEditor.putString("company_uniquepin", lUserJsonObj.getString("accountID"));
                String timeZoneInfo = lUserJsonObj.getString("timezone");
                mSPEditor.putString("timezone_info", timeZoneInfo);
                mSPEditor.putString("parent_contact_id", lUserJsonObj.getString("parentContactID"));
                // Keeps the text between the first space and " (". For example, "X Area/City (Y)"
                // stores "Area/City". Without " (", substring(…, -1) throws
                // StringIndexOutOfBoundsException, which these catches do not handle.
                String timeZoneId = timeZoneInfo.substring(timeZoneInfo.indexOf(" ") + 1, timeZoneInfo.indexOf(" ("));
                mSPEditor.putString("timezone_id", timeZoneId);
                lUserJsonObj.getJSONObject("skills");
                mSPEditor.commit();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mYocoResponseJDO;
    }

    /**
     * Method used to parse the accounts response and store the details of the current account
     *
     * @param response accounts API response
     */
    public YocoResponseJDO userAccountDetailAccessAPIHandle(HttpHelperJDO response) {
        // Stores the whole accounts array as domains_json. It then copies the name, display name,
        // id and week start of the account whose id equals the committed company_uniquepin. With
        // no match, only domains_json changes.
        mObjectMapper = new ObjectMapper();
        try {
            mYocoResponseJDO = mObjectMapper.readValue(response.getResponse(), YocoResponseJDO.class);
            if (mYocoResponseJDO.isSuccess()) {
                String accountDetails = mObjectMapper.writeValueAsString(mYocoResponseJDO.getData().get("accounts"));
                JSONArray lAccountArray = new JSONArray(accountDetails);
                mSPEditor.putString("domains_json", lAccountArray.toString());
                for (int i = 0; i < lAccountArray.length(); i++) {
                    JSONObject accountObject = lAccountArray.getJSONObject(i);
                    // Reads the committed preference, so a pin that has been put but not yet
                    // committed is not seen here.
                    if (!mSharedPreference.getString("company_uniquepin", "").equals(accountObject.getString("id"))) {
                        continue;
                    }
                    mSPEditor.putString("company_name", accountObject.getString("name"));
                    mSPEditor.putString("company_display_name", accountObject.getString("displayName"));
                    mSPEditor.putString("company_uniquepin", accountObject.getString("id"));
                    mSPEditor.putString("starting_day_of_week", accountObject.getString("weekStartsOn"));
                    // Stops at the first match, so later accounts with the same id are ignored.
                    break;
                }
                mSPEditor.commit();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mYocoResponseJDO;
    }

    public String projectDetailAPIHandle(HttpHelperJDO response) {
        mObjectMapper = new ObjectMapper();
        try {
            mYocoResponseJDO = mObjectMapper.readValue(response.getResponse(), YocoResponseJDO.class);
            if (mYocoResponseJDO.isSuccess()) {
                // If data has no projects key, Jackson writes null as "null" and reads it back as
                // a null list. The raw body is then returned without touching ProjectTable.
                String projectDetails = mObjectMapper.writeValueAsString(mYocoResponseJDO.getData().get("projects"));
                YocoLog.debug(TAG, "lAccountArray id value " + projectDetails);
                ArrayList<ProjectJDO> lProjectJDOArray = (ArrayList<ProjectJDO>) mObjectMapper.readValue(projectDetails, new TypeReference<List<ProjectJDO>>() {
                });
                // Returns "success" after the projects are stored, and the raw response when the
                // call was unsuccessful or the body could not be parsed.
                if (lProjectJDOArray != null) {
                    new ProjectTable(mContext).insertProjects(lProjectJDOArray);
                    return "success";
                } else return response.getResponse();
            } else return response.getResponse();
        } catch (IOException e) {
            e.printStackTrace();
            return response.getResponse();
        }
    }

    /*
     *    Method used to parse the response string get from server API
     * */
    public YocoResponseJDO signUpAPIResponseHandle(HttpHelperJDO response) {
        // On success, stores the new account from data.accountInfo and the user from data.userInfo
        // under the same keys the user and account handlers use, in one commit.
        mObjectMapper = new ObjectMapper();
        mFireBaseAnalyticsHelper = new FireBaseAnalyticsHelper(mContext);
        try {
            // Logged before parsing, so the event fires even when sign-up fails or the body is
            // unreadable.
            mFireBaseAnalyticsHelper.logEvent("SignUp", "");
            mYocoResponseJDO = mObjectMapper.readValue(response.getResponse(), YocoResponseJDO.class);
            if (mYocoResponseJDO.isSuccess()) {
                String resultString = mObjectMapper.writeValueAsString(mYocoResponseJDO.getData());
                JSONObject lJSONObjectData = new JSONObject(resultString);
                JSONObject lAccountInfo = lJSONObjectData.getJSONObject("accountInfo");
                JSONObject lUserInfo = lJSONObjectData.getJSONObject("userInfo");
                //Account details
                mSPEditor.putString("company_name", lAccountInfo.getString("accountName"));
                mSPEditor.putString("company_display_name", lAccountInfo.getString("accountName"));
                // Put again from userInfo.accountID below, and the later put on the same key wins.
                mSPEditor.putString("company_uniquepin", lAccountInfo.getString("id"));
                mSPEditor.putString("starting_day_of_week", lAccountInfo.getString("weekStartDay"));
                JSONArray lAccountArray = new JSONArray();
                // domains_json holds a one-element array with only this account, the key
                // userAccountDetailAccessAPIHandle fills with the full list.
                lAccountArray.put(lAccountInfo);
                mSPEditor.putString("domains_json", lAccountArray.toString());
                //User details
                JSONObject contactObj = lUserInfo.getJSONObject("contact");
                String userLastName = contactObj.getString("lastName");
                if (userLastName == null || userLastName.isEmpty() || userLastName.equalsIgnoreCase("null")) {
                    mSPEditor.putString("user_name", contactObj.getString("firstName"));
                } else {
                    mSPEditor.putString("user_name", contactObj.getString("firstName") + " " + userLastName);
                }
                mSPEditor.putString("user_image_url", contactObj.getString("photoID"));
                mSPEditor.putString("user_id", contactObj.getString("id"));
                mSPEditor.putString("user_email", contactObj.getString("emailID"));
                mSPEditor.putString("user_role", lUserInfo.getString("role"));
                String timeZoneInfo = lUserInfo.getString("timezone");
                mSPEditor.putString("timezone_info", timeZoneInfo);
                mSPEditor.putString("company_uniquepin", lUserInfo.getString("accountID"));
                //TimeZone Info(Timezone Id)
                String timeZoneId = timeZoneInfo.substring(timeZoneInfo.indexOf(" ") + 1, timeZoneInfo.indexOf(" ("));
                mSPEditor.putString("timezone_id", timeZoneId);
                mSPEditor.putString("parent_contact_id", lUserInfo.getString("parentContactID"));
                //Skills
                String mobileClockInAction = lUserInfo.getJSONObject("skills").getString("mobileClockIn");
                // Only "edit", in any letter case, enables mobile access, and any other value
                // stores false. A missing skills or mobileClockIn key throws before the commit.
                if (mobileClockInAction.equalsIgnoreCase("edit")) {
                    mSPEditor.putBoolean("is_mobile_access_available", true);
                } else {
                    mSPEditor.putBoolean("is_mobile_access_available", false);
                }
                mSPEditor.commit();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mYocoResponseJDO;
    }

    /**
     * Method used to parse the response from the server timestamp API
     * and store the difference between server and local time
     *
     * @param response server timestamp API response
     */
    public void serverTimeAPIHandle(HttpHelperJDO response) {
        // Only an HTTP 200 reply is parsed. Any other code marks the offset as not stored and
        // leaves the old local_time_difference as it is. A body that is not a plain number makes
        // Long.parseLong throw NumberFormatException to the caller.
        if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
            long mServerTimeStamp = Long.parseLong(response.getResponse());
            Calendar mCalendar = null;
            String timeZoneId = mSharedPreference.getString("timezone_id", "");
            if (!timeZoneId.equals("")) {
                TimeZone mTimeZone = TimeZone.getTimeZone(timeZoneId);
                mCalendar = Calendar.getInstance(mTimeZone);
            } else {
                mCalendar = Calendar.getInstance();
            }
            mCalendar.setTimeInMillis(mServerTimeStamp);
            mServerTimeStamp = mCalendar.getTimeInMillis();
            TimeZone mTimeZone = TimeZone.getTimeZone(timeZoneId);
            Calendar localCalendar = Calendar.getInstance(mTimeZone);
            long localTimeStamp = localCalendar.getTimeInMillis();
            // Calendar.getInstance starts at the current instant, and epoch milliseconds do not
            // depend on a Calendar's zone. So diff is the server time minus the device clock:
            // 1,700,000,005,000 against 1,700,000,000,000 stores 5000.
            long diff = mServerTimeStamp - localTimeStamp;
            mSPEditor.putBoolean("is_local_time_stored", true);
            mSPEditor.putLong("local_time_difference", diff);
            mSPEditor.commit();
        } else {
            mSPEditor.putBoolean("is_local_time_stored", false).commit();
        }
    }

    public String timeZoneApiHandle(HttpHelperJDO response) {
        // Checks that data.timezones parses as a JSON array, logs it and returns "success"; the
        // commit writes only edits already pending. A missing key serialises to "null", which
        // JSONArray rejects, so the raw body is returned.
        mObjectMapper = new ObjectMapper();
        try {
            YocoResponseJDO responseJDO = mObjectMapper.readValue(response.getResponse(), YocoResponseJDO.class);
            String jsonTimeZoneObject = mObjectMapper.writeValueAsString(responseJDO.getData().get("timezones"));
            JSONArray lTimeZonesArray = new JSONArray(jsonTimeZoneObject);
            YocoLog.debug(TAG, "TimeZones = " + lTimeZonesArray.toString());

            mSPEditor.commit();
            return "success";
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response.getResponse();
    }

    public String updatePasswordAPiHandle(HttpHelperJDO reponse) {
        // Returns "success", the envelope's errorMessage, or the raw body when Jackson cannot read
        // it.
        mObjectMapper = new ObjectMapper();
        try {
            mYocoResponseJDO = mObjectMapper.readValue(reponse.getResponse(), YocoResponseJDO.class);
            if (mYocoResponseJDO.isSuccess()) {
                return "success";
            } else return mYocoResponseJDO.getErrorMessage();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return reponse.getResponse();
    }

    public String forgotPasswordAPIHandle(HttpHelperJDO response) {
        // Returns "success" only when a success key is present and true, and otherwise the
        // errorMessage text. A non-JSON body, or a failure without errorMessage, returns an empty
        // string.
        try {
            JSONObject lResultJSon = new JSONObject(response.getResponse());
            if (lResultJSon.has("success") && lResultJSon.getBoolean("success")) {
                return "success";
            }
            return lResultJSon.getString("errorMessage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String peersJDOResponseChecker(HttpHelperJDO response) {
        // Same outcomes as updatePasswordAPiHandle. The peer list itself is read by
        // peersAPIHandle.
        mObjectMapper = new ObjectMapper();
        try {
            mYocoResponseJDO = mObjectMapper.readValue(response.getResponse(), YocoResponseJDO.class);
            if (mYocoResponseJDO.isSuccess()) {
                return "success";
            } else return mYocoResponseJDO.getErrorMessage();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response.getResponse();
    }

    public ArrayList<PeersJDO> peersAPIHandle(JSONObject mResponse) {
        // Builds one PeersJDO per data.entries item, from its contact and inTime. get().toString()
        // turns a JSON null name into "null". A JSONException returns the peers built so far, so
        // the result is never null.
        mObjectMapper = new ObjectMapper();
        ArrayList<PeersJDO> mPeersList = new ArrayList<>();
        try {
            JSONObject mDataObject = mResponse.getJSONObject("data");
            JSONArray mEntriesArray = mDataObject.getJSONArray("entries");
            for (int i = 0; i < mEntriesArray.length(); i++) {
                JSONObject mEntiresObject = mEntriesArray.getJSONObject(i);
                JSONObject mContactObject = mEntiresObject.getJSONObject("contact");
                PeersJDO peersJDO = new PeersJDO();
                peersJDO.setFirstName(mContactObject.get("firstName").toString());
                peersJDO.setLastName(mContactObject.get("lastName").toString());

                peersJDO.setId(mContactObject.get("id").toString());
                peersJDO.setPhotoID(mContactObject.get("photoID").toString());
                peersJDO.setClockInLongTime((Long) mEntiresObject.get("inTime"));
                mPeersList.add(peersJDO);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mPeersList;
    }

    /**
     * Method for handling time zone API response and returns
     * the value as list of timezone objects
     */
    public ArrayList<TimeZoneJDO> timeZoneAPIHandler(HttpHelperJDO response) {
        // Returns null when data has no zones key or the body is not JSON. A later JSONException
        // returns the entries parsed so far.
        ArrayList<TimeZoneJDO> mTimeZonesList = null;
        try {
            JSONObject mainJsonObject = new JSONObject(response.getResponse());
            JSONObject jsonResponseObject = mainJsonObject.getJSONObject("data");
            if (jsonResponseObject.has("zones")) {
                mTimeZonesList = new ArrayList<TimeZoneJDO>();
                JSONObject lZonesJsonObject = jsonResponseObject.getJSONObject("zones");
                // Each zones key is stored as the offset of every string in its array, in keys()
                // order.
                Iterator<String> keys = lZonesJsonObject.keys();
                while (keys.hasNext()) {
                    String mOffSet = keys.next();
                    if (lZonesJsonObject.has(mOffSet)) {
                        JSONArray valuesJsonArray = lZonesJsonObject.getJSONArray(mOffSet);
                        if (valuesJsonArray != null && valuesJsonArray.length() > 0) {
                            int len = valuesJsonArray.length();
                            for (int i = 0; i < len; i++) {
                                String mTimeZoneId, mDisplayName;
                                String input = valuesJsonArray.get(i).toString();
                                // Splits at the first space: "Area/City (Label)" gives id
                                // "Area/City" and display " Label", keeping the leading space. A
                                // string with no space makes substring(0, -1) throw, and that
                                // exception is not caught.
                                int lSpaceIndex = input.indexOf(" ");
                                mTimeZoneId = input.substring(0, lSpaceIndex);
                                mDisplayName = input.substring(lSpaceIndex);
                                mDisplayName = mDisplayName.replace("(", "");
                                mDisplayName = mDisplayName.replace(")", "");
                                TimeZoneJDO timeZoneJDO = new TimeZoneJDO();
                                timeZoneJDO.setTimeZoneId(mTimeZoneId);
                                timeZoneJDO.setOffset(mOffSet);
                                timeZoneJDO.setDisplayName(mDisplayName);
                                mTimeZonesList.add(timeZoneJDO);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mTimeZonesList;
    }

    /*
     * Fetch API response handler
     */
    public String fetchProjectAPIHandler(HttpHelperJDO reponse) {
        // Same outcomes as updatePasswordAPiHandle: "success", the errorMessage, or the raw body.
        mObjectMapper = new ObjectMapper();
        try {
            mYocoResponseJDO = mObjectMapper.readValue(reponse.getResponse(), YocoResponseJDO.class);
            if (mYocoResponseJDO.isSuccess()) {
                return "success";
            } else return mYocoResponseJDO.getErrorMessage();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return reponse.getResponse();
    }
}
