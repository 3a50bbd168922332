/*
 * Lists in-house pharmacies with name, a one-line address, contact number and credit and delivery
 * badges. The row whose position equals the shared static Validation.selectinhouse_position is
 * highlighted in blue, and all others are white. The adapter only reads that position, so the
 * highlight moves only when other code changes it and the rows are rebound. Every bind sets both
 * the colour and both badge visibilities, so recycled rows carry nothing over.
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

public class InhousePharmacyAdapter extends RecyclerView.Adapter {

    Activity activity;
    /**
     * This is the caller's list, read directly for size and binding.
     */
    ArrayList<PharmacyList>in_pharmacylist;


    public InhousePharmacyAdapter(Activity activity,ArrayList<PharmacyList>in_pharmacylist) {
        this.activity = activity;
        this.in_pharmacylist = in_pharmacylist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.in_house_adap, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        PharmacyList pharmacyList = in_pharmacylist.get(position);

        // Comparing against a static field means the selection is shared by every instance of this
        // adapter. A value that matches no position, such as a negative one, leaves every row
        // white.
        if(Validation.selectinhouse_position == position)
        {
            myHolder.select_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.blue_new)));
        }
        else
        {
            myHolder.select_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.white)));
        }

        myHolder.pharmacy_txt.setText(pharmacyList.getName());
        // The separators differ: ", " after the address, then bare commas, and a closing period.
        // For example, parts A, B, C and D give "A, B,C,D.". A null part prints as "null".
        myHolder.address_txt.setText(pharmacyList.getAddress() + ", " + pharmacyList.getCity()+ ","+
                pharmacyList.getState() + ","+
                 pharmacyList.getPincode() + ".");
        myHolder.mobile_txt.setText(pharmacyList.getContactNumber());

        // Badges show only on an exact, case-sensitive "Yes". For example, "yes" or an empty
        // string hides the badge, and a null value throws.
        if(pharmacyList.getCredit().equals("Yes"))
        {
            myHolder.credit_lay.setVisibility(View.VISIBLE);
        }
        else
        {
            myHolder.credit_lay.setVisibility(View.GONE);
        }

        // The delivery badge follows the same exact "Yes" rule, independent of the credit badge.
        if(pharmacyList.getDelivery().equals("Yes"))
        {
            myHolder.delivery_lay.setVisibility(View.VISIBLE);
        }
        else
        {
            myHolder.delivery_lay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return in_pharmacylist.size();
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
        public MyViewHolder(View viewitem) {
            super(viewitem);
            ButterKnife.bind(this, viewitem);
        }
    }
}
