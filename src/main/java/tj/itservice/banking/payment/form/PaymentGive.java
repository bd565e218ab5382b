/*
 * Screen that turns the user's selected account and an entered amount into a payment-request code,
 * shows it as a QR image, shares it as a picture, or pins a launcher shortcut that opens QRcode
 * with the same payload. Accounts come from the JSON cached in AppState.depositData, and the
 * refresh icon fetches them again through the get_Deposit_List SOAP call and rebuilds the spinner.
 * Both buttons build the same JSON (version, bank id, the user's cell phone, amount), encode it as
 * UTF-8 Base64, and use that string as the QR content or the shortcut payload. onCreate reads
 * wallet before calling populateAccounts, so the first selection can match it.
 */
package tj.itservice.banking.payment.form;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.QRcode;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class PaymentGive extends AppCompatActivity implements SoapListener {

    /**
     * Taken from the "ID" intent extra, or 0 when the extra is absent.
     */
    int paymentId;
    /**
     * Its entries are copied into the SmsConfirmActivity intent when onFinished gets response code
     * 2.
     */
    Bundle extras = new Bundle();
    Spinner accountSpinner;
    Button qrButton;
    Button shortcutButton;

    /**
     * Opaque white for unset QR modules and opaque black for set ones, used by generateQrBitmap
     * for every pixel.
     */
    static int lightColor = 0xFFFFFFFF;
    static int darkColor = 0xFF000000;
    /**
     * Requested QR size in pixels, passed straight to the ZXing encoder.
     */
    static int qrWidth = 600, qrHeight = 600;
    /**
     * Parsed deposit array, replaced on each populateAccounts call.
     */
    JSONArray depositList;
    String pendingMessage = "";
    ProgressDialog progressDialog;
    /**
     * Account to preselect, from the "wallet" extra; stays empty when the extra is missing.
     */
    String wallet = "";

    /**
     * Shows the selected account's "Mnemonic" field, which the QR dialog message appends after the
     * amount.
     */
    TextView mnemonicView;
    /**
     * Filled once in onCreate; both dialogs size themselves to 80% of its width.
     */
    Rect displayFrame;

    /**
     * Parses AppState.depositData, puts it behind a new adapter, and preselects the wallet
     * account. Invalid JSON only prints a stack trace, so the spinner keeps whatever adapter it
     * had before.
     */
    private void populateAccounts() {
        AccountListAdapter2 adapter;

        try {
            String depositJson = AppState.depositData;

            depositList = new JSONArray(depositJson);

            adapter = new AccountListAdapter2(this, depositList,false,false);

            this.accountSpinner.setAdapter(adapter);


            this.accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Reveals imageView8 inside the row view the spinner reports as selected.
                        view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
                        JSONObject account = (JSONObject) adapter.getItem(position);
                        mnemonicView.setText(account.getString("Mnemonic"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The adapter decides which row matches wallet; the listener above fills mnemonicView
            // for the row that ends up selected.
            this.accountSpinner.setSelection(adapter.findAccountIndex(wallet), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog the user cannot dismiss, then asks the server for the deposit list;
     * only the callback below closes the dialog.
     */
    private void requestDepositList() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // These extras go on the intent of the activity ITSCore currently holds, which onCreate
        // sets to this screen.
        ITSCore.getActivity().getIntent().putExtra("type", "all");
        ITSCore.getActivity().getIntent().putExtra("status", "A");


        new CallSoap("get_Deposit_List", new SoapListener() {
            @Override
            public void onFinished(String[] response) {
                // Dismissed before any branch, so the dialog closes on every response code.
                progressDialog.dismiss();

                // "1" caches the list in AppState and rebuilds the spinner. "-1" shows the message
                // and restarts at Splash in a cleared task. Any other code toasts its message.
                if (response[0].equals("1")) {
                    AppState.depositData = response[1];
                    populateAccounts();

                } else if (response[0].equals("-1")) {
                    Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Below API 26, sends the launcher install broadcast with an intent that opens QRcode and
     * carries text under "ID"; name becomes the label.
     */
    private void addLegacyShortcut(String name, String text) {
        // For Android 8.0 (API level 26) and higher: support for pinned shortcuts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            addPinnedShortcut(name, text);
            return;
        }

        // The flags start QRcode in a fresh task with earlier activities of that task cleared.
        Intent shortcutIntent = new Intent(getApplicationContext(), QRcode.class);
        shortcutIntent
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        shortcutIntent.putExtra("ID", text);

        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.shortcut));
        // Only a broadcast is sent; whether a shortcut appears is up to the launcher, and no
        // result comes back.
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);

    }

    /**
     * text serves both as the shortcut id and as the "ID" extra, so two requests with the same
     * payload share one id. When the launcher cannot pin shortcuts, nothing happens and the user
     * gets no message.
     */
    private void addPinnedShortcut(String name, String text) {

        Intent pinnedShortcutCallbackIntent = new Intent(getApplicationContext(), QRcode.class);
        pinnedShortcutCallbackIntent
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pinnedShortcutCallbackIntent
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        pinnedShortcutCallbackIntent.putExtra("ID", text);

        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(this, text)
                            .setIcon(Icon.createWithResource(this, R.drawable.shortcut))
                            .setShortLabel(name)
                            .setIntent(pinnedShortcutCallbackIntent.setAction(Intent.ACTION_MAIN))
                            .build();
            // The null callback means this code is not told whether the user accepted the pin
            // request.
            shortcutManager.requestPinShortcut(pinShortcutInfo, null);
        }

    }

    /**
     * Copies the elements of each array into one new array, in argument order. For example, [1,2]
     * and [3] give [1,2,3]. No arguments give an empty array.
     */
    private JSONArray concatArrays(JSONArray... arrays)
            throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONArray arr : arrays) {
            for (int i = 0; i < arr.length(); i++) {
                result.put(arr.get(i));
            }
        }
        return result;
    }

    /**
     * Encodes value as a UTF-8 QR code and renders it into an ARGB bitmap. Returns null when ZXing
     * rejects the input with IllegalArgumentException; a WriterException goes to the caller.
     */
    public static Bitmap generateQrBitmap(String value) throws WriterException {
        BitMatrix result;
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            result = new MultiFormatWriter().encode(value, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);
        } catch (IllegalArgumentException iae) {

            return null;
        }
        // The size is read back from the matrix instead of assuming the requested 600×600.
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Row-major layout: pixel (x, y) sits at y*w + x, so x=5, y=2 with w=600 is index
            // 1205.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? darkColor : lightColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public static Uri fileToMediaUri(Context ctx, File file) {
        String path = file.getAbsolutePath();
        Cursor cursor = ctx.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.Media._ID
                },
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{
                        path
                }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both branches before returning.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return ctx.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Saves the bitmap into MediaStore with a title of "IMG_" plus the current date text, then
     * opens a share chooser. The chooser sends the image together with the account number as text.
     */
    public static void shareQrImage(Bitmap bitmap, String account) {
        Bitmap imageWithBG = bitmap;

        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(
                ITSCore.getActivity().getContentResolver(), imageWithBG, "IMG_" + Calendar.getInstance().getTime(),
                null));

        String[] mime = new String[]{"image/jpeg", "image/png"};
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "Счет: " + account);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mime);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        ITSCore.getActivity().startActivity(Intent.createChooser(intent, "Share QR code"));
    }

    /**
     * Places bmp2 to the right of bmp1 on one canvas. Width is the larger of the two widths plus
     * bmp2's width, and height is bmp1's only, so a taller bmp2 is clipped. For widths 600 and 200
     * the result is 800 wide, with bmp2 drawn from x=600.
     */
    public Bitmap appendBitmap(Bitmap bmp1, Bitmap bmp2) {
        int width = (bmp1.getWidth() > bmp2.getWidth() ? bmp1.getWidth() : bmp2.getWidth()) + bmp2.getWidth();
        Bitmap transformed = Bitmap.createBitmap(width, bmp1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(transformed);
        canvas.drawBitmap(bmp1, 0f, 0f, null);
        canvas.drawBitmap(bmp2, bmp1.getWidth(), 0f, null);
        return transformed;
    }

    /**
     * Request code 0 is the SmsConfirmActivity launch from onFinished. A result of 1 or 2 is
     * passed on to this screen's caller with an empty Intent, and the screen closes. A null data
     * intent is ignored whatever the codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data == null) return;

        if (requestCode == 0) {
            if (resultCode == 2 | resultCode == 1) {
                setResult(resultCode, new Intent());
                finish();
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_give);

        // The toolbar title comes from the "title" extra; the built-in action-bar title is blanked
        // so it does not show twice.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView title = ((TextView) toolbar.findViewById(R.id.toolbar_title));
        title.setText(getIntent().getStringExtra("title"));


        displayFrame = new Rect();

        // ITSCore.setActivity(this) runs only later, so this measures the window of the activity
        // ITSCore held before this screen.
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);


        ((TextView) findViewById(R.id.spisanieText)).setText(ITSCore.getText2(211));
        ((TextView) findViewById(R.id.summaText)).setText(ITSCore.getText2(48));
        ((TextView) findViewById(R.id.textView23)).setText(ITSCore.translate("Purpose"));
        this.qrButton = (Button) findViewById(R.id.button);
        this.qrButton.setText(ITSCore.getText2(119));
        this.shortcutButton = (Button) findViewById(R.id.button12);
        this.shortcutButton.setText(ITSCore.getText2(210));


        // From here on, requestDepositList and shareQrImage act on this screen, because both go
        // through ITSCore.getActivity().
        ITSCore.setActivity(this);



        this.paymentId = getIntent()
                .getIntExtra("ID",0);

        this.mnemonicView = (TextView)findViewById(R.id.textView33);
        final EditText amountField = (EditText) findViewById(R.id.editText3);


        // The spinner is disabled, so the account is fixed by the wallet preselection and the user
        // cannot pick another.
        this.accountSpinner = (Spinner) findViewById(R.id.spinnerA);
        this.accountSpinner.setClickable(false);
        this.accountSpinner.setEnabled(false);

        if (this.getIntent().getStringExtra("wallet") != null)
            wallet = this.getIntent().getStringExtra("wallet");

        this.populateAccounts();



        ImageView refBut = (ImageView) findViewById(R.id.refbut);
        refBut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                requestDepositList();

            }
        });





        // Builds the payload from the selected account and the typed amount, then shows it as a QR
        // image in a dialog with OK and share buttons.
        qrButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {


                JSONObject params = new JSONObject();
                try {

                    JSONObject account = (JSONObject) accountSpinner.getSelectedItem();
                    String accountNumber = account.getString("Account");
                    String maskedCard = account.getString("Card_Number");



                    params.put("version", "1");
                    params.put("bank", ITSCore.getPreference("BankID"));
                    // The phone number comes from the cached user profile; a missing "Data" or
                    // "Cell_Phone" key throws JSONException and no dialog is shown.
                    String MobilePhone = ITSCore.userData.getJSONObject("Data").getString("Cell_Phone");

                    params.put("Number", MobilePhone);
                    // The amount is sent as raw text, so an empty field puts an empty string in
                    // the payload.
                    params.put("amount", amountField.getText().toString());


                    // Flag 0 is Base64.DEFAULT, whose output contains line breaks; the QR encodes
                    // that text as is. The JSON has the form
                    // {"version":"1","bank":…,"Number":…,"amount":"50"}.
                    String requisites = android.util.Base64.encodeToString(params.toString().getBytes(Charset.forName("UTF-8")), 0);

                    ImageView image = new ImageView(PaymentGive.this);
                    // Null when encoding fails, in which case the dialog shows no image.
                    Bitmap bitmap = generateQrBitmap(requisites);
                    image.setImageBitmap(bitmap);

                    image.setAdjustViewBounds(true);

                    Dialog dialog = new AlertDialog.Builder(PaymentGive.this, R.style.CustomAlertDialog)
                            .setTitle(accountNumber)
                            .setMessage(ITSCore.getText2(212)
                                    + (("".equals(amountField.getText().toString().trim())) ? "" :
                                    amountField.getText() + "" + mnemonicView.getText())

                            )
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }

                            })
                            .setNegativeButton(ITSCore.getText2(213), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {

                                        // The account is read again at share time; with the
                                        // spinner disabled it is the same one the QR was built
                                        // from.
                                        JSONObject account = (JSONObject) accountSpinner.getSelectedItem();
                                        String accountNumber = account.getString("Account");
                                        shareQrImage(bitmap, accountNumber);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }

                            })
                            .setView(image)

                            .create();



                    // The window size is set after show() so the dialog's own layout does not
                    // replace it. With a 1080 px frame the dialog is 864 px wide.
                    dialog.show();

                    int width = (int)(displayFrame.width() * 0.8f);
                    dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

                } catch (JSONException | WriterException e) {
                    e.printStackTrace();
                }

            }

        });

        // Builds the same payload as the QR button, then asks for a shortcut name in a text
        // dialog. OK creates the shortcut even when the name is empty.
        this.shortcutButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                JSONObject params = new JSONObject();
                try {

                    JSONObject account = (JSONObject) accountSpinner.getSelectedItem();
                    String accountNumber = account.getString("Account");
                    String maskedCard = account.getString("Card_Number");

                    params.put("version", "1");
                    params.put("bank", ITSCore.getPreference("BankID"));
                    String MobilePhone = ITSCore.userData.getJSONObject("Data").getString("Cell_Phone");

                    params.put("Number", MobilePhone);
                    params.put("amount", amountField.getText().toString());

                    // Declared final so the OK listener below can capture it.
                    final String requisites = android.util.Base64.encodeToString(params.toString().getBytes(Charset.forName("UTF-8")), 0);


                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentGive.this, R.style.CustomAlertDialog);
                    builder.setTitle(ITSCore.getText2(216));

// Set up the input
                    final EditText input = new EditText(PaymentGive.this);
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    builder.setView(input);

// Set up the buttons
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String shortcutName = input.getText().toString();

                            addLegacyShortcut(shortcutName, requisites);


                        }
                    });
                    builder.setNegativeButton(ITSCore.getText2(217), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    Dialog dialog = builder.create();

                    dialog.show();

                    // Same 80%-of-frame sizing as the QR dialog, set after show().
                    int width = (int)(displayFrame.width() * 0.8f);
                    dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Handles SOAP responses whose code is in response[0] and whose message is in response[1]. A
     * non-numeric code makes parseInt throw, and codes not listed here only dismiss the progress
     * dialog.
     */
    public void onFinished(java.lang.String[] response) {


        progressDialog.dismiss();


        switch (Integer.parseInt(response[0])) {

            // The session path: shows the message and restarts at Splash in a cleared task.
            case -1:

                Toast.makeText(getApplicationContext(),response[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                break;
            case 0:

                Toast.makeText(getApplicationContext(),response[1], Toast.LENGTH_LONG).show();



                break;

            // The operation is done, so the screen closes after the message.
            case 1:
                Toast.makeText(getApplicationContext(),response[1], Toast.LENGTH_LONG).show();

                finish();

                break;

            // Needs SMS confirmation: response[2] is passed as timeWait, and the result comes back
            // to onActivityResult with request code 0.
            case 2:

                Toast.makeText(getApplicationContext(),response[1], Toast.LENGTH_LONG).show();

                Intent mainIntent = new Intent(getApplicationContext(), SmsConfirmActivity.class);

                mainIntent.putExtra("Security_SMS", "");
                mainIntent.putExtra("timeWait", response[2]);


                mainIntent.putExtras(extras);

                startActivityForResult(mainIntent, 0);

                break;

            // Like 0, only the message is shown and the screen stays open.
            case -2:

                Toast.makeText(getApplicationContext(),response[1], Toast.LENGTH_LONG).show();


                break;

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
