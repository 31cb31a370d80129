/*
 * Builds and sends the requests of a REST client for clocking, timers, reports, accounts and
 * passwords. Each public method fills one shared HttpHelperJDO with a method, a URL, headers and
 * sometimes a JSON body. It then hands that object to a single HttpClient and returns the client's
 * result unchanged. All calls on an instance write into the same header map and request object, so
 * any header key, payload or content type a method does not set itself is whatever the shared
 * object already holds, and concurrent calls on one instance would overwrite each other's request.
 */
package com.obmelin.yoco.yocoApi;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.helpers.HttpClient;
import com.obmelin.yoco.constant.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YocoApi {

    public static final String TAG = "YOCOAPI";

    /**
     * Never cleared: put only replaces a key's value, so an X-ClientID entry added by the sign-up
     * call stays in the map for every later request, and an earlier Authorization entry stays in
     * it during sign-up.
     */
    Map<String, String> mHeader = new HashMap<String, String>();
    /**
     * One request object is reused for every call, and each method overwrites only the fields it
     * sets before executing it.
     */
    HttpHelperJDO mRequestHttpHelperJDO = new HttpHelperJDO();
    HttpClient mHttpClient = new HttpClient();

    /**
     * Every method that uses this replaces it with a new JSONObject first, so body keys never
     * carry over from one call to the next.
     */
    JSONObject mPayloadObject;

    /**
     * POSTs a body of the form {"projectID": ...}. If projectID is null, org.json's put drops the
     * key and the body is "{}". A JSONException is only printed, and the request still goes out
     * with the object as built so far.
     */
    public HttpHelperJDO yocoClockInAPI(String token, String projectID, String accountID) {

        mHeader.put("Authorization", "BEARER " + token);
        mRequestHttpHelperJDO.setHeader(mHeader);
        mRequestHttpHelperJDO.setContentType("application/json");
        mRequestHttpHelperJDO.setRequestMethod("POST");

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("projectID", projectID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRequestHttpHelperJDO.setPayload(jsonObject.toString());
        // accountID is appended directly to the base: for accountID "42" the path ends in
        // "42/clock/start".
        mRequestHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API_V2 + accountID + "/clock/start");

        return mHttpClient.executeHttp(mRequestHttpHelperJDO);

    }

    /**
     * Sends no payload of its own: the PUT body is empty, not what the previous call on this
     * instance left.
     */
    public HttpHelperJDO yocoClockOutAPI(String token, String accountID) {

        mHeader.put("Authorization", "BEARER " + token);
        mRequestHttpHelperJDO.setHeader(mHeader);
        mRequestHttpHelperJDO.setContentType("application/json");
        mRequestHttpHelperJDO.setRequestMethod("PUT");
        mRequestHttpHelperJDO.setPayload(null);
        mRequestHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API_V2 + accountID + "/clock/stop");

        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }

    /**
     * GET that sets no content type or payload of its own.
     */
    public HttpHelperJDO yocoTimerApi(String token, String accountID) {

        mHeader.put("Authorization", "BEARER " + token);
        mRequestHttpHelperJDO.setHeader(mHeader);
        mRequestHttpHelperJDO.setRequestMethod("GET");
        mRequestHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API_V2 + accountID + "/timer");
        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }

    /**
     * Uses the fixed "default/me" segment in place of an account id, so only the token is needed.
     */
    public HttpHelperJDO yocoUserDetailAPI(String token) {

        mHeader.put("Authorization", "BEARER " + token);
        mRequestHttpHelperJDO.setHeader(mHeader);
        mRequestHttpHelperJDO.setRequestMethod("GET");
        mRequestHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API_V2 + "default/me");
        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }

    public HttpHelperJDO yocoUserAccountDetailAPI(String token) {

        mHeader.put("Authorization", "BEARER " + token);
        mRequestHttpHelperJDO.setHeader(mHeader);
        mRequestHttpHelperJDO.setRequestMethod("GET");
        mRequestHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API);
        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }

    public HttpHelperJDO yocoProjectDetailAPI(String token, String accountID) {

        mHeader.put("Authorization", "BEARER " + token);
        mRequestHttpHelperJDO.setHeader(mHeader);
        mRequestHttpHelperJDO.setRequestMethod("GET");
        mRequestHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API_V2 + accountID + "/project/");
        return mHttpClient.executeHttp(mRequestHttpHelperJDO);

    }

    /**
     * Identifies the client with an X-ClientID header instead of setting a bearer token, and sends
     * the caller's payload string unchanged as the JSON body.
     */
    public HttpHelperJDO yocoSingUpDetailAPI(String payload) {
        mHeader.put("X-ClientID", "Client " + Constants.CLIENT_ID);
        mRequestHttpHelperJDO.setHeader(mHeader);
        mRequestHttpHelperJDO.setRequestMethod("POST");
        mRequestHttpHelperJDO.setContentType(HttpClient.HTTP_CONTENT_TYPE_JSON);
        mRequestHttpHelperJDO.setPayload(payload);
        mRequestHttpHelperJDO.setUrl(Constants.SIGNUP_API_V2);

        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }

    /**
     * Sets no header and no payload, so the request carries whatever the shared object holds for
     * those.
     */
    public HttpHelperJDO yocoGetServerTimeAPI() {

        mRequestHttpHelperJDO.setRequestMethod("GET");
        mRequestHttpHelperJDO.setUrl(Constants.SERVER_TIME_API);

        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }

    public HttpHelperJDO getTimezoneApiOperation(String token) {

        mRequestHttpHelperJDO.setRequestMethod("GET");
        mHeader.put("Authorization", "BEARER " + token);
        mRequestHttpHelperJDO.setHeader(mHeader);
        mRequestHttpHelperJDO.setUrl(Constants.FETCH_ALL_TIME_ZONE_API);

        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }

    /**
     * entryID appears twice, in the JSON body and in the URL path, so both must name the same
     * entry.
     */
    public HttpHelperJDO yocoUpdateTaskDescriptionApi(String token, String taskDescription, String entryID, String accountID) {

        mHeader.put("Authorization", "BEARER " + token);
        mRequestHttpHelperJDO.setHeader(mHeader);

        mPayloadObject = new JSONObject();
        try {
            mPayloadObject.put("entryID", entryID);
            mPayloadObject.put("taskDescription", taskDescription);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRequestHttpHelperJDO.setPayload(mPayloadObject.toString());
        mRequestHttpHelperJDO.setRequestMethod("PUT");
        mRequestHttpHelperJDO.setContentType(HttpClient.HTTP_CONTENT_TYPE_JSON);
        mRequestHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API_V2 + accountID + "/entry/" + entryID + "/update");

        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }

    /**
     * Both passwords travel in the PUT body, and the token goes only in the Authorization header.
     */
    public HttpHelperJDO yocoUpdatePasswordAPI(String oldPassword, String newPassword, String token, String accountID) {

        mPayloadObject = new JSONObject();
        try {
            mPayloadObject.put("newPassword", newPassword);
            mPayloadObject.put("oldPassword", oldPassword);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRequestHttpHelperJDO.setPayload(mPayloadObject.toString());
        mRequestHttpHelperJDO.setRequestMethod("PUT");
        mRequestHttpHelperJDO.setContentType(HttpClient.HTTP_CONTENT_TYPE_JSON);
        mHeader.put("Authorization", "BEARER " + token);
        mRequestHttpHelperJDO.setHeader(mHeader);
        mRequestHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API_V2 + accountID + "/contact/updatePwd");

        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }

    /**
     * A GET that also sets a JSON body of {"payload":""} and sets no Authorization header itself.
     */
    public HttpHelperJDO yocoForgotPasswordAPI(String email) {

        mRequestHttpHelperJDO.setRequestMethod("GET");
        mRequestHttpHelperJDO.setContentType(HttpClient.HTTP_CONTENT_TYPE_JSON);

        mPayloadObject = new JSONObject();
        try {
            mPayloadObject.put("payload", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRequestHttpHelperJDO.setPayload(mPayloadObject.toString());

        // the address goes into the query string, so characters like '+' or '&' must be escaped
        String encodedEmail = email;
        if (email != null) {
            try {
                encodedEmail = URLEncoder.encode(email, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // A null email makes string concatenation produce "?email=null".
        mRequestHttpHelperJDO.setUrl(Constants.YOCOBOARD_BASE_URL + "/contact/forgotPwd" + "?email=" + encodedEmail);

        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }

    /**
     * Pages through peers' clock entries 500 at a time, passing the cursor from an earlier
     * response to fetch the next page.
     */
    public HttpHelperJDO yocoGetPeersAPI(String cursor, String token, String accountID) {

        mRequestHttpHelperJDO.setRequestMethod("GET");
        mHeader.put("Authorization", "BEARER " + token);
        mRequestHttpHelperJDO.setHeader(mHeader);

        // With cursor "c1", the query is "?limit=500&source=peers&cursor=c1". With null, the
        // cursor parameter is left out.
        if(cursor != null)
            mRequestHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API_V2 + accountID + "/clock/getAll?limit=500&source=peers&cursor=" + cursor);
        else
            mRequestHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API_V2 + accountID + "/clock/getAll?limit=500&source=peers");

        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }

    /**
     * range must not be null, since equals is called on it.
     */
    public HttpHelperJDO fetchReportAPI(String token, String accountID, String range, String fromDate, String toDate,String cursor, String zone) {

        String requestUrl;
        mHeader.put("Authorization", "BEARER " + token);
        mRequestHttpHelperJDO.setHeader(mHeader);
        mRequestHttpHelperJDO.setRequestMethod("GET");

        // "report_by_date" becomes range=by_date with from, to, a fixed filter and limit=50, and
        // zone is ignored. Any other value R gives "?range=R&zone=Z", with fromDate and toDate
        // ignored.
        if (range.equals("report_by_date"))
            requestUrl = Constants.ACCOUNT_BASE_URL_API_V2 + accountID + "/reports/getAll" + "?range=by_date&from=" + fromDate + "&to=" + toDate + "&filter=all,pending&limit=50";
        else
            requestUrl = Constants.ACCOUNT_BASE_URL_API_V2 + accountID + "/reports/getAll" + "?range=" + range + "&zone=" + zone;

        // Both branches already contain "?", so the cursor is added with "&". For example,
        // "...&zone=Z&cursor=c1".
        if(cursor != null)
            requestUrl = requestUrl + "&cursor=" + cursor;

        mRequestHttpHelperJDO.setUrl(requestUrl);

        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }

    /**
     * payload is sent as given, so the caller must pass it already serialized as JSON to match the
     * content type.
     */
    public HttpHelperJDO updateUserTimeZone(String accountID, String authToken, String payload){

        mRequestHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API_V2 + accountID + "/user/timezone");
        mRequestHttpHelperJDO.setRequestMethod("PUT");

        mHeader.put("Authorization", "BEARER " + authToken);
        mRequestHttpHelperJDO.setHeader(mHeader);
        mRequestHttpHelperJDO.setPayload(payload);
        mRequestHttpHelperJDO.setContentType(HttpClient.HTTP_CONTENT_TYPE_JSON);

        return mHttpClient.executeHttp(mRequestHttpHelperJDO);
    }


}
