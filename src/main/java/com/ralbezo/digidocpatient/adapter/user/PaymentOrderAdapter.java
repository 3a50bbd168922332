/*
 * Inflates one payment_order_adap row for each map in order_list. onBindViewHolder writes nothing
 * into the rows, so each row shows the layout's own content.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentOrderAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<HashMap<String, String>> order_list;

    public PaymentOrderAdapter(Activity activity, ArrayList<HashMap<String, String>> order_list) {
        this.activity = activity;
        this.order_list = order_list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.payment_order_adap, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The number of maps sets the row count; the maps' keys and values are not read anywhere
        // here.
        return order_list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
