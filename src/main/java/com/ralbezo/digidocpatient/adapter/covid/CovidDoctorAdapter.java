/*
 * Lists doctors in a RecyclerView and opens their detail screen on tap. Each row comes from
 * covid_doc_adap, with its views bound by ButterKnife in the holder. onBindViewHolder fills the
 * photo, name, phone, EMR number and a two-line address, and attaches a click listener that copies
 * the doctor's fields into an intent for DoctorsDetailActivity. The caller's list is held by
 * reference, so the row count and contents track it.
 */
package com.ralbezo.digidocpatient.adapter.covid;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.doctor.DoctorsDetailActivity;
import com.ralbezo.digidocpatient.retrofit.Response.CovidDoctorRes.CovidDoctor;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class CovidDoctorAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<CovidDoctor> arrayList;

    public CovidDoctorAdapter(Activity activity, ArrayList<CovidDoctor> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.covid_doc_adap, parent, false);
        RecyclerView.ViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;      }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter's onCreateViewHolder creates only MyViewHolder.
        MyViewHolder myViewHolder=(MyViewHolder) holder;
        CovidDoctor covidDoctor=arrayList.get(position);
        // An empty user image string skips the Glide load and clears the image view.
        if (!covidDoctor.getUserimage().equals("")){
            Glide.with(activity).load(covidDoctor.getUserimage()).into(myViewHolder.image);
        } else {
            Glide.with(activity).clear(myViewHolder.image);
        }
        myViewHolder.name_txt.setText(covidDoctor.getName());
        myViewHolder.mobile_txt.setText(covidDoctor.getMobile());
        // The ID text view on this row shows the doctor's EMR number.
        myViewHolder.digidocid_txt.setText(covidDoctor.getEmrNumber());
        // For example, address A, city B, state C and pincode 123456 yield "A," on one line and
        // "B, C,123456." on the next.
        myViewHolder.location_txt.setText(covidDoctor.getAddress()+",\n"+
                covidDoctor.getCity()+", "+
                covidDoctor.getState()+","+
                covidDoctor.getPincode()+".");
        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // doctor's click target.
        myViewHolder.click_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are read when the tap happens, from the record captured at bind time, not
                // from whatever the list holds at that position now.
                String doc_id=covidDoctor.getId();
                String doc_name=covidDoctor.getName();
                String doc_emr_num=covidDoctor.getEmrNumber();
                String doc_mob=covidDoctor.getMobile();
                String doc_email=covidDoctor.getEmail();
                String doc_address=covidDoctor.getAddress();
                String doc_city=covidDoctor.getCity();
                String doc_state=covidDoctor.getState();
                String doc_image=covidDoctor.getUserimage();

                // A tap on a doctor with an empty id does nothing. Only the id is checked, so the
                // other fields may be empty and still be sent.
                if (!doc_id.equals("")){
                    Intent intent=new Intent(activity, DoctorsDetailActivity.class);
                    intent.putExtra("doc_id",doc_id);
                    intent.putExtra("doc_name",doc_name);
                    intent.putExtra("doc_emr_num",doc_emr_num);
                    intent.putExtra("doc_mob",doc_mob);
                    intent.putExtra("doc_email",doc_email);
                    intent.putExtra("doc_address",doc_address);
                    intent.putExtra("doc_city",doc_city);
                    intent.putExtra("doc_state",doc_state);
                    intent.putExtra("doc_image",doc_image);
                    // The favourite extra is always the fixed string "No", and nothing in the
                    // record feeds it.
                    intent.putExtra("favourite","No");

                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.click_lay)
        View click_lay;

        @BindView(R.id.name_txt)
        TextView name_txt;
        @BindView(R.id.digidocid_txt)
        TextView digidocid_txt;
        @BindView(R.id.location_txt)
        TextView location_txt;
        @BindView(R.id.mobile_txt)
        TextView mobile_txt;

        public MyViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the matching view-binding class
            // before the holder is used.
            ButterKnife.bind(this,itemView);
        }
    }
}
