/*
 * Shows the stored product-information list and opens a detail screen for a tapped entry. onCreate
 * reads the "info_product" array from the local database. Only when that array has entries does it
 * attach a ProductInfoAdapter and a click listener, which passes the entry's Title and Description
 * and the tapped row's visible title to NewsDetails.
 */
package tj.itservice.banking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.adapter.ProductInfoAdapter;
import tj.itservice.tawhidbank.R;

public class InfoProduct extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_product);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(ITSCore.getText2(265));

        ListView lvContent = findViewById(R.id.lv_nonscroll_list);

        try {
            // If the database read fails, the outer catch leaves the list with no adapter.
            final JSONArray items = ITSCore.getDatabase().getObject("info_product", JSONArray.class);
            // With an empty array no adapter or listener is set, so the list stays blank.
            if (items.length() > 0) {
                lvContent.setAdapter(new ProductInfoAdapter(ITSCore.getActivity()));
                lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            Intent intent = new Intent(ITSCore.getActivity(), NewsDetails.class);
                            // position is used directly as an index into items, so the adapter's
                            // rows must come in the same order as the stored array.
                            intent.putExtra("action_title", items.getJSONObject(position).getString("Title"));
                            // This title is read from the tapped row's own view, not from the
                            // JSON.
                            intent.putExtra("title", ((TextView) view.findViewById(R.id.titleText)).getText().toString());
                            intent.putExtra("text", items.getJSONObject(position).getString("Description"));
                            startActivity(intent);
                        } catch (JSONException e) {
                            // A missing Title or Description key ends the tap here without opening
                            // NewsDetails.
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Only the up arrow closes the screen; other items go to the base class.
        if (id ==  android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);

    }
}
