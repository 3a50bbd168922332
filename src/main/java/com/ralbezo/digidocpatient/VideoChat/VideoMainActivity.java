/*
 * Starts an Agora RTC engine on create with the app id, token and channel name held in static
 * Validation fields, shows the channel name, and joins the channel as soon as the engine exists.
 * The event handler reports join and leave back to the status text. The end button only finishes
 * the activity, and leaving the channel and releasing the engine happen in onDestroy, so every way
 * out of the screen goes through the same cleanup.
 */
package com.ralbezo.digidocpatient.VideoChat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.Validation;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * The video call of an online appointment: joins the channel that UpcomingAppointmentActivity
 * stored in Validation with its token and app id; ending the call leaves and goes back.
 */
public class VideoMainActivity extends AppCompatActivity {

    Activity activity;
    TextView channel_txt, status_txt;
    RtcEngine rtcEngine;

    /**
     * The engine may call these methods off the main thread, so each text change is posted with
     * runOnUiThread.
     */
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            runOnUiThread(() -> status_txt.setText(Validation.getString(activity, R.string.call_joined)));
        }

        @Override
        public void onLeaveChannel() {
            runOnUiThread(() -> status_txt.setText(Validation.getString(activity, R.string.call_ended)));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_main);
        activity = VideoMainActivity.this;
        channel_txt = findViewById(R.id.channel_txt);
        status_txt = findViewById(R.id.status_txt);
        Button end_call_btn = findViewById(R.id.end_call_btn);
        Facebook_Event.FB_EVENT(activity, "Video call");

        channel_txt.setText(Validation.KEY_CHANNELNAME_AGORA);
        try {
            rtcEngine = RtcEngine.create(getApplicationContext(), Validation.KEY_P_APPID_AGORA, eventHandler);
            // Uid 0 lets the engine assign one. A non-zero return is shown as a failed call, the
            // same text a thrown exception gets.
            if (rtcEngine.joinChannel(Validation.KEY_TOKEN_AGORA, Validation.KEY_CHANNELNAME_AGORA, "", 0) != 0) {
                status_txt.setText(Validation.getString(activity, R.string.call_failed));
            }
        } catch (Exception e) {
            status_txt.setText(Validation.getString(activity, R.string.call_failed));
        }
        end_call_btn.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // The null check covers a create that threw. Leave comes before destroy, and the field is
        // cleared so the released engine is not used again.
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
        super.onDestroy();
    }
}
