/*
 * Shows a list of diagnostic centres from the ArrayList passed in. The adapter keeps that list by
 * reference rather than copying it, so changes the caller makes show up once the adapter is
 * notified. Each bind fills one card from a DiagnosticList and sets three click actions; each
 * action first checks the fields it needs and shows a toast when one is empty. The map area stores
 * the centre's name and coordinates through SharedHelper and then calls the listener with "map".
 * The favourite icon calls the same listener with "Update", and the card opens
 * Diagnosticdetailactivity for the centre's id.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.diagnostic.Diagnosticdetailactivity;
import com.ralbezo.digidocpatient.helperclass.AdapterDeleteInterface;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticList;

import java.util.ArrayList;

public class DiagnosticAdapter extends RecyclerView.Adapter {
    /**
     * Receives both the "map" and "Update" actions; its second argument tells them apart.
     */
    AdapterDeleteInterface adapterDeleteInterface;
    Activity activity;
    ArrayList<DiagnosticList> arrayList;

    public DiagnosticAdapter(AdapterDeleteInterface adapterDeleteInterface,
                             Activity activity, ArrayList<DiagnosticList> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.adapterDeleteInterface = adapterDeleteInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row uses the diagnostic_adap layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.diagnostic_adap, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder holder2 = (MyViewHolder) holder;
        final DiagnosticList diagnosticList = arrayList.get(position);

        // getLogo must not be null. An empty logo clears the ImageView through Glide, which also
        // cancels any pending load, so a recycled row does not keep showing the previous centre's
        // logo.
        if (!diagnosticList.getLogo().equals("")) {
            Glide.with(activity).load(diagnosticList.getLogo()).into(holder2._image);
        } else {
            Glide.with(activity).clear(holder2._image);
        }

        holder2.name_txt.setText(diagnosticList.getName());
        holder2.digidocid_txt.setText(diagnosticList.getDigidocId());
        holder2.order_status_txt.setText(diagnosticList.getOrderStatus());
        // Joins four fields. For example, address A, city B, state C and pincode D give "A," then
        // a line break, then "B, C,D.".
        holder2.location_txt.setText(diagnosticList.getAddress() + ",\n"
                + diagnosticList.getCity() + ", "
                + diagnosticList.getState() + "," + diagnosticList.getPincode() + ".");

        // Only the exact string "No" shows the unselected drawable; any other value, including an
        // empty one, shows the selected drawable.
        if (diagnosticList.getFavourite().equals("No")) {
            holder2.favourite_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.favourite_unselected));
        } else {
            holder2.favourite_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.favourite_select));
        }

        // The listeners are replaced on every bind, so each one acts on diagnosticList, the row
        // this holder shows now.
        holder2.map_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValid = true;
                String diagnostic_id = diagnosticList.getId();
                String latitude = diagnosticList.getLatitude();
                String longitude = diagnosticList.getLongitude();
                String name = diagnosticList.getName();
                // The checks form an else-if chain, so only the first empty field is reported; a
                // missing latitude and a missing longitude give the same message.
                if (diagnostic_id.equals("")) {
                    isValid = false;
                    Validation.toast(activity, Validation.getString(activity, R.string.diagnostic_missing));
                } else if (latitude.equals("")) {
                    isValid = false;
                    Validation.toast(activity, Validation.getString(activity, R.string.map_detail_missing));
                } else if (longitude.equals("")) {
                    isValid = false;
                    Validation.toast(activity, Validation.getString(activity, R.string.map_detail_missing));
                }

                if (isValid) {
                    // The name and coordinates are saved under phar_name, phar_lat and phar_long
                    // before the callback runs, so they are already stored when the "map" action
                    // is handled.
                    SharedHelper.putkey(activity, "phar_name", name);
                    SharedHelper.putkey(activity, "phar_lat", latitude);
                    SharedHelper.putkey(activity, "phar_long", longitude);
                    adapterDeleteInterface.onAdapterDeleteClick(diagnostic_id, "map");
                }
            }
        });

        holder2.click_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValid = true;
                String diagnostic_id = diagnosticList.getId();
                if (diagnostic_id.equals("")) {
                    isValid = false;
                    Validation.toast(activity, Validation.getString(activity, R.string.diagnostic_missing));
                }

                if (isValid) {
                    Intent intent = new Intent(activity, Diagnosticdetailactivity.class);
                    // The detail screen receives only the id, under the extra key diagnostic_id.
                    intent.putExtra("diagnostic_id", diagnostic_id);
                    activity.startActivity(intent);
                }

            }
        });

        holder2.favourite_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String diagnostic_id = diagnosticList.getId();
                // The icon is not changed here. The listener gets the id together with "Update",
                // and the drawable is only set again when the row is rebound.
                if (!diagnostic_id.equals("")) {
                    adapterDeleteInterface.onAdapterDeleteClick(diagnostic_id, "Update");
                } else {
                    Validation.toast(activity, Validation.getString(activity, R.string.diagnostic_missing));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The class is inner rather than static, so each holder keeps a reference to its adapter. Its
     * fields are filled by ButterKnife.bind through DiagnosticAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.favourite_image)
        ImageView favourite_image;
        @BindView(R.id._image)
        ImageView _image;
        @BindView(R.id.map_lay)
        View map_lay;
        @BindView(R.id.click_lay)
        View click_lay;
        @BindView(R.id.name_txt)
        TextView name_txt;
        @BindView(R.id.digidocid_txt)
        TextView digidocid_txt;
        @BindView(R.id.location_txt)
        TextView location_txt;
        @BindView(R.id.order_status_txt)
        TextView order_status_txt;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
