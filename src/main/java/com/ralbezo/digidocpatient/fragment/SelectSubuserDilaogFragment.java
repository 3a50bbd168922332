/*
 * Shows a full-screen dialog that cannot be cancelled, listing the primary account and its sub
 * users, and restarts login as whichever profile is tapped. onCreateView reads the primary profile
 * from static fields on CheckMobEMailActivity. It also copies each entry of the static
 * Validation.subuser_check_array into a local list that feeds a two-column grid. Tapping the
 * primary row or a grid item finishes the host activity, dismisses the dialog and opens
 * LoginActivity with the stored username plus that profile's user type and id. display() is the
 * entry point, and both static sources are read when the view is created, so they need to be
 * filled by then.
 */
package com.ralbezo.digidocpatient.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.user.CheckMobEMailActivity;
import com.ralbezo.digidocpatient.activity.user.LoginActivity;
import com.ralbezo.digidocpatient.adapter.subuser.SubuserAdapterCheck;
import com.ralbezo.digidocpatient.helperclass.ClickListener;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.RecycleAddrTouchListener;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SelectSubuserDilaogFragment extends DialogFragment {
    View view;
    public SelectSubuserDilaogFragment() {}
    Activity activity;
    Context context;
    ApiInterface apiInterface;
    Validation validation;
    InternetHelper internetHelper;
    boolean isInternetPresent = false;
    /**
     * Loaded from shared preferences under "username_str" and passed as the "username" extra on
     * both the primary and the sub user path.
     */
    String username_str = "";

    /**
     * Cleared and refilled on every onCreateView, so re-creating the view does not duplicate rows;
     * the adapter and the tap handler both index into it by grid position.
     */
    ArrayList<HashMap<String,String>> arrayList = new ArrayList<>();
    @BindView(R.id.subuser_recyclerview) RecyclerView subuser_recyclerview;
    @BindView(R.id.user_profile_image) ImageView user_profile_image;
    @BindView(R.id.name_txt) TextView name_txt;
    @BindView(R.id.parent_select_lay) View parent_select_lay;
    @BindView(R.id.primary_lay) View primary_lay;

    /**
     * Creates and shows the dialog under the tag "Sub user" and returns the instance that is
     * already showing, so a caller can keep it and dismiss it later.
     */
    public static SelectSubuserDilaogFragment display(FragmentManager fragmentManager) {
        SelectSubuserDilaogFragment exampleDialog = new SelectSubuserDilaogFragment();
        exampleDialog.show(fragmentManager, "Sub user");
        return exampleDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the full-screen theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can return null, so the window setup is guarded.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window exists by onStart; MATCH_PARENT on both axes makes the dialog fill the
            // screen.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
            // Back presses and outside taps do not close the dialog, so the only way out is to
            // pick a profile.
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.select_subuser_frag, container, false);
        activity = getActivity();
        context = getContext();
        ButterKnife.bind(this,view);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation.getUserDetails();
        username_str = SharedHelper.getkey(activity, "username_str");
        Facebook_Event.FB_EVENT(activity, "Select subuser");
        // The primary row is shown only when the static id is non-empty. requireNonNull throws if
        // user_image is null, and an empty image string skips Glide, which leaves the layout's own
        // image in place.
        if(!CheckMobEMailActivity.id.isEmpty()){
            primary_lay.setVisibility(View.VISIBLE);
            name_txt.setText(CheckMobEMailActivity.name);
            if(!Objects.requireNonNull(CheckMobEMailActivity.user_image).isEmpty()) {
                Glide.with(activity).load(CheckMobEMailActivity.user_image).into(user_profile_image);
            }
        }else {
            primary_lay.setVisibility(View.GONE);
        }
        arrayList.clear();
        // Copies ten keys per entry; a key missing from the source entry is stored as a null
        // value.
        for(int i=0;i<Validation.subuser_check_array.size();i++){
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("id",Validation.subuser_check_array.get(i).get("id"));
            hashMap.put("name",Validation.subuser_check_array.get(i).get("name"));
            hashMap.put("mobile",Validation.subuser_check_array.get(i).get("mobile"));
            hashMap.put("email",Validation.subuser_check_array.get(i).get("email"));
            hashMap.put("user_type",Validation.subuser_check_array.get(i).get("user_type"));
            hashMap.put("user_image",Validation.subuser_check_array.get(i).get("user_image"));
            hashMap.put("emrnumber",Validation.subuser_check_array.get(i).get("emrnumber"));
            hashMap.put("patientId",Validation.subuser_check_array.get(i).get("patientId"));
            hashMap.put("relation",Validation.subuser_check_array.get(i).get("relation"));
            hashMap.put("main_name",Validation.subuser_check_array.get(i).get("main_name"));
            arrayList.add(hashMap);
        }
        // The grid has two columns, so the items at positions 0 and 1 share the first row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity,2);
        subuser_recyclerview.setLayoutManager(mLayoutManager);
        SubuserAdapterCheck subuserAdapter = new SubuserAdapterCheck(activity, arrayList);
        subuser_recyclerview.setAdapter(subuserAdapter);
        subuserAdapter.notifyDataSetChanged();
        // Selecting a sub user logs in as that sub user
        subuser_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, subuser_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Guards against an empty list before get(position) is called.
                if(arrayList.size() != 0) {
                    String id_str = arrayList.get(position).get("id");
                    String name_str = arrayList.get(position).get("name");
                    String mobile_str = arrayList.get(position).get("mobile");
                    String email_str = arrayList.get(position).get("email");
                    String user_image_str = arrayList.get(position).get("user_image");
                    String user_type_str = arrayList.get(position).get("user_type");
                    String emrnumber_str = arrayList.get(position).get("emrnumber");
                    String patient_id_str = arrayList.get(position).get("patientId");
                    boolean cancel = false;
                    // An empty id shows a toast and stops there, so the dialog stays open for
                    // another choice.
                    if (id_str.equals("")) {
                        cancel = true;
                        Validation.toast(activity,"Sub user detail missing");
                    }
                    if(!cancel){
                        // Only the image and EMR number are written to shared preferences before
                        // the hand-over to LoginActivity.
                        SharedHelper.putkey(activity, "user_image", user_image_str);
                        SharedHelper.putkey(activity, "emrnumber", emrnumber_str);

                        // Finishing the host and dismissing the dialog keeps neither on the back
                        // stack; the Intent uses the activity reference captured in onCreateView.
                        getActivity().finish();
                        dismiss();

                        Intent intent = new Intent(activity,LoginActivity.class);
                        // Uses the same extra keys as the primary-row path in OnClick, so
                        // LoginActivity receives one shape of intent either way.
                        intent.putExtra("username",username_str);
                        intent.putExtra("usertype",user_type_str);
                        intent.putExtra("id",id_str);
                        startActivity(intent);
                    }
                }
            }

            // Long presses are ignored.
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        return view;
    }

    /**
     * Runs through the binding class's debouncing listener; unlike a grid tap, it takes the user
     * type and id from CheckMobEMailActivity's static fields and writes nothing to shared
     * preferences.
     */
    @OnClick({R.id.parent_select_lay})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.parent_select_lay:
                dismiss();
                getActivity().finish();
                Intent intent = new Intent(activity,LoginActivity.class);
                intent.putExtra("username",username_str);
                intent.putExtra("usertype",CheckMobEMailActivity.user_type);
                intent.putExtra("id",CheckMobEMailActivity.id);
                startActivity(intent);

                break;
        }
    }
}
