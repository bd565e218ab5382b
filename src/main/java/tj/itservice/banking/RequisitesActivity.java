/*
 * Parses the "data" extra once in onCreate into the requisites field and adds one inflated row per
 * pair to the detail layout. A tap on the send label reads the same field again to build the text
 * for an ACTION_SEND chooser. Both walks skip the same malformed rows, so the shared text matches
 * what is shown.
 */
package tj.itservice.banking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.tawhidbank.R;

/**
 * Shows the requisites of an account or card, as the get_Payment_Card_Requisite answer passed in
 * the "data" extra (an array of Key/Value objects), one row per pair, and shares them as text.
 */
public class RequisitesActivity extends AppCompatActivity {

    /**
     * Starts empty so that a failed parse leaves no rows and an empty share text, rather than a
     * null field.
     */
    JSONArray requisites = new JSONArray();

    /**
     * One "Key: Value" line per row, in the order shown. A row lacking Key or Value is left out.
     */
    private String requisitesText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < requisites.length(); i++) {
            try {
                JSONObject row = requisites.getJSONObject(i);
                // Both values are read before anything is appended, so a row missing either key
                // adds nothing; for Key "A" and Value "B" this adds "A: B\n".
                text.append(row.getString("Key") + ": " + row.getString("Value") + "\n");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return text.toString();
    }

    private void shareRequisites(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject reuses the screen title's text, and the chooser title reuses the send
        // label's text.
        intent.putExtra(Intent.EXTRA_SUBJECT, ITSCore.getText2(671));
        intent.putExtra(Intent.EXTRA_TEXT, requisitesText());
        startActivity(Intent.createChooser(intent, ITSCore.getText2(213)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requisites);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(ITSCore.getText2(671));

        TextView sendView = findViewById(R.id.tv_send_requisites);
        sendView.setText(ITSCore.getText2(213));
        sendView.setOnClickListener(this::shareRequisites);

        LinearLayout detailLayout = findViewById(R.id.ll_detail);
        try {
            // On a JSONException the field keeps its empty array, so the loop below does nothing.
            requisites = new JSONArray(getIntent().getStringExtra("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < requisites.length(); i++) {
            try {
                JSONObject row = requisites.getJSONObject(i);
                // Inflated against detailLayout for its layout params but not attached; a row is
                // added only after both TextViews are filled, so a missing Value drops the whole
                // row.
                View item = getLayoutInflater().inflate(R.layout.requisites_item, detailLayout, false);
                ((TextView) item.findViewById(R.id.tv_key)).setText(row.getString("Key"));
                ((TextView) item.findViewById(R.id.tv_value)).setText(row.getString("Value"));
                detailLayout.addView(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
