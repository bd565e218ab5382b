/*
 * Hosts a payment page whose address is the "URL" field of a JSON "data" extra, with JavaScript,
 * DOM storage, file and content access and mixed content enabled. Every navigation goes through
 * handleUrl: the exit address closes the screen with a success message, Google Maps links open the
 * Maps app, http(s) links load in the same view, and other schemes go to an external app. A file
 * input in the page opens a chooser for the camera or any file, and onActivityResult returns the
 * pick to the WebView callback kept in filePathCallback. A progress dialog spans each load.
 */
package tj.itservice.banking;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.tawhidbank.R;

public class WebPaymentActivity extends AppCompatActivity {

    /**
     * Shared by the permission request and the file chooser; onActivityResult only accepts results
     * tagged with it.
     */
    private static final int REQUEST_CODE_FILE = 1;

    WebView webView;
    ProgressDialog progressDialog;
    boolean hasError = false;

    /**
     * The file: path of the last photo file prepared for the camera, returned as the chosen file
     * when the camera gives back no data URI.
     */
    private String cameraPhotoPath;
    /**
     * Pending WebView callback for the current file input; it is answered once, with null when
     * nothing was chosen, and then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * When the page navigates here, with or without a trailing slash, the payment flow is treated
     * as finished.
     */
    String exitUrl = "https://exitwebview.tj";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_payment);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));

        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(webClient);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

        //check othe permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6 and later, storage and camera access are requested together at start
            // whenever either one is not yet granted.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        REQUEST_CODE_FILE);
            }
        }

        // Lets a secure page load plain-http sub-resources, which WebView blocks by default on
        // newer Android versions.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(chromeClient);



        // A missing extra, or a "data" string that is not JSON or has no "URL", leaves the view
        // empty.
        if(getIntent().hasExtra("data")) {
            try {
                JSONObject data = new JSONObject(getIntent().getStringExtra("data"));
                webView.loadUrl(data.getString("URL"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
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
            // Exact match against exitUrl, with or without one trailing slash; any path or query
            // after it makes it an ordinary link.
            if (url.equals(exitUrl) || url.equals(exitUrl + "/")) {
                Toast.makeText(WebPaymentActivity.this, ITSCore.getText2(457), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                openUrl(url);
            }
            // Always true, so WebView itself never navigates; every load, ordinary http links
            // included, goes through openUrl.
            return true;
        }

        private void hideProgress() {
            progressDialog.dismiss();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Visibility is set on every finish, so a page that loads cleanly after a failed one
            // is shown again.
            if(hasError)
            {
                webView.setVisibility(View.GONE);
            }
            else
            {
                webView.setVisibility(View.VISIBLE);
            }
            try {
                runOnUiThread(this::hideProgress);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared before each load so an error from the previous page does not hide the new
            // one.
            hasError = false;
            try {
                // The dialog is shown only while the activity is not finishing; any exception from
                // show is logged instead of propagating.
                if (!isFinishing() && !WebPaymentActivity.this.isFinishing()) {
                    progressDialog.show();
                }
            } catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures hide the page, but the toast below also fires for failed
            // sub-resources.
            if (request.isForMainFrame()) {
                hasError = true;
            }
            if (error.getErrorCode() != WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
                Toast.makeText(WebPaymentActivity.this, ITSCore.getText2(14), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Creates an empty .jpg with a unique name in the app's external Pictures folder: "JPEG_" plus
     * a yyyyMMdd_HHmmss timestamp plus a random suffix added by createTempFile; throws IOException
     * if the file cannot be made.
     */
    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }

    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallbackLocal, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.e("#onShowFileChooser", "true");

            // A request still waiting is answered with null first, so it is released before this
            // one replaces it.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }

            filePathCallback = filePathCallbackLocal;

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File photoFile = null;
            // The camera option is built only when some app can handle image capture; if the photo
            // file cannot be created, it is dropped and only the file picker is offered.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                } catch (IOException ex) {
                    Log.e("TAG", "Image file creation failed", ex);
                }
                if (photoFile != null) {
                    Log.e("#photoFile33", "true");
                    // The file: form is what the page gets back later, while the camera writes
                    // through a FileProvider content URI, whose authority must match the provider
                    // declared for the app.
                    cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(ITSCore.getActivity(),
                                    "tj.itservice.tawhidbank.fileprovider",
                                    photoFile));
                } else {
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("*/*");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            // When a camera intent exists, it appears as an extra choice next to the file picker
            // in the same chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            startActivityForResult(chooserIntent, REQUEST_CODE_FILE);

            return true;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri[] results = null;
        // A cancelled chooser or another request code leaves results null, which still reaches the
        // callback below so the file input is released.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FILE) {
            Log.e("#mUMA", String.valueOf(filePathCallback));
            if (filePathCallback == null) {
                return;
            }
            Log.e("#intent", String.valueOf(intent));

            // A camera app writing to EXTRA_OUTPUT may return no intent or no data string; in both
            // cases the prepared photo path is used, if one exists.
            if (intent == null) {
                if (cameraPhotoPath == null) {
                    //nothing at all
                } else {
                    results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    Log.e("#results1", Arrays.toString(results));
                }
            } else {
                String dataString = intent.getDataString();
                Log.e("#dataString", String.valueOf(dataString));
                if (dataString == null) {
                    if (cameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                } else {
                    // A file picked from storage arrives as the intent's data URI, which takes
                    // precedence over the photo path.
                    results = new Uri[]{Uri.parse(dataString)};
                    Log.e("#results2", Arrays.toString(results));
                }
            }
        }
        Log.e("#results", Arrays.toString(results));
        if (filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(results);
        // Cleared so the next file input starts fresh and this callback is never answered twice.
        filePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        Dialog dialog;
        AlertDialog.Builder builder;
        // Asks for confirmation before leaving: the positive button closes the screen and the
        // negative one only dismisses the dialog.
        builder = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);
        builder.setTitle(ITSCore.getText2(179));
        builder.setPositiveButton(ITSCore.getText2(17), this::onExitConfirmed);
        builder.setNegativeButton(ITSCore.getText2(74), WebPaymentActivity::onCancelClicked);
        dialog = builder.create();
        dialog.show();

        Rect displayFrame = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
        // Sets the dialog to 80% of the visible window width after it is shown, e.g. a 1080 px
        // frame gives 864 px; the height wraps its content.
        dialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void openUrl(String url) {
        Log.e("#url", url);
        // Any URL containing the Google Maps prefix goes only to the Maps app; if Maps is not
        // installed, the tap does nothing.
        if (url.contains("https://www.google.com/maps/")) {
            Uri gmmIntentUri = Uri.parse(url);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(mapIntent);
            }
        } else {
            if (url.startsWith("http")) {
                //open in internal webview
                webView.loadUrl(url);
            } else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With component and selector cleared, only the data URI and the browsable
                // category decide which app handles the link.
                browserIntent.setComponent(null);
                browserIntent.setSelector(null);
                try {
                    startActivity(browserIntent);
                    // The screen closes only after another app has accepted the link; if none can,
                    // the exception is logged and the payment page stays open.
                    finish();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows a completion dialog that cannot be cancelled, with the success text and the same width
     * as the exit dialog; its OK button dismisses it and closes the screen.
     */
    void showPaymentComplete() {
        View paymentCompleteLayout = View.inflate(this, R.layout.payment_complete_layout, null);
        ((TextView) paymentCompleteLayout.findViewById(R.id.tv_complete)).setText(ITSCore.getText2(457));
        Button ok_btn = paymentCompleteLayout.findViewById(R.id.btn_ok);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setView(paymentCompleteLayout);
        dialog.show();

        ok_btn.setOnClickListener(view -> onOkClicked(dialog, view));

        Rect displayFrame = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
        dialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onOkClicked(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, @androidx.annotation.NonNull KeyEvent event) {
        // The back key steps back through the page history first and closes the screen once there
        // is none; the key is consumed either way.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack())
                webView.goBack();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a progress dialog that is still showing once the screen is no longer visible,
        // e.g. after handing off to another app.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

}
