/*
 * Shows an endlessly scrolling list of diagnostic tests with tick boxes, where a null entry in
 * itemList stands for the loading row at the bottom. showLoading appends that null and asks the
 * listener for the next page. The caller is then expected to call dismissLoading to drop it,
 * addItemMore to append the results, and setMore to allow or stop further loads. Ticking a row
 * writes the new state into the test and reports its fields through AdapterInterface.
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

public class TestSelectOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types separate a real test row from the null placeholder that shows a progress
     * bar.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private ArrayList<Test_Dia> itemList;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * This gate starts true and is cleared when a load begins, so repeated calls during one load
     * add no extra placeholder until setMore(true) reopens it.
     */
    private boolean isMoreLoading = true;
    Activity activity;
    AdapterInterface adapterInterface;

    public TestSelectOrderAdapter(OnLoadMoreListener onLoadMoreListener, Activity activity, AdapterInterface adapterInterface) {

        this.onLoadMoreListener = onLoadMoreListener;
        this.itemList = new ArrayList<>();
        this.activity = activity;
        this.adapterInterface = adapterInterface;



    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading placeholder; any real test gets a regular row.
        return itemList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
    int viewType) {
    if (viewType == VIEW_ITEM) {
      return new StudentViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.test_adapter_new, parent, false));
    } else {
      return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.row_load, parent, false));
    }
  }

    public void showLoading() {
        if (isMoreLoading && itemList != null && onLoadMoreListener != null) {
            isMoreLoading = false;
            // The insert and the load request are posted to the current thread's looper, so they
            // run after the calling code returns rather than inside it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    itemList.add(null);
                    notifyItemInserted(itemList.size() - 1);
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }

    public void setMore(boolean isMoreDataAvailable) {
        this.isMoreLoading = isMoreDataAvailable;
    }

    /**
     * The last entry is taken to be the placeholder from showLoading. After removal the old last
     * index equals the new size, e.g. 11 entries with null at index 10 become 10, and index 10 is
     * reported as removed.
     */
    public void dismissLoading() {
        if (itemList != null && itemList.size() > 0) {
            itemList.remove(itemList.size() - 1);
            notifyItemRemoved(itemList.size());
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Replaces the list wholesale, which drops any placeholder, and leaves isMoreLoading as it is.
     */
    public void addAll(List<Test_Dia> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends at the current end and reports only the new range, e.g. 10 rows plus 5 gives inserts
     * at indexes 10 to 14. Call dismissLoading first, or the null stays between the pages.
     */
    public void addItemMore(List<Test_Dia> list) {
        int sizeInit = itemList.size();
        itemList.addAll(list);
        notifyItemRangeInserted(sizeInit, list.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StudentViewHolder) {
            Test_Dia test_dia = itemList.get(position);
            ((StudentViewHolder) holder).testname_txt.setText(test_dia.getTestName());
            ((StudentViewHolder) holder).testdescription_txt.setText(test_dia.getTestDescription());
            ((StudentViewHolder) holder).turnaound_txt.setText(test_dia.getTurn_around_time());
            ((StudentViewHolder) holder).testamt_txt.setText("₹ " + test_dia.getAmount());

            // Any select value other than "1" shows the box unticked; setting it on every bind
            // clears the state a recycled row left behind.
            if (test_dia.getSelect().equals("1"))
            {
                ((StudentViewHolder) holder).checkbox_btn.setChecked(true);
            }
            else
            {
                ((StudentViewHolder) holder).checkbox_btn.setChecked(false);
            }

            ((StudentViewHolder) holder).checkbox_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These are read before the update below, so select holds the state from
                    // before this click while the box already shows the new one.
                    String ids = test_dia.getId();
                    String test_name = test_dia.getTestName();
                    String test_description = test_dia.getTestDescription();
                    String covid_flag = test_dia.getCovidFlag();
                    String turn_around_time = test_dia.getTurn_around_time();
                    String amount = test_dia.getAmount();
                    String select = test_dia.getSelect();
                    String types = test_dia.getType();

                    boolean isError = false;

                    // A test with an empty id only produces a toast: its select value stays
                    // unchanged and no callback is made.
                    if (ids.equals("")) {
                        isError = true;
                        Validation.toast(activity, "Test detail missing");
                    }

                    if (!isError) {
                        // The row keeps its new tick for when it is drawn again.
                        test_dia.setSelect(((StudentViewHolder) holder).checkbox_btn.isChecked() ? "1" : "0");
                        // Example: clicking an unticked row stores "1" in the test and passes
                        // select as "0".
                        adapterInterface.onAdapternterface(ids, test_name, test_description, amount, covid_flag, turn_around_time, select, types);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    /**
     * This holder serves the loading row and carries only the progress bar.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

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
            ButterKnife.bind(this,view);
        }
    }

}
