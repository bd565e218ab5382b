/*
 * Turns raw server answers into String arrays. Each public method reads the answer held in the
 * result field. Most methods decrypt it with ITSCore.decryptAes and the session token from
 * ITSCore.getHttp().getToken(). The login family, Reset_Password, change_User_Email and
 * get_Content use getPublicToken() instead, and a few methods read the text as plain JSON. Results
 * follow a loose shape: element 0 is a status code as text, element 1 is a message or the JSON
 * payload, and some methods add TimeWait, FormURL or Key. Login and content parsing also write
 * shared state: the session token, RSA key strings, user menu data in ITSCore and AppState,
 * settings through accessManager, and cached lists in ITSCore.getDatabase().
 */
package tj.itservice.banking.http;

import Decoder.BASE64Decoder;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import tj.itservice.banking.DebugLog;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.AppBuildConfig;
import tj.itservice.banking.newchat.AppState;

public class ParseResponse {

    /**
     * Raw answer text given to the constructor. Many parse methods overwrite it with the decrypted
     * text, so a second parse method called on the same instance would hand already-decrypted text
     * to decryptAes; each instance therefore serves one parse call.
     */
    String result = "";

    /**
     * Only stores the answer; no decryption or parsing happens until one of the parse methods is
     * called.
     */
    public ParseResponse(String result) throws Exception {
       this.result = result;

    }

    /**
     * Stores the Version string of each update_version entry under a database key chosen by its
     * ID. IDs without a case, such as "5", are skipped. For example, {"ID":"3","Version":"12"}
     * writes news_version = "12". Any failure ends the loop and is only printed, so entries before
     * it stay saved and the entries after it are not read.
     */
    private void SaveVersion(JSONArray jList) {
        try {
            for (int i = 0; i < jList.length(); i++) {
                switch (jList.getJSONObject(i).getString("ID")) {
                    case "1":
                        //kurs nbt
                        ITSCore.getDatabase().put("currency_nbt_version", jList.getJSONObject(i).getString("Version"));
                        break;
                    case "2":
                        //kurs bank
                        ITSCore.getDatabase().put("currency_bank_version", jList.getJSONObject(i).getString("Version"));
                        break;
                    case "3":
                        //news
                        ITSCore.getDatabase().put("news_version", jList.getJSONObject(i).getString("Version"));
                        break;
                    case "4":
                        //services
                        ITSCore.getDatabase().put("service_version", jList.getJSONObject(i).getString("Version"));
                        break;
                    case "6":
                        // language
                        ITSCore.getDatabase().put("language_version", jList.getJSONObject(i).getString("Version"));
                        break;
                    case "7":
                        //dictionary
                        ITSCore.getDatabase().put("dictionary_version", jList.getJSONObject(i).getString("Version"));
                        break;
                    case "9":
                        //info product
                        ITSCore.getDatabase().put("info_product_version", jList.getJSONObject(i).getString("Version"));
                        break;
                    case "8":
                        //options
                        ITSCore.getDatabase().put("options_version", jList.getJSONObject(i).getString("Version"));
                        break;

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // Strips the PEM header, footer and whitespace from the key
    private void parseRSAKey(String str,boolean key)
    {
        // When AppBuildConfig.ENABLED is false nothing is stored, and the key fields keep their
        // earlier values. The key flag picks the target: true writes rsaPublicKey (get_Content
        // passes true), false writes publicKey (the login and Reset_Password token branches pass
        // false).
        if (AppBuildConfig.ENABLED) {
            // Header and footer are removed only when a CRLF sits next to them. All remaining
            // carriage returns and spaces are then dropped, but bare newline characters inside the
            // body are kept.
            str = str.replace("-----BEGIN PUBLIC KEY-----\r\n", "").replace("\r\n-----END PUBLIC KEY-----", "").replace("\r","").replace(" ","");
            if (key)
                ITSCore.rsaPublicKey = str;
            else
                ITSCore.publicKey = str;
        }
    }

    /**
     * Walks an XML key with a pull parser and copies the text of its Modulus and Exponent elements
     * into ITSCore fields chosen by the key flag. When AppBuildConfig.ENABLED is false it does
     * nothing.
     */
    private void parseRSAKey1(String str,boolean key) throws IOException, XmlPullParserException {
        if (AppBuildConfig.ENABLED) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            org.xmlpull.v1.XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader(str));
            int eventType = xpp.getEventType();
            // position records the last recognised start tag: 0 before any, 1 after Modulus, 2
            // after Exponent. Other start tags leave it unchanged, so each TEXT event is routed to
            // the field of the most recent recognised tag.
            int position = 0;
            while (eventType != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
                if (eventType == org.xmlpull.v1.XmlPullParser.START_TAG) {
                    if ("Modulus".equals(xpp.getName()))
                        position = 1;
                    else if ("Exponent".equals(xpp.getName()))
                        position = 2;
                } else if (eventType == org.xmlpull.v1.XmlPullParser.TEXT)
                    if (position == 1) {
                        // With key true the Modulus text goes to rsaPublicKey; with key false it
                        // goes to publicKey, the same targets parseRSAKey uses.
                        if (key)
                            ITSCore.rsaPublicKey = xpp.getText();
                        else
                            ITSCore.publicKey=xpp.getText();

                    } else if (position == 2) {
                        if (key)
                            ITSCore.rsaPublicKeyExponent = xpp.getText();
                        else
                            ITSCore.publicKeyModulus=xpp.getText();

                    }
                //to sertch tag you want to declare curent position
                eventType = xpp.next();
            }


        }
    }

    /**
     * Decrypts with the session token and reads Code, Message and an optional TimeWait. Message
     * starts as the raw answer, so a failure in decryption or parsing returns {"0", raw answer,
     * "0"}. A failure after Code has been read keeps that Code.
     */
    public String[] Activate_Overdraft() {
        // The literal text "null" or an empty answer returns early with a two-element array, so
        // callers must not assume three elements here.
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = result;
        String TimeWait = "0";

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            // isNull is true for a missing key as well as for a JSON null, so TimeWait stays "0"
            // in both cases.
            if (!jRoot.isNull("TimeWait")) TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{Code, Message, TimeWait};
    }

    /**
     * Same decrypt-and-read steps as Activate_Overdraft, returning Code, Message and TimeWait, or
     * two elements for an empty answer.
     */
    public String[] Add_Payment_Card() {
        // True only for the text "null" or an empty answer.
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};

        String Code = "0";
        String Message = result;
        String TimeWait = "0";

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            if (!jRoot.isNull("TimeWait")) TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }


        return new String[]{Code, Message, TimeWait};
    }

