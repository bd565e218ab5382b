/*
 * Shows the bank's payment services as one grid per group, a live name search over them, and a
 * grid of the user's favorite payments, and opens the matching payment form when an entry is
 * tapped. onResume rebuilds the group rows from AppState.paymentServicesJson, binds the favorites
 * grid from AppState.favoriteItems, and then asks the server for fresh favorites, which
 * buildFavoriteItems orders by the locally saved grid positions. Typing in the search box swaps
 * the group rows for one filtered row; clearing it brings back the groups and the favorites panel.
 * Each grid sends a tap through a switch on the entry's Template_ID, and forms are started with
 * request code 1 so onActivityResult can close this screen after a card payment.
 */
package tj.itservice.banking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.snappydb.SnappydbException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.CardGridAdapter;
import tj.itservice.banking.adapter.MenuItemAdapter;
import tj.itservice.banking.counterparty.CounterPartyApplicationActivity;
import tj.itservice.banking.dragGrid.DragGridItem;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.money_transfer.TransferActivity;
import tj.itservice.banking.money_transfer.TransferMainActivity;
import tj.itservice.banking.newchat.AppState;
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
import tj.itservice.banking.view.ExpandableHeightGridView;
import tj.itservice.tawhidbank.R;

/**
 * All view fields are assigned in onCreate, so onResume and the search listener depend on onCreate
 * having run first.
 */
public class ServicePaymentList2 extends AppCompatActivity {

    /**
     * allItems holds every child entry of every group, flattened by populateGroups before
     * visibility filtering, and is the pool filterByName searches. filteredItems holds the latest
     * search result, and its click handler indexes into it.
     */
    JSONArray allItems, filteredItems;
    Rect windowRect;

    LinearLayout resultsLayout;
    RelativeLayout includedLayout;
    ProgressDialog progressDialog;

    /**
     * Raw JSON array of favorite payments from the last get_Favorite_Payment reply;
     * findFavoriteById and mergeFavorites each parse it again on every call.
     */
    String favoritesJson = "";

