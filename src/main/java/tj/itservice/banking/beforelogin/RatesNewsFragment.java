/*
 * Builds a screen from cached database entries: a currency-rate list, a product-info card and a
 * news list. The rates and the news each read their own key inside their own try, so a database
 * error in one is printed and leaves only that list without an adapter. Taps launch other
 * activities, passing either the tapped row's position or the article's fields as intent extras.
 */
package tj.itservice.banking.beforelogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.Convert_currency;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.InfoProduct;
import tj.itservice.banking.NewsDetails;
import tj.itservice.banking.adapter.CurrencyRateAdapter;
import tj.itservice.banking.adapter.NewsAdapter;
import tj.itservice.tawhidbank.R;

public class RatesNewsFragment extends Fragment {

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_new_frg, container, false);

        //Курс валют
        TextView currencyDate = rootView.findViewById(R.id.currencyDate);
        // currencyDate is handed to the rate adapter along with the context.
        ListView lv_scrollCurr = rootView.findViewById(R.id.lv_nonscroll_rate);

        try {
            // The adapter is set only when "currency_rate_nbt" exists and holds a non-empty array;
            // otherwise the list keeps no adapter.
            if(ITSCore.getDatabase().exists("currency_rate_nbt")) {
                if(ITSCore.getDatabase().getObject("currency_rate_nbt", JSONArray.class).length()>0) {
                    if (lv_scrollCurr != null) {
                        lv_scrollCurr.setAdapter(new CurrencyRateAdapter(getContext(), currencyDate));
                    }
                }
            }

        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        // Attached whether or not an adapter was set. Row 0 is ignored; any other row opens the
        // converter with its list position as the "pos" extra.
        lv_scrollCurr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) return;
                Intent i = new Intent(getContext(), Convert_currency.class);
                i.putExtra("pos", position);
                startActivity(i);
            }
        });


        // The card opens the product-info screen, and its heading and description texts are set
        // just below.
        CardView card = rootView.findViewById(R.id.info_product);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), InfoProduct.class));
            }
        });

        TextView infoProHead = rootView.findViewById(R.id.info_pro_txt);
        TextView infoProDes = rootView.findViewById(R.id.info_pro_desc);
        infoProHead.setText(ITSCore.getText2(265));
        infoProDes.setText(ITSCore.getText2(268));

        TextView title2 = rootView.findViewById(R.id.title2);
        ListView lv_news = rootView.findViewById(R.id.lv_nonscroll_list);
        title2.setText(ITSCore.getText2(147));
        try {
            // If reading "news" throws, the error is printed and the news list gets neither an
            // adapter nor a click listener.
            JSONArray news = ITSCore.getDatabase().getObject("news", JSONArray.class);

            // The listener is attached only when at least one article exists, and it indexes the
            // JSON array by list position, so list rows must follow the array's order.
            if(news.length()>0) {
                lv_news.setAdapter(new NewsAdapter(getActivity()));
                lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String string;
                        try {
                            string = Html.fromHtml(news.getJSONObject(position).getString("Article_Text")).toString();
                            Intent i = new Intent(getContext(), NewsDetails.class);
                            i.putExtra("action_title", ITSCore.getText2(262));
                            // The title comes from the tapped row's titleText view rather than
                            // from the JSON; the article text is passed as stored, along with its
                            // Image value.
                            i.putExtra("title", ((TextView) view.findViewById(R.id.titleText)).getText().toString());
                            i.putExtra("text", news.getJSONObject(position).getString("Article_Text"));
                            i.putExtra("img",news.getJSONObject(position).getString("Image"));
                            startActivity(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }


        return rootView;
    }
}
