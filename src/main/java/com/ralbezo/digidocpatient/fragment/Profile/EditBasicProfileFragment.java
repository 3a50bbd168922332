/*
 * Lets a signed-in patient edit their basic profile (name, date of birth, gender, address, map
 * location) and optionally replace the photo from the camera or gallery. onCreateView fills the
 * form from the first cached profile in Validation.profileList and reads the user ids, and
 * onMapReady later marks the stored coordinates. The photo, date and map pickers write their
 * results into shared fields (filePath, dob_str, currentLatitude, currentLongitude) through
 * onActivityResult and the date dialog. On submit, Onclick copies the edit boxes into the *_str
 * fields and checks them in a fixed order. When the device is online, Update_patient_service then
 * posts everything as one multipart request, and a success reopens ProfileActivity.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.helper.MapActivity;
import com.ralbezo.digidocpatient.activity.user.ProfileActivity;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.ImageFilePath;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes.PatientProfile;
import com.shivtechs.maplocationpicker.MapUtility;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditBasicProfileFragment extends Fragment implements OnMapReadyCallback {
    View view;
    Activity activity;
    Context context;
    /**
     * Set in onCreateView from the stored user details under the key "userid" (sub_id below uses
     * "sub_id"), and sent unchanged with every update.
     */
    String patient_id = "";
    Validation validation;
    InternetHelper internetHelper;
    boolean isInternetPresent;

    @BindView(R.id.user_profile_image)
    ImageView user_profile_image;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.patient_name_edt)
    EditText patient_name_edt;
    @BindView(R.id.edit_icon)
    ImageView edit_icon;
    @BindView(R.id.dob_txt)
    TextView dob_txt;
    @BindView(R.id.address_edt)
    EditText address_edt;
    @BindView(R.id.city_edt)
    EditText city_edt;
    @BindView(R.id.state_edt)
    EditText state_edt;
    @BindView(R.id.pincode_edt)
    EditText pincode_edt;
    @BindView(R.id.radio_grp)
    RadioGroup radio_grp;
    @BindView(R.id.radioMale)
    RadioButton radioMale;
    @BindView(R.id.radioFemale)
    RadioButton radioFemale;
    @BindView(R.id.radioOthers)
    RadioButton radioOthers;

    /**
     * Values sent to the server. email_str and mob_str have no edit box here, so they keep the
     * cached profile's values; with no cached profile mob_str stays empty and submit stops at the
     * phone number check.
     */
    String patient_name_str = "", email_str = "", mob_str = "", dob_str = "", gender_str = "";
    String address_str = "", city_str = "", state_str = "", pincode_str = "";

    ApiInterface apiInterface;
    /**
     * Path of a newly chosen photo; empty means no new image was picked, and the upload then sends
     * an empty file part.
     */
    String filePath = "";
    String sub_id = "";
    RadioButton radioButton;
    private int mYear, mMonth, mDay, mHour, mMinute;
    Calendar calendar;
    /**
     * The three request codes let onActivityResult tell camera, gallery and map results apart.
     */
    private static final int SELECT_FILE = 1;
    private static final int CAMERA_REQUEST = 1888;
    private GoogleMap mMap;
    /**
     * These stay 0.0 when the profile has no coordinates, and they are sent as text, for example
     * "0.0", in the update.
     */
    private double currentLatitude, currentLongitude;
    private static final int REQUEST_CODE_MAP = 100;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Inflates the form, binds the views, then prefills from the cache; ButterKnife.bind must run
     * before any setText because the view fields are null until then.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.editbasic_profile_frag, container, false);
        activity = getActivity();
        context = getContext();
        ButterKnife.bind(this, view);

        internetHelper = new InternetHelper(activity);
        // Submit checks connectivity again, so this first reading is only a starting value.
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation = new Validation(activity);
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        sub_id = user.get("sub_id");

        Facebook_Event.FB_EVENT(activity, "Edit my profile");

        // Only the first cached profile is used; with an empty list the form stays blank, no radio
        // button is checked and dob_str stays empty.
        if (Validation.profileList.size() != 0) {
            PatientProfile patientProfileResponse = Validation.profileList.get(0);
            email_str = patientProfileResponse.getEmail();
            mob_str = patientProfileResponse.getMobile();
            dob_str = patientProfileResponse.getDob();
            gender_str = patientProfileResponse.getGender();

            // The cached image URL is loaded only when it is non-empty; a new local pick later
            // replaces it on screen.
            if (!patientProfileResponse.getUserImage().equals("")) {
                Glide.with(activity).load(patientProfileResponse.getUserImage()).into(user_profile_image);
            }

            patient_name_edt.setText(patientProfileResponse.getName());

            // "0000-00-00" marks an unset date and shows the "DOB" label instead, but dob_str
            // still holds that value, so the empty-date check on submit passes.
            if (!patientProfileResponse.getDob().equals("0000-00-00")) {
                dob_txt.setText(Validation.parseDateToddMMyyyy(patientProfileResponse.getDob()));
            } else {
                dob_txt.setText("DOB");
            }


            address_edt.setText(patientProfileResponse.getAddress());
            city_edt.setText(patientProfileResponse.getCity());
            state_edt.setText(patientProfileResponse.getState());
            pincode_edt.setText(patientProfileResponse.getPincode());

            // Any gender other than exactly "Male" or "Female", including an empty one, checks
            // Others, so submit finds a checked button whenever a profile was cached.
            if (patientProfileResponse.getGender().equals("Male")) {
                radioMale.setChecked(true);
            } else if (patientProfileResponse.getGender().equals("Female")) {
                radioFemale.setChecked(true);
            } else {
                radioOthers.setChecked(true);
            }

            // Both strings must be non-empty before parsing, otherwise the coordinates stay 0.0;
            // Double.parseDouble throws NumberFormatException on non-numeric text.
            if (!patientProfileResponse.getLatitude().isEmpty() && !patientProfileResponse.getLongitude().isEmpty()) {
                currentLatitude = Double.parseDouble(patientProfileResponse.getLatitude());
                currentLongitude = Double.parseDouble(patientProfileResponse.getLongitude());
            }
        }

        // Today's date becomes the day the date picker opens on.
        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);


        // The map is a child fragment inside this layout; onMapReady runs later, after the profile
        // coordinates above are already set.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapfragment);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        return view;
    }

    /**
     * Shows a progress dialog and posts the edited profile to Edit_basicProfile as multipart
     * parts, whose argument order must match that interface method. Any dialog already showing is
     * hidden first, so only one is up at a time. The result arrives asynchronously on the
     * callbacks below.
     */
    private void Update_patient_service() {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        MultipartBody.Part fileToUpload = null;
        // The "file" part is always sent: it carries the real file when filePath is set, otherwise
        // an empty body with an empty filename.
        if (!filePath.isEmpty()) {
            File file = new File(filePath);
            final RequestBody fbody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), fbody);
        } else {
            RequestBody attachmentEmptyBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            fileToUpload = MultipartBody.Part.createFormData("file", "", attachmentEmptyBody);
        }

        // Each text value goes as a form part; the coordinates pass through String.valueOf, so
        // 12.5 becomes "12.5".
        RequestBody patient_id_body = RequestBody.create(MultipartBody.FORM, patient_id);
        RequestBody patient_name_body = RequestBody.create(MultipartBody.FORM, patient_name_str);
        RequestBody dob_body = RequestBody.create(MultipartBody.FORM, dob_str);
        RequestBody gender_body = RequestBody.create(MultipartBody.FORM, gender_str);
        RequestBody mob_body = RequestBody.create(MultipartBody.FORM, mob_str);
        RequestBody email_body = RequestBody.create(MultipartBody.FORM, email_str);
        RequestBody address_body = RequestBody.create(MultipartBody.FORM, address_str);
        RequestBody city_body = RequestBody.create(MultipartBody.FORM, city_str);
        RequestBody state_body = RequestBody.create(MultipartBody.FORM, state_str);
        RequestBody pincode_body = RequestBody.create(MultipartBody.FORM, pincode_str);
        RequestBody latitude_body = RequestBody.create(MultipartBody.FORM, String.valueOf(currentLatitude));
        RequestBody longitude_body = RequestBody.create(MultipartBody.FORM, String.valueOf(currentLongitude));
        RequestBody sub_id_body = RequestBody.create(MultipartBody.FORM, sub_id);


        // A new ApiInterface is built on each submit.
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call =
                apiInterface.Edit_basicProfile(patient_id_body, patient_name_body, dob_body, gender_body, mob_body, email_body,
                        address_body, city_body, state_body, pincode_body,
                        latitude_body, longitude_body, sub_id_body, fileToUpload);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // On a non-2xx response the dialog closes and a failure message is shown.
                if (response.isSuccessful()) {

                    final int status_code = response.body().getStatus();
                    final String message = response.body().getMessage();
                    // Status 1 reopens ProfileActivity and finishes the host activity, unless the
                    // user has left it already. The server message is toasted whatever the status.
                    if (status_code == 1 && getActivity() != null) {
                        Intent intent = new Intent(activity, ProfileActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    Validation.toast(activity, message);
                } else {
                    Validation.toast(activity, "Failed!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // Network errors and any other failure of the call end here with the same generic
                // message.
                Validation.toast(activity, "Failed!");
            }
        });
    }

    /**
     * Keeps the map for later markers, opens the location picker on any tap, and marks the current
     * coordinates at zoom 15.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Both location permissions must be granted before the picker opens.
                // Its result returns under REQUEST_CODE_MAP.
                String[] PERMISSIONS = {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};

                Permissions.check(activity, PERMISSIONS, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(activity, MapActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_MAP);

                    }
                });
            }
        });

        // The marker uses the coordinates loaded in onCreateView, or 0.0, 0.0 when none were
        // stored.
        if (mMap != null) {
            LatLng location = new LatLng(currentLatitude, currentLongitude);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            MarkerOptions markerOptions = new MarkerOptions().title("").position(location);
            mMap.addMarker(markerOptions);

        }

    }

    /**
     * Routes picker results by request code; a cancel from any picker returns before anything
     * changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // The camera intent gives no output file, so the result carries a small Bitmap in the
            // "data" extra. It is saved through Validation.getImageUri to get a Uri, and from that
            // a file path for the upload.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            Uri tempUri = Validation.getImageUri(activity, photo);
            filePath = ImageFilePath.getPath(activity, tempUri);
            user_profile_image.setImageBitmap(null);
            user_profile_image.setImageBitmap(photo);
        }
        // Gallery results are handled for any result code except a cancel.
        if (requestCode == SELECT_FILE) {
            onSelectFromGalleryResult(data);
        }
        try {
            // A map result counts only when it carries an address; latitude and longitude fall
            // back to 0.0 if those extras are missing.
            if (requestCode == REQUEST_CODE_MAP && data != null && data.getStringExtra(MapUtility.ADDRESS) != null) {

                String address = data.getStringExtra(MapUtility.ADDRESS);

                currentLatitude = data.getDoubleExtra(MapUtility.LATITUDE, 0.0);
                currentLongitude = data.getDoubleExtra(MapUtility.LONGITUDE, 0.0);
                Bundle bundle = data.getBundleExtra("fullAddress");
                String id = data.getStringExtra("id");
                String url = data.getStringExtra("url");

                // Each accepted pick moves the camera there and adds a marker titled with the
                // address, without clearing earlier markers.
                if (mMap != null) {
                    LatLng location = new LatLng(currentLatitude, currentLongitude);
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
                    MarkerOptions markerOptions = new MarkerOptions().title(address).position(location);
                    mMap.addMarker(markerOptions);

                }


            }
        } catch (Exception e) {
            // Any exception while reading the map extras is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Loads the picked image, resolves its file path for the upload, and passes both to
     * Validation.modifyOrientation before showing the result. A null intent is ignored, and an
     * IOException shows "Failed!".
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            Bitmap bm = null;
            Uri selectedImageUri = data.getData();
            try {
                bm = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), selectedImageUri);
                filePath = ImageFilePath.getPath(activity, data.getData());
                bm = Validation.modifyOrientation(bm, filePath);
                user_profile_image.setImageBitmap(null);
                user_profile_image.setImageBitmap(bm);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Opens the system picker over external images; its result returns under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);
    }

    /**
     * Opens on the date captured in onCreateView and blocks future dates. Picking 5 March 2001
     * gives monthOfYear 2, so the label reads "5-3-2001" and dob_str becomes "2001-3-5", with no
     * zero padding.
     */
    public void datePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        dob_txt.setText(
                                dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        dob_str = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.setTitle("date");
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * One handler serves all four bound clickable views; the photo and the edit icon both open the
     * image sheet.
     */
    @OnClick({R.id.submit_btn, R.id.user_profile_image, R.id.edit_icon, R.id.dob_txt})
    public void Onclick(View view) {

        switch (view.getId()) {

            case R.id.user_profile_image:
                filePicker();
                break;

            case R.id.edit_icon:
                filePicker();
                break;

            case R.id.dob_txt:
                datePicker();
                break;

            case R.id.submit_btn:
                // The text is read only at submit time, so edits reach the *_str fields here and
                // not while the user types.
                patient_name_str = patient_name_edt.getText().toString();
                address_str = address_edt.getText().toString();
                city_str = city_edt.getText().toString();
                state_str = state_edt.getText().toString();
                pincode_str = pincode_edt.getText().toString();

                boolean error = false;

                // getCheckedRadioButtonId returns -1 when nothing is checked, and gender_str then
                // keeps its earlier value. Otherwise the button is found from the inflated root,
                // and its visible text is what gets sent.
                int selectedId = radio_grp.getCheckedRadioButtonId();
                if (selectedId > 0) {
                    radioButton = (RadioButton) this.view.findViewById(selectedId);
                    String selectedText = radioButton.getText().toString();
                    gender_str = selectedText;
                }

                // The fields are checked in this order, and only the first empty one is reported.
                if (patient_name_str.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.patient_name));
                    error = true;
                } else if (dob_str.equals("")) {
                    Validation.toast(activity, "Select " + Validation.getString(activity, R.string.dob_str));
                    error = true;
                } else if (gender_str.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.select_gender));
                    error = true;
                } else if (mob_str.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.phone_number));
                    error = true;
                } else if (address_str.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.address));
                    error = true;
                } else if (city_str.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.city));
                    error = true;
                } else if (state_str.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.state));
                    error = true;
                } else if (pincode_str.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.pincode));
                    error = true;
                }


                if (!error) {
                    // The assignment refreshes isInternetPresent and tests it in one step; the
                    // update is sent only when a connection is present.
                    if (isInternetPresent = internetHelper.isConnectingToInternet())
                        Update_patient_service();
                    else
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }

                break;
        }
    }

    /**
     * Shows a bottom sheet with camera, gallery and cancel choices; the camera and gallery choices
     * close the sheet only after their permissions are granted and their intent has started.
     */
    private void filePicker() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        View sheetView = getLayoutInflater().inflate(R.layout.fragment_image_picker, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        View camera_btn = sheetView.findViewById(R.id.camera_btn);
        View gallery_btn = sheetView.findViewById(R.id.gallery_btn);
        Button cancel_btn = sheetView.findViewById(R.id.cancel_btn);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        camera_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The camera needs both camera and storage permissions; if they are refused,
                // onGranted never runs and the sheet stays open.
                String[] PERMISSIONS = {
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};

                Permissions.check(activity, PERMISSIONS, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                        mBottomSheetDialog.dismiss();
                    }
                });

            }
        });

        gallery_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery asks only for storage.
                String[] PERMISSIONS = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};

                Permissions.check(activity, PERMISSIONS, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        galleryIntent();
                        mBottomSheetDialog.dismiss();
                    }
                });

            }
        });
    }


}
