/*
 * Shows COVID clinics on a Google map and in a vertical list, first those near the device's
 * position and then those matching a typed search. onCreate asks for location permission, reads
 * the position from GPSTracker and, when online, calls Clinic_service; the search button calls
 * SearchClinic_service with the typed text instead. Both refill the shared diagnosticLists, add a
 * marker for each clinic that has coordinates, move the camera and attach a new CovidClinicAdapter
 * over that same list. The map arrives asynchronously in onMapReady, before or after a response,
 * so markers are added by whichever of the two runs once both the map and the data exist.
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
import com.ralbezo.digidocpatient.adapter.covid.CovidClinicAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.GPSTracker;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.CovidClinicRes.CovidClinic;
import com.ralbezo.digidocpatient.retrofit.Response.CovidClinicRes.CovidClinicResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapOnCovidClinicActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap googleMap;
    Activity activity;
    Context context;
    /**
     * Markers placed so far; SearchClinic_service empties it together with googleMap.clear() so
     * the two stay in step.
     */
    ArrayList<Marker> arrayList_marker = new ArrayList<>();
    Marker marker;
    /**
     * The one list every CovidClinicAdapter reads; it is cleared and refilled, never replaced, so
     * the adapter and onMapReady always see the same instance.
     */
    ArrayList<CovidClinic> diagnosticLists = new ArrayList<>();
    InternetHelper internetHelper;
    /**
     * Read once in onCreate and read again on each search click, so a change in connectivity after
     * start is picked up there.
     */
    boolean isInternetPresent;
    ApiInterface apiInterface;
    Validation validation;
    String patient_id = "";
    GPSTracker gps;
    /**
     * Stay "" until permission is granted and GPSTracker can give a location; the search request
     * sends "" for both on purpose.
     */
    String latitude_str = "", longitude_str = "";
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.choose_btn)
    Button choose_btn;
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    CovidClinicAdapter preferredDiagnosticAdapter;
    /**
     * Only compared with "" in OnClick.
     */
    String clinic_id = "";
    @BindView(R.id.search_edt)
    EditText search_edt;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_on_covid_diagnostic);
        activity = MapOnCovidClinicActivity.this;
        context = getApplicationContext();
        // Must run before choose_btn is touched on the next line, otherwise the bound fields are
        // still null.
        ButterKnife.bind(this);
        choose_btn.setVisibility(View.GONE); // choosing a clinic leads nowhere; the list and markers are the job
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        // The patient id comes from the stored user details under the key "userid".
        patient_id = validation.getUserDetails().get("userid");

        // log screen event for facebook
        Facebook_Event.FB_EVENT(MapOnCovidClinicActivity.this, "Search Covid Clinic");

        // If the fragment is missing, getMapAsync is never called, so no markers appear, but the
        // list still fills.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapfragment);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        // Only onGranted is overridden, so when permission is denied nothing loads and the screen
        // stays empty until a search.
        Permissions.check(activity, PERMISSIONS, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {

                gps = new GPSTracker(activity);
                // Check if GPS enabled
                if (gps.canGetLocation()) {

                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();

                    // The API takes coordinates as text, for example 12.5 becomes "12.5".
                    latitude_str = String.valueOf(latitude);
                    longitude_str = String.valueOf(longitude);

                    if (isInternetPresent) {
                        Clinic_service();
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }

                } else {
                    // Without a usable location the settings prompt is shown and no request is
                    // made.
                    gps.showSettingsAlert();
                }

            }
        });
    }

    private void Clinic_service() {
        // Clearing first keeps a repeated load from listing each clinic twice.
        diagnosticLists.clear();
        // Any dialog still showing is hidden before a new one opens, so only one loading dialog is
        // up at a time.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // Empty search text plus the device coordinates asks for clinics near the device.
        Call<CovidClinicResponse> call = apiInterface.search_covid_clinic_list("", latitude_str, longitude_str);
        call.enqueue(new Callback<CovidClinicResponse>() {
            @Override
            public void onResponse(Call<CovidClinicResponse> call, Response<CovidClinicResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    // Null data or an empty list leaves the list view as it was.
                    if (response.body().getData() != null) {
                        List<CovidClinic> mapModelList = response.body().getData();
                        if (mapModelList.size() != 0) {
                            for (int i = 0; i < mapModelList.size(); i++) {
                                CovidClinic mapModel = mapModelList.get(i);
                                diagnosticLists.add(mapModel);
                                // A null googleMap means the map is not ready yet; the clinic is
                                // still listed and onMapReady adds its marker later. Empty
                                // coordinate strings skip the marker but keep the row.
                                if (googleMap != null && !mapModel.getLatitude().equals("") && !mapModel.getLongitude().equals("")) {
                                    LatLng latLng = new LatLng(Double.parseDouble(mapModel.getLatitude()), Double.parseDouble(mapModel.getLongitude()));

                                    marker = googleMap.addMarker(new MarkerOptions()
                                            .position(latLng)
                                            .title(mapModel.getName())
                                            .snippet(mapModel.getName()));
                                    arrayList_marker.add(marker);
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                    // This call replaces the one above, so the camera ends centred
                                    // at zoom 15 on the last clinic in the response that has
                                    // coordinates.
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                                }
                            }
                            // The shared selection index is reset to -1 before the new adapter is
                            // built, so no row starts selected.
                            Validation.select_position = -1;
                            LinearLayoutManager horizontalLayoutManagaer
                                    = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            recyclerview.setLayoutManager(horizontalLayoutManagaer);
                            preferredDiagnosticAdapter = new CovidClinicAdapter(activity, diagnosticLists);
                            recyclerview.setAdapter(preferredDiagnosticAdapter);
                            preferredDiagnosticAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CovidClinicResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A failed nearby load is only logged; the user sees no message.
                Log.e("response=>", t.toString());
            }
        });
    }

    private void SearchClinic_service(String search) {
        // Clearing and notifying before the request makes the old rows vanish at once instead of
        // staying while the search runs.
        diagnosticLists.clear();
        if (preferredDiagnosticAdapter != null) {
            preferredDiagnosticAdapter.notifyDataSetChanged();
        }
        // Old result markers are removed so only the new matches show on the map.
        if (googleMap != null) {
            googleMap.clear();
        }
        arrayList_marker.clear();
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The search text goes with empty coordinates, so results are not limited to the device's
        // position.
        Call<CovidClinicResponse> call = apiInterface.search_covid_clinic_list(search, "", "");
        call.enqueue(new Callback<CovidClinicResponse>() {
            @Override
            public void onResponse(Call<CovidClinicResponse> call, Response<CovidClinicResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    // The text is cleared only on a successful HTTP response, so after a failure
                    // it stays for another try.
                    search_edt.setText("");
                    if (response.body().getData() != null) {

                        List<CovidClinic> mapModelList = response.body().getData();
                        if (mapModelList.size() != 0) {
                            for (int i = 0; i < mapModelList.size(); i++) {
                                CovidClinic mapModel = mapModelList.get(i);
                                diagnosticLists.add(mapModel);
                                if (googleMap != null && !mapModel.getLatitude().equals("") && !mapModel.getLongitude().equals("")) {
                                    LatLng latLng = new LatLng(Double.parseDouble(mapModel.getLatitude()), Double.parseDouble(mapModel.getLongitude()));

                                    marker = googleMap.addMarker(new MarkerOptions()
                                            .position(latLng)
                                            .title(mapModel.getName())
                                            .snippet(mapModel.getName()));
                                    arrayList_marker.add(marker);
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                                }
                            }
                            Validation.select_position = -1;
                            LinearLayoutManager horizontalLayoutManagaer
                                    = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            recyclerview.setLayoutManager(horizontalLayoutManagaer);
                            preferredDiagnosticAdapter = new CovidClinicAdapter(activity, diagnosticLists);
                            recyclerview.setAdapter(preferredDiagnosticAdapter);
                            preferredDiagnosticAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CovidClinicResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // Any failure is reported to the user as no internet connection.
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * Kept so the response callbacks can add markers and move the camera. Clinics that arrived
     * before the map was ready get their markers here.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Runs only over clinics already received; with none yet, it just stores the map for the
        // callbacks.
        for (CovidClinic mapModel : diagnosticLists) {
            if (!mapModel.getLatitude().equals("") && !mapModel.getLongitude().equals("")) {
                LatLng latLng = new LatLng(Double.parseDouble(mapModel.getLatitude()), Double.parseDouble(mapModel.getLongitude()));
                marker = googleMap.addMarker(new MarkerOptions().position(latLng).title(mapModel.getName()).snippet(mapModel.getName()));
                arrayList_marker.add(marker);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.back_tool, R.id.choose_btn, R.id.search_btn,})
    public void OnClick(View v) {
        String search = "";
        // One handler serves all three bound views and picks the action by view id.
        switch (v.getId()) {

            case R.id.back_tool:
                finish();
                break;

            case R.id.choose_btn:
                // Only a toast is shown when clinic_id is empty; any other value does nothing
                // here.
                if (clinic_id.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.clinic_detail_missing));
                }
                break;

            case R.id.search_btn:
                boolean flag = false;
                search = search_edt.getText().toString();
                // Only an empty string is refused; text of spaces only is sent as a search.
                if (search.equals("")) {
                    flag = true;
                    Validation.toast(activity, "Fill the detail");
                }
                if (!flag) {

                    // Connectivity is checked again at click time rather than trusting the value
                    // read in onCreate.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        SearchClinic_service(search);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;
        }
    }

    // hide key board when click at other view in activity
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        // Acts only when the focused view is an EditText, the action is up or move, and the view's
        // class is not from android.webkit.
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Turns the raw screen position into the view's parent coordinates; with rawX 300,
            // left 20 and on-screen x 50, x is 270, outside a right edge of 220, so the keyboard
            // is hidden.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on, so a tap that hides the keyboard still reaches its
        // target.
        return super.dispatchTouchEvent(event);
    }

    // hide key board for EditText when click any other view in Activity
    public void hideKeyboard(Activity activity) {
        // Each step of the chain is checked before the window token is used.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
