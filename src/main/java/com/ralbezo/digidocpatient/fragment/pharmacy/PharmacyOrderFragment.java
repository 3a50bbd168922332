/*
 * Shows the signed-in patient's pharmacy orders in a list and lets the patient search them by a
 * typed key. onCreateView reads patient and sub ids from stored user details and, when online,
 * calls Pharmacyorder_service. The search button calls SearchPharmacy_service. Both loaders empty
 * pharmacy_list, hide both layouts, and show a progress dialog while the request runs. On a
 * status-1 reply with rows, they fill the list and attach a new HomePharmacyOrderAdapter. A
 * network failure in either loader shows empty_lay with the no-connection message.
 */
package com.ralbezo.digidocpatient.fragment.pharmacy;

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
import com.ralbezo.digidocpatient.adapter.pharmacy.HomePharmacyOrderAdapter;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyOrderListRes.PharmacyOrderList;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyOrderListRes.PharmacyOrderListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.ralbezo.digidocpatient.helperclass.CustomDialog.cus_dialog;
import static com.ralbezo.digidocpatient.helperclass.CustomDialog.custom_dialog_hide;
import static com.ralbezo.digidocpatient.helperclass.CustomDialog.customdialog;

/**
 * Unlike the pharmacy list screen, this fragment implements no adapter callback; order rows report
 * nothing back here.
 */
