/*
 * Lets a patient pick a diagnostic centre and link it to their account. Once location permission
 * is granted, the current GPS position drives a nearby-centres request; the search button sends a
 * text search instead. Both responses refill the shared diagnosticLists, draw map markers and
 * build a fresh list adapter. Tapping a row stores its id in diagnostic_id and its index in the
 * static Validation.select_position. The choose button then sends patient_id with that id and
 * returns to MainActivity when the server status is 1. The map may become ready before or after a
 * list arrives, so markers are drawn both in the response handlers and in onMapReady.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.adapter.diagnostic.PreferredDiagnosticAdapter;
import com.ralbezo.digidocpatient.helperclass.ClickListener;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.GPSTracker;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.RecycleAddrTouchListener;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticList;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDiagnosticActivity extends AppCompatActivity implements OnMapReadyCallback {


    Activity activity;
    Context context;
    Validation validation;
    InternetHelper internetHelper;
    /**
     * The permission callback reads whatever value was last stored here, while the choose and
     * search handlers refresh it right before their requests.
     */
    boolean isInternetPresent = false;
    View view;

    @BindView(R.id.back_tool)
    ImageView back_tool;

    @BindView(R.id.search_edt)
    EditText search_edt;

    @BindView(R.id.diagnostic_list_recyclerview)
    RecyclerView diagnostic_list_recyclerview;

    @BindView(R.id.choose_btn)
    Button choose_btn;

    @BindView(R.id.search_btn)
    Button search_btn;

    PreferredDiagnosticAdapter preferredDiagnosticAdapter;
    /**
     * Backing list shared with the adapter and the row touch listener. Each service clears and
     * refills this same instance, so a tapped position always indexes the latest response.
     */
    ArrayList<DiagnosticList> diagnosticLists = new ArrayList<>();

    private GoogleMap googleMap;
    Marker marker;
    /**
     * Holds the markers currently on the map; clearMarkers empties it together with the map.
     */
    ArrayList<Marker> arrayList_marker = new ArrayList<>();
    GPSTracker gps;


    ApiInterface apiInterface;

    /**
     * An empty string means unset: the coordinates until a location fix arrives, and diagnostic_id
     * until a row with a non-empty id is tapped. The choose button refuses to send while
     * diagnostic_id is empty.
     */
    String patient_id = "", latitude_str = "", longitude_str = "",diagnostic_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the permission callback loads nearby centres, so the list stays empty until both
        // location permissions are granted.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_diagnostic);
        // Keeps the soft keyboard closed when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        activity = AddDiagnosticActivity.this;
        context = getApplicationContext();
        ButterKnife.bind(this);

        validation = new Validation(activity);

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        // The stored user details are read under the key "userid"; this id is sent with both the
        // nearby request and the add request.
        patient_id = validation.getUserDetails().get("userid");

        /*Facebook event register*/
        Facebook_Event.FB_EVENT(activity,"Add diagnostic");

        // The map loads asynchronously and onMapReady runs later. If the fragment is missing,
        // googleMap stays null and only the map drawing is skipped.
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapfragment);
        if (fragment != null) {
            fragment.getMapAsync(this);
        }

        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        Permissions.check(activity, PERMISSIONS, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                gps = new GPSTracker(activity);
                // When no location can be obtained, a settings prompt is shown and no request is
                // made, so the coordinates stay empty.
                if (gps.canGetLocation()) {
                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();

                    // The coordinates are kept as strings because near_by_diagnostic takes them as
                    // String fields.
                    latitude_str = String.valueOf(latitude);
                    longitude_str = String.valueOf(longitude);

                    if (isInternetPresent) {
                        Diagnostic_service();
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }

                } else {
                    gps.showSettingsAlert();
                }
            }
        });

        // Row taps are handled here instead of in the adapter. The tapped index goes into the
        // static Validation.select_position before notifyDataSetChanged redraws the rows.
        RecycleAddrTouchListener recycleTouchListener = new RecycleAddrTouchListener(activity, diagnostic_list_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int select_position) {

                // Ignores taps while the list is empty, for example after a new request has
                // cleared it and before the response arrives.
                if (diagnosticLists.size() != 0) {
                    DiagnosticList diagnosticList = diagnosticLists.get(select_position);
                    String id = diagnosticList.getId();

                    // A row whose id is empty changes nothing, so the previous diagnostic_id and
                    // highlighted position stay in effect.
                    if (!id.equals("")) {
                        Validation.select_position = select_position;

                        diagnostic_id = diagnosticList.getId();
                        preferredDiagnosticAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });

        diagnostic_list_recyclerview.addOnItemTouchListener(recycleTouchListener);
    }

    /**
     * Clears the list, the selection and the markers before the request, so stale rows cannot be
     * chosen while it loads. Any open progress dialog is hidden first, so only one is ever shown.
     */
    private void Diagnostic_service() {
        diagnosticLists.clear();
        diagnostic_id = "";
        if (preferredDiagnosticAdapter != null) {
            preferredDiagnosticAdapter.notifyDataSetChanged();
        }
        clearMarkers();
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        // A new service proxy is created for each call; the same pattern appears in every request
        // method here.
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        /*Nearby diagnostic centres service*/
        Call<DiagnosticListResponse> otpresponseCall = apiInterface.near_by_diagnostic(patient_id, latitude_str, longitude_str);
        otpresponseCall.enqueue(new Callback<DiagnosticListResponse>() {
            @Override
            public void onResponse(Call<DiagnosticListResponse> call, Response<DiagnosticListResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                // If the HTTP call fails or the data is null or empty, the adapter is not rebuilt.
                // The list therefore stays empty from the reset above.
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        List<DiagnosticList> data = response.body().getData();

                        if (data.size() != 0) {
                            // Every centre is added to the list even when the map is not ready
                            // yet; the continue below skips only the marker. onMapReady later
                            // draws those centres from diagnosticLists.
                            for (int i = 0; i < data.size(); i++) {


                                    DiagnosticList diagnosticList = data.get(i);
                                    diagnosticLists.add(diagnosticList);

                                    LatLng mapposition = new LatLng(Double.parseDouble(diagnosticList.getLatitude()), Double.parseDouble(diagnosticList.getLongitude()));
                                    // Add a marker for the centre and move the camera
                                    if (googleMap == null) {
                                        continue;
                                    }
                                    marker = googleMap.addMarker(new MarkerOptions().position(mapposition).title(diagnosticList.getName()).snippet(diagnosticList.getName()));
                                    arrayList_marker.add(marker);
                                    // The camera is moved for every centre, and the zoomed move
                                    // replaces the plain one. With three centres, the view ends on
                                    // the third centre at zoom 15.
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(mapposition));
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapposition, 15));

                            }

                            // The new list starts with no selected row, which matches
                            // diagnostic_id having been reset to empty.
                            Validation.select_position = -1;

                            // A new layout manager and adapter are attached on each response. The
                            // adapter wraps the same diagnosticLists instance that the touch
                            // listener reads.
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false);
                            diagnostic_list_recyclerview.setLayoutManager(mLayoutManager);
                            preferredDiagnosticAdapter = new PreferredDiagnosticAdapter(activity, diagnosticLists);
                            diagnostic_list_recyclerview.setAdapter(preferredDiagnosticAdapter);
                            preferredDiagnosticAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DiagnosticListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Log.e("response=>", t.toString());
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * Mirrors Diagnostic_service but queries by the entered text with an empty second argument.
     * Neither patient_id nor the location is sent, so the results do not depend on the GPS fix.
     */
    private void SearchDiagnostic_service(String search) {
        diagnosticLists.clear();
        diagnostic_id = "";
        if (preferredDiagnosticAdapter != null) {
            preferredDiagnosticAdapter.notifyDataSetChanged();
        }
        clearMarkers();
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        /*Search diagnostic centres service*/
        Call<DiagnosticListResponse> otpresponseCall = apiInterface.search_diagnostic_center(search,"");
        otpresponseCall.enqueue(new Callback<DiagnosticListResponse>() {
            @Override
            public void onResponse(Call<DiagnosticListResponse> call, Response<DiagnosticListResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    // The search box is cleared only after a successful HTTP response, so the text
                    // is kept when the call fails.
                    search_edt.setText("");

                    if (response.body().getData() != null) {
                        List<DiagnosticList> data = response.body().getData();

                        if (data.size() != 0) {
                            for (int i = 0; i < data.size(); i++) {


                                DiagnosticList diagnosticList = data.get(i);
                                diagnosticLists.add(diagnosticList);

                                LatLng mapposition = new LatLng(Double.parseDouble(diagnosticList.getLatitude()), Double.parseDouble(diagnosticList.getLongitude()));
                                // Add a marker for the centre and move the camera
                                if (googleMap == null) {
                                    continue;
                                }
                                marker = googleMap.addMarker(new MarkerOptions().position(mapposition).title(diagnosticList.getName()).snippet(diagnosticList.getName()));
                                arrayList_marker.add(marker);
                                googleMap.moveCamera(CameraUpdateFactory.newLatLng(mapposition));
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapposition, 15));

                            }

                            Validation.select_position = -1;

                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false);
                           diagnostic_list_recyclerview.setLayoutManager(mLayoutManager);
                            preferredDiagnosticAdapter = new PreferredDiagnosticAdapter(activity, diagnosticLists);
                            diagnostic_list_recyclerview.setAdapter(preferredDiagnosticAdapter);
                            preferredDiagnosticAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DiagnosticListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Log.e("response=>", t.toString());
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * Sends patient_id with the selected diagnostic_id. OnClick has already ensured that the id is
     * not empty.
     */
    private void AddDiagnostic() {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        /*Add diagnostic service*/
        Call<CommonResponse> otpresponseCall = apiInterface.add_diagnostic(patient_id, diagnostic_id);
        otpresponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {


                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                // An unsuccessful response or an empty body only hides the dialog and shows no
                // message.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                int status = response.body().getStatus();
                String message = response.body().getMessage();
                // Status 1 opens MainActivity and closes this screen. The server message is shown
                // as a toast whether or not the status is 1.
                if (status == 1) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                Validation.toast(activity, message);
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    /**
     * Draws markers for centres that loaded before the map was ready. The response handlers skip
     * markers while googleMap is null, and once the map is ready they draw their own. This way
     * each centre is drawn only once.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        for (DiagnosticList diagnosticList : diagnosticLists) {
            LatLng mapposition = new LatLng(Double.parseDouble(diagnosticList.getLatitude()), Double.parseDouble(diagnosticList.getLongitude()));
            marker = googleMap.addMarker(new MarkerOptions().position(mapposition).title(diagnosticList.getName()).snippet(diagnosticList.getName()));
            arrayList_marker.add(marker);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapposition, 15));
        }
    }

    /**
     * The map is cleared only if it exists, but the marker list is always emptied, so both stay
     * consistent before a refill.
     */
    private void clearMarkers() {
        if (googleMap != null) {
            googleMap.clear();
        }
        arrayList_marker.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * All three views are routed here by the view binding, and the handler dispatches on the view
     * id.
     */
    @OnClick({R.id.back_tool, R.id.choose_btn,R.id.search_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_tool:
                finish();
                break;
            case R.id.choose_btn:
                boolean cancel = false;

                if (diagnostic_id.equals("")){
                    cancel = true;

                    Validation.toast(activity,"Select diagnostic");
                }

                if (!cancel) {
                    // Connectivity is checked again at click time, because the value from onCreate
                    // may be out of date.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        AddDiagnostic();
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;
            case R.id.search_btn:
                      /*Search details*/
                String search = search_edt.getText().toString();

                boolean cancel1 = false;

                if (search.equals("")) {
                    cancel1 = true;

                    Validation.toast(activity,"Fill the detail");
                }

                if (!cancel1) {
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        SearchDiagnostic_service(search);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }


                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hide the keyboard when the touch falls outside the focused EditText
        View v = getCurrentFocus();

        // Acts only on up or move events while an EditText has focus, and skips web-view input
        // classes.
        if ( v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {

            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);

            // Converts the raw screen point into v's parent coordinates so it can be compared with
            // getLeft and getRight. For example, with v at screen x 100, left 20 and right 220, a
            // touch at raw x 350 gives 350 + 20 - 100 = 270, which is greater than 220, so the
            // keyboard is hidden.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];


            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                hideKeyboard(this);
            }
        }

        // The event is always passed on, so the touch still reaches the view underneath after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Uses the decor view's window token, so the keyboard closes no matter which view holds focus.
     */
    public void hideKeyboard(Activity activity) {

        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
