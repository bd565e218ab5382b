/*
 * Loads a statement through CallSoap and renders it into a flip view holding a flat list and an
 * expandable grouped list. loadStatement is the single path to the server: onCreate calls it once,
 * selecting either of the first two tabs calls it again, and the submit button calls it for the
 * chosen period. onStatementLoaded sorts the answer by code and hands a successful array to
 * showStatement. showStatement fills both lists for accounts, or only the grouped one for cards.
 * Tapping a row opens showDetails in a dialog, and the date buttons keep the period as yyyy-MM-dd
 * text through apiFormat.
 */
package tj.itservice.banking;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.GroupedHistoryAdapter;
import tj.itservice.banking.adapter.HistoryDetailsAdapter;
import tj.itservice.banking.adapter.HistoryRowAdapter;
import tj.itservice.banking.adapter.TransactionExpandableAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.view.cButton;
import tj.itservice.tawhidbank.R;

/**
 * Statement of an account, card or deposit for a period: today, the last week, or the dates on
 * the two date buttons (tab 2). get_Deposit_Statement reads the tab and the button texts itself,
 * and the extras sellAPP and type from the current activity's intent. Account rows carry Date,
 * Purpose, Debet and Credit and are shown either as a flat list or grouped into incoming and
 * outgoing (imageToggle flips between them); card rows (isCard) carry Date, Sum_Date, Name and
 * Sum and are grouped by day.
 */
public class MultiHistory extends AppCompatActivity {

    /**
     * Read once from the launching intent in onCreate; loadStatement puts this value back before
     * every request.
     */
    String account;
    String type;
    /**
     * True only when the isCard extra is exactly the text "true". It selects the card adapter and
     * hides the toggle.
     */
    boolean isCard;
    ProgressDialog progressDialog;
    TabLayout tabLayout;
    cButton dateFromButton, dateToButton;
    View periodLayout;
    ViewFlipper viewFlipper;
    ListView historyList;
    ExpandableListView groupedList;
    /**
     * The button texts are sent unchanged, so they stay in the server's yyyy-MM-dd form.
     */
    SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private void loadStatement() {
        // Both extras are removed by the request builder, so they are put again before each call.
        ITSCore.getActivity().getIntent().putExtra("sellAPP", account);
        ITSCore.getActivity().getIntent().putExtra("type", type);
        progressDialog.show();
        // The callback receives the result array, with the code in [0] and the message or JSON
        // text in [1].
        new CallSoap("get_Deposit_Statement", this::onStatementLoaded);
    }

