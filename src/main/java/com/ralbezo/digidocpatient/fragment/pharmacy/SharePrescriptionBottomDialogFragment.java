/*
 * Opens as a full-screen bottom sheet that ButterKnife binds on creation. It resets the format to
 * "pdf", hides the receiver cards and the other-person form, and fetches whom the record is
 * already shared with. The format lives in the static pdf_or_link, which
 * ConfirmShareDialogFragment also reads. Receiver cards open their choose dialogs in this sheet's
 * child fragment manager. The other-person form sends name and mobile straight to
 * ShareConfirmPharmacy with an empty pharmacy id. The record itself is always read from static
 * fields on Validation.
 */
package com.ralbezo.digidocpatient.fragment.pharmacy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.pharmacy.AlreadySharedAdapter;
import com.ralbezo.digidocpatient.fragment.diagnostic.ChooseDiagnosticDialogFragment;
import com.ralbezo.digidocpatient.fragment.doctor.SharePrescriptionDoctorDialogFragment;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.ShareDocumentRes.ShareDocument;
import com.ralbezo.digidocpatient.retrofit.Response.ShareDocumentRes.ShareDocumentResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shares the medical record set in Validation.doc_* as the file or as a link, with a pharmacy, a
 * doctor or a diagnostic centre (through their choose dialogs and ConfirmShareDialogFragment) or
 * with another person by name and mobile. Lists whom it is already shared with.
 */
public class SharePrescriptionBottomDialogFragment extends BottomSheetDialogFragment {

    /** "pdf" (the file itself) or "link"; read by ConfirmShareDialogFragment. */
    public static String pdf_or_link = "pdf";

