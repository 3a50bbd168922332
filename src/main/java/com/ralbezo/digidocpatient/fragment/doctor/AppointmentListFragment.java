/*
 * Shows a two-tab appointment screen in which a TabLayout and a ViewPager switch between an
 * upcoming-appointments page and a past-appointments page. onCreateView adds the tabs first, then
 * builds the pager adapter from the tab count, then wires a listener in each direction so that
 * swiping and tapping stay in step. The inner adapter creates a new page fragment for each
 * position that the pager asks for.
 */
package com.ralbezo.digidocpatient.fragment.doctor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.Validation;

import java.util.HashMap;

public class AppointmentListFragment extends Fragment {

    View view;
    Activity activity;
    Context context;
    Validation validation;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // The inflated root is kept in the view field and returned at the end. ButterKnife binds
        // viewpager and tabs from it before either is used.
        view = layoutInflater.inflate(R.layout.your_appointment_frag, viewGroup, false);
        activity = getActivity();
        context = getContext();

        ButterKnife.bind(this, view);

        validation = new Validation(activity);
        // Stored user details are read through Validation, and the username is taken from the
        // "username" key.
        HashMap<String, String> user = validation.getUserDetails();
        String username = user.get("username");

        // Records an analytics event named "Appointment list" each time this view is created.
        Facebook_Event.FB_EVENT(activity, "Appointment list");

        // The tabs must be added before the adapter is built, because getTabCount() sets how many
        // pages the adapter reports.
        tabs.addTab(tabs.newTab().setText("Upcoming appointment"));
        tabs.addTab(tabs.newTab().setText("Past appointment"));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);

        // Uses the child fragment manager so that the page fragments are nested under this
        // fragment, not the activity.
        final AppointmentListFragment.PagerAdapter adapter = new AppointmentListFragment.PagerAdapter(getChildFragmentManager(), tabs.getTabCount());
        viewpager.setAdapter(adapter);
        // The page-change listener moves the tab indicator when the user swipes, and the tab
        // listener below moves the pager when a tab is tapped.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return view;
    }

    /**
     * Turns a pager position into a page fragment and reports a page count fixed at construction.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Page count captured once in the constructor, so tabs added later do not change what
         * getCount returns.
         */
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 matches the first tab added ("Upcoming appointment") and position 1 the
            // second ("Past appointment"). Any other position returns null.
            switch (position) {
                case 0:
                    UpcomingAppointment upcomingAppointment = new UpcomingAppointment();
                    return upcomingAppointment;
                case 1:
                    PastAppointmentFragment pastAppointmentFragment = new PastAppointmentFragment();
                    return pastAppointmentFragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

}
