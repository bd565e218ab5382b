/*
 * Builds the SOAP 1.2 request for each banking operation and passes it to a CallSoap callback.
 * Each public method receives the SoapObject for its operation and appends PropertyInfo
 * parameters, taken from the current activity's intent extras, its on-screen fields, AppState, the
 * SnappyDB store or device identifiers; most of these values go through ITSCore.encryptRsa first.
 * An extra that is read is usually removed from the intent right after use, and the extras Bundle
 * is stored in the static tempBundle before that happens. Most methods do this on a newly started
 * thread, and a few run on the caller's thread. Each path that reaches the end sets up the shared
 * returnEnvelope (implicit types, .NET style, no adornments), makes the request its body and calls
 * callb.callback.
 */
package tj.itservice.banking.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.snappydb.SnappydbException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import tj.itservice.banking.DebugLog;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.loan.LoanZayavka;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

/**
 * Holds the callback and the single envelope that every request builder below writes into. The
 * builders share no other instance state except ID and value, which only change_SMS_Notification
 * reads.
 */
public class PrepareProperty {
    /**
     * Static, so every instance and thread shares it. Each builder that reads intent extras
     * overwrites it with intent.getExtras(), taken before that builder calls removeExtra. Builders
     * that never touch the intent, such as get_Banks or login, leave the previous request's bundle
     * in place.
     */
    public static Bundle tempBundle = null;
    /**
     * Receives the finished envelope. Each builder that reaches its last step calls callb.callback
     * exactly once, from whichever thread did the building.
     */
    CallSoap callb;    // функция
    /**
     * Read only by change_SMS_Notification, which encrypts it and sends it as the "ID" parameter.
     */
    String ID;    // ид
    /**
     * Read only by change_SMS_Notification, which sends it under "Status". With the one-argument
     * constructor it keeps the Java default false.
     */
    boolean value;
    private final String NAMESPACE = "MB/";
    /**
     * One envelope per PrepareProperty instance. Each method sets its flags, bodyOut and output
     * object and then hands this same object to callb. Because of that, two requests started at
     * the same time on one instance write to the same envelope, and the last body set is the one
     * seen by both callbacks. headerOut is set only by Refresh_Token, Validate_Token and
     * get_Content, and nothing in this class resets it.
     */
    SoapSerializationEnvelope returnEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);

    /**
     * With this constructor ID stays null and value stays false. Those are the values
     * change_SMS_Notification would then send.
     */
    public PrepareProperty(CallSoap call) {
        callb = call;
    }

    /**
     * The only way to set ID and value, which change_SMS_Notification sends as its "ID" and
     * "Status" parameters.
     */
    PrepareProperty(CallSoap call, String ID, boolean value) {
        callb = call;
        this.ID = ID;
        this.value = value;
    }

    /**
     * Upper-cases the first letter of each whitespace-separated word and leaves every other
     * character as it is. For example, "abc phone x" becomes "Abc Phone X". A null or empty input
     * is returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        // capitalizeNext starts true, so the first letter of the string is capitalised even when
        // it is not the first character.
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        // The result is built by appending one character at a time. Each appended character is
        // either the original or its upper-case form.
        String phrase = "";
        for (char c : arr) {
            // Non-letters do not clear the flag. For "4g lte", the '4' is copied, 'g' becomes 'G',
            // the space re-arms the flag and 'l' becomes 'L', which gives "4G Lte".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                // Only the first letter after whitespace is raised. Later letters in the same word
                // fall through to the plain append, so "aBC" stays "ABC" and "abc" becomes "Abc".
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {

                // Whitespace re-arms capitalisation for the next letter. The whitespace character
                // itself is still appended on the line below, so spacing is kept.
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    /**
     * Shared body of change_pass, change_pass_sms and change_pass_sms_resend. It runs on its own
     * thread and adds Old_Password, New_Password and Security_SMS in that order. Each value is
     * encrypted with publicKey and publicKeyModulus. The passwords are read from the current
     * screen's fields when the thread runs, not when the method is called.
     */
    private void change_User_Password_SMS(final String type, final SoapObject request) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Old_Password");
                // The activity is looked up inside the thread, so the fields belong to whatever
                // ITSCore.getActivity() returns at that moment. input_old_pass must exist on that
                // screen, or findViewById yields null before encryption.
                pi.setValue(ITSCore.encryptRsa(((TextView) ITSCore.getActivity().findViewById(R.id.input_old_pass)).getText().toString(), ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("New_Password");
                pi.setValue(ITSCore.encryptRsa(((TextView) ITSCore.getActivity().findViewById(R.id.input_new_pass)).getText().toString(), ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.setType(String.class);
                request.addProperty(pi);


                pi = new PropertyInfo();
                pi.setName("Security_SMS");
                // Only "sms" and "pass" set a value. With any other type, Security_SMS is still
                // added, but with no value set.
                if ("sms".equals(type)) {
                    // The "sms" variant takes the confirmation code typed into input_sms_code.
                    pi.setValue(ITSCore.encryptRsa(((TextView) ITSCore.getActivity().findViewById(R.id.input_sms_code)).getText().toString(), ITSCore.publicKey, ITSCore.publicKeyModulus));
                } else if ("pass".equals(type)) {
                    // The "pass" variant sends an encrypted empty string instead of leaving the
                    // field out, so the server always receives all three parameters.
                    pi.setValue(ITSCore.encryptRsa("", ITSCore.publicKey, ITSCore.publicKeyModulus));
                }
                pi.setType(String.class);
                request.addProperty(pi);

                // настройка конверта и отправка запроса
                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                // The assignment expression sets bodyOut and passes the same request to
                // setOutputSoapObject in one step. This pattern is repeated in nearly every
                // builder below.
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                // Runs on the worker thread started above, so callb is invoked off the caller's
                // thread.
                callb.callback(returnEnvelope);
            }
        });
        t.start();
    }

    /**
     * Builds a display name from the build constants. If the model already starts with the
     * manufacturer, only the model is capitalised: manufacturer "abc" and model "abc one" give
     * "Abc One". Otherwise the capitalised manufacturer is joined to the raw model: "abc" and "x1"
     * give "Abc x1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive. Manufacturer "Abc" with model "abc one" takes the else
        // branch and yields "Abc abc one".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            // Only the manufacturer is passed through capitalize here. The model keeps its own
            // case.
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Runs on the thread started by Create_Payment_Template. It adds the encrypted Trans_ID and
     * Template_Name from the intent extras and then sends the envelope.
     */
    private void createPaymentTemplate(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        // The extras are snapshotted before the two removeExtra calls below clear them from the
        // intent.
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("Trans_ID");
        // The labelled blocks only group statements. Nothing breaks to these labels, so they have
        // no effect on control flow.
        createTemplate:
        {
            Log.e("#Trans_ID", t.getStringExtra("Trans_ID"));
            // The same extra is read twice, once for the log and once here. Both reads happen
            // before it is removed on the next line.
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Trans_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            // Clearing the extra keeps a later request built from the same activity intent from
            // picking up this transaction id again.
            t.removeExtra("Trans_ID");
        }
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Template_Name");
        createTemplateName:
        {
            Log.e("#Template_Name", t.getStringExtra("Template_Name"));
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Template_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Template_Name");
        }
        pi.setType(String.class);
        request.addProperty(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
        callb.callback(returnEnvelope);
    }

    /**
     * Runs on the thread started by Email_Verification. It sends is_Bind, Email and Code, in that
     * order.
     */
    private void emailVerification(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("is_Bind");
        // is_Bind is read as an int with a default of 1, so a missing extra still sends 1. It is
        // the only parameter here that is not encrypted, and no type is set for it.
        pi.setValue(t.getIntExtra("is_Bind", 1));
        t.removeExtra("is_Bind");
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Email");
        // Email and Code are encrypted with publicKey and publicKeyModulus. None of the three
        // properties here has an explicit type.
        pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Email"), ITSCore.publicKey, ITSCore.publicKeyModulus));
        t.removeExtra("Email");
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Code");
        pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Code"), ITSCore.publicKey, ITSCore.publicKeyModulus));
        t.removeExtra("Code");
        request.addProperty(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
        callb.callback(returnEnvelope);
    }

    /**
     * Runs on the thread started by Identification_Payment_Number. It sends one encrypted "Number"
     * parameter from the intent extra of the same name.
     */
    private void identificationPaymentNumber(final SoapObject request) {
        identification:
        {
            Intent t = ITSCore.getActivity().getIntent();
            tempBundle = t.getExtras();
            PropertyInfo pi = new PropertyInfo();
            pi.setName("Number");
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            // The extra is removed after it is read, as in the other builders, so it is consumed
            // by this one request.
            t.removeExtra("Number");
            request.addProperty(pi);

        }
        // настройка конверта и отправка запроса
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
        callb.callback(returnEnvelope);
    }

    /**
     * Runs on the thread started by Referral_Confirm. It sends the "Wallet" extra encrypted under
     * the same name.
     */
    private void referralConfirm(final SoapObject request) {
        referral:
        {
            Intent t = ITSCore.getActivity().getIntent();
            tempBundle = t.getExtras();
            PropertyInfo pi = new PropertyInfo();
            pi.setName("Wallet");
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Wallet"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Wallet");
            request.addProperty(pi);
        }
        // настройка конверта и отправка запроса
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
        callb.callback(returnEnvelope);
    }

    /**
     * Runs on the thread started by Rule_Account_Settings. It sends Account, Label, isHide and
     * isHideBalance, each read from the extra of the same name and each encrypted.
     */
    private void ruleAccountSettings(final SoapObject request) {
        ruleAccount:
        {
            Intent t = ITSCore.getActivity().getIntent();
            tempBundle = t.getExtras();
            PropertyInfo pi = new PropertyInfo();
            pi.setName("Account");
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Account");
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Label");
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Label"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Label");
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("isHide");
            // isHide and isHideBalance are read as strings, so the caller must put them as String
            // extras. A boolean extra would read as null here.
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("isHide"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("isHide");
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("isHideBalance");
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("isHideBalance"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("isHideBalance");
            request.addProperty(pi);
        }
        // настройка конверта и отправка запроса
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
        callb.callback(returnEnvelope);
    }

    /**
     * Runs on the thread started by Validation_Payment_Transfer_Info. It sends the encrypted Type,
     * Account and Phone values.
     */
    private void validationPaymentTransferInfo(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        // Type and Account are required in practice, since they are logged and encrypted without a
        // presence check. Phone is optional.
        pi.setName("Type");
        validationPaymentType:
        {
            Log.e("#Valid_Type", t.getStringExtra("Type"));
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Type"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Type");
        }
        pi.setType(String.class);
        request.addProperty(pi);


        pi = new PropertyInfo();
        pi.setName("Account");
        validationPaymentAccount:
        {
            Log.e("#Valid_Account", t.getStringExtra("Account"));
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Account");
        }
        pi.setType(String.class);
        request.addProperty(pi);


        pi = new PropertyInfo();
        pi.setName("Phone");
        validationPaymentPhone:
        {
            // A missing Phone extra is sent as an encrypted empty string, so the parameter is
            // always present in the request.
            String errorPhone = "";
            if (t.hasExtra("Phone")) {
                errorPhone = t.getStringExtra("Phone");
                Log.e("#Valid_Phone", errorPhone);
            }
            pi.setValue(ITSCore.encryptRsa(errorPhone, ITSCore.publicKey, ITSCore.publicKeyModulus));
            // removeExtra on a key that is absent does nothing, so this line is harmless when no
            // Phone was supplied.
            t.removeExtra("Phone");
        }
        request.addProperty(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
        callb.callback(returnEnvelope);
    }

    /**
     * Runs on the thread started by get_Deposit_List. The whole body is wrapped in a catch that
     * swallows every exception. If anything fails before the last line, callb.callback is never
     * called, and the caller gets no envelope at all.
     */
    private void getDepositList(final SoapObject request) {
        try {
            Intent t = ITSCore.getActivity().getIntent();
            tempBundle = t.getExtras();
            // Account is added only when the lower-case "account" extra exists and holds a
            // non-null string. Without it, the request carries only Type and Status.
            if (t.hasExtra("account"))
                if (t.getExtras().getString("account") != null) {
                    PropertyInfo pi = new PropertyInfo();
                    pi.setName("Account");
                    depositList:
                    {
                        // This reads through a fresh getExtras() bundle rather than
                        // getStringExtra, but it gets the same value that the removeExtra below
                        // then clears.
                        pi.setValue(ITSCore.encryptRsa(t.getExtras().getString("account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                        t.removeExtra("account");
                    }
                    pi.setType(String.class);
                    request.addProperty(pi);
                }

            // Type and Status are always added, from the lower-case "type" and "status" extras,
            // even when those extras are missing.
            PropertyInfo pi = new PropertyInfo();
            pi.setName("Type");
            depositListType:
            {
                pi.setValue(ITSCore.encryptRsa(t.getStringExtra("type"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                t.removeExtra("type");
            }
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Status");
            depositListStatus:
            {
                pi.setValue(ITSCore.encryptRsa(t.getStringExtra("status"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                t.removeExtra("status");
            }
            pi.setType(String.class);
            request.addProperty(pi);

            // настройка конверта и отправка запроса
            returnEnvelope.implicitTypes = true;
            returnEnvelope.dotNet = true;
            returnEnvelope.setAddAdornments(false);
            returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
            callb.callback(returnEnvelope);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the thread started by get_Identification_Form. It adds no parameters and sends the
     * request as the caller built it.
     */
    private void getIdentificationForm(final SoapObject request) {
        // настройка конверта и отправка запроса
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
        callb.callback(returnEnvelope);
    }

    /**
     * Runs on the thread started by get_Payment_Card_Requisite. It sends the "Account" extra
     * encrypted, after logging the plain value.
     */
    private void getPaymentCardRequisite(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("Account");
        requisiteAccount:
        {
            Log.e("#Requisite_Account", t.getStringExtra("Account"));
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Account");
        }
        pi.setType(String.class);
        request.addProperty(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
        callb.callback(returnEnvelope);
    }

    /**
     * Runs on the thread started by get_Payment_Cashback. It sends City, Category, Sort, Filter
     * and Last, in that order, each read from the extra of the same name and encrypted with
     * publicKey and publicKeyModulus.
     */
    private void getPaymentCashback(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("City");
        cashbackList:
        {
            // Every filter is read without a presence check. The caller puts all five extras,
            // including empty ones, before calling get_Payment_Cashback.
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("City"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("City");
        }
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Category");
        cashbackListCategory:
        {
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Category"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Category");
        }
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Sort");
        cashbackListSort:
        {
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Sort"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Sort");
        }
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Filter");
        cashbackListFilter:
        {
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Filter"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Filter");
        }
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Last");
        cashbackListLast:
        {
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Last"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Last");
        }
        pi.setType(String.class);
        request.addProperty(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
        callb.callback(returnEnvelope);
    }

    /**
     * Runs on the thread started by get_Payment_Cashback_Reference. It sends the "Name" extra
     * encrypted under the same name.
     */
    private void getPaymentCashbackReference(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("Name");
        cashbackListCategory:
        {
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Name");
        }
        pi.setType(String.class);
        request.addProperty(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
        callb.callback(returnEnvelope);
    }

    /**
     * Runs on the thread started by get_Pre_Request_Payment. It sends eight encrypted parameters:
     * Account_Sender, Account_Receiver, Payment_ID, Number, Sum, Country_ID, City_ID and
     * Currency_Sender.
     */
    private void getPrePaymentRequest(final SoapObject request) {
        getPrePaymentRequest:
        {
            Intent t = ITSCore.getActivity().getIntent();
            tempBundle = t.getExtras();
            PropertyInfo pi = new PropertyInfo();
            pi.setName("Account_Sender");
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Account_Sender"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Account_Sender");
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Account_Receiver");
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Account_Receiver"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Account_Receiver");
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Payment_ID");
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Payment_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Payment_ID");
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Number");
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Number");
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Sum");
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Sum"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Sum");
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Country_ID");
            // Country_ID and City_ID are optional. When absent, each is sent as an encrypted empty
            // string rather than being left out.
            String countryId = "";
            if (t.hasExtra("Country_ID")) {
                countryId = t.getStringExtra("Country_ID");
            }
            pi.setValue(ITSCore.encryptRsa(countryId, ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Country_ID");
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("City_ID");
            String cityId = "";
            if (t.hasExtra("City_ID")) {
                cityId = t.getStringExtra("City_ID");
            }
            pi.setValue(ITSCore.encryptRsa(cityId, ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("City_ID");
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Currency_Sender");
            // Currency_Sender is read without a presence check, unlike the two location ids above.
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Currency_Sender"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Currency_Sender");
            pi.setType(String.class);
            request.addProperty(pi);


            // настройка конверта и отправка запроса
            returnEnvelope.implicitTypes = true;
            returnEnvelope.dotNet = true;
            returnEnvelope.setAddAdornments(false);
            returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
            callb.callback(returnEnvelope);
        }
    }

    /**
     * Runs on the thread started by get_User_Payment_Statistics. Type is encrypted, while Date1
     * and Date2 go out as plain strings in whatever format the caller put in the extras.
     */
    private void getUserPaymentStatistics(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("Type");
        statisticsTypes:
        {
            Log.e("#Statistics_Type", t.getStringExtra("Type"));
            pi.setValue(ITSCore.encryptRsa(t.getStringExtra("Type"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Type");
        }
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Date1");
        statisticsDate1:
        {
            Log.e("#Statistics_Date1", t.getStringExtra("Date1"));
            // Date1 and Date2 are not passed through encryptRsa, unlike Type above.
            pi.setValue(t.getStringExtra("Date1"));
            t.removeExtra("Date1");
        }
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Date2");
        statisticsDate2:
        {
            Log.e("#Statistics_Date2", t.getStringExtra("Date2"));
            pi.setValue(t.getStringExtra("Date2"));
            t.removeExtra("Date2");
        }
        pi.setType(String.class);
        request.addProperty(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
        callb.callback(returnEnvelope);
    }

    /**
     * Runs on the thread started by get_User_Payment_Top_Filter. Apart from Status, every value
     * here is sent unencrypted, and only Trans_ID and Status are not taken from intent extras.
     */
    private void getUserPaymentTopFilter(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("Trans_ID");
        getUserPaymentTopFilter:
        {
            // Trans_ID is filled from ITSCore.transId, not from an intent extra.
            pi.setValue(ITSCore.transId);
        }
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Status");
        // Status carries no user data. A fresh random number such as "0.7312" is turned into a
        // string and encrypted with the public token on every request. If encPub throws, the trace
        // is printed and Status is still added, with no value set in this block.
        try {
            getUserPaymentTopFilter1:
            {
                String s = "" + Math.random();
                pi.setValue(ITSCore.encPub(s, ITSHttp.getPublicToken()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("AmountFrom");
        getUserPaymentTopFilter2:
        {
            // AmountFrom, AmountTo, Operation, Date1, Date2, PaymentMethod and Last are copied
            // straight from the extras with no type set. A missing extra becomes a null value.
            pi.setValue(t.getStringExtra("AmountFrom"));
            t.removeExtra("AmountFrom");
        }
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("AmountTo");
        getUserPaymentTopFilter3:
        {
            pi.setValue(t.getStringExtra("AmountTo"));
            t.removeExtra("AmountTo");
        }
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Operation");
        getUserPaymentTopFilter4:
        {
            pi.setValue(t.getStringExtra("Operation"));
            t.removeExtra("Operation");
        }
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Date1");
        getUserPaymentTopFilter5:
        {
            pi.setValue(t.getStringExtra("Date1"));
            t.removeExtra("Date1");
        }
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Date2");
        getUserPaymentTopFilter6:
        {
            pi.setValue(t.getStringExtra("Date2"));
            t.removeExtra("Date2");
        }
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("PaymentMethod");
        getUserPaymentTopFilter7:
        {
            pi.setValue(t.getStringExtra("PaymentMethod"));
            t.removeExtra("PaymentMethod");
        }
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Last");
        getUserPaymentTopFilter8:
        {
            pi.setValue(t.getStringExtra("Last"));
            t.removeExtra("Last");
        }
        request.addProperty(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
        callb.callback(returnEnvelope);
    }

    /**
     * Builds the request parameters for each SOAP operation. Each method fills the given properties on
     * a new thread, mostly from extras of the current activity's intent. It then attaches them to
     * returnEnvelope and passes the envelope to callb.
     */
    //***Activate_Overdraft
    public void Activate_Overdraft(SoapObject properties) {
        // Work is done on a new thread, so the intent read below is the one belonging to whatever
        // ITSCore.getActivity() returns when the thread runs, not when Activate_Overdraft was
        // called.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                // The extras are snapshotted before ID, Account and Sum are removed from the
                // intent below.
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.setName("ID");
                // ID and Account are encrypted with publicKey and publicKeyModulus. Sum further
                // down is sent as the plain extra string.
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("ID");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Account");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Sum");
                // Sum is not encrypted here, unlike in several other payment builders such as
                // Payment_Processing.
                proper.setValue(intent.getStringExtra("Sum"));
                intent.removeExtra("Sum");
                proper.setType(String.class);
                properties.addProperty(proper);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);

                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = properties);

                callb.callback(returnEnvelope);

            }
        }).start();
    }
    //***Add Payment Card
    public void Add_Payment_Card(SoapObject properties) {
        // Sends seven parameters, each encrypted with publicKey and publicKeyModulus and each
        // removed from the intent after reading: Security_SMS, Card_Holder_Name, Year, Month, CVV,
        // ID and Number.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.setName("Security_SMS");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Security_SMS"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Security_SMS");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Card_Holder_Name");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Card_Holder_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Card_Holder_Name");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Year");
                // Year and Month are read as strings, so the caller puts them as String extras,
                // not ints.
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Year"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Year");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Month");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Month"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Month");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("CVV");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("CVV"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("CVV");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("ID");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("ID");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Number");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number");
                proper.setType(String.class);
                properties.addProperty(proper);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);

                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = properties);

                callb.callback(returnEnvelope);

            }
        }).start();
    }
    //***Add user request***
    public void Add_User_Request(SoapObject properties) {
        // Sends fifteen parameters. Sum, Sum_Receive, Currency and Rate go out as plain strings,
        // and the other eleven are encrypted with publicKey and publicKeyModulus.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.setName("Type");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Type"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Type");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Number");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Number_Additional");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Number_Additional"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number_Additional");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Account");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("System_ID");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("System_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("System_ID");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Purpose_ID");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Purpose_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Purpose_ID");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Country");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Country"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Country");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("City");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("City"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("City");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Resident_Code");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Resident_Code"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Resident_Code");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Full_Name");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Full_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Full_Name");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Sum");
                // The four amount and rate fields from here on are sent without encryption.
                proper.setValue(intent.getStringExtra("Sum"));
                intent.removeExtra("Sum");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Sum_Receive");
                proper.setValue(intent.getStringExtra("Sum_Receive"));
                intent.removeExtra("Sum_Receive");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Currency");
                proper.setValue(intent.getStringExtra("Currency"));
                intent.removeExtra("Currency");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Rate");
                proper.setValue(intent.getStringExtra("Rate"));
                intent.removeExtra("Rate");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Security_SMS");
                // Security_SMS is read through a second ITSCore.getActivity().getIntent() lookup,
                // but it is removed from the intent captured at the start of run().
                proper.setValue(ITSCore.encryptRsa(ITSCore.getActivity().getIntent().getStringExtra("Security_SMS"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Security_SMS");
                proper.setType(String.class);
                properties.addProperty(proper);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);

                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = properties);

                callb.callback(returnEnvelope);

            }
        }).start();
    }
    //***Auto Payment Rule
    public void Auto_Payment_Rule(SoapObject properties) {
        // Sends eleven parameters. Account, Number, Payment_ID, Number_Additional and Regular_ID
        // are encrypted, and Name, Sum, Date_Pay, ID, Status and Amount_Due go out as plain
        // strings.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.setName("Account");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Number");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Name");
                proper.setValue(intent.getStringExtra("Name"));
                intent.removeExtra("Name");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Sum");
                // Concatenating "" turns a missing Sum extra into the four-character text "null"
                // rather than a null value.
                proper.setValue(intent.getStringExtra("Sum") + "");
                intent.removeExtra("Sum");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Payment_ID");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Payment_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Payment_ID");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Number_Additional");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Number_Additional"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number_Additional");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Date_Pay");
                proper.setValue(intent.getStringExtra("Date_Pay"));
                intent.removeExtra("Date_Pay");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Regular_ID");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Regular_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Regular_ID");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("ID");
                // ID is sent plain here, whereas Remove_Auto_Payment and get_AutoPayment_History
                // encrypt their ID.
                proper.setValue(intent.getStringExtra("ID"));
                intent.removeExtra("ID");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Status");
                proper.setValue(intent.getStringExtra("Status"));
                intent.removeExtra("Status");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Amount_Due");
                proper.setValue(intent.getStringExtra("Amount_Due"));
                intent.removeExtra("Amount_Due");
                proper.setType(String.class);
                properties.addProperty(proper);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);

                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = properties);

                callb.callback(returnEnvelope);

            }
        }).start();
    }
    //***Calculate loan request
    public void Calculate_LoanRequest(SoapObject properties) {
        // Reads its inputs from the loan screen's views instead of intent extras, so the loan form
        // must be the current activity when the thread runs. The request is sent with Period, Sum,
        // Currency and is_Save.
        new Thread(new Runnable() {
            @Override
            public void run() {


                PropertyInfo proper = new PropertyInfo();
                proper.setName("Period");
                // editText9 supplies the period, which is encrypted. editText3 below supplies the
                // sum, which is sent as typed.
                proper.setValue(ITSCore.encryptRsa(((EditText) ITSCore.getActivity().findViewById (R.id.editText9)).getText().toString(), ITSCore.publicKey, ITSCore.publicKeyModulus));
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Sum");
                proper.setValue(((EditText) ITSCore.getActivity().findViewById (R.id.editText3)).getText().toString());
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Currency");
                String currency = null;
                try {
                    // The spinner position indexes LoanZayavka.loanOptions directly, so the spinner
                    // entries must stay in the same order as that array. If the lookup throws,
                    // currency stays null and is still passed on below.
                    currency = LoanZayavka.loanOptions.getJSONObject(((Spinner) ITSCore.getActivity().findViewById (R.id.spinnerB)).getSelectedItemPosition()).getString("Currency");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // currency is passed to encryptRsa even when the lookup above failed and it is
                // still null.
                proper.setValue(ITSCore.encryptRsa(currency, ITSCore.publicKey, ITSCore.publicKeyModulus));
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("is_Save");
                // is_Save is the only boolean parameter in this class. It is taken from the static
                // LoanZayavka.confirmRequest and sent with a Boolean type.
                proper.setValue(LoanZayavka.confirmRequest);
                proper.setType(Boolean.class);
                properties.addProperty(proper);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);

                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = properties);

                callb.callback(returnEnvelope);

            }
        }).start();

    }
    //***Calculate payment conversion***
    public void Calculate_Payment_Conversion(SoapObject properties) {
        // Sends Account_DB, Payment_ID, Account_KR and Sum encrypted, followed by Is_Buy as a
        // plain string.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.setName("Account_DB");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Account_DB"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account_DB");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Payment_ID");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Payment_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Payment_ID");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Account_KR");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Account_KR"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account_KR");
                proper.setType(String.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Sum");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Sum"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Sum");
                // Sum carries the encrypted string but is declared with a Double type.
                // Payment_Conversion and Payment_Processing do the same.
                proper.setType(Double.class);
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Is_Buy");
                // Is_Buy is the only unencrypted parameter in this request.
                proper.setValue(intent.getStringExtra("Is_Buy"));
                intent.removeExtra("Is_Buy");
                proper.setType(String.class);
                properties.addProperty(proper);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);

                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = properties);

                callb.callback(returnEnvelope);

            }
        }).start();

    }
    //***Change language***
    public void Change_Language(SoapObject properties) {
        // Sends the current Language_ID from the SnappyDB store, unencrypted.
        new Thread(new Runnable() {
            @Override
            public void run() {


                PropertyInfo proper = new PropertyInfo();
                proper.setName("Language_ID");
                try {
                    // If the store lookup throws, the trace is printed, and Language_ID is still
                    // added with no value set.
                    proper.setValue(ITSCore.getDatabase().get("Language_ID"));
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
                proper.setType(String.class);
                properties.addProperty(proper);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);

                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = properties);

                callb.callback(returnEnvelope);

            }
        }).start();

    }
    //***Change profile**
    public void Change_Profile(SoapObject properties) {
        // Sends Gender, Mid_Name, Last_Name and First_Name, each encrypted and consumed from the
        // intent. No types are set on these properties.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.setName("Gender");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Gender"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Gender");
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Mid_Name");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Mid_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Mid_Name");
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Last_Name");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Last_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Last_Name");
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("First_Name");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("First_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("First_Name");
                properties.addProperty(proper);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);

                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = properties);

                callb.callback(returnEnvelope);

            }
        }).start();

    }
    //***Change profile with image
    public void Change_Profile_With_Img(SoapObject properties) {
        // Does the same as Change_Profile, and adds Birth_Date and a base64 photo when the caller
        // supplied them.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo proper = new PropertyInfo();
                proper.setName("Gender");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Gender"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Gender");
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Mid_Name");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Mid_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Mid_Name");
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("Last_Name");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Last_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Last_Name");
                properties.addProperty(proper);

                proper = new PropertyInfo();
                proper.setName("First_Name");
                proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("First_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("First_Name");
                properties.addProperty(proper);

                // Birth_Date is optional. Without the extra, the parameter is left out entirely
                // rather than sent empty.
                if (intent.hasExtra("Birth_Date"))
                {
                    proper = new PropertyInfo();
                    proper.setName("Birth_Date");
                    Log.e("Ch_Pr_Birth_Date", intent.getStringExtra("Birth_Date"));
                    proper.setValue(ITSCore.encryptRsa(intent.getStringExtra("Birth_Date"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                    intent.removeExtra("Birth_Date");
                    properties.addProperty(proper);
                }

                // The photo is optional and is added under the name "base64".
                if (intent.hasExtra("photoUri")) {
                    try {
                    proper = new PropertyInfo();
                    proper.setName("base64");
                    String photoUri = intent.getStringExtra("photoUri");
                    // The extra is removed before the file is read, so a failed read still
                    // consumes the photo URI.
                    intent.removeExtra("photoUri");
                    // Only the URI's path component is used, and it is opened as a local file.
                    File photo = new File(Uri.parse(photoUri).getPath());
                    // Base64.DEFAULT inserts line breaks into long output. If fullyReadFileToBytes
                    // throws, the catch below skips addProperty, and the request goes out without
                    // a photo.
                    proper.setValue(Base64.encodeToString(fullyReadFileToBytes(photo), Base64.DEFAULT));
                    properties.addProperty(proper);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);

                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = properties);

                callb.callback(returnEnvelope);

            }
        }).start();

    }

    /**
     * Builds SOAP requests for individual service calls. Each public method takes the caller's
     * request, appends its own parameters, then hands the shared envelope to callb from a newly
     * started thread. Values come from the current activity's intent extras or from AppState, and most
     * pass through ITSCore.encryptRsa with the shared key and IV first.
     */
    public void Check_Session_User_Test(SoapObject request) {
        // Adds no parameters. The request is sent as the caller built it, but on a new thread.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Confirm_Overdraft(SoapObject request) {
        // Sends one encrypted "APP" parameter from the extra of the same name. Reject_Overdraft
        // builds its request the same way.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                // The activity is resolved inside the thread, so the intent used is the one
                // current when the thread runs.
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("APP");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("APP"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                // Each extra is removed right after it is read, so a later request built from the
                // same activity intent cannot pick up a stale value. A missing "APP" extra reaches
                // ITSCore.encryptRsa as null.
                intent.removeExtra("APP");
                pi.setType(String.class);
                request.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Create_Message_Chat(SoapObject request) {
        // The subject id comes from the static AppState.subjectId, not from the intent, and it is
        // not cleared after use.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Subject_ID");
                pi.setValue(ITSCore.encryptRsa(AppState.subjectId, ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.setType(String.class);
                request.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Create_Payment_Template(SoapObject request) {
        // All the work, including reading the intent, happens in createPaymentTemplate on the new
        // thread.
        Thread thread = new Thread(() -> createPaymentTemplate(request));
        thread.start();
    }

    public void Email_Verification(SoapObject request) {
        // All the work happens in emailVerification on the new thread.
        Thread thread = new Thread(() -> emailVerification(request));
        thread.start();
    }

    public void Get_Contacts(SoapObject request) {
        // Adds no parameters and forwards the request on a new thread.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Get_Payment_Limits(SoapObject request) {
        // Adds no parameters and forwards the request on a new thread.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Identification_Payment_Card(SoapObject request) {
        // Sends the card number from the "PAN" extra, encrypted with publicKey and
        // publicKeyModulus, and removes the extra afterwards.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("PAN");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("PAN"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("PAN");
                pi.setType(String.class);
                request.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Identification_Payment_Number(SoapObject request) {
        // All the work happens in identificationPaymentNumber on the new thread.
        Thread thread = new Thread(() -> identificationPaymentNumber(request));
        thread.start();
    }

    public void Insert_Message_Comment(SoapObject request) {
        // Every value here comes from static AppState fields, so the caller fills chatId,
        // commentText, type, file and stickerId before calling. None of them is cleared
        // afterwards, so a second call resends the same comment.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Chat_ID");
                pi.setValue(ITSCore.encryptRsa(AppState.chatId, ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Comment_Text");
                pi.setValue(ITSCore.encryptRsa(AppState.commentText, ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Type");
                pi.setValue(ITSCore.encryptRsa(AppState.type, ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.setType(String.class);
                request.addProperty(pi);

                // The file value is the only one in this request sent without ITSCore.encryptRsa.
                pi = new PropertyInfo();
                pi.setName("file");
                pi.setValue(AppState.file);
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                // The parameter name is spelled "Stiker_ID", as the request carries it.
                pi.setName("Stiker_ID");
                pi.setValue(ITSCore.encryptRsa(AppState.stickerId, ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.setType(String.class);
                request.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Mark_CIB_Confirm(SoapObject request) {
        // Captures the extras into tempBundle but adds no parameters. No extras are removed.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Payment_By_Number(SoapObject request) {
        // Sends eight parameters. Account_Sender, Payment_ID, Cell_Phone, Purpose and Security_SMS
        // are encrypted, and Sum, Favorite_Service and Template_Name go out plain.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("Account_Sender");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Account_Sender"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account_Sender");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Payment_ID");
                // Payment_ID and Security_SMS are read through a second ITSCore.getActivity()
                // lookup, but they are removed from the intent captured at the start.
                pi.setValue(ITSCore.encryptRsa(ITSCore.getActivity().getIntent().getStringExtra("Payment_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Payment_ID");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Cell_Phone");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Cell_Phone"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Cell_Phone");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Sum");
                // Sum is sent as the plain extra string here, while Payment_Processing encrypts
                // its Sum.
                pi.setValue(intent.getStringExtra("Sum"));
                intent.removeExtra("Sum");
                pi.setType(Double.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Purpose");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Purpose"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Purpose");
                pi.setType(Double.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Security_SMS");
                pi.setValue(ITSCore.encryptRsa(ITSCore.getActivity().getIntent().getStringExtra("Security_SMS"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Security_SMS");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Favorite_Service");
                pi.setValue(intent.getStringExtra("Favorite_Service"));
                intent.removeExtra("Favorite_Service");
                pi.setType(Double.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Template_Name");
                pi.setValue(intent.getStringExtra("Template_Name"));
                intent.removeExtra("Template_Name");
                pi.setType(Double.class);
                request.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Payment_Card_Rule(SoapObject request) {
        // ID is encrypted. IsLock and UnLink are sent as the plain strings found in the extras.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("ID");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("ID");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("IsLock");
                pi.setValue(intent.getStringExtra("IsLock"));
                intent.removeExtra("IsLock");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("UnLink");
                pi.setValue(intent.getStringExtra("UnLink"));
                intent.removeExtra("UnLink");
                pi.setType(String.class);
                request.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Payment_Conversion(SoapObject request) {
        // Sends seven parameters. Account_DB, Account_KR, Sum and Security_SMS are encrypted, and
        // Is_Buy, Favorite_Service and Template_Name go out plain.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("Account_DB");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Account_DB"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account_DB");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Account_KR");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Account_KR"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account_KR");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Sum");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Sum"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Sum");
                pi.setType(Double.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Is_Buy");
                pi.setValue(intent.getStringExtra("Is_Buy"));
                intent.removeExtra("Is_Buy");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Favorite_Service");
                pi.setValue(intent.getStringExtra("Favorite_Service"));
                intent.removeExtra("Favorite_Service");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Template_Name");
                pi.setValue(intent.getStringExtra("Template_Name"));
                intent.removeExtra("Template_Name");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Security_SMS");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Security_SMS"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Security_SMS");
                pi.setType(String.class);
                request.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Payment_CounterParty_Request(SoapObject request) {
        // Sends five encrypted parameters: Tax_number, Name, Bank_BIC, Bank_Account and
        // Number_Additional. Each is removed from the intent after it is read.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                // The parameter name uses a lower-case "number" here, unlike "Tax_Number" in
                // check_Tax_Number.
                pi.setName("Tax_number");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Tax_number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Tax_number");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Name");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Name");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Bank_BIC");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Bank_BIC"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Bank_BIC");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Bank_Account");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Bank_Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Bank_Account");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Number_Additional");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Number_Additional"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number_Additional");
                pi.setType(String.class);
                request.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    /**
     * Sends ten parameters, or eleven when Merchant_ID is supplied. Currency_DB, Favorite_Service
     * and Template_Name go out plain, and every other value passes through ITSCore.encryptRsa.
     */
    public void Payment_Processing(SoapObject request) {
        // Eleven parameters are always added, and Merchant_ID is a twelfth when it is non-empty.
        // Currency_DB, Favorite_Service and Template_Name go out plain, and every other value
        // passes through ITSCore.encryptRsa.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("Currency_DB");
                // Currency_DB is the first parameter and is sent without encryption.
                pi.setValue(intent.getStringExtra("Currency_DB"));
                intent.removeExtra("Currency_DB");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Payment_ID");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Payment_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Payment_ID");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Number");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Number_Additional");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Number_Additional"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Number_Additional");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Account");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Account");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Sum");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Sum"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Sum");
                pi.setType(Double.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Security_SMS");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Security_SMS"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Security_SMS");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Favorite_Service");
                pi.setValue(intent.getStringExtra("Favorite_Service"));
                intent.removeExtra("Favorite_Service");
                pi.setType(Double.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Template_Name");
                pi.setValue(intent.getStringExtra("Template_Name"));
                intent.removeExtra("Template_Name");
                pi.setType(Double.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Rate");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Rate"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Rate");
                pi.setType(String.class);
                request.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Purpose");
                pi.setValue(ITSCore.encryptRsa(intent.getStringExtra("Purpose"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Purpose");
                pi.setType(String.class);
                request.addProperty(pi);

                // The default of "" means a missing Merchant_ID extra takes the same path as an
                // empty one.
                String Merchant_ID = "";

                if (intent.hasExtra("Merchant_ID")) {
                    Merchant_ID = intent.getStringExtra("Merchant_ID");
                }

                // Merchant_ID is only sent when the caller supplied a non-empty value
                if (!Merchant_ID.isEmpty()) {
                    pi = new PropertyInfo();
                    pi.setName("Merchant_ID");
                    pi.setValue(ITSCore.encryptRsa(Merchant_ID, ITSCore.publicKey, ITSCore.publicKeyModulus));
                    // The extra is removed only inside this branch, so a Merchant_ID extra holding
                    // "" stays on the intent.
                    intent.removeExtra("Merchant_ID");
                    pi.setType(String.class);
                    request.addProperty(pi);
                }

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    //Здесь в функциях в запрос подставляются свойства
    //Пример: Если свойство задать в виде PropertyInfo name = new PropertyInfo();  name.setName("name"); name.setValue("Jonny");
    // То соответсвенно в запросе будет присутствовать <name>Jonny</name>
    public void Payment_Receive_Money_Transfer(final SoapObject req) {
        // Reads every value from the receive-money screen's views, so that screen must be current
        // when the thread runs. Code, Currency and Sum are encrypted. System_ID and Account are
        // sent without encryption.
        new Thread(new Runnable() {
            @Override
            public void run() {


                String value = "";
                PropertyInfo g = new PropertyInfo();
                g.setName("Code");
                // editText8 holds the transfer code. It is encrypted before being added.
                value = ((EditText) ITSCore.getActivity().findViewById(R.id.editText8)).getText().toString();
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);


                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Currency");
                // The currency is the text of the selected item in spinMnemonic.
                value = ((Spinner) ITSCore.getActivity().findViewById(R.id.spinMnemonic)).getSelectedItem().toString();
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);


                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Sum");
                value = ((EditText) ITSCore.getActivity().findViewById(R.id.editText3)).getText().toString();
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);


                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("System_ID");
                // System_ID is the spinner's selected position as an int, declared with a String
                // type. For example, choosing the second entry sends 1.
                g.setValue(((Spinner) ITSCore.getActivity().findViewById(R.id.spinnerA)).getSelectedItemPosition());
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Account");
                // The selected item of spinnerB is expected to be a JSON object string. Only its
                // "Account" field is sent.
                value = ((Spinner) ITSCore.getActivity().findViewById(R.id.spinnerB)).getSelectedItem().toString();
                try {
                    JSONObject catObj = new JSONObject(value);
                    value = catObj.getString("Account");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the item text is not valid JSON or lacks "Account", an empty account is
                    // sent instead of aborting the request.
                    value = "";
                }
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Payment_Transfer_Account(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Reads the sender and receiver accounts from the "AccountDB" and "AccountCR"
                // extras and sends them as Account_DB and Account_CR.
                Intent mIntent = ITSCore.getActivity().getIntent();
                tempBundle = mIntent.getExtras();

                PropertyInfo g = new PropertyInfo();
                g.setName("Account_DB");
                String value = mIntent.getStringExtra("AccountDB");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
                mIntent.removeExtra("AccountDB");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Account_CR");
                value = mIntent.getStringExtra("AccountCR");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
                mIntent.removeExtra("AccountCR");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Number");
                // Number is optional. A missing extra is sent as an encrypted empty string.
                value = (mIntent.hasExtra("Number") ? mIntent.getStringExtra("Number") : "");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
                mIntent.removeExtra("Number");


                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Payment_ID");
                value = mIntent.getStringExtra("Payment_ID");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
                mIntent.removeExtra("Payment_ID");


                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Currency_DB");
                // Currency_DB goes out plain, like Favorite_Service and Template_Name below.
                value = (mIntent.getStringExtra("Currency_DB"));
                mIntent.removeExtra("Currency_DB");


                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Sum");
                value = mIntent.getStringExtra("Sum");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
                mIntent.removeExtra("Sum");

                g.setValue(value);
                // Sum carries an encrypted string but is declared with a Double type.
                g.setType(Double.class);

                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Purpose");
                value = mIntent.getStringExtra("Purpose");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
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


                // Rate is optional. When the extra is absent or null, the parameter is left out
                // rather than sent empty.
                if (ITSCore.getActivity().getIntent().getStringExtra("Rate") != null) {
                    g = new PropertyInfo();
                    g.setName("Rate");
                    g.setValue(ITSCore.encryptRsa(ITSCore.getActivity().getIntent().getStringExtra("Rate"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                    mIntent.removeExtra("Rate");
                    g.setType(String.class);
                    req.addProperty(g);
                }

                g = new PropertyInfo();
                g.setName("Security_SMS");
                // Security_SMS is read through a fresh activity lookup and removed from mIntent.
                // It is the last parameter in the request.
                g.setValue(ITSCore.encryptRsa(ITSCore.getActivity().getIntent().getStringExtra("Security_SMS"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                mIntent.removeExtra("Security_SMS");
                g.setType(String.class);
                req.addProperty(g);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Payment_Transfer_To_Card(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The same extras as Payment_Transfer_Account are read. AccountCR is the card
                // number.
                Intent mIntent = ITSCore.getActivity().getIntent();
                // The extras are captured before the transfer fields below are removed.
                tempBundle = mIntent.getExtras();

                PropertyInfo g = new PropertyInfo();
                g.setName("Account_DB");
                String value = mIntent.getStringExtra("AccountDB");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
                mIntent.removeExtra("AccountDB");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                // The receiving card number is sent under "Card_Number", not "Account_CR" as in
                // Payment_Transfer_Account.
                g.setName("Card_Number");
                value = mIntent.getStringExtra("AccountCR");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
                mIntent.removeExtra("AccountCR");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Sum");
                // Read from the extra, as the other transfers do: the repeat from the SMS
                // confirmation has no sum field on screen.
                value = mIntent.getStringExtra("Sum");
                // The extra is removed before encryption. The value is already held in the local
                // variable, so the order does not change what is sent.
                mIntent.removeExtra("Sum");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);

                g.setValue(value);
                g.setType(Double.class);

                req.addProperty(g);
                g = new PropertyInfo();
                g.setName("Purpose");
                value = mIntent.getStringExtra("Purpose");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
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
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
                mIntent.removeExtra("Security_SMS");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Referral_Confirm(final SoapObject req) {
        // All the work happens in referralConfirm on the new thread.
        new Thread(() -> {
            referralConfirm(req);
        }).start();
    }

    public void Refresh_Mobile_Token(final SoapObject req) {
        // Sends the device identifiers and the push token. The identifiers are encrypted with
        // rsaPublicKey and rsaPublicKeyExponent, a different key pair from the publicKey and
        // publicKeyModulus used by most builders.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo g = new PropertyInfo();

                g.setName("OS_ID");
                // OS_ID, Imei and Sim_ID come from ITSCore's device accessors at the moment the
                // thread runs.
                String value = ITSCore.encryptRsa(ITSCore.getAndroidId(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Imei");
                value = ITSCore.encryptRsa(ITSCore.getImei(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                g = new PropertyInfo();
                g.setName("Sim_ID");
                value = ITSCore.encryptRsa(ITSCore.getSimSerial(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                g = new PropertyInfo();
                g.setName("Token");
                // The token is taken from the "regId" entry of the private "main" preferences
                // first.
                SharedPreferences prefs = ITSCore.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                value = prefs.getString("regId", "");
                // When the preference is empty, the SnappyDB "regId" entry is tried. If that
                // lookup throws, value stays "" and an empty Token is sent.
                if (value.isEmpty()) {
                	try {
						value = ITSCore.getDatabase().get("regId");
					} catch (SnappydbException e) {
						e.printStackTrace();
					}
                }
                DebugLog.errorShort(value);

                // Token is the only parameter here that is not encrypted.
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Refresh_Token(final SoapObject req) {
        // Sends the stored refresh token plus encrypted device identifiers, and sets a SOAP header
        // that carries the public token.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo g = new PropertyInfo();
                g.setName("Token");
                // The refresh token is sent as stored, without encryption. An empty string is sent
                // when no "Refresh_Token" setting exists.
                String value = ITSCore.accessManager.hasSetting("Refresh_Token").booleanValue() ? ITSCore.accessManager.getSetting("Refresh_Token") : "";

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                g = new PropertyInfo();
                g.setName("OS_ID");

                // The device identifiers use rsaPublicKey and rsaPublicKeyExponent, as in
                // Refresh_Mobile_Token.
                value = ITSCore.encryptRsa(ITSCore.getAndroidId(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Imei");
                value = ITSCore.encryptRsa(ITSCore.getImei(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                g = new PropertyInfo();
                g.setName("Sim_ID");
                value = ITSCore.encryptRsa(ITSCore.getSimSerial(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                //регистрация заголовков

                Element[] headers = new Element[1];
                // The header is a MyHeader element in the "MB/" namespace whose single child,
                // Request, holds the public token as text.
                headers[0] = new Element().createElement("MB/", "MyHeader");


                Element header = new Element().createElement("MB/", "Request");
                // The return value of ITSCore.getHttp() is discarded. The token on the next line
                // is read through the static ITSHttp.getPublicToken().
                ITSCore.getHttp();
                header.addChild(Node.TEXT, ITSHttp.getPublicToken());

                headers[0].addChild(Node.ELEMENT, header);


                // headerOut stays set on the shared envelope after this request. Any later request
                // from this instance that leaves it unset goes out with the same header.
                returnEnvelope.headerOut = headers;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Registration_User(final SoapObject req) {
        // Sends the registration form: the device identifiers, password, country code, phone
        // number, names, an empty email, language, SMS code and platform, thirteen parameters in
        // all. Everything except Platform is encrypted with rsaPublicKey and rsaPublicKeyExponent.
        new Thread(new Runnable() {
            @Override
            public void run() {

                PropertyInfo g = new PropertyInfo();
                g.setName("OS_ID");
                String value = ITSCore.encryptRsa(ITSCore.getAndroidId(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Imei");
                value = ITSCore.encryptRsa(ITSCore.getImei(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);
                g = new PropertyInfo();

                g.setName("Sim_ID");
                value = ITSCore.encryptRsa(ITSCore.getSimSerial(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                // The values are read from the registration screen's views, so that screen must be
                // current when the thread runs.
                EditText password = ((EditText) ITSCore.getActivity().findViewById(R.id.pass));
                g.setName("Password");
                value = password.getText().toString();
                value = ITSCore.encryptRsa(value, ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                TextView number = ((TextView) ITSCore.getActivity().findViewById(R.id.input_login_code));
                g.setName("Country_Code");


                value = number.getText().toString();

                value = ITSCore.encryptRsa(value, ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                // The variable typed TextView is reused for the phoneNumber EditText. Only getText
                // is called on it, so the declared type does not matter.
                number = ((EditText) ITSCore.getActivity().findViewById(R.id.phoneNumber));
                g.setName("Phone_Number");

                value = number.getText().toString();

                value = ITSCore.encryptRsa(value, ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                // The variable named password is reused for the first, last and middle name
                // fields. Each assignment replaces it before its text is read.
                password = ((EditText) ITSCore.getActivity().findViewById(R.id.imya));
                g.setName("First_Name");
                value = password.getText().toString();
                value = ITSCore.encryptRsa(value, ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                password = ((EditText) ITSCore.getActivity().findViewById(R.id.familiya));
                g.setName("Last_Name");
                value = password.getText().toString();
                value = ITSCore.encryptRsa(value, ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                password = ((EditText) ITSCore.getActivity().findViewById(R.id.otchestvo));
                // The parameter name is "MID_Name" here, while Change_Profile sends "Mid_Name".
                g.setName("MID_Name");
                value = password.getText().toString();
                value = ITSCore.encryptRsa(value, ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Email");

                // Email is always an encrypted empty string at registration. No email field is
                // read.
                value = "";

                value = ITSCore.encryptRsa(value, ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Language_ID");
                // If the language lookup throws, Language_ID is still added, but with no value
                // set.
                try {
					value = ITSCore.encryptRsa(ITSCore.getDatabase().get("Language_ID"), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);
					g.setValue(value);
				} catch (SnappydbException e) {
					e.printStackTrace();
				}
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                EditText txt = ((EditText) ITSCore.getActivity().findViewById(R.id.input_sms_code));
                g.setName("Security_SMS");

                value = txt.getText().toString();
                value = ITSCore.encryptRsa(value, ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent);

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                g = new PropertyInfo();
                g.setName("Platform");

                // Platform is the fixed plain code "01", the same value get_Content sends as
                // "platform".
                value = "01";

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Reject_Overdraft(final SoapObject req) {
        // Sends the encrypted "APP" extra and removes it, the same way Confirm_Overdraft does.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Intent mIntent = ITSCore.getActivity().getIntent();
                tempBundle = mIntent.getExtras();

                PropertyInfo g = new PropertyInfo();
                g.setName("APP");
                String value = mIntent.getStringExtra("APP");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
                mIntent.removeExtra("APP");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Remove_Auto_Payment(final SoapObject req) {
        // Sends the "ID" extra encrypted with publicKey and publicKeyModulus.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //Get Values
                Intent mIntent = ITSCore.getActivity().getIntent();
                tempBundle = mIntent.getExtras();

                //Input Values
                PropertyInfo g = new PropertyInfo();
                g.setName("ID");
                String value = mIntent.getStringExtra("ID");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
                mIntent.removeExtra("ID");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Remove_Favorites_Payment(final SoapObject req) {
        // Payment_ID is sent as the plain extra string, while Remove_Payment_Template encrypts its
        // Template_Name.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //Get Values

                Intent mIntent = ITSCore.getActivity().getIntent();
                tempBundle = mIntent.getExtras();

                //Input Values
                PropertyInfo g;


                g = new PropertyInfo();
                g.setName("Payment_ID");
                String value = mIntent.getStringExtra("Payment_ID");
                mIntent.removeExtra("Payment_ID");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void Remove_Payment_Template(final SoapObject req) {
        // Sends the encrypted Template_Name and removes the extra.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //Get Values

                Intent mIntent = ITSCore.getActivity().getIntent();
                tempBundle = mIntent.getExtras();

                //Input Values
                PropertyInfo g = new PropertyInfo();
                g.setName("Template_Name");
                String value = mIntent.getStringExtra("Template_Name");
                value = ITSCore.encryptRsa(value, ITSCore.publicKey, ITSCore.publicKeyModulus);
                mIntent.removeExtra("Template_Name");

                g.setValue(value);
                g.setType(String.class);
                req.addProperty(g);


                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * This runs on the caller's thread. It sends req with the login fields added by
     * ITSCore.addShortLoginParams.
     */
    public void Reset_Password(final SoapObject req) {
        // Whatever ITSCore.addShortLoginParams returns becomes the body. The string
        // "Reset_Password" is passed as its first argument.
        final SoapObject Login = ITSCore.addShortLoginParams("Reset_Password", req);
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = Login);
        callb.callback(returnEnvelope);
    }

    public void Reset_User_Device(final SoapObject req) {

        // Runs on the caller's thread and adds no parameters. callb is invoked before this method
        // returns.
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
        callb.callback(returnEnvelope);

    }

    public void Rule_Account_Settings(final SoapObject req) {
        // All the work happens in ruleAccountSettings on the new thread.
        new Thread(() -> {
            ruleAccountSettings(req);
        }).start();
    }

    // Prepares SOAP requests for the banking screens. Each method fills a request from the
    // current intent or from view inputs, then hands the envelope to the callback on a
    // background thread.
    public void Rule_Favorites_Payment(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Payment_ID");
                // The payment id is read from the "Pay_id" extra, but it is sent under the name
                // "Payment_ID".
                pi.setValue(ITSCore.encryptRsa(ITSCore.getActivity().getIntent().getStringExtra("Pay_id"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                ITSCore.getActivity().getIntent().removeExtra("Pay_id");
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void SaveLoan_Repayment(final SoapObject req) {
        // Sends six parameters. APP, Account, Sum and Security_SMS are encrypted, and
        // Favorite_Service and Template_Name go out plain.
        new Thread(new Runnable() {

            public void run() {
                Intent it = ITSCore.getActivity().getIntent();
                tempBundle = it.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("APP");
                pi.setValue(ITSCore.encryptRsa(it.getStringExtra("APP"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                it.removeExtra("APP");
                pi.setType(String.class);
                req.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Account");
                pi.setValue(ITSCore.encryptRsa(it.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                it.removeExtra("Account");
                pi.setType(String.class);
                req.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Sum");
                // Sum is encrypted here and declared with a Double type.
                pi.setValue(ITSCore.encryptRsa(it.getStringExtra("Sum"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                it.removeExtra("Sum");
                pi.setType(Double.class);
                req.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Favorite_Service");
                pi.setValue(it.getStringExtra("Favorite_Service"));
                it.removeExtra("Favorite_Service");
                pi.setType(String.class);
                req.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Template_Name");
                pi.setValue(it.getStringExtra("Template_Name"));
                it.removeExtra("Template_Name");
                pi.setType(String.class);
                req.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Security_SMS");
                pi.setValue(ITSCore.encryptRsa(it.getStringExtra("Security_SMS"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                it.removeExtra("Security_SMS");
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void User_Identification_Request(final SoapObject req) {
        // Uploads the identity document photos as base64 inside a nested "documents" element,
        // followed by the SMS code. Three photos are always expected, and a fourth is added when
        // typeDoc is 1.
        new Thread(new Runnable() {

            public void run() {
                Intent it = ITSCore.getActivity().getIntent();
                tempBundle = it.getExtras();

                // typeDoc defaults to 0 when the extra is absent, which means three photos.
                int typeDoc = it.getIntExtra("typeDoc", 0);
                String url1 = it.getStringExtra("firstPhotoUri");
                String url2 = it.getStringExtra("secondPhotoUri");
                String url3 = it.getStringExtra("thirdPhotoUri");

                // The URI extras are removed before the files are read, so a failed read does not
                // leave them behind.
                it.removeExtra("firstPhotoUri");
                it.removeExtra("secondPhotoUri");
                it.removeExtra("thirdPhotoUri");

                // Only each URI's path component is used, and it is opened as a local file.
                File file1 = new File(Uri.parse(url1).getPath());
                File file2 = new File(Uri.parse(url2).getPath());
                File file3 = new File(Uri.parse(url3).getPath());

                // Each photo becomes an Online_Identification_Doc child of the documents element.
                // The docType codes "01" to "04" follow the order of the first to fourth photo
                // extras.
                SoapObject module = new SoapObject("MB/", "documents");
                SoapObject Mod1 = new SoapObject("MB/", "Online_Identification_Doc");
                Mod1.addProperty("docType", "01");
                // If reading a file fails, the trace is printed, and that document is still added,
                // with only its docType.
                try {
                    Mod1.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(file1), Base64.DEFAULT));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                SoapObject Mod2 = new SoapObject("MB/", "Online_Identification_Doc");
                Mod2.addProperty("docType", "02");
                try {
                    Mod2.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(file2), Base64.DEFAULT));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                SoapObject Mod3 = new SoapObject("MB/", "Online_Identification_Doc");
                Mod3.addProperty("docType", "03");
                try {
                    Mod3.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(file3), Base64.DEFAULT));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //KIMLIK TYPE PROPERTIES TO CALL

                module.addProperty("Online_Identification_Doc",Mod1);
                // The same element name is added repeatedly, so the documents element holds a list
                // of sibling entries in photo order.
                module.addProperty("Online_Identification_Doc",Mod2);
                module.addProperty("Online_Identification_Doc",Mod3);

                // document type 1 carries a fourth photo
                if (typeDoc == 1) {
                    // The fourth photo is read only in this branch. For typeDoc 0, a
                    // fourthPhotoUri extra is neither read nor removed.
                    String url4 = it.getStringExtra("fourthPhotoUri");
                    it.removeExtra("fourthPhotoUri");
                    File file4 = new File(Uri.parse(url4).getPath());

                    SoapObject Mod4 = new SoapObject("MB/", "Online_Identification_Doc");
                    Mod4.addProperty("docType", "04");
                    try {
                        Mod4.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(file4), Base64.DEFAULT));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    module.addProperty("Online_Identification_Doc",Mod4);
                }

                // The documents element goes into the body before Security_SMS, so the SMS code is
                // the last child.
                req.addSoapObject(module);

                PropertyInfo pi = new PropertyInfo();
                pi.setName("Security_SMS");
                // The SMS code is read through a fresh activity lookup and removed from the intent
                // captured at the start.
                pi.setValue(ITSCore.encryptRsa(ITSCore.getActivity().getIntent().getStringExtra("Security_SMS"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                it.removeExtra("Security_SMS");
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void Validate_Token(final SoapObject req) {
        // Sends the stored access token and the encrypted device identifiers, with the
        // public-token header also used by Refresh_Token.
        new Thread(new Runnable() {

            public void run() {


                PropertyInfo pi = new PropertyInfo();
                pi.setName("Token");
                // The access token goes out as stored, without encryption. An empty string is sent
                // when no "Access_Token" setting exists.
                pi.setValue(ITSCore.accessManager.hasSetting("Access_Token") ? ITSCore.accessManager.getSetting("Access_Token") : "");
                pi.setType(String.class);
                req.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("OS_ID");
                pi.setValue(ITSCore.encryptRsa(ITSCore.getAndroidId(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
                pi.setType(String.class);
                req.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Imei");
                pi.setValue(ITSCore.encryptRsa(ITSCore.getImei(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
                pi.setType(String.class);
                req.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Sim_ID");
                pi.setValue(ITSCore.encryptRsa(ITSCore.getSimSerial(), ITSCore.rsaPublicKey, ITSCore.rsaPublicKeyExponent));
                pi.setType(String.class);
                req.addProperty(pi);


                // SOAP header carrying the public token
                Element[] mHeadP = {new Element().createElement("MB/", "MyHeader")};

                // The same MyHeader/Request structure as in Refresh_Token, written with Node.TEXT
                // and Node.ELEMENT as the raw kxml2 codes 4 and 2.
                Node Request_ks2 = new Element().createElement("MB/", "Request");
                ITSCore.getHttp();
                Request_ks2.addChild(4, ITSHttp.getPublicToken());
                mHeadP[0].addChild(2, Request_ks2);


                // Like Refresh_Token, this leaves headerOut set on the shared envelope after the
                // call.
                returnEnvelope.headerOut = mHeadP;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void Validation_Payment_Transfer_Info(final SoapObject req) {
        // Runs validationPaymentTransferInfo on a new thread.
        new Thread(() -> validationPaymentTransferInfo(req)).start();
    }

    public void change_SMS_Notification(final SoapObject req) {
        // Uses the instance fields set by the three-argument constructor instead of the intent.
        new Thread(new Runnable() {

            public void run() {

                PropertyInfo pi = new PropertyInfo();
                pi.setName("ID");
                // With the one-argument constructor ID is null here, so null is what reaches
                // encryptRsa.
                pi.setValue(ITSCore.encryptRsa(ID, ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.setType(String.class);
                req.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Status");
                // Status carries the boolean field as is, unencrypted, with a String type
                // declared.
                pi.setValue(value);
                pi.setType(String.class);
                req.addProperty(pi);
                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void change_User_Cell_Phone(final SoapObject req) {
        // Reads the new phone number and the SMS code from the current screen and sends both
        // encrypted.
        new Thread(new Runnable() {

            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Phone_Number");
                pi.setValue(ITSCore.encryptRsa(((TextView) ITSCore.getActivity().findViewById(R.id.input_cell_phone)).getText().toString(), ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.setType(String.class);
                req.addProperty(pi);

                pi = new PropertyInfo();
                pi.setName("Security_SMS");
                pi.setValue(ITSCore.encryptRsa(((TextView) ITSCore.getActivity().findViewById(R.id.input_sms_code)).getText().toString(), ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void change_User_Email(final SoapObject req) {
        // Reads the new address from input_email and sends it encrypted.
        new Thread(new Runnable() {

            public void run() {

                PropertyInfo pi = new PropertyInfo();
                pi.setName("Email");
                pi.setValue(ITSCore.encryptRsa(((TextView) ITSCore.getActivity().findViewById(R.id.input_email)).getText().toString(), ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.setType(String.class);
                req.addProperty(pi);
                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void change_User_Password(final SoapObject req) {
        // Sends the single new password from input_renewpass encrypted. No old password or SMS
        // code is included, unlike change_User_Password_SMS.
        new Thread(new Runnable() {

            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Password");
                pi.setValue(ITSCore.encryptRsa(((TextView) ITSCore.getActivity().findViewById(R.id.input_renewpass)).getText().toString(), ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void change_pass(final SoapObject req) {
        // req is ignored. A new change_User_Password_SMS request in the "MB/" namespace is built,
        // and the "pass" variant sends an encrypted empty SMS code.
        change_User_Password_SMS("pass", new SoapObject("MB/", "change_User_Password_SMS"));
    }

    public void change_pass_sms(final SoapObject req) {
        // req is ignored. The "sms" variant reads the code from input_sms_code.
        change_User_Password_SMS("sms", new SoapObject("MB/", "change_User_Password_SMS"));
    }

    public void change_pass_sms_resend(final SoapObject req) {
        // Builds exactly the same request as change_pass: an encrypted empty SMS code and no code
        // field.
        change_User_Password_SMS("pass", new SoapObject("MB/", "change_User_Password_SMS"));
    }

    public void check_Tax_Number(final SoapObject req) {
        // Sends the "Tax_Number" extra encrypted under the same name.
        new Thread(new Runnable() {

            public void run() {

                Intent it = ITSCore.getActivity().getIntent();
                tempBundle = it.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("Tax_Number");
                pi.setValue(ITSCore.encryptRsa(it.getStringExtra("Tax_Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                it.removeExtra("Tax_Number");
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void check_identification_Request(final SoapObject req) {
        // Adds no parameters and forwards the request on a new thread.
        new Thread(new Runnable() {

            public void run() {


                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    /**
     * Reads the whole file into an array sized from File.length(). An empty file gives a
     * zero-length array. The stream is closed whether or not a read throws.
     */
    byte[] fullyReadFileToBytes(File f) throws IOException {
        // The length is cast to int, so the array size is taken from the low 32 bits of the file
        // length.
        int size = (int) f.length();
        byte bytes[] = new byte[size];
        byte tmpBuff[] = new byte[size];
        FileInputStream fis = new FileInputStream(f);
        try {

            // One read may return fewer bytes than requested, so the shortfall is filled by the
            // loop below.
            int read = fis.read(bytes, 0, size);
            if (read < size) {
                int remain = size - read;
                // Example: with size 10 and a first read of 6, remain is 4. The next read of 4
                // bytes is copied to index 10 - 4 = 6, and remain drops to 0.
                while (remain > 0) {
                    read = fis.read(tmpBuff, 0, remain);
                    // tmpBuff is reused for every chunk. Only the read count is copied, at offset
                    // size - remain.
                    System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
                    remain -= read;
                }
            }
        } finally {
            // Closing in finally releases the file even when a read or the copy throws.
            fis.close();
        }
        return bytes;
    }

    public void getLoan_Repayment(final SoapObject req) {
        // Reads the lower-case "app" extra and sends it encrypted under the upper-case name "APP".
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent it = ITSCore.getActivity().getIntent();
                tempBundle = it.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("APP");
                pi.setValue(ITSCore.encryptRsa(it.getStringExtra("app"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                it.removeExtra("app");
                pi.setType(String.class);
                req.addProperty(pi);



                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void get_AutoPayment_History(final SoapObject req) {
        // Sends the "ID" extra encrypted. This is the same id that Remove_Auto_Payment uses.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent it = ITSCore.getActivity().getIntent();
                tempBundle = it.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("ID");
                pi.setValue(ITSCore.encryptRsa(it.getStringExtra("ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                it.removeExtra("ID");
                pi.setType(String.class);
                req.addProperty(pi);



                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void get_Auto_Payment(final SoapObject req) {
        // Adds no parameters and forwards the request on a new thread.
        new Thread(new Runnable() {

            public void run() {



                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void get_Auto_Payment_Regular(final SoapObject req) {
        // Adds no parameters and forwards the request on a new thread.
        new Thread(new Runnable() {

            public void run() {

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void get_Banks(final SoapObject req) {
        // Adds no parameters and forwards the request on a new thread.
        new Thread(new Runnable() {

            public void run() {

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    /**
     * Получение содержаемого
     * */
    public void get_Content(final SoapObject req) {
        // Sends the platform, device details and the locally stored version number of each cached
        // data set, with the public-token header. All of these are plain, unencrypted values.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A SnappyDB failure on any lookup below jumps to the catch. The envelope is then
                // never handed to callb, so no request is made.
                try {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    propertyInfo.setName("platform");
                    propertyInfo.setValue("01");//Platform
                    propertyInfo.setType(String.class);
                    req.addProperty(propertyInfo);

                    PropertyInfo propertyInfo1 = new PropertyInfo();
                    propertyInfo1.setName("model_phone");
                    // getDeviceName combines and capitalises the manufacturer and model, for
                    // example "Abc One".
                    propertyInfo1.setValue(getDeviceName());//model_phone
                    propertyInfo1.setType(String.class);
                    req.addProperty(propertyInfo1);

                    PropertyInfo propertyInfo3 = new PropertyInfo();
                    propertyInfo3.setName("version_os");
                    // Concatenating with "" turns the release string into a new String. It is sent
                    // as is.
                    propertyInfo3.setValue("" + Build.VERSION.RELEASE);//version_os
                    propertyInfo3.setType(String.class);
                    req.addProperty(propertyInfo3);

                    PropertyInfo propertyInfo4 = new PropertyInfo();
                    propertyInfo4.setName("Language_ID");
                    propertyInfo4.setValue(ITSCore.getDatabase().get("Language_ID"));//ID
                    propertyInfo4.setType(String.class);
                    req.addProperty(propertyInfo4);

                    PropertyInfo propertyInfo5 = new PropertyInfo();
                    propertyInfo5.setName("currency_version_nbt");
                    // The value stored under "currency_nbt_version" is sent as
                    // "currency_version_nbt". The two names differ in word order.
                    propertyInfo5.setValue(ITSCore.getDatabase().get("currency_nbt_version"));
                    propertyInfo5.setType(String.class);
                    req.addProperty(propertyInfo5);

                    PropertyInfo propertyInfo6 = new PropertyInfo();
                    propertyInfo6.setName("currency_bank_version");
                    propertyInfo6.setValue(ITSCore.getDatabase().get("currency_bank_version"));
                    propertyInfo6.setType(String.class);
                    req.addProperty(propertyInfo6);

                    PropertyInfo propertyInfo7 = new PropertyInfo();
                    propertyInfo7.setName("news_version");
                    propertyInfo7.setValue(ITSCore.getDatabase().get("news_version"));
                    propertyInfo7.setType(String.class);
                    req.addProperty(propertyInfo7);

                    PropertyInfo propertyInfo8 = new PropertyInfo();
                    propertyInfo8.setName("atm_version");
                    propertyInfo8.setValue(ITSCore.getDatabase().get("atm_version"));
                    propertyInfo8.setType(String.class);
                    req.addProperty(propertyInfo8);

                    PropertyInfo propertyInfo9 = new PropertyInfo();
                    propertyInfo9.setName("service_version");
                    propertyInfo9.setValue(ITSCore.getDatabase().get("service_version"));
                    propertyInfo9.setType(String.class);
                    req.addProperty(propertyInfo9);

                    PropertyInfo propertyInfo10 = new PropertyInfo();
                    propertyInfo10.setName("application_version");
                    // application_version is a fixed literal. It does not come from the package
                    // information.
                    propertyInfo10.setValue("1.0.9");
                    propertyInfo10.setType(String.class);
                    req.addProperty(propertyInfo10);

                    PropertyInfo propertyInfo11 = new PropertyInfo();
                    propertyInfo11.setName("options_version");
                    propertyInfo11.setValue(ITSCore.getDatabase().get("options_version"));
                    propertyInfo11.setType(String.class);
                    req.addProperty(propertyInfo11);

                    PropertyInfo propertyInfo12 = new PropertyInfo();
                    propertyInfo12.setName("dictionary_version");
                    propertyInfo12.setValue(ITSCore.getDatabase().get("dictionary_version"));
                    propertyInfo12.setType(String.class);
                    req.addProperty(propertyInfo12);

                    PropertyInfo propertyInfo13 = new PropertyInfo();
                    propertyInfo13.setName("language_version");
                    propertyInfo13.setValue(ITSCore.getDatabase().get("language_version"));
                    propertyInfo13.setType(String.class);
                    req.addProperty(propertyInfo13);

                    PropertyInfo propertyInfo14 = new PropertyInfo();
                    propertyInfo14.setName("info_product_version");
                    // info_product_version is the only version checked with exists first. A
                    // missing key sends "0" instead of throwing, while the other version keys
                    // throw when absent.
                    propertyInfo14.setValue(ITSCore.getDatabase().exists("info_product_version") ? ITSCore.getDatabase().get("info_product_version") : "0");
                    propertyInfo14.setType(String.class);
                    req.addProperty(propertyInfo14);

                    Element[] headers = new Element[1];
                    headers[0] = new Element().createElement("MB/", "MyHeader");

                    Node authElement = new Element().createElement("MB/", "Request");
                    // The token is read here through the instance returned by ITSCore.getHttp(),
                    // and added as a text node (4) inside an element node (2).
                    authElement.addChild(4, ITSCore.getHttp().getPublicToken());
                    headers[0].addChild(2, authElement);

                    returnEnvelope.headerOut = headers;
                    returnEnvelope.implicitTypes = true;
                    returnEnvelope.dotNet = true;

                    returnEnvelope.setAddAdornments(false);
                    returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                    callb.callback(returnEnvelope);

                } catch (SnappydbException e) {
                    // On failure only the trace is printed. The request has been partly filled but
                    // is not sent.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Получить курс валют
     * */
    public void get_Currency_Rate(final SoapObject request) {
        // Sends fixed values: Language_ID "1" and currency_version_nbt "1". Neither the stored
        // language nor the stored version is consulted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo6 = new PropertyInfo();
                propertyInfo6.setName("Language_ID");
                propertyInfo6.setValue("1");
                propertyInfo6.setType(String.class);
                request.addProperty(propertyInfo6);

                PropertyInfo propertyInfo7 = new PropertyInfo();
                propertyInfo7.setName("currency_version_nbt");
                propertyInfo7.setValue("1");
                propertyInfo7.setType(String.class);
                request.addProperty(propertyInfo7);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Получение остаток средств
     * */
    public void get_Deposit_Balance(final SoapObject request) {
        // Sends a single Status parameter holding the fixed word "text", encrypted with the public
        // token.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo11 = new PropertyInfo();
                propertyInfo11.setName("Status");
                try {
                    // If encPub throws, the trace is printed, and Status is still added with no
                    // value set.
                    propertyInfo11.setValue(ITSCore.encPub("text", ITSCore.getHttp().getPublicToken()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                propertyInfo11.setType(String.class);
                request.addProperty(propertyInfo11);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Получение Список Депозитов и Вкладов
     * */
    public void get_Deposit_List(final SoapObject request) {
        // All the work happens in getDepositList on the new thread. A failure there is swallowed
        // silently.
        new Thread(() -> getDepositList(request)).start();
    }

    /**
     * Получение свойство Депозит и Вкладов
     * */
    public void get_Deposit_Property(final SoapObject request)
    {
        // Reads the lower-case "app" extra and sends it encrypted under the name "Account".
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setName("Account");
                propertyInfo.setValue(ITSCore.encryptRsa(intent.getStringExtra("app"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("app");
                propertyInfo.setType(String.class);
                request.addProperty(propertyInfo);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Получение выписка Депозит и Вкладов
     * Платежи
     * */
    public void get_Deposit_Statement(final SoapObject request) {
        // Sends the encrypted account and type from the extras, with a date range chosen from the
        // statement screen's tab.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setName("Account");
                // The account comes from the "sellAPP" extra, and the type below from the
                // lower-case "type" extra.
                propertyInfo.setValue(ITSCore.encryptRsa(intent.getStringExtra("sellAPP"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("sellAPP");
                propertyInfo.setType(String.class);
                request.addProperty(propertyInfo);

                // Dates are sent plain, as yyyy-MM-dd strings.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                c.setTime(new Date());

                // Both ends default to today, so any exception inside the try below sends a
                // single-day range.
                String startDate = format.format(c.getTime());
                String endDate = format.format(c.getTime());

                try {
                    TabLayout tabLayout = ITSCore.getActivity().findViewById(R.id.sliding_tabs);
                    Button date1 = null, date2 = null;

                    // Tab 0 is today only, tab 1 is the last week, and any other tab uses the two
                    // date buttons.
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        startDate = format.format(c.getTime());
                        endDate = format.format((c.getTime()));

                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        // last seven days up to today
                        Calendar weekAgo = Calendar.getInstance();
                        weekAgo.setTime(new Date());
                        // For example, if today is the 10th, the range runs from the 3rd to the
                        // 10th, eight calendar days inclusive.
                        weekAgo.add(Calendar.DATE, -7);

                        startDate = format.format(weekAgo.getTime());
                        endDate = format.format((c.getTime()));

                    } else {
                        date1 = ITSCore.getActivity().findViewById(R.id.buttonDate1);
                        date2 = ITSCore.getActivity().findViewById(R.id.buttonDate2);

                        // The custom range sends the buttons' text as is, so the buttons are
                        // expected to show dates in the yyyy-MM-dd form.
                        startDate = date1.getText().toString();
                        endDate = date2.getText().toString();
                    }
                } catch (Exception e) {
                    // A missing tab layout or button only prints the trace. The default range of
                    // today is then sent.
                    e.printStackTrace();
                }

                PropertyInfo propertyInfo2 = new PropertyInfo();
                propertyInfo2.setName("Date1");
                propertyInfo2.setValue(startDate);//Date1
                propertyInfo2.setType(String.class);
                request.addProperty(propertyInfo2);

                PropertyInfo propertyInfo3 = new PropertyInfo();
                propertyInfo3.setName("Date2");
                propertyInfo3.setValue(endDate);//Date2
                propertyInfo3.setType(String.class);
                request.addProperty(propertyInfo3);

                PropertyInfo propertyInfo4 = new PropertyInfo();
                propertyInfo4.setName("Type");
                propertyInfo4.setValue(ITSCore.encryptRsa(intent.getStringExtra("type"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("type");
                propertyInfo4.setType(String.class);
                request.addProperty(propertyInfo4);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Получить избранное
     * */
    public void get_Favorite_Payment(final SoapObject request) {
        // Sends the fixed value "all" as Top. get_Template_Payment sends the same parameter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo4 = new PropertyInfo();
                propertyInfo4.setName("Top");
                propertyInfo4.setValue("all");//Top
                propertyInfo4.setType(String.class);
                request.addProperty(propertyInfo4);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Получение баланс по кредиту
     * */
    public void get_Loan_Balance(final SoapObject request) {
        // Reads the "sel_acc" extra and sends it encrypted under the name "APP".
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo1 = new PropertyInfo();
                propertyInfo1.setName("APP");
                propertyInfo1.setValue(ITSCore.encryptRsa(intent.getStringExtra("sel_acc"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("sel_acc");
                propertyInfo1.setType(String.class);
                request.addProperty(propertyInfo1);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Получить историю платежей
     * */
    public void get_Loan_History_Payment(final SoapObject request) {
        // Reads the lower-case "app" extra and sends it encrypted as "APP".
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo1 = new PropertyInfo();
                propertyInfo1.setName("APP");
                propertyInfo1.setValue(ITSCore.encryptRsa(intent.getStringExtra("app"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("app");
                propertyInfo1.setType(String.class);
                request.addProperty(propertyInfo1);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Получение Список Кредитов
     * */
    public void get_Loan_List(final SoapObject request) {
        // Reads the "isOld" extra and sends it encrypted under the name "Status".
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo4 = new PropertyInfo();
                propertyInfo4.setName("Status");
                propertyInfo4.setValue(ITSCore.encryptRsa(intent.getStringExtra("isOld"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("isOld");
                propertyInfo4.setType(String.class);
                request.addProperty(propertyInfo4);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Получить предстоящие платежи
     * */
    public void get_Loan_Plan_Fact(final SoapObject request) {
        // Reads the lower-case "app" extra and sends it encrypted as "APP".
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo1 = new PropertyInfo();
                propertyInfo1.setName("APP");
                propertyInfo1.setValue(ITSCore.encryptRsa(intent.getStringExtra("app"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("app");
                propertyInfo1.setType(String.class);
                request.addProperty(propertyInfo1);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Получение свойство кредита
     * */
    public void get_Loan_Property(final SoapObject request) {
        // Reads the lower-case "app" extra and sends it encrypted as "APP". Only the removal is
        // wrapped in a try.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo4 = new PropertyInfo();
                propertyInfo4.setName("APP");
                propertyInfo4.setValue(ITSCore.encryptRsa(intent.getStringExtra("app"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                try {
                    intent.removeExtra("app");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                propertyInfo4.setType(String.class);
                request.addProperty(propertyInfo4);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Получение Опций
     * */
    public void get_Loan_Request_Option(final SoapObject request) {
        // Runs on the caller's thread and adds no parameters. bodyOut is set before
        // setOutputSoapObject, which has the same effect as the combined assignment used
        // elsewhere.
        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;

        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = request;
        returnEnvelope.setOutputSoapObject(request);

        callb.callback(returnEnvelope);
    }

    /**
     * Получение расписание выплат
     * */
    public void get_Loan_Shedule(final SoapObject request) {
        // Reads the "sel_acc" extra and sends it encrypted as "APP", like get_Loan_Balance.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo1 = new PropertyInfo();
                propertyInfo1.setName("APP");
                propertyInfo1.setValue(ITSCore.encryptRsa(intent.getStringExtra("sel_acc"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("sel_acc");
                propertyInfo1.setType(String.class);
                request.addProperty(propertyInfo1);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /***
     * Получение сообщение чата
     * */
    public void get_Message_Chat(final SoapObject request) {
        // Adds no parameters and forwards the request on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /***
     * Получение комментарий
     * */
    public void get_Message_Comment(final SoapObject request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setName("Chat_ID");
                // The chat and comment IDs come from AppState static fields, not from the intent.
                // They are not cleared after use.
                propertyInfo.setValue(ITSCore.encryptRsa(AppState.chatId, ITSCore.publicKey, ITSCore.publicKeyModulus));
                propertyInfo.setType(String.class);
                request.addProperty(propertyInfo);

                PropertyInfo propertyInfo1 = new PropertyInfo();
                propertyInfo1.setName("Comment_ID");
                propertyInfo1.setValue(ITSCore.encryptRsa(AppState.commentId, ITSCore.publicKey, ITSCore.publicKeyModulus));
                propertyInfo1.setType(String.class);
                request.addProperty(propertyInfo1);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /***
     * Получение Тем
     * */
    public void get_Message_Subject(final SoapObject request) {
        // Adds no parameters and forwards the request on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /***
     * Получение условия овердрафта
     * */
    public void get_Overdraft_Condition(final SoapObject request) {
        // Sends the encrypted "APP" extra and removes it. get_Overdraft_History and
        // get_Overdraft_Property build the same parameter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo1 = new PropertyInfo();
                propertyInfo1.setName("APP");
                propertyInfo1.setValue(ITSCore.encryptRsa(intent.getStringExtra("APP"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("APP");
                propertyInfo1.setType(String.class);
                request.addProperty(propertyInfo1);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /***
     * Получение история овердрафта
     * */
    public void get_Overdraft_History(final SoapObject request) {
        // Sends the encrypted "APP" extra and removes it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo1 = new PropertyInfo();
                propertyInfo1.setName("APP");
                propertyInfo1.setValue(ITSCore.encryptRsa(intent.getStringExtra("APP"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("APP");
                propertyInfo1.setType(String.class);
                request.addProperty(propertyInfo1);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /***
     * Получение информация о овердрафта
     * */
    public void get_Overdraft_Info(final SoapObject request) {
        // Captures the extras into tempBundle but adds no parameters and removes nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Получение Анкеты
     * */
    public void get_Identification_Form(final SoapObject request) {
        // All the work happens in getIdentificationForm on the new thread.
        new Thread(() -> getIdentificationForm(request)).start();
    }

    // Fills SOAP requests with parameters taken from the current activity's intent and
    // hands the prepared envelope to callb.
    public void get_User_Payment(SoapObject request){

        // Sends four parameters. Trans_ID, Account and Last are plain, and Status is a random
        // value encrypted with the public token.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("Trans_ID");
                // Trans_ID comes from the static ITSCore.transId, not from an extra, and is sent
                // without encryption.
                param1.setValue(ITSCore.transId);
                request.addProperty(param1);

                //2
                PropertyInfo param2 = new PropertyInfo();
                param2.setName("Account");
                // The account comes from the "sel_acc" extra and is sent plain, unlike
                // get_Loan_Balance, which encrypts the same extra.
                param2.setValue(intent.getStringExtra("sel_acc"));
                request.addProperty(param2);
                // Removal after addProperty still consumes the extra. The value has already been
                // copied into param2.
                intent.removeExtra("sel_acc");

                //3
                PropertyInfo param3 = new PropertyInfo();
                param3.setName("Status");
                try {
                    // A fresh SecureRandom double, such as "0.4821...", is turned into text and
                    // encrypted, so Status differs on every call. If encPub throws, Status goes
                    // out with no value set.
                    SecureRandom r = new SecureRandom();
                    String s = r.nextDouble() + "";
                    param3.setValue(ITSCore.encPub(s, ITSHttp.getPublicToken()));
                }catch (Exception e){
                    e.printStackTrace();
                };
                param3.setType(String.class);
                request.addProperty(param3);

                PropertyInfo param4 = new PropertyInfo();
                param4.setName("Last");
                // Last is sent as the plain extra string, or null when the extra is missing.
                param4.setValue(intent.getStringExtra("Last"));
                request.addProperty(param4);
                intent.removeExtra("Last");

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                // envelope is only another reference to returnEnvelope. Setting bodyOut through it
                // changes the shared envelope.
                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * The "id" extra is sent under the name "Node" and is encrypted with publicKey and publicKeyModulus.
     * get_Payment_Service sends its "Node" extra unencrypted, so the two must not be swapped.
     */
    public void get_Payment_Info(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("Node");
                param1.setValue(ITSCore.encryptRsa(intent.getStringExtra("id"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                request.addProperty(param1);

                intent.removeExtra("id");

                param1.setType(String.class);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Payment_Service(SoapObject request){

        // Sends the "Node" extra as a plain string. get_Payment_Info encrypts its Node value
        // instead.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("Node");
                param1.setValue(intent.getStringExtra("Node"));
                request.addProperty(param1);

                intent.removeExtra("Node");

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Payment_Exchange_Rate(SoapObject request){

        // Currency is sent plain. Account follows with the empty-string rule described below.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("Currency");
                param1.setValue(intent.getStringExtra("Currency"));
                intent.removeExtra("Currency");
                param1.setType(String.class);
                request.addProperty(param1);

                //2
                PropertyInfo param2 = new PropertyInfo();
                param2.setName("Account");
                // The "Account" extra must be present. An empty string is sent as "" without
                // encryption, and any other value is encrypted with publicKey and publicKeyModulus.
                if (intent.getStringExtra("Account").equals(""))
                    param2.setValue("");
                else
                    param2.setValue(ITSCore.encryptRsa(intent.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                param2.setType(String.class);
                request.addProperty(param2);

                intent.removeExtra("Account");

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Template_Payment(SoapObject request){

        // Sends the fixed value "all" as Top.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("Top");
                param1.setValue("all");
                param1.setType(String.class);
                request.addProperty(param1);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Overdraft_Property(SoapObject request){

        // Sends the encrypted "APP" extra and removes it. The type is set after the property is
        // added.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("APP");
                param1.setValue(ITSCore.encryptRsa(intent.getStringExtra("APP"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                request.addProperty(param1);

                intent.removeExtra("APP");

                param1.setType(String.class);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Overdraft_List(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                // A missing "Status" extra falls back to "2". For example, with no extra the
                // server gets encryptRsa("2", publicKey, publicKeyModulus), and with "5" it gets encryptRsa("5",
                // publicKey, publicKeyModulus).
                param1.setName("Status");
                String status = intent.getStringExtra("Status");
                if(status!=null) {
                    status = ITSCore.encryptRsa(status, ITSCore.publicKey, ITSCore.publicKeyModulus);
                }
                else{
                    status = ITSCore.encryptRsa("2", ITSCore.publicKey, ITSCore.publicKeyModulus);
                }
                param1.setValue(status);
                request.addProperty(param1);

                intent.removeExtra("Status");

                param1.setType(String.class);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Payment_Card(SoapObject request){

        // Adds no parameters and forwards the request on a new thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Payment_Card_Bind_URL(SoapObject request){

        // Sends the "CardID" extra as a plain string, unencrypted.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("CardID");
                param1.setValue(intent.getStringExtra("CardID"));
                request.addProperty(param1);

                intent.removeExtra("CardID");

                param1.setType(String.class);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * The request is built by getPaymentCashback on a new thread, so this method returns
     * before the envelope reaches callb.
     */
    public void get_Payment_Cashback(SoapObject request){

        Runnable runnable = () -> getPaymentCashback(request);

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_QR_Payment(SoapObject request){

        // Sends the static MainActivity.encodedQrPayload as "Source", unencrypted. The caller sets
        // that field before calling.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                tempBundle = ITSCore.getActivity().getIntent().getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("Source");
                param1.setValue(MainActivity.encodedQrPayload);
                request.addProperty(param1);

                // The "Source_QR" extra is removed here, but its value is not what gets sent. The
                // payload comes from MainActivity.
                ITSCore.getActivity().getIntent().removeExtra("Source_QR");

                param1.setType(String.class);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Sends Office_ID, Service_ID, Date_Time_From and Date_Time_End. Each value is encrypted with
     * publicKey and publicKeyModulus, and each extra is removed after it is read.
     */
    public void get_Queue(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("Office_ID");
                param1.setValue(ITSCore.encryptRsa(intent.getStringExtra("Office_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                request.addProperty(param1);

                intent.removeExtra("Office_ID");

                param1.setType(String.class);

                //2
                PropertyInfo param2 = new PropertyInfo();
                param2.setName("Service_ID");
                param2.setValue(ITSCore.encryptRsa(intent.getStringExtra("Service_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                request.addProperty(param2);

                intent.removeExtra("Service_ID");

                param2.setType(String.class);

                //3
                PropertyInfo param3 = new PropertyInfo();
                param3.setName("Date_Time_From");
                param3.setValue(ITSCore.encryptRsa(intent.getStringExtra("Date_Time_From"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                request.addProperty(param3);

                intent.removeExtra("Date_Time_From");

                param3.setType(String.class);

                //4
                PropertyInfo param4 = new PropertyInfo();
                param4.setName("Date_Time_End");
                param4.setValue(ITSCore.encryptRsa(intent.getStringExtra("Date_Time_End"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                request.addProperty(param4);

                intent.removeExtra("Date_Time_End");

                param4.setType(String.class);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Queue_Service(SoapObject request){

        // Sends the encrypted "Office_ID" extra, the same parameter get_Queue sends first.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("Office_ID");
                param1.setValue(ITSCore.encryptRsa(intent.getStringExtra("Office_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                request.addProperty(param1);

                intent.removeExtra("Office_ID");

                param1.setType(String.class);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Queue_User(SoapObject request){

        // Adds no parameters and forwards the request on a new thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Sends Mark_ID and Queue_ID, both encrypted with publicKey and publicKeyModulus.
     */
    public void set_Queue_Mark(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("Mark_ID");
                param1.setValue(ITSCore.encryptRsa(intent.getStringExtra("Mark_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                request.addProperty(param1);

                intent.removeExtra("Mark_ID");

                param1.setType(String.class);

                //2
                PropertyInfo param2 = new PropertyInfo();
                param2.setName("Queue_ID");
                param2.setValue(ITSCore.encryptRsa(intent.getStringExtra("Queue_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                request.addProperty(param2);

                intent.removeExtra("Queue_ID");

                param2.setType(String.class);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Request_Module(SoapObject request){

        // Sends the "ID" extra as a plain string. get_User_Requests_Module builds the same
        // request.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("ID");
                param1.setValue(intent.getStringExtra("ID"));
                request.addProperty(param1);

                intent.removeExtra("ID");

                param1.setType(String.class);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_User_Requests_Module(SoapObject request){

        // Sends the "ID" extra plain, the same as get_Request_Module.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("ID");
                param1.setValue(intent.getStringExtra("ID"));
                request.addProperty(param1);

                intent.removeExtra("ID");

                param1.setType(String.class);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_User_Message(SoapObject request){

        // Adds no parameters and forwards the request on a new thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_User_Notification(SoapObject request){

        // Adds no parameters and forwards the request on a new thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Sends the phone number encrypted with publicKey and publicKeyModulus. The extra is removed before the
     * parameter is added.
     */
    public void get_Payment_Account(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.setName("Phone_Number");
                param1.setValue(ITSCore.encryptRsa(intent.getStringExtra("Phone_Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("Phone_Number");
                param1.setType(String.class);
                request.addProperty(param1);

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Delegates to getPaymentCardRequisite on a new thread.
     */
    public void get_Payment_Card_Requisite(SoapObject request){

        Runnable runnable = () -> getPaymentCardRequisite(request);

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Delegates to getPaymentCashbackReference on a new thread.
     */
    public void get_Payment_Cashback_Reference(SoapObject request){

        Runnable runnable = () -> getPaymentCashbackReference(request);

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Payment_Inform(SoapObject request){

        // Sends Payment_ID plain and Account encrypted. Both are read from extras of the same
        // names.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                // If anything in this block throws, the trace is printed, and the envelope is
                // still sent with whatever properties were added before the failure.
                try {
                    //1
                    PropertyInfo param1 = new PropertyInfo();
                    param1.setName("Payment_ID");
                    param1.setValue(intent.getStringExtra("Payment_ID"));
                    intent.removeExtra("Payment_ID");
                    param1.setType(String.class);
                    request.addProperty(param1);

                    //2
                    PropertyInfo param2 = new PropertyInfo();
                    param2.setName("Account");
                    param2.setValue(ITSCore.encryptRsa(intent.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                    intent.removeExtra("Account");
                    param2.setType(String.class);
                    request.addProperty(param2);
                }catch (Exception e){
                    e.printStackTrace();
                }

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Pre_Request_Payment(SoapObject request){

        // Delegates to getPrePaymentRequest on a new thread.
        Runnable runnable = () -> getPrePaymentRequest(request);

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_User_Payment_Statistics(SoapObject request){

        // Delegates to getUserPaymentStatistics on a new thread.
        Runnable runnable = () -> getUserPaymentStatistics(request);

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_User_Payment_Top_Filter(SoapObject request){

        // Delegates to getUserPaymentTopFilter on a new thread.
        Runnable runnable = () -> getUserPaymentTopFilter(request);

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void login(SoapObject request){
        // Runs on the caller's thread and ignores request. A new "login" SoapObject is filled by
        // ITSCore.addLoginParams, with "login" as its first argument.
        SoapObject _login = ITSCore.addLoginParams("login",
                new SoapObject("MB/", "login"));
            returnEnvelope.implicitTypes = true;
            returnEnvelope.dotNet = true;

            returnEnvelope.setAddAdornments(false);

            SoapEnvelope envelope = returnEnvelope;
            envelope.bodyOut = _login;
            envelope.setOutputSoapObject(_login);

            callb.callback(returnEnvelope);
    }

    public void sms(SoapObject request){

        // Also ignores request and builds a SoapObject named "login". Only the first argument to
        // addLoginParams, "sms", differs from login.
        SoapObject _SMS = ITSCore.addLoginParams("sms",
                new SoapObject("MB/", "login"));

        returnEnvelope.implicitTypes = true;
        returnEnvelope.dotNet = true;

        returnEnvelope.setAddAdornments(false);

        SoapEnvelope envelope = returnEnvelope;
        envelope.bodyOut = _SMS;
        envelope.setOutputSoapObject(_SMS);

        callb.callback(returnEnvelope);
    }

    public void session_Destroy(SoapObject request){
            // Runs on the caller's thread and adds no parameters. callb is invoked before this
            // method returns.
            returnEnvelope.implicitTypes = true;
            returnEnvelope.dotNet = true;

            returnEnvelope.setAddAdornments(false);

            SoapEnvelope envelope = returnEnvelope;
            envelope.bodyOut = request;
            envelope.setOutputSoapObject(request);

            callb.callback(returnEnvelope);
    }

    /**
     * The queue directory: cities with their offices. No parameters are added.
     */
    public void get_Queue_Office(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Получение депозитных продуктов: виды вкладов, их валюты, сроки и суммы. No parameters are
     * added.
     */
    public void get_Deposit_Options(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                returnEnvelope.implicitTypes = true;
                returnEnvelope.dotNet = true;

                returnEnvelope.setAddAdornments(false);

                SoapEnvelope envelope = returnEnvelope;
                envelope.bodyOut = request;
                envelope.setOutputSoapObject(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }
}
