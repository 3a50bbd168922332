/*
 * Acts as a pass-through screen. On creation it sets its layout, then launches
 * CheckMobEMailActivity as the root of a fresh task and finishes itself and the activities below
 * it that share its affinity.
 */
package com.ralbezo.digidocpatient.activity.helper;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.user.CheckMobEMailActivity;

public class CheckLoginactivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_loginactivity);
        Intent intent=new Intent(CheckLoginactivity.this, CheckMobEMailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }
}
