/*
 * Shows a searchable list of contacts in two tabs and returns the number of the tapped contact to
 * the calling activity. The first tab lists ContactsLoader.remoteContacts and the second lists
 * ContactsLoader.phoneContacts; both are static lists that this activity reads but does not build.
 * Each contact is a String array: index 0 is searched and index 1 is returned. The contacts field
 * always holds the list given to the current adapter, so click positions map onto it. Search, tab
 * changes and loading each replace the list and the adapter together.
 */
package tj.itservice.banking.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.PaymentServicesFragment;
import tj.itservice.banking.service.ContactsLoader;
import tj.itservice.tawhidbank.R;

public class ContactsAct extends AppCompatActivity {
    /**
     * Starts as a reference to the shared remote list, which matches the first tab being selected
     * on start.
     */
    ArrayList<String[]> contacts = ContactsLoader.remoteContacts;
    ListView contactList;
    /**
     * 0 selects the remote list; any other value selects the phone list.
     */
    int selectedTab = 0;

    private void initSearch(){
        EditText search = findViewById(R.id.search);
        search.setHint(ITSCore.getText2(349));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box shows the current tab's shared list itself rather than a filtered
                // copy; any other text goes through filterContacts.
                if(search.getText().toString().equals(""))
                {
                    contacts = selectedTab == 0 ? ContactsLoader.remoteContacts : ContactsLoader.phoneContacts;
                    final ContactsAdapter adapter = new ContactsAdapter(ContactsAct.this, contacts);
                    contactList.setAdapter(adapter);
                }else{
                    filterContacts(search.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Button clearSearchButton = findViewById(R.id.calc_clear_txt_Prise);
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which restores the full list for the
                // current tab.
                search.setText("");
                PaymentServicesFragment.hideKeyboard(ContactsAct.this);
            }
        });
    }
    /**
     * Does a case-insensitive substring match on index 0 over the current tab's list and keeps the
     * original order. For example, the query Ali becomes ali and matches Malika. If nothing
     * matches, the list is empty and the view shows no rows.
     */
    public void filterContacts(String query){
        String lowerCaseQuery = query.toLowerCase();
        contacts = new ArrayList<>();
        ArrayList<String[]> origin = ContactsLoader.phoneContacts;
        if(selectedTab == 0)
            origin = ContactsLoader.remoteContacts;
        for(int i = 0; i < origin.size(); i++){
            if(origin.get(i)[0].toLowerCase().contains(lowerCaseQuery))
                contacts.add(origin.get(i));
        }
        final ContactsAdapter adapter = new ContactsAdapter(ContactsAct.this, contacts);
        contactList.setAdapter(adapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView tv = (TextView)toolbar.findViewById(R.id.toolbar_title);
        tv.setText(ITSCore.getText2(473));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Both tabs are added before the listener is registered, so the automatic selection of the
        // first tab cannot call it while contactList is still unset.
        TabLayout.Tab firstTab = tabLayout.newTab().setText(R.string.app_name);
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = tabLayout.newTab().setText("Все");
        tabLayout.addTab(secondTab);
        initSearch();
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Handle tab select
                selectedTab = tabLayout.getSelectedTabPosition();
                // Shows the new tab's full list whatever text is in the search box.
                contacts = tabLayout.getSelectedTabPosition() == 0 ? ContactsLoader.remoteContacts : ContactsLoader.phoneContacts;
                final ContactsAdapter adapter = new ContactsAdapter(ContactsAct.this, contacts);
                contactList.setAdapter(adapter);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        contactList = findViewById(R.id.contactlist);
        final ContactsAdapter adapter = new ContactsAdapter(this, contacts);
        contactList.setAdapter(adapter);
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns result code 1 with the contact's index 1 under the number extra.
                // position indexes contacts, the same list the current adapter shows.
                setResult(1, new Intent().putExtra("number", contacts.get(position)[1]));
                finish();
            }
        });
        // Loading starts only when no phone contacts are cached yet. When it finishes, the current
        // tab's list is shown, filtered by any search text.
        if(ContactsLoader.phoneContacts.size() > 0){

        }else{
            new ContactsLoader(this).setOnLoadedListener(new ContactsLoader.OnLoadedListener() {
                @Override
                public void onLoaded() {
                            String query = ((EditText) findViewById(R.id.search)).getText().toString();
                            if(!query.equals("")){
                                filterContacts(query);
                                return;
                            }
                            contacts = selectedTab == 0 ? ContactsLoader.remoteContacts : ContactsLoader.phoneContacts;
                            final ContactsAdapter adapter = new ContactsAdapter(ContactsAct.this, contacts);
                            contactList.setAdapter(adapter);
                }
            });
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Leaving through the up arrow sets no result, so the caller receives RESULT_CANCELED.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
