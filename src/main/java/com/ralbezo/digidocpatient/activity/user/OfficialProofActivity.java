/*
 * Lets a newly registered patient attach a photo of an official ID from the camera or the gallery,
 * then uploads it against the patient id saved under "patient_id_check". The upload button opens a
 * bottom sheet. A choice there requests permissions and then launches the picker, whose result
 * fills filePath and the preview. Submit needs a non-empty filePath and a connection before
 * proof_service sends a multipart request. A reply with status 1, or the skip link, clears the
 * task and opens CheckMobEMailActivity.
 */
package com.ralbezo.digidocpatient.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.ImageFilePath;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After RegisterActivity's registration: uploads a photo of an official ID proof for the new
 * patient (SharedHelper "patient_id_check"), then returns to the entry screen.
 */
public class OfficialProofActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes that let onActivityResult tell the camera result from the gallery result.
     */
    private static final int CAMERA_REQUEST = 0, SELECT_FILE = 1;
    Activity activity;
    InternetHelper internetHelper;
    ApiInterface apiInterface;
    ImageView proof_image;
    /**
     * filePath stays empty until a picker returns a usable path; submit relies on that to tell
     * whether an image was chosen.
     */
    String patient_id = "", filePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_proof);
        activity = this;
        internetHelper = new InternetHelper(activity);
        patient_id = SharedHelper.getkey(activity, "patient_id_check");
        proof_image = findViewById(R.id.proof_image);
        findViewById(R.id.upload_btn).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.skip_txt).setOnClickListener(this);
    }

    private void filePicker() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        View sheetView = getLayoutInflater().inflate(R.layout.fragment_image_picker, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        // Cancel only closes the sheet, while the camera and gallery buttons close it once
        // permission is granted.
        sheetView.findViewById(R.id.cancel_btn).setOnClickListener(v -> mBottomSheetDialog.dismiss());
        sheetView.findViewById(R.id.camera_btn).setOnClickListener(v -> pick(mBottomSheetDialog,
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST));
        sheetView.findViewById(R.id.gallery_btn).setOnClickListener(v -> pick(mBottomSheetDialog,
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_FILE));
    }

    private void pick(BottomSheetDialog sheet, Intent intent, int requestCode) {
        // The camera route asks for CAMERA plus storage write; the gallery route asks for storage
        // write alone.
        String[] permission = requestCode == CAMERA_REQUEST
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Permissions.check(activity, permission, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                // The sheet is dismissed only inside onGranted, so if permission is refused the
                // sheet stays open for another choice.
                startActivityForResult(intent, requestCode);
                sheet.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves any earlier filePath and preview in place.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CAMERA_REQUEST && data.getExtras() != null) {
            // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail bitmap in
            // the "data" extra. That bitmap is turned into a Uri and then into a file path for
            // upload.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            filePath = ImageFilePath.getPath(activity, Validation.getImageUri(activity, photo));
            proof_image.setImageBitmap(photo);
        } else if (requestCode == SELECT_FILE && data.getData() != null) {
            filePath = ImageFilePath.getPath(activity, data.getData());
            proof_image.setImageURI(data.getData());
        }
        // If getPath returned null, resetting to "" keeps the isEmpty check in onClick from
        // failing on null.
        if (filePath == null) {
            filePath = "";
        }
    }

    private void proof_service() {
        // The part is named "file" and carries the file's own name; the patient id travels as a
        // separate form field.
        File file = new File(filePath);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.Medical_proof(RequestBody.create(MultipartBody.FORM, patient_id), body).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    // Only status 1 leaves the screen; any other status keeps the chosen image so
                    // the user can retry. Either way, the server's message is toasted.
                    if (response.body().getStatus() == 1) {
                        toEntryScreen();
                    }
                    Validation.toast(activity, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    private void toEntryScreen() {
        Intent intent = new Intent(activity, CheckMobEMailActivity.class);
        // Clearing the task means back from the entry screen cannot return here or to any earlier
        // screen in this task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_btn:
                filePicker();
                break;
            case R.id.submit_btn:
                if (filePath.isEmpty()) {
                    Validation.toast(activity, "Select your ID proof");
                } else if (internetHelper.isConnectingToInternet()) {
                    proof_service();
                } else {
                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }
                break;
            case R.id.skip_txt:
                toEntryScreen();
                break;
        }
    }
}
