package tj.itservice.banking.queue;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.location.LocationServices;

import org.json.JSONObject;

import app.binding.QueueApplicationBinding;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.queue.new_queue.QueryListener;
import tj.itservice.banking.queue.new_queue.QueueCityFragment;
import tj.itservice.tawhidbank.R;

/**
 * Hosts the booking wizard (city → office → service → date and time → result) in R.id.container,
 * under the window's action bar. The fragments set the title and the search box themselves when
 * they are created; onNavigateBack does the same for the step returned to. The city list comes
 * from get_Queue_Office, ordered by the distance from the device's last known location.
 */
public class QueueApplicationActivity extends AppCompatActivity {

    /**
     * The list fragment on top gets the search text. Each one registers again in onResume.
     */
    private static QueryListener queryListener;

    public MenuItem menuItem;
    public SearchView searchView;
    QueueApplicationBinding binding;
    ProgressDialog progressDialog;

    public static void setQueryListener(QueryListener listener) {
        queryListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps read searchView from their onCreate, so they are not restored: a recreated
        // wizard starts again at the city list.
        super.onCreate(null);
        binding = QueueApplicationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Made here rather than with the menu, so the fragments find it from their first onCreate.
        searchView = new SearchView(getSupportActionBar().getThemedContext());
        // The city step's title and hint, set before the listener so nothing is filtered yet.
        onNavigateBack(false, "QueueCityFragment");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (queryListener != null) {
                    queryListener.filter(newText);
                }
                return true;
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        // Without the permission, or without a known fix, the location stays 0,0, which the city
        // list takes as "no location" and keeps the server's order.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                    .addOnSuccessListener(location -> loadDirectory(location == null
                            ? new double[]{0, 0} : new double[]{location.getLatitude(), location.getLongitude()}))
                    .addOnFailureListener(e -> loadDirectory(new double[]{0, 0}));
        } else {
            loadDirectory(new double[]{0, 0});
        }
    }

    /**
     * Opens the city list on the directory of cities and their offices. It goes on the back stack
     * as its first entry (id 0), so the result screen's edit buttons, which pop ids 1 to 3
     * inclusive, land on the city, office and service lists. Back on the city list closes the
     * wizard.
     */
    private void loadDirectory(double[] location) {
        progressDialog.show();
        new CallSoap("get_Queue_Office", response -> {
            progressDialog.dismiss();
            try {
                if (!response[0].equals("1")) {
                    Toast.makeText(QueueApplicationActivity.this, response[1], Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                JSONObject jsonObject = new JSONObject(response[1]);
                if (!jsonObject.getString("Code").equals("1")) {
                    Toast.makeText(QueueApplicationActivity.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                QueueCityFragment cityFragment = QueueCityFragment.newInstance(jsonObject.getJSONArray("data").toString(), location);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, cityFragment, "QueueCityFragment")
                        .addToBackStack("QueueCityFragment")
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                Toast.makeText(QueueApplicationActivity.this, ITSCore.getText2(60), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                finish();
            }
        });
    }

    /**
     * Puts the title and the search box back as the step named by tag shows them. popStep first
     * pops the top step (Back and the up arrow); the result screen pops its own steps and passes
     * false.
     */
    public void onNavigateBack(boolean popStep, String tag) {
        if (popStep) {
            getSupportFragmentManager().popBackStack();
        }
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
        searchView.setQuery("", false);
        searchView.clearFocus();
        searchView.setIconified(true);
        searchView.setVisibility(View.VISIBLE);

        switch (tag) {
            case "QueueCityFragment":
                getSupportActionBar().setTitle(ITSCore.getText2(524));
                searchView.setQueryHint(ITSCore.getText2(349) + "...");
                break;
            case "QueueOfficeFragment":
                getSupportActionBar().setTitle(ITSCore.getText2(505));
                searchView.setQueryHint(ITSCore.getText2(522) + "...");
                break;
            case "QueueServiceFragment":
                getSupportActionBar().setTitle(ITSCore.getText2(506));
                searchView.setQueryHint(ITSCore.getText2(528) + "...");
                break;
            case "QueueDateTimeFragment":
                getSupportActionBar().setTitle(ITSCore.getText2(507));
                searchView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuItem = menu.add(Menu.NONE, R.id.search, Menu.NONE, ITSCore.getText2(349));
        menuItem.setActionView(searchView);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 1) {
            onNavigateBack(true, fragmentManager.getBackStackEntryAt(count - 2).getName());
        } else {
            finish();
        }
    }
}