public class PharmacyOrderFragment extends Fragment {
    View view;
    Activity activity;
    Context context;
    ApiInterface apiInterface;
    Validation validation;
    boolean isInternetPresent;
    InternetHelper internetHelper;
    /**
     * Holds PharmacyOrderList rows despite its name. It is shared by both loaders and the attached
     * adapter, and cleared at the start of each request.
     */
    ArrayList<PharmacyOrderList> pharmacy_list = new ArrayList<>();
    String patient_id = "", sub_id = "";
    @BindView(R.id.detail_lay)
    View detail_lay;
    @BindView(R.id.empty_lay)
    View empty_lay;
    @BindView(R.id.search_edt)
    EditText search_edt;
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.add_pharamcy_recyclerview)
    RecyclerView add_pharamcy_recyclerview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the pharmacy_orderlist_frag layout, which must contain every id bound above.
        view = inflater.inflate(R.layout.pharmacy_orderlist_frag, container, false);
        this.activity = getActivity();
        context = getContext();
        // Binding must come before the first service call, because the loaders set the visibility
        // of detail_lay and empty_lay.
        ButterKnife.bind(this, view);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation = new Validation(activity);
        // patient_id and sub_id come from the keys "userid" and "sub_id". Only patient_id is sent
        // by the calls in this class.
        HashMap<String, String> stringStringHashMap = validation.getUserDetails();
        patient_id = stringStringHashMap.get("userid");
        sub_id = stringStringHashMap.get("sub_id");
        Facebook_Event.FB_EVENT(activity, "Pharmacy Order list");
        // When offline at creation, only a toast appears and no list is requested.
        if (isInternetPresent) {
            Pharmacyorder_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
        return view;
    }

    /**
     * Loads every order for patient_id. Both layouts stay hidden until a 2xx response or a failure
     * arrives. A failure closes the dialog, shows empty_lay and a message. A non-2xx response only
     * closes the dialog.
     */
    private void Pharmacyorder_service() {
        pharmacy_list.clear();
        if (cus_dialog) {
            custom_dialog_hide();
        }
        detail_lay.setVisibility(GONE);
        empty_lay.setVisibility(GONE);
        customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The literal "all" is passed as the second argument beside patient_id to ask for the full
        // order list.
        Call<PharmacyOrderListResponse> pharmacyListCall = apiInterface.getPharmacy_order(patient_id, "all");
        pharmacyListCall.enqueue(new Callback<PharmacyOrderListResponse>() {
            @Override
            public void onResponse(Call<PharmacyOrderListResponse> call, Response<PharmacyOrderListResponse> response) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String msg = response.body().getMessage();
                    // Example: status 1 with two orders shows detail_lay with two rows. Status 1
                    // with an empty or null list, or any other status, shows empty_lay. msg is
                    // read but never displayed.
                    if (status == 1) {
                        if (response.body().getData() != null) {
                            List<PharmacyOrderList> list = response.body().getData();
                            if (list.size() != 0) {
                                detail_lay.setVisibility(VISIBLE);
                                empty_lay.setVisibility(GONE);
                                // addAll appends to the list just cleared, so the adapter sees
                                // only this reply's rows.
                                pharmacy_list.addAll(list);
                                RecyclerView.LayoutManager sub_mark = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                add_pharamcy_recyclerview.setLayoutManager(sub_mark);
                                // Built without a click callback, unlike PharmacyAdapter; a fresh
                                // adapter replaces the old one on every load.
                                HomePharmacyOrderAdapter categoryAdapter = new HomePharmacyOrderAdapter(activity, pharmacy_list);
                                add_pharamcy_recyclerview.setAdapter(categoryAdapter);
                                categoryAdapter.notifyDataSetChanged();
                            } else {
                                detail_lay.setVisibility(GONE);
                                empty_lay.setVisibility(VISIBLE);
                            }
                        } else {
                            detail_lay.setVisibility(GONE);
                            empty_lay.setVisibility(VISIBLE);
                        }
                    } else {
                        detail_lay.setVisibility(GONE);
                        empty_lay.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<PharmacyOrderListResponse> call, Throwable t) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                // Any failure, including ones unrelated to connectivity, shows the empty layout
                // and the no-connection text.
                detail_lay.setVisibility(GONE);
                empty_lay.setVisibility(VISIBLE);
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * Searches orders through search_pharmacy_orders, which takes patient_id first and key second.
     * Visibility and dialog handling match Pharmacyorder_service, including the silent non-2xx
     * case.
     */
    private void SearchPharmacy_service(String key) {
        pharmacy_list.clear();
        if (cus_dialog) {
            custom_dialog_hide();
        }
        detail_lay.setVisibility(GONE);
        empty_lay.setVisibility(GONE);
        customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<PharmacyOrderListResponse> pharmacyListCall = apiInterface.search_pharmacy_orders(patient_id, key);
        pharmacyListCall.enqueue(new Callback<PharmacyOrderListResponse>() {
            @Override
            public void onResponse(Call<PharmacyOrderListResponse> call, Response<PharmacyOrderListResponse> response) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String msg = response.body().getMessage();
                    if (status == 1) {
                        // The box is cleared only on status 1, so a search that returns another
                        // status keeps the typed key.
                        search_edt.setText("");
                        if (response.body().getData() != null) {
                            List<PharmacyOrderList> list = response.body().getData();
                            if (list.size() != 0) {
                                detail_lay.setVisibility(VISIBLE);
                                empty_lay.setVisibility(GONE);
                                pharmacy_list.addAll(list);
                                RecyclerView.LayoutManager sub_mark = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                add_pharamcy_recyclerview.setLayoutManager(sub_mark);
                                HomePharmacyOrderAdapter categoryAdapter = new HomePharmacyOrderAdapter(activity, pharmacy_list);
                                add_pharamcy_recyclerview.setAdapter(categoryAdapter);
                                categoryAdapter.notifyDataSetChanged();
                            } else {
                                detail_lay.setVisibility(GONE);
                                empty_lay.setVisibility(VISIBLE);
                            }
                        } else {
                            detail_lay.setVisibility(GONE);
                            empty_lay.setVisibility(VISIBLE);
                        }
                    } else {
                        detail_lay.setVisibility(GONE);
                        empty_lay.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<PharmacyOrderListResponse> call, Throwable t) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                detail_lay.setVisibility(GONE);
                empty_lay.setVisibility(VISIBLE);
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * Only search_btn is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.search_btn)
    public void Onclick(View view) {
        boolean isValid = false;
        switch (view.getId()) {
            case R.id.search_btn:
                String key = search_edt.getText().toString();
                // An exactly empty key is rejected with a toast, while a key of spaces passes
                // through to the request.
                if (key.equals("")) {
                    isValid = true;
                    Validation.toast(activity, "Enter pharmacy name, id or mobile number");
                }
                if (!isValid) {
                    // Connectivity is checked at click time rather than reusing the flag stored in
                    // onCreateView.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        SearchPharmacy_service(key);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;
        }
    }
}
