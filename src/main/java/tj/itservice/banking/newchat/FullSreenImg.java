/*
 * Shows a single image full screen. The URL comes from the "url" intent extra and Glide loads it,
 * while a PhotoViewAttacher wrapped around the ImageView adds zoom and pan. The load listener
 * takes over display on success, so the attacher can be refreshed and the progress bar hidden. On
 * failure nothing here hides the progress bar.
 */
package tj.itservice.banking.newchat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import uk.co.senab.photoview.PhotoViewAttacher;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class FullSreenImg extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_full_sreen_img);
        ITSCore.setActivity(this);
        String url = getIntent().getStringExtra("url");
        final ImageView imageView = (ImageView) findViewById(R.id.imageView);
        final PhotoViewAttacher photoAttacher = new PhotoViewAttacher(imageView);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_img);
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                // Returning false lets Glide pass the failure on to the target as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                imageView.setImageDrawable(resource);
                // The attacher must be told the drawable changed so it recomputes its scaling for
                // the new image.
                photoAttacher.update();
                progressBar.setVisibility(View.GONE);
                // Returning true tells Glide the resource was handled, so it does not set it on
                // the target again.
                return true;
            }
        }).into(imageView);
    }
}
