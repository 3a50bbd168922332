/*
 * Shows pharmacies on a Google map and in a vertical list, and lets the patient pick one for a
 * share-confirmation dialog. Once both location permissions are granted, the device position and
 * patient id go to the nearby-pharmacy endpoint, and the search button sends typed text to the
 * search endpoint instead. Each successful response refills pharmacy_list, adds a marker for every
 * entry with coordinates and rebuilds the adapter, while onMapReady adds markers for entries that
 * arrived before the map existed. A row tap sets pharmacy_id and Validation.select_position, and
 * the choose button copies the matching entry into Validation.pharmacyList.
 */
package com.ralbezo.digidocpatient.activity.pharmacy;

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
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.pharmacy.PreferredPharmacyAdapter;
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
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyList;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapPharmacyActivity extends AppCompatActivity implements OnMapReadyCallback {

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
 * Markers added for listed pharmacies; it is emptied, together with the map, only in
 * SearchPharmacy_service.
 */
ArrayList<Marker>arrayList_marker=new ArrayList<>();
   /**
    * Pharmacies of the latest response in response order; the adapter is built over this same list
    * object, so a row position indexes straight into it.
    */
   ArrayList<PharmacyList>pharmacy_list=new ArrayList<>();
    Activity activity;
    Context context;
    View view;
    Validation validation;
    ApiInterface apiInterface;
    PreferredPharmacyAdapter  preferredPharmacyAdapter ;
    MapFragment mapfragment;
    GPSTracker gps;
    Marker marker;
    /**
     * Null until onMapReady runs; the response loops skip markers while it is null and onMapReady
     * adds them later.
     */
    private GoogleMap googleMap;
    /**
     * latitude_str and longitude_str hold the device position as text for the nearby request;
     * pharmacy_id is the tapped row's id, with an empty string meaning nothing is chosen.
     */
    String patient_id="",
            latitude_str = "", longitude_str = "",pharmacy_id="";
    InternetHelper internetHelper;
    /**
     * Read once in onCreate for the nearby request; the search button reads it again before each
     * search.
     */
    boolean isInternetPresent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_pharmacy);
        activity = MapPharmacyActivity.this;
        context = getApplicationContext();
        // Must follow setContentView, since the binding looks the views up in the window; every
        // @BindView field is null before this call.
        ButterKnife.bind(this);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        // The stored user details are read under the key "userid".
        patient_id = validation.getUserDetails().get("userid");
        Facebook_Event.FB_EVENT(activity,"Map pharmacy");

        // getMapAsync calls onMapReady later, and that may happen after a response has already
        // filled pharmacy_list.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapfragment);
                if (supportMapFragment != null) {
                    supportMapFragment.getMapAsync(this);
                }

        String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Location is read and the nearby request sent only from onGranted, so nothing loads
        // unless both location permissions are granted.
        Permissions.check(activity/*context*/, PERMISSIONS, null/*rationale*/, null/*options*/, new PermissionHandler() {
            @Override
            public void onGranted() {

                gps = new GPSTracker(activity);

                // Check if GPS enabled
                if (gps.canGetLocation()) {

                    // The position is kept as text, e.g. 12.97 and 77.59 become "12.97" and
                    // "77.59" through String.valueOf.
                    double loc_latitude = gps.getLatitude();
                    double loc_longitude = gps.getLongitude();

                    latitude_str = String.valueOf(loc_latitude);
                    longitude_str = String.valueOf(loc_longitude);

                    // Uses the connectivity value captured in onCreate, not a fresh check.
                    if (isInternetPresent) {

                        Pharmacy_service();

                    } else {

                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));

                    }

                } else {
                    // Can't get location.
                    // GPS or network is not enabled.
                    // Ask user to enable GPS/network in settings.
                    gps.showSettingsAlert();
                }
            }
        });

        // Row taps select a pharmacy; long presses are ignored.
        recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, int position) {


                // A tap while the list is empty, e.g. after a new request cleared it, changes
                // nothing.
                if (pharmacy_list.size() != 0){

                    // select specific position
                    Validation.select_position = position;

                    pharmacy_id=pharmacy_list.get(position).getId();

                    // Redraws every row after the shared selected position has changed.
                    preferredPharmacyAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));




    }




    /**
     * Clears the previous results and selection, shows the loading dialog and sends the nearby
     * request asynchronously; Retrofit on Android delivers the callbacks on the main thread, so
     * they may touch views directly.
     */
    private void Pharmacy_service() {

        pharmacy_list.clear();
        pharmacy_id = "";
        // The adapter still holds this cleared list, so it is told to drop its old rows; it is
        // null before the first successful load.
        if (preferredPharmacyAdapter != null) {
            preferredPharmacyAdapter.notifyDataSetChanged();
        }

        // A dialog left showing by an earlier request is hidden first, so only one loading dialog
        // is up at a time.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }

        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);

        apiInterface.near_by_pharmacy(patient_id, latitude_str, longitude_str)
                .enqueue(new Callback<PharmacyListResponse>() {
                    @Override
                    public void onResponse(Call<PharmacyListResponse> call, Response<PharmacyListResponse> response) {

                        // The dialog is hidden before any result check, so it closes for
                        // unsuccessful responses too.
                        if (CustomDialog.cus_dialog) {
                            CustomDialog.custom_dialog_hide();
                        }

                        // An unsuccessful response leaves the list empty and shows no message.
                        if (response.isSuccessful()) {

                            if (response.body().getData() != null) {

                                List<PharmacyList> subscribe = response.body().getData();

                                int subscribe_size = subscribe.size();

                                // An empty data list leaves the adapter unrebuilt, so the list
                                // stays blank.
                                if (subscribe_size != 0) {

                                    for (int i = 0; i < subscribe.size(); i++) {

                                        PharmacyList pharmacyList=subscribe.get(i);

                                        pharmacy_list.add(pharmacyList);


                                        // Entries with an empty latitude or longitude are still
                                        // listed but get no marker.
                                        if (googleMap != null && !pharmacyList.getLatitude().equals("") && !pharmacyList.getLongitude().equals("")) {


                                            LatLng locationdatlon=new LatLng(Double.parseDouble(pharmacyList.getLatitude()),Double.parseDouble(pharmacyList.getLongitude()));


                                            marker = googleMap.addMarker(new MarkerOptions().position(locationdatlon)
                                                    .title(pharmacyList.getName())
                                                    .snippet(pharmacyList.getName()));
                                            arrayList_marker.add(marker);
                                            // The camera jumps to each marker in turn and the
                                            // second call sets zoom 15, so after the loop it rests
                                            // on the last pharmacy with coordinates.
                                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(locationdatlon));
                                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationdatlon, 15));

                                        }

                                    }
                                    // -1 means no row is selected in the new adapter; pharmacy_id
                                    // was already emptied when the request started.
                                    Validation.select_position = -1;
                                    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                    recyclerview.setLayoutManager(horizontalLayoutManager);
                                    // The adapter wraps pharmacy_list itself, so later clear()
                                    // calls empty its rows as well.
                                    preferredPharmacyAdapter = new PreferredPharmacyAdapter(activity, pharmacy_list);
                                    recyclerview.setAdapter(preferredPharmacyAdapter);
                                    preferredPharmacyAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PharmacyListResponse> call, Throwable t) {
                        // On failure the list stays empty, since it was cleared before sending.
                        if (CustomDialog.cus_dialog) {
                            CustomDialog.custom_dialog_hide();
                        }

                        Log.e("response=>", t.toString());
                        Validation.toast(activity, "Unable to load pharmacies");
                    }
                });

    }

    /**
     * Works like Pharmacy_service but also removes every marker first, so only search results
     * appear on the map; it sends the search text and patient id.
     */
    private void SearchPharmacy_service(String search) {

        pharmacy_list.clear();
        pharmacy_id = "";
        if (preferredPharmacyAdapter != null) {
            preferredPharmacyAdapter.notifyDataSetChanged();
        }
        if (googleMap != null) {
            // clear() removes all markers from the map; arrayList_marker is emptied next so it
            // keeps matching the map.
            googleMap.clear();
        }
        arrayList_marker.clear();

        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }

        CustomDialog.customdialog(activity);


        apiInterface = APIClient.getClient().create(ApiInterface.class);

        apiInterface.getSearchPharmacy(search, patient_id)
                .enqueue(new Callback<PharmacyListResponse>() {
                    @Override
                    public void onResponse(Call<PharmacyListResponse> call, Response<PharmacyListResponse> response) {

                        if (CustomDialog.cus_dialog) {
                            CustomDialog.custom_dialog_hide();
                        }

                        if (response.isSuccessful()) {

                            // The search field is emptied on any successful response, even one
                            // with no results.
                            search_edt.setText("");

                            if (response.body().getData() != null) {

                                List<PharmacyList> subscribe = response.body().getData();

                                int subscribe_size = subscribe.size();

                                if (subscribe_size != 0) {

                                    for (int i = 0; i < subscribe.size(); i++) {

                                        PharmacyList pharmacyList=subscribe.get(i);

                                        pharmacy_list.add(pharmacyList);


                                        // Same rule as the nearby results: an entry without both
                                        // coordinates is listed but not marked.
                                        if (googleMap != null && !pharmacyList.getLatitude().equals("") && !pharmacyList.getLongitude().equals("")) {


                                            LatLng locationdatlon=new LatLng(Double.parseDouble(pharmacyList.getLatitude()),Double.parseDouble(pharmacyList.getLongitude()));


                                            marker = googleMap.addMarker(new MarkerOptions().position(locationdatlon)
                                                    .title(pharmacyList.getName())
                                                    .snippet(pharmacyList.getName()));
                                            arrayList_marker.add(marker);
                                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(locationdatlon));
                                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationdatlon, 15));

                                        }

                                    }
                                    // Resets the selection for the new adapter, as in
                                    // Pharmacy_service.
                                    Validation.select_position = -1;
                                    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                    recyclerview.setLayoutManager(horizontalLayoutManager);
                                    preferredPharmacyAdapter = new PreferredPharmacyAdapter(activity, pharmacy_list);
                                    recyclerview.setAdapter(preferredPharmacyAdapter);
                                     preferredPharmacyAdapter.notifyDataSetChanged();
                                }
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<PharmacyListResponse> call, Throwable t) {
                        // As for the nearby request: hide the dialog, log the error and tell the
                        // user.
                        if (CustomDialog.cus_dialog) {
                            CustomDialog.custom_dialog_hide();
                        }

                        Log.e("response=>", t.toString());
                        Validation.toast(activity, "Unable to load pharmacies");
                    }
                });

    }


    /**
     * Stores the map for the response handlers, which add markers and move the camera through it,
     * and adds the markers of a list that loaded before the map was ready.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Stored first so that response handlers running from now on can add markers themselves.
        this.googleMap = googleMap;
        // Entries that loaded before the map was ready get their markers here; the camera ends on
        // the last one with coordinates.
        for (PharmacyList pharmacyList : pharmacy_list) {
            if (!pharmacyList.getLatitude().equals("") && !pharmacyList.getLongitude().equals("")) {
                LatLng locationdatlon=new LatLng(Double.parseDouble(pharmacyList.getLatitude()),Double.parseDouble(pharmacyList.getLongitude()));
                marker = googleMap.addMarker(new MarkerOptions().position(locationdatlon)
                        .title(pharmacyList.getName())
                        .snippet(pharmacyList.getName()));
                arrayList_marker.add(marker);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationdatlon, 15));
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * One handler serves all three views, chosen by view id.
     */
    @OnClick({R.id.back_tool, R.id.choose_btn, R.id.search_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_tool:

                finish();

                break;
            case R.id.choose_btn:

                // An empty id means no row has been tapped since the last load.
                if (pharmacy_id.equals("")){

                    Validation.toast(activity, Validation.getString(activity, R.string.pharmacy_missing));

                }
                else {

                    // All three shared lists are emptied, so Validation.pharmacyList afterwards
                    // holds only copies of the chosen entry.
                    Validation.DoctorList.clear();
                    Validation.pharmacyList.clear();
                    Validation.Diagnostic_List.clear();

                    // enter with these details
                    for (int u=0;u<pharmacy_list.size();u++){

                        PharmacyList pharmacyList=pharmacy_list.get(u);

                        String id_pharmacy=pharmacyList.getId();

                        if (id_pharmacy.equals(pharmacy_id)){


                            String name_pharmacy=pharmacyList.getName();
                            String type_pharmacy=pharmacyList.getType();
                            String hospital_pharmacy=pharmacyList.getHospital();
                            String phone_pharmacy=pharmacyList.getContactNumber();
                            String emailid_pharmacy=pharmacyList.getContactEmail();
                            String logo_pharmacy=pharmacyList.getLogo();
                            String digidocid_pharmacy= pharmacyList.getDigidocId();
                            String address_pharmacy=pharmacyList.getAddress();
                            String city_pharmacy=pharmacyList.getCity();
                            String state_pharmacy=pharmacyList.getState();
                            String pin_code_pharmacy=pharmacyList.getPincode();
                            String latitude_pharmacy=pharmacyList.getLatitude();
                            String longitude_pharmacy= pharmacyList.getLongitude();
                            String delivery_pharmacy=pharmacyList.getDelivery();
                            String credit_pharmacy=pharmacyList.getCredit();
                            String fav_pharmacy=pharmacyList.getFavourite();

                            // A new object built from the 17 getter values, so the shared list
                            // does not hold the same object that pharmacy_list shows.
                            Validation.pharmacyList.add( new PharmacyList(id_pharmacy,name_pharmacy,type_pharmacy,hospital_pharmacy,
                                    phone_pharmacy,emailid_pharmacy,logo_pharmacy,digidocid_pharmacy,
                                    address_pharmacy,city_pharmacy,state_pharmacy,pin_code_pharmacy,
                                    latitude_pharmacy,longitude_pharmacy,delivery_pharmacy,credit_pharmacy,fav_pharmacy));

                        }
                    }
                    // The dialog opens only if pharmacy_id matches a pharmacy in the list
                    // currently shown. The id is reset whenever a new request clears the list.
                    if (Validation.pharmacyList.size()!=0) {
                        ConfirmShareDialogFragment.display(getSupportFragmentManager());
                    }
                }

                break;
            case R.id.search_btn:

                String search_str = search_edt.getText().toString();

                boolean cancel = false;

                // Only an exactly empty string is rejected; text of only spaces is still sent.
                if (search_str.equals("")) {

                    Validation.toast(activity, "Fill the detail");
                    cancel = true;
                }

                if (!cancel) {

                    // call search Pharmacy service
                    isInternetPresent = internetHelper.isConnectingToInternet();

                    if (isInternetPresent) {

                        SearchPharmacy_service(search_str);

                    } else {

                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));

                    }
                }
                break;
        }
    }



    /**
     * Hides the keyboard when a touch-up or move lands outside the focused text field; every event
     * is still passed to super, so the touch also reaches its view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // Only plain EditText focus counts; views whose class name starts with android.webkit. are
        // left alone.
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Turns screen coordinates into the parent's coordinates used by getLeft and getTop,
            // e.g. raw x 50, left 20, screen x 100 gives 50 + 20 - 100 = -30, which is less than
            // 20, so the keyboard hides.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                hideKeyboard(MapPharmacyActivity.this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Hides the soft keyboard using the decor view's window token, so it works whichever view
     * holds focus; flag 0 sets no extra hide conditions.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
