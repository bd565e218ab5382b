/*
 * Shows a table of currency rates read from the stored array under "currency_rate_nbt" and
 * converts amounts between a chosen foreign currency and TJS. onCreate loads that array, adds one
 * row per entry, builds a one-element TJS list, and puts the two lists into two spinners whose
 * adapters trade places when the swap image is clicked. The field ordered records which spinner
 * holds the foreign list. Each conversion first calls updateSelectedRates to copy the selected
 * entry's Buy_Rate, Sell_Rate and Registry_Rate into fields, then multiplies or divides and
 * formats to two decimals. The touch flags resultEditing and inputActive decide whether the amount
 * field drives the result field or the reverse.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.Format;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.FlagCurrencyAdapter;
import tj.itservice.tawhidbank.R;

public class ExchangeRateActivity extends AppCompatActivity {

    /**
     * Foreign rate entries, each with Icon, Mnemonic, Buy_Rate, Sell_Rate and Registry_Rate; stays
     * null when nothing is stored, and then no rows or adapters are set up.
     */
    JSONArray rates;
    JSONArray nationalRates;
    LinearLayout ratesContainer;
    Spinner leftSpinner;
    Spinner rightSpinner;
    /**
     * Rate strings hold the raw JSON text, so a JSON null arrives here as the text "null" and is
     * checked for that way.
     */
    String buyRate;
    TextView amountInput;
    TextView resultView;
    ImageView swapButton;
    FlagCurrencyAdapter ratesAdapter;
    FlagCurrencyAdapter nationalAdapter;
    String sellRate;
    /**
     * Written by the right spinner listener and by the result watcher, but no calculation here
     * reads it.
     */
    int rightPosition;
    String registryRate;
    /**
     * True while the left spinner shows the foreign list and the right shows TJS, meaning foreign
     * to TJS; swapCurrencies flips it.
     */
    boolean ordered = true;
    /**
     * Starts false, so the right spinner's first selection does no calculation; set by touching
     * the result field and at the end of swapCurrencies, and also required by the reverse
     * conversion.
     */
    boolean inputActive = false;
    /**
     * True after the result field is touched and false after the amount field is touched, so only
     * the watcher of the field being typed in recomputes the other one.
     */
    boolean resultEditing = false;

    /**
     * Returns null when the key is absent or when reading it throws anything, and the caller then
     * skips all rate setup.
     */
    @androidx.annotation.Nullable
    private JSONArray loadCachedRates() {
        try {
            if (ITSCore.getDatabase().exists("currency_rate_nbt")) {
                return ITSCore.getDatabase().getObject("currency_rate_nbt", JSONArray.class);
            }
        } catch (Exception ignore) {}
        return null;
    }

    /**
     * Adds one inflated rate_row per entry to ratesContainer, in array order; a JSONException on
     * any entry stops the loop, and rows already added stay.
     */
    private void renderRates() {
        try {
            for (int i = 0; i < rates.length(); i++) {
                JSONObject o = rates.getJSONObject(i);
                View view = View.inflate(ITSCore.getActivity(),R.layout.rate_row,null);
                final ImageView imgRate = (ImageView) view.findViewById(R.id.imgRate);
                final TextView mnemonic = (TextView) view.findViewById(R.id.mnemonic);
                final TextView buy = (TextView) view.findViewById(R.id.buy);
                final TextView sell = (TextView) view.findViewById(R.id.sell);
                final TextView nbt = (TextView) view.findViewById(R.id.nbt);
                String image = o.getString("Icon");
                String mnemonics = o.getString("Mnemonic");
                // org.json getString gives the text "null" for a JSON null, which is shown as a
                // dash instead.
                String buyRate = "null".equals(o.getString("Buy_Rate"))?"-":o.getString("Buy_Rate");
                String sellRate = "null".equals(o.getString("Sell_Rate"))?"-":o.getString("Sell_Rate");
                String nbtRate = "null".equals(o.getString("Registry_Rate"))?"-":o.getString("Registry_Rate");
                // The placeholder drawable is shown both while the icon loads and when loading
                // fails.
                Glide.with(this).
                        load(image).
                        apply(new RequestOptions().error(R.drawable.placeholder).
                                placeholder(R.drawable.placeholder).
                                fitCenter()).
                        into(imgRate);
                mnemonic.setText(mnemonics);
                buy.setText(buyRate);
                sell.setText(sellRate);
                nbt.setText(nbtRate);
                ratesContainer.addView(view);
            }
        } catch (JSONException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Must run before anything else touches the view fields, because it is the only place they are
     * looked up.
     */
    private void initViews(){
        ((TextView)findViewById(R.id.tv_toolbar_label)).setText(ITSCore.getText2(147));
        ((TextView)findViewById(R.id.tv_exchange_calc_label)).setText(ITSCore.getText2(227));
        ratesContainer = findViewById(R.id.ll_rates);
        leftSpinner = findViewById(R.id.sp_1);
        rightSpinner = findViewById(R.id.sp_2);
        amountInput = findViewById(tj.itservice.tawhidbank.R.id.add);
        resultView = findViewById(R.id.show);
        // The amount starts at 100, so the first conversion has an input as soon as a spinner
        // selects.
        amountInput.setText("100");
        swapButton = findViewById(R.id.img);
        ((TextView)findViewById(R.id.textView2)).setText(ITSCore.getText2(19));
        ((TextView)findViewById(R.id.textView3)).setText(ITSCore.getText2(20));
        TextView buy = (TextView) findViewById(R.id.tv_buy_label);
        TextView sell = (TextView) findViewById(R.id.tv_sell_label);
        TextView nbt = (TextView) findViewById(R.id.tv_nbt_label);
        buy.setText(ITSCore.getText2(19));
        sell.setText(ITSCore.getText2(20));
        nbt.setText(ITSCore.getText2(21));
    }

    /**
     * The selected positions are read before the adapters change, then crossed over. For example,
     * foreign index 3 on the left and TJS 0 on the right become TJS 0 on the left and foreign
     * index 3 on the right.
     */
    private void swapCurrencies(View view){
        inputActive = false;
        int leftMem = leftSpinner.getSelectedItemPosition();
        int rightMem = rightSpinner.getSelectedItemPosition();
        float rotation;
        // Rotation goes +180 on one swap and -180 on the next, so the icon returns to its first
        // angle after two clicks.
        if(ordered){
            rotation = swapButton.getRotation() +  180;
            leftSpinner.setAdapter(nationalAdapter);
            rightSpinner.setAdapter(ratesAdapter);
            ordered = false;
        } else {
            rotation = swapButton.getRotation() - 180;
            leftSpinner.setAdapter(ratesAdapter);
            rightSpinner.setAdapter(nationalAdapter);
            ordered = true;
        }
        leftSpinner.setSelection(rightMem);
        rightSpinner.setSelection(leftMem);
        inputActive = true;
        swapButton.animate().rotation(rotation).setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Returning false leaves the touch to the view's normal handling, such as focus and cursor
     * placement.
     */
    private boolean onResultTouched(View view, MotionEvent event) {
        resultEditing =  true;
        inputActive = true;
        return false;
    }

    private boolean onAmountTouched(View view, MotionEvent event) {
        resultEditing = false;
        return false;
    }

    /**
     * A left count above 1 means the left spinner holds the foreign list, so its position indexes
     * rates; otherwise the right position is used. With a single foreign entry both positions are
     * 0, so entry 0 is read either way.
     */
    public void updateSelectedRates(){
        try {
            if(leftSpinner.getCount()>1) {
                buyRate = rates.getJSONObject(leftSpinner.getSelectedItemPosition()).getString("Buy_Rate");
                registryRate = rates.getJSONObject(leftSpinner.getSelectedItemPosition()).getString("Registry_Rate");
                this.sellRate = rates.getJSONObject(leftSpinner.getSelectedItemPosition()).getString("Sell_Rate");
            } else {
                registryRate = rates.getJSONObject(rightSpinner.getSelectedItemPosition()).getString("Registry_Rate");
                this.buyRate = rates.getJSONObject(rightSpinner.getSelectedItemPosition()).getString("Buy_Rate");
                this.sellRate = rates.getJSONObject(rightSpinner.getSelectedItemPosition()).getString("Sell_Rate");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Converts sp to pixels with the current display metrics; the int cast truncates the
     * fractional part.
     */
    public int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_rate);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            ((TextView)toolbar.findViewById(R.id.toolbar_title)).setText(ITSCore.getText2(147));
        }
        initViews();
        rates = loadCachedRates();
        // Without stored rates the spinners get no adapters, and the listeners added below never
        // fire a selection.
        if(rates != null){
            renderRates();
            try {
                // A one-element list, so the national spinner's count is 1. The conversion
                // branches tell which side is national by ordered, as a single foreign rate also
                // gives a count of 1.
                String sJson = "[{\"Icon\":\"" + ITSCore.getPreference("National_Flag") + "\"," +
                        "\"Mnemonic\":\"TJS\"," +
                        "\"Interest_Rate\":1" + "}]";
                nationalRates = new JSONArray(sJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ratesAdapter = new FlagCurrencyAdapter(this, rates);
            nationalAdapter = new FlagCurrencyAdapter(this, nationalRates);
            leftSpinner.setAdapter(ratesAdapter);
            rightSpinner.setAdapter(nationalAdapter);
        }

        leftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Runs on every left selection, including the first one after the adapter is set.
                updateSelectedRates();
                try {
                Double total;
                Format formatter;
                // The registry rate is used when either the buy or the sell rate is missing. A
                // missing registry rate becomes 0, so both division and multiplication give 0.00.
                if (sellRate == null || buyRate == null || "null".equals(sellRate) || "null".equals(buyRate)) {
                    if (!resultEditing) resultView.setText("0");
                    if(registryRate == null || registryRate.equals("null")){
                        registryRate = "0";
                    }
                    if (!ordered) {
                        double v = Float.parseFloat(registryRate);
                        total = v == 0 ? 0 : Float.parseFloat(String.valueOf(amountInput.getText())) / v;
                        formatter = new DecimalFormat("#0.00");
                    } else {
                        double v = Float.parseFloat(registryRate);
                        total = Float.parseFloat(String.valueOf(amountInput.getText())) * v;
                        formatter = new DecimalFormat("#0.00");
                    }
                } else {
                    // Foreign to TJS multiplies by the buy rate, for example 100 × 10.5 = 1050.00.
                    // TJS to foreign divides by the sell rate, for example 100 / 11 = 9.09.
                    if (!ordered) {
                        double v = Float.parseFloat(sellRate);
                        total = Float.parseFloat(String.valueOf(amountInput.getText())) / v;
                        formatter = new DecimalFormat("#0.00");
                    } else {
                        double b = Float.parseFloat(buyRate);
                        total = Float.parseFloat(String.valueOf(amountInput.getText())) * b;
                        formatter = new DecimalFormat("#0.00");
                    }
                }
                // DecimalFormat uses the default locale's decimal mark, so a comma is changed to a
                // dot to keep the text parseable by Float.parseFloat.
                resultView.setText(formatter.format(total).replace(',','.'));
                } catch (NumberFormatException e) {
                    resultView.clearComposingText();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        rightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same formulas as the left listener, but it only runs once inputActive has been
                // set.
                rightPosition = position;
                if (inputActive) {
                    try {
                    Double total;
                    Format formatter;
                    updateSelectedRates();

                    if (sellRate == null || buyRate == null || "null".equals(sellRate) || "null".equals(buyRate)) {
                        if (!resultEditing) resultView.setText("0");
                        if(registryRate == null || registryRate.equals("null")){
                            registryRate = "0";
                        }
                        if (ordered) {
                            double v = Float.parseFloat(registryRate);
                            total = Float.parseFloat(amountInput.getText().toString()) * v;
                            formatter = new DecimalFormat("#0.00");
                        } else {
                            double v = Float.parseFloat(registryRate);
                            total = v == 0 ? 0 : Float.parseFloat(amountInput.getText().toString()) / v;
                            formatter = new DecimalFormat("#0.00");
                        }
                    } else {
                        if (ordered) {
                            double v = Float.parseFloat(buyRate);
                            total = Float.parseFloat(amountInput.getText().toString()) * v;
                            formatter = new DecimalFormat("#0.00");
                        } else {
                            double b = Float.parseFloat(sellRate);
                            total = Float.parseFloat(amountInput.getText().toString()) / b;
                            formatter = new DecimalFormat("#0.00");
                        }
                    }
                    resultView.setText(formatter.format(total).replace(',','.'));
                    } catch (NumberFormatException e) {
                        resultView.clearComposingText();
                    }
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        swapButton.setOnClickListener(this::swapCurrencies);

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Skipped while the result field is being edited, so the amount written back
                    // by the result watcher does not trigger a second conversion.
                    if (!resultEditing) {
                        Double total;
                        Format formatter;
                        if (amountInput.length() == 0) {
                            // An emptied field becomes "0", which runs this watcher again with
                            // that text and sets the result to 0.00.
                            amountInput.setText("0");
                            resultView.clearComposingText();
                        } else {
                            updateSelectedRates();
                            String formatted;
                            if (sellRate == null || buyRate == null || sellRate.equals("null") || buyRate.equals("null")) {
                                // Cleared first and then overwritten below with the computed
                                // value.
                                resultView.setText("0");
                                if(registryRate == null || registryRate.equals("null")){
                                    registryRate = "0";
                                }
                                if (!ordered) {
                                    double v = Float.parseFloat(registryRate);
                                    total = v == 0 ? 0 : Float.parseFloat(String.valueOf(amountInput.getText())) / v;
                                    formatter = new DecimalFormat("#0.00");
                                    formatted = formatter.format(total);
                                } else {
                                    double v = Float.parseFloat(registryRate);
                                    total = Float.parseFloat(String.valueOf(amountInput.getText())) * v;
                                    formatter = new DecimalFormat("#0.00");
                                    formatted = formatter.format(total);
                                }
                            } else {
                                if (!ordered) {
                                    double v = Float.parseFloat(sellRate);
                                    total = Float.parseFloat(String.valueOf(amountInput.getText())) / v;
                                    formatter = new DecimalFormat("#0.00");
                                    formatted = formatter.format(total);
                                } else {
                                    double b = Float.parseFloat(buyRate);
                                    total = Float.parseFloat(String.valueOf(amountInput.getText())) * b;
                                    formatter = new DecimalFormat("#0.00");
                                    formatted = formatter.format(total);
                                }
                            }
                            resultView.setText(formatted.replace(',', '.'));
                        }
                    }
                } catch (Exception e){
                    amountInput.clearComposingText();
                    resultView.clearComposingText();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        resultView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Reverse conversion that computes the amount from a typed result, active only
                    // after the result field has been touched.
                    if(resultEditing){
                        Double total;
                        Format formatter;
                        if (resultView.length() == 0) {
                            resultView.clearComposingText();
                            amountInput.clearComposingText();
                        } else {
                            rightPosition = start;
                            updateSelectedRates();
                            if (inputActive) {
                                updateSelectedRates();
                                String formatted;
                                if (sellRate == null || buyRate == null || sellRate.equals("null") || buyRate.equals("null")) {
                                    amountInput.setText("0");
                                    if(registryRate == null || registryRate.equals("null")){
                                        // Here a missing registry rate becomes 1 rather than 0, so
                                        // the result is copied as it is instead of being divided
                                        // by zero.
                                        registryRate = "1";
                                    }
                                    if (ordered) {
                                        double v = Float.parseFloat(registryRate);
                                        total = Float.parseFloat(resultView.getText().toString()) / v;
                                        formatter = new DecimalFormat("#0.00");
                                        formatted = formatter.format(total);
                                    } else {
                                        double v = Float.parseFloat(registryRate);
                                        total = Float.parseFloat(resultView.getText().toString()) * v;
                                        formatter = new DecimalFormat("#0.00");
                                        formatted = formatter.format(total);
                                    }
                                } else {
                                    // Undoes the forward formula: foreign to TJS divides by the
                                    // buy rate (1050 / 10.5 = 100.00), and TJS to foreign
                                    // multiplies by the sell rate.
                                    if (ordered) {
                                        double v = Float.parseFloat(buyRate);
                                        total = Float.parseFloat(resultView.getText().toString()) / v;
                                        formatter = new DecimalFormat("#0.00");
                                        formatted = formatter.format(total);
                                    } else {
                                        double v = Float.parseFloat(sellRate);
                                        total = Float.parseFloat(resultView.getText().toString()) * v;
                                        formatter = new DecimalFormat("#0.00");
                                        formatted = formatter.format(total);
                                    }
                                }
                                // Writing the amount does not loop back, because the amount
                                // watcher is skipped while resultEditing is true.
                                amountInput.setText(formatted.replace(',', '.'));
                            }
                        }
                    }
                } catch (Exception e) {
                    resultView.clearComposingText();
                    amountInput.clearComposingText();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        resultView.setOnTouchListener(this::onResultTouched);
        amountInput.setOnTouchListener(this::onAmountTouched);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow acts as back; any other item goes to the default handling.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



}
