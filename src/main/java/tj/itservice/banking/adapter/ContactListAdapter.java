/*
 * Binds a list of contact JSON objects to RecyclerView rows that show a name and either a picture
 * from a URI or the name's initials. onCreateViewHolder inflates row_contact_item, and the holder
 * looks up its four views once. onBindViewHolder reads name and url_path from the object at the
 * position and wires a tap on the row container to the listener, which receives only the position.
 */
package tj.itservice.banking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.tawhidbank.R;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactViewHolder> {
    Context context;
    ArrayList<JSONObject> items;
    OnItemClickListener listener;

    public ContactListAdapter(Context context, ArrayList<JSONObject> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * The tapped view is ignored. listener must be non-null, or a tap throws.
     */
    private void onItemClicked(int position, View view) {
        listener.onItemClick(position);
    }


    // Upper-cased first letters of up to two words.
    public String initials(String name) {
        // A word that begins the string or follows a double space is empty, so charAt throws and
        // the whole result becomes "" rather than partial initials. "anna maria lee" gives "AM",
        // and a null name also gives "".
        StringBuilder letters = new StringBuilder();
        try {
            String[] words = name.split(" ");
            for (String w : words) {
                letters.append(w.charAt(0));
                if (letters.length() > 1) break;
            }
            return letters.toString().toUpperCase(Locale.ROOT);
        } catch (Exception ignored) {
        }
        return "";
    }


    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, final int position) {
        try {
            JSONObject contact = items.get(position);
            String contactName = contact.getString("name");
            holder.nameText.setText(contactName);

            // A missing name or url_path throws before the click listener is set, leaving that row
            // partly bound and without a fresh listener.
            String imgUrl = contact.getString("url_path");

            // An empty path clears the image and shows the initials. Any other path is parsed as a
            // Uri and handed to setImageURI.
            if (imgUrl.equals("")) {
                holder.image.setImageURI(null);
                holder.initialText.setVisibility(View.VISIBLE);
                holder.initialText.setText(initials(contactName));

            } else {
                holder.initialText.setText("");
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setImageURI(Uri.parse(imgUrl));
            }


            // The lambda keeps the position passed to this bind call.
            holder.container.setOnClickListener(view -> onItemClicked(position, view));


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact_item, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The ids must exist in row_contact_item, and rl must be a RelativeLayout, for the lookups and
     * casts to succeed.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final TextView initialText;
        private final ImageView image;
        private final RelativeLayout container;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl);
            image = itemView.findViewById(R.id.image_item);
            initialText = itemView.findViewById(R.id.tv_initial);
            nameText = itemView.findViewById(R.id.tv_contact_name);
        }

    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
