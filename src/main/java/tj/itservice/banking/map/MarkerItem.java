package tj.itservice.banking.map;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One branch or ATM for the ClusterManager: its position, title and snippet, and the icon that is
 * loaded for it later (ClusterMarkerRenderer draws it once set).
 */
public class MarkerItem implements ClusterItem {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private Bitmap icon;

    public MarkerItem(double lat, double lng, String title, String snippet) {
        this.position = new LatLng(lat, lng);
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    /**
     * Markers of these items are not stacked in any order.
     */
    @Override
    public Float getZIndex() {
        return null;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
