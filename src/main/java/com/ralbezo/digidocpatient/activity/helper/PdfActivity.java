/*
 * Opens the link from the launching intent inside a WebView by handing it to the Google Docs
 * viewer, which renders the document as a web page, so the WebView never has to display a PDF
 * itself. The progress bar hides when a page finishes loading, or at once when no link was given.
 */
package com.ralbezo.digidocpatient.activity.helper;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;

/**
 * Shows the document at the "link" extra in a WebView, with a progress bar until it has loaded.
 */
public class PdfActivity extends AppCompatActivity {
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.webview)
    WebView pdfView;
    @BindView(R.id.progressBar)
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);

        String link = getIntent().getStringExtra("link");
        // Scripts are enabled for the viewer page, and built-in zoom lets the user zoom the
        // document.
        pdfView.getSettings().setJavaScriptEnabled(true);
        pdfView.getSettings().setBuiltInZoomControls(true);
        pdfView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        if (link != null && !link.isEmpty()) {
            pdfView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + link);
        } else {
            // With a null or empty link nothing loads, so the bar is hidden here; otherwise it
            // would never be hidden.
            progress.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back_tool})
    public void OnClick(View view) {
        if (view.getId() == R.id.back_tool) {
            finish();
        }
    }
}
