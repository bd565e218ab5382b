package tj.itservice.banking.http;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import com.google.android.material.tabs.TabLayout;
import com.snappydb.SnappydbException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.newchat.ChatState;
import tj.itservice.tawhidbank.R;

/**
 * Adds parameters to SOAP requests, fills the shared returnEnvelope and hands it to callb. Both
 * fields must be set before any method is called. Every method writes into the same envelope. All
 * methods except get_Loan_Request_Option do this on a new thread, so the callback runs off the
 * caller's thread.
 */
public class PrepareProperty {
    SoapSerializationEnvelope returnEnvelope;
    CallSoap callb;
    /**
     * Static copy point for the current activity's intent extras. Each method that reads the
     * intent overwrites it, and it is taken before the read key is removed.
     */
    public static Bundle tempBundle;


    /**
     * Получение содержаемого
     * */
    public void get_Content(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    propertyInfo.setName("platform");
                    propertyInfo.setValue("01");//Platform
                    propertyInfo.setType(String.class);
                    req.addProperty(propertyInfo);

                    PropertyInfo propertyInfo1 = new PropertyInfo();
                    propertyInfo1.setName("model_phone");
                    propertyInfo1.setValue(getDeviceName());//model_phone
                    propertyInfo1.setType(String.class);
                    req.addProperty(propertyInfo1);

                    PropertyInfo propertyInfo3 = new PropertyInfo();
                    propertyInfo3.setName("version_os");
                    // Concatenating with the empty string turns the release value into a String.
                    propertyInfo3.setValue("" + Build.VERSION.RELEASE);//version_os
                    propertyInfo3.setType(String.class);
                    req.addProperty(propertyInfo3);

                    PropertyInfo propertyInfo4 = new PropertyInfo();
                    propertyInfo4.setName("Language_ID");
                    // These database reads have no fallback. If any of them throws
                    // SnappydbException, the remaining parameters, the header and the callback are
                    // all skipped.
                    propertyInfo4.setValue(ITSCore.getDatabase().get("Language_ID"));//ID
                    propertyInfo4.setType(String.class);
                    req.addProperty(propertyInfo4);

                    PropertyInfo propertyInfo5 = new PropertyInfo();
                    propertyInfo5.setName("currency_version_nbt");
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
                    // This is a fixed literal, not read from the database like the other version
                    // fields.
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
                    // This is the only key checked with exists first. When it is absent the server
                    // receives "0".
                    propertyInfo14.setValue(ITSCore.getDatabase().exists("info_product_version") ? ITSCore.getDatabase().get("info_product_version") : "0");
                    propertyInfo14.setType(String.class);
                    req.addProperty(propertyInfo14);

                    Element[] headers = new Element[1];
                    headers[0] = new Element().createElement("MB/", "MyHeader");

                    Node authElement = new Element().createElement("MB/", "Request");
                    // In kxml2, node type 4 is a text node and type 2 an element. So the public
                    // token becomes the text of Request, and Request becomes a child element of
                    // MyHeader.
                    authElement.addChild(4, ITSCore.getHttp().getPublicToken());
                    headers[0].addChild(2, authElement);

                    // This header stays on the shared envelope. Requests later built by the other
                    // methods also carry it until headerOut is replaced.
                    returnEnvelope.headerOut = headers;
                    returnEnvelope.y = true;
                    returnEnvelope.w = true;

                    returnEnvelope.setAddAdornments(false);
                    returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                    callb.callback(returnEnvelope);

                } catch (SnappydbException e) {
                    // The exception is only logged. The envelope never reaches callb on this path,
                    // so the caller gets no callback at all.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Получить курс валют
     * */
    public void get_Currency_Rate(final SoapObject request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fixed values of "1" here, whereas get_Content reads these versions from the
                // database.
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

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo11 = new PropertyInfo();
                propertyInfo11.setName("Status");
                try {
                    // If encryption throws, the property is still added, but no value is set on
                    // it.
                    propertyInfo11.setValue(ITSCore.encPub("text", ITSCore.getHttp().getPublicToken()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                propertyInfo11.setType(String.class);
                request.addProperty(propertyInfo11);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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
        // The whole request is built and sent on a new thread.
        new Thread(() -> sendDepositListRequest(request)).start();
    }

    /**
     * Получение свойство Депозит и Вкладов
     * */
    public void get_Deposit_Property(final SoapObject request)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The activity is looked up when the thread runs, not when the method is called.
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setName("Account");
                // The extra is removed right after it is read. A second call on the same intent
                // reads null for "app" unless the caller puts the extra again.
                propertyInfo.setValue(ITSCore.encryptRsa(intent.getStringExtra("app"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("app");
                propertyInfo.setType(String.class);
                request.addProperty(propertyInfo);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setName("Account");
                propertyInfo.setValue(ITSCore.encryptRsa(intent.getStringExtra("sellAPP"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("sellAPP");
                propertyInfo.setType(String.class);
                request.addProperty(propertyInfo);

                // Formats with the default locale and time zone. The server receives dates as
                // yyyy-MM-dd.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                c.setTime(new Date());

                // Default range is today to today. It is kept if the tab lookup below throws.
                String startDate = format.format(c.getTime());
                String endDate = format.format(c.getTime());

                try {
                    TabLayout tabLayout = ITSCore.getActivity().findViewById(R.id.sliding_tabs);
                    Button date1 = null, date2 = null;

                    // Tab 0 asks only for today.
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        startDate = format.format(c.getTime());
                        endDate = format.format((c.getTime()));

                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                        // last seven days up to today
                        Calendar weekAgo = Calendar.getInstance();
                        weekAgo.setTime(new Date());
                        // Seven days back. Counting today, the range therefore spans eight
                        // calendar days.
                        weekAgo.add(Calendar.DATE, -7);

                        startDate = format.format(weekAgo.getTime());
                        endDate = format.format((c.getTime()));

                    } else {
                        // Any other tab: the text of both buttons is sent unchanged. It must
                        // already be in yyyy-MM-dd form, because nothing here checks it.
                        date1 = ITSCore.getActivity().findViewById(R.id.buttonDate1);
                        date2 = ITSCore.getActivity().findViewById(R.id.buttonDate2);

                        startDate = date1.getText().toString();
                        endDate = date2.getText().toString();
                    }
                } catch (Exception e) {
                    // A missing tab layout or button ends up here. Whatever dates were assigned
                    // before the failure are sent, for example today to today if the tab lookup
                    // failed.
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
                // This is read from the same intent after the dates and is removed as well. It
                // must be put again before the next call.
                propertyInfo4.setValue(ITSCore.encryptRsa(intent.getStringExtra("type"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("type");
                propertyInfo4.setType(String.class);
                request.addProperty(propertyInfo4);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo4 = new PropertyInfo();
                propertyInfo4.setName("Top");
                propertyInfo4.setValue("all");//Top
                propertyInfo4.setType(String.class);
                request.addProperty(propertyInfo4);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo1 = new PropertyInfo();
                propertyInfo1.setName("APP");
                // The extra key here is "sel_acc", although the parameter sent is named APP. The
                // extra is removed after reading.
                propertyInfo1.setValue(ITSCore.encryptRsa(intent.getStringExtra("sel_acc"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("sel_acc");
                propertyInfo1.setType(String.class);
                request.addProperty(propertyInfo1);

                returnEnvelope.y = true;
                returnEnvelope.w = true;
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

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo4 = new PropertyInfo();
                propertyInfo4.setName("Status");
                // The "isOld" extra is sent encrypted under the parameter name Status. It is
                // removed after reading.
                propertyInfo4.setValue(ITSCore.encryptRsa(intent.getStringExtra("isOld"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("isOld");
                propertyInfo4.setType(String.class);
                request.addProperty(propertyInfo4);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo4 = new PropertyInfo();
                propertyInfo4.setName("APP");
                propertyInfo4.setValue(ITSCore.encryptRsa(intent.getStringExtra("app"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                try {
                    // Only this removal is guarded. A failure is logged and the request still goes
                    // out with the encrypted value.
                    intent.removeExtra("app");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                propertyInfo4.setType(String.class);
                request.addProperty(propertyInfo4);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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
        // Unlike the other methods, this runs on the calling thread and adds no parameters. So
        // callb.callback has run by the time this method returns.
        returnEnvelope.y = true;
        returnEnvelope.w = true;

        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = request;
        returnEnvelope.setOutputSoapObject(request);

        callb.callback(returnEnvelope);
    }

    /**
     * Получение расписание выплат
     * */
    public void get_Loan_Shedule(final SoapObject request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo1 = new PropertyInfo();
                propertyInfo1.setName("APP");
                // Same "sel_acc" key as get_Loan_Balance. It is removed after reading.
                propertyInfo1.setValue(ITSCore.encryptRsa(intent.getStringExtra("sel_acc"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("sel_acc");
                propertyInfo1.setType(String.class);
                request.addProperty(propertyInfo1);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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
        new Thread(new Runnable() {
            @Override
            public void run() {

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.setAddAdornments(false);
                // No parameters are added; the request is sent exactly as the caller built it.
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
                // The chat and comment IDs come from ChatState static fields, not from the intent.
                // They are not cleared after use.
                propertyInfo.setValue(ITSCore.encryptRsa(ChatState.chatId, ITSCore.publicKey, ITSCore.publicKeyModulus));
                propertyInfo.setType(String.class);
                request.addProperty(propertyInfo);

                PropertyInfo propertyInfo1 = new PropertyInfo();
                propertyInfo1.setName("Comment_ID");
                propertyInfo1.setValue(ITSCore.encryptRsa(ChatState.commentId, ITSCore.publicKey, ITSCore.publicKeyModulus));
                propertyInfo1.setType(String.class);
                request.addProperty(propertyInfo1);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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
        new Thread(new Runnable() {
            @Override
            public void run() {

                returnEnvelope.y = true;
                returnEnvelope.w = true;

                returnEnvelope.setAddAdornments(false);
                // No parameters are added; the request is sent exactly as the caller built it.
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = request);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /***
     * Получение условия овердрафта
     * */
    public void get_Overdraft_Condition(final SoapObject request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo propertyInfo1 = new PropertyInfo();
                propertyInfo1.setName("APP");
                // The extra key is uppercase "APP" here, unlike the lowercase "app" used by the
                // loan methods.
                propertyInfo1.setValue(ITSCore.encryptRsa(intent.getStringExtra("APP"), ITSCore.publicKey, ITSCore.publicKeyModulus));
                intent.removeExtra("APP");
                propertyInfo1.setType(String.class);
                request.addProperty(propertyInfo1);

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the extras are stored. Nothing is read from the intent or added to the
                // request.
                Intent intent = ITSCore.getActivity().getIntent();
                tempBundle = intent.getExtras();

                returnEnvelope.y = true;
                returnEnvelope.w = true;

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
        // The whole request is built and sent on a new thread.
        new Thread(() -> sendIdentificationFormRequest(request)).start();
    }
}
