/*
 * Signs in to one account with a password; the account was picked earlier and passed in as the
 * username, usertype and id extras. Tapping login checks that the password is not empty and that
 * there is a connection. login_service then posts the password with those extras and a stored
 * token. A status of 1 with data saves the session and preferences and restarts the task at
 * MainActivity. The forgot-password link sends the same username and usertype to a separate call.
 * Back returns to CheckMobEMailActivity. A shared progress dialog is shown for each request and
 * hidden on every reply or failure.
 */
package com.ralbezo.digidocpatient.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.CheckMobEmailPatientRes.MainAccount;
import com.ralbezo.digidocpatient.retrofit.Response.LoginRes.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Password login for the account chosen on the entry screen (extras username, usertype, id).
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    Activity activity;
    Validation validation;
    InternetHelper internetHelper;
    ApiInterface apiInterface;
    EditText password_edt;
    /**
     * Empty defaults mean a missing extra is sent to the server as "" rather than null.
     */
    String username_str = "", usertype_str = "", id_str = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity = this;
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);

        Intent intent = getIntent();
        // Each extra is copied only when present; otherwise the empty default stays.
        if (intent.getStringExtra("username") != null) username_str = intent.getStringExtra("username");
        if (intent.getStringExtra("usertype") != null) usertype_str = intent.getStringExtra("usertype");
        if (intent.getStringExtra("id") != null) id_str = intent.getStringExtra("id");

        ((TextView) findViewById(R.id.username_txt)).setText(username_str);
        password_edt = findViewById(R.id.password_edt);
        findViewById(R.id.back_tool).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.forgot_pass_txt).setOnClickListener(this);
    }

    private void login_service(String password) {
        // Hides any progress dialog already flagged as showing, so a repeated tap does not stack a
        // second one over it.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        // The Retrofit service is rebuilt from APIClient on every request and stored in the field.
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The value stored under "token_id" is passed through unchanged, along with the fixed
        // platform string "ANDROID".
        String token_id = SharedHelper.getkey(activity, "token_id");
        apiInterface.getLogin(username_str, password, usertype_str, id_str, token_id, "ANDROID").enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A non-2xx reply falls through with no toast; only the dialog is hidden.
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    MainAccount data = response.body().getData();
                    // Both conditions are required: status 1 with no data object is treated as a
                    // failed login, and the user stays on this screen.
                    if (status == 1 && data != null) {
                        String patient_id = data.getPatientId();
                        // A main account is its own owner; a sub-user's owner is its patient_id.
                        String userid = (patient_id == null || patient_id.isEmpty() || patient_id.equals("0")) ? data.getId() : patient_id;
                        validation.createLoginSession(userid, data.getName(), data.getMobile(), data.getEmail(), data.getUserImage(),
                                data.getUserType(), data.getId(), username_str);
                        SharedHelper.putkey(activity, "user_image", data.getUserImage());
                        SharedHelper.putkey(activity, "emrnumber", data.getEmrNumber());
                        Intent intent = new Intent(activity, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back in
                        // MainActivity cannot return to this login screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                    // The server's message is shown whether or not the login succeeded, so a
                    // rejected password still shows the user the reason.
                    Validation.toast(activity, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // Any transport failure, not only a lost connection, is reported with the
                // no-internet text.
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    private void forgot_service() {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The reset request uses only the account's username and usertype; the password field
        // plays no part.
        apiInterface.getForgotPassword(username_str, usertype_str).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    Validation.toast(activity, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_tool:
                // Back opens the entry screen explicitly and finishes this one, rather than
                // relying on the back stack.
                startActivity(new Intent(activity, CheckMobEMailActivity.class));
                finish();
                break;
            case R.id.login_btn:
                String password = password_edt.getText().toString();
                // Only an exactly empty string is rejected; a password made of spaces is sent as
                // typed.
                if (password.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.password));
                } else if (internetHelper.isConnectingToInternet()) {
                    login_service(password);
                } else {
                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }
                break;
            case R.id.forgot_pass_txt:
                if (internetHelper.isConnectingToInternet()) {
                    forgot_service();
                } else {
                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }
                break;
        }
    }
}
