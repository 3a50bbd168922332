/*
 * Shows the patient's doctor list, searches for a doctor by id or mobile number, and marks a
 * doctor as favourite, using Retrofit calls whose results drive which layout is visible. The list
 * and search calls share one flow: they clear doc_list, hide both layouts, show a progress dialog,
 * and then in the callback either fill doc_list and attach a new DoctorAdapter or show the empty
 * layout. The adapter reports taps back through onAdapterDeleteClick, which sends the favourite
 * call, and when that call succeeds the full list is loaded again. Connectivity is checked before
 * each request is started.
 */
package com.ralbezo.digidocpatient.fragment.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.doctor.AddDoctorCheckActivity;
import com.ralbezo.digidocpatient.adapter.doctor.DoctorAdapter;
import com.ralbezo.digidocpatient.helperclass.AdapterDeleteInterface;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorList;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AdapterDeleteInterface so that DoctorAdapter can call back into this fragment with a
 * doctor id.
 */
public class DoctorListFragment extends Fragment implements AdapterDeleteInterface {

    @BindView(R.id.detail_lay)
    View detail_lay;

    @BindView(R.id.empty_lay)
    View empty_lay;

    @BindView(R.id.add_doctor_lay)
    View add_doctor_lay;

    @BindView(R.id.add_doctor_txt)
    TextView add_doctor_txt;

    @BindView(R.id.search_edt)
    EditText search_edt;

    @BindView(R.id.search_btn)
    Button search_btn;

    @BindView(R.id.add_doctor_recyclerview)
    RecyclerView add_doctor_recyclerview;


    View view;
    Activity activity;
    Context context;

    Validation validation;
    InternetHelper internetHelper;
    /**
     * Holds the result of the last connectivity check. It is refreshed at creation, on each search
     * tap and on each adapter callback, and read again when a favourite call succeeds.
     */
    boolean isInternetPresent;
    ApiInterface apiInterface;

    /**
     * Shared by the list and search calls: each one clears it before requesting and refills it on
     * success, and the same list instance is handed to the adapter.
     */
    ArrayList<DoctorList> doc_list = new ArrayList<>();

    /**
     * Sent with the list and favourite requests. They are filled from the stored user details
     * ("userid", "sub_id") and from the "token_id" shared-preference key in onCreateView.
     */
    String patient_id = "";
    String token_id = "";
    String sub_id = "";

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        view = layoutInflater.inflate(R.layout.doctor_list_frag, viewGroup, false);
        activity = getActivity();
        context = getContext();

        ButterKnife.bind(this, view);

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        validation = new Validation(activity);
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        sub_id = user.get("sub_id");

        token_id = SharedHelper.getkey(activity, "token_id");

        Facebook_Event.FB_EVENT(activity, "Doctor list");

        // The list is fetched only when a connection was found at creation. Otherwise a toast is
        // shown and neither layout visibility is changed here.
        if (isInternetPresent) {
            DoctorList_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

        return view;
    }

