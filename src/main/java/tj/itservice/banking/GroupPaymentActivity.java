/*
 * Shows one level of a payment menu, taken as a JSON array in the "data" extra, and opens the
 * right screen when an entry is tapped. onCreate parses and filters the array into items and binds
 * it to the list; typing in the search box swaps in a case-insensitive name match over the whole
 * flattened tree, or back to items when the box is cleared. Each tap ends in openItem, which picks
 * a target screen from the entry's Template_ID and starts it. Group entries reopen this activity
 * one level deeper. Screens started for a result with codes 50 or 51 that return OK make this
 * activity finish with OK too.
 */
package tj.itservice.banking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.MenuItemAdapter;
import tj.itservice.banking.autopay.CreateAutopay;
import tj.itservice.banking.counterparty.CounterPartyApplicationActivity;
import tj.itservice.banking.money_transfer.TransferActivity;
import tj.itservice.banking.money_transfer.TransferMainActivity;
import tj.itservice.banking.overdraft.OverdraftApplicationActivity;
import tj.itservice.banking.overdraft.OverdraftListActivity;
import tj.itservice.banking.payment.form.PaymentByNumber;
import tj.itservice.banking.payment.form.PaymentExchange;
import tj.itservice.banking.payment.form.PaymentPerevod;
import tj.itservice.banking.payment.form.PaymentPhoneNumber;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.banking.payment.form.PaymentToCardActivity;
import tj.itservice.banking.payment.form.PreRusToTajActivity;
import tj.itservice.banking.payment.form.RusCardToTajActivity;
import tj.itservice.tawhidbank.R;

public class GroupPaymentActivity extends AppCompatActivity {

    ListView paymentListView;

    MenuItemAdapter adapter;

    /**
     * Visible top-level entries of the current level, parsed from the "data" extra; stays null if
     * parsing fails, which also turns the search box into a no-op.
     */
    JSONArray items;

    /**
     * Scratch buffer filled by flattenItems; getAllItems replaces it with a fresh array on every
     * call, so results never pile up between searches.
     */
    JSONArray allItems;

    /**
     * Current search results; positions reported by the filtered adapter index into this array, so
     * it must stay the array bound to that adapter.
     */
    JSONArray filteredItems;

    TextView toolbarTitle;

    ProgressDialog progressDialog;

    Rect displayFrame;

