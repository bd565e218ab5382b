package tj.itservice.banking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.CaptureManager;

import java.io.InputStream;

import app.binding.ActivityCustomScannerBinding;
import app.binding.CustomBarcodeScannerBinding;

/**
 * The capture screen ITSCore.startBarcodeScan opens through IntentIntegrator. A camera scan is
 * returned by CaptureManager in IntentIntegrator's form; a picture loaded from the gallery is
 * decoded here and returned as the "qrResult" extra, which MainActivity reads first.
 */
public class CustomScannerActivity extends AppCompatActivity {

    /**
     * Any code other than IntentIntegrator's 49374, so the gallery result stays with this screen.
     */
    static final int PICK_IMAGE = 1;

    ActivityCustomScannerBinding binding;
    CustomBarcodeScannerBinding scannerBinding;
    CaptureManager capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The scanner view inflates custom_barcode_scanner (its zxing_scanner_layout attribute);
        // bind fails at once if that layout is not the one in place.
        scannerBinding = CustomBarcodeScannerBinding.bind(binding.barcodeScanner);

        binding.loadFromGalleryText.setText(ITSCore.getText2(238));
        binding.loadFromGalleryText.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        });

        capture = new CaptureManager(this, binding.barcodeScanner);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String content = decodeImage(data.getData());
        // A picture without a readable code keeps the camera open.
        if (content == null) {
            Toast.makeText(this, ITSCore.getText2(538), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra("qrResult", content);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The text of the first code zxing finds in the picture, or null when there is none or the
     * picture can't be read.
     */
    private String decodeImage(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Result result = new MultiFormatReader().decode(image);
            return result.getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner takes the volume keys for the torch.
        return binding.barcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
