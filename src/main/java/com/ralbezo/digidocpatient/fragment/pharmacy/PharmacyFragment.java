/*
 * Shows the signed-in patient's pharmacies in a list, lets the patient search for pharmacies and
 * add one to favourites, and opens the add-pharmacy screen once location permission is granted.
 * onCreateView reads the patient and sub ids from stored user details and starts the first load.
 * Pharmacy_service and SearchPharmacy_service both empty pharmacy_list and hide both layouts while
 * a request runs. On a status-1 reply with rows, they fill pharmacy_list and attach a fresh
 * PharmacyAdapter. Each adapter row calls back into onAdapterDeleteClick, which opens the map or
 * calls Add_favourite_Service; a successful favourite reloads the whole list through
 * Pharmacy_service.
 */
package com.ralbezo.digidocpatient.fragment.pharmacy;

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.helper.ViewMapActivity;
import com.ralbezo.digidocpatient.activity.pharmacy.AddPharmacyActivity;
import com.ralbezo.digidocpatient.adapter.pharmacy.PharmacyAdapter;
import com.ralbezo.digidocpatient.helperclass.AdapterDeleteInterface;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyList;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyListResponse;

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
 * Implements AdapterDeleteInterface so that PharmacyAdapter rows can report clicks back here; the
 * method reference passed to each new adapter points at onAdapterDeleteClick.
 */