    /**
     * Loads the patient's doctors with patient_id, token_id and sub_id. Both layouts are hidden
     * until the callback picks one.
     */
    private void DoctorList_service() {

        doc_list.clear();
        // Any dialog still showing is closed before a new one is opened, using the static
        // cus_dialog flag.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        // Both layouts stay hidden during loading, so stale rows or the empty state are not
        // visible while waiting.
        detail_lay.setVisibility(View.GONE);
        empty_lay.setVisibility(View.GONE);
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<DoctorListResponse> call = apiInterface.getDoctorList(patient_id, token_id, sub_id);
        call.enqueue(new Callback<DoctorListResponse>() {
            @Override
            public void onResponse(Call<DoctorListResponse> call, Response<DoctorListResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // On a non-successful HTTP response only the dialog is closed. Both layouts then
                // stay hidden, as they were set before the call. onFailure shows the empty layout.
                if (response.isSuccessful()) {
                    int status_code = response.body().getStatus();
                    String msg = response.body().getMessage();
                    // Only status 1 can lead to the list. Any other status shows the empty layout
                    // and ignores msg.
                    if (status_code == 1) {

                        if (response.body().getData() != null) {
                            List<DoctorList> doctorListList = response.body().getData();
                            // An empty data list is treated like missing data: the empty layout is
                            // shown.
                            if (doctorListList.size() != 0) {

                                detail_lay.setVisibility(View.VISIBLE);
                                empty_lay.setVisibility(View.GONE);

                                // Copies each returned doctor into doc_list in server order. For
                                // example, three returned doctors give three rows in that order.
                                for (int i = 0; i < doctorListList.size(); i++) {
                                    DoctorList doctorList = doctorListList.get(i);
                                    doc_list.add(doctorList);
                                }

                                // A new layout manager and adapter are attached on every
                                // successful load, so the RecyclerView always reflects the
                                // refilled doc_list.
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                add_doctor_recyclerview.setLayoutManager(mLayoutManager);
                                // The adapter receives this fragment's onAdapterDeleteClick as its
                                // callback, which is how a row tap reaches Add_favourite_Service.
                                DoctorAdapter lab_test_adapter = new DoctorAdapter(activity, doc_list, DoctorListFragment.this::onAdapterDeleteClick);
                                add_doctor_recyclerview.setAdapter(lab_test_adapter);
                                lab_test_adapter.notifyDataSetChanged();

                            } else {
                                detail_lay.setVisibility(View.GONE);
                                empty_lay.setVisibility(View.VISIBLE);
                            }
                        } else {
                            detail_lay.setVisibility(View.GONE);
                            empty_lay.setVisibility(View.VISIBLE);
                        }

                    } else {
                        detail_lay.setVisibility(View.GONE);
                        empty_lay.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DoctorListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // On a network failure only the empty layout is made visible, and detail_lay stays
                // hidden from before the call.
                empty_lay.setVisibility(View.VISIBLE);
                Validation.toast(activity, "Could not load doctors, please try again");
            }
        });
    }

    /**
     * Same flow as DoctorList_service, but the request carries only the typed doctor id or mobile
     * number, and the results replace the current rows.
     */
    private void search_doctor_service(String doc_id_no) {

        doc_list.clear();
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        detail_lay.setVisibility(View.GONE);
        empty_lay.setVisibility(View.GONE);
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<DoctorListResponse> call = apiInterface.getDoctor_search(doc_id_no);
        call.enqueue(new Callback<DoctorListResponse>() {
            @Override
            public void onResponse(Call<DoctorListResponse> call, Response<DoctorListResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status_code = response.body().getStatus();
                    String msg = response.body().getMessage();
                    if (status_code == 1) {

                        // The search box is cleared only when the server answers with status 1,
                        // even if no doctor matches. On other outcomes the typed text is kept.
                        search_edt.setText("");

                        if (response.body().getData() != null) {
                            List<DoctorList> doctorListList = response.body().getData();
                            if (doctorListList.size() != 0) {

                                detail_lay.setVisibility(View.VISIBLE);
                                empty_lay.setVisibility(View.GONE);

                                for (int i = 0; i < doctorListList.size(); i++) {
                                    DoctorList doctorList = doctorListList.get(i);
                                    doc_list.add(doctorList);
                                }

                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                add_doctor_recyclerview.setLayoutManager(mLayoutManager);
                                DoctorAdapter lab_test_adapter = new DoctorAdapter(activity, doc_list, DoctorListFragment.this::onAdapterDeleteClick);
                                add_doctor_recyclerview.setAdapter(lab_test_adapter);
                                lab_test_adapter.notifyDataSetChanged();

                            } else {
                                detail_lay.setVisibility(View.GONE);
                                empty_lay.setVisibility(View.VISIBLE);
                            }
                        } else {
                            detail_lay.setVisibility(View.GONE);
                            empty_lay.setVisibility(View.VISIBLE);
                        }

                    } else {
                        detail_lay.setVisibility(View.GONE);
                        empty_lay.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DoctorListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                empty_lay.setVisibility(View.VISIBLE);
                Validation.toast(activity, "Could not search doctors, please try again");
            }
        });
    }

    /**
     * Marks doc_id as a favourite for the current patient. On status 1 the whole doctor list is
     * fetched again; otherwise the server's message is shown as a toast.
     */
    private void Add_favourite_Service(String doc_id) {

        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }

        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.Add_favourite_doctor(patient_id, doc_id, sub_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {

                    int status_code = response.body().getStatus();
                    String msg = response.body().getMessage();

                    if (status_code == 1) {

                        // Uses the connectivity result saved by onAdapterDeleteClick just before
                        // this call, not a fresh check.
                        if (isInternetPresent) {
                            DoctorList_service();
                        } else {
                            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                        }
                    } else {
                        Validation.toast(activity, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, "Could not add favourite doctor, please try again");
            }
        });
    }

    /**
     * Opens AddDoctorCheckActivity. This fragment is not told when it finishes, so the list is not
     * reloaded here.
     */
    private void add_doctor() {
        startActivity(new Intent(activity, AddDoctorCheckActivity.class));
    }

    @OnClick({R.id.add_doctor_lay, R.id.add_doctor_txt, R.id.search_btn})
    public void Onclick(View view) {
        switch (view.getId()) {

            // The layout and the text view are two tap targets for the same action.
            case R.id.add_doctor_lay:
                add_doctor();
                break;
            case R.id.add_doctor_txt:
                add_doctor();
                break;
            case R.id.search_btn:

                boolean validation_flag = false;

                String doc_id_no = search_edt.getText().toString();

                // Only an exactly empty string is rejected. For example, "  " is not equal to ""
                // and is sent to the search call.
                if (doc_id_no.equals("")) {
                    validation_flag = true;
                    Validation.toast(activity, "Enter doctor id or mobile number");
                }

                if (!validation_flag) {

                    // Connectivity is checked again at tap time, so a connection lost after
                    // creation is caught before searching.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        search_doctor_service(doc_id_no);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;
        }
    }

    @Override
    public void onAdapterDeleteClick(String doc_id, String msg) {

        isInternetPresent = internetHelper.isConnectingToInternet();

        if (isInternetPresent) {
            Add_favourite_Service(doc_id);
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }
}
