/*
 * Shows the user's bank products and payment menu: loan, deposit and overdraft lists fetched
 * through CallSoap, a calculator grid, and one grid of payment items per group built from
 * AppState.bankPaymentData. onCreateView fills the labels and wires the buttons, tabs and
 * calculators, but stops early when the user's Registration value is not "1". loadData is public
 * and is also run by pull-to-refresh. It starts a chain in which each list's callback sends the
 * next request: loans, then deposits, then overdrafts. The isLoading flag stays set from the start
 * of the chain until the overdraft reply arrives or the chain stops because no activity is
 * attached. Taps on list rows and payment items open detail or form activities, with the item's
 * JSON passed as extras.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.LoanRowAdapter;
import tj.itservice.banking.adapter.MenuItemAdapter;
import tj.itservice.banking.counterparty.CounterPartyApplicationActivity;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.loan.LoanActivity;
import tj.itservice.banking.loan.LoanZayavka;
import tj.itservice.banking.money_transfer.TransferActivity;
import tj.itservice.banking.money_transfer.TransferMainActivity;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.overdraft.OverdraftApplicationActivity;
import tj.itservice.banking.overdraft.OverdraftInfoActivity;
import tj.itservice.banking.overdraft.OverdraftListActivity;
import tj.itservice.banking.payment.form.PaymentByNumber;
import tj.itservice.banking.payment.form.PaymentExchange;
import tj.itservice.banking.payment.form.PaymentGetLoan;
import tj.itservice.banking.payment.form.PaymentPerevod;
import tj.itservice.banking.payment.form.PaymentPhoneNumber;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.banking.payment.form.PaymentToCardActivity;
import tj.itservice.banking.payment.form.PaymentZayavkaDP;
import tj.itservice.banking.payment.form.PreRusToTajActivity;
import tj.itservice.banking.payment.form.RusCardToTajActivity;
import tj.itservice.banking.view.ExpandableHeightGridView;
import tj.itservice.tawhidbank.R;

@SuppressLint("ValidFragment")
public class MyBankFragment extends Fragment {

    ProgressDialog progressDialog;
    View rootView;
    /**
     * Guards loadData against starting a second chain. It is set by loadData, or in onCreateView
     * for an unregistered user. It is cleared by onSwipeRefresh, by onOverdraftsLoaded, and by
     * requestDeposits or requestOverdrafts when getActivity() is null.
     */
    Boolean isLoading = false;

    public MyBankFragment() {
    }

    Rect visibleFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment returns the view and its container
        // attaches it; the other methods look up their views through this field, so it must be set
        // before any of them runs.
        rootView = inflater.inflate(R.layout.fragment_mybank, container, false);

        TextView mybank_desc = rootView.findViewById(R.id.mybank_desc);
        mybank_desc.setText(ITSCore.getText2(275));

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        visibleFrame = new Rect();

        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

        final SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe);

        // A pull-to-refresh goes through onSwipeRefresh, which clears the loading flag before
        // calling loadData.
        swipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh(swipeRefreshLayout));

        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);

        ((TextView) rootView.findViewById(R.id.loan_label)).setText(ITSCore.getText2(62));
        ((TextView) rootView.findViewById(R.id.deposit_label)).setText(ITSCore.getText2(66));
        ((TextView) rootView.findViewById(R.id.request)).setText(ITSCore.getText2(310));
        ((TextView) rootView.findViewById(R.id.getLoanLabel)).setText(ITSCore.getText2(311));
        ((TextView) rootView.findViewById(R.id.sendLoanReqLabel)).setText(ITSCore.getText2(312));
        ((TextView) rootView.findViewById(R.id.openAccLabel)).setText(ITSCore.getText2(328));
        ((TextView) rootView.findViewById(R.id.sendAccReqLabel)).setText(ITSCore.getText2(313));
        ((TextView) rootView.findViewById(R.id.calcsLabel)).setText(ITSCore.getText2(314));

        ((TextView) rootView.findViewById(R.id.overdraft_label)).setText(ITSCore.getText2(557));

        // Registration gate. Example: with Registration "0", isLoading becomes true and the method
        // returns before the buttons, tabs and calculators are set up, so loadData does nothing
        // until a swipe clears the flag.
        try {
            JSONObject user = ITSCore.userData.getJSONObject("Data");

            if (!user.getString("Registration").equals("1")) {
                isLoading = true;

                return rootView;
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            return rootView;
        }

        // The code below runs only for registered users; for everyone else these buttons keep no
        // text from this code and no click handlers.
        Button button = rootView.findViewById(R.id.allLoans);
        button.setText(ITSCore.getText2(308));
        button.setOnClickListener(v -> openLoans(v));

        Button dpbutton = rootView.findViewById(R.id.allDeposits);
        dpbutton.setText(ITSCore.getText2(309));
        dpbutton.setOnClickListener(v -> openDeposits(v));

        Button ovButton = rootView.findViewById(R.id.allOverdraft);
        ovButton.setText(ITSCore.getText2(558));
        ovButton.setOnClickListener(v -> openOverdrafts(v));

        rootView.findViewById(R.id.zayavkaKredit).setOnClickListener(v -> openLoanRequest(v));
        rootView.findViewById(R.id.btn_map).setOnClickListener(v -> openMap(v));

        ((TextView) rootView.findViewById(R.id.tv_my_bank_label)).setText(ITSCore.getText2(274));

        // No data is requested here; the lists stay empty until loadData runs.
        setupTabs();
        loadCalculators();

        return rootView;
    }

    /**
     * Runs at most one refresh at a time. A call while isLoading is true returns at once.
     */
    public void loadData() {

        if (isLoading)
            return;

        isLoading = true;

        // requestLoans returns as soon as the loan request is sent. buildPaymentGroups then runs
        // straight away from AppState.bankPaymentData, without waiting for any server reply.
        requestLoans();
        buildPaymentGroups();
    }

    /**
     * The swipe spinner is turned off at once because progress is shown instead by the pr1, pr2
     * and pr3 views of each list. isLoading is cleared unconditionally, so a swipe starts a new
     * chain even while an earlier one is still waiting for replies.
     */
    private void onSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {

        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;

        loadData();
    }

    private void openLoans(View v) {
        startActivity(new Intent(getContext(), LoanActivity.class));
    }

    private void openDeposits(View v) {
        startActivity(new Intent(getContext(), DepositAct.class));
    }

    /**
     * Opens the overdraft list in its "default" mode. Payment templates 21 and 22 open the same
     * activity with "repay" and "get" instead.
     */
    private void openOverdrafts(View v) {
        Intent it = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
        it.putExtra("mode", "default");
        it.putExtra("title", ITSCore.getText2(557));
        startActivity(it);
    }

    private void openLoanRequest(View v) {
        Intent it = new Intent(getContext(), LoanZayavka.class);
        it.putExtra("title", ITSCore.getText2(108));
        startActivity(it);
    }

    private void openMap(View v) {
        startActivity(new Intent(ITSCore.getActivity(), LocationActivity.class));
    }

    /**
     * Builds three fixed menu entries (loan, deposit and exchange calculators) and shows them in a
     * grid that expands to its full height.
     */
    private void loadCalculators() {
        ExpandableHeightGridView grid = rootView.findViewById(R.id.gridcalc);
        grid.setExpanded(true);

        JSONArray calcs = new JSONArray();

        try {
            JSONObject loanCalc = new JSONObject();
            JSONObject depositCalc = new JSONObject();
            JSONObject exchangeCalc = new JSONObject();

            loanCalc.put("Name", ITSCore.getText2(315));
            loanCalc.put("Icon", "https://mbank.example/img/Payment/uknown_grey.png");

            depositCalc.put("Name", ITSCore.getText2(66));
            depositCalc.put("Icon", "https://mbank.example/img/Payment/uknown_blue.png");

            exchangeCalc.put("Name", ITSCore.getText2(120));
            exchangeCalc.put("Icon", "https://mbank.example/img/Payment/uknown_green.png");

            calcs.put(loanCalc);
            calcs.put(depositCalc);
            calcs.put(exchangeCalc);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Entries are filtered before display. Click positions refer to this filtered array, not
        // to the three entries as they were built.
        calcs = GroupPaymentActivity.filterVisible(calcs);

        // Each item tap hands only the position to onCalcItemClick.
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(getContext(), calcs, true, position -> onCalcItemClick(position));

        grid.setAdapter(menuItemAdapter);
    }

    /**
     * Builds one row per payment group from AppState.bankPaymentData. Invalid JSON returns
     * before touching the layout.
     */
    private void buildPaymentGroups() {
        // Parsing happens before the layout is touched, so a bad payload leaves the rows from the
        // previous build on screen.
        JSONArray groups = null;

        try {
            groups = new JSONArray(AppState.bankPaymentData);

        } catch (final JSONException e) {
            e.printStackTrace();

            return;
        }

        try {
            LinearLayout ll = rootView.findViewById(R.id.mainLinear);
            // Old rows are cleared first, so each refresh replaces the groups instead of appending
            // duplicates.
            ll.removeAllViews();

            for (int i = 0; i < groups.length(); i++) {
                // isNull is true both when "Child" is missing and when it is JSON null. Such
                // groups get no row at all.
                if (!groups.getJSONObject(i).isNull("Child")) {
                    // Inflated with a null parent, so the row's root layout_ attributes are not
                    // applied until addView gives it default params.
                    RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.payment_row, null, false);

                    TextView title = relativeLayout.findViewById(R.id.titlePayment);
                    title.setText(groups.getJSONObject(i).getString("Name"));

                    ImageView img = relativeLayout.findViewById(R.id.icoPayment);
                    Glide.with(getContext()).load(groups.getJSONObject(i).getString("Icon")).into(img);


                    ExpandableHeightGridView expandableHeightGridView = relativeLayout.findViewById(R.id.gridviewPayment);
                    expandableHeightGridView.setExpanded(true);

                    // Each row keeps its own filtered children array. The click and long-click
                    // handlers below index into that array, not into the group list.
                    final JSONArray children = GroupPaymentActivity.filterVisible(groups.getJSONObject(i).getJSONArray("Child"));
                    MenuItemAdapter menuItemAdapter = new MenuItemAdapter(getContext(), children, true, position -> onPaymentItemClick(children, position));

                    expandableHeightGridView.setAdapter(menuItemAdapter);

                    expandableHeightGridView.setOnItemLongClickListener((parent, view, position, id) -> onPaymentItemLongClick(children, parent, view, position, id));
                    ll.addView(relativeLayout);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds two tabs and keeps the ViewFlipper in step with the selected tab. Tab 0 shows flipper
     * child 1 and tab 1 shows child 2, so child 0 is never reached from the tabs.
     */
    private void setupTabs() {
        TabLayout tabLayout = rootView.findViewById(R.id.tab);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.addTab(tabLayout.newTab().setText(ITSCore.getText2(306)));
        tabLayout.addTab(tabLayout.newTab().setText(ITSCore.getText2(307)));

        final ViewFlipper flipper = rootView.findViewById(R.id.flipper);

        // The listener is attached after both tabs are added, so the automatic selection of the
        // first added tab does not reach it.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                flipper.setDisplayedChild(tabLayout.getSelectedTabPosition() + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Child 1 is shown first. Selecting tab 1 then fires onTabSelected, because tab 0 was the
        // selected one, and moves the flipper on to child 2. The screen therefore opens on the
        // second tab's view.
        flipper.setDisplayedChild(1);
        tabLayout.getTabAt(1).select();
    }

    /**
     * Second link of the load chain, called from onLoansLoaded.
     */
    private void requestDeposits() {
        final ListView listView = rootView.findViewById(R.id.vklad);

        if (getActivity() != null) {
            // Drops all extras on the host intent, including the "isOld" extra left by
            // requestLoans, before the deposit extras are set. Extras are placed on the host
            // activity's intent just before each CallSoap request.
            ITSCore.getActivity().getIntent().replaceExtras(new Bundle());
            getActivity().getIntent().putExtra("type", "66");
            getActivity().getIntent().putExtra("status", "A");

            rootView.findViewById(R.id.pr2).setVisibility(View.VISIBLE);

            new CallSoap("get_Deposit_List", (response) -> onDepositsLoaded(listView, response));
        } else {
            // With no activity attached the chain ends here. The flag is released so that a later
            // loadData can run.
            isLoading = false;
        }
    }

    /**
     * Hides the deposit progress view and sends the overdraft request before the reply is parsed,
     * so overdrafts are requested even if this reply holds an error code or bad JSON.
     */
    private void onDepositsLoaded(final ListView listView, String[] response) {
        rootView.findViewById(R.id.pr2).setVisibility(View.GONE);

        requestOverdrafts();

        // Code 1 fills the list from the JSON array in response[1]. Code -2 shows response[1] as a
        // toast. Any other code leaves the list unchanged.
        switch (Integer.parseInt(response[0])) {
            case 1:
                try {
                    final JSONArray deposits = new JSONArray(response[1]);

                    listView.setAdapter(new LoanRowAdapter(getContext(), deposits, R.drawable.deposit));
                    listView.setOnItemClickListener((parent, view, position, id) -> onDepositItemClick(deposits, parent, view, position, id));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }

                break;
            case -2:
                Toast.makeText(getContext(), response[1], Toast.LENGTH_LONG).show();

                break;
        }
    }

    /**
     * Opens DepositInfo for the tapped row, passing its Account as "app" together with its
     * Mnemonic and Type. If any of those keys is missing, the exception is caught and no screen
     * opens.
     */
    private void onDepositItemClick(final JSONArray depositList, AdapterView<?> parent, View view, int position, long id) {
        try {
            final String acc = depositList.getJSONObject(position).getString("Account");

            final Intent i = new Intent(getContext(), DepositInfo.class);
            i.putExtra("app", acc);
            i.putExtra("mnemonic", depositList.getJSONObject(position).getString("Mnemonic"));
            i.putExtra("type", depositList.getJSONObject(position).getString("Type"));

            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First link of the load chain. Its callback goes on to request deposits, and the deposit
     * callback then requests overdrafts.
     */
    private void requestLoans() {
        final ListView loans = rootView.findViewById(R.id.zaimyList);

        // Sets "isOld" to "02" on the host intent before the loan request. requestDeposits clears
        // it again with replaceExtras.
        getActivity().getIntent().putExtra("isOld", "02");
        rootView.findViewById(R.id.pr1).setVisibility(View.VISIBLE);

        new CallSoap("get_Loan_List", (result) -> onLoansLoaded(loans, result));
    }

    /**
     * Hides the loan progress view and sends the deposit request before looking at the reply, so
     * the chain goes on whatever the loan result.
     */
    private void onLoansLoaded(final ListView view, String[] response) {
        rootView.findViewById(R.id.pr1).setVisibility(View.GONE);
        requestDeposits();

        // response[0] must be an integer string. 1 means [1] holds a JSON array, -2 means [1]
        // is a message for the user, and any other code leaves the list as it was without notice.
        switch (Integer.parseInt(response[0])) {
            case 1:
                try {
                    final JSONArray loans = new JSONArray(response[1]);

                    view.setAdapter(new LoanRowAdapter(rootView.getContext(), loans, R.drawable.loan));
                    view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            // Opens CreditInfo for the tapped loan, passing its APP value as "app"
                            // and its Mnemonic, with ID fixed to "55". A missing key is caught and
                            // no screen opens.
                            String app = null;
                            try {
                                app = loans.getJSONObject(position)
                                        .getString("APP");
                                final Intent loanInfo = new Intent(getActivity(),
                                        CreditInfo.class);
                                loanInfo.putExtra("title", ITSCore.getText2(55));
                                loanInfo.putExtra("app", app);
                                loanInfo.putExtra("mnemonic", loans.getJSONObject(position).getString("Mnemonic"));
                                loanInfo.putExtra("ID", "55");

                                startActivity(loanInfo);
                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } catch (final JSONException e) {

                    e.printStackTrace();
                }
                break;
            case -2:

                Toast.makeText(getContext(), response[1], Toast.LENGTH_LONG).show();

                break;
        }
    }

    /**
     * Last link of the load chain, called from onDepositsLoaded.
     */
    private void requestOverdrafts() {
        final ListView overdrafts = rootView.findViewById(R.id.overdraft);

        if (getActivity() == null) {
            isLoading = false;
            return;
        }

        // Bundle keys are case-sensitive, so "Status" here is a separate extra from the lowercase
        // "status" set by requestDeposits. No replaceExtras call is made here, so the deposit
        // extras stay on the intent alongside it.
        getActivity().getIntent().putExtra("Status", "2");
        rootView.findViewById(R.id.pr3).setVisibility(View.VISIBLE);

        new CallSoap("get_Overdraft_List", (result) -> onOverdraftsLoaded(overdrafts, result));
    }

    /**
     * End of the chain. isLoading is cleared before the reply is parsed, so a reply whose code is
     * not a number cannot leave later refreshes blocked.
     */
    private void onOverdraftsLoaded(final ListView view, String[] response) {
        rootView.findViewById(R.id.pr3).setVisibility(View.GONE);
        isLoading = false;

        switch (Integer.parseInt(response[0])) {
            case 1:
                try {
                    final JSONArray overdrafts = new JSONArray(response[1]);

                    view.setAdapter(new LoanRowAdapter(rootView.getContext(), overdrafts, R.drawable.ic_overdraft));
                    view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            try {
                                final Intent overdraftInfo = new Intent(getActivity(), OverdraftInfoActivity.class);
                                // The whole overdraft row is passed as JSON text under "data".
                                overdraftInfo.putExtra("data", overdrafts.getJSONObject(position).toString());
                                startActivity(overdraftInfo);
                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (final JSONException e) {

                    e.printStackTrace();
                }
                break;
            case -2:

                Toast.makeText(getContext(), response[1], Toast.LENGTH_LONG).show();

                break;
        }
    }

    /**
     * Positions index the filtered calculator array. With all three entries kept, 0 opens the loan
     * request form with an empty title, 2 opens the exchange form, and 1 (the deposit entry) does
     * nothing here.
     */
    private void onCalcItemClick(int position) {
        if (position == 0) {
            Intent it = new Intent(getContext(), LoanZayavka.class);
            it.putExtra("title", "");

            startActivity(it);
        }

        if (position == 2) {
            startActivity(new Intent(getContext(), PaymentExchange.class));
        }
    }

    /**
     * Starts the payment flow for the tapped item of one group. Items lacking "Enabled" or
     * "InformMessage" are ignored without notice. Disabled items show their InformMessage in a
     * toast. Enabled items are routed by Template_ID.
     */
    private void onPaymentItemClick(final JSONArray children, int position) {
        try {
            if (children.getJSONObject(position).has("Enabled") && children.getJSONObject(position).has("InformMessage")) {
                boolean isEnabled = children.getJSONObject(position).getBoolean("Enabled");
                String informMessage = children.getJSONObject(position).getString("InformMessage");

                if (isEnabled) {
                    Intent it = null;
                    String templateId = children.getJSONObject(position).getString("Template_ID");

                    // Template "23" opens no activity here; it hands the item's ID and Name to
                    // ITSCore.loadPaymentService.
                    if (templateId.equals("23")) {
                        ITSCore.loadPaymentService(children.getJSONObject(position).getString("ID"), children.getJSONObject(position).getString("Name"));

                    } else {
                        // A Template_ID with no case below leaves it null, so nothing is started
                        // for that item.
                        switch (templateId) {
                            case "24":
                                it = new Intent(ITSCore.getActivity(), WebPaymentActivity.class);
                                break;
                            case "19":
                                it = new Intent(getActivity(), OverdraftApplicationActivity.class);
                                break;
                            case "20":                                               // cash withdrawal
                                it = new Intent(getActivity(), CashWithDrawActivity.class);
                                break;
                            case "22":                                               // get overdraft
                                it = new Intent(getActivity(), OverdraftListActivity.class);
                                it.putExtra("mode", "get");
                                break;
                            case "21":                                               // repay overdraft
                                it = new Intent(getActivity(), OverdraftListActivity.class);
                                it.putExtra("mode", "repay");
                                break;
                            case "26":
                            case "5":
                                it = new Intent(getActivity(), PaymentSotovaya.class);
                                it.putExtra("title", children.getJSONObject(position).getString("Name"));
                                break;
                            case "0":

                                it = new Intent(getActivity(), GroupPaymentActivity.class);
                                break;
                            case "1":

                                it = new Intent(getActivity(), PaymentPerevod.class);
                                it.putExtra("mode", "svoy");
                                break;
                            case "2":

                                it = new Intent(getActivity(), PaymentPerevod.class);
                                it.putExtra("mode", "na_chuzhoy");
                                break;
                            case "3":                                                               // exchange
                                it = new Intent(getActivity(), PaymentExchange.class);
                                it.putExtra("title", children.getJSONObject(position).getString("Name"));
                                break;

                            case "4":

                                it = new Intent(getContext(), PaymentGetLoan.class);
                                break;
                            case "9":

                                it = new Intent(getContext(), PaymentZayavkaDP.class);
                                break;
                            case "10":

                                it = new Intent(getActivity(), PaymentPhoneNumber.class);
                                break;
                            case "11":
                                // Templates "11" and "12" open their forms only when a card
                                // account is found. Otherwise the error dialog is shown and it
                                // stays null.
                                String cardAccount = PaymentPerevod.findCardAccount();

                                if (!TextUtils.isEmpty(cardAccount)) {
                                    it = new Intent(getActivity(), PaymentPerevod.class);
                                    it.putExtra("mode", "svoy");
                                    it.putExtra("fromPaymentList", "true");
                                } else
                                    ITSCore.showErrorDialog();

                                break;
                            case "12":

                                // cardAccount is declared in case "11". Switch cases share one scope,
                                // so here it is only assigned.
                                cardAccount = PaymentPerevod.findCardAccount();

                                if (!TextUtils.isEmpty(cardAccount)) {
                                    it = new Intent(getActivity(), PaymentByNumber.class);
                                } else
                                    ITSCore.showErrorDialog();

                                break;
                            case "14":

                                it = new Intent(getActivity(), RusCardToTajActivity.class);
                                break;
                            // Both transfer templates share TransferActivity, which tells them
                            // apart by the "templateID" extra.
                            case "16":
                            case "18":
                                it = new Intent(getActivity(), TransferActivity.class);
                                it.putExtra("templateID", templateId);
                                break;
                            case "6":
                                it = new Intent(getActivity(), PaymentPerevod.class);
                                it.putExtra("title", children.getJSONObject(position).getString("Name"));
                                break;
                            case "15":
                                it = new Intent(getActivity(), TransferMainActivity.class);
                                break;

                            case "27":                                                              //  search
                                it = new Intent(ITSCore.getActivity(), SearchPayByNumActivity.class);
                                break;
                            case "28":
                                it = new Intent(ITSCore.getActivity(), PaymentToCardActivity.class);
                                break;
                            case "29":
                                it = new Intent(ITSCore.getActivity(), PreRusToTajActivity.class);
                                break;
                            case "25":
                                it = new Intent(ITSCore.getActivity(), IdentifyCardActivity.class);
                                break;
                            case "17":
                                it = new Intent(getActivity(), CounterPartyApplicationActivity.class);
                                break;

                        }

                        // The common extras are set last. "title" always ends up as the item's
                        // Name, which overwrites the titles put in the cases above.
                        if (it != null) {
                            // For template "0" the item's "Child" value is passed as its JSON
                            // text. Every other template gets the whole item object as JSON.
                            it.putExtra("data", templateId.equals("0") ? children.getJSONObject(position).getString("Child") : children.getJSONObject(position).toString());
                            it.putExtra("title", children.getJSONObject(position).getString("Name"));

                            // Request code 1 is used for every payment form started from this
                            // menu.
                            startActivityForResult(it, 1);
                        }
                    }
                } else {
                    Toast.makeText(ITSCore.getActivity(), informMessage, Toast.LENGTH_LONG).show();
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the item's Name in a toast. Returning false reports the long press as not consumed.
     */
    private boolean onPaymentItemLongClick(JSONArray children, AdapterView<?> parent, View view, int position, long id) {
        try {
            Toast.makeText(getContext(), children.getJSONObject(position).getString("Name"), Toast.LENGTH_LONG).show();
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return false;
    }
}
