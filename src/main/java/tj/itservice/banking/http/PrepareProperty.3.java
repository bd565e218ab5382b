package tj.itservice.banking.http;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.newchat.AppState;

/**
 * Builds SOAP requests for individual service calls. Each public method takes the caller's
 * request, appends its own parameters, then hands the shared envelope to callb from a newly
 * started thread. Values come from the current activity's intent extras or from AppState, and most
 * pass through ITSCore.encrypt with the shared key and IV first.
 */
public class PrepareProperty {

    /**
     * Must be assigned before any method here runs, because it starts as null and this class never
     * sets it. One envelope serves every call on an instance and each call replaces the request it
     * carries, so run one request at a time per instance.
     */
    SoapSerializationEnvelope returnEnvelope = null;
    /**
     * Must be set before use. It is always invoked on the worker thread the method starts, never
     * on the caller's thread, so a callback that touches views has to post back to the main
     * thread.
     */
    CallSoap callb;

    /**
     * Static, so it is shared by every instance. Each method that reads intent extras overwrites
     * it, and the last such call wins.
     */
    public static Bundle tempBundle;

    /**
     * No parameters are added here. The caller's request goes out exactly as it arrived.
     */
    public void Check_Session_User_Test(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Confirm_Overdraft(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                // Read before any removeExtra call, so this captures the extras in the state the
                // caller left them.
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.l("APP");
                pi.o(ITSCore.encrypt(intent.getStringExtra("APP"), ITSCore.cipherKey, ITSCore.cipherIv));
                // Each extra is removed right after it is read, so a later request built from the
                // same activity intent cannot pick up a stale value. A missing "APP" extra reaches
                // ITSCore.encrypt as null.
                intent.removeExtra("APP");
                pi.n(String.class);
                request.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    /**
     * AppState.subjectId is read when the thread runs, not when this method is called. It must be
     * set beforehand and left unchanged until the request is built.
     */
    public void Create_Message_Chat(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.l("Subject_ID");
                pi.o(ITSCore.encrypt(AppState.subjectId, ITSCore.cipherKey, ITSCore.cipherIv));
                pi.n(String.class);
                request.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Create_Payment_Template(SoapObject request) {
        Thread thread = new Thread(() -> runCreatePaymentTemplate(request));
        thread.start();
    }

    public void Email_Verification(SoapObject request) {
        Thread thread = new Thread(() -> runEmailVerification(request));
        thread.start();
    }

    public void Get_Contacts(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Get_Payment_Limits(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    /**
     * Same pattern as Confirm_Overdraft. The "PAN" extra is encrypted, added and then removed from
     * the intent.
     */
    public void Identification_Payment_Card(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.l("PAN");
                pi.o(ITSCore.encrypt(intent.getStringExtra("PAN"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("PAN");
                pi.n(String.class);
                request.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    public void Identification_Payment_Number(SoapObject request) {
        Thread thread = new Thread(() -> runIdentificationPaymentNumber(request));
        thread.start();
    }

    /**
     * All five values come from AppState and are read on the worker thread, so set them before
     * this call. Properties are appended in this order, which is the order they take in the
     * request.
     */
    public void Insert_Message_Comment(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.l("Chat_ID");
                pi.o(ITSCore.encrypt(AppState.chatId, ITSCore.cipherKey, ITSCore.cipherIv));
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Comment_Text");
                pi.o(ITSCore.encrypt(AppState.commentText, ITSCore.cipherKey, ITSCore.cipherIv));
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Type");
                pi.o(ITSCore.encrypt(AppState.type, ITSCore.cipherKey, ITSCore.cipherIv));
                pi.n(String.class);
                request.G(pi);

                // The file value is the only one in this request sent without ITSCore.encrypt.
                pi = new PropertyInfo();
                pi.l("file");
                pi.o(AppState.file);
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Stiker_ID");
                pi.o(ITSCore.encrypt(AppState.stickerId, ITSCore.cipherKey, ITSCore.cipherIv));
                pi.n(String.class);
                request.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    /**
     * This only refreshes tempBundle from the intent. No parameters are added and no extras are
     * removed.
     */
    public void Mark_CIB_Confirm(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    /**
     * Eight parameters are appended in a fixed order and each extra is removed after use. Sum,
     * Favorite_Service and Template_Name go out without encryption, and an absent extra is sent as
     * null.
     */
    public void Payment_By_Number(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.l("Account_Sender");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Account_Sender"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Account_Sender");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Payment_ID");
                pi.o(ITSCore.encrypt(ITSCore.getActivity().getIntent().getStringExtra("Payment_ID"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Payment_ID");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Cell_Phone");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Cell_Phone"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Cell_Phone");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Sum");
                pi.o(intent.getStringExtra("Sum"));
                intent.removeExtra("Sum");
                pi.n(Double.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Purpose");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Purpose"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Purpose");
                pi.n(Double.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Security_SMS");
                pi.o(ITSCore.encrypt(ITSCore.getActivity().getIntent().getStringExtra("Security_SMS"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Security_SMS");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Favorite_Service");
                pi.o(intent.getStringExtra("Favorite_Service"));
                intent.removeExtra("Favorite_Service");
                pi.n(Double.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Template_Name");
                pi.o(intent.getStringExtra("Template_Name"));
                intent.removeExtra("Template_Name");
                pi.n(Double.class);
                request.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    /**
     * ID is encrypted, while IsLock and UnLink go out as plain strings. All three are removed from
     * the intent once read.
     */
    public void Payment_Card_Rule(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.l("ID");
                pi.o(ITSCore.encrypt(intent.getStringExtra("ID"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("ID");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("IsLock");
                pi.o(intent.getStringExtra("IsLock"));
                intent.removeExtra("IsLock");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("UnLink");
                pi.o(intent.getStringExtra("UnLink"));
                intent.removeExtra("UnLink");
                pi.n(String.class);
                request.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    /**
     * Unlike Payment_By_Number, Sum is encrypted here. Is_Buy, Favorite_Service and Template_Name
     * are the plain values.
     */
    public void Payment_Conversion(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.l("Account_DB");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Account_DB"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Account_DB");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Account_KR");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Account_KR"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Account_KR");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Sum");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Sum"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Sum");
                pi.n(Double.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Is_Buy");
                pi.o(intent.getStringExtra("Is_Buy"));
                intent.removeExtra("Is_Buy");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Favorite_Service");
                pi.o(intent.getStringExtra("Favorite_Service"));
                intent.removeExtra("Favorite_Service");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Template_Name");
                pi.o(intent.getStringExtra("Template_Name"));
                intent.removeExtra("Template_Name");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Security_SMS");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Security_SMS"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Security_SMS");
                pi.n(String.class);
                request.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    /**
     * All five counterparty fields are encrypted and removed from the intent once read.
     */
    public void Payment_CounterParty_Request(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.l("Tax_number");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Tax_number"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Tax_number");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Name");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Name"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Name");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Bank_BIC");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Bank_BIC"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Bank_BIC");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Bank_Account");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Bank_Account"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Bank_Account");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Number_Additional");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Number_Additional"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Number_Additional");
                pi.n(String.class);
                request.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }

    /**
     * Sends ten parameters, or eleven when Merchant_ID is supplied. Currency_DB, Favorite_Service
     * and Template_Name go out plain, and every other value passes through ITSCore.encrypt.
     */
    public void Payment_Processing(SoapObject request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Activity activity = ITSCore.getActivity();
                Intent intent = activity.getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.l("Currency_DB");
                pi.o(intent.getStringExtra("Currency_DB"));
                intent.removeExtra("Currency_DB");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Payment_ID");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Payment_ID"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Payment_ID");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Number");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Number"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Number");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Number_Additional");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Number_Additional"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Number_Additional");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Account");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Account"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Account");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Sum");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Sum"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Sum");
                pi.n(Double.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Security_SMS");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Security_SMS"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Security_SMS");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Favorite_Service");
                pi.o(intent.getStringExtra("Favorite_Service"));
                intent.removeExtra("Favorite_Service");
                pi.n(Double.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Template_Name");
                pi.o(intent.getStringExtra("Template_Name"));
                intent.removeExtra("Template_Name");
                pi.n(Double.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Rate");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Rate"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Rate");
                pi.n(String.class);
                request.G(pi);

                pi = new PropertyInfo();
                pi.l("Purpose");
                pi.o(ITSCore.encrypt(intent.getStringExtra("Purpose"), ITSCore.cipherKey, ITSCore.cipherIv));
                intent.removeExtra("Purpose");
                pi.n(String.class);
                request.G(pi);

                // Starts as "" so the isEmpty check below has a non-null value when the extra is
                // absent.
                String Merchant_ID = "";

                if (intent.hasExtra("Merchant_ID")) {
                    Merchant_ID = intent.getStringExtra("Merchant_ID");
                }

                // Merchant_ID is only sent when the caller supplied a non-empty value
                if (!Merchant_ID.isEmpty()) {
                    pi = new PropertyInfo();
                    pi.l("Merchant_ID");
                    pi.o(ITSCore.encrypt(Merchant_ID, ITSCore.cipherKey, ITSCore.cipherIv));
                    // Removal happens only inside this branch, so an empty Merchant_ID extra stays
                    // on the intent for later calls.
                    intent.removeExtra("Merchant_ID");
                    pi.n(String.class);
                    request.G(pi);
                }

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = request);
                // Runs last, after every property has been appended, so the callback always sees
                // the completed request.
                callb.callback(returnEnvelope);
            }
        });
        thread.start();
    }
}
