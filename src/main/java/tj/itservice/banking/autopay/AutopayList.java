/*
 * Lists the user's autopayments and carries out their toggle, delete and pay-now actions against
 * the server. AppState.reloadRequired decides whether onResume refetches the list. onCreate sets
 * the flag and a successful get_Auto_Payment clears it, so the list loads on first display and
 * again whenever other code sets the flag. Each action stages its fields as extras on the intent
 * of ITSCore.getActivity() and starts a CallSoap request under the shared progress dialog. On
 * success it calls loadAutopays, which rebuilds the adapter from the fresh array so row positions
 * index the new autopays.
 */
package tj.itservice.banking.autopay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.ServicePaymentList;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.tawhidbank.R;

public class AutopayList extends AppCompatActivity {
    ProgressDialog progressDialog;
    AutopayAdapter autopayAdapter;
    JSONArray autopays;
    LinearLayout emptyLayout;
    TextView titleView, messageView;
    Button createButton;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autopay_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getIntent().getStringExtra("title"));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        emptyLayout = findViewById(R.id.ll_autopay_empty);
        titleView = findViewById(R.id.tv_autopay_empty_title);
        titleView.setText("Список автоплатижей пуст");
        messageView = findViewById(R.id.tv_autopay_empty_msg);
        messageView.setText("Мы готовы всегда Вам помочь. Напишите нам");
        // The empty-state button and the floating action button both open ServicePaymentList.
        createButton = findViewById(R.id.btn_create_autopay);
        createButton.setText(ITSCore.getText2(199));
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AutopayList.this, ServicePaymentList.class));
            }
        });

        listView = findViewById(R.id.list);
        // Empty header and footer views of at least 16 pixels pad the ends of the list. They are
        // built with the ITSCore.getActivity() context rather than this activity.
        View paddingView = new View(ITSCore.getActivity());
        paddingView.setMinimumHeight(16);
        listView.addHeaderView(paddingView);
        View footerPaddingView = new View(ITSCore.getActivity());
        footerPaddingView.setMinimumHeight(16);
        listView.addFooterView(footerPaddingView);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AutopayList.this, ServicePaymentList.class));
            }
        });

        // Set here so that the first onResume loads the list.
        AppState.reloadRequired = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        // The list is fetched only while the flag is set. A reply code other than "1" leaves the
        // flag set, so the next resume tries again.
        if (AppState.reloadRequired) {
            loadAutopays();
        }
        super.onResume();
    }

    /**
     * Sends the record at position to Auto_Payment_Rule, with its Status replaced by the switch's
     * new state. Every field comes from autopays, so position must index that array. A missing key
     * throws JSONException before the dialog is shown, and then no request is made.
     */
    private void toggleAutopay(final Switch sw, boolean isChecked, final int position) {
        try {
            ITSCore.getActivity().getIntent().putExtra("Account", autopays.getJSONObject(position).getString("Account"));
            ITSCore.getActivity().getIntent().putExtra("Number", autopays.getJSONObject(position).getString("Number"));
            ITSCore.getActivity().getIntent().putExtra("Name", autopays.getJSONObject(position).getString("Name_Payment"));
            ITSCore.getActivity().getIntent().putExtra("Sum", autopays.getJSONObject(position).getString("Summ"));
            ITSCore.getActivity().getIntent().putExtra("Payment_ID", autopays.getJSONObject(position).getString("Payment_ID"));
            ITSCore.getActivity().getIntent().putExtra("Date_Pay", autopays.getJSONObject(position).getString("Date_Pay"));
            ITSCore.getActivity().getIntent().putExtra("Regular_ID", autopays.getJSONObject(position).getString("Regular_ID"));
            ITSCore.getActivity().getIntent().putExtra("ID", autopays.getJSONObject(position).getString("ID"));
            // Status is the new checked state as text, "true" or "false"; the other fields are
            // copied unchanged from the record.
            ITSCore.getActivity().getIntent().putExtra("Status", isChecked + "");
            ITSCore.getActivity().getIntent().putExtra("Amount_Due", autopays.getJSONObject(position).getString("Amount_Due") + "");
            ITSCore.getActivity().getIntent().putExtra("Number_Additional", autopays.getJSONObject(position).getString("Number_Additional") + "");

            progressDialog.show();
            new CallSoap("Auto_Payment_Rule", new SoapListener() {
                @Override
                public void onFinished(String[] response) {
                    progressDialog.dismiss();
                    // Codes -2 and 0 show the server's message. Code -1 shows it and restarts at
                    // Splash in a new task with the old task cleared. Code 1 reloads the list so
                    // the row reflects the stored state. Any other code only closes the dialog,
                    // and on every path but 1 the switch keeps the position the user moved it to.
                    switch (Integer.parseInt(response[0])) {
                        case -2:
                        case 0:
                            Toast.makeText(AutopayList.this, response[1], Toast.LENGTH_LONG).show();
                            break;

                        case -1:
                            Toast.makeText(AutopayList.this, response[1], Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AutopayList.this, Splash.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            break;

                        case 1:
                            loadAutopays();
                            break;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Remove_Auto_Payment to delete the record with this ID. Only reply code "2" reloads the
     * list and shows the server's message; any other reply just closes the dialog.
     */
    private void removeAutopay(String autopayId) {
        try {
            ITSCore.getActivity().getIntent().putExtra("ID", autopayId);

            progressDialog.show();
            new CallSoap("Remove_Auto_Payment", new SoapListener() {
                @Override
                public void onFinished(String[] response) {
                    progressDialog.dismiss();
                    if (response[0].equals("2")) {
                        loadAutopays();
                        Toast.makeText(AutopayList.this, response[1], Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens PaymentSotovaya prefilled from the record at position. The first entry of the record's
     * Form_Data array supplies the form title and definition, the whole record is passed as
     * "values", and fill is set to true. A record without Form_Data, or with an empty Form_Data
     * array, throws and nothing opens.
     */
    private void openEditForm(int position) {
        JSONObject autopay;
        JSONObject form;
        try {
            autopay = autopays.getJSONObject(position);
            form = autopay.getJSONArray("Form_Data").getJSONObject(0);
            Intent i = new Intent(ITSCore.getActivity(), PaymentSotovaya.class);
            i.putExtra("title", form.getString("Name"));
            i.putExtra("data", form.toString());
            i.putExtra("fill", true);
            // fill_number_edition is added only when Number_Additional is present and not JSON
            // null.
            if (!autopay.isNull("Number_Additional")) {
                i.putExtra("fill_number_edition", autopay.getString("Number_Additional"));
            }
            i.putExtra("values", autopay.toString());//contains old values of autopayment
            startActivityForResult(i, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches get_Auto_Payment and replaces the adapter. On code "1" the reply array becomes
     * autopays, the empty-state view is hidden and all three callbacks are wired. On any other
     * code an empty adapter is set with only onDelete wired, and the visibility of emptyLayout is
     * left as it was.
     */
    public void loadAutopays() {
        progressDialog.show();
        new CallSoap("get_Auto_Payment", new SoapListener() {
            @Override
            public void onFinished(String[] response) {
                progressDialog.dismiss();
                Integer.parseInt(response[0]);
                if (response[0].equals("1")) {
                    try {
                        // The flag is cleared before the array is parsed, so a reply that fails to
                        // parse still stops onResume from reloading.
                        AppState.reloadRequired = false;
                        autopays = new JSONArray(response[1]);
                        emptyLayout.setVisibility(View.GONE);
                        autopayAdapter = new AutopayAdapter(AutopayList.this, autopays, new AutopayAdapter.AutopayListener() {
                            @Override
                            public void onDelete(String autopayId) {
                                removeAutopay(autopayId);
                            }

                            @Override
                            public void onPayNow(int position) {
                                openEditForm(position);
                            }

                            @Override
                            public void onSwitchToggled(Switch autopaySwitch, boolean isChecked, int position) {
                                toggleAutopay(autopaySwitch, isChecked, position);
                            }
                        });
                        listView.setAdapter(autopayAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    autopayAdapter = new AutopayAdapter(AutopayList.this, new JSONArray(), new AutopayAdapter.AutopayListener() {
                        @Override
                        public void onDelete(String autopayId) {
                            removeAutopay(autopayId);
                        }

                        @Override
                        public void onPayNow(int position) {}

                        @Override
                        public void onSwitchToggled(Switch autopaySwitch, boolean isChecked, int position) {}
                    });
                    listView.setAdapter(autopayAdapter);
                }
            }
        });
    }
}