    /**
     * Follows the Activate_Overdraft pattern: three elements on any non-empty answer, with the raw
     * answer as Message when decryption or parsing fails.
     */
    public String[] Add_User_Request() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = result;
        String TimeWait = "0";

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            if (!jRoot.isNull("TimeWait")) TimeWait = jRoot.getInt("TimeWait") + "";


        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{Code, Message, TimeWait};
    }

    /**
     * Returns only Code and Message, with no TimeWait element.
     */
    public String[] Auto_Payment_Rule() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        // Code defaults to "0" here, so an answer that fails to decrypt or parse is reported as
        // code "0" with the raw text.
        String Code = "0";
        String Message = result;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");


        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code, Message};
    }

    /**
     * Element 1 is the whole decrypted JSON text rather than a Message field. Code defaults to "1"
     * and is replaced only when the answer has a Code key, so an object without Code counts as
     * "1".
     */
    public String[] Calculate_LoanRequest() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "1";

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            if (jRoot.has("Code"))
                Code = jRoot.getInt("Code") + "";
        } catch (Exception e) {
            e.printStackTrace();
            // result is replaced before parsing. Element 1 is therefore the raw answer if
            // decryption failed, or the decrypted text if only the JSON parsing failed.
            return new String[]{Code + "", result};
        }


        return new String[]{Code, result};
    }

    /**
     * Decrypts into a local copy, so the result field keeps the raw answer. If decryptAes throws,
     * tmp stays raw and the emptiness test below checks the raw text instead.
     */
    public String[] Calculate_Payment_Conversion() {
        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());

        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        // No JSON is parsed: any non-empty decrypted text is returned with code "1".
        String Code = "1";

        return new String[]{Code, tmp};
    }

    /**
     * Two-element Code/Message result. On failure the code is "0" and the message is the raw
     * answer, because Message is set before decryption.
     */
    public String[] Change_Language() {

        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = result;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");


        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code, Message};
    }

    /**
     * Same two-element Code/Message parsing as Change_Language.
     */
    public String[] Change_Profile() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = result;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code, Message};

    }

    /**
     * Adds the Data array's JSON text as element 2. Data is read last, so when it is missing, Code
     * and Message are still returned and element 2 is "[]" from the empty default array.
     */
    public String[] Change_Profile_With_Img() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = result;
        JSONArray Data = new JSONArray();
        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot;
            jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            Data = jRoot.getJSONArray("Data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{Code, Message, Data + ""};
    }

    /**
     * Returns the raw answer unchanged, with an empty code string and no decryption.
     */
    public String[] Check_Session_User_Test() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "";

        return new String[]{Code, result};
    }

    /**
     * Three-element Code/Message/TimeWait result, parsed the same way as Activate_Overdraft.
     */
    public String[] Confirm_Overdraft() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = result;
        String TimeWait = "0";

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            if (!jRoot.isNull("TimeWait")) TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code, Message, TimeWait};

    }

    /**
     * Code is "1" in both branches. Element 1 holds the decrypted text on success and the raw
     * answer when decryptAes throws, so the code alone does not tell the two apart.
     */
    public String[] Create_Message_Chat() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        ITSCore.getText2(60);


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{1 + "", result};
        }

        return new String[]{1 + "", result};
    }

    /**
     * The JSONObject is built only to check that the decrypted text is an object. On success that
     * decrypted text is returned with "1".
     */
    public String[] Create_Payment_Template() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            // result may already hold decrypted text here, when decryption worked and only the
            // object check failed.
            return new String[]{0 + "", result};
        }

        return new String[]{"1", result};

    }

    /**
     * Same object check and return shape as Create_Payment_Template.
     */
    public String[] Email_Verification() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{0 + "", result};
        }


        return new String[]{"1", result};
    }

    /**
     * Expects a JSON array. original keeps the raw answer, so a failure returns it even after
     * result has been replaced by decrypted text.
     */
    public String[] Get_Contacts() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String original = result;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{0 + "", original};
        }


        return new String[]{"1", result};
    }

    /**
     * Same array check as Get_Contacts, but a failure returns result, which is the decrypted text
     * when only the parsing failed.
     */
    public String[] Get_Payment_Limits() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }
        return new String[]{"1", result};

    }

    /**
     * Decrypts and checks for a JSON object. It returns "1" with the decrypted text, or "0" with
     * whatever result holds on failure.
     */
    public String[] Identification_Payment_Card() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }

        return new String[]{"1", result};
    }

    /**
     * Same object check and return shape as Identification_Payment_Card.
     */
    public String[] Identification_Payment_Number() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }

        return new String[]{"1", result};
    }

    /**
     * Like Create_Message_Chat: code "1" whether or not decryption succeeds, with the raw answer
     * left in place on failure.
     */
    public String[] Insert_Message_Comment() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        ITSCore.getText2(60);


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{1 + "", result};
        }


        return new String[]{1 + "", result};
    }

    /**
     * Object check with the decrypted text returned as element 1.
     */
    public String[] Mark_CIB_Confirm() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }

        return new String[]{"1", result};

    }

    /**
     * Decrypts first and applies the empty test to the decrypted text. Message starts as null,
     * unlike the methods that default to the raw answer, so a parse failure returns {"0", null,
     * "0"}.
     */
    public String[] Payment_By_Number() {

        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = null;
        String TimeWait = "0";

        try {
            JSONObject jRoot = new JSONObject(tmp);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            if (!jRoot.isNull("TimeWait")) TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code + "", Message, TimeWait};
    }

    /**
     * Two-element Code/Message result with the raw answer as the fallback message.
     */
    public String[] Payment_Card_Rule() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = result;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{Code, Message};
    }

    /**
     * Same flow as Payment_By_Number: decrypted-text emptiness test, then Code, Message and
     * optional TimeWait, with Message null on failure.
     */
    public String[] Payment_Conversion() {

        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());

        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = null;
        String TimeWait = "0";

        try {
            JSONObject jRoot = new JSONObject(tmp);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            if (!jRoot.isNull("TimeWait")) TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code + "", Message, TimeWait};

    }

    /**
     * Object check returning the decrypted JSON text with "1".
     */
    public String[] Payment_CounterParty_Request() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};
    }

    /**
     * Returns five elements: Code, Message, TimeWait, FormURL and Key. The three-element defaults
     * stay in place for any field not reached before an exception.
     */
    public String[] Payment_Processing() {

        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }


        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = null;
        String TimeWait = "0";
        String FormURL = null;
        String Key = "";

        try {
            JSONObject jRoot = new JSONObject(tmp);
            Code = jRoot.getInt("Code") + "";

            // Key is read only for code "1". For any other code it stays an empty string.
            if (Code.equals("1"))
                Key = jRoot.getString("Key");

            // FormURL is required. When it is absent the exception skips Message and TimeWait,
            // giving for example {"2", null, "0", null, ""} for an answer with code "2".
            FormURL = jRoot.getString("FormURL");
            Message = jRoot.getString("Message");
            if (!jRoot.isNull("TimeWait")) TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code + "", Message, TimeWait, FormURL, Key};

    }

    /**
     * Code defaults to "1" and Message to null. A failure returns Code as read so far with result,
     * which holds the decrypted text if decryption itself succeeded.
     */
    public String[] Payment_Receive_Money_Transfer() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "1";
        String Message = null;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");


        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{Code + "", result};
        }

        return new String[]{Code + "", Message};
    }

    /**
     * tmp serves only the emptiness test. The JSON is parsed from a second decryptAes call on the
     * unchanged result field.
     */
    public String[] Payment_Transfer_Account() {

        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }


        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = null;
        String TimeWait = "0";
        String FormURL = null;

        try {
            JSONObject jRoot = new JSONObject(ITSCore.decryptAes(result, ITSCore.getHttp().getToken()));
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            // FormURL is read after Message, so a missing FormURL still returns Code and Message,
            // with FormURL null and TimeWait "0".
            FormURL = jRoot.getString("FormURL");
            if (!jRoot.isNull("TimeWait")) TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code + "", Message, TimeWait, FormURL};
    }

    /**
     * Tests the raw answer and then the decrypted text for emptiness. Like
     * Payment_Transfer_Account, it parses from a fresh decryption of result rather than from tmp.
     */
    public String[] Payment_Transfer_To_Card() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};

        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }


        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = null;
        String TimeWait = "0";

        try {
            JSONObject jRoot = new JSONObject(ITSCore.decryptAes(result, ITSCore.getHttp().getToken()));
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            if (!jRoot.isNull("TimeWait")) TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code + "", Message, TimeWait};
    }

    /**
     * Object check returning the decrypted JSON text with "1", or "0" with result on failure.
     */
    public String[] Referral_Confirm() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};
    }

    /**
     * On failure it returns Code with result instead of Message. Code is "1" unless getInt had
     * already succeeded, and result is decrypted text if decryption got that far.
     */
    public String[] Refresh_Mobile_Token() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Message = null;
        String Code = "1";

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");

        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{Code + "", result};
        }

        return new String[]{Code + "", Message};
    }

    /**
     * Token refresh answers are parsed exactly like login answers, decrypted with the public
     * token.
     */
    public String[] Refresh_Token() {

        return login();
    }

    /**
     * Registration answers also go through the login parser with the public token.
     */
    public String[] Registration_User() {

        return login();
    }

    /**
     * Three-element Code/Message/TimeWait result, like Activate_Overdraft.
     */
    public String[] Reject_Overdraft() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = result;
        String TimeWait = "0";

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            if (!jRoot.isNull("TimeWait")) TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code, Message, TimeWait};

    }

    /**
     * Parses the decrypted text twice and reads Message before Code. If Message is missing, Code
     * stays "0" even when the answer carries one.
     */
    public String[] Remove_Auto_Payment() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = result;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            Message = (new JSONObject(result)).getString("Message");
            Code = (new JSONObject(result)).getInt("Code") + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code + "", Message};
    }

    /**
     * Parses result directly as JSON without calling decryptAes, so it expects a plain-text
     * answer.
     */
    public String[] Remove_Favorites_Payment() {

        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = null;

        try {
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");

        } catch (Exception e) {
            e.printStackTrace();
            // Failure returns the raw answer together with Code as read so far.
            return new String[]{Code + "", result};
        }

        return new String[]{Code + "", Message};
    }

    /**
     * Decrypts, then returns Code and Message. On failure it returns the code read so far with
     * result in place of the message.
     */
    public String[] Remove_Payment_Template() {

        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = null;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");

        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{Code + "", result};
        }

        return new String[]{Code + "", Message};
    }

    /**
     * Decrypts with the public token into a local variable, leaving result unchanged. This matters
     * for code 4: login_sms_change_User_Password(false) then decrypts and parses the same raw
     * answer again, and its result is returned as is.
     */
    public String[] Reset_Password() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        try {
            String s = ITSCore.decryptAes(result, ITSCore.getHttp().getPublicToken());
            JSONObject jRoot = new JSONObject(s);

            String TimeWait = "0";
            String Code = jRoot.getInt("Code") + "";
            String Message = null;
            // Codes 1 and 3 carry only Message, code 2 also TimeWait, and code 5 may carry a new
            // session token. Any other code returns Message null with TimeWait "0".
            switch (jRoot.getInt("Code")) {
                case 1:
                    Message = jRoot.getString("Message");
                    break;
                case 2:
                    //time wait
                    TimeWait = jRoot.getInt("TimeWait") + "";
                    Message = jRoot.getString("Message");
                    break;
                case 3:
                    Message = jRoot.getString("Message");
                    break;
                case 4:
                    return login_sms_change_User_Password(false);
                case 5:
                    Message = jRoot.getString("Message");
                    if (!jRoot.isNull("Token")) {
                        // Token is Base64 text whose decoded bytes become the session token. That
                        // token then decrypts Key before Key goes to parseRSAKey, so setToken must
                        // run first.
                        ITSCore.getHttp().setToken(new String(new BASE64Decoder().decodeBuffer(jRoot.getString("Token"))));
                        parseRSAKey(ITSCore.decryptAes(jRoot.getString("Key"), ITSCore.getHttp().getToken()),false);
                    }
                    break;
                default:
                    break;
            }


            return new String[]{Code + "", Message, TimeWait};

        } catch (Exception e) {
            e.printStackTrace();


            // Any failure, including a field missing for the chosen code, gives the generic
            // two-element answer.
            return new String[]{"0", ITSCore.getText2(60)};
        }
    }

    /**
     * Code defaults to "1". Failure returns result, and success returns Message.
     */
    public String[] Reset_User_Device() {


        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "1";
        String Message = null;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");


        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{Code + "", result};
        }

        return new String[]{Code + "", Message};
    }

    /**
     * Object check returning the decrypted JSON text with "1".
     */
    public String[] Rule_Account_Settings() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};
    }

    /**
     * Returns the decrypted JSON itself with its Code. When decryption or parsing fails, the code
     * stays "1" and element 1 is whatever result holds at that point.
     */
    public String[] Rule_Favorites_Payment() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "1";


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code + "", result};
    }

    /**
     * Decrypts inline without touching result. Message stays null and TimeWait "0" when parsing
     * fails.
     */
    public String[] SaveLoan_Repayment() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = null;
        String TimeWait = "0";
        try {
            JSONObject jRoot = new JSONObject(ITSCore.decryptAes(result, ITSCore.getHttp().getToken()));
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            if (!jRoot.isNull("TimeWait")) TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code, Message, TimeWait};

    }

    /**
     * Three-element Code/Message/TimeWait result with the raw answer as the fallback message.
     */
    public String[] User_Identification_Request() {

        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = result;
        String TimeWait = "0";

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            if (!jRoot.isNull("TimeWait")) TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code + "", Message, TimeWait};


    }

    /**
     * Token validation answers are read by the login parser with the public token.
     */
    public String[] Validate_Token() {

        return login();
    }

    /**
     * Object check returning the decrypted JSON text with "1".
     */
    public String[] Validation_Payment_Transfer_Info() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }

        return new String[]{"1", result};
    }

    /**
     * Has no empty-answer guard. A failure to decrypt or parse returns {"0", null}, or the code
     * already read with a null message.
     */
    public String[] change_SMS_Notification() {

        String Code = "0";
        String Message = null;

        try {

            JSONObject jRoot = new JSONObject(ITSCore.decryptAes(result, ITSCore.getHttp().getToken()));
            Code = jRoot.getInt("Code") + "";

            Message = jRoot.getString("Message");

            // The inner try keeps a JSON problem in the token block from discarding the Code and
            // Message already read; the problem is logged through DebugLog.
            try {
                if (!jRoot.getString("JWT_Token").equals("null")) {
                    ITSCore.accessManager.saveSetting("Access_Token", jRoot.getJSONObject("JWT_Token").getString("Access_Token"));
                    ITSCore.accessManager.saveSetting("Refresh_Token", jRoot.getJSONObject("JWT_Token").getString("Refresh_Token"));
                    // Expire_Date is stored as the text between its first "(" and the next ")";
                    // for example "/Date(123)/" gives "123".
                    ITSCore.accessManager.saveSetting("Expire_Date", getBetween(jRoot.getJSONObject("JWT_Token").getString("Expire_Date"), "(", ")") + "");
                }
            } catch (JSONException e) {
                DebugLog.errorForClass(getClass(), e.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{Code + "", Message};
    }


    /**
     * TimeWait is read only for code "2". If it is absent then, the catch leaves {"2", Message,
     * "0"}, because Message was read before it.
     */
    public String[] change_User_Cell_Phone() {

        String Code = "0";
        String Message = null;
        String TimeWait = "0";

        try {
            JSONObject jRoot = new JSONObject(ITSCore.decryptAes(result, ITSCore.getHttp().getToken()));
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");
            if (Code.equals("2"))
                TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code + "", Message, TimeWait};
    }

    /**
     * Uses the public token. On failure Message is reset to null while Code keeps any value
     * already read, so a decrypted answer without Message returns its code with null.
     */
    public String[] change_User_Email() {

        String Message = null;
        String Code = "0";
        try {

            String s = ITSCore.decryptAes(result, ITSCore.getHttp().getPublicToken());

            JSONObject jRoot = new JSONObject(s);
            Code = jRoot.getInt("Code") + "";

            Message = jRoot.getString("Message");


        } catch (Exception e) {
            Message = null;
        }
        return new String[]{Code + "", Message};

    }

    /**
     * Login-style parsing, but decrypted with the session token instead of the public one.
     */
    public String[] change_User_Password() {
        return login_sms_change_User_Password(true);
    }

    /**
     * Session-token parsing with no empty guard. A failure to decrypt or parse returns {"0", null,
     * "0"}.
     */
    public String[] change_pass() {
        String Code = "0";
        String Message = null;
        String TimeWait = "0";

        try {

            JSONObject jRoot = new JSONObject(ITSCore.decryptAes(result, ITSCore.getHttp().getToken()));
            Code = jRoot.getInt("Code") + "";
            Message = jRoot.getString("Message");

            // As in change_User_Cell_Phone, TimeWait is required only for code "2"; other codes
            // keep "0".
            if (Code.equals("2"))
                TimeWait = jRoot.getInt("TimeWait") + "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{Code + "", Message, TimeWait};
    }

    /**
     * SMS confirmation answers share change_pass parsing.
     */
    public String[] change_pass_sms() {

        return change_pass();
    }

    /**
     * Expects the decrypted answer to be a JSON array and returns it as text with "1".
     */
    public String[] check_Tax_Number() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }

        return new String[]{"1", result};
    }

    /**
     * Same double parse as Remove_Auto_Payment, with Message read before Code.
     */
    public String[] check_identification_Request() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = result;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            Message = (new JSONObject(result)).getString("Message");
            Code = (new JSONObject(result)).getInt("Code") + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{Code + "", Message};

    }

    /**
     * Shared by the loan, deposit list and overdraft list getters. It checks the raw text and then
     * the decrypted text for emptiness, and returns the decrypted text with "1" without parsing
     * it.
     */
    public String[] common_Loan() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        String tmp = result;

        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            // If decryption throws, tmp keeps the raw answer, and that raw answer is returned with
            // "1".
            e.printStackTrace();
        }
        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        return new String[]{"1", tmp};
    }

    // Text after the first occurrence of a, up to the next occurrence of d
    public String getBetween(String strValue, String a, String d) {
        // indexOf(a) + 1 skips exactly one character, so a must be a single character; when a is
        // absent, indexOf gives -1 and the scan starts at index 0. When d is absent, substring(0,
        // -1) throws StringIndexOutOfBoundsException, which passes the JSONException handlers
        // around the token blocks and reaches their outer catch.
        String b = strValue.substring(strValue.indexOf(a) + 1);
        return b.substring(0, b.indexOf(d));
    }

    /**
     * Has no raw-answer check. Emptiness is tested only on the decrypted text, or on the raw text
     * when decryption failed.
     */
    public String[] getLoan_Repayment() {
        String tmp = result;

        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        return new String[]{"1", tmp};
    }

    /**
     * Expects a JSON array. original lets a failure return the undecrypted answer.
     */
    public String[] get_AutoPayment_History() {

        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String original = result;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", original};
        }

        return new String[]{"1", result};
    }

    /**
     * Array check that returns result on failure, decrypted if decryption succeeded.
     */
    public String[] get_Auto_Payment() {

        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }

        return new String[]{"1", result};
    }

    /**
     * Same array check and return shape as get_Auto_Payment.
     */
    public String[] get_Auto_Payment_Regular() {

        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }

        return new String[]{"1", result};
    }

    /**
     * Array check returning the decrypted list text with "1".
     */
    public String[] get_Banks() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }

        return new String[]{"1", result};
    }

    /**
     * Decrypts the content answer with the public token and caches its parts in
     * ITSCore.getDatabase(). It returns "-2" for empty or blank text, "-3" when the application is
     * locked, "-4" when it is not the last version, and {"ok"} otherwise, including after any
     * exception.
     */
    public String[] get_Content() {

        // trim() makes a whitespace-only answer count as empty here, unlike the other methods, and
        // the error text is a fixed string.
        if ("null".equals(result) | result.trim().length() == 0)
            return new String[]{"-2", "Server error"};
        try {
            String s = ITSCore.decryptAes(result, ITSCore.getHttp().getPublicToken());
            JSONObject jRoot = new JSONObject(s);

            // A new non-empty dictionary is stored and ITSCore.initDictionary runs before the lock
            // check, so it is applied even when the method then returns "-3".
            if (!jRoot.isNull("dictionary"))
                if (jRoot.getJSONObject("dictionary").length() > 0) {
                    DebugLog.logError("re-dictionary");
                    ITSCore.getDatabase().put("dictionary", jRoot.getJSONObject("dictionary"));
                    ITSCore.initDictionary();
                }

            // application and its Is_Lock are required. A missing application throws, and the
            // method returns {"ok"} with nothing after this point stored.
            if (jRoot.getJSONObject("application").getBoolean("Is_Lock")) {
                return new String[]{"-3", ITSCore.getText2(155)};
            }

            // options arrives as a string containing JSON. It is re-parsed into a JSONObject
            // before saving, and then ITSCore.initPreferences runs.
            if (jRoot.getString("options").length() > 0)
                if (!jRoot.isNull("options")) {
                    DebugLog.logError("re-option");
                    ITSCore.getDatabase().put("options", new JSONObject(jRoot.getString("options")));
                    ITSCore.initPreferences();
                }


            if (!jRoot.isNull("currency_rate_nbt"))
                if (jRoot.getJSONArray("currency_rate_nbt").length() > 0) {
                    ITSCore.getDatabase().put("currency_rate_nbt", jRoot.getJSONArray("currency_rate_nbt"));
                }


            // news, info_product, atm and service_center are read without isNull checks. A missing
            // one ends parsing through the catch, which skips the key and version steps below.
            if (jRoot.getJSONArray("news").length() > 0) {
                DebugLog.logError("re-news");
                ITSCore.getDatabase().put("news", jRoot.getJSONArray("news"));
            }

            if (jRoot.getJSONArray("info_product").length() > 0) {
                ITSCore.getDatabase().put("info_product", jRoot.getJSONArray("info_product"));
            }

            if (jRoot.getJSONArray("atm").length() > 0) {
                DebugLog.logError("re-atm");
                ITSCore.getDatabase().put("atm", jRoot.getJSONArray("atm"));
            }

            if (jRoot.getJSONArray("service_center").length() > 0) {
                DebugLog.logError("re-services");
                ITSCore.getDatabase().put("service_center", jRoot.getJSONArray("service_center"));
            }
            if (!jRoot.isNull("language"))
                if (jRoot.getJSONArray("language").length() > 0) {
                    DebugLog.logError("re-language");
                    ITSCore.getDatabase().put("language", jRoot.getJSONArray("language"));
                }

            if (jRoot.has("intro"))
                if (!jRoot.isNull("intro"))
                    if (jRoot.getJSONArray("intro").length() > 0) {
                        ITSCore.getDatabase().put("intro", jRoot.getJSONArray("intro"));
                    }


            // Phones is stored as a JSONArray, while Messengers is stored as its JSON text. Each
            // is skipped when null.
            if (jRoot.has("support")) {
                if (!jRoot.isNull("support")) {
                    JSONObject support = jRoot.getJSONObject("support");
                    if (!support.isNull("Phones")) {
                        ITSCore.getDatabase().put("phones", support.getJSONArray("Phones"));
                    }

                    if (!support.isNull("Messengers")) {
                        ITSCore.getDatabase().put("messengers", support.getJSONArray("Messengers").toString());
                    }

                }
            }

            // countries is guarded only by has; a JSON null value there makes getJSONArray throw
            // into the catch.
            if (jRoot.has("countries"))
                ITSCore.getDatabase().put("countries", jRoot.getJSONArray("countries"));


            if (jRoot.has("banners"))
                if (!jRoot.isNull("banners"))
                    ITSCore.getDatabase().put("banners", jRoot.getJSONArray("banners"));


            if (jRoot.has("welcome_property"))
                ITSCore.getDatabase().put("welcome_property", jRoot.getString("welcome_property"));

            if (jRoot.has("faqs"))
                if (!jRoot.isNull("faqs"))
                    ITSCore.getDatabase().put("faqs", jRoot.getJSONArray("faqs"));


            JSONObject storedOptions = ITSCore.getDatabase().getObject("options", JSONObject.class);


            // The key and SaveVersion steps run after all caching, and Is_Last is checked last. An
            // outdated app therefore still gets its data and key stored before "-4" is returned.
            parseRSAKey(jRoot.getString("key"),true);


            SaveVersion(jRoot.getJSONArray("update_version"));
            if (!jRoot.getJSONObject("application").getBoolean("Is_Last"))
                return new String[]{"-4", ITSCore.getText2(155)};


        } catch (Exception e) {
            e.printStackTrace();
        }


        return new String[]{"ok"};
    }

    /**
     * Returns the raw answer with "1"; there is no decryption or parsing.
     */
    public String[] get_Currency_Rate() {

        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "1";


        return new String[]{Code + "", result};

    }

    /**
     * Checks both the raw and the decrypted text for emptiness, and returns the decrypted text
     * unparsed.
     */
    public String[] get_Deposit_Balance() {

        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("null".equals(result) | result.length() == 0
                | "null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};

        return new String[]{"1", tmp};
    }

    /**
     * Deposit lists reuse the common_Loan decrypt-and-return path.
     */
    public String[] get_Deposit_List() {

        return common_Loan();
    }

    /**
     * Same raw and decrypted emptiness checks as get_Deposit_Balance.
     */
    public String[] get_Deposit_Options() {

        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("null".equals(result) | result.length() == 0
                | "null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        return new String[]{"1", tmp};
    }

    /**
     * Same flow again: decrypt into tmp, test both texts, return tmp with "1".
     */
    public String[] get_Deposit_Property() {
        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("null".equals(result) | result.length() == 0
                | "null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        return new String[]{"1", tmp};
    }

    /**
     * Checks the raw text before decryption and again together with the decrypted text afterwards.
     */
    public String[] get_Deposit_Statement() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("null".equals(result) | result.length() == 0
                | "null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        return new String[]{"1", tmp};
    }

    /**
     * Returns the decrypted text with "1". If decryption fails, the raw text is tested and
     * returned instead.
     */
    public String[] get_Favorite_Payment() {
        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        return new String[]{"1", tmp};
    }

    /**
     * Object check returning the decrypted JSON text with "1".
     */
    public String[] get_Identification_Form() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};
    }

    /**
     * Loan getters here return common_Loan's unparsed decrypted text.
     */
    public String[] get_Loan_Balance() {

        return common_Loan();
    }

    public String[] get_Loan_History_Payment() {

        return common_Loan();
    }

    public String[] get_Loan_List() {

        return common_Loan();
    }

    public String[] get_Loan_Plan_Fact() {

        return common_Loan();
    }

    public String[] get_Loan_Property() {

        return common_Loan();
    }

    /**
     * Inline copy of the common_Loan flow: raw check, decryption into tmp, decrypted check.
     */
    public String[] get_Loan_Request_Option() {
        String tmp = result;

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        return new String[]{"1", tmp};
    }

    public String[] get_Loan_Shedule() {

        return common_Loan();
    }

    /**
     * Code "1" in both branches, with raw text kept when decryption throws.
     */
    public String[] get_Message_Chat() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        ITSCore.getText2(60);


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{1 + "", result};
        }


        return new String[]{1 + "", result};


    }

    /**
     * Same chat-style handling as get_Message_Chat.
     */
    public String[] get_Message_Comment() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        ITSCore.getText2(60);


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{1 + "", result};
        }


        return new String[]{1 + "", result};
    }

    /**
     * Same chat-style handling as get_Message_Chat.
     */
    public String[] get_Message_Subject() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        ITSCore.getText2(60);


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{1 + "", result};
        }


        return new String[]{1 + "", result};
    }

    /**
     * Array check returning the decrypted list text with "1".
     */
    public String[] get_Overdraft_Condition() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};
    }

    /**
     * Same array check and return shape as get_Overdraft_Condition.
     */
    public String[] get_Overdraft_History() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }

        return new String[]{"1", result};
    }

    /**
     * Object check returning the decrypted JSON text with "1".
     */
    public String[] get_Overdraft_Info() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};
    }

    /**
     * Overdraft lists use the common_Loan path.
     */
    public String[] get_Overdraft_List() {

        return common_Loan();
    }

    /**
     * Object check returning the decrypted JSON text with "1".
     */
    public String[] get_Overdraft_Property() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};
    }

    /**
     * Expects an array. A failure returns the undecrypted original text.
     */
    public String[] get_Payment_Account() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String original = result;
        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", original};
        }

        return new String[]{"1", result};
    }

    /**
     * Decrypts into tmp without parsing. On failure tmp is still the raw answer, and it is
     * returned with "0".
     */
    public String[] get_Payment_Card() {

        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String tmp = result;


        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{0 + "", tmp};
        }

        return new String[]{1 + "", tmp};
    }

    /**
     * Object check. A failure returns the undecrypted original text.
     */
    public String[] get_Payment_Card_Bind_URL() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String original = result;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", original};
        }


        return new String[]{"1", result};
    }

    /**
     * Array check. A failure returns the undecrypted original text.
     */
    public String[] get_Payment_Card_Requisite() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String original = result;


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", original};
        }


        return new String[]{"1", result};
    }

    /**
     * The code is "0" on both success and failure; on success element 1 holds the decrypted array
     * text.
     */
    public String[] get_Payment_Cashback() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"0", result};
    }

    /**
     * Same return shape as get_Payment_Cashback, with code "0" in both paths.
     */
    public String[] get_Payment_Cashback_Reference() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"0", result};
    }

    /**
     * Array check. A failure returns the undecrypted original text.
     */
    public String[] get_Payment_Exchange_Rate() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String original = result;


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", original};
        }


        return new String[]{"1", result};

    }

    /**
     * Returns the decrypted text with "1", or the raw text when decryption fails.
     */
    public String[] get_Payment_Info() {
        String tmp = result;

        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        return new String[]{"1", tmp};
    }

    /**
     * Returns code "0" with result on every path past the guard. result is decrypted if decryptAes
     * succeeded and raw otherwise.
     */
    public String[] get_Payment_Inform() {

        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return new String[]{Code + "", result};
    }

    /**
     * Returns "1" even when decryption fails; result is then still the raw answer.
     */
    public String[] get_Payment_Service() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"1", result};
    }

    /**
     * Object check. A failure returns the undecrypted original text.
     */
    public String[] get_Pre_Request_Payment() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String original = result;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", original};
        }

        return new String[]{"1", result};
    }

    /**
     * Object check returning the decrypted JSON text with "1".
     */
    public String[] get_QR_Payment() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};
    }

    /**
     * Parses result as plain JSON with no decryptAes call, and returns it unchanged with "1" when
     * it is an object.
     */
    public String[] get_Queue() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {

            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};

    }

    /**
     * Plain-JSON object check, the same as get_Queue.
     */
    public String[] get_Queue_Service() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {

            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};
    }

    /**
     * Plain-JSON object check, the same as get_Queue.
     */
    public String[] get_Queue_User() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }

        return new String[]{"1", result};
    }

    /**
     * Decrypted object check returning the JSON text with "1".
     */
    public String[] get_Request_Module() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};
    }

    /**
     * Returns the decrypted text with "1", or the raw text when decryption fails.
     */
    public String[] get_Template_Payment() {
        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};
        return new String[]{"1", tmp};
    }

    /**
     * Chat-style handling: code "1" with decrypted or, on failure, raw text.
     */
    public String[] get_User_Message() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        ITSCore.getText2(60);


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{1 + "", result};
        }


        return new String[]{1 + "", result};
    }

    /**
     * Chat-style handling, the same as get_User_Message.
     */
    public String[] get_User_Message_Comment() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        ITSCore.getText2(60);


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{1 + "", result};
        }


        return new String[]{1 + "", result};
    }

    /**
     * Array check. A failure returns the undecrypted original text.
     */
    public String[] get_User_Notification() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String original = result;

        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", original};
        }


        return new String[]{"1", result};
    }

    /**
     * Accepts either form. A JSON array is returned as text with "1", and a JSON object is read as
     * Code and Message. Text that is neither returns {"1", null}.
     */
    public String[] get_User_Payment() {
        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "1";
        String Message = null;

        try {
            JSONArray jRoot = new JSONArray(tmp);
            Message = tmp;

        } catch (Exception e1) {

            // Not a list: the server answered with a Code/Message object
            try {
                JSONObject jRoot = new JSONObject(tmp);
                Code = jRoot.getInt("Code") + "";
                Message = jRoot.getString("Message");
                return new String[]{Code + "", Message};
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new String[]{Code + "", Message};
    }


    /**
     * Array check. A failure returns the undecrypted original text.
     */
    public String[] get_User_Payment_Statistics() {
        if ("null".equals(result) | result.length() == 0
                | "null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String original = result;


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", original};
        }


        return new String[]{"1", result};
    }


    /**
     * Same array-or-object handling as get_User_Payment, giving {"1", null} for text that is
     * neither.
     */
    public String[] get_User_Payment_Top_Filter() {
        String tmp = result;
        try {
            tmp = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("null".equals(tmp) | tmp.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "1";
        String Message = null;

        try {
            JSONArray jRoot = new JSONArray(tmp);
            Message = tmp;

        } catch (Exception e1) {

            // Not a list: the server answered with a Code/Message object
            try {
                JSONObject jRoot = new JSONObject(tmp);
                Code = jRoot.getInt("Code") + "";
                Message = jRoot.getString("Message");
                return new String[]{Code + "", Message};
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new String[]{Code + "", Message};
    }

    /**
     * Array check returning the decrypted list text with "1".
     */
    public String[] get_User_Requests_Module() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {
            result = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            JSONArray jRoot = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }

        return new String[]{"1", result};
    }

    /**
     * Login answers are decrypted with the public token.
     */
    public String[] login() {
        return login_sms_change_User_Password(false);
    }

    /**
     * Central parser for login, token, registration and SMS answers. It decrypts with the session
     * token when isEncrept is true and with the public token otherwise, then returns Code, Message
     * and TimeWait. Any exception, including one in the menu block, gives {"0", getText2(60)}.
     */
    public String[] login_sms_change_User_Password(boolean isEncrept) {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        String Code = "0";
        String Message = null;
        String TimeWait = "0";


        try {

            String s;


            if (isEncrept)
                s = ITSCore.decryptAes(result, ITSCore.getHttp().getToken());
            else
                s = ITSCore.decryptAes(result, ITSCore.getHttp().getPublicToken());

            JSONObject jRoot = new JSONObject(s);
            Code = jRoot.getInt("Code") + "";

            // Codes 0, 1, 3 and 10 carry just Message; 2 adds TimeWait; 4 and 5 may bring a new
            // session token; 7 is returned as code "1". Any other code leaves Message null.
            switch (jRoot.getInt("Code")) {
                case 0:
                case 1:
                    Message = jRoot.getString("Message");
                    break;
                case 2:
                    //time wait
                    TimeWait = jRoot.getInt("TimeWait") + "";
                    Message = jRoot.getString("Message");
                    break;
                case 3:
                    Message = jRoot.getString("Message");
                    break;
                case 4:
                    Message = jRoot.getString("Message");
                    if (!jRoot.isNull("Token")) {
                        // The Base64 Token is decoded and set before Key is decrypted, so Key is
                        // read with the new session token.
                        ITSCore.getHttp().setToken(new String(new BASE64Decoder().decodeBuffer(jRoot.getString("Token"))));
                        parseRSAKey(ITSCore.decryptAes(jRoot.getString("Key"), ITSCore.getHttp().getToken()),false);
                    }
                    break;
                case 5:
                    Message = jRoot.getString("Message");
                    if (!jRoot.isNull("Token")) {
                        ITSCore.getHttp().setToken(new String(new BASE64Decoder().decodeBuffer(jRoot.getString("Token"))));
                        parseRSAKey(ITSCore.decryptAes(jRoot.getString("Key"), ITSCore.getHttp().getToken()),false);
                    }
                    break;
                case 7:
                    Message = jRoot.getString("Message");
                    // Code is rewritten after the switch has matched the numeric value, so the
                    // menu block below does not run for 7.
                    Code = "1";

                    break;
                case 10:
                    Message = jRoot.getString("Message");
                    break;
                default:
                    break;
            }


            // Code 4 carries the menu data of the user
            if (Code.equals("4")) {

                // Fields are assigned one by one. If a later required part such as Account,
                // Last_Operations, Payment or Settings is missing, the values set before it remain
                // in ITSCore and AppState while the method returns code "0".
                ITSCore.userData = jRoot.getJSONObject("Menu").getJSONObject("Profile");
                // employeeData is cleared first, so an answer without Employee_Identification
                // leaves it null rather than holding an earlier value.
                ITSCore.employeeData = null;

                if (!jRoot.getJSONObject("Menu").isNull("Employee_Identification")) {
                    ITSCore.employeeData = jRoot.getJSONObject("Menu").getJSONObject("Employee_Identification");
                }


                AppState.depositData = jRoot.getJSONObject("Menu").getJSONObject("Account").getJSONArray("Data").toString();

                // lastOperations and favorites are reset to empty text before being filled, so a
                // null source clears them.
                AppState.lastOperations = "";
                if (!jRoot.getJSONObject("Menu").getJSONObject("Last_Operations").isNull("User_Payment"))
                    AppState.lastOperations = jRoot.getJSONObject("Menu").getJSONObject("Last_Operations").getJSONArray("User_Payment").toString();


                // paymentData and bankPaymentData are not reset first, so a null Data keeps their
                // earlier values.
                if (!jRoot.getJSONObject("Menu").getJSONObject("Payment").isNull("Data"))
                    AppState.paymentData = jRoot.getJSONObject("Menu").getJSONObject("Payment").getJSONArray("Data").toString();


                if (jRoot.has("Menu"))
                    if (!jRoot.getJSONObject("Menu").getJSONObject("Bank_Payment").isNull("Data"))
                        AppState.bankPaymentData = jRoot.getJSONObject("Menu").getJSONObject("Bank_Payment").getJSONArray("Data").toString();

                AppState.favorites = "";

                if (!jRoot.getJSONObject("Menu").isNull("Favorites"))
                    AppState.favorites = jRoot.getJSONObject("Menu").getJSONArray("Favorites").toString();


                // Settings.Data is a string holding JSON and is parsed here; its SMS array becomes
                // ITSCore.serviceList.
                JSONObject settings = new JSONObject(jRoot.getJSONObject("Menu").getJSONObject("Settings").getString("Data"));
                try {
                    ITSCore.sessionId = jRoot.getJSONObject("Menu").getJSONObject("Settings").getString("Notification_ID");
                } catch (Exception e) {
                    // Notification_ID is optional
                }
                ITSCore.serviceList = settings.getJSONArray("SMS");


                // currentUser is set from CardList only when the list is present; otherwise its
                // earlier value stays.
                if (!jRoot.getJSONObject("Menu").isNull("CardList"))
                    AppState.currentUser = jRoot.getJSONObject("Menu").getJSONArray("CardList");


                // A JSONException in the token settings is only logged, so the menu items below
                // are still filled.
                try {
                    if (!jRoot.getString("NotificationToken").equals("null")) {
                        ITSCore.accessManager.saveSetting("NotificationToken",jRoot.getString("NotificationToken"));
                    }


                    if (!jRoot.getString("JWT_Token").equals("null")) {
                        ITSCore.accessManager.saveSetting("Access_Token", jRoot.getJSONObject("JWT_Token").getString("Access_Token"));
                        ITSCore.accessManager.saveSetting("Refresh_Token", jRoot.getJSONObject("JWT_Token").getString("Refresh_Token"));
                        ITSCore.accessManager.saveSetting("Expire_Date", getBetween(jRoot.getJSONObject("JWT_Token").getString("Expire_Date"), "(", ")") + "");
                    }
                } catch (JSONException e) {
                    DebugLog.errorForClass(getClass(),e.toString());
                }

                // fillMenuItems runs last, after userData, the AppState lists and the settings are
                // in place.
                ITSCore.fillMenuItems();
            }
        } catch (Exception e) {
            DebugLog.errorForClass(getClass(), e.toString());
            e.printStackTrace();
            return new String[]{0 + "", ITSCore.getText2(60)};
        }


        return new String[]{Code + "", Message, TimeWait};
    }

    /**
     * Ignores the answer and returns a single empty string.
     */
    public String[] session_Destroy() {
        return new String[]{""};
    }

    /**
     * Plain-JSON object check with no decryption, returning result unchanged with "1".
     */
    public String[] set_Queue_Mark() {

        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {

            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};
    }

    /**
     * SMS answers go through the login parser with the public token.
     */
    public String[] sms() {

        return login_sms_change_User_Password(false);
    }

    /**
     * Plain-JSON object check with no decryption, the same as get_Queue.
     */
    public String[] get_Queue_Office() {
        if ("null".equals(result) | result.length() == 0)
            return new String[]{"0", ITSCore.getText2(60)};


        try {

            JSONObject jRoot = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", result};
        }


        return new String[]{"1", result};
    }

    /**
     * Resent SMS answers are read by change_pass.
     */
    public String[] change_pass_sms_resend() {
        return change_pass();
    }
}
