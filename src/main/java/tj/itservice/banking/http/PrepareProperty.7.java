package tj.itservice.banking.http;

import android.content.Intent;
import android.os.Bundle;

import java.security.SecureRandom;

import soap.BaseEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;

// Fills SOAP requests with parameters taken from the current activity's intent and
// hands the prepared envelope to callb.
public class PrepareProperty {

    /**
     * callb and returnEnvelope are never assigned in this class, so both must be set before any
     * method is called. Every method hands callb the same returnEnvelope object, so a new request
     * should not start before callb has finished with the previous one.
     */
    CallSoap callb;

    //keep request_param to buffer
    public static Bundle tempBundle;

    //return data
    SoapSerializationEnvelope returnEnvelope;

    /**
     * Builds the request with Trans_ID, Account, Status and Last, in that order, on a new thread.
     * The method returns before the request is built, and callb.callback runs on that worker
     * thread, not on the caller's thread.
     */
    public void get_User_Payment(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // The activity is looked up when the thread runs, not when the method is called,
                // so its intent is whatever activity is current at that moment.
                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.l("Trans_ID");
                param1.o(ITSCore.lastError);
                request.G(param1);

                //2
                PropertyInfo param2 = new PropertyInfo();
                param2.l("Account");
                param2.o(intent.getStringExtra("sel_acc"));
                request.G(param2);
                // Each extra is removed once it is read, so a later request built from the same
                // intent gets null for this key rather than the old value.
                intent.removeExtra("sel_acc");

                //3
                PropertyInfo param3 = new PropertyInfo();
                param3.l("Status");
                // If SecureRandom or encPub throws, the trace is printed and param3 is still added
                // below, with no value set by this method.
                try {
                    SecureRandom r = new SecureRandom();
                    // nextDouble returns a value in [0, 1), so s is a decimal string such as
                    // "0.7316...". This gives a new value on every call, which is then encrypted
                    // with the public token.
                    String s = r.nextDouble() + "";
                    ITSCore.getInstance();
                    param3.o(ITSCore.encPub(s, ITSHttp.getPublicToken()));
                }catch (Exception e){
                    e.printStackTrace();
                };
                param3.n(String.class);
                request.G(param3);

                PropertyInfo param4 = new PropertyInfo();
                param4.l("Last");
                param4.o(intent.getStringExtra("Last"));
                request.G(param4);
                intent.removeExtra("Last");

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * The "id" extra is sent under the name "Node" and is encrypted with encKey and encIv.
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
                // The parameter name "Node" differs from the extra key "id" it is read from.
                param1.l("Node");
                param1.o(ITSCore.encrypt(intent.getStringExtra("id"), ITSCore.encKey, ITSCore.encIv));
                request.G(param1);

                intent.removeExtra("id");

                param1.n(String.class);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Payment_Service(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.l("Node");
                param1.o(intent.getStringExtra("Node"));
                request.G(param1);

                intent.removeExtra("Node");

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Sends Currency as plain text and Account either encrypted or empty.
     */
    public void get_Payment_Exchange_Rate(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.l("Currency");
                param1.o(intent.getStringExtra("Currency"));
                intent.removeExtra("Currency");
                param1.n(String.class);
                request.G(param1);

                //2
                PropertyInfo param2 = new PropertyInfo();
                param2.l("Account");
                // The "Account" extra must be present. An empty string is sent as "" without
                // encryption, and any other value is encrypted with encKey and encIv.
                if (intent.getStringExtra("Account").equals(""))
                    param2.o("");
                else
                    param2.o(ITSCore.encrypt(intent.getStringExtra("Account"), ITSCore.encKey, ITSCore.encIv));
                param2.n(String.class);
                request.G(param2);

                intent.removeExtra("Account");

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Sends a fixed Top="all" and never reads the intent, so tempBundle keeps the extras of the
     * previous request.
     */
    public void get_Template_Payment(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.l("Top");
                param1.o("all");
                param1.n(String.class);
                request.G(param1);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Overdraft_Property(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.l("APP");
                param1.o(ITSCore.encrypt(intent.getStringExtra("APP"), ITSCore.encKey, ITSCore.encIv));
                request.G(param1);

                intent.removeExtra("APP");

                param1.n(String.class);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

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
                // server gets encrypt("2", encKey, encIv), and with "5" it gets encrypt("5",
                // encKey, encIv).
                param1.l("Status");
                String status = intent.getStringExtra("Status");
                if(status!=null) {
                    status = ITSCore.encrypt(status, ITSCore.encKey, ITSCore.encIv);
                }
                else{
                    status = ITSCore.encrypt("2", ITSCore.encKey, ITSCore.encIv);
                }
                param1.o(status);
                request.G(param1);

                intent.removeExtra("Status");

                param1.n(String.class);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * No parameters are added. The request passed in goes into the envelope as given.
     */
    public void get_Payment_Card(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Payment_Card_Bind_URL(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.l("CardID");
                param1.o(intent.getStringExtra("CardID"));
                request.G(param1);

                intent.removeExtra("CardID");

                param1.n(String.class);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * The request is built by prepare_Payment_Cashback on a new thread, so this method returns
     * before the envelope reaches callb.
     */
    public void get_Payment_Cashback(SoapObject request){

        Runnable runnable = () -> prepare_Payment_Cashback(request);

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_QR_Payment(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // The extras are still snapshotted even though the parameter below does not come
                // from the intent.
                tempBundle = ITSCore.getActivity().getIntent().getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.l("Source");
                // The value comes from MainActivity.encodedQrPayload, not from the intent. Only
                // the "Source_QR" extra is cleared afterwards, and encodedQrPayload is left as it
                // is.
                param1.o(MainActivity.encodedQrPayload);
                request.G(param1);

                ITSCore.getActivity().getIntent().removeExtra("Source_QR");

                param1.n(String.class);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Sends Office_ID, Service_ID, Date_Time_From and Date_Time_End. Each value is encrypted with
     * encKey and encIv, and each extra is removed after it is read.
     */
    public void get_Queue(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.l("Office_ID");
                param1.o(ITSCore.encrypt(intent.getStringExtra("Office_ID"), ITSCore.encKey, ITSCore.encIv));
                request.G(param1);

                intent.removeExtra("Office_ID");

                param1.n(String.class);

                //2
                PropertyInfo param2 = new PropertyInfo();
                param2.l("Service_ID");
                param2.o(ITSCore.encrypt(intent.getStringExtra("Service_ID"), ITSCore.encKey, ITSCore.encIv));
                request.G(param2);

                intent.removeExtra("Service_ID");

                param2.n(String.class);

                //3
                PropertyInfo param3 = new PropertyInfo();
                param3.l("Date_Time_From");
                param3.o(ITSCore.encrypt(intent.getStringExtra("Date_Time_From"), ITSCore.encKey, ITSCore.encIv));
                request.G(param3);

                intent.removeExtra("Date_Time_From");

                param3.n(String.class);

                //4
                PropertyInfo param4 = new PropertyInfo();
                param4.l("Date_Time_End");
                param4.o(ITSCore.encrypt(intent.getStringExtra("Date_Time_End"), ITSCore.encKey, ITSCore.encIv));
                request.G(param4);

                intent.removeExtra("Date_Time_End");

                param4.n(String.class);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Queue_Service(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.l("Office_ID");
                param1.o(ITSCore.encrypt(intent.getStringExtra("Office_ID"), ITSCore.encKey, ITSCore.encIv));
                request.G(param1);

                intent.removeExtra("Office_ID");

                param1.n(String.class);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * No parameters are added. The request is forwarded as given.
     */
    public void get_Queue_User(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Sends Mark_ID and Queue_ID, both encrypted with encKey and encIv.
     */
    public void set_Queue_Mark(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.l("Mark_ID");
                param1.o(ITSCore.encrypt(intent.getStringExtra("Mark_ID"), ITSCore.encKey, ITSCore.encIv));
                request.G(param1);

                intent.removeExtra("Mark_ID");

                param1.n(String.class);

                //2
                PropertyInfo param2 = new PropertyInfo();
                param2.l("Queue_ID");
                param2.o(ITSCore.encrypt(intent.getStringExtra("Queue_ID"), ITSCore.encKey, ITSCore.encIv));
                request.G(param2);

                intent.removeExtra("Queue_ID");

                param2.n(String.class);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Sends the "ID" extra unencrypted. get_User_Requests_Module builds the same shape of request.
     */
    public void get_Request_Module(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.l("ID");
                param1.o(intent.getStringExtra("ID"));
                request.G(param1);

                intent.removeExtra("ID");

                param1.n(String.class);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_User_Requests_Module(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                //1
                PropertyInfo param1 = new PropertyInfo();
                param1.l("ID");
                param1.o(intent.getStringExtra("ID"));
                request.G(param1);

                intent.removeExtra("ID");

                param1.n(String.class);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_User_Message(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_User_Notification(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Sends the phone number encrypted with encKey and encIv. The extra is removed before the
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
                param1.l("Phone_Number");
                param1.o(ITSCore.encrypt(intent.getStringExtra("Phone_Number"), ITSCore.encKey, ITSCore.encIv));
                intent.removeExtra("Phone_Number");
                param1.n(String.class);
                request.G(param1);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Delegates to prepare_Payment_Card_Requisite on a new thread.
     */
    public void get_Payment_Card_Requisite(SoapObject request){

        Runnable runnable = () -> prepare_Payment_Card_Requisite(request);

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Delegates to prepare_Payment_Cashback_Reference on a new thread.
     */
    public void get_Payment_Cashback_Reference(SoapObject request){

        Runnable runnable = () -> prepare_Payment_Cashback_Reference(request);

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Payment_Inform(SoapObject request){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = ITSCore.getActivity().getIntent();

                tempBundle = intent.getExtras();

                // One try covers both parameters. If the first step throws, Account is never
                // added, yet the envelope is still built and passed to callb.
                try {
                    //1
                    PropertyInfo param1 = new PropertyInfo();
                    param1.l("Payment_ID");
                    param1.o(intent.getStringExtra("Payment_ID"));
                    intent.removeExtra("Payment_ID");
                    param1.n(String.class);
                    request.G(param1);

                    //2
                    PropertyInfo param2 = new PropertyInfo();
                    param2.l("Account");
                    param2.o(ITSCore.encrypt(intent.getStringExtra("Account"), ITSCore.encKey, ITSCore.encIv));
                    intent.removeExtra("Account");
                    param2.n(String.class);
                    request.G(param2);
                }catch (Exception e){
                    e.printStackTrace();
                }

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.x(false);

                BaseEnvelope envelope = returnEnvelope;
                envelope.b = request;
                envelope.d(request);

                callb.callback(returnEnvelope);
            }
        };

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_Pre_Request_Payment(SoapObject request){

        // Delegates to prepare_Pre_Request_Payment on a new thread.
        Runnable runnable = () -> prepare_Pre_Request_Payment(request);

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_User_Payment_Statistics(SoapObject request){

        // Delegates to prepare_User_Payment_Statistics on a new thread.
        Runnable runnable = () -> prepare_User_Payment_Statistics(request);

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    public void get_User_Payment_Top_Filter(SoapObject request){

        // Delegates to prepare_User_Payment_Top_Filter on a new thread.
        Runnable runnable = () -> prepare_User_Payment_Top_Filter(request);

        Thread mthread = new Thread(runnable);
        mthread.start();
    }

    /**
     * Unlike the get_ methods, this runs on the caller's thread, so callb.callback has finished
     * before login returns. The request argument is not used.
     */
    public void login(SoapObject request){
        // A new "login" operation in the "MB/" namespace is built here, and ITSCore.addLoginParams
        // fills it for the "login" mode.
        SoapObject _login = ITSCore.addLoginParams("login",
                new SoapObject("MB/", "login"));
            returnEnvelope.y = true;
            returnEnvelope.w = true;

            returnEnvelope.x(false);

            BaseEnvelope envelope = returnEnvelope;
            envelope.b = _login;
            envelope.d(_login);

            callb.callback(returnEnvelope);
    }

    public void sms(SoapObject request){

        // This uses the same "login" operation in "MB/" as login(). Only the "sms" mode passed to
        // addLoginParams differs.
        SoapObject _SMS = ITSCore.addLoginParams("sms",
                new SoapObject("MB/", "login"));

        returnEnvelope.y = true;
        returnEnvelope.w = true;

        returnEnvelope.x(false);

        BaseEnvelope envelope = returnEnvelope;
        envelope.b = _SMS;
        envelope.d(_SMS);

        callb.callback(returnEnvelope);
    }

    /**
     * Runs on the caller's thread and forwards the request without adding parameters.
     */
    public void session_Destroy(SoapObject request){
            returnEnvelope.y = true;
            returnEnvelope.w = true;

            returnEnvelope.x(false);

            BaseEnvelope envelope = returnEnvelope;
            envelope.b = request;
            envelope.d(request);

            callb.callback(returnEnvelope);
    }
}
