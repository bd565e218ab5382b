/*
 * Shows the banners stored in the local SnappyDB store under "banners" as a titled list through
 * ShowCaseAdapter.
 */
package tj.itservice.banking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;

import tj.itservice.banking.adapter.ShowCaseAdapter;
import tj.itservice.tawhidbank.R;

public class ShowCaseFragment extends Fragment {
    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_show_case, container, false);
        TextView title = ((TextView) (rootView.findViewById(R.id.tv_show_case)));
        title.setText(ITSCore.getText2(607));
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_show_case);
        // The list's own size does not change with its content, so RecyclerView can skip relayout
        // on item changes.
        recyclerView.setHasFixedSize(true);
        try {
            // Banners come only from the local store; this screen makes no network request.
            JSONArray banners = ITSCore.getDatabase().getObject("banners", JSONArray.class);
            ShowCaseAdapter adapter = new ShowCaseAdapter(ITSCore.getActivity(), banners);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
