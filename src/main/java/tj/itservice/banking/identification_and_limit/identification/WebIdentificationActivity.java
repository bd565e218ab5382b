package tj.itservice.banking.identification_and_limit.identification;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityWebIdentificationBinding;
import tj.itservice.banking.ITSCore;

/**
 * The identification web form at the "url" extra, titled by the "title" extra. When a page whose
 * address contains the "success_url" extra has loaded, the screen closes with RESULT_OK (the
 * callers' request 40).
 */
public class WebIdentificationActivity extends AppCompatActivity {

    ActivityWebIdentificationBinding binding;
    ProgressDialog progressDialog;
    String successUrl;
    boolean hasError = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebIdentificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));

        setSupportActionBar(binding.toolbar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }
        binding.toolbar.toolbarTitle.setText(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "");

        successUrl = getIntent().getStringExtra("success_url");

        WebView webView = binding.identificationWebView;
        webView.setWebViewClient(webClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

        if (getIntent().hasExtra("url")) {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    private final WebViewClient webClient = new WebViewClient() {

        /**
         * Every address loads in this view, the success page too: the form is sent with it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            hasError = false;
            if (!isFinishing()) {
                progressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDialog.dismiss();
            // The success page counts only once it has come; a failed load of it does not.
            if (!hasError && successUrl != null && url != null && url.contains(successUrl)) {
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors of images or scripts of a page leave the page usable.
            if (request.isForMainFrame()) {
                hasError = true;
                Toast.makeText(WebIdentificationActivity.this, ITSCore.getText2(14), Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back steps through the form's pages before it leaves the screen.
        if (binding.identificationWebView.canGoBack()) {
            binding.identificationWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
