/*
 * Lets the patient pick a pharmacy from a server-provided list, shown both as RecyclerView rows
 * and as map markers, optionally narrowed by a keyword search, and then submits that choice.
 * onCreate reads patient_id from stored user details, requests the map asynchronously and fetches
 * the full list. The map and the network response can arrive in either order, so both the response
 * handlers and onMapReady draw markers from pharmacy_list. A row tap records pharmacy_id and the
 * static Validation.pharmacyselect_position. The choose button posts patient_id and pharmacy_id
 * and, on status 1, opens MainActivity. Touches outside a focused EditText hide the keyboard.
 */
package com.ralbezo.digidocpatient.activity.pharmacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.adapter.pharmacy.SelectPharmacyAdapter;
import com.ralbezo.digidocpatient.helperclass.ClickListener;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.RecycleAddrTouchListener;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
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

import static com.ralbezo.digidocpatient.helperclass.CustomDialog.cus_dialog;
import static com.ralbezo.digidocpatient.helperclass.CustomDialog.custom_dialog_hide;

public class AddPharmacyActivity extends AppCompatActivity implements OnMapReadyCallback {
    Activity activity;
    Context context;
    /**
     * Re-read before each user-initiated request, not only once in onCreate.
     */
    boolean isInternetPresent = false;
    InternetHelper internetHelper;
    Validation validation;

    /**
     * Holds only the most recently added marker; every marker is also appended to
     * arrayList_marker.
     */
    Marker marker;
    /**
     * Passed to SelectPharmacyAdapter and indexed by the row tap handler by adapter position; each
     * request clears and refills it.
     */
    ArrayList<PharmacyList> pharmacy_list = new ArrayList<>();
    ArrayList<Marker> arrayList_marker = new ArrayList<>();
    /**
     * Null until onMapReady runs; every marker-drawing path checks it or sets it first.
     */
    private GoogleMap mMap;
    private double currentLatitude, currentLongitude;
    ApiInterface apiInterface;
    View view;
    /**
     * pharmacy_id stays empty until a row is tapped and is reset by each search; while it is empty
     * the choose button sends nothing.
     */
    String patient_id = "",pharmacy_id="";

    @BindView(R.id.back_tool)
    ImageView back_tool;

    @BindView(R.id.search_edt)
    EditText search_edt;

    @BindView(R.id.pharmacy_list_recyclerview)
    RecyclerView pharmacy_list_recyclerview;

    SelectPharmacyAdapter pharmacyAdapter;

    @BindView(R.id.choose_btn)
    Button choose_btn;

