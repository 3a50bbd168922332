/*
 * Shows one image full screen with pinch zoom and a title, both taken from the intent extras
 * "image_link" and "title_str". onCreate binds views through ButterKnife, logs a screen event,
 * then starts a Glide load into imageview. The load's listener hides the progress bar and reveals
 * the image on success or failure. A PhotoViewAttacher wraps imageview for zooming and is
 * refreshed once the image arrives. The back button's click finishes the activity.
 */
package com.ralbezo.digidocpatient.activity.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;

public class FullImageActivity extends AppCompatActivity {
    Context context;
    Activity activity;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    /**
     * Empty defaults, overwritten in onCreate by the intent extras of the same names.
     */
    String image_link = "", title_str = "";
    /**
     * Created only when image_link is non-empty, so it stays null when no image is requested.
     */
    PhotoViewAttacher photoViewAttacher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        activity = FullImageActivity.this;
        context = getApplicationContext();
        // Binding must follow setContentView, since the views are looked up in the window's
        // content.
        ButterKnife.bind(activity);

        Facebook_Event.FB_EVENT(activity, "Full Image");

        Intent intent = getIntent();
        if (intent != null) {
            image_link = intent.getStringExtra("image_link");
            title_str = intent.getStringExtra("title_str");
            // An empty link skips both the load and the zoom attacher, leaving the progress bar as
            // the layout defines it.
            if (!image_link.equals("")) {
                Glide.with(activity).load(image_link).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress_bar.setVisibility(View.GONE);
                        imageview.setVisibility(View.VISIBLE);
                        // Returning false leaves Glide's own error handling on the target in
                        // place, and hiding the progress bar here means a failed load does not
                        // leave the spinner showing.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progress_bar.setVisibility(View.GONE);
                        imageview.setVisibility(View.VISIBLE);
                        // Returning false lets Glide put the drawable into imageview itself; the
                        // zoom is synced with it right after.
                        imageview.post(() -> photoViewAttacher.update());
                        return false;
                    }
                }).into(imageview);
                // Attached as soon as the request starts; update() syncs the pinch-zoom state with
                // the view's current drawable, and onResourceReady again with the loaded one.
                photoViewAttacher = new PhotoViewAttacher(imageview);
                photoViewAttacher.update();
            }


            // Runs even when the link is empty, so the title can show without an image.
            title_txt.setText(title_str);
        }
    }

    @OnClick({R.id.back_tool})
    public void Onclick(View v) {
        if (v.getId()==R.id.back_tool)
        {
            finish();
        }
    }
}
