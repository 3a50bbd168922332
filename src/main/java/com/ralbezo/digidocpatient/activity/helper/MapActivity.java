/*
 * Lets the user choose a point on a Google map and returns it to the caller. The map loads
 * asynchronously. onMapReady then wires map taps to pick and, if the GPS tracker has a fix, picks
 * the device position first. pick records the point, reverse-geocodes it into address and redraws
 * a single marker. The select button returns address, latitude and longitude only once a point
 * exists.
 */
package com.ralbezo.digidocpatient.activity.helper;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.GPSTracker;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.shivtechs.maplocationpicker.MapUtility;

import java.util.List;
import java.util.Locale;

/**
 * Picks a location: starts at the device position when known, a tap on the map moves the pick,
 * "select" returns it under the MapUtility keys.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {
    GoogleMap mMap;
    /**
     * Stays null until the first pick, which is what the select button checks.
     */
    LatLng selected;
    String address = "";
    TextView address_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        address_txt = findViewById(R.id.address_txt);
        findViewById(R.id.back_tool).setOnClickListener(v -> finish());
        findViewById(R.id.select_btn).setOnClickListener(v -> {
            if (selected == null) {
                Validation.toast(this, Validation.getString(this, R.string.select_map));
                return;
            }
            Intent data = new Intent();
            data.putExtra(MapUtility.ADDRESS, address);
            data.putExtra(MapUtility.LATITUDE, selected.latitude);
            data.putExtra(MapUtility.LONGITUDE, selected.longitude);
            // Returns RESULT_OK with the three extras. Going back instead finishes without setting
            // a result, so the caller sees the default cancelled result.
            setResult(RESULT_OK, data);
            finish();
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapfragment)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.setOnMapClickListener(this::pick);
        GPSTracker gps = new GPSTracker(this);
        // A position of exactly 0,0 is treated as no fix, so the map then opens with nothing
        // picked.
        if (gps.canGetLocation() && (gps.getLatitude() != 0 || gps.getLongitude() != 0)) {
            pick(new LatLng(gps.getLatitude(), gps.getLongitude()));
        }
    }

    private void pick(LatLng latLng) {
        selected = latLng;
        address = addressOf(latLng);
        address_txt.setText(address);
        // Clearing first keeps one marker for the latest pick, and the camera then zooms to level
        // 15 on it.
        mMap.clear();
        mMap.addMarker(new MarkerOptions().title(address).position(latLng));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
    }

    /** The geocoder's first address line, else "lat, lng". */
    private String addressOf(LatLng latLng) {
        try {
            // Asks for at most one result. A geocoder error, an empty reply or a null first line
            // all fall through to the coordinates.
            List<Address> list = new Geocoder(this, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null) {
                return list.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, latitude 12.5 and longitude 77.25 give "12.5, 77.25".
        return latLng.latitude + ", " + latLng.longitude;
    }
}
