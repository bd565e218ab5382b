package tj.itservice.banking.http;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

/**
 * Builds the parameters of SOAP requests, mostly from the current activity's intent extras, and
 * passes the filled returnEnvelope to callb.callback. Each builder removes the extras it reads, so
 * one set of extras feeds one request.
 */
public class PrepareProperty {
    /**
     * Static and overwritten by every builder that reads intent extras, so it holds the extras of
     * the latest request only. It is taken before the removeExtra calls.
     */
    public static Bundle tempBundle = null;
    CallSoap callb;    // функция
    String ID;    // ид
    boolean value;
    private final String NAMESPACE = "MB/";
    /**
     * A single envelope per instance, refilled by every builder. One instance should therefore not
     * build two requests at the same time.
     */
    SoapSerializationEnvelope returnEnvelope = new SoapSerializationEnvelope(120);

    public PrepareProperty(CallSoap call) {
        callb = call;
    }

    PrepareProperty(CallSoap call, String ID, boolean value) {
        callb = call;
        this.ID = ID;
        this.value = value;
    }

    /**
     * Uppercases the first letter at the start and the first letter after any whitespace. Every
     * other character, later letters included, is kept as it is. Non-letters do not clear the
     * flag, so "x 1ab" becomes "X 1Ab". Null or empty input is returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {

                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    private void change_User_Password_SMS(final String type, final SoapObject request) {
        // The work runs on a new thread, so callb.callback is invoked from that thread rather than
        // the caller's. The three fields are read from the current activity's views when the
        // thread runs, not when this method is called.
        Thread t = new Thread(new Runnable() {
            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.l("Old_Password");
                pi.o(ITSCore.encryptRsa(((TextView) ITSCore.getActivity().findViewById(R.id.input_old_pass)).getText().toString(), ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("New_Password");
                pi.o(ITSCore.encryptRsa(((TextView) ITSCore.getActivity().findViewById(R.id.input_new_pass)).getText().toString(), ITSCore.publicKey, ITSCore.publicKeyModulus));
                pi.n(String.class);
                request.G(pi);


                pi = new PropertyInfo();
                pi.l("Security_SMS");
                // "sms" sends the typed code and "pass" sends an encrypted empty string. For any
                // other type Security_SMS is still added, but no value is set for it here.
                if ("sms".equals(type)) {
                    pi.o(ITSCore.encryptRsa(((TextView) ITSCore.getActivity().findViewById(R.id.input_sms_code)).getText().toString(), ITSCore.publicKey, ITSCore.publicKeyModulus));
                } else if ("pass".equals(type)) {
                    pi.o(ITSCore.encryptRsa("", ITSCore.publicKey, ITSCore.publicKeyModulus));
                }
                pi.n(String.class);
                request.G(pi);

                // настройка конверта и отправка запроса
                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        t.start();
    }

    /**
     * Drops the manufacturer when the model already begins with it (case-sensitive), so the name
     * is not repeated. In the joined form only the manufacturer is capitalized: "maker" with "Z1"
     * gives "Maker Z1", and model "maker z1" alone also gives "Maker Z1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private void createPaymentTemplate(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.l("Trans_ID");
        // This label and the similar ones below are never the target of a break. The blocks only
        // group the steps for one parameter.
        createTemplate:
        {
            Log.e("#Trans_ID", t.getStringExtra("Trans_ID"));
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Trans_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            // Once the extra is removed, a second call on the same intent finds no Trans_ID.
            t.removeExtra("Trans_ID");
        }
        pi.n(String.class);
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Template_Name");
        createTemplateName:
        {
            Log.e("#Template_Name", t.getStringExtra("Template_Name"));
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Template_Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Template_Name");
        }
        pi.n(String.class);
        request.G(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.d(returnEnvelope.b = request);
        callb.callback(returnEnvelope);
    }

    private void emailVerification(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.l("is_Bind");
        // is_Bind defaults to 1 when the extra is missing. It is sent as an int, without
        // encryptRsa.
        pi.o(t.getIntExtra("is_Bind", 1));
        t.removeExtra("is_Bind");
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Email");
        pi.o(ITSCore.encryptRsa(t.getStringExtra("Email"), ITSCore.publicKey, ITSCore.publicKeyModulus));
        t.removeExtra("Email");
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Code");
        pi.o(ITSCore.encryptRsa(t.getStringExtra("Code"), ITSCore.publicKey, ITSCore.publicKeyModulus));
        t.removeExtra("Code");
        request.G(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.d(returnEnvelope.b = request);
        callb.callback(returnEnvelope);
    }

    private void identificationPaymentNumber(final SoapObject request) {
        identification:
        {
            Intent t = ITSCore.getActivity().getIntent();
            tempBundle = t.getExtras();
            PropertyInfo pi = new PropertyInfo();
            pi.l("Number");
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Number");
            request.G(pi);

        }
        // настройка конверта и отправка запроса
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.d(returnEnvelope.b = request);
        callb.callback(returnEnvelope);
    }

    private void referralConfirm(final SoapObject request) {
        referral:
        {
            Intent t = ITSCore.getActivity().getIntent();
            tempBundle = t.getExtras();
            PropertyInfo pi = new PropertyInfo();
            pi.l("Wallet");
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Wallet"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Wallet");
            request.G(pi);
        }
        // настройка конверта и отправка запроса
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.d(returnEnvelope.b = request);
        callb.callback(returnEnvelope);
    }

    private void ruleAccountSettings(final SoapObject request) {
        ruleAccount:
        {
            Intent t = ITSCore.getActivity().getIntent();
            tempBundle = t.getExtras();
            PropertyInfo pi = new PropertyInfo();
            pi.l("Account");
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Account");
            request.G(pi);

            pi = new PropertyInfo();
            pi.l("Label");
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Label"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Label");
            request.G(pi);

            pi = new PropertyInfo();
            pi.l("isHide");
            pi.o(ITSCore.encryptRsa(t.getStringExtra("isHide"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("isHide");
            request.G(pi);

            pi = new PropertyInfo();
            pi.l("isHideBalance");
            pi.o(ITSCore.encryptRsa(t.getStringExtra("isHideBalance"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("isHideBalance");
            request.G(pi);
        }
        // настройка конверта и отправка запроса
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.d(returnEnvelope.b = request);
        callb.callback(returnEnvelope);
    }

    private void validationPaymentTransferInfo(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.l("Type");
        validationPaymentType:
        {
            Log.e("#Valid_Type", t.getStringExtra("Type"));
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Type"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Type");
        }
        pi.n(String.class);
        request.G(pi);


        pi = new PropertyInfo();
        pi.l("Account");
        validationPaymentAccount:
        {
            Log.e("#Valid_Account", t.getStringExtra("Account"));
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Account");
        }
        pi.n(String.class);
        request.G(pi);


        pi = new PropertyInfo();
        pi.l("Phone");
        validationPaymentPhone:
        {
            String errorPhone = "";
            // Phone is optional. Without the extra, an encrypted empty string is sent.
            if (t.hasExtra("Phone")) {
                errorPhone = t.getStringExtra("Phone");
                Log.e("#Valid_Phone", errorPhone);
            }
            pi.o(ITSCore.encryptRsa(errorPhone, ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Phone");
        }
        request.G(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.d(returnEnvelope.b = request);
        callb.callback(returnEnvelope);
    }

    private void getDepositList(final SoapObject request) {
        // Any exception here is swallowed. On failure callb.callback is never reached and no
        // request goes out.
        try {
            Intent t = ITSCore.getActivity().getIntent();
            tempBundle = t.getExtras();
            // Account is optional. It is added only when the "account" extra exists and is
            // non-null, so the request may carry only Type and Status. The extras are read with
            // lowercase keys but sent under capitalized names.
            if (t.hasExtra("account"))
                if (t.getExtras().getString("account") != null) {
                    PropertyInfo pi = new PropertyInfo();
                    pi.l("Account");
                    depositList:
                    {
                        pi.o(ITSCore.encryptRsa(t.getExtras().getString("account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                        t.removeExtra("account");
                    }
                    pi.n(String.class);
                    request.G(pi);
                }

            PropertyInfo pi = new PropertyInfo();
            pi.l("Type");
            depositListType:
            {
                pi.o(ITSCore.encryptRsa(t.getExtras().getString("type"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                t.removeExtra("type");
            }
            pi.n(String.class);
            request.G(pi);

            pi = new PropertyInfo();
            pi.l("Status");
            depositListStatus:
            {
                pi.o(ITSCore.encryptRsa(t.getStringExtra("status"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                t.removeExtra("status");
            }
            pi.n(String.class);
            request.G(pi);

            // настройка конверта и отправка запроса
            returnEnvelope.y = true;
            returnEnvelope.w = true;
            returnEnvelope.x(false);
            returnEnvelope.d(returnEnvelope.b = request);
            callb.callback(returnEnvelope);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the request with no parameters added here.
     */
    private void getIdentificationForm(final SoapObject request) {
        // настройка конверта и отправка запроса
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.d(returnEnvelope.b = request);
        callb.callback(returnEnvelope);
    }

