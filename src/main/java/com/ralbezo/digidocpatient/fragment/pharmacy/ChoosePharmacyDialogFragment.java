/*
 * Shows a full-screen dialog in which the patient picks one pharmacy from two server-supplied
 * lists, preferred and in-house, or opens a map of nearby pharmacies. onCreateView binds the views
 * and, when online, calls Pharmacy_service. That method fetches both lists for Validation.doc_id
 * and the stored user id and fills one RecyclerView per list, hiding the section of any list that
 * is null or empty. Tapping a row stores its id in pharmacy_id and its kind in pharmacy_type,
 * records its index in a static Validation field and clears the other list's index. The choose
 * button copies the chosen entry into the static Validation.pharmacyList and opens
 * ConfirmShareDialogFragment.
 */
package com.ralbezo.digidocpatient.fragment.pharmacy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.pharmacy.MapPharmacyActivity;
import com.ralbezo.digidocpatient.adapter.pharmacy.InhousePharmacyAdapter;
import com.ralbezo.digidocpatient.adapter.pharmacy.PreferredPharmacyAdapter;
import com.ralbezo.digidocpatient.helperclass.ClickListener;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.GPSTracker;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.RecycleAddrTouchListener;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyList;
import com.ralbezo.digidocpatient.retrofit.Response.SelectPharmacyRes.SelectPharmacyResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The selected-row indexes are kept in static Validation fields rather than here, so they outlive
 * this instance; they are reset to -1 each time their list is loaded.
 */
public class ChoosePharmacyDialogFragment extends DialogFragment {

    @BindView(R.id.back_tool)
    ImageView back_tool;

    @BindView(R.id.map_nearby_lay)
    View map_nearby_lay;

    @BindView(R.id.prefeered_lay)
    View prefeered_lay;

    @BindView(R.id.inhouse_lay)
    View inhouse_lay;

    @BindView(R.id.choose_btn)
    View choose_btn;

    @BindView(R.id.inhouse_recyclerview)
    RecyclerView inhouse_recyclerview;

    @BindView(R.id.preferred_recyclerview)
    RecyclerView preferred_recyclerview;


    Context context;
    Activity activity;
    View view;
    Validation validation;
    /**
     * Preferred pharmacies from the latest response, cleared at the start of every fetch and
     * indexed by tap position in the preferred listener.
     */
    ArrayList<PharmacyList> pharmacy_list = new ArrayList<>();
    /**
     * In-house pharmacies, handled the same way as pharmacy_list but for the in-house section.
     */
    ArrayList<PharmacyList> inhouse_List = new ArrayList<>();
    /**
     * Both adapters stay null until their list first arrives non-empty, which is why the tap
     * listeners check list sizes before notifying them.
     */
    PreferredPharmacyAdapter preferredPharmacyAdapter;
    InhousePharmacyAdapter inhousePharmacyAdapter;
    ApiInterface apiInterface;
    /**
     * Created anew each time location permissions are granted from the map entry.
     */
    GPSTracker gps;

    /**
     * Creates the dialog, shows it under the tag "online appointment" and returns the shown
     * instance.
     */
    public static ChoosePharmacyDialogFragment
    display(FragmentManager fragmentManager) {
        ChoosePharmacyDialogFragment exampleDialog = new ChoosePharmacyDialogFragment();
        exampleDialog.show(fragmentManager, "online appointment");
        return exampleDialog;
    }

