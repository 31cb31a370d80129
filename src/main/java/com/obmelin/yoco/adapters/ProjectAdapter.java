/*
 * Supplies rows for an AdapterView of projects, each given as a JSONObject. The object's "name"
 * string is shown in the project_name_tv view of the row layout passed in as resource. getView
 * reuses convertView when it is given one and inflates the layout only otherwise.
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

import com.obmelin.yoco.R;
import com.obmelin.yoco.Util.YocoLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectAdapter extends ArrayAdapter<JSONObject> {
    private static final String TAG = "ProjectAdapter";

    Context mContext;
    int mResource;

    ArrayList<JSONObject> mProjectJson;
    TextView mProjectName;

    public ProjectAdapter(@NonNull Context context, int resource, @NonNull ArrayList<JSONObject> mProjectJson) {
        super(context, resource,mProjectJson);
      this.mProjectJson=mProjectJson;
      this.mContext=context;
      this.mResource=resource;
        YocoLog.debug(TAG, "ProjectAdapter: ");
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        YocoLog.debug(TAG, "getView: call");

        View lRowView = convertView;
        if(convertView==null){
            lRowView=LayoutInflater.from(mContext).inflate(mResource,parent,false);
        }
        // mProjectName is a field overwritten on every call, so after getView returns it refers
        // only to the most recently bound row.
        mProjectName=(TextView)lRowView.findViewById(R.id.project_name_tv);
        try {
            mProjectName.setText(mProjectJson.get(position).getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        YocoLog.debug(TAG, "getView: " + mProjectJson.get(position));
        return lRowView;
    }


}
