/*
 * Asks the server to send a password-reset mail. resetPasswordButtonClick checks the email for
 * emptiness, then format, then network, and only then starts ResetPasswordAsyncTask. That task
 * calls the forgot-password API and turns the reply into a dialog or a toast. The create-account
 * text and image are made visible when the stored is_loggedin flag is false, and both open the
 * sign-up screen, closing this one.
 */
package com.obmelin.yoco.yocoboard;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmelin.yoco.JDOs.HttpHelperJDO;
import com.obmelin.yoco.R;
import com.obmelin.yoco.helpers.CommonHelper;
import com.obmelin.yoco.helpers.CustomDialogBoxHelper;
import com.obmelin.yoco.helpers.MobileHelper;
import com.obmelin.yoco.helpers.ViewHelper;
import com.obmelin.yoco.yocoApi.YocoApi;
import com.obmelin.yoco.yocoApi.YocoApiParser;

import java.net.HttpURLConnection;

/*
    * ForgotPassword Screen,
    * Validates Email
    * Sends a request to send a mail to the given mail id.
    * */
public class ForgotPassword extends AppCompatActivity {

    EditText mEmailET;
    View mView;
    TextView mCreateAccountTV;
    SharedPreferences mShardPreference;
    ImageView mCreateAccountImageVW;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mShardPreference = getSharedPreferences("yoco_prefences", MODE_PRIVATE);
        setContentView(R.layout.activity_forgot_password_new);
        mEmailET = (EditText) findViewById(R.id.email_et);
        mView = findViewById(R.id.Create_Account_layout);
        mCreateAccountTV = (TextView) findViewById(R.id.new_account_tv);
        mCreateAccountImageVW = (ImageView) findViewById(R.id.create_Account_imageVW);


        // Only the not-logged-in case changes visibility. When the flag is true, the two views
        // keep whatever visibility the layout gives them.
        if (!mShardPreference.getBoolean("is_loggedin", false)) {
            mCreateAccountImageVW.setVisibility(View.VISIBLE);
            mCreateAccountTV.setVisibility(View.VISIBLE);
        }
        mCreateAccountTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUpClickListener();
            }
        });
        mCreateAccountImageVW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               signUpClickListener();
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /*
    * createAccount button click listener
    * */
    public void signUpClickListener() {
        Intent signupintent = new Intent(ForgotPassword.this, SignupPageActivity.class);
        startActivity(signupintent);
        // Finishing after starting sign-up removes this screen from the back stack, so backing out
        // of sign-up does not return here.
        finish();
        overridePendingTransition(R.anim.up_in, R.anim.zoom_out);
    }

    /*
    * Reset password button click listener,,
    * Validate Email and Sends a request to send mail to given Email's if exists.
    * */
    public void resetPasswordButtonClick(View view) {
        ViewHelper lViewHelper = new ViewHelper();
        // The text is trimmed first, so whitespace alone gets "Enter email" rather than the format
        // message.
        String lEmail = mEmailET.getText().toString().trim();
        if ("".equals(lEmail)) {
            lViewHelper.displayToast(ForgotPassword.this, "Enter email");
        } else {
            CommonHelper mCommonHelper = new CommonHelper();
            if (!mCommonHelper.isValidEmail(lEmail)) {
                lViewHelper.displayToast(ForgotPassword.this, "Enter valid email");
            } else {
                MobileHelper mMobileHelper = new MobileHelper();
                if (!mMobileHelper.isNetworkAvailable(ForgotPassword.this)) {
                    lViewHelper.displayToast(ForgotPassword.this, "Please check your internet connection");
                } else {
                    new ResetPasswordAsyncTask().execute(lEmail);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.zoom_in, R.anim.down_out);
    }

    class ResetPasswordAsyncTask extends AsyncTask<String, Void, String> {
        Dialog mProgressDialog;
        /**
         * Stays 0 unless the reply is neither 200 nor 201; onPostExecute reads it to single out a
         * 400.
         */
        int mResponseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ViewHelper().createProgressDialog(ForgotPassword.this, "Sending Request to Reset Password...");
        }

        @Override
        protected String doInBackground(String... params) {
            HttpHelperJDO lHttpPayload = new YocoApi().yocoForgotPasswordAPI(params[0]);
            // Both 201 and 200 count as accepted and go to the parser, whose return value is then
            // compared with "success".
            if (lHttpPayload.getResponseCode() == HttpURLConnection.HTTP_CREATED || lHttpPayload.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new YocoApiParser(ForgotPassword.this).forgotPasswordAPIHandle(lHttpPayload);
            }
            mResponseCode = lHttpPayload.getResponseCode();
            return lHttpPayload.getResponse();
        }

        @Override
        protected void onPostExecute(String resultString) {
            super.onPostExecute(resultString);
            mProgressDialog.dismiss();
            // On a failed reply the result is the raw body, and a 400 maps to the no-such-mail
            // toast. Any other case gets the generic toast, including a 200 or 201 parsed to
            // something other than "success", where mResponseCode is still 0.
            if (resultString.equals("success")) {
                Dialog lResultDialog = new Dialog(ForgotPassword.this);
                new CustomDialogBoxHelper(ForgotPassword.this).showDialog(lResultDialog, true, false, "");
            } else if (mResponseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                new ViewHelper().displayToast(ForgotPassword.this, "Mail does not exists");
            } else {
                new ViewHelper().displayToast(ForgotPassword.this, "Something went wrong, try again later");
            }
        }
    }
}
