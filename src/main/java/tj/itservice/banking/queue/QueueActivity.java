/*
 * Shows the user's queue tickets and keeps that list current. loadTickets is the only path that
 * fills it: it calls get_Queue_User, checks the call's status and then the reply's own Code, and
 * builds QueueData rows from the "data" array. Reloads come from onCreate, a pull on swipeQueue, a
 * RESULT_OK from the booking wizard, and onResume when QueueTicketActivity's static rated flag is
 * set. The adapter and the row click listener both read the same tickets list, so a row position
 * indexes it directly.
 */
package tj.itservice.banking.queue;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.binding.QueueBinding;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.queue.new_queue.QueueTicketAdapter;
import tj.itservice.tawhidbank.R;

/**
 * The user's queue tickets (get_Queue_User), refreshed by a pull. A row opens the ticket; the
 * button opens the booking wizard, and the list reloads when it returns RESULT_OK or a ticket
 * was rated meanwhile.
 */
public class QueueActivity extends AppCompatActivity {

    QueueBinding binding;
    /**
     * Shared with every adapter made here and read by the click listener; loadTickets refills it
     * in place instead of assigning a new list, so all of them keep the same reference.
     */
    ArrayList<QueueData> tickets = new ArrayList<>();
    QueueTicketAdapter adapter;

    /**
     * Registered as a field initializer because the result API needs registration before the
     * activity is started. Any other result code, such as Back out of the wizard, leaves the list
     * untouched.
     */
    ActivityResultLauncher<Intent> applicationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // RESULT_OK comes from the wizard's finish button after a ticket was made.
                if (result.getResultCode() == RESULT_OK) {
                    loadTickets();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QueueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(ITSCore.getText2(500));

        adapter = new QueueTicketAdapter(this, tickets);
        binding.lvQueue.setAdapter(adapter);
        binding.lvQueue.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(QueueActivity.this, QueueTicketActivity.class);
            // The cast selects the Serializable overload of putExtra.
            intent.putExtra("dataQueueApplication", (Serializable) tickets.get(position));
            startActivity(intent);
        });

        binding.swipeQueue.setOnRefreshListener(this::loadTickets);

        binding.btnQueueApplication.setText(ITSCore.getText2(501));
        binding.btnQueueApplication.setOnClickListener(v ->
                applicationLauncher.launch(new Intent(QueueActivity.this, QueueApplicationActivity.class)));

        loadTickets();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // QueueTicketActivity raises the flag after an accepted rating; the rows show the stars
        // only after a reload.
        if (QueueTicketActivity.rated) {
            // Cleared before reloading, so a later resume without a new rating does not reload
            // again.
            QueueTicketActivity.rated = false;
            loadTickets();
        }
    }

    /**
     * Replaces the rows with the server's tickets. On any failure the old rows stay and the
     * message is shown.
     */
    public void loadTickets() {
        // Set here as well because a reload from onCreate or the wizard result has no pull gesture
        // to show the spinner.
        binding.swipeQueue.setRefreshing(true);
        new CallSoap("get_Queue_User", response -> {
            // Switched off before any check, so every return path, including the catch, leaves the
            // spinner stopped.
            binding.swipeQueue.setRefreshing(false);
            if (!response[0].equals("1")) {
                Toast.makeText(QueueActivity.this, response[1], Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(response[1]);
                // The reply is checked at two levels: response[0] is the call's status, and Code
                // is the queue service's own result inside the payload.
                if (!jsonObject.getString("Code").equals("1")) {
                    Toast.makeText(QueueActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONArray data = jsonObject.getJSONArray("data");
                // Rows go into a separate list first, so any bad ticket throws before tickets is
                // touched. If the third of five tickets lacks "queue_mark", getString throws, the
                // catch shows text 60, and all the old rows remain.
                ArrayList<QueueData> loaded = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject ticket = data.getJSONObject(i);
                    loaded.add(new QueueData(ticket.getInt("queue_id"), ticket.getString("service_image"),
                            ticket.getString("service_name"), ticket.getString("office_name"),
                            ticket.getString("queue_number"), ticket.getString("queue_date"),
                            ticket.getString("window_number"), ticket.getString("queue_status"),
                            ticket.getString("office_latitude"), ticket.getString("office_longitude"),
                            ticket.getString("queue_status_text"), ticket.getString("queue_mark")));
                }
                // Cleared and refilled only after every ticket parsed; an empty data array leaves
                // the list empty.
                tickets.clear();
                tickets.addAll(loaded);
                // A new adapter, because QueueTicketAdapter hides a row's divider for good once the
                // row has been the last one.
                adapter = new QueueTicketAdapter(QueueActivity.this, tickets);
                binding.lvQueue.setAdapter(adapter);
            } catch (Exception e) {
                Toast.makeText(QueueActivity.this, ITSCore.getText2(60), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow simply finishes this screen, returning to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
