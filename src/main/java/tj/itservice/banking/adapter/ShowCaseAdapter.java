/*
 * Binds a JSONArray of showcase entries to RecyclerView cards, each showing its Title and an image
 * that Glide loads from ImageFileName. Tapping a card starts WebActivity with the entry's
 * ContentFileName as the url extra and its Title as the title extra. The item count follows the
 * array length. When a key is missing, the JSONException is logged and the card is left partly
 * bound.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.WebActivity;
import tj.itservice.tawhidbank.R;

public class ShowCaseAdapter extends RecyclerView.Adapter<ShowCaseAdapter.ShowCaseViewHolder> {


    private final Context context;
    private final JSONArray items;

    public ShowCaseAdapter(Context context, JSONArray items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Holds the description text and image views of show_case_item, looked up once for each
     * inflated view.
     */
    public static class ShowCaseViewHolder extends RecyclerView.ViewHolder
    {
        TextView description;
        ImageView image;
        public ShowCaseViewHolder(@NonNull View itemView) {
            super(itemView);
            description=itemView.findViewById(R.id.tv_description);
            image=itemView.findViewById(R.id.iv_news);
        }
    }
    /**
     * Reads the entry again at click time. If either key is missing, the exception is logged and
     * no activity starts.
     */
    private void openContent(int position,View view){
        try {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url",items.getJSONObject(position).getString("ContentFileName"));
            intent.putExtra("title",items.getJSONObject(position).getString("Title"));
            context.startActivity(intent);
        }catch (JSONException exception){
            exception.printStackTrace();
        }
    }
    @Override
    public void onBindViewHolder(@NonNull ShowCaseAdapter.ShowCaseViewHolder holder, int position) {
        try {
            // The listener is set before any JSON read, so a card stays clickable even if its
            // lookups fail. It uses the position bound here.
            holder.itemView.setOnClickListener(
                    view->
                            openContent(position, view)
            );
            // A missing Title also skips the image load that follows.
            holder.description.setText(items.getJSONObject(position).getString("Title"));
            Glide
                    .with(holder.image.getContext())
                    .load(items.getJSONObject(position).getString("ImageFileName"))
                    .into(holder.image);
        }catch (JSONException exception){
            exception.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ShowCaseAdapter.ShowCaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without attaching to the parent, because RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_case_item,parent,false);
        return new ShowCaseViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

}
