/*
 * Shows a full-screen dialog where a patient picks one diagnostic centre from two server-supplied
 * lists, preferred and in-house, and then passes it on for sharing or opens a nearby map. When the
 * view is created, it reads the stored user id. If the device is online, one Retrofit request
 * fills both lists, and only the sections that have rows are shown. A tap on a row records a
 * single selection across both lists, using Validation's static positions plus this fragment's
 * diagnostic_id and diagnostic_type fields. The choose button copies the selected entry into
 * Validation.Diagnostic_List and opens ConfirmShareDialogFragment.
 */
package com.ralbezo.digidocpatient.fragment.diagnostic;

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
import com.ralbezo.digidocpatient.activity.diagnostic.MapDiagnosticActivity;
import com.ralbezo.digidocpatient.adapter.diagnostic.InhouseDiagnosticAdapter;
import com.ralbezo.digidocpatient.adapter.diagnostic.PreferredDiagnosticAdapter;
import com.ralbezo.digidocpatient.fragment.pharmacy.ConfirmShareDialogFragment;
import com.ralbezo.digidocpatient.helperclass.ClickListener;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.GPSTracker;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.RecycleAddrTouchListener;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticList;
import com.ralbezo.digidocpatient.retrofit.Response.InhouseDiagnosticListRes.InhouseDiagnosticListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseDiagnosticDialogFragment extends DialogFragment {

    @BindView(R.id.back_tool)
    ImageView back_tool;
    Validation validation;
    ApiInterface apiInterface;
    boolean isInternetPresent = false;
    InternetHelper internetHelper;
    Activity activity;
    Context context;
    View view;
    /**
     * Read from the stored user details in onCreateView and sent with the list request; it is ""
     * until then and becomes null if the details map has no "userid" key.
     */
    String patient_id = "";
    /**
     * Id of the row last tapped in either list; the empty string means nothing is chosen, and then
     * the choose button shows a missing-selection message instead of continuing.
     */
    String diagnostic_id = "";
    /**
     * Which list diagnostic_id came from, "Preferred" or "Inhouse", set together with it on tap;
     * the choose button searches inhouse_List only for "Inhouse" and diagnostic_list otherwise.
     */
    String diagnostic_type = "";
    PreferredDiagnosticAdapter preferredDiagnosticAdapter;
    InhouseDiagnosticAdapter inhouseDiagnosticAdapter;
    /**
     * Rows behind the preferred section, filled from the response's diagnostic list; tap positions
     * index into it.
     */
    ArrayList<DiagnosticList> diagnostic_list = new ArrayList<>();
    /**
     * Rows behind the in-house section, filled from the response's in-house list.
     */
    ArrayList<DiagnosticList> inhouse_List = new ArrayList<>();
    @BindView(R.id.choose_btn)
    View choose_btn;
    @BindView(R.id.map_nearby_lay)
    View map_nearby_lay;
    @BindView(R.id.prefeered_lay)
    View prefeered_lay;
    @BindView(R.id.inhouse_lay)
    View inhouse_lay;
    @BindView(R.id.inhouse_recyclerview)
    RecyclerView inhouse_recyclerview;
    @BindView(R.id.preferred_recyclerview)
    RecyclerView preferred_recyclerview;
    /**
     * Created only after location permission is granted, anew each time the map option is tapped.
     */
    GPSTracker gps;

    /**
     * Creates a new instance, shows it at once under the tag "online appointment" and returns it
     * so the caller can keep a reference.
     */
    public static ChooseDiagnosticDialogFragment display(FragmentManager fragmentManager) {
        ChooseDiagnosticDialogFragment exampleDialog = new ChooseDiagnosticDialogFragment();
        exampleDialog.show(fragmentManager, "online appointment");
        return exampleDialog;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The full-screen theme is set here because setStyle has to run before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // getDialog() is null when the fragment is shown as an embedded view rather than a dialog,
        // so the window is sized and animated only when a dialog exists.
        if (dialog != null) {
            // The window is stretched to fill the screen in both directions; this can only happen
            // in onStart, once the dialog's window exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(
                    R.style.AppTheme_Slide);
        }
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without attaching, because the dialog attaches the returned view itself.
        view = layoutInflater.inflate(R.layout.choose_diagnostic_frag, viewGroup, false);
        activity = getActivity();
        context = getContext();
        // Binding has to come before any use of back_tool, the layouts or the RecyclerViews,
        // including the uses inside Diagnostic_service.
        ButterKnife.bind(this, view);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // Connectivity is checked once, at view creation, and the result decides whether the list
        // request is made at all.
        isInternetPresent = internetHelper.isConnectingToInternet();

        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        // Records an event named "Choose diagnostic" each time the view is created.
        Facebook_Event.FB_EVENT(activity, "Choose diagnostic");

        if (isInternetPresent) {
            Diagnostic_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
        // Handles a tap on a preferred row. Because the selection lives in static Validation
        // fields, choosing here clears any in-house selection. Example: tapping row 2 sets
        // selectinhouse_position to -1, select_position to 2, diagnostic_id to
        // diagnostic_list.get(2).getId() and diagnostic_type to "Preferred", and both adapters
        // redraw.
        preferred_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity,
                preferred_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The size check protects the in-house adapter, which is only created when that
                // list arrived with rows.
                if (inhouse_List.size() != 0) {
                    Validation.selectinhouse_position = -1;
                    inhouseDiagnosticAdapter.notifyDataSetChanged();
                }
                // With an empty list nothing is recorded, so the earlier diagnostic_id and
                // diagnostic_type are kept.
                if (diagnostic_list.size() != 0) {
                    Validation.select_position = position;
                    diagnostic_id = diagnostic_list.get(position).getId();
                    preferredDiagnosticAdapter.notifyDataSetChanged();
                    diagnostic_type = "Preferred";
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Mirror of the preferred listener: an in-house tap resets select_position to -1, records
        // the in-house row's id and sets diagnostic_type to "Inhouse".
        inhouse_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity,
                inhouse_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Protects against the preferred adapter not existing when that list came back
                // empty.
                if (diagnostic_list.size() != 0) {
                    Validation.select_position = -1;
                    preferredDiagnosticAdapter.notifyDataSetChanged();
                }

                if (inhouse_List.size() != 0) {
                    Validation.selectinhouse_position = position;
                    diagnostic_id = inhouse_List.get(position).getId();
                    inhouseDiagnosticAdapter.notifyDataSetChanged();
                    diagnostic_type = "Inhouse";
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return view;
    }

    /**
     * Reloads both lists from the server. The old rows are cleared and both sections hidden first,
     * so stale entries never show while the request is pending. The request sends
     * Validation.doc_id together with patient_id.
     */
    private void Diagnostic_service() {
        diagnostic_list.clear();
        inhouse_List.clear();
        inhouse_lay.setVisibility(View.GONE);
        prefeered_lay.setVisibility(View.GONE);
        // A loading dialog that is already open is closed before a new one is shown, so two are
        // not stacked.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        Call<InhouseDiagnosticListResponse> call = apiInterface.patient_inhouse_diagnostic_list(Validation.doc_id, patient_id);

        call.enqueue(new Callback<InhouseDiagnosticListResponse>() {
            @Override
            public void onResponse(Call<InhouseDiagnosticListResponse> call, Response<InhouseDiagnosticListResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A non-successful HTTP status only closes the loading dialog; both sections stay
                // hidden and no message is shown.
                if (response.isSuccessful()) {

                    // Each section is shown only when its list is non-null and non-empty; in every
                    // other case it is hidden.
                    if (response.body().getDiagnosticList() != null) {
                        List<DiagnosticList> preferredList = response.body().getDiagnosticList();
                        if (preferredList.size() != 0) {
                            prefeered_lay.setVisibility(View.VISIBLE);
                            for (int a = 0; a < preferredList.size(); a++) {
                                DiagnosticList list = preferredList.get(a);
                                diagnostic_list.add(list);
                            }
                            // The preferred selection is reset to -1, meaning no row is marked,
                            // because the rows were just replaced.
                            Validation.select_position = -1;
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity,
                                    RecyclerView.VERTICAL, false);
                            preferred_recyclerview.setLayoutManager(mLayoutManager);
                            // A new adapter is built on each load over diagnostic_list, the same
                            // list the tap listeners index by position.
                            preferredDiagnosticAdapter = new PreferredDiagnosticAdapter(activity, diagnostic_list);
                            preferred_recyclerview.setAdapter(preferredDiagnosticAdapter);
                            preferredDiagnosticAdapter.notifyDataSetChanged();
                        } else {
                            prefeered_lay.setVisibility(View.GONE);
                        }
                    } else {
                        prefeered_lay.setVisibility(View.GONE);
                    }
                    if (response.body().getInhouseList() != null) {
                        List<DiagnosticList> insideList = response.body().getInhouseList();
                        if (insideList.size() != 0) {
                            inhouse_lay.setVisibility(View.VISIBLE);
                            for (int a = 0; a < insideList.size(); a++) {
                                DiagnosticList list = insideList.get(a);
                                inhouse_List.add(list);
                            }
                            // Same reset for the in-house selection, for the same reason.
                            Validation.selectinhouse_position = -1;
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity,
                                    RecyclerView.VERTICAL, false);
                            inhouse_recyclerview.setLayoutManager(mLayoutManager);
                            inhouseDiagnosticAdapter = new InhouseDiagnosticAdapter(activity, inhouse_List);
                            inhouse_recyclerview.setAdapter(inhouseDiagnosticAdapter);
                            inhouseDiagnosticAdapter.notifyDataSetChanged();
                        } else {
                            inhouse_lay.setVisibility(View.GONE);
                        }
                    } else {
                        inhouse_lay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<InhouseDiagnosticListResponse> call, Throwable t) {
                // A failed request closes the loading dialog and shows a message. Both sections
                // remain hidden.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * Single handler for the three bound clicks, dispatched by view id.
     */
    @OnClick({R.id.back_tool, R.id.map_nearby_lay, R.id.choose_btn})
    public void OnClick(View view1) {

        switch (view1.getId()) {
            case R.id.back_tool:
                dismiss();
                break;

            case R.id.choose_btn:
                // An empty id means no row has been tapped since the view was created.
                if (!diagnostic_id.equals("")) {
                    // The shared DoctorList, pharmacyList and Diagnostic_List are cleared first,
                    // so nothing from an earlier choice is left for the confirm dialog.
                    Validation.DoctorList.clear();
                    Validation.pharmacyList.clear();
                    Validation.Diagnostic_List.clear();
                    if (diagnostic_type.equals("Inhouse")) {
                        // Searches by id rather than by stored position and copies each matching
                        // entry field by field into a new DiagnosticList; if ids repeat, every
                        // match is added.
                        for (int a = 0; a < inhouse_List.size(); a++) {
                            DiagnosticList list = inhouse_List.get(a);
                            String id = list.getId();
                            if (id.equals(diagnostic_id)) {
                                String name = list.getName();
                                String type = list.getType();
                                String contact_number = list.getContactNumber();
                                String contact_email = list.getContactEmail();
                                String logo = list.getLogo();
                                String digidocID = list.getDigidocId();
                                String address = list.getAddress();
                                String city = list.getCity();
                                String state = list.getState();
                                String pincode = list.getPincode();
                                String latitude = list.getLatitude();
                                String longitude = list.getLongitude();
                                String Home_test = list.getHomeTest();
                                String credit = list.getCredit();
                                String status = list.getOrderStatus();
                                String Fav = list.getFavourite();
                                Validation.Diagnostic_List.add(new DiagnosticList(id, name,
                                        type, contact_number, contact_email, logo, digidocID,
                                        address, city, state, pincode, latitude, longitude, Home_test
                                        , credit, status, Fav));
                            }
                        }
                    } else {
                        // Same copy from the preferred list, reached for "Preferred" and for any
                        // type other than "Inhouse".
                        for (int a = 0; a < diagnostic_list.size(); a++) {
                            DiagnosticList list = diagnostic_list.get(a);
                            String id = list.getId();
                            if (id.equals(diagnostic_id)) {
                                String name = list.getName();
                                String type = list.getType();
                                String status = list.getOrderStatus();
                                String contact_number = list.getContactNumber();
                                String contact_email = list.getContactEmail();
                                String logo = list.getLogo();
                                String digidocID = list.getDigidocId();
                                String address = list.getAddress();
                                String city = list.getCity();
                                String state = list.getState();
                                String pincode = list.getPincode();
                                String latitude = list.getLatitude();
                                String longitude = list.getLongitude();
                                String Home_test = list.getHomeTest();
                                String credit = list.getCredit();
                                String Fav = list.getFavourite();
                                Validation.Diagnostic_List.add(new DiagnosticList(id, name,
                                        type, contact_number, contact_email, logo, digidocID,
                                        address, city, state, pincode, latitude, longitude, Home_test
                                        , credit, status, Fav));
                            }
                        }
                    }
                    // The confirm dialog opens only when a match was copied, and it is shown
                    // through the child fragment manager so it belongs to this dialog.
                    if (Validation.Diagnostic_List.size() != 0) {
                        ConfirmShareDialogFragment.display(getChildFragmentManager());
                    }

                } else {
                    Validation.toast(activity, Validation.getString(activity, R.string.diagnostic_missing));
                }
                break;

            case R.id.map_nearby_lay:
                // Both location permissions are requested together, and the map opens only once
                // both are granted.
                String[] PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                // The map path continues only inside onGranted, so nothing below runs until the
                // location permissions are held.
                Permissions.check(activity, PERMISSIONS, null, null, new PermissionHandler() {

                    @Override
                    public void onGranted() {
                        // If location cannot be obtained, the user gets a settings prompt instead
                        // of the map.
                        gps = new GPSTracker(activity);
                        // Check if GPS enabled
                        if (gps.canGetLocation()) {
                            startActivity(new Intent(activity, MapDiagnosticActivity.class));
                        } else {
                            gps.showSettingsAlert();
                        }
                    }
                });
                break;
        }
    }
}