    Activity activity;
    InternetHelper internetHelper;
    /**
     * Read from the stored user details under "userid"; it is sent with both the shared-list query
     * and the share.
     */
    String patient_id = "";
    /**
     * Filled by ButterKnife.bind in onCreateView, so these fields are null before onCreateView
     * runs.
     */
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.already_recyclerview)
    RecyclerView already_recyclerview;
    @BindView(R.id.choose_receiver_btn)
    Button choose_receiver_btn;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.name_edt)
    EditText name_edt;
    @BindView(R.id.comment_edt)
    EditText comment_edt;
    @BindView(R.id.share_it_pdf_lay)
    CardView share_it_pdf_lay;
    @BindView(R.id.link_card_lay)
    CardView link_card_lay;
    @BindView(R.id.other_card_lay)
    CardView other_card_lay;
    @BindView(R.id.pharmacist_card_lay)
    CardView pharmacist_card_lay;
    @BindView(R.id.diagnostic_card_lay)
    CardView diagnostic_card_lay;
    @BindView(R.id.doctor_card_lay)
    CardView doctor_card_lay;
    @BindView(R.id.other_detail_lay)
    View other_detail_lay;

    /**
     * Shows the sheet with the tag "share prescription" and returns it; no arguments are set.
     */
    public static SharePrescriptionBottomDialogFragment display(FragmentManager fragmentManager) {
        SharePrescriptionBottomDialogFragment sharePrescriptionBottomDialogFragment = new SharePrescriptionBottomDialogFragment();
        sharePrescriptionBottomDialogFragment.show(fragmentManager, "share prescription");
        return sharePrescriptionBottomDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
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
        View view = inflater.inflate(R.layout.share_prescription_frag, container, false);
        activity = getActivity();
        ButterKnife.bind(this, view);
        internetHelper = new InternetHelper(activity);
        patient_id = new Validation(activity).getUserDetails().get("userid");
        Facebook_Event.FB_EVENT(activity, "Share document");
        // pdf_or_link is static and keeps the last sheet's choice, so each new sheet starts again
        // at "pdf" before the cards are painted.
        pdf_or_link = "pdf";
        select_format();
        // The four receiver cards stay hidden until choose_receiver_btn is pressed.
        show_receivers(View.GONE);
        other_detail_lay.setVisibility(View.GONE);
        already_recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // The already-shared list is fetched only if online when the sheet opens; offline there is
        // just a toast and no later retry.
        if (internetHelper.isConnectingToInternet()) {
            shared_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
        return view;
    }

    private void select_format() {
        // Exactly one of the two cards is drawn in gra, the one matching pdf_or_link; the other is
        // drawn in white.
        share_it_pdf_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, pdf_or_link.equals("pdf") ? R.color.gra : R.color.white)));
        link_card_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, pdf_or_link.equals("link") ? R.color.gra : R.color.white)));
    }

    /**
     * All four receiver cards always share one visibility.
     */
    private void show_receivers(int visibility) {
        pharmacist_card_lay.setVisibility(visibility);
        doctor_card_lay.setVisibility(visibility);
        diagnostic_card_lay.setVisibility(visibility);
        other_card_lay.setVisibility(visibility);
    }

    private void shared_service() {
        ApiInterface apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.getSharedDocument(patient_id, Validation.doc_id).enqueue(new Callback<ShareDocumentResponse>() {
            @Override
            public void onResponse(Call<ShareDocumentResponse> call, Response<ShareDocumentResponse> response) {
                // An adapter is set only for a status of 1 with non-null data; any other reply,
                // like onFailure, leaves the list without an adapter and shows no message.
                if (response.isSuccessful() && response.body().getStatus() == 1 && response.body().getData() != null) {
                    already_recyclerview.setAdapter(new AlreadySharedAdapter(activity, new ArrayList<ShareDocument>(response.body().getData())));
                }
            }

            @Override
            public void onFailure(Call<ShareDocumentResponse> call, Throwable t) {
            }
        });
    }

    /**
     * ButterKnife routes each listed id here; a new clickable view needs its id in this list as
     * well as a case below.
     */
    @OnClick({R.id.back_tool, R.id.choose_receiver_btn, R.id.submit_btn, R.id.share_it_pdf_lay, R.id.link_card_lay,
            R.id.other_card_lay, R.id.pharmacist_card_lay, R.id.diagnostic_card_lay, R.id.doctor_card_lay})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back_tool:
                dismiss();
                break;
            case R.id.share_it_pdf_lay:
                pdf_or_link = "pdf";
                select_format();
                break;
            case R.id.link_card_lay:
                // Only pdf_or_link changes here; the link is taken from doc_image when a share is
                // sent.
                pdf_or_link = "link";
                select_format();
                break;
            case R.id.choose_receiver_btn:
                show_receivers(View.VISIBLE);
                break;
            case R.id.pharmacist_card_lay:
                // Opening the choosers in the child manager makes them children of this sheet, so
                // the parent walk in ConfirmShareDialogFragment can reach and dismiss it.
                ChoosePharmacyDialogFragment.display(getChildFragmentManager());
                break;
            case R.id.diagnostic_card_lay:
                ChooseDiagnosticDialogFragment.display(getChildFragmentManager());
                break;
            case R.id.doctor_card_lay:
                SharePrescriptionDoctorDialogFragment.display(getChildFragmentManager());
                break;
            case R.id.other_card_lay:
                // Shows the name and mobile form without hiding the receiver cards.
                other_detail_lay.setVisibility(View.VISIBLE);
                break;
            case R.id.submit_btn:
                String name = name_edt.getText().toString();
                String phone = phone_edt.getText().toString();
                // The name only has to be non-empty; the mobile number must pass
                // Validation.isValidPhone, and both are checked before the network.
                if (name.equals("")) {
                    Validation.toast(activity, "Enter name");
                } else if (!Validation.isValidPhone(phone)) {
                    Validation.toast(activity, "Enter a valid mobile number");
                } else if (!internetHelper.isConnectingToInternet()) {
                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                } else {
                    share_other_service(name, phone);
                }
                break;
        }
    }

    /**
     * Sends the share with an empty pharmacy id and the name and phone in the last two arguments,
     * the slots ConfirmShareDialogFragment leaves as "". As there, doc_image goes as the link only
     * in "link" mode.
     */
    private void share_other_service(String name, String phone) {
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        ApiInterface apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.ShareConfirmPharmacy(patient_id, Validation.doctor_id, Validation.doc_id, "", comment_edt.getText().toString(),
                pdf_or_link.equals("link") ? Validation.doc_image : "", Validation.appointment_id, pdf_or_link, phone, name).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    Validation.toast(activity, response.body().getMessage());
                    // The server's message is shown either way, but the sheet closes only on a
                    // status of 1, so a refused share keeps the form for correction.
                    if (response.body().getStatus() == 1) {
                        dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // The sheet stays open with the form filled in, so the same share can be sent
                // again.
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                Validation.toast(activity, "Could not share, please try again");
            }
        });
    }
}
