/*
 * Ties Edit_ICE_dialogfragment to its layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it in the target's field. The three clickable views get
 * debouncing listeners that forward to target.Onclick. unbind reverses this by nulling every field
 * and detaching the listeners, and it may run only once.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class Edit_ICE_dialogfragment_ViewBinding implements Unbinder {
    private Edit_ICE_dialogfragment target;

    /**
     * These views are kept so unbind can still remove their listeners after the target's fields
     * have been set to null.
     */
    private View updateBtnView;
    private View userProfileImageView;
    private View editIconView;


    public Edit_ICE_dialogfragment_ViewBinding(final Edit_ICE_dialogfragment target, View view) {
        this.target = target;


        // findRequiredView throws when the id is absent. The description string names the field
        // and the method in that error message.
        View updateBtn = Utils.findRequiredView(view, R.id.update_btn, "field 'update_btn' and method 'Onclick'");
        target.update_btn = Utils.castView(updateBtn, R.id.update_btn, "field 'update_btn'", Button.class);
        updateBtnView = updateBtn;
        // The debouncing listener drops a second click that comes right after one it has just
        // handled, so a double tap does not send two updates.
        updateBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });


        // findRequiredViewAsType does the lookup and the cast in one call, and it fails when the
        // view is missing or has another type.
        target.radio_grp = Utils.findRequiredViewAsType(view, R.id.radio_grp, "field 'radio_grp'", RadioGroup.class);
        target.radioMale = Utils.findRequiredViewAsType(view, R.id.radioMale, "field 'radioMale'", RadioButton.class);
        target.radioFemale = Utils.findRequiredViewAsType(view, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
        target.radioOthers = Utils.findRequiredViewAsType(view, R.id.radioOthers, "field 'radioOthers'", RadioButton.class);
        target.name_edt = Utils.findRequiredViewAsType(view, R.id.name_edt, "field 'name_edt'", EditText.class);
        target.phone_txt = Utils.findRequiredViewAsType(view, R.id.phone_txt, "field 'phone_txt'", EditText.class);
        target.email_edt = Utils.findRequiredViewAsType(view, R.id.email_edt, "field 'email_edt'", EditText.class);
        target.relation_edt = Utils.findRequiredViewAsType(view, R.id.relation_edt, "field 'relation_edt'", EditText.class);
        target.address_txt = Utils.findRequiredViewAsType(view, R.id.address_txt, "field 'address_txt'", EditText.class);
        target.city_edt = Utils.findRequiredViewAsType(view, R.id.city_edt, "field 'city_edt'", EditText.class);
        target.state_edt = Utils.findRequiredViewAsType(view, R.id.state_edt, "field 'state_edt'", EditText.class);
        target.pincode_edt = Utils.findRequiredViewAsType(view, R.id.pincode_edt, "field 'pincode_edt'", EditText.class);


        View userImage = Utils.findRequiredView(view, R.id.user_profile_image, "field 'user_profile_image' and method 'Onclick'");
        target.user_profile_image = Utils.castView(userImage, R.id.user_profile_image, "field 'user_profile_image'", ImageView.class);
        userProfileImageView = userImage;
        userImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });

        View edit_icon = Utils.findRequiredView(view, R.id.edit_icon, "field 'edit_icon' and method 'Onclick'");
        target.edit_icon = Utils.castView(edit_icon, R.id.edit_icon, "field 'edit_icon'", ImageView.class);
        editIconView = edit_icon;
        edit_icon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        Edit_ICE_dialogfragment target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.update_btn = null;
        target.radio_grp = null;
        target.radioMale = null;
        target.radioFemale = null;
        target.radioOthers = null;
        target.name_edt = null;
        target.phone_txt = null;
        target.email_edt = null;
        target.relation_edt = null;
        target.address_txt = null;
        target.city_edt = null;
        target.state_edt = null;
        target.pincode_edt = null;
        target.user_profile_image = null;
        target.edit_icon = null;


        // Removing the listeners stops these views from keeping the fragment alive through the
        // anonymous listeners, which hold target.
        updateBtnView.setOnClickListener(null);
        updateBtnView = null;
        userProfileImageView.setOnClickListener(null);
        userProfileImageView = null;
        editIconView.setOnClickListener(null);
        editIconView = null;

    }
}
