package tj.itservice.banking.http;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

// Prepares SOAP requests for the banking screens. Each method fills a request from the
// current intent or from view inputs, then hands the envelope to the callback on a
// background thread.
public class PrepareProperty {

    /**
     * Static, so every instance and thread shares one slot; whichever request method ran last
     * holds its intent's extras here.
     */
    public static Bundle tempBundle;

    /**
     * callb and returnEnvelope must be set before any request method runs. Every method ends by
     * handing returnEnvelope to callb on its own worker thread, never the calling thread.
     */
    CallSoap callb;
    SoapSerializationEnvelope returnEnvelope;
    /**
     * ID and value are read only by change_SMS_Notification, so they must be set before it is
     * called.
     */
    String ID;
    boolean value;

    /**
     * Sends the Pay_id extra, encrypted, as Payment_ID. The extra is then removed, so a second
     * call on the same intent reads null.
     */
    public void Rule_Favorites_Payment(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.l("Payment_ID");
                pi.o(ITSCore.encrypt(ITSCore.getCurrentActivity().getIntent().getStringExtra("Pay_id"), ITSCore.dataKey, ITSCore.dataIv));
                ITSCore.getCurrentActivity().getIntent().removeExtra("Pay_id");
                pi.n(String.class);
                req.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void SaveLoan_Repayment(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {
                Intent it = ITSCore.getCurrentActivity().getIntent();
                // Captured before the extras below are removed, while it still reflects the intent
                // as the screen left it.
                tempBundle = it.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.l("APP");
                pi.o(ITSCore.encrypt(it.getStringExtra("APP"), ITSCore.dataKey, ITSCore.dataIv));
                it.removeExtra("APP");
                pi.n(String.class);
                req.G(pi);

                pi = new PropertyInfo();
                pi.l("Account");
                pi.o(ITSCore.encrypt(it.getStringExtra("Account"), ITSCore.dataKey, ITSCore.dataIv));
                it.removeExtra("Account");
                pi.n(String.class);
                req.G(pi);

                pi = new PropertyInfo();
                pi.l("Sum");
                pi.o(ITSCore.encrypt(it.getStringExtra("Sum"), ITSCore.dataKey, ITSCore.dataIv));
                it.removeExtra("Sum");
                pi.n(Double.class);
                req.G(pi);

                pi = new PropertyInfo();
                pi.l("Favorite_Service");
                // Favorite_Service and Template_Name are sent as plain strings, unlike the other
                // fields of this request, which are encrypted.
                pi.o(it.getStringExtra("Favorite_Service"));
                it.removeExtra("Favorite_Service");
                pi.n(String.class);
                req.G(pi);

                pi = new PropertyInfo();
                pi.l("Template_Name");
                pi.o(it.getStringExtra("Template_Name"));
                it.removeExtra("Template_Name");
                pi.n(String.class);
                req.G(pi);

                pi = new PropertyInfo();
                pi.l("Security_SMS");
                pi.o(ITSCore.encrypt(it.getStringExtra("Security_SMS"), ITSCore.dataKey, ITSCore.dataIv));
                it.removeExtra("Security_SMS");
                pi.n(String.class);
                req.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    /**
     * Sends three photos, or four when typeDoc is 1, plus the SMS code. Each photo URI extra must
     * be present, because it is parsed into a file path before any read.
     */
    public void User_Identification_Request(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {
                Intent it = ITSCore.getCurrentActivity().getIntent();
                tempBundle = it.getExtras();

                // A missing typeDoc reads as 0, which sends only three photos.
                int typeDoc = it.getIntExtra("typeDoc", 0);
                String url1 = it.getStringExtra("firstPhotoUri");
                String url2 = it.getStringExtra("secondPhotoUri");
                String url3 = it.getStringExtra("thirdPhotoUri");

                // Removed once read, so a repeated call on this intent gets no stale photo paths.
                it.removeExtra("firstPhotoUri");
                it.removeExtra("secondPhotoUri");
                it.removeExtra("thirdPhotoUri");

                File file1 = new File(Uri.parse(url1).getPath());
                File file2 = new File(Uri.parse(url2).getPath());
                File file3 = new File(Uri.parse(url3).getPath());

                SoapObject module = new SoapObject("MB/", "documents");
                SoapObject Mod1 = new SoapObject("MB/", "Online_Identification_Doc");
                // Photos are tagged "01" to "03" in capture order, and "04" is used only for the
                // fourth photo below. The order of the adds further down sets the order on the
                // wire.
                Mod1.E("docType", "01");
                try {
                    // If reading fails, the trace is printed and the document is still added
                    // below, with a docType but no base64 field.
                    Mod1.E("base64", Base64.encodeToString(fullyReadFileToBytes(file1), Base64.DEFAULT));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                SoapObject Mod2 = new SoapObject("MB/", "Online_Identification_Doc");
                Mod2.E("docType", "02");
                try {
                    Mod2.E("base64", Base64.encodeToString(fullyReadFileToBytes(file2), Base64.DEFAULT));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                SoapObject Mod3 = new SoapObject("MB/", "Online_Identification_Doc");
                Mod3.E("docType", "03");
                try {
                    Mod3.E("base64", Base64.encodeToString(fullyReadFileToBytes(file3), Base64.DEFAULT));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //KIMLIK TYPE PROPERTIES TO CALL

                module.E("Online_Identification_Doc",Mod1);
                module.E("Online_Identification_Doc",Mod2);
                module.E("Online_Identification_Doc",Mod3);

                // document type 1 carries a fourth photo
                if (typeDoc == 1) {
                    String url4 = it.getStringExtra("fourthPhotoUri");
                    it.removeExtra("fourthPhotoUri");
                    File file4 = new File(Uri.parse(url4).getPath());

                    SoapObject Mod4 = new SoapObject("MB/", "Online_Identification_Doc");
                    Mod4.E("docType", "04");
                    try {
                        Mod4.E("base64", Base64.encodeToString(fullyReadFileToBytes(file4), Base64.DEFAULT));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    module.E("Online_Identification_Doc",Mod4);
                }

                req.L(module);

                PropertyInfo pi = new PropertyInfo();
                pi.l("Security_SMS");
                pi.o(ITSCore.encrypt(ITSCore.getCurrentActivity().getIntent().getStringExtra("Security_SMS"), ITSCore.dataKey, ITSCore.dataIv));
                it.removeExtra("Security_SMS");
                pi.n(String.class);
                req.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    /**
     * Sends the stored access token and three device identifiers, and attaches a SOAP header with
     * the public token.
     */
    public void Validate_Token(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {


                PropertyInfo pi = new PropertyInfo();
                pi.l("Token");
                // With no stored Access_Token, an empty string is sent rather than omitting the
                // field.
                pi.o(ITSCore.storage.contains("Access_Token") ? ITSCore.storage.getString("Access_Token") : "");
                pi.n(String.class);
                req.G(pi);

                pi = new PropertyInfo();
                pi.l("OS_ID");
                // Device identifiers are encrypted with deviceKey and deviceIv. Request data
                // elsewhere in this class uses dataKey and dataIv.
                pi.o(ITSCore.encrypt(ITSCore.getOsId(), ITSCore.deviceKey, ITSCore.deviceIv));
                pi.n(String.class);
                req.G(pi);

                pi = new PropertyInfo();
                pi.l("Imei");
                pi.o(ITSCore.encrypt(ITSCore.getImei(), ITSCore.deviceKey, ITSCore.deviceIv));
                pi.n(String.class);
                req.G(pi);

                pi = new PropertyInfo();
                pi.l("Sim_ID");
                pi.o(ITSCore.encrypt(ITSCore.getSimId(), ITSCore.deviceKey, ITSCore.deviceIv));
                pi.n(String.class);
                req.G(pi);


                // SOAP header carrying the public token
                Element[] mHeadP = {new Element().c("MB/", "MyHeader")};

                Node Request_ks2 = new Element().c("MB/", "Request");
                // The return value is not used.
                ITSCore.getHttp();
                // In kxml2, child type 4 is text and type 2 is element. The header comes out as
                // MyHeader, holding Request, holding the token as text.
                Request_ks2.addChild(4, ITSHttp.getPublicToken());
                mHeadP[0].addChild(2, Request_ks2);


                returnEnvelope.d = mHeadP;
                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void Validation_Payment_Transfer_Info(final SoapObject req) {
        // Runs runValidation_Payment_Transfer_Info on a new thread.
        new Thread(() -> runValidation_Payment_Transfer_Info(req)).start();
    }

    public void change_SMS_Notification(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {

                PropertyInfo pi = new PropertyInfo();
                pi.l("ID");
                pi.o(ITSCore.encrypt(ID, ITSCore.dataKey, ITSCore.dataIv));
                pi.n(String.class);
                req.G(pi);

                pi = new PropertyInfo();
                pi.l("Status");
                // The boolean field is sent as Status even though the declared type is String.
                pi.o(value);
                pi.n(String.class);
                req.G(pi);
                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void change_User_Cell_Phone(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.l("Phone_Number");
                // Values come from views on the current activity rather than intent extras. That
                // activity's layout must contain these ids.
                pi.o(ITSCore.encrypt(((TextView) ITSCore.getCurrentActivity().findViewById(R.id.input_cell_phone)).getText().toString(), ITSCore.dataKey, ITSCore.dataIv));
                pi.n(String.class);
                req.G(pi);

                pi = new PropertyInfo();
                pi.l("Security_SMS");
                pi.o(ITSCore.encrypt(((TextView) ITSCore.getCurrentActivity().findViewById(R.id.input_sms_code)).getText().toString(), ITSCore.dataKey, ITSCore.dataIv));
                pi.n(String.class);
                req.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void change_User_Email(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {

                PropertyInfo pi = new PropertyInfo();
                pi.l("Email");
                pi.o(ITSCore.encrypt(((TextView) ITSCore.getCurrentActivity().findViewById(R.id.input_email)).getText().toString(), ITSCore.dataKey, ITSCore.dataIv));
                pi.n(String.class);
                req.G(pi);
                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void change_User_Password(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.l("Password");
                pi.o(ITSCore.encrypt(((TextView) ITSCore.getCurrentActivity().findViewById(R.id.input_renewpass)).getText().toString(), ITSCore.dataKey, ITSCore.dataIv));
                pi.n(String.class);
                req.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    public void change_pass(final SoapObject req) {
        // req is ignored. A fresh change_User_Password_SMS request is built and passed with
        // "pass". The method below passes "sms" instead.
        change_User_Password_SMS("pass", new SoapObject("MB/", "change_User_Password_SMS"));
    }

    public void change_pass_sms(final SoapObject req) {
        change_User_Password_SMS("sms", new SoapObject("MB/", "change_User_Password_SMS"));
    }

    public void check_Tax_Number(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {

                Intent it = ITSCore.getCurrentActivity().getIntent();
                tempBundle = it.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.l("Tax_Number");
                pi.o(ITSCore.encrypt(it.getStringExtra("Tax_Number"), ITSCore.dataKey, ITSCore.dataIv));
                it.removeExtra("Tax_Number");
                pi.n(String.class);
                req.G(pi);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    /**
     * Adds no fields. req is sent exactly as the caller built it.
     */
    public void check_identification_Request(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {


                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    /**
     * Reads the whole file into an array sized from its length at the start. A zero-length file
     * yields an empty array.
     */
    byte[] fullyReadFileToBytes(File f) throws IOException {
        // The length is narrowed to int, so the array size is fixed before reading begins.
        int size = (int) f.length();
        byte bytes[] = new byte[size];
        byte tmpBuff[] = new byte[size];
        FileInputStream fis = new FileInputStream(f);
        try {

            // One read may return fewer bytes than asked for. The loop keeps reading into tmpBuff
            // until size bytes are filled.
            int read = fis.read(bytes, 0, size);
            if (read < size) {
                int remain = size - read;
                while (remain > 0) {
                    read = fis.read(tmpBuff, 0, remain);
                    // Each chunk lands right after the bytes already held. With size 10 and a
                    // first read of 6, remain is 4 and the chunk is copied to offset 10 - 4 = 6.
                    System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
                    remain -= read;
                }
            }
        } finally {
            fis.close();
        }
        return bytes;
    }

    public void getLoan_Repayment(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent it = ITSCore.getCurrentActivity().getIntent();
                tempBundle = it.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.l("APP");
                // The extra key is lowercase "app", while the property is named "APP". Callers
                // must put the lowercase key.
                pi.o(ITSCore.encrypt(it.getStringExtra("app"), ITSCore.dataKey, ITSCore.dataIv));
                it.removeExtra("app");
                pi.n(String.class);
                req.G(pi);



                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void get_AutoPayment_History(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent it = ITSCore.getCurrentActivity().getIntent();
                tempBundle = it.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.l("ID");
                // Reads and then removes the ID extra, so a repeat call on this intent sends an
                // encrypted null.
                pi.o(ITSCore.encrypt(it.getStringExtra("ID"), ITSCore.dataKey, ITSCore.dataIv));
                it.removeExtra("ID");
                pi.n(String.class);
                req.G(pi);



                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * No fields are added; req goes out unchanged.
     */
    public void get_Auto_Payment(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {



                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    /**
     * No fields are added; req goes out unchanged.
     */
    public void get_Auto_Payment_Regular(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }

    /**
     * No fields are added; req goes out unchanged.
     */
    public void get_Banks(final SoapObject req) {
        new Thread(new Runnable() {

            public void run() {

                returnEnvelope.y = true;
                returnEnvelope.w = true;
                returnEnvelope.x(false);
                returnEnvelope.d(returnEnvelope.b = req);
                callb.callback(returnEnvelope);
            }

        }).start();
    }
}
