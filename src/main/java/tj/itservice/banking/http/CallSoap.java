/*
 * Runs one SOAP request and hands the outcome to a SoapListener as a String[] whose first element
 * is a code. The constructor reflectively calls the PrepareProperty method named like the SOAP
 * method with a fresh SoapObject; callback then takes the built envelope and starts AsyncCallWS,
 * which sets cookie and token headers in the shared ITSCore.cachedList, sends the envelope over
 * HTTPS and returns the response text or a JSON error. On the UI thread, onPostExecute refreshes
 * the access token and repeats the call, reports the error, or parses the text with the
 * ParseResponse method of the same name.
 */
package tj.itservice.banking.http;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpsTransportSE;

import tj.itservice.banking.DebugLog;
import tj.itservice.banking.ITSCore;

public class CallSoap {
    /**
     * Static, so it is shared by all instances and reflects the latest call made through the first
     * constructor.
     */
    public static boolean isAddCardCall = false;
    AsyncTask asyncTask;
    private String SOAP_ACTION = "MB/";
    private final String NAMESPACE = "MB/";
    Object response = null;
    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);


    /**
     * Default result sent to the listener when the ParseResponse step fails.
     */
    String[] parsedResult = {"-1", "Ошибка при обработке данных"};
    String methodName;
    SoapListener listener;

    /**
     * Requests for these methods carry a NotificationToken header in slot 1 of ITSCore.cachedList.
     */
    String[] tokenMethods = {"Refresh_Token", "Validate_Token", "change_User_Password", "get_Loan_Balance", "get_Loan_History_Payment", "get_Loan_List", "get_Loan_Options", "get_Loan_Plan_Fact", "get_Loan_Property", "get_Loan_Request_Option", "get_Loan_Shedule", "get_Deposit_Balance", "get_Deposit_List", "get_Deposit_Options", "get_Deposit_Property", "get_Deposit_Statement", "Calculate_Payment_Conversion", "Payment_Conversion", "Payment_Processing", "Payment_Receive_Money_Transfer", "Payment_Transfer_Account", "Payment_Transfer_To_Card", "SaveLoan_Repayment", "Payment_By_Number", "getLoan_Repayment", "get_Overdraft_Info", "Activate_Overdraft", "get_Overdraft_List", "get_Overdraft_Property", "get_Overdraft_Condition", "get_Overdraft_History", "get_Pre_Request_Payment", "Add_User_Request", "get_User_Requests_Module", "get_Payment_Cashback_Reference", "get_Payment_Cashback"};

    public CallSoap(String method, SoapListener listener) {
        methodName = method;
        this.listener = listener;
        isAddCardCall = method.equals("Add_Payment_Card");
        try {
            PrepareProperty callProperty = new PrepareProperty(this);
            // methodName must name a public PrepareProperty method taking one SoapObject. Otherwise
            // the exception is printed and nothing is sent.
            Method m = PrepareProperty.class.getMethod(methodName, SoapObject.class);
            m.invoke(callProperty, new SoapObject(NAMESPACE, methodName)); //اجرای متود
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used for calls that pass a setting id and status on to PrepareProperty; it leaves
     * isAddCardCall unchanged.
     */
    public CallSoap(String method, Boolean status, String settingId, SoapListener listener) {
        methodName = method;
        this.listener = listener;
        PrepareProperty callProperty = new PrepareProperty(this, settingId, status);
        try {
            Method m = PrepareProperty.class.getMethod(methodName, SoapObject.class);
            m.invoke(callProperty, new SoapObject(NAMESPACE, methodName)); //اجرای متود
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {"0"} unless the text is JSON with a negative Code; {"Code": "-5", "Message":
     * "Ошибка 5"} gives {"-5", "Ошибка 5"} because getInt accepts the numeric string. A zero or
     * positive Code, a missing Code or a missing Message all give {"0"}.
     */
    private String[] readErrorCode(String s) {
        String[] error = {"0"};
        try {
            JSONObject json = new JSONObject(s);
            int code = json.getInt("Code");
            if (code < 0) {
                error = new String[]{"" + code, json.getString("Message")};
            }
        } catch (Exception e) {
            // Ответ не в формате JSON с кодом: считаем его успешным
        }
        return error;
    }

    /**
     * Issues Refresh_Token first. Result -2 only shows the message, 0 shows it and restarts the
     * app, 4 puts the bundle saved in PrepareProperty.tempBundle back into the activity intent and
     * repeats the original method with the original listener, and any other code restarts. The
     * original listener is not called on -2.
     */
    public void Refresh_Access_Token(final String method, final SoapListener listener) {
        new CallSoap("Refresh_Token", new SoapListener() {
            @Override
            public void onFinished(String[] results) {
                if (results != null) {
                    DebugLog.logErrorWithTag("callsoapRef", results[0]);
                    switch (Integer.parseInt(results[0])) {
                        case -2:
                            Toast.makeText(ITSCore.getActivity(), results[1], Toast.LENGTH_LONG).show();
                            break;
                        case 0:
                            Toast.makeText(ITSCore.getActivity(), results[1], Toast.LENGTH_SHORT).show();
                            restartApp();
                            break;
                        case 4:
                            ITSCore.getActivity().getIntent().putExtras(PrepareProperty.tempBundle);
                            new CallSoap(method, listener);
                            break;
                        default:
                            restartApp();
                            break;
                    }
                }
            }
        });
    }


    /**
     * asyncTask is set only in callback, so abort needs callback to have run first.
     */
    public void abort() {
        asyncTask.cancel(true);
    }

    public void callback(SoapSerializationEnvelope envelope) {
        this.envelope = envelope;
        asyncTask = new AsyncCallWS().execute();
    }

    /**
     * The launch intent clears the task, then System.exit ends the current process so the app
     * starts fresh.
     */
    public void restartApp() {
        Intent launchIntent = ITSCore.getActivity().getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(ITSCore.getActivity().getApplicationContext().getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ITSCore.getActivity().startActivity(launchIntent);
        System.exit(0);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String res = "";
            // Starts empty so the cookie loop does nothing when no response headers were received.
            List cookiesHeader = Arrays.asList();
            try {
                int code = 200;
                try {
                    // Slot 0 is reserved for the cookie header and slot 1 for the token header;
                    // making sure both exist lets the later set(0) and set(1) calls work.
                    if (ITSCore.cachedList.size() == 0)
                        ITSCore.cachedList.add(0, new HeaderProperty("ff", ""));
                    if (ITSCore.cachedList.size() == 1)
                        ITSCore.cachedList.add(1, new HeaderProperty("dd", ""));
                    if (Arrays.asList(tokenMethods).contains(methodName)) {
                        if (ITSCore.accessManager.hasSetting("NotificationToken")) {
                            DebugLog.logErrorWithTag("Header", "NotificationToken");
                            DebugLog.logErrorWithTag("NEW SO METHOD", methodName);
                            ITSCore.cachedList.set(1, new HeaderProperty("NotificationToken", ITSCore.encToken(ITSCore.accessManager.getSetting("NotificationToken"))));
                        } else {
                            DebugLog.logErrorWithTag("NotificationToken", "nest");
                            ITSCore.cachedList.set(1, new HeaderProperty("NotificationToken", ITSCore.encToken("blabla")));
                        }
                    } else {
                        // Other methods reset slot 1 to a placeholder so a token set for an
                        // earlier call is not sent with this one.
                        ITSCore.cachedList.set(1, new HeaderProperty("dd", ""));
                    }
                    if (ITSCore.getHttp().getURL(methodName).startsWith("https")) {
                        String[] urlParts = ITSCore.getHttp().getURL(methodName).split("//");
                        String[] hostPath = urlParts[1].split("/");
                        HttpsTransportSE transport = new HttpsTransportSE(hostPath[0], 443, hostPath[1] + "/" + hostPath[2], 60 * 1000);
                        cookiesHeader = transport.call(SOAP_ACTION, envelope, ITSCore.cachedList);
                    } else {
                        // The error is reported to the listener from onPostExecute on the UI thread.
                        return "{\"Code\": \"-5\", \"Message\": \"Ошибка 5\"}";
                    }
                } catch (HttpResponseException ex) {
                    DebugLog.logErrorWithTag("HttpResponseException", ex.toString());
                    // HTTP errors keep their status code and any other failure becomes 500; either
                    // becomes {"Code": "-2", "Message": "E-<code>"}, so a 401 reads "E-401".
                    code = ex.getStatusCode();
                } catch (Exception ex) {
                    DebugLog.logErrorWithTag("Exception", ex.toString());
                    ex.printStackTrace();
                    code = 500;
                }
                DebugLog.logErrorWithTag("envelope.bodyOut", "" + envelope.bodyOut);
                DebugLog.logErrorWithTag("envelope.bodyIn", "" + envelope.bodyIn);
                // Only the name=value part before the first ';' of a Set-Cookie header is kept, in
                // slot 0, so the next call sends it back; with several Set-Cookie headers the last
                // one wins.
                for (int i = 0; i < cookiesHeader.size(); i++) {
                    HeaderProperty element = (HeaderProperty) cookiesHeader.get(i);
                    if ("Set-Cookie".equals(element.getKey())) {
                        String cookie = element.getValue();
                        String cookieParts[] = cookie.split(";");
                        String nameValue[] = cookieParts[0].split("=", 2);
                        ITSCore.cachedList.set(0, new HeaderProperty("Cookie", nameValue[0] + "=" + nameValue[1]));
                        DebugLog.logErrorWithTag("Cookie get", "Method: " + methodName + " Cookie=" + nameValue[0]);
                    }
                }
                if (code == 200) {
                    response = envelope.getResponse();
                    // A null response becomes "", which readErrorCode treats as success, so
                    // ParseResponse receives an empty string.
                    res = response != null ? response.toString() : "";
                } else
                    res = "{\"Code\": \"-2\", \"Message\": \"E-" + code + "\"}"; //Ошибка при доступе

            } catch (Exception e) {
                e.printStackTrace();
                res = "{\"Code\": \"-2\", \"Message\": \"Ошибка соединения\"}"; //Ошибка при соеденении
            }
            return res;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        protected void onPostExecute(String result) {
            String[] code = readErrorCode(result);
            DebugLog.logErrorWithTag("CallSoap", "Method: " + methodName + " code: " + code[0]);
            // A -1 code triggers a token refresh and a repeat of this call, instead of an
            // immediate answer, unless the method is one of the four excluded here or the user has
            // no stored pin or Access_Token. Codes -1, -2 and -5 otherwise go straight to the
            // listener; other negative codes such as -3 fall through to parsing.
            if ("-1".equals(code[0]) && !methodName.equals("Refresh_Token") && !methodName.equals("get_Content") && !methodName.equals("Reset_Password") && !methodName.equals("Registration_User") && ITSCore.accessManager.hasSetting("pin") && ITSCore.accessManager.hasSetting("Access_Token")) {
                Refresh_Access_Token(methodName, listener);
            } else if ("-1".equals(code[0]) || "-2".equals(code[0]) || "-5".equals(code[0])) {
                listener.onFinished(code);
            } else {
                try {
                    ParseResponse parser = new ParseResponse(result);
                    // The ParseResponse method must have the SOAP method's name and take no
                    // arguments.
                    Method m = ParseResponse.class.getMethod(methodName);
                    // The ParseResponse method must return String[]; if it throws, the listener
                    // gets the default error in parsedResult.
                    parsedResult = (String[]) m.invoke(parser); //اجرای متود
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.errorForClass(getClass(), e.toString());
                }
                try {
                    // Exceptions from the listener are caught and logged so they do not escape
                    // onPostExecute on the UI thread.
                    listener.onFinished(parsedResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.errorForClass(getClass(), e.toString());
                }
            }
        }
    }


}
