package tj.itservice.banking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.ServicePaymentListBinding2;
import tj.itservice.banking.adapter.MenuItemAdapter;
import tj.itservice.banking.autopay.CreateAutopay;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.view.ExpandableHeightGridView;
import tj.itservice.tawhidbank.R;

/**
 * Chooses the service of a new autopayment (AutopayList): the catalogue from get_Payment_Service,
 * one row per group with its services. A service opens as in GroupPaymentActivity's autopay mode:
 * a nested group re-opens that screen in autopay mode, a service with a Label opens CreateAutopay.
 * Both are started with request code 50, and a RESULT_OK from them closes this screen too.
 */
public class ServicePaymentList extends AppCompatActivity {

    ServicePaymentListBinding2 binding;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ServicePaymentListBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        binding.toolbar.toolbarTitle.setText(ITSCore.getText2(199));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        progressDialog.show();
        // Node "001" is the whole catalogue, as the payments tab asks for it.
        ITSCore.getActivity().getIntent().putExtra("Node", "001");
        new CallSoap("get_Payment_Service", this::onServicesLoaded);
    }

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
                showGroups(response[1]);
                break;
            default:
                Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * One payment_row per group that has a Child array, listing its visible services in one
     * column. Groups without children get no row.
     */
    private void showGroups(String catalogue) {
        binding.mainLinear.removeAllViews();
        try {
            JSONArray groups = new JSONArray(catalogue);
            for (int i = 0; i < groups.length(); i++) {
                try {
                    JSONObject group = groups.getJSONObject(i);
                    if (group.isNull("Child"))
                        continue;

                    RelativeLayout row = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.payment_row, null, false);
                    ((TextView) row.findViewById(R.id.titlePayment)).setText(group.getString("Name"));
                    Glide.with(this).load(group.getString("Icon")).into((ImageView) row.findViewById(R.id.icoPayment));
                    ExpandableHeightGridView grid = row.findViewById(R.id.gridviewPayment);
                    grid.setExpanded(true);
                    grid.setNumColumns(1);
                    // Positions index this filtered array, not the raw Child array.
                    JSONArray services = GroupPaymentActivity.filterVisible(group.getJSONArray("Child"));
                    grid.setAdapter(new MenuItemAdapter(this, services, false, position -> openService(services, position)));
                    binding.mainLinear.addView(row);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same choice as GroupPaymentActivity makes in autopay mode. Other services do nothing.
     */
    private void openService(JSONArray services, int position) {
        try {
            JSONObject item = services.getJSONObject(position);
            Intent intent;
            if (item.getString("Template_ID").equals("0")) {
                intent = new Intent(this, GroupPaymentActivity.class);
                intent.putExtra("data", item.getString("Child"));
                intent.putExtra("dataAutoPay", item.getString("Child"));
                intent.putExtra("forAutoPay", "true");
            } else if (item.getString("Label") != null && !item.getString("Label").equals("null")) {
                intent = new Intent(this, CreateAutopay.class);
                intent.putExtra("Label", item.getString("Label"));
                intent.putExtra("mode", "2");
                intent.putExtra("dataAutoPay", item.toString());
            } else {
                return;
            }
            intent.putExtra("id", item.getString("ID"));
            intent.putExtra("title", item.getString("Name"));
            startActivityForResult(intent, 50);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An autopay was created down the chain: back to the autopay list.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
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
