/*
 * Signs a user in by email and password, by a Google account chosen on the device, or by Facebook,
 * and then loads the user's data before opening the home screen. Every path first trades its
 * credential for a full access token in GetFullAccessTokenAsyncTask, which stores the tokens in
 * shared preferences. A successful login then runs a chain of background tasks: user details,
 * account details, a project sync, and finally FcmHelper's device-info step. That last step
 * reports back through the local broadcast "fcm_helper_receiver", whose receiver opens
 * HomePageActivity. If a social sign-in yields no token, the user's profile is fetched and handed
 * to SignupPageActivity. The chain relies on shared state: mProgressDialog is created before the
 * work starts and dismissed wherever the chain stops, and mTokenBundle carries the Google result
 * between the callback and the later tasks.
 */
package com.obmelin.yoco.yocoboard;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.JDOs.YocoResponseJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.helpers.CommonHelper;
import com.obmelin.yoco.helpers.FcmHelper;
import com.obmelin.yoco.helpers.FireBaseAnalyticsHelper;
import com.obmelin.yoco.helpers.FullAuthHelper;
import com.obmelin.yoco.helpers.GetServerTimeAsyncTask;
import com.obmelin.yoco.helpers.HttpClient;
import com.obmelin.yoco.helpers.MobileHelper;
import com.obmelin.yoco.helpers.ViewHelper;
import com.obmelin.yoco.constant.Constants;
import com.obmelin.yoco.Util.YocoLog;
import com.obmelin.yoco.yocoApi.YocoApi;
import com.obmelin.yoco.yocoApi.YocoApiParser;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.synorix.api.model.oauth.OauthAccessToken;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPageActivity extends Activity {

    private String TAG = "LoginPageActivity";

    /**
     * Request code for the Google account chooser; onActivityResult matches it, and any other
     * result goes to the Facebook callback manager.
     */
    public int ACCOUNT_CHOOSER_REQUEST_CODE = 1001;

    /**
     * One dialog shared by the whole login chain. Each entry path creates it before starting
     * background work, and the step that ends the chain (an error branch or the broadcast
     * receiver) dismisses it.
     */
    private Dialog mProgressDialog;

    private FireBaseAnalyticsHelper mFirebaseAnalyticsHelper;

    /**
     * Result bundle from AccountManager, set only on the Google path by OnTokenGotBack;
     * GetFullAccessTokenAsyncTask and FetchGoogleUserInfoAsyncTask later read the account name and
     * auth token from it.
     */
    private Bundle mTokenBundle;

    EditText mEmailET;
    EditText mPasswordET;
    TextInputLayout mPasswordTIL;
    ImageView mShowPasswordIV;

    /**
     * Receives every activity result that is not a successful account-chooser result, so the
     * Facebook SDK login result reaches the callback registered in onCreate.
     */
    CallbackManager mCallBackManager;

    YocoApi lYocoAPI;
    YocoApiParser lYocoAPIParser;

    /**
     * False while the password is masked; showPassword flips it together with the icon and the
     * input type.
     */
    boolean mShowPassword=false;

    /**
     * Preferences file "yoco_prefences". This class writes access_token, refresh_token,
     * token_expiry_time and is_loggedin to it, and also reads company_uniquepin, which it never
     * writes.
     */
    SharedPreferences mSP;
    /**
     * One editor reused for every write; each batch is saved with commit, which writes
     * synchronously.
     */
    SharedPreferences.Editor mSPEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page_new);
        mFirebaseAnalyticsHelper = new FireBaseAnalyticsHelper(this);

        mShowPasswordIV = findViewById(R.id.password_iv);

        mEmailET = findViewById(R.id.email_et);
        mPasswordET = findViewById(R.id.password_et);
        mPasswordTIL = findViewById(R.id.password_til);
        TextView normalLoginButton = findViewById(R.id.normal_login_bt);
        final TextView googleLoginButton = findViewById(R.id.google_login_bt);
        TextInputLayout mEmailTIL = findViewById(R.id.email_til);

        lYocoAPI = new YocoApi();
        lYocoAPIParser = new YocoApiParser(this);

        // The same font is set on both TextInputLayouts and their EditTexts, so the floating hint
        // labels match the typed text.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        mEmailTIL.setTypeface(typeface);
        mEmailET.setTypeface(typeface);
        mPasswordTIL.setTypeface(typeface);
        mPasswordET.setTypeface(typeface);

        mSP = getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        mSPEditor = mSP.edit();

        normalLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalLogin();
            }
        });

        mPasswordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The keyboard's Done action on the password field runs the same validation as the
                // login button. Returning true consumes the action; any other action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    normalLogin();
                    return true;
                }
                return false;
            }
        });

        googleLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes before the chooser is shown, so an offline user only
                // gets a toast.
                if (new MobileHelper().isNetworkAvailable(LoginPageActivity.this)) {
                    Intent intent;
                    // Below Android M the older overload, with its alwaysPromptForAccount flag set
                    // to false, is the only one available; from M on, the overload without that
                    // flag is used. Both limit the chooser to "com.google" accounts.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
                    } else {
                        intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
                    }
                    // The chosen account comes back in onActivityResult under
                    // ACCOUNT_CHOOSER_REQUEST_CODE.
                    startActivityForResult(intent, ACCOUNT_CHOOSER_REQUEST_CODE);
                } else {
                    new ViewHelper().displayToast(LoginPageActivity.this, "Please check your internet connection");
                }
            }
        });

        View facebookLoginButton = findViewById(R.id.facebook_login_bt);
        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceBookLogin();
            }
        });

        View forgotPassword=findViewById(R.id.forgot_password_tv);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginPageActivity.this,ForgotPassword.class));
                overridePendingTransition(R.anim.up_in, R.anim.zoom_out);
            }
        });

        // The callback manager must be created and registered here so the Facebook login result,
        // forwarded in onActivityResult, can reach onSuccess.
        mCallBackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallBackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "onSuccess: accesstoken received");
                        // On success the Facebook token goes into the same token exchange used by
                        // the other paths. The Graph "me" request that runs alongside it only logs
                        // the user's name and email.
                        mProgressDialog = new ViewHelper().createProgressDialog(LoginPageActivity.this, "Authenticating...");
                        new GetFullAccessTokenAsyncTask().execute("FaceBookSignIn", loginResult.getAccessToken().getToken());
                        GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                if (object != null) {
                                    Log.d(TAG, "======FaceBook UserName - "+object.optString("name"));
                                    Log.d(TAG, "======FaceBook Email - "+object.optString("email"));
                                }
                            }
                        });
                        graphRequest.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onCancel: ");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Log.d(TAG, "onError: ");
                    }
                });


        // displaying toast if force logout enabled
        Intent intent = getIntent();
        // The force_logout extra only triggers an explanatory toast; the screen otherwise behaves
        // normally.
        if (intent != null && intent.hasExtra("force_logout")) {
            new ViewHelper().displayToast(LoginPageActivity.this, "Account level issue needed force logout");
        }

        // Registered for the activity's whole life and unregistered in onDestroy. This receiver
        // completes the successful login chain.
        LocalBroadcastManager.getInstance(LoginPageActivity.this).registerReceiver(mRegisterDeviceInfoReceiver, new IntentFilter("fcm_helper_receiver"));
    }

    /*
     * Normal login with email and password
     */
    private void normalLogin() {
        String lEmail = mEmailET.getText().toString().trim();
        String lPassword = mPasswordET.getText().toString().trim();
        ViewHelper mViewHelper = new ViewHelper();

        if ("".equals(lEmail)) {
            mViewHelper.displayToast(LoginPageActivity.this, "Enter email");
        } else if ("".equals(lPassword)) {
            mViewHelper.displayToast(LoginPageActivity.this, "Enter password");
        } else if (!new CommonHelper().isValidEmail(lEmail)) {
            mViewHelper.displayToast(LoginPageActivity.this, "Enter valid email");
        } else if (!new MobileHelper().isNetworkAvailable(LoginPageActivity.this)) {
            mViewHelper.displayToast(LoginPageActivity.this, "Please check your internet connection");
        } else {
            mProgressDialog = new ViewHelper().createProgressDialog(LoginPageActivity.this, "Authenticating...");
            // Argument order is option, email, password, matching params[0..2] in
            // GetFullAccessTokenAsyncTask.doInBackground.
            new GetFullAccessTokenAsyncTask().execute("NormalSignIn", lEmail, lPassword);
        }
    }

    /*
     * Facebook login
     */
    void faceBookLogin() {

        if (new MobileHelper().isNetworkAvailable(LoginPageActivity.this)) {
            Log.d(TAG, "facebookLoginButton: ");
            // If the Facebook SDK already holds a current token, the login dialog is skipped and
            // that token is exchanged directly. Otherwise logInWithReadPermissions shows the
            // dialog, and its result reaches onSuccess through mCallBackManager, which starts the
            // same exchange.
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                YocoLog.debug(TAG, "fb access token found");

                mProgressDialog = new ViewHelper().createProgressDialog(LoginPageActivity.this, "Authenticating...");
                new GetFullAccessTokenAsyncTask().execute("FaceBookSignIn", accessToken.getToken());

            } else {
                LoginManager.getInstance().logInWithReadPermissions(LoginPageActivity.this, Arrays.asList("public_profile", "email"));
            }
        } else {
            new ViewHelper().displayToast(LoginPageActivity.this, "Please check your internet connection");
        }
    }

    /*
     * Back button click
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful chooser result starts the Google path. A cancelled chooser falls to
        // the else branch; no progress dialog exists for it, since the dialog is created only
        // here.
        if (resultCode == RESULT_OK && requestCode == ACCOUNT_CHOOSER_REQUEST_CODE) {
            // The account is rebuilt from the name and type extras the chooser returns.
            Account account = new Account(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME), data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
            AccountManager accountManager = AccountManager.get(this);
            mProgressDialog = new ViewHelper().createProgressDialog(LoginPageActivity.this, "Authenticating...");
            // Requests a token for the Google profile and email scopes. Passing the activity lets
            // AccountManager show any consent screen itself, and with a null handler
            // OnTokenGotBack runs on the main thread.
            accountManager.getAuthToken(account, "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email", null,
                    LoginPageActivity.this, new OnTokenGotBack(), null);
        } else {
            mCallBackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    /*
     * Background Async task to load the project details
     * */
    private class SynchYoCoAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Missing preferences default to empty strings. The access token was committed by
            // GetFullAccessTokenAsyncTask before this chain began.
            HttpHelperJDO mHttpHelperJDO = lYocoAPI.yocoProjectDetailAPI(mSP.getString("access_token", ""), mSP.getString("company_uniquepin", ""));

            // On HTTP_OK the result is the parser's status string; for any other code it is the
            // raw response body, which onPostExecute treats as a failure unless it is "success".
            if (mHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return lYocoAPIParser.projectDetailAPIHandle(mHttpHelperJDO);
            } else {
                return mHttpHelperJDO.getResponse();
            }

        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // On success the progress dialog stays open. FcmHelper's task ends the chain, and the
            // broadcast receiver dismisses the dialog.
            if (response.equals("success")) {
                new FcmHelper(LoginPageActivity.this).new PersisDeviceInfo().execute();

            } else {
                new ViewHelper().displayToast(LoginPageActivity.this, "Something went wrong, try again later");
                mProgressDialog.dismiss();
            }
        }

    }

    /*
     * Background Async task to load the user account details
     * */
    private class GetAccountsAsyncTask extends AsyncTask<Void, Void, YocoResponseJDO> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected YocoResponseJDO doInBackground(Void... params) {

            HttpHelperJDO mHttpHelperJDO = lYocoAPI.yocoUserAccountDetailAPI(mSP.getString("access_token", ""));

            // Both 200 and 201 count as success; any other code yields null, which onPostExecute
            // reports the same way as a parsed failure.
            if (mHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_CREATED || mHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_OK) {

                return lYocoAPIParser.userAccountDetailAccessAPIHandle(mHttpHelperJDO);

            }
            return null;
        }

        @Override
        protected void onPostExecute(YocoResponseJDO pResponseJDO) {

            if (pResponseJDO != null) {
                if (pResponseJDO.isSuccess()) {
                    new SynchYoCoAsyncTask().execute();

                } else {
                    mProgressDialog.dismiss();
                    new ViewHelper().displayToast(LoginPageActivity.this, "Something went wrong, try again later");
                }
            } else {
                mProgressDialog.dismiss();
                new ViewHelper().displayToast(LoginPageActivity.this, "Something went wrong, try again later");
            }
        }

    }

    /*
     * Background Async task to load the user details
     * */
    private class GetUserDetailsAsyncTask extends AsyncTask<Void, Void, YocoResponseJDO> {

        /**
         * Error code and body are captured on the worker thread so onPostExecute can use them.
         * mErrorResponseCode stays 0 when the request succeeded, so a null parser result falls
         * into the generic error branch.
         */
        HttpHelperJDO mResponseJDO;
        int mErrorResponseCode;
        String mErrorResonse;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected YocoResponseJDO doInBackground(Void... params) {

            mResponseJDO = lYocoAPI.yocoUserDetailAPI(mSP.getString("access_token", ""));

            if (mResponseJDO.getResponseCode() == HttpURLConnection.HTTP_OK || mResponseJDO.getResponseCode() == HttpURLConnection.HTTP_CREATED) {

                return lYocoAPIParser.userDetailsAccessAPIHandle(mResponseJDO);

            } else {
                mErrorResonse = mResponseJDO.getResponse();
                mErrorResponseCode = mResponseJDO.getResponseCode();
            }
            return null;
        }

        @Override
        protected void onPostExecute(YocoResponseJDO pResponseJDO) {

            if (pResponseJDO != null) {
                if (pResponseJDO.isSuccess()) {
                    // The account chain and the server-time fetch start together. The server-time
                    // task uses THREAD_POOL_EXECUTOR so it does not queue behind the default
                    // serial executor that the account and sync tasks share.
                    new GetAccountsAsyncTask().execute();
                    new GetServerTimeAsyncTask(LoginPageActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else {
                    mProgressDialog.dismiss();
                    Log.e(TAG, "onPostExecute: ErrorCode:" + pResponseJDO.getErrorCode() + " ErrorMessage:" + pResponseJDO.getErrorMessage());
                    new ViewHelper().displayToast(LoginPageActivity.this, "Something went wrong, try again later");
                }
            } else {
                // A 404 from the user-detail call is reported as a deleted account; every other
                // failure gets the generic message.
                if (mErrorResponseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    mProgressDialog.dismiss();
                    new ViewHelper().displayToast(LoginPageActivity.this, "Your Account has been Deleted");
                } else {
                    mProgressDialog.dismiss();
                    new ViewHelper().displayToast(LoginPageActivity.this, "Something went wrong, try again later");
                }
            }

        }
    }

    /*
     * Show/Hide Password button
     */
    public void showPassword(View v) {
        // Hiding restores the password variation (masked). Showing switches to a visible text
        // variation, so the characters are displayed.
        if (mShowPassword) { // Hide Password
            mShowPassword=false;
            mShowPasswordIV.setImageResource(R.drawable.hide_password);
            mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        } else { // Show Password
            mShowPassword=true;
            mShowPasswordIV.setImageResource(R.drawable.show_password);
            mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        // Places the cursor after the last character, so typing continues at the end after the
        // input type changes.
        mPasswordET.setSelection(mPasswordET.getText().length()); // Move the cursor to the end
    }

    /*
     * Sign up activity call
     */
    public void signUpClickListener(View v) {
        // Finishing here means Back from the sign-up screen does not return to this login screen.
        Intent intent=new Intent(LoginPageActivity.this,SignupPageActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.up_in, R.anim.zoom_out);
    }

    public void forgotPasswordButtonClick(View pView) {
        // Only logs. The forgot-password view's listener, set in onCreate, is what opens
        // ForgotPassword.
        YocoLog.debug(TAG, "forgotpasswordButtonOnclick method");
    }

    /**
     * Used when the Google token could not be exchanged for a full token. It reads the Google
     * profile name so sign-up can be pre-filled. params[0] is the account name (used as the email)
     * and params[1] the Google auth token.
     */
    private class FetchGoogleUserInfoAsyncTask extends AsyncTask<String, Void, Boolean> {

        String mName = "";
        String mEmail = "";

        @Override
        protected Boolean doInBackground(String... params) {
            mEmail = params[0];
            HttpHelperJDO jdo = new HttpHelperJDO();
            jdo.setRequestMethod("GET");
            // The Google token is appended directly to Constants.GOOGLE_USER_INFO_API to form the
            // request URL.
            String url = Constants.GOOGLE_USER_INFO_API + params[1];
            jdo.setUrl(url);

            HttpHelperJDO responseJDO = new HttpClient().executeHttp(jdo);

            try {
                JSONObject jsonObject;
                // Returns true only for HTTP_OK with a "name" field; a missing field or bad JSON
                // throws JSONException, which is caught and returns false.
                if(responseJDO.getResponseCode()==HttpURLConnection.HTTP_OK){
                    jsonObject = new JSONObject( responseJDO.getResponse());
                    mName = jsonObject.getString("name");
                    return true;
                }else {
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean output) {
            super.onPostExecute(output);
            // The dialog is dismissed in both outcomes, because this task ends the Google fallback
            // path.
            mProgressDialog.dismiss();

            if (output) {
                Intent intent = new Intent(LoginPageActivity.this, SignupPageActivity.class);
                intent.putExtra("intent_is_social_signup", true);
                intent.putExtra("SignInOption", "GoogleSignIn");
                intent.putExtra("intent_name", mName);
                intent.putExtra("intent_email", mEmail);
                // The token passed on is the original Google auth token from mTokenBundle, not a
                // full access token.
                intent.putExtra("intent_access_token", mTokenBundle.getString(AccountManager.KEY_AUTHTOKEN));
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.up_in, R.anim.zoom_out);

            } else {
                new ViewHelper().displayToast(LoginPageActivity.this, "Something went wrong, try again later");
            }
        }
    }

    /**
     * Exchanges a provider credential for the app's full OAuth token. params[0] selects the
     * provider ("GoogleSignIn", "FaceBookSignIn" or "NormalSignIn"); the remaining params are that
     * provider's token, or the email and password. An unrecognised option returns null.
     */
    private class GetFullAccessTokenAsyncTask extends AsyncTask<String, Void, OauthAccessToken> {
        String mSigInOption;

        public GetFullAccessTokenAsyncTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected OauthAccessToken doInBackground(String... params) {
            FullAuthHelper fullAuthHelper = new FullAuthHelper();
            OauthAccessToken accessToken = null;
            // Every exchange requests the single scope Constants.FULL_SCOPE.
            Set<String> scopeList = new HashSet<>();
            scopeList.add(Constants.FULL_SCOPE);

            mSigInOption = params[0];
           if (mSigInOption.equalsIgnoreCase("GoogleSignIn")) {
                accessToken = fullAuthHelper.getFullAccessTokenForGoogleLogin(params[1], scopeList);
            }else if (mSigInOption.equalsIgnoreCase("FaceBookSignIn")) {
                accessToken = fullAuthHelper.getFullAccessTokenForFacebookLogin(params[1], scopeList);
            } else if (mSigInOption.equalsIgnoreCase("NormalSignIn")) {
                Log.d(TAG, "doInBackground: email "+params[1]+" scope "+scopeList.toString());
                accessToken = fullAuthHelper.getFullAccessTokenForNormalLogin(params[1], params[2], scopeList);
            }
            return accessToken;
        }

        @Override
        protected void onPostExecute(OauthAccessToken accessToken) {
            super.onPostExecute(accessToken);

            // A non-null token is the only route into the data-loading chain.
            if (accessToken != null) {
                mFirebaseAnalyticsHelper.logEvent("SignIn", "");
                YocoLog.debug(TAG, "onPostExecute: ----------- ACCESS TOKEN received");
                YocoLog.debug(TAG, "onPostExecute: ----------- REFRESH TOKEN received");
                YocoLog.debug(TAG, "onPostExecute: ----------- EXPIRES IN: " + accessToken.getExpiresIn());

                mSPEditor.putString("access_token", accessToken.getAccessToken());
                mSPEditor.putString("refresh_token", accessToken.getRefreshToken());
                // The stored expiry is always now plus 7,200,000 ms (two hours); the server's
                // expires-in value is only logged.
                mSPEditor.putLong("token_expiry_time", System.currentTimeMillis() + 7200000);
                // Committed before GetUserDetailsAsyncTask starts, because that task and the ones
                // after it read access_token back from mSP.
                mSPEditor.commit();
                new GetUserDetailsAsyncTask().execute();

            } else {
                // A null token is interpreted per provider. For Google and Facebook, the user's
                // profile is fetched and sent to sign-up; for email login, the credentials are
                // reported as invalid. These comparisons are case-sensitive, unlike the ones in
                // doInBackground; the callers in this class pass the exact strings.
                if (mSigInOption.equals("GoogleSignIn")) {
                    // mTokenBundle is non-null here because only OnTokenGotBack starts the Google
                    // option, and it sets the bundle first.
                    new FetchGoogleUserInfoAsyncTask().execute(mTokenBundle.getString(AccountManager.KEY_ACCOUNT_NAME),mTokenBundle.getString(AccountManager.KEY_AUTHTOKEN));
                } else if (mSigInOption.equals("FaceBookSignIn")) {
                    mProgressDialog.dismiss();
                    fetchFacebookUserInfo(AccessToken.getCurrentAccessToken());
                }else{
                    new ViewHelper().displayToast(LoginPageActivity.this, "Please enter a valid Email and Password ");
                    mProgressDialog.dismiss();
                }

            }
        }
    }

    /**
     * Reads the Facebook first name, last name and email to pre-fill sign-up, and uses the
     * Facebook token as the sign-up credential.
     */
    private void fetchFacebookUserInfo(final AccessToken pAccessToken){

        GraphRequest request = GraphRequest.newMeRequest(pAccessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try{
                    String AccessTokenString = pAccessToken.getToken();
                    YocoLog.debug(TAG + " Facebook ME api response", object.toString());

                    // Sign-up needs an email, so it is opened only when Facebook returns one. The
                    // name is built from the first and last names, for example "Ann" and "Lee"
                    // become "Ann Lee".
                    if (object.has("email")) {
                        String mEmail = object.getString("email");
                        String mName = object.getString("first_name")+" "+ object.getString("last_name");
                        YocoLog.debug(TAG, "Email " + object.getString("email"));
                        YocoLog.debug(TAG, "Name " + mName);
                        YocoLog.debug(TAG, "Access Token received");

                        Intent intent = new Intent(LoginPageActivity.this, SignupPageActivity.class);
                        intent.putExtra("intent_is_social_signup", true);
                        intent.putExtra("SignInOption", "FaceBookSignIn");
                        intent.putExtra("intent_name", mName);
                        intent.putExtra("intent_email", mEmail);
                        intent.putExtra("intent_access_token", AccessTokenString);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.up_in, R.anim.zoom_out);

                    } else {
                        new ViewHelper().displayToast(LoginPageActivity.this, "set your email id as primary in fb or login with google");

                        if (LoginManager.getInstance() != null) {
                            // Clearing the current token and logging out makes the next
                            // faceBookLogin call show the Facebook dialog again instead of reusing
                            // this emailless session.
                            AccessToken.setCurrentAccessToken(null);
                            LoginManager.getInstance().logOut();
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
        Bundle parameters = new Bundle();
        // Only these three fields are requested, and fetchFacebookUserInfo reads only these.
        parameters.putString("fields", "first_name,last_name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }
    /*
     * Callback receiving the google login access token
     * */
    private class OnTokenGotBack implements AccountManagerCallback<Bundle> {

        /**
         * Runs on the main thread because getAuthToken was given a null handler. The future has
         * finished by then, so getResult returns without waiting.
         */
        @Override
        public void run(AccountManagerFuture<Bundle> future) {

            try {
                // Stored before the token exchange starts, because the exchange's failure branch
                // and FetchGoogleUserInfoAsyncTask read it later.
                mTokenBundle = future.getResult();
                if (mTokenBundle.containsKey(AccountManager.KEY_AUTHTOKEN)) {
                    Log.d(TAG, "run: accesstoken received");
                    new GetFullAccessTokenAsyncTask().execute("GoogleSignIn", mTokenBundle.getString(AccountManager.KEY_AUTHTOKEN));
                    // Returning here skips the failure handling below. A thrown exception, or a
                    // bundle without an auth token, falls through to the toast and the dialog
                    // dismissal.
                    return;
                }
            } catch (OperationCanceledException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (AuthenticatorException e) {
                e.printStackTrace();
            }

            new ViewHelper().displayToast(LoginPageActivity.this, "Authentication failed ");
            mProgressDialog.dismiss();

        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(LoginPageActivity.this).unregisterReceiver(mRegisterDeviceInfoReceiver);
    }

    /**
     * The final step of a successful login. FcmHelper broadcasts "fcm_helper_receiver" with
     * isDeviceInfoRegistered, and this receiver either opens the home screen or reports a failure.
     */
    BroadcastReceiver mRegisterDeviceInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            YocoLog.debug(TAG, "login page broadcast receiver");
            if (intent.getAction().equals("fcm_helper_receiver")) {

                // The null check covers a broadcast that arrives when no login in this activity
                // created a dialog.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                // Only a registered device completes the login: the home screen opens with
                // signup=false, this screen finishes, and is_loggedin is committed as true. A
                // false or missing extra leaves the user on this screen with an error toast.
                if (intent.getBooleanExtra("isDeviceInfoRegistered", false)) {
                    Intent startHomePage = new Intent(LoginPageActivity.this, HomePageActivity.class);
                    startHomePage.putExtra("signup", false);
                    startActivity(startHomePage);
                    LoginPageActivity.this.finish();
                    overridePendingTransition(R.anim.up_in, R.anim.zoom_out);
                    mSPEditor.putBoolean("is_loggedin", true).commit();
                    // setting firebase properties for each user
                    FireBaseAnalyticsHelper.logUserInfo(LoginPageActivity.this);
                } else {
                    new ViewHelper().displayToast(LoginPageActivity.this, "Something went wrong, try again later");
                }
            }
        }
    };
}
