/*
 * Shows a photo from the app's external Pictures directory next to an HTML description, and
 * returns the user's choice to the caller. Every button gives RESULT_OK with an "action" extra.
 * The accept button and the close icon both send "accept", and the reload text sends "reload". The
 * "isSelf" extra only needs to be present to switch to the alternative description.
 */
package tj.itservice.banking.identification_and_limit.identification;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class IdentifyDescriptionActivity extends AppCompatActivity {

    private void onCloseClick(View v) {
        finishWithAction("accept");
    }

    private void onAcceptClick(View v) {
        finishWithAction("accept");
    }

    private void onReloadClick(View v) {
        finishWithAction("reload");
    }

    /**
     * Shared exit path, so each button produces a result of the same shape. The caller tells the
     * actions apart only by the "action" string.
     */
    private void finishWithAction(String action) {
        Intent intent = new Intent();
        intent.putExtra("action", action);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Styles the window of ITSCore.getActivity(), which need not be this activity's own window.
     * Any failure is printed and ignored, so onCreate carries on.
     */
    public void applyStatusBarStyle() {
        try {
            Window window = ITSCore.getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            window.setStatusBarColor(Color.parseColor("#C4C4C4"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_identification_descript);
        applyStatusBarStyle();
        String fileName = getIntent().getStringExtra("file_name");
        // The file name from the extras is appended to the app-specific Pictures path. The
        // resulting Uri has no scheme and is just that path.
        Uri uri = Uri.parse(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + fileName);
        // Only the presence of "isSelf" matters; its value is never read.
        boolean isSelfUser = getIntent().hasExtra("isSelf");

        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> onCloseClick(v));

        ImageView ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        ivPhoto.setImageURI(uri);

        WebView wvDescription = (WebView) findViewById(R.id.wv_description);
        // the HTML text is passed to the WebView base64-encoded
        String html;
        // NO_PADDING drops the trailing '=' characters, and getBytes() uses the platform default
        // charset.
        html = Base64.encodeToString(ITSCore.getText2(719).getBytes(), Base64.NO_PADDING);
        if (isSelfUser)
            html =  Base64.encodeToString(ITSCore.getText2(720).getBytes(), Base64.NO_PADDING);
        wvDescription.loadData(html, "text/html; charset=UTF-8", "base64");

        MaterialButton btnAccept = (MaterialButton) findViewById(R.id.btn_accept);
        btnAccept.setText(ITSCore.getText2(721));
        btnAccept.setOnClickListener(v -> onAcceptClick(v));

        TextView tvReload = (TextView) findViewById(R.id.tv_reload);
        tvReload.setText(ITSCore.getText2(722));
        tvReload.setOnClickListener(v -> onReloadClick(v));
    }

}
