/*
 * A full-screen bottom sheet asks for a mobile number and checks it with the server. On submit,
 * Onclick rejects an empty field and checks for a connection, then Check_mobile_service posts the
 * number. On status 1, that method saves the number and the returned OTP under "check_mobile" and
 * "check_otp", dismisses this sheet and opens OtpVerifyBottomDialogFragment. Views are bound with
 * ButterKnife in onCreateView, and the click handler depends on that binding. A progress dialog
 * from CustomDialog is shown for the request and is hidden on both response and failure.
 */
package com.ralbezo.digidocpatient.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.CheckMobileRes.CheckMobileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileNumerCheckBottomDialogFragment extends BottomSheetDialogFragment {

    View view;
    @BindView(R.id.back_tool)
    ImageView back_tool;

    /**
     * Creates the sheet and shows it under the tag "start appointment", then returns it; show
     * commits a fragment transaction asynchronously, so the dialog is not yet attached when this
     * returns.
     */
    public static MobileNumerCheckBottomDialogFragment display(FragmentManager fragmentManager) {
        MobileNumerCheckBottomDialogFragment mobileNumerCheckBottomDialogFragment = new MobileNumerCheckBottomDialogFragment();
        mobileNumerCheckBottomDialogFragment.show(fragmentManager, "start appointment");
        return mobileNumerCheckBottomDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because setStyle only takes effect when it is called before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null, so the window settings are applied only when a dialog exists;
        // because onStart runs after the dialog is built, the full-screen size set here replaces
        // the default sheet size.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
            // Back presses and outside taps cannot close the sheet, which leaves back_tool as the
            // way to dismiss it.
            dialog.setCancelable(false);
        }

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    Activity activity;
    Context context;
    Validation validation;

    InternetHelper internetHelper;
    boolean isInternetPresent;

    @BindView(R.id.mob_edt)
    EditText mob_edt;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    ApiInterface apiInterface;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mobile_check_frag, container, false);
        activity = getActivity();
        context = getContext();
        // The keyboard opens together with the sheet, and the window resizes around it so the
        // input field and the submit button stay visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // This reading only reflects connectivity when the view is created; Onclick reads it again
        // on each submit.
        isInternetPresent = internetHelper.isConnectingToInternet();
        Facebook_Event.FB_EVENT(activity, "Register check mobile");

        return view;
    }

    private void Check_mobile_service(String mobile) {
        // A progress dialog still flagged as showing is hidden before a new one is opened for this
        // request.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The second argument "2" is sent unchanged with every check.
        apiInterface.getCheckmobile_service(mobile, "2").enqueue(new Callback<CheckMobileResponse>() {
            @Override
            public void onResponse(Call<CheckMobileResponse> call, Response<CheckMobileResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // An unsuccessful HTTP response shows no message; only the progress dialog above
                // has been hidden.
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    // Only status 1 moves on to OTP entry, but the server's message is shown as a
                    // toast for any status, including after the sheet has been dismissed.
                    if (status == 1) {
                        String otp = String.valueOf(response.body().getOtp());
                        // The number and OTP are stored under fixed keys before this sheet closes
                        // and the OTP sheet is opened.
                        SharedHelper.putkey(activity,"check_mobile",mobile);
                        SharedHelper.putkey(activity,"check_otp",otp);
                            MobileNumerCheckBottomDialogFragment.this.dismiss();
                            OtpVerifyBottomDialogFragment.display(getFragmentManager(), "");
                    }
                    Validation.toast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<CheckMobileResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    /**
     * Both bound views route to this method, and it dispatches on the view id.
     */
    @OnClick({R.id.back_tool,R.id.submit_btn})
    public void Onclick(View view){
        switch (view.getId()) {
            case R.id.back_tool:
                dismiss();
                break;
            case R.id.submit_btn:
                boolean t = false;
                String mob = mob_edt.getText().toString();
                // Only an exactly empty field is rejected; the text is not trimmed, so input such
                // as "   " passes this check and is sent to the server.
                if (mob.equals("")) {
                    t = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.emailidorPhone));
                }
                if (!t) {
                    // Connectivity is read again at each submit instead of reusing the value from
                    // onCreateView.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        Check_mobile_service(mob);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;
        }
    }
}
