/*
 * Collects a company's tax number, name, bank, account and phone and submits them as a
 * counterparty application. The tax check (check_Tax_Number) only sets the name field, which the
 * user may also type. The bank comes from a picker dialog that writes the chosen BIC into bankBic
 * and the bank's name into the bank field. banks is shared by the picker's adapter, its click
 * handler and loadBanks, and stays loaded for later openings of the picker. Each request's
 * parameters go as extras on ITSCore.getActivity()'s intent just before the call.
 */
package tj.itservice.banking.counterparty;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.BankListBinding;
import app.binding.BankRowBinding;
import app.binding.CounterPartyApplicationBinding;
import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

/**
 * Registers a company as a counterparty (template 17): the tax number is checked first and fills
 * in the company's name, the bank is picked from get_Banks, then the application goes out as
 * Payment_CounterParty_Request.
 */
public class CounterPartyApplicationActivity extends AppCompatActivity {

    CounterPartyApplicationBinding binding;
    /**
     * Shared by the tax check and the application; the bank list shows its own pull indicator
     * instead.
     */
    ProgressDialog progressDialog;
    /**
     * Empty until get_Banks answers. loadBanks replaces the whole array, and BankAdapter reads
     * this field on every call, so the new list shows after notifyDataSetChanged.
     */
    JSONArray banks = new JSONArray();
    /**
     * The BIC of the bank picked in the list; the field itself shows the bank's name.
     */
    String bankBic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CounterPartyApplicationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        // Without a "title" extra the toolbar title stays empty.
        binding.toolbar.toolbarTitle.setText(getIntent().getStringExtra("title"));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        binding.taxNumberLabel.setText(ITSCore.getText2(490));
        binding.companyNameLabel.setText(ITSCore.getText2(170));
        binding.bankLabel.setText(ITSCore.getText2(446));
        binding.accountLabel.setText(ITSCore.getText2(96));
        binding.phoneLabel.setText(ITSCore.getText2(105));
        binding.checkTaxButton.setText(ITSCore.getText2(349));
        binding.sendButton.setText(ITSCore.getText2(114));

