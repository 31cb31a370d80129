/*
 * Lets a signed-in user change their password. The new and confirm fields control whether saving
 * is allowed, savePassword checks all three fields locally, and ChangePasswordAsyncTask sends the
 * old and new password with the stored access token and company pin. The outcome is then shown in
 * a dialog or a toast. Both the save text and the keyboard Done action on the confirm field lead
 * to savePassword, and the mIsSaveButtonEnabled flag, which enableSaveButton keeps in step with
 * the two fields, decides whether that call does anything. The reset link opens a separate reset
 * screen instead.
 */
package com.obmelin.yoco.yocoboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.helpers.CustomDialogBoxHelper;
import com.obmelin.yoco.helpers.FireBaseAnalyticsHelper;
import com.obmelin.yoco.helpers.MobileHelper;
import com.obmelin.yoco.helpers.ViewHelper;
import com.obmelin.yoco.yocoApi.YocoApi;
import com.obmelin.yoco.yocoApi.YocoApiParser;

import java.net.HttpURLConnection;

public class ChangePassword extends AppCompatActivity {

    TextView mResetPasswordTV, mSavePasswordTV;
    EditText mOldPasswordET, mNewPasswordET, mConfirmPasswordET;
    /**
     * True only while both the new and confirm fields are non-empty. It starts false, so taps made
     * before any typing are ignored.
     */
    boolean mIsSaveButtonEnabled = false;
    SharedPreferences mSP;
    InputMethodManager mInputMethodManager;
    private MobileHelper mMobileHelper = new MobileHelper();
    YocoApi lYocoAPI;
    YocoApiParser lYocoAPIParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_new);

        mResetPasswordTV = (TextView) findViewById(R.id.Reset_password_tx);
        mOldPasswordET = (EditText) findViewById(R.id.old_password_et);
        mNewPasswordET = (EditText) findViewById(R.id.new_password_et);
        mConfirmPasswordET = (EditText) findViewById(R.id.confirm_password_et);
        mSavePasswordTV = (TextView) findViewById(R.id.save_password_tv);
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The access token and company pin sent with the request are read from this preferences
        // file.
        mSP = getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        lYocoAPI = new YocoApi();
        lYocoAPIParser = new YocoApiParser(this);

        // Each edit re-evaluates the save state. The old-password field has no watcher, so its
        // contents never affect whether save is enabled.
        mNewPasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableSaveButton();
            }
        });

        mConfirmPasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableSaveButton();
            }
        });

        mConfirmPasswordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true only for Done consumes that action so the default keyboard
                // handling does not also run; other actions fall through unhandled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    savePassword();
                    return true;
                }
                return false;
            }
        });

        mSavePasswordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePassword();
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        mResetPasswordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resetPasswordIntent = new Intent(ChangePassword.this, ResetPasswordAcitivity.class);
                startActivity(resetPasswordIntent);
                overridePendingTransition(R.anim.push_right_in, R.anim.zoom_out);
            }
        });

    }

    //Function to Save Password
    private void savePassword() {
        // While save is disabled nothing happens, not even a toast. Checks then run in order: old
        // password, new password length, match. For example, an empty old password gives the
        // mandatory message, and "abc12" (5 chars) gives the old-length message. A valid old
        // password with new "abc" gives the new-length message.
        if (mIsSaveButtonEnabled && mMobileHelper.isNetworkAvailable(ChangePassword.this)) {
            String lOldPassword = mOldPasswordET.getText().toString();
            String lNewPassword = mNewPasswordET.getText().toString();
            String lConfirmPassword = mConfirmPasswordET.getText().toString();
            if (lOldPassword.length() >= 6 && !lOldPassword.equals("")) {

                if (lNewPassword.length() < 6) {
                    new ViewHelper().displayToast(ChangePassword.this, "New Password Should be atleast 6 characters");
                } else if (!lNewPassword.equals(lConfirmPassword)) {
                    new ViewHelper().displayToast(ChangePassword.this, "New Password and Confirm Password are not same");
                } else {
                    // The keyboard is hidden through the focused view's window token before the
                    // request starts.
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    // Old then new, matching params[0] and params[1] in doInBackground.
                    new ChangePasswordAsyncTask().execute(lOldPassword, lNewPassword);
                }
            } else {
                if (lOldPassword.equals("")) {
                    new ViewHelper().displayToast(ChangePassword.this, "Old Password is mandatory");
                } else {
                    new ViewHelper().displayToast(ChangePassword.this, "Old password should be atleast 6 characters");
                }
            }
        } else if(mIsSaveButtonEnabled && !mMobileHelper.isNetworkAvailable(ChangePassword.this)){
            new ViewHelper().displayToast(ChangePassword.this,"Please check your internet connection");
        }
    }

    //Function to Enable Save button depending on Input
    private void enableSaveButton() {
        // The fields are not trimmed here, so spaces alone count as input and enable save.
        if (!mNewPasswordET.getText().toString().equals("") && !mConfirmPasswordET.getText().toString().equals("")) {
            mSavePasswordTV.setTextColor(getResources().getColor(R.color.white_color));
            mIsSaveButtonEnabled = true;
        } else {
            mSavePasswordTV.setTextColor(getResources().getColor(R.color.white_color_50_opacity));
            mIsSaveButtonEnabled = false;
        }
    }

    public void backButtonClick(View v) {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    /**
     * Runs the update request on a worker thread. The progress dialog opened in onPreExecute is
     * dismissed in onPostExecute whatever the result.
     */
    class ChangePasswordAsyncTask extends AsyncTask<String, Void, String> {
        Dialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ViewHelper().createProgressDialog(ChangePassword.this, "Updating Password");
        }


        @Override
        protected String doInBackground(String... params) {
            // Token and pin fall back to empty strings when they are not stored.
            HttpHelperJDO lHttpPayload = lYocoAPI.yocoUpdatePasswordAPI(params[0], params[1], mSP.getString("access_token", ""), mSP.getString("company_uniquepin", ""));
            // Only an HTTP 200 reply goes through the parser. Any other status returns the raw
            // response body, which onPostExecute compares against the mismatch text.
            if (lHttpPayload.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return lYocoAPIParser.updatePasswordAPiHandle(lHttpPayload);
            }
            return lHttpPayload.getResponse();
        }

        @Override
        protected void onPostExecute(String resultString) {
            super.onPostExecute(resultString);
            mProgressDialog.dismiss();
            // A "success" result logs an analytics event and then shows the result dialog. The
            // flags passed to showDialog differ between this branch and the mismatch branch.
            if ("success".equals(resultString)) {
                FireBaseAnalyticsHelper lFireBaseAnalyticsHelper = new FireBaseAnalyticsHelper(ChangePassword.this);
                lFireBaseAnalyticsHelper.logEvent("ChangePassword", "");

                Dialog lResultDialog = new Dialog(ChangePassword.this);
                new CustomDialogBoxHelper(ChangePassword.this).showDialog(lResultDialog, false, true, "");
            } else if (resultString.equals("Old Password doesn't match")) {
                Dialog lResultDialog = new Dialog(ChangePassword.this);
                new CustomDialogBoxHelper(ChangePassword.this).showDialog(lResultDialog, false, false, "Old Password doest not match");
            } else {
                new ViewHelper().displayToast(ChangePassword.this, "Something went wrong, try again later");
            }
        }
    }
}