    /**
     * Keeps entries with no "Visible" key or with Visible true. An entry whose Visible cannot be
     * read as a boolean, or a slot that is not an object, throws inside the loop and is left out
     * with a logged stack trace, so one bad entry does not drop the rest.
     */
    public static JSONArray filterVisible(JSONArray items) {
        JSONArray filtered = new JSONArray();

        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject item = items.getJSONObject(i);
                if (!item.has("Visible") || item.getBoolean("Visible")) {
                    filtered.put(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return filtered;
    }

    /**
     * Click callback for search results: the position is read against filteredItems, not items.
     */
    private void openFilteredItem(int position) {
        openItem(position, filteredItems);
    }

    /**
     * Routes one entry by its Template_ID. Any JSONException, for example a missing Name, ID or
     * Label key, is caught at the end, so nothing opens and no error is shown.
     */
    private void openItem(int position, JSONArray items) {

        try {
            JSONObject item = (JSONObject) items.get(position);

            Intent intent;
            String id = item.getString("Template_ID");

            // Autopay mode: only groups ("0") and entries with a usable Label lead anywhere; every
            // other entry does nothing on tap.
            if (getIntent().hasExtra("forAutoPay")) {
                if (id.equals("0")) {
                    // Goes one level deeper and passes forAutoPay on, so the nested screen stays
                    // in autopay mode. Child is sent as JSON text and parsed again by that
                    // screen's onCreate.
                    intent = new Intent(this, GroupPaymentActivity.class);
                    intent.putExtra("data", item.getString("Child"));
                    intent.putExtra("dataAutoPay", item.getString("Child"));
                    intent.putExtra("forAutoPay", "true");
                    intent.putExtra("id", item.getString("ID"));
                    intent.putExtra("title", item.getString("Name"));
                    startActivityForResult(intent, 50);
                } else if (item.getString("Label") != null && !item.getString("Label").equals("null")) {
                    intent = new Intent(this, CreateAutopay.class);
                    intent.putExtra("Label", item.getString("Label"));
                    intent.putExtra("mode", "2");
                    intent.putExtra("dataAutoPay", item.toString());
                    intent.putExtra("id", item.getString("ID"));
                    intent.putExtra("title", item.getString("Name"));
                    startActivityForResult(intent, 50);
                }
            } else {

                // Entries that lack either Enabled or InformMessage are ignored entirely, with no
                // screen and no message.
                if (item.has("Enabled") && item.has("InformMessage")) {
                    boolean enabled = item.getBoolean("Enabled");
                    String informMessage = item.getString("InformMessage");

                    if (enabled) {

                        // The outer switch handles a few templates itself; every other id falls to
                        // the inner switch.
                        switch (id) {
                            case "23":
                                // Template 23 is handed to ITSCore and leaves intent null, so the
                                // shared start block below skips it.
                                ITSCore.loadPaymentService(item.getString("ID"), item.getString("Name"));
                                intent = null;
                                break;
                            case "19":
                                // Template 19 is started here for a result with code 51; the check
                                // below keeps it from being started a second time.
                                intent = new Intent(ITSCore.getActivity(), OverdraftApplicationActivity.class);
                                intent.putExtra("data", item.toString());
                                intent.putExtra("id", item.getString("ID"));
                                intent.putExtra("title", item.getString("Name"));
                                startActivityForResult(intent, 51);
                                break;
                            case "21":
                                // Template 21 is not started here; the shared block below adds id
                                // and title again and starts it without a result.
                                intent = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
                                intent.putExtra("mode", "repay");
                                intent.putExtra("title", item.getString("Name"));
                                intent.putExtra("data", item.toString());
                                break;
                            case "22":
                                intent = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
                                intent.putExtra("mode", "get");
                                intent.putExtra("data", item.toString());
                                intent.putExtra("title", item.getString("Name"));
                                startActivityForResult(intent, 51);
                                break;
                            case "24":
                                // Started through the shared block like 21, so it gets id and
                                // title there.
                                intent = new Intent(ITSCore.getActivity(), WebPaymentActivity.class);
                                intent.putExtra("data", item.toString());
                                Log.e("#entry", "true");
                                break;
                            default:
                                switch (id) {
                                    case "0":
                                        // A group in normal mode: a new instance of this activity
                                        // shows its children. forAutoPay is not passed, so that
                                        // level stays in normal mode.
                                        intent = new Intent(ITSCore.getActivity(), GroupPaymentActivity.class);
                                        intent.putExtra("data", item.getString("Child"));
                                        break;
                                    case "1":
                                        intent = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                        intent.putExtra("data", item.toString());
                                        intent.putExtra("mode", "svoy");
                                        break;
                                    case "2":
                                        intent = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                        intent.putExtra("data", item.toString());
                                        intent.putExtra("mode", "na_chuzhoy");
                                        break;
                                    case "3":
                                        intent = new Intent(ITSCore.getActivity(), PaymentExchange.class);
                                        intent.putExtra("data", item.toString());
                                        break;
                                    case "26":
                                    case "5":
                                        intent = new Intent(ITSCore.getActivity(), PaymentSotovaya.class);
                                        intent.putExtra("data", item.toString());
                                        break;
                                    case "6":
                                        intent = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                        intent.putExtra("data", item.toString());
                                        break;
                                    case "10":
                                        intent = new Intent(ITSCore.getActivity(), PaymentPhoneNumber.class);
                                        intent.putExtra("data", item.toString());
                                        break;
                                    case "11":
                                        // Card-only transfers need a card account; without one an
                                        // error dialog is shown and the method returns before any
                                        // screen opens.
                                        if (TextUtils.isEmpty(PaymentPerevod.findCardAccount())) {
                                            ITSCore.showErrorDialog();
                                            return;
                                        }
                                        intent = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                        intent.putExtra("data", item.toString());
                                        intent.putExtra("mode", "svoy");
                                        intent.putExtra("fromPaymentList", "true");
                                        break;
                                    case "12":
                                        if (TextUtils.isEmpty(PaymentPerevod.findCardAccount())) {
                                            ITSCore.showErrorDialog();
                                            return;
                                        }
                                        intent = new Intent(ITSCore.getActivity(), PaymentByNumber.class);
                                        intent.putExtra("data", item.toString());
                                        // Forwards the card chosen by the screen that opened this
                                        // menu, when there is one.
                                        if (getIntent().hasExtra("fromCard")) {
                                            intent.putExtra("fromCard", getIntent().getStringExtra("fromCard"));
                                        }
                                        break;
                                    case "14":
                                        intent = new Intent(ITSCore.getActivity(), RusCardToTajActivity.class);
                                        intent.putExtra("data", item.toString());
                                        break;
                                    case "17":
                                        // This screen gets no "data" extra, only id and title from
                                        // the shared block.
                                        intent = new Intent(ITSCore.getActivity(), CounterPartyApplicationActivity.class);
                                        break;
                                    case "15":
                                        intent = new Intent(ITSCore.getActivity(), TransferMainActivity.class);
                                        intent.putExtra("data", item.toString());
                                        break;
                                    case "16":
                                    case "18":
                                        // 16 and 18 share one screen, which gets the template id
                                        // to tell them apart.
                                        intent = new Intent(ITSCore.getActivity(), TransferActivity.class);
                                        intent.putExtra("data", item.toString());
                                        intent.putExtra("templateID", id);
                                        break;
                                    case "20":
                                        intent = new Intent(ITSCore.getActivity(), CashWithDrawActivity.class);
                                        intent.putExtra("data", item.toString());
                                        break;
                                    case "21":
                                        intent = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
                                        intent.putExtra("mode", "repay");
                                        intent.putExtra("data", item.toString());
                                        intent.putExtra("title", item.getString("Name"));
                                        break;
                                    case "22":
                                        intent = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
                                        intent.putExtra("mode", "get");
                                        intent.putExtra("data", item.toString());
                                        intent.putExtra("title", item.getString("Name"));
                                        break;
                                    case "24":
                                        intent = new Intent(ITSCore.getActivity(), WebPaymentActivity.class);
                                        intent.putExtra("data", item.toString());
                                        break;
                                    case "25":
                                        intent = new Intent(ITSCore.getActivity(), IdentifyCardActivity.class);
                                        intent.putExtra("data", item.toString());
                                        break;
                                    case "27":
                                        intent = new Intent(ITSCore.getActivity(), SearchPayByNumActivity.class);
                                        intent.putExtra("data", item.toString());
                                        break;
                                    case "28":
                                        intent = new Intent(ITSCore.getActivity(), PaymentToCardActivity.class);
                                        intent.putExtra("data", item.toString());
                                        break;
                                    case "29":
                                        intent = new Intent(ITSCore.getActivity(), PreRusToTajActivity.class);
                                        intent.putExtra("data", item.toString());
                                        break;
                                    default:
                                        // Unknown template ids fall through to null, so the tap
                                        // does nothing.
                                        intent = null;
                                        break;
                                }
                                break;
                        }

                        // templates 19 and 22 have already been started for a result
                        if (!id.equals("19") && !id.equals("22") && intent != null) {
                            // Shared start path: every non-null intent except 19 and 22 gets the
                            // entry's ID and Name and is started without waiting for a result.
                            intent.putExtra("id", item.getString("ID"));
                            intent.putExtra("title", item.getString("Name"));
                            startActivity(intent);
                        }

                    } else {
                        // Disabled entries show the server-supplied message instead of opening
                        // anything.
                        Toast.makeText(ITSCore.getActivity(), informMessage, Toast.LENGTH_LONG).show();
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Click callback for the unfiltered list: positions index items.
     */
    private void openMainItem(int position) {
        openItem(position, items);
    }

    /**
     * Searches every visible entry at every depth, not just this level. For "pay", an entry named
     * "Mobile Payment" matches because both sides are lower-cased before the substring test. The
     * old adapter is detached first and a new one is built over the fresh filteredItems.
     */
    private void filterByName(String searchText) {

        paymentListView.setAdapter(null);
        filteredItems = new JSONArray();
        JSONArray flatItems = getAllItems();

        for (int i = 0; i < flatItems.length(); i++) {
            try {
                // An entry without a Name throws here and is skipped; the rest are still checked.
                String itemName = flatItems.getJSONObject(i).getString("Name");
                if (itemName.toLowerCase().contains(searchText.toLowerCase())) {
                    filteredItems.put(flatItems.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        adapter = new MenuItemAdapter(this, filteredItems, false, this::openFilteredItem);
        paymentListView.setAdapter(adapter);
    }

    /**
     * Clearing the text fires the search watcher with an empty string, which restores the full
     * list; then the keyboard is hidden.
     */
    private static void clearSearch(EditText searchView, View s) {
        searchView.setText("");
        hideKeyboard();
    }

    /**
     * Works on ITSCore's current activity rather than on an instance, which lets it be static. It
     * hides the keyboard only when an input manager and a focused view both exist, and any
     * exception is logged and swallowed.
     */
    public static void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) ITSCore.getActivity()
                    .getSystemService(INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            boolean hasImm = (imm!=null);
            boolean hasFocus = (ITSCore.getActivity().getCurrentFocus()!=null);
            if (hasImm & hasFocus) {
                imm.hideSoftInputFromWindow(ITSCore.getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first, parent before children: for [A{Child:[B{Visible:false,Child:[C]}, D]}] it adds
     * A, then D. B is filtered out, and C goes with it because recursion only follows the visible
     * children. The top-level array is added as given, so callers pass already filtered entries.
     */
    public void flattenItems(JSONArray items) {
        try {
            for (int i = 0; i < items.length(); i++) {
                // add parent items
                JSONObject item = items.getJSONObject(i);
                allItems.put(item);

                // A missing or JSON-null Child marks a leaf; an empty or fully hidden child list
                // is not recursed into.
                if (item.has("Child")) {
                    // get child items
                    if (!item.isNull("Child")) {
                        JSONArray childItems = filterVisible(item.getJSONArray("Child"));

                        // if child items length > 0 - recursive method again
                        if (childItems.length() > 0) {
                            flattenItems(childItems);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called only after items is set; each call rebuilds the flat list from scratch.
     */
    public JSONArray getAllItems() {
        allItems = new JSONArray();
        flattenItems(items);
        return allItems;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("#requestCode", String.valueOf(requestCode));
        Log.e("#resultCode", String.valueOf(resultCode));
        // 50 is used for autopay screens and 51 for the overdraft screens; other results are
        // ignored.
        if (requestCode == 50 || requestCode == 51) {
            // Finishing with OK here lets a chain of nested screens unwind one by one back to the
            // first caller.
            if (resultCode == RESULT_OK) {
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_payment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Get the decor view
        View decorView = ITSCore.getActivity().getWindow().getDecorView();
// Get the display frame whose bottom point shows where the keyboard would be
        displayFrame = new Rect();
        decorView.getWindowVisibleDisplayFrame(displayFrame);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The title goes in the custom toolbar_title view instead, so the built-in title is
            // blanked.
            getSupportActionBar().setTitle("");
        }

        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        paymentListView = findViewById(R.id.gvPayment);

        Button clearBtn = findViewById(R.id.calc_clear_txt_Prise);
        EditText searchView = findViewById(R.id.search);

        progressDialog = new ProgressDialog(this);
        // Text comes from ITSCore's text table; the dialog cannot be dismissed by the user.
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        searchView.setHint(ITSCore.getText2(349));
        // Search input is capped at 40 characters.
        searchView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        searchView.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                              final int after) {
                    // not used
                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before,
                                          final int count) {

                    // Nothing happens until items has been parsed, so typing does nothing when the
                    // "data" extra was missing or invalid.
                    if (items != null) {

                      if (searchView.getText().toString().equals("")) {
                          // Empty text restores the top-level list with a callback that indexes
                          // items, which matches this adapter.
                          paymentListView.setAdapter(new MenuItemAdapter(GroupPaymentActivity.this, items, false, this::openItemFromList));
                      } else {
                          // Reads the box again rather than using s; both hold the same text at
                          // this point.
                          filterByName(searchView.getText().toString());
                      }

                    }

                }

                // Resolves against items, the array given to the restored adapter above.
                private void openItemFromList(int position) {
                    openItem(position, items);
                }

                @Override
                public void afterTextChanged(final Editable s) {
                    //not used
                }
            });

        // clear button
        clearBtn.setOnClickListener((button) -> {
            clearSearch(searchView, button);
        });

        try {
            // The title is set before parsing, so it still shows when the data is bad.
            toolbarTitle.setText(getIntent().getStringExtra("title"));
            // A missing or malformed "data" extra throws here and leaves items null and the list
            // empty.
            items = filterVisible(new JSONArray(getIntent().getStringExtra("data")));
            adapter = new MenuItemAdapter(this, items, false, this::openMainItem);
            paymentListView.setAdapter(adapter);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes this level, going back to the parent menu; the event
        // still passes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs each return to this screen; no list state is refreshed on resume.
        Log.e("#GroupPaymentActivity", "onResume");

    }
}
