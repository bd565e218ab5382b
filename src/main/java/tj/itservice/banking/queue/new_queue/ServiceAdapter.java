/*
 * Adapts a list of ServiceItem objects to rows with the service name, an arrow and an icon fetched
 * by Glide, and reports row taps by position to a ServiceClickListener. Rows are recycled through
 * the ServiceHolder kept in each view's tag, and the text, images and listener are rebound on
 * every call.
 */
package tj.itservice.banking.queue.new_queue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import tj.itservice.tawhidbank.R;

public class ServiceAdapter extends BaseAdapter {
    private final ArrayList<ServiceItem> services;
    /**
     * Per instance; the constructor builds it from the given context.
     */
    private LayoutInflater inflater = null;
    private final ServiceClickListener clickListener;
    /**
     * Kept for Glide.with in getView.
     */
    private final Context context;

    public ServiceAdapter(Context context, ArrayList<ServiceItem> data, ServiceClickListener clickListener) {
        this.services = data;
        this.clickListener = clickListener;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return services.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the ServiceItem.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View view, ViewGroup parent) {

        ServiceHolder holder = new ServiceHolder();

        // Only a freshly inflated row looks up its views; a recycled row takes them from its tag.
        if (view == null) {

            view = inflater.inflate(R.layout.row_queue_service,
                    null);

            holder.nameView = (TextView) view.findViewById(R.id.tvServiceName);

            holder.arrowView = (ImageView) view.findViewById(R.id.ivArrow);
            holder.iconView = (ImageView) view.findViewById(R.id.ivIcon);

            view.setTag(holder);
        } else {
            holder = (ServiceHolder) view.getTag();
        }

        try {
            holder.nameView.setText(services.get(position).serviceName);

            holder.arrowView.setImageResource(R.drawable.ic_next);

            // Glide shows the bank drawable when the load fails and caches the downloaded source
            // data on disk.
            Glide.with(context)
                    .load(services.get(position).imageUrl)
                    .error(R.drawable.ic_account_balance_black_48dp)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.iconView);

        } catch (Exception e) {
            // A binding failure is only logged and leaves the row with a recycled view's older
            // content.
            e.printStackTrace();
        }

        // A new listener is set on every bind so a recycled row reports its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onServiceClick(position);
            }
        });

        return view;
    }

    public interface ServiceClickListener {
        void onServiceClick(int position);
    }

    public static class ServiceHolder {

        TextView nameView;
        ImageView arrowView;
        ImageView iconView;
    }
}
