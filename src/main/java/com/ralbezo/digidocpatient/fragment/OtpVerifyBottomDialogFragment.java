/*
 * Takes an OTP in a full-screen sheet that cannot be cancelled, and finishes one of two
 * registration flows chosen by the type of the host activity. When the view is built, the sign-up
 * details come from preferences under the check_* keys and the referral_str key, plus the password
 * from the arguments. In sign-up the server checks the OTP, and its reply's patient id is passed
 * to LoginActivity with the mobile number as user name. In the other flow the typed OTP is
 * compared with a stored one without a network call. Resend asks the server again in sign-up, or
 * reopens the mobile-check sheet otherwise.
 */
package com.ralbezo.digidocpatient.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.user.LoginActivity;
import com.ralbezo.digidocpatient.activity.user.RegisterActivity;
import com.ralbezo.digidocpatient.activity.user.RegisterNewActivity;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen OTP sheet. Shown by RegisterNewActivity it verifies the OTP with the server, which
 * creates the account, then opens LoginActivity. Shown by MobileNumerCheckBottomDialogFragment it
 * compares the OTP that sheet saved and opens RegisterActivity.
 */
public class OtpVerifyBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    Activity activity;
    InternetHelper internetHelper;
    ApiInterface apiInterface;
    EditText otp_edt;
    /**
     * All of these are set once in onCreateView. email_YN and mob_YN are compared with "1" to word
     * the info text and are also sent unchanged to both server calls.
     */
    String name, password, mobile, email, email_YN, mob_YN, referral;

    /** The sign-up's password is handed over in the arguments, not kept in the preferences. */
    public static OtpVerifyBottomDialogFragment display(FragmentManager fragmentManager, String password) {
        OtpVerifyBottomDialogFragment otpVerifyBottomDialogFragment = new OtpVerifyBottomDialogFragment();
        Bundle arguments = new Bundle();
        // Fragment arguments are kept when the framework recreates the fragment, so the password
        // survives that.
        arguments.putString("password", password);
        otpVerifyBottomDialogFragment.setArguments(arguments);
        otpVerifyBottomDialogFragment.show(fragmentManager, "otp verify");
        return otpVerifyBottomDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
            // Back presses and outside touches no longer close the sheet; the back icon, through
            // dismiss, is the only way out.
            dialog.setCancelable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otp_verify_frag, container, false);
        activity = getActivity();
        internetHelper = new InternetHelper(activity);
        name = SharedHelper.getkey(activity, "check_name");
        // getArguments is filled only by display, so the sheet must be shown through it.
        password = getArguments().getString("password");
        mobile = SharedHelper.getkey(activity, "check_mobile");
        email = SharedHelper.getkey(activity, "check_email");
        email_YN = SharedHelper.getkey(activity, "check_email_YN");
        mob_YN = SharedHelper.getkey(activity, "check_mob_YN");
        referral = SharedHelper.getkey(activity, "referral_str");

        String sent_to = mobile;
        // Only sign-up with email_YN "1" changes the text. With mob_YN also "1" it names "mobile /
        // email", otherwise just the email. The other flow always names the mobile.
        if (isSignUp() && email_YN.equals("1")) {
            sent_to = mob_YN.equals("1") ? mobile + " / " + email : email;
        }
        ((TextView) view.findViewById(R.id.otp_info_txt)).setText("Enter the OTP sent to " + sent_to);
        otp_edt = view.findViewById(R.id.otp_edt);
        view.findViewById(R.id.back_tool).setOnClickListener(this);
        view.findViewById(R.id.submit_btn).setOnClickListener(this);
        view.findViewById(R.id.resend_txt).setOnClickListener(this);
        return view;
    }

    /** RegisterNewActivity's sign-up; otherwise the older mobile-check registration. */
    private boolean isSignUp() {
        return activity instanceof RegisterNewActivity;
    }

    private void verify_service(String otp) {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.patient_verify_otp(name, password, mobile, email, otp, email_YN, mob_YN, referral).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // A null patient id becomes an empty extra, and usertype is always "2"
                        // with the mobile number as username.
                        String patient_id = response.body().getPatient_id();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("username", mobile);
                        intent.putExtra("usertype", "2");
                        intent.putExtra("id", patient_id == null ? "" : patient_id);
                        // The sheet is dismissed before the host activity starts LoginActivity and
                        // finishes.
                        dismiss();
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    // The server's message is shown for every successful HTTP reply, including
                    // after a status-1 reply has already finished the activity.
                    Validation.toast(activity, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    private void resend_service() {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // Resends using the mobile, email and flags loaded from preferences, with the fixed value
        // "2".
        apiInterface.patient_send_otp(mobile, email, "2", email_YN, mob_YN).enqueue(new Callback<CommonResponse>() {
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
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_tool:
                dismiss();
                break;
            case R.id.submit_btn:
                String otp = otp_edt.getText().toString().trim();
                // An empty OTP is refused first. The local flow needs no connection, and only the
                // sign-up flow checks connectivity.
                if (otp.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " OTP");
                } else if (!isSignUp()) {
                    // check_otp is the value the mobile-check sheet saved. On a match
                    // RegisterActivity opens without finishing the host; a mismatch only toasts.
                    if (otp.equals(SharedHelper.getkey(activity, "check_otp"))) {
                        dismiss();
                        activity.startActivity(new Intent(activity, RegisterActivity.class));
                    } else {
                        Validation.toast(activity, "Invalid OTP");
                    }
                } else if (internetHelper.isConnectingToInternet()) {
                    verify_service(otp);
                } else {
                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }
                break;
            case R.id.resend_txt:
                if (!isSignUp()) {
                    // the mobile-check sheet asks the server for a new OTP
                    dismiss();
                    // The new sheet is shown through the parent fragment manager after this one is
                    // dismissed.
                    MobileNumerCheckBottomDialogFragment.display(getParentFragmentManager());
                } else if (internetHelper.isConnectingToInternet()) {
                    resend_service();
                } else {
                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }
                break;
        }
    }
}
