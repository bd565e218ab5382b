package tj.itservice.banking.news_and_push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;

import app.binding.NotificationHistoryBinding;
import tj.itservice.banking.adapter.NotificationHistoryListAdapter;
import tj.itservice.banking.http.CallSoap;

/**
 * Notifications tab: the notifications the bank has sent the user (get_User_Notification), newest
 * first as the server orders them.
 */
public class NotificationHistoryFragment extends Fragment {

    NotificationHistoryBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NotificationHistoryBinding.inflate(inflater, container, false);
        loadNotifications();
        return binding.getRoot();
    }

    /**
     * response[0] "1" carries the JSON array of notifications; any other code shows response[1].
     */
    private void loadNotifications() {
        new CallSoap("get_User_Notification", response -> {
            // The reply may come after the tab's view is gone.
            if (getContext() == null)
                return;
            if (response[0].equals("1")) {
                try {
                    binding.lvNotificationHistory.setAdapter(new NotificationHistoryListAdapter(getContext(), new JSONArray(response[1])));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getContext(), response[1], Toast.LENGTH_LONG).show();
            }
        });
    }
}