        binding.checkTaxButton.setOnClickListener(v -> checkTaxNumber());
        binding.bankInput.setOnClickListener(v -> showBankList());
        binding.sendButton.setOnClickListener(v -> sendApplication());
    }

    private void checkTaxNumber() {
        GroupPaymentActivity.hideKeyboard();
        String taxNumber = binding.taxNumberInput.getText().toString().trim();
        if (taxNumber.isEmpty()) {
            Toast.makeText(this, ITSCore.getText2(335), Toast.LENGTH_SHORT).show();
            return;
        }
        // The number is sent as Tax_Number for check_Tax_Number.
        ITSCore.getActivity().getIntent().putExtra("Tax_Number", taxNumber);
        progressDialog.show();
        new CallSoap("check_Tax_Number", this::onTaxNumberChecked);
    }

    /**
     * The answer lists the companies registered under the number; the first one's Name fills the
     * name field. An empty list means the number is unknown.
     */
    private void onTaxNumberChecked(String[] response) {
        progressDialog.dismiss();
        if (ITSCore.handleError(this, response)) {
            return;
        }
        try {
            JSONArray companies = new JSONArray(response[1]);
            // The name is cleared so that a company found for an earlier number does not stay next
            // to a new one.
            if (companies.length() == 0) {
                binding.companyNameInput.setText("");
                Toast.makeText(this, ITSCore.getText2(459), Toast.LENGTH_LONG).show();
                return;
            }
            // Only the first company is used, even when several share the number.
            binding.companyNameInput.setText(companies.getJSONObject(0).getString("Name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bank picker: a full-screen dialog over this form, loaded from get_Banks the first time
     * and again on a pull. A tap takes the bank and closes it.
     */
    private void showBankList() {
        // Each opening builds a new dialog and adapter; only banks carries over between openings.
        BankListBinding listBinding = BankListBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this, R.style.AppTheme_NoActionBar);
        dialog.setContentView(listBinding.getRoot());
        listBinding.toolbar.toolbarTitle.setText(ITSCore.getText2(446));

        BankAdapter adapter = new BankAdapter();
        listBinding.lvBankList.setAdapter(adapter);
        // position indexes banks directly, the same array the adapter draws its rows from.
        listBinding.lvBankList.setOnItemClickListener((parent, view, position, id) -> {
            try {
                JSONObject bank = banks.getJSONObject(position);
                bankBic = bank.getString("BIC");
                binding.bankInput.setText(bank.getString("Name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        });
        listBinding.swBankList.setOnRefreshListener(() -> loadBanks(listBinding, adapter));
        dialog.show();
        // The size is set after show, on the window the dialog has created, so the list fills the
        // screen instead of wrapping its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A failed first load leaves banks empty, so the next opening tries again; a pull always
        // reloads.
        if (banks.length() == 0) {
            loadBanks(listBinding, adapter);
        }
    }

    private void loadBanks(BankListBinding listBinding, BankAdapter adapter) {
        listBinding.swBankList.setRefreshing(true);
        new CallSoap("get_Banks", response -> {
            listBinding.swBankList.setRefreshing(false);
            // On an error the list keeps what it showed before.
            if (ITSCore.handleError(this, response)) {
                return;
            }
            try {
                banks = new JSONArray(response[1]);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Every field must be filled; the answer's Message is shown, and code 1 closes the form.
     */
    private void sendApplication() {
        GroupPaymentActivity.hideKeyboard();
        String taxNumber = binding.taxNumberInput.getText().toString().trim(),
                name = binding.companyNameInput.getText().toString().trim(),
                account = binding.accountInput.getText().toString().trim(),
                phone = binding.phoneInput.getText().toString().trim();
        // bankBic is set only by a tap in the picker. The company name is checked only for text,
        // not against the tax number.
        if (taxNumber.isEmpty() || name.isEmpty() || TextUtils.isEmpty(bankBic) || account.isEmpty() || phone.isEmpty()) {
            Toast.makeText(this, ITSCore.getText2(253), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = ITSCore.getActivity().getIntent();
        // Here the tax number goes as Tax_number, and the phone goes as Number_Additional.
        intent.putExtra("Tax_number", taxNumber);
        intent.putExtra("Name", name);
        intent.putExtra("Bank_BIC", bankBic);
        intent.putExtra("Bank_Account", account);
        intent.putExtra("Number_Additional", phone);
        progressDialog.show();
        new CallSoap("Payment_CounterParty_Request", this::onApplicationSent);
    }

    private void onApplicationSent(String[] response) {
        progressDialog.dismiss();
        if (ITSCore.handleError(this, response)) {
            return;
        }
        try {
            JSONObject result = new JSONObject(response[1]);
            // Any other Code leaves the form open with its fields as typed, so it can be corrected
            // and sent again.
            if (!result.getString("Code").equals("1")) {
                Toast.makeText(this, result.getString("Message"), Toast.LENGTH_LONG).show();
                return;
            }
            // Back and outside taps cannot dismiss the success dialog; its OK is the only way out,
            // and it returns RESULT_OK.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            builder.setMessage(result.getString("Message"))
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> {
                        setResult(RESULT_OK);
                        finish();
                    });
            builder.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up closes without RESULT_OK.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rows of the bank picker: BIC above the bank's name.
     */
    class BankAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return banks.length();
        }

        @Override
        public Object getItem(int position) {
            return banks.opt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound with bind instead of being inflated again.
            BankRowBinding row = convertView == null ? BankRowBinding.inflate(getLayoutInflater(), parent, false) : BankRowBinding.bind(convertView);
            JSONObject bank = banks.optJSONObject(position);
            row.bikText.setText(bank.optString("BIC"));
            row.nameText.setText(bank.optString("Name"));
            return row.getRoot();
        }
    }
}
