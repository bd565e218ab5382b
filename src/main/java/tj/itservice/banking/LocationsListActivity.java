/*
 * Loads the service-center list stored under "service_center" in the local database and shows it
 * in a recycler list. Each keystroke in the search field filters that list into a new adapter.
 * Tapping a row sends the center's name and address back to the calling screen with RESULT_OK and
 * closes this one. The tapped row's tag is read as an index, and it is resolved against whichever
 * array the current adapter shows: the full list before any typing, the filtered copy after it.
 */
package tj.itservice.banking;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.adapter.LocationAdapter;
import tj.itservice.tawhidbank.R;

public class LocationsListActivity extends AppCompatActivity {

    /**
     * Full, unfiltered list; the search never replaces it, so each filter pass starts again from
     * every entry.
     */
    JSONArray serviceCenters;
    RecyclerView locationsRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        titleView.setText(ITSCore.getText2(5));


        try {
            // If the read fails, an empty array is used instead, so the adapter and the filter
            // loop see zero entries rather than null.
            serviceCenters = ITSCore.getDatabase().getObject("service_center", JSONArray.class);
        } catch (SnappydbException e) {
            e.printStackTrace();
            serviceCenters = new JSONArray();
        }


        locationsRecycler = findViewById(R.id.locations_recycler_view);
        // The first adapter's click handler indexes into the full list.
        final LocationAdapter adapter = new LocationAdapter(serviceCenters, this, v -> onLocationClick(v));
        locationsRecycler.setAdapter(adapter);


        EditText editText = findViewById(R.id.sv_search_place);
        editText.setHint(ITSCore.getText2(349));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep only service centers whose name or address contains the search text
                JSONArray updatedServiceCenters = new JSONArray();

                // Matching is a case-insensitive substring test on Name, then Address; empty
                // search text matches every entry because contains("") is true. An entry missing a
                // key it is tested on throws, is logged, and is left out.
                for (int i = 0; i < serviceCenters.length(); i++) {
                    try {
                        if (serviceCenters.getJSONObject(i).getString("Name")
                                .toLowerCase()
                                .contains(s.toString().toLowerCase())
                                ||
                                serviceCenters.getJSONObject(i).getString("Address")
                                .toLowerCase()
                                .contains(s.toString().toLowerCase())
                        ) {
                            updatedServiceCenters.put(serviceCenters.getJSONObject(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A fresh adapter is built on each change, and its click handler captures this
                // filtered array, so a tag of 0 means the first match, not the first stored
                // center.
                RecyclerView.Adapter<LocationAdapter.LocationHolder> adapter = new LocationAdapter(updatedServiceCenters, getApplicationContext(), v -> onLocationClick(updatedServiceCenters, v));
                locationsRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void onLocationClick(View v) {
        try {
            // Relies on the row view's tag holding an Integer position into the full list.
            returnLocation(serviceCenters, (int) v.getTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onLocationClick(JSONArray data, View v) {
        try {
            returnLocation(data, (int) v.getTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads both fields by position and puts them in the "returnedAddress" and "returnedName"
     * extras before finishing; a missing key throws before any result is set.
     */
    private void returnLocation(JSONArray sc, int position) throws JSONException {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("returnedAddress",sc.getJSONObject(position).getString("Address"));
        returnIntent.putExtra("returnedName",sc.getJSONObject(position).getString("Name"));
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts as back and sets no result, so the caller receives
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
