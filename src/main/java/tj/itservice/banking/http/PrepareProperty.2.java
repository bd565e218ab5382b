package tj.itservice.banking.http;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;
import com.snappydb.SnappydbException;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.loan.LoanZayavka;
import tj.itservice.tawhidbank.R;

/**
 * Builds the request parameters for each SOAP operation. Each method fills the given properties on
 * a new thread, mostly from extras of the current activity's intent. It then attaches them to
 * returnEnvelope and passes the envelope to callb.
 */
public class PrepareProperty {
    /**
     * Receives the finished envelope from every request method and must be set before any of them
     * is called.
     */
    CallSoap callb;
    /**
     * Static, so every instance and every request thread share one snapshot. Whichever request
     * starts its thread last overwrites it.
     */
    public static Bundle tempBundle;
    /**
     * Shared by every method in this class and must be assigned before any of them runs. A second
     * request started before the first callback fires uses the same envelope.
     */
    SoapSerializationEnvelope returnEnvelope;

    //***Activate_Overdraft
    public void Activate_Overdraft(SoapObject properties) {
        // ID and Account are encrypted with the RSA public key from ITSCore. Sum goes as plain
        // text.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // ITSCore.getActivity() is read when the thread runs, not when the method is
                // called. The intent therefore belongs to whichever activity is current at that
                // moment.
                final Intent intent = ITSCore.getActivity().getIntent();
                // Taken before the removeExtra calls below. Moved after them, it would lack those
                // keys.
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.l("ID");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                // Each extra is removed right after it is read. A later request built from the
                // same intent then cannot pick up a stale value under a shared key such as ID,
                // Account or Number.
                intent.removeExtra("ID");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Account");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Sum");
                proper.o(intent.getStringExtra("Sum"));
                intent.removeExtra("Sum");
                proper.n(String.class);
                properties.G(proper);

