/*
 * Lists pharmacies as cards showing name, full address and phone, with one card highlighted. The
 * highlighted card is the one at Validation.pharmacyselect_position, a static value this adapter
 * only reads. A new selection therefore shows only after the rows are rebound. No click handler is
 * set on these rows.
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
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyList;

import java.util.ArrayList;

public class SelectDiagnosticAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<PharmacyList> pharmacylist;

    public SelectDiagnosticAdapter (Activity activity, ArrayList<PharmacyList> pharmacylist){
        this.activity = activity;
        this.pharmacylist = pharmacylist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.selectpharmacy_adap,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        final PharmacyList pharmacysearch = pharmacylist.get(position);

        // Both branches set a colour so a reused holder drops its old highlight; a value that
        // matches no position, such as -1, highlights no card.
        if (Validation.pharmacyselect_position == position){
            myViewHolder.select_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue_new)));
        }else {
            myViewHolder.select_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.white)));
        }

        myViewHolder.pharmacy_txt.setText(pharmacysearch.getName());
        // Every part is separated by ", ", e.g. "A, C, S, P.", unlike the diagnostic centre list.
        myViewHolder.address_txt.setText(pharmacysearch.getAddress()+", "+pharmacysearch.getCity()+", "+pharmacysearch.getState()+", "+pharmacysearch.getPincode()+".");
        myViewHolder.mobile_txt.setText(pharmacysearch.getContactNumber());

    }

    @Override
    public int getItemCount() {
        return pharmacylist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pharmacy_txt)
        TextView pharmacy_txt;
        @BindView(R.id.address_txt)
        TextView address_txt;
        @BindView(R.id.mobile_txt)
        TextView mobile_txt;
        @BindView(R.id.select_lay)
        CardView select_lay;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
