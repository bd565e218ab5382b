/*
 * Lists the user's saved payment templates and turns a chosen template into the matching payment
 * form. The list is fetched with the get_Template_Payment call whenever onResume finds
 * AppState.needsReload set, and the parsed array backs both the adapter and every later index
 * lookup. A tap opens the template's details, while a long press offers details, opening the form,
 * or removal. openTemplate routes on the Template_ID of the first Form_Data entry; the loan case
 * first fetches repayment data and finishes in handleLoanRepayment through the shared launchIntent
 * field. Removal calls Remove_Payment_Template and closes the screen whatever the result.
 */
package tj.itservice.banking;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.TemplateRowAdapter;
import tj.itservice.banking.counterparty.CounterPartyApplicationActivity;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.money_transfer.TransferActivity;
import tj.itservice.banking.money_transfer.TransferMainActivity;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.overdraft.OverdraftApplicationActivity;
import tj.itservice.banking.overdraft.OverdraftListActivity;
import tj.itservice.banking.payment.PaymentServiceList;
import tj.itservice.banking.payment.form.PaymentByNumber;
import tj.itservice.banking.payment.form.PaymentExchange;
import tj.itservice.banking.payment.form.PaymentGive;
import tj.itservice.banking.payment.form.PaymentPerevod;
import tj.itservice.banking.payment.form.PaymentPhoneNumber;
import tj.itservice.banking.payment.form.PaymentSaveLoan;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.banking.payment.form.PaymentToCardActivity;
import tj.itservice.banking.payment.form.PreRusToTajActivity;
import tj.itservice.banking.payment.form.RusCardToTajActivity;
import tj.itservice.tawhidbank.R;

public class TemplateList extends AppCompatActivity {

    ListView listView;
    TextView emptyTitleView, emptyMessageView;
    LinearLayout emptyLayout;

    /**
     * Visible window area of the activity returned by ITSCore.getActivity(), captured once in
     * onCreate and used to size both dialogs to 80% of its width.
     */
    Rect displayFrame;
    /**
     * Last successfully parsed template list; list positions map straight to indexes here because
     * the adapter is built from this same array.
     */
    JSONArray templates;
    /**
     * Non-cancelable spinner shown before each server call and dismissed first thing in each
     * callback.
     */
    ProgressDialog progressDialog;
    /**
     * Kept as a field so the loan-repayment case can build the intent in openTemplate and start it
     * later from handleLoanRepayment.
     */
    Intent launchIntent = null;
    
