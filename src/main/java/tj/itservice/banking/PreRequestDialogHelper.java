/*
 * Shows a bottom sheet that lists header and body key/value pairs before a request, and on
 * confirmation sends a CallSoap request and reacts to its result code. The constructor sets up a
 * non-cancelable progress dialog and then calls parseEntries. That method sorts the entries into
 * headers and bodyEntries and opens the sheet when either list has items. The confirm listener
 * sends a request only in mode "1". It copies params into ITSCore's activity intent, calls the
 * method named by params' MethodName, and routes the numeric first response element to toasts,
 * dialogs, other activities or finishing the host activity with a result.
 */
package tj.itservice.banking;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

public class PreRequestDialogHelper {
    Activity activity;
    String operation, mode;
    JSONObject params;
    JSONArray entries;
    /**
     * Filled only by parseEntries, in entry order and with duplicates kept; headers holds Type
     * "header" entries and bodyEntries holds Type "body" entries.
     */
    ArrayList<Pair<String, String>> headers = new ArrayList<>(), bodyEntries = new ArrayList<>();
    ProgressDialog progressDialog;
    Button confirmButton;
    /**
     * Assigned only by showPreRequestSheet, so it stays null when no entry produced a pair, and
     * the confirm button that dismisses it never appears in that case.
     */
    BottomSheetDialog sheetDialog;

