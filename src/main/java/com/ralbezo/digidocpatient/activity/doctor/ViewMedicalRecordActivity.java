/*
 * Shows the server-side medical records of one category for the logged-in patient and lets the
 * user add, edit, delete and share them. onCreate reads the patient and sub ids from Validation
 * and the category from the intent, then singleMedicalRecord loads the list into a RecyclerView.
 * The add and edit dialogs share activity fields: filePath, date_str, and file_type ("Add" or
 * "Edit"). file_type is set before the picker opens so that onActivityResult writes its preview
 * into the right dialog's views. Submitting sends a multipart request, and a status of 1 dismisses
 * the dialog and reloads the list. A single add_record_dialog field holds whichever add, edit or
 * delete dialog was built last.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.user.DocumentAdapter;
import com.ralbezo.digidocpatient.fragment.pharmacy.SharePrescriptionBottomDialogFragment;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.ImageFilePath;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes.CategoryArray;
import com.ralbezo.digidocpatient.retrofit.Response.SingleCategoryRes.SingleCategoryResponse;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.NormalFile;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.ralbezo.digidocpatient.helperclass.CustomDialog.cus_dialog;
import static com.ralbezo.digidocpatient.helperclass.CustomDialog.custom_dialog_hide;
import static com.ralbezo.digidocpatient.helperclass.CustomDialog.customdialog;

public class ViewMedicalRecordActivity extends AppCompatActivity {
    Activity activity;
    /**
     * Holds the application context, not the activity. Only the Glide video-thumbnail loads use
     * it.
     */
    Context context ;
    /**
     * The file most recently accepted from the camera, gallery or document picker. Its name and
     * size feed the preview labels.
     */
    File file;
    /**
     * Holds the add, edit or delete dialog that was built most recently. Each builder overwrites
     * it, and every back, cancel and success path dismisses whatever this field holds at that
     * moment.
     */
    AlertDialog add_record_dialog;
    Calendar c;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    Validation validation;
    /**
     * Refreshed from internetHelper just before each request, so the value set in onCreate only
     * gates the first load.
     */
    boolean isInternetPresent;
    /**
     * Copied from every successful list response, whatever its status. Until a response arrives it
     * stays at the int default 0, so Share_Prescription_lay shows profile_msg, which is still "".
     */
    int profile_status;
    /**
     * Captured once in onCreate from the current time. mYear, mMonth and mDay are the picker's
     * starting date on every opening, so the picker never reopens on a date chosen earlier.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * file_type is "Add" or "Edit" and decides whether picker results go to the add or the edit
     * dialog. A parameter of EditDocument_lay shadows it, so that method reaches the field through
     * ViewMedicalRecordActivity.this.
     */
    String category_name = "",patient_id = "",file_type = "",category_id = "",sub_id = "",profile_msg = "";
    /**
     * An empty filePath means no new file has been chosen since the current dialog opened. Each
     * dialog builder resets it. date_str is sent as the record date, and file_name and file_size
     * are the texts shown in the preview.
     */
    String filePath = "",date_str = "",file_name = "",file_size = "";
    /**
     * Backs the adapter. It is cleared at the start of every reload, so reloading after an add,
     * edit or delete does not duplicate rows.
     */
    ArrayList<CategoryArray> categoryArrays = new ArrayList<>();
    /**
     * Containers in whichever add or edit dialog was built last. They are null until the matching
     * dialog has been built at least once.
     */
    View addedu_lay,select_lay,edtedu_lay,edtselect_lay;
    @BindView(R.id.view_medi_recyclerview)
    RecyclerView view_medi_recyclerview;
    /**
     * Preview and type-icon views of the current add or edit dialog. The picker result handlers
     * fill them.
     */
    ImageView add_select_image,addtype_image,edt_select_image,edttype_image;
    /**
     * Name, size and date labels of the current add or edit dialog. The edit date view is written
     * by datePicker("Edit").
     */
    TextView addfile_name_txt,addfile_size_txt,edtfile_name_txt,edtfile_size_txt,adddate_edt,edtdate_edt;
    @BindView(R.id.category_name_txt)
    TextView category_name_txt;
    @BindView(R.id.full_lay)
    View full_lay;
    /**
     * Tapping this header view opens the add dialog through OnClick.
     */
    @BindView(R.id.add_medical_lay)
    View add_medical_lay;
    /**
     * The activity's own back button. Each dialog declares a local back_tool of its own, which
     * shadows this field inside the builder methods.
     */
    @BindView(R.id.back_tool)
    ImageView back_tool;
    /**
     * Request code for the gallery pick. Its result goes to onSelectFromGalleryResult.
     */
    private static final int    SELECT_FILE         = 1;
    /**
     * Request code for the camera capture. Its result is handled inline in onActivityResult.
     */
    private static final int CAMERA_REQUEST = 1888;

    //Video Compression
    VideoCompress task;
    /**
     * Directory names resolved against the external storage root by try2CreateCompressDir. For
     * example, the compressed folder becomes <storage>/DigiDoc/Compressed Videos/.
     */
    public static final String TEMP_DIR          = "/Temp/";
    public static final String APP_DIR           = "DigiDoc";
    public static final String COMPRESSED_VIDEOS_DIR = "/Compressed Videos/";
    /**
     * deleteTempFile removes this file if it is set and exists. onDestroy, onBackPressed and both
     * successful submits call that cleanup.
     */
    File tempFile;

    /**
     * Creates the app folder and its two subfolders under the external storage root. The mkdirs
     * results are ignored, so a call made when the folders already exist changes nothing.
     */
    public static void try2CreateCompressDir() {
        File f = new File(Environment.getExternalStorageDirectory(), File.separator + APP_DIR);
        f.mkdirs();
        f = new File(Environment.getExternalStorageDirectory(), File.separator + APP_DIR + COMPRESSED_VIDEOS_DIR);
        f.mkdirs();
        f = new File(Environment.getExternalStorageDirectory(), File.separator + APP_DIR + TEMP_DIR);
        f.mkdirs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView and before category_name_txt is used. The
        // @BindView fields stay null until it runs.
        setContentView(R.layout.activity_view_medical_record);
        activity = this;
        context =  getApplicationContext();
        ButterKnife.bind(this);
        Facebook_Event.FB_EVENT(activity,"view medical record");
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        // Reads the saved user map under the keys "userid" and "sub_id". Both values are sent with
        // every add, edit and list request.
        HashMap<String,String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        sub_id = user.get("sub_id");

        Intent intent = getIntent();
        // The category id and name come from intent extras. If an extra is missing, getStringExtra
        // yields null for that field.
        if (intent != null){
            category_name = intent.getStringExtra("category_name");
            category_id = intent.getStringExtra("category_id");
            category_name_txt.setText(category_name);
        }
        // Connectivity is checked once here. Without a connection, the list is not loaded and
        // nothing in this activity retries on its own.
        if (isInternetPresent) {
            singleMedicalRecord();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

        // Runs after the list request has been enqueued. Only the starting date of the date picker
        // depends on these values.
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
    }

    /**
     * Reloads the category's records from getSingleMedicalrecord(patient_id, category_id). The
     * list container stays hidden unless the response is successful, has status 1, and carries a
     * non-empty array. In that case the items are copied into categoryArrays and a fresh
     * DocumentAdapter is attached. Retrofit delivers the callback on the main thread, so it
     * updates views directly. On failure, only the progress dialog is hidden and no message is
     * shown.
     */
    private void singleMedicalRecord() {
        full_lay.setVisibility(View.GONE);
        categoryArrays.clear();
        // Hides any progress dialog that is still showing before opening a new one. Calls that
        // overlap then never stack two dialogs.
        if (cus_dialog) {
            custom_dialog_hide();
        }
        customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<SingleCategoryResponse> call;
        call = apiInterface.getSingleMedicalrecord(patient_id,category_id);
        call.enqueue(new Callback<SingleCategoryResponse>() {
            @Override
            public void onResponse(Call<SingleCategoryResponse> call, Response<SingleCategoryResponse> response) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    // The body is read without a null check, so a successful HTTP response is
                    // expected to always carry one.
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    // The profile fields are stored before the status test. A status other than 1
                    // still updates what Share_Prescription_lay checks.
                    profile_status = response.body().getProfile_status();
                    profile_msg = response.body().getProfile_msg();
                    if (status == 1) {
                        if (response.body().getCategoryArray() != null){
                            List<CategoryArray> categoryArrays1 = response.body().getCategoryArray();
                            // For example, a response with status 1 and an empty array takes this
                            // branch's else side, and the container stays hidden.
                            if (categoryArrays1.size() != 0) {
                                full_lay.setVisibility(View.VISIBLE);
                                for (int i = 0; i < categoryArrays1.size(); i++) {
                                    CategoryArray categoryArray = categoryArrays1.get(i);
                                    categoryArrays.add(categoryArray);
                                }
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                                view_medi_recyclerview.setLayoutManager(linearLayoutManager);
                                // A new adapter and layout manager are created on every reload,
                                // over the same categoryArrays list.
                                DocumentAdapter adapter = new DocumentAdapter(activity, categoryArrays);
                                view_medi_recyclerview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                full_lay.setVisibility(View.GONE);
                            }
                        }else {
                            full_lay.setVisibility(View.GONE);
                        }
                    } else {
                        full_lay.setVisibility(View.GONE);
                    }
                } else {
                    full_lay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SingleCategoryResponse> call, Throwable t) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
            }
        });
    }
    /**
     * Builds the add-record dialog. filePath is reset so that a file picked in an earlier dialog
     * is not sent again, and the date defaults to today. On submit, the checks run in this order:
     * category name, file, date, then doctor/hospital text. The first check that fails shows a
     * toast and blocks the upload. Unlike editing, adding requires a file.
     */
    private void AddDocument_lay(){
        filePath = "";
        final View view = getLayoutInflater().inflate(R.layout.layout_adddocument,null);
        ImageView back_tool = view.findViewById(R.id.back_tool);
        Button submit_btn = view.findViewById(R.id.submit_btn);
        EditText doc_hosp_edt = view.findViewById(R.id.doc_hosp_edt);
        addedu_lay = view.findViewById(R.id.addedu_lay);
        select_lay= view.findViewById(R.id.select_lay);
        add_select_image= view.findViewById(R.id.add_select_image);
        addtype_image= view.findViewById(R.id.addtype_image);
        addfile_name_txt= view.findViewById(R.id.addfile_name_txt);
        addfile_size_txt= view.findViewById(R.id.addfile_size_txt);
        adddate_edt= view.findViewById(R.id.adddate_edt);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        // date_str is pre-set to today, so the date check passes even if the picker is never
        // opened. The label shows the date through parseDateToddMMyyyy.
        String cur_date = Validation.today_date();
        date_str = cur_date;
        adddate_edt.setText(Validation.parseDateToddMMyyyy(cur_date));

        back_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_record_dialog.dismiss();
            }
        });
        // file_type is set before the picker opens. The picker result handlers read it later to
        // choose the add views.
        addedu_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                file_type = "Add";
                filePicker();
            }
        });
        adddate_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker("Add");
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String doc_hosp_str = doc_hosp_edt.getText().toString();
                boolean iss = false;
                if (category_name.equals("")){
                    Validation.toast(activity,Validation.getString(activity,R.string.category_name) +" missing");
                    iss = true;
                }else if (filePath.equals("")){
                    Validation.toast(activity,"Select image");
                    iss = true;
                }else if (date_str.equals("")){
                    Validation.toast(activity,"Select "+ Validation.getString(activity,R.string.date_nrml));
                    iss = true;
                }else if (doc_hosp_str.equals("")){
                    Validation.toast(activity,"Enter "+ Validation.getString(activity,R.string.doc_hospital));
                    iss = true;
                }
                if (iss == false){
                    // Connectivity is checked again at submit time rather than reusing the
                    // onCreate value.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent){
                        Add_medical_Service(doc_hosp_str);
                    }else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
            }
        });
        // The dialog is not cancelable, so it closes only through its back button or after a
        // successful upload. The soft-input mode resizes the window for the keyboard, and the
        // transparent background lets the layout's own background show.
        add_record_dialog = builder.create();
        add_record_dialog.setCancelable(false);
        add_record_dialog.show();
        add_record_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        add_record_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * Uploads a new record as multipart. The file goes in a part named "file", followed by text
     * parts for patient id, category name, date, doctor/hospital, category id and sub id, in the
     * order AddMedicalRecords takes them. On status 1, it dismisses the dialog, clears filePath,
     * removes the temp file and reloads the list. The server message is toasted for every
     * successful HTTP response, whatever the status.
     */
    private void Add_medical_Service(String doc_hosp_str) {
        if (cus_dialog){custom_dialog_hide();}customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        MultipartBody.Part filePart = null;
        RequestBody requestFile ;
        // With no chosen file, an empty "file" part with an empty filename is still sent, so the
        // request always has the same set of parts.
        if (!filePath.isEmpty()) {
            File file = new File(filePath);
            // The file body is labelled multipart/form-data whatever the file actually is: an
            // image, a video or a PDF.
            requestFile =  RequestBody.create(MediaType.parse("multipart/form-data"), file);
            filePart =  MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }else {
            filePart =  MultipartBody.Part.createFormData("file", "",  RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        }
        // Text fields use MultipartBody.FORM as their media type.
        RequestBody patient_id_part = RequestBody.create(MultipartBody.FORM,patient_id);
        RequestBody category_name_part = RequestBody.create(MultipartBody.FORM,category_name);
        RequestBody date_str_part = RequestBody.create(MultipartBody.FORM,date_str);
        RequestBody doc_hosp_str_part = RequestBody.create(MultipartBody.FORM,doc_hosp_str);
        RequestBody category_id_part = RequestBody.create(MultipartBody.FORM,category_id);
        RequestBody sub_id_part = RequestBody.create(MultipartBody.FORM,sub_id);

        Call<CommonResponse> call;
        call = apiInterface.AddMedicalRecords(patient_id_part,category_name_part,date_str_part,doc_hosp_str_part,category_id_part,sub_id_part,filePart);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (cus_dialog){custom_dialog_hide();}
                if (response.isSuccessful()){
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1){
                        add_record_dialog.dismiss();
                        filePath="";
                        deleteTempFile();
                        isInternetPresent = internetHelper.isConnectingToInternet();
                        if (isInternetPresent){
                            singleMedicalRecord();
                        }else {
                            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                        }
                    }
                    Validation.toast(activity,message);
                }
            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (cus_dialog){custom_dialog_hide();}
            }
        });
    }

    /**
     * Opens the edit dialog pre-filled from the record's values. The existing preview is loaded
     * with Glide when file_path is non-empty. The type icon is chosen by file_type: "Image" and
     * "pdf" must match exactly, while "video" ignores case. For example, "Video" gets the video
     * icon, but "PDF" gets no icon. filePath is reset, so unless a new file is picked, the edit
     * sends an empty file part. No file check is made on submit.
     */
    @SuppressLint("SetTextI18n")
    public void EditDocument_lay(String id,String file_path,String doc_hosp,String file_name_str,String file_size_str,String file_type,String date_str){
        filePath = "";
        final View view = getLayoutInflater().inflate(R.layout.layout_editdocument,null);
        ImageView back_tool = view.findViewById(R.id.back_tool);
        Button submit_btn = view.findViewById(R.id.submit_btn);
        EditText doc_hosp_edt = view.findViewById(R.id.doc_hosp_edt);
        edtedu_lay = view.findViewById(R.id.edtedu_lay);
        edtselect_lay = view.findViewById(R.id.edtselect_lay);
        edt_select_image = view.findViewById(R.id.edt_select_image);
        edttype_image = view.findViewById(R.id.edttype_image);
        edtfile_name_txt = view.findViewById(R.id.edtfile_name_txt);
        edtfile_size_txt = view.findViewById(R.id.edtfile_size_txt);
        edtdate_edt= view.findViewById(R.id.edtdate_edt);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        // Copies the record's date into the field that submit and Edit_medical_Service read. A
        // later datePicker("Edit") overwrites it.
        this.date_str = date_str;
        edtdate_edt.setText(Validation.parseDateToddMMyyyy(date_str));
        doc_hosp_edt.setText(doc_hosp);

        // The preview area is shown instead of the empty picker area because an edited record
        // already has a file. Both areas open the picker.
        edtedu_lay.setVisibility(View.GONE);
        edtselect_lay.setVisibility(View.VISIBLE);
        if (!file_path.equals("")){
            Glide.with(activity).load(file_path).into(edt_select_image);
        }
        if (file_type.equals("Image")) {
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.photo_icon);
            edttype_image.setBackgroundDrawable(drawable);
        }
        // For a pdf, the generic document image is set as the preview background. No page of the
        // file is rendered.
        if (file_type.equals("pdf")) {
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.pdf_icon);
            edttype_image.setBackgroundDrawable(drawable);
            Drawable drawable1 = ContextCompat.getDrawable(activity, R.drawable.documents_image);
            edt_select_image.setBackgroundDrawable(drawable1);
        }
        if (file_type.equalsIgnoreCase("video")) {
            Drawable drawable1 = ContextCompat.getDrawable(activity, R.drawable.video_player_icon);
            edttype_image.setBackgroundDrawable(drawable1);
        }
        edtfile_name_txt.setText(file_name_str);
        edtfile_size_txt.setText(file_size_str);

        back_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_record_dialog.dismiss();
            }
        });
        edtselect_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the field, not the shadowing parameter, so that picker results go to the
                // edit views.
                ViewMedicalRecordActivity.this.file_type = "Edit";
                filePicker();
            }
        });
        edtedu_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewMedicalRecordActivity.this.file_type = "Edit";
                filePicker();
            }
        });
        edtdate_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker("Edit");
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String doc_hosp_str = doc_hosp_edt.getText().toString();
                boolean iss = false;
                if (category_name.equals("")){
                    Validation.toast(activity,Validation.getString(activity,R.string.category_name) +" missing");
                    iss = true;
                }else if (ViewMedicalRecordActivity.this.date_str.equals("")){
                    Validation.toast(activity,"Select "+ Validation.getString(activity,R.string.date_nrml));
                    iss = true;
                }else if (doc_hosp_str.equals("")){
                    Validation.toast(activity,"Enter "+ Validation.getString(activity,R.string.doc_hospital));
                    iss = true;
                }
                if (iss == false){
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent){
                        Edit_medical_Service(id,doc_hosp_str);
                    }else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
            }
        });
        add_record_dialog = builder.create();
        add_record_dialog.setCancelable(false);
        add_record_dialog.show();
        add_record_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        add_record_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * Sends the edit with the record id as the first part, followed by the same fields as an add.
     * When no new file was picked, the "file" part is empty. On status 1, it dismisses the dialog,
     * removes the temp file and reloads. filePath is not cleared here, but the next dialog builder
     * resets it.
     */
    private void Edit_medical_Service(String id,String doc_hosp_str) {
        if (cus_dialog){custom_dialog_hide();}customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        MultipartBody.Part filePart = null;
        RequestBody requestFile ;
        if (!filePath.isEmpty()) {
            File file = new File(filePath);
            requestFile =  RequestBody.create(MediaType.parse("multipart/form-data"), file);
            filePart =  MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }else {
            filePart =  MultipartBody.Part.createFormData("file", "",  RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        }
        RequestBody id_part = RequestBody.create(MultipartBody.FORM,id);
        RequestBody patient_id_part = RequestBody.create(MultipartBody.FORM,patient_id);
        RequestBody category_name_part = RequestBody.create(MultipartBody.FORM,category_name);
        RequestBody date_str_part = RequestBody.create(MultipartBody.FORM,date_str);
        RequestBody doc_hosp_str_part = RequestBody.create(MultipartBody.FORM,doc_hosp_str);
        RequestBody category_id_part = RequestBody.create(MultipartBody.FORM,category_id);
        RequestBody sub_id_part = RequestBody.create(MultipartBody.FORM,sub_id);

        Call<CommonResponse> call;
        call = apiInterface.EditMedicalRecords(id_part,patient_id_part,category_name_part,date_str_part,doc_hosp_str_part,category_id_part,sub_id_part,filePart);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (cus_dialog){custom_dialog_hide();}
                if (response.isSuccessful()){
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1){
                        add_record_dialog.dismiss();
                        deleteTempFile();
                        isInternetPresent = internetHelper.isConnectingToInternet();
                        if (isInternetPresent){
                            singleMedicalRecord();
                        }else {
                            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                        }
                    }
                    Validation.toast(activity,message);
                }
            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (cus_dialog){custom_dialog_hide();}
            }
        });
    }

    /**
     * Shows a delete confirmation dialog and stores it in add_record_dialog, which is how the
     * back, cancel and success paths dismiss it. The dialog stays open until a delete succeeds or
     * the user closes it.
     */
    public void DletePatient_lay(String category_record_id){
        final View view = activity.getLayoutInflater().inflate(R.layout.layout_delete,null);
        TextView txt = view.findViewById(R.id.delete_title);
        TextView delete_descrip = view.findViewById(R.id.delete_descrip);
        Button delete_btn = view.findViewById(R.id.delete_btn);
        Button cancel_btn = view.findViewById(R.id.cancel_btn);
        ImageView back_icon = view.findViewById(R.id.back_icon);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        txt.setText(Validation.getString(activity,R.string.delete_document));
        delete_descrip.setText(Validation.getString(activity,R.string.delete_document_descrip));
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_record_dialog.dismiss();
            }
        });
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInternetPresent = internetHelper.isConnectingToInternet();
                if (isInternetPresent){
                    Delete_medical_Service(category_record_id);
                }else {
                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_record_dialog.dismiss();
            }
        });
        add_record_dialog = builder.create();
        add_record_dialog.setCancelable(false);
        add_record_dialog.show();
        add_record_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        add_record_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Deletes one record through DeleteMedicalRecords(category_record_id, sub_id). On status 1, it
     * checks connectivity again. With a connection, it dismisses the dialog and reloads. Without
     * one, the dialog stays open behind a toast even though the server reported success. The
     * server message is toasted on every successful HTTP response.
     */
    public void Delete_medical_Service(String category_record_id){
        if (cus_dialog){custom_dialog_hide();}customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        Call<CommonResponse> call;
        call = apiInterface.DeleteMedicalRecords(category_record_id,sub_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (cus_dialog){custom_dialog_hide();}
                if (response.isSuccessful()){
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1){
                        isInternetPresent = internetHelper.isConnectingToInternet();
                        if (isInternetPresent){
                            add_record_dialog.dismiss();
                            singleMedicalRecord();
                        }else {
                            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                        }
                    }
                    Validation.toast(activity,message);
                }
            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (cus_dialog){custom_dialog_hide();}
            }
        });
    }

    /**
     * Copies the record's details into static Validation fields, then opens the share bottom sheet
     * only when the last list load reported profile_status 1. Otherwise it toasts profile_msg.
     * user_id is stored as appointment_id and doc_file as filetype. Because the fields are static,
     * they outlive this activity and are overwritten by the next call.
     */
    public void Share_Prescription_lay(String doc_id, String doc_image, String doc_name, String doc_text1, String doc_text2, String doc_file, String doc_date, String doctor_id, String user_id, String category_id) {
        Validation.doc_id = doc_id;
        Validation.doc_date = doc_date;
        Validation.doc_name = doc_name;
        Validation.doc_image = doc_image;
        Validation.doctor_id = doctor_id;
        Validation.appointment_id = user_id;
        Validation.category_id = category_id;
        Validation.filetype = doc_file;
        if(profile_status == 1) {
            SharePrescriptionBottomDialogFragment.display(getSupportFragmentManager());
        }else {
            Validation.toast(activity, profile_msg);
        }
    }

    public void datePicker(final String s){
        // The listener captures s to choose between the add and edit date labels. For example,
        // dayOfMonth 5 with monthOfYear 2 shows "5-3-" plus the year, without zero-padding.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        if (s.equals("Add")) {
                            adddate_edt.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }else {
                            edtdate_edt.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }
                        // monthOfYear is zero-based, hence the +1. Stored zero-padded (yyyy-MM-dd),
                        // the format parseDateToddMMyyyy gets when the dialog opens.
                        date_str = String.format(java.util.Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                    }
                }, mYear, mMonth, mDay);
        // Opened on mYear/mMonth/mDay from onCreate each time, not on the date currently shown.
        datePickerDialog.setTitle(getResources().getString(R.string.date));
        datePickerDialog.show();
    }

    /**
     * Routes the three picker results by request code. Any cancelled result returns before the
     * routing. Camera captures are not size-checked. Gallery picks and documents must pass
     * Validation.MaxSizeImage with 20000000. Each accepted file sets filePath, file_name and
     * file_size, then fills the add or edit views according to file_type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_CANCELED){
            return;
        }
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {

            // ACTION_IMAGE_CAPTURE without an output Uri returns only a small thumbnail bitmap in
            // the "data" extra. That thumbnail is what gets saved through getImageUri and
            // uploaded.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            Uri tempUri = Validation.getImageUri(activity, photo);
            filePath = ImageFilePath.getPath(activity, tempUri);
            file = new File(filePath);
            file_name = file.getName();
            // The size is in megabytes, rounded, with " Mb" appended. A rounded value of 1.5 gives
            // "1.5 Mb", because double-to-string drops trailing zeros.
            double file_size_dl = Validation.roundTwoDecimals(Validation.filesize_in_megaBytes(file));
            file_size = String.valueOf( file_size_dl + " Mb");
            if (file_type.equals("Add")){
                addfile_name_txt.setText(file_name );
                addfile_size_txt.setText(file_size);
                select_lay.setVisibility(View.VISIBLE);
                addedu_lay.setVisibility(View.GONE);
                // The previous bitmap is cleared before the new one is set.
                add_select_image.setImageBitmap(null);
                add_select_image.setImageBitmap(photo);
                addtype_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.photo_icon));
            }else {
                edtfile_name_txt.setText(file_name);
                edtfile_size_txt.setText(file_size);
                edtselect_lay.setVisibility(View.VISIBLE);
                edtedu_lay.setVisibility(View.GONE);
                edt_select_image.setImageBitmap(null);
                edt_select_image.setImageBitmap(photo);
                edttype_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.photo_icon));
            }
        }
        if (requestCode == SELECT_FILE) {
            onSelectFromGalleryResult(data);
        }
        // 1024 is the file picker's document request code
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            // The picker is opened with MaxNumber 1, so the loop normally sees one file. If there
            // were more, the last file that passes the size check would win.
            List<NormalFile> files = data.getParcelableArrayListExtra("ResultPickFILE");
            for (NormalFile file1 : files) {
                // Uses the same 20000000 limit as the gallery path. Files over the limit raise a
                // toast and are dropped, leaving the preview and filePath unchanged.
                if (Validation.MaxSizeImage(file1.getPath(), 20000000)) {
                    filePath = file1.getPath();
                    file = new File(filePath);
                    file_name = file.getName();
                    double file_size_dl = Validation.roundTwoDecimals(Validation.filesize_in_megaBytes(file));
                    file_size = String.valueOf( file_size_dl + " Mb");
                        if (file_type.equals("Add")){
                            addtype_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.pdf_icon));
                            addfile_name_txt.setText(file_name);
                            addfile_size_txt.setText(file_size);
                            select_lay.setVisibility(View.VISIBLE);
                            addedu_lay.setVisibility(View.GONE);
                            add_select_image.setImageBitmap(null);
                            // The preview bitmap is cleared and the generic document image is set
                            // as the background, because a PDF has no bitmap preview here.
                            add_select_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.documents_image));
                        }else {
                            edttype_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.pdf_icon));
                            edtfile_name_txt.setText(file_name);
                            edtfile_size_txt.setText(file_size);
                            edtselect_lay.setVisibility(View.VISIBLE);
                            edtedu_lay.setVisibility(View.GONE);
                            edt_select_image.setImageBitmap(null);
                            edt_select_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.documents_image));
                        }
                } else {
                    Validation.toast(activity, Validation.getString(activity, R.string.upload_size));
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            Uri selectedImageUri = data.getData();
            String path = ImageFilePath.getPath(activity, selectedImageUri);
            // Files that fail the size check only raise a toast, and filePath keeps its previous
            // value.
            if (Validation.MaxSizeImage(path, 20000000)) {
                filePath = path;
                file = new File(filePath);
                file_name = file.getName();
                double file_size_dl = Validation.roundTwoDecimals(Validation.filesize_in_megaBytes(file));
                file_size = String.valueOf(file_size_dl + " Mb");
                boolean isImageFile = Validation.isImageFile(filePath);
                if (isImageFile) {
                    // ImagePick runs before the labels are set. If decoding fails, the labels are
                    // still updated and filePath stays set.
                    ImagePick(selectedImageUri, filePath);
                    if (file_type.equals("Add")) {
                        addtype_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.photo_icon));
                        addfile_name_txt.setText(file_name);
                        addfile_size_txt.setText( file_size);

                    }else {
                        edttype_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.photo_icon));
                        edtfile_name_txt.setText(file_name);
                        edtfile_size_txt.setText( file_size);
                    }
                }else if (Validation.isVideoFile(filePath)){
                    if (file_type.equals("Add")) {
                        addfile_name_txt.setText(file_name);
                        addfile_size_txt.setText( file_size);
                        addtype_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.video_player_icon));
                        // Glide decodes the video file as a bitmap, which gives a still frame for
                        // the preview.
                        Glide.with(context).asBitmap().load(Uri.fromFile(new File(filePath))).into(add_select_image);
                        select_lay.setVisibility(View.VISIBLE);
                        addedu_lay.setVisibility(View.GONE);
                    }else {
                        edtfile_name_txt.setText(file_name);
                        edtfile_size_txt.setText(file_size);
                        edttype_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.video_player_icon));
                        Glide.with(context).asBitmap().load(Uri.fromFile(new File(filePath))).into(edt_select_image);
                        edtselect_lay.setVisibility(View.VISIBLE);
                        edtedu_lay.setVisibility(View.GONE);
                    }
                }
            } else {
                Validation.toast(activity, Validation.getString(activity, R.string.upload_size));
            }
        }
    }

    /**
     * Decodes the full image from the content Uri and passes it with its path to
     * Validation.modifyOrientation, then shows the result in the add or edit preview. On an
     * IOException, it toasts "Failed!" and leaves the preview as it was. filePath has already been
     * set by the caller, so the file can still be submitted.
     */
    public void ImagePick(Uri selectedImageUri, String filePath) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), selectedImageUri);
            Bitmap rotatedBitmap =  Validation.modifyOrientation(bitmap, filePath);
            if (file_type.equals("Add")) {
                select_lay.setVisibility(View.VISIBLE);
                addedu_lay.setVisibility(View.GONE);
                add_select_image.setImageBitmap(null);
                add_select_image.setImageBitmap(rotatedBitmap);
            }else {
                edtselect_lay.setVisibility(View.VISIBLE);
                edtedu_lay.setVisibility(View.GONE);
                edt_select_image.setImageBitmap(null);
                edt_select_image.setImageBitmap(rotatedBitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Failed!", Toast.LENGTH_SHORT).show();
        }
    }

    private void galleryIntent() {
        // ACTION_PICK for an image or a video, answered under SELECT_FILE.
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
        startActivityForResult(pickIntent, SELECT_FILE);
    }

    /**
     * Shows a bottom sheet with camera, gallery, document and cancel options. Each option first
     * requests permissions through Permissions.check and, on grant, starts its own activity for
     * result. Camera results return under CAMERA_REQUEST, gallery results under SELECT_FILE, and
     * documents under 1024.
     */
    private void filePicker(){
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        View sheetView = getLayoutInflater().inflate(R.layout.fragment_image_doc_picker, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();

        View camera_btn = sheetView.findViewById(R.id.camera_btn);
        View gallery_btn = sheetView.findViewById(R.id.gallery_btn);
        View document_btn = sheetView.findViewById(R.id.document_btn);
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
                // All three buttons ask for storage permission, and the camera also for camera
                // permission. The sheet is dismissed only in onGranted, so a denial leaves it open.
                String[] PERMISSIONS = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(activity, PERMISSIONS, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                        mBottomSheetDialog.dismiss();
                    }
                });
            }
        });
        gallery_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(activity, PERMISSIONS, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        galleryIntent();
                        mBottomSheetDialog.dismiss();
                    }
                });
            }
        });
        document_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(activity, PERMISSIONS, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // The document picker is limited to one file with a pdf suffix.
                        Intent GPicker = new Intent(activity, NormalFilePickActivity.class);
                        GPicker.putExtra("MaxNumber", 1);
                        GPicker.putExtra("Suffix", new String[] {"pdf"});
                        startActivityForResult(GPicker, 1024);
                        mBottomSheetDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Removes tempFile only when it is set and exists. The delete result is ignored, so a second
     * call after deletion does nothing.
     */
    private void deleteTempFile() {
        if (null != tempFile && tempFile.exists())
            tempFile.delete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteTempFile();
    }

    /**
     * super.onBackPressed finishes the activity, so onDestroy also calls deleteTempFile. The
     * second call finds no file and does nothing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        deleteTempFile();
    }

    /**
     * ButterKnife wires this one method to both ids, and the switch tells them apart. The
     * back_tool here is the activity's toolbar button, not a dialog's.
     */
    @OnClick({R.id.add_medical_lay,R.id.back_tool})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.add_medical_lay:
                AddDocument_lay();
                break;
            case R.id.back_tool:
                finish();
                break;

        }
    }
    /**
     * Hides the keyboard when a touch-up or move lands outside the focused EditText. The touch is
     * always passed on to super, so it is never consumed. The raw screen coordinates are shifted
     * into the view's parent space to compare with getLeft/getRight. For example, a view at screen
     * x 100 with left 20 and a raw touch at 90 gives x = 90 + 20 - 100 = 10, which is below 20, so
     * the keyboard is hidden.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View v = getCurrentFocus();
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(ViewMedicalRecordActivity.this);
        }
        return super.dispatchTouchEvent( ev );
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view holds focus.
     * The flag value 0 requests no special hide behaviour.
     */
    public  void hideKeyboard(Activity activity) {
        if(activity!=null && activity.getWindow()!=null && activity.getWindow().getDecorView()!=null){
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
