/*
 * Shows a list of DoctorList entries in a RecyclerView, one doctor_adapter row per entry, and
 * sends two kinds of taps out of each row. onCreateViewHolder inflates a row, and MyViewHolder
 * binds its views through ButterKnife. onBindViewHolder fills the photo, name, EMR number,
 * address, last appointment date and favourite icon from arrayList at the given position. A tap on
 * the favourite icon hands the doctor id to the AdapterDeleteInterface callback. A tap on
 * click_lay opens DoctorsDetailActivity with the doctor's fields as extras.
 */
package com.ralbezo.digidocpatient.adapter.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.doctor.DoctorsDetailActivity;
import com.ralbezo.digidocpatient.helperclass.AdapterDeleteInterface;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorList;

import java.util.ArrayList;

public class DoctorAdapter extends RecyclerView.Adapter
{

    Activity activity;
    /**
     * Held by reference, not copied, so the caller changes this list directly and must notify the
     * adapter afterwards; getItemCount reads its size.
     */
    ArrayList<DoctorList> arrayList;
    /**
     * Receives favourite-icon taps as (doctor id, "Update").
     */
    AdapterDeleteInterface adapterDeleteInterface;

    public DoctorAdapter(Activity activity, ArrayList<DoctorList> arrayList, AdapterDeleteInterface adapterDeleteInterface)
    {
        this.activity = activity;
        this.arrayList = arrayList;
        this.adapterDeleteInterface = adapterDeleteInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.doctor_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        // position must lie in 0..arrayList.size()-1, which RecyclerView keeps as long as the list
        // and the adapter's notifications agree.
        DoctorList doctorList = arrayList.get(position);

      // An empty image URL means no photo; getUser_image() must not be null or equals throws.
      if (!doctorList.getUser_image().equals(""))
      {
          Glide.with(activity)
                  .load(doctorList.getUser_image())
                  .into(myViewHolder.doc_image);
      }
      else
      {
          // A recycled holder may still have a Glide load pending for an earlier doctor; clearing
          // it stops that photo from landing in this row, and the drawable is then blanked.
          Glide.with(activity).clear(myViewHolder.doc_image);
          myViewHolder.doc_image.setImageDrawable(null);
      }

        myViewHolder.doc_name_txt.setText(doctorList.getDoctorName());
        myViewHolder.digidocid_txt.setText(doctorList.getEmr_number());
        // Joins the clinic and address with commas, with the clinic on its own line, e.g. "Clinic
        // A,\n1 Main St,CityX,StateY,100001".
        myViewHolder.location_txt.setText(doctorList.getClinic_name()+",\n"+
                doctorList.getAddress()+","+doctorList.getCity()+
                ","+doctorList.getState() +","+doctorList.getPincode());

        // A non-empty date is reformatted by Validation.parseDateToddMMyyyy; an empty one clears
        // the text. getAppointment_date() must not be null.
        if (!doctorList.getAppointment_date().equals(""))
        {
            myViewHolder.last_app_date_txt.setText(Validation.parseDateToddMMyyyy(doctorList.getAppointment_date()));
        }
        else
        {
            myViewHolder.last_app_date_txt.setText("");
        }


        // Only the exact string "No" shows the unselected heart; any other value, including "no"
        // or "", shows the selected one, and null throws.
        if (doctorList.getFavourite().equals("No"))
        {
            myViewHolder.favourite_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.favourite_unselected));
        }
        else
        {
            myViewHolder.favourite_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.favourite_select));
        }

        // favourite click
        myViewHolder.favourite_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // doctorList is the item captured at this bind; the listener is replaced on every
                // bind, so it always refers to the row's current item.
                String doctor_id = doctorList.getDoctorId();
                if(!(doctor_id.equals("")))
                {
                    // The action string "Update" is passed unchanged; what it does is up to the
                    // callback's implementer.
                    adapterDeleteInterface.onAdapterDeleteClick(doctor_id,"Update");
                }
                else
                {
                    // An empty id reaches no callback; the user only sees a toast.
                    Validation.toast(activity, "Doctor detail missing");
                }

            }
        });

        // Doctor Details
        myViewHolder.click_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                String doctor_id = doctorList.getDoctorId();
                String doctor_name = doctorList.getDoctorName();
                String doctor_emr_number = doctorList.getEmr_number();
                String doctor_mob = doctorList.getMobile();
                String doctor_email = doctorList.getEmail();
                String doctor_address = doctorList.getAddress();
                String doctor_city = doctorList.getCity();
                String doctor_state = doctorList.getState();
                String doctor_image = doctorList.getUser_image();
                String favourite = doctorList.getFavourite();

                // With an empty id the tap does nothing, with no toast, unlike the favourite tap.
                if(!(doctor_id.isEmpty()))
                {
                    Intent intent = new Intent(activity, DoctorsDetailActivity.class);
                    // These extra keys must match the ones DoctorsDetailActivity reads.
                    intent.putExtra("doc_id",doctor_id);
                    intent.putExtra("doc_name",doctor_name);
                    intent.putExtra("doc_emr_num",doctor_emr_number);
                    intent.putExtra("doc_mob",doctor_mob);
                    intent.putExtra("doc_email",doctor_email);
                    intent.putExtra("doc_address",doctor_address);
                    intent.putExtra("doc_city",doctor_city);
                    intent.putExtra("doc_state",doctor_state);
                    intent.putExtra("doc_image",doctor_image);
                    intent.putExtra("favourite",favourite);
                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Inner, non-static holder; its annotated fields are filled by the binding class when
     * ButterKnife.bind runs.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.doc_image)
        ImageView doc_image;

        @BindView(R.id.favourite_image)
        ImageView favourite_image;

        @BindView(R.id.doc_name_txt)
        TextView doc_name_txt;

        @BindView(R.id.digidocid_txt)
        TextView digidocid_txt;

        @BindView(R.id.location_txt)
        TextView location_txt;

        @BindView(R.id.last_app_date_txt)
        TextView last_app_date_txt;

        @BindView(R.id.click_lay)
        View click_lay;



        public MyViewHolder(View itemView)
        {
            super(itemView);
            // Must run before onBindViewHolder touches any field, or those fields are still null.
            ButterKnife.bind(this,itemView);
        }
    }

}
