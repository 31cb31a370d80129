/*
 * Asks the server to send a password-reset email to an address the user types. A text watcher
 * colours the send label full white or half-opacity white as the field fills or empties. Tapping
 * the label checks, in order, that the field is not empty, that the email is valid and that the
 * network is up, and only then starts ResetPasswordActivityAsyncTask. The task shows a progress
 * dialog and calls the forgot-password API off the main thread. Back on the main thread, it shows
 * a success dialog, or a toast chosen by the HTTP status kept from a failed call.
 */
package com.obmelin.yoco.yocoboard;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

public class ResetPasswordAcitivity extends AppCompatActivity {


    EditText mResetEmailET;
    TextView mResetEmailTV;

    InputMethodManager mInputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_acitivity);

        mResetEmailET = (EditText)findViewById(R.id.reset_email_et);
        mResetEmailTV = (TextView)findViewById(R.id.reset_email_tv);
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Opens the keyboard when the screen appears so the user can type the email at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        mResetEmailET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableResetButton();
            }
        });

        mResetEmailTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When the field is empty the tap does nothing and shows no toast; the dimmed
                // label is the only hint.
                if(!mResetEmailET.getText().toString().equals("")) {

                    if (new CommonHelper().isValidEmail(mResetEmailET.getText().toString())) {

                        if(!new MobileHelper().isNetworkAvailable(ResetPasswordAcitivity.this)){

                            new ViewHelper().displayToast(ResetPasswordAcitivity.this,"Please check your internet connection");

                        }else{

                            // The keyboard is hidden before the request starts, using the token of
                            // the focused view, normally the email field.
                            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                            new ResetPasswordActivityAsyncTask().execute(mResetEmailET.getText().toString());

                        }
                    }else {

                        new ViewHelper().displayToast(ResetPasswordAcitivity.this, "Enter valid email");

                    }
                }
            }
        });
    }

    /**
     * Only recolours the label; it stays clickable either way, and the empty check in onClick is
     * what stops an empty request.
     */
    public void enableResetButton(){

        if (!mResetEmailET.getText().toString().equals("")){

            mResetEmailTV.setTextColor(getResources().getColor(R.color.white_color));

        }else {

            mResetEmailTV.setTextColor(getResources().getColor(R.color.white_color_50_opacity));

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

    class ResetPasswordActivityAsyncTask extends AsyncTask<String, Void, String>{

        Dialog mProgressDialog;
        /**
         * Stays 0 unless the API answers with a status other than 200 or 201; onPostExecute reads
         * it only when the response is not "success".
         */
        int mResponseCode;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ViewHelper().createProgressDialog(ResetPasswordAcitivity.this,"Sending Request  ");
        }

        @Override
        protected String doInBackground(String... params) {

            HttpHelperJDO lHttpHelperJDO = new YocoApi().yocoForgotPasswordAPI(params[0]);

            // A 200 or 201 goes to the parser, whose returned string decides success. Any other
            // status, such as 400, is stored and the raw response body is returned.
            if (lHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_CREATED || lHttpHelperJDO.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return  new YocoApiParser(ResetPasswordAcitivity.this).forgotPasswordAPIHandle(lHttpHelperJDO);
            } else {
                mResponseCode = lHttpHelperJDO.getResponseCode();
                return lHttpHelperJDO.getResponse();
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // The progress dialog is dismissed first so the success dialog or the toast is not
            // shown behind it.
            mProgressDialog.dismiss();

            // Tracing the cases: a 400 status gives "Mail does not exists", and a 500 status gives
            // the generic toast. A 200 whose parsed result is not "success" leaves mResponseCode
            // at 0, so it also gives the generic toast.
            if(response.equals("success")) {
                Dialog mCustomDialog = new Dialog(ResetPasswordAcitivity.this);

                new CustomDialogBoxHelper(ResetPasswordAcitivity.this).showDialog(mCustomDialog,true,false,"");

            }else {
                if (mResponseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    new ViewHelper().displayToast(ResetPasswordAcitivity.this, "Mail does not exists");
                } else {
                    new ViewHelper().displayToast(ResetPasswordAcitivity.this, "Something went wrong, try again later");
                }
            }
        }
    }

}
