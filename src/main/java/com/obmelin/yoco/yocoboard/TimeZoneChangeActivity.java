/*
 * Lets the user pick a time zone from a list loaded from the server and saves the choice back to
 * the server. onCreate wires up the views and listeners, then starts FetchTimeZoneAsyncTask, which
 * loads the full list and fills the filtered list that the adapter displays. The search text
 * watcher rebuilds that filtered list in place. Tapping a row updates mTimeZoneId, the adapter
 * highlight and the Save button's state, and Save runs UpdateTimeZoneAsyncTask. On success that
 * task broadcasts update_TimeZone, sets RESULT_OK and finishes. Both tasks report their outcome as
 * the string "success" or as a message shown in a toast.
 */
package com.obmelin.yoco.yocoboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.JDOs.TimeZoneJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.adapters.TimeZoneAdapter;
import com.obmelin.yoco.helpers.FireBaseAnalyticsHelper;
import com.obmelin.yoco.helpers.HttpClient;
import com.obmelin.yoco.helpers.MobileHelper;
import com.obmelin.yoco.helpers.ViewHelper;
import com.obmelin.yoco.yocoApi.YocoApi;
import com.obmelin.yoco.yocoApi.YocoApiParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeZoneChangeActivity extends Activity{
	
	private String TAG = "TimeZoneChangeActivity";
	RecyclerView mTimezoneLV;
	ObjectMapper mObjectMapper;
	EditText mSearchET;
	ImageView mSearchIV, mCloseIV, mCloseSearchIV;
	TimeZoneAdapter mTimeZoneAdapter;
	/**
	 * mAllTimeZonesList holds every zone from the server. mFilteredTimeZonesList is the list
	 * object handed to the adapter, so the watcher only clears and refills it; it is never
	 * reassigned, which keeps the adapter showing it.
	 */
	ArrayList<TimeZoneJDO> mAllTimeZonesList = new ArrayList<TimeZoneJDO>();
	ArrayList<TimeZoneJDO> mFilteredTimeZonesList = new ArrayList<TimeZoneJDO>();
	SharedPreferences mSP;
	SharedPreferences.Editor mSPEditor;
	TextView mNoMatchFound, mSaveTV;
	InputMethodManager mInputMethodManager;
	boolean mIsMatchFound = false;
	LinearLayout mSearchLayout;
	/**
	 * Currently chosen zone id. It starts as the stored timezone_id (empty string if none is
	 * stored) and changes on each row tap, while mPreviousTimeZoneID keeps the stored value so the
	 * two can be compared.
	 */
	String mTimeZoneId;
	/**
	 * Index of the selected row in mFilteredTimeZonesList, used to scroll to it and to redraw the
	 * previously highlighted row when another row is tapped.
	 */
	int mSelectedPosition = 0;
	String mSelectedTimeZoneId, mPreviousTimeZoneID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_zone_change);

		mTimezoneLV = (RecyclerView) findViewById(R.id.timezone_rv);
		mSearchET = (EditText) findViewById(R.id.search_timezone_et);
		mSearchIV = (ImageView) findViewById(R.id.search_iv);
		mCloseIV = (ImageView) findViewById(R.id.close_timezone_iv);
		mCloseSearchIV = (ImageView) findViewById(R.id.close_search_option);
		mSaveTV = (TextView) findViewById(R.id.save_tv);
		mNoMatchFound = (TextView) findViewById(R.id.no_match_found_tv);
		mSearchLayout = (LinearLayout) findViewById(R.id.search_layout);
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mObjectMapper = new ObjectMapper();
		mSP = getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
		mSPEditor = mSP.edit();

		mTimeZoneId = mSP.getString("timezone_id", "");
		mPreviousTimeZoneID = mTimeZoneId;

		// The adapter is only created when this task finishes, which is why the listeners below
		// check mTimeZoneAdapter for null.
		new FetchTimeZoneAsyncTask().execute();

		mSearchET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mIsMatchFound = false;
				mFilteredTimeZonesList.clear();
				boolean lIsTimeZoneFound = false;
				String lTimeZoneID, lOffset;
				String lSearchText = mSearchET.getText().toString().trim().toLowerCase();

				// An empty query restores the full list and counts as a match, so the no-match
				// label is hidden.
				if("".equals(lSearchText)) {
					mFilteredTimeZonesList.addAll(mAllTimeZonesList);
					mIsMatchFound = true;
					for(int i = 0; i < mFilteredTimeZonesList.size(); i++){
						if(mFilteredTimeZonesList.get(i).getTimeZoneId().equals(mTimeZoneId)){
							lIsTimeZoneFound = true;
							mSelectedPosition = i;
						}
					}
				} else {
					for(TimeZoneJDO lTimezoneJDO : mAllTimeZonesList){
						lOffset = lTimezoneJDO.getOffset().trim().toLowerCase();
						lTimeZoneID = lTimezoneJDO.getTimeZoneId().trim().toLowerCase();
						// Matches against the offset and the id joined by a space, so a query can
						// span both. For example, offset "+05:30" and id "Asia/Kolkata" give
						// "+05:30 asia/kolkata", which both "kolk" and "30 asia" match.
						if((lOffset+" "+lTimeZoneID).contains(lSearchText)){
							mFilteredTimeZonesList.add(lTimezoneJDO);
							if(lTimezoneJDO.getTimeZoneId().equals(mTimeZoneId)){
								lIsTimeZoneFound = true;
								// The selected row's index in the filtered list is the slot that
								// was just added.
								mSelectedPosition = mFilteredTimeZonesList.size() - 1;
							}
							mIsMatchFound = true;
						}
					}
				}
				if(mTimeZoneAdapter != null)
					mTimeZoneAdapter.notifyDataSetChanged();
				// Scrolls only when the current selection survived the filter, since
				// mSelectedPosition may otherwise still refer to an earlier list.
				if(lIsTimeZoneFound){
					mTimezoneLV.scrollToPosition(mSelectedPosition);
				}
				if(!mIsMatchFound)
					mNoMatchFound.setVisibility(View.VISIBLE);
				else
					mNoMatchFound.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mSaveTV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobileHelper helper = new MobileHelper();
				if(helper.isNetworkAvailable(TimeZoneChangeActivity.this)){
					mInputMethodManager.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0);
					// The keyboard is hidden before the request starts. The current mTimeZoneId is
					// passed as the task parameter.
					new UpdateTimeZoneAsyncTask().execute(mTimeZoneId);
				}else{
					ViewHelper viewhelper = new ViewHelper();
					viewhelper.displayToast(TimeZoneChangeActivity.this, "Please check your internet connection");
				}
			}
		});

		// Row taps are detected by feeding intercepted touch events to a GestureDetector rather
		// than by click listeners on the rows.
		mTimezoneLV.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
			GestureDetector lGestureDetector = new GestureDetector(TimeZoneChangeActivity.this, new GestureDetector.SimpleOnGestureListener() {

				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					if(mTimeZoneAdapter!=null) {
						// lItemPosition was captured in onInterceptTouchEvent just before the
						// event reached this detector, so it names the tapped row in the filtered
						// list.
						mTimeZoneId = mFilteredTimeZonesList.get(lItemPosition).getTimeZoneId();
						mSelectedTimeZoneId = mFilteredTimeZonesList.get(lItemPosition).getTimeZoneId();
						mTimeZoneAdapter.setSelectedTimeZoneId(mSelectedTimeZoneId);
						// Both the old and the new rows are redrawn so the highlight moves.
						// mSelectedPosition is overwritten only afterwards, so the old index is
						// still available here.
						mTimeZoneAdapter.notifyItemChanged(mSelectedPosition);
						mTimeZoneAdapter.notifyItemChanged(lItemPosition);
						mSelectedPosition = lItemPosition;

						// Saving is only enabled when the selection differs from the stored timezone
						if(mTimeZoneId.equals(mPreviousTimeZoneID)) {
							mSaveTV.setTextColor(getResources().getColor(R.color.white_color_50_opacity));
							mSaveTV.setEnabled(false);
						}else{
							mSaveTV.setTextColor(getResources().getColor(R.color.white_color));
							mSaveTV.setEnabled(true);

						}
					}
					return super.onSingleTapConfirmed(e);
				}
			});
			View lChildView;
			int lItemPosition;

			@Override
			public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
				lChildView = mTimezoneLV.findChildViewUnder(e.getX(),e.getY());
				// Only events over a row with a real adapter position (not
				// RecyclerView.NO_POSITION, which is -1) reach the detector.
				lItemPosition = mTimezoneLV.getChildAdapterPosition(lChildView);
				if(lItemPosition >= 0)
					lGestureDetector.onTouchEvent(e);
				// Returning false leaves the event unconsumed, so the RecyclerView still scrolls
				// normally.
				return false;
			}

			@Override
			public void onTouchEvent(RecyclerView rv, MotionEvent e) {

			}

			@Override
			public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

			}
		});

		mCloseIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mInputMethodManager.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0);
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
			}
		});

		mSearchIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSearchLayout.setVisibility(View.VISIBLE);
				mSearchIV.setEnabled(false);
				mSearchET.requestFocus();
				mSearchLayout.setAnimation(AnimationUtils.loadAnimation(TimeZoneChangeActivity.this, R.anim.push_right_in));
				// Forces the soft keyboard open for the search field as it slides in.
				mInputMethodManager.toggleSoftInputFromWindow(mSearchET.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
			}
		});

		mCloseSearchIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSearchIV.setEnabled(true);
				mSearchLayout.setAnimation(AnimationUtils.loadAnimation(TimeZoneChangeActivity.this, R.anim.push_right_out));
				mSearchLayout.setVisibility(View.GONE);
				mInputMethodManager.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0);
				// Clearing the text fires the watcher with an empty query, which restores the full
				// list and scrolls back to the selected row.
				mSearchET.setText("");
				mSearchIV.setVisibility(View.VISIBLE);
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mInputMethodManager.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0);
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);

		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Loads the zone list behind a progress dialog. The background step fills both lists, and
	 * onPostExecute builds or refreshes the adapter and scrolls to the stored zone.
	 */
	class FetchTimeZoneAsyncTask extends AsyncTask<Void, Void, String> {
		Dialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ViewHelper helper = new ViewHelper();
			mProgressDialog = helper.createProgressDialog(TimeZoneChangeActivity.this, "Loading please wait ");
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				YocoApi lYocoApi = new YocoApi();
				HttpHelperJDO lJDO = lYocoApi.getTimezoneApiOperation(mSP.getString("access_token", ""));

				if (lJDO.getResponseCode() == HttpURLConnection.HTTP_OK) {
					YocoApiParser lYocoApiParser = new YocoApiParser(TimeZoneChangeActivity.this);

					// This runs off the main thread: the full-list reference is replaced by the
					// parsed result, and the same items are appended to the filtered list.
					mAllTimeZonesList = lYocoApiParser.timeZoneAPIHandler(lJDO);
					mFilteredTimeZonesList.addAll(mAllTimeZonesList);
					return "success";
				}
				else{
					// On a non-200 status, the response body itself becomes the message shown in
					// the toast.
					return lJDO.getResponse();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception from the request or parsing becomes a generic message instead of
				// crashing.
				return "Something went wrong, try again later";
			}
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			boolean lIsTimeZoneFound = false;
			ViewHelper viewHelper;
			// "success" is the sentinel returned by doInBackground; any other string is an error
			// message for the user.
			if (s.equals("success")) {
				if (mTimeZoneAdapter == null) {
					mTimeZoneAdapter = new TimeZoneAdapter(TimeZoneChangeActivity.this, R.layout.timezone_row,
							mFilteredTimeZonesList, mTimeZoneId);
					mTimezoneLV.setLayoutManager(new LinearLayoutManager(TimeZoneChangeActivity.this));
					mTimezoneLV.setAdapter(mTimeZoneAdapter);
				} else {
					mTimeZoneAdapter.notifyDataSetChanged();
				}
				// Scrolls to the first row whose id equals the current selection and stops there.
				// If no row matches, the list is left at the top.
				for(int i = 0; i < mFilteredTimeZonesList.size(); i++){
					if(mTimeZoneId.equals(mFilteredTimeZonesList.get(i).getTimeZoneId())){
						lIsTimeZoneFound = true;
						mSelectedPosition = i;
					}
					if(lIsTimeZoneFound){
						mTimezoneLV.scrollToPosition(mSelectedPosition);
						break;
					}
				}

			} else {
				viewHelper = new ViewHelper();
				viewHelper.displayToast(TimeZoneChangeActivity.this, s);
			}
			// The dialog is dismissed on both outcomes, after the toast or the adapter setup.
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
		}
	}

	/**
	 * Sends the selected zone to the server. On confirmed success it notifies other components and
	 * closes the screen; otherwise it shows the error and leaves the screen open.
	 */
	class UpdateTimeZoneAsyncTask extends AsyncTask<String, Void, String> {
		Dialog mProgressDialog;
		String mTimeZoneId;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ViewHelper helper = new ViewHelper();
			mProgressDialog = helper.createProgressDialog(TimeZoneChangeActivity.this, "Updating timezone...");
		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient lHttpClient = new HttpClient();
			mTimeZoneId = params[0];
			try {
				JSONObject lJSONObject = new JSONObject();
				// The request body is a JSON object with a single timezoneID field holding
				// mSelectedTimeZoneId, the id from the last row tap.
				lJSONObject.put("timezoneID", mSelectedTimeZoneId);
				YocoApi lYocoApi = new YocoApi();
				HttpHelperJDO lJDO = lYocoApi.updateUserTimeZone(mSP.getString("company_uniquepin", ""),
						mSP.getString("access_token", ""), lJSONObject.toString());
				if (lJDO.getResponseCode() == HttpURLConnection.HTTP_OK) {
					Log.d(TAG, "Updated timezone response : "+lJDO.getResponse());
					YocoApiParser lYocoApiParser = new YocoApiParser(TimeZoneChangeActivity.this);

					// A 200 status alone is not enough: the parsed body must also report success,
					// or a generic error is returned.
					if (lYocoApiParser.userDetailsAccessAPIHandle(lJDO).isSuccess()) {
						return "success";
					} else {
						return "Something went wrong, try again later";
					}
				} else {
					// For non-200 responses, the server's response text is shown to the user as
					// is.
					return lJDO.getResponse();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return "Something went wrong, try again later";
			}
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			mProgressDialog.dismiss();
			if ("success".equals(s)) {
				//FIREBASE LOG
				FireBaseAnalyticsHelper lFireBaseAnalyticsHelper = new FireBaseAnalyticsHelper(TimeZoneChangeActivity.this);
				lFireBaseAnalyticsHelper.logEvent("TimezoneUpdate", "");

				// Other screens listening on the local broadcast manager for update_TimeZone learn
				// that the zone changed.
				LocalBroadcastManager.getInstance(TimeZoneChangeActivity.this)
						.sendBroadcast(new Intent("update_TimeZone"));
				// RESULT_OK tells the launching activity that the update succeeded before this
				// screen closes.
				setResult(Activity.RESULT_OK);
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
			} else {
				ViewHelper lViewHelper = new ViewHelper();
				lViewHelper.displayToast(TimeZoneChangeActivity.this, s);
			}
		}

	}

}