    private void onStatementLoaded(String[] result) {
        progressDialog.dismiss();
        // Code -1 shows the message and restarts the app from Splash in a fresh task, while -2 and
        // 0 only show it. Code 1 parses the rows, and any other code leaves the screen unchanged.
        switch (Integer.parseInt(result[0])) {
            case -1:
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case -2:
            case 0:
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                try {
                    showStatement(new JSONArray(result[1]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showStatement(JSONArray rows) {
        // An empty array still falls through, so the adapters are replaced and the rows of an
        // earlier period disappear.
        if (rows.length() == 0) {
            Toast.makeText(this, ITSCore.getText2(459), Toast.LENGTH_SHORT).show();
        }
        if (isCard) {
            // Card rows go only to the grouped list as they came; the totals below are computed
            // for account rows alone.
            groupedList.setAdapter(new TransactionExpandableAdapter(this, rows));
            return;
        }
        // Totals of the period: a row with a zero Debet is incoming, any other outgoing.
        double incoming = 0, outgoing = 0;
        for (int i = 0; i < rows.length(); i++) {
            try {
                JSONObject row = rows.getJSONObject(i);
                // Spaces are stripped before parsing, so "1 250.00" reads as 1250.0. Example: rows
                // with Debet "0", Credit "500" and with Debet "200" give incoming 500 and outgoing
                // 200.
                double debet = Double.parseDouble(row.getString("Debet").replace(" ", ""));
                if (debet == 0) {
                    incoming += Double.parseDouble(row.getString("Credit").replace(" ", ""));
                } else {
                    outgoing += debet;
                }
            } catch (JSONException | NumberFormatException e) {
                // A row with a missing or unparsable amount is left out of the totals but still
                // listed.
                e.printStackTrace();
            }
        }
        historyList.setAdapter(new HistoryRowAdapter(this, rows));
        // The adapter shows its first total on the incoming group ("Credit") and its second on
        // the outgoing one.
        groupedList.setAdapter(new GroupedHistoryAdapter(this, rows,
                String.format(Locale.US, "%.2f", incoming), String.format(Locale.US, "%.2f", outgoing)));
    }

    /**
     * One row per field of the statement row, the field's dictionary name over its value.
     */
    private void showDetails(JSONObject row) {
        ArrayList<String> keys = new ArrayList<>(), values = new ArrayList<>();
        for (Iterator<String> it = row.keys(); it.hasNext(); ) {
            String key = it.next();
            String value = row.optString(key);
            // Date gets its fixed dictionary text, and other keys go through translate; an empty
            // translation falls back to the raw key name.
            String label = key.equals("Date") ? ITSCore.getText2(49) : ITSCore.translate(key);
            if (key.equals("Date")) {
                try {
                    // Parsed with English AM/PM and written in the default locale; a date that
                    // fails to parse keeps its original text.
                    value = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(
                            new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH).parse(value));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            keys.add(label.isEmpty() ? key : label);
            values.add(value);
        }
        // The dialog view is inflated anew on every tap.
        View view = getLayoutInflater().inflate(R.layout.multi_history_details, null);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText(ITSCore.getText2(387));
        ((ListView) view.findViewById(R.id.listViewDetails)).setAdapter(new HistoryDetailsAdapter(this, keys, values));
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setView(view)
                .setPositiveButton("OK", (d, which) -> d.dismiss())
                .create();
        dialog.show();
    }

    private void onRowClick(View view) {
        try {
            // The flat list's rows are tagged with their row's JSON text, which is parsed back
            // here; bad text is only logged.
            showDetails(new JSONObject((String) view.getTag()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showDatePicker(View view) {
        cButton button = (cButton) view;
        Calendar calendar = Calendar.getInstance();
        try {
            // The picker opens on the button's current date; text that doesn't parse as yyyy-MM-dd
            // leaves it on today.
            calendar.setTime(apiFormat.parse(button.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            // DatePickerDialog's month is zero-based like Calendar's, so it is passed through
            // unchanged; only the date part of chosen is formatted.
            chosen.set(year, month, dayOfMonth);
            button.setText(apiFormat.format(chosen.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void onToggleClick(View view) {
        // Child 0 is the flat list and 1 the grouped one, and each tap swaps them.
        viewFlipper.setDisplayedChild(viewFlipper.getDisplayedChild() == 0 ? 1 : 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText(ITSCore.getText2(283));

        account = getIntent().getStringExtra("sellAPP");
        type = getIntent().getStringExtra("type");
        isCard = "true".equals(getIntent().getStringExtra("isCard"));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        ((TextView) findViewById(R.id.textView11)).setText(ITSCore.getText2(317));
        ((TextView) findViewById(R.id.textView12)).setText(ITSCore.getText2(318));
        periodLayout = findViewById(R.id.topLayout);
        dateFromButton = findViewById(R.id.buttonDate1);
        dateToButton = findViewById(R.id.buttonDate2);
        // The period starts as the last month up to today.
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        dateFromButton.setText(apiFormat.format(monthAgo.getTime()));
        dateToButton.setText(apiFormat.format(Calendar.getInstance().getTime()));
        dateFromButton.setOnClickListener(this::showDatePicker);
        dateToButton.setOnClickListener(this::showDatePicker);
        cButton submitButton = findViewById(R.id.buttonSubmit);
        submitButton.setText(ITSCore.getText2(751));
        submitButton.setOnClickListener(v -> loadStatement());

        viewFlipper = findViewById(R.id.viewF);
        historyList = findViewById(R.id.multiHistoryList);
        groupedList = findViewById(R.id.multiHistoryListExp);
        historyList.setOnItemClickListener((parent, view, position, id) -> onRowClick(view));
        groupedList.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> {
            // Child views of the grouped list carry a JSONObject tag rather than text, so it is
            // cast directly.
            showDetails((JSONObject) view.getTag());
            return true;
        });
        View toggle = findViewById(R.id.imageToggle);
        toggle.setOnClickListener(this::onToggleClick);
        // Card rows have only the grouped form.
        if (isCard) {
            toggle.setVisibility(View.GONE);
            viewFlipper.setDisplayedChild(1);
        }

        tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(ITSCore.getText2(653)));
        tabLayout.addTab(tabLayout.newTab().setText(ITSCore.getText2(651)));
        tabLayout.addTab(tabLayout.newTab().setText(ITSCore.getText2(634)));
        // The listener is added after the three tabs, so the automatic selection of the first tab
        // doesn't fire it. The explicit loadStatement at the end of onCreate makes the first
        // request instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The period tab waits for the dates and the submit button.
                if (tab.getPosition() == 2) {
                    periodLayout.setVisibility(View.VISIBLE);
                } else {
                    periodLayout.setVisibility(View.GONE);
                    loadStatement();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // It starts hidden because the first tab is selected, not the period tab.
        periodLayout.setVisibility(View.GONE);

        loadStatement();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow only closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
