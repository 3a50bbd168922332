/*
 * Lets the patient edit an ICE contact record. onCreateView fills the form from the first entry of
 * the shared Validation.iceprofileList. Tapping the photo or the edit icon opens a bottom sheet
 * that starts the camera or the gallery, and the picked image's path is kept in filePath. The
 * update button copies the form into the string fields, checks them in a fixed order, and calls
 * edit_ice_service, which sends those fields and the image as one multipart request. When the
 * reply's status is 1, it opens ProfileActivity and finishes the host activity.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.Manifest;
import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.user.ProfileActivity;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.ImageFilePath;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.IceprofileRes.Iceprofile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bound widgets below are set by ButterKnife.bind in onCreateView and set back to null by the
 * binding's unbind, so they can only be used between those two calls.
 */
public class Edit_ICE_dialogfragment extends Fragment {

    @BindView(R.id.update_btn)
    Button update_btn;

    @BindView(R.id.radio_grp)
    RadioGroup radio_grp;

    @BindView(R.id.radioMale)
    RadioButton radioMale;

    @BindView(R.id.radioFemale)
    RadioButton radioFemale;

    @BindView(R.id.radioOthers)
    RadioButton radioOthers;

    @BindView(R.id.name_edt)
    EditText name_edt;

    @BindView(R.id.phone_txt)
    EditText phone_txt;

    @BindView(R.id.email_edt)
    EditText email_edt;

    @BindView(R.id.relation_edt)
    EditText relation_edt;

    @BindView(R.id.address_txt)
    EditText address_txt;

    @BindView(R.id.city_edt)
    EditText city_edt;

    @BindView(R.id.state_edt)
    EditText state_edt;

    @BindView(R.id.pincode_edt)
    EditText pincode_edt;


    @BindView(R.id.user_profile_image)
    ImageView user_profile_image;

    @BindView(R.id.edit_icon)
    ImageView edit_icon;


    /**
     * The inflated root is kept so that Onclick can find the checked radio button; its own view
     * parameter is the tapped button and hides this field.
     */
    View view;
    Activity activity;
    Context context;
    String[] gender_array;
    RadioButton radioButton;


    InternetHelper internetHelper;
    /**
     * Each update tap reads connectivity again before sending, so the value read in onCreateView
     * never decides whether a request goes out.
     */
    boolean isInternetPresent;
    ApiInterface apiInterface;
    Validation validation;



    String patient_id = "";
    String name_str = "";
    /**
     * This starts as the loaded record's gender. Onclick replaces it only when a radio button is
     * checked, so an empty value here triggers the "Select gender" toast.
     */
    String gender_str = "";
    String phone_str = "";
    String email_str = "";
    String address_str = "";
    String city_str = "";
    String state_str = "";
    String pincode_str = "";
    /**
     * This stays empty when no record was loaded, and it is sent to the server as an empty form
     * part.
     */
    String ice_id = "";
    /**
     * Empty means no new photo was picked. edit_ice_service then sends an empty "file" part in its
     * place.
     */
    String filePath = "";
    String relation_str = "";

    /**
     * This holds the stored photo's address and is used only to show it. The upload uses filePath
     * instead.
     */
    String image_str = "";
    String sub_id = "";

