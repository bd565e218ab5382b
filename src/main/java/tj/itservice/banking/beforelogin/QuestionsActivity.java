/*
 * Lists the questions of one category that BankConnectActivity passes as JSON text in the "data"
 * extra. onCreate parses that text, puts its "GroupName" into the toolbar title and keeps its
 * "FaqDetails" array. loadQuestions then binds that array to the list.
 */
package tj.itservice.banking.beforelogin;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.FaqListAdapter;
import tj.itservice.tawhidbank.R;

public class QuestionsActivity extends AppCompatActivity {

    /**
     * Starts empty so the list still gets an adapter when the extra is missing or fails to parse.
     */
    JSONArray faqDetails = new JSONArray();

    private void loadQuestions(){
        final ListView questionsList = findViewById(R.id.lv_questions);

        // Blank header and footer views with a minimum height of 16 pixels pad the list. They take
        // list positions, so a tap on the first question reports position 1.
        View view = new View(QuestionsActivity.this);
        view.setMinimumHeight(16);

        questionsList.addHeaderView(view);
        View footer = new View(QuestionsActivity.this);
        footer.setMinimumHeight(16);
        questionsList.addFooterView(footer);
        questionsList.setAdapter(new FaqListAdapter(QuestionsActivity.this, faqDetails));
        questionsList.setOnItemClickListener((parent, view1, position, id) -> onQuestionClicked(parent, view1, position, id));
    }

    /**
     * Only logs the click; because of the header, position is one more than the question's index
     * in faqDetails.
     */
    private static void onQuestionClicked(AdapterView parent, View view, int position, long id) {
        Log.d("LOG_TAG", "itemClick: position = " + position + ", id = "
                + id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView titleView = toolbar.findViewById(R.id.toolbar_title);

            // Parsing sits inside the action-bar check, so without an action bar the title stays
            // blank and faqDetails stays empty.
            if(getIntent().hasExtra("data")) {
                try {
                    JSONObject item = new JSONObject(getIntent().getStringExtra("data"));
                    titleView.setText(item.getString("GroupName"));
                    faqDetails = item.getJSONArray("FaqDetails");
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        loadQuestions();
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
