/*
 * Shared static state and helpers that every screen calls. It holds the current activity, the
 * encrypted settings database, the snappydb store, the dictionary for text lookup, the option
 * cache and the HTTP client. init must run with an activity before helpers that call getActivity
 * or read the store. Login builders read input fields of the current activity, RSA-encrypt most
 * values and add them to a SOAP object. Payment and card-binding helpers show a progress dialog
 * and start a CallSoap request; its reply handler closes the dialog, checks the reply with
 * handleError and opens the next screen.
 */
package tj.itservice.banking;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import tj.itservice.banking.access.SettingsDatabase;
import tj.itservice.banking.adapter.AccountCardAdapter;
import tj.itservice.banking.greeting.GreetingData;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.ITSHttp;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class ITSCore {
    public static String publicKey;
    public static String sessionId;
    public static String[] tokens;

    /**
     * Base64 text of an X.509-encoded RSA public key, with its exponent; the login builders pass
     * both to encryptRsa for every encrypted field.
     */
    public static String rsaPublicKey;
    public static String rsaPublicKeyExponent;
    public static String publicKeyModulus;
    public static SettingsDatabase accessManager;
    public static ArrayList<String[]> responseQueue = new ArrayList<>();
    public static ArrayList<String[]> requestHistory = new ArrayList<>();
    /**
     * Set by init and setActivity and read through getActivity; it stays null until one of them
     * runs, so dialogs, device-id lookups and the login builders need it set first.
     */
    private static Activity currentActivity = null;
    /**
     * Created by initPreferences, or by init on a run that is not the first; getPreference reads
     * it.
     */
    private static OptionNameCache preferences;
    /**
     * Opened once by init under the name "mbank"; it holds the "ik" first-run marker, the defaults
     * from initDefaults and Language_ID for the login builders.
     */
    private static DB database = null;
    public static Dictionary dictionary;
    public static ArrayList<ApiMessage> menuItems = new ArrayList<>();
    public static JSONObject config = null;
    public static boolean encryptionEnabled = false;
    private static ITSHttp http = null;
    public static JSONArray serviceList = null;
    public static String selectedAccount = "";
    public static String selectedCard = "";
    public static boolean accountsChanged = false;
    public static boolean isLocked = false;
    public static String transId = "";
    public static JSONArray favoritePayments = new JSONArray();
    public static boolean favoritesChanged = false;
    public static boolean paymentCompleted = false;

    static public JSONObject userData;
    static public JSONObject employeeData;
    /**
     * Raw list that init creates when it is null.
     */
    static public List cachedList;
    static public String pendingTransId = "";
    static public ArrayList<GreetingData> greetings;

    static {
        // Loads the native library that provides getK and encToken; it runs when the class is
        // first used, before any native call.
        System.loadLibrary("native-lib");
    }

    /**
     * Replaces any existing dictionary with a new one.
     */
    public static void initDictionary() {
        dictionary = new Dictionary();
    }

    public static void initPreferences() {
        preferences = new OptionNameCache();
    }
    /**
     * Creates the dictionary on first use, then looks the id up as a string, e.g. 726 becomes
     * "726"; any exception from translation is logged and yields "".
     */
    static public String getText2(int resourceId) {
        String result = "";
        try {
            if (dictionary == null)
                dictionary = new Dictionary();

            result = dictionary.translate(resourceId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Translate a string resource id to text (delegates to translate using string id)
     */
    public static String translate(String resourceId) {
        // Unlike getText2 this does not create the dictionary, so initDictionary, init or getText2
        // must have set it first.
        return dictionary.translate(resourceId);
    }
    public static JSONArray paymentServices = new JSONArray();

    /**
     * Returns false at the first permission that is not granted; with no permissions passed the
     * loop is skipped and the result is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each resource is built only when it is still null, so later calls mostly just swap the
     * current activity. SQLCipher libs must load before the settings database is opened with the
     * key from getK. A store without "ik" counts as a first run: initDefaults writes it and
     * isFirstTime becomes true. On later runs isFirstTime is false and dictionary and preferences
     * are created if missing. Only SnappydbException is caught here.
     */
    public static void init(Activity activity) {
        currentActivity = activity;
        try {
            if (http == null){
                http = new ITSHttp();
            }

            if (cachedList == null){
                cachedList = new ArrayList();
            }

            if (accessManager == null) {
                SQLiteDatabase.loadLibs(currentActivity);
                SettingsDatabase.getInstance(currentActivity).openEncrypted(getK());
                accessManager = SettingsDatabase.getInstance(currentActivity);
            }

            if(database == null){
                database = DBFactory.open(currentActivity, "mbank");
                if(!database.exists("ik")){
                    initDefaults();
                    database.put("isFirstTime",true);
                } else {
                    database.put("isFirstTime",false);
                    if(dictionary == null){
                        dictionary = new Dictionary();
                    }
                    if(preferences == null)
                        preferences = new OptionNameCache();
                }
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented in native-lib; its result is the key that init uses to open the encrypted
     * settings database.
     */
    public static native String getK();

    /**
     * A reply's code other than 1: 0 and -2 show the message, -1 shows it and restarts at Splash. True unless 1.
     */
    public static boolean handleError(Activity activity, String[] response) {
        if ("1".equals(response[0]))
            return false;
        Toast.makeText(activity, response[1], Toast.LENGTH_LONG).show();
        if ("-1".equals(response[0])) {
            Intent intent = new Intent(activity, Splash.class);
            // NEW_TASK with CLEAR_TASK drops the existing back stack, so Splash starts alone in a
            // fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        return true;
    }

    /**
     * The Message of a JSON reply, or the reply itself when it has none.
     */
    public static String replyMessage(String reply) {
        try {
            // getString throws JSONException when the key is missing, so both non-JSON text and
            // JSON without Message return the raw reply.
            return new JSONObject(reply).getString("Message");
        } catch (JSONException e) {
            return reply;
        }
    }

    /**
     * Only the Wi-Fi and mobile network types are checked, each separately, and either one being
     * connected is enough; any other transport counts as unavailable.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) || (activeNetwork != null && activeNetwork.isConnected());
    }

    /**
     * Exact, case-sensitive match against the text of each entry in AppState.services; a null list
     * gives false.
     */
    public static Boolean containsMenuService(String service) {
        if (AppState.services == null) {
            return false;
        }
        for (int i = 0; i < AppState.services.size(); i++) {
            if (AppState.services.get(i).text.equals(service)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The parameters only match the click-listener shape. clearApplicationUserData erases the
     * app's data and kills the app; exceptions are only logged.
     */
    private static void clearAppData(DialogInterface dialogInterface, int i) {
        try {
            // clearing app data
            ActivityManager am = (ActivityManager)getActivity().getSystemService(Context.ACTIVITY_SERVICE);

            am.clearApplicationUserData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * The dialog is dismissed before the error check so it closes on failure too. response[1] must
     * be a JSON array; it is parsed and written back as text into the "data" extra, and parse
     * errors are only logged.
     */
    private static void openGroupPayment(ProgressDialog alertDialog, String groupName, String[] response) {
        alertDialog.dismiss();
        if (handleError(getActivity(), response))
            return;
        try {
            JSONArray GroupData = new JSONArray(response[1]);
            Intent intent = new Intent(getActivity(), GroupPaymentActivity.class);
            intent.putExtra("title", groupName);
            intent.putExtra("data", String.valueOf(GroupData));
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismissal sits in its own try so an exception there does not stop the reply handling. A
     * successful reply must be a JSON object with FormURL, which AddOtherCard opens with the title
     * from AccountCardAdapter.getServiceName.
     */
    private static void onCardBindResult(ProgressDialog progressDialog, String[] response) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (handleError(getActivity(), response)) {
            return;
        } else {
            try {
                JSONObject cardServiceData = new JSONObject(response[1]);
                String formUrl = cardServiceData.getString("FormURL");
                Intent psActivityIntent = new Intent(getActivity(), AddOtherCard.class);
                psActivityIntent.putExtra("FormURL", formUrl);
                psActivityIntent.putExtra("title", AccountCardAdapter.getServiceName());
                getActivity().startActivity(psActivityIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Performs the same steps as onCardBindResult; bindCardWithId uses it as its reply handler.
     */
    private static void onCardBindResultForCard(ProgressDialog progressDialog, String[] response) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (handleError(getActivity(), response)) {
            return;
        } else {
            try {
                JSONObject cardServiceData = new JSONObject(response[1]);
                String formUrl = cardServiceData.getString("FormURL");
                Intent psActivityIntent = new Intent(getActivity(), AddOtherCard.class);
                psActivityIntent.putExtra("FormURL", formUrl);
                psActivityIntent.putExtra("title", AccountCardAdapter.getServiceName());
                getActivity().startActivity(psActivityIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Encrypts body with publicKey
    @SuppressLint("MissingPermission")
    public static SoapObject addLoginParams(String typeOfSecurity, SoapObject soapContainer) {
        // Properties are added in a fixed order: Country_Code, Login, Password, OS_ID, Imei,
        // Sim_ID, Language_ID, Security_SMS. The current activity must contain the login input
        // views. Every value except Language_ID is encrypted with encryptRsa, which returns "" on
        // failure.
        PropertyInfo codePhone = new PropertyInfo();
        codePhone.setName("Country_Code");
        codePhone.setValue(ITSCore.encryptRsa(((TextView) getActivity().findViewById(R.id.input_login_code)).getText().toString(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        codePhone.setType(String.class);
        soapContainer.addProperty(codePhone);
        PropertyInfo login = new PropertyInfo();
        login.setName("Login");
        // Every "+992" in the entered login is removed before encryption, e.g. "+992123" becomes
        // "123".
        login.setValue(ITSCore.encryptRsa(((TextView) getActivity().findViewById(R.id.input_login)).getText().toString().replace("+992", ""), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        login.setType(String.class);
        soapContainer.addProperty(login);
        PropertyInfo password = new PropertyInfo();
        password.setName("Password");
        password.setValue(ITSCore.encryptRsa(((TextView) getActivity().findViewById(R.id.input_password)).getText().toString(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        password.setValue(ITSCore.encryptRsa(((TextView) getActivity().findViewById(R.id.input_password)).getText().toString(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        password.setType(String.class);
        soapContainer.addProperty(password);
        PropertyInfo osId = new PropertyInfo();
        osId.setName("OS_ID");
        osId.setValue(ITSCore.encryptRsa(ITSCore.getAndroidId(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        osId.setType(String.class);
        soapContainer.addProperty(osId);
        PropertyInfo imei = new PropertyInfo();
        imei.setName("Imei");
        imei.setValue(ITSCore.encryptRsa(ITSCore.getImei(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        imei.setType(String.class);
        soapContainer.addProperty(imei);
        PropertyInfo simId = new PropertyInfo();
        simId.setName("Sim_ID");
        simId.setValue(ITSCore.encryptRsa(ITSCore.getSimSerial(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        simId.setType(String.class);
        soapContainer.addProperty(simId);
        try {
            PropertyInfo languageId = new PropertyInfo();
            languageId.setName("Language_ID");
            // Language_ID is sent as stored, without encryption; if the read fails the property is
            // left out.
            languageId.setValue(database.get("Language_ID"));
            languageId.setType(String.class);
            soapContainer.addProperty(languageId);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        PropertyInfo securitySms = new PropertyInfo();
        securitySms.setName("Security_SMS");
        // The SMS field is read only when typeOfSecurity is "sms"; otherwise an encrypted empty
        // string is sent.
        securitySms.setValue(ITSCore.encryptRsa("sms".equals(typeOfSecurity) ? ((TextView) getActivity().findViewById(R.id.input_sms_code)).getText().toString() : "", ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        securitySms.setType(String.class);
        soapContainer.addProperty(securitySms);
        for (int i = 0; i < soapContainer.getPropertyCount(); i++) {
            String[] pr = soapContainer.getPropertyInfo(i).toString().split(":");
            pr[0].trim();
            pr[0].trim();
        }
        return soapContainer;
    }

    /**
     * Runs encPub with a fixed key, then base64 appends a backslash and the Base64 key; any
     * exception gives "".
     */
    public static String encryptAndEncode(String message) {
        String token = "";
        try {
            token = base64(encPub(message, "asdf"), "asdf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * The scan uses CustomScannerActivity on camera 0 in any orientation, and accepts every
     * barcode format; zxing delivers the result to the current activity's onActivityResult.
     */
    public static void startBarcodeScan() {
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setOrientationLocked(false);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.setCaptureActivity(CustomScannerActivity.class);
        integrator.initiateScan();
    }

    /**
     * Logs in 1000-character slices. With 2500 characters, i runs 0 to 2 and logs [0,1000),
     * [1000,2000), [2000,2500); end is capped at the length. An empty message logs one empty line.
     */
    public static void logLong(String tag, String message) {
        for (int i = 0; i <= message.length() / 1000; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            end = end > message.length() ? message.length() : end;
            Log.v(tag, message.substring(start, end));
        }
    }

    /**
     * Same properties as addLoginParams without Password. The SMS field is taken from
     * input_sms_code whenever it holds non-blank text.
     */
    @SuppressLint("MissingPermission")
    public static SoapObject addShortLoginParams(String typeOfSecurity, SoapObject soapContainer) {
        PropertyInfo codePhone = new PropertyInfo();
        codePhone.setName("Country_Code");
        codePhone.setValue(ITSCore.encryptRsa(((TextView) getActivity().findViewById(R.id.input_login_code)).getText().toString(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        codePhone.setType(String.class);
        soapContainer.addProperty(codePhone);
        PropertyInfo login = new PropertyInfo();
        login.setName("Login");
        login.setValue(ITSCore.encryptRsa(((TextView) getActivity().findViewById(R.id.input_login)).getText().toString().replace("+992", ""), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        login.setType(String.class);
        soapContainer.addProperty(login);
        PropertyInfo osId = new PropertyInfo();
        osId.setName("OS_ID");
        osId.setValue(ITSCore.encryptRsa(ITSCore.getAndroidId(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        osId.setType(String.class);
        soapContainer.addProperty(osId);
        PropertyInfo imei = new PropertyInfo();
        imei.setName("Imei");
        imei.setValue(ITSCore.encryptRsa(ITSCore.getImei(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        imei.setType(String.class);
        soapContainer.addProperty(imei);
        PropertyInfo simId = new PropertyInfo();
        simId.setName("Sim_ID");
        simId.setValue(ITSCore.encryptRsa(ITSCore.getSimSerial(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        simId.setType(String.class);
        soapContainer.addProperty(simId);
        try {
            PropertyInfo languageId = new PropertyInfo();
            languageId.setName("Language_ID");
            languageId.setValue(database.get("Language_ID"));
            languageId.setType(String.class);
            soapContainer.addProperty(languageId);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        PropertyInfo securitySms = new PropertyInfo();
        securitySms.setName("Security_SMS");
        // Only the blank check uses trim; e.g. " 12 " passes and is sent with its spaces, while "
        // " sends an encrypted empty string.
        securitySms.setValue(ITSCore.encryptRsa(((TextView) getActivity().findViewById(R.id.input_sms_code)).getText().toString().trim().length() > 0 ? ((TextView) getActivity().findViewById(R.id.input_sms_code)).getText().toString() : "", ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
        securitySms.setType(String.class);
        soapContainer.addProperty(securitySms);
        return soapContainer;
    }

    /**
     * Changes only the activity that getActivity returns; the stores and client built by init stay
     * as they are.
     */
    public static void setActivity(Activity currentActivity) {
        ITSCore.currentActivity = currentActivity;
    }

    /**
     * All newlines are removed from message, then a backslash and the Base64 of the key's bytes
     * are appended. For example "abc" with key "k" gives abc\aw==.
     */
    public static String base64(String message, String key) {
        message = message.replace("\n","");
        byte[] encodedBytes = org.apache.commons.codec.binary.Base64.encodeBase64(key.getBytes());
        message = message + "\\" + new String(encodedBytes);
        return message;
    }

    /**
     * The token's UTF-8 bytes fill a zero-padded 16-byte array, and bytes past 16 are dropped; a
     * 20-byte token keeps its first 16. The same array is both the AES-128 key and the CBC IV, so
     * equal token and message always give equal output. The ciphertext is returned as
     * BASE64Encoder text.
     */
    public static String encPub(String message, String token) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] keyB = new byte[16];
        byte[] tmp = token.getBytes("UTF-8");
        System.arraycopy(tmp, 0, keyB, 0, tmp.length > 16 ? 16 : tmp.length);

        AlgorithmParameterSpec ivSpec = new IvParameterSpec(keyB);
        SecretKeySpec newKey = new SecretKeySpec(keyB, "AES");

        cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
        byte[] encoded = cipher.doFinal(message.getBytes("UTF-8"));

        BASE64Encoder coder = new BASE64Encoder();
        return coder.encode(encoded);
    }

    /**
     * Implemented in the native library loaded by the static block.
     */
    public static native String encToken(String toString);

    /**
     * PNG is lossless, so the quality 100 has no effect. Base64.DEFAULT breaks the output into
     * lines.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return encoded;
    }
    /**
     * The dialog cannot be cancelled. The positive button clears app data and the negative one
     * dismisses. The width is set after show() to 80% of the visible frame, e.g. 1080 px becomes
     * 864 px.
     */
    public static void showClearDataDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);

        builder.setTitle(getText2(726))
                .setCancelable(false)
                .setMessage(getText2(744))
                .setPositiveButton(getText2(73), (dialogInterface, i) -> clearAppData(dialogInterface, i))
                .setNegativeButton(getText2(74), (dialogInterface, i) -> dismissDialog(dialogInterface, i));

        AlertDialog alert = builder.create();
        alert.show();

        Rect displaySize = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displaySize);
        alert.getWindow().setLayout((int) (displaySize.width()*0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Reverses encPub with the same key and IV derivation, so it needs the same key string. When
     * AppBuildConfig.ENABLED is false the input comes back unchanged. Bad Base64, a wrong key or
     * bad padding throw to the caller.
     */
    public static String decryptAes(String message, String key) throws Exception {
        if (!AppBuildConfig.ENABLED) {
            return message;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] keyB = new byte[16];
        byte[] tmp = key.getBytes("UTF-8");
        System.arraycopy(tmp, 0, keyB, 0, tmp.length > 16 ? 16 : tmp.length);

        AlgorithmParameterSpec ivSpec = new IvParameterSpec(keyB);
        SecretKeySpec newKey = new SecretKeySpec(keyB, "AES");
        cipher.init(Cipher.DECRYPT_MODE, newKey, ivSpec);
        BASE64Decoder coder = new BASE64Decoder();
        byte[] encoded = cipher.doFinal(coder.decodeBuffer(message));
        return new String(encoded, "UTF-8");
    }

    /**
     * publicKey must be Base64 X.509 (SubjectPublicKeyInfo) bytes. PKCS#1 v1.5 padding limits text
     * to the key size minus 11 bytes, e.g. 245 bytes for a 2048-bit key. commons-codec returns the
     * result as Base64 without line breaks. Any failure is logged and yields "", and when
     * AppBuildConfig.ENABLED is false the text is returned as it is.
     */
    public static String encryptRsa(String text, String publicKey, String exponent) {
        if (!AppBuildConfig.ENABLED) {
            return text;
        }
        try {
            // Base64 decode the key
            BASE64Decoder coder = new BASE64Decoder();
            byte[] bytesPK = coder.decodeBuffer(publicKey);
            // Get a public key object from the binary key
            KeySpec specKey = new X509EncodedKeySpec(bytesPK);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            Key PUBLIC_KEY = factory.generatePublic(specKey);

            Cipher pkCipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            pkCipher.init(Cipher.ENCRYPT_MODE, PUBLIC_KEY);
            byte[] encryptedText = pkCipher.doFinal(text.getBytes("UTF-8"));
            encryptedText = org.apache.commons.codec.binary.Base64.encodeBase64(encryptedText);
            Arrays.toString(encryptedText);
            return new String(encryptedText);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * The Base64 modulus and exponent are read as unsigned big-endian numbers because signum is 1,
     * so a high first bit is not taken as negative. For example, exponent bytes 01 00 01 give
     * 65537. Padding, the size limit and failure handling are the same as in encryptRsa.
     */
    public static String encryptRsaWithModulus(String text, String modulus, String exponent) {
        if (!AppBuildConfig.ENABLED) {
            return text;
        }
        try {
            // Decode modulus and exponent from Base64
            BASE64Decoder coder = new BASE64Decoder();
            byte[] modulusBytes = coder.decodeBuffer(modulus);
            byte[] exponentBytes = new BASE64Decoder().decodeBuffer(exponent);
            BigInteger modulusBigInt = new BigInteger(1, modulusBytes);
            BigInteger exponentBigInt = new BigInteger(1, exponentBytes);
            
            // Create an RSA public key spec with modulus and exponent
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulusBigInt, exponentBigInt);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Key PUBLIC_KEY = keyFactory.generatePublic(keySpec);

            Cipher pkCipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            pkCipher.init(Cipher.ENCRYPT_MODE, PUBLIC_KEY);
            byte[] encryptedText = pkCipher.doFinal(text.getBytes("UTF-8"));
            encryptedText = org.apache.commons.codec.binary.Base64.encodeBase64(encryptedText);
            Arrays.toString(encryptedText);
            return new String(encryptedText);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void fillMenuItems() {
        DebugLog.logError("call fillMenuItems");
        // The list is rebuilt on every call, so texts follow the current dictionary and optional
        // entries follow current preferences and employeeData.
        menuItems = new ArrayList<>();
        menuItems.add(new ApiMessage("id257", getText2(257), R.drawable.ic_menu_profile, "profile"));
        menuItems.add(new ApiMessage("id265", getText2(265), R.drawable.ic_menu_info, "products"));
        menuItems.add(new ApiMessage("id263", getText2(263), R.drawable.nav_locate, "location"));
        menuItems.add(new ApiMessage("id264", getText2(264), R.drawable.ic_menu_help, "support"));

        // Own identification
        try{
            // A missing option makes equals throw on null; the catch then skips the item, as it
            // does when preferences is unset.
            if(getPreference("IdentificationAccess").equals("1"))
                menuItems.add(new ApiMessage("id403", ITSCore.getText2(403), R.drawable.ic_verified_user_black_24dp, "Identification"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Own identification for employee only
        if (employeeData != null) {
            menuItems.add(new ApiMessage("id565", ITSCore.getText2(565), R.drawable.ic_verified_user_black_24dp, "employeeIdentification"));
        }

        // Information about clients limits
        try{
            if(getPreference("LimitAccess").equals("1"))
                menuItems.add(new ApiMessage("id402", ITSCore.getText2(402), R.drawable.ic_speed_black_24dp, "Limit"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // This option is checked for null explicitly, so a missing value skips the item
            // without an exception.
            String queueAccess = getPreference("QueueAccess");
            if(queueAccess != null && queueAccess.equals("1"))
                menuItems.add(new ApiMessage("id500", ITSCore.getText2(500), R.drawable.ic_queue, "queue"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cashback offers
        menuItems.add(new ApiMessage("id754", ITSCore.getText2(754), R.drawable.ic_cash_icon, "cashback"));

        // Own QR code
        menuItems.add(new ApiMessage("id539", ITSCore.getText2(539), R.drawable.ic_my_qr_code, "myQrCode"));

        // App rating
        menuItems.add(new ApiMessage("id578", ITSCore.getText2(578), R.drawable.ic_rate_app, "appRate"));

        // Clearing the app's data
        menuItems.add(new ApiMessage("id726", ITSCore.getText2(726), R.drawable.ic_clear_data, "clear_cache"));

        // Settings come last
        menuItems.add(new ApiMessage("id259", getText2(259), R.drawable.ic_menu_settings, "settings"));
    }

    /**
     * Writing "ik" marks the store as set up, and init checks it to choose first-run handling.
     * Language_ID "1" is the value the login builders send until it is changed. Every version
     * counter starts at "0".
     */
    private static void initDefaults() {
        try {
            database.put("ik", "0");
            database.put("Language_ID","1");
            database.put("currency_nbt_version", "0");
            database.put("currency_bank_version", "0");
            database.put("news_version", "0");
            database.put("atm_version", "0");
            database.put("service_version", "0");
            database.put("options_version", "0");
            database.put("application_version", AppBuildConfig.VERSION_NAME);
            database.put("dictionary_version", "0");
            database.put("language_version", "0");
            database.put("info_product_version", "0");
            database.put("lastoper_show", true);

            database.put("temp_show", false);
            database.put("fav_show", false);
            database.put("lastoper_position", "1");
            database.put("temp_position", "2");
            database.put("fav_position", "3");

        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Format a phone number based on length and prefix settings
     *
     * @param phoneNumber Original phone number
     * @param prefix City default prefix
     * @param size Numbers size
     * @param addPrefix true if need to format phone numbers
     * @return Formatted phone number
     */
    public static String formatPhoneNumber(String phoneNumber, String prefix, int size, boolean addPrefix) {
        // Spaces, dashes, plus signs and brackets are stripped first. 9 digits get "992" in front
        // and 10 digits get "7"; longer results that start with 992 or 7 then get "+". For
        // example, "901 23-45-67" becomes "+992901234567". With addPrefix, prefix "44" and size 9,
        // the last 7 characters are kept, giving "441234567". A null, empty or "null" prefix
        // counts as none. Math.max keeps the whole number when it is shorter than needed.
        phoneNumber = phoneNumber.replace(" ","")
                .replace("-","")
                .replace("+","")
                .replace(")","")
                .replace("(","");
        // Формат длинная больше одного и короткая сотовая или городская
        if(phoneNumber.length() == 9){
            phoneNumber = "992" + phoneNumber;
        } else if(phoneNumber.length() == 10){
            phoneNumber = "7" + phoneNumber;
        }
        if(phoneNumber.length() > 10 && (phoneNumber.startsWith("992") || phoneNumber.startsWith("7"))){
            phoneNumber = "+" + phoneNumber;
        }

        if(addPrefix) {
            if(prefix == null || prefix.equals("")|| prefix.equals("null")) prefix = "";
            int phoneSize = size - prefix.length();
            phoneNumber = prefix + phoneNumber.substring(Math.max(0, phoneNumber.length() - phoneSize));
        }

        return phoneNumber;
    }

    public static Activity getActivity() {
        return currentActivity;
    }

    /**
     * ANDROID_ID is sent as OS_ID and is also the fallback for getImei and getSimSerial.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static ITSHttp getHttp() {
        return http;
    }

    /**
     * The SDK check comes first, so getDeviceId is called only on API 28 or lower; elsewhere, or
     * when it returns null, the Android ID is returned.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        String imei = getAndroidId();
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P && telephonyManager.getDeviceId() != null) {
            imei = telephonyManager.getDeviceId();
        }
        return imei;
    }

    /**
     * Needs preferences set by initPreferences or init; a missing id returns whatever getNameById
     * gives.
     */
    public static String getPreference(String id) {
        return preferences.getNameById(id);
    }

    /**
     * The node is stored as the "Node" extra of the current activity's intent before
     * get_Payment_Service starts. openGroupPayment receives the reply, closes the non-cancellable
     * dialog and opens GroupPaymentActivity with groupName as title.
     */
    public static void loadPaymentService(String node, String groupName) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getText2(90));
        progressDialog.setCancelable(false);

        // CallSoap get_Payment_Service
        progressDialog.show();

        getActivity().getIntent().putExtra("Node", node);
        new CallSoap("get_Payment_Service", response -> openGroupPayment(progressDialog, groupName, response));
    }

    /**
     * Uses the fixed CardID "05" in the current activity's intent; onCardBindResult handles the
     * reply.
     */
    public static void bindCard() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getText2(90));
        progressDialog.setCancelable(false);

        // CallSoap get_Payment_Card_Bind_URL
        progressDialog.show();

        getActivity().getIntent().putExtra("CardID","05");
        new CallSoap("get_Payment_Card_Bind_URL", response -> onCardBindResult(progressDialog, response));
    }
    /**
     * Like bindCard, but with the caller's card id.
     */
    public static void bindCardWithId(String cardId) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getText2(90));
        progressDialog.setCancelable(false);

        // CallSoap get_Payment_Card_Bind_URL
        progressDialog.show();

        getActivity().getIntent().putExtra("CardID",cardId);
        new CallSoap("get_Payment_Card_Bind_URL", response -> onCardBindResultForCard(progressDialog, response));
    }

    /**
     * Closes the error dialog before starting a new bind request with bindCard.
     */
    private static void dismissAndBindCard(DialogInterface dialog, int i) {
        dialog.dismiss();
        bindCard();
    }

    /**
     * The visible frame is measured before the dialog is shown and used for its width afterwards.
     * The only button restarts card binding through dismissAndBindCard.
     */
    public static void showErrorDialog() {

        Rect displaySize = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displaySize);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);

        builder.setTitle(getText2(382))
                .setPositiveButton(getText2(334), (dialog, which) -> dismissAndBindCard(dialog, which)); // Нажатие на продолжение после ошибки
        AlertDialog alert = builder.create();
        alert.show();

        alert.getWindow().setLayout((int) (displaySize.width()*0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Multiplies by the screen density and rounds, e.g. 16 dp at density 2.75 gives 44 px.
     */
    public static Integer dpToPx(int dp) {
        float density = getActivity().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Null until init has opened the store.
     */
    public static DB getDatabase() {
        return database;
    }

    /**
     * Same fallback rule as getImei: the SIM serial is used only on API 28 or lower when it is
     * non-null, otherwise the Android ID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimSerial() {
        String simSerial = getAndroidId();
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P &&  telephonyManager.getSimSerialNumber() != null) {
            simSerial = telephonyManager.getSimSerialNumber();
        }
        return simSerial;
    }
}
