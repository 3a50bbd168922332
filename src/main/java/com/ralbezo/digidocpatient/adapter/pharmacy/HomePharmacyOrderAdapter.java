/*
 * Shows a list of pharmacy orders as cards with dates, ids, doctor, delivery type, total,
 * comments, status colour and a document thumbnail. Tapping a card opens SingleOrderActivity for
 * that order. Each bind overwrites every view that varies per row, including the image and the
 * click listener, because holders are recycled between positions. Dates go through
 * Validation.parseDateToddMMyyyy, and colours and strings come through Validation.getString with
 * the activity as context.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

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
import com.ralbezo.digidocpatient.activity.pharmacy.SingleOrderActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyOrderListRes.PharmacyOrderList;

import java.util.ArrayList;

public class HomePharmacyOrderAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list, read on every bind and size query, so it must not change without
     * the rows being refreshed.
     */
    ArrayList<PharmacyOrderList> orderlist;
    Activity activity;

    public HomePharmacyOrderAdapter(Activity activity, ArrayList<PharmacyOrderList> orderlist) {
        this.activity = activity;
        this.orderlist = orderlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pharmacy_order_adap, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        final PharmacyOrderList detail = orderlist.get(position);

        // The appointment date is optional. If it is null or empty the view is cleared.
        if (detail.getAppointmentDate() != null && !detail.getAppointmentDate().equals("")) {
            myHolder.appointment_date_txt.setText(Validation.parseDateToddMMyyyy(detail.getAppointmentDate()));
        } else {
            myHolder.appointment_date_txt.setText("");
        }
        myHolder.order_id_txt.setText(detail.getUnique_order_id());
        myHolder.doctor_txt.setText(detail.getDocName());
        myHolder.pickup_type_txt.setText(detail.getDeliveryType());
        // Prefixes U+20B9 and a space to the total's toString. For example, a total whose toString
        // is 250 displays as "₹ 250". A null total throws here.
        myHolder.total_value_txt.setText("\u20B9 " + detail.getTotalAmount().toString());
        myHolder.comment_txt.setText(detail.getComments());
        // The text shows getCommonStatus, while the card colour below is chosen from
        // getOrderStatus.
        myHolder.order_status_txt.setText(detail.getCommonStatus());
        // Only an exact "Completed" gives green. Any other value, including different case or an
        // empty string, gives pale orange.
        if (!detail.getOrderStatus().equals("Completed"))
        {
            myHolder.back_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.pale_orange)));
        } else {
            myHolder.back_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.green_new)));
        }
        // Unlike the appointment date, the order date is parsed without an empty or null check.
        myHolder.date_txt.setText(Validation.parseDateToddMMyyyy(detail.getOrderDate()));
        // Only the exact file type "Image" loads a thumbnail; every other type shows the generic
        // documents_image background instead.
        if (detail.getFileType().equals("Image")) {
            // Removes any documents_image background left on this recycled view by a non-image
            // row.
            myHolder.document_image.setBackgroundDrawable(null);
            if (!detail.getFileName().equals("")) {
                Glide.with(activity).load(detail.getFileName()).into(myHolder.document_image);
            } else {
                // With an empty file name, clearing cancels any pending load and removes an image
                // left from an earlier row.
                Glide.with(activity).clear(myHolder.document_image);
            }
        } else {
            // Clearing first stops an earlier Glide load from drawing over the document
            // placeholder.
            Glide.with(activity).clear(myHolder.document_image);
            myHolder.document_image.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.documents_image));

        }


        // A new listener is set on every bind, and it captures this row's detail through the final
        // local, so a tap always acts on the order currently shown.
        myHolder.click_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String order_id = detail.getOrderId();
                String status = detail.getOrderStatus();
                String pharmacy_id = detail.getPharmacyId();
                String pharmacy_name = detail.getPharmacyName();
                String pharamcy_logo = detail.getPharmacyLogo();
                String pharmacy_digidocid = detail.getPharmacyDigidoc();

                boolean status_check = false;
                // An empty order id blocks navigation and shows a toast instead. A null id would
                // throw at this equals call.
                if (order_id.equals("")) {
                    status_check = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.order_detail_missing));
                }

                if (!status_check) {
                    // SingleOrderActivity reads these six extras by exactly these keys, so a key
                    // here must stay in step with that activity.
                    Intent intent = new Intent(activity, SingleOrderActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("pharmacy_id",pharmacy_id);
                    intent.putExtra("status", status);
                    intent.putExtra("pharmacy_name",pharmacy_name);
                    intent.putExtra("logo",pharamcy_logo);
                    intent.putExtra("pharmacy_digidocid",pharmacy_digidocid);
                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return orderlist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.menu_icon)
        ImageView menu_icon;
        @BindView(R.id.click_lay)
        View click_lay;
        @BindView(R.id.back_lay)
        CardView back_lay;
        @BindView(R.id.document_image)
        ImageView document_image;
        @BindView(R.id.appointment_date_txt)
        TextView appointment_date_txt;
        @BindView(R.id.order_id_txt)
        TextView order_id_txt;
        @BindView(R.id.doctor_txt)
        TextView doctor_txt;
        @BindView(R.id.pickup_type_txt)
        TextView pickup_type_txt;
        @BindView(R.id.total_value_txt)
        TextView total_value_txt;
        @BindView(R.id.comment_txt)
        TextView comment_txt;
        @BindView(R.id.date_txt)
        TextView date_txt;
        @BindView(R.id.order_status_txt)
        TextView order_status_txt;

        public MyViewHolder(View viewitem) {
            super(viewitem);
            ButterKnife.bind(this, viewitem);
        }
    }
}
