/*
 * Shows a list of shared-document entries as rows, each with an icon chosen by the recipient kind
 * plus a name, an id number and a mobile number. The activity supplies the inflater context and
 * the drawables. The list passed in is what getItemCount and onBindViewHolder read, so its
 * contents at bind time decide what is drawn. Rows are inflated from already_shared_adap, and the
 * inner holder binds their views.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.app.Activity;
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
import com.ralbezo.digidocpatient.retrofit.Response.ShareDocumentRes.ShareDocument;

import java.util.ArrayList;

public class AlreadySharedAdapter extends RecyclerView.Adapter {

    Activity activity;
    /**
     * This is the same list object the caller passed, so later changes by the caller are seen here
     * once the rows are rebound.
     */
    ArrayList<ShareDocument>already_list;

    public AlreadySharedAdapter(Activity activity,ArrayList<ShareDocument> already_list)
    {
        this.activity = activity;
        this.already_list = already_list;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.already_shared_adap, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        ShareDocument shareDocument = already_list.get(position);
        // The icon is picked by an exact, case-sensitive match on getUsercheck. For example
        // "Doctor" matches none of the three kinds and gets share_unknown, and a null value throws
        // here. Every branch sets a background, so a recycled holder never keeps the previous
        // row's icon.
        if(shareDocument.getUsercheck().equals("pharmacy"))
        {
            myViewHolder.image.setBackground(ContextCompat.getDrawable(activity,R.drawable.share_pharmacy));
        }
        else if(shareDocument.getUsercheck().equals("doctor"))
        {
            myViewHolder.image.setBackground(ContextCompat.getDrawable(activity,R.drawable.share_doctor));
        }
        else if(shareDocument.getUsercheck().equals("diagnostic"))
        {
            myViewHolder.image.setBackground(ContextCompat.getDrawable(activity,R.drawable.diagnostic_center_home));
        }
        else
        {
            myViewHolder.image.setBackground(ContextCompat.getDrawable(activity,R.drawable.share_unknown));
        }
        // All three texts are overwritten on each bind, which is what keeps recycled rows from
        // showing stale data.
        myViewHolder.name_txt.setText(shareDocument.getName());
        myViewHolder.digidocid_txt.setText(shareDocument.getEmrNumber());
        myViewHolder.mobile_txt.setText(shareDocument.getMobile());

    }

    @Override
    public int getItemCount() {
        return already_list.size();
    }

    /**
     * This holder is not static, so each instance keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name_txt)
        TextView name_txt;
        @BindView(R.id.digidocid_txt)
        TextView digidocid_txt;
        @BindView(R.id.mobile_txt)
        TextView mobile_txt;


        public MyViewHolder(View viewitem) {
            super(viewitem);
            // After this call the annotated fields hold the views from viewitem, so
            // onBindViewHolder can use them right away.
            ButterKnife.bind(this, viewitem);
        }


    }
}
