/*
 * Shows news articles that the constructor reads once from the local database under "news",
 * falling back to an empty array. Later changes to the stored data are not seen by an existing
 * adapter. Rows are recycled through a holder in the view tag. Each row renders its title and
 * abstract as HTML, keeps the full article text on the title view's tag, and loads the image with
 * a shared crop-and-round option set.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class NewsAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    JSONArray news;
    Context context;

    /**
     * One options object is shared by every row: crop to fill, round the corners with a 16-pixel
     * radius, and cache the transformed result on disk.
     */
    RequestOptions requestOptions = new RequestOptions()
            .error(R.drawable.placeholder)
            .placeholder(R.drawable.placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(new CenterCrop(), new RoundedCorners(16));

    public NewsAdapter(Context context) {
        this.context = context;
        try {
            // The "news" key must hold a JSONArray. If the read throws, the list is shown empty.
            news = ITSCore.getDatabase().getObject("news", JSONArray.class);
            // String.valueOf keeps this working when the read returned null.
            ITSCore.logLong("#news_data", String.valueOf(news));
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        // Covers both a failed read and a null result, so getCount never dereferences null.
        if (news == null) {
            news = new JSONArray();
        }
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return news.length();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NewsViewHolder holder = new NewsViewHolder();
        // A new holder is built on every call, but when a recycled view arrives it is replaced by
        // the one stored in that view's tag.
        if(view == null) {
            view = inflater.inflate(R.layout.news_row, null);
            holder.title = (TextView) view.findViewById(R.id.titleText);
            holder.date = (TextView) view.findViewById(R.id.dateText);
            holder.image = view.findViewById(tj.itservice.tawhidbank.R.id.image);
            holder.description = view.findViewById(R.id.description);
            holder.type = view.findViewById(R.id.type);
            view.setTag(holder);
        } else
            holder = (NewsViewHolder) view.getTag();

        try {
            holder.title.setText(Html.fromHtml(news.getJSONObject(i).getString("Title")));
            holder.date.setText(news.getJSONObject(i).getString("Date_Publish"));
            // The full article text is stored on the title view's tag, so code holding the row can
            // reach it without the array.
            holder.title.setTag(news.getJSONObject(i).getString("Article_Text"));
            // Every row gets the same type label text.
            holder.type.setText(ITSCore.getText2(262));
            String desc = news.getJSONObject(i).getString("Abstract");
            // org.json returns the text "null" for a JSON null, so both that and an empty abstract
            // hide the description.
            if (!desc.equals("") && !desc.equals("null")) {
                holder.description.setVisibility(View.VISIBLE);
            } else {
                holder.description.setVisibility(View.GONE);
            }
            // FROM_HTML_MODE_COMPACT exists from API 24; older releases fall back to the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.description.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT));
            }else{
                holder.description.setText(Html.fromHtml(desc));
            }
            // Loading into a reused ImageView makes Glide drop that view's earlier request first.
            Glide.with(context)
                    .load(news.getJSONObject(i).getString("Image"))
                    .apply(requestOptions)
                    .into(holder.image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    public static class NewsViewHolder {
        TextView title, description, date, type;
        ImageView image;
    }
}
