/*
 * Runs a payment form that pays from one of the user's accounts to a number that is typed in or
 * picked from contacts, driven by a service description passed as JSON in the "data" extra.
 * onCreate wires the views and reads that JSON, then fetchExchangeRate either loads rates and
 * calls initForm from its callback, or calls initForm at once; initForm fills the number, builds
 * the account spinner from AppState.depositData and applies the service's limits. validateAndPay
 * checks the input and hands the amount to submitPayment, which either asks for confirmation and
 * calls Payment_Processing, answered in onFinished, or sends get_Pre_Request_Payment. The rates,
 * sellRate and buyRate fields are shared by the spinners, the amount watcher and submitPayment,
 * and values for each server call are staged as extras on ITSCore.getActivity()'s intent.
 */
package tj.itservice.banking.payment.form;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.AddOtherCard;
import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.FilterableListAdapter;
import tj.itservice.banking.adapter.AccountListAdapter2;
import tj.itservice.banking.DebugLog;
import tj.itservice.banking.contacts.ContactsAct;
import tj.itservice.banking.PreRequestDialogHelper;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.PaymentServicesFragment;
import tj.itservice.tawhidbank.R;

/**
 * Implements SoapListener so the Payment_Processing call started in onPaymentConfirmed reports
 * back to onFinished; the other calls use their own listeners.
 */
