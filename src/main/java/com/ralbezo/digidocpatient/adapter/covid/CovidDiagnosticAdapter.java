/*
 * Lists diagnostic centres in a RecyclerView and opens a detail screen when a row's card is
 * tapped. Each row is inflated from covid_diagnostic_adap and bound through ButterKnife in the
 * holder. onBindViewHolder fills the logo, name, phone, ID and a two-line address, and sets a
 * click listener that sends the centre's id to Diagnosticdetailactivity. The list is kept by
 * reference, so counts and contents follow the caller's list.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.diagnostic.Diagnosticdetailactivity;
import com.ralbezo.digidocpatient.retrofit.Response.CovidDiagnosticRes.CovidDiagnostic;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class CovidDiagnosticAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<CovidDiagnostic> arrayList;

    public CovidDiagnosticAdapter(Activity activity, ArrayList<CovidDiagnostic> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.covid_diagnostic_adap, parent, false);
        RecyclerView.ViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        MyViewHolder myViewHolder=(MyViewHolder)holder;
        CovidDiagnostic covidDiagnostic=arrayList.get(position);
        // An empty logo string skips the Glide load and clears any logo left from an earlier item.
        if (!covidDiagnostic.getLogo().equals("")){
            Glide.with(activity).load(covidDiagnostic.getLogo()).into(myViewHolder.image);
        } else {
            Glide.with(activity).clear(myViewHolder.image);
        }
        myViewHolder.name_txt.setText(covidDiagnostic.getName());
        myViewHolder.mobile_txt.setText(covidDiagnostic.getMobile());
        myViewHolder.digidocid_txt.setText(covidDiagnostic.getDigidoc_id());
        // The newline after the address puts the city on a second line: address A, city B, state C
        // and pincode 123456 show "A," and then "B, C,123456.".
        myViewHolder.location_txt.setText(covidDiagnostic.getAddress()+",\n"+
                covidDiagnostic.getCity()+", "+
                covidDiagnostic.getState()+","+
                covidDiagnostic.getPincode()+".");
        // A fresh listener is set on every bind and replaces the one left on a recycled card, so a
        // tap acts on the record bound to this row now.
        myViewHolder.click_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String diagnostic_id=covidDiagnostic.getId();
                // An empty id makes the tap do nothing.
                if (!diagnostic_id.equals("")){
                    Intent intent=new Intent(activity, Diagnosticdetailactivity.class);
                    // The id travels under the key diagnostic_id, and the detail activity has to
                    // read it back by that same name.
                    intent.putExtra("diagnostic_id",diagnostic_id);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is read from the list on each call, so a caller that changes the list must
        // notify the adapter.
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.click_lay)
        CardView click_lay;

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
