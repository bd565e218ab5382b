package tj.itservice.banking.map;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws a single branch or ATM with its own icon. Until the icon has loaded, and for clusters, the
 * default markers are drawn.
 */
public class ClusterMarkerRenderer extends DefaultClusterRenderer<MarkerItem> {

    public ClusterMarkerRenderer(Context context, GoogleMap map, ClusterManager<MarkerItem> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(MarkerItem item, MarkerOptions markerOptions) {
        if (item.getIcon() != null) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(item.getIcon()));
        }
    }
}
