/*
 * Fragment that loads the logged-in patient's upcoming appointments when its view is created, and
 * lets the user search them with a button. onCreateView binds the views and reads the patient id.
 * It calls UpcomingAppointment_Service only when a connection is found. A search button click goes
 * through OnClick to getSearchAppoint_service. Both requests share upcoming_array_list: they clear
 * it, show a progress dialog, and on a successful reply refill it, switch between empty_lay and
 * app_recyclerview, and attach a new vertical UpcomingAdapter, while a failed request only hides
 * the dialog.
 */
package com.ralbezo.digidocpatient.fragment.doctor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.user.UpcomingAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.PastAppointmentRes.PastAppointment;
import com.ralbezo.digidocpatient.retrofit.Response.PastAppointmentRes.PastAppointmentResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingAppointment extends Fragment {

    @BindView(R.id.search_btn)
    Button search_btn;

    @BindView(R.id.search_edt)
    EditText search_edt;

    Activity activity;
    Context context;
    View view;

    InternetHelper internetHelper;

    Validation validation;

    ApiInterface apiInterface;
    boolean isInternetPresent;


    @BindView(R.id.app_recyclerview)
    RecyclerView app_recyclerview;

    @BindView(R.id.empty_lay)
    View empty_lay;


    /**
     * Backing list for both requests. Each request clears it before sending and refills it from
     * the reply, and the adapter built afterwards is given this list.
     */
    ArrayList<PastAppointment> upcoming_array_list = new ArrayList<>();

    /**
     * Sent with both the list request and the search request.
     */
    String patient_id = "";
    /**
     * Holds the text last read from search_edt. It is reset to empty after a successful search
     * reply.
     */
    String search_str = "";
    String token_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = getActivity();
        context = getContext();
        view = inflater.inflate(R.layout.pastappoint_frag, container, false);

        // Binding has to follow inflation and come before any request, because the callbacks below
        // write to empty_lay and app_recyclerview.
        ButterKnife.bind(UpcomingAppointment.this, view);

        validation = new Validation(activity);

        internetHelper = new InternetHelper(activity);

        // Connectivity is checked once here for the first load, and OnClick checks it again before
        // each search.
        isInternetPresent = internetHelper.isConnectingToInternet();

        // The patient id comes from the "userid" entry of the stored user details.
        patient_id = validation.getUserDetails().get("userid");

        token_id = SharedHelper.getkey(activity, "token_id");

        Facebook_Event.FB_EVENT(activity, "Upcoming appointment");


        /*
         * check internet connection
         * */
        if (isInternetPresent) {
            UpcomingAppointment_Service(patient_id);
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }


        return view;
    }

    /**
     * Requests the upcoming appointments for the given patient id and redraws the list when the
     * reply arrives.
     */
    private void UpcomingAppointment_Service(String patient_id) {

        // The list is emptied before the request is sent, so a failed request leaves no
        // appointments in it.
        upcoming_array_list.clear();
        // If the shared dialog flag is set, the old dialog is hidden first, so only one progress
        // dialog is shown when the new one opens.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }

        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);

        Call<PastAppointmentResponse> call = apiInterface.Upcoming_appointment(patient_id);

        // enqueue runs the request in the background, and on Android the callbacks come back on
        // the main thread, which is why they can change views directly.
        call.enqueue(new Callback<PastAppointmentResponse>() {
            @Override
            public void onResponse(Call<PastAppointmentResponse> call, Response<PastAppointmentResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // Only a successful HTTP reply updates the list. Any other reply leaves the list
                // empty and keeps the current visibility of empty_lay and app_recyclerview.
                if (response.isSuccessful()) {

                    int status = response.body().getStatus();
                    response.body().getMessage();

                    // Status 1 with a non-null, non-empty data list shows the RecyclerView. Any
                    // other status, null data or an empty list shows empty_lay instead. For
                    // example, status 1 with three appointments adds three rows and hides
                    // empty_lay.
                    if (status == 1) {

                        if (response.body().getData() != null) {
                            List<PastAppointment> past_array_list = response.body().getData();
                            if (past_array_list.size() != 0) {

                                for (int i = 0; i < past_array_list.size(); i++) {
                                    PastAppointment appointment_details = past_array_list.get(i);
                                    upcoming_array_list.add(appointment_details);

                                }
                                empty_lay.setVisibility(View.GONE);
                                app_recyclerview.setVisibility(View.VISIBLE);
                            } else {
                                empty_lay.setVisibility(View.VISIBLE);
                                app_recyclerview.setVisibility(View.GONE);
                            }
                        } else {
                            empty_lay.setVisibility(View.VISIBLE);
                            app_recyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        empty_lay.setVisibility(View.VISIBLE);
                        app_recyclerview.setVisibility(View.GONE);
                    }

                    // A new layout manager and adapter are attached on every successful reply,
                    // including empty ones, so the RecyclerView shows the list that was just
                    // refilled.
                    LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    app_recyclerview.setLayoutManager(llm);

                    UpcomingAdapter UpcomingAdapterdapter = new UpcomingAdapter(activity, upcoming_array_list);
                    app_recyclerview.setAdapter(UpcomingAdapterdapter);
                    UpcomingAdapterdapter.notifyDataSetChanged();


                }
            }

            // On a network failure the dialog is hidden, no message is shown, and the views keep
            // their previous visibility.
            @Override
            public void onFailure(Call<PastAppointmentResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    /**
     * Searches the patient's upcoming appointments by the entered text, sending the fixed type
     * "upcoming" with the patient id, and redraws the list the same way as the first load.
     */
    private void getSearchAppoint_service(String search_str) {

        upcoming_array_list.clear();
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }

        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);

        Call<PastAppointmentResponse> call = apiInterface.search_appointment(search_str, "upcoming",patient_id);

        call.enqueue(new Callback<PastAppointmentResponse>() {
            @Override
            public void onResponse(Call<PastAppointmentResponse> call, Response<PastAppointmentResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {

                    // The stored query and the text box are both cleared only after a successful
                    // reply, so a failed search keeps the text the user typed.
                    UpcomingAppointment.this.search_str = "";

                    search_edt.setText("");

                    int status = response.body().getStatus();
                    response.body().getMessage();

                    if (status == 1) {

                        // Unlike the first load, a non-null but empty data list still hides
                        // empty_lay and shows an empty RecyclerView.
                        if (response.body().getData() != null) {
                            List<PastAppointment> past_array_list = response.body().getData();
                            for (int i = 0; i < past_array_list.size(); i++) {
                                PastAppointment appointment_details = past_array_list.get(i);
                                upcoming_array_list.add(appointment_details);

                            }
                            empty_lay.setVisibility(View.GONE);
                            app_recyclerview.setVisibility(View.VISIBLE);
                        } else {
                            empty_lay.setVisibility(View.VISIBLE);
                            app_recyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        empty_lay.setVisibility(View.VISIBLE);
                        app_recyclerview.setVisibility(View.GONE);
                    }

                    LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    app_recyclerview.setLayoutManager(llm);

                    UpcomingAdapter UpcomingAdapterdapter = new UpcomingAdapter(activity, upcoming_array_list);
                    app_recyclerview.setAdapter(UpcomingAdapterdapter);
                    UpcomingAdapterdapter.notifyDataSetChanged();


                }
            }

            @Override
            public void onFailure(Call<PastAppointmentResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }


    /**
     * Handles search button clicks. An empty query shows a prompt toast and sends nothing;
     * otherwise the search runs if a connection is present.
     */
    @OnClick({R.id.search_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // Connectivity is read again on each click, since it may have changed after the
                // fragment was created.
                isInternetPresent = internetHelper.isConnectingToInternet();
                search_str = search_edt.getText().toString();

                if (search_str.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.search_appointment));
                } else {

                    if (isInternetPresent) {
                        getSearchAppoint_service(search_str);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }


                break;
        }
    }
}
