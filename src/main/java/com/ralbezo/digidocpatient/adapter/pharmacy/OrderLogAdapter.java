/*
 * Shows order-log entries in a RecyclerView, one row per OrderLog. onCreateViewHolder inflates the
 * row, and MyViewHolder gets its views from ButterKnife. onBindViewHolder then reads the entry at
 * that position and fills the actor icon, the modified date and three HTML-styled lines. The check
 * string given at construction decides whether entries not made by the patient are shown as made
 * by a pharmacist or by a diagnostic actor.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.OrderLogResp.OrderLog;

import java.util.ArrayList;

public class OrderLogAdapter extends RecyclerView.Adapter{

    Activity activity;
    ArrayList<OrderLog> arrayList;
    /**
     * Compared with "Pharmacist" only for entries whose pby is not "0"; any other value, including
     * other casing, shows those entries as diagnostic.
     */
    String check;

    public OrderLogAdapter(Activity activity, ArrayList<OrderLog> arrayList, String check) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.check = check;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.orderlog_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        OrderLog orderLog = arrayList.get(position);
        // The default label survives only when pby is not "0" and check equals "Pharmacist".
        String types = "Pharmacist";

        // A pby of "0" always means patient, whatever check holds. Example: pby "2" with check
        // "Lab" reaches the inner else and gives the diagnostic icon and "by Diagnostic".
        if(orderLog.getPby().equals("0")) {
            myViewHolder.type_check_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.patient_icon));
            types = "Patient";
        } else {
            if (check.equals("Pharmacist")) {
                myViewHolder.type_check_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.pharmacist_icon));
            }else {
                myViewHolder.type_check_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.diagnostic_log_icon));
                types = "Diagnostic";
            }

        }
        String types_final = types;
        // The raw date is reformatted by Validation.parseDateToddMMyyyy before the label is
        // prefixed.
        myViewHolder.date_txt.setText("Modified date : "+Validation.parseDateToddMMyyyy(orderLog.getMdate()));
        myViewHolder.name_txt.setText(Html.fromHtml("Name: <font color=\'#000000\'>" + orderLog.getName() + "</font>"));
        myViewHolder.filed_txt.setText(Html.fromHtml("Filed: <font color=\'#000000\'>" + orderLog.getColumn() + "</font>"));
        // Only the old value, the new value and the actor label sit inside black font tags, so the
        // label words keep the TextView's own colour.
        myViewHolder.detail_txt.setText(Html.fromHtml("Change from: <font color=\'#000000\'>" + orderLog.getOld() + "</font> to <font color=\'#000000\'>" + orderLog.getNew() + "</font> by <font color=\'#000000\'>"+types_final+"</font>"));

    }

    @Override
    public int getItemCount() {
        // The row count is read from the list on each call, so it reflects the caller's current
        // list.
        return arrayList.size();
    }

    /**
     * The five view fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.type_check_icon) ImageView type_check_icon;
        @BindView(R.id.date_txt) TextView date_txt;
        @BindView(R.id.name_txt) TextView name_txt;
        @BindView(R.id.filed_txt) TextView filed_txt;
        @BindView(R.id.detail_txt) TextView detail_txt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
