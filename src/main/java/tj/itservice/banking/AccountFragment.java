/*
 * Shows the user's accounts as a swipe-to-refresh list of cards, built from the cached deposit
 * JSON in AppState.depositData, and handles the two card menu actions. Pull-to-refresh calls
 * get_Deposit_List, stores the raw reply in AppState.depositData, rebuilds the list and asks
 * MainActivity to refresh its fragments. A hide-balance change sends Rule_Account_Settings,
 * updates the one card on success and then fetches the deposit list again. A requisites request
 * opens RequisitesActivity with the returned data. Each request's parameters are written as extras
 * on the host activity's intent just before the CallSoap for it is created.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.AccountCardAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class AccountFragment extends Fragment {
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    AccountCardAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    SharedPreferences prefs;
    ArrayList<JSONObject> accounts = new ArrayList<>();

    /**
     * Called by AccountMenuListener after the user confirms, with newValue already flipped there.
     * The progress dialog stays up until onSettingsResult dismisses it.
     */
    final void updateAccountSettings(Integer position, String accNumber, String newValue, String label, String hideOnMainScreen) {
        getActivity().getIntent().putExtra("Account", accNumber);
        getActivity().getIntent().putExtra("isHide", hideOnMainScreen);
        getActivity().getIntent().putExtra("Label", label);
        getActivity().getIntent().putExtra("isHideBalance", newValue);
        progressDialog.show();
        new CallSoap("Rule_Account_Settings", ss -> onSettingsResult(position, newValue, ss));
    }

    final void requestRequisites(String accNumber) {
        getActivity().getIntent().putExtra("Account", accNumber);
        progressDialog.show();
        new CallSoap("get_Payment_Card_Requisite", this::onRequisiteResult);
    }

    /**
     * ss[0] is the call status, "1" on success; ss[1] is then a JSON body with Code and Message,
     * or otherwise an error text shown as a toast.
     */
    private void onSettingsResult(Integer position, String newValue, String[] ss) {
        progressDialog.dismiss();
        if (Integer.parseInt(ss[0]) == 1) {
            try {
                JSONObject js = new JSONObject(ss[1]);
                String message = js.getString("Message");
                // Only Code 1 applies the change: the cached card gets the new is_Hide_Balance so
                // its row redraws at once, and the whole list is then fetched again from the
                // server.
                if (Integer.parseInt(js.getString("Code")) == 1) {
                    accounts.get(position).put("is_Hide_Balance", newValue);
                    adapter.notifyItemChanged(position);
                    requestDeposits();
                } else Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set whenever the call itself succeeded, even when Code was not 1 or the body failed
            // to parse.
            ITSCore.accountsChanged = true;
        } else Toast.makeText(requireContext(), ss[1], Toast.LENGTH_LONG).show();
    }

    /**
     * Status "1" stores and shows the new list. Status "-1" returns the user to Splash. Any other
     * status only shows the message. The refresh spinner is stopped in every case.
     */
    private void onDepositListResult(String[] result) {
        if ("1".equals(result[0])) {
            AppState.depositData = result[1];
            // loadAccounts rereads AppState.depositData, so the assignment has to come first.
            loadAccounts();
            ((MainActivity) ITSCore.getActivity()).refreshFragments();
        } else if ("-1".equals(result[0])) {
            Toast.makeText(ITSCore.getActivity(), result[1], Toast.LENGTH_LONG).show();
            Intent intent = new Intent(ITSCore.getActivity(), Splash.class);
            // NEW_TASK with CLEAR_TASK starts Splash in a fresh task and drops every activity
            // behind it, so Back cannot return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ITSCore.getActivity().startActivity(intent);
            ITSCore.getActivity().finish();
        } else
            Toast.makeText(ITSCore.getActivity(), result[1], Toast.LENGTH_LONG).show();
        refreshLayout.setRefreshing(false);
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
     * accountsChanged is cleared before the list is fetched again.
     */
    private void onRefreshAccounts() {
        ITSCore.accountsChanged = false;
        requestDeposits();
    }

    /**
     * Used by pull-to-refresh and after a successful settings change; asks for type "ALL" with
     * status "A".
     */
    void requestDeposits() {
        ITSCore.getActivity().getIntent().putExtra("type", "ALL");
        ITSCore.getActivity().getIntent().putExtra("status", "A");
        new CallSoap("get_Deposit_List", this::onDepositListResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once in onCreate, so it outlives a recreated view; non-cancelable, so it stays
        // until a result handler dismisses it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        prefs = ITSCore.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);
        refreshLayout = rootView.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this::onRefreshAccounts);
        refreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);
        recyclerView = rootView.findViewById(R.id.rv_accounts);
        // The adapter wraps the same accounts list, so loadAccounts changes it in place and
        // notifies rather than building a new adapter. AccountMenuListener routes card menu
        // actions back to this fragment.
        adapter = new AccountCardAdapter(rootView.getContext(), accounts, true, null, new AccountMenuListener(this));
        recyclerView.setAdapter(adapter);
        // Fills the list from cached data at once; no network call is made until the user
        // refreshes.
        loadAccounts();
        return rootView;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void loadAccounts() {
        // Defaults to true when the preference was never stored.
        boolean isCardVisible = prefs.getBoolean("card_visible", true);
        try {
            // The deposit JSON passes through DashboardFragment.filterOutTypes with one type code
            // before listing. If this throws, the outer catch skips the clear below and the
            // previous cards stay shown.
            JSONArray items = DashboardFragment.filterOutTypes(AppState.depositData, new String[]{"66"});
            accounts.clear();
            for (int i = 0; i < items.length(); ++i) {
                try {
                    JSONObject obj = items.getJSONObject(i);
                    // Every card gets the same isCardVisible value, taken from the preference.
                    obj.remove("isCardVisible");
                    obj.put("isCardVisible", isCardVisible);
                    accounts.add(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
