/*
 * The screen is filled in two phases. onCreate reads "data" and wires the buttons, the pull and
 * the adapter. Each onResume then calls loadRequests, which shows a blocking dialog and sends
 * get_User_Requests_Module through CallSoap. onRequestsLoaded replaces the shared requests array
 * and tells the adapter, and getView reads rows from that array by position. The adapter only ever
 * sees whatever array was last stored, so a failed or non-success reply leaves the previous list
 * on screen.
 */
package tj.itservice.banking.money_transfer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.MoneyTransferListBinding;
import app.binding.TransferOperationRowBinding;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

/**
 * Money transfers (Template_ID 15, extra "data", whose Name titles the screen): the user's
 * requests of the transfer module from get_User_Requests_Module, newest first, and the buttons
 * that open TransferActivity to send (Template_ID 16) or receive (18) a transfer, with those
 * services from "data"'s Child. The list is fetched again on every return to this screen, on a
 * pull and on a row's refresh icon.
 */
public class TransferMainActivity extends AppCompatActivity {

    /**
     * The module the requests belong to, as TransferActivity asks get_Request_Module for it.
     */
    static final String MODULE_ID = "04";

    MoneyTransferListBinding binding;
    ProgressDialog progressDialog;
    /**
     * Starts empty, so if "data" cannot be parsed, openTransfer finds no Child and ends at the
     * "not found" toast.
     */
    JSONObject payData = new JSONObject();
    /**
     * Starts empty, so the list shows zero rows until the first successful reply.
     */
    JSONArray requests = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MoneyTransferListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        try {
            // Any failure here is caught below. If parsing succeeds but Name is missing, payData
            // keeps the parsed service and only the title stays blank.
            payData = new JSONObject(getIntent().getStringExtra("data"));
            // The service's own name, as TransferActivity and RusCardToTajActivity title theirs:
            // TemplateList sends no "title".
            binding.toolbar.toolbarTitle.setText(payData.getString("Name"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.btnSendMoney.setText(ITSCore.getText2(114));
        binding.btnReceiveMoney.setText(ITSCore.getText2(216));
        binding.btnSendMoney.setOnClickListener(v -> openTransfer("16"));
        binding.btnReceiveMoney.setOnClickListener(v -> openTransfer("18"));
        // A pull reuses loadRequests, so the blocking dialog also appears; onRequestsLoaded stops
        // the pull spinner whatever the reply.
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadRequests);
        binding.lvMoneyTransfer.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and after returning from TransferActivity, so a request
        // just made appears without a manual refresh.
        loadRequests();
    }

    private void loadRequests() {
        progressDialog.show();
        // The module ID is written into the intent of ITSCore.getActivity() before the CallSoap is
        // created, so it is in place when the request is built.
        ITSCore.getActivity().getIntent().putExtra("ID", MODULE_ID);
        new CallSoap("get_User_Requests_Module", this::onRequestsLoaded);
    }

    private void onRequestsLoaded(String[] res) {
        progressDialog.dismiss();
        binding.swipeRefreshLayout.setRefreshing(false);
        // res[0] selects the outcome: -1 restarts at Splash, 1 carries the JSON list in res[1],
        // and any other code shows res[1] as a message.
        switch (Integer.parseInt(res[0])) {
            case -1:
                Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                // NEW_TASK together with CLEAR_TASK drops this screen and everything under it, so
                // Back cannot return to it after the restart.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 1:
                try {
                    // The old array is replaced only after the new one parses; if res[1] is not a
                    // JSON array, the previous rows stay.
                    requests = new JSONArray(res[1]);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                Toast.makeText(getApplicationContext(), res[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Opens TransferActivity with the service of "data"'s Child that has this Template_ID.
     */
    private void openTransfer(String templateId) {
        try {
            JSONArray child = payData.getJSONArray("Child");
            for (int i = 0; i < child.length(); i++) {
                // The first child whose Template_ID matches is used. For example, the send button
                // passes "16" and opens that child. Without a match, or without Child, the loop
                // falls through to the toast.
                if (child.getJSONObject(i).getString("Template_ID").equals(templateId)) {
                    Intent intent = new Intent(this, TransferActivity.class);
                    intent.putExtra("data", child.getJSONObject(i).toString());
                    intent.putExtra("templateID", templateId);
                    startActivity(intent);
                    // Returning here is what skips the "not found" toast below.
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, ITSCore.getText2(459), Toast.LENGTH_SHORT).show();
    }

    /**
     * One transfer_operation_row per request: the system, the other party and the transfer code,
     * the date, the status, and the sum signed by direction (Type "01" sent, "02" received).
     */
    final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return requests.length();
        }

        @Override
        public Object getItem(int position) {
            return requests.opt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row. If a key is missing, filling stops at that field and
            // the later views keep their inflated defaults.
            TransferOperationRowBinding row = TransferOperationRowBinding.inflate(getLayoutInflater(), parent, false);
            try {
                JSONObject request = requests.getJSONObject(position);
                String status = request.getString("Status");
                Context context = TransferMainActivity.this;
                Glide.with(context).load(request.getString("Icon")).error(R.drawable.ic_transfer_default).into(row.imageView);
                row.firstText.setText(request.getString("System_Name"));
                String code = request.getString("Code");
                // With an empty Code only the name is shown. With Code "123" the text becomes the
                // name, a line break, then the label and ": 123".
                row.secondText.setText(request.getString("Full_Name") + (code.isEmpty() ? "" : "\n" + ITSCore.getText2(550) + ": " + code));
                row.dateOperation.setText(request.getString("Date"));
                // For example, Type "01" with Sum "150" and Mnemonic "USD" gives "-150 USD". Every
                // other Type gets a "+".
                row.mnemonicText.setText((request.getString("Type").equals("01") ? "-" : "+") + request.getString("Sum") + " " + request.getString("Mnemonic"));
                row.paymentStatus.setText(request.getString("Status_Name"));
                // Status "01" shows the in-progress icon, "02" or "03" the success icon, and any
                // other value the error icon.
                row.statusImage.setImageResource(status.equals("01") ? R.drawable.inprocess : status.equals("02") || status.equals("03") ? R.drawable.success : R.drawable.error);
                // A request still in progress can be looked at again.
                row.refreshImage.setVisibility(status.equals("01") ? View.VISIBLE : View.GONE);
                // The icon reloads the whole list, not just this row.
                row.refreshImage.setOnClickListener(v -> loadRequests());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return row.getRoot();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