                // These envelope settings are identical in every method here. A new operation
                // should use the same three.
                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);

                returnEnvelope.d(returnEnvelope.b = properties);

                // The callback runs on this background thread, not on the UI thread. Any view work
                // it does has to be posted back to the UI thread.
                callb.callback(returnEnvelope);

            }
        }).start();
    }
    //***Add Payment Card
    public void Add_Payment_Card(SoapObject properties) {
        // Every card field, including CVV and the SMS code, is encrypted before it is added. Each
        // field is also removed from the intent once read.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.l("Security_SMS");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Security_SMS"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Security_SMS");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Card_Holder_Name");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Card_Holder_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Card_Holder_Name");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Year");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Year"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Year");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Month");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Month"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Month");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("CVV");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("CVV"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("CVV");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("ID");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("ID");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Number");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number");
                proper.n(String.class);
                properties.G(proper);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);

                returnEnvelope.d(returnEnvelope.b = properties);

                callb.callback(returnEnvelope);

            }
        }).start();
    }
    //***Add user request***
    public void Add_User_Request(SoapObject properties) {
        // Identifying fields are encrypted. Sum, Sum_Receive, Currency and Rate are sent as read.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.l("Type");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Type"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Type");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Number");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Number_Additional");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Number_Additional"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number_Additional");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Account");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("System_ID");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("System_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("System_ID");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Purpose_ID");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Purpose_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Purpose_ID");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Country");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Country"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Country");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("City");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("City"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("City");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Resident_Code");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Resident_Code"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Resident_Code");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Full_Name");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Full_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Full_Name");
                proper.n(String.class);
                properties.G(proper);

                // Amounts, currency and rate go unencrypted, unlike the fields above.
                proper = new PropertyInfo();
                proper.l("Sum");
                proper.o(intent.getStringExtra("Sum"));
                intent.removeExtra("Sum");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Sum_Receive");
                proper.o(intent.getStringExtra("Sum_Receive"));
                intent.removeExtra("Sum_Receive");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Currency");
                proper.o(intent.getStringExtra("Currency"));
                intent.removeExtra("Currency");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Rate");
                proper.o(intent.getStringExtra("Rate"));
                intent.removeExtra("Rate");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Security_SMS");
                proper.o(ITSCore.encryptRsa(ITSCore.getActivity().getIntent().getStringExtra("Security_SMS"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Security_SMS");
                proper.n(String.class);
                properties.G(proper);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);

                returnEnvelope.d(returnEnvelope.b = properties);

                callb.callback(returnEnvelope);

            }
        }).start();
    }
    //***Auto Payment Rule
    public void Auto_Payment_Rule(SoapObject properties) {
        // Account, Number, Payment_ID, Number_Additional and Regular_ID are encrypted. Name, Sum,
        // Date_Pay, ID, Status and Amount_Due are sent as read.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.l("Account");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Number");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Name");
                proper.o(intent.getStringExtra("Name"));
                intent.removeExtra("Name");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Sum");
                // Concatenating with "" turns a missing Sum extra into the four-character text
                // "null" instead of a null value.
                proper.o(intent.getStringExtra("Sum") + "");
                intent.removeExtra("Sum");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Payment_ID");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Payment_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Payment_ID");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Number_Additional");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Number_Additional"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number_Additional");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Date_Pay");
                proper.o(intent.getStringExtra("Date_Pay"));
                intent.removeExtra("Date_Pay");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Regular_ID");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Regular_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Regular_ID");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("ID");
                proper.o(intent.getStringExtra("ID"));
                intent.removeExtra("ID");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Status");
                proper.o(intent.getStringExtra("Status"));
                intent.removeExtra("Status");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Amount_Due");
                proper.o(intent.getStringExtra("Amount_Due"));
                intent.removeExtra("Amount_Due");
                proper.n(String.class);
                properties.G(proper);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);

                returnEnvelope.d(returnEnvelope.b = properties);

                callb.callback(returnEnvelope);

            }
        }).start();
    }
    //***Calculate loan request
    public void Calculate_LoanRequest(SoapObject properties) {
        // Values come from the loan form views, not from intent extras. This request therefore
        // leaves the intent and tempBundle untouched.
        new Thread(new Runnable() {
            @Override
            public void run() {


                PropertyInfo proper = new PropertyInfo();
                proper.l("Period");
                proper.o(ITSCore.encryptRsa(((EditText) ITSCore.getActivity().findViewById (R.id.editText9)).getText().toString(), ITSCore.publicKey, ITSCore.publicKeyModulus));
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Sum");
                proper.o(((EditText) ITSCore.getActivity().findViewById (R.id.editText3)).getText().toString());
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Currency");
                String currency = null;
                try {
                    // The spinner position indexes LoanZayavka.loanTypes directly, so the spinner
                    // entries must stay in the same order as that array. If the lookup throws,
                    // currency stays null and is still passed on below.
                    currency = LoanZayavka.loanTypes.getJSONObject(((Spinner) ITSCore.getActivity().findViewById (R.id.spinnerB)).getSelectedItemPosition()).getString("Currency");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                proper.o(ITSCore.encryptRsa(currency, ITSCore.publicKey, ITSCore.publicKeyModulus));
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("is_Save");
                // The only property in this class declared as Boolean; it is sent as is, not
                // encrypted.
                proper.o(LoanZayavka.isSave);
                proper.n(Boolean.class);
                properties.G(proper);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);

                returnEnvelope.d(returnEnvelope.b = properties);

                callb.callback(returnEnvelope);

            }
        }).start();

    }
    //***Calculate payment conversion***
    public void Calculate_Payment_Conversion(SoapObject properties) {
        // Every field except Is_Buy is encrypted before it is added.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.l("Account_DB");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Account_DB"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account_DB");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Payment_ID");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Payment_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Payment_ID");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Account_KR");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Account_KR"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account_KR");
                proper.n(String.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Sum");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Sum"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Sum");
                proper.n(Double.class);
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Is_Buy");
                proper.o(intent.getStringExtra("Is_Buy"));
                intent.removeExtra("Is_Buy");
                proper.n(String.class);
                properties.G(proper);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);

                returnEnvelope.d(returnEnvelope.b = properties);

                callb.callback(returnEnvelope);

            }
        }).start();

    }
    //***Change language***
    public void Change_Language(SoapObject properties) {
        // Language_ID comes from the local SnappyDB store, not from the intent.
        new Thread(new Runnable() {
            @Override
            public void run() {


                PropertyInfo proper = new PropertyInfo();
                proper.l("Language_ID");
                // If the lookup throws, the property is still added, but without the stored
                // language.
                try {
                    proper.o(ITSCore.getDatabase().get("Language_ID"));
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
                proper.n(String.class);
                properties.G(proper);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);

                returnEnvelope.d(returnEnvelope.b = properties);

                callb.callback(returnEnvelope);

            }
        }).start();

    }
    //***Change profile**
    public void Change_Profile(SoapObject properties) {
        // Gender and the three name parts are all encrypted and removed from the intent once read.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.l("Gender");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Gender"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Gender");
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Mid_Name");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Mid_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Mid_Name");
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Last_Name");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Last_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Last_Name");
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("First_Name");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("First_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("First_Name");
                properties.G(proper);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);

                returnEnvelope.d(returnEnvelope.b = properties);

                callb.callback(returnEnvelope);

            }
        }).start();

    }
    //***Change profile with image
    public void Change_Profile_With_Img(SoapObject properties) {
        // Same four encrypted fields as Change_Profile, followed by an optional birth date and an
        // optional photo.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.l("Gender");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Gender"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Gender");
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Mid_Name");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Mid_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Mid_Name");
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("Last_Name");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("Last_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Last_Name");
                properties.G(proper);

                proper = new PropertyInfo();
                proper.l("First_Name");
                proper.o(ITSCore.encryptRsa(intent.getStringExtra("First_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("First_Name");
                properties.G(proper);

                // Birth_Date is optional. The property is added only when the extra is present, so
                // the request may carry four or five text fields.
                if (intent.hasExtra("Birth_Date"))
                {
                    proper = new PropertyInfo();
                    proper.l("Birth_Date");
                    Log.e("Ch_Pr_Birth_Date", intent.getStringExtra("Birth_Date"));
                    proper.o(ITSCore.encryptRsa(intent.getStringExtra("Birth_Date"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                    intent.removeExtra("Birth_Date");
                    properties.G(proper);
                }

                // The photo is optional. Its extra is removed before the file is read, so if
                // reading throws, the request still goes out without a photo and the URI is no
                // longer in the intent.
                if (intent.hasExtra("photoUri")) {
                    try {
                    proper = new PropertyInfo();
                    proper.l("base64");
                    String photoUri = intent.getStringExtra("photoUri");
                    intent.removeExtra("photoUri");
                    // Uri.parse(...).getPath() keeps only the path part of the URI, so photoUri
                    // has to name a local file for File to open it.
                    File photo = new File(Uri.parse(photoUri).getPath());
                    // Base64.DEFAULT inserts a line break every 76 characters. A 3,000-byte file
                    // encodes to 4,000 characters (4 for every 3 bytes) plus those breaks.
                    proper.o(Base64.encodeToString(fullyReadFileToBytes(photo), Base64.DEFAULT));
                    properties.G(proper);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);

                returnEnvelope.d(returnEnvelope.b = properties);

                callb.callback(returnEnvelope);

            }
        }).start();

    }

}
