/*
 * Hosts the profile editor as three swipeable pages under a tab strip, one fragment per page. The
 * TabLayout and ViewPager are linked both ways, so swiping moves the selected tab and tapping a
 * tab scrolls the pager. The hardware back key and the toolbar back icon both leave by opening
 * ProfileActivity afresh and finishing this one.
 */
package com.ralbezo.digidocpatient.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.fragment.Profile.EditBasicProfileFragment;
import com.ralbezo.digidocpatient.fragment.Profile.EditMedicalFragment;
import com.ralbezo.digidocpatient.fragment.Profile.Edit_ICE_dialogfragment;

/**
 * Three editing tabs for the profile: basic details, ICE contact, medical details. Each tab goes
 * back to ProfileActivity itself after a successful save.
 */
public class EditProfileActivity extends AppCompatActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.back_tool)
    ImageView back_tool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);

        // Tab order must match getItem's positions: 0 basic, 1 ICE, 2 medical. Adding a tab here
        // also needs getCount and getItem changed to match.
        tabs.addTab(tabs.newTab().setText("Basic details"));
        tabs.addTab(tabs.newTab().setText("ICE details"));
        tabs.addTab(tabs.newTab().setText("Medical details"));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        viewpager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // These two listeners form the two-way link between pager and tabs. Without either one,
        // tab and page fall out of step in one direction.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));
    }

    @Override
    public void onBackPressed() {
        // Starts ProfileActivity instead of calling super, so the screen shown next is a new
        // instance rather than whatever sat below in the back stack.
        startActivity(new Intent(this, ProfileActivity.class));
        finish();
    }

    @OnClick({R.id.back_tool})
    public void OnClick(View view) {
        if (view.getId() == R.id.back_tool) {
            onBackPressed();
        }
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new EditBasicProfileFragment();
                case 1:
                    return new Edit_ICE_dialogfragment();
                // Any position other than 0 or 1 gets the medical page. With getCount fixed at 3,
                // that is only position 2.
                default:
                    return new EditMedicalFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