    /**
     * All fields are assigned before parseEntries because showPreRequestSheet reads mode and the
     * listener later reads params and operation. confirmClickListener is a field initializer, so
     * it already exists when the sheet attaches it.
     */
    public PreRequestDialogHelper(Activity activity, JSONArray jsonArray, JSONObject params, String mode, String operation) {
        this.activity = activity;
        entries = jsonArray;
        this.params = params;
        this.mode = mode;
        this.operation = operation;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(ITSCore.getText2(90));
        // Because it cannot be cancelled, only the CallSoap callback closes this dialog once a
        // request has started.
        progressDialog.setCancelable(false);
        parseEntries();
    }

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sheetDialog.dismiss();
            // In any other mode the button only closes the sheet and nothing is sent.
            if (mode.equals("1")) {
                Log.e("#joParams", String.valueOf(params));
                // Null or empty params do nothing more. A missing MethodName throws at the next
                // line, before the progress dialog shows, and the catch below absorbs it.
                if (params != null && params.length() > 0) try {
                    String metName = params.getString("MethodName");
                    progressDialog.show();
                    Iterator<String> iter = params.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        try {
                            Object value = params.get(key);
                            // Every value is stored as a string, so a JSON number 100 becomes
                            // "100" and a JSON null becomes "null".
                            ITSCore.getActivity().getIntent().putExtra(key, String.valueOf(value));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    new CallSoap(metName, (response) -> {
                        progressDialog.dismiss();
                        Log.e("#resultppp", Arrays.toString(response));
                        // response[0] must parse as an int. Codes not listed below only dismiss
                        // the progress dialog. Codes 2 and 10 also read indexes 2 and 3.
                        int key = Integer.parseInt(response[0]);
                        // Dispatch on the code: -2 toast only; -1 toast, then restart at Splash
                        // with a cleared task; 0 failure message; 1 success per operation; 2 SMS
                        // confirmation; 10 card form; 11 message whose Ok cancels the activity.
                        switch (key) {
                            case -2:
                                Toast.makeText(activity, response[1], Toast.LENGTH_LONG).show();
                                break;
                            case -1:
                                Toast.makeText(activity, response[1], Toast.LENGTH_LONG).show();
                                Intent intentSplash = new Intent(activity, Splash.class);
                                intentSplash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intentSplash);
                                break;
                            case 0:
                                // Transfer and overdraft failures show a blocking dialog. Its Ok
                                // button still goes through finishWithSuccess and so returns
                                // RESULT_OK.
                                if (operation.equals("transfer") || operation.equals("overdraft")) {
                                    showMessageDialog(response[1]);
                                } else
                                    Toast.makeText(activity, response[1], Toast.LENGTH_LONG).show();
                                break;
                            case 1:
                                switch (operation) {
                                    case "transfer":
                                        showMessageDialog(response[1]);
                                        break;
                                    case "overdraft":
                                        showOverdraftSuccess();
                                        break;
                                    case "cashWithDraw":
                                        CashWithDrawActivity.showTokenDialog(activity, response[1]);
                                        break;
                                    default:
                                        Toast.makeText(activity, response[1], Toast.LENGTH_LONG).show();
                                        finishWithSuccess();
                                        break;
                                }
                                // cashWithDraw leaves ITSCore.accountsChanged unchanged. The default branch
                                // has already set it through finishWithSuccess.
                                if (!operation.equals("cashWithDraw")) ITSCore.accountsChanged = true;
                                break;
                            case 2:
                                Toast.makeText(activity, response[1], Toast.LENGTH_LONG).show();
                                // Opens SMS confirmation with the wait time from response[2] and
                                // the same string copy of params that the intent received, with
                                // request code 0 for the host's onActivityResult.
                                Intent intent = new Intent(activity, SmsConfirmActivity.class);
                                intent.putExtra("Security_SMS", "");
                                intent.putExtra("timeWait", response[2]);
                                intent.putExtras(toBundle());
                                activity.startActivityForResult(intent, 0);
                                break;
                            case 10:
                                // The card form opens only when response[3] is non-empty, with
                                // request code 33. Otherwise this code just leaves the progress
                                // dialog closed.
                                if (!TextUtils.isEmpty(response[3])) {
                                    Intent cardFormIntent = new Intent(ITSCore.getActivity(), AddOtherCard.class);
                                    cardFormIntent.putExtra("FormURL", response[3]);
                                    cardFormIntent.putExtra("title", ITSCore.getText2(472));
                                    activity.startActivityForResult(cardFormIntent, 33);
                                }
                                break;

                            case 11:
                                AlertDialog.Builder builder = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);
                                builder.setMessage(response[1])
                                        .setPositiveButton("Ok",
                                                (dialog, id) -> cancelAndFinish(dialog, id));

                                AlertDialog mAlertDialog = builder.create();
                                mAlertDialog.show();
                                Rect rectangle = new Rect();
                                Window window = ITSCore.getActivity().getWindow();
                                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                                // Sizes the dialog to 80% of the visible window width, for example
                                // 1080 px becomes 864 px, with height wrapping its content.
                                mAlertDialog.getWindow().setLayout((int) (rectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);

                                break;
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Converts params the same way as the intent extras, with String.valueOf on each value, so the
     * SMS screen receives every key as a string.
     */
    private Bundle toBundle() {
        Bundle bundle = new Bundle();
        Iterator<String> iter = params.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            try {
                Object value = params.get(key);
                bundle.putString(key, String.valueOf(value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bundle;
    }

    private static void expandSheet(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        // design_bottom_sheet is the Material container view inside BottomSheetDialog. If it is
        // not found, the sheet keeps its default state.
        FrameLayout parentLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (parentLayout != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(parentLayout);
            //fully expanded
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private static void expandSheetDelayed(DialogInterface dialog) {
        Handler handler = new Handler();
        // The Handler binds to the calling thread's looper, which is the main thread here since it
        // runs from the show listener. A zero delay still defers the expansion until after the
        // current show handling returns.
        handler.postDelayed(() -> expandSheet(dialog), 0);
    }

    /**
     * The dialog and id parameters only satisfy the click-listener shape. The host activity always
     * ends with RESULT_CANCELED.
     */
    private void cancelAndFinish(DialogInterface dialog, int id) {
        activity.setResult(Activity.RESULT_CANCELED, new Intent());
        activity.finish();
    }

    private void dismissAndFinish(DialogInterface dialog, int id) {
        dialog.dismiss();
        finishWithSuccess();
    }

    private void dismissAndFinishView(AlertDialog alert, View view) {
        alert.dismiss();
        finishWithSuccess();
    }

    /**
     * Opens the map without closing the overdraft dialog or finishing the host, so the user
     * returns to the same dialog.
     */
    private void openLocation(View view) {
        Intent mapIntent = new Intent(activity, LocationActivity.class);
        activity.startActivity(mapIntent);
    }

    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        // Not cancelable, so the Ok button is the only exit, and it dismisses the dialog and
        // finishes the host with RESULT_OK.
        builder.setCancelable(false)
                .setMessage(message)
                .setPositiveButton("\u041e\u043a",
                        (dialog, id) -> dismissAndFinish(dialog, id));

        Dialog mAlertDialog = builder.create();
        mAlertDialog.show();
        Rect rectangle = new Rect();
        Window window = ITSCore.getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        mAlertDialog.getWindow().setLayout((int) (rectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private void showOverdraftSuccess() {
        View view = View.inflate(activity, R.layout.overdraft_success_dialog, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(ITSCore.getText2(582));
        TextView tvDescription = view.findViewById(R.id.tv_description);
        tvDescription.setText(ITSCore.getText2(583));

        Button btnMap = view.findViewById(R.id.btn_map);
        btnMap.setText(ITSCore.getText2(584));
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setText(ITSCore.getText2(430));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        // The inflated view is attached after create and before show. The buttons' listeners are
        // set afterwards, which still works because the views already exist from the inflation.
        alert.setView(view);
        alert.show();
        btnCancel.setOnClickListener(v -> dismissAndFinishView(alert, v));
        btnMap.setOnClickListener(this::openLocation);
        Rect rectangle = new Rect();
        Window window = ITSCore.getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        alert.getWindow().setLayout((int) (rectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets ITSCore.accountsChanged and returns RESULT_OK to the caller.
     */
    void finishWithSuccess() {
        ITSCore.accountsChanged = true;
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }

    /**
     * A missing or null Key or Value becomes "-", and a missing or null Type skips the entry, as
     * do types other than "header" and "body". For example,
     * [{"Key":"Amount","Value":"100","Type":"body"},{"Type":"header"}] gives bodyEntries (Amount,
     * 100) and headers (-, -).
     */
    void parseEntries() {
        if (entries.length() > 0) {
            for (int i = 0; i < entries.length(); i++) {
                String type = "", key = "-", value = "-";
                try {
                    JSONObject jsonObject = entries.getJSONObject(i);
                    key = jsonObject.has("Key") && !jsonObject.isNull("Key") ? jsonObject.getString("Key") : "-";
                    value = jsonObject.has("Value") && !jsonObject.isNull("Value") ? jsonObject.getString("Value") : "-";
                    type = jsonObject.has("Type") && !jsonObject.isNull("Type") ? jsonObject.getString("Type") : "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!type.equals(""))
                    if (type.equals("header")) headers.add(new Pair<>(key, value));
                    else if (type.equals("body")) bodyEntries.add(new Pair<>(key, value));

            }
            // When no entry qualifies, nothing is shown and no toast appears. Only an empty array
            // produces the toast below.
            if (headers.size() > 0 || bodyEntries.size() > 0) {
                showPreRequestSheet();
            }
        } else
            Toast.makeText(activity, ITSCore.getText2(459), Toast.LENGTH_SHORT).show();
    }

    void showPreRequestSheet() {
        sheetDialog = new BottomSheetDialog(ITSCore.getActivity(), R.style.AppBottomSheetDialogTheme);
        // setHideable lets the user swipe the sheet away, which closes it without running the
        // confirm listener.
        BottomSheetBehavior<FrameLayout> behavior = sheetDialog.getBehavior();
        behavior.setHideable(true);
        sheetDialog.setOnShowListener(dialog -> expandSheetDelayed(dialog));
        LayoutInflater inflater = LayoutInflater.from(ITSCore.getActivity());
        View layout = inflater.inflate(R.layout.pre_request_dialog_layout, null);
        LinearLayout llHeader = layout.findViewById(R.id.ll_header);
        LinearLayout llBody = layout.findViewById(R.id.ll_body);
        View viewDivider = layout.findViewById(R.id.view_divider);
        // Each pair gets its own inflated row, and a section stays in its layout-defined
        // visibility unless it receives at least one row.
        if (headers.size() > 0) {
            for (int i = 0; i < headers.size(); i++) {
                View view = View.inflate(ITSCore.getActivity(), R.layout.item_header_pre_request_dialog, null);
                ((TextView) view.findViewById(R.id.tv_key)).setText(headers.get(i).first);
                ((TextView) view.findViewById(R.id.tv_value)).setText(headers.get(i).second);
                llHeader.addView(view);
            }
            llHeader.setVisibility(View.VISIBLE);
        }
        if (bodyEntries.size() > 0) {
            for (int i = 0; i < bodyEntries.size(); i++) {
                View view = View.inflate(ITSCore.getActivity(), R.layout.item_body_pre_request_dialog, null);
                ((TextView) view.findViewById(R.id.tv_key)).setText(bodyEntries.get(i).first);
                ((TextView) view.findViewById(R.id.tv_value)).setText(bodyEntries.get(i).second);
                llBody.addView(view);
            }
            llBody.setVisibility(View.VISIBLE);
        }
        // The divider appears only when both sections have rows.
        if (headers.size() > 0 && bodyEntries.size() > 0) {
            viewDivider.setVisibility(View.VISIBLE);
        }
        confirmButton = layout.findViewById(R.id.btnConfirmPayment);
        // Mode "1" labels the button from ITSCore's text table. Other modes use a fixed literal,
        // because their click only closes the sheet.
        confirmButton.setText(mode.equals("1") ? ITSCore.getText2(10) : "\u041e\u041a");
        confirmButton.setOnClickListener(confirmClickListener);
        sheetDialog.setContentView(layout);
        sheetDialog.show();
    }
}