    private void getPaymentCardRequisite(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.l("Account");
        requisiteAccount:
        {
            Log.e("#Requisite_Account", t.getStringExtra("Account"));
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Account"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Account");
        }
        pi.n(String.class);
        request.G(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.d(returnEnvelope.b = request);
        callb.callback(returnEnvelope);
    }

    private void getPaymentCashback(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.l("City");
        cashbackList:
        {
            pi.o(ITSCore.encryptRsa(t.getStringExtra("City"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("City");
        }
        pi.n(String.class);
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Category");
        cashbackListCategory:
        {
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Category"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Category");
        }
        pi.n(String.class);
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Sort");
        cashbackListSort:
        {
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Sort"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Sort");
        }
        pi.n(String.class);
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Filter");
        cashbackListFilter:
        {
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Filter"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Filter");
        }
        pi.n(String.class);
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Last");
        cashbackListLast:
        {
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Last"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Last");
        }
        pi.n(String.class);
        request.G(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.d(returnEnvelope.b = request);
        callb.callback(returnEnvelope);
    }

    private void getPaymentCashbackReference(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.l("Name");
        cashbackListCategory:
        {
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Name"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Name");
        }
        pi.n(String.class);
        request.G(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.d(returnEnvelope.b = request);
        callb.callback(returnEnvelope);
    }

