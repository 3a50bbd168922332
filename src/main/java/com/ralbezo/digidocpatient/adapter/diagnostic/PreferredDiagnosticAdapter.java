/*
 * Lists diagnostic centres with name, address, phone and two badges, and highlights one row. The
 * highlighted row is the position held in Validation.select_position, a static field that this
 * adapter only reads. After that value changes, the rows must be rebound, for example with
 * notifyDataSetChanged, before the colour moves. The constructor keeps the passed list reference
 * and reads it on every bind.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticList;

import java.util.ArrayList;

public class PreferredDiagnosticAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<DiagnosticList> in_pharmacylist;

    public PreferredDiagnosticAdapter (Activity activity, ArrayList<DiagnosticList> in_pharmacylist){
        this.activity = activity;
        this.in_pharmacylist = in_pharmacylist;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.diagn_in_house_adap,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        final DiagnosticList diagnosticlist = in_pharmacylist.get(position);

        // Both branches set a colour because reused holders keep their previous row's colour; the
        // colour resource is read as a string and handed to Color.parseColor.
        if (Validation.select_position == position){
            myViewHolder.select_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.blue_new)));
        }else {
            myViewHolder.select_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.white)));
        }

        myViewHolder.pharmacy_txt.setText(diagnosticlist.getName());
        // Puts ", " after the address but bare commas after city and state, and ends with a full
        // stop, e.g. "A, C,S,P.".
        myViewHolder.address_txt.setText(diagnosticlist.getAddress()+", "+diagnosticlist.getCity()+","+diagnosticlist.getState()+","+diagnosticlist.getPincode()+".");
        myViewHolder.mobile_txt.setText(diagnosticlist.getContactNumber());
        // Each badge shows only for the exact string "1"; any other value hides it, which also
        // resets recycled rows.
        if (diagnosticlist.getCredit().equals("1")){
            myViewHolder.credit_lay.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.credit_lay.setVisibility(View.GONE);
        }
        if (diagnosticlist.getHomeTest().equals("1")){
            myViewHolder.delivery_lay.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.delivery_lay.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return in_pharmacylist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pharmacy_txt)
        TextView pharmacy_txt;
        @BindView(R.id.address_txt)
        TextView address_txt;
        @BindView(R.id.mobile_txt)
        TextView mobile_txt;
        @BindView(R.id.delivery_lay)
        View delivery_lay;
        @BindView(R.id.credit_lay)
        View credit_lay;
        @BindView(R.id.select_lay)
        CardView select_lay;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
