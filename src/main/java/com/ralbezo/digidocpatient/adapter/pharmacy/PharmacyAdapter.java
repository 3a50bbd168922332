/*
 * Lists pharmacies in a RecyclerView and routes taps on each row. onBindViewHolder fills logo,
 * name, id, status, address and favourite icon from the PharmacyList at that position. It also
 * attaches three click listeners that read that same item. A map tap saves name and coordinates
 * through SharedHelper and then reports the id with "map" to the AdapterDeleteInterface. A
 * favourite tap reports the id with "Update", and a row tap opens PharmacyDetailActivity with the
 * id.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.pharmacy.PharmacyDetailActivity;
import com.ralbezo.digidocpatient.helperclass.AdapterDeleteInterface;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyList;

import java.util.ArrayList;

public class PharmacyAdapter extends RecyclerView.Adapter{

    Activity activity;
    ArrayList<PharmacyList> pharmacylist;
    /**
     * Receives row actions as an id plus an action string; this adapter sends only "map" or
     * "Update".
     */
    AdapterDeleteInterface adapterDeleteInterface;

    public PharmacyAdapter(AdapterDeleteInterface adapterDeleteInterface, Activity activity, ArrayList<PharmacyList> pharmacylist) {
        this.activity = activity;
        this.pharmacylist = pharmacylist;
        this.adapterDeleteInterface = adapterDeleteInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pharmacy_adap,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        PharmacyList pharmacyList = pharmacylist.get(position);

        // An empty logo clears anything Glide put into this recycled view earlier; without the
        // clear, a reused row would keep the previous pharmacy's logo.
        if(!pharmacyList.getLogo().equals(""))
            Glide.with(activity).load(pharmacyList.getLogo()).into(myViewHolder.phar_image);
        else
            Glide.with(activity).clear(myViewHolder.phar_image);

        myViewHolder.phar_name_txt.setText(pharmacyList.getName());
        myViewHolder.digidocid_txt.setText(pharmacyList.getDigidocId());
        myViewHolder.order_status_txt.setText(pharmacyList.getOrder_status());
        // Example: address "A", city "B", state "C" and pincode "D" give "A," then a line break,
        // then "B, C,D.".
        myViewHolder.location_txt.setText(pharmacyList.getAddress()+",\n"+pharmacyList.getCity()+", "+pharmacyList.getState()+","+pharmacyList.getPincode()+".");

        // Only the exact value "No" shows the unselected icon; any other value, including an empty
        // string, shows the selected one.
        if(pharmacyList.getFavourite().equals("No"))
            myViewHolder.favourite_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.favourite_unselected));
        else
            myViewHolder.favourite_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.favourite_select));

        // Listeners are replaced on every bind and capture this bind's item, so a recycled row
        // acts on the pharmacy it currently shows.
        myViewHolder.map_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String id = pharmacyList.getId();
                String latitude = pharmacyList.getLatitude();
                String longitude = pharmacyList.getLongitude();
                String name = pharmacyList.getName();

                // Becomes true at the first empty value; the else-if chain stops there, so at most
                // one toast appears.
                boolean check = false;

                if(id.equals("")){
                    Validation.toast(activity,Validation.getString(activity,R.string.pharmacy_missing));
                    check = true;
                }else if(latitude.equals("")){
                    Validation.toast(activity,Validation.getString(activity,R.string.map_detail_missing));
                    check = true;
                }else if(longitude.equals("")){
                    Validation.toast(activity,Validation.getString(activity,R.string.map_detail_missing));
                    check = true;
                }

                if(!check){

                    // The keys are written before the callback so the listener can read the
                    // coordinates while handling "map".
                    SharedHelper.putkey(activity,"phar_name",name);
                    SharedHelper.putkey(activity,"phar_lat",latitude);
                    SharedHelper.putkey(activity,"phar_long",longitude);
                    adapterDeleteInterface.onAdapterDeleteClick(id,"map");
                }

            }
        });

        // Opens the detail screen for this pharmacy, passing the id as the "pharmacy_id" extra,
        // unless the id is empty.
        myViewHolder.click_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String id = pharmacyList.getId();
                boolean check = false;

                if(id.equals("")){
                    check = true;
                    Validation.toast(activity,Validation.getString(activity,R.string.pharmacy_missing));
                }

                if(!check)
                {
                    Intent intent = new Intent(activity, PharmacyDetailActivity.class);
                    intent.putExtra("pharmacy_id", id);
                    activity.startActivity(intent);
                }
            }
        });

        myViewHolder.favourite_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String id = pharmacyList.getId();
                // Unlike the other two listeners, the empty-id toast here uses a fixed English
                // text instead of a string resource.
                if(!id.equals(""))
                    adapterDeleteInterface.onAdapterDeleteClick(id,"Update");
                else
                    Validation.toast(activity,"Pharmacy detail missing");

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is read from the list on each call.
        return pharmacylist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.favourite_image) ImageView favourite_image;
        @BindView(R.id.phar_image) ImageView phar_image;
        @BindView(R.id.map_lay) View map_lay;
        @BindView(R.id.click_lay) View click_lay;
        @BindView(R.id.phar_name_txt) TextView phar_name_txt;
        @BindView(R.id.digidocid_txt) TextView digidocid_txt;
        @BindView(R.id.location_txt) TextView location_txt;
        @BindView(R.id.order_status_txt) TextView order_status_txt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
