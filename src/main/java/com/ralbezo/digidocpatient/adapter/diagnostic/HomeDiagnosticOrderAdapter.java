/*
 * Lists home diagnostic orders, one card per HomeDiagnosticOrder, using the same row layout as the
 * regular diagnostic order list. onCreateViewHolder inflates a row and ButterKnife fills
 * MyViewHolder's fields. onBindViewHolder then writes one order's id, doctor, test type, amount,
 * comment, status, dates and slot into the row, and picks the card color and document picture. A
 * tap passes the order's ids on to SingleDiagnostic_orderActivity, or shows a toast when the order
 * id is empty.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.diagnostic.SingleDiagnostic_orderActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.HomeDiagnosticOrderRes.HomeDiagnosticOrder;

import java.util.ArrayList;

public class HomeDiagnosticOrderAdapter extends RecyclerView.Adapter {


    Activity activity;

    /**
     * Shares the caller's list object without copying it. Rows change only after the adapter is
     * notified.
     */
    ArrayList<HomeDiagnosticOrder> orderlist;

    public HomeDiagnosticOrderAdapter(Activity activity, ArrayList<HomeDiagnosticOrder> in_pharmacylist) {
        this.activity = activity;
        this.orderlist = in_pharmacylist;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.orderid_txt)
        TextView orderid_txt;
        @BindView(R.id.doctor_txt)
        TextView doctor_txt;
        @BindView(R.id.test_type_txt)
        TextView test_type_txt;
        @BindView(R.id.total_value_txt)
        TextView total_value_txt;
        @BindView(R.id.comment_txt)
        TextView comment_txt;
        @BindView(R.id.date_txt)
        TextView date_txt;
        @BindView(R.id.click_lay)
        View click_lay;
        @BindView(R.id.back_lay)
        CardView back_lay;
        @BindView(R.id.order_status_txt)
        TextView order_status_txt;
        @BindView(R.id.document_image)
        ImageView document_image;
        @BindView(R.id.slot_date_txt)
        TextView slot_date_txt;
        @BindView(R.id.slot_time_lay)
        View slot_time_lay;
        @BindView(R.id.slot_time_txt)
        TextView slot_time_txt;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent supplies the layout params. attachToRoot is false since RecyclerView adds the row
        // on its own.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.diagnostic_order_adap, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder=(MyViewHolder)holder;

        final HomeDiagnosticOrder detail=orderlist.get(position);

        myViewHolder.orderid_txt.setText(detail.getUnique_order_id());
        myViewHolder.doctor_txt.setText(detail.getDocName());
        myViewHolder.test_type_txt.setText(detail.getTest_type());
        // toString is called on the amount object, and a null amount would throw. For example, an
        // amount of 99.5 shows as "₹ 99.5".
        myViewHolder.total_value_txt.setText("₹ "+detail.getTotalAmount().toString());
        myViewHolder.comment_txt.setText("Comment : "+detail.getComments());

        myViewHolder.order_status_txt.setText(detail.getOrderStatus());

        // A green card needs exactly "Completed". Any other status, including "" and other letter
        // cases, gives pale orange. The resource text must be a color string that Color.parseColor
        // accepts, or it throws IllegalArgumentException.
        if(!detail.getOrderStatus().equals("Completed")){
            myViewHolder.back_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.pale_orange)));
        }else { myViewHolder.back_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.green_new)));
        }
        //order date
        if(!detail.getOrderDate().equals("")&&!detail.getOrderDate().equals("0000-00-00") ){
            // Reached only when the order date is neither "" nor "0000-00-00". Those two values
            // clear the text, so a reused row shows no stale date.
            String date=Validation.parseDateToddMMyyyy(detail.getOrderDate());
            myViewHolder.date_txt.setText(date);
        }else { myViewHolder.date_txt.setText("");
        }

        //slot
        if(detail.getSlot_id().equals("")||detail.getSlot_id().equals("0")){
            // Slot id "" or "0" means no slot, so the block is GONE. Any other id makes it
            // VISIBLE, undoing an earlier GONE on a reused row.
            myViewHolder.slot_time_lay.setVisibility(View.GONE);
        }else { myViewHolder.slot_time_lay.setVisibility(View.VISIBLE);

           //slot date
            if(!detail.getSlot_date().equals("")&&!detail.getSlot_date().equals("0000-00-00") ){
                // The slot date follows the same rule as the order date, with "" and "0000-00-00"
                // giving a blank field.
                String sdate=Validation.parseDateToddMMyyyy(detail.getSlot_date());
                myViewHolder.slot_date_txt.setText(sdate);
            }else { myViewHolder.slot_date_txt.setText("");
            }
            //slot time
            if(!detail.getStart_time().equals("")&&!detail.getStart_time().equals("00:00:00") ){
                // "" and "00:00:00" give a blank time. Any other start time is formatted by
                // Validation.parseTimeToHHMMAMPM.
                String time=Validation.parseTimeToHHMMAMPM(detail.getStart_time());
                myViewHolder.slot_time_txt.setText(time);
            }else { myViewHolder.slot_time_txt.setText("");
            }
        }

        // An "Image" file type drops the icon background, because a reused row may still have it.
        // It then loads the file, or clears the view when the name is empty.
        if(detail.getFileType().equals("Image")){
            myViewHolder.document_image.setBackgroundDrawable(null);
            if(!detail.getFileName().equals("")){
                Glide.with(activity).load(detail.getFileName()).into(myViewHolder.document_image);
            }else { Glide.with(activity).clear(myViewHolder.document_image);
            }
        }else { Glide.with(activity).clear(myViewHolder.document_image);
            myViewHolder.document_image.setBackgroundDrawable(ContextCompat.getDrawable(activity,R.drawable.documents_image));
        }
        //click
        myViewHolder.click_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The captured detail is this position's order, and rebinding sets a new listener,
                // so a tap always matches the row's current order.
                String order_id=detail.getOrderId();
                String diagnostic_id=detail.getDiagnosticId();
                String home_test=detail.getHome_test();
                boolean isvalied=false;
                // Only an empty order id blocks the tap. The diagnostic id and home-test values
                // are forwarded unchecked.
                if(order_id.equals("")){
                    isvalied=true;
                    Validation.toast(activity,Validation.getString(activity,R.string.order_detail_missing));
                }

                if(!isvalied){
                    Intent intent=new Intent(activity, SingleDiagnostic_orderActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("diagnostic_id", diagnostic_id);
                    intent.putExtra("home_test",home_test);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list shows zero rows.
        return orderlist.size();
    }


}