public class PharmacyFragment extends Fragment implements AdapterDeleteInterface {
    View view;
    Activity activity;
    Context context;
    ApiInterface apiInterface;
    Validation validation;
    boolean isInternetPresent;
    InternetHelper internetHelper;
    /**
     * One list shared by both loaders and by whichever adapter is attached. It is cleared at the
     * start of every load, so a refresh after a favourite rebuilds it rather than appending
     * duplicates.
     */
    ArrayList<PharmacyList> pharmacy_list = new ArrayList<>();
    /**
     * Set in onCreateView from the stored user details and sent with every request; each takes the
     * value the map holds for its key.
     */
    String patient_id = "", sub_id = "";
    @BindView(R.id.detail_lay)
    View detail_lay;
    @BindView(R.id.empty_lay)
    View empty_lay;
    @BindView(R.id.add_pharmacy_lay)
    View add_pharmacy_lay;
    @BindView(R.id.add_pharmacy_txt)
    TextView add_pharmacy_txt;
    @BindView(R.id.search_edt)
    EditText search_edt;
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.add_pharamcy_recyclerview)
    RecyclerView add_pharamcy_recyclerview;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        view = inflater.inflate(R.layout.pharmacy_list_frag, container, false);
        this.activity = getActivity();
        context = getContext();
        // Must run before any service call, because the loaders change the visibility of the bound
        // detail_lay and empty_lay.
        ButterKnife.bind(this, view);
        internetHelper = new InternetHelper(activity);
        // Connectivity is stored once here; Add_favourite_Service later reads this field, and
        // onAdapterDeleteClick refreshes it just before that call.
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation = new Validation(activity);
        HashMap<String, String> stringStringHashMap = validation.getUserDetails();
        patient_id = stringStringHashMap.get("userid");
        sub_id = stringStringHashMap.get("sub_id");
        Facebook_Event.FB_EVENT(activity, "Pharmacy list");
        // Without a connection no request is made and both layouts keep whatever visibility the
        // layout file gives them.
        if (isInternetPresent) {
            Pharmacy_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
        return view;
    }
    /**
     * Loads the patient's pharmacy list. When the cus_dialog flag is set, custom_dialog_hide runs
     * before customdialog opens the progress dialog, and each callback hides it again. A non-2xx
     * response only closes the dialog, leaving both layouts hidden.
     */
    private void Pharmacy_service() {
        pharmacy_list.clear();
        if (cus_dialog) {
            custom_dialog_hide();
        }
        // Both layouts stay hidden until a reply decides which one to show.
        detail_lay.setVisibility(GONE);
        empty_lay.setVisibility(GONE);
        customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<PharmacyListResponse> pharmacyListCall = apiInterface.getPharmacy(patient_id);
        pharmacyListCall.enqueue(new Callback<PharmacyListResponse>() {
            @Override
            public void onResponse(Call<PharmacyListResponse> call, Response<PharmacyListResponse> response) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String msg = response.body().getMessage();
                    // Example: status 1 with three rows shows detail_lay with three items. Status
                    // 1 with an empty list, status 1 with null data, or any other status shows
                    // empty_lay; msg is read but not shown.
                    if (status == 1) {
                        if (response.body().getData() != null) {
                            List<PharmacyList> list = response.body().getData();
                            if (list.size() != 0) {
                                detail_lay.setVisibility(VISIBLE);
                                empty_lay.setVisibility(GONE);
                                // Copies every returned row into the shared list that the adapter
                                // below displays.
                                for (int i = 0; i < list.size(); i++) {
                                    PharmacyList pharmacyList = list.get(i);
                                    pharmacy_list.add(pharmacyList);
                                }
                                // A new layout manager and adapter are built on every load, so the
                                // RecyclerView always shows the current contents of pharmacy_list.
                                RecyclerView.LayoutManager sub_mark = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                add_pharamcy_recyclerview.setLayoutManager(sub_mark);
                                PharmacyAdapter categoryAdapter = new PharmacyAdapter(PharmacyFragment.this::onAdapterDeleteClick, activity, pharmacy_list);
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
            public void onFailure(Call<PharmacyListResponse> call, Throwable t) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                Validation.toast(activity, "Unable to load pharmacies, please try again");
            }
        });
    }
    /**
     * Sends patient_id, the chosen pharmacy_id and sub_id. Any failure, whether a non-1 status, a
     * non-2xx response or a network error, ends with the same toast. Success reloads the list.
     */
    private void Add_favourite_Service(String pharmacy_id) {
        if (cus_dialog) {
            custom_dialog_hide();
        }
        customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> verifyOtpCall = apiInterface.Add_favourite_pharmacy(patient_id, pharmacy_id, sub_id);
        verifyOtpCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String msg = response.body().getMessage();
                    if (status == 1) {
                        // Reads the stored flag rather than checking again; the list reload
                        // happens only on this status-1 path.
                        if (isInternetPresent) {
                            Pharmacy_service();
                        } else {
                            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                        }
                    } else {
                        Validation.toast(activity, "Unable to add pharmacy to favourites");
                    }
                } else {
                    Validation.toast(activity, "Unable to add pharmacy to favourites");
                }
            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                Validation.toast(activity, "Unable to add pharmacy to favourites");
            }
        });
    }
    /**
     * Works like Pharmacy_service but calls getSearchPharmacy, which takes key first and
     * patient_id second. Its failure message differs.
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
        Call<PharmacyListResponse> pharmacyListCall = apiInterface.getSearchPharmacy(key, patient_id);
        pharmacyListCall.enqueue(new Callback<PharmacyListResponse>() {
            @Override
            public void onResponse(Call<PharmacyListResponse> call, Response<PharmacyListResponse> response) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String msg = response.body().getMessage();
                    if (status == 1) {
                        // The search text is cleared only on a status-1 reply, so a rejected or
                        // failed search leaves the typed key in place.
                        search_edt.setText("");
                        if (response.body().getData() != null) {
                            List<PharmacyList> list = response.body().getData();
                            if (list.size() != 0) {
                                detail_lay.setVisibility(VISIBLE);
                                empty_lay.setVisibility(GONE);
                                for (int i = 0; i < list.size(); i++) {
                                    PharmacyList pharmacyList = list.get(i);
                                    pharmacy_list.add(pharmacyList);
                                }
                                RecyclerView.LayoutManager sub_mark = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                add_pharamcy_recyclerview.setLayoutManager(sub_mark);
                                PharmacyAdapter categoryAdapter = new PharmacyAdapter(PharmacyFragment.this::onAdapterDeleteClick, activity, pharmacy_list);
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
            public void onFailure(Call<PharmacyListResponse> call, Throwable t) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                Validation.toast(activity, "Unable to search pharmacies, please try again");
            }
        });
    }
    /**
     * When map is "map", ViewMapActivity opens without receiving id. Any other value treats id as
     * a pharmacy id to add to favourites, after a fresh connectivity check. map must not be null,
     * since equals is called on it.
     */
    @Override
    public void onAdapterDeleteClick(String id, String map) {
        if (map.equals("map")) {
            startActivity(new Intent(activity, ViewMapActivity.class));
        } else {
            isInternetPresent = internetHelper.isConnectingToInternet();
            if (isInternetPresent) {
                Add_favourite_Service(id);
            } else {
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        }
    }
    /**
     * add_pharmacy_lay and add_pharmacy_txt both lead to the same permission check and screen, and
     * search_btn starts a search.
     */
    @OnClick({R.id.add_pharmacy_lay, R.id.add_pharmacy_txt, R.id.search_btn})
    public void Onclick(View view) {
        boolean isValid = false;
        switch (view.getId()) {
            case R.id.add_pharmacy_lay:
                add_pharmacyintent_call();
                break;
            case R.id.add_pharmacy_txt:
                add_pharmacyintent_call();
                break;
            case R.id.search_btn:
                String key = search_edt.getText().toString();
                // Only an exactly empty string is rejected. A key made only of spaces is still
                // sent to SearchPharmacy_service.
                if (key.equals("")) {
                    isValid = true;
                    Validation.toast(activity, "Enter pharmacy name, id or mobile number");
                }
                if (!isValid) {
                    // Connectivity is checked again at click time, so a connection lost after
                    // onCreateView is caught here.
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
    private void add_pharmacyintent_call() {
        // Both location permissions are requested in one check.
        String[] permArray = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        // No rationale text or options are passed. AddPharmacyActivity starts only from onGranted,
        // and this handler takes no action for the denied case.
        Permissions.check(activity, permArray, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                startActivity(new Intent(activity, AddPharmacyActivity.class));
            }
        });
    }
}
