/*
 * Shows the overdraft terms. onCreate sets the toolbar title, then loadConditions puts the app
 * extra on the ITSCore activity's intent as APP and requests get_Overdraft_Condition. A status-1
 * reply is parsed into terms, and renderTerms appends one key/value row per entry to termsLayout,
 * styling the first row as a heading.
 */
package tj.itservice.banking.overdraft;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class OverdraftConditionActivity extends AppCompatActivity {

    /**
     * Assigned in renderTerms, not in onCreate.
     */
    LinearLayout termsLayout;
    JSONArray terms = new JSONArray();
    ProgressDialog progressDialog;
    /**
     * Taken from the "app" extra; it may be null when that extra is absent.
     */
    String appName;

    private void loadConditions() {
        // Set before the CallSoap is constructed.
        ITSCore.getActivity().getIntent().putExtra("APP", appName);
        progressDialog.show();
        new CallSoap("get_Overdraft_Condition", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.hide();
                // -1 restarts from Splash on a fresh task. 0 and -2 show a toast and leave the
                // screen open. 1 means result[1] is a JSON array of Key/Value objects.
                switch (Integer.parseInt(result[0])) {
                    case -1:
                        Toast.makeText(OverdraftConditionActivity.this, result[1], Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(OverdraftConditionActivity.this, Splash.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        break;
                    case 0:
                    case -2:
                        Toast.makeText(OverdraftConditionActivity.this, result[1], Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        try {
                            // A reply that is not a JSON array is only logged, which leaves the
                            // list empty.
                            terms = new JSONArray(result[1]);
                            renderTerms();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Rows are appended without clearing; a malformed entry is skipped while the rest still
     * render. With three entries, only the first gets the centered, bold, larger heading style.
     */
    private void renderTerms() {

        termsLayout = (LinearLayout) findViewById(R.id.llOverdraftTerms);
        if (terms.length() > 0) {
            View temp;
            for (int i = 0; i < terms.length(); i++) {
                try {
                    JSONObject term = terms.getJSONObject(i);
                    String key = term.getString("Key");
                    String value = term.getString("Value");
                    // get row xml
                    temp = View.inflate(this, R.layout.overdraft_terms_row, null);
                    LinearLayout termRow = (LinearLayout) temp.findViewById(R.id.llOverdraftTerms);
                    TextView keyTV = (TextView) termRow.findViewById(R.id.tvKey);
                    TextView valueTV = (TextView) termRow.findViewById(R.id.tvValue);
                    // first element has bold style for key and larger text:
                    if(i == 0) {
                        keyTV.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                        keyTV.setTextSize(20);
                        keyTV.setTextColor(Color.parseColor("#000000"));
                        keyTV.setTypeface(null, Typeface.BOLD);
                        valueTV.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                        valueTV.setTextSize(14);
                    }
                    keyTV.setText(key);
                    valueTV.setText(value);

                    // add record
                    termsLayout.addView(termRow);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overdraft_terms);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        appName = getIntent().getStringExtra("app");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            textView.setText(ITSCore.getText2(560));
        }

        // Loading starts once the views and the dialog exist, and it repeats on every creation of
        // the activity.
        loadConditions();
    }

    @Override
    protected void onDestroy() {
        // The listener only hides the dialog, so it is dismissed here before the activity is
        // destroyed.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home acts like back and consumes the event.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
