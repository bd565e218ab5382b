/*
 * Builds a banking payment-services screen from a service tree. The tree comes from the SOAP call
 * get_Payment_Service, or from the copy cached in AppState. Each top-level section becomes a
 * titled grid in a shared static layout, and tapping an item starts a form activity picked by its
 * Template_ID. Typing in the search box replaces the sections with one grid of visible items whose
 * names contain the text; these come from a recursive flattening of the section items. Clearing
 * the box rebuilds the sections from the cache. onCreateView must run first, because it sets the
 * static container that every builder and callback writes into.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.CardGridAdapter;
import tj.itservice.banking.adapter.MenuItemAdapter;
import tj.itservice.banking.counterparty.CounterPartyApplicationActivity;
import tj.itservice.banking.dragGrid.DragGridItem;
import tj.itservice.banking.http.CallSoap;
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
import tj.itservice.banking.utils.CategoryParser;
import tj.itservice.banking.utils.JsonTreeFlattener;
import tj.itservice.banking.view.ExpandableHeightGridView;
import tj.itservice.tawhidbank.R;

/**
 * Most view state is static, so the static builders and the SOAP callback can reach it without an
 * instance. A newly created view for this fragment replaces container for all of them.
 */
@SuppressLint("ValidFragment")
public class PaymentServicesFragment extends Fragment {

	/**
	 * Set in onCreateView to the allserv layout. buildPaymentSections, onPaymentsLoaded and
	 * filterItems all remove or add rows here.
	 */
	static LinearLayout container;
	/**
	 * Holds the second-level items, meaning the children of every top-level section, appended by
	 * buildPaymentSections. It is reset before each build because the build only appends, and it
	 * is the root that getFlatItems searches.
	 */
	static JSONArray paymentItems;

	static ProgressDialog progressDialog;
	View rootView;

	/**
	 * Rebuilt on each getFlatItems call. flattenInto appends to this field, so it must be a fresh
	 * array before flattenInto runs.
	 */
	JSONArray flatItems;
	/**
	 * Holds the current search matches. openFilteredItem and showFilteredItemName read it by grid
	 * position.
	 */
	JSONArray filteredItems;
	/**
	 * Grid inside a favorites row inflated in onCreateView; setupResultGrid attaches the favorites
	 * adapter and the click dispatch to it.
	 */
	ExpandableHeightGridView resultGrid;
	FrameLayout flFrame;

	/**
	 * Filled in onCreateView with the visible display frame of the host window.
	 */
	static Rect displayFrame;

