/*
 * Shows a list of question categories read from the local key-value store under the key "faqs",
 * and opens a second screen for the chosen category. onCreate sets up the toolbar with a back
 * arrow and a title taken from the intent's "title" extra, then calls loadFaqs. The adapter's
 * click callback passes the tapped index to openQuestion, which sends that array element on as the
 * "data" extra.
 */
package tj.itservice.banking.beforelogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.adapter.FaqCategoryAdapter;
import tj.itservice.tawhidbank.R;

public class BankConnectActivity extends AppCompatActivity {

    ListView faqList;

    private void loadFaqs(){
        faqList = findViewById(R.id.lv_faqs);
        try {
            // If the key is absent, no adapter is set and the list stays empty; a store error is
            // only printed.
            if (ITSCore.getDatabase().exists("faqs")) {
                final JSONArray list = ITSCore.getDatabase().getObject("faqs", JSONArray.class);
                FaqCategoryAdapter adapter = new FaqCategoryAdapter(this, list, index  -> openQuestion(list, index));
                faqList.setAdapter(adapter);
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }


    private void openQuestion(JSONArray list, int index) {
        try {
            Intent questions = new Intent(BankConnectActivity.this, QuestionsActivity.class);
            // The element travels as JSON text, which QuestionsActivity parses back with new
            // JSONObject; an index outside the array throws JSONException, which is printed and
            // opens nothing.
            questions.putExtra("data", list.get(index).toString());
            startActivity(questions);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_connect);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView titleView = toolbar.findViewById(R.id.toolbar_title);
            titleView.setText(getIntent().getStringExtra("title"));
        }

        loadFaqs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
