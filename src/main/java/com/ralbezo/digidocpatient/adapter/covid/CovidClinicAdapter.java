/*
 * Shows a list of clinic records in a RecyclerView, one covid_clinic_adap row per record.
 * onCreateViewHolder inflates the row and the holder binds its views through ButterKnife.
 * onBindViewHolder then fills the image, name, phone and address from the record at the row's
 * position. The list is kept by reference, so the row count and contents follow the caller's list.
 */
package com.ralbezo.digidocpatient.adapter.covid;

import android.app.Activity;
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
import com.ralbezo.digidocpatient.retrofit.Response.CovidClinicRes.CovidClinic;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class CovidClinicAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<CovidClinic> arrayList;

    public CovidClinicAdapter(Activity activity, ArrayList<CovidClinic> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.covid_clinic_adap, parent, false);
        RecyclerView.ViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder in this adapter only creates MyViewHolder.
        MyViewHolder myViewHolder=(MyViewHolder) holder;
        CovidClinic covidClinic=arrayList.get(position);
        // An empty image string skips the Glide load and clears the image view.
        if (!covidClinic.getImage().equals("")){
            Glide.with(activity).load(covidClinic.getImage()).into(myViewHolder.image);
        } else {
            Glide.with(activity).clear(myViewHolder.image);
            // Nulling the drawable as well keeps a recycled row from still showing the previous
            // clinic's picture.
            myViewHolder.image.setImageDrawable(null);
        }
        myViewHolder.name_txt.setText(covidClinic.getName());
        myViewHolder.mobile_txt.setText(covidClinic.getContactNumber());
        // For address A, city B, state C and pincode 123456 this gives "A,B, C,123456.", and only
        // the city is followed by a space.
        myViewHolder.location_txt.setText(covidClinic.getAddress()+","+
                covidClinic.getCity()+", "+
                covidClinic.getState()+","+
                covidClinic.getPincode()+".");
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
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
            ButterKnife.bind(this,itemView);
        }
    }
}
