package tj.itservice.banking.http;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.snappydb.SnappydbException;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import tj.itservice.banking.DebugLog;
import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

//Здесь в функциях в запрос подставляются свойства
//Пример: Если свойство задать в виде PropertyInfo name = new PropertyInfo();  name.setName("name"); name.setValue("Jonny");
// То соответсвенно в запросе будет присутствовать <name>Jonny</name>

public class PrepareProperty {


    /**
     * Every method writes its properties into this one shared envelope and then passes it to
     * callb. Both fields must be set before any method runs. A second call that starts before the
     * first reaches callb.callback replaces bodyOut under it.
     */
    SoapSerializationEnvelope returnEnvelope;

    /**
     * This field is static, so it holds the extras of whichever intent-reading method ran last, on
     * any instance.
     */
    public static Bundle tempBundle;



    CallSoap callb;

    public void Payment_Receive_Money_Transfer(final SoapObject req) {
        // Properties are gathered on a new thread, and callb.callback is invoked from that thread,
        // not the caller's. The current activity must show editText8, spinMnemonic, editText3,
        // spinnerA and spinnerB.
        new Thread(new Runnable() {
            @Override
            public void run() {


                String value = "";
                PropertyInfo g = new PropertyInfo();
                g.setName("Code");
                value = ((EditText) ITSCore.getCurrentActivity().findViewById(R.ViewIds.editText8)).getText().toString();
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);


                g.setValue(value);
                g.setType(String.class);
                // ksoap2 writes properties in the order they are added, so the order of these
                // blocks is the element order of the request body.
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Currency");
                // getSelectedItem is null when the spinner has no selection, so a currency must be
                // selected before this runs.
                value = ((Spinner) ITSCore.getCurrentActivity().findViewById(R.ViewIds.spinMnemonic)).getSelectedItem().toString();
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);


                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Sum");
                value = ((EditText) ITSCore.getCurrentActivity().findViewById(R.ViewIds.editText3)).getText().toString();
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);


                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("System_ID");
                // This sends the zero-based position, not the item text. The third entry goes out
                // as 2, and with nothing selected Spinner reports -1. Unlike the fields above, it
                // is not encrypted.
                g.setValue(((Spinner) ITSCore.getCurrentActivity().findViewById(R.ViewIds.spinnerA)).getSelectedItemPosition());
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Account");
                value = ((Spinner) ITSCore.getCurrentActivity().findViewById(R.ViewIds.spinnerB)).getSelectedItem().toString();
                try {
                    // Each spinner item's text is a JSON object, and only its "Account" field is
                    // sent. If the text does not parse, an empty account is sent instead of
                    // failing the request.
                    JSONObject catObj = new JSONObject(value);
                    value = catObj.getString("Account");
                } catch (JSONException e) {
                    e.printStackTrace();
                    value = "";
                }
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Payment_Transfer_Account(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Every value comes from extras on the current activity's intent, which the screen
                // must put there before this call. Only Number and Rate may be absent.
                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                // Intent.getExtras returns a copy, so this snapshot still holds every value that
                // the removeExtra calls below take out of the intent.
                tempBundle = mIntent.getExtras();

                PropertyInfo g = new PropertyInfo();
                g.setName("Account_DB");
                String value = mIntent.getStringExtra("AccountDB");
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                // Each extra is removed right after it is read, so a later request built from the
                // same activity intent does not pick up a stale value.
                mIntent.removeExtra("AccountDB");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Account_CR");
                value = mIntent.getStringExtra("AccountCR");
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                mIntent.removeExtra("AccountCR");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Number");
                // Number is optional. When the extra is absent, an empty string is encrypted in
                // its place.
                value = (mIntent.hasExtra("Number") ? mIntent.getStringExtra("Number") : "");
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                mIntent.removeExtra("Number");


                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Payment_ID");
                value = mIntent.getStringExtra("Payment_ID");
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                mIntent.removeExtra("Payment_ID");


                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Currency_DB");
                // Currency_DB is sent without encryption, as are Favorite_Service and
                // Template_Name below.
                value = (mIntent.getStringExtra("Currency_DB"));
                mIntent.removeExtra("Currency_DB");


                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Sum");
                value = mIntent.getStringExtra("Sum");
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                mIntent.removeExtra("Sum");

                g.setValue(value);
                g.setType(Double.class);

                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Purpose");
                value = mIntent.getStringExtra("Purpose");
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                mIntent.removeExtra("Purpose");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Favorite_Service");
                value = mIntent.getStringExtra("Favorite_Service");
                mIntent.removeExtra("Favorite_Service");
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Template_Name");
                value = mIntent.getStringExtra("Template_Name");
                mIntent.removeExtra("Template_Name");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                // Rate is sent only when the extra exists. Without it, the request has no Rate
                // element at all.
                if (ITSCore.getCurrentActivity().getIntent().getStringExtra("Rate") != null) {
                    g = new PropertyInfo();
                    g.setName("Rate");
                    g.setValue(ITSCore.encrypt(ITSCore.getCurrentActivity().getIntent().getStringExtra("Rate"), ITSCore.sessionKey, ITSCore.sessionIv));
                    mIntent.removeExtra("Rate");
                    g.setType(String.class);
                    req.addProperty(g);
                }

                g = new PropertyInfo();
                g.setName("Security_SMS");
                g.setValue(ITSCore.encrypt(ITSCore.getCurrentActivity().getIntent().getStringExtra("Security_SMS"), ITSCore.sessionKey, ITSCore.sessionIv));
                mIntent.removeExtra("Security_SMS");
                g.setType(String.class);
                req.addProperty(g);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Payment_Transfer_To_Card(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The same extras as Payment_Transfer_Account are read, except Sum, which comes
                // from the editText3 field on screen.
                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = mIntent.getExtras();

                PropertyInfo g = new PropertyInfo();
                g.setName("Account_DB");
                String value = mIntent.getStringExtra("AccountDB");
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                mIntent.removeExtra("AccountDB");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Card_Number");
                // The AccountCR extra carries the card number here and goes out under the
                // Card_Number name.
                value = mIntent.getStringExtra("AccountCR");
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                mIntent.removeExtra("AccountCR");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Sum");
                value = mIntent.getStringExtra("Sum");
                // The Sum extra is only removed here so it does not linger. The value sent is read
                // from the editText3 field.
                mIntent.removeExtra("Sum");
                value = ((EditText) ITSCore.getCurrentActivity().findViewById(R.ViewIds.editText3)).getText().toString();
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);

                g.setValue(value);
                g.setType(Double.class);

                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Purpose");
                value = mIntent.getStringExtra("Purpose");
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                mIntent.removeExtra("Purpose");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Favorite_Service");
                value = mIntent.getStringExtra("Favorite_Service");
                mIntent.removeExtra("Favorite_Service");
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Template_Name");
                value = mIntent.getStringExtra("Template_Name");
                mIntent.removeExtra("Template_Name");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Security_SMS");
                value = mIntent.getStringExtra("Security_SMS");
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                mIntent.removeExtra("Security_SMS");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Referral_Confirm(final SoapObject req) {
        // The current activity must show spinner_account and chekBox. As in the other threaded
        // methods, callb.callback runs on the new thread.
        new Thread(() -> {
            PropertyInfo g = new PropertyInfo();
            g.setName("Account");
            String value = ((Spinner) ITSCore.getCurrentActivity().findViewById(R.ViewIds.spinner_account)).getSelectedItem().toString();
            try {
                JSONObject json = new JSONObject(value);
                // Key lookup is case-sensitive. These items use "ACCOUNT", while the spinner in
                // Payment_Receive_Money_Transfer uses "Account".
                value = json.getString("ACCOUNT");
            } catch (JSONException e) {
                e.printStackTrace();
                value = "";
            }
            g.setValue(value);
            g.setType(String.class);
            req.addProperty(g);

            g = new PropertyInfo();
            g.setName("Accepted");
            // The checkbox state is sent as "1" when checked and "0" otherwise.
            g.setValue(((CheckBox) ITSCore.getCurrentActivity().findViewById(R.ViewIds.chekBox)).isChecked() ? "1" : "0");
            g.setType(String.class);
            req.addProperty(g);

            returnEnvelope.y = true;
            returnEnvelope.w = true;
            returnEnvelope.x(false);
            returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
            callb.callback(returnEnvelope);
        }).start();
    }

    public void Refresh_Mobile_Token(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo g = new PropertyInfo();

                g.setName("OS_ID");
                // Calls made before a session exists encrypt with the public key and IV. The
                // payment and removal calls above use the session pair.
                String value = ITSCore.encrypt(ITSCore.getOsId(), ITSCore.publicKey, ITSCore.publicIv);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Imei");
                value = ITSCore.encrypt(ITSCore.getImei(), ITSCore.publicKey, ITSCore.publicIv);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                g = new PropertyInfo();
                g.setName("Sim_ID");
                value = ITSCore.encrypt(ITSCore.getSimId(), ITSCore.publicKey, ITSCore.publicIv);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                g = new PropertyInfo();
                g.setName("Token");
                SharedPreferences prefs = ITSCore.getCurrentActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                // The push token is looked up in the "main" preferences first, and in SnappyDB
                // only when that gives an empty string. If SnappyDB throws, the empty string is
                // sent.
                value = prefs.getString("regId", "");
                if (value.isEmpty()) {
                	try {
						value = ITSCore.getDb().get("regId");
					} catch (SnappydbException e) {
						e.printStackTrace();
					}
                }
                DebugLog.errorShort(value);

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Refresh_Token(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo g = new PropertyInfo();
                g.setName("Token");
                // The refresh token is sent as stored, without encryption. It is an empty string
                // when storage has no Refresh_Token.
                String value = ITSCore.storage.contains("Refresh_Token").booleanValue() ? ITSCore.storage.getString("Refresh_Token") : "";

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                g = new PropertyInfo();
                g.setName("OS_ID");

                value = ITSCore.encrypt(ITSCore.getOsId(), ITSCore.publicKey, ITSCore.publicIv);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Imei");
                value = ITSCore.encrypt(ITSCore.getImei(), ITSCore.publicKey, ITSCore.publicIv);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                g = new PropertyInfo();
                g.setName("Sim_ID");
                value = ITSCore.encrypt(ITSCore.getSimId(), ITSCore.publicKey, ITSCore.publicIv);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                //регистрация заголовков

                Element[] headers = new Element[1];
                // This builds the SOAP header <MyHeader><Request>public token</Request></MyHeader>
                // in the "MB/" namespace. It is the only method here that sets headerOut.
                headers[0] = new Element().createElement("MB/", "MyHeader");


                Element header = new Element().createElement("MB/", "Request");
                ITSCore.getHttp();
                header.addChild(Node.TEXT, ITSHttp.getPublicToken());

                headers[0].addChild(Node.ELEMENT, header);


                // No other method here resets headerOut, so it stays on the shared envelope for
                // the calls that follow.
                returnEnvelope.headerOut = headers;
                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Registration_User(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                PropertyInfo g = new PropertyInfo();
                g.setName("OS_ID");
                String value = ITSCore.encrypt(ITSCore.getOsId(), ITSCore.publicKey, ITSCore.publicIv);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Imei");
                value = ITSCore.encrypt(ITSCore.getImei(), ITSCore.publicKey, ITSCore.publicIv);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();

                g.setName("Sim_ID");
                value = ITSCore.encrypt(ITSCore.getSimId(), ITSCore.publicKey, ITSCore.publicIv);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                // The password variable is reused below for the name fields, and number for the
                // phone field. Each holds only the view looked up last.
                EditText password = ((EditText) ITSCore.getCurrentActivity().findViewById(R.ViewIds.pass));
                g.setName("Password");
                value = password.getText().toString();
                value = ITSCore.encrypt(value, ITSCore.publicKey, ITSCore.publicIv);

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                TextView number = ((TextView) ITSCore.getCurrentActivity().findViewById(R.ViewIds.input_login_code));
                g.setName("Country_Code");


                value = number.getText().toString();

                value = ITSCore.encrypt(value, ITSCore.publicKey, ITSCore.publicIv);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                number = ((EditText) ITSCore.getCurrentActivity().findViewById(R.ViewIds.phoneNumber));
                g.setName("Phone_Number");

                value = number.getText().toString();

                value = ITSCore.encrypt(value, ITSCore.publicKey, ITSCore.publicIv);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                password = ((EditText) ITSCore.getCurrentActivity().findViewById(R.ViewIds.imya));
                g.setName("First_Name");
                value = password.getText().toString();
                value = ITSCore.encrypt(value, ITSCore.publicKey, ITSCore.publicIv);

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                password = ((EditText) ITSCore.getCurrentActivity().findViewById(R.ViewIds.familiya));
                g.setName("Last_Name");
                value = password.getText().toString();
                value = ITSCore.encrypt(value, ITSCore.publicKey, ITSCore.publicIv);

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                password = ((EditText) ITSCore.getCurrentActivity().findViewById(R.ViewIds.otchestvo));
                g.setName("MID_Name");
                value = password.getText().toString();
                value = ITSCore.encrypt(value, ITSCore.publicKey, ITSCore.publicIv);

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Email");

                // Email is never read from the form. It always goes out as an encrypted empty
                // string.
                value = "";

                value = ITSCore.encrypt(value, ITSCore.publicKey, ITSCore.publicIv);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Language_ID");
                // If the SnappyDB read throws, the Language_ID property is still added, with no
                // value set.
                try {
					value = ITSCore.encrypt(ITSCore.getDb().get("Language_ID"), ITSCore.publicKey, ITSCore.publicIv);
					g.setValue(value);
				} catch (SnappydbException e) {
					e.printStackTrace();
				}
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                EditText txt = ((EditText) ITSCore.getCurrentActivity().findViewById(R.ViewIds.input_sms_code));
                g.setName("Security_SMS");

                value = txt.getText().toString();
                value = ITSCore.encrypt(value, ITSCore.publicKey, ITSCore.publicIv);

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Platform");

                // Platform is a fixed constant sent without encryption.
                value = "01";

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Reject_Overdraft(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                // The APP extra is encrypted with the session pair and then removed from the
                // intent.
                tempBundle = mIntent.getExtras();

                PropertyInfo g = new PropertyInfo();
                g.setName("APP");
                String value = mIntent.getStringExtra("APP");
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                mIntent.removeExtra("APP");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Remove_Auto_Payment(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //Get Values
                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = mIntent.getExtras();

                //Input Values
                PropertyInfo g = new PropertyInfo();
                g.setName("ID");
                // The ID extra is encrypted with the session pair and then removed from the
                // intent.
                String value = mIntent.getStringExtra("ID");
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                mIntent.removeExtra("ID");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Remove_Favorites_Payment(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //Get Values

                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = mIntent.getExtras();

                //Input Values
                PropertyInfo g;


                g = new PropertyInfo();
                g.setName("Payment_ID");
                // Payment_ID is sent here without encryption, unlike in Payment_Transfer_Account.
                String value = mIntent.getStringExtra("Payment_ID");
                mIntent.removeExtra("Payment_ID");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Remove_Payment_Template(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //Get Values

                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = mIntent.getExtras();

                //Input Values
                PropertyInfo g = new PropertyInfo();
                g.setName("Template_Name");
                String value = mIntent.getStringExtra("Template_Name");
                // Template_Name is encrypted here, while Payment_Transfer_Account sends it without
                // encryption.
                value = ITSCore.encrypt(value, ITSCore.sessionKey, ITSCore.sessionIv);
                mIntent.removeExtra("Template_Name");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * This runs on the caller's thread. It sends the request wrapped by ITSCore.buildRequest under
     * "Reset_Password" rather than req itself.
     */
    public void Reset_Password(final SoapObject req) {
        final SoapObject Login = ITSCore.buildRequest("Reset_Password", req);
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = Login);
        callb.callback(returnEnvelope);
    }

    /**
     * This runs on the caller's thread and sends req unchanged, adding no properties.
     */
    public void Reset_User_Device(final SoapObject req) {

        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
        callb.callback(returnEnvelope);

    }

    /**
     * No properties are added. The only difference from Reset_User_Device is that sending happens
     * on a new thread.
     */
    public void Rule_Account_Settings(final SoapObject req) {
        new Thread(() -> {
            returnEnvelope.y = true;
            returnEnvelope.w = true;
            returnEnvelope.x(false);
            returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
            callb.callback(returnEnvelope);
        }).start();
    }

}
