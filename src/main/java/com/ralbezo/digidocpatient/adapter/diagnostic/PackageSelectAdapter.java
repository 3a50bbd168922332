/*
 * Shows a list of diagnostic tests as checkbox rows, with a progress row at the end while more
 * tests are fetched. Items live in itemList, where a null entry stands for the progress row:
 * getItemViewType maps it to VIEW_PROG, and onCreateViewHolder gives it the row_load layout.
 * Paging goes like this: showLoading appends the null and calls onLoadMore, dismissLoading drops
 * the last entry, and addItemMore appends results, while addAll replaces everything. Ticking a row
 * stores "1" or "0" in the test's select field and passes the test's fields to the
 * AdapterInterface.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.AdapterInterface;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.Test_Dia;

import java.util.ArrayList;
import java.util.List;

public class PackageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Gate for showLoading: while true, one load may start; showLoading sets it false, and only
     * setMore turns it back on.
     */
    private boolean isMoreLoading = true;
    private ArrayList<Test_Dia> itemList;
    Activity activity;
    AdapterInterface adapterInterface;


    public PackageSelectAdapter(OnLoadMoreListener onLoadMoreListener, Activity activity, AdapterInterface adapterInterface) {
        this.onLoadMoreListener = onLoadMoreListener;
        this.itemList = new ArrayList<>();
        this.activity = activity;
        this.adapterInterface = adapterInterface;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are the progress placeholder added by showLoading.
        return itemList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_ITEM) {
            return new StudentViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.test_adapter_new, parent, false));
        } else {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_load, parent, false));
        }
    }

    /**
     * Starts at most one load per setMore(true); with a null listener it does nothing and leaves
     * the gate open.
     */
    public void showLoading() {
        if (isMoreLoading && itemList != null && onLoadMoreListener != null) {

            isMoreLoading = false;

            // Handler() binds to the calling thread's Looper, so the insert and onLoadMore run in
            // a later message rather than inside this call; a thread without a Looper makes the
            // constructor throw.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    itemList.add(null);
                    // With 5 tests in the list, the null lands at index 5 and
                    // notifyItemInserted(5) adds the progress row.
                    notifyItemInserted(itemList.size() - 1);

                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }

    public void setMore(boolean isLoading) {

        this.isMoreLoading = isLoading;
    }

    /**
     * Removes the last entry without checking that it is the null placeholder, so it expects
     * showLoading to have left the placeholder last; on an empty list it does nothing.
     */
    public void dismissLoading() {

        if (itemList != null && itemList.size() > 0) {

            itemList.remove(itemList.size() - 1);
            // After removal the size equals the old last index, e.g. 6 entries become 5 and
            // position 5 is reported removed.
            notifyItemRemoved(itemList.size());
        }
    }

    public void addAll(List<Test_Dia> entityList) {

        // Replaces the whole list, so a progress placeholder is dropped too, and every row is
        // redrawn.
        itemList.clear();
        itemList.addAll(entityList);
        notifyDataSetChanged();
    }

    public void addItemMore(List<Test_Dia> lst) {

        // With 10 items and 4 new ones, rows 10 to 13 are reported inserted.
        int sizeInit = itemList.size();
        itemList.addAll(lst);
        notifyItemRangeInserted(sizeInit, lst.size());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof StudentViewHolder) {

            // Only non-null entries reach here, since nulls get a ProgressViewHolder.
            final Test_Dia test = itemList.get(position);

            StudentViewHolder studentViewHolder = (StudentViewHolder) holder;
            studentViewHolder.testname_txt.setText(test.getTestName());
            studentViewHolder.testdescription_txt.setText(test.getTestDescription());
            studentViewHolder.turnaound_txt.setText(test.getTurn_around_time());
            studentViewHolder.testamt_txt.setText("\u20B9 " + test.getAmount());

            // The checkbox is set on every bind because holders are reused; without the else
            // branch a recycled row would stay ticked.
            if (test.getSelect().equals("1")){
                studentViewHolder.checkbox_btn.setChecked(true);
            }else {
                studentViewHolder.checkbox_btn.setChecked(false);
            }

            // A new listener replaces the one from the holder's previous row, so each click acts
            // on the test bound last.
            studentViewHolder.checkbox_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String testId = test.getId();
                    String testname = test.getTestName();
                    String testdes = test.getTestDescription();
                    String covidstatus = test.getCovidFlag();
                    String turnaroundtime = test.getTurn_around_time();
                    String amount = test.getAmount();
                    String select = test.getSelect();
                    String type = test.getType();

                    boolean error = false;
                    // check validation
                    if (testId.equals("")){
                        error = true;
                        Validation.toast(activity, "Test detail missing");
                    }
                    if (!error){
                        // The select value is the one read at click time; the row keeps its new
                        // tick for when it is drawn again.
                        test.setSelect(studentViewHolder.checkbox_btn.isChecked() ? "1" : "0");
                        // Arguments go in this order; e.g. ticking an unticked row passes select
                        // "0" while the test now holds "1".
                        adapterInterface.onAdapternterface(testId, testname, testdes, amount, covidstatus, turnaroundtime, select, type);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        return itemList.size();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching _ViewBinding
     * class.
     */
    static class StudentViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.covid_image)
        ImageView covid_image;
        @BindView(R.id.checkbox_btn)
        CheckBox checkbox_btn;

        public StudentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for the null placeholder; findViewById leaves pBar null if row_load has no progressBar
     * id.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = v.findViewById(R.id.progressBar);
        }
    }
}
