// Stands in for the edmodo image cropper's CropImageActivity: returns the whole image, copied to a cache file, uncropped.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CropImageActivity extends Activity {
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            // The whole source image is copied unchanged, with no crop screen, whereas the cropper
            // library lets the user choose a region first.
            File out = File.createTempFile("cropped", ".jpg", getCacheDir());
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            result.setData(Uri.fromFile(out));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
