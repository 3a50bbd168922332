/*
 * Shows test result files as thumbnails in the shared prescrip_image_adapter layout and opens a
 * viewer for the tapped file. Binding clears the recycled row's Glide load and background, then
 * loads the file as an image when the type is "Image" or shows a document icon when it is "pdf".
 * The tap handler rejects an empty URL with a toast and otherwise routes by type to
 * FullImageActivity, PdfActivity or VideoActivity. delete_prescrip asks for confirmation and
 * passes the id to adapterDeleteInterface with the tag "Test".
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
import com.ralbezo.digidocpatient.retrofit.Response.FullAppointmentRes.Test;

import java.util.ArrayList;

public class TestImageAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<Test> testLists;

    /**
     * Receives a confirmed deletion as the id plus the tag "Test".
     */
    AdapterDeleteInterface adapterDeleteInterface;

    public TestImageAdapter(Activity activity, ArrayList<Test> testLists, AdapterDeleteInterface adapterDeleteInterface) {
        this.activity = activity;
        this.testLists = testLists;
        this.adapterDeleteInterface = adapterDeleteInterface;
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
        Test list = testLists.get(position);

        // Clearing the Glide request cancels any load still tied to this recycled view, and the
        // background reset removes a pdf icon set by an earlier bind.
        Glide.with(activity).clear(myViewHolder.image_prescrip);
        myViewHolder.image_prescrip.setBackgroundDrawable(null);
        // Matching is exact and case-sensitive; a type such as "PDF" or "video" gets neither a
        // loaded image nor the document icon.
        if (list.getFile_type().equals("Image")) {
            // An empty test_image leaves the thumbnail blank instead of starting a Glide load.
            if (!list.getTest_image().equals("")) {
                Glide.with(activity).load(list.getTest_image()).into(myViewHolder.image_prescrip);
            }
        } else if (list.getFile_type().equals("pdf")) {
            myViewHolder.image_prescrip.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.documents_image));
        }

        myViewHolder.image_prescrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean err = false;
                String url = list.getTest_image();
                String testName = list.getTestName();
                // With an empty URL the tap shows "File missing" and starts no activity, for every
                // file type.
                if (url.equals("")) {
                    err = true;
                    Validation.toast(activity, "File missing");
                }

                if (!err) {
                    // "Image" opens the full-screen viewer titled with the test name, "pdf" and
                    // "video" pass only the URL, and any other type makes the tap do nothing.
                    if (list.getFile_type().equals("Image")) {
                        Intent intent = new Intent(activity, FullImageActivity.class);
                        intent.putExtra("image_link", url);
                        intent.putExtra("title_str", testName);
                        activity.startActivity(intent);
                    } else if (list.getFile_type().equals("pdf")) {
                        Intent intent = new Intent(activity, PdfActivity.class);
                        intent.putExtra("link", url);
                        activity.startActivity(intent);
                    } else if (list.getFile_type().equals("video")) {
                        Intent intent = new Intent(activity, VideoActivity.class);
                        intent.putExtra("video_url", url);
                        activity.startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Shows a dialog that the back key or an outside touch cannot dismiss. "Yes" reports delid
     * with the tag "Test"; "Keep it" only closes the dialog.
     */
    private void delete_prescrip(String delid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.delete_prescrip)
                .setTitle(R.string.app_name)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        adapterDeleteInterface.onAdapterDeleteClick(delid, "Test");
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
        return testLists.size();
    }

    /**
     * Wraps the single thumbnail view, which ButterKnife.bind fills from itemView by the
     * image_prescrip id.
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
