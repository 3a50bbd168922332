/*
 * Opens full-screen over the share flow and shows the chosen receiver beside the record held in
 * Validation.doc_*. The receiver is the first entry of the first non-empty static list, checked in
 * the order pharmacy, doctor, diagnostic, and it sets receiver_type and receiver_id. Confirm
 * checks the receiver, the document and the network, then share_service picks the API call from
 * receiver_type. On a status of 1 it empties all three lists, dismisses itself and every
 * DialogFragment above it, or finishes the activity if it has no parent fragment.
 */
package com.ralbezo.digidocpatient.fragment.pharmacy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticList;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorList;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirms sharing the record in Validation.doc_* with the receiver a picker put in
 * Validation.pharmacyList, DoctorList or Diagnostic_List, and sends the share.
 */
public class ConfirmShareDialogFragment extends DialogFragment {

    Activity activity;
    InternetHelper internetHelper;
    EditText comment_edt;
    /**
     * receiver_type and receiver_id stay "" when all three lists are empty, so confirm stops at
     * "Choose whom to share with"; patient_id is read from the stored user details under "userid".
     */
    String patient_id = "", receiver_type = "", receiver_id = "";

    /**
     * Creates the dialog, shows it with the tag "confirm share" and returns it; no arguments are
     * set, so all the data comes from static fields.
     */
    public static ConfirmShareDialogFragment display(FragmentManager fragmentManager) {
        ConfirmShareDialogFragment confirmShareDialogFragment = new ConfirmShareDialogFragment();
        confirmShareDialogFragment.show(fragmentManager, "confirm share");
        return confirmShareDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the dialog a full-screen theme; onStart then stretches the window to match its
        // parent and sets the slide animation.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_share_frag, container, false);
        activity = getActivity();
        internetHelper = new InternetHelper(activity);
        patient_id = new Validation(activity).getUserDetails().get("userid");
        comment_edt = view.findViewById(R.id.comment_edt);
        ImageView receiver_image = view.findViewById(R.id.receiver_image);
        TextView receiver_name_txt = view.findViewById(R.id.receiver_name_txt);
        TextView receiver_id_txt = view.findViewById(R.id.receiver_id_txt);
        TextView receiver_address_txt = view.findViewById(R.id.receiver_address_txt);
        ImageView document_image = view.findViewById(R.id.document_image);
        TextView document_name_txt = view.findViewById(R.id.document_name_txt);
        TextView document_date_txt = view.findViewById(R.id.document_date_txt);

        String name = "", id_number = "", address = "", image = "";
        // Only element 0 is read, and the checks run in a fixed order. If both pharmacyList and
        // DoctorList hold entries, the share goes to the pharmacy and receiver_type becomes
        // "pharmacy".
        if (Validation.pharmacyList.size() != 0) {
            PharmacyList pharmacy = Validation.pharmacyList.get(0);
            receiver_type = "pharmacy";
            receiver_id = pharmacy.getId();
            name = pharmacy.getName();
            id_number = pharmacy.getDigidocId();
            address = pharmacy.getAddress() + ", " + pharmacy.getCity();
            image = pharmacy.getLogo();
        } else if (Validation.DoctorList.size() != 0) {
            DoctorList doctor = Validation.DoctorList.get(0);
            receiver_type = "doctor";
            receiver_id = doctor.getDoctorId();
            name = doctor.getDoctorName();
            id_number = doctor.getEmr_number();
            address = doctor.getHospital() + ", " + doctor.getCity();
            image = doctor.getUser_image();
        } else if (Validation.Diagnostic_List.size() != 0) {
            DiagnosticList diagnostic = Validation.Diagnostic_List.get(0);
            receiver_type = "diagnostic";
            receiver_id = diagnostic.getId();
            name = diagnostic.getName();
            id_number = diagnostic.getDigidocId();
            address = diagnostic.getAddress() + ", " + diagnostic.getCity();
            image = diagnostic.getLogo();
        }
        receiver_name_txt.setText(name);
        receiver_id_txt.setText(id_number);
        receiver_address_txt.setText(address);
        // A null or empty logo leaves the layout's default image in place instead of handing Glide
        // an empty source.
        if (image != null && !image.equals("")) {
            Glide.with(activity).load(image).into(receiver_image);
        }
        document_name_txt.setText(Validation.doc_name);
        document_date_txt.setText(Validation.parseDateToddMMyyyy(Validation.doc_date));
        // Only a filetype of exactly "Image" shows a preview of doc_image; any other type shows
        // the generic documents icon.
        if (Validation.filetype.equals("Image")) {
            Glide.with(activity).load(Validation.doc_image).into(document_image);
        } else {
            document_image.setImageResource(R.drawable.documents_image);
        }

        view.findViewById(R.id.back_tool).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            // Checks run in this order, so a missing receiver is reported before a missing
            // document, and no request is made while offline.
            if (receiver_id == null || receiver_id.equals("")) {
                Validation.toast(activity, "Choose whom to share with");
            } else if (Validation.doc_id.equals("")) {
                Validation.toast(activity, "Document detail missing");
            } else if (!internetHelper.isConnectingToInternet()) {
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            } else {
                share_service();
            }
        });
        return view;
    }

    private void share_service() {
        // pdf_or_link is the static format chosen on the share sheet. In "link" mode doc_image is
        // sent as the link; with "pdf" the link is "".
        String pdf_or_link = SharePrescriptionBottomDialogFragment.pdf_or_link;
        String link = pdf_or_link.equals("link") ? Validation.doc_image : "";
        String comment = comment_edt.getText().toString();
        ApiInterface apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call;
        // The diagnostic and pharmacy calls pass receiver_id in the receiver slot, beside
        // Validation.doctor_id. The last two arguments are always "" here; the share sheet fills
        // them for the share with another person.
        if (receiver_type.equals("diagnostic")) {
            call = apiInterface.patient_share_diagnostic(patient_id, Validation.doctor_id, Validation.doc_id, receiver_id, comment, link, Validation.appointment_id, pdf_or_link, "", "");
        } else if (receiver_type.equals("pharmacy")) {
            call = apiInterface.ShareConfirmPharmacy(patient_id, Validation.doctor_id, Validation.doc_id, receiver_id, comment, link, Validation.appointment_id, pdf_or_link, "", "");
        } else {
            // no doctor-share endpoint: share_pharmacy with no pharmacy and no mobile is a share with doctor_id
            call = apiInterface.ShareConfirmPharmacy(patient_id, receiver_id, Validation.doc_id, "", comment, link, Validation.appointment_id, pdf_or_link, "", "");
        }
        // Hides any dialog still showing before opening a new one, because customdialog keeps only
        // one static reference.
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    // The server's message is shown for any successful HTTP response, but this
                    // dialog and its parents are dismissed only when the status is 1.
                    Validation.toast(activity, response.body().getMessage());
                    if (response.body().getStatus() == 1) {
                        // Clearing the three lists stops the next opening of this dialog from
                        // picking up the receiver just used.
                        Validation.pharmacyList.clear();
                        Validation.DoctorList.clear();
                        Validation.Diagnostic_List.clear();
                        // The parent is read before dismiss() removes this fragment, and the walk
                        // up the chain starts from it.
                        Fragment parent = getParentFragment();
                        dismiss();
                        // No parent fragment means the dialog was shown from an activity's own
                        // fragment manager, so the share ends by finishing that activity.
                        if (parent == null) {
                            activity.finish();
                        }
                        // Climbs the whole chain of parent fragments and dismisses each one that
                        // is a DialogFragment, so nested choose and share dialogs close together.
                        // Ancestors that are not dialogs are passed over, but the climb goes on
                        // through them.
                        for (; parent != null; parent = parent.getParentFragment()) {
                            if (parent instanceof DialogFragment) {
                                ((DialogFragment) parent).dismiss();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                // On failure the dialog and the static lists are left as they are, so the user can
                // press confirm again.
                Validation.toast(activity, "Unable to share, please try again");
            }
        });
    }
}
