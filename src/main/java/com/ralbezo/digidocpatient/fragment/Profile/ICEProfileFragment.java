/*
 * Shows the patient's ICE profile. onCreateView binds the views and reads the user id from
 * Validation's stored user details. When a connection is present, patient_ICE_service requests the
 * record for that id. Its callback copies each field of the returned Iceprofile into the
 * fragment's string fields, rebuilds the shared Validation.iceprofileList with that one record,
 * and writes the values into the bound text views and image. Becoming visible detaches and
 * reattaches the fragment, which rebuilds the view and so sends the request again.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.IceprofileRes.Iceprofile;
import com.ralbezo.digidocpatient.retrofit.Response.IceprofileRes.IceprofileResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ICEProfileFragment extends Fragment {
    Activity activity;
    Context context;
    View view;
    @BindView(R.id.user_profile_image)
    ImageView user_profile_image;
    @BindView(R.id.ice_name_txt)
    TextView ice_name_txt;
    @BindView(R.id.gender_txt)
    TextView gender_txt;
    @BindView(R.id.address_txt)
    TextView address_txt;
    @BindView(R.id.mob_txt)
    TextView mob_txt;
    @BindView(R.id.email_txt)
    TextView email_txt;


    InternetHelper internetHelper;
    boolean isInternetPresent;
    Validation validation;
    ApiInterface apiInterface;
    /**
     * User id taken from the "userid" entry of Validation.getUserDetails() in onCreateView and
     * sent as the only request parameter.
     */
    String patient_id = "";
    /**
     * These strings start empty, are overwritten from each status 1 response that carries data,
     * and keep their previous values otherwise.
     */
    String ice_id = "";
    String name = "";
    String mobile = "";
    String email = "";
    String gender = "";
    String address = "";
    String city = "";
    String state = "";
    String pincode = "";
    String image_str = "";
    String relation_str = "";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and reattaching destroys and recreates this fragment's view, so onCreateView
        // runs again and the profile is fetched afresh each time the page is shown.
        if (isVisibleToUser) {
            // refresh your fragment here
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ice_profile_frag, container, false);
        activity = getActivity();
        context = getContext();
        ButterKnife.bind(this, view);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // Connectivity is checked once per view creation; with none, no request is sent and the
        // views keep their layout contents while only a toast is shown.
        isInternetPresent = internetHelper.isConnectingToInternet();
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        Facebook_Event.FB_EVENT(activity, "Ice profile");
        if (isInternetPresent) {
            patient_ICE_service();
        } else {
            String no_internet = Validation.getString(activity, R.string.no_internet_connection);
            Validation.toast(activity, no_internet);
        }
        return view;
    }

    private void patient_ICE_service() {
        // When CustomDialog.cus_dialog is set, the current dialog is hidden before a new one is
        // shown, so repeated loads do not stack dialogs.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<IceprofileResponse> call = apiInterface.patientICE(patient_id);
        call.enqueue(new Callback<IceprofileResponse>() {
            @Override
            public void onResponse(Call<IceprofileResponse> call, Response<IceprofileResponse> response) {
                // The dialog is hidden on every response, before the HTTP result or status is
                // examined.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    // Only status 1 changes anything; any other status leaves the shared list and
                    // the views as they were.
                    if (status == 1) {
                        // The shared static list is emptied even when data is null, so after a
                        // status 1 response it holds either nothing or just this one record.
                        Validation.iceprofileList.clear();
                        if (response.body().getData() != null) {
                            Iceprofile iceprofile = response.body().getData();
                            ice_id = iceprofile.getId();
                            name = iceprofile.getName();
                            mobile = iceprofile.getMobile();
                            email = iceprofile.getEmail();
                            gender = iceprofile.getGender();
                            address = iceprofile.getAddress();
                            city = iceprofile.getCity();
                            state = iceprofile.getState();
                            pincode = iceprofile.getPincode();
                            relation_str = iceprofile.getRelation();
                            image_str = iceprofile.getImage();

                            Validation.iceprofileList.add(new Iceprofile(ice_id, name, mobile, email, gender, address, city, state, pincode, image_str, relation_str));
                            ice_name_txt.setText(name);
                            gender_txt.setText(gender);
                            // Parts are joined with commas and line breaks: address "A", city "B",
                            // state "C" and pincode "D" display as "A,\nB,C,\nD" across three
                            // lines.
                            address_txt.setText(address + ",\n" + city + "," + state + ",\n" + pincode);
                            mob_txt.setText(mobile);
                            email_txt.setText(email);
                            // An empty image string leaves the image view as the layout set it;
                            // otherwise Glide loads the string as the image source into that view.
                            if (!image_str.isEmpty()) {
                                Glide.with(activity).load(image_str).into(user_profile_image);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<IceprofileResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // Any failure of the call, not only a lost connection, shows the no-internet
                // message.
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }
}
