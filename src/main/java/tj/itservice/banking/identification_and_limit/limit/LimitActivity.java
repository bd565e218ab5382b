/*
 * Shows the user's payment limits as pages in a ViewPager, one page per limit entry. onCreate sets
 * up the toolbar and a non-cancellable progress dialog, then calls loadLimits, which waits 200 ms
 * before requestLimits shows the dialog and issues the Get_Payment_Limits call. The reply goes to
 * handleResponse, which uses selectIdentifiedPosition to pick the page to open and then builds a
 * LimitPagerAdapter from the same JSON. currentPosition is the state these steps share, and it
 * must be set before the adapter is built because the adapter passes it on to mark one page.
 */
package tj.itservice.banking.identification_and_limit.limit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

public class LimitActivity extends AppCompatActivity {

    ViewPager viewPager;
    ProgressDialog progressDialog;
    /**
     * Starts at 0, so if no entry is flagged the first page is opened.
     */
    int currentPosition = 0;

    /**
     * Handles the limit list reply. response[0] is the status: 0 shows response[1] as a toast, and
     * 1 means response[1] is the JSON array of limits. Any other status only dismisses the dialog.
     */
    private void handleResponse(String[] response) {
        progressDialog.dismiss();
        switch(Integer.parseInt(response[0])) {
            case 0:
                Toast.makeText(this.getApplicationContext(), response[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                try {
                    selectIdentifiedPosition(new JSONArray(response[1]));
                    // The flag lookup runs first so the adapter gets the updated currentPosition,
                    // and behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. If parsing throws,
                    // no adapter is set and the pager stays empty.
                    viewPager.setAdapter(new LimitPagerAdapter(getSupportFragmentManager(), 1, currentPosition, new JSONArray(response[1])));
                    viewPager.setCurrentItem(currentPosition);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    private void requestLimits() {
        progressDialog.show();
        new CallSoap("Get_Payment_Limits", response -> {
            handleResponse(response);
        });
    }

    /**
     * Sets currentPosition to the first index whose Status_Identification is true and stops there.
     * Entries that lack the key or aren't objects are skipped. For flags [false, true, true] the
     * result is 1. If nothing matches, the field keeps its earlier value.
     */
    public void selectIdentifiedPosition(JSONArray limitArray) {
        for (int i = 0; i < limitArray.length(); i++) {
            try {
                if (limitArray.getJSONObject(i).getBoolean("Status_Identification"))
                {
                    currentPosition = i;
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadLimits() {
        // The Handler is bound to the calling thread's looper, which is the main thread when
        // called from onCreate, so the request starts there after the delay.
        new Handler().postDelayed(() -> {
            requestLimits();
        }, 200);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(ITSCore.getText2(402));
        }
        viewPager = findViewById(R.id.view_pager_limit);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        // The dialog can't be cancelled, so the pages stay blocked until handleResponse
        // dismisses it.
        progressDialog.setCancelable(false);
        loadLimits();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
