/*
 * Shows COVID diagnostic centres on a map and in a list, and lets the user search them by keyword.
 * Once location permission is granted, the GPS position is turned into strings and sent to the
 * diagnostic search endpoint; a keyword search sends the keyword with empty coordinates instead.
 * Both responses fill the shared diagnosticLists, add a marker for each entry that has non-empty
 * coordinates, and rebuild the RecyclerView adapter. The map arrives asynchronously through
 * onMapReady, which draws markers for entries already loaded, so markers appear whether the map or
 * the response comes first. A touch outside a focused text field hides the keyboard.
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

import androidx.annotation.NonNull;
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
import com.ralbezo.digidocpatient.adapter.covid.CovidDiagnosticAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.GPSTracker;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.CovidDiagnosticRes.CovidDiagnostic;
import com.ralbezo.digidocpatient.retrofit.Response.CovidDiagnosticRes.CovidDiagnosticResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so the map fragment can hand over the GoogleMap; until then
 * googleMap is null and responses fill only the list, not the map.
 */
public class MapOnCovidDiagnosticActivity extends AppCompatActivity implements OnMapReadyCallback {
    @BindView(R.id.back_tool)ImageView back_tool;
    @BindView(R.id.choose_btn)Button choose_btn;
    @BindView(R.id.search_btn)Button search_btn;
    @BindView(R.id.recyclerview)RecyclerView recyclerview;
    @BindView(R.id.search_edt)EditText search_edt;
    Activity activity;
    Context context;
    Validation validation;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    boolean isInternetPresent;
    View view;
    Marker marker;
    GPSTracker gps;
    CovidDiagnosticAdapter preferredDiagnosticAdapter;
    /**
     * Markers added by either request or by onMapReady; a keyword search empties it along with the
     * map.
     */
    ArrayList<Marker> arrayList_marker = new ArrayList<>();
    /**
     * One list object shared by both requests, onMapReady and every adapter built here; it is
     * cleared at the start of each request and refilled in its response.
     */
    ArrayList<CovidDiagnostic> diagnosticLists = new ArrayList<>();
    /**
     * latitude_str and longitude_str stay empty until permission is granted and a location is
     * read.
     */
    String patient_id="", latitude_str="", longitude_str="", diagnostic_id="";
    private GoogleMap googleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_on_covid_diagnostic);
        activity = MapOnCovidDiagnosticActivity.this;
        context = getApplicationContext();
        ButterKnife.bind(this);
        choose_btn.setVisibility(View.GONE); // rows open the detail screen themselves
        validation=new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // Read once here; the search button re-reads it before each keyword search.
        isInternetPresent = internetHelper.isConnectingToInternet();
        HashMap<String, String> user = validation.getUserDetails();
        patient_id=user.get("userid");
        Facebook_Event.FB_EVENT(activity,"Search Covid Diagnostic");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapfragment);
        // getMapAsync is called only when the fragment is found in the layout; otherwise
        // onMapReady never runs and no markers are drawn.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // No rationale text, options or denial handler are passed, so the nearby request is made
        // only from onGranted.
        Permissions.check(activity, PERMISSIONS, null, null,  new PermissionHandler() {
            @Override
            public void onGranted() {
                gps = new GPSTracker(activity);
                // Without a usable location the settings alert is shown and no request is sent.
                if (gps.canGetLocation()) {
                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();
                    // For example a latitude of 12.97 becomes the string "12.97", which is passed
                    // to the API unchanged.
                    latitude_str = String.valueOf(latitude);
                    longitude_str = String.valueOf(longitude);

                    if(isInternetPresent)
                    {
                        Diagnostic_service();
                    }
                    else
                    {
                        Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));
                    }
                } else {
                    gps.showSettingsAlert();
                }
            }
        });
    }
    /**
     * Loads centres around the stored coordinates and fills both the list and, if the map is
     * ready, the markers.
     */
    private void Diagnostic_service() {
        diagnosticLists.clear();
        // When CustomDialog.cus_dialog is set, the dialog already showing is hidden first so a
        // second one is not stacked on it.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // An empty keyword is sent together with the current coordinates.
        Call<CovidDiagnosticResponse> call = apiInterface.search_diagnostic_covid_list("",latitude_str,longitude_str);
        call.enqueue(new Callback<CovidDiagnosticResponse>() {
            @Override
            public void onResponse(@NonNull Call<CovidDiagnosticResponse> call, @NonNull Response<CovidDiagnosticResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // When the body has no data, nothing is drawn and the list stays cleared.
                if (response.isSuccessful() && response.body().getData() != null) {
                    List<CovidDiagnostic> diagnosticList = response.body().getData();
                    // An empty result leaves the previous adapter and layout in place.
                    if (diagnosticList.size() != 0) {
                        for(int i=0;i<diagnosticList.size();i++)
                        {
                            CovidDiagnostic diagnosticDetail=diagnosticList.get(i);
                            diagnosticLists.add(diagnosticDetail);
                            // Entries with an empty latitude or longitude stay in the list but get
                            // no marker; the others are parsed as doubles, for example "12.97"
                            // becomes 12.97.
                            if(googleMap != null && !diagnosticDetail.getLatitude().equals("") && !diagnosticDetail.getLongitude().equals("")) {
                                LatLng Loc = new LatLng(Double.parseDouble(diagnosticDetail.getLatitude()), Double.parseDouble(diagnosticDetail.getLongitude()));
                                marker = googleMap.addMarker(new MarkerOptions().position(Loc).title(diagnosticDetail.getName()).snippet(diagnosticDetail.getName()));
                                arrayList_marker.add(marker);
                                // The second moveCamera replaces the first, so after the loop the
                                // camera sits on the last marker at zoom 15.
                                googleMap.moveCamera(CameraUpdateFactory.newLatLng(Loc));
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Loc, 15));
                            }
                        }
                        // select_position is a static field on Validation, so it outlives this
                        // screen; it is set to -1 before each new list is shown.
                        Validation.select_position=-1;
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                        recyclerview.setLayoutManager(layoutManager);
                        // A new adapter is built on each response but wraps the same
                        // diagnosticLists object.
                        preferredDiagnosticAdapter = new CovidDiagnosticAdapter(activity, diagnosticLists);
                        recyclerview.setAdapter(preferredDiagnosticAdapter);
                        preferredDiagnosticAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<CovidDiagnosticResponse> call, @NonNull Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A failed nearby request is only logged; the user sees no message.
                Log.e("response=>", t.toString());
            }
        });
    }

    /**
     * Replaces the current results with centres matching the keyword.
     */
    private void SearchDiagnostic_service(String keyword) {
        diagnosticLists.clear();
        // The adapter is told about the cleared list right away so old rows vanish while the
        // request runs.
        if (preferredDiagnosticAdapter != null) {
            preferredDiagnosticAdapter.notifyDataSetChanged();
        }
        // clear removes every marker and overlay from the map, and the marker list is emptied to
        // match.
        if (googleMap != null) {
            googleMap.clear();
        }
        arrayList_marker.clear();
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The keyword is sent with empty coordinates, so results are not tied to the user's
        // position.
        Call<CovidDiagnosticResponse> call = apiInterface.search_diagnostic_covid_list(keyword,"","");
        call.enqueue(new Callback<CovidDiagnosticResponse>() {
            @Override
            public void onResponse(@NonNull Call<CovidDiagnosticResponse> call, @NonNull Response<CovidDiagnosticResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    // The search field is emptied only on a successful HTTP response.
                    search_edt.setText("");
                    if(response.body().getData() != null) {
                        List<CovidDiagnostic> diagnosticList = response.body().getData();
                        if (diagnosticList.size() != 0) {
                            for(int i=0;i<diagnosticList.size();i++)
                            {
                                CovidDiagnostic diagnosticDetail=diagnosticList.get(i);
                                diagnosticLists.add(diagnosticDetail);
                                if(googleMap != null && !diagnosticDetail.getLatitude().equals("") && !diagnosticDetail.getLongitude().equals("")) {
                                    LatLng Loc = new LatLng(Double.parseDouble(diagnosticDetail.getLatitude()), Double.parseDouble(diagnosticDetail.getLongitude()));
                                    marker = googleMap.addMarker(new MarkerOptions().position(Loc).title(diagnosticDetail.getName()).snippet(diagnosticDetail.getName()));
                                    arrayList_marker.add(marker);
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(Loc));
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Loc, 15));
                                }
                            }
                            Validation.select_position=-1;
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            recyclerview.setLayoutManager(layoutManager);
                            preferredDiagnosticAdapter = new CovidDiagnosticAdapter(activity, diagnosticLists);
                            recyclerview.setAdapter(preferredDiagnosticAdapter);
                            preferredDiagnosticAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<CovidDiagnosticResponse> call, @NonNull Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // Any failure shows the no-internet message, whatever the cause.
                Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));
            }
        });
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored so later responses can add markers directly.
        this.googleMap = googleMap;
        // Draws markers for entries that arrived before the map was ready; the camera ends on the
        // last one at zoom 15.
        for (CovidDiagnostic diagnosticDetail : diagnosticLists) {
            if (!diagnosticDetail.getLatitude().equals("") && !diagnosticDetail.getLongitude().equals("")) {
                LatLng Loc = new LatLng(Double.parseDouble(diagnosticDetail.getLatitude()), Double.parseDouble(diagnosticDetail.getLongitude()));
                marker = googleMap.addMarker(new MarkerOptions().position(Loc).title(diagnosticDetail.getName()).snippet(diagnosticDetail.getName()));
                arrayList_marker.add(marker);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Loc, 15));
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * One handler serves all three views; choose_btn shows a missing-diagnostic toast only while
     * diagnostic_id is empty and otherwise does nothing here.
     */
    @OnClick({R.id.back_tool,R.id.choose_btn,R.id.search_btn})
    public void OnClick(View view){
        switch (view.getId())
        {
            case R.id.back_tool:
                finish();
                break;
            case R.id.choose_btn:
                if(diagnostic_id.equals("")){
                    Validation.toast(activity,Validation.getString(activity,R.string.diagnostic_missing));
                }
                break;
            case R.id.search_btn:
                boolean cancel = false;
                String search_data=search_edt.getText().toString();
                // Only an exactly empty string is rejected, so text made only of spaces is sent as
                // the keyword.
                if (search_data.equals("")) {
                    cancel=true;
                    Validation.toast(activity,"Fill the detail");
                }
                if(cancel==false)
                {
                    // The assignment refreshes the cached connectivity flag before it is tested.
                    if(isInternetPresent = internetHelper.isConnectingToInternet())
                    {
                        SearchDiagnostic_service(search_data);
                    }
                    else
                    {
                        Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));
                    }
                }

                break;

        }
    }

    /**
     * Hides the keyboard when a finger lifts or moves outside the focused EditText; focused views
     * whose class is in android.webkit are left alone.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if ( v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the view's parent coordinates; for a view at
            // screen x 100 with left 20, a touch at rawX 50 gives 50 + 20 - 100 = -30, which is
            // below left 20, so the keyboard is hidden.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(MapOnCovidDiagnosticActivity.this);
        }
        // The event is always passed on, so the touch still reaches its target after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev );
    }
    /**
     * Uses the decor view's window token, so the keyboard closes whichever field in the window
     * opened it.
     */
    public void hideKeyboard(Activity activity) {
        if(activity!=null && activity.getWindow()!=null && activity.getWindow().getDecorView()!=null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
