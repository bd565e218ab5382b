/*
 * Builds the screen from one operation JSON, then lets each button act on it. onCreate takes the
 * operation either from the "data" extra or from loadOperation's server answer. Both paths end in
 * showOperation, which stores it in operation, resolves service, fills the header and detail rows
 * and decides which buttons show. The button handlers read those two fields afterwards, so they
 * only make sense once showOperation has run. Template creation and removal put their parameters
 * on the intent of ITSCore.getActivity() just before the CallSoap is built, and set
 * AppState.needsReload on success.
 */
package tj.itservice.banking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.LastOperationsDetailsBinding;
import tj.itservice.banking.adapter.HistoryDetailsAdapter;
import tj.itservice.banking.autopay.CreateAutopay;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.payment.form.PaymentChequeActivity;
import tj.itservice.banking.utils.JsonTreeFlattener;
import tj.itservice.tawhidbank.R;

/**
 * One operation (a history row, or a template from TemplateList) from the "data" extra, or the
 * operation a push named by "tranceID", looked up with get_User_Payment. Its buttons: the receipt,
 * repeating the payment, saving it as a template or removing the template, and an autopayment for
 * its service.
 */
public class LastOperationsDetails extends AppCompatActivity {

    LastOperationsDetailsBinding binding;
    ProgressDialog progressDialog;
    /**
     * The operation being shown. createTemplate adds Template_Name to it once the server confirms,
     * so a later removal from this same screen sends that name.
     */
    JSONObject operation;
    /**
     * The operation's service (a template's Form_Data[0], else the catalogue item of its
     * Payment_ID); null when there is none, which hides the buttons that need one.
     */
    JSONObject service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LastOperationsDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        binding.btnPaymentReceipt.setText(ITSCore.getText2(482));
        binding.btnCreatePayment.setText(ITSCore.getText2(130));
        binding.btnCreatePaymentTemplate.setText(ITSCore.getText2(287));
        binding.btnRemovePaymentTemplate.setText(ITSCore.getText2(220));
        binding.btnCreateAutoPay.setText(ITSCore.getText2(199));
        // Listeners are wired before any operation is known; showOperation later decides which of
        // these buttons are visible.
        binding.btnPaymentReceipt.setOnClickListener(v -> openReceipt());
        binding.btnCreatePayment.setOnClickListener(v -> repeatPayment());
        binding.btnCreatePaymentTemplate.setOnClickListener(v -> askTemplateName());
        binding.btnRemovePaymentTemplate.setOnClickListener(v -> confirmRemoveTemplate());
        binding.btnCreateAutoPay.setOnClickListener(v -> createAutopay());

