package tj.itservice.banking.news_and_push;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;

import app.binding.NewsFragmentBinding;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.NewsDetails;
import tj.itservice.banking.adapter.NewsAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

/**
 * News tab. The bank's current news (get_User_Message) replaces the stored "news" that NewsAdapter
 * shows, so a news push finds its article here before the next start refreshes the store. A row
 * opens the article as the public news list does.
 */
public class NewsFragment extends Fragment {

    NewsFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NewsFragmentBinding.inflate(inflater, container, false);
        binding.newsList.setOnItemClickListener((parent, view, position, id) -> openArticle(view, position));
        loadNews();
        return binding.getRoot();
    }

    /**
     * On any failure the stored news stay and response[1] is shown.
     */
    private void loadNews() {
        new CallSoap("get_User_Message", response -> {
            if (getContext() == null)
                return;
            if (response[0].equals("1")) {
                try {
                    ITSCore.getDatabase().put("news", new JSONArray(response[1]));
                } catch (JSONException | SnappydbException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getContext(), response[1], Toast.LENGTH_LONG).show();
            }
            try {
                // NewsAdapter needs stored news; without any the list stays empty.
                ITSCore.getDatabase().getObject("news", JSONArray.class);
                binding.newsList.setAdapter(new NewsAdapter(getContext()));
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        });
    }

    private void openArticle(View view, int position) {
        try {
            // Rows follow the stored array, so position indexes it.
            JSONArray news = ITSCore.getDatabase().getObject("news", JSONArray.class);
            Intent i = new Intent(getContext(), NewsDetails.class);
            i.putExtra("action_title", ITSCore.getText2(262));
            i.putExtra("title", ((TextView) view.findViewById(R.id.titleText)).getText().toString());
            i.putExtra("text", news.getJSONObject(position).getString("Article_Text"));
            i.putExtra("img", news.getJSONObject(position).getString("Image"));
            startActivity(i);
        } catch (JSONException | SnappydbException e) {
            e.printStackTrace();
        }
    }
}