    /**
     * The two request codes tell onActivityResult whether a result came from the camera or from
     * the gallery.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int SELECT_FILE = 1;

    //***********************************************************************************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.edit_iceinfo_frag, container, false);
        activity = getActivity();
        context = getContext();
        ButterKnife.bind(this, view);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation = new Validation(activity);

        // The patient and sub ids come from the stored user details and are sent with every
        // update.
        HashMap<String, String> userDetails = validation.getUserDetails();
        patient_id = userDetails.get("userid");
        sub_id = userDetails.get("sub_id");

        Facebook_Event.FB_EVENT(activity, "Edit ICE");



        // Only the first profile in the list is loaded. An empty list leaves the form blank and
        // ice_id empty.
        if (Validation.iceprofileList.size() != 0) {

            Iceprofile iceprofile = Validation.iceprofileList.get(0);



                ice_id = iceprofile.getId();
                gender_str = iceprofile.getGender();
                // Any gender value other than exactly "Male" or "Female", including a different
                // letter case, checks the Others button.
                if (iceprofile.getGender().equals("Male")) {
                    radioMale.setChecked(true);
                } else if (iceprofile.getGender().equals("Female")) {
                    radioFemale.setChecked(true);
                } else {
                    radioOthers.setChecked(true);
                }


                name_edt.setText(iceprofile.getName());
                phone_txt.setText(iceprofile.getMobile());
                email_edt.setText(iceprofile.getEmail());
                address_txt.setText(iceprofile.getAddress());
                city_edt.setText(iceprofile.getCity());
                state_edt.setText(iceprofile.getState());
                pincode_edt.setText(iceprofile.getPincode());
                relation_edt.setText(iceprofile.getRelation());

                image_str = iceprofile.getImage();
                // The current photo is loaded only when the record has one. Otherwise the layout's
                // default image stays.
                if (!(image_str.isEmpty())) {
                    Glide.with(activity).load(image_str).into(user_profile_image);
                }

        }


        return view;
    }


    /**
     * Builds a multipart request from the string fields and filePath, and enqueues it. The reply
     * hides the loader and, on an HTTP success, toasts the server message.
     */
    private void edit_ice_service() {

        // Any loader that is already showing is hidden first, so that only one stays on screen.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);


        // Image part; an empty part is sent when no image was picked
        MultipartBody.Part fileToUpload;

        if(!filePath.isEmpty()){
             File file =  new File(filePath);
            // The whole file becomes the body of a part named "file", with the file's own name as
            // the upload filename.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        }else{
            fileToUpload = MultipartBody.Part.createFormData("file","", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        }



        // Each text value becomes a plain form part. The argument order below must match the
        // parameter order of AddIcePerson.
        RequestBody ice_idd = RequestBody.create(MultipartBody.FORM, ice_id);
        RequestBody patient_iidd = RequestBody.create(MultipartBody.FORM, patient_id);
        RequestBody namee = RequestBody.create(MultipartBody.FORM, name_str);
        RequestBody phonee = RequestBody.create(MultipartBody.FORM, phone_str);
        RequestBody emaill = RequestBody.create(MultipartBody.FORM, email_str);
        RequestBody genderr = RequestBody.create(MultipartBody.FORM, gender_str);
        RequestBody addresss = RequestBody.create(MultipartBody.FORM, address_str);
        RequestBody cityy = RequestBody.create(MultipartBody.FORM, city_str);
        RequestBody statee = RequestBody.create(MultipartBody.FORM, state_str);
        RequestBody pincodee = RequestBody.create(MultipartBody.FORM, pincode_str);
        RequestBody relationn = RequestBody.create(MultipartBody.FORM, relation_str);
        RequestBody sub_iddd = RequestBody.create(MultipartBody.FORM, sub_id);




        // Interface method execution
        Call<CommonResponse> call = apiInterface.AddIcePerson(
                ice_idd,
                patient_iidd,
                namee,
                phonee,
                emaill,
                genderr,
                addresss,
                cityy,
                statee,
                pincodee,
                relationn,
                sub_iddd,
                fileToUpload);

        // The request runs in the background, and its callbacks run later, after this method has
        // returned.
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A non-success HTTP code only hides the loader and shows no message.
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    // Status 1 returns to ProfileActivity and closes the host, unless the user has
                    // left it already. The server message is toasted whatever the status.
                    if (status == 1 && getActivity() != null) {
                        startActivity(new Intent(activity, ProfileActivity.class));
                        getActivity().finish();
                    }

                    Validation.toast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A network failure only hides the loader, so the user sees no error and the form
                // stays filled.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture returns early, so filePath and the shown image keep their
        // earlier values.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == CAMERA_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera intent supplies no output file, so only the small bitmap in the
                // "data" extra comes back. It is saved through Validation.getImageUri to get a
                // path that can be uploaded.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                Uri tempUri = Validation.getImageUri(activity, photo);
                filePath = ImageFilePath.getPath(activity, tempUri);
                user_profile_image.setImageBitmap(null);
                user_profile_image.setImageBitmap(photo);
            }
        }
        // Gallery results go to onSelectFromGalleryResult, which ignores a null intent.
        if (requestCode == SELECT_FILE) {
            onSelectFromGalleryResult(data);
        }
    }

    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            Uri tempUri = data.getData();
            try {
                // If getBitmap throws, filePath has not been set yet, so an earlier pick is still
                // the one uploaded.
                Bitmap bm = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), tempUri);
                filePath = ImageFilePath.getPath(activity, data.getData());
                // The orientation is corrected using the file path, so the path must be resolved
                // before this step.
                bm = Validation.modifyOrientation(bm, filePath);
                user_profile_image.setImageBitmap(null);
                user_profile_image.setImageBitmap(bm);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);// Select image from gallery
        startActivityForResult(intent, SELECT_FILE);
    }

    private void filePicker() {

        // The bottom sheet offers camera, gallery and cancel. It closes only after a permission
        // grant or a cancel tap, so a denial leaves it open.
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);

        View bottomSheet = getLayoutInflater().inflate(R.layout.fragment_image_picker, null);
        mBottomSheetDialog.setContentView(bottomSheet);
        mBottomSheetDialog.show();

        View camera_btn = bottomSheet.findViewById(R.id.camera_btn);
        View gallery_btn = bottomSheet.findViewById(R.id.gallery_btn);
        Button cancel_btn = (Button) bottomSheet.findViewById(R.id.cancel_btn);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        camera_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The camera path asks for both camera and storage permissions, and it starts the
                // capture only when both are granted.
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(activity, permissions, null, null, new PermissionHandler() {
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
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(activity, permissions, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        galleryIntent();
                        mBottomSheetDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The photo and the edit icon both open the picker. The update button validates the form and
     * sends it.
     */
    @OnClick({R.id.user_profile_image, R.id.edit_icon, R.id.update_btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.user_profile_image:
                filePicker();
                break;
            case R.id.edit_icon:
                filePicker();
                break;
            case R.id.update_btn:

                boolean cancel = false;
                name_str = name_edt.getText().toString();
                phone_str = phone_txt.getText().toString();
                email_str = email_edt.getText().toString();
                address_str = address_txt.getText().toString();
                city_str = city_edt.getText().toString();
                state_str = state_edt.getText().toString();
                pincode_str = pincode_edt.getText().toString();
                relation_str = relation_edt.getText().toString();


                // getCheckedRadioButtonId returns -1 when nothing is checked, which fails the > 0
                // test and keeps the earlier gender_str.
                int selectedId = radio_grp.getCheckedRadioButtonId();
                if (selectedId > 0) {
                    radioButton = (RadioButton) this.view.findViewById(selectedId);
                    gender_str = radioButton.getText().toString();
                }


                // Only the first empty field is reported, one toast per tap. The order is name,
                // gender, phone, email, relation, address, city, state, pincode. For example, with
                // name and phone both empty, only the name toast appears. There is no trimming, so
                // a field holding only spaces passes.
                if (name_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.name));
                } else if (gender_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, "Select " + Validation.getString(activity, R.string.gender));
                } else if (phone_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.phone_number));
                } else if (email_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.emailid));
                }  else if (relation_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.relation_add));
                } else if (address_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.address));
                } else if (city_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.city));
                } else if (state_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.state));
                } else if (pincode_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.pincode));
                }


                if (!cancel) {
                    // Connectivity is checked again at tap time, so a connection lost after the
                    // screen opened is caught here.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        edit_ice_service();
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;
        }
    }


}
