/*
 * Feeds a paged RecyclerView list of diagnostic tests, where a null entry in itemList stands for a
 * trailing loading row. Paging runs in a set order: showLoading appends the null row and calls
 * onLoadMore, and isMoreLoading then stays false until the caller calls setMore(true).
 * dismissLoading must run before addItemMore appends the next page, because it removes whatever
 * entry is last. addAll replaces the whole list, including the loading row. Ticking a test's
 * checkbox stores the choice on its Test_Dia object and passes the test's fields to the hosting
 * Dia_TestListActivity.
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
import com.ralbezo.digidocpatient.activity.diagnostic.Dia_TestListActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.Test_Dia;

import java.util.ArrayList;
import java.util.List;

public class AdapterItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Acts as a gate for showLoading: true lets one more page be requested, and showLoading clears
     * it so that repeated calls do not add a second loading row.
     */
    private boolean isMoreLoading = true;
    private ArrayList<Test_Dia> itemList;
    Activity activity;

    // A null entry in the list stands for the loading row
    @Override
    public int getItemViewType(int position) {
        return itemList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    public AdapterItem(OnLoadMoreListener onLoadMoreListener, Activity activity) {
        this.onLoadMoreListener = onLoadMoreListener;
        itemList = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            return new StudentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.test_adapter, parent, false));
        } else {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_load, parent, false));
        }
    }

    public void showLoading() {
        if (!isMoreLoading) {
            return;
        }
        if (itemList == null) {
            return;
        }
        if (onLoadMoreListener == null) {
            return;
        }
        isMoreLoading = false;
        // new Handler() attaches to the calling thread's looper, so showLoading must run on a
        // thread that has one. Posting defers the insert and the onLoadMore call to a later pass
        // of that looper, so they do not run inside the caller's own callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The null becomes the last position, which getItemViewType maps to VIEW_PROG and
                // onCreateViewHolder maps to the row_load layout.
                itemList.add(null);
                notifyItemInserted(itemList.size() - 1);
                onLoadMoreListener.onLoadMore();
            }
        });
    }

    public void setMore(boolean isMoreLoading) {
        this.isMoreLoading = isMoreLoading;
    }

    public void dismissLoading() {
        if (itemList == null) {
            return;
        }
        if (itemList.size() <= 0) {
            return;
        }
        // Removes the last entry whether or not it is the null row. Example: 10 tests plus the
        // loading row give size 11; after index 10 is removed the size is 10, and that is the
        // position reported as removed.
        itemList.remove(itemList.size() - 1);
        notifyItemRemoved(itemList.size());
    }

    public void addAll(List<Test_Dia> stList) {
        // Clearing first also drops a pending loading row, so a full refresh does not need
        // dismissLoading.
        itemList.clear();
        itemList.addAll(stList);
        notifyDataSetChanged();
    }

    public void addItemMore(List<Test_Dia> lst) {
        int sizeInit = itemList.size();
        itemList.addAll(lst);
        // New rows start where the old list ended. With 10 rows and 5 new ones, positions 10 to 14
        // are reported as inserted.
        notifyItemRangeInserted(sizeInit, lst.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof StudentViewHolder) {
            // Only VIEW_ITEM holders reach this branch, so test is never the null loading row.
            Test_Dia test = itemList.get(position);
            StudentViewHolder vholder = (StudentViewHolder) holder;
            vholder.testname_txt.setText(test.getTestName());
            vholder.testdescription_txt.setText(test.getTestDescription());
            vholder.turnaound_txt.setText(test.getTurn_around_time());
            // The amount is shown after a rupee sign and a space, so "500" becomes "₹ 500".
            vholder.testamt_txt.setText("\u20B9 " + test.getAmount());

            // getSelect must not be null. "1" means ticked and any other value means unticked. The
            // state is set on every bind because a recycled holder would otherwise keep the
            // previous row's tick.
            if (test.getSelect().equals("1")) {
                vholder.checkbox_btn.setChecked(true);
            } else {
                vholder.checkbox_btn.setChecked(false);
            }

            // A new listener is set on every bind and replaces the one from the row this holder
            // showed before, so a click always acts on the current test. A CheckBox toggles before
            // it calls onClick, so isChecked below already reads the new state.
            vholder.checkbox_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isValid = true;
                    String test_id = test.getId();
                    String testname = test.getTestName();
                    String testdescription = test.getTestDescription();
                    String testfalg = test.getCovidFlag();
                    String testtime = test.getTurn_around_time();
                    String testamount = test.getAmount();
                    String testselect = test.getSelect();
                    String type = test.getType();

                    // An empty id stops the update and shows a toast; getId must not return null.
                    if (test_id.equals("")) {
                        isValid = false;
                        Validation.toast(activity, "Test detail missing");
                    }

                    // The cast requires the adapter's activity to be a Dia_TestListActivity; any
                    // other activity fails with ClassCastException on the first valid click.
                    if (isValid) {
                        // The row keeps its new tick for when it is drawn again.
                        test.setSelect(vholder.checkbox_btn.isChecked() ? "1" : "0");
                        ((Dia_TestListActivity) activity).update_Sqlite(test_id, testname,
                                testdescription, testamount, testfalg, testtime, testselect, type);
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
     * The fields are filled by ButterKnife.bind, which looks up the
     * AdapterItem$StudentViewHolder_ViewBinding class by name.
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

        public StudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the spinner of the row_load layout; onBindViewHolder leaves this holder as it was
         * inflated.
         */
        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }
}