    private void getPrePaymentRequest(final SoapObject request) {
        getPrePaymentRequest:
        {
            Intent t = ITSCore.getActivity().getIntent();
            tempBundle = t.getExtras();
            PropertyInfo pi = new PropertyInfo();
            pi.l("Account_Sender");
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Account_Sender"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Account_Sender");
            pi.n(String.class);
            request.G(pi);

            pi = new PropertyInfo();
            pi.l("Account_Receiver");
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Account_Receiver"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Account_Receiver");
            pi.n(String.class);
            request.G(pi);

            pi = new PropertyInfo();
            pi.l("Payment_ID");
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Payment_ID"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Payment_ID");
            pi.n(String.class);
            request.G(pi);

            pi = new PropertyInfo();
            pi.l("Number");
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Number"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Number");
            pi.n(String.class);
            request.G(pi);

            pi = new PropertyInfo();
            pi.l("Sum");
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Sum"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Sum");
            pi.n(String.class);
            request.G(pi);

            pi = new PropertyInfo();
            pi.l("Country_ID");
            // Country_ID and City_ID are optional and fall back to an encrypted empty string. The
            // other fields in this request are read without a presence check.
            String countryId = "";
            if (t.hasExtra("Country_ID")) {
                countryId = t.getStringExtra("Country_ID");
            }
            pi.o(ITSCore.encryptRsa(countryId, ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Country_ID");
            pi.n(String.class);
            request.G(pi);

            pi = new PropertyInfo();
            pi.l("City_ID");
            String cityId = "";
            if (t.hasExtra("City_ID")) {
                cityId = t.getStringExtra("City_ID");
            }
            pi.o(ITSCore.encryptRsa(cityId, ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("City_ID");
            pi.n(String.class);
            request.G(pi);

            pi = new PropertyInfo();
            pi.l("Currency_Sender");
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Currency_Sender"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Currency_Sender");
            pi.n(String.class);
            request.G(pi);


            // настройка конверта и отправка запроса
            returnEnvelope.y = true;
            returnEnvelope.w = true;
            returnEnvelope.x(false);
            returnEnvelope.d(returnEnvelope.b = request);
            callb.callback(returnEnvelope);
        }
    }

    private void getUserPaymentStatistics(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.l("Type");
        statisticsTypes:
        {
            Log.e("#Statistics_Type", t.getStringExtra("Type"));
            pi.o(ITSCore.encryptRsa(t.getStringExtra("Type"), ITSCore.publicKey, ITSCore.publicKeyModulus));
            t.removeExtra("Type");
        }
        pi.n(String.class);
        request.G(pi);

        pi = new PropertyInfo();
        // The dates are sent as read, without encryptRsa, unlike Type.
        pi.l("Date1");
        statisticsDate1:
        {
            Log.e("#Statistics_Date1", t.getStringExtra("Date1"));
            pi.o(t.getStringExtra("Date1"));
            t.removeExtra("Date1");
        }
        pi.n(String.class);
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Date2");
        statisticsDate2:
        {
            Log.e("#Statistics_Date2", t.getStringExtra("Date2"));
            pi.o(t.getStringExtra("Date2"));
            t.removeExtra("Date2");
        }
        pi.n(String.class);
        request.G(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.d(returnEnvelope.b = request);
        callb.callback(returnEnvelope);
    }

    private void getUserPaymentTopFilter(final SoapObject request) {
        Intent t = ITSCore.getActivity().getIntent();
        tempBundle = t.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.l("Trans_ID");
        getUserPaymentTopFilter:
        {
            // Trans_ID is filled from ITSCore.lastError, not from an intent extra.
            pi.o(ITSCore.lastError);
        }
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Status");
        // Status carries no user data. A fresh random number such as "0.7312" is turned into a
        // string and encrypted with the public token, and prepareEncryption is called before
        // encPub on every request. If either call throws, the trace is printed and Status is still
        // added, with no value set in this block.
        try {
            getUserPaymentTopFilter1:
            {
                String s = "" + Math.random();
                ITSCore.prepareEncryption();
                pi.o(ITSCore.encPub(s, ITSHttp.getPublicToken()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pi.n(String.class);
        request.G(pi);

        // The remaining filters are sent as read from the intent, without encryptRsa. A missing
        // extra gives a null value.
        pi = new PropertyInfo();
        pi.l("AmountFrom");
        getUserPaymentTopFilter2:
        {
            pi.o(t.getStringExtra("AmountFrom"));
            t.removeExtra("AmountFrom");
        }
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("AmountTo");
        getUserPaymentTopFilter3:
        {
            pi.o(t.getStringExtra("AmountTo"));
            t.removeExtra("AmountTo");
        }
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Operation");
        getUserPaymentTopFilter4:
        {
            pi.o(t.getStringExtra("Operation"));
            t.removeExtra("Operation");
        }
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Date1");
        getUserPaymentTopFilter5:
        {
            pi.o(t.getStringExtra("Date1"));
            t.removeExtra("Date1");
        }
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Date2");
        getUserPaymentTopFilter6:
        {
            pi.o(t.getStringExtra("Date2"));
            t.removeExtra("Date2");
        }
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("PaymentMethod");
        getUserPaymentTopFilter7:
        {
            pi.o(t.getStringExtra("PaymentMethod"));
            t.removeExtra("PaymentMethod");
        }
        request.G(pi);

        pi = new PropertyInfo();
        pi.l("Last");
        getUserPaymentTopFilter8:
        {
            pi.o(t.getStringExtra("Last"));
            t.removeExtra("Last");
        }
        request.G(pi);

        // настройка конверта и отправка запроса
        returnEnvelope.y = true;
        returnEnvelope.w = true;
        returnEnvelope.x(false);
        returnEnvelope.d(returnEnvelope.b = request);
        callb.callback(returnEnvelope);
    }
}
