/*
 * Lists the tests of one diagnostic order with name, description, turnaround time and rupee
 * amount, and offers a delete icon while the order awaits approval. The status string passed to
 * the constructor decides, for every row, whether that icon shows. A tap on the icon passes the
 * test id to the host activity's delete_test_lay. The adapter must therefore be created with a
 * SingleDiagnostic_orderActivity.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.app.Activity;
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

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.diagnostic.SingleDiagnostic_orderActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.Test_Dia;

import java.util.ArrayList;

public class TestPatientAdapter extends RecyclerView.Adapter {

    Activity activity;
    ArrayList<Test_Dia> arrayList;
    /**
     * Set only in the constructor but read on every bind, so all rows share the same icon
     * visibility.
     */
    String order_status_str;

    public TestPatientAdapter(Activity activity, ArrayList<Test_Dia> arrayList, String order_status_str) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.order_status_str = order_status_str;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.test_patient_adapter,parent,false);
        return new TestPatientAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TestPatientAdapter.MyViewHolder myViewHolder=(TestPatientAdapter.MyViewHolder)holder;

        final Test_Dia test_dia=arrayList.get(position);

        myViewHolder.testname_txt.setText(test_dia.getTestName());
        myViewHolder.testdescription_txt.setText(test_dia.getTestDescription());
        myViewHolder.turnaound_txt.setText(test_dia.getTurn_around_time());

        myViewHolder.testamt_txt.setText("\u20B9 "+test_dia.getAmount());

        // Exact, case-sensitive match, and order_status_str must be non-null. Only "Waiting for
        // approval" shows the icon; any other status, such as "Approved", hides it with GONE so it
        // takes no layout space.
        if(order_status_str.equals("Waiting for approval")){
            myViewHolder.delete_icon.setVisibility(View.VISIBLE);
        }
        else{
            myViewHolder.delete_icon.setVisibility(View.GONE);
        }

        // A fresh listener is installed on each bind and captures this row's item, so a tap acts
        // on the test currently shown even after the holder is recycled.
        myViewHolder.delete_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testID=test_dia.getId();

                // An empty id is not passed on; the user gets a toast instead. The cast throws
                // ClassCastException if the adapter was built with any other Activity.
                if(!testID.equals("")){
                    ((SingleDiagnostic_orderActivity)activity).delete_test_lay(testID);
                }
                else{
                    Validation.toast(activity,"Test detail missing");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.click_lay)
        CardView click_lay;

        @BindView(R.id.testname_txt)
        TextView testname_txt;

        @BindView(R.id.testdescription_txt)
        TextView testdescription_txt;

        @BindView(R.id.turnaound_txt)
        TextView turnaound_txt;

        @BindView(R.id.testamt_txt)
        TextView testamt_txt;

        @BindView(R.id.delete_icon)
        ImageView delete_icon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
