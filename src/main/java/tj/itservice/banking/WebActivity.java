/*
 * Shows one web page under a toolbar, taking the address and title from the launching intent's
 * "url" and "title" extras, with JavaScript on and caching off. The page client shows a progress
 * dialog during each load and records failures of the main page. When loading finishes it hides
 * the web view if a failure was recorded. Link navigations inside the page are cancelled, so only
 * the first URL is ever displayed.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tj.itservice.tawhidbank.R;

public class WebActivity extends AppCompatActivity {


    WebView webView;
    ProgressDialog progressDialog;
    /**
     * Reset at each page start and set by onReceivedError for main-frame failures; onPageFinished
     * reads it to decide whether to hide the web view.
     */
    boolean hasError = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        // A missing "title" extra gives an empty toolbar title.
        toolbarTitle.setText(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "");

        webView = (WebView) findViewById(tj.itservice.tawhidbank.R.id.webview);
        webView.setWebViewClient(webClient);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

        // Without a "url" extra nothing is loaded and the web view stays blank.
        if(getIntent().hasExtra("url")) {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    private final WebViewClient webClient = new WebViewClient() {

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url);
        }

        private boolean handleUrl(String url) {
            // Returning true tells WebView the request is handled here, so tapping a link never
            // navigates away from the first page.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A recorded main-frame error hides the web view so the failed page is not shown.
            if(hasError)
            {
                webView.setVisibility(View.GONE);
            }
            progressDialog.dismiss();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                hasError = false;
                progressDialog.show();
            } catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors for sub-resources such as images or frames are ignored; only a main-frame
            // failure marks the page as failed and shows the error message.
            if (!request.isForMainFrame()) return;
            hasError = true;
            Toast.makeText(WebActivity.this, ITSCore.getText2(14), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog before the window goes away, in case a load is still
        // running.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
