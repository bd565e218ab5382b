package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.DashboardBinding;
import tj.itservice.banking.adapter.AccountCardAdapter;
import tj.itservice.banking.adapter.BannerAdapter;
import tj.itservice.banking.adapter.DragGridItemAdapter;
import tj.itservice.banking.adapter.LastOperationAdapter;
import tj.itservice.banking.autopay.AutopayList;
import tj.itservice.banking.counterparty.CounterPartyApplicationActivity;
import tj.itservice.banking.dragGrid.DragGridItem;
import tj.itservice.banking.greeting.GreetingFragment;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.money_transfer.TransferActivity;
import tj.itservice.banking.money_transfer.TransferMainActivity;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.overdraft.OverdraftApplicationActivity;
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
import tj.itservice.tawhidbank.R;

/**
 * Home tab: the account cards (type "66" left out, as on the cards tab), the favourite payments,
 * the last operations, the banners and shortcuts to rates, autopayments, templates, my QR code,
 * reports and all operations. It shows what login stored in AppState; a pull, or a change made on
 * another screen (ITSCore.accountsChanged, ITSCore.favoritesChanged), fetches the accounts, operations and
 * favourites again. Long-pressing a favourite picks it up to be moved, and dropping it where it
 * was offers to remove it.
 */
public class DashboardFragment extends Fragment implements GreetingFragment.BackgroundClickListener {
    DashboardBinding binding;
    ProgressDialog progressDialog;
    SharedPreferences prefs;
    AccountCardAdapter accountAdapter;
    ArrayList<JSONObject> accounts = new ArrayList<>();
    DragGridItemAdapter favoritesAdapter;
    JSONArray lastOperations = new JSONArray();
    GreetingFragment greetingFragment;

    /**
     * Returns the entries of the account list text whose "Type" is none of types, in order. Throws
     * when the text is not a JSON array of objects with a Type.
     */
    public static JSONArray filterOutTypes(String json, String[] types) throws JSONException {
        JSONArray items = new JSONArray(json);
        JSONArray result = new JSONArray();
        List<String> excluded = Arrays.asList(types);
        for (int i = 0; i < items.length(); i++) {
            if (!excluded.contains(items.getJSONObject(i).getString("Type")))
                result.put(items.getJSONObject(i));
        }
        return result;
    }

    /**
     * Opens the form of a payment service item by its Template_ID, as the payment catalogue does:
     * the item goes as "data" (a group's "Child" for template "0"), with "id" and "title". A
     * disabled item shows its InformMessage instead. Used for the favourites and for stored deep
     * links, whose item carries Prefix and Sum_Default.
     */
    public static void openPaymentForm(JSONObject item) {
        openPaymentForm(item, new Bundle());
    }

