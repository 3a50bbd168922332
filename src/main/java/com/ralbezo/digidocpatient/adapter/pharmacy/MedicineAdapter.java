/*
 * Shows the medicines of a filled prescription as rows with name, power, per-unit contents and
 * price, line total and quantity. The entry's text appears with an "(alter medicine)" suffix only
 * when the entry substitutes for another medicine. Rows come from medicine_adap, and every bind
 * sets each text and the visibility of the alternate line so recycled rows stay correct.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.retrofit.Response.OrderCreateRes.FillPrescription;

import java.util.ArrayList;

public class MedicineAdapter extends RecyclerView.Adapter {

    Activity activity;
    /**
     * This is the caller's list, used as-is for both the count and each row's data.
     */
    ArrayList<FillPrescription> order_list;


    public MedicineAdapter(Activity activity,ArrayList<FillPrescription>order_list) {
        this.activity = activity;
        this.order_list = order_list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.medicine_adap, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        final FillPrescription list = order_list.get(position);

        myHolder.medicine_name_txt.setText(list.getMedicineName());
        myHolder.power_txt.setText(list.getPower());
        // The labels are fixed English text joined to the values. For example, getAmount of 12
        // shows "Amt per unit : 12".
        myHolder.unit_contains_txt.setText("Each unit contains: " + list.getUnit_contains());
        myHolder.amt_perunit_txt.setText("Amt per unit : " + list.getAmount());
        // The line total is prefixed with U+20B9 and a space, matching the order list's total
        // format.
        myHolder.amount_txt.setText("\u20B9 " +list.getTotal());
        myHolder.count_txt.setText(list.getQuantity());

        // An empty alternate name hides the line, while a null one throws at equals. For example,
        // a value X shows as "X(alter medicine)" with no space before the suffix.
        if(!list.getAlternate_for_medicine().equals(""))
        {
            myHolder.altermedicine_txt.setVisibility(View.VISIBLE);
            myHolder.altermedicine_txt.setText(list.getAlternate_for_medicine() + "(alter medicine)");
        }
        else
        {
            // Hiding the line is needed on recycled rows that earlier showed an alternate
            // medicine.
            myHolder.altermedicine_txt.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return order_list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.medicine_name_txt)
        TextView medicine_name_txt;
        @BindView(R.id.altermedicine_txt)
        TextView altermedicine_txt;
        @BindView(R.id.power_txt)
        TextView power_txt;
        @BindView(R.id.count_txt)
        TextView count_txt;
        @BindView(R.id.amount_txt)
        TextView amount_txt;
        @BindView(R.id.unit_contains_txt)
        TextView unit_contains_txt;
        @BindView(R.id.amt_perunit_txt)
        TextView amt_perunit_txt;
        public MyViewHolder(View viewitem) {
            super(viewitem);
            ButterKnife.bind(this, viewitem);
        }
    }
}
