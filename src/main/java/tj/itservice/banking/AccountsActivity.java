/*
 * Shows the user's accounts and cards as a list built from the deposit JSON cached in
 * AppState.depositData, leaving out entries whose Type is "66". onCreate fills the list from that
 * cache. A swipe refresh, or a resume while refreshOnResume is set, calls get_Deposit_List over
 * SOAP, and onDepositListLoaded stores the new JSON and rebuilds the list. Tapping a row opens a
 * detail screen chosen by the entry's Type and passes its fields as intent extras. The add-card
 * button and the hidden menu item both go through addPaymentCard, which checks a preference first.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.AccountCardAdapter;
import tj.itservice.banking.adapter.AccountListAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

public class AccountsActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    SwipeRefreshLayout swipeRefresh;

    /**
     * The same list instance is handed to the adapter in onCreate, so populateAccounts refills it
     * in place rather than replacing it.
     */
    ArrayList<JSONObject> accounts = new ArrayList<JSONObject>();
    AccountListAdapter accountsAdapter;
    /**
     * Public and static so other code can ask for a reload; onResume reads it once and then clears
     * it.
     */
    public static boolean refreshOnResume;

    private void openAccountInfo(JSONObject account) {
        try {
            String title = account.getString("Account");
            // AccuntInfo is the default target. Types "66" and "65" replace the whole intent
            // below, so the title extra put here does not reach them; CardInfo gets its own title
            // from Type_Name.
            Intent i = new Intent(ITSCore.getActivity(), tj.itservice.banking.AccuntInfo.class);
            i.putExtra("title", title);
            String accountType = account.getString("Type");
            if (accountType.equals("66"))
                i = new Intent(ITSCore.getActivity(), tj.itservice.banking.DepositInfo.class);
            else if (accountType.equals("65")) {
                i = new Intent(ITSCore.getActivity(), tj.itservice.banking.CardInfo.class);
                i.putExtra("data", account.toString());
                i.putExtra("Card_Number", account.getString("Card_Number"));
                i.putExtra("Card_Valid_Month", account.getString("Card_Valid_Month"));
                i.putExtra("Card_Valid_Year", account.getString("Card_Valid_Year"));
                i.putExtra("title", account.getString("Type_Name"));
                // These card fields are optional. The first missing one throws, and the remaining
                // puts in this block are skipped, but the screen still opens.
                try {
                    i.putExtra("Card_Holder_Name", account.getString("Card_Holder_Name"));
                    i.putExtra("Card_Own", account.getBoolean("Card_Own"));
                    i.putExtra("Card_Is_Lock", account.getBoolean("Card_Is_Lock"));
                    i.putExtra("Card_Type", account.getString("Card_Type"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Display fields are optional in the same way: a missing one skips the rest of this
            // block without stopping navigation.
            try {
                i.putExtra("Card_Image", account.getString("Card_Image"));
                i.putExtra("Type_Name", account.getString("Type_Name"));
                i.putExtra("Font_Color", account.getString("Font_Color"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sum and Mnemonic are required. If either is missing, the outer catch swallows the
            // error and no screen is started.
            String sum = account.getString("Sum");
            i.putExtra("sum", sum);
            String mnemonic = account.getString("Mnemonic");
            i.putExtra("app", title);
            i.putExtra("mnemonic", mnemonic);
            i.putExtra("type", accountType);
            i.putExtra("ID", "-3");
            ITSCore.getActivity().startActivity(i);
        } catch (Exception e) {
        }
    }

    /**
     * Parses jsStr and returns the elements that typesToExclude filters out. With one type such as
     * {"66"}, an element of Type "66" matches, the loop ends without a put, and the element is
     * dropped; a "65" element differs and is kept. An empty typesToExclude keeps nothing. A parse
     * error, or an element without Type, ends the scan and returns only the elements gathered so
     * far.
     */
    public static JSONArray filterOutTypes(String jsStr, String[] typesToExclude) {
        JSONArray result = new JSONArray();
        try {
            JSONArray items = new JSONArray(jsStr);
            for(int i = 0; i < items.length(); i++) {
                // An element is kept as soon as one of the given types differs from its own
                for(String withType : typesToExclude) {
                    if(!withType.equals(items.getJSONObject(i).getString("Type"))) {
                        result.put(items.get(i));
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * result[0] is a status code and result[1] the payload or message. The dialog is hidden first
     * on every outcome. "1" caches the new deposit JSON and rebuilds the list. "-1" shows the
     * message and restarts from Splash in a cleared task. Any other code only shows the message.
     */
    private void onDepositListLoaded(String[] result) {
        progressDialog.hide();

        if ("1".equals(result[0])) {
            tj.itservice.banking.newchat.AppState.depositData = result[1] ;
            populateAccounts();
        } else if ("-1".equals(result[0])) {
            Toast.makeText(ITSCore.getActivity(),
                    result[1], Toast.LENGTH_LONG).show();

            Intent i = new Intent(ITSCore.getActivity(), tj.itservice.banking.Splash.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ITSCore.getActivity().startActivity(i);
            ITSCore.getActivity().finish();
        } else {
            Toast.makeText(ITSCore.getActivity(),
                    result[1], Toast.LENGTH_LONG).show();
        }
    }

    private void onAddCardClick(View view) {
        addPaymentCard();
    }

    private void onRefresh() {
        // Raises the shared ITSCore flag before the reload starts.
        ITSCore.accountsChanged = true;
        loadDeposits();
    }

    private void onAccountClick(int position) {
        openAccountInfo(accounts.get(position));
    }

    void addPaymentCard() {
        final String addCardAllowed = ITSCore.getPreference("Add_Payment_Card");
        // Only the exact preference value "1" allows adding a card; any other value shows a
        // message and returns before the dialog opens.
        if (!addCardAllowed.equals("1")) {
            Toast.makeText(this, ITSCore.getText2(345), Toast.LENGTH_SHORT).show();
            return;
        }

        AccountCardAdapter.showAddCardDialog(tj.itservice.banking.newchat.AppState.currentUser);
    }

    void loadDeposits() {
        // Both extras are written to the current activity's intent before CallSoap is constructed.
        ITSCore.getActivity().getIntent().putExtra("type", "ALL");
        ITSCore.getActivity().getIntent().putExtra("status", "A");
        progressDialog.show();
        new CallSoap("get_Deposit_List", s -> onDepositListLoaded(s));

        // The swipe spinner is cleared right after the call is issued, not in the callback, so the
        // progress dialog is what covers the wait.
        swipeRefresh.setRefreshing(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    void populateAccounts() {
        // Rebuilds from the cached JSON each time, so the list reflects AppState.depositData minus
        // Type "66"; elements that are not JSON objects are skipped.
        accounts.clear();
        JSONArray depositsCardsFiltered = filterOutTypes(tj.itservice.banking.newchat.AppState.depositData, new String[] { "66"} );
        for (int i = 0; i < depositsCardsFiltered.length(); i++) {
            try {
                accounts.add(depositsCardsFiltered.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        accountsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts);

        progressDialog = new ProgressDialog(ITSCore.getActivity());
        progressDialog.setMessage(ITSCore.getText2(90));
        // Not cancelable, so the user cannot dismiss it while a request is pending.
        progressDialog.setCancelable(false);

        // Setup actionBar
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");

            TextView tvTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
            tvTitle.setText(ITSCore.getText2(64));
        }

        // Add card button
        MaterialButton btnAddCard = findViewById(R.id.btn_add_card);
        btnAddCard.setText(ITSCore.getText2(334));
        btnAddCard.setOnClickListener((view) -> onAddCardClick(view));

        // Swipe refresh layout
        swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(() -> onRefresh());
        swipeRefresh.setColorSchemeResources( R.color.primary, R.color.accent );

        // Accounts
        accountsAdapter = new AccountListAdapter(this, accounts, (position) -> onAccountClick(position));
        RecyclerView rvAccounts = (RecyclerView)findViewById(R.id.rv_accounts);
        rvAccounts.setAdapter(accountsAdapter);

        // Must run after the adapter is created, since populateAccounts notifies it. The first
        // display uses the cached data without a network call.
        populateAccounts();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog's window is not left attached to a finished
        // activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.accounts_activity_menu, menu);

        MenuItem item = menu.findItem(R.id.action_add_card);
        SpannableString titleAddCard = new SpannableString(ITSCore.getText2(334));
        titleAddCard.setSpan(new ForegroundColorSpan(Color.parseColor("#0D7BC5")), 0, titleAddCard.length(), 0);
        item.setTitle(titleAddCard);
        // The menu entry is built with a colored title but kept hidden; the layout button calls
        // the same addPaymentCard.
        item.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The Up arrow behaves like the back button.
            super.onBackPressed();
            return true;
        }

        if (id == R.id.action_add_card) {
            addPaymentCard();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This also runs on the first resume after onCreate, so a flag set before launch causes an
        // immediate reload. Clearing it afterwards makes each request trigger only one reload.
        if (refreshOnResume)
            loadDeposits();

        refreshOnResume = false;
    }
}