    @BindView(R.id.search_btn)
    Button search_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pharmacy);
        // Keeps the keyboard closed on entry even though search_edt can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity = AddPharmacyActivity.this;
        context = getApplicationContext();
        // Fills the @BindView fields and hooks up OnClick; this must run before any of those views
        // are used below.
        ButterKnife.bind(this);
        Facebook_Event.FB_EVENT(activity, "Add pharmacy");

        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        HashMap<String, String> data_id = validation.getUserDetails();
        patient_id = data_id.get("userid");

        // The map loads asynchronously, so onMapReady may run before or after the pharmacy list
        // arrives.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapfragment);
        if (mapFragment != null) {
            mapFragment.getMapAsync(AddPharmacyActivity.this);
        }
        if (isInternetPresent) {
            AllPharmacyList();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

        // Row taps come through a touch listener rather than the adapter, and the reported
        // position indexes pharmacy_list directly.
        pharmacy_list_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, pharmacy_list_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, int pharmacyselect_position) {
                // Ignores taps while the list is empty, for example between a search clearing it
                // and its response arriving.
                if (pharmacy_list.size() != 0) {
                    PharmacyList pharmacyList = pharmacy_list.get(pharmacyselect_position);
                    // A row with an empty id cannot be selected and leaves the previous choice in
                    // place.
                    if (!pharmacyList.getId().equals("")) {
                        // Stores the position in the static Validation field, then redraws every
                        // row.
                        Validation.pharmacyselect_position = pharmacyselect_position;
                        pharmacy_id=pharmacyList.getId();
                        pharmacyAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Fetches every pharmacy for this patient and fills the list and map; called only from
     * onCreate when online.
     */
    private void AllPharmacyList() {
        pharmacy_list.clear();
        // Closes any dialog that cus_dialog reports as showing before opening a new progress
        // dialog, so only one is up at a time.
        if (cus_dialog) custom_dialog_hide();
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call call = apiInterface.getPharmacyAll(patient_id);
        call.enqueue(new Callback<PharmacyListResponse>() {
            @Override
            public void onResponse(Call<PharmacyListResponse> call, Response<PharmacyListResponse> response) {
                // The progress dialog is hidden on every response, successful or not, and also in
                // onFailure.
                if (cus_dialog) custom_dialog_hide();
                if (response.isSuccessful()) {

                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    // Only status 1 fills the list; any other status, null data or an empty list
                    // leaves the list and adapter as they were, with no message shown.
                    if (status == 1) {
                        if (response.body().getData() != null) {
                            List<PharmacyList> pharmacyList = response.body().getData();
                            if (pharmacyList.size() != 0) {
                                for (int i = 0; i < pharmacyList.size(); i++) {

                                    PharmacyList pharmacyList1 = pharmacyList.get(i);
                                    pharmacy_list.add(pharmacyList1);
                                    // A blank coordinate still gets a list row but no marker;
                                    // Double.parseDouble throws NumberFormatException on text that
                                    // is not a number.
                                    if (mMap != null && !pharmacyList1.getLatitude().equals("")
                                            && !pharmacyList1.getLongitude().equals("")) {

                                        LatLng sydney = new LatLng(Double.parseDouble(pharmacyList1.getLatitude()),
                                                Double.parseDouble(pharmacyList1.getLongitude()));

                                        marker = mMap.addMarker(new MarkerOptions().position(sydney).title(pharmacyList1.getName()).snippet(pharmacyList1.getName()));
                                        arrayList_marker.add(marker);
                                        // The second moveCamera replaces the first, so the camera
                                        // ends at zoom 15 on the last pharmacy that has
                                        // coordinates.
                                        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
                                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 15));
                                    }
                                }
                                // Clears the stored selection index, since old positions no longer
                                // match the new list.
                                Validation.pharmacyselect_position = -1;

                                // A new layout manager and adapter are created on each successful
                                // load instead of reusing pharmacyAdapter.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                pharmacy_list_recyclerview.setLayoutManager(layoutManager);
                                pharmacyAdapter = new SelectPharmacyAdapter(activity, pharmacy_list);
                                pharmacy_list_recyclerview.setAdapter(pharmacyAdapter);
                                pharmacyAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PharmacyListResponse> call, Throwable t) {
                if (cus_dialog) custom_dialog_hide();
            }
        });
    }

    /**
     * Replaces the shown pharmacies with those matching key. The list, selection, map markers and
     * marker list are emptied before the request, so stale rows cannot be chosen while it runs.
     */
    private void SearchPharmacy_service(String key) {
        pharmacy_list.clear();
        pharmacy_id = "";
        // pharmacyAdapter is null until the first successful load; refreshing here shows the
        // emptied list at once.
        if (pharmacyAdapter != null) pharmacyAdapter.notifyDataSetChanged();
        // mMap.clear removes every marker, so arrayList_marker is cleared next to stay in step
        // with the map.
        if (mMap != null) mMap.clear();
        arrayList_marker.clear();
        if (cus_dialog) custom_dialog_hide();
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call call = apiInterface.getSearchPharmacy(key,patient_id);
        call.enqueue(new Callback<PharmacyListResponse>() {
            @Override
            public void onResponse(Call<PharmacyListResponse> call, Response<PharmacyListResponse> response) {
                if (cus_dialog) custom_dialog_hide();
                if (response.isSuccessful()) {
                    // The search box is emptied on any successful HTTP response, even when no
                    // results come back.
                    search_edt.setText("");

                    // The status field is not read here; any non-null, non-empty data list is
                    // shown. An empty result leaves the list and map empty from the clearing
                    // above.
                    if (response.body().getData() != null) {
                        List<PharmacyList> pharmacyList = response.body().getData();
                        if (pharmacyList.size() != 0) {
                            for (int i = 0; i < pharmacyList.size(); i++) {

                                PharmacyList pharmacyList1 = pharmacyList.get(i);
                                pharmacy_list.add(pharmacyList1);
                                if (mMap != null && !pharmacyList1.getLatitude().equals("")
                                        && !pharmacyList1.getLongitude().equals("")) {

                                    LatLng sydney = new LatLng(Double.parseDouble(pharmacyList1.getLatitude()),
                                            Double.parseDouble(pharmacyList1.getLongitude()));

                                    marker = mMap.addMarker(new MarkerOptions().position(sydney).title(pharmacyList1.getName()).snippet(pharmacyList1.getName()));
                                    arrayList_marker.add(marker);
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 15));
                                }
                            }
                            // Clears the stored selection index because positions now refer to the
                            // search results.
                            Validation.pharmacyselect_position = -1;

                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            pharmacy_list_recyclerview.setLayoutManager(layoutManager);
                            pharmacyAdapter = new SelectPharmacyAdapter(activity, pharmacy_list);
                            pharmacy_list_recyclerview.setAdapter(pharmacyAdapter);
                            pharmacyAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PharmacyListResponse> call, Throwable t) {
                if (cus_dialog) custom_dialog_hide();
            }
        });
    }

    /**
     * Saves the selected pharmacy for the patient; reached only from the choose button after
     * pharmacy_id has been checked as non-empty.
     */
    private void AddPharmacy() {
        if (cus_dialog) custom_dialog_hide();
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call call = apiInterface.add_pharmacy(patient_id,pharmacy_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (cus_dialog) custom_dialog_hide();
                // A non-2xx response or an empty body ends here with no message, after the dialog
                // is hidden.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }

                int status = response.body().getStatus();
                final String message = response.body().getMessage();
                if (status == 1) {
                    // Stores display_pos as "1", opens MainActivity and finishes this activity so
                    // back does not return here.
                    SharedHelper.putkey(activity, "display_pos", "1");
                    startActivity(new Intent(activity, MainActivity.class));
                    finish();
                }
                // The server message is toasted for every status, including after finish() on
                // success.
                Validation.toast(activity, message);
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (cus_dialog) custom_dialog_hide();
            }
        });
    }

    /**
     * Draws markers for pharmacies that arrived before the map did; if the map comes first,
     * pharmacy_list is still empty here and the response handlers draw the markers instead.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        for (PharmacyList p : pharmacy_list) {
            if (!p.getLatitude().equals("") && !p.getLongitude().equals("")) {
                LatLng latLng = new LatLng(Double.parseDouble(p.getLatitude()), Double.parseDouble(p.getLongitude()));
                marker = mMap.addMarker(new MarkerOptions().position(latLng).title(p.getName()).snippet(p.getName()));
                arrayList_marker.add(marker);
                // Only the zoomed move is used, so the camera ends on the last listed pharmacy
                // that has coordinates.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * A single handler for all three bound views, which branches on the view id.
     */
    @OnClick({R.id.back_tool, R.id.choose_btn,R.id.search_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_tool:
                finish();
                break;

            case R.id.choose_btn:
                // isvalidate turns true when the check fails; an empty pharmacy_id shows a toast
                // and sends nothing.
                boolean isvalidate = false;
                if (pharmacy_id.equals("")) {
                    isvalidate = true;
                    Validation.toast(activity, "Select pharmacy");
                }
                if (!isvalidate) {
                    // Connectivity is checked again at click time, since it may have changed after
                    // onCreate.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        AddPharmacy();
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;

            case R.id.search_btn:
                String key = search_edt.getText().toString();
                boolean isvalidate1 = false;
                // Only an exactly empty string is rejected; text that is only spaces is still sent
                // as the search key.
                if (key.equals("")) {
                    isvalidate1 = true;
                    Validation.toast(activity, "Fill the detail");
                }

                if (!isvalidate1) {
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

    /**
     * Hides the keyboard when a touch moves or lifts outside the focused EditText, then always
     * passes the event on so normal handling continues.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // Fields whose class name starts with android.webkit. are skipped.
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the parent's coordinates so it can be compared
            // with the view's left, top, right and bottom. Example: a view with left 20 at screen
            // x 120, touched at raw x 300, gives 300+20-120=200, which is inside if right is at
            // least 200.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden no matter which view holds
     * focus.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
