/*
 * Fetches the server time on a background thread and passes a successful response to
 * YocoApiParser.serverTimeAPIHandle.
 */
package com.obmelin.yoco.helpers;

import android.content.Context;
import android.os.AsyncTask;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.yocoApi.YocoApi;
import com.obmelin.yoco.yocoApi.YocoApiParser;

import java.net.HttpURLConnection;

public class GetServerTimeAsyncTask extends AsyncTask<Void,Void,Void> {

    Context mContext;

    public GetServerTimeAsyncTask(Context pContext){
        mContext = pContext;
    }

    @Override
    public Void doInBackground(Void... voids) {

        YocoApi lYocoApi = new YocoApi();
        HttpHelperJDO lHttpHelperJDO = lYocoApi.yocoGetServerTimeAPI();
        // Both 200 and 201 count as success, and other status codes are dropped. The task returns
        // null and has no onPostExecute, so the result takes effect only through the parser.
        if(lHttpHelperJDO.getResponseCode()==HttpURLConnection.HTTP_OK||lHttpHelperJDO.getResponseCode()==HttpURLConnection.HTTP_CREATED){
            YocoApiParser lYocoApiParser = new YocoApiParser(mContext);
            lYocoApiParser.serverTimeAPIHandle(lHttpHelperJDO);
        }

        return null;
    }
}
