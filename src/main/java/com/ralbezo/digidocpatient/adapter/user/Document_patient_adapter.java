/*
 * Shows a patient's documents in a RecyclerView, one row per PatientDocument, with a Glide-loaded
 * image, the hospital name and the formatted date. Rows have one view type and no click handling.
 * The adapter reads the list it was given by position.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.PatientDocumentRes.PatientDocument;

import java.util.ArrayList;

public class Document_patient_adapter extends RecyclerView.Adapter {

    /**
     * Stored by reference; its size is the row count.
     */
    ArrayList<PatientDocument> document_list;
    Context context;

    public Document_patient_adapter(Context context, ArrayList<PatientDocument> document_list) {
        this.context = context;
        this.document_list = document_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.document_patient_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder)holder;
        PatientDocument document = document_list.get(position);

        // Glide ties the request to the ImageView, so a recycled row replaces its earlier load
        // with this item's image.
        Glide.with(context).load(document.getDocument()).into(myViewHolder.doc_image);
        myViewHolder.name_doc.setText(document.getHospital());
        myViewHolder.date_doc.setText("Date: "+Validation.parseDateToddMMyyyy(document.getDate()));

    }

    @Override
    public int getItemCount() {
        return document_list.size();
    }

    /**
     * Field names match the ids in document_patient_adapter; ButterKnife fills these
     * package-private fields through the generated binding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.doc_image) ImageView doc_image;
        @BindView(R.id.name_doc) TextView name_doc;
        @BindView(R.id.date_doc) TextView date_doc;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
