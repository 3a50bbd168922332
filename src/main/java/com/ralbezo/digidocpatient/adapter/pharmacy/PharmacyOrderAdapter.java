/*
 * Shows pharmacy orders in a RecyclerView, one card per OrderDetail. onBindViewHolder fills the
 * appointment and order dates, doctor, delivery type, total, comments, status and order id. It
 * colours the card by whether the order status is exactly "Completed". When the file type is
 * "Image" it loads a preview with Glide, and for any other file type it shows a document icon.
 * ButterKnife fills the holder's views in its constructor, so every field is ready when bind runs.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.app.Activity;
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
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.PatientViewPharmacyRes.OrderDetail;

import java.util.ArrayList;

public class PharmacyOrderAdapter extends RecyclerView.Adapter{

    Activity activity;
    ArrayList<OrderDetail> orderlist;

    public PharmacyOrderAdapter(Activity activity, ArrayList<OrderDetail> orderlist) {
        this.activity = activity;
        this.orderlist = orderlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pharmacy_order_adap,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        OrderDetail orderDetail = orderlist.get(position);

        // The appointment date is optional. Null or empty sets the text to "", which also wipes a
        // date left by an earlier order in this reused row.
        if(orderDetail.getAppointment_date() != null && !orderDetail.getAppointment_date().equals("")){
            myViewHolder.appointment_date_txt.setText(Validation.parseDateToddMMyyyy(orderDetail.getAppointment_date()));
        }else{
            myViewHolder.appointment_date_txt.setText("");
        }
        myViewHolder.doctor_txt.setText(orderDetail.getDocName());
        myViewHolder.pickup_type_txt.setText(orderDetail.getDeliveryType());
        // The total gets the "₹ " prefix. getTotalAmount must be non-null because toString is
        // called on it.
        myViewHolder.total_value_txt.setText("₹ "+orderDetail.getTotalAmount().toString());
        myViewHolder.comment_txt.setText(orderDetail.getComments());
        myViewHolder.order_status_txt.setText(orderDetail.getCommon_status());
        myViewHolder.order_id_txt.setText(orderDetail.getUnique_order_id());

        // Only the exact status "Completed" gets the green_new card; any other non-null status
        // gets pale_orange.
        if(!orderDetail.getOrder_status().equals("Completed")){
            // The colour resource is read as a string and then parsed, so it must be in a form
            // Color.parseColor accepts, such as #RRGGBB; otherwise parseColor throws
            // IllegalArgumentException.
            myViewHolder.back_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.pale_orange)));
        }else{
            myViewHolder.back_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.green_new)));
        }

        myViewHolder.date_txt.setText(Validation.parseDateToddMMyyyy(orderDetail.getOrder_date()));

        // Cancelling any earlier Glide request first stops a slow load for a previous order from
        // landing in this recycled view.
        Glide.with(activity).clear(myViewHolder.document_image);
        if(orderDetail.getFile_type().equals("Image"))
        {
            // The background is removed so the document icon from an earlier bind does not show
            // behind the preview; with an empty file name the view stays blank.
            myViewHolder.document_image.setBackgroundDrawable(null);
            if(!orderDetail.getFile_name().equals(""))
            {
                Glide.with(activity).load(orderDetail.getFile_name()).into(myViewHolder.document_image);
            }
        }else{
            // Non-image files show only this icon, because the image content was already cleared
            // above.
            myViewHolder.document_image.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.documents_image));
        }
    }

    @Override
    public int getItemCount() {
        // The row count is read from the list on each call.
        return orderlist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.menu_icon) ImageView menu_icon;
        @BindView(R.id.click_lay) View click_lay;
        @BindView(R.id.back_lay) CardView back_lay;
        @BindView(R.id.document_image) ImageView document_image;
        @BindView(R.id.appointment_date_txt) TextView appointment_date_txt;
        @BindView(R.id.doctor_txt) TextView doctor_txt;
        @BindView(R.id.pickup_type_txt) TextView pickup_type_txt;
        @BindView(R.id.total_value_txt) TextView total_value_txt;
        @BindView(R.id.comment_txt) TextView comment_txt;
        @BindView(R.id.date_txt) TextView date_txt;
        @BindView(R.id.order_status_txt) TextView order_status_txt;
        @BindView(R.id.order_id_txt) TextView order_id_txt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
