/*
 * Binds the three CardViews of CovidFragment by id into its fields and sends their clicks to the
 * fragment's OnClick. unbind reverses both steps. Utils.findRequiredView throws if an id is
 * missing from the inflated layout, so the layout must contain all three cards.
 */
package com.ralbezo.digidocpatient.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class CovidFragment_ViewBinding implements Unbinder {
    private CovidFragment target;

    /**
     * The views are kept here so that unbind can remove their click listeners.
     */
    private View covidTestLayView;
    private View covidConsultLayView;
    private View cardHospitalLayView;

    public CovidFragment_ViewBinding(final CovidFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.covid_test_lay, "field 'covid_test_lay' and method 'OnClick'");
        target.covid_test_lay = Utils.castView(view, R.id.covid_test_lay, "field 'covid_test_lay'", CardView.class);
        covidTestLayView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.covid_consult_lay, "field 'covid_consult_lay' and method 'OnClick'");
        target.covid_consult_lay = Utils.castView(view, R.id.covid_consult_lay, "field 'covid_consult_lay'", CardView.class);
        covidConsultLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_hospital_lay, "field 'card_hospital_lay' and method 'OnClick'");
        target.card_hospital_lay = Utils.castView(view, R.id.card_hospital_lay, "field 'card_hospital_lay'", CardView.class);
        cardHospitalLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CovidFragment target = this.target;
        // Clearing target first means a second unbind throws instead of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.covid_test_lay = null;
        target.covid_consult_lay = null;
        target.card_hospital_lay = null;

        covidTestLayView.setOnClickListener(null);
        covidTestLayView = null;
        covidConsultLayView.setOnClickListener(null);
        covidConsultLayView = null;
        cardHospitalLayView.setOnClickListener(null);
        cardHospitalLayView = null;
    }
}
