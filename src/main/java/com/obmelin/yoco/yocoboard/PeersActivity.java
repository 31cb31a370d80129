/*
 * Shows the company's peers in a searchable list, ordered by latest clock-in first.
 * FetchPeersAsyncTask requests the peers page by page using the stored token and company pin, and
 * each page is handed to the UI thread. There it is merged into mPeersArrayList, the list is
 * re-sorted and mPeersFilteredList is rebuilt. searchPeers refills the filtered list, which is the
 * one the adapter displays, from the full list by the current term. mIsFetchPeersOccurring stops
 * pull-to-refresh from starting a second fetch while one is running.
 */
package com.obmelin.yoco.yocoboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.JDOs.PeersJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.adapters.PeersAdapter;
import com.obmelin.yoco.helpers.MobileHelper;
import com.obmelin.yoco.helpers.ViewHelper;
import com.obmelin.yoco.Util.YocoLog;
import com.obmelin.yoco.yocoApi.YocoApi;
import com.obmelin.yoco.yocoApi.YocoApiParser;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class PeersActivity extends AppCompatActivity {

    private String TAG = "PeersActivity";
    RecyclerView mPeersRV;
    LinearLayout mLoadingLayout;
    SharedPreferences mSP;
    PeersAdapter mPeersAdapter;
    /**
     * mPeersArrayList holds every fetched peer, while mPeersFilteredList is the list object the
     * adapter is bound to. The filtered list is therefore cleared and refilled in place rather
     * than replaced, so the adapter's reference stays valid.
     */
    ArrayList<PeersJDO> mPeersArrayList = new ArrayList<>();
    ArrayList<PeersJDO> mPeersFilteredList = new ArrayList<>();
    TextView mNoPeersTV;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The last term passed to searchPeers; it is re-applied after each page and after a fetch
     * ends, so new data respects an active search.
     */
    String mCurrentSearchTerm = "";
    ImageView mSearchIV;
    EditText mSearchPeersET;
    /**
     * Set in onPreExecute and cleared at the end of onPostExecute; onRefresh is the only reader.
     */
    private boolean mIsFetchPeersOccurring = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peers_activty_new);
        mSP = getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        mPeersRV = (RecyclerView) findViewById(R.id.peers_rv);
        mLoadingLayout = (LinearLayout) findViewById(R.id.peers_loading);
        mNoPeersTV = (TextView) findViewById(R.id.no_peers_tv);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSearchPeersET = (EditText) findViewById(R.id.search_peers_et);
        mSearchIV = (ImageView) findViewById(R.id.search_iv);
        TextView cancelTv = (TextView) findViewById(R.id.cancel_tv);
        final LinearLayout lTitleLayout = (LinearLayout) findViewById(R.id.title_layout);
        final LinearLayout lSearchLayuot = (LinearLayout) findViewById(R.id.search_layout);
        final InputMethodManager lInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mNoPeersTV.setVisibility(View.GONE);

        /*
          Pull to refresh reloads the peers when no fetch is running and the network is available.
          Without network the loading view is hidden and a message is shown instead.
         */

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,android.R.color.holo_orange_light,android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                if (mIsFetchPeersOccurring) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    if (new MobileHelper().isNetworkAvailable(PeersActivity.this)) {
                        mNoPeersTV.setVisibility(View.GONE);
                        new FetchPeersAsyncTask().execute(mSP.getString("company_uniquepin", ""));
                    } else {
                        new ViewHelper().displayToast(PeersActivity.this, "Please check your internet connection");
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });

        // The first fetch starts as soon as the screen is created; without a network, the message
        // view replaces the loading view and the list stays empty.
        if (new MobileHelper().isNetworkAvailable(this)) {
            new FetchPeersAsyncTask().execute(mSP.getString("company_uniquepin", ""));
        } else {
            mNoPeersTV.setVisibility(View.VISIBLE);
            mNoPeersTV.setText("Network not available");
            mLoadingLayout.setVisibility(View.GONE);
        }

        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only once peers have been loaded: the title bar slides out, the
                // search bar slides in, and the keyboard is toggled.
                if(mPeersArrayList.size() >0){
                    mSearchPeersET.requestFocus();
                    lSearchLayuot.setVisibility(View.VISIBLE);
                    lTitleLayout.setAnimation(AnimationUtils.loadAnimation(PeersActivity.this, R.anim.push_out_slowly));
                    lSearchLayuot.setAnimation(AnimationUtils.loadAnimation(PeersActivity.this, R.anim.push_right_in));
                    lTitleLayout.setVisibility(View.GONE);
                    lInputMethodManager.toggleSoftInput(0,0);
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lTitleLayout.setVisibility(View.VISIBLE);
                lSearchLayuot.setAnimation(AnimationUtils.loadAnimation(PeersActivity.this, R.anim.push_right_out));
                lTitleLayout.setAnimation(AnimationUtils.loadAnimation(PeersActivity.this, R.anim.push_in_slowly));
                lSearchLayuot.setVisibility(View.GONE);

                // The keyboard is hidden only when some view has focus; the empty search
                // afterwards restores the full list.
                if(getCurrentFocus()!=null) {
                    lInputMethodManager.hideSoftInputFromWindow(mSearchPeersET.getWindowToken(), 0);
                }
                searchPeers("");
            }
        });

        mSearchPeersET.addTextChangedListener(new TextWatcher() {

            // Holds the trimmed text from before each edit; comparing it after the edit means
            // changes to leading or trailing spaces alone do not re-run the search.
            String mOldString = "";
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                mOldString = mSearchPeersET.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String lNewString = mSearchPeersET.getText().toString().trim();
                if (!mOldString.equals(lNewString)) {
                    searchPeers(mSearchPeersET.getText().toString().trim());
                }
            }
        });

    }

    /**
     * Releases the adapter when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPeersAdapter = null;
    }

    /**
     * Closes the peers screen when the back button is clicked.
     */
    public void backButtonClick(View view)
    {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    /**
     * Closes the peers screen with a slide animation when the device back button is pressed.
     */
    @Override
    public void onBackPressed() 
    {
        super.onBackPressed();
        finish();
        // The transition override replaces the default exit animation with the same slide used by
        // the on-screen back button.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    /**
     * Rebuilds mPeersFilteredList from mPeersArrayList. An empty term copies every peer; otherwise
     * a peer is kept when its lowercased first and last name, joined by a space, contains the
     * lowercased term. For example, first name Ab and last name Cd give "ab cd", which the term "B
     * C" matches. An empty result shows "No match found", even when no peers were loaded. Any
     * exception, such as from a null name, is printed and leaves the list filled only up to that
     * peer.
     */
    public void searchPeers(String currentSearchTerm) {
        mCurrentSearchTerm = currentSearchTerm;

        try {
            mPeersFilteredList.clear();
            if ("".equals(mCurrentSearchTerm)){
                mPeersFilteredList.addAll(mPeersArrayList);
            } else {
                for (PeersJDO peersJDO : mPeersArrayList) {
                    if ((peersJDO.getFirstName().toLowerCase()+" "+peersJDO.getLastName().toLowerCase()).contains(mCurrentSearchTerm.toLowerCase())) {
                        mPeersFilteredList.add(peersJDO);
                    }
                }
            }

            if (mPeersFilteredList.size() == 0) {
                mNoPeersTV.setVisibility(View.VISIBLE);
                mNoPeersTV.setText("No match found");
            } else {
                mNoPeersTV.setVisibility(View.GONE);
            }

            // The adapter is notified only after it has been created during a fetch; before that
            // the refilled list is simply held.
            if (mPeersAdapter != null) {
                mPeersAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class FetchPeersAsyncTask extends AsyncTask<String, ArrayList<PeersJDO>, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the full list is cleared here, so the visible rows keep showing the old peers
            // until the first new page is merged.
            mIsFetchPeersOccurring = true;
            mPeersArrayList.clear();
        }

        @Override
        protected void onProgressUpdate(ArrayList<PeersJDO>... values) {
            // Each fetched page is appended here, on the UI thread, which also reads and refills
            // both lists. The whole list is re-sorted after each page is appended, and the filtered
            // copy is then replaced.
            mPeersArrayList.addAll(values[0]);
            Collections.sort(mPeersArrayList, new CustomCompare());
            mPeersFilteredList.clear();
            mPeersFilteredList.addAll(mPeersArrayList);

            // The loading view is hidden as soon as the first page arrives, not when the whole
            // fetch ends.
            if (mLoadingLayout.getVisibility() == View.VISIBLE) {
                mLoadingLayout.setVisibility(View.GONE);
            }

            try {
                /**
                 * Creates the PeersAdapter on the first result and attaches it to the RecyclerView
                 */
                if (mPeersAdapter == null) {
                    mPeersAdapter = new PeersAdapter(PeersActivity.this, mPeersFilteredList);
                    LinearLayoutManager lLayoutManager = new LinearLayoutManager(PeersActivity.this);
                    lLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mPeersRV.setAdapter(mPeersAdapter);
                    mPeersRV.setLayoutManager(lLayoutManager);
                } else {
                    mPeersAdapter.notifyDataSetChanged();
                }

                // An empty full list here means the page itself held no peers; the search icon
                // stays hidden until some peers exist.
                if (mPeersArrayList.size() == 0) {
                    mNoPeersTV.setVisibility(View.VISIBLE);
                    mNoPeersTV.setText("No peers are available");
                    mSearchIV.setVisibility(View.INVISIBLE);
                } else {
                    mSearchIV.setVisibility(View.VISIBLE);
                }
            } catch (NullPointerException nullPointerExp) {
                nullPointerExp.printStackTrace();
            }
            // Re-applies the current term, so a search typed while pages are still loading narrows
            // the freshly copied list; with an empty term this only copies the list again.
            searchPeers(mCurrentSearchTerm);
        }

        @Override
        protected String doInBackground(String... params) {
            // Returns a status string for onPostExecute: "success" after the last page, or a
            // message that is shown in mNoPeersTV. The pin passed in params is not read; each
            // request reads the pin from the preferences instead.
            HttpHelperJDO lHttpHelperJDO = null;
            int lResponseCode;
            YocoApiParser lYocoApiParser = new YocoApiParser(PeersActivity.this);
            String lCursor = null;
            // Becomes true after the first page is handled, so 204 No Content means "No peers are
            // available" only on the first request; a later 204 falls into the generic error.
            boolean lFirstTimeLoading = false;

            try {
                // Fetch page by page until the server returns no cursor
                do {
                    // lCursor is null for the first request and then holds the server's cursor for
                    // the next page.
                    lHttpHelperJDO = new YocoApi().yocoGetPeersAPI(lCursor, mSP.getString("access_token", ""), mSP.getString("company_uniquepin", ""));
                    lResponseCode = lHttpHelperJDO.getResponseCode();

                    // 200 and 201 are both accepted; the parser then checks the body and returns
                    // "success" or an error message, which ends the task.
                    if (lResponseCode == HttpURLConnection.HTTP_OK || lResponseCode == HttpURLConnection.HTTP_CREATED)
                    {
                        String lError = lYocoApiParser.peersJDOResponseChecker(lHttpHelperJDO);

                        if (lError.equals("success"))
                        {
                            JSONObject lJSONObject = new JSONObject(lHttpHelperJDO.getResponse());
                            if (lJSONObject.getJSONObject("data").has("cursor")) {
                                lCursor = lJSONObject.getJSONObject("data").getString("cursor");
                                // A JSON null cursor, read by getString as the text "null", ends
                                // the loop just as a missing cursor does. For example, page one
                                // returns cursor c1, page two is requested with c1 and returns
                                // null, which gives two publishProgress calls and then "success".
                                if (lCursor.equals("null")) {
                                    lCursor = null;
                                }
                            } else {
                                lCursor = null;
                            }
                            ArrayList<PeersJDO> lPeersArrayListFromAPI = lYocoApiParser.peersAPIHandle(lJSONObject);
                            YocoLog.debug(TAG, "the peers is " + lPeersArrayListFromAPI);
                            if (lPeersArrayListFromAPI != null) {
                                // The page is published; the UI thread appends it.
                                publishProgress(lPeersArrayListFromAPI);
                            } else {
                                // A page the parser cannot turn into a list aborts the fetch;
                                // pages already published stay in the list.
                                return "Something went wrong, try again later";
                            }
                        } else
                            return lError;

                        lFirstTimeLoading = true;
                    } else if (lResponseCode == HttpURLConnection.HTTP_NO_CONTENT && !lFirstTimeLoading) {
                        return "No peers are available";
                    } else {
                        return "Something went wrong, try again later";
                    }
                } while (lCursor != null);

            } catch (JSONException jsonExp) {
                // Malformed JSON ends the task with the generic message; any pages published
                // earlier remain shown.
                jsonExp.printStackTrace();
                return "Something went wrong, try again later";
            }
            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The loading view and the refresh spinner are both reset whatever the result, so a
            // failed fetch leaves neither of them showing.
            if (mLoadingLayout.getVisibility() == View.VISIBLE) {
                mLoadingLayout.setVisibility(View.GONE);
            }

            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            /**
             *  creating the object of PeersAdapter class (defined separately in peers adapter class)
             */
            if ("success".equals(result)) {
                try {
                    // Creates the adapter if none is attached yet, or otherwise refreshes it; an
                    // empty full list then shows "No peers are available".
                    if (mPeersAdapter == null) {
                        mPeersAdapter = new PeersAdapter(PeersActivity.this, mPeersFilteredList);
                        LinearLayoutManager lLayoutManager = new LinearLayoutManager(PeersActivity.this);
                        lLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mPeersRV.setAdapter(mPeersAdapter);
                        mPeersRV.setLayoutManager(lLayoutManager);
                    } else {
                        mPeersAdapter.notifyDataSetChanged();
                    }

                    if (mPeersArrayList.size() == 0) {
                        mNoPeersTV.setVisibility(View.VISIBLE);
                        mNoPeersTV.setText("No peers are available");
                    }
                } catch (NullPointerException nullPointerExp) {
                    nullPointerExp.printStackTrace();
                }
            } else {
                // Any result other than "success" is shown as the message, for example "No peers
                // are available" for a 204 on the first request.
                mNoPeersTV.setVisibility(View.VISIBLE);
                mNoPeersTV.setText(result);
            }

            // The icon image follows the filtered list: an active search that matched nothing
            // gives the disabled icon, yet search still opens, because its click handler checks
            // the full list.
            if (mPeersFilteredList.size() > 0){
                mSearchIV.setImageResource(R.drawable.search_white);
                searchPeers(mCurrentSearchTerm);
            } else {
                mSearchIV.setImageResource(R.drawable.search_disable);
            }

            // Cleared only after the UI has been updated, which allows the next pull-to-refresh to
            // start a new fetch.
            mIsFetchPeersOccurring = false;
        }
    }

    private class CustomCompare implements Comparator<PeersJDO> {
        @Override
        public int compare(PeersJDO pFirstPeer, PeersJDO pSecondPeer) {

            /**
             * Peers with a later clock in time come first.
             */
            return pFirstPeer.getClockInLongTime() > pSecondPeer.getClockInLongTime() ? -1
                    : (pFirstPeer.getClockInLongTime() < pSecondPeer.getClockInLongTime() ? 1 : 0);
        }

    }
}
