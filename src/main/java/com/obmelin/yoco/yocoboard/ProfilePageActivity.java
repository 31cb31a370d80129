/*
 * Shows the user's name, email and time zone from the "yoco_prefences" preferences file, and opens
 * screens to change the time zone or the password. onCreate fills the text once. Two paths refresh
 * it later. A local broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * re-reads the name or the time zone. onActivityResult re-reads the time zone when the time-zone
 * screen returns OK. Both paths read the same preference keys, so a screen that changes them has
 * to write the preferences before it broadcasts or returns.
 */
package com.obmelin.yoco.yocoboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obmelin.yoco.R;
import com.obmelin.yoco.helpers.MobileHelper;
import com.obmelin.yoco.helpers.ViewHelper;

public class ProfilePageActivity extends AppCompatActivity {

    TextView mUserNameTV;
    TextView mTimeZoneTV;

    /**
     * Request code for the time-zone screen. onActivityResult checks only the result code, so an
     * OK from any screen started for a result refreshes the time-zone text.
     */
    final int TIME_ZONE_REQUEST_CODE = 11;

    SharedPreferences mSP;
    SharedPreferences.Editor mSPEditor;

    /**
     * The broadcast only says which preference to re-read; any extras are ignored, so the text
     * shows whatever the preferences hold when it arrives.
     */
    BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction().equals("update_profile")){

                mUserNameTV.setText(mSP.getString("user_name",""));

            }else if(intent.getAction().equals("update_TimeZone")){

                mTimeZoneTV.setText(mSP.getString("timezone_id",""));

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_page_new);

        TextView lUserEmailTV = (TextView) findViewById(R.id.user_email_tv);

        mUserNameTV = (TextView) findViewById(R.id.user_name_tv);
        mTimeZoneTV = (TextView) findViewById(R.id.time_zone_tv);

        // Same file and keys that the receiver and onActivityResult re-read; a missing key shows
        // as empty text.
        mSP = getSharedPreferences("yoco_prefences", MODE_PRIVATE);
        mSPEditor = mSP.edit();

        mUserNameTV.setText(mSP.getString("user_name",""));
        lUserEmailTV.setText(mSP.getString("user_email",""));
        mTimeZoneTV.setText(mSP.getString("timezone_id",""));

        mTimeZoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time-zone screen opens only when the network is available; offline, the tap
                // shows a toast and nothing opens.
                if(new MobileHelper().isNetworkAvailable(ProfilePageActivity.this)) {
                    startActivityForResult(new Intent(ProfilePageActivity.this, TimeZoneChangeActivity.class), TIME_ZONE_REQUEST_CODE);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                }else {
                    new ViewHelper().displayToast(ProfilePageActivity.this, "Please check your internet connection");
                }
            }
        });

        IntentFilter lIntentFilter = new IntentFilter();
        lIntentFilter.addAction("update_profile");
        lIntentFilter.addAction("update_TimeZone");

        // Registered here and unregistered only in onDestroy, so updates still arrive while
        // another screen, such as the time-zone picker, is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCastReceiver,lIntentFilter);

       findViewById(R.id.change_password_tv).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               startActivity(new Intent(ProfilePageActivity.this, ChangePassword.class) );
               overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
           }
       });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
    }

    public void backButtonClick(View v) {
        finish();
        // The slide-back animation is set after finish so it replaces the default exit transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel or any other result leaves the time-zone text unchanged.
        if(resultCode == RESULT_OK){
            mTimeZoneTV.setText( mSP.getString("timezone_id",""));
                new ViewHelper().displayToast(ProfilePageActivity.this, "Time Zone updated successfully ");
        }
    }
}