public class PaymentSotovaya
extends AppCompatActivity
implements SoapListener {
    /**
     * Number length bounds from Min_Digits and Max_Digits, set in initForm. maxDigits also caps
     * typing through a LengthFilter, and loadPaymentInfo treats both as an inclusive range.
     */
    int minDigits;
    int maxDigits;
    /**
     * Inclusive amount range parsed from Min_Sum and Max_Sum in initForm; validateAndPay rejects
     * amounts outside it and prints both bounds with two decimals.
     */
    double minSum;
    double maxSum;
    Spinner accountSpinner;
    Spinner currencySpinner;
    EditText additionalNumberEdit;
    /**
     * Type_Number code from data. "01" gives a numeric field, "03" and "04" give a numeric field
     * plus the contacts button, and anything else gives a text field; "03" also selects the system
     * contacts picker.
     */
    String numberType;
    TextView currencyLabel;
    AutoCompleteTextView numberEdit;
    EditText amountEdit;
    /**
     * Account that the spinner preselects. onCreate sets it to ITSCore.selectedAccount, and fill
     * mode in initForm can replace it with the Sender_Account value before the spinner is built.
     */
    String senderAccount = "";
    /**
     * Set from data's Prefix only when the form is not in fill mode and the number field is still
     * empty; otherwise it stays null. It is passed to ITSCore.formatPhoneNumber for numbers taken
     * from contacts.
     */
    String prefix;

    Button confirmButton;
    /**
     * The service ID from data. The values "033" and "034" switch on special account and currency
     * handling in the spinner listener, updateConversionRate and submitPayment.
     */
    String paymentId;
    /**
     * Service description parsed in onCreate from the "data" extra; nearly every setting of the
     * form is read from it.
     */
    JSONObject data;
    String defaultSum;
    /**
     * One bundle reused for every submit. submitPayment fills it, and its entries are copied to
     * the shared intent before Payment_Processing and into the SMS confirmation intent.
     */
    Bundle additionalData = new Bundle();
    LinearLayout commissionLayout;
    LinearLayout totalLayout;
    /**
     * Filled in initForm by appending a comma to Currency and splitting, so "972" gives one
     * element and "972,810" gives two.
     */
    String[] currencies = new String[]{};
    /**
     * True only when data holds Show_Rate set to true; fetchExchangeRate assigns it, and the "033"
     * spinner branch uses it to show or hide the conversion row.
     */
    boolean showRate = false;
    SwitchCompat favoriteSwitch;
    TextView templateNameLabel;
    SwitchCompat templateSwitch;
    EditText templateNameEdit;
    LinearLayout conversionLayout;
    TextView conversionLabel;
    TextView conversionValue;
    TextView amountReceiverLabel;
    TextView amountReceiverValue;
    /**
     * Pre_Request_Pay from data. When true, the form sends get_Pre_Request_Payment instead of the
     * confirmation dialog, hides commission and total, and shows the receiver amount.
     */
    boolean preRequestPay = false;
    AccountListAdapter2 accountAdapter;
    /**
     * Mnemonic of the last account picked in the "033" flow; empty until the first selection, so
     * that first pick does not clear the amount.
     */
    String lastMnemonic = "";
    LinearLayout amountReceiverLayout;
    TextView purposeTitle;
    EditText purposeEdit;
    TextView commissionSum;
    TextView totalSum;
    /**
     * Frequent_Payment entries from data; when non-empty, initForm turns them into suggestions on
     * the number field.
     */
    JSONArray frequentPayments;
    /**
     * Visible display frame captured in onCreate; dialog widths are set as fractions of its width,
     * 0.9 for the result dialog and 0.8 for the confirmation dialog.
     */
    Rect windowFrame;


    /**
     * Installed by initForm only when data's Info flag is true. Leaving the number field then
     * triggers loadPaymentInfo, which fetches details for the entered number.
     */
    private void setupNumberFocusListener() {
        this.numberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only the loss of focus matters, so the lookup runs once the user moves on from
                // the number rather than on every keystroke.
                if (!hasFocus) {
                    PaymentSotovaya.this.loadPaymentInfo();
                }
            }
        });
    }

    /**
     * Called from initForm and again after loadDepositList refreshes AppState.depositData. Each
     * call builds a new adapter and listener from the current deposit JSON.
     */
    private void setupAccountSpinner() {
        try {
            String depositJson = AppState.depositData;
            // With Payment_Conditions present, accounts are filtered by the listed type and
            // currency pairs; otherwise by data's comma-separated Type_Pay and Currency lists.
            this.accountAdapter = this.paymentConditions.length() > 0 ? new AccountListAdapter2(this, this.filterAccountsByConditions(depositJson), false, false) : new AccountListAdapter2(this, this.filterAccounts(depositJson, this.data.getString("Type_Pay"), this.data.getString("Currency")), false, false);
            this.accountSpinner.setAdapter(this.accountAdapter);
            this.accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    try {
                        ((JSONObject)PaymentSotovaya.this.accountSpinner.getAdapter().getItem(position)).getString("Type");
                        String currency = ((JSONObject)PaymentSotovaya.this.accountSpinner.getAdapter().getItem(position)).getString("Currency");
                        String mnemonic = ((JSONObject)PaymentSotovaya.this.accountSpinner.getAdapter().getItem(position)).getString("Mnemonic");
                        // In the "033" flow the selected account's currency drives the amount
                        // label, the conversion row and the receiver amount.
                        if (PaymentSotovaya.this.paymentId.equals("033")) {
                            // The first selection only records the mnemonic; a later pick with a
                            // different mnemonic clears the amount, since it was typed in the old
                            // currency.
                            if (PaymentSotovaya.this.lastMnemonic.equals("")) {
                                PaymentSotovaya.this.lastMnemonic = mnemonic;
                            } else if (!PaymentSotovaya.this.lastMnemonic.equals(mnemonic)) {
                                PaymentSotovaya.this.currencyLabel.setText(mnemonic);
                                PaymentSotovaya.this.amountEdit.setText("");
                                PaymentSotovaya.this.lastMnemonic = mnemonic;
                            }
                            // Refreshes sellRate and buyRate and the receiver amount for the new
                            // account's currency before the visibility rules below run.
                            PaymentSotovaya.this.updateConversionRate(currency);
                            PaymentSotovaya.this.currencyLabel.setText(mnemonic);
                            // For "972" accounts the conversion row follows showRate and the
                            // receiver row follows preRequestPay; any other currency hides
                            // conversion, receiver, commission and total.
                            if (currency.equals("972")) {
                                if (PaymentSotovaya.this.showRate) {
                                    PaymentSotovaya.this.conversionLayout.setVisibility(View.VISIBLE);
                                } else {
                                    PaymentSotovaya.this.conversionLayout.setVisibility(View.GONE);
                                }
                                if (PaymentSotovaya.this.preRequestPay) {
                                    PaymentSotovaya.this.amountReceiverLayout.setVisibility(View.VISIBLE);
                                } else {
                                    PaymentSotovaya.this.amountReceiverLayout.setVisibility(View.GONE);
                                }
                            } else {
                                PaymentSotovaya.this.conversionLayout.setVisibility(View.GONE);
                                PaymentSotovaya.this.amountReceiverLayout.setVisibility(View.GONE);
                                PaymentSotovaya.this.commissionLayout.setVisibility(View.GONE);
                                PaymentSotovaya.this.totalLayout.setVisibility(View.GONE);
                            }
                        } else if (PaymentSotovaya.this.paymentId.equals("034")) {
                            // In the "034" flow the currency spinner follows the account, position
                            // 0 (TJS) for "972" and position 1 (RUB) otherwise, and the rate is
                            // refreshed for the code matching the spinner's selection.
                            if (currency.equals("972")) {
                                PaymentSotovaya.this.currencySpinner.setSelection(0);
                            } else {
                                PaymentSotovaya.this.currencySpinner.setSelection(1);
                            }
                            if (PaymentSotovaya.this.currencySpinner.getSelectedItem().toString().equals("TJS")) {
                                PaymentSotovaya.this.updateConversionRate("972");
                            } else {
                                PaymentSotovaya.this.updateConversionRate("810");
                            }
                        }
                        // Shows the marker image on the row view handed to the listener for the
                        // chosen account.
                        view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Preselects senderAccount through the adapter's findAccountIndex, so an account
            // chosen before opening the form, or named in fill mode, comes up first.
            this.accountSpinner.setSelection(this.accountAdapter.findAccountIndex(this.senderAccount), true);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty until initForm parses Payment_Conditions; a non-empty array makes setupAccountSpinner
     * use filterAccountsByConditions.
     */
    JSONArray paymentConditions = new JSONArray();
    /**
     * Taken from the "810" entry in rates by updateConversionRate and null until then. A null
     * sellRate blocks payment whenever the conversion value is on screen.
     */
    String sellRate;
    String buyRate;

    /**
     * Runs once per form, after rates are loaded or at once. The JSON steps share one try, so a
     * missing or mistyped key skips the remaining configuration, while the steps after the catch
     * always run.
     */
    private void initForm() {
        try {
            this.paymentConditions = new JSONArray(this.data.getString("Payment_Conditions"));
            // Pre-request services get text 375 on the confirm button and hide the commission and
            // total rows, since the sum is not final until the pre-request answers.
            this.preRequestPay = this.data.getBoolean("Pre_Request_Pay");
            if (this.preRequestPay) {
                this.confirmButton.setText(ITSCore.getText2(375));
                this.commissionLayout.setVisibility(View.GONE);
                this.totalLayout.setVisibility(View.GONE);
            }
            // Without a true "fill" extra, only the prefix can be pre-entered; with it, the form
            // is refilled from the JSON in the "values" extra.
            if (!this.getIntent().hasExtra("fill") || !this.getIntent().getBooleanExtra("fill", false)) {
                // The prefix goes in only when the field is empty, so a number set in onCreate
                // from "selAPP", "pan_number" or "account" is kept.
                if (this.numberEdit.getText().toString().trim().equals("") && !this.data.isNull("Prefix") && this.data.getString("Prefix").trim().length() > 0) {
                    this.prefix = this.data.getString("Prefix");
                    this.numberEdit.setText(this.prefix);
                }
            } else {
                try {
                    // Any missing key, Number included, aborts the rest of this block. Fields
                    // after that key keep their earlier values, and senderAccount stays
                    // ITSCore.selectedAccount.
                    this.values = new JSONObject(this.getIntent().getStringExtra("values"));
                    this.numberEdit.setText(this.values.getString("Number"));
                    // The amount keys are applied in order, so a later one wins: Summ over Sum
                    // over Sender_Sum. With Sender_Sum "1 000" and Sum "5", the field ends as "5";
                    // Sender_Sum alone would give "1000", spaces removed.
                    if (this.values.has("Sender_Sum")) {
                        this.amountEdit.setText(this.values.getString("Sender_Sum").replace(" ", ""));
                    }
                    if (this.values.has("Sum")) {
                        this.amountEdit.setText(this.values.getString("Sum"));
                    }
                    if (this.values.has("Summ")) {
                        this.amountEdit.setText(this.values.getString("Summ"));
                    }
                    this.senderAccount = this.values.getString("Sender_Account");
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Built after fill mode so that a Sender_Account from "values" is the one preselected.
            this.setupAccountSpinner();
            // The focus lookup is only wired for services whose Info flag is true; onCreate also
            // runs one lookup at once when a number is already present.
            if (this.data.getBoolean("Info")) {
                this.setupNumberFocusListener();
            }
            // A null Label hides the caption; otherwise Label is an integer text id passed to
            // ITSCore.getText2.
            if (this.data.isNull("Label")) {
                this.labelView.setVisibility(View.GONE);
            } else {
                this.labelView.setText(ITSCore.getText2(this.data.getInt("Label")));
            }
            LinearLayout additionalNumberLayout = (LinearLayout)this.findViewById(R.id.linearLayout1);
            this.additionalNumberEdit = (EditText)this.findViewById(R.id.eNumberEdition);
            TextView additionalNumberLabel = (TextView)this.findViewById(R.id.tvNumberEditionLabel);
            // A non-null Number_Additional shows a second input whose caption, required flag and
            // keyboard type come from that object.
            if (!this.data.isNull("Number_Additional")) {
                additionalNumberLayout.setVisibility(View.VISIBLE);
                this.additionalNumberInfo = this.data.getJSONObject("Number_Additional");
                String label = this.additionalNumberInfo.getString("Label");
                if (label != null && !label.isEmpty()) {
                    // The Label value is parsed as an integer text id; a non-numeric label throws
                    // NumberFormatException, which the JSONException catch does not handle.
                    this.additionalLabel = ITSCore.getText2(Integer.parseInt(this.additionalNumberInfo.getString("Label")));
                }
                additionalNumberLabel.setText(this.additionalLabel);
                // Only "1" makes the second input required; validateAndPay then refuses to submit
                // while it is empty.
                if (this.additionalNumberInfo.getString("Require").equals("1")) {
                    this.additionalRequired = true;
                }
                // "02" allows free text in the second input; any other Type_Number there gives a
                // numeric keyboard.
                if ("02".equals(this.additionalNumberInfo.getString("Type_Number"))) {
                    this.additionalNumberEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    this.additionalNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                if (this.getIntent().hasExtra("fill_number_edition")) {
                    this.additionalNumberEdit.setText(this.getIntent().getStringExtra("fill_number_edition"));
                }
            }
            this.numberType = this.data.getString("Type_Number");
            // The number field's keyboard follows numberType, and the contacts button is shown
            // only for "03" and "04".
            if ("01".equals(this.numberType)) {
                this.numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if ("03".equals(this.numberType) || "04".equals(this.numberType)) {
                this.numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.contactsButton.setVisibility(View.VISIBLE);
            } else {
                this.numberEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            this.maxDigits = this.data.getInt("Max_Digits");
            this.minDigits = this.data.getInt("Min_Digits");
            // Template_ID "26" hides the number caption, the number field, and the favourite and
            // template areas with their descriptions.
            if (this.data.getString("Template_ID").equals("26")) {
                this.labelView.setVisibility(View.GONE);
                this.numberEdit.setVisibility(View.GONE);
                this.findViewById(R.id.linearLayout5).setVisibility(View.GONE);
                this.findViewById(R.id.linearLayoutTemp).setVisibility(View.GONE);
                this.findViewById(R.id.textDescFav).setVisibility(View.GONE);
                this.findViewById(R.id.textDescTemp).setVisibility(View.GONE);
            }
            // Caps typing at maxDigits characters, so validateAndPay only needs to check the
            // minimum length.
            this.numberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxDigits)});
            // Each frequent entry is turned into a string and offered as a suggestion; a threshold
            // of 1 shows matches after the first typed character.
            if (this.frequentPayments != null && this.frequentPayments.length() > 0) {
                List<String> frequentNumbers = new ArrayList<String>();
                for (int i = 0; i < this.frequentPayments.length(); ++i) {
                    frequentNumbers.add(this.frequentPayments.get(i).toString());
                }
                this.numberEdit.setAdapter(new FilterableListAdapter(this, android.R.layout.simple_list_item_1, frequentNumbers));
                this.numberEdit.setThreshold(1);
            }
            // Parsed with Double.parseDouble, so a non-numeric Max_Sum or Min_Sum throws
            // NumberFormatException rather than JSONException.
            this.maxSum = Double.parseDouble(this.data.getString("Max_Sum"));
            this.minSum = Double.parseDouble(this.data.getString("Min_Sum"));
            if (!this.data.isNull("Currency")) {
                this.currencies = (this.data.getString("Currency") + ",").split(",");
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when the JSON block above stopped early, so a pre-request form always shows
        // its button text and receiver row.
        if (this.preRequestPay) {
            this.confirmButton.setText(ITSCore.getText2(375));
            this.amountReceiverLayout.setVisibility(View.VISIBLE);
        }
        this.confirmButton.setOnClickListener(this::validateAndPay);
        // Records the service ID on the shared intent for later server calls.
        ITSCore.getActivity().getIntent().putExtra("Pay_id", this.paymentId);
        if (ITSCore.containsMenuService(this.paymentId)) {
            // The switch is set to its stored state before its listener is attached, so this
            // initial check does not send Rule_Favorites_Payment.
            this.favoriteSwitch.setChecked(true);
        }
        this.favoriteSwitch.setOnCheckedChangeListener(this::onFavoriteToggled);
        // The template name row and caption start hidden and appear only after a name is saved in
        // the dialog.
        LinearLayout templateNameLayout = (LinearLayout)this.findViewById(R.id.linearLayout6);
        this.templateNameLabel.setVisibility(View.GONE);
        templateNameLayout.setVisibility(View.GONE);
        // Turning the switch on opens a dialog for the template name; turning it off clears the
        // name and hides the row.
        this.templateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    Rect visibleFrame = new Rect();
                    ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);
                    View dialogView = View.inflate(ITSCore.getActivity(), R.layout.shablon_dialog, null);
                    TextView titleView = (TextView)dialogView.findViewById(R.id.tvTemplateDialogTitle);
                    titleView.setText(ITSCore.getText2(116));
                    TextInputLayout textInputLayout = (TextInputLayout)dialogView.findViewById(R.id.tlTemplateDialog);
                    TextInputEditText textInputEditText = (TextInputEditText)dialogView.findViewById(R.id.eTemplateDialog);
                    Button cancelButton = (Button)dialogView.findViewById(R.id.btnCancelTemplateDialog);
                    cancelButton.setText(ITSCore.getText2(217));
                    Button saveButton = (Button)dialogView.findViewById(R.id.btnSaveTemplateDialog);
                    saveButton.setText(ITSCore.getText2(25));
                    builder.setView(dialogView);
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // The width is set after show(), at 80% of the visible frame measured when the
                    // switch was checked.
                    dialog.getWindow().setLayout((int)(visibleFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Cancel runs on the UI thread and turns the switch back off; save checks the
                    // name first.
                    cancelButton.setOnClickListener(v -> this.dismissOnUiThread(dialog, templateNameLayout, v));
                    saveButton.setOnClickListener(v -> this.saveTemplateName(textInputEditText, dialog, templateNameLayout, textInputLayout, v));
                } else {
                    PaymentSotovaya.this.templateNameEdit.setText("");
                    PaymentSotovaya.this.templateNameLabel.setVisibility(View.GONE);
                    templateNameLayout.setVisibility(View.GONE);
                }
            }

            // An empty name leaves the dialog open and shows text 335 as the field error; a
            // non-empty one is copied into templateNameEdit and its row is shown.
            private void saveTemplateName(TextInputEditText textInputEditText, AlertDialog dialog, LinearLayout templateNameLayout, TextInputLayout textInputLayout, View view) {
                String templateName = textInputEditText.getText().toString();
                if (!templateName.isEmpty()) {
                    dialog.dismiss();
                    PaymentSotovaya.this.templateNameEdit.setText(templateName);
                    PaymentSotovaya.this.templateNameLabel.setVisibility(View.VISIBLE);
                    templateNameLayout.setVisibility(View.VISIBLE);
                } else {
                    textInputLayout.setError(ITSCore.getText2(335));
                }
            }

            // Posts the dismissal to ITSCore.getActivity()'s UI thread instead of running it
            // inside the click.
            private void dismissOnUiThread(AlertDialog dialog, LinearLayout templateNameLayout, View view) {
                ITSCore.getActivity().runOnUiThread(() -> this.dismissAndUncheck(dialog, templateNameLayout));
            }

            // setChecked(false) re-enters onCheckedChanged's unchecked branch, which clears the
            // saved name, so cancelling leaves no template name.
            private void dismissAndUncheck(AlertDialog dialog, LinearLayout templateNameLayout) {
                dialog.dismiss();
                PaymentSotovaya.this.templateSwitch.setChecked(false);
                PaymentSotovaya.this.templateNameLabel.setVisibility(View.GONE);
                templateNameLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Keeps accounts whose Type is in the comma list types and whose Currency is in currencies, in
     * deposit order. With types "01,02" and currencies "972", a "02"/"972" account is kept and a
     * "02"/"810" account is dropped.
     */
    private JSONArray filterAccounts(String depositJson, String types, String currencies) throws JSONException {
        JSONArray accounts = new JSONArray(depositJson);
        JSONArray filtered = new JSONArray();
        String[] typeList = types.split(",");
        String[] currencyList = currencies.split(",");
        for (int i = 0; i < accounts.length(); ++i) {
            String type = accounts.getJSONObject(i).getString("Type");
            String currency = accounts.getJSONObject(i).getString("Currency");
            // Both lists are matched by exact string, so a space after a comma in data would stop
            // that entry from matching.
            if (!Arrays.asList(typeList).contains(type) || !Arrays.asList(currencyList).contains(currency)) continue;
            filtered.put(accounts.get(i));
        }
        return filtered;
    }

    /**
     * For each condition in order, adds every account whose Type equals Type_DB and whose Currency
     * equals Currency_DB. Accounts are grouped by condition, not by deposit order, and an account
     * matching two conditions appears once.
     */
    private JSONArray filterAccountsByConditions(String depositJson) throws JSONException {
        JSONArray accounts = new JSONArray(depositJson);
        JSONArray filtered = new JSONArray();
        for (int i = 0; i < this.paymentConditions.length(); ++i) {
            String conditionType = this.paymentConditions.getJSONObject(i).getString("Type_DB");
            String conditionCurrency = this.paymentConditions.getJSONObject(i).getString("Currency_DB");
            for (int j = 0; j < accounts.length(); ++j) {
                String account = accounts.getJSONObject(j).getString("Account");
                String type = accounts.getJSONObject(j).getString("Type");
                String currency = accounts.getJSONObject(j).getString("Currency");
                if (!conditionType.equals(type) || !conditionCurrency.equals(currency)) continue;
                boolean alreadyAdded = false;
                // Skips an account whose Account number is already in the result, so overlapping
                // conditions yield no duplicates in the spinner.
                for (int k = 0; k < filtered.length(); ++k) {
                    if (!account.equals(filtered.getJSONObject(k).getString("Account"))) continue;
                    alreadyAdded = true;
                }
                if (alreadyAdded) continue;
                filtered.put(accounts.get(j));
            }
        }
        return filtered;
    }

    // Looks up the picked contact by its display name and collects its distinct phone numbers.
    public static ArrayList<String> readContactPhones(Context context, Intent intent) {

        // Phones keep the order of the phone rows, with repeats dropped.
        ArrayList<String> phones = new ArrayList<String>();
        ContentResolver resolver = context.getContentResolver();

        Uri contactData = intent.getData();
        Cursor cursor = resolver.query(contactData, null, null, null, null);
        if (cursor.moveToFirst()) {
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(
                    ContactsContract.Contacts.DISPLAY_NAME));
            // The lookup goes through the display name, so when several contacts share a name, the
            // first row returned supplies the contact id.
            Cursor contactsCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts.DISPLAY_NAME + " = ?", new String[]{String.valueOf(displayName)}, null);
            if (contactsCursor.moveToFirst()) {
                String contactId = contactsCursor.getString(contactsCursor.getColumnIndexOrThrow(
                        ContactsContract.Contacts._ID));
                // Phone rows are fetched by CONTACT_ID, so all numbers stored for that contact are
                // returned.
                Cursor phones_cur = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                while (phones_cur.moveToNext()) {
                    String phone = phones_cur.getString(phones_cur.getColumnIndexOrThrow(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Exact string comparison: the same number written with different spacing
                    // counts as two entries.
                    if (!phones.contains(phone))
                        phones.add(phone);
                }
                phones_cur.close();
            }
            contactsCursor.close();
        }
        cursor.close();
        return phones;
    }

    /**
     * Exchange rate entries from get_Payment_Exchange_Rate, each read for Curr, Sell_Rate and
     * Buy_Rate; null when rates were not requested or could not be parsed.
     */
    JSONArray rates;

    /**
     * Decides when initForm runs. When Show_Rate is true, initForm waits for the rate response, so
     * the spinner listener already sees rates on its first selection.
     */
    private void fetchExchangeRate() {
        try {
            // The assignment inside the condition stores Show_Rate into showRate only when the key
            // exists; otherwise showRate keeps its default false.
            if (this.data.has("Show_Rate") && (this.showRate = this.data.getBoolean("Show_Rate"))) {
                this.conversionLayout.setVisibility(View.VISIBLE);
                final ProgressDialog progressDialog = new ProgressDialog(PaymentSotovaya.this);
                progressDialog.setMessage(ITSCore.getText2(90));
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Currency "810" and an empty Account are staged on the shared intent before the
                // rate call.
                ITSCore.getActivity().getIntent().putExtra("Currency", "810");
                ITSCore.getActivity().getIntent().putExtra("Account", "");
                new CallSoap("get_Payment_Exchange_Rate", new SoapListener(){

                    @Override
                    public void onFinished(String[] result) {
                        progressDialog.dismiss();
                        try {
                            // A failed parse leaves rates null, and updateConversionRate then
                            // shows text 362 in place of a rate.
                            PaymentSotovaya.this.rates = new JSONArray(result[1]);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // initForm runs after the response even when parsing failed, so the form
                        // is always built.
                        PaymentSotovaya.this.initForm();
                    }
                });
            } else {
                // Without Show_Rate the form is built at once and rates stays null.
                this.initForm();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up details for the entered number and lists them as key and value rows under the
     * number field.
     */
    private void loadPaymentInfo() {
        int numberLength = this.numberEdit.getText().toString().length();
        // Runs only when the length is within [minDigits, maxDigits]; a too short or empty number
        // triggers no call and leaves the old rows in place.
        if (numberLength <= this.maxDigits && numberLength >= this.minDigits) {
            String number = this.numberEdit.getText().toString();
            // The service ID and the number are staged on the shared intent as Payment_ID and
            // Account for get_Payment_Inform.
            ITSCore.getActivity().getIntent().putExtra("Payment_ID", this.paymentId);
            ITSCore.getActivity().getIntent().putExtra("Account", number);
            this.findViewById(R.id.pr_info).setVisibility(View.VISIBLE);
            final LinearLayout infoContainer = (LinearLayout)this.findViewById(R.id.child);
            // Old rows are removed before the call, so the rows shown always come from the latest
            // lookup.
            infoContainer.removeAllViews();
            new CallSoap("get_Payment_Inform", new SoapListener(){

                @Override
                public void onFinished(String[] result) {
                    try {
                        DebugLog.logErrorWithTag("res", result[1]);
                        // The progress view is hidden before parsing, so it also goes away when
                        // the response is not valid JSON.
                        PaymentSotovaya.this.findViewById(R.id.pr_info).setVisibility(View.GONE);
                        JSONArray rows = new JSONArray(result[1]);
                        for (int i = 0; i < rows.length(); ++i) {
                            LinearLayout row = (LinearLayout)PaymentSotovaya.this.getLayoutInflater().inflate(R.layout.key_value, null);
                            TextView keyView = (TextView)row.findViewById(R.id.key);
                            TextView valueView = (TextView)row.findViewById(R.id.value);
                            keyView.setText(rows.getJSONObject(i).getString("Key"));
                            valueView.setText(rows.getJSONObject(i).getString("Value"));
                            // A row with an empty key hides its splitter view.
                            if (rows.getJSONObject(i).getString("Key").equals("")) {
                                row.findViewById(R.id.spliter).setVisibility(View.GONE);
                            }
                            infoContainer.addView(row);
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Runs the checks in order and shows one toast for the first failure: no accounts (text 189),
     * number shorter than minDigits (193), empty or out-of-range amount (192), required second
     * input empty (335 plus its caption).
     */
    private void validateAndPay(View view) {
        // An empty spinner means no account passed the filters, so no payment can be made.
        if (this.accountSpinner.getAdapter().getCount() > 0) {
            if (this.numberEdit.getText().toString().trim().length() >= this.minDigits) {
                if (this.amountEdit.getText().toString().trim().length() != 0) {
                    double amount;
                    try {
                        // Unparsable text becomes NaN; NaN compares false with both bounds, so
                        // "abc" gets the same out-of-range message as 0 below a minimum of 1.
                        amount = Double.parseDouble(this.amountEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        amount = Double.NaN;
                    }
                    // Both bounds are inclusive: with minSum 1 and maxSum 500, both 1 and 500 are
                    // accepted.
                    if (amount >= this.minSum && amount <= this.maxSum) {
                        if (!this.additionalRequired || !this.additionalNumberEdit.getText().toString().isEmpty()) {
                            // The amount is passed as String.valueOf(double), so an input of "10"
                            // is sent as "10.0".
                            this.submitPayment(String.valueOf(amount));
                        } else {
                            Toast.makeText(ITSCore.getActivity(), ITSCore.getText2(335) + " - " + this.additionalLabel, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this.getApplicationContext(), ITSCore.getText2(192).replace("#min", String.format(Locale.US, "%.2f", this.minSum) + "").replace("#max", String.format(Locale.US, "%.2f", this.maxSum) + ""), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this.getApplicationContext(), ITSCore.getText2(192).replace("#min", String.format(Locale.US, "%.2f", this.minSum) + "").replace("#max", String.format(Locale.US, "%.2f", this.maxSum) + ""), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this.getApplicationContext(), ITSCore.getText2(193).replace("#min", this.minDigits + "").replace("#max", this.maxDigits + ""), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this.getApplicationContext(), ITSCore.getText2(189), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps the element at index 1 of the service response as AppState.paymentServicesJson. Any
     * failure is printed and the previous value stays.
     */
    private static void storeServiceResult(String[] result) {
        try {
            // Arrays.toString joins the elements as "[a, b, ...]", which is then parsed as a JSON
            // array; with result {"1", "[...]"} this gives [1, [...]], whose element 1 is the
            // services array.
            AppState.paymentServicesJson = new JSONArray(Arrays.toString(result)).get(1).toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code "2" marks accounts as changed and reloads the payment services for Node "001", storing
     * them through storeServiceResult; other codes only close the progress dialog.
     */
    private void onFavoriteRuleResult(String[] result) {
        this.progressDialog.dismiss();
        if (result[0].equals("2")) {
            ITSCore.accountsChanged = true;
            ITSCore.getActivity().getIntent().putExtra("Node", "001");
            new CallSoap("get_Payment_Service", PaymentSotovaya::storeServiceResult);
        }
    }

    ProgressDialog progressDialog;

    /**
     * Each toggle sends Rule_Favorites_Payment whatever the new state; the result goes to
     * onFavoriteRuleResult. It replaces the shared progressDialog, which later calls then use.
     */
    private void onFavoriteToggled(CompoundButton compoundButton, boolean isChecked) {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(ITSCore.getText2(90));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        new CallSoap("Rule_Favorites_Payment", this::onFavoriteRuleResult);
    }

    /**
     * Called when one phone is chosen from ItemPickerDialog; formats it like a single contact
     * phone.
     */
    private void fillNumberFromContact(String phone) {
        this.numberEdit.setText(ITSCore.formatPhoneNumber(phone, this.prefix, this.maxDigits, false));
    }

    /**
     * Takes the first word of the button's text as the amount, so a caption such as "20 TJS"
     * enters "20".
     */
    private void onQuickAmountClick(View view) {
        PaymentServicesFragment.hideKeyboard(this);
        this.amountEdit.setText(((Button)view).getText().toString().split(" ")[0]);
    }

    /**
     * Without READ_CONTACTS it only asks for the permission (request code 1), and the user must
     * tap again after granting it.
     */
    private void onContactsClick(View view) {
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        if (!ITSCore.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            // Type "03" uses the system contact picker, others use ContactsAct; both return under
            // request code 2 and are handled in onActivityResult.
            Intent intent = this.numberType.equals("03") ? new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI) : new Intent(this, ContactsAct.class);
            this.startActivityForResult(intent, 2);
        }
    }

    ImageButton contactsButton;

    /**
     * Reloads the deposit list and rebuilds the account spinner.
     */
    private void onRefClick(View view) {
        this.loadDepositList();
    }

    /**
     * Code "1" parses Code and Data and hands them, with the request JSON, to
     * PreRequestDialogHelper. Any other code shows result[1] as a toast.
     */
    private void onPreRequestResult(JSONObject request, String[] result) {
        // Uses hide rather than dismiss, so the same dialog object can be shown again on the next
        // submit.
        this.progressDialog.hide();
        Log.e("#result[0]", Arrays.toString(result));
        if (result[0].equals("1")) {
            try {
                JSONObject response = new JSONObject(result[1]);
                String code = response.getString("Code");
                // The dialog helper receives the original request JSON with the server's Data
                // array and Code.
                new PreRequestDialogHelper(ITSCore.getActivity(), response.getJSONArray("Data"), request, code, "");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this.getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the positive button sends the payment; the negative button just closes the dialog.
     */
    private void onPaymentConfirmed(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // If the conversion value is on screen but no rate was loaded, the payment is blocked
            // with text 377.
            if (this.conversionValue.isShown() && this.sellRate == null) {
                Toast.makeText(this, ITSCore.getText2(377), Toast.LENGTH_LONG).show();
                return;
            }
            this.progressDialog.show();
            // The bundle built in submitPayment is copied onto the shared intent with an empty
            // Security_SMS before Payment_Processing; the answer arrives in onFinished.
            ITSCore.getActivity().getIntent().putExtras(this.additionalData);
            ITSCore.getActivity().getIntent().putExtra("Security_SMS", "");
            ITSCore.getActivity().getIntent().putExtra("MethodName", "Payment_Processing");
            ITSCore.getActivity().getIntent().putExtra("Payment_ID", this.paymentId);
            new CallSoap("Payment_Processing", this);
        }
    }

    /**
     * Shows the server's message without a cancel option; pressing OK finishes this form.
     */
    public void showResultDialog(String message, String paymentRef) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setCancelable(false);
        builder.setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                PaymentSotovaya.this.finish();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
        // Width is 90% of windowFrame, which onCreate measured.
        dialog.getWindow().setLayout((int)(this.windowFrame.width() * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reads the "810" rate, shows it as "1 RUB = x TJS", and updates the receiver amount.
     * currencyCode is the currency the amount is entered in; only the "034" flow uses it.
     */
    public void updateConversionRate(String currencyCode) {
        if (this.rates != null) {
            for (int i = 0; i < this.rates.length(); ++i) {
                try {
                    // Only entries whose Curr is "810" are used; when several match, the last one
                    // sets the rates.
                    if (!"810".equals(this.rates.getJSONObject(i).getString("Curr"))) continue;
                    this.sellRate = this.rates.getJSONObject(i).getString("Sell_Rate");
                    this.buyRate = this.rates.getJSONObject(i).getString("Buy_Rate");
                    // "034" shows the buy rate and other services the sell rate, matching the Rate
                    // value submitPayment sends.
                    if (this.paymentId.equals("034")) {
                        this.conversionValue.setText("1 RUB = " + this.buyRate + " TJS");
                    } else {
                        this.conversionValue.setText("1 RUB = " + this.sellRate + " TJS");
                    }
                    String amountText = this.amountEdit.getText().toString();
                    // The receiver amount is only updated for pre-request services with a loaded
                    // rate and a non-empty amount.
                    if (this.rates.length() <= 0 || !this.preRequestPay || this.sellRate == null || amountText.isEmpty()) continue;
                    if (this.paymentId.equals("034")) {
                        double receiverAmount;
                        // In "034", a "972" amount is shown unchanged in TJS; otherwise it is
                        // multiplied by buyRate, e.g. 500 × 0.13 gives "65.00 TJS".
                        if (currencyCode.equals("972")) {
                            receiverAmount = Double.parseDouble(this.amountEdit.getText().toString());
                            this.amountReceiverValue.setText(String.format(Locale.US, "%.2f", receiverAmount) + " TJS");
                        } else {
                            receiverAmount = Double.parseDouble(this.amountEdit.getText().toString()) * Double.parseDouble(this.buyRate);
                            this.amountReceiverValue.setText(String.format(Locale.US, "%.2f", receiverAmount) + " TJS");
                        }
                        continue;
                    }
                    // Other services divide by the sell rate: 100 with sellRate 0.14 gives "714.29
                    // RUB".
                    double receiverAmount = Double.parseDouble(this.amountEdit.getText().toString()) / Double.parseDouble(this.sellRate);
                    this.amountReceiverValue.setText(String.format(Locale.US, "%.2f", receiverAmount) + " RUB");
                }
                catch (JSONException e) {
                    this.conversionValue.setText(ITSCore.getText2(362));
                    e.printStackTrace();
                }
                catch (NumberFormatException e) {
                    this.amountReceiverValue.setText("--");
                }
            }
        } else {
            // No rates at all, either not requested or not parsed, shows text 362.
            this.conversionValue.setText(ITSCore.getText2(362));
        }
    }

    /**
     * On code "1", refreshes AppState.depositData and rebuilds the account spinner. Code "-1"
     * restarts at Splash and finishes this form; any other code shows its message in a toast.
     */
    void loadDepositList() {
        // Requests deposits of type "all" with status "A".
        ITSCore.getActivity().getIntent().putExtra("type", "all");
        ITSCore.getActivity().getIntent().putExtra("status", "A");
        this.progressDialog = new ProgressDialog(PaymentSotovaya.this);
        this.progressDialog.setMessage(ITSCore.getText2(90));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        new CallSoap("get_Deposit_List", new SoapListener(){

            @Override
            public void onFinished(String[] result) {
                // The dialog is dismissed before the result is handled, whichever code arrives.
                PaymentSotovaya.this.progressDialog.dismiss();
                if (result[0].equals("1")) {
                    AppState.depositData = result[1];
                    // The new list is stored in AppState.depositData first, since
                    // setupAccountSpinner builds from that value.
                    PaymentSotovaya.this.setupAccountSpinner();
                } else if (result[0].equals("-1")) {
                    Toast.makeText(PaymentSotovaya.this.getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(PaymentSotovaya.this.getApplicationContext(), Splash.class);
                    // NEW_TASK with CLEAR_TASK clears the back stack, so Splash becomes the only
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    PaymentSotovaya.this.startActivity(intent);
                    PaymentSotovaya.this.finish();
                } else {
                    Toast.makeText(PaymentSotovaya.this.getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Prefill JSON from the "values" extra in fill mode; null otherwise.
     */
    JSONObject values;
    /**
     * The Number_Additional object from data; null when the service has no second input.
     */
    JSONObject additionalNumberInfo;
    String additionalLabel = "";
    /**
     * True when Number_Additional's Require is "1"; validateAndPay then needs the second input to
     * be non-empty.
     */
    boolean additionalRequired = false;
    /**
     * False when Sum_Enabled is present and not "1"; onCreate then disables the amount field.
     */
    boolean sumEnabled = true;
    ImageView operatorIcon;

    /**
     * Request codes used: 0 for SMS confirmation, 2 for contacts, 3 for AddOtherCard, and 33 and
     * 66 for flows that end this form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("#ResulcodeSotovaya", String.valueOf(requestCode));
        // A result code of 1 from SMS confirmation means the payment went through; its message is
        // shown in the result dialog, or nothing is shown when no data came back.
        if (requestCode == 0) {
            if (resultCode == 1) {
                ITSCore.accountsChanged = true;
                if (data == null) {
                    return;
                }
                this.showResultDialog(data.getStringExtra("mess"), data.getStringExtra("platezh_id"));
            }
            return;
        }
        // Contact picks fill the number field through ITSCore.formatPhoneNumber with the prefix
        // and maxDigits, so the stored format matches what the service expects.
        if (requestCode == 2) {
            if (this.numberType.equals("03")) {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    ArrayList<String> phones = PaymentSotovaya.readContactPhones(this, data);
                    // No phones gives text 460. One phone is used directly, and several open
                    // ItemPickerDialog so the user picks one.
                    if (phones.size() > 0) {
                        if (phones.size() == 1) {
                            this.numberEdit.setText(ITSCore.formatPhoneNumber(phones.get(0), this.prefix, this.maxDigits, false));
                        } else {
                            new ItemPickerDialog(this, phones, this::fillNumberFromContact);
                        }
                    } else {
                        Toast.makeText(this, ITSCore.getText2(460), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (resultCode == 1) {
                // Other number types read the "number" extra returned by ContactsAct with result
                // code 1.
                this.numberEdit.setText(ITSCore.formatPhoneNumber(data.getStringExtra("number"), this.prefix, this.maxDigits, false));
            }
            return;
        }
        // Code 33 needs RESULT_OK. It shows the returned message, or text 293, then sets RESULT_OK
        // and finishes.
        if (requestCode == 33) {
            if (resultCode != RESULT_OK) {
                return;
            }
            ITSCore.accountsChanged = true;
            // Falls back to text 293 when the result carries no "mess" extra.
            String message = data != null && data.hasExtra("mess") ? data.getStringExtra("mess") : ITSCore.getText2(293);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            // A new empty Intent is returned with RESULT_OK.
            data = new Intent();
            this.setResult(RESULT_OK, data);
        } else if (requestCode == 66 || requestCode == 3) {
            // For codes 66 and 3 the result is set only on RESULT_OK, but the form finishes in
            // either case.
            if (resultCode == RESULT_OK) {
                ITSCore.accountsChanged = true;
                data = new Intent();
                this.setResult(RESULT_OK, data);
            }
        } else {
            return;
        }
        // Reached only by codes 33 (on success), 66 and 3; other codes returned above.
        this.finish();
    }

    /**
     * Wires the views, reads the service JSON, and starts fetchExchangeRate, which builds the rest
     * of the form through initForm.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.payment_sotovaya);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setTitle("");
        ((TextView)toolbar.findViewById(R.id.toolbar_title)).setText(this.getIntent().getStringExtra("title"));
        ((TextView)this.findViewById(R.id.itoglabel)).setText(ITSCore.getText2(355));
        ((TextView)this.findViewById(R.id.comissionlabel)).setText(ITSCore.getText2(356));
        this.conversionLayout = (LinearLayout)this.findViewById(R.id.llConversation);
        // Created here so that onPreRequestResult, onPaymentConfirmed and onDestroy always have a
        // dialog, even if no other call replaced it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(ITSCore.getText2(90));
        this.progressDialog.setCancelable(false);
        // Measured once from ITSCore.getActivity()'s window; later dialogs size from this frame.
        this.windowFrame = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(this.windowFrame);
        this.commissionLayout = (LinearLayout)this.findViewById(R.id.comission);
        this.totalLayout = (LinearLayout)this.findViewById(R.id.itog);
        this.currencySpinner = (Spinner)this.findViewById(R.id.spMnemonic);
        // The currency spinner offers TJS at position 0 and RUB at position 1; the account
        // listener for "034" selects by these positions.
        ArrayList<String> currencyNames = new ArrayList<>();
        currencyNames.add("TJS");
        currencyNames.add("RUB");
        this.currencySpinner.setAdapter(new ArrayAdapter<>(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, currencyNames));
        // The spinner choice maps TJS to rate code "972" and RUB to "810" when refreshing the
        // receiver amount.
        this.currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (PaymentSotovaya.this.currencySpinner.getSelectedItem().toString().equals("TJS")) {
                    PaymentSotovaya.this.updateConversionRate("972");
                } else {
                    PaymentSotovaya.this.updateConversionRate("810");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        this.labelView = (TextView)this.findViewById(R.id.textView31);
        this.favoriteSwitch = (SwitchCompat)this.findViewById(R.id.switchFav);
        this.templateSwitch = (SwitchCompat)this.findViewById(R.id.switchTemp);
        this.templateNameLabel = (TextView)this.findViewById(R.id.textView401);
        this.templateNameEdit = (EditText)this.findViewById(R.id.shablonNameText);
        this.accountSpinner = (Spinner)this.findViewById(R.id.spinnerSot);
        this.currencyLabel = (TextView)this.findViewById(R.id.textView33);
        this.numberEdit = (AutoCompleteTextView)this.findViewById(R.id.editText2);
        this.amountEdit = (EditText)this.findViewById(R.id.editText3);
        this.conversionValue = (TextView)this.findViewById(R.id.tvConversationValue);
        this.conversionLabel = (TextView)this.findViewById(R.id.tvConversationLabel);
        this.conversionLabel.setText(ITSCore.getText2(361));
        this.amountReceiverLayout = (LinearLayout)this.findViewById(R.id.llAmountReceiver);
        this.amountReceiverLabel = (TextView)this.findViewById(R.id.tvAmountReceiverLabel);
        this.amountReceiverLabel.setText(ITSCore.translate("Bo_Cr"));
        this.amountReceiverValue = (TextView)this.findViewById(R.id.tvAmountReceiverValue);

        this.purposeTitle = (TextView)this.findViewById(R.id.tvPurposeTitle);
        this.purposeTitle.setText(ITSCore.getText2(378));
        this.purposeEdit = (EditText)this.findViewById(R.id.ePurposeValue);

        this.commissionSum = (TextView)this.findViewById(R.id.comissionSum);
        this.totalSum = (TextView)this.findViewById(R.id.itogsumma);

        ((TextView)this.findViewById(R.id.spisanieText)).setText(ITSCore.getText2(95));
        ((TextView)this.findViewById(R.id.textView32)).setText(ITSCore.getText2(48));
        ((TextView)this.findViewById(R.id.textView40)).setText(ITSCore.getText2(115));

        ((TextView)this.findViewById(R.id.textView22)).setText(ITSCore.getText2(285));
        ((TextView)this.findViewById(R.id.textView401)).setText(ITSCore.getText2(116));
        this.confirmButton = (Button)this.findViewById(R.id.button);
        this.confirmButton.setText(ITSCore.getText2(118));
        // ITSCore.init runs before ITSCore.selectedAccount is read on the next line.
        ITSCore.init(this);

        // Default sender account; fill mode in initForm may replace it.
        senderAccount=ITSCore.selectedAccount;

        // The number extras are applied in order, so "account" overrides "pan_number", which
        // overrides "selAPP" taken for credit payments.
        if (this.getIntent().getBooleanExtra("credit", false)) {
            this.numberEdit.setText(this.getIntent().getStringExtra("selAPP"));
        }
        if (this.getIntent().hasExtra("pan_number")) {
            this.numberEdit.setText(this.getIntent().getStringExtra("pan_number"));
        }
        if (this.getIntent().hasExtra("account")) {
            this.numberEdit.setText(this.getIntent().getStringExtra("account"));
        }
        // Recomputes commission, total and receiver amount on each change, and also fires when
        // defaultSum is set below.
        this.amountEdit.addTextChangedListener(new TextWatcher(){

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    double commRate = 0.0;
                    Log.e("#Commission_Rate", PaymentSotovaya.this.data.optString("Commission_Rate"));
                    if(PaymentSotovaya.this.data.optString("Commission_Rate") != null) {
                        try {
                            commRate = Double.parseDouble(PaymentSotovaya.this.data.getString("Commission_Rate"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Commission is amount × Commission_Rate / 100, and total is amount plus
                    // commission: 200 at a rate of 1.5 gives 3.00 and 203.00 in the currency of
                    // the label.
                    final double commission = Double.parseDouble(amountEdit.getText().toString())*commRate/100;
                    double total = Double.parseDouble(amountEdit.getText().toString()) + commission;
                    commissionSum.setText(String.format("%.2f", commission) + " " + currencyLabel.getText().toString());
                    totalSum.setText(String.format("%.2f", total) + " " + currencyLabel.getText().toString());

                    // The receiver amount is updated here only for pre-request services with a
                    // loaded, non-"0.0000" sell rate; the formulas match updateConversionRate.
                    if (rates != null && rates.length() > 0 && preRequestPay && sellRate != null && !sellRate.equals("0.0000")) {
                        if (paymentId.equals("034")) {
                            if (currencySpinner.getSelectedItem().toString().equals("TJS")) {
                                double amount = Double.parseDouble(amountEdit.getText().toString());
                                amountReceiverValue.setText(String.format(Locale.US, "%.2f", amount) + " TJS");
                            } else {
                                double amount = Double.parseDouble(amountEdit.getText().toString()) * Double.parseDouble(buyRate);
                                amountReceiverValue.setText(String.format(Locale.US, "%.2f", amount) + " TJS");
                            }
                        } else {
                            double amount = Double.parseDouble(amountEdit.getText().toString()) / Double.parseDouble(sellRate);
                            amountReceiverValue.setText(String.format(Locale.US, "%.2f", amount) + " RUB");
                        }
                    }
                } catch (Exception e) {
                    // An empty or unparsable amount, or a missing rate, shows "--" in all three
                    // figures.
                    commissionSum.setText("--");
                    totalSum.setText("--");
                    amountReceiverValue.setText("--");
                    e.printStackTrace();
                }
            }
        });
        // The quick amount caption and buttons are hidden, though their listeners are still set
        // below.
        TextView textViewQuick = (TextView)this.findViewById(R.id.textViewQuick);
        textViewQuick.setVisibility(View.GONE);
        LinearLayout quickButtons = (LinearLayout)this.findViewById(R.id.quick_button);
        quickButtons.setVisibility(View.GONE);
        textViewQuick.setText(ITSCore.getText2(288));
        ((TextView)this.findViewById(R.id.textDescFav)).setText(ITSCore.getText2(286));
        ((TextView)this.findViewById(R.id.textDescTemp)).setText(ITSCore.getText2(287));
        this.operatorIcon = (ImageView)this.findViewById(R.id.operatorIcon);
        // All four quick buttons share onQuickAmountClick, which reads the amount from the clicked
        // button's text.
        View quick5Button = (Button) this.findViewById(R.id.qbut5);
        View quick10Button = (Button) this.findViewById(R.id.qbut10);
        View quick20Button = (Button) this.findViewById(R.id.qbut20);
        View quick50Button = (Button) this.findViewById(R.id.qbut50);
        View.OnClickListener onClickListener = this::onQuickAmountClick;
        quick5Button.setOnClickListener(onClickListener);
        quick10Button.setOnClickListener(onClickListener);
        quick20Button.setOnClickListener(onClickListener);
        quick50Button.setOnClickListener(onClickListener);
        this.contactsButton = (ImageButton)this.findViewById(R.id.button_contacts);
        this.contactsButton.setOnClickListener(this::onContactsClick);
        ((ImageView)this.findViewById(R.id.refbut)).setOnClickListener(this::onRefClick);
        try {
            // Every later step depends on this JSON; if parsing fails, data and paymentId stay
            // null.
            this.data = new JSONObject(this.getIntent().getStringExtra("data"));
            if (this.data.has("User_Purpose")) {
                this.userPurpose = this.data.getBoolean("User_Purpose");
            }
            this.paymentId = this.data.getString("ID");
            this.defaultSum = this.data.getString("Sum_Default");
            // Sum_Enabled missing, null or "1" leaves the amount editable; any other value
            // disables it.
            if (!(this.data.isNull("Sum_Enabled") || this.data.getString("Sum_Enabled").equals("1"))) {
                this.sumEnabled = false;
            }
            // Frequent_Payment is read only when present and not null; initForm turns it into
            // suggestions.
            if (this.data.has("Frequent_Payment") && !this.data.isNull("Frequent_Payment")) {
                this.frequentPayments = this.data.getJSONArray("Frequent_Payment");
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // "033" hides commission and total, and the account listener decides what to show later.
        if (this.paymentId.equals("033")) {
            this.commissionLayout.setVisibility(View.GONE);
            this.totalLayout.setVisibility(View.GONE);
        }
        // "034" shows the currency spinner in place of the label and gives the amount field weight
        // 2.5 instead of 1.5.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (this.paymentId.equals("034")) {
            this.currencySpinner.setVisibility(View.VISIBLE);
            this.currencyLabel.setVisibility(View.GONE);
            layoutParams.weight = 2.5f;
            this.commissionLayout.setVisibility(View.GONE);
            this.totalLayout.setVisibility(View.GONE);
        } else {
            this.currencyLabel.setVisibility(View.VISIBLE);
            this.currencySpinner.setVisibility(View.GONE);
            layoutParams.weight = 1.5f;
        }
        this.amountEdit.setLayoutParams(layoutParams);
        if (this.userPurpose.booleanValue()) {
            this.purposeTitle.setVisibility(View.VISIBLE);
            this.purposeEdit.setVisibility(View.VISIBLE);
        }
        // Keeps the template switch in step with the name: an empty name turns it off and any text
        // turns it on. setChecked with an unchanged state does not call the switch listener again.
        this.templateNameEdit.addTextChangedListener(new TextWatcher(){

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the name also toggles the soft keyboard.
                if (charSequence.toString().isEmpty()) {
                    PaymentSotovaya.this.templateSwitch.setChecked(false);
                    ((InputMethodManager)PaymentSotovaya.this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } else {
                    PaymentSotovaya.this.templateSwitch.setChecked(true);
                }
            }
        });
        // getString returns the text "null" for a JSON null, which is why that literal is checked.
        if (this.defaultSum != null && !this.defaultSum.equals("null")) {
            this.amountEdit.setText(this.defaultSum);
        }
        if (!this.sumEnabled) {
            this.amountEdit.setEnabled(false);
        }
        // Builds the rest of the form; when rates are requested, initForm runs later from the
        // callback.
        this.fetchExchangeRate();
        try {
            // A number already prefilled by the extras is looked up at once, without waiting for
            // the focus change.
            if (this.data.getBoolean("Info") && this.numberEdit.getText().toString().length() > 0) {
                this.loadPaymentInfo();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Dispatches on the numeric code in result[0]; a non-numeric code throws
     * NumberFormatException. Codes 0 and -2 show the message. Code -1 shows it and restarts at
     * Splash. Code 10 opens AddOtherCard on the URL in result[3] when that is non-empty. Code 1
     * shows the result dialog. Code 2 starts SMS confirmation, whose outcome arrives in
     * onActivityResult with request code 0.
     */
    @Override
    public void onFinished(String[] result) {
        // The dialog is dismissed before dispatching, so it closes whatever code arrives.
        this.progressDialog.dismiss();
        switch (Integer.parseInt(result[0])) {
            case 0: 
            case -2: {
                Toast.makeText(this.getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
            }
            case -1: {
                Toast.makeText(this.getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this.getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(intent);
                break;
            }
            // The card form is started from ITSCore.getActivity() with request code 3, so its
            // result reaches that activity.
            case 10: {
                if (TextUtils.isEmpty(result[3])) break;
                Intent intent = new Intent(ITSCore.getActivity(), AddOtherCard.class);
                intent.putExtra("FormURL", result[3]);
                intent.putExtra("title", ITSCore.getText2(455) + " " + this.getIntent().getStringExtra("title"));
                ITSCore.getActivity().startActivityForResult(intent, 3);
                break;
            }
            case 1: {
                ITSCore.accountsChanged = true;
                this.showResultDialog(result[1], result[4]);
                break;
            }
            // The last case, so the missing break does not fall into any other code. The SMS
            // intent carries the wait time from result[2] and the same payment bundle.
            case 2: {
                Toast.makeText(this.getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this.getApplicationContext(), SmsConfirmActivity.class);
                intent.putExtra("Security_SMS", "");
                intent.putExtra("timeWait", result[2]);
                intent.putExtra("MethodName", "Payment_Processing");
                intent.putExtras(this.additionalData);
                this.startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home button acts as back.
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Closes the current progress dialog so it does not outlive the form.
        this.progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * sum is the validated amount as text. It builds the payment parameters and then either shows
     * a confirmation dialog or sends a pre-request with the same values as JSON.
     */
    public void submitPayment(String sum) {
        GroupPaymentActivity.hideKeyboard();
        try {
            this.additionalData.putString("Payment_ID", this.paymentId);
            this.additionalData.putString("Number", this.numberEdit.getText().toString());
            this.additionalData.putString("Number_Additional", this.additionalNumberEdit.getText().toString());
            // The sender is the account JSON selected in the spinner; its Account field is sent.
            this.additionalData.putString("Account", ((JSONObject)this.accountSpinner.getSelectedItem()).getString("Account"));
            this.additionalData.putString("Sum", String.valueOf(sum));
            this.additionalData.putString("Favorite_Service", String.valueOf(this.favoriteSwitch.isChecked()));
            this.additionalData.putString("Template_Name", this.templateNameEdit.getText().toString());
            // Currency_DB is "810" only when the currency spinner is shown with RUB selected;
            // every other case sends "972".
            if (this.currencySpinner.getVisibility() == View.VISIBLE) {
                if (!this.currencySpinner.getSelectedItem().toString().equals("TJS")) {
                    this.additionalData.putString("Currency_DB", "810");
                } else {
                    this.additionalData.putString("Currency_DB", "972");
                }
            } else {
                this.additionalData.putString("Currency_DB", "972");
            }
            // A Rate is added only when the conversion value is on screen and both rates are
            // loaded; "034" sends the buy rate, others the sell rate.
            if (this.conversionValue.isShown() && this.sellRate != null && this.buyRate != null) {
                this.additionalData.putString("Rate", this.paymentId.equals("034") ? this.buyRate : this.sellRate);
            }
            // An empty purpose is sent as the literal text "null".
            if (TextUtils.isEmpty(this.purposeEdit.getText().toString())) {
                this.additionalData.putString("Purpose", "null");
            } else {
                this.additionalData.putString("Purpose", this.purposeEdit.getText().toString());
            }
            // Without pre-request, the confirmation dialog's positive button leads to
            // onPaymentConfirmed and Payment_Processing.
            if (!this.preRequestPay) {
                DialogInterface.OnClickListener onClickListener = this::onPaymentConfirmed;
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                builder.setMessage(ITSCore.getText2(228)).setPositiveButton(ITSCore.getText2(73), onClickListener).setNegativeButton(ITSCore.getText2(74), onClickListener);
                Dialog dialog = builder.create();
                dialog.show();
                dialog.getWindow().setLayout((int)(this.windowFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                // The pre-request body repeats the bundle's fields plus Security_SMS and
                // MethodName; it is kept for PreRequestDialogHelper.
                JSONObject request = new JSONObject();
                request.put("Payment_ID", this.paymentId);
                request.put("Number", this.numberEdit.getText());
                request.put("Number_Additional", this.additionalNumberEdit.getText().toString());
                request.put("Account", ((JSONObject)this.accountSpinner.getSelectedItem()).getString("Account"));
                request.put("Sum", String.valueOf(sum));
                request.put("Favorite_Service", String.valueOf(this.favoriteSwitch.isChecked()));
                request.put("Template_Name", this.templateNameEdit.getText().toString());
                request.put("Security_SMS", "");
                request.put("MethodName", "Payment_Processing");
                if (this.currencySpinner.getVisibility() == View.VISIBLE && !this.currencySpinner.getSelectedItem().toString().trim().equals("TJS")) {
                    request.put("Currency_DB", "810");
                } else {
                    request.put("Currency_DB", "972");
                }
                if (this.conversionValue.isShown() && this.sellRate != null && this.buyRate != null) {
                    request.put("Rate", this.paymentId.equals("034") ? this.buyRate : this.sellRate);
                }
                request.put("Purpose", TextUtils.isEmpty(this.purposeEdit.getText().toString()) ? "null" : this.purposeEdit.getText().toString());
                // Checked after the request is built but before any call: a visible conversion
                // without a sell rate stops here with text 377.
                if (this.conversionValue.isShown() && this.sellRate == null) {
                    Toast.makeText(this, ITSCore.getText2(377), Toast.LENGTH_LONG).show();
                    return;
                }
                // The progress dialog is not shown when the form is already finishing.
                if (!this.isFinishing()) {
                    this.progressDialog.show();
                }
                // Sender account, receiver number, ID, sum and number are staged on the shared
                // intent for get_Pre_Request_Payment.
                ITSCore.getActivity().getIntent().putExtra("Account_Sender", ((JSONObject)this.accountSpinner.getSelectedItem()).getString("Account"));
                ITSCore.getActivity().getIntent().putExtra("Account_Receiver", this.numberEdit.getText().toString());
                ITSCore.getActivity().getIntent().putExtra("Payment_ID", this.paymentId);
                ITSCore.getActivity().getIntent().putExtra("Sum", String.valueOf(sum));
                ITSCore.getActivity().getIntent().putExtra("Number", "" + this.numberEdit.getText());
                // Currency_Sender follows the currency spinner when it is shown; otherwise it is
                // the selected account's own Currency.
                if (this.currencySpinner.getVisibility() == View.VISIBLE) {
                    if (this.currencySpinner.getSelectedItem().toString().equals("TJS")) {
                        ITSCore.getActivity().getIntent().putExtra("Currency_Sender", "972");
                    } else {
                        ITSCore.getActivity().getIntent().putExtra("Currency_Sender", "810");
                    }
                } else {
                    ITSCore.getActivity().getIntent().putExtra("Currency_Sender", ((JSONObject)this.accountSpinner.getSelectedItem()).getString("Currency"));
                }
                // The lambda captures request, so onPreRequestResult can hand the same JSON to the
                // dialog helper.
                new CallSoap("get_Pre_Request_Payment", result -> this.onPreRequestResult(request, result));
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a list of strings and reports the tapped one to the listener; the dialog is shown from
     * the constructor.
     */
    public static class ItemPickerDialog {

        public interface ItemPickedListener
        {
            public void onItemPicked(String item);
        }

        public ItemPickerDialog(Context context, ArrayList<String> itemList, ItemPickedListener listener) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);

            // Copies the list into an array for AlertDialog.Builder.setItems, keeping its order so
            // that which indexes itemList directly.
            String items[] = new String[itemList.size()];
            for (int i = 0; i < itemList.size(); i++) items[i] = itemList.get(i);

            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // which is the tapped position in items, which matches the index in itemList.
                    listener.onItemPicked(itemList.get(which));
                }
            });

            Dialog dialog = builder.create();
            dialog.show();

            Rect windowFrame = new Rect();
            ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
            // Width is 80% of ITSCore.getActivity()'s visible frame, measured after show().
            dialog.getWindow().setLayout((int)(windowFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * User_Purpose from data; when true, onCreate shows the purpose caption and field. It is boxed
     * and starts as FALSE, so booleanValue() is safe when the key is absent.
     */
    Boolean userPurpose = Boolean.FALSE;
    /**
     * Caption above the number field; initForm hides it when Label is null or for Template_ID
     * "26", and otherwise sets it from the Label text id.
     */
    TextView labelView;
}
