/*
 * Runs the sign-up screen and carries a new account from the form, or from a Google or Facebook
 * identity, through to the home screen. A form submit, a Google account pick (auth token, then
 * FetchGoogleUserInfoAsyncTask) or a Facebook login (Graph "me" request) builds a sign-up JSON and
 * runs SignUpAsyncTask. When the server accepts it, GetFullAccessTokenAsyncTask trades the
 * credentials for an OAuth token, stores it in shared preferences and starts FcmHelper's
 * device-info task. The broadcast receiver then finishes the flow by opening HomePageActivity. The
 * tasks share one progress-dialog field and the preference editor, and the receiver is registered
 * in onCreate and unregistered in onDestroy.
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
import android.graphics.Color;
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

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupPageActivity extends Activity {

    private String TAG = "SignupPageActivity";
    /**
     * Preferences file "yoco_prefences", opened in onCreate; the editor below writes the tokens,
     * their expiry and the is_loggedin flag with commit(), which writes synchronously.
     */
    SharedPreferences mSP;
    SharedPreferences.Editor mSPEditor;
    TextView mNormalSignUp;
    ImageView mShowPasswordIV;
    EditText mNameET, mEmailET, mPasswordET;
    /**
     * Password-visibility toggle state used by showPassword; false means the field is masked,
     * matching its initial input type.
     */
    boolean mShowPassword = false;
    /**
     * One dialog reference shared by every async step; each step that creates a dialog overwrites
     * it, so only the most recently created dialog can be dismissed through this field.
     */
    Dialog mProgressDialog;
    /**
     * Set only from the "intent_is_social_signup" extra; when true the password check is skipped
     * and the sign-up uses the sign-in option and token passed in the intent.
     */
    boolean mIsSocialSignUp;

    //Google Sign in
    public int ACCOUNT_CHOOSER_REQUEST_CODE = 1001;
    /**
     * mAccessToken holds either the token from the intent extras or the Google auth token from
     * AccountManager; mUserEmail is the chosen Google account name.
     */
    private Bundle mTokenBundle;
    private String mAccessToken;
    private String mUserEmail;


    //facebook login
    private CallbackManager mCallbackManager;



    /**
     * Sign-in option string from the intent, forwarded to SignUpAsyncTask;
     * GetFullAccessTokenAsyncTask recognises "NormalSignIn" and "GoogleSignIn" and treats any
     * other value as Facebook.
     */
    private String mSignInOption;
    private FireBaseAnalyticsHelper mFirebaseAnalyticsHelper;

    /**
     * Last step of sign-up, registered with LocalBroadcastManager for the "fcm_helper_receiver"
     * action; it reads the boolean extra isDeviceInfoRegistered, which defaults to false when
     * absent.
     */
    BroadcastReceiver mRegisterDeviceInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("fcm_helper_receiver")){
                if (mProgressDialog != null){
                    mProgressDialog.dismiss();
                }
                boolean isDeviceInfoRegistered = intent.getBooleanExtra("isDeviceInfoRegistered", false);
                // On success it opens the home screen with signup=true, finishes this screen and
                // only then writes is_loggedin=true with a synchronous commit.
                if (isDeviceInfoRegistered){
                    Intent yocoIntent = new Intent(SignupPageActivity.this, HomePageActivity.class);
                    yocoIntent.putExtra("signup",true);
                    startActivity(yocoIntent);
                    finish();
                    overridePendingTransition(R.anim.up_in,R.anim.zoom_out);
                    mSPEditor.putBoolean("is_loggedin",true);
                    mSPEditor.commit();

                    FireBaseAnalyticsHelper.logUserInfo(SignupPageActivity.this);
                }else{
                    // On failure the user stays on this screen; the stored tokens are kept but
                    // is_loggedin is not set.
                    new ViewHelper().displayToast(SignupPageActivity.this, "Something went wrong, try again later");
                }

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_page_new);

        ImageView loginExistingUser = findViewById(R.id.already_registred);
        TextView googleLogin = findViewById(R.id.google_login_bt);
        mNormalSignUp = findViewById(R.id.signup_bt);
        mNameET = findViewById(R.id.name_et);
        mEmailET = findViewById(R.id.email_et);
        mPasswordET = findViewById(R.id.password_et);
        mShowPasswordIV = findViewById(R.id.password_iv);
        // Every preference write in this class goes to this same private file.
        mSP = getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        mSPEditor = mSP.edit();

        mFirebaseAnalyticsHelper = new FireBaseAnalyticsHelper(SignupPageActivity.this);


        Bundle extras =  getIntent().getExtras();

        // The CallbackManager must exist before registerCallback, and it only receives login
        // results because onActivityResult forwards every result that is not a successful account
        // pick.
        mCallbackManager = CallbackManager.Factory.create();

        // On success a dialog is shown and the profile is fetched; cancel and error only log, with
        // no message to the user.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                mProgressDialog = new ViewHelper().createProgressDialog(SignupPageActivity.this, "Authenticating...");
                fetchFacebookUserInfo(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                YocoLog.debug(TAG,"user has canceled the facebook login");
            }

            @Override
            public void onError(FacebookException error) {
                YocoLog.debug(TAG,"Error occured while login throw facebook");
            }
        });

        // A social sign-up pre-fills name and email from the extras, locks email and password, and
        // makes the name field's keyboard action DONE, because the hidden password field cannot be
        // reached. INVISIBLE keeps the password field's layout space.
        if (extras != null) {
            if (extras.containsKey("intent_is_social_signup")){
                mIsSocialSignUp = extras.getBoolean("intent_is_social_signup");

                if (mIsSocialSignUp){
                    Log.d(TAG, "Intent name : " + extras.getString("intent_name"));
                    mSignInOption = extras.getString("SignInOption");
                    mAccessToken = extras.getString("intent_access_token");
                    mNameET.setText(extras.getString("intent_name"));
                    mEmailET.setText(extras.getString("intent_email"));

                    mEmailET.setEnabled(false);
                    mPasswordET.setEnabled(false);

                    mNameET.setImeOptions(EditorInfo.IME_ACTION_DONE);

                    mPasswordET.setVisibility(View.INVISIBLE);

                    mEmailET.setTextColor(Color.parseColor("#939393"));
                }
            }
        }

        loginExistingUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SignupPageActivity.this,LoginPageActivity.class);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.up_in, R.anim.zoom_out);
            }
        });

        mNormalSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalSignUp();
            }
        });

        // The keyboard DONE action on the password field submits the form just like the button;
        // returning true consumes the event.
        mPasswordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    normalSignUp();
                    return true;
                }

                return false;
            }
        });

        // Opens the system account chooser limited to the "com.google" type after a connectivity
        // check; the result comes back in onActivityResult under ACCOUNT_CHOOSER_REQUEST_CODE.
        googleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileHelper mobileHelper = new MobileHelper();
                if(mobileHelper.isNetworkAvailable(SignupPageActivity.this)) {
                    Intent chooseAccount;
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    // Below API 23 the older eight-argument overload is used, with
                    // alwaysPromptForAccount=false; from API 23 the seven-argument overload, added
                    // in that level, is used.
                    if (currentapiVersion < Build.VERSION_CODES.M) {
                        chooseAccount = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                                false, null, null, null, null);
                    } else {

                        chooseAccount = AccountManager.newChooseAccountIntent(null, null,
                                new String[]{"com.google"}, null, null, null, null);
                    }
                    startActivityForResult(chooseAccount, ACCOUNT_CHOOSER_REQUEST_CODE);
                }else{
                    new ViewHelper().displayToast(SignupPageActivity.this, "Please check your internet connection");
                }


            }
        });


        findViewById(R.id.facebook_login_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                facebookLogin();
            }
        });


        // Registered after the views are set up and paired with the unregister call in onDestroy;
        // a broadcast sent after destroy is not delivered here.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegisterDeviceInfoReceiver, new IntentFilter("fcm_helper_receiver"));
    }


    /**
     * Sign up for yoco through email, password and name of the user
     * */
    private void normalSignUp(){
        // Checks run in order (name, email, password unless social, email format), and the first
        // failure shows a toast and stops. All fields are trimmed first, so "  Ana Lee " becomes
        // "Ana Lee" and a name of only spaces counts as empty.
        ViewHelper viewHelper = new ViewHelper();
        String name = mNameET.getText().toString().trim();
        String email = mEmailET.getText().toString().trim();
        String password = mPasswordET.getText().toString().trim();

        if("".equals(name)){
            viewHelper.displayToast(SignupPageActivity.this, "Enter name");


        }else if("".equals(email)){
            viewHelper.displayToast(SignupPageActivity.this, "Enter email");

        }else if ("".equals(password) && !mIsSocialSignUp){
            viewHelper.displayToast(SignupPageActivity.this, "Enter password");

        }else if (!new CommonHelper().isValidEmail(mEmailET.getText().toString().trim())){
            viewHelper.displayToast(SignupPageActivity.this, "Enter valid email");

        }else{
            MobileHelper mobileHelper = new MobileHelper();
            if(mobileHelper.isNetworkAvailable(SignupPageActivity.this)) {
                try {
                    // accountName is the first whitespace-separated token, e.g. "Ana Lee" gives
                    // "Ana"; "Ana  Lee" splits to ["Ana","","Lee"] and still gives "Ana". The name
                    // is trimmed and non-empty, so index 0 is never empty.
                    String[] splitName = name.split("\\s");

                    JSONObject normalSignUpJson = new JSONObject();
                    normalSignUpJson.put("userName", name);
                    normalSignUpJson.put("accountName", splitName[0]);
                    normalSignUpJson.put("emailID", email);
                    // In the social path the locked password field is still read, and its trimmed
                    // text, usually "", is sent.
                    normalSignUpJson.put("password", password);

                    // A social sign-up uses the option and token from the intent; the normal path
                    // sends the fixed tag "NormalSignIn" and no token.
                    if (mIsSocialSignUp) {
                        new SignUpAsyncTask(mSignInOption, mAccessToken).execute(normalSignUpJson);
                    } else {
                        new SignUpAsyncTask("NormalSignIn").execute(normalSignUpJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                viewHelper.displayToast(SignupPageActivity.this, "Please check your internet connection");
            }
        }

    }


    /**
     * fetch the facebook me api to get the user info with the help of access token
     */
    private void fetchFacebookUserInfo(final AccessToken token) {

        // Requests first_name, last_name and email (set on the parameters below). The callback
        // dismisses mProgressDialog, so each caller must create that dialog before calling this
        // method.
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        mProgressDialog.dismiss();
                        try {
                            final String accessToken = token.getToken();
                            YocoLog.debug(TAG + " Facebook ME api response", object.toString());
                            // The profile has no email when the user has none or did not grant it;
                            // the session is then cleared, so the next tap runs a fresh login
                            // instead of reusing this token.
                            if (object.has("email")){
                                String email = object.getString("email");
                                String firstName = object.getString("first_name");
                                // Full name is first and last joined by a space, e.g. "Ana" and
                                // "Lee" give "Ana Lee", while accountName gets only "Ana".
                                String name = object.getString("first_name") + " " + object.getString("last_name");
                                YocoLog.debug(TAG, "Email "+ object.getString("email"));
                                YocoLog.debug(TAG, "Name "+ name);
                                YocoLog.debug(TAG, "Access Token received");
                                // The Facebook token becomes the sign-up token and is later
                                // exchanged under the "FaceBookSignIn" option.
                                new SignUpAsyncTask("FaceBookSignIn", accessToken).execute(getSignUpJson(name, firstName, email));

                            }else{
                                new ViewHelper().displayToast(SignupPageActivity.this, "set your email id as primary in fb or signup with google");
                                if (LoginManager.getInstance() != null) {
                                    AccessToken.setCurrentAccessToken(null);
                                    LoginManager.getInstance().logOut();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "first_name,last_name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * show or hide password based on the user preference
     */
    public void showPassword(View view) {

        // Flips the state and input type together: when shown, it returns to masked password
        // input; when hidden, it switches to a non-password text variation so the characters are
        // visible.
        if (mShowPassword){
            mShowPassword = false;
            mShowPasswordIV.setImageResource(R.drawable.hide_password);
            mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            mShowPassword = true;
            mShowPasswordIV.setImageResource(R.drawable.show_password);
            mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        // Changing the input type moves the caret, so it is put back at the end of the current
        // text.
        mPasswordET.setSelection(mPasswordET.getText().length());
    }

    /**
     * If a current Facebook token already exists, the login dialog is skipped and the profile is
     * fetched right away; otherwise login asks for the email permission and the result arrives
     * through the registered callback.
     */
    void facebookLogin() {

        MobileHelper mobileHelper = new MobileHelper();
        if(mobileHelper.isNetworkAvailable(SignupPageActivity.this)){
            Log.d(TAG, "facebookLoginButton: ");
            final  AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                mProgressDialog = new ViewHelper().createProgressDialog(this, "Authenticating...");
                fetchFacebookUserInfo(accessToken);
            } else {

                LoginManager.getInstance().logInWithReadPermissions(SignupPageActivity.this,Arrays.asList("email"));
            }
        }else{
            new ViewHelper().displayToast(SignupPageActivity.this, "Please check your internet connection");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens the login screen with the reverse animation and finishes this one
        // before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            Intent intent = new Intent(SignupPageActivity.this,LoginPageActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.zoom_in,R.anim.down_out);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Service call for sign up
     */
    private class SignUpAsyncTask extends AsyncTask<JSONObject, Void, YocoResponseJDO>{
        /**
         * Shadows the outer mSignInOption. mEmailId and mPassword are captured in doInBackground
         * for the later token exchange; the error fields are filled only on a non-2xx response.
         */
        String mSignInOption;
        String mToken;
        String mEmailId;
        String mPassword;
        String mErrorResponse;
        int mErrorResponseCode;

        /**
         * Used for the normal path, where no token is needed.
         */
        public SignUpAsyncTask(String mSignInOption) {
            this.mSignInOption = mSignInOption;
        }

        /**
         * Used for the social paths, where mToken is passed on to GetFullAccessTokenAsyncTask.
         */
        public SignUpAsyncTask(String mSignInOption, String mToken) {
            this.mSignInOption = mSignInOption;
            this.mToken = mToken;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared dialog reference with a "Signing up..." dialog.
            mProgressDialog = new ViewHelper().createProgressDialog(SignupPageActivity.this, "Signing up...");
        }

        @Override
        protected YocoResponseJDO doInBackground(JSONObject... objects) {

            try {
                // The password is read only for "NormalSignIn"; getSignUpJson objects have no
                // password key, so reading it there would throw.
                mEmailId = objects[0].getString("emailID");
                if (mSignInOption.equals("NormalSignIn")) {
                    mPassword = objects[0].getString("password");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            YocoApi yocoApi = new YocoApi();
            HttpHelperJDO httpHelperJDO = yocoApi.yocoSingUpDetailAPI(objects[0].toString());
            // Only 200 and 201 are parsed; any other code is recorded and null is returned so
            // onPostExecute can tell an HTTP failure from a parsed failure.
            if ((httpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_OK) || (httpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_CREATED)){
                YocoApiParser yocoApiParser = new YocoApiParser(SignupPageActivity.this);
                return yocoApiParser.signUpAPIResponseHandle(httpHelperJDO);
            }else{
                mErrorResponse = httpHelperJDO.getResponse();
                mErrorResponseCode = httpHelperJDO.getResponseCode();
                return null;
            }
        }

        @Override
        protected void onPostExecute(YocoResponseJDO signUpResponse) {
            super.onPostExecute(signUpResponse);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            try {
                // A parsed success starts the server-time task on the thread pool, so it runs
                // alongside the token task instead of queuing behind it on the serial executor.
                // The token task arguments follow the index order GetFullAccessTokenAsyncTask
                // reads: option, email, password, or option, token.
                if (signUpResponse != null){
                    if (signUpResponse.isSuccess()){
                        new GetServerTimeAsyncTask(SignupPageActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        if (mSignInOption.equals("NormalSignIn")) {
                                new GetFullAccessTokenAsyncTask().execute(mSignInOption, mEmailId, mPassword);
                        }else{
                                new GetFullAccessTokenAsyncTask().execute(mSignInOption, mToken);
                        }

                    }else{
                        mProgressDialog.dismiss();
                        new ViewHelper().displayToast(SignupPageActivity.this, signUpResponse.getErrorMessage());
                    }
                }else{
                    // HTTP 400 is reported as an existing registration, and any Facebook session
                    // is cleared; other codes show the raw response body.
                    if (mErrorResponseCode == HttpURLConnection.HTTP_BAD_REQUEST){
                        new ViewHelper().displayToast(SignupPageActivity.this, "Sorry you have registered already");
                        if (LoginManager.getInstance() != null) {
                            AccessToken.setCurrentAccessToken(null);
                            LoginManager.getInstance().logOut();
                        }
                    }else{
                        new ViewHelper().displayToast(SignupPageActivity.this, mErrorResponse);
                    }

                }
            }catch (Exception e){
                // Any exception in result handling ends with a dismissed dialog and a generic
                // toast.
                e.printStackTrace();
                mProgressDialog.dismiss();
                new ViewHelper().displayToast(SignupPageActivity.this, "Something went wrong, try again later");
            }
        }
    }

    /**
     * Sample sign up Json object
     */
    public JSONObject getSignUpJson(String name, String accName, String email){
        try {
            // Builds the social sign-up body with userName, accountName and emailID but no
            // password; it returns null if JSON building fails.
            JSONObject samplejson = new JSONObject();
            samplejson.put("userName", name);
            samplejson.put("accountName", accName);
            samplejson.put("emailID", email);

            return samplejson;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    public void loginPageClickListener(View v) {
        // Same navigation as the existing-user icon in onCreate; the public View parameter lets it
        // serve as a layout click handler.
        Intent i = new Intent(SignupPageActivity.this,LoginPageActivity.class);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.up_in, R.anim.zoom_out);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A successful account pick builds an Account from the returned name and type, then asks
        // for a token with the profile and email scopes. Passing the activity lets the system show
        // a consent screen, and the null handler runs the callback on the main thread.
        if (resultCode == RESULT_OK && requestCode == ACCOUNT_CHOOSER_REQUEST_CODE) {
            Account account = new Account(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME), data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
            AccountManager am = AccountManager.get(this);
            mProgressDialog = new ViewHelper().createProgressDialog(SignupPageActivity.this, "Authenticating...");
            am.getAuthToken(account,       // Account picked in the chooser
                    "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email", // Auth scope
                    null,                  // Authenticator-specific options
                    this,                          // Your activity
                    new SignupPageActivity.OnTokenGotBack(),          // Callback called when a token is successfully acquired
                    null);
        }else{
            // Any other result, including a cancelled account chooser, goes to the Facebook
            // CallbackManager.
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class OnTokenGotBack implements AccountManagerCallback<Bundle> {

        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            // getResult returns the finished bundle; the account name from the bundle is used as
            // the email. The three exceptions are only logged, so no user-info request follows.
            try {
                // Get the result of the operation from the AccountManagerFuture.
                mTokenBundle = future.getResult();

                // The token is a named value in the bundle. The name of the value
                // is stored in the constant AccountManager.KEY_AUTHTOKEN.
                if(mTokenBundle.containsKey(AccountManager.KEY_AUTHTOKEN)) {
                    mAccessToken = mTokenBundle.getString(AccountManager.KEY_AUTHTOKEN);
                    mUserEmail = mTokenBundle.getString(AccountManager.KEY_ACCOUNT_NAME);
                    new FetchGoogleUserInfoAsyncTask().execute(mUserEmail,mAccessToken);
                }

            } catch (OperationCanceledException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (AuthenticatorException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegisterDeviceInfoReceiver);
    }


    private class FetchGoogleUserInfoAsyncTask extends AsyncTask<String, Void, Boolean>{
        /**
         * Email and name start empty; the arguments must come in the order email, token.
         */
        String mEmail="",mName="",mToken;

        @Override
        protected Boolean doInBackground(String... strings) {
            mEmail = strings[0];
            mToken = strings[1];
            HttpHelperJDO httpHelperJDO = new HttpHelperJDO();
            httpHelperJDO.setRequestMethod("GET");
            // The auth token is appended directly to the user-info URL constant.
            httpHelperJDO.setUrl(Constants.GOOGLE_USER_INFO_API+mToken);
            httpHelperJDO = new HttpClient().executeHttp(httpHelperJDO);
            try {
                // Returns true only for HTTP 200 with a "name" field; any other code or a JSON
                // error returns false.
                if (httpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_OK){
                    JSONObject jsonObject = new JSONObject(httpHelperJDO.getResponse());
                    mName = jsonObject.getString("name");
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            // Dismisses the dialog created in onActivityResult. On success the first name token
            // becomes accountName, e.g. "Ana Lee" gives "Ana", and sign-up runs under
            // "GoogleSignIn" with the Google token.
            mProgressDialog.dismiss();
            if (status){
                String[] splitName = mName.split("\\s");
                Log.d(TAG, "onPostExecute: name " + splitName[0]);
                new SignupPageActivity.SignUpAsyncTask("GoogleSignIn", mToken).execute(getSignUpJson(mName, splitName[0], mEmail));
            }else{
                new ViewHelper().displayToast(SignupPageActivity.this, "Something went wrong, try again later");
            }
        }
    }

    private class GetFullAccessTokenAsyncTask extends AsyncTask<String, Void, OauthAccessToken>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected OauthAccessToken doInBackground(String... credentials) {
            FullAuthHelper fullAuthHelper = new FullAuthHelper();
            Set<String> scope = new HashSet<>();
            scope.add(Constants.FULL_SCOPE);
            if(credentials[0].equalsIgnoreCase("NormalSignIn")) {
                return fullAuthHelper.getFullAccessTokenForNormalLogin(credentials[1], credentials[2], scope);
            }else{

                if(credentials[0].equalsIgnoreCase("GoogleSignIn")) {
                    return fullAuthHelper.getFullAccessTokenForGoogleLogin(credentials[1], scope);
                }else {
                    // Any option other than NormalSignIn or GoogleSignIn, including FaceBookSignIn
                    // and any value passed in the intent, uses the Facebook exchange.
                    return fullAuthHelper.getFullAccessTokenForFacebookLogin(credentials[1], scope);
                }
            }
        }

        @Override
        protected void onPostExecute(OauthAccessToken accessToken) {
            super.onPostExecute(accessToken);
            // A non-null token logs the SignIn event, stores the access and refresh tokens with an
            // expiry two hours after now, and then starts device-info persistence, whose result
            // arrives at the broadcast receiver.
            if(accessToken != null){
                mFirebaseAnalyticsHelper.logEvent("SignIn", "");
                YocoLog.debug(TAG,"onPostExecute: ----------- ACCESS TOKEN received");
                YocoLog.debug(TAG,"onPostExecute: ----------- REFRESH TOKEN received");
                YocoLog.debug(TAG,"onPostExecute: ----------- EXPIRES IN: "+accessToken.getExpiresIn());

                mSPEditor.putString("access_token", accessToken.getAccessToken());
                mSPEditor.putString("refresh_token", accessToken.getRefreshToken());
                // token is treated as valid for two hours
                mSPEditor.putLong("token_expiry_time", System.currentTimeMillis() + 7200000L);
                mSPEditor.commit();

                FcmHelper fcmHelper = new FcmHelper(SignupPageActivity.this);
                fcmHelper.new PersisDeviceInfo().execute();
            }else{
                // A null token dismisses the current dialog and shows a generic error; no
                // preference is written.
                mProgressDialog.dismiss();
                new ViewHelper().displayToast(SignupPageActivity.this, "Something went wrong, try again later");
            }
        }
    }

    /**
     * Fetches server time and lets the parser handle it; if the result is "success" it starts
     * device-info persistence, otherwise it shows the returned text and cancels the progress
     * dialog.
     */
    private class SyncYoCoAsyncTask extends AsyncTask<Void, Void, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            YocoApi yocoApi = new YocoApi();
            HttpHelperJDO httpHelperJDO = yocoApi.yocoGetServerTimeAPI();
            // Any code other than 200 returns the raw response body, which onPostExecute then
            // shows as the error text.
            if (httpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_OK){
                YocoApiParser yocoApiParser = new YocoApiParser(SignupPageActivity.this);
                return yocoApiParser.timeZoneApiHandle(httpHelperJDO);
            } else {
                return httpHelperJDO.getResponse();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s.equals("success")) {
                FcmHelper fcmHelper = new FcmHelper(SignupPageActivity.this);
                fcmHelper.new PersisDeviceInfo().execute();
            } else {
                new ViewHelper().displayToast(SignupPageActivity.this, s);
                mProgressDialog.cancel();
            }
        }
    }


}
