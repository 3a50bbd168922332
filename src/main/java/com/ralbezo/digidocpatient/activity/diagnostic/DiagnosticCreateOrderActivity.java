/*
 * Hosts a two-tab screen that swaps a TestSelectFragment or a PacakageSelectFragment into
 * R.id.frag, giving each the diagnostic_id from the launching intent. onCreate reads the user from
 * Validation and the diagnostic and slot details from intent extras. It then clears TABLE_DIA_TEST
 * and opens the test tab. onCallBackActivity, the CallBackActivity hook, shows or hides the
 * action-bar counter. Tapping cart_icon checks DatabasePatient for stored entries for this
 * diagnostic and, if any exist, forwards the same extras to DiagnosticBookActivity; a touch
 * outside a focused EditText hides the soft keyboard.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.dbHelper.DatabasePatient;
import com.ralbezo.digidocpatient.fragment.diagnostic.PacakageSelectFragment;
import com.ralbezo.digidocpatient.fragment.diagnostic.TestSelectFragment;
import com.ralbezo.digidocpatient.helperclass.CallBackActivity;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;

import java.util.HashMap;

public class DiagnosticCreateOrderActivity extends AppCompatActivity implements CallBackActivity {
    @BindView(R.id.cart_icon)
    ImageView cart_icon;
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.package_btn)
    Button package_btn;
    @BindView(R.id.test_btn)
    Button test_btn;

    @BindView(R.id.actionbar_notifcation_textview)
    TextView actionbar_notifcation_textview;

    Activity activity;
    Context context;
    FragmentManager manager;
    FragmentTransaction transaction;
    ApiInterface apiInterface;
    DatabasePatient databasePatient;
    Validation validation;
    InternetHelper internetHelper;
    boolean isInternetPresent = false;

    /**
     * 0 means the test tab and 1 the package tab. displayView sets this value and passes it to
     * setButtonColor.
     */
    int selectedPosition = 0;

    /**
     * These start as empty strings, but onCreate overwrites them from the user map and intent
     * extras. A missing extra therefore leaves null here, since getStringExtra returns null for an
     * absent key.
     */
    String patient_id = "", sub_id = "", diagnostic_id = "", diagnostic_name_str = "", slotid = "", slotdate = "", slottime = "", slotendtime = "";
    String logo_str = "", diagnostidc_digidocid = "", hometest = "", diagnostic_mobile = "";
    String patient_image = "", patient_name = "", patient_emrnumber = "", patient_mob = "", patient_email = "";
    String patient_address = "", patient_city = "", patient_state = "", patient_pincode = "";
    String check = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic_create_order);
        // Keeps the soft keyboard closed when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity = DiagnosticCreateOrderActivity.this;
        context = getApplicationContext();
        // Binding must follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(activity);

        databasePatient = new DatabasePatient(activity);
        // Runs before any fragment is created, so the first tab is built only after the test table
        // has been cleared.
        databasePatient.deleteTableDetail(DatabasePatient.TABLE_DIA_TEST);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // Checked once here; nothing else in this class refreshes isInternetPresent.
        isInternetPresent = internetHelper.isConnectingToInternet();


        // patient_id and sub_id come from the map keys userid and sub_id.
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        sub_id = user.get("sub_id");


        // The extras starttime and endtime land in slottime and slotendtime. The cart click writes
        // them back under those same keys for DiagnosticBookActivity.
        Intent intent = getIntent();
        if (intent != null) {
            diagnostic_id = intent.getStringExtra("diagnostic_id");
            slotid = intent.getStringExtra("slotid");
            slotdate = intent.getStringExtra("slotdate");
            slottime = intent.getStringExtra("starttime");
            slotendtime = intent.getStringExtra("endtime");
            diagnostic_name_str = intent.getStringExtra("diagnostic_name");
            logo_str = intent.getStringExtra("diagnostic_logo");
            diagnostidc_digidocid = intent.getStringExtra("diagnostic_digidocid");
            hometest = intent.getStringExtra("hometest");
            diagnostic_mobile = intent.getStringExtra("diagnostic_mobile");
        }
        // Opening tab 0 also resets the counter, because displayView calls setButtonColor.
        displayView(0);

    }

    @Override
    public void onCallBackActivity(String activity_result) {
        // Any value other than "0" shows the counter with that text; for example, "3" makes it
        // visible reading 3. "0" hides it, though the text is still set.
        if (!activity_result.equals("0")) {
            actionbar_notifcation_textview.setVisibility(View.VISIBLE);
        } else {
            actionbar_notifcation_textview.setVisibility(View.GONE);
        }
        actionbar_notifcation_textview.setText(activity_result);
    }


    /**
     * Position 0 shows tests and 1 shows packages. Any other value builds no fragment but still
     * recolours the buttons, highlighting package_btn because the position is not 0.
     */
    public void displayView(int position) {
        selectedPosition = position;
        Fragment fragment = null;
        switch (selectedPosition) {
            case 0:
                fragment = new TestSelectFragment();
                break;
            case 1:
                fragment = new PacakageSelectFragment();

                break;
        }
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("diagnostic_id", diagnostic_id);
            // Only diagnostic_id reaches the fragment; slot and patient details stay in this
            // activity.
            fragment.setArguments(bundle);
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.frag, fragment);
            transaction.detach(fragment);
            transaction.attach(fragment);
            // Each tab switch is pushed under the name Order, but onBackPressed finishes the
            // activity rather than popping these entries.
            transaction.addToBackStack("Order");
            transaction.commit();
        }
        setButtonColor(selectedPosition);
    }

    private void setButtonColor(int position) {
        // Resetting to "0" hides the counter on every tab switch, so a value shown for the
        // previous tab does not carry over.
        onCallBackActivity("0");
        if (position == 0) {
            // The button of the selected tab gets #29ABE2 and the other button gets #23000000.
            package_btn.setBackgroundColor(Color.parseColor("#23000000"));
            test_btn.setBackgroundColor(Color.parseColor("#29ABE2"));
        } else {
            test_btn.setBackgroundColor(Color.parseColor("#23000000"));
            package_btn.setBackgroundColor(Color.parseColor("#29ABE2"));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.cart_icon, R.id.back_tool, R.id.package_btn, R.id.test_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cart_icon:
                // Comparing the size as text with "0" is the same as testing that getAll_Test,
                // called with this diagnostic_id and "1", returned at least one entry.
                if (!String.valueOf(databasePatient.getAll_Test(diagnostic_id, "1").size()).equals("0")) {
                    Intent intent = new Intent(activity, DiagnosticBookActivity.class);
                    intent.putExtra("diagnostic_id", diagnostic_id);
                    intent.putExtra("diagnostic_name", diagnostic_name_str);
                    intent.putExtra("diagnostic_logo", logo_str);
                    intent.putExtra("diagnostic_digidocid", diagnostidc_digidocid);
                    intent.putExtra("slotid", slotid);
                    intent.putExtra("slotdate", slotdate);
                    intent.putExtra("starttime", slottime);
                    intent.putExtra("endtime", slotendtime);
                    intent.putExtra("hometest", hometest);
                    intent.putExtra("diagnostic_mobile", diagnostic_mobile);
                    startActivity(intent);
                } else {
                    Validation.toast(activity, "Select test");
                }
                break;

            case R.id.back_tool:
                finish();
                break;
            case R.id.package_btn:
                displayView(1);
                break;
            case R.id.test_btn:
                displayView(0);
                break;
        }

    }


    // Hides the keyboard when a touch lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only the currently focused view is tested, and only on ACTION_UP or ACTION_MOVE.
        View view = getCurrentFocus();

        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the focused view's parent coordinates. With the
            // view at screen x 100 and left 20, a touch at raw x 50 gives 50 + 20 - 100 = -30,
            // which is left of 20, so the touch counts as outside.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    public void hideKeyboard(Activity activity) {
        // The decor view's window token is used, so the keyboard hides whichever child holds
        // focus.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
