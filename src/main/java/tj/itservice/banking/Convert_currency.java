/*
 * A currency converter screen that works between one national currency and a list of rates cached
 * in the local database. Two spinners share two adapters: the multi-entry rate list and the
 * one-entry national list. The swap button exchanges the adapters and flips isDirectionForward. A
 * number typed in amountInput is multiplied by the buy rate going forward or divided by the sell
 * rate going back, with the registry rate used when buy or sell is missing. Typing in resultText
 * runs the inverse into amountInput. Touch listeners set resultFocused to pick which field drives
 * the other, and every calculation first calls updateRates because the rate strings are shared
 * fields.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.snappydb.SnappydbException;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.adapter.FlagCurrencyAdapter;
import tj.itservice.tawhidbank.R;

public class Convert_currency extends AppCompatActivity {
    /**
     * Rate strings copied straight from the JSON; each may be null or the literal text "null", and
     * every handler checks for both before parsing.
     */
    String registryRate, buyRate, sellRate;
    TextView amountInput, resultText;
    Spinner fromSpinner, toSpinner;
    ImageButton swapButton;
    JSONArray nationalFlags;
    /**
     * Filled in onCreate from the cached array, so an index here equals the position in whichever
     * spinner has ratesAdapter attached.
     */
    JSONArray rates = new JSONArray();
    int spareIndex;
    /**
     * Read from the intent extra "pos" and treated as one-based when the first selection is made.
     */
    int initialPosition;
    int selectedPosition;
    /**
     * isDirectionForward is true while fromSpinner shows the rate list. syncEnabled gates
     * recalculation from toSpinner and from resultText, and stays false until the first swap or
     * the first touch on the result field. resultFocused is true once the result field was touched
     * last.
     */
    boolean isDirectionForward = true, syncEnabled = false, resultFocused = false;

    /**
     * Maps each loaded rate index to 1, so the only use below is checking that a requested
     * position exists; the lint suppression silences the SparseArray suggestion for Integer keys.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Integer> positionFlags = new HashMap<>();

    // Reads the rates of the currency selected in whichever spinner currently holds the rate list
    public void updateRates() {
        try {
            // The index must come from the spinner bound to ratesAdapter. For example, going
            // forward with 5 rates, fromSpinner has 5 entries, so its position is used. After a
            // swap it has 1 entry, so toSpinner's position is used instead.
            if (fromSpinner.getCount() > 1) {
                buyRate = rates.getJSONObject(fromSpinner.getSelectedItemPosition()).getString("Buy_Rate");
                registryRate = rates.getJSONObject(fromSpinner.getSelectedItemPosition()).getString("Registry_Rate");
                sellRate = rates.getJSONObject(fromSpinner.getSelectedItemPosition()).getString("Sell_Rate");
            } else {
                registryRate = rates.getJSONObject(toSpinner.getSelectedItemPosition()).getString("Registry_Rate");
                buyRate = rates.getJSONObject(toSpinner.getSelectedItemPosition()).getString("Buy_Rate");
                sellRate = rates.getJSONObject(toSpinner.getSelectedItemPosition()).getString("Sell_Rate");
            }
        } catch (JSONException e) {
            // On a failed read, the fields assigned earlier in this call keep their new values and
            // the rest keep the values from the previous call.
            e.printStackTrace();
        }
    }

    public void prepareViews() {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_currency);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(ITSCore.getText2(227));
        prepareViews();
        ((TextView) findViewById(R.id.textView2)).setText(ITSCore.getText2(19));
        ((TextView) findViewById(R.id.textView3)).setText(ITSCore.getText2(20));
        amountInput = (TextView) findViewById(tj.itservice.tawhidbank.R.id.add);
        resultText = (TextView) findViewById(R.id.show);
        // The watcher is attached later, so this default triggers no calculation; the first result
        // comes from the spinner selection callback.
        amountInput.setText("100");
        swapButton = (ImageButton) findViewById(R.id.img);
        Intent intent = getIntent();
        initialPosition = intent.getIntExtra("pos", 0);
        try {
            // If the stored object can't be read, the exception is only logged and rates stays
            // empty, leaving the rate spinner with no entries.
            JSONArray data = ITSCore.getDatabase().getObject("currency_rate_nbt", JSONArray.class);
            for (int j = 0; j < data.length(); j++) {
                rates.put(data.get(j));
                positionFlags.put(j, 1);
            }
        } catch (SnappydbException | JSONException e) {
            e.printStackTrace();
        }
        // This is a one-entry list for the national currency, TJS. Which side holds it is told by
        // isDirectionForward, as a single cached rate also gives getCount() == 1.
        final String nationalFlagJson =
                "[{\"Icon\":\"" +
                        ITSCore.getPreference("National_Flag") +
                        "\",\"Mnemonic\":\"TJS\",\"Interest_Rate\":1\"}]";
        try {
            nationalFlags = new JSONArray(nationalFlagJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fromSpinner = (Spinner) findViewById(R.id.sp_1);
        toSpinner = (Spinner) findViewById(R.id.sp_2);
        // Both adapters are kept as final locals so the swap handler can reattach the same
        // instances rather than build new ones.
        final FlagCurrencyAdapter ratesAdapter = new FlagCurrencyAdapter(this, rates);
        final FlagCurrencyAdapter flagAdapter = new FlagCurrencyAdapter(this, nationalFlags);
        fromSpinner.setAdapter(ratesAdapter);
        toSpinner.setAdapter(flagAdapter);
        // For example, pos=3 selects index 2 when at least 3 rates were loaded. The default pos=0
        // looks up key -1, which is absent, so the spinner keeps its default selection.
        if (positionFlags.containsKey(initialPosition - 1) && positionFlags.get(initialPosition - 1) != 0)
            fromSpinner.setSelection(initialPosition - 1);
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Per-listener holders for the last computed value and its format, overwritten on
            // every selection.
            double val;
            Format f;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Refreshes the shared rate fields for the newly selected entry before any
                // arithmetic.
                updateRates();
                try {
                // Fallback path. The result resets to 0 unless the user is editing it, and a
                // missing registry rate becomes 0 so the calculation below yields 0.
                if (sellRate == null | buyRate == null ||
                        "null".equals(sellRate) | "null".equals(buyRate)) {
                    if (!resultFocused) resultText.setText("0");
                    if (registryRate == null || registryRate.equals("null"))
                        registryRate = "0";
                    if (!isDirectionForward) {
                        // The zero check avoids dividing by a zero registry rate. For example,
                        // amount 100 with registry 10.5 gives 9.52 here, and 1050.00 on the
                        // forward branch.
                        val = Float.parseFloat(registryRate) == 0 ? 0 : (double) Float.parseFloat(String.valueOf(amountInput.getText())) / Float.parseFloat(registryRate);
                        f = new DecimalFormat("#0.00");
                    } else {
                        val = ((double) Float.parseFloat(String.valueOf(amountInput.getText()))) * Float.parseFloat(registryRate);
                        f = new DecimalFormat("#0.00");
                    }
                } else {
                    if (!isDirectionForward) {
                        // Going back divides by the sell rate. For example, 1000 with a sell rate
                        // of 11 gives 90.91.
                        val = (double) Float.parseFloat(String.valueOf(amountInput.getText())) / Float.parseFloat(sellRate);
                        f = new DecimalFormat("#0.00");
                    } else {
                        // Going forward multiplies by the buy rate. For example, 100 × 10.9 gives
                        // 1090.00.
                        val = (double) Float.parseFloat(String.valueOf(amountInput.getText())) * Float.parseFloat(buyRate);
                        f = new DecimalFormat("#0.00");
                    }
                }
                // Two decimals are used, and any comma decimal separator from the locale becomes a
                // dot so the text stays parseable by Float.parseFloat in the reverse watcher.
                resultText.setText(f.format(val).replace(',', '.'));
                } catch (NumberFormatException e) {
                    resultText.clearComposingText();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            double val;
            Format f;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                // Without this gate, the selection callback that toSpinner gets right after its
                // adapter is set would recompute before the first swap or result touch. The
                // arithmetic matches the fromSpinner handler, with the branches written in the
                // opposite order.
                if (syncEnabled) {
                    updateRates();
                    try {
                    if (sellRate == null | buyRate == null ||
                            "null".equals(sellRate) | "null".equals(buyRate)) {
                        if (!resultFocused) resultText.setText("0");
                        if (registryRate == null || registryRate.equals("null"))
                            registryRate = "0";
                        if (isDirectionForward) {
                            val = ((double) Float.parseFloat(amountInput.getText().toString())) * Float.parseFloat(registryRate);
                            f = new DecimalFormat("#0.00");
                        } else {
                            val = Float.parseFloat(registryRate) == 0 ? 0 : (double) Float.parseFloat(amountInput.getText().toString()) / Float.parseFloat(registryRate);
                            f = new DecimalFormat("#0.00");
                        }
                    } else {
                        if (isDirectionForward) {
                            val = ((double) Float.parseFloat(amountInput.getText().toString())) * Float.parseFloat(buyRate);
                            f = new DecimalFormat("#0.00");
                        } else {
                            val = (double) Float.parseFloat(amountInput.getText().toString()) / Float.parseFloat(sellRate);
                            f = new DecimalFormat("#0.00");
                        }
                    }
                    resultText.setText(f.format(val).replace(',', '.'));
                    } catch (NumberFormatException e) {
                        resultText.clearComposingText();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        swapButton.setOnClickListener(new View.OnClickListener() {
            // Accumulated across clicks so each press turns the icon another half turn from its
            // current angle.
            float rotation = 0;

            @Override
            public void onClick(View v) {
                // Cleared while the adapters are exchanged and set again once the selections are
                // restored.
                syncEnabled = false;
                // Positions are captured before setAdapter, which resets each spinner's selection.
                int selectedIndex = fromSpinner.getSelectedItemPosition();
                int spareIndex = toSpinner.getSelectedItemPosition();
                if (isDirectionForward) {
                    rotation = swapButton.getRotation() + 180f;
                    fromSpinner.setAdapter(flagAdapter);
                    toSpinner.setAdapter(ratesAdapter);
                    isDirectionForward = false;
                } else {
                    rotation = swapButton.getRotation() - 180f;
                    fromSpinner.setAdapter(ratesAdapter);
                    toSpinner.setAdapter(flagAdapter);
                    isDirectionForward = true;
                }
                // The saved positions are crossed so the rate index follows the rate list. For
                // example, going forward with fromSpinner at 2 and toSpinner at 0, after the swap
                // fromSpinner (national) gets 0 and toSpinner (rates) gets 2.
                fromSpinner.setSelection(spareIndex);
                toSpinner.setSelection(selectedIndex);
                syncEnabled = true;
                swapButton.animate()
                        .rotation(rotation)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Acts only while the amount field is the driver, which keeps this watcher and
                    // the result watcher from feeding each other.
                    if (!resultFocused)
                        if (amountInput.length() == 0) {
                            // Setting "0" re-enters this watcher with a one-character text, which
                            // then computes 0 × rate and shows 0.00.
                            amountInput.setText("0");
                            resultText.clearComposingText();
                        } else {
                            updateRates();
                            double val;
                            Format f;
                            if (sellRate == null | buyRate == null ||
                                    sellRate.equals("null") | buyRate.equals("null")) {
                                // Unlike the spinner handlers, this reset needs no check, because
                                // this branch only runs when resultFocused is false.
                                resultText.setText("0");
                                if (registryRate == null || registryRate.equals("null"))
                                    registryRate = "0";
                                if (!isDirectionForward) {
                                    val = Float.parseFloat(registryRate) == 0 ? 0 : (double) Float.parseFloat(String.valueOf(amountInput.getText())) / Float.parseFloat(registryRate);
                                    f = new DecimalFormat("#0.00");
                                } else {
                                    val = (double) Float.parseFloat(String.valueOf(amountInput.getText())) * Float.parseFloat(registryRate);
                                    f = new DecimalFormat("#0.00");
                                }
                            } else {
                                if (!isDirectionForward) {
                                    val = (double) Float.parseFloat(String.valueOf(amountInput.getText())) / Float.parseFloat(sellRate);
                                    f = new DecimalFormat("#0.00");
                                } else {
                                    val = (double) Float.parseFloat(String.valueOf(amountInput.getText())) * Float.parseFloat(buyRate);
                                    f = new DecimalFormat("#0.00");
                                }
                            }
                            // Writing resultText fires its watcher, which returns at once because
                            // resultFocused is false.
                            resultText.setText(f.format(val).replace(',', '.'));
                        }
                } catch (Exception e) {
                    // On any failure, both fields keep their current text.
                    amountInput.clearComposingText();
                    resultText.clearComposingText();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        resultText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Acts only after the result field was touched, mirroring the check in the
                    // amount watcher.
                    if (resultFocused)
                        if (resultText.length() == 0) {
                            resultText.clearComposingText();
                            amountInput.clearComposingText();
                        } else {
                            double val;
                            Format f;
                            selectedPosition = start;
                            updateRates();
                            // Set by the result touch listener, so this is false only before any
                            // touch or while a swap is in progress.
                            if (syncEnabled) {
                                updateRates();
                                if (sellRate == null | buyRate == null ||
                                        sellRate.equals("null") | buyRate.equals("null")) {
                                    // The amount is zeroed first. It is overwritten below on
                                    // success, or left at 0 if parsing throws.
                                    amountInput.setText("0");
                                    if (registryRate == null || registryRate.equals("null"))
                                        registryRate = "1";
                                    if (isDirectionForward) {
                                        val = (double) Float.parseFloat(resultText.getText().toString()) / Float.parseFloat(registryRate);
                                        f = new DecimalFormat("#0.00");
                                    } else {
                                        val = (double) Float.parseFloat(resultText.getText().toString()) * Float.parseFloat(registryRate);
                                        f = new DecimalFormat("#0.00");
                                    }
                                } else {
                                    if (isDirectionForward) {
                                        // This is the inverse of the forward buy calculation. For
                                        // example, a result of 1090 with a buy rate of 10.9 gives
                                        // back 100.00.
                                        val = (double) Float.parseFloat(resultText.getText().toString()) / Float.parseFloat(buyRate);
                                        f = new DecimalFormat("#0.00");
                                    } else {
                                        // This is the inverse of the reverse sell calculation. For
                                        // example, 90.91 × 11 gives 1000.01, since rounding to two
                                        // decimals is not fully reversible.
                                        val = (double) Float.parseFloat(resultText.getText().toString()) * Float.parseFloat(sellRate);
                                        f = new DecimalFormat("#0.00");
                                    }
                                }
                                // Writing amountInput fires its watcher, which skips the work
                                // because resultFocused is true.
                                amountInput.setText(f.format(val).replace(',', '.'));
                            }
                        }
                } catch (Exception e) {
                    resultText.clearComposingText();
                    amountInput.clearComposingText();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        resultText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the result makes it the driver and enables sync. Returning false lets
                // the normal touch handling, such as focus and cursor placement, proceed.
                resultFocused = true;
                syncEnabled = true;
                return false;
            }
        });
        amountInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hands control back to the amount field; syncEnabled is left as it was.
                resultFocused = false;
                return false;
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