    /**
     * Taken from the "userid" entry of the stored user details and sent with the pharmacy request.
     */
    String patient_id = "";
    InternetHelper internetHelper;
    boolean isInternetPresent;
    /**
     * An empty value means no row is selected, and the choose button then only shows a toast.
     */
    String pharmacy_id = "";
    /**
     * Set to "Preferred" or "Inhouse" by the tap listeners; the choose button searches the
     * in-house list only for "Inhouse" and the preferred list for any other value.
     */
    String pharmacy_type = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so the window sizing and
        // slide animation are applied only when one exists.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.choose_pharmacy_frag, container, false);
        activity = getActivity();
        context = getContext();
        // Binding must follow inflation, because the binder looks up each field's id inside the
        // inflated view.
        ButterKnife.bind(this, view);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);

        Facebook_Event.FB_EVENT(activity, "Choose Pharmacy");

        // Connectivity is checked once, when the view is created; when offline the request is
        // skipped and only a toast is shown.
        isInternetPresent = internetHelper.isConnectingToInternet();
        patient_id = validation.getUserDetails().get("userid");

        if (isInternetPresent) {

            Pharmacy_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

        // For example, tapping preferred row 2 sets select_position to 2, selectinhouse_position
        // to -1, pharmacy_type to "Preferred" and pharmacy_id to that row's id. Both adapters are
        // then refreshed, so at most one row looks selected.
        preferred_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, preferred_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The size check keeps the call away from the in-house adapter while it is still
                // null, before any in-house list has loaded.
                if (inhouse_List.size() != 0) {
                    Validation.selectinhouse_position = -1;
                    inhousePharmacyAdapter.notifyDataSetChanged();
                }
                if (pharmacy_list.size() != 0) {

                    Validation.select_position = position;
                    pharmacy_id = pharmacy_list.get(position).getId();
                    preferredPharmacyAdapter.notifyDataSetChanged();
                    pharmacy_type = "Preferred";
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Mirror of the preferred listener: it clears the preferred selection and records the
        // in-house row, its id and the type "Inhouse".
        inhouse_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, inhouse_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (pharmacy_list.size() != 0) {
                    Validation.select_position = -1;
                    preferredPharmacyAdapter.notifyDataSetChanged();
                }
                if (inhouse_List.size() != 0) {

                    Validation.selectinhouse_position = position;
                    pharmacy_id = inhouse_List.get(position).getId();
                    inhousePharmacyAdapter.notifyDataSetChanged();
                    pharmacy_type = "Inhouse";
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        return view;
    }

    /**
     * Clearing the lists and hiding both sections before the request keeps results from an earlier
     * load from showing while this one is pending. Any loading dialog still open is hidden before
     * a new one is shown.
     */
    private void Pharmacy_service() {
        pharmacy_list.clear();
        inhouse_List.clear();

        inhouse_lay.setVisibility(View.GONE);
        prefeered_lay.setVisibility(View.GONE);
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        // The request is keyed by the static Validation.doc_id and the patient id. The reply fills
        // both sections in a single callback.
        Call<SelectPharmacyResponse> call = apiInterface.getpharmacy_inhouse_preferred(Validation.doc_id, patient_id);

        call.enqueue(new Callback<SelectPharmacyResponse>() {
            @Override
            public void onResponse(Call<SelectPharmacyResponse> call, Response<SelectPharmacyResponse> response) {
                // The loader is hidden on every reply, successful or not. A non-successful reply
                // leaves both sections hidden.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    if (response.body().getPharmacyList() != null) {
                        List<PharmacyList> pharmacies = response.body().getPharmacyList();

                        if (pharmacies.size() != 0) {
                            prefeered_lay.setVisibility(View.VISIBLE);

                            // Entries are copied into the field list, not used directly, because
                            // the adapter and the choose button both read pharmacy_list.
                            for (int i = 0; i < pharmacies.size(); i++) {
                                PharmacyList res = pharmacies.get(i);
                                pharmacy_list.add(res);

                            }
                            // A fresh list starts with no row selected.
                            Validation.select_position = -1;
                            LinearLayoutManager llmImage = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            preferred_recyclerview.setLayoutManager(llmImage);
                            // A new adapter is built on every load, replacing any earlier one.
                            preferredPharmacyAdapter = new PreferredPharmacyAdapter(activity, pharmacy_list);
                            preferred_recyclerview.setAdapter(preferredPharmacyAdapter);
                            preferredPharmacyAdapter.notifyDataSetChanged();

                        } else {
                            prefeered_lay.setVisibility(View.GONE);
                        }
                    } else {
                        prefeered_lay.setVisibility(View.GONE);
                    }

                    // Same handling as the preferred list, for the in-house section and its own
                    // selection index.
                    if (response.body().getInhouseList() != null) {
                        List<PharmacyList> pharmacies = response.body().getInhouseList();

                        if (pharmacies.size() != 0) {
                            inhouse_lay.setVisibility(View.VISIBLE);

                            for (int i = 0; i < pharmacies.size(); i++) {
                                PharmacyList res = pharmacies.get(i);
                                inhouse_List.add(res);

                            }
                            Validation.selectinhouse_position = -1;
                            LinearLayoutManager llmImage = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            inhouse_recyclerview.setLayoutManager(llmImage);
                            inhousePharmacyAdapter = new InhousePharmacyAdapter(activity, inhouse_List);
                            inhouse_recyclerview.setAdapter(inhousePharmacyAdapter);
                            inhousePharmacyAdapter.notifyDataSetChanged();

                        } else {
                            inhouse_lay.setVisibility(View.GONE);
                        }
                    } else {
                        inhouse_lay.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<SelectPharmacyResponse> call, Throwable t) {
                // Failure only hides the loader, so both sections stay hidden and no message is
                // shown.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }


    /**
     * A single handler serves the back, map and choose views and dispatches on the clicked view's
     * id.
     */
    @OnClick({R.id.back_tool, R.id.map_nearby_lay, R.id.choose_btn})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.back_tool:
                dismiss();
                break;

            case R.id.choose_btn:
                // For example, with pharmacy_type "Inhouse" and pharmacy_id "7", the in-house list
                // is scanned for id "7" and a copy of that entry becomes the only item in
                // Validation.pharmacyList.
                if (!pharmacy_id.equals("")) {
                    // All three shared lists are emptied so that only the new choice is passed to
                    // the next screen.
                    Validation.DoctorList.clear();
                    Validation.pharmacyList.clear();
                    Validation.Diagnostic_List.clear();


                    // The match is by id, not by the stored index. A copy is added for every entry
                    // whose id equals pharmacy_id.
                    if (pharmacy_type.equals("Inhouse")) {
                        for (int i = 0; i < inhouse_List.size(); i++) {
                            PharmacyList res = inhouse_List.get(i);
                            String id = res.getId();
                            if (id.equals(pharmacy_id)) {
                                String name = res.getName();
                                String type = res.getType();
                                String hospital = res.getHospital();
                                String contact_number = res.getContactNumber();
                                String contact_email = res.getContactEmail();
                                String logo = res.getLogo();
                                String digidoc_id = res.getDigidocId();
                                String address = res.getAddress();
                                String city = res.getCity();
                                String state = res.getState();
                                String pincode = res.getPincode();
                                String latitude = res.getLatitude();
                                String longitude = res.getLongitude();
                                String delivery = res.getDelivery();
                                String credit = res.getCredit();
                                String is_fav = res.getFavourite();
                                // A new PharmacyList is built from each field, so the shared list
                                // holds a separate object rather than the entry shown in the
                                // adapter.
                                PharmacyList selectedPharmacy = new PharmacyList(id, name, type, hospital, contact_number, contact_email, logo, digidoc_id, address, city, state, pincode, latitude, longitude, delivery, credit, is_fav);
                                Validation.pharmacyList.add(selectedPharmacy);
                            }
                        }
                    } else {
                        for (int i = 0; i < pharmacy_list.size(); i++) {
                            PharmacyList res = pharmacy_list.get(i);
                            String id = res.getId();
                            if (id.equals(pharmacy_id)) {
                                String name = res.getName();
                                String type = res.getType();
                                String hospital = res.getHospital();
                                String contact_number = res.getContactNumber();
                                String contact_email = res.getContactEmail();
                                String logo = res.getLogo();
                                String digidoc_id = res.getDigidocId();
                                String address = res.getAddress();
                                String city = res.getCity();
                                String state = res.getState();
                                String pincode = res.getPincode();
                                String latitude = res.getLatitude();
                                String longitude = res.getLongitude();
                                String delivery = res.getDelivery();
                                String credit = res.getCredit();
                                String is_fav = res.getFavourite();
                                PharmacyList selectedPharmacy = new PharmacyList(id, name, type, hospital, contact_number, contact_email, logo, digidoc_id, address, city, state, pincode, latitude, longitude, delivery, credit, is_fav);
                                Validation.pharmacyList.add(selectedPharmacy);
                            }
                        }
                    }

                    // If no entry matches pharmacy_id, the shared list stays empty and no
                    // confirmation dialog opens.
                    if (Validation.pharmacyList.size() != 0) {
                        // The confirmation dialog is attached to this fragment's child manager, so
                        // its lifecycle is nested in this dialog's.
                        ConfirmShareDialogFragment.display(getChildFragmentManager());
                    }

                } else {
                    Validation.toast(activity, Validation.getString(activity, R.string.pharmacy_missing));
                }
                break;

            // Both location permissions are requested together, and only the granted
            // path is handled. The map opens only if GPSTracker reports that location can be
            // obtained; otherwise the settings prompt is shown.
            case R.id.map_nearby_lay:
                String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };
                // Null rationale and options mean the library's defaults are used. No denial
                // callback is overridden, so a refusal does nothing here.
                Permissions.check(activity, permission, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {

                        gps = new GPSTracker(activity);

                        if (gps.canGetLocation()) {
                            startActivity(new Intent(activity, MapPharmacyActivity.class));
                        } else {
                            gps.showSettingsAlert();
                        }
                    }
                });
                break;
        }
    }
}