    /**
     * Builds and starts the form for one template object; the form type comes from Form_Data[0],
     * while account, number and sum values are read from the template object itself.
     */
    private void openTemplate(JSONObject jsonObject) {
        try {

            // Only the first Form_Data entry is used; if the array or its fields are missing, the
            // JSONException is caught below and nothing opens.
            JSONObject formData = jsonObject.getJSONArray("Form_Data").getJSONObject(0);
            // Template_ID 23 is handed to ITSCore.loadPaymentService with the form's ID and Name,
            // so no intent is built or started here.
            if (formData.getString("Template_ID").equals("23")) {
                //Оплата web
                ITSCore.loadPaymentService(formData.getString("ID"), formData.getString("Name"));
            } else {
                // Форма
                launchIntent = null;
                // Any Template_ID not listed below leaves launchIntent null, so the check after
                // the switch starts nothing.
                switch (formData.getString("Template_ID")) {
                    case "0":
                        // Оплата услуг
                        launchIntent = new Intent(getApplicationContext(), PaymentServiceList.class);
                        launchIntent.putExtra("title", formData.getString("Name"));
                        // Unlike the other cases, the service list gets the template's own
                        // Payment_ID rather than an ID from the form data.
                        launchIntent.putExtra("id", jsonObject.getString("Payment_ID"));
                        launchIntent.putExtra("data", formData.toString());
                        break;
                    case "1":
                        // Перевод между своими картами
                        launchIntent = new Intent(getApplicationContext(), PaymentPerevod.class);
                        launchIntent.putExtra("title", formData.getString("Name"));
                        // Here the ID extra is read from the template object, whereas case 2 takes
                        // it from the form data.
                        launchIntent.putExtra("ID", jsonObject.getInt("Template_ID"));
                        launchIntent.putExtra("to", jsonObject.getString("Receiver_Account"));
                        launchIntent.putExtra("from", jsonObject.getString("Account"));
                        launchIntent.putExtra("senderSumm", jsonObject.getString("Sum"));
                        // The mode extra is the only thing that tells PaymentPerevod apart between
                        // this case and case 2, which sends na_chuzhoy.
                        launchIntent.putExtra("mode", "svoy");
                        launchIntent.putExtra("data", formData.toString());
                        break;
                    case "2":
                        // Перевод на карту другому держателю
                        launchIntent = new Intent(getApplicationContext(), PaymentPerevod.class);
                        launchIntent.putExtra("data", formData.toString());
                        launchIntent.putExtra("title", formData.getString("Name"));
                        launchIntent.putExtra("ID", formData.getInt("Template_ID"));
                        launchIntent.putExtra("to", jsonObject.getString("Number"));
                        launchIntent.putExtra("from", jsonObject.getString("Account"));
                        launchIntent.putExtra("senderSumm", jsonObject.getString("Sum"));
                        launchIntent.putExtra("mode", "na_chuzhoy");
                        break;
                    case "3":
                        launchIntent = new Intent(getApplicationContext(), PaymentExchange.class);
                        launchIntent.putExtra("title", formData.getString("Name"));
                        launchIntent.putExtra("data", formData.toString());
                        launchIntent.putExtra("to", jsonObject.getString("Number"));
                        launchIntent.putExtra("from", jsonObject.getString("Account"));
                        launchIntent.putExtra("senderSumm", jsonObject.getString("Sum"));
                        break;
                    case "4":
                        // Оплата за кредит
                        launchIntent = new Intent(getApplicationContext(), PaymentSaveLoan.class);
                        // Loan templates use different keys from the others: title from Operation,
                        // source from Sender_Account and amount from Sender_Sum under the summ
                        // extra.
                        launchIntent.putExtra("title", jsonObject.getString("Operation"));
                        launchIntent.putExtra("from", jsonObject.getString("Sender_Account"));
                        launchIntent.putExtra("summ", jsonObject.getString("Sender_Sum"));

                        // The activity is started once the repayment data has been loaded
                        try {
                            // Stored on ITSCore so handleLoanRepayment can pass the same number on
                            // as the app extra once the server answers.
                            ITSCore.selectedCard = jsonObject.getString("Number");
                            progressDialog.show();
                            // The spinner stays up until handleLoanRepayment dismisses it; that
                            // callback adds the repayment data to launchIntent and starts it.
                            new CallSoap("getLoan_Repayment", this::handleLoanRepayment);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Returns instead of breaking so the shared start below does not launch
                        // the loan form before its repayment data has arrived.
                        return;
                    case "5":
                    case "26":
                        launchIntent = new Intent(getApplicationContext(), PaymentSotovaya.class);
                        launchIntent.putExtra("title", formData.getString("Name"));
                        launchIntent.putExtra("data", formData.toString());
                        // fill plus the full template JSON under values lets the form pre-populate
                        // its fields; IDs 5 and 26 share this form.
                        launchIntent.putExtra("fill", true);
                        // isNull is true both for a missing key and for a JSON null, so
                        // fill_number_edition is added only when a real value is present.
                        if (!jsonObject.isNull("Number_Additional"))
                            launchIntent.putExtra("fill_number_edition", jsonObject.getString("Number_Additional"));
                        launchIntent.putExtra("values", jsonObject.toString());
                        break;
                    case "6":
                    case "7":
                        launchIntent = new Intent(getApplicationContext(), PaymentPerevod.class);
                        launchIntent.putExtra("title", jsonObject.getString("Operation"));
                        // These cases read the numeric ID from the template's Template key and the
                        // title from Operation rather than from the form data.
                        launchIntent.putExtra("ID", jsonObject.getInt("Template"));
                        launchIntent.putExtra("data", formData.toString());
                        break;
                    case "8":
                    case "9":
                        launchIntent = new Intent(getApplicationContext(), PaymentGive.class);
                        launchIntent.putExtra("title", jsonObject.getString("Operation"));
                        launchIntent.putExtra("ID", jsonObject.getInt("Template"));
                        launchIntent.putExtra("data", formData.toString());
                        break;
                    case "10":
                        // Перевод на телефон
                        launchIntent = new Intent(getApplicationContext(), PaymentPhoneNumber.class);
                        launchIntent.putExtra("title", formData.getString("Name"));
                        launchIntent.putExtra("data", formData.toString());
                        launchIntent.putExtra("to", jsonObject.getString("Number"));
                        launchIntent.putExtra("from", jsonObject.getString("Account"));
                        launchIntent.putExtra("senderSumm", jsonObject.getString("Sum"));
                        break;
                    case "11":
                        // When PaymentPerevod.findCardAccount returns null or an empty string, an
                        // error dialog is shown and launchIntent stays null, so nothing is
                        // started.
                        if (TextUtils.isEmpty(PaymentPerevod.findCardAccount())) {
                            ITSCore.showErrorDialog();
                            break;
                        }
                        // From this case on, intents are built with ITSCore.getActivity() as the
                        // context instead of the application context.
                        launchIntent = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                        launchIntent.putExtra("title", formData.getString("Name"));
                        launchIntent.putExtra("data", formData.toString());
                        launchIntent.putExtra("mode", "svoy");
                        launchIntent.putExtra("from", jsonObject.getString("Account"));
                        launchIntent.putExtra("to", jsonObject.getString("Number"));
                        launchIntent.putExtra("senderSumm", jsonObject.getString("Sum"));
                        break;
                    case "12":
                        // Оплата по номеру
                        launchIntent = new Intent(ITSCore.getActivity(), PaymentByNumber.class);
                        launchIntent.putExtra("title", formData.getString("Name"));
                        launchIntent.putExtra("number", jsonObject.getString("Number"));
                        launchIntent.putExtra("fromCard", jsonObject.getString("Account"));
                        launchIntent.putExtra("data", formData.toString());
                        break;
                    case "14":
                        launchIntent = new Intent(ITSCore.getActivity(), RusCardToTajActivity.class);
                        launchIntent.putExtra("data", formData.toString());
                        break;
                    case "17":
                        launchIntent = new Intent(ITSCore.getActivity(), CounterPartyApplicationActivity.class);
                        break;
                    case "15":
                        launchIntent = new Intent(ITSCore.getActivity(), TransferMainActivity.class);
                        launchIntent.putExtra("data", formData.toString());
                        break;
                    case "16":
                    case "18":
                        launchIntent = new Intent(ITSCore.getActivity(), TransferActivity.class);
                        launchIntent.putExtra("data", formData.toString());
                        // IDs 16 and 18 open the same TransferActivity, so the raw ID is forwarded
                        // for it to tell the two apart.
                        launchIntent.putExtra("templateID", formData.getString("Template_ID"));
                        break;
                    case "19":
                        launchIntent = new Intent(ITSCore.getActivity(), OverdraftApplicationActivity.class);
                        launchIntent.putExtra("data", formData.toString());
                        break;
                    case "20":
                        launchIntent = new Intent(ITSCore.getActivity(), CashWithDrawActivity.class);
                        launchIntent.putExtra("data", formData.toString());
                        break;
                    case "21":
                        launchIntent = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
                        // Cases 21 and 22 share OverdraftListActivity and differ only in the mode
                        // extra, repay or get.
                        launchIntent.putExtra("mode", "repay");
                        launchIntent.putExtra("data", formData.toString());
                        launchIntent.putExtra("title", formData.getString("Name"));
                        break;
                    case "22":
                        launchIntent = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
                        launchIntent.putExtra("mode", "get");
                        launchIntent.putExtra("data", formData.toString());
                        launchIntent.putExtra("title", formData.getString("Name"));
                        break;
                    case "24":
                        launchIntent = new Intent(ITSCore.getActivity(), WebPaymentActivity.class);
                        launchIntent.putExtra("data", formData.toString());
                        launchIntent.putExtra("title", formData.getString("Name"));
                        break;
                    case "25":
                        launchIntent = new Intent(ITSCore.getActivity(), IdentifyCardActivity.class);
                        launchIntent.putExtra("data", formData.toString());
                        launchIntent.putExtra("title", formData.getString("Name"));
                        break;
                    case "27":
                        launchIntent = new Intent(ITSCore.getActivity(), SearchPayByNumActivity.class);
                        launchIntent.putExtra("data", formData.toString());
                        break;
                    case "29":
                        launchIntent = new Intent(ITSCore.getActivity(), PreRusToTajActivity.class);
                        launchIntent.putExtra("data", formData.toString());
                        break;
                    case "28":
                        launchIntent = new Intent(ITSCore.getActivity(), PaymentToCardActivity.class);
                        launchIntent.putExtra("title", formData.getString("Name"));
                        launchIntent.putExtra("data", formData.toString());
                        // Same pre-fill extras as cases 5 and 26, but aimed at
                        // PaymentToCardActivity.
                        launchIntent.putExtra("fill", true);
                        if (!jsonObject.isNull("Number_Additional"))
                            launchIntent.putExtra("fill_number_edition", jsonObject.getString("Number_Additional"));
                        launchIntent.putExtra("values", jsonObject.toString());
                        break;
                }
                // Request code 0 is used for every form.
                if (launchIntent != null)
                    startActivityForResult(launchIntent, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the spinner and requests the template list; handleTemplatesResult receives the reply.
     */
    private void loadTemplates() {
        progressDialog.show();
        new CallSoap("get_Template_Payment", this::handleTemplatesResult);
    }

    /**
     * Callback for getLoan_Repayment: response[0] is a status code and response[1] is either a
     * message or the repayment payload.
     */
    private void handleLoanRepayment(String[] response) {
        progressDialog.dismiss();
        switch (Integer.parseInt(response[0])) {
            // Status -2 and status 0 only show the server's message, and the loan form is not
            // opened.
            case -2:
                Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                break;
            case -1:
                Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                // Status -1 shows the message and restarts at Splash; NEW_TASK together with
                // CLEAR_TASK removes every activity already in the task, this one included.
                Intent splashIntent = new Intent(getApplicationContext(), Splash.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(splashIntent);
                break;
            case 0:
                Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                // putExtra replaces the title set in openTemplate, so the loan form receives the
                // fixed text PaymentSaveLoan rather than the Operation value.
                launchIntent.putExtra("title", "PaymentSaveLoan");
                launchIntent.putExtra("app", ITSCore.selectedCard);
                // The repayment payload goes in as the data extra, which only this path provides
                // to the loan form.
                launchIntent.putExtra("data", response[1]);
                startActivityForResult(launchIntent, 0);
                break;
        }
    }

    /**
     * Callback for get_Template_Payment, where response[0] holds the status and response[1] the
     * message or the JSON array text.
     */
    private void handleTemplatesResult(String[] response) {
        progressDialog.dismiss();
        Integer.parseInt(response[0]);
        try {
            switch (Integer.parseInt(response[0])) {
                case -2:
                    Toast.makeText(this, response[1], Toast.LENGTH_LONG).show();
                    break;
                case -1:
                    Toast.makeText(this, response[1], Toast.LENGTH_LONG).show();
                    Intent splashIntent = new Intent(this, Splash.class);
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(splashIntent);
                    break;
                case 0:
                    // An empty adapter makes the list show emptyLayout, registered as its empty
                    // view in onCreate, next to the server's message.
                    listView.setAdapter(new TemplateRowAdapter(this, new JSONArray()));
                    Toast.makeText(this, response[1], Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    // Clearing the flag stops later onResume calls from reloading; after statuses
                    // -2 and 0 it stays set, so each return to the screen tries again.
                    AppState.needsReload = false;
                    // Parsing failures are caught below, leaving the previous adapter in place.
                    templates = new JSONArray(response[1]);
                    listView.setAdapter(new TemplateRowAdapter(this, templates));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A plain tap always opens the read-only details screen for that row.
     */
    private void onTemplateClicked(AdapterView<?> adapterView, View view, int position, long l) {
        openDetails(position);
    }

    /**
     * Handles the long-press menu: item 0 shows details, item 1 opens the payment form, and any
     * other item, here the third, asks to confirm removal.
     */
    private void onActionSelected(int index, DialogInterface dialogInterface, int which) {
        try {
            switch (which) {
                case 0:
                    openDetails(index);
                    break;
                case 1:
                    openTemplate(templates.getJSONObject(index));
                    return;
                default:
                    confirmRemove(templates.getJSONObject(index));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for Remove_Payment_Template; accountsChanged is set before the status is checked,
     * so it is flagged on failure too.
     */
    private void handleRemoveResult(String[] response) {
        ITSCore.accountsChanged = true;
        progressDialog.dismiss();
        // Status 1 shows the message and closes the screen; status -1 also restarts at Splash with
        // the task cleared.
        if ("1".equals(response[0])) {
            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
            finish();
        } else if ("-1".equals(response[0])) {
            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
            Intent splashIntent = new Intent(getApplicationContext(), Splash.class);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(splashIntent);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
        }
        // Every branch ends with the activity finishing, so the list is never shown again after a
        // removal attempt.
        finish();
    }


    /**
     * Positive-button handler for the removal dialog; setting needsReload makes the next screen
     * that checks it fetch a fresh list.
     */
    private void
    removeTemplate(JSONObject templateJ, DialogInterface dialogInterface, int which) {
        AppState.needsReload = true;
        progressDialog.show();
        try {
            // The template name is placed on the intent of the activity returned by
            // ITSCore.getActivity() before the call; CallSoap receives only the method name and
            // the callback here.
            ITSCore.getActivity().getIntent().putExtra("Template_Name", templateJ.getString("Template_Name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallSoap("Remove_Payment_Template", this::handleRemoveResult);
    }

    /**
     * Negative-button handler; AlertDialog buttons dismiss the dialog on their own, so nothing
     * else has to happen.
     */
    private static void
    doNothing(DialogInterface dialogInterface, int which) {
    }

    /**
     * Asks the user to confirm before removing the given template; all three texts come from
     * ITSCore.getText2.
     */
    private void confirmRemove(JSONObject templateJ) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setMessage(ITSCore.getText2(225)).setPositiveButton(ITSCore.getText2(73),
                (dialogInterface, which) -> removeTemplate(templateJ, dialogInterface, which)).setNegativeButton(ITSCore.getText2(74),
                TemplateList::doNothing);
        Dialog dialog = builder.create();
        dialog.show();
        // The window size can only be set after show(); with a 1080-pixel-wide frame the dialog
        // becomes (int)(1080 × 0.8) = 864 pixels wide.
        dialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Opens LastOperationsDetails with an empty title and the template's JSON as data.
     */
    public void openDetails(int index) {
        Intent intent = new Intent(TemplateList.this, LastOperationsDetails.class);
        intent.putExtra("title", "");
        try {
            // If the lookup throws, such as when templates is still null, the exception is ignored
            // and the details screen starts without a data extra.
            intent.putExtra("data", templates.getJSONObject(index).toString());
        } catch (Exception ignore) {

        }
        startActivity(intent);
    }


    /**
     * Long-press menu for one row; index is the list position, which matches the index in
     * templates.
     */
    public void showActionDialog(final int index) {
        try {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            dialogBuilder.setTitle(ITSCore.getText2(366));

            // The order of these three labels must match the cases in onActionSelected: details,
            // open form, remove.
            dialogBuilder.setItems(
                    new String[]{ITSCore.getText2(622), ITSCore.getText2(130), ITSCore.getText2(220)},
                    (dialogInterface, i) -> onActionSelected(index, dialogInterface, i));

            Dialog dialog = dialogBuilder.create();
            dialog.show();
            // Sized to 80% of the captured display width, as in confirmRemove.
            dialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The home arrow shown here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        // The toolbar title comes from the title extra supplied by whoever started this screen.
        titleView.setText(getIntent().getStringExtra("title"));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        // Non-cancelable, so the user cannot dismiss the spinner while a call is pending; only the
        // callbacks dismiss it.
        progressDialog.setCancelable(false);

        displayFrame = new Rect();
        // Measured from the activity returned by ITSCore.getActivity() rather than from this one,
        // and only once, so later size changes are not picked up.
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);

        emptyLayout = findViewById(R.id.ll_template_empty);
        emptyTitleView = findViewById(R.id.tv_template_empty_title);
        emptyTitleView.setText(ITSCore.getText2(654));
        emptyMessageView = findViewById(R.id.tv_template_empty_msg);
        emptyMessageView.setText(ITSCore.getText2(655));

        listView = findViewById(R.id.list);
        listView.setEmptyView(emptyLayout);
        listView.setOnItemClickListener(this::onTemplateClicked);
        // Returning true marks the long press as consumed, so the tap listener does not also open
        // the details.
        listView.setOnItemLongClickListener((adapterView, view, position, l) -> { showActionDialog(position); return true; });

        // Forces the onResume that follows onCreate to load the list the first time the screen
        // appears.
        AppState.needsReload = true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the toolbar home arrow is handled here; all other items fall through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        // The list is reloaded only while the flag is set, so coming back from a form does not
        // fetch it again after a successful load.
        if (AppState.needsReload) {
            loadTemplates();
        }
        super.onResume();
    }

}
