/*
 * Shows one named location on a Google map. The name and coordinates are read from shared
 * preferences under "phar_name", "phar_lat" and "phar_long". Once the map fragment delivers its
 * map, the camera centres on that point at zoom 15 and a marker titled with the name is added. The
 * back arrow and the system back button both finish the activity.
 */
package com.ralbezo.digidocpatient.activity.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;

public class ViewMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    ApiInterface apiInterface;
    Activity activity;
    Context context;
    InternetHelper internetHelper;
    boolean isInternetPresent;
    Validation validation;
    String name = "";
    double currentLatitude = 0.0;
    double currentLongitude = 0.0;
    private GoogleMap googleMap;
    @BindView(R.id.back_tool)
    ImageView back_tool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_map);

        activity = ViewMapActivity.this;
        context = getApplicationContext();

        ButterKnife.bind(this);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        name = SharedHelper.getkey(activity, "phar_name");
        // The stored latitude and longitude must be decimal strings such as "12.97"; parseDouble
        // throws for anything else, which ends onCreate.
        currentLatitude = Double.parseDouble(SharedHelper.getkey(activity, "phar_lat"));
        currentLongitude = Double.parseDouble(SharedHelper.getkey(activity, "phar_long"));

        Facebook_Event.FB_EVENT(activity, "View on map");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapfragment);

        // getMapAsync delivers the map later through onMapReady, which places the camera and
        // marker.
        if (mapFragment != null)
            mapFragment.getMapAsync(this);

        if (googleMap != null) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            LatLng latLng = new LatLng(currentLatitude, currentLongitude);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
            googleMap.addMarker(new MarkerOptions()
                    .title(name)
                    .position(latLng));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.back_tool)
    public void Onclick(View v) {
        // Only the back arrow is bound to this handler, so its id is the one case.
        switch (v.getId()) {
            case R.id.back_tool:
                finish();
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The name and coordinates were read in onCreate before getMapAsync was requested, so they
        // are set by the time this callback runs.
        this.googleMap = map;

        if (googleMap != null) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            LatLng latLng = new LatLng(currentLatitude, currentLongitude);
            // Zoom 15 shows roughly street level around the point, and moveCamera jumps there
            // without animation.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
            googleMap.addMarker(new MarkerOptions()
                    .title(name)
                    .position(latLng));
        }
    }
}
