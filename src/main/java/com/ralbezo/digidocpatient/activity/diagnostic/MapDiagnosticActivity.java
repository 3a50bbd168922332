/*
 * Shows diagnostic centres on a map and in a list, and lets the patient pick one to pass to a
 * share dialog. onCreate binds the views, reads the patient id and requests the map
 * asynchronously. Once location permission is granted and a fix exists, it calls
 * Diagnostic_service with the coordinates. The search button instead calls
 * SearchDiagnostic_service with the typed text. Both services refill the shared diagnosticLists,
 * add a marker per centre when googleMap is set and rebuild the RecyclerView adapter, while
 * onMapReady draws centres that arrived first. A list tap stores the chosen id in diagnostic_id,
 * which choose_btn then looks up in diagnosticLists.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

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
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in onCreate delivers the map to
 * onMapReady.
 */
public class MapDiagnosticActivity extends AppCompatActivity implements OnMapReadyCallback {
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.choose_btn)
    Button choose_btn;
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.search_edt)
    EditText search_edt;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;



    /**
     * context holds the application context and activity holds this screen; activity is what the
     * dialogs, toasts, adapter and GPS tracker receive.
     */
    Context context;Activity activity;View view;
    /**
     * patient_id is read from the stored user details under the key userid and is sent only with
     * the nearby request, not with the search.
     */
    GPSTracker gps;Validation validation;InternetHelper internetHelper;String patient_id="";
    boolean isInternetPresent;
    /**
     * Both coordinate strings start empty and are filled from the GPS fix just before
     * Diagnostic_service runs.
     */
    String latitude_str="",longitude_str="";ApiInterface apiInterface;
    /**
     * diagnosticLists is the single list shared by both services, the adapter, the tap listener
     * and choose_btn. Each service clears it before its call and appends response rows in order,
     * so a tapped position indexes the same centre.
     */
    PreferredDiagnosticAdapter preferredDiagnosticAdapter;ArrayList<DiagnosticList> diagnosticLists=new ArrayList<>();
    /**
     * googleMap stays null until onMapReady; marker only holds the most recently added marker.
     */
    private GoogleMap googleMap;Marker marker;
    /**
     * An empty diagnostic_id means no centre has been picked, and choose_btn refuses to continue
     * in that case.
     */
    ArrayList<Marker> arrayList_marker=new ArrayList<>();String diagnostic_id="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_diagnostic);

        activity = MapDiagnosticActivity.this;
        context = getApplicationContext();
        ButterKnife.bind(this);
        validation=new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // Connectivity is checked once here, and the permission callback uses this stored value;
        // the search button checks again at tap time.
        isInternetPresent = internetHelper.isConnectingToInternet();
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        Facebook_Event.FB_EVENT(activity, "Near by map diagnostic");

        // The map arrives later through onMapReady, and googleMap stays null until then. Both
        // response handlers skip markers until then and onMapReady draws them.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapfragment);
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this);
        }


        // Both fine and coarse location are requested. Only onGranted is handled here, so the
        // nearby request starts only after permission is granted.
        String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        Permissions.check(activity, permission, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                gps = new GPSTracker(activity);
                // Without a usable fix the settings alert is shown and no request is made, so the
                // list stays empty until a search.
                if (gps.canGetLocation()) {
                    double latitude = gps.getLatitude();
                    double longitude1 = gps.getLongitude();
                    // The coordinates go to the API as text, e.g. 12.97 becomes "12.97".
                    latitude_str = String.valueOf(latitude);
                    longitude_str = String.valueOf(longitude1);
                    if (isInternetPresent) {
                        Diagnostic_service();
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                } else {
                    // Can't get user's current location
                    gps.showSettingsAlert();
                }
            }
        });
        // On a tap, the row position goes into the static Validation.select_position and the
        // centre id into diagnostic_id, then every row is redrawn. Taps are ignored while the list
        // is empty.
        recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, recyclerview, new ClickListener() {
            public void onClick(View view, final int select_position) {
                if (diagnosticLists.size() != 0) {
                    Validation.select_position = select_position;
                    diagnostic_id = diagnosticLists.get(select_position).getId();
                    preferredDiagnosticAdapter.notifyDataSetChanged();
                }
            }
            public void onLongClick(View view, int position) {

            }
        }));




    }

    /**
     * Loads centres near the stored coordinates. It clears the list, shows a progress dialog and
     * enqueues near_by_diagnostic with the patient id, latitude and longitude. Retrofit runs the
     * callbacks on the main thread, so they can touch views and the map directly.
     */
    private void Diagnostic_service() {
        diagnosticLists.clear();
        // Any dialog already showing is hidden first, so repeated calls never stack two progress
        // dialogs.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.near_by_diagnostic(patient_id,latitude_str,longitude_str).enqueue(new Callback<DiagnosticListResponse>() {
            @Override
            public void onResponse(Call<DiagnosticListResponse> call, Response<DiagnosticListResponse> response) {
                // The dialog is hidden before any other check, so it closes on error codes as
                // well.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if(response.isSuccessful()) {
                    // Null data or an empty list leaves diagnosticLists empty and the old adapter
                    // in place.
                    if (response.body().getData() != null) {
                        List<DiagnosticList> list = response.body().getData();
                        if (list.size() != 0) {
                            // Each pass moves the camera to its own marker, so the view ends on
                            // the last centre at zoom 15. With three centres, the camera jumps
                            // three times and rests on the third.
                            for(int i=0;i<list.size();i++) {
                                DiagnosticList diagnostic=list.get(i);
                                diagnosticLists.add(diagnostic);
                                // The row is still kept when the map is missing, so onMapReady can
                                // draw it later.
                                if (googleMap == null) {
                                    continue;
                                }
                                // Marker position
                                LatLng markerOptions = new LatLng(Double.parseDouble(diagnostic.getLatitude()),
                                        Double.parseDouble(diagnostic.getLongitude()));
                                // Add the marker to the map
                                marker = googleMap.addMarker(new MarkerOptions()
                                        .position(markerOptions)
                                        .title(diagnostic.getName())
                                        .snippet(diagnostic.getName()));
                                // arrayList_marker holds every marker on the map; a new search
                                // removes them.
                                arrayList_marker.add(marker);
                                // Move the camera to show the marker
                                googleMap.moveCamera(CameraUpdateFactory.newLatLng(markerOptions));
                                // Zoom in to the marker location
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerOptions, 15));

                            }
                            // -1 marks no row as selected in the freshly built list.
                            Validation.select_position=-1;
                            // A new layout manager and adapter are set on every successful
                            // response, wrapping the same diagnosticLists object.
                            LinearLayoutManager MyLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            recyclerview.setLayoutManager(MyLayoutManager);
                            preferredDiagnosticAdapter = new PreferredDiagnosticAdapter(activity, diagnosticLists);
                            recyclerview.setAdapter(preferredDiagnosticAdapter);
                            preferredDiagnosticAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DiagnosticListResponse> call, Throwable t) {
                // Failures only close the dialog and log; the user sees an empty list.
                if(CustomDialog.cus_dialog){
                    CustomDialog.custom_dialog_hide();
                }
                Log.e("response=>",t.toString());
            }
        });

    }

    /**
     * Searches centres by name or text. It empties the list and map first, then enqueues
     * search_diagnostic_center with the text and an empty second argument.
     */
    private void SearchDiagnostic_service(String search_txt) {
        diagnosticLists.clear();
        // The adapter is null until the first successful response, so the notify is skipped then.
        // Otherwise the stale rows vanish at once.
        if (preferredDiagnosticAdapter != null) {
            preferredDiagnosticAdapter.notifyDataSetChanged();
        }
        if (googleMap != null) {
            // googleMap.clear removes every marker, and arrayList_marker is emptied too so it
            // matches the map, even before the map exists.
            googleMap.clear();
        }
        arrayList_marker.clear();
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.search_diagnostic_center(search_txt,"").enqueue(new Callback<DiagnosticListResponse>() {
            @Override
            public void onResponse(Call<DiagnosticListResponse> call, Response<DiagnosticListResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if(response.isSuccessful()) {
                    // The search box is emptied on any successful HTTP response, even one with no
                    // results.
                    search_edt.setText("");
                    if (response.body().getData() != null) {
                        List<DiagnosticList> list = response.body().getData();
                        if (list.size() != 0) {
                            for(int i=0;i<list.size();i++) {
                                DiagnosticList diagnostic=list.get(i);
                                diagnosticLists.add(diagnostic);
                                if (googleMap == null) {
                                    continue;
                                }
                                // Marker position
                                LatLng markerOptions = new LatLng(Double.parseDouble(diagnostic.getLatitude()),
                                        Double.parseDouble(diagnostic.getLongitude()));
                                // Add the marker to the map
                                marker = googleMap.addMarker(new MarkerOptions()
                                        .position(markerOptions)
                                        .title(diagnostic.getName())
                                        .snippet(diagnostic.getName()));
                                arrayList_marker.add(marker);

                                // Move the camera to show the marker
                                googleMap.moveCamera(CameraUpdateFactory.newLatLng(markerOptions));
                                // Zoom in to the marker location
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerOptions, 15));
                            }

                            Validation.select_position=-1;
                            // The previous pick is dropped, so choose_btn needs a fresh tap in the
                            // new results.
                            diagnostic_id="";
                            LinearLayoutManager MyLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            recyclerview.setLayoutManager(MyLayoutManager);
                            preferredDiagnosticAdapter = new PreferredDiagnosticAdapter(activity, diagnosticLists);
                            recyclerview.setAdapter(preferredDiagnosticAdapter);
                            preferredDiagnosticAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DiagnosticListResponse> call, Throwable t) {
                if(CustomDialog.cus_dialog){
                    CustomDialog.custom_dialog_hide();
                }
                // Any failure, whatever its cause, is reported with the no-internet message.
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });

    }

    /**
     * Keeps the map for the response handlers and draws any centres that arrived before it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Save the map object for later use
        this.googleMap = googleMap;
        // Runs once per map delivery, so centres loaded before the map appear now. The camera ends
        // on the last one at zoom 15. With no rows, the map keeps its default camera.
        for (DiagnosticList diagnostic : diagnosticLists) {
            LatLng position = new LatLng(Double.parseDouble(diagnostic.getLatitude()),
                    Double.parseDouble(diagnostic.getLongitude()));
            marker = googleMap.addMarker(new MarkerOptions()
                    .position(position)
                    .title(diagnostic.getName())
                    .snippet(diagnostic.getName()));
            arrayList_marker.add(marker);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
        }


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
     finish();

    }

    /**
     * One handler serves all three views and branches on the clicked view's id. The binding class
     * wires it through debouncing listeners.
     */
    @OnClick({R.id.back_tool,R.id.choose_btn,R.id.search_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_tool:
                finish();
                break;

            case R.id.choose_btn:
                // An empty id means no row was tapped since the last load or search, so the
                // diagnostic_missing toast is shown.
                if (!diagnostic_id.equals("")) {
                    // All three static selection lists in Validation are cleared, so only this
                    // centre is carried forward.
                    Validation.DoctorList.clear();
                    Validation.pharmacyList.clear();
                    Validation.Diagnostic_List.clear();
                    // Every row with a matching id is copied into a new DiagnosticList. The
                    // constructor takes its arguments in its own order, which differs from the
                    // getter order above; for example, home_test comes after longi and credit
                    // before order_status.
                    for (int i = 0; i < diagnosticLists.size(); i++) {
                        DiagnosticList diagnosticSetting = diagnosticLists.get(i);
                        String id = diagnosticSetting.getId();
                        if (id.equals(diagnostic_id)) {
                            String name = diagnosticSetting.getName();
                            String type = diagnosticSetting.getType();
                            String home_test = diagnosticSetting.getHomeTest();
                            String phone_no = diagnosticSetting.getContactNumber();
                            String email = diagnosticSetting.getContactEmail();
                            String logo = diagnosticSetting.getLogo();
                            String digidoc_id = diagnosticSetting.getDigidocId();
                            String Address = diagnosticSetting.getAddress();
                            String city = diagnosticSetting.getCity();
                            String state = diagnosticSetting.getState();
                            String pincode = diagnosticSetting.getPincode();
                            String lati = diagnosticSetting.getLatitude();
                            String longi = diagnosticSetting.getLongitude();
                            String order_status = diagnosticSetting.getOrderStatus();
                            String credit = diagnosticSetting.getCredit();
                            String favourite = diagnosticSetting.getFavourite();
                            DiagnosticList diagnosticSetting1 = new DiagnosticList(id,name,type,phone_no,email,logo, digidoc_id,Address, city, state, pincode,lati,longi,home_test,credit,order_status,favourite);
                            Validation.Diagnostic_List.add(diagnosticSetting1);
                        }
                    }
                    // The dialog opens only when at least one row matched the stored id.
                    if (Validation.Diagnostic_List.size() != 0) {
                        ConfirmShareDialogFragment.display(getSupportFragmentManager());
                    }

                }
                else {
                    Validation.toast(activity, Validation.getString(activity, R.string.diagnostic_missing));
                }

                break;

            case R.id.search_btn:
                // Only an exactly empty string is rejected, because the text is not trimmed; a
                // string of spaces is sent as a search.
                boolean cancel=false;String search_str=search_edt.getText().toString();
                if(search_str.equals("")){
                    cancel=true;
                    Validation.toast(activity,"Fill the detail");
                }
                if (!cancel) {
                    // Connectivity is checked again here, because the value from onCreate may be
                    // stale.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        SearchDiagnostic_service(search_str);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));

                    }
                }

                break;

        }
    }

    // hide keyboard when tapping outside the focused text field
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        // Acts only on UP or MOVE events while an EditText has focus, skipping classes from
        // android.webkit.
        if (view != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                view instanceof EditText &&
                !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the same parent coordinates as getLeft and
            // getRight. For example, a field at screen x 100 with left 20, tapped at raw x 50,
            // gives 50 + 20 - 100 = -30. That is below 20, so the tap is outside and the keyboard
            // hides.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                hideKeyboard(MapDiagnosticActivity.this);
        }
        // The event is always passed on, so the tap still reaches the view under it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Uses the decor view's window token, so the keyboard hides whichever view holds focus; the
     * flag value 0 adds no options.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
