/*
 * Shows diagnostic tests as checkable cards, lets the user filter them by name and keeps the
 * ticked tests across scrolling and filtering. Three lists work together: testList is what the
 * RecyclerView shows, testListFull is the unfiltered copy the filter searches, and selected holds
 * ticked tests apart from both. Ticking or unticking a row updates selected, recolours the card
 * and pushes the new price total to the hosting DiagnosticBookActivity, so the context passed in
 * must be that activity. addAll and clearAll reset all three lists, while publishResults rewrites
 * only testList.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.diagnostic.DiagnosticBookActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.Test_Dia;

import java.util.ArrayList;
import java.util.List;

public class TestSelectAdapter extends RecyclerView.Adapter<TestSelectAdapter.RecyclerViewHolder> implements Filterable {
    LayoutInflater inflater;
   /**
    * These are the displayed rows; after addAll this is the caller's list itself, not a copy, and
    * the filter clears and refills it.
    */
   ArrayList<Test_Dia> testList;
   /**
    * Ticked tests, matched by contains and remove through equals; it is created as an ArrayList,
    * which the cast in getSelected relies on.
    */
   List<Test_Dia> selected;
   /**
    * The unfiltered snapshot that performFiltering searches, so narrowing the view never loses
    * items.
    */
   ArrayList<Test_Dia> testListFull;
    Context context;
    OnClickAction receiver;
    public TestSelectAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.selected = new ArrayList<>();
        this.testList = new ArrayList<>();
        this.testListFull = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.test_adapter,parent,false);

        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
       Test_Dia test = testList.get(position);
       holder.testname_txt.setText(test.getTestName());
       holder.testdescription_txt.setText(test.getTestDescription());
       // The amount is shown as received after a rupee sign, e.g. "500" becomes "₹ 500".
       holder.testamt_txt.setText("₹ "+test.getAmount());
       holder.turnaound_txt.setText(test.getTurn_around_time());

        // Only a covid flag of exactly "1" shows the badge; GONE otherwise removes it from the
        // layout in recycled rows.
        if (test.getCovidFlag().equals("1"))
        {
            holder.covid_image.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.covid_image.setVisibility(View.GONE);
        }
       holder.testname_txt.setTag(holder);

       // Membership in selected is flipped only when the new checked state differs from it, so
       // restoring the box below changes nothing; the total is then recomputed from the whole
       // selection.
       holder.checkbox_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               if (b == selected.contains(test)) return;
               if (selected.contains(test))
               {
                   selected.remove(test);
                   unhighlightView(holder);
               }
               else
               {
                   selected.add(test);
                   highlightView(holder);
               }

               // The total is rebuilt from every selected test each time, e.g. amounts "100", ""
               // and "250.5" give 350.5 and the activity receives "350.5"; blank amounts count as
               // zero.
               if (selected.size()!=0)
               {
                   double total_count = 0;

                   for (int i=0;i<selected.size();i++)
                   {
                       Test_Dia test1= selected.get(i);

                       if (test1.getAmount().equals("") || test1.getAmount().equals(null))
                       {

                       }
                       else
                       {

                              total_count = total_count + Double.parseDouble(test1.getAmount());
                       }

                   }

                   DiagnosticBookActivity diagnosticBookActivity= (DiagnosticBookActivity) context;
                   diagnosticBookActivity.setSelected_total_count(String.valueOf(total_count));
               }
               else
               {
                   // With nothing ticked the activity gets the literal "0.0", the same text
                   // String.valueOf gives for a zero sum.
                   DiagnosticBookActivity diagnosticBookActivity= (DiagnosticBookActivity) context;
                   diagnosticBookActivity.setSelected_total_count("0.0");
               }

           }
       });


       // The tick is restored only after the new listener is attached, so any change event it
       // fires carries this row's test and the guard turns it into a no-op; the old listener of a
       // recycled holder, tied to another test, has already been replaced.
       if (selected.contains(test))
       {
           highlightView(holder);
       }
       else
       {
           unhighlightView(holder);
       }


    }


    /**
     * Marks a row as selected with a blue card and a ticked box; setChecked fires the change
     * listener, which does nothing once membership already matches.
     */
    private void highlightView(RecyclerViewHolder holder) {

        holder.click_lay.setCardBackgroundColor(ContextCompat.getColor(context,
                R.color.blue_new));
        holder.checkbox_btn.setChecked(true);
    }

    /**
     * Reverse of highlightView, with a transparent card; it too reaches the listener through
     * setChecked.
     */
    private void unhighlightView(RecyclerViewHolder holder) {
        holder.click_lay.setCardBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));
        holder.checkbox_btn.setChecked(false);

    }



    @Override
    public int getItemCount() {
        return testList.size();
    }

    /**
     * Clears the selection and both lists, then shows users and snapshots it into testListFull for
     * filtering. isSelected only decides whether clearAll notifies; a second notify follows
     * anyway.
     */
    public void addAll(ArrayList<Test_Dia> users, boolean isSelected) {
        clearAll(isSelected);
        testList = users;
        testListFull = new ArrayList<>(users);


        notifyDataSetChanged();
    }

    /**
     * Pass false to skip this refresh when another notify follows straight after.
     */
    public void clearAll(boolean notification) {
        testList.clear();
        testListFull.clear();
        selected.clear();
        if (notification){
            notifyDataSetChanged();
        }

    }

    public void clearSelected(){
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Selects only the rows shown now, so after a filter it ticks just the matching tests; the
     * rebind then highlights them.
     */
    public void selectAll(){
        selected.clear();
        selected.addAll(testList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection list, so changes the caller makes alter the adapter's ticks.
     */
    public ArrayList<Test_Dia> getSelected(){
        return (ArrayList<Test_Dia>) selected;
    }

    public interface OnClickAction{
        void onClickAction();
    }

    public void setActionModeReceiver(OnClickAction listener){
        this.receiver = listener;
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List< Test_Dia> filteredList = new ArrayList<>();

            // An empty or null query restores the full list and shows a "No result" toast.
            if (constraint == null || constraint.length() == 0) {
                Validation.toast(context,"No result");
                filteredList.addAll(testListFull);
            } else {
                // Matching is a case-insensitive substring test on the name; e.g. " Thyroid "
                // becomes "thyroid" and matches "Thyroid Profile".
                String filterPattern = constraint.toString().toLowerCase().trim();


                for ( Test_Dia item : testListFull) {
                    if (item.getTestName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }

                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // Only the displayed list is replaced, so selected keeps the ticks of rows hidden by
            // the filter and the total stays as it was.
            testList.clear();
            testList.addAll((List) filterResults.values);
            notifyDataSetChanged();

        }
    };


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.click_lay)
        CardView click_lay;
        @BindView(R.id.testname_txt)
        TextView testname_txt;
        @BindView(R.id.testdescription_txt)
        TextView testdescription_txt;
        @BindView(R.id.testamt_txt)
        TextView testamt_txt;
        @BindView(R.id.turnaound_txt)
        TextView turnaound_txt;
        @BindView(R.id.checkbox_btn)
        CheckBox checkbox_btn;
        @BindView(R.id.covid_image)
        ImageView covid_image;
        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
