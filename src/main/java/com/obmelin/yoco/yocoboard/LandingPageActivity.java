package com.obmelin.yoco.yocoboard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.RequiresApi;

import com.obmelin.yoco.R;
import com.obmelin.yoco.database.DbHelper;
import com.obmelin.yoco.helpers.FireBaseAnalyticsHelper;
import com.obmelin.yoco.helpers.FirebaseRemoteConfigHelper;
import com.obmelin.yoco.helpers.FullAuthHelper;
import com.obmelin.yoco.helpers.GetServerTimeAsyncTask;
import com.obmelin.yoco.helpers.MobileHelper;
import com.obmelin.yoco.constant.Constants;
import com.obmelin.yoco.Util.YocoLog;
import com.crashlytics.android.Crashlytics;
import com.synorix.api.model.oauth.OauthAccessToken;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.uxcam.UXCam;

import io.fabric.sdk.android.Fabric;

import java.util.Map;

/**
 * Launch screen. It starts crash reporting and session recording, refreshes an expired token, then
 * after one second routes to the login or home page.
 */
@SuppressWarnings("deprecation")
public class LandingPageActivity extends Activity {

	private static final String TAG = "LandingPageActivity";
	SharedPreferences mSP;
	SharedPreferences.Editor mSPEditor;
	boolean mIsRetrievingNewAccessToken = false;

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.landing_page);
		mSP             = this.getSharedPreferences("yoco_prefences",
				MODE_PRIVATE);
		mSPEditor       = mSP.edit();

		/*** Firebase Remote Config section  ****/
		updateRemoteConfigData();

		Fabric.with(this, new Crashlytics());

		/**
		 *   If the account is listed in BlackListed collection then no track else go with whiteListed one.
		 */
		boolean lIsUxCamEnalbed = false;
		// The account lists are plain strings matched with substring contains, so an identifier
		// that appears inside another entry also counts as listed. With no identifier stored (signed
		// out) the account is in neither list.
		String lCompanyIdentifier = mSP.getString("company_uniquepin", "");
		String lBlackListedAccounts = mSP.getString("android_uxcam_blacklist_accounts", "");
		String lWhiteListedAccounts = mSP.getString("android_uxcam_whitelist_accounts", "");
		YocoLog.info(TAG, "UXCam lBlackListedAccounts : " + lBlackListedAccounts);
		YocoLog.info(TAG, "UXCam lWhiteListedAccounts : " + lWhiteListedAccounts);

		boolean lIsAccountBlackListed = !lCompanyIdentifier.isEmpty() && (lBlackListedAccounts).contains(lCompanyIdentifier);
		boolean lIsAccountWhiteListed = !lCompanyIdentifier.isEmpty() && (lWhiteListedAccounts).contains(lCompanyIdentifier);

		// "all-accounts" in the blacklist records only whitelisted accounts. "all-accounts" in the
		// whitelist records every account except blacklisted ones. Otherwise only whitelisted
		// accounts are recorded.
		if(lBlackListedAccounts.contains("all-accounts")) {
			lIsUxCamEnalbed = lIsAccountWhiteListed;
		} else if(lWhiteListedAccounts.contains("all-accounts")) {
			lIsUxCamEnalbed = !lIsAccountBlackListed;
		} else {
			if(lIsAccountWhiteListed) {
				lIsUxCamEnalbed = true;
			} else {
				lIsUxCamEnalbed = false;
			}
		}

		if(lIsUxCamEnalbed) {
			try {
				/*** UXCam Implemetation  ****/
				if(Constants.MODE.equalsIgnoreCase("Live")){
					// Recording starts only in Live mode. User identity is set after startWithKey,
					// and only for a logged-in user.
					UXCam.startWithKey(Constants.UXCAM_KEY);
					// User identity should be initialized post the startWithKey function
					if(mSP.getBoolean("is_loggedin", false)) {
						UXCam.setUserIdentity(mSP.getString("user_id", ""));
						UXCam.setUserProperty("user_id", mSP.getString("user_id", ""));
						UXCam.setUserProperty("user_email", mSP.getString("user_email", ""));
						UXCam.setUserProperty("user_name", mSP.getString("user_name", ""));
						UXCam.setUserProperty("user_image_url", mSP.getString("user_image_url", ""));

						UXCam.setUserProperty("company_uniquepin", mSP.getString("company_uniquepin", ""));
						UXCam.setUserProperty("company_display_name", mSP.getString("company_display_name", ""));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			UXCam.cancelCurrentSession();
		}

		MobileHelper mh = new MobileHelper();
		if (mh.isNetworkAvailable(this)) {
			// call the AsyncTask to get the UTC time
			new GetServerTimeAsyncTask(LandingPageActivity.this)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			// Check if the access token has expired
			if (mSP.getBoolean("is_loggedin", false)) {
				// A missing expiry reads as 0, so a logged-in user without a stored expiry is
				// treated as expired and refreshed.
				if (mSP.getLong("token_expiry_time", 0) <= System
						.currentTimeMillis()) {
					// While this flag is true, the delayed router does not navigate;
					// RefreshAccessToken opens the home page itself when it ends.
					mIsRetrievingNewAccessToken = true;
					new RefreshAccessToken()
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		} else {
			// Offline, the server time task is not started, so the local-time and time-zone flags
			// are cleared.
			mSPEditor.putBoolean("is_local_time_stored", false)
					.putBoolean("is_time_zone_updated", false).commit();
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				// Check if this is the first launch post the update
				int lAppVersionCode = 0;
				try {
					lAppVersionCode = getPackageManager().getPackageInfo(
							getPackageName(), 0).versionCode;
					YocoLog.debug(TAG, "app version code " + lAppVersionCode);
					// A stored version code of 11 or lower, including a missing one (read as 0),
					// wipes preferences and the database and sends the user to login. Only the
					// time difference and the current version code are kept.
					if (mSP.getInt("app_version_code", 0) <= 11) {
						long lTimeDifference = mSP.getLong(
								"local_time_difference", 0);
						mSPEditor.clear().commit();
						mSPEditor.putInt("app_version_code",
								lAppVersionCode).putLong(
								"local_time_difference",
								lTimeDifference).commit();
						new DbHelper(LandingPageActivity.this).deleteAll();

						startActivity(new Intent(LandingPageActivity.this,
								LoginPageActivity.class));
						finish();
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_left_out);
						return;
					} else if (mSP.getInt("app_version_code", 0) < lAppVersionCode) {
						mSPEditor.putInt("app_version_code",
								lAppVersionCode).commit();
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// While a refresh is running or has ended, neither branch navigates; the refresh
				// opens the home page, with the old token if it failed.
				if (mSP.getBoolean("is_loggedin", false)
						&& !mIsRetrievingNewAccessToken) {
					navigateToHoursPage();
				} else if (!mSP.getBoolean("is_loggedin", false)) {
					Intent lIntent = new Intent(LandingPageActivity.this,
							LoginPageActivity.class);
					startActivity(lIntent);
					finish();
					overridePendingTransition(R.anim.up_in, R.anim.zoom_out);
				}
			}
		}, 1000);
	}

	void navigateToHoursPage() {
		FireBaseAnalyticsHelper.logUserInfo(LandingPageActivity.this);
		Intent intent = new Intent(LandingPageActivity.this,
				HomePageActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	/*
	 * Fetches the WhiteListedAccounts and BlackListedAccounts from remote config and stores them as Strings.
	 */
	public void updateRemoteConfigData() {
		new FirebaseRemoteConfigHelper(this).getRemoteConfigDetails(new FirebaseRemoteConfigHelper.FirebaseRemoteConfigCallBack() {
			@Override
			public void onInfoFetched(Map<String, FirebaseRemoteConfigValue> remoteConfigValues) {

				String lWhiteListedAccounts = remoteConfigValues.get(FirebaseRemoteConfigHelper.WHITELISTED_ACCOUNTS).asString();
				YocoLog.info(TAG, "The lWhiteListedAccounts : " + lWhiteListedAccounts);
				String lBlockListedAccounts = remoteConfigValues.get(FirebaseRemoteConfigHelper.BLACKLISTED_ACCOUNTS).asString();
				YocoLog.info(TAG, "The lBlockListedAccounts : " + lBlockListedAccounts);
				mSPEditor
						.putString("android_uxcam_whitelist_accounts", lWhiteListedAccounts)
						.putString("android_uxcam_blacklist_accounts", lBlockListedAccounts)
						.commit();
			}
		});
	}


	private class RefreshAccessToken extends AsyncTask<Void, Void, String> {

		String lNewAccessToken;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			YocoLog.debug(TAG, "REFRESH Start Time"
					+ System.currentTimeMillis());
		}

		@Override
		protected String doInBackground(Void... voids) {
			// An error message if any occurs
			try {
				String lRefreshToken = mSP.getString("refresh_token",
						"");
				FullAuthHelper fHelper = new FullAuthHelper();
				OauthAccessToken lOauthAccessToken = fHelper
						.refreshToken(lRefreshToken);
				YocoLog.debug(
						TAG,
						" ACCESS TOKEN REFRESHED");
				lNewAccessToken = lOauthAccessToken.getAccessToken();
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, including a null token response, turns into this string instead
				// of "success".
				return "Something went wrong, try again later";
			}

			return "success";
		}

		@Override
		protected void onPostExecute(String pErrorString) {
			// On failure the home page opens with the old token, as on success with the new one. The
			// flag stays set, so the delayed router does not open it a second time.
			if ("success".equals(pErrorString)) {
				mSPEditor.putString("access_token", lNewAccessToken);
				// A new token is treated as valid for 7,200,000 ms, which is 2 hours from now.
				mSPEditor.putLong("token_expiry_time",
						System.currentTimeMillis() + 7200000);
				mSPEditor.commit();
				navigateToHoursPage();

			} else {
				// Could not refresh the access token
				navigateToHoursPage();
			}

		}
	}
}
