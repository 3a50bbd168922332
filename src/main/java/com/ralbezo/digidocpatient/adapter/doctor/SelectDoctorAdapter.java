/*
 * Shows DoctorList entries as cards and highlights the one whose index matches the static
 * Validation.select_position. Each bind fills the photo, name, EMR number and address the same way
 * the doctor list rows do. The adapter adds no click listeners of its own. Because the selected
 * index is shared state read during binding, whoever changes it must notify this adapter for the
 * highlight to move.
 */
package com.ralbezo.digidocpatient.adapter.doctor;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorList;

import java.util.ArrayList;

public class SelectDoctorAdapter extends RecyclerView.Adapter
{

    Activity activity;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so changes need an
     * adapter notification.
     */
    ArrayList<DoctorList> arrayList;

    public SelectDoctorAdapter(Activity activity, ArrayList<DoctorList> arrayList)
    {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.selectdoctor_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        DoctorList doctorList = arrayList.get(position);

        // Both branches set a colour because recycled cards keep whatever colour they had. A
        // select_position matching no index, e.g. -1, leaves every card white.
        if (Validation.select_position == position)
        {
            // Color.parseColor throws IllegalArgumentException unless the string from
            // Validation.getString is a colour string such as "#FFFFFF".
            myViewHolder.click_lay.setCardBackgroundColor
                    (Color.parseColor(Validation.getString(activity,R.color.blue_new)));
        }
        else
        {
            myViewHolder.click_lay.setCardBackgroundColor
                    (Color.parseColor(Validation.getString(activity,R.color.white)));
        }

      // getUser_image() must not be null; "" means no photo.
      if (!doctorList.getUser_image().equals(""))
      {
          Glide.with(activity)
                  .load(doctorList.getUser_image())
                  .into(myViewHolder.doc_image);
      }
      else
      {
          // Cancels any Glide load still pending on this recycled view so an earlier doctor's
          // photo does not appear here.
          Glide.with(activity).clear(myViewHolder.doc_image);
          myViewHolder.doc_image.setImageDrawable(null);
      }

        myViewHolder.doc_name_txt.setText(doctorList.getDoctorName());
        myViewHolder.digidocid_txt.setText(doctorList.getEmr_number());
        // Clinic on the first line, then address, city, state and pincode separated by commas.
        myViewHolder.location_txt.setText(doctorList.getClinic_name()+",\n"+
                doctorList.getAddress()+","+doctorList.getCity()+
                ","+doctorList.getState() +","+doctorList.getPincode());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Inner holder whose annotated fields are set by the generated binding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.doc_image)
        ImageView doc_image;


        @BindView(R.id.doc_name_txt)
        TextView doc_name_txt;

        @BindView(R.id.digidocid_txt)
        TextView digidocid_txt;

        @BindView(R.id.location_txt)
        TextView location_txt;

        @BindView(R.id.click_lay)
        CardView click_lay;



        public MyViewHolder(View itemView)
        {
            super(itemView);
            // Fields stay null until this bind completes.
            ButterKnife.bind(this,itemView);
        }
    }

}
