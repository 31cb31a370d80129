/*
 * Hosts three pages, hours, reports and more, as fragments stacked in one container, and switches
 * between them by showing one and hiding the others with slide animations. The visible page is
 * tracked in mLastFragmentPosition. Each switch opens a fresh transaction in the shared
 * mFragmentTransaction field, the show and hide helpers add steps to it, and the caller commits.
 * At start, and whenever a local "network_available_receiver" broadcast arrives, it starts
 * FcmHelper's sync fetch at most once and stores device info while a stored-token preference is
 * unset. A local "force_logout" broadcast wipes the database and preferences and opens the login
 * page.
 */
package com.obmelin.yoco.yocoboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obmelin.yoco.R;
import com.obmelin.yoco.database.DbHelper;
import com.obmelin.yoco.helpers.FcmHelper;
import com.obmelin.yoco.helpers.FullAuthHelper;
import com.obmelin.yoco.helpers.MobileHelper;
import com.obmelin.yoco.receiver.NetworkChangeReceiver;
import com.obmelin.yoco.Util.YocoLog;
import com.synorix.api.exception.TokenResponseException;

public class HomePageActivity extends AppCompatActivity implements
		View.OnClickListener {

	private static final String TAG = "HomePageActivity";
	public static String mPrjoectName = "No Project";
	public static String mProjectID = "";

	/**
	 * The slide direction follows these indices: a page with a higher index than the current one
	 * enters from the right, and a lower one enters from the left.
	 */
	private int HOURS_PAGE = 0;
	private int REPORTS_PAGE = 1;
	private int MORE_PAGE = 2;
	private int mLastFragmentPosition = HOURS_PAGE;

	private ImageView mHoursTab;
	private ImageView mReportsTab;
	private ImageView mMoreTab;

	private HoursFragment mHoursFragment;
	private ReportsFragment mReportsFragment;
	private MoreFragment mMoreFragment;

	private FragmentManager mFragmentManager;
	/**
	 * Shared by onClick, showHoursPage, onKeyDown and the four animation helpers. The helpers only
	 * add steps to whatever transaction this field holds, so a caller must call beginTransaction
	 * before them and commit after them.
	 */
	private FragmentTransaction mFragmentTransaction;
	private SharedPreferences mSP;
	private NetworkChangeReceiver mNetworkChangeReceiver = new NetworkChangeReceiver();

	/**
	 * Set once this activity starts a sync fetch. After that, later network broadcasts skip both
	 * the fetch and the device-info store.
	 */
	boolean isGetSyncInfoCalled = false;

	BroadcastReceiver mFcmNotificationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("network_available_receiver")) {
				if (!isGetSyncInfoCalled) {
					// The static flag in FcmHelper is set before execute. Both onCreate and this
					// receiver check it on the main thread, so they cannot launch two fetches at
					// once.
					if (!FcmHelper.ismIsGetSyncObjectIsRunning()){
						isGetSyncInfoCalled = true;
						YocoLog.debug(TAG, "getSyncObjectInfo");
						FcmHelper.setmIsGetSyncObjectIsRunning(true);
						new FcmHelper(context).new GetFcmSyncObject().execute();
					}
					// This depends only on the preference flag, so it still runs when a fetch was
					// already in progress and this activity started none.
					if(!mSP.getBoolean("is_fcm_refresh_token_stored",
							false)){
						new FcmHelper(context).new PersisDeviceInfo().execute();
					}
				}
			} else if (intent.getAction().equals("force_logout")) {
				// Runs on the thread pool instead of the serial executor, so it is not queued
				// behind the sync tasks started with plain execute().
				new ForceLogoutTask().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_home_page_new);

		mHoursTab = (ImageView) findViewById(R.id.hours_tab);
		mReportsTab = (ImageView) findViewById(R.id.reports_tab);
		mMoreTab = (ImageView) findViewById(R.id.more_tab);

		// SharedPrefernce
		mSP = getSharedPreferences("yoco_prefences", MODE_PRIVATE);

		mHoursFragment = new HoursFragment();
		mReportsFragment = new ReportsFragment();
		mMoreFragment = new MoreFragment();

		mFragmentManager = getSupportFragmentManager();
		mFragmentTransaction = mFragmentManager.beginTransaction();

		// All three fragments share one container. Only the hours page stays visible, which
		// matches the starting value of mLastFragmentPosition. A recreated activity gets its pages
		// back from the fragment manager, so none is added twice.
		if (savedInstanceState == null) {
			mFragmentTransaction.add(R.id.fragment_container, mHoursFragment, "hours");
			mFragmentTransaction.add(R.id.fragment_container, mReportsFragment, "reports");
			mFragmentTransaction.add(R.id.fragment_container, mMoreFragment, "more");
		} else {
			mHoursFragment = (HoursFragment) mFragmentManager.findFragmentByTag("hours");
			mReportsFragment = (ReportsFragment) mFragmentManager.findFragmentByTag("reports");
			mMoreFragment = (MoreFragment) mFragmentManager.findFragmentByTag("more");
			// The hours page is shown explicitly here because a restored fragment keeps its saved
			// hidden state.
			mFragmentTransaction.show(mHoursFragment);
		}

		mFragmentTransaction.hide(mReportsFragment);
		mFragmentTransaction.hide(mMoreFragment);

		mFragmentTransaction.commit();

		mHoursTab.setImageResource(R.drawable.hours_active);

		mHoursTab.setOnClickListener(this);
		mReportsTab.setOnClickListener(this);
		mMoreTab.setOnClickListener(this);

		FcmHelper fcmHelper         = new FcmHelper(this);
		// The network check is taken once and reused for both tasks below.
		boolean   lIsNetworkAvailable = new MobileHelper()
				.isNetworkAvailable(this);

		if (lIsNetworkAvailable) {
			if (!FcmHelper.ismIsGetSyncObjectIsRunning()){
				isGetSyncInfoCalled = true;
				YocoLog.debug(TAG, "getSyncObjectInfo");
				FcmHelper.setmIsGetSyncObjectIsRunning(true);
				fcmHelper.new GetFcmSyncObject().execute();
			}
		}

		if (lIsNetworkAvailable
				&& !mSP.getBoolean(
				"is_fcm_refresh_token_stored", false)) {
			fcmHelper.new PersisDeviceInfo().execute();
		}

		// Both receivers registered here are unregistered in onDestroy.
		registerReceiver(mNetworkChangeReceiver, new IntentFilter(
				android.net.ConnectivityManager.CONNECTIVITY_ACTION));
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("network_available_receiver");
		intentFilter.addAction("force_logout");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mFcmNotificationReceiver, intentFilter);
	}

	private void resetTabs() {
		mHoursTab.setImageResource(R.drawable.hours_inactive);
		mReportsTab.setImageResource(R.drawable.reports_inactive);
		mMoreTab.setImageResource(R.drawable.more_inactive);
	}

	@Override
	public void onClick(View pClickedView) {
		// A committed transaction cannot be reused, so each click starts a new one. resetTabs
		// greys all three icons, and each case lights its own icon again even when its page is
		// already visible.
		mFragmentTransaction = mFragmentManager.beginTransaction();
		resetTabs();

		switch (pClickedView.getId()) {
		case R.id.hours_tab:
			showHoursPage();
			break;

		case R.id.reports_tab:
			// For example, on hours (0) a tap slides reports in from the right and pushes the
			// others left. On more (2) reports slides in from the left and pushes the others
			// right.
			if (mLastFragmentPosition != REPORTS_PAGE) {
				if (mLastFragmentPosition == HOURS_PAGE) {
					showFragmentFromRight(mReportsFragment);
					hideFragmentToLeft(mHoursFragment);
					hideFragmentToLeft(mMoreFragment);
				} else {
					showFragmentFromLeft(mReportsFragment);
					hideFragmentToRight(mHoursFragment);
					hideFragmentToRight(mMoreFragment);
				}
				mLastFragmentPosition = REPORTS_PAGE;
			}
			mReportsTab.setImageResource(R.drawable.reports_active);
			break;

		case R.id.more_tab:
			if (mLastFragmentPosition != MORE_PAGE) {
				mLastFragmentPosition = MORE_PAGE;
				showFragmentFromRight(mMoreFragment);
				hideFragmentToLeft(mReportsFragment);
				hideFragmentToLeft(mHoursFragment);
			}
			mMoreTab.setImageResource(R.drawable.more_active);
			break;
		}
		// Every click adds one back-stack entry, including a tap on the tab already shown.
		mFragmentTransaction.addToBackStack(null);
		mFragmentTransaction.commit();
	}

	private void showHoursPage() {
		if (mLastFragmentPosition != HOURS_PAGE) {
			mLastFragmentPosition = HOURS_PAGE;
			showFragmentFromLeft(mHoursFragment);
			hideFragmentToRight(mReportsFragment);
			hideFragmentToRight(mMoreFragment);
		}
		mHoursTab.setImageResource(R.drawable.hours_active);
	}

	/**
	 * setCustomAnimations applies to the operations added after it in the same transaction. For
	 * that reason each helper sets its own pair right before its show or hide.
	 */
	private void showFragmentFromRight(Fragment fragment) {
		mFragmentTransaction
				.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out).show(fragment);
	}

	private void showFragmentFromLeft(Fragment fragment) {
		mFragmentTransaction
				.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_out).show(fragment);
	}

	private void hideFragmentToRight(Fragment fragment) {
		mFragmentTransaction.setCustomAnimations(R.anim.push_right_out, R.anim.push_right_out)
				.hide(fragment);
	}

	private void hideFragmentToLeft(Fragment fragment) {
		mFragmentTransaction.setCustomAnimations(R.anim.push_left_out, R.anim.push_left_out)
				.hide(fragment);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK result for request code 12 is passed to the hours page's updateTask.
		// Every other result stops after the superclass call.
		if (requestCode == 12) {
			if (resultCode == RESULT_OK) {
				mHoursFragment.updateTask(data);
			}
		}
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			// On another page, Back returns to hours in a transaction that is not added to the
			// back stack, and returns without calling the superclass. On the hours page it
			// finishes the activity and still passes the key on.
			if (mLastFragmentPosition != HOURS_PAGE) {
				mFragmentTransaction = mFragmentManager.beginTransaction();
				resetTabs();
				showHoursPage();
				mFragmentTransaction.commit();
				return false;
			}
			finish();
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mNetworkChangeReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				mFcmNotificationReceiver);
	}

	/**
	 * Logs the user out. The background step deletes all database rows, then revokes the stored
	 * access token, or an empty string if none is stored. A TokenResponseException is only logged,
	 * and the logout still completes.
	 */
	class ForceLogoutTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... voids) {
			try {
				DbHelper lDbHelper = new DbHelper(HomePageActivity.this);
				lDbHelper.deleteAll();
				FullAuthHelper lFullAuthHelper = new FullAuthHelper();
				lFullAuthHelper.revokeAccessToken(mSP.getString(
						"access_token", ""));
			} catch (TokenResponseException e) {
				e.printStackTrace();
				YocoLog.error(TAG, "Revoke access token error:" + e.getMessage());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// Read before the clear, which would wipe it. For example, an offset of 3000 read here
			// is written back after the clear together with the current version code, so both
			// values survive the logout.
			long lTimeDifference = mSP.getLong("local_time_difference", 0);
			mSP.edit().clear().commit();
			try {
				int lVersionCode = getPackageManager().getPackageInfo(
						getPackageName(), 0).versionCode;
				mSP.edit()
						.putInt("app_version_code", lVersionCode)
						.putLong("local_time_difference", lTimeDifference)
						.commit();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			Intent lIntent = new Intent(HomePageActivity.this,
					LoginPageActivity.class);
			// The login page receives force_logout=true as an extra. finish() then removes this
			// activity, so it does not stay behind the login page.
			lIntent.putExtra("force_logout", true);
			startActivity(lIntent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
			finish();
		}
	}
}
