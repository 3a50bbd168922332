/*
 * Shows a list of PharmacyList entries as RecyclerView rows inflated from in_house_adap. Each bind
 * fills in the pharmacy name, a joined address and the contact number. It paints the card blue
 * when the row's position matches the shared static Validation.select_position, and white
 * otherwise. The credit and delivery markers are shown only when the matching field is exactly
 * "Yes". The adapter keeps the list it is given, not a copy, so changes the caller makes to that
 * list show on the next bind.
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

public class PreferredPharmacyAdapter extends RecyclerView.Adapter {

Activity activity;
ArrayList<PharmacyList> in_pharmacylist;

public PreferredPharmacyAdapter(Activity context, ArrayList<PharmacyList> orderList){
    super();
    this.in_pharmacylist = orderList;
    this.activity = context;
}

@NonNull
@Override
public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the row
    // itself.
    View view = LayoutInflater.from(activity).inflate(R.layout.in_house_adap, parent, false);
    return new MyViewHolder(view);
}

@Override
public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    MyViewHolder myViewHolder = (MyViewHolder)holder;
    PharmacyList pharmacylist = in_pharmacylist.get(position);

    // The selected row is read from static state that this adapter never writes, so the highlight
    // changes only when rows are bound again.
    if (Validation.select_position == position) {
        myViewHolder.select_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue_new)));
    } else {

        myViewHolder.select_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.white)));

    }

    myViewHolder.pharmacy_txt.setText(pharmacylist.getName());
    // Only the first separator has a space. Address "A", city "B", state "C" and pincode "1" give
    // "A, B,C,1.".
    myViewHolder.address_txt.setText(pharmacylist.getAddress() +", " + pharmacylist.getCity()+","+ pharmacylist.getState()+","+ pharmacylist.getPincode()+".");
    myViewHolder.mobile_txt.setText(pharmacylist.getContactNumber());

    // The match is case sensitive, so "yes" or any other value hides the marker.
    if (pharmacylist.getCredit().equals("Yes"))
    {
        myViewHolder.credit_lay.setVisibility(View.VISIBLE);
    }
    else
    {
        myViewHolder.credit_lay.setVisibility(View.GONE);

    }

    if (pharmacylist.getDelivery().equals("Yes"))
    {
        myViewHolder.delivery_lay.setVisibility(View.VISIBLE);
    }
    else
    {
        myViewHolder.delivery_lay.setVisibility(View.GONE);

    }

}

@Override
public int getItemCount() {
    return in_pharmacylist.size();
}

  /**
   * The holder's fields are filled by ButterKnife.bind in its constructor, using the ids in the
   * BindView annotations.
   */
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

    public MyViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);

    }
}




}
