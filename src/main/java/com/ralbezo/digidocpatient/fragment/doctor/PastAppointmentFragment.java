/*
 * Shows the signed-in doctor's past appointments in a vertical list and lets the doctor search
 * them by text. onCreateView reads userid into doctor_id and calls pastAppointmentService when
 * online. The search button reads search_edt and calls getSearchAppoint_service, which asks for
 * matches limited to "past". Both requests clear and refill the shared appointmentsArrayList,
 * switch empty_lay against app_recyclerview, and set a new PastAppointmentAdapter over that list.
 * Whenever the fragment becomes visible to the user, setUserVisibleHint detaches and reattaches
 * it, so onCreateView runs again and the list reloads.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.user.PastAppointmentAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.PastAppointmentRes.PastAppointment;
import com.ralbezo.digidocpatient.retrofit.Response.PastAppointmentRes.PastAppointmentResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastAppointmentFragment extends Fragment {

    @BindView(R.id.empty_lay)
    View empty_lay;
    @BindView(R.id.app_recyclerview)
    RecyclerView app_recyclerview;
    @BindView(R.id.search_edt)
    EditText search_edt;
    @BindView(R.id.search_btn)
    Button search_btn;

    View view;
    Validation validation;
    InternetHelper internetHelper;
    boolean isInternetPresent = false;
    Activity activity;
    Context context;
    ApiInterface apiInterface;
    /**
     * search_str holds the text of the last search submitted and is reset to "" when a search
     * reply arrives.
     */
    String doctor_id = "",search_str="";


    /**
     * The adapter is built over this same list, so clearing it at the start of a request also
     * empties what an existing adapter shows.
     */
    ArrayList<PastAppointment> appointmentsArrayList=new ArrayList<>();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detaching and reattaching destroys and recreates the view, which reruns onCreateView
            // and with it the past-appointment request.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.pastappoint_frag, container, false);
        // Assigned before ButterKnife.bind and the helpers below, since all of them use activity.
        activity = getActivity();context = getContext();
        ButterKnife.bind(this,view);
        validation = new Validation(activity);
        internetHelper=new InternetHelper(activity);
        // Connectivity is checked once per view creation; when offline only a toast is shown.
        isInternetPresent = internetHelper.isConnectingToInternet();
        HashMap<String, String> user = validation.getUserDetails();
        doctor_id = user.get("userid");

        Facebook_Event.FB_EVENT(activity, "Past appointment");
        if (isInternetPresent) {
            pastAppointmentService();
        } else{
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
        return view;
    }

    // Past Appointments Service
    private void pastAppointmentService() {
        // Cleared first so a reload does not append a second copy of earlier results.
        appointmentsArrayList.clear();

        if (CustomDialog.cus_dialog)
            CustomDialog.custom_dialog_hide();

        // Any dialog CustomDialog still has open is hidden above, so this request shows a single
        // one.
        CustomDialog.customdialog(activity);
        // Create Retrofit
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<PastAppointmentResponse> call = apiInterface.Past_appointment(doctor_id);
        call.enqueue(new Callback<PastAppointmentResponse>() {
            @Override
            public void onResponse(Call<PastAppointmentResponse> call, Response<PastAppointmentResponse> response) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();

                if(response.isSuccessful()){
                    int status_code = response.body().getStatus();
                    String message = response.body().getMessage();

                    // With status 1 and non-null data the list is shown even when data is empty,
                    // in which case it simply has no rows.
                    if(status_code ==1){
                        if (response.body().getData() != null) {
                            List<PastAppointment> data= response.body().getData();
                            for(int i =0;i<data.size();i++){
                                PastAppointment appointObj = data.get(i);
                                appointmentsArrayList.add(appointObj);
                            }
                            empty_lay.setVisibility(View.GONE);
                            app_recyclerview.setVisibility(View.VISIBLE);
                        }else {
                            empty_lay.setVisibility(View.VISIBLE);
                            app_recyclerview.setVisibility(View.GONE);
                        }
                    }else{
                        empty_lay.setVisibility(View.VISIBLE);
                        app_recyclerview.setVisibility(View.GONE);
                    }

                    // Initialize recyclerview
                    LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    app_recyclerview.setLayoutManager(mLayoutManager1);
                    PastAppointmentAdapter adapter = new PastAppointmentAdapter(activity,appointmentsArrayList);
                    app_recyclerview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<PastAppointmentResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();
                // A failed request shows the empty state and the no-connection text, whatever the
                // cause.
                empty_lay.setVisibility(View.VISIBLE);
                app_recyclerview.setVisibility(View.GONE);
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    // Search Appointment Service
    private void getSearchAppoint_service(String search_str) {
        // Clearing here also empties the rows of any adapter already set, since that adapter holds
        // this same list.
        appointmentsArrayList.clear();

        if (CustomDialog.cus_dialog)
            CustomDialog.custom_dialog_hide();

        CustomDialog.customdialog(activity);
        // Create Retrofit
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The parameter hides the search_str field; the server gets the search text, the literal
        // "past" and doctor_id.
        Call<PastAppointmentResponse> call = apiInterface.search_appointment(search_str,"past",doctor_id);
        call.enqueue(new Callback<PastAppointmentResponse>() {
            @Override
            public void onResponse(Call<PastAppointmentResponse> call, Response<PastAppointmentResponse> response) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();

                if(response.isSuccessful()){
                    // The search box and the stored text are reset on every HTTP-successful reply,
                    // before the status is checked.
                    search_edt.setText("");
                    PastAppointmentFragment.this.search_str = "";
                    int status_code = response.body().getStatus();
                    String message = response.body().getMessage();

                    if(status_code ==1){
                        if (response.body().getData() != null) {
                            List<PastAppointment> data= response.body().getData();
                            for(int i =0;i<data.size();i++){
                                PastAppointment appointObj = data.get(i);
                                appointmentsArrayList.add(appointObj);
                            }
                            empty_lay.setVisibility(View.GONE);
                            app_recyclerview.setVisibility(View.VISIBLE);
                        }else {
                            empty_lay.setVisibility(View.VISIBLE);
                            app_recyclerview.setVisibility(View.GONE);
                        }
                    }else{
                        empty_lay.setVisibility(View.VISIBLE);
                        app_recyclerview.setVisibility(View.GONE);
                    }

                    // Initialize recyclerview
                    LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    app_recyclerview.setLayoutManager(mLayoutManager1);
                    PastAppointmentAdapter adapter = new PastAppointmentAdapter(activity,appointmentsArrayList);
                    app_recyclerview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<PastAppointmentResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();
                // The list was cleared when the search began, so notifying the old adapter drops
                // its rows before the list is hidden.
                if (app_recyclerview.getAdapter() != null)
                    app_recyclerview.getAdapter().notifyDataSetChanged();
                empty_lay.setVisibility(View.VISIBLE);
                app_recyclerview.setVisibility(View.GONE);
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    @OnClick(R.id.search_btn)
    public void OnClick(View view){
        switch (view.getId()){

            case R.id.search_btn:
                // Connectivity is checked again on each tap.
                isInternetPresent = internetHelper.isConnectingToInternet();
                search_str = search_edt.getText().toString();
                // An empty box asks for a search term instead of sending a request; text of only
                // spaces is not empty and is sent.
                if(!search_str.equals("")){
                    if (isInternetPresent) {
                        getSearchAppoint_service(search_str);
                    }else{
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }else{
                    Validation.toast(activity, Validation.getString(activity, R.string.search_appointment));
                }
                break;
        }
    }
}
