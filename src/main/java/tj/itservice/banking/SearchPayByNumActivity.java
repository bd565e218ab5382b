package tj.itservice.banking;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.SearchPayBinding;
import tj.itservice.banking.adapter.ServiceListAdapter;
import tj.itservice.banking.http.CallSoap;

/**
 * Finds what a number can be paid to (template 27). The service's own info comes first
 * (get_Payment_Info with the "id" extra); a search lists the services the server finds for the
 * number (Identification_Payment_Number), and a tap opens that service's form with the number
 * filled in.
 */
public class SearchPayByNumActivity extends AppCompatActivity {

    SearchPayBinding binding;
    ProgressDialog progressDialog;
    ArrayList<JSONObject> payments = new ArrayList<>();
    /**
     * The number the shown list was found for, so a tap fills in that one even if the field was
     * edited since.
     */
    String searchedNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        binding.toolbarBinding.toolbarTitle.setText(getIntent().getStringExtra("title"));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        binding.numberInput.setHint(ITSCore.getText2(460));
        binding.searchButton.setText(ITSCore.getText2(349));
        binding.searchButton.setOnClickListener(v -> search());
        binding.paymentsList.setAdapter(new ServiceListAdapter(this, payments, this::openPayment));

        // get_Payment_Info sends the "id" extra this screen was started with (and removes it).
        progressDialog.show();
        new CallSoap("get_Payment_Info", this::onInfoLoaded);
    }

    private void onInfoLoaded(String[] response) {
        progressDialog.dismiss();
        if (ITSCore.handleError(this, response)) {
            return;
        }
        try {
            JSONObject info = new JSONObject(response[1]);
            binding.label.setText(info.getString("Message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void search() {
        GroupPaymentActivity.hideKeyboard();
        String number = binding.numberInput.getText().toString().trim();
        if (number.isEmpty()) {
            Toast.makeText(this, ITSCore.getText2(460), Toast.LENGTH_SHORT).show();
            return;
        }
        ITSCore.getActivity().getIntent().putExtra("Number", number);
        progressDialog.show();
        new CallSoap("Identification_Payment_Number", response -> onPaymentsFound(number, response));
    }

    /**
     * Code 1 of the answer lists the services the number is for ("Payments") and what the server
     * knows of its owner ("Data" Key/Value rows), shown under each service. Any other code empties
     * the list and shows the answer's Message.
     */
    private void onPaymentsFound(String number, String[] response) {
        progressDialog.dismiss();
        if (ITSCore.handleError(this, response)) {
            return;
        }
        try {
            JSONObject result = new JSONObject(response[1]);
            payments.clear();
            if (result.getString("Code").equals("1")) {
                StringBuilder owner = new StringBuilder();
                JSONArray data = result.getJSONArray("Data");
                for (int i = 0; i < data.length(); i++) {
                    owner.append(i > 0 ? "\n" : "").append(data.getJSONObject(i).getString("Key")).append(": ").append(data.getJSONObject(i).getString("Value"));
                }
                JSONArray services = result.getJSONArray("Payments");
                for (int i = 0; i < services.length(); i++) {
                    JSONObject service = services.getJSONObject(i);
                    payments.add(new JSONObject().put("Name", service.getString("Name")).put("Description", owner.toString())
                            .put("Form_Data", new JSONArray().put(service)));
                }
                searchedNumber = number;
                if (payments.isEmpty()) {
                    Toast.makeText(this, ITSCore.getText2(459), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, result.getString("Message"), Toast.LENGTH_LONG).show();
            }
            binding.paymentsList.getAdapter().notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the service's form the way a deep link does: the number goes in as its Prefix.
     */
    private void openPayment(int position) {
        try {
            JSONObject service = new JSONObject(payments.get(position).getJSONArray("Form_Data").getJSONObject(0).toString());
            service.put("Prefix", searchedNumber);
            DashboardFragment.openPaymentForm(service);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
