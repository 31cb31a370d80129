/*
 * Builds the More screen, which opens the peers, profile and feedback screens, shares the app,
 * opens its store page and logs the user out. Each tap that opens another screen or the store page
 * commits is_new_activity_opened as true in the shared preferences. Logout runs in a fixed order:
 * a network check, then a confirm dialog, then UnRegisterDevice. On a worker thread that task
 * unregisters this device on the server, wipes the local database and revokes the token. Back on
 * the UI thread it clears the preferences except two values and restarts at the login screen as
 * the only task.
 */
package com.obmelin.yoco.yocoboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.database.DbHelper;
import com.obmelin.yoco.helpers.FireBaseAnalyticsHelper;
import com.obmelin.yoco.helpers.FullAuthHelper;
import com.obmelin.yoco.helpers.HttpClient;
import com.obmelin.yoco.helpers.MobileHelper;
import com.obmelin.yoco.helpers.ViewHelper;
import com.obmelin.yoco.constant.Constants;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.util.HashMap;
import java.util.Map;

public class MoreFragment extends Fragment {

    private static final String TAG = "MoreFragment";
    /**
     * Created in onCreateView and later used by UnRegisterDevice to log the sign-out event, so
     * that task can only run once the view has been built.
     */
    private FireBaseAnalyticsHelper mFirebaseAnalyticsHelper;
    /**
     * mSP and its single editor are shared by every click handler and by UnRegisterDevice; because
     * the editor is reused, each commit writes whatever has been put on it since the last commit.
     */
    SharedPreferences mSP;
    SharedPreferences.Editor mSPEditor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View lView = inflater.inflate(R.layout.fragment_more_new, container, false);
        TextView lPeersTV = (TextView) lView.findViewById(R.id.peers_tv);
        TextView lProfileTV = (TextView) lView.findViewById(R.id.profile_tv);
        TextView lVersionTV = (TextView) lView.findViewById(R.id.version_tv);
        TextView lFeedBackTV = (TextView) lView.findViewById(R.id.feedback_tv);
        TextView lShareAppTV = (TextView) lView.findViewById(R.id.share_app_tv);
        TextView lRateUstv = (TextView) lView.findViewById(R.id.rate_us_tv);
        TextView lLogoutTV = (TextView) lView.findViewById(R.id.logOut_tv);
        // The file name "yoco_prefences" must match the one PeersActivity reads for access_token
        // and company_uniquepin, so keep this exact spelling.
        mSP = this.getActivity().getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        mSPEditor = mSP.edit();
        mFirebaseAnalyticsHelper = new FireBaseAnalyticsHelper(this.getActivity());

        // Shows the installed versionName; if the package manager cannot find this package, the
        // string resource version_name is shown instead.
        try {
            PackageInfo lPackageInfo;
            lPackageInfo = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0);
            String lVersionName = lPackageInfo.versionName;
            lVersionTV.setText(lVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            lVersionTV.setText(R.string.version_name);
            e.printStackTrace();
        }

        lPeersTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PeersActivity.class));
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                // The flag is committed after the new screen is started; the profile, feedback and
                // rate handlers set the same flag, but the share handler does not.
                mSPEditor.putBoolean("is_new_activity_opened", true).commit();
            }
        });

        lProfileTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ProfilePageActivity.class));
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                mSPEditor.putBoolean("is_new_activity_opened", true).commit();
            }
        });

        lFeedBackTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                mSPEditor.putBoolean("is_new_activity_opened", true).commit();
            }
        });

        /**
         * Sharing the App (Yoco App) between your devices using your device installed applications
         */
        lShareAppTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Any exception while building or starting the chooser is only printed, so the tap
                // then has no visible effect.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nYoCoBoard Application \n Find the link below to download \nhttps://play.google.com/store/apps/details?id=com.obmelin.yoco \n\n");

                    startActivity(Intent.createChooser(shareIntent, "Choose the App"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * Rating for the yocoboard (application name) to react the yocoboard into the google play  store of your devices by clicking "Rate US" Box
         */
        lRateUstv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) 
            {
                Intent lRateUsIntent = new Intent(Intent.ACTION_VIEW);
                lRateUsIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obmelin.yoco"));
                // Opens the store link through whichever app handles an http view intent, then
                // commits the same flag as the navigation taps.
                startActivity(lRateUsIntent);
                mSPEditor.putBoolean("is_new_activity_opened", true).commit();
            }
        });

        lLogoutTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog lConfirmDialog;

                // The network is checked before any dialog is built, so an offline tap only shows
                // a toast and never reaches UnRegisterDevice.
                if (new MobileHelper().isNetworkAvailable(getContext())) {

                   /*
                     transparent background and no title for the confirm dialog
                    */
                    lConfirmDialog = new Dialog(getActivity());
                    lConfirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // requestWindowFeature must be called before setContentView, or the platform
                    // throws, so the title is removed before the layout is set.
                    lConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    lConfirmDialog.setContentView(R.layout.confirm_dialog);
                    // The dialog takes 90 percent of the display width, truncated to whole pixels:
                    // a 1080-pixel-wide display gives 972.
                    int width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.9f);
                    lConfirmDialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The back key can dismiss the dialog, but a touch outside it cannot.
                    lConfirmDialog.setCancelable(true);
                    lConfirmDialog.setCanceledOnTouchOutside(false);

                    TextView lConfirmHeaderTV = (TextView) lConfirmDialog.findViewById(R.id.confirm_header_tv);
                    TextView lConfirmContentTV = (TextView) lConfirmDialog.findViewById(R.id.confirm_content_tv);
                    TextView lConfirmOkBT = (TextView) lConfirmDialog.findViewById(R.id.confirm_ok_bt);
                    TextView lConfirmCancelBT = (TextView) lConfirmDialog.findViewById(R.id.confirm_cancel_bt);

                    lConfirmHeaderTV.setText("LogOut");
                    lConfirmContentTV.setText("Do you want to LogOut?");

                    lConfirmOkBT.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The logout task is started before the dialog closes; the task shows
                            // its own progress dialog from onPreExecute.
                            new UnRegisterDevice().execute();
                            lConfirmDialog.cancel();
                        }
                    });

                    lConfirmCancelBT.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lConfirmDialog.cancel();
                        }
                    });
                    lConfirmDialog.show();
                } else {
                    new ViewHelper().displayToast(getActivity(), "Please check your internet connection");
                }
            }
        });

        return lView;
    }

    class UnRegisterDevice extends AsyncTask<Void, Void, Void> {

        /**
         * Shown in onPreExecute and dismissed near the end of onPostExecute, after the preferences
         * have been reset.
         */
        Dialog mProgressDialoge;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialoge = new ViewHelper().createProgressDialog(getContext(), "Logging Out...");
            mProgressDialoge.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread. All steps share one try block, so an exception in the
            // request skips the database wipe and the token revoke. Any exception is only printed,
            // and onPostExecute still runs, so the local logout completes either way.
            HttpClient mHttpClient = new HttpClient();
            HttpHelperJDO lHttpHelperJDO = new HttpHelperJDO();

            try {
                lHttpHelperJDO.setRequestMethod("DELETE");
                lHttpHelperJDO.setContentType(HttpClient.HTTP_CONTENT_TYPE_JSON);
                Map<String, String> lRequestProperties = new HashMap<>();
                // The token comes from the preferences that onPostExecute clears later; if it is
                // absent, the header is just the prefix followed by an empty string.
                lRequestProperties.put("Authorization", "BEARER " + mSP.getString("access_token", ""));
                lHttpHelperJDO.setHeader(lRequestProperties);
                // The URL is the account base, then the company pin, then fcm/unRegisterDevice/,
                // then this device's ANDROID_ID, which identifies the device to drop.
                lHttpHelperJDO.setUrl(Constants.ACCOUNT_BASE_URL_API + mSP.getString("company_uniquepin", "") + "/fcm/unRegisterDevice/" + Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                mHttpClient.executeHttp(lHttpHelperJDO);
                new DbHelper(getContext()).deleteAll();
                FullAuthHelper fullAuthHelper = new FullAuthHelper();
                // The revoke can still read the stored token because the preferences are cleared
                // only after this method returns.
                fullAuthHelper.revokeAccessToken(mSP.getString("access_token", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The sign-out is logged with user_id before the clear below removes that key.
            mFirebaseAnalyticsHelper.logEvent("SignOut", mSP.getString("user_id", ""));

            // local_time_difference is read before the clear and written back after it, together
            // with the installed versionCode as app_version_code. Every other key is removed, and
            // if the package lookup fails, neither value is written back.
            long lLocalTimeDiff = mSP.getLong("local_time_difference", 0);
            mSPEditor.clear().commit();
            PackageInfo packageInfo = null;
            try {
                packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                mSPEditor.putInt("app_version_code", packageInfo.versionCode).putLong("local_time_difference", lLocalTimeDiff).commit();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Clears the SDK's current access token and logs out through its login manager before
            // leaving this screen.
            if (LoginManager.getInstance()  != null) {
                AccessToken.setCurrentAccessToken(null);
                LoginManager.getInstance().logOut();
            }
            mProgressDialoge.dismiss();
            // finishAffinity closes this activity and every activity below it in the task, so back
            // from the login screen cannot return to signed-in screens.
            Intent intent = new Intent(getActivity(), LoginPageActivity.class);
            startActivity(intent);
            getActivity().finishAffinity();
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }
}