    /**
     * As openPaymentForm(item), with extras that fill the form in (a repeated operation's "from",
     * "to", "senderSumm", …, as TemplateList gives them).
     */
    public static void openPaymentForm(JSONObject item, Bundle extras) {
        Activity activity = ITSCore.getActivity();
        try {
            if (!item.getBoolean("Enabled")) {
                Toast.makeText(activity, item.getString("InformMessage"), Toast.LENGTH_LONG).show();
                return;
            }
            String templateId = item.getString("Template_ID");
            Intent i = null;
            switch (templateId) {
                case "0":
                    i = new Intent(activity, GroupPaymentActivity.class);
                    break;
                case "1":
                    i = new Intent(activity, PaymentPerevod.class);
                    i.putExtra("mode", "svoy");
                    break;
                case "2":
                    i = new Intent(activity, PaymentPerevod.class);
                    i.putExtra("mode", "na_chuzhoy");
                    break;
                case "3":
                    i = new Intent(activity, PaymentExchange.class);
                    break;
                case "4":
                    i = new Intent(activity, PaymentGetLoan.class);
                    break;
                case "5":
                case "26":
                    i = new Intent(activity, PaymentSotovaya.class);
                    break;
                case "6":
                    i = new Intent(activity, PaymentPerevod.class);
                    break;
                case "9":
                    i = new Intent(activity, PaymentZayavkaDP.class);
                    break;
                case "10":
                    i = new Intent(activity, PaymentPhoneNumber.class);
                    break;
                // Templates "11" and "12" need a card account; without one only the error dialog
                // shows.
                case "11":
                    if (TextUtils.isEmpty(PaymentPerevod.findCardAccount())) ITSCore.showErrorDialog();
                    else {
                        i = new Intent(activity, PaymentPerevod.class);
                        i.putExtra("mode", "svoy");
                        i.putExtra("fromPaymentList", "true");
                    }
                    break;
                case "12":
                    if (TextUtils.isEmpty(PaymentPerevod.findCardAccount())) ITSCore.showErrorDialog();
                    else i = new Intent(activity, PaymentByNumber.class);
                    break;
                case "14":
                    i = new Intent(activity, RusCardToTajActivity.class);
                    break;
                case "15":
                    i = new Intent(activity, TransferMainActivity.class);
                    break;
                case "16":
                case "18":
                    i = new Intent(activity, TransferActivity.class);
                    i.putExtra("templateID", templateId);
                    break;
                case "17":
                    i = new Intent(activity, CounterPartyApplicationActivity.class);
                    break;
                case "19":
                    i = new Intent(activity, OverdraftApplicationActivity.class);
                    break;
                case "20":
                    i = new Intent(activity, CashWithDrawActivity.class);
                    break;
                case "21":
                    i = new Intent(activity, OverdraftListActivity.class);
                    i.putExtra("mode", "repay");
                    break;
                case "22":
                    i = new Intent(activity, OverdraftListActivity.class);
                    i.putExtra("mode", "get");
                    break;
                case "23":
                    ITSCore.loadPaymentService(item.getString("ID"), item.getString("Name"));
                    break;
                case "24":
                    i = new Intent(activity, WebPaymentActivity.class);
                    break;
                case "25":
                    i = new Intent(activity, IdentifyCardActivity.class);
                    break;
                case "27":
                    i = new Intent(activity, SearchPayByNumActivity.class);
                    break;
                case "28":
                    i = new Intent(activity, PaymentToCardActivity.class);
                    break;
                case "29":
                    i = new Intent(activity, PreRusToTajActivity.class);
                    break;
            }
            if (i != null) {
                i.putExtras(extras);
                i.putExtra("data", templateId.equals("0") ? item.getString("Child") : item.toString());
                i.putExtra("id", item.getString("ID"));
                i.putExtra("title", item.getString("Name"));
                activity.startActivity(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the cards from AppState.depositData. An account with "is_Hide_Main_Screen" "1" is
     * not shown here, and the sum of one with "is_Hide_Balance" "1" is hidden, as are all sums
     * while the "card_visible" preference is off.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void loadCards() {
        boolean isCardVisible = prefs.getBoolean("card_visible", true);
        try {
            JSONArray items = filterOutTypes(AppState.depositData, new String[]{"66"});
            accounts.clear();
            for (int i = 0; i < items.length(); i++) {
                JSONObject obj = items.getJSONObject(i);
                if ("1".equals(obj.optString("is_Hide_Main_Screen")))
                    continue;
                obj.put("isCardVisible", isCardVisible && !"1".equals(obj.optString("is_Hide_Balance")));
                accounts.add(obj);
            }
            accountAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the requisites of the account in RequisitesActivity.
     */
    public void loadRequisites(String account) {
        getActivity().getIntent().putExtra("Account", account);
        progressDialog.show();
        new CallSoap("get_Payment_Card_Requisite", this::onRequisiteResult);
    }

    /**
     * Sends the account's new "is_Hide_Balance" value with its unchanged Label and
     * "is_Hide_Main_Screen"; position indexes the shown cards.
     */
    public void toggleBalanceVisibility(Integer position, String account, String hideBalance, String label, String hideMainScreen) {
        getActivity().getIntent().putExtra("Account", account);
        getActivity().getIntent().putExtra("isHide", hideMainScreen);
        getActivity().getIntent().putExtra("Label", label);
        getActivity().getIntent().putExtra("isHideBalance", hideBalance);
        progressDialog.show();
        new CallSoap("Rule_Account_Settings", ss -> onSettingsResult(position, hideBalance, ss));
    }

    private void onSettingsResult(Integer position, String hideBalance, String[] ss) {
        progressDialog.dismiss();
        if (!ss[0].equals("1")) {
            Toast.makeText(requireContext(), ss[1], Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONObject js = new JSONObject(ss[1]);
            if (js.getString("Code").equals("1")) {
                // The card changes at once; the list is fetched again for the other tabs.
                accounts.get(position).put("is_Hide_Balance", hideBalance);
                accounts.get(position).put("isCardVisible", prefs.getBoolean("card_visible", true) && !hideBalance.equals("1"));
                accountAdapter.notifyItemChanged(position);
                refresh();
            } else
                Toast.makeText(requireContext(), js.getString("Message"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onRequisiteResult(String[] ss) {
        progressDialog.dismiss();
        if (ss[0].equals("1")) {
            Intent intent = new Intent(ITSCore.getActivity(), RequisitesActivity.class);
            intent.putExtra("data", ss[1]);
            startActivity(intent);
        } else
            Toast.makeText(getActivity(), ss[1], Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches the accounts, then the last operations, then the favourites; the refresh circle
     * stops when the chain ends or breaks.
     */
    void refresh() {
        ITSCore.accountsChanged = false;
        ITSCore.favoritesChanged = false;
        ITSCore.getActivity().getIntent().putExtra("type", "ALL");
        ITSCore.getActivity().getIntent().putExtra("status", "A");
        new CallSoap("get_Deposit_List", this::onDepositListResult);
    }

    /**
     * "-1" sends the user back to Splash and clears the task, any other code but "1" shows its
     * message.
     */
    private void onDepositListResult(String[] result) {
        if ("1".equals(result[0])) {
            AppState.depositData = result[1];
            ((MainActivity) getActivity()).refreshFragments();
            // The first page of all operations; Trans_ID "0" asks for a list, not one operation.
            ITSCore.transId = "0";
            ITSCore.getActivity().getIntent().putExtra("sel_acc", "");
            ITSCore.getActivity().getIntent().putExtra("Last", "0");
            new CallSoap("get_User_Payment", this::onOperationsResult);
            return;
        }
        binding.refreshLayout.setRefreshing(false);
        Toast.makeText(ITSCore.getActivity(), result[1], Toast.LENGTH_LONG).show();
        if ("-1".equals(result[0])) {
            Intent intent = new Intent(ITSCore.getActivity(), Splash.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ITSCore.getActivity().startActivity(intent);
            ITSCore.getActivity().finish();
        }
    }

    private void onOperationsResult(String[] result) {
        if ("1".equals(result[0])) {
            AppState.lastOperations = result[1];
            loadLastOperations();
        }
        new CallSoap("get_Favorite_Payment", this::onFavoritesResult);
    }

    private void onFavoritesResult(String[] result) {
        binding.refreshLayout.setRefreshing(false);
        if ("1".equals(result[0])) {
            AppState.favorites = result[1];
            loadFavorites();
        }
    }

    void loadLastOperations() {
        try {
            lastOperations = new JSONArray(AppState.lastOperations);
        } catch (Exception e) {
            // Login stores "" when there are none.
            lastOperations = new JSONArray();
        }
        binding.list1.setAdapter(new LastOperationAdapter(getContext(), lastOperations));
        binding.text2.setVisibility(lastOperations.length() == 0 ? View.VISIBLE : View.GONE);
    }

    private void openOperation(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), LastOperationsDetails.class);
        intent.putExtra("title", "");
        try {
            intent.putExtra("data", lastOperations.getJSONObject(position).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    /**
     * Shows AppState.favorites in the order saved under "gridposition", then the favourites that
     * order does not name, in the server's order. The same list goes to AppState.favoriteItems
     * (the payments tab) and, as IDs, to AppState.services, which the payment forms check for
     * their favourite switch.
     */
    void loadFavorites() {
        ArrayList<DragGridItem> items = new ArrayList<>();
        AppState.services = new ArrayList<>();
        try {
            JSONArray favorites = new JSONArray(AppState.favorites);
            String[] order = new String[0];
            if (ITSCore.getDatabase().exists("gridposition"))
                order = ITSCore.getDatabase().getObjectArray("gridposition", String.class);
            for (String id : order)
                addFavorite(items, favorites, id);
            for (int i = 0; i < favorites.length(); i++)
                addFavorite(items, favorites, favorites.getJSONObject(i).getString("ID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppState.favoriteItems = items;
        favoritesAdapter.setItems(items);
        binding.allFavLabel.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static void addFavorite(ArrayList<DragGridItem> items, JSONArray favorites, String id) throws JSONException {
        for (DragGridItem item : items)
            if (item.id.equals(id)) return;
        for (int i = 0; i < favorites.length(); i++) {
            JSONObject obj = favorites.getJSONObject(i);
            if (obj.getString("ID").equals(id)) {
                items.add(new DragGridItem(id, obj.getString("Name"), obj.getString("Icon"), obj.getString("Template_ID"), obj.toString()));
                AppState.services.add(new ApiMessage(obj.getString("Template_ID"), obj.getString("Name"), 0, id));
                return;
            }
        }
    }

    private void openFavorite(AdapterView<?> parent, View view, int position, long id) {
        try {
            openPaymentForm(new JSONObject(((DragGridItem) favoritesAdapter.getItem(position)).data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A moved favourite keeps its new place: the order of IDs is saved under "gridposition". One
     * dropped where it was picked up is offered for removal.
     */
    private void onFavoriteDropped(int from, int to) {
        if (from == to) {
            confirmRemoveFavorite((DragGridItem) favoritesAdapter.getItem(to));
            return;
        }
        ArrayList<DragGridItem> items = new ArrayList<>();
        String[] ids = new String[favoritesAdapter.getCount()];
        for (int i = 0; i < ids.length; i++) {
            items.add((DragGridItem) favoritesAdapter.getItem(i));
            ids[i] = items.get(i).id;
        }
        AppState.favoriteItems = items;
        try {
            ITSCore.getDatabase().put("gridposition", ids);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    private void confirmRemoveFavorite(DragGridItem item) {
        new AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
                .setTitle(item.title)
                .setMessage(ITSCore.getText2(220) + " ?")
                .setPositiveButton(ITSCore.getText2(73), (dialog, which) -> removeFavorite(item))
                .setNegativeButton(ITSCore.getText2(74), (DialogInterface dialog, int which) -> dialog.dismiss())
                .show();
    }

    private void removeFavorite(DragGridItem item) {
        ITSCore.getActivity().getIntent().putExtra("Payment_ID", item.id);
        progressDialog.show();
        new CallSoap("Remove_Favorites_Payment", this::onFavoriteRemoved);
    }

    private void onFavoriteRemoved(String[] result) {
        progressDialog.dismiss();
        if ("1".equals(result[0]))
            new CallSoap("get_Favorite_Payment", this::onFavoritesResult);
        else
            Toast.makeText(getActivity(), result[1], Toast.LENGTH_LONG).show();
    }

    /**
     * The banners get_Content stored; without any the section is hidden.
     */
    void loadBanners() {
        JSONArray banners = new JSONArray();
        try {
            banners = ITSCore.getDatabase().getObject("banners", JSONArray.class);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        binding.bannerRecycler.setAdapter(new BannerAdapter(getContext(), banners));
        binding.bannerLabel.setVisibility(banners.length() == 0 ? View.GONE : View.VISIBLE);
        binding.bannerRecycler.setVisibility(banners.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The greeting get_Content stored under "welcome_property", a JSON object with a Base64
     * "Image" and the dictionary ID "Text_ID" of its phrase, covers the whole screen until it is
     * tapped. Without an image nothing is shown.
     */
    private void showGreeting() {
        try {
            JSONObject welcome = new JSONObject(ITSCore.getDatabase().get("welcome_property"));
            if (welcome.optString("Image").isEmpty())
                return;
            greetingFragment = new GreetingFragment(welcome.getString("Image"), welcome.optInt("Text_ID"), this);
            getParentFragmentManager().beginTransaction().add(android.R.id.content, greetingFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes what the greeting did to the host: the toolbar and the status bar come back.
     */
    @Override
    public void onBackgroundClick() {
        getParentFragmentManager().beginTransaction().remove(greetingFragment).commit();
        requireActivity().findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void open(Class<?> screen, String title) {
        Intent intent = new Intent(getActivity(), screen);
        if (title != null)
            intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        prefs = ITSCore.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
        if (savedInstanceState == null)
            showGreeting();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DashboardBinding.inflate(inflater, container, false);
        binding.refreshLayout.setOnRefreshListener(this::refresh);
        binding.refreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);

        binding.titleText1.setText(ITSCore.getText2(64));
        binding.row1.setOnClickListener(v -> open(AccountsActivity.class, null));
        binding.accountsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(binding.accountsRecycler);
        accountAdapter = new AccountCardAdapter(getContext(), accounts, false, null, new ToggleConfirmListener(this));
        binding.accountsRecycler.setAdapter(accountAdapter);
        binding.pagerIndicator.attachToRecyclerView(binding.accountsRecycler);

        binding.currencyNewLabel.setText(ITSCore.getText2(147));
        binding.currencyNewCard.setOnClickListener(v -> open(ExchangeRateActivity.class, null));
        binding.autoPayNewLabel.setText(ITSCore.getText2(769));
        binding.autoPayNewCard.setOnClickListener(v -> open(AutopayList.class, ITSCore.getText2(769)));
        binding.templateNewLabel.setText(ITSCore.getText2(131));
        binding.templateNewCard.setOnClickListener(v -> open(TemplateList.class, ITSCore.getText2(131)));
        binding.qrCodeNewLabel.setText(ITSCore.getText2(539));
        binding.qrCodeNewCard.setOnClickListener(v -> open(MyQrActivity.class, null));

        binding.favLabel.setText(ITSCore.getText2(132));
        binding.allPaymentsLabel.setText(ITSCore.getText2(350));
        binding.allPaymentsLabel.setOnClickListener(v -> open(ServicePaymentList2.class, null));
        binding.allFavLabel.setText(ITSCore.getText2(286));
        binding.allFavLabel.setOnClickListener(v -> open(ServicePaymentList2.class, null));
        favoritesAdapter = new DragGridItemAdapter(getContext(), new ArrayList<>(), 4);
        binding.favoritesGrid.setAdapter(favoritesAdapter);
        binding.favoritesGrid.setOnItemClickListener(this::openFavorite);
        binding.favoritesGrid.setOnDropListener(this::onFavoriteDropped);

        binding.text1.setText(ITSCore.getText2(136));
        binding.moreLabel.setText(ITSCore.getText2(148));
        binding.moreLabel.setOnClickListener(v -> open(AllOperationActivity.class, null));
        binding.text2.setText(ITSCore.getText2(459));
        binding.list1.setOnItemClickListener(this::openOperation);

        binding.titleText02.setText(ITSCore.getText2(612));
        binding.row02.setOnClickListener(v -> open(OperationsActivity.class, null));

        binding.bannerLabel.setText(ITSCore.getText2(607));
        binding.bannerRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        loadCards();
        loadFavorites();
        loadLastOperations();
        loadBanners();
        return binding.getRoot();
    }

    /**
     * Screens that changed the accounts or the favourites set ITSCore.accountsChanged or
     * ITSCore.favoritesChanged; the home tab then fetches its data again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ITSCore.accountsChanged || ITSCore.favoritesChanged) {
            binding.refreshLayout.setRefreshing(true);
            refresh();
        }
    }
}
