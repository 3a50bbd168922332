/*
 * Starting screen for adding a doctor, offering a scan or manual entry. Both paths open
 * AddDoctorActivity with "type" and "search_str" extras. A scan sends "scan" with the barcode's
 * raw value. Manual entry sends "search" with an empty string. Scanning starts only after the
 * requested permissions are granted. Touches outside a focused EditText hide the keyboard the same
 * way as in AddDoctorActivity.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;
import com.google.android.gms.vision.barcode.Barcode;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;

import java.util.HashMap;

public class AddDoctorCheckActivity extends AppCompatActivity {
    /**
     * Holds the last scanned barcode so onSaveInstanceState can store it under BARCODE_KEY.
     */
    private Barcode barcodeResult;
    public static final String BARCODE_KEY = "BARCODE";
    Activity activity;
    Context context;
    InternetHelper internetHelper;
    boolean isInternetPresent;
    ApiInterface apiInterface;
    Validation validation;
    String patient_id = "";
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.add_scan_lay)
    View add_scan_lay;
    @BindView(R.id.add_fill_lay)
    View add_fill_lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_doctor_check);
        activity = AddDoctorCheckActivity.this;
        context = getApplicationContext();
        ButterKnife.bind(this);

        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();


        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");

        Facebook_Event.FB_EVENT(activity,"Add doctor check");

    }

    /**
     * One handler for the back icon and the two option layouts, branching on the view id.
     */
    @OnClick({R.id.add_scan_lay, R.id.add_fill_lay, R.id.back_tool})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.back_tool:
                finish();
                break;
            case R.id.add_scan_lay:
                // All four permissions are checked together, and scanning starts only from
                // onGranted; no other outcome is handled here.
                String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
                Permissions.check(activity, PERMISSIONS, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        startScan();
                    }
                });
                break;
            case R.id.add_fill_lay:
                // An empty search_str with type "search" makes AddDoctorActivity show its own
                // search form instead of searching at once.
                add_doctor_lay("search","");
                break;

        }
    }

    /**
     * Builds a scanner on the back camera with autofocus, a beep and the centre tracker, and hands
     * each result to the listener below.
     */
    private void startScan() {
        /**
         * Build a new MaterialBarcodeScanner
         */
        MaterialBarcodeScanner materialBarcodeScanner = new MaterialBarcodeScannerBuilder()
                .withActivity(activity)
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withCenterTracker()
                .withText("Scanning...")
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        barcodeResult = barcode;

                        // The raw barcode text becomes the search text; an empty value asks the
                        // user to retry and opens nothing.
                        String search_str = barcode.rawValue;
                        if (!search_str.equals("")){
                            add_doctor_lay("scan",search_str);
                        }else {
                            Validation.toast(activity,"Please try again");
                        }
                    }
                }).build();
        materialBarcodeScanner.startScan();
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable(BARCODE_KEY, barcodeResult);
        super.onSaveInstanceState(savedInstanceState);
    }
    /**
     * This screen is not finished, so it stays on the back stack beneath AddDoctorActivity.
     */
    private void add_doctor_lay(String type, String search_str) {
        Intent intent = new Intent(activity,AddDoctorActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("search_str",search_str);
        startActivity(intent);
    }

    /**
     * Closes this screen directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Same check as in AddDoctorActivity: a touch outside the bounds of the focused EditText, with
     * the raw point shifted into the view's coordinates, hides the keyboard before the event is
     * passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            view.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    public void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
