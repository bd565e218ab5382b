// Stands in for android-maps-utils' DefaultClusterRenderer: puts a marker per cluster (a counted bubble) or per single item.
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final ClusterManager<T> clusterManager;
    private final float density;
    private final Map<Marker, T> itemOfMarker = new HashMap<>();
    private final Map<Marker, Cluster<T>> clusterOfMarker = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.clusterManager = clusterManager;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /** Replaces every marker by those of the new clusters. */
    public void onClustersChanged(Iterable<? extends Cluster<T>> clusters) {
        // Every marker is removed and added again on each call, with no animation and no reuse of
        // markers as android-maps-utils does, so Marker objects from an earlier call no longer
        // lead to an item or cluster.
        clusterManager.getMarkerCollection().clear();
        clusterManager.getClusterMarkerCollection().clear();
        itemOfMarker.clear();
        clusterOfMarker.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                clusterOfMarker.put(clusterManager.getClusterMarkerCollection().addMarker(options), cluster);
                continue;
            }
            for (T item : cluster.getItems()) {
                MarkerOptions options = new MarkerOptions().position(item.getPosition());
                if (item.getTitle() != null) {
                    options.title(item.getTitle()).snippet(item.getSnippet());
                } else if (item.getSnippet() != null) {
                    options.title(item.getSnippet());
                }
                onBeforeClusterItemRendered(item, options);
                itemOfMarker.put(clusterManager.getMarkerCollection().addMarker(options), item);
            }
        }
    }

    /** Four items or more make a cluster marker. */
    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= 4;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        markerOptions.icon(getDescriptorForCluster(cluster));
    }

    /** A blue disc with the cluster's size in white. */
    protected BitmapDescriptor getDescriptorForCluster(Cluster<T> cluster) {
        // The exact size is drawn on one fixed colour, whereas android-maps-utils rounds sizes of
        // ten or more down to a bucket such as 20+ and tints the disc by bucket.
        int size = Math.round(40 * density);
        Bitmap bubble = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bubble);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF0099CC);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(cluster.getSize()), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return BitmapDescriptorFactory.fromBitmap(bubble);
    }

    public T getClusterItem(Marker marker) {
        return itemOfMarker.get(marker);
    }

    public Cluster<T> getCluster(Marker marker) {
        return clusterOfMarker.get(marker);
    }
}
