/*
 * Sends one HTTP request described by an HttpHelperJDO and returns a new HttpHelperJDO holding the
 * status code and the response text. executeHttp opens an HttpURLConnection and copies the method,
 * content type and headers onto it. It writes the payload for POST with a payload and for PUT,
 * then reads the body for status 200, 201 and 400. On 401 it reads the refresh token from the
 * "yoco_prefences" shared preferences and gets a new access token from FullAuthHelper. It stores
 * that token, replaces the request headers with a Bearer header and calls itself again. mCounter
 * lives on the instance across calls and caps these refreshes before a "force_logout" local
 * broadcast is sent.
 */
package com.obmelin.yoco.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.Util.ApplicationContext;
import com.obmelin.yoco.Util.YocoLog;
import com.synorix.api.model.oauth.OauthAccessToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

    public class HttpClient {
        private static final String TAG = "HttpClient";
        /**
         * Content-Type value that callers can put on the request. executeHttp sends whatever
         * content type the request carries and never sets this value itself.
         */
        public static String HTTP_CONTENT_TYPE_JSON = "application/json; charset=UTF-8";
        /**
         * Number of token refreshes made by this instance. It is checked against 3 in the 401
         * branch and set back to 0 only when a refresh yields no access token, so the count
         * carries over between calls on the same HttpClient.
         */
        int mCounter =0;
        /**
         * To execute http request and get response
         */
        public HttpHelperJDO executeHttp(HttpHelperJDO LhttpHelperIn){
            HttpHelperJDO lHttpHelperOut = new HttpHelperJDO();
            HttpURLConnection    urlConnection=null;
            YocoLog.debug(TAG, "executeHttp: URL: "+LhttpHelperIn.getUrl());
            YocoLog.debug(TAG, "executeHttp: Request Method:"+LhttpHelperIn.getRequestMethod());
            YocoLog.debug(TAG, "executeHttp: Content Type:"+LhttpHelperIn.getContentType());
            YocoLog.debug(TAG, "executeHttp: PAYLOAD"+LhttpHelperIn.getPayload());
            // Only header keys are logged, so header values such as the Authorization token do not
            // reach the log.
            YocoLog.debug(TAG, "executeHttp: Headers:"+(LhttpHelperIn.getHeader() != null ? LhttpHelperIn.getHeader().keySet() : null));
            try
            {
                // A malformed URL throws here and is caught below. The returned object then has
                // neither a code nor a response set by this method.
                URL url = new URL(LhttpHelperIn.getUrl());
                urlConnection = (HttpURLConnection) url.openConnection();

                // An unsupported method name makes this throw ProtocolException, which is an
                // IOException, so the result then carries "Network not available".
                urlConnection.setRequestMethod(LhttpHelperIn.getRequestMethod());

                if (LhttpHelperIn.getContentType() != null)
                    urlConnection.setRequestProperty("Content-Type", LhttpHelperIn.getContentType());

                // Headers are applied after Content-Type, so a "Content-Type" key in the header
                // map replaces the value set above, because setRequestProperty overwrites.
                if (LhttpHelperIn.getHeader() != null && LhttpHelperIn.getHeader().size() > 0)
                {
                    for (String headerkey : LhttpHelperIn.getHeader().keySet()) {
                        urlConnection.setRequestProperty(headerkey, LhttpHelperIn.getHeader().get(headerkey));
                    }

                }

                // Only POST with a payload, or PUT with or without one, opens the output stream. A
                // PUT without a payload sends an empty body, and POST without a payload sends
                // none.
                if((LhttpHelperIn.getRequestMethod().equals("POST") && LhttpHelperIn.getPayload() != null)||(LhttpHelperIn.getRequestMethod().equals("PUT")))
                {
                    urlConnection.setDoInput(true);
                    // Enable output to send the payload
                    urlConnection.setDoOutput(true);

                    // Getting the output stream connects, so every request property has to be set
                    // before this point.
                    OutputStream os = urlConnection.getOutputStream();
                    if (LhttpHelperIn.getPayload() != null)
                        os.write(LhttpHelperIn.getPayload().getBytes("UTF-8"));
                    os.close();
                }

                // read the response
                lHttpHelperOut.setResponseCode(urlConnection.getResponseCode());
                YocoLog.debug(TAG,"executeHttp: URL:" + LhttpHelperIn.getUrl()+" ResonseCode: " + urlConnection.getResponseCode());
                YocoLog.debug(TAG,"executeHttp: Response Message: " + urlConnection.getResponseMessage());
                YocoLog.debug(TAG,"executeHttp: Resp Content Type: " + urlConnection.getContentType());

                // A 400 is read like a success so the server's error text reaches the caller. Its
                // body has to come from getErrorStream, because getInputStream throws for status
                // 400 and above.
                if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK ||
                        urlConnection.getResponseCode() == HttpURLConnection.HTTP_CREATED ||
                        urlConnection.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST)
                {
                    StringBuilder sb = new StringBuilder();
                    InputStream in=null;
                    if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST)
                    {
                        in= urlConnection.getErrorStream();
                    }
                    else
                    {
                        in= urlConnection.getInputStream();
                    }

                    // getErrorStream returns null when there is no error body to read, and the
                    // fixed message is used then.
                    if(in != null)
                    {
                        BufferedReader reader= new BufferedReader(new InputStreamReader(in));
                        String line;
                        // Lines are joined without their line breaks, so a multi-line body comes
                        // back as one line.
                        while((line=reader.readLine())!=null)
                        {
                            sb.append(line);
                        }
                        lHttpHelperOut.setResponse(sb.toString());
                    }else {
                        lHttpHelperOut.setResponse("Something went wrong, try again later");
                    }
                }
                else if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    // This text goes on the request object, so unless a retry below answers, the
                    // returned object carries the 401 code but no response text.
                    LhttpHelperIn.setResponse(" Unauthorized Access - 401");
                    Context mContext = ApplicationContext.YocoContext.getApplicationContext();

                    // With mCounter at 0, 1 or 2 a refresh is tried; at 3 the user is logged out
                    // at once without calling the server again.
                    if(mCounter < 3){
                        SharedPreferences sp = mContext.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
                        // When no refresh token is stored, the empty default is passed on to the
                        // refresh call.
                        OauthAccessToken lResForRefreshToken = new FullAuthHelper().refreshToken(sp.getString(
                                "refresh_token", ""));
                        if (null != lResForRefreshToken && null!=lResForRefreshToken.getAccessToken()) {

                            YocoLog.error(TAG,"lResForRefreshToken "+mCounter);
                            HashMap<String, String> lNewHeader = new HashMap<String, String>();
                            // commit writes synchronously, so the new token is already stored when
                            // the retry runs.
                            sp.edit().putString("access_token", lResForRefreshToken.getAccessToken()).commit();
                            lNewHeader.put("Authorization", "Bearer " + lResForRefreshToken.getAccessToken());
                            // The whole header map is replaced, so any other headers the caller
                            // set are not sent on the retry.
                            LhttpHelperIn.setHeader(lNewHeader);
                            // Counted before the retry, so a retry that gets 401 again sees this
                            // refresh; the retry's result is what the caller gets.
                            mCounter++;
                            lHttpHelperOut = executeHttp(LhttpHelperIn);

                        } else {
                            // A refresh that yields no access token resets the count and asks
                            // listeners of "force_logout" to log the user out.
                            mCounter =0;
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("force_logout"));
                        }
                    } else {
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("force_logout"));
                    }
                }
                else
                {
                    // Any other status keeps its code in the result, but the body is replaced by a
                    // generic message.
                    lHttpHelperOut.setResponse("Something went wrong, try again later");
                }

            } catch(MalformedURLException mue)
            {
                mue.printStackTrace();
                YocoLog.debug(TAG, "executeHttp: Malformed URL");
            } catch(IOException ioe)
            {
                ioe.printStackTrace();
                YocoLog.debug(TAG, "executeHttp: IOException");
                // Covers connection, read and write failures. If getResponseCode already
                // succeeded, the result keeps that code next to this message.
                lHttpHelperOut.setResponse("Network not available");
            } finally
            {
                if(urlConnection!=null)
                {
                    // Runs after any retry has returned, so each level of recursion closes only
                    // its own connection.
                    urlConnection.disconnect();
                }
            }
            return lHttpHelperOut;

        }



    }
