/*
 * Lists diagnostic centres in a RecyclerView, one card per DiagnosticList entry. Each row shows
 * the name, a joined address and the contact number. The credit and delivery blocks are shown or
 * hidden by "1" flags. The card at the position stored in the shared
 * Validation.selectinhouse_position is drawn blue and every other card white.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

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
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticList;

import java.util.ArrayList;

public class InhouseDiagnosticAdapter extends RecyclerView.Adapter {


    Activity activity;

    /**
     * The caller's list itself, not a copy. getItemCount and onBindViewHolder read it directly.
     */
    ArrayList<DiagnosticList> in_pharmacylist;

    public InhouseDiagnosticAdapter(Activity activity, ArrayList<DiagnosticList> in_pharmacylist) {
        this.activity = activity;
        this.in_pharmacylist = in_pharmacylist;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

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

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.diagn_in_house_adap, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder=(MyViewHolder)holder;

        final DiagnosticList list=in_pharmacylist.get(position);

        // This adapter only reads the static selection field and never writes it. The highlight
        // moves only when other code changes the value and the rows are bound again. Each branch
        // sets a color so recycled cards lose an old highlight.
        if(Validation.selectinhouse_position==position){
            myViewHolder.select_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.blue_new)));
        }else { myViewHolder.select_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.white)));
        }
        myViewHolder.pharmacy_txt.setText(list.getName());
        // Joins the parts with ", " after the address and bare commas after that, and ends with a
        // period. For example, address A, city B, state C and pincode D give "A, B,C,D.".
        myViewHolder.address_txt.setText(list.getAddress()+", "+list.getCity()+","+list.getState()+","+list.getPincode()+".");
        myViewHolder.mobile_txt.setText(list.getContactNumber());
        // Only the string "1" shows the credit block. "0", "" or any other value hides it.
        if(list.getCredit().equals("1")){
            myViewHolder.credit_lay.setVisibility(View.VISIBLE);
        }else { myViewHolder.credit_lay.setVisibility(View.GONE);}

        // The delivery block follows the home-test flag the same way: "1" shows it and anything
        // else hides it.
        if(list.getHomeTest().equals("1")){
            myViewHolder.delivery_lay.setVisibility(View.VISIBLE);
        }else { myViewHolder.delivery_lay.setVisibility(View.GONE);}


    }

    @Override
    public int getItemCount() {
        // The row count matches the list size, so an empty list shows no cards.
        return in_pharmacylist.size();
    }


}