    // saved grid order first, then the remaining favorites
    private ArrayList<DragGridItem> buildFavoriteItems() {
        // Ids in the saved "gridposition" array that have no matching favorite are dropped, and a
        // favorite that fails to parse is skipped by the empty catch, so one bad entry does not
        // stop the rest.
        ArrayList<DragGridItem> result = new ArrayList<>();
        String[] array = new String[0];
        try {
            // If the key was never stored or the read fails, array stays empty and the result is
            // built from the server's order alone.
            if (ITSCore.getDatabase().exists("gridposition")) {
                array = ITSCore.getDatabase().getObjectArray("gridposition", String.class);
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        // Example: saved positions ["7","3"] and favorites with IDs 3, 5 and 7 give 7 and 3 here,
        // then mergeFavorites appends 5.
        for (String id : array) {

            try {

                JSONObject obj = findFavoriteById(id);
                if (obj != null) {
                    // The whole favorite object is kept as a JSON string in the item's data, and
                    // the favorites click handler parses it again to read Enabled and
                    // InformMessage.
                    DragGridItem favorite = new DragGridItem(obj.getString("ID"), obj.getString("Name"), obj.getString("Icon"), obj.getString("Template_ID"), obj.toString());
                    result.add(favorite);
                }

            } catch (Exception e) {

            }

        }
        // mergeFavorites skips favorites whose ID is already in result, so an id placed by grid
        // position is not added twice.
        return mergeFavorites(result);
    }

    /**
     * Binds the favorites grid inside includedLayout to AppState.favoriteItems as that list stands
     * when called; onResume calls this before fetchFavorites, so a reply that arrives later is
     * shown on the next call. The click handler follows the same Template_ID dispatch as the group
     * and search grids, but it takes id, title and data from the DragGridItem rather than from a
     * JSON array. It also has no case for "0", so a group entry placed among the favorites opens
     * nothing.
     */
    public void showFavorites() {

        try {
            TextView titlePayment = (TextView) includedLayout.findViewById(R.id.titlePayment);
            ExpandableHeightGridView gridviewPayment = (ExpandableHeightGridView) includedLayout.findViewById(R.id.gridviewPayment);

            titlePayment.setText(ITSCore.getText2(132));

            gridviewPayment.setExpanded(true);

            // The adapter and the click lambda share grid_adapter, so the position passed to the
            // listener is looked up in the same list the grid draws.
            CardGridAdapter grid_adapter = new CardGridAdapter(this, AppState.favoriteItems);
            gridviewPayment.setAdapter(grid_adapter);
            gridviewPayment.setOnItemClickListener((parent, view, position, id) -> {

                DragGridItem card = (DragGridItem) grid_adapter.getItem(position);

                try {

                    JSONObject obj = new JSONObject(card.data);

                    // An entry that lacks either Enabled or InformMessage does nothing on tap,
                    // with no message and no form.
                    if (obj.has("Enabled") && obj.has("InformMessage")) {

                        boolean enabled = obj.getBoolean("Enabled");
                        String informMessage = obj.getString("InformMessage");
                        Intent i = null;
                        if (enabled) {
                            // Template_ID picks the screen to open. A case that leaves i null, or
                            // any ID with no case, starts nothing. Cases that set a "mode" extra
                            // pass the value the target form expects.
                            switch (card.templateId) {
                                case "1": {
                                    i = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                    i.putExtra("mode", "svoy");
                                    break;
                                }
                                case "2": {
                                    i = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                    i.putExtra("mode", "na_chuzhoy");
                                    break;
                                }
                                case "6": {
                                    i = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                    break;
                                }
                                case "5":
                                case "26": {
                                    i = new Intent(ITSCore.getActivity(), PaymentSotovaya.class);
                                    break;
                                }
                                case "10": {
                                    i = new Intent(ITSCore.getActivity(), PaymentPhoneNumber.class);
                                    break;
                                }
                                case "3": {
                                    i = new Intent(ITSCore.getActivity(), PaymentExchange.class);
                                    break;
                                }

                                // Cases "11" and "12" need PaymentPerevod.findCardAccount to
                                // return a non-empty value; if it is empty, an error dialog is
                                // shown and no form opens.
                                case "11": {
                                    if (TextUtils.isEmpty(PaymentPerevod.findCardAccount()))
                                        ITSCore.showErrorDialog();
                                    else {
                                        i = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                        i.putExtra("mode", "svoy");
                                        i.putExtra("fromPaymentList", "true");
                                    }
                                    break;
                                }
                                case "12": {
                                    if (TextUtils.isEmpty(PaymentPerevod.findCardAccount()))
                                        ITSCore.showErrorDialog();
                                    else {
                                        i = new Intent(ITSCore.getActivity(), PaymentByNumber.class);
                                        // When this screen was itself opened with a "fromCard"
                                        // extra, that extra is passed on to the by-number payment
                                        // form.
                                        if (getIntent().hasExtra("fromCard")) {
                                            i.putExtra("fromCard", getIntent().getStringExtra("fromCard"));
                                        }
                                    }
                                    break;
                                }
                                case "27": {
                                    i = new Intent(ITSCore.getActivity(), SearchPayByNumActivity.class);
                                    break;
                                }
                                case "14": {
                                    i = new Intent(ITSCore.getActivity(), RusCardToTajActivity.class);

                                    break;
                                }

                                case "28": {
                                    i = new Intent(ITSCore.getActivity(), PaymentToCardActivity.class);
                                    break;
                                }

                                case "17": {
                                    i = new Intent(ITSCore.getActivity(), CounterPartyApplicationActivity.class);
                                    break;
                                }
                                case "15": {
                                    i = new Intent(ITSCore.getActivity(), TransferMainActivity.class);
                                    break;
                                }
                                // Both template IDs open the same transfer screen, and the ID is
                                // sent along as "templateID" so that screen can tell them apart.
                                case "16":
                                case "18": {
                                    i = new Intent(ITSCore.getActivity(), TransferActivity.class);
                                    i.putExtra("templateID", card.templateId);
                                    break;
                                }
                                case "19": {
                                    i = new Intent(ITSCore.getActivity(), OverdraftApplicationActivity.class);
                                    break;
                                }
                                case "20": {
                                    i = new Intent(ITSCore.getActivity(), CashWithDrawActivity.class);
                                    break;
                                }
                                case "21": {
                                    i = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
                                    i.putExtra("mode", "repay");
                                    break;
                                }
                                case "22": {
                                    i = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
                                    i.putExtra("mode", "get");
                                    break;
                                }
                                case "29": {
                                    i = new Intent(ITSCore.getActivity(), PreRusToTajActivity.class);
                                    break;
                                }
                                case "25": {
                                    i = new Intent(ITSCore.getActivity(), IdentifyCardActivity.class);
                                    break;
                                }
                                case "24": {
                                    i = new Intent(ITSCore.getActivity(), WebPaymentActivity.class);
                                    break;
                                }
                                case "23": {
                                    // Opens through ITSCore.loadPaymentService instead of an intent, so i
                                    // stays null and the extras below are not sent.
                                    ITSCore.loadPaymentService(obj.getString("ID"), obj.getString("Name"));
                                    break;
                                }

                            }

                            // The common extras are added only after the switch, so every branch
                            // that built an intent gets data, id and title, and all of them use
                            // request code 1, which onActivityResult checks.
                            if (i != null) {
                                i.putExtra("data", card.data);
                                i.putExtra("id", card.id);
                                i.putExtra("title", card.title);
                                startActivityForResult(i, 1);
                            }
                        } else {
                            Toast.makeText(ITSCore.getActivity(), informMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Appends to result each favorite whose ID it does not already hold, keeping the order of
     * favoritesJson, and rebuilds ITSCore.favoritePayments as a copy of every favorite, whether or
     * not it was appended. A parse error stops the loop, and result is returned with whatever had
     * been added up to that point.
     */
    public ArrayList<DragGridItem> mergeFavorites(ArrayList<DragGridItem> result) {
        try {
            JSONArray favorites = new JSONArray(favoritesJson);
            // The shared array is replaced only when the reply holds at least one favorite; an
            // empty reply leaves ITSCore.favoritePayments as it was.
            if (favorites.length() > 0) {
                ITSCore.favoritePayments = new JSONArray();
            }
            for (int i = 0; i < favorites.length(); i++) {
                JSONObject favorite = favorites.getJSONObject(i);

                // containsId scans linearly, so the merge is quadratic in the number of favorites;
                // with the short lists shown here that cost is small.
                if (!containsId(result, favorite.getString("ID"))) {
                    DragGridItem favoriteObj = new DragGridItem(favorite.getString("ID"), favorite.getString("Name"), favorite.getString("Icon"), favorite.getString("Template_ID"), favorite.toString());

                    result.add(favoriteObj);
                }
                // Each favorite is added to the shared array, including those already placed by
                // grid position, so it mirrors the server list in full.
                ITSCore.favoritePayments.put(favorites.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Case-insensitive substring search over the Name of every entry in allItems, shown as a
     * single titled row that replaces everything in resultsLayout. Matching runs before
     * GroupPaymentActivity.filterVisible, so an entry that filter removes never appears even when
     * its name matches. Example: the query "Mob" becomes "mob" and matches names "Mobile" and
     * "Automobile", but not "Phone".
     */
    public void filterByName(String text) {

        // Lowercasing both the query and each Name makes the search ignore case; both use the
        // default locale.
        text = text.toLowerCase();
        filteredItems = new JSONArray();
        try {
            for (int y = 0; y < allItems.length(); y++) {

                // indexOf returns 0 for an empty query, so an empty string would match every
                // entry; the search listener sends only non-empty text here.
                if (allItems.getJSONObject(y).getString("Name").toLowerCase().indexOf(text) != -1) {
                    filteredItems.put(allItems.getJSONObject(y));
                }

            }

            // The row is inflated without a parent and added to resultsLayout at the end, after
            // resultsLayout has been cleared.
            RelativeLayout payment_row = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.payment_row, null, false);
            TextView titlePayment = (TextView) payment_row.findViewById(R.id.titlePayment);
            titlePayment.setText(ITSCore.getText2(350));
            ExpandableHeightGridView gridviewPayment = (ExpandableHeightGridView) payment_row.findViewById(R.id.gridviewPayment);
            gridviewPayment.setExpanded(true);
            // filteredItems is reassigned to the visible subset before the adapter is built, so
            // adapter positions and the positions read by both listeners refer to this same array.
            filteredItems = GroupPaymentActivity.filterVisible(filteredItems);
            // The click lambda reads the filteredItems field when the tap happens, not when the
            // grid is built. Each new search replaces both the field and the grid, which keeps the
            // two in step.
            gridviewPayment.setAdapter(new MenuItemAdapter(this, filteredItems, true, (position) -> {

                try {
                    String templateID = filteredItems.getJSONObject(position).getString("Template_ID");
                    // Entries missing Enabled or InformMessage do nothing when tapped; when
                    // Enabled is false, the InformMessage text is shown as a toast instead.
                    if (filteredItems.getJSONObject(position).has("Enabled") && filteredItems.getJSONObject(position).has("InformMessage")) {

                        boolean enabled = filteredItems.getJSONObject(position).getBoolean("Enabled");
                        String informMessage = filteredItems.getJSONObject(position).getString("InformMessage");
                        Intent i = null;
                        if (enabled) {

                            switch (templateID) {
                                case "1": {
                                    i = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                    i.putExtra("mode", "svoy");
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    break;
                                }
                                case "2": {
                                    i = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                    i.putExtra("mode", "na_chuzhoy");
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    break;
                                }
                                case "5":
                                case "26": {
                                    i = new Intent(ITSCore.getActivity(), PaymentSotovaya.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    break;
                                }
                                // A Template_ID of "0" marks a nested group, so its Child array is
                                // sent as the data of a new GroupPaymentActivity instead of the
                                // entry itself.
                                case "0": {
                                    i = new Intent(ITSCore.getActivity(), GroupPaymentActivity.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).getString("Child"));
                                    break;
                                }
                                case "10": {
                                    i = new Intent(ITSCore.getActivity(), PaymentPhoneNumber.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    break;
                                }
                                case "6": {
                                    i = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    break;
                                }
                                case "3": {
                                    i = new Intent(ITSCore.getActivity(), PaymentExchange.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    break;
                                }
                                case "11": {
                                    if (TextUtils.isEmpty(PaymentPerevod.findCardAccount()))
                                        ITSCore.showErrorDialog();
                                    else {
                                        i = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                        i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                        i.putExtra("mode", "svoy");
                                        i.putExtra("fromPaymentList", "true");
                                    }
                                    break;
                                }
                                case "12": {
                                    if (TextUtils.isEmpty(PaymentPerevod.findCardAccount()))
                                        ITSCore.showErrorDialog();
                                    else {
                                        i = new Intent(ITSCore.getActivity(), PaymentByNumber.class);
                                        i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                        if (getIntent().hasExtra("fromCard")) {
                                            i.putExtra("fromCard", getIntent().getStringExtra("fromCard"));
                                        }
                                    }
                                    break;
                                }
                                case "28": {
                                    i = new Intent(ITSCore.getActivity(), PaymentToCardActivity.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                    break;
                                }
                                case "27": {
                                    i = new Intent(ITSCore.getActivity(), SearchPayByNumActivity.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    break;
                                }
                                case "14": {
                                    i = new Intent(ITSCore.getActivity(), RusCardToTajActivity.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                    break;
                                }
                                case "29": {
                                    i = new Intent(ITSCore.getActivity(), PreRusToTajActivity.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                    break;
                                }
                                case "15": {
                                    i = new Intent(ITSCore.getActivity(), TransferMainActivity.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    break;
                                }
                                case "16":
                                case "18": {
                                    i = new Intent(ITSCore.getActivity(), TransferActivity.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    i.putExtra("templateID", templateID);
                                    break;
                                }
                                case "19": {
                                    i = new Intent(ITSCore.getActivity(), OverdraftApplicationActivity.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                    break;
                                }
                                case "20": {
                                    i = new Intent(ITSCore.getActivity(), CashWithDrawActivity.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                    break;
                                }
                                case "21": {
                                    i = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
                                    i.putExtra("mode", "repay");
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                    break;
                                }
                                case "22": {
                                    i = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
                                    i.putExtra("mode", "get");
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                    break;
                                }
                                case "25": {
                                    i = new Intent(ITSCore.getActivity(), IdentifyCardActivity.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    break;
                                }
                                case "24": {
                                    i = new Intent(ITSCore.getActivity(), WebPaymentActivity.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    break;
                                }
                                case "23": {
                                    ITSCore.loadPaymentService(filteredItems.getJSONObject(position).getString("ID"), filteredItems.getJSONObject(position).getString("Name"));

                                    break;
                                }
                                // Template IDs with no case here, "17" among them, fall through
                                // with i still null, so nothing is started.
                                default:
                                    break;

                            }

                            // Unlike the favorites grid, id and title come from the entry's own ID
                            // and Name fields, and data was already set inside each case.
                            if (i != null) {

                                i.putExtra("title", filteredItems.getJSONObject(position).getString("Name"));
                                i.putExtra("id", filteredItems.getJSONObject(position).getString("ID"));

                                startActivityForResult(i, 1);

                            }
                        } else {
                            Toast.makeText(ITSCore.getActivity(), informMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }));
            // Long press shows the entry's full Name as a toast, which helps when the grid cell
            // cuts the label short.
            gridviewPayment.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> p, View v, int pos, long id) {

                    try {
                        Toast.makeText(ITSCore.getActivity(), filteredItems.getJSONObject(pos).getString("Name"), Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Returning false reports the long press as not consumed.
                    return false;

                }


            });

            // Removing the old views first keeps exactly one result row on screen, however many
            // times the text changes.
            resultsLayout.removeAllViews();
            resultsLayout.addView(payment_row);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Parses AppState.paymentServicesJson as an array of groups, appends one titled single-column
     * row to resultsLayout for each group that has a Child array, and refills allItems with every
     * child entry for the search. It does not clear resultsLayout itself, so callers remove the
     * old views first; onResume and the search listener both do. If an exception is thrown partway
     * through, the rows added up to that point stay, and allItems holds only the groups read so
     * far.
     */
    void populateGroups() {

        try {
            // allItems is rebuilt on every call, so a search always runs over the services from
            // the latest populateGroups call.
            allItems = new JSONArray();
            JSONArray groups = new JSONArray(AppState.paymentServicesJson);
            for (int i = 0; i < groups.length(); i++) {


                // org.json's isNull is true both for a missing key and for JSON null, so groups
                // without children get no row and add nothing to allItems.
                if (!groups.getJSONObject(i).isNull("Child")) {

                    // Every child is added, including those filterVisible drops below, because
                    // filterByName filters visibility itself after matching.
                    for (int y = 0; y < groups.getJSONObject(i).getJSONArray("Child").length(); y++) {
                        allItems.put(groups.getJSONObject(i).getJSONArray("Child").getJSONObject(y));
                    }

                    RelativeLayout payment_row = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.payment_row, null, false);
                    TextView titlePayment = (TextView) payment_row.findViewById(R.id.titlePayment);
                    titlePayment.setText(groups.getJSONObject(i).getString("Name"));
                    ImageView icoPayment = (ImageView) payment_row.findViewById(R.id.icoPayment);
                    Glide.with(this).load(groups.getJSONObject(i).getString("Icon")).into(icoPayment);
                    ExpandableHeightGridView gridviewPayment = (ExpandableHeightGridView) payment_row.findViewById(R.id.gridviewPayment);
                    gridviewPayment.setExpanded(true);
                    // One column gives the group rows a list layout, while the search row keeps
                    // the column count its layout sets.
                    gridviewPayment.setNumColumns(1);

                    // Each group's lambda captures its own filtered array, so positions in one
                    // group's grid never index another group's entries.
                    JSONArray filtered = GroupPaymentActivity.filterVisible(groups.getJSONObject(i).getJSONArray("Child"));

                    // The tap dispatch matches the search grid, with one difference: this switch
                    // has a case for "17".
                    gridviewPayment.setAdapter(new MenuItemAdapter(this, filtered, false, (position) -> {


                        Intent intent = null;

                        try {

                            String templateID = filtered.getJSONObject(position).getString("Template_ID");

                            // Entries lacking Enabled or InformMessage are silent on tap; disabled
                            // entries show InformMessage as a long toast.
                            if (filtered.getJSONObject(position).has("Enabled") && filtered.getJSONObject(position).has("InformMessage")) {

                                boolean enabled = filtered.getJSONObject(position).getBoolean("Enabled");
                                String informMessage = filtered.getJSONObject(position).getString("InformMessage");
                                if (enabled) {

                                    switch (templateID) {
                                        case "1": {
                                            intent = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                            intent.putExtra("mode", "svoy");
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());
                                            break;
                                        }
                                        case "2": {
                                            intent = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                            intent.putExtra("mode", "na_chuzhoy");
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());
                                            break;
                                        }
                                        case "5":
                                        case "26": {
                                            intent = new Intent(ITSCore.getActivity(), PaymentSotovaya.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());

                                            break;
                                        }
                                        case "0": {
                                            intent = new Intent(ITSCore.getActivity(), GroupPaymentActivity.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).getString("Child"));

                                            break;
                                        }
                                        case "10": {
                                            intent = new Intent(ITSCore.getActivity(), PaymentPhoneNumber.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());
                                            break;
                                        }
                                        case "3": {
                                            intent = new Intent(ITSCore.getActivity(), PaymentExchange.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());
                                            break;
                                        }
                                        case "6": {
                                            intent = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());
                                            break;
                                        }
                                        case "11": {
                                            if (TextUtils.isEmpty(PaymentPerevod.findCardAccount()))
                                                ITSCore.showErrorDialog();
                                            else {

                                                intent = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
                                                intent.putExtra("data", filtered.getJSONObject(position).toString());
                                                intent.putExtra("mode", "svoy");
                                                intent.putExtra("fromPaymentList", "true");
                                            }
                                            break;
                                        }
                                        case "12": {
                                            if (TextUtils.isEmpty(PaymentPerevod.findCardAccount()))
                                                ITSCore.showErrorDialog();
                                            else {

                                                intent = new Intent(ITSCore.getActivity(), PaymentByNumber.class);
                                                intent.putExtra("data", filtered.getJSONObject(position).toString());
                                                if (getIntent().hasExtra("fromCard")) {
                                                    intent.putExtra("fromCard", getIntent().getStringExtra("fromCard"));
                                                }

                                            }

                                            break;
                                        }
                                        case "28": {
                                            intent = new Intent(ITSCore.getActivity(), PaymentToCardActivity.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());

                                            break;
                                        }
                                        case "27": {
                                            intent = new Intent(ITSCore.getActivity(), SearchPayByNumActivity.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());
                                            break;
                                        }
                                        case "14": {
                                            intent = new Intent(ITSCore.getActivity(), RusCardToTajActivity.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());

                                            break;
                                        }
                                        case "29": {
                                            intent = new Intent(ITSCore.getActivity(), PreRusToTajActivity.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());

                                            break;
                                        }
                                        // The counterparty application form gets no "data" extra
                                        // here, only the id and title added after the switch.
                                        case "17": {
                                            intent = new Intent(ITSCore.getActivity(), CounterPartyApplicationActivity.class);

                                            break;
                                        }
                                        case "15": {
                                            intent = new Intent(ITSCore.getActivity(), TransferMainActivity.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());
                                            break;
                                        }
                                        case "16":
                                        case "18": {
                                            intent = new Intent(ITSCore.getActivity(), TransferActivity.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());
                                            intent.putExtra("templateID", templateID);
                                            break;
                                        }
                                        case "19": {
                                            intent = new Intent(ITSCore.getActivity(), OverdraftApplicationActivity.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());

                                            break;
                                        }
                                        case "20": {
                                            intent = new Intent(ITSCore.getActivity(), CashWithDrawActivity.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());

                                            break;
                                        }
                                        case "21": {
                                            intent = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
                                            intent.putExtra("mode", "repay");
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());

                                            break;
                                        }
                                        case "22": {
                                            intent = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
                                            intent.putExtra("mode", "get");
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());

                                            break;
                                        }
                                        case "25": {
                                            intent = new Intent(ITSCore.getActivity(), IdentifyCardActivity.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());
                                            break;
                                        }
                                        case "24": {
                                            intent = new Intent(ITSCore.getActivity(), WebPaymentActivity.class);
                                            intent.putExtra("data", filtered.getJSONObject(position).toString());
                                            break;
                                        }
                                        case "23": {
                                            ITSCore.loadPaymentService(filtered.getJSONObject(position).getString("ID"), filtered.getJSONObject(position).getString("Name"));

                                            break;
                                        }
                                        default:
                                            break;

                                    }
                                    // id and title are added only when a case built an intent, so
                                    // "23", the failed "11" and "12" checks, and unknown IDs send
                                    // nothing.
                                    if (intent != null) {

                                        intent.putExtra("title", filtered.getJSONObject(position).getString("Name"));
                                        intent.putExtra("id", filtered.getJSONObject(position).getString("ID"));

                                        startActivityForResult(intent, 1);

                                    }
                                } else {
                                    Toast.makeText(ITSCore.getActivity(), informMessage, Toast.LENGTH_LONG).show();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }));
                    gridviewPayment.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> p, View v, int pos, long id) {

                            try {
                                Toast.makeText(ServicePaymentList2.this, filtered.getJSONObject(pos).getString("Name"), Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return false;

                        }


                    });


                    // Rows are appended in the order the groups appear in the JSON.
                    resultsLayout.addView(payment_row);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan comparing each item's id with equals; returns false for an empty list.
     */
    public Boolean containsId(ArrayList<DragGridItem> itemList, String id) {

        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first favorite in favoritesJson whose "ID" equals id, or null when none does. It
     * throws JSONException if favoritesJson cannot be parsed as an array, and buildFavoriteItems
     * catches that for each id.
     */
    public JSONObject findFavoriteById(String id) throws JSONException {

        // The favorites string is parsed again on every lookup, so building n positions costs n
        // full parses.
        JSONArray jsonArr = new JSONArray(favoritesJson);

        for (int i = 0; i < jsonArr.length(); i++) {
            JSONObject jsonObj = jsonArr.getJSONObject(i);
            if (jsonObj.getString("ID").equals(id)) {
                return jsonObj;
            }
        }
        return null;
    }

    /**
     * Requests the favorite payments through CallSoap and, in the listener, stores the reply and
     * rebuilds AppState.favoriteItems. It does not rebind the favorites grid; the new list is
     * shown the next time showFavorites runs.
     */
    public void fetchFavorites() {

        new CallSoap("get_Favorite_Payment", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                // The favorites JSON is read from the second element of the reply array; this
                // method never reads the first.
                favoritesJson = result[1];
                // buildFavoriteItems reads favoritesJson, so the assignment above has to come
                // first.
                AppState.favoriteItems = buildFavoriteItems();


            }
        });

    }

    /**
     * Handles the result of forms started with request code 1. When this screen was opened with a
     * "fromCard" extra and a form returns RESULT_OK with a result intent, it marks the payment as
     * done and closes itself with RESULT_OK. Any other result leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that comes back with no intent, even RESULT_OK, returns here before any check.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                // Without "fromCard", a finished payment leaves this list open so the user can
                // pick another service.
                if (getIntent().hasExtra("fromCard")) {
                    ITSCore.paymentCompleted = true;
                    Intent resultIntent = new Intent();

                    // The caller gets RESULT_OK with an empty intent; the completed state travels
                    // through ITSCore.paymentCompleted instead.
                    setResult(RESULT_OK, resultIntent);

                    finish();
                }
            }
        }
    }

    /**
     * Setting the text to empty fires onTextChanged, which restores the group rows and shows the
     * favorites panel, so no redraw is needed here.
     */
    private void clearSearch(EditText searchview, View view) {
        searchview.setText("");
        PaymentServicesFragment.hideKeyboard(this);
    }

    /**
     * Builds the toolbar and the search box. Both the favorites panel and the second payment frame
     * start hidden, and the group and favorite content is filled in later by onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_payment_list2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Get the ActionBar here to configure the way it behaves.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(ITSCore.getText2(40));

        resultsLayout = findViewById(R.id.results);
        includedLayout = findViewById(R.id.included);
        this.windowRect = new Rect();
        // The visible frame is measured from the window of the activity ITSCore.getActivity
        // returns, not from this activity's own window.
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowRect);
        progressDialog = new ProgressDialog(ITSCore.getActivity());
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        FrameLayout flPayment2 = findViewById(R.id.flPayment2);
        // includedLayout stays hidden until the search text changes to empty, so the favorites
        // grid bound in onResume is first shown after the user types and then clears a query.
        flPayment2.setVisibility(View.GONE);
        includedLayout.setVisibility(View.GONE);
        EditText searchbox = findViewById(R.id.search);
        searchbox.setHint(ITSCore.getText2(349));

        // Only onTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        searchbox.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // The text is read from the box, not from cs; both hold the same text once the
                // change has been made.
                if (searchbox.getText().toString().equals("")) {
                    resultsLayout.removeAllViews();
                    includedLayout.setVisibility(View.VISIBLE);
                    populateGroups();
                } else {
                    includedLayout.setVisibility(View.GONE);
                    filterByName(searchbox.getText().toString());
                }
            }
        });
        Button calc_clear_txt_Prise = findViewById(R.id.calc_clear_txt_Prise);
        // The clear button goes through clearSearch, which relies on the text watcher above to
        // redraw the groups.
        calc_clear_txt_Prise.setOnClickListener((view) -> clearSearch(searchbox, view));


    }

    /**
     * The toolbar's up arrow closes this screen without setting a result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on first display and again on each return from a payment form, so groups and favorites
     * are rebuilt every time. It always shows the group rows, even if the search box still holds
     * text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // populateGroups only appends, so the old rows are removed first to avoid showing each
        // group twice.
        resultsLayout.removeAllViews();
        populateGroups();
        // showFavorites binds whatever AppState.favoriteItems holds now, and fetchFavorites then
        // refreshes that list for the next bind.
        showFavorites();
        fetchFavorites();

    }
}
