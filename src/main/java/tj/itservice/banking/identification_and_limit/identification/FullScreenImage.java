/*
 * Shows one image full screen in a TouchImageView, with a close button that finishes the activity.
 * The image comes from the launching Intent: a URI string under "image" is set directly, otherwise
 * a "url" string is loaded through Glide.
 */
package tj.itservice.banking.identification_and_limit.identification;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tj.itservice.tawhidbank.R;

public class FullScreenImage extends AppCompatActivity {

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        // The full-screen flag is applied to this activity's own window after the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TouchImageView imgDisplay = (TouchImageView) findViewById(R.id.imgDisplay);
        Button btnClose = (Button) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(v -> onCloseClick(v));
        // "image" wins when both extras are present. With neither extra the view stays empty.
        if(getIntent().hasExtra("image"))
            imgDisplay.setImageURI(Uri.parse(getIntent().getStringExtra("image")));
        else if (getIntent().hasExtra("url")) {
            // DiskCacheStrategy.RESOURCE makes Glide keep the decoded image in its disk cache, not
            // the raw download.
            Glide.with(this)
                    .load(getIntent().getStringExtra("url"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgDisplay);
        }
    }
}
