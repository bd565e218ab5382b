/*
 * A screen with an up arrow and a pager of two tabs, NotificationHistoryFragment first and
 * NewsFragment second. Each tab loads its own list when its view is created.
 */
package tj.itservice.banking.news_and_push;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.NotificationNewsHistoryBinding;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.adapter.TabFragmentAdapter;
import tj.itservice.tawhidbank.R;

/**
 * The inbox behind the toolbar bell and the news push: the history of notifications and the
 * bank's news, one tab each.
 */
public class NotificationAndNewsActivity extends AppCompatActivity {

    NotificationNewsHistoryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationNewsHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ITSCore.setActivity(this);

        setSupportActionBar(binding.toolbar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }
        binding.toolbar.toolbarTitle.setText(getString(R.string.notifications));

        // Tab order follows the addFragment calls.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new NotificationHistoryFragment(), getString(R.string.notifications));
        // The news tab label is text 262, the same text NewsFragment passes as the article's
        // action title.
        adapter.addFragment(new NewsFragment(), ITSCore.getText2(262));
        binding.pager.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page and takes the labels from the
        // adapter's page titles, so it has to run after the pager gets its adapter.
        binding.tabLayout.setupWithViewPager(binding.pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen and returns to whichever screen started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
