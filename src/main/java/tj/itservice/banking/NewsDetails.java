/*
 * Displays one news item passed in through intent extras, with toolbar actions for dialling a
 * number from the stored phones list or opening a messengers dialog. onCreate fills the toolbar
 * title from action_title, the heading from title and a WebView from the HTML in text. It also
 * records the visible display frame, which onOptionsItemSelected later uses to size the call
 * dialog.
 */
package tj.itservice.banking;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;

import tj.itservice.banking.beforelogin.HelpFragment;
import tj.itservice.tawhidbank.R;

public class NewsDetails extends AppCompatActivity {
    Rect windowFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleView.setText(getIntent().getStringExtra("action_title"));

        TextView newsTitle = (TextView) findViewById(R.id.news_title);
        newsTitle.setText(getIntent().getStringExtra("title"));

        WebView myWebView = (WebView) findViewById(R.id.newsWebView);
        if(myWebView != null) {
            // The HTML is Base64-encoded and loaded with the base64 encoding, so characters such
            // as '#' or '%' in the text are not treated as URL syntax by loadData.
            String encodedHtml = Base64.encodeToString(getIntent().getStringExtra("text").getBytes(), Base64.NO_PADDING);

            myWebView.loadData(encodedHtml, "text/html; charset=UTF-8", "base64");
        }
        // The frame is read once, from the decor view of ITSCore.getActivity() rather than
        // necessarily this activity.
        windowFrame = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.call_menu, menu);
        // call_menu is reused here with its close item hidden.
        menu.findItem(R.id.close).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.call:
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                    builder.setTitle(ITSCore.getText2(269));
                    // Each entry of the stored phones array becomes one dialog row; any exception
                    // while building or showing the dialog is only logged, and the item still
                    // reports as handled.
                    JSONArray phonesArray = ITSCore.getDatabase().getObject("phones", JSONArray.class);
                    final String[] s = new String[phonesArray.length()];
                    for (int i = 0; i < phonesArray.length(); i++) {
                        s[i] = phonesArray.getString(i);
                    }

                    builder.setItems(s, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_DIAL only opens the dialer with the chosen number filled in;
                            // the user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + s[which]));
                            startActivity(intent);
                        }
                    });

                    Dialog dialog = builder.create();
                    dialog.show();
                    // Width is 80% of the recorded frame: a 1080-pixel frame gives an 864-pixel
                    // dialog, as tall as its content.
                    dialog.getWindow().setLayout((int) (windowFrame.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            case R.id.message_sms:
                HelpFragment.showMessengersDialog();
                return true;
            case android.R.id.home:
                // Up navigation behaves like the back button instead of starting a parent screen.
                NewsDetails.super.onBackPressed();
                return true;
            default:
                return false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
