/*
 * Builds two contact lists from the device address book and a SOAP "Get_Contacts" reply. The
 * constructor starts the remote request at once. On success, processRemoteContacts keeps only the
 * remote numbers that match a device contact and records them in numbersByName. loadPhoneContacts
 * then reads every device phone row, flags each one by whether numbersByName holds its number, and
 * removes duplicates. Each row is a String[] of name, normalized number, flag and photo URI, and
 * the results land in the static remoteContacts and phoneContacts lists.
 */
package tj.itservice.banking.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;

public class ContactsLoader {

    private Context context;
    private ProgressDialog progressDialog;
    private OnLoadedListener listener;
    /**
     * Rows kept by the suffix check in loadPhoneContacts; after a load, phoneContacts holds these
     * same array objects, sorted by name.
     */
    public ArrayList<String[]> uniqueContacts = new ArrayList<>();
    /**
     * Maps a device contact name to a remote number; only its values are searched, when flagging
     * phone rows.
     */
    private Map<String, String> numbersByName = new HashMap<>();
    /**
     * Static, so both lists are shared by every instance and outlive it.
     */
    public static ArrayList<String[]> remoteContacts = new ArrayList<>();
    public static ArrayList<String[]> phoneContacts = new ArrayList<>();

    public ContactsLoader(Context context) {
        this.context = context;

        progressDialog = new ProgressDialog(context);

        uniqueContacts.clear();
        // The reply arrives asynchronously and onFinished calls listener.onLoaded directly, so
        // setOnLoadedListener has to be called before then.
        loadRemoteContacts();
    }

    public static Pair<String, String> findContactByNumber(Context context, String phone) {
        Uri phoneUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(phoneUri,
                    new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI},
                    null, null, null);
        } catch (Exception e) {
            // A failed query is only logged; cursor stays null and the method returns null.
            e.printStackTrace();
        }

        Pair<String, String> result = null;

        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();

                String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                String photoUri = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.PHOTO_URI));

                result = new Pair<>(name, photoUri);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return result;
    }

    private void loadRemoteContacts() {
        new CallSoap("Get_Contacts", new SoapListener() {
            @Override
            public void onFinished(String[] res) {
                // A res[0] of "1" marks success, and res[1] then holds the JSON array. Remote
                // processing must come first because the phone-row flags read numbersByName.
                if (res[0].equals("1")) {
                    try {
                        JSONArray array = new JSONArray(res[1]);
                        processRemoteContacts(array);
                        loadPhoneContacts();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                listener.onLoaded();
            }
        });
    }

    /**
     * Strips spaces, dashes and plus signs, drops a leading "992" when more than nine characters
     * remain, and returns null below nine. For example, "+992 93-123-45-67" becomes "992931234567"
     * and then "931234567". "992123456" has exactly nine characters and stays whole, while "12345"
     * gives null.
     */
    public static String normalizePhone(String phoneNumber) {
        String result = phoneNumber.replace(" ", "")
                .replace("-", "")
                .replace("+", "");

        if (result.length() > 9 && result.startsWith("992"))
            result = result.replaceFirst("992", "");

        if (result.length() >= 9)
            return result;

        return null;
    }

    private void loadPhoneContacts() {
        Map<String, String> uniqueData = new HashMap<>();

        Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);

        if (phones != null) {
            while (phones.moveToNext()) {
                String name = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phoneNumber = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String photoUri = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                String phoneTrim = phoneNumber.replaceAll("[()\\s-]+", "");
                phoneTrim = normalizePhone(phoneTrim);

                // TextUtils.isEmpty is true for null as well, so numbers rejected by
                // normalizePhone are skipped here.
                if (TextUtils.isEmpty(phoneTrim) || phoneTrim == null) continue;

                // The first row for a normalized number wins; later rows with that number are
                // dropped, even under other names.
                if (!uniqueData.containsKey(phoneTrim)) {
                    uniqueData.put(phoneTrim, name);

                    // Flag "0" marks a number the remote list also has, and "1" marks one it
                    // lacks.
                    if (numbersByName.containsValue(phoneTrim)) {
                        phoneContacts.add(new String[] {name, phoneTrim, "0", photoUri});
                    }
                    else {
                        phoneContacts.add(new String[] {name, phoneTrim, "1", photoUri});
                    }
                }

            }

            // Compares the last nine characters of each number with every row kept so far. A row
            // is skipped when its suffix appears inside one of them: "0931234567" followed by
            // "931234567" keeps only the first.
            for (int i = 0; i < phoneContacts.size(); i++) {
                String number = phoneContacts.get(i)[1].substring(Math.max(phoneContacts.get(i)[1].length() - 9, 0));

                boolean canBeAdded = true;

                for (int n = 0; n < uniqueContacts.size(); n++) {
                    if (uniqueContacts.get(n)[1].contains(number)) {
                        canBeAdded = false;
                        break;
                    }
                }

                if (!canBeAdded) continue;

                uniqueContacts.add(phoneContacts.get(i));
            }

            phoneContacts.clear();
            phoneContacts.addAll(uniqueContacts);

            Collections.sort(phoneContacts, new Comparator<String[]>() {
                @Override
                public int compare(String val1[], String val2[]) {
                    return val1[0].compareToIgnoreCase(val2[0]);
                }
            });

            phones.close();
        }
    }

    /**
     * Adds a row only for a remote number that normalizes and matches a device contact, using the
     * device name and photo. A JSONException stops the loop but keeps the rows added before it.
     */
    private void processRemoteContacts(JSONArray array) {
        if (array.length() > 0) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    String number = array.getJSONObject(i).getString("PhoneNumber");
                    number = normalizePhone(number);

                    Pair<String, String> contactInfo = findContactByNumber(context, number);

                    if (contactInfo != null && number != null) {
                        remoteContacts.add(new String[]{contactInfo.first, number, "0", contactInfo.second});
                        // Keyed by name, so two remote numbers under one device name leave only
                        // the later one.
                        numbersByName.put(contactInfo.first, number);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Collections.sort(remoteContacts, new Comparator<String[]>() {
            @Override
            public int compare(String val1[], String val2[]) {
                return val1[0].compareToIgnoreCase(val2[0]);
            }
        });
    }

    public void setOnLoadedListener(OnLoadedListener listener) {
        this.listener = listener;
    }

    public interface OnLoadedListener {
        void onLoaded();
    }
}
