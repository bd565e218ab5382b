/*
 * Lists the languages stored in the local database as rows with an icon, a name and a checkbox,
 * and switches the app language when one is tapped. onCreate builds a non-cancelable progress
 * dialog and one row for each entry of the "language" array. A tap on a checkbox re-checks the
 * rows, writes the choice and several version keys to the database, shows the dialog and sends a
 * "Change_Language" SOAP call. Its callback dismisses the dialog and restarts the app from Splash
 * in a fresh task.
 */
package tj.itservice.banking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

public class LanguageActivity extends AppCompatActivity {

    /**
     * Created in onCreate before any row exists, so setLanguage, which is reached only from a row
     * tap, can show it.
     */
    ProgressDialog progressDialog;
    /**
     * Holds one inflated row per language; selectLanguage walks its children by index.
     */
    LinearLayout langContainer;

    private void setLanguage(final String langID) {
        try {
            // All four version keys are set to "0" and the new Language_ID is stored before the
            // server call; if any write throws, the dialog is not shown and no call is made.
            ITSCore.getDatabase().put("dictionary_version", "0");
            ITSCore.getDatabase().put("info_product_version", "0");
            ITSCore.getDatabase().put("news_version", "0");
            ITSCore.getDatabase().put("service_version", "0");
            ITSCore.getDatabase().put("Language_ID", langID);
            progressDialog.show();
            new CallSoap("Change_Language", (result) -> LanguageActivity.this.restartApp(result));

        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    private void addLanguageItems(final JSONArray ja) {

        for (int i = 0; i < ja.length(); i++) {

            View v = View.inflate(ITSCore.getActivity(), R.layout.language_item, null);

            final TextView tv = v.findViewById(R.id.tv_title);
            final ImageView iv = v.findViewById(R.id.iv_lang);
            final CheckBox cb = v.findViewById(R.id.cb_lang);
            final View vLine = v.findViewById(R.id.v_line);

            // The divider is hidden on the final row only.
            if (i == ja.length() - 1) {
                vLine.setVisibility(View.GONE);
            }

            try {
                String ID = ja.getJSONObject(i).getString("ID");
                String Name = ja.getJSONObject(i).getString("Name");
                String Icon = ja.getJSONObject(i).getString("Icon");
                // The tag is the same String object that the click listener below passes along,
                // which the reference comparison in selectLanguage depends on.
                v.setTag(ID);
                // Compared with equals, so the row matching the stored language starts checked.
                if (ITSCore.getDatabase().get("Language_ID").equals(ID)) {
                    cb.setChecked(true);
                }
                cb.setOnClickListener(view -> onLanguageClicked(ID, view));

                Glide.with(LanguageActivity.this)
                        .load(Icon)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(iv);

                tv.setText(Name);
            } catch (JSONException | SnappydbException e) {
                // A bad entry is logged, but its row is still added below with whatever fields
                // were set before the failure.
                e.printStackTrace();
            }


            langContainer.addView(v);
        }

    }

    /**
     * result is not read, so any callback response leads to the restart. CLEAR_TASK together with
     * NEW_TASK drops the task's existing activities, so the app starts over from Splash.
     */
    private void restartApp(String[] result) {
        progressDialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
    }

    private void onLanguageClicked(final String ID, final View v) {
        // The view argument is not used.
        selectLanguage(ID);
    }

    private void selectLanguage(final String ID) {
        for (int i = 0; i < langContainer.getChildCount(); i++) {
            CheckBox cb = langContainer.getChildAt(i).findViewById(R.id.cb_lang);
            // Compares by reference: the clicked row's tag is the very String passed in as ID, so
            // that row ends up checked, while other rows' tags are separate String objects and get
            // cleared. Tapping the language that is already selected still goes through
            // setLanguage.
            cb.setChecked(ID == langContainer.getChildAt(i).getTag());
        }
        setLanguage(ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(ITSCore.getText2(18));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        langContainer = findViewById(R.id.ll_language);

        try {
            final JSONArray jaLang = ITSCore.getDatabase().getObject("language", JSONArray.class);
            Log.e("jaLanguage", String.valueOf(jaLang));
            addLanguageItems(jaLang);
        } catch (SnappydbException e) {
            // If the database read fails, no rows are added.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The up arrow closes the screen; other items go to the base class.
        if (id ==  android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);

    }
}
