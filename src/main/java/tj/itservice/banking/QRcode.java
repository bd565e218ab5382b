/*
 * Shows a QR code for the string passed in the "ID" extra, and uses that string's "Account" JSON
 * field as the toolbar title when it parses. encodeQr asks ZXing for a QR bit matrix and paints it
 * into a black-on-white bitmap; drawableToBitmap is a standalone helper not used by this screen's
 * own flow.
 */
package tj.itservice.banking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

import org.json.JSONObject;

import tj.itservice.tawhidbank.R;

public class QRcode extends AppCompatActivity{

    int backgroundColor = Color.WHITE;
    int foregroundColor = Color.BLACK;
    /**
     * This is the requested matrix size. encodeQr reads the actual width and height back from the
     * result instead of assuming these values.
     */
    int qrWidth = 600, qrHeight = 600;

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn onto a new canvas at
     * its intrinsic size, and a size of -1 or 0 is raised to 1 pixel, because createBitmap rejects
     * zero dimensions.
     */
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable)drawable).getBitmap();

        int width = drawable.getIntrinsicWidth();
        width = width > 0 ? width : 1;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * The UTF-8 hint lets non-ASCII account text be encoded. If ZXing rejects the input with
     * IllegalArgumentException, this returns null and the ImageView is left empty.
     */
    Bitmap encodeQr(String content) throws WriterException {
        BitMatrix result;
        try
        {
            Hashtable<EncodeHintType,String> hashtable = new Hashtable<>();
            hashtable.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            result = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, qrWidth, qrHeight, hashtable);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }

        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];

        for (int i = 0; i < height; i++)
        {
            // Pixels are stored row by row: with width 600, row 2 starts at index 1200.
            // BitMatrix.get takes the column first, which is why it is called with (j, i).
            int offset = i * width;
            for (int j = 0; j < width; j++)
                pixels[offset + j] = result.get(j, i) ? foregroundColor : backgroundColor;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because the array has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.mipmap.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("");
        TextView toolbar_text = toolbar.findViewById(R.id.toolbar_title);
        // This fallback title stays when the extra is missing or is not JSON with an "Account"
        // field, because JSONObject throws and the exception is caught below.
        toolbar_text.setText("Mobile Banking");

        String fromIntent = getIntent().getStringExtra("ID");
        try {
            JSONObject jsonObject = new JSONObject(fromIntent);
            toolbar_text.setText(jsonObject.getString("Account"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView qrImage = findViewById(R.id.imageQRcode);
        try {
            // The raw extra string is encoded as it is, JSON text included, not only the account
            // value.
            qrImage.setImageBitmap(encodeQr(fromIntent));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }



}
