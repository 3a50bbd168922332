/*
 * Shows prescription files as thumbnails and opens the matching viewer on tap. Binding first
 * clears any Glide load and drawables left by the recycled row. It then loads the file URL as an
 * image when the type is "Image", or shows a document icon when it is "pdf". The tap handler
 * checks the URL, then picks FullImageActivity, PdfActivity or VideoActivity by the same type
 * string. delete_prescrip asks for confirmation and passes the id to adapterDeleteInterface.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.helper.FullImageActivity;
import com.ralbezo.digidocpatient.activity.helper.PdfActivity;
import com.ralbezo.digidocpatient.activity.helper.VideoActivity;
import com.ralbezo.digidocpatient.helperclass.AdapterDeleteInterface;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.FullAppointmentRes.Prescription;

import java.util.ArrayList;

public class PrescriptionImageAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<Prescription> prescriptionArrayList;
    /**
     * Receives a confirmed deletion as the id plus the tag "Prescription".
     */
    AdapterDeleteInterface adapterDeleteInterface;
    String type;

    public PrescriptionImageAdapter(Activity activity, ArrayList<Prescription> prescriptionArrayList, AdapterDeleteInterface adapterDeleteInterface, String type) {
        this.activity = activity;
        this.prescriptionArrayList = prescriptionArrayList;
        this.adapterDeleteInterface = adapterDeleteInterface;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.prescrip_image_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        Prescription prescription = prescriptionArrayList.get(position);

        // A recycled holder may still have a Glide load pending or finished for another row;
        // clearing it stops that image from appearing over this row.
        Glide.with(activity).clear(myViewHolder.image_prescrip);
        // Both drawables are reset because the pdf branch sets a background and the image branch
        // sets the foreground. Without this, a row could show an earlier item's icon or picture.
        myViewHolder.image_prescrip.setImageDrawable(null);
        myViewHolder.image_prescrip.setBackgroundDrawable(null);
        // Type matching is exact and case-sensitive: a value such as "image" or "PDF" matches
        // neither branch, so the thumbnail stays empty.
        if (prescription.getFileType().equals("Image")) {
            // An Image row with an empty URL keeps a blank thumbnail rather than asking Glide to
            // load an empty address.
            if (!prescription.getPresImage().equals("")) {
                Glide.with(activity).load(prescription.getPresImage()).into(myViewHolder.image_prescrip);
            }
        } else if (prescription.getFileType().equals("pdf")) {
            myViewHolder.image_prescrip.setBackgroundDrawable(ContextCompat.getDrawable(activity,R.drawable.documents_image));
        }

        myViewHolder.image_prescrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean err = false;
                String url = prescription.getPresImage();
                String doc_name = prescription.getDocName();
                // An empty URL shows "File missing" and opens no screen, whatever the file type.
                if (url.equals("")) {
                    err = true;
                    Validation.toast(activity, "File missing");
                }

                if (!err) {
                    // The type checks repeat those used in binding, with "video" added. A video
                    // row has no thumbnail but still opens VideoActivity, and any other type does
                    // nothing on tap.
                    if (prescription.getFileType().equals("Image")) {
                        Intent intent = new Intent(activity, FullImageActivity.class);
                        intent.putExtra("image_link", url);
                        intent.putExtra("title_str", doc_name);
                        activity.startActivity(intent);
                    } else if (prescription.getFileType().equals("pdf")) {
                        Intent intent = new Intent(activity, PdfActivity.class);
                        intent.putExtra("link", url);
                        activity.startActivity(intent);
                    } else if (prescription.getFileType().equals("video")) {
                        Intent intent = new Intent(activity, VideoActivity.class);
                        intent.putExtra("video_url", url);
                        activity.startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Shows a dialog that the back key or an outside touch cannot dismiss. Only "Yes" passes delid
     * to the callback, with the tag "Prescription"; "Keep it" just closes the dialog.
     */
    private void delete_prescrip(String delid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.delete_prescrip)
                .setTitle(R.string.app_name)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        adapterDeleteInterface.onAdapterDeleteClick(delid, "Prescription");
                    }
                })
                .setNegativeButton("Keep it", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public int getItemCount() {
        return prescriptionArrayList.size();
    }

    /**
     * Wraps the row's one ImageView, which is filled in by id through ButterKnife.bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_prescrip)
        ImageView image_prescrip;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
