/*
 * Shows the logged-in patient's basic profile and lets them change their password from a dialog.
 * onCreateView reads the stored user details (userid, usertype, sub_id) into fields and fills the
 * text views from the first entry of the shared Validation.profileList. A tap on the
 * change-password button goes through Onclick to change_pass_lay, whose submit handler checks the
 * inputs and calls ChangePass_service. That service sends the request and logs the user out when
 * the server answers with status 1. The dialog and service read the id fields, so onCreateView
 * must have run before either is used.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes.PatientProfile;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasicProfileFragment extends Fragment
{
    Activity activity;
    Context context;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    Validation validation;
    View view;
    boolean isInternetPresent;
    /**
     * Empty until onCreateView fills them from stored user details; the password dialog and
     * service read them later.
     */
    String patient_id = "", user_type = "",sub_id = "";

    @BindView(R.id.change_pass_btn)
    Button change_pass_btn;
    @BindView(R.id.dob_txt)
    TextView dob_txt;
    @BindView(R.id.gender_txt)
    TextView gender_txt;
    @BindView(R.id.address_txt)
    TextView address_txt;
    @BindView(R.id.mob_txt)
    TextView mob_txt;
    @BindView(R.id.email_txt)
    TextView email_txt;
    /**
     * Kept as a field because the back and submit listeners are built before the dialog exists,
     * and both need it to dismiss it; it is assigned at the end of change_pass_lay.
     */
    AlertDialog change_dialog;

    public BasicProfileFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Detaching and reattaching runs onCreateView again, so the profile text is rebuilt from
        // the current profileList each time this page becomes visible.
        if (isVisibleToUser) {
            // Refresh current fragment
            getFragmentManager().beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.basicprofile_frag, container, false);
        activity = this.getActivity();
        context = this.getContext();
        // Binding must follow inflation and come before the text views are filled below, or those
        // fields are still null.
        ButterKnife.bind(this, view);

        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // Only a snapshot; the submit handler checks connectivity again before sending.
        isInternetPresent = internetHelper.isConnectingToInternet();
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        user_type = user.get("usertype");
        sub_id = user.get("sub_id");
        //--- facebook analytics event ------
        Facebook_Event.FB_EVENT(activity, "my profile");
        //---- end ----
        if (Validation.profileList.size() != 0) {

            // Only the first profile entry is shown; with an empty list the text views keep
            // whatever the layout gives them.
            PatientProfile profile = Validation.profileList.get(0);
            dob_txt.setText(Validation.parseDateToddMMyyyy(profile.getDob()));
            gender_txt.setText(profile.getGender());
            // Address on one line, then city, state and pincode; e.g. "Main St", "Springfield",
            // "IL", "62701" gives "Main St,\nSpringfield,IL,62701".
            address_txt.setText(profile.getAddress() + "," + "\n" + profile.getCity() + "," + profile.getState() + "," + profile.getPincode());
            mob_txt.setText(profile.getMobile());
            email_txt.setText(profile.getEmail());
        }
        return view;
    }

    /**
     * Builds a non-cancelable dialog from layout_changepass and wires its back icon and submit
     * button before showing it.
     */
    public void change_pass_lay() {
        View secondView = getLayoutInflater().inflate(R.layout.layout_changepass, null);
        final EditText etold_pass_et = (EditText) secondView.findViewById(R.id.old_pss);
        final EditText new_pass_et = (EditText) secondView.findViewById(R.id.new_pass);
        final EditText cnfrm_pass_et = (EditText) secondView.findViewById(R.id.cnfrm_pass);
        ImageView backIcon = (ImageView) secondView.findViewById(R.id.back_icon);
        Button submitButton = (Button) secondView.findViewById(R.id.submit_btn);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setView(secondView);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_dialog.dismiss();
            }
        });
         submitButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Set to true by the first failing check; the else-if chain stops there, so at
                 // most one toast appears.
                 Boolean value = false;
                 String oldPass = etold_pass_et.getText().toString();
                 String newPass = new_pass_et.getText().toString();
                 String cnfrmPass = cnfrm_pass_et.getText().toString();
                 // User type "5" sends sub_id as the user id; any other type sends patient_id.
                 String user_id = user_type.equals("5")?sub_id:patient_id;
                 if(oldPass.equals(""))
                 {
                     Validation.toast(getActivity(),"Enter Old Password");
                     value = true;
                 }
                 else if(newPass.equals(""))
                 {
                     Validation.toast(getActivity(),"Enter New Password");
                     value = true;
                 }

                 else if(cnfrmPass.equals(""))
                 {
                     Validation.toast(getActivity(),"Enter Confirm Password");
                     value = true;
                 }
                 else if(!newPass.equals(cnfrmPass))
                 {
                     Validation.toast(getActivity(),"Password Missmatch");
                     value = true;
                 }

                  // The dialog closes only when every check passes. If the device is then offline,
                  // no request is sent and no message is shown.
                  if(!value)
                  {
                      change_dialog.dismiss();
                      isInternetPresent = internetHelper.isConnectingToInternet();
                      if (isInternetPresent)
                      {
                          ChangePass_service(user_id,oldPass,newPass);
                      }
                  }
             }
         });
        change_dialog = builder1.create();
        // Back presses and outside touches don't close it; only the back icon or a valid submit
        // does.
        change_dialog.setCancelable(false);
        change_dialog.show();
    }

    /**
     * Shows the progress dialog, then sends the request asynchronously; sub_id is always passed as
     * the last argument, whatever the user type.
     */
    public void ChangePass_service(String user_id, String old_pass, final String new_pass)
    {
        // Any progress dialog already showing is hidden first, so only one is open at a time.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.ChangePassword(user_id,old_pass,new_pass,sub_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    // Status 1 logs the user out, since the password has changed; the server's
                    // message is shown for every status. A non-successful HTTP response only hides
                    // the progress dialog.
                    int success_code = response.body().getStatus();
                    String message = response.body().getMessage();
                    if(success_code == 1 )
                    {
                        Validation.logoutUser(activity);
                    }
                    Validation.toast(activity,message);
                }
            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A network failure only hides the progress dialog; the user gets no message.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    /**
     * Dispatches on view id; only the change-password button is bound to this handler.
     */
    @OnClick({R.id.change_pass_btn})
    public void Onclick(View v)
    {
        switch(v.getId())
        {
            case R.id.change_pass_btn:
                change_pass_lay();
                break;
        }
    }

}
