/*
 * Opens a card-binding form in a WebView from the FormURL extra and watches every navigation for
 * either of two success URLs kept in preferences. Reaching one finishes with RESULT_OK. Any other
 * link is loaded in the same WebView. A progress dialog covers each page from start to finish, and
 * load errors or a missing URL show a toast.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tj.itservice.tawhidbank.R;

public class AddOtherCard extends AppCompatActivity {

    WebView webView;
    ProgressDialog progressDialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_russian_card);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView tv = toolbar.findViewById(R.id.toolbar_title);
            tv.setText(getIntent().getStringExtra("title"));
        }

        webView = findViewById(R.id.wvAddOtherCard);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            // Matches by substring, and a missing preference is skipped. Returning true tells the
            // WebView this method handled the navigation, so every other URL is loaded here with
            // loadUrl.
            private boolean handleUrl(String url) {
                String successUrlRussian = ITSCore.getPreference("CardSuccessURL");
                String successUrlInternational = ITSCore.getPreference("CardSuccessURLQiwi");
                if ((successUrlRussian != null && url.contains(successUrlRussian)) || (successUrlInternational != null && url.contains(successUrlInternational))) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }

            // This override receives the request on newer API levels, and the String overload
            // below serves older ones. Both go through handleUrl.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // hide rather than dismiss, so the same dialog can be shown again for the next
                // page; onDestroy dismisses it.
                progressDialog.hide();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressDialog.show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Toast.makeText(AddOtherCard.this, ITSCore.getText2(14), Toast.LENGTH_LONG).show();
            }
        });

        // Created before the loadUrl below, so onPageStarted finds it already set.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        String url = getIntent().getStringExtra("FormURL");
        // A blank, empty or literal "null" extra counts as missing.
        if (url != null && !url.equals("") && !url.equals("null"))
            webView.loadUrl(url);
        else
            Toast.makeText(this, ITSCore.getText2(14), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here because the dialog may still be showing or hidden when the activity is
        // destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
