/*
 * Lists medical-record categories, one row per MedicalRecords, with the category name and its file
 * count, and opens ViewMedicalRecordActivity for the tapped category. On a tap, that category's
 * entries are copied into the static Validation.categoryList, replacing whatever it held before.
 * The intent carries only the category name and id. The fragment and type fields are stored but
 * not read in this class.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.doctor.ViewMedicalRecordActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes.CategoryArray;
import com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes.MedicalRecords;

import java.util.ArrayList;
import java.util.List;

public class ViewAllMediRecordsAdapter extends RecyclerView.Adapter {

    Activity activity;
    Fragment fragment;
    ArrayList<MedicalRecords> medi_list;
    String type;

    public ViewAllMediRecordsAdapter(Fragment fragment, Activity activity, ArrayList<MedicalRecords> list, String type) {
        this.fragment = fragment;
        this.activity = activity;
        this.medi_list = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_all_medirecord_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final MedicalRecords medicalRecords = medi_list.get(position);

        myViewHolder.category_name_txt.setText(medicalRecords.getCategoryName());
        // The count is the size of getCategoryArray, so that array must be non-null at bind time;
        // for example, three entries show "3 files".
        String s = String.valueOf(medicalRecords.getCategoryArray().size());

        myViewHolder.doc_count_txt.setText(s + " files");

        myViewHolder.view_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // category_id and id hold the same string, built from getCategoryId by
                // String.valueOf. The first is tested for emptiness and the second is sent in the
                // intent.
                final String category_id = String.valueOf(medicalRecords.getCategoryId());
                final String category_name = medicalRecords.getCategoryName();
                final String id = String.valueOf(medicalRecords.getCategoryId());
                // Clearing first makes the shared list hold only the tapped category's entries,
                // not leftovers from an earlier tap.
                Validation.categoryList.clear();

                // A null or empty category array leaves the shared list empty, but the activity
                // still starts.
                if (medicalRecords.getCategoryArray() != null) {
                    List<CategoryArray> list = medicalRecords.getCategoryArray();
                    if (list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            CategoryArray categoryArray = list.get(i);
                            Validation.categoryList.add(categoryArray);
                        }
                    }
                }

                boolean arg = false;

                if (category_id.equals("")) {
                    arg = true;
                }

                // The activity starts only when the id string is non-empty; otherwise the tap does
                // nothing beyond refilling the shared list.
                if (!arg) {
                    Intent intent = new Intent(activity, ViewMedicalRecordActivity.class);
                    intent.putExtra("category_name", category_name);
                    intent.putExtra("category_id", id);

                    activity.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return medi_list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_lay)
        View view_lay;
        @BindView(R.id.category_name_txt)
        TextView category_name_txt;
        @BindView(R.id.doc_count_txt)
        TextView doc_count_txt;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
