/*
 * Shows doctors from the covid doctor search service as map markers and as a list, starting with a
 * search around the device's location and then allowing keyword searches. onCreate binds views,
 * requests the map asynchronously and checks both location permissions; on grant it reads GPS
 * coordinates and calls Doctor_service. The search button calls SearchDoctor_service, which first
 * empties the list and the map. Both response handlers fill diagnosticLists, mark doctors that
 * have coordinates once googleMap exists, and rebuild the adapter over that same list. onMapReady
 * marks doctors already loaded, so markers appear whichever of the map and the response arrives
 * first.
 */
package com.ralbezo.digidocpatient.activity.covid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.covid.CovidDoctorAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.GPSTracker;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.CovidDoctorRes.CovidDoctor;
import com.ralbezo.digidocpatient.retrofit.Response.CovidDoctorRes.CovidDoctorResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) delivers the map to onMapReady.
 */
public class MapOnCovidDoctorActivity extends AppCompatActivity implements OnMapReadyCallback {
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.choose_btn)
    Button choose_btn;
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.search_edt)
    EditText search_edt;


    /**
     * Only the most recently added marker is kept here; arrayList_marker keeps every marker added
     * since the last search cleared it.
     */
    Marker marker;
    /**
     * Stays null until onMapReady runs, and each marker step checks it, so a response that arrives
     * early only fills the list.
     */
    private GoogleMap googleMap;
    ArrayList<Marker> arrayList_marker = new ArrayList<>();
    /**
     * The adapter is built over this same list object, so clearing it and notifying the adapter
     * empties the visible rows.
     */
    ArrayList<CovidDoctor> diagnosticLists = new ArrayList<>();
    CovidDoctorAdapter preferredDiagnosticAdapter;

    String patient_id = "";
    /**
     * Stay empty until onGranted stores the GPS reading; Doctor_service sends them as query
     * values.
     */
    String latitude_str = "", longitude_str = "";
    /**
     * While this is empty, a click on choose_btn shows the missing-doctor message.
     */
    String diagnostic_id = "";

    Activity activity;
    InternetHelper internetHelper;
    /**
     * Set once in onCreate and read by onGranted; the search click takes a fresh reading.
     */
    boolean isInternetPresent = false;
    Context context;
    GPSTracker gps;


    View view;
    Validation validation;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_on_covid_clinic);
        activity = MapOnCovidDoctorActivity.this;
        context = getApplicationContext();

        ButterKnife.bind(activity);
        choose_btn.setVisibility(View.GONE); // rows open the detail screen themselves
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();


        HashMap<String, String> user = validation.getUserDetails();
        // The patient id is read from the stored user details under the key "userid".
        patient_id = user.get("userid");

        Facebook_Event.FB_EVENT(activity, "Search Covid Doctor");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapfragment);


        // Without the fragment, getMapAsync is never called, googleMap stays null and no markers
        // are drawn.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        String permisions[] = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        // Coordinates are read and the first fetch is sent only inside onGranted, after both location
        // permissions are granted.
        Permissions.check(activity, permisions, null, null,
                new PermissionHandler() {
                    @Override
                    public void onGranted() {

                        gps = new GPSTracker(activity);

                        // If no location can be read, a settings prompt is shown and no request is
                        // sent.
                        if (gps.canGetLocation()) {
                            double latitude = gps.getLatitude();
                            double longitude = gps.getLongitude();

                            // String.valueOf turns each double into its decimal text, for example
                            // 12.5 becomes "12.5".
                            latitude_str = String.valueOf(latitude);
                            longitude_str = String.valueOf(longitude);

                            if (isInternetPresent) {

                                Doctor_service();
                            } else {
                                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));

                            }

                        } else {

                            gps.showSettingsAlert();
                        }
                    }
                });


    }


    /**
     * Loads doctors near the stored coordinates, sending an empty keyword with latitude_str and
     * longitude_str.
     */
    private void Doctor_service() {

        // The list is emptied before the request, but the adapter is only replaced when a
        // non-empty result arrives.
        diagnosticLists.clear();

        // Any dialog still flagged as shown is hidden before a new one is opened, so only one
        // progress dialog is up.
        if (CustomDialog.cus_dialog) {

            CustomDialog.custom_dialog_hide();
        }

        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        // Arguments are keyword, latitude and longitude, in that order.
        Call<CovidDoctorResponse> clinicDetailsCall = apiInterface.search_doctor_covid_list("", latitude_str, longitude_str);
        clinicDetailsCall.enqueue(new Callback<CovidDoctorResponse>() {
            @Override
            public void onResponse(Call<CovidDoctorResponse> call, Response<CovidDoctorResponse> response) {

                if (CustomDialog.cus_dialog) {

                    CustomDialog.custom_dialog_hide();
                }

                // The response must have a success status and non-null data; an empty list leaves
                // the screen as it was.
                if (response.isSuccessful() && response.body().getData() != null) {
                    List<CovidDoctor> covidDoctor = response.body().getData();

                    if (covidDoctor.size() != 0) {

                        for (int j = 0; j < covidDoctor.size(); j++) {
                            CovidDoctor covidDoctor1 = covidDoctor.get(j);
                            diagnosticLists.add(covidDoctor1);

                            // A doctor with an empty latitude or longitude is still listed but
                            // gets no marker. Text that is not a number makes parseDouble throw
                            // NumberFormatException.
                            if (googleMap != null && !covidDoctor1.getLatitude().equals("") && !covidDoctor1.getLongitude().equals("")) {
                                LatLng coordinate = new LatLng(Double.parseDouble(covidDoctor1.getLatitude()), Double.parseDouble(covidDoctor1.getLongitude()));

                                marker = googleMap.addMarker(new MarkerOptions().position(coordinate).title(covidDoctor1.getName())
                                        .snippet(covidDoctor1.getName()));
                                arrayList_marker.add(marker);
                                // Every marked doctor moves the camera again, so it ends on the
                                // last doctor with coordinates, at zoom level 15.
                                googleMap.moveCamera(CameraUpdateFactory.newLatLng(coordinate));
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 15));

                            }


                        }
                        // The shared selection index is reset to -1 before the new adapter is
                        // built.
                        Validation.select_position = -1;
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                        recyclerview.setLayoutManager(linearLayoutManager);
                        preferredDiagnosticAdapter = new CovidDoctorAdapter(activity, diagnosticLists);
                        recyclerview.setAdapter(preferredDiagnosticAdapter);

                        preferredDiagnosticAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<CovidDoctorResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {

                    CustomDialog.custom_dialog_hide();
                }
                // A failed nearby request only logs the error and leaves the screen unchanged.
                Log.e("response=>", t.toString());
            }
        });
    }

    /**
     * Searches by keyword alone, sending empty latitude and longitude, and replaces the earlier
     * results.
     */
    private void SearchDoctor_service(String key) {

        diagnosticLists.clear();
        if (preferredDiagnosticAdapter != null) {
            // Notifying the old adapter right after clearing removes the previous rows at once,
            // before the request is sent.
            preferredDiagnosticAdapter.notifyDataSetChanged();
        }
        if (googleMap != null) {
            // googleMap.clear removes every marker from the map, and arrayList_marker is emptied
            // to match.
            googleMap.clear();
        }
        arrayList_marker.clear();
        if (CustomDialog.cus_dialog) {

            CustomDialog.custom_dialog_hide();
        }

        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        Call<CovidDoctorResponse> clinicDetailsCall = apiInterface.search_doctor_covid_list(key, "", "");
        clinicDetailsCall.enqueue(new Callback<CovidDoctorResponse>() {
            @Override
            public void onResponse(Call<CovidDoctorResponse> call, Response<CovidDoctorResponse> response) {

                if (CustomDialog.cus_dialog) {

                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    // The search field is cleared on any success status, even when no doctors come
                    // back.
                    search_edt.setText("");

                    if (response.body().getData() != null) {
                        List<CovidDoctor> covidDoctor = response.body().getData();

                        if (covidDoctor.size() != 0) {

                            for (int j = 0; j < covidDoctor.size(); j++) {
                                CovidDoctor covidDoctor1 = covidDoctor.get(j);
                                diagnosticLists.add(covidDoctor1);

                                // Uses the same marker and camera rules as the nearby search:
                                // empty coordinates get no marker, and the camera ends on the last
                                // marked doctor.
                                if (googleMap != null && !covidDoctor1.getLatitude().equals("") && !covidDoctor1.getLongitude().equals("")) {
                                    LatLng coordinate = new LatLng(Double.parseDouble(covidDoctor1.getLatitude()), Double.parseDouble(covidDoctor1.getLongitude()));

                                    marker = googleMap.addMarker(new MarkerOptions().position(coordinate).title(covidDoctor1.getName())
                                            .snippet(covidDoctor1.getName()));
                                    arrayList_marker.add(marker);
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(coordinate));
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 15));

                                }


                            }
                            Validation.select_position = -1;
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            recyclerview.setLayoutManager(linearLayoutManager);
                            preferredDiagnosticAdapter = new CovidDoctorAdapter(activity, diagnosticLists);
                            recyclerview.setAdapter(preferredDiagnosticAdapter);

                            preferredDiagnosticAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // A failure hides the dialog and shows a message.
            @Override
            public void onFailure(Call<CovidDoctorResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {

                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map lets later responses add markers to it directly.
        this.googleMap = googleMap;
        // Doctors that arrived before the map was ready get their markers here.
        for (CovidDoctor covidDoctor1 : diagnosticLists) {
            // Doctors loaded before the map was ready are marked here; the camera ends on the last
            // one at zoom 15.
            if (!covidDoctor1.getLatitude().equals("") && !covidDoctor1.getLongitude().equals("")) {
                LatLng coordinate = new LatLng(Double.parseDouble(covidDoctor1.getLatitude()), Double.parseDouble(covidDoctor1.getLongitude()));
                marker = googleMap.addMarker(new MarkerOptions().position(coordinate).title(covidDoctor1.getName())
                        .snippet(covidDoctor1.getName()));
                arrayList_marker.add(marker);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 15));
            }
        }
    }

    /**
     * Handles all three clickable views, which the binding class wires to this method.
     */
    @OnClick({R.id.back_tool, R.id.choose_btn, R.id.search_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_tool:
                finish();

                break;


            case R.id.choose_btn:
                // choose_btn is hidden in onCreate; if it is clicked while no doctor id is set, a
                // message is shown and nothing else happens.
                if (diagnostic_id.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.doctor_missing));
                }
                break;


            case R.id.search_btn:

                boolean canceled = false;


                String key_str = search_edt.getText().toString();

                // Only a completely empty field is refused; text is not trimmed, so a single space
                // still starts a search.
                if (key_str.equals("")) {
                    canceled = true;
                    Validation.toast(activity, "Fill the detail");
                }


                if (!canceled) {
                    // Connectivity is checked again at click time rather than reusing the value
                    // from onCreate.
                    isInternetPresent = internetHelper.isConnectingToInternet();

                    if (isInternetPresent) {

                        SearchDoctor_service(key_str);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));

                    }

                }
                break;


        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // Hides the keyboard when a touch lands outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();

        // Acts only on ACTION_UP and ACTION_MOVE while a non-webkit EditText has focus.
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Moves the raw screen point into the view's parent coordinates. For example, with
            // left 20, screen x 120 and rawX 150, x = 150 + 20 - 120 = 50, which lies inside the
            // range 20 to getRight.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                hideKeyboard(MapOnCovidDoctorActivity.this);
            }
        }

        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    public void hideKeyboard(Activity activity) {
        // The keyboard is hidden through the decor view's window token, and only when the window
        // and the decor view are present.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }

    }

}
