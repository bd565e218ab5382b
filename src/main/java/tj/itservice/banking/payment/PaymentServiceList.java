package tj.itservice.banking.payment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;

import app.binding.PaymentServiceListBinding;
import tj.itservice.banking.DashboardFragment;
import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.MenuItemAdapter;
import tj.itservice.banking.http.CallSoap;

/**
 * The services of one group, opened from a saved service-payment template (TemplateList,
 * Template_ID 0) with "title", "id" (the template's Payment_ID) and "data". The services are asked
 * for again under that id with get_Payment_Service, so the list is the catalogue's current one; a
 * tap opens the service's form.
 */
public class PaymentServiceList extends AppCompatActivity {

    PaymentServiceListBinding binding;
    ProgressDialog progressDialog;
    /**
     * The visible services, in list order; list positions index this array.
     */
    JSONArray services = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentServiceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        binding.toolbar.toolbarTitle.setText(getIntent().getStringExtra("title"));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        progressDialog.show();
        // The builder reads the node from the current activity's intent.
        ITSCore.getActivity().getIntent().putExtra("Node", getIntent().getStringExtra("id"));
        new CallSoap("get_Payment_Service", this::onServicesLoaded);
    }

    /**
     * Status "1" carries the group's services as a JSON array; -1 restarts at Splash, anything
     * else is shown as it came.
     */
    private void onServicesLoaded(String[] response) {
        progressDialog.dismiss();
        switch (Integer.parseInt(response[0])) {
            case -1:
                Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 1:
                try {
                    services = GroupPaymentActivity.filterVisible(new JSONArray(response[1]));
                    binding.itemListview.setAdapter(new MenuItemAdapter(this, services, false, this::openService));
                    if (services.length() == 0)
                        Toast.makeText(this, ITSCore.getText2(459), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Opens the service's form (a disabled service only shows its InformMessage).
     */
    private void openService(int position) {
        try {
            DashboardFragment.openPaymentForm(services.getJSONObject(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
