/*
 * Shows a COVID menu of three cards, each of which starts a different activity. onCreateView
 * inflates the layout, binds the cards through ButterKnife and reads the stored user details into
 * fields. It then passes the screen name to Facebook_Event.FB_EVENT and logs the user out with a
 * toast if Validation reports no active session. Clicks come in through the listeners that
 * CovidFragment_ViewBinding attaches and end in OnClick, which chooses the target activity by view
 * id.
 */
package com.ralbezo.digidocpatient.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.covid.CovidDiagnosticActivity;
import com.ralbezo.digidocpatient.activity.covid.CovidDoctorActivity;
import com.ralbezo.digidocpatient.activity.covid.CovidHospitalActivity;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;

import java.util.HashMap;

public class CovidFragment extends Fragment {

    Activity activity;
    View view;
    Context context;
    InternetHelper internetHelper;
    boolean isInternetPresent;
    ApiInterface apiInterface;
    String patient_id = "";
    String user_type = "";
    String sub_id = "";

    @BindView(R.id.covid_test_lay)
    CardView covid_test_lay;
    @BindView(R.id.covid_consult_lay)
    CardView covid_consult_lay;
    @BindView(R.id.card_hospital_lay)
    CardView card_hospital_lay;

    Validation validation;

    public CovidFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.covid_frag, container, false);
        activity = getActivity();
        context = getContext();
        ButterKnife.bind(this, view);

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation = new Validation(activity);

        // The keys "userid", "usertype" and "sub_id" are read from the stored profile, and a
        // missing key leaves the field null.
        HashMap<String, String> profileDetails = validation.getUserDetails();
        patient_id = profileDetails.get("userid");
        user_type = profileDetails.get("usertype");
        sub_id = profileDetails.get("sub_id");

        Facebook_Event.FB_EVENT(activity, "Covid");

        // The view is still returned after logoutUser, so the caller gets a layout even when the
        // session has ended.
        if (!Validation.isLoggedIn(activity)) {
            Validation.toast(activity, Validation.getString(activity, R.string.session_expired));
            Validation.logoutUser(activity);
        }
        return view;
    }

    /**
     * Each card id maps to one activity; a view with any other id does nothing.
     */
    @OnClick({R.id.covid_test_lay, R.id.covid_consult_lay, R.id.card_hospital_lay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.covid_test_lay:
                Intent diagnostic = new Intent(activity, CovidDiagnosticActivity.class);
                startActivity(diagnostic);
                break;
            case R.id.covid_consult_lay:
                Intent doctor = new Intent(activity, CovidDoctorActivity.class);
                startActivity(doctor);
                break;
            case R.id.card_hospital_lay:
                Intent hospital = new Intent(activity, CovidHospitalActivity.class);
                startActivity(hospital);
                break;
        }
    }
}