	/**
	 * Opens a payment form saved by a deep link. It looks up the stored payment ID anywhere in the
	 * cached tree via JsonTreeFlattener.findById, then overwrites that item's Prefix and
	 * Sum_Default with the stored application ID and sum before handing it to
	 * DashboardFragment.openPaymentForm.
	 */
	public static void processDeepLink() {
		SharedPreferences sp = ITSCore.getActivity().getSharedPreferences("main", Activity.MODE_PRIVATE);

		if (sp.contains("deepLinkPaymentID")) {
			// Open the payment form stored by a deep link
			try {
				JSONArray paymentArray = new JSONArray(AppState.paymentServicesJson);
				String id = sp.getString("deepLinkPaymentID", "");
				String appPrefix = sp.getString("deepLinkApplicationID", "");
				String sum = sp.getString("deepLinkSum", "");
				JsonTreeFlattener t = new JsonTreeFlattener(ITSCore.getActivity(), paymentArray);
				JSONObject paymentObj = t.findById(id);
				paymentObj.put("Prefix", appPrefix);
				paymentObj.put("Sum_Default", sum);
				DashboardFragment.openPaymentForm(paymentObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The three keys are removed whether or not the ID was present or the form opened, so a
		// stored deep link is tried at most once.
		SharedPreferences.Editor editor = ITSCore.getActivity().getSharedPreferences("main", Activity.MODE_PRIVATE).edit();
		editor.remove("deepLinkPaymentID");
		editor.remove("deepLinkApplicationID");
		editor.remove("deepLinkSum");
		editor.apply();
	}

	/**
	 * With refresh true, the sections are rebuilt from AppState.paymentServicesJson without a
	 * network call. With false, the host activity's intent gets the extra Node set to 001 before
	 * the SOAP request is made, and onPaymentsLoaded rebuilds the sections when the response
	 * arrives.
	 */
	static void loadPaymentServices(Boolean refresh) {
		paymentItems = new JSONArray();

		if (refresh) buildPaymentSections();
		else {
			ITSCore.getActivity().getIntent().putExtra("Node", "001");
			new CallSoap("get_Payment_Service", PaymentServicesFragment::onPaymentsLoaded);
		}
	}

	/**
	 * getCurrentFocus returns null when no view has focus. The resulting exception is swallowed,
	 * so the call then does nothing.
	 */
	public static void hideKeyboard(Activity activity) {
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception igonre) {}
	}

	/**
	 * Parses the cached tree and runs any pending deep link. For each top-level section, it
	 * collects the section's items into paymentItems, records the item matching the LoanPayment
	 * preference in AppState.loanPaymentService, and appends one row holding a grid of the
	 * section's visible items. An exception ends the loop, but rows already added stay on screen.
	 */
	static void buildPaymentSections() {
		try {
			final JSONArray jarr = new JSONArray(AppState.paymentServicesJson);

			processDeepLink();

			for (int i = 0; i < jarr.length(); i++) {
				// isNull is also true when the key is absent, so a section without children gets
				// no row at all.
				if (jarr.getJSONObject(i).isNull("Child")) continue;

				for (int j = 0; j < jarr.getJSONObject(i).getJSONArray("Child").length(); j++) {
					paymentItems.put(jarr.getJSONObject(i).getJSONArray("Child").getJSONObject(j));

					// This inner catch keeps one item with a missing ID from stopping the loan
					// lookup for the rest.
					try {
						if (ITSCore.getPreference("LoanPayment") != null) {
							if (jarr.getJSONObject(i).getJSONArray("Child").getJSONObject(j).getString("ID").equals(ITSCore.getPreference("LoanPayment"))) {
								AppState.loanPaymentService = jarr.getJSONObject(i).getJSONArray("Child").getJSONObject(j);
							}
						}
					} catch (Exception igore) {}

					// Items with ID 256 have their own children searched as well. Because that
					// search runs after the direct check, a grandchild match overwrites a direct
					// match for the same preference. This getString sits outside the inner try, so
					// a child without an ID ends the whole build through the outer catch.
					if (jarr.getJSONObject(i).getJSONArray("Child").getJSONObject(j).getString("ID").equals("256")) {
						try {
							JSONArray childArr = jarr.getJSONObject(i).getJSONArray("Child").getJSONObject(j).getJSONArray("Child");

							for (int k = 0; k < childArr.length(); k++) {
								// When the LoanPayment preference is unset, equals receives null
								// and returns false, so nothing is assigned.
								if (childArr.getJSONObject(k).getString("ID").equals(ITSCore.getPreference("LoanPayment"))) {
									AppState.loanPaymentService = childArr.getJSONObject(k);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				// Inflating with a null parent ignores the layout parameters of the row's root in
				// the layout file, so addView later gives the row default parameters.
				RelativeLayout rl = (RelativeLayout) LayoutInflater.from(ITSCore.getActivity()).inflate(R.layout.payment_row, null, false);
				TextView title = (TextView) rl.findViewById(R.id.titlePayment);
				title.setText(jarr.getJSONObject(i).getString("Name"));
				ImageView img = (ImageView) rl.findViewById(R.id.icoPayment);
				// DiskCacheStrategy.RESOURCE makes Glide keep only the decoded, transformed icon
				// on disk, not the downloaded source.
				Glide.with(ITSCore.getActivity()).load(jarr.getJSONObject(i).getString("Icon")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img);
				ExpandableHeightGridView gridview = (ExpandableHeightGridView) rl.findViewById(R.id.gridviewPayment);

				gridview.setExpanded(true);

				// Grid positions index this filtered array, not the raw Child array, so both
				// listeners capture the same final reference.
				final JSONArray services = GroupPaymentActivity.filterVisible(jarr.getJSONObject(i).getJSONArray("Child"));

				MenuItemAdapter gridAdapter = new MenuItemAdapter(ITSCore.getActivity(), services, true, position -> openSectionItem(services, position));
				gridview.setAdapter(gridAdapter);
				// showSectionItemName returns false, so the long press is reported as not
				// consumed.
				gridview.setOnItemLongClickListener((parent, v, position, id) -> showSectionItemName(services, parent, v, position, id));

				container.addView(rl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Arrays.toString joins the response into text such as [a, b]. Parsing that text and taking
	 * index 1 yields the second element as JSON, so that element must itself be JSON text. A
	 * one-element response throws, and the screen is left as it was.
	 */
	private static void onPaymentsLoaded(String[] response) {
		try {
			String serviceTree = new JSONArray(Arrays.toString(response)).get(1).toString();

			AppState.paymentServicesJson = serviceTree;

			// buildPaymentSections only appends, so paymentItems and the existing rows are cleared
			// first to avoid duplicated sections.
			paymentItems = new JSONArray();
			container.removeAllViews();
			buildPaymentSections();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads Enabled and InformMessage first; if either is missing, the JSONException is logged and
	 * nothing opens. An Enabled item starts the screen that matches its Template_ID, while a
	 * disabled one only shows InformMessage. A Template_ID with no case leaves the intent null, so
	 * the tap does nothing.
	 */
	private static void openSectionItem(JSONArray services, int position) {
		try {
			boolean Enabled = services.getJSONObject(position).getBoolean("Enabled");
			String InformMessage = services.getJSONObject(position).getString("InformMessage");

			if (Enabled) {

				Intent i = null;

				switch (services.getJSONObject(position).getString("Template_ID")) {
					case "0":
						i = new Intent(ITSCore.getActivity(), GroupPaymentActivity.class);
						// For the group with ID 031, the grid gets CategoryParser's category
						// children instead of the item's own Child array.
						if (services.getJSONObject(position).getString("ID").equals("031")) {
							i.putExtra("data", String.valueOf(new CategoryParser().getCategoryChildren()));
						} else {
							// The child array is passed as JSON text, which the group screen
							// receives as data.
							i.putExtra("data", services.getJSONObject(position).getString("Child"));
						}
						break;
					case "1":
						i = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
						i.putExtra("mode", "svoy");
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "2":
						i = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
						i.putExtra("mode", "na_chuzhoy");
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "3":
						i = new Intent(ITSCore.getActivity(), PaymentExchange.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "5":
					// Template_IDs 5 and 26 open the same form with the same extras.
					case "26":
						i = new Intent(ITSCore.getActivity(), PaymentSotovaya.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "6":
						i = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "10":
						i = new Intent(ITSCore.getActivity(), PaymentPhoneNumber.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					// Template IDs "11" and "12" need a source account. Without one,
					// showErrorDialog runs and no screen opens.
					case "11":
						if (TextUtils.isEmpty(PaymentPerevod.findCardAccount())) ITSCore.showErrorDialog();
						else {
							i = new Intent(ITSCore.getActivity(), PaymentPerevod.class);
							i.putExtra("data", services.getJSONObject(position).toString());
							i.putExtra("mode", "svoy");
							i.putExtra("fromPaymentList", "true");
						}
						break;
					case "12":
						if (TextUtils.isEmpty(PaymentPerevod.findCardAccount())) ITSCore.showErrorDialog();
						else {
							i = new Intent(ITSCore.getActivity(), PaymentByNumber.class);
							i.putExtra("data", services.getJSONObject(position).toString());
						}
						break;
					case "14":
						i = new Intent(ITSCore.getActivity(), RusCardToTajActivity.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "17":
						// This screen gets no data extra, only the id and title added after the
						// switch.
						i = new Intent(ITSCore.getActivity(), CounterPartyApplicationActivity.class);
						break;
					case "15":
						i = new Intent(ITSCore.getActivity(), TransferMainActivity.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "16":
					case "18":
						i = new Intent(ITSCore.getActivity(), TransferActivity.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						// Template_IDs 16 and 18 share one screen, and this extra tells it which
						// one it is.
						i.putExtra("templateID", services.getJSONObject(position).getString("Template_ID"));
						break;
					case "19":
						i = new Intent(ITSCore.getActivity(), OverdraftApplicationActivity.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "20":
						i = new Intent(ITSCore.getActivity(), CashWithDrawActivity.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "21":
						i = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
						i.putExtra("mode", "repay");
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "22":
						i = new Intent(ITSCore.getActivity(), OverdraftListActivity.class);
						i.putExtra("mode", "get");
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "24":
						i = new Intent(ITSCore.getActivity(), WebPaymentActivity.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "25":
						i = new Intent(ITSCore.getActivity(), IdentifyCardActivity.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "27":
						i = new Intent(ITSCore.getActivity(), SearchPayByNumActivity.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "28":
						i = new Intent(ITSCore.getActivity(), PaymentToCardActivity.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					case "29":
						i = new Intent(ITSCore.getActivity(), PreRusToTajActivity.class);
						i.putExtra("data", services.getJSONObject(position).toString());
						break;
					// Template ID "23" is opened through loadPaymentService with ID and Name instead of
					// an intent.
					case "23":
						ITSCore.loadPaymentService(services.getJSONObject(position).getString("ID"),
								services.getJSONObject(position).getString("Name"));

						break;
				}

				if (i != null) {
					i.putExtra("id", services.getJSONObject(position).getString("ID"));
					i.putExtra("title", services.getJSONObject(position).getString("Name"));
					// The request is started from the host activity, so its result is delivered to
					// that activity rather than to this fragment's onActivityResult.
					ITSCore.getActivity().startActivityForResult(i, 33);
				}


			} else {
				Toast.makeText(ITSCore.getActivity(), InformMessage, Toast.LENGTH_LONG).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Long press shows the item's name as a toast. It looks the name up in the same filtered array
	 * the grid shows.
	 */
	private static boolean showSectionItemName(JSONArray services, AdapterView<?> parent, View v, int position, long id) {
		try {
			Toast.makeText(ITSCore.getActivity(), services.getJSONObject(position).getString("Name"), Toast.LENGTH_LONG).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same dispatch as openSectionItem, but for search results. An item missing Enabled or
	 * InformMessage is skipped silently, and the 23 case is handled before the switch. ID 031 is
	 * not special here, so case 0 always passes the item's own Child text. The screen is started
	 * with startActivity, so no result comes back.
	 */
	private void openFilteredItem(int position) {
		try {
			// Template_ID is read before the presence checks, so an item without it throws here
			// and opens nothing.
			String Template_ID = filteredItems.getJSONObject(position).getString("Template_ID");
			if (!filteredItems.getJSONObject(position).has("Enabled")
					|| !filteredItems.getJSONObject(position).has("InformMessage"))
				return;
			boolean Enabled = filteredItems.getJSONObject(position).getBoolean("Enabled");
			String InformMessage = filteredItems.getJSONObject(position).getString("InformMessage");

			if (Enabled) {
				if (Template_ID.equals("23")) {
					ITSCore.loadPaymentService(filteredItems.getJSONObject(position).getString("ID"),
							filteredItems.getJSONObject(position).getString("Name"));

					return;
				}

				Intent i = null;
				switch (Template_ID) {
					case "0":
						i = new Intent(getActivity(), GroupPaymentActivity.class);
						i.putExtra("data", filteredItems.getJSONObject(position).getString("Child"));
						break;
					case "1":
						i = new Intent(getActivity(), PaymentPerevod.class);
						i.putExtra("mode", "svoy");
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "2":
						i = new Intent(getActivity(), PaymentPerevod.class);
						i.putExtra("mode", "na_chuzhoy");
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "3":
						i = new Intent(getActivity(), PaymentExchange.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "5":
					case "26":
						i = new Intent(getActivity(), PaymentSotovaya.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "6":
						i = new Intent(getActivity(), PaymentPerevod.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "10":
						i = new Intent(getActivity(), PaymentPhoneNumber.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "11":
						if (TextUtils.isEmpty(PaymentPerevod.findCardAccount())) ITSCore.showErrorDialog();
						else {
							i = new Intent(getActivity(), PaymentPerevod.class);
							i.putExtra("data", filteredItems.getJSONObject(position).toString());
							i.putExtra("mode", "svoy");
							i.putExtra("fromPaymentList", "true");
						}
						break;
					case "12":
						if (TextUtils.isEmpty(PaymentPerevod.findCardAccount())) ITSCore.showErrorDialog();
						else {
							i = new Intent(getActivity(), PaymentByNumber.class);
							i.putExtra("data", filteredItems.getJSONObject(position).toString());
						}
						break;
					case "14":
						i = new Intent(getActivity(), RusCardToTajActivity.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "17":
						i = new Intent(getActivity(), CounterPartyApplicationActivity.class);
						break;
					case "15":
						i = new Intent(getActivity(), TransferMainActivity.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;

					case "16":
					case "18":
						i = new Intent(getActivity(), TransferActivity.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						i.putExtra("templateID", Template_ID);
						break;
					case "19":
						i = new Intent(getActivity(), OverdraftApplicationActivity.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "20":
						i = new Intent(getActivity(), CashWithDrawActivity.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "21":
						i = new Intent(getActivity(), OverdraftListActivity.class);
						i.putExtra("mode", "repay");
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "22":
						i = new Intent(getActivity(), OverdraftListActivity.class);
						i.putExtra("mode", "get");
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "24":
						i = new Intent(ITSCore.getActivity(), WebPaymentActivity.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "25":
						i = new Intent(getActivity(), IdentifyCardActivity.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "27":
						i = new Intent(getActivity(), SearchPayByNumActivity.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "28":
						i = new Intent(ITSCore.getActivity(), PaymentToCardActivity.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
					case "29":
						i = new Intent(ITSCore.getActivity(), PreRusToTajActivity.class);
						i.putExtra("data", filteredItems.getJSONObject(position).toString());
						break;
				}

				if (i != null) {
					i.putExtra("title", filteredItems.getJSONObject(position).getString("Name"));
					i.putExtra("id", filteredItems.getJSONObject(position).getString("ID"));
					startActivity(i);
				}
			} else {
				Toast.makeText(ITSCore.getActivity(), InformMessage, Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the tapped search result's name; returning false leaves the long press reported as not
	 * consumed.
	 */
	private boolean showFilteredItemName(AdapterView<?> parent, View v, int position, long id) {
		try {
			Toast.makeText(getActivity(), filteredItems.getJSONObject(position).getString("Name"), Toast.LENGTH_LONG).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Setting empty text fires the search watcher, which rebuilds all sections from the cache. The
	 * keyboard is hidden afterwards.
	 */
	private void clearSearch(EditText search, View v) {
		search.setText("");
		hideKeyboard(getActivity());
	}

	/**
	 * Flattens depth-first, with each parent placed before its children. For example, [A with
	 * children [B, C], D] becomes [A, B, C, D].
	 */
	public JSONArray getFlatItems() {
		flatItems = new JSONArray();

		flattenInto(paymentItems);

		return flatItems;
	}

	/**
	 * Each item is appended before its Child is checked, so leaf items and group 031 itself are
	 * listed. A missing ID throws, which ends only the current level, because each recursive call
	 * has its own catch and the parent level goes on.
	 */
	public void flattenInto(JSONArray arr) {
		try {
			for (int i = 0; i < arr.length(); i++) {
				JSONObject paymentItem = arr.getJSONObject(i);

				flatItems.put(paymentItem);

				final String id = paymentItem.getString("ID");

				if (!paymentItem.has("Child") || paymentItem.isNull("Child")) continue;

				// children of group "031" are not searched
				if (id.equals("031")) continue;

				JSONArray subArr = paymentItem.getJSONArray("Child");

				// Only non-empty child arrays are descended into.
				if (subArr.length() > 0) flattenInto(subArr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matching is a lowercase substring test on Name, and only items with Visible true are kept.
	 * For example, the input " Top " becomes "top" and matches a name such as "Mobile TOP-UP".
	 * Whitespace-only input trims to "", which matches every visible item. An item without Visible
	 * throws, and the catch leaves the screen unchanged.
	 */
	public void filterItems(String pattern) {
		pattern = pattern.toLowerCase().trim();

		filteredItems = new JSONArray();

		try {
			// The whole tree is flattened again on every call, so the search never uses stale
			// items.
			JSONArray itemsArr = getFlatItems();

			for (int i = 0; i < itemsArr.length(); i++) {
				String name = itemsArr.getJSONObject(i).getString("Name").toLowerCase();
				boolean visible = itemsArr.getJSONObject(i).getBoolean("Visible");

				if (!name.contains(pattern) || !visible) continue;

				filteredItems.put(itemsArr.getJSONObject(i));
			}

			// All matches go into one row titled with text 350, which replaces every section row.
			RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.payment_row, null, false);
			TextView title = (TextView) rl.findViewById(R.id.titlePayment);
			title.setText(ITSCore.getText2(350));

			ExpandableHeightGridView gridview = (ExpandableHeightGridView) rl.findViewById(R.id.gridviewPayment);
			gridview.setExpanded(true);
			JSONArray services = GroupPaymentActivity.filterVisible(filteredItems);

			gridview.setAdapter(new MenuItemAdapter(getContext(), services, true, position -> openFilteredItem(position)));
			gridview.setOnItemLongClickListener((parent, v, position, id) -> showFilteredItemName(parent, v, position, id));

			container.removeAllViews();
			container.addView(rl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the favorites list in AppState.favoriteItems to resultGrid. Taps are dispatched by
	 * each DragGridItem's templateId. There is no case 0, so group items among the favorites open
	 * nothing.
	 */
	public void setupResultGrid() {
		try {
			CardGridAdapter favoritesAdapter = new CardGridAdapter(getContext(), AppState.favoriteItems);
			resultGrid.setAdapter(favoritesAdapter);

			resultGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Extras here come from the DragGridItem fields, not from the parsed JSON. The
					// JSON is used only for Enabled, InformMessage, and the loadPaymentService call.
					DragGridItem item = (DragGridItem) favoritesAdapter.getItem(position);
					try {
						JSONObject favorite = new JSONObject(item.data);

						// Favorites missing either field are ignored without a message.
						if (!favorite.has("Enabled") || !favorite.has("InformMessage")) return;

						boolean Enabled = favorite.getBoolean("Enabled");
						String InformMessage = favorite.getString("InformMessage");

						if (Enabled) {
							// Template 23 takes its ID and Name from the parsed JSON rather than
							// from the item's fields.
							if (item.templateId.equals("23")) {
								ITSCore.loadPaymentService(favorite.getString("ID"), favorite.getString("Name"));

								return;
							}

							Intent i = null;
							switch (item.templateId) {
								case "1":
									i = new Intent(getActivity(), PaymentPerevod.class);
									i.putExtra("mode", "svoy");
									break;
								case "2":
									i = new Intent(getActivity(), PaymentPerevod.class);
									i.putExtra("mode", "na_chuzhoy");
									break;
								case "3":
									i = new Intent(getActivity(), PaymentExchange.class);
									break;
								case "5":
								case "26":
									i = new Intent(getActivity(), PaymentSotovaya.class);
									break;
								case "6":
									i = new Intent(getActivity(), PaymentPerevod.class);
									break;
								case "10":
									i = new Intent(getActivity(), PaymentPhoneNumber.class);
									break;
								case "11":
									if (TextUtils.isEmpty(PaymentPerevod.findCardAccount())) ITSCore.showErrorDialog();
									else {
										i = new Intent(getContext(), PaymentPerevod.class);
										i.putExtra("mode", "svoy");
										i.putExtra("fromPaymentList", "true");
									}
									break;
								case "12":
									if (TextUtils.isEmpty(PaymentPerevod.findCardAccount())) ITSCore.showErrorDialog();
									else i = new Intent(getContext(), PaymentByNumber.class);
									break;
								case "14":
									i = new Intent(getActivity(), RusCardToTajActivity.class);
									break;
								case "17":
									i = new Intent(getActivity(), CounterPartyApplicationActivity.class);
									break;
								case "15":
									i = new Intent(getActivity(), TransferMainActivity.class);
									break;
								case "16":
								case "18":
									i = new Intent(getActivity(), TransferActivity.class);
									i.putExtra("templateID", item.templateId);
									break;
								case "19":
									i = new Intent(getActivity(), OverdraftApplicationActivity.class);
									break;
								case "20":
									i = new Intent(getActivity(), CashWithDrawActivity.class);
									break;
								case "21":
									i = new Intent(getActivity(), OverdraftListActivity.class);
									i.putExtra("mode", "repay");
									break;
								case "22":
									i = new Intent(getActivity(), OverdraftListActivity.class);
									i.putExtra("mode", "get");
									break;
								case "24":
									i = new Intent(getActivity(), WebPaymentActivity.class);
									break;
								case "25":
									i = new Intent(getActivity(), IdentifyCardActivity.class);
									break;
								case "27":
									i = new Intent(getActivity(), SearchPayByNumActivity.class);
									break;
								case "28":
									i = new Intent(ITSCore.getActivity(), PaymentToCardActivity.class);
									break;
								case "29":
									i = new Intent(ITSCore.getActivity(), PreRusToTajActivity.class);
									break;
							}

							if (i != null) {
								i.putExtra("data", item.data);
								i.putExtra("id", item.id);
								i.putExtra("title", item.title);
								// Started from the fragment with request code 0, so the result
								// comes back to this fragment's onActivityResult.
								startActivityForResult(i, 0);
							}

						} else {
							Toast.makeText(ITSCore.getActivity(), InformMessage, Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any result with code 2 and non-null data finishes the host activity; the request code is not
	 * checked.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) return;

		if (resultCode == 2) {
			getActivity().finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The order matters: container is assigned before any section is built, and it is cleared
	 * right before the network load so that a recreated view does not show duplicate rows.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_services, container, false);
		// The inflater's container parameter shadows the static field, so the field is named
		// through the class.
		PaymentServicesFragment.container = (LinearLayout) rootView.findViewById(R.id.allserv);

		// The dialog uses message text 90 and cannot be dismissed by the user.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(ITSCore.getText2(90));
		progressDialog.setCancelable(false);

		displayFrame = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);

		// A separate row titled with text 132 holds the favorites grid.
		RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.payment_row, null, false);
		TextView title = (TextView) rl.findViewById(R.id.titlePayment);
		title.setText(ITSCore.getText2(132));

		resultGrid = (ExpandableHeightGridView) rl.findViewById(R.id.gridviewPayment);
		resultGrid.setExpanded(true);

		flFrame = (FrameLayout) rootView.findViewById(R.id.flPayment);
		flFrame.setVisibility(View.VISIBLE);

		final EditText search = (EditText) rootView.findViewById(R.id.search);
		search.setHint(ITSCore.getText2(349));
		search.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Runs on every edit, including the empty text set by clearSearch. Only exactly empty
			// text rebuilds the sections; whitespace goes to filterItems.
			public void onTextChanged(CharSequence s, int a, int b, int c) {
				if (search.getText().toString().equals("")) {
					PaymentServicesFragment.container.removeAllViews();

					// This rebuild uses the tree cached by an earlier onPaymentsLoaded, not a new
					// request.
					loadPaymentServices(true);
				} else {
					filterItems(search.getText().toString());
				}
			}
		});

		Button clearSearch = (Button) rootView.findViewById(R.id.calc_clear_txt_Prise);
		clearSearch.setOnClickListener(v -> clearSearch(search, v));

		PaymentServicesFragment.container.removeAllViews();

		// A network load; onPaymentsLoaded clears the container again before rebuilding.
		loadPaymentServices(false);

		return rootView;
	}
}