        // A push carries only the transaction ID, so the operation is fetched; otherwise the
        // caller passes the whole JSON.
        if (getIntent().hasExtra("tranceID")) {
            loadOperation(getIntent().getStringExtra("tranceID"));
        } else {
            try {
                // A missing or malformed "data" extra makes the JSONObject constructor throw, and
                // the screen closes without showing anything.
                showOperation(new JSONObject(getIntent().getStringExtra("data")));
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    /**
     * get_User_Payment with a Trans_ID in ITSCore.transId answers that one operation.
     */
    private void loadOperation(String transId) {
        // The ID is held in the shared ITSCore.transId and put back to "0" as soon as any answer
        // arrives, so it is set only for this one request. sel_acc and Last are set on the current
        // activity's intent alongside it.
        ITSCore.transId = transId;
        ITSCore.getActivity().getIntent().putExtra("sel_acc", "");
        ITSCore.getActivity().getIntent().putExtra("Last", "0");
        progressDialog.show();
        new CallSoap("get_User_Payment", response -> {
            progressDialog.dismiss();
            ITSCore.transId = "0";
            try {
                // Only code "1" with a JSON array keeps the screen open, showing the array's first
                // element. Any other code shows the server text, and "-1" also restarts the app
                // from Splash. Every path except success reaches finish(), including a body that
                // isn't an array.
                if (response[0].equals("1")) {
                    showOperation(new JSONArray(response[1]).getJSONObject(0));
                    return;
                }
                Toast.makeText(this, response[1], Toast.LENGTH_LONG).show();
                if (response[0].equals("-1")) {
                    Intent intent = new Intent(this, Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            finish();
        });
    }

    private void showOperation(JSONObject operation) throws JSONException {
        this.operation = operation;
        // A Template_Name key is what marks a template; history rows lack it.
        boolean template = operation.has("Template_Name");
        // Form_Data wins when it holds at least one element. An empty array falls through to the
        // Payment_ID lookup, and with neither, service stays null.
        if (operation.has("Form_Data") && operation.getJSONArray("Form_Data").length() > 0) {
            service = operation.getJSONArray("Form_Data").getJSONObject(0);
        } else if (operation.has("Payment_ID")) {
            service = findService(operation.getString("Payment_ID"));
        }

        String title = getIntent().getStringExtra("title");
        // A non-empty "title" extra overrides the operation's own Template_Name or Name.
        binding.toolbar.toolbarTitle.setText(TextUtils.isEmpty(title) ? template ? operation.optString("Template_Name") : operation.optString("Name") : title);

        // As in the history rows: "+" for Type_Operation 1, "-" in red for the rest; templates
        // show their sum as it is.
        String sum = operation.has("Sender_Sum") ? operation.getString("Sender_Sum") : operation.optString("Sum");
        // Sender_Sum is preferred over Sum for display. For example, Type_Operation "1",
        // Sender_Sum "100.00" and Sender_Mnemonic "TJS" give "+100.00 TJS" in the primary colour.
        String mnemonic = operation.optString("Sender_Mnemonic");
        if (template) {
            binding.tvSum.setText(sum + " " + mnemonic);
        } else if (operation.optString("Type_Operation").equals("1")) {
            binding.tvSum.setText("+" + sum + " " + mnemonic);
            binding.tvSum.setTextColor(getResources().getColor(R.color.primary));
        } else {
            binding.tvSum.setText("-" + sum + " " + mnemonic);
            binding.tvSum.setTextColor(Color.parseColor("#D86452"));
        }
        binding.tvStatus.setText(operation.optString("Status"));
        if (template) {
            binding.ivStatus.setVisibility(View.GONE);
        } else if (operation.optString("Status_Result").equals("01")) {
            binding.ivStatus.setImageResource(R.drawable.inprocess);
        } else if (operation.optString("Status_Result").equals("02")) {
            binding.ivStatus.setImageResource(R.drawable.success);
        } else {
            binding.ivStatus.setImageResource(R.drawable.error);
        }

        // keys and values stay index-aligned, because addRow appends to both or to neither; the
        // adapter pairs them by position.
        ArrayList<String> keys = new ArrayList<>(), values = new ArrayList<>();
        addRow(keys, values, ITSCore.getText2(387), operation.optString("Operation"));
        addRow(keys, values, ITSCore.getText2(49), formatDate(operation.optString("Date")));
        addRow(keys, values, ITSCore.translate("Purpose"), operation.optString("Purpose"));
        addRow(keys, values, ITSCore.getText2(95), first(operation, "Sender_Account", "Account", "Debet"));
        addRow(keys, values, ITSCore.getText2(96), first(operation, "Receiver_Account", "Number", "Credit"));
        // optDouble yields 0 for a missing or non-numeric Sum_Commission, so the fee row appears
        // only for a positive number.
        if (operation.optDouble("Sum_Commission", 0) > 0) {
            addRow(keys, values, ITSCore.getText2(356), operation.getString("Sum_Commission") + " " + mnemonic);
        }
        addRow(keys, values, ITSCore.getText2(385), operation.optString("Key"));
        binding.lastOperationsDetailsList.setAdapter(new HistoryDetailsAdapter(this, keys, values));

        // A receipt and a new template need an operation; removing needs a template; repeating
        // and an autopayment need the service, the latter one that takes a Label (as in
        // GroupPaymentActivity's autopay mode).
        binding.btnPaymentReceipt.setVisibility(template ? View.GONE : View.VISIBLE);
        // Saving a template needs, besides a service, the Trans_ID that createTemplate sends.
        binding.btnCreatePaymentTemplate.setVisibility(!template && operation.has("Trans_ID") && service != null ? View.VISIBLE : View.GONE);
        binding.btnRemovePaymentTemplate.setVisibility(template ? View.VISIBLE : View.GONE);
        binding.btnCreatePayment.setVisibility(service != null ? View.VISIBLE : View.GONE);
        // isNull is true both for a missing Label and for a JSON null, and createAutopay reads
        // Label with getString.
        binding.btnCreateAutoPay.setVisibility(service != null && !service.isNull("Label") ? View.VISIBLE : View.GONE);
    }

    /**
     * The catalogue item with this ID from the login's payment menus; null when neither has it.
     */
    private JSONObject findService(String id) {
        // The two menus are tried in this order and the first hit wins. A menu that fails to
        // parse, or any other exception, only skips that menu.
        for (String menu : new String[]{AppState.paymentData, AppState.bankPaymentData}) {
            try {
                JSONObject found = new JsonTreeFlattener(this, new JSONArray(menu)).findById(id);
                // A result without an ID counts as not found, so the next menu is tried.
                if (found.has("ID")) {
                    return found;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Empty values (and the text "null" of a JSON null) leave their row out.
     */
    private static void addRow(ArrayList<String> keys, ArrayList<String> values, String key, String value) {
        if (!TextUtils.isEmpty(value) && !value.equals("null")) {
            keys.add(key);
            values.add(value);
        }
    }

    /**
     * The first of the keys with a value: history rows and templates name the accounts differently.
     */
    private static String first(JSONObject operation, String... keys) {
        // Example: a row with an empty Sender_Account and Account "123" yields "123" for the keys
        // Sender_Account, Account, Debet. When every key is empty or null the result is "", which
        // addRow then drops.
        for (String key : keys) {
            String value = operation.optString(key);
            if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                return value;
            }
        }
        return "";
    }

    /**
     * The server's 12-hour English date shown as dd.MM.yyyy HH:mm; any other text as it is.
     */
    private static String formatDate(String date) {
        try {
            // Input is parsed with English AM/PM markers and written in the device's default
            // locale, so "2:30:00 PM" becomes 14:30. Null, empty or other-format text makes parse
            // throw and is returned unchanged.
            return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    private void openReceipt() {
        Intent intent = new Intent(this, PaymentChequeActivity.class);
        // The receipt screen gets the same JSON this screen shows, including a Template_Name just
        // saved here.
        intent.putExtra("data", operation.toString());
        startActivity(intent);
    }

    /**
     * The service's form, opened the way a deep link opens it (the number as Prefix, the sum as
     * Sum_Default, which PaymentSotovaya reads) and filled as TemplateList fills it: the accounts,
     * the number and the sum (before the fee, where the operation tells it) as extras.
     */
    private void repeatPayment() {
        try {
            // The service is copied through its text, so the Prefix and Sum_Default set below
            // don't change the object kept in service.
            JSONObject form = new JSONObject(service.toString());
            // Unlike the detail rows, the template-style keys come first here, and Sum is
            // preferred over Sender_Sum.
            String from = first(operation, "Account", "Sender_Account", "Debet");
            String number = first(operation, "Number", "Receiver_Account", "Credit");
            String sum = operation.has("Sum") ? operation.getString("Sum") : operation.optString("Sender_Sum");
            form.put("Prefix", number);
            form.put("Sum_Default", sum);
            Bundle extras = new Bundle();
            extras.putString("from", from);
            extras.putString("fromCard", from);
            extras.putString("to", number);
            extras.putString("number", number);
            extras.putString("senderSumm", sum);
            DashboardFragment.openPaymentForm(form, extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The template-name dialog of the payment forms; an empty name keeps it open.
     */
    private void askTemplateName() {
        Rect rect = new Rect();
        // The visible display frame is read before the dialog exists; the dialog gets 80% of its
        // width, so 1080 px gives 864.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        View view = View.inflate(this, R.layout.shablon_dialog, null);
        ((TextView) view.findViewById(R.id.tvTemplateDialogTitle)).setText(ITSCore.getText2(116));
        TextInputLayout nameLayout = view.findViewById(R.id.tlTemplateDialog);
        TextInputEditText nameInput = view.findViewById(R.id.eTemplateDialog);
        Button cancel = view.findViewById(R.id.btnCancelTemplateDialog);
        cancel.setText(ITSCore.getText2(217));
        Button save = view.findViewById(R.id.btnSaveTemplateDialog);
        save.setText(ITSCore.getText2(214));
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog).setView(view).create();
        dialog.show();
        // setLayout comes after show(), once the dialog's window has been created.
        dialog.getWindow().setLayout((int) (rect.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dialog.dismiss());
        save.setOnClickListener(v -> {
            String name = nameInput.getText().toString().trim();
            // An empty or blank name sets the error on the field and returns without dismissing
            // the dialog.
            if (name.isEmpty()) {
                nameLayout.setError(ITSCore.getText2(335));
                return;
            }
            dialog.dismiss();
            createTemplate(name);
        });
    }

    private void createTemplate(String name) {
        try {
            // Trans_ID and the chosen name are put on the current activity's intent just before
            // Create_Payment_Template is called. Without a Trans_ID, nothing is sent.
            ITSCore.getActivity().getIntent().putExtra("Trans_ID", operation.getString("Trans_ID"));
            ITSCore.getActivity().getIntent().putExtra("Template_Name", name);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        progressDialog.show();
        new CallSoap("Create_Payment_Template", response -> {
            progressDialog.dismiss();
            try {
                String message = response[1];
                // Only transport code "1" carries a JSON body with Code and Message; otherwise
                // response[1] itself is the message. A body that fails to parse is logged and
                // shows no toast.
                if (response[0].equals("1")) {
                    JSONObject result = new JSONObject(response[1]);
                    message = result.getString("Message");
                    // The operation is now also a template: it can be removed from here.
                    if (result.getString("Code").equals("1")) {
                        operation.put("Template_Name", name);
                        AppState.needsReload = true;
                        binding.btnCreatePaymentTemplate.setVisibility(View.GONE);
                        binding.btnRemovePaymentTemplate.setVisibility(View.VISIBLE);
                    }
                }
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void confirmRemoveTemplate() {
        new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setMessage(ITSCore.getText2(225))
                .setPositiveButton(ITSCore.getText2(73), (dialog, which) -> removeTemplate())
                .setNegativeButton(ITSCore.getText2(74), null)
                .create().show();
    }

    /**
     * Code 1 closes the screen; TemplateList reloads on its next resume.
     */
    private void removeTemplate() {
        // The template is named by its Template_Name, set on the current activity's intent before
        // the call.
        ITSCore.getActivity().getIntent().putExtra("Template_Name", operation.optString("Template_Name"));
        progressDialog.show();
        new CallSoap("Remove_Payment_Template", response -> {
            progressDialog.dismiss();
            Toast.makeText(this, response[1], Toast.LENGTH_LONG).show();
            // On any code other than "1" the screen stays open and only the server's message is
            // shown.
            if (response[0].equals("1")) {
                AppState.needsReload = true;
                ITSCore.accountsChanged = true;
                finish();
            }
        });
    }

    /**
     * The same extras GroupPaymentActivity gives CreateAutopay for a service in autopay mode.
     */
    private void createAutopay() {
        try {
            Intent intent = new Intent(this, CreateAutopay.class);
            // Label, ID and Name are read with getString; if one is missing, the exception is
            // logged and nothing opens.
            intent.putExtra("Label", service.getString("Label"));
            intent.putExtra("mode", "2");
            intent.putExtra("dataAutoPay", service.toString());
            intent.putExtra("id", service.getString("ID"));
            intent.putExtra("title", service.getString("Name"));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow only closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
