/*
 * Lists pharmacies for selection as rows inflated from selectpharmacy_adap. Each row shows name,
 * address and contact number. The card is tinted blue when its position equals the static
 * Validation.pharmacyselect_position, which is tracked apart from the preferred-pharmacy
 * selection. Rows carry no credit or delivery markers. The caller's list is held by reference, and
 * its size drives getItemCount.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyList;

import java.util.ArrayList;

public class SelectPharmacyAdapter extends RecyclerView.Adapter {

    Activity activity;
    ArrayList<PharmacyList> pharmacylist;

    public SelectPharmacyAdapter(Activity context, ArrayList<PharmacyList> pharmacylist) {
        super();
        this.activity = context;
        this.pharmacylist = pharmacylist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.selectpharmacy_adap, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;

        // The local name differs from the field so the item does not shadow the whole list.
        PharmacyList pharmacylist1 = pharmacylist.get(position);


        // This adapter only reads the selection index; whatever sets it must rebind the rows
        // before a new highlight shows.
        if (Validation.pharmacyselect_position == position) {
            myViewHolder.select_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue_new)));
        } else {

            myViewHolder.select_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.white)));

        }


        myViewHolder.pharmacy_txt.setText(pharmacylist1.getName());
        // Every part is separated by ", ". Address "A", city "B", state "C" and pincode "1" give
        // "A, B, C, 1.".
        myViewHolder.address_txt.setText(pharmacylist1.getAddress() + ", " + pharmacylist1.getCity() + ", " + pharmacylist1.getState() + ", " + pharmacylist1.getPincode() + ".");
        myViewHolder.mobile_txt.setText(pharmacylist1.getContactNumber());


    }

    @Override
    public int getItemCount() {
        return pharmacylist.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_lay)
        CardView select_lay;

        @BindView(R.id.pharmacy_txt)
        TextView pharmacy_txt;

        @BindView(R.id.address_txt)
        TextView address_txt;

        @BindView(R.id.mobile_txt)
        TextView mobile_txt;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }
}
