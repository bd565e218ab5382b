// Stands in for android-maps-utils' ClusterManager: groups items lying within 100 dp of each other at the camera's zoom.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener {
    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final GoogleMap map;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;
    private Float clusteredZoom;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        MarkerManager markerManager = new MarkerManager(map);
        clusterMarkers = markerManager.newCollection();
        markers = markerManager.newCollection();
        markers.setOnMarkerClickListener(marker -> clusterItemClickListener != null
                && clusterItemClickListener.onClusterItemClick(renderer.getClusterItem(marker)));
        clusterMarkers.setOnMarkerClickListener(marker -> clusterClickListener != null
                && clusterClickListener.onClusterClick(renderer.getCluster(marker)));
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    /** The markers of single items. */
    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    /** The markers of clusters. */
    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        markers.clear();
        clusterMarkers.clear();
        this.renderer = renderer;
        cluster();
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    public boolean addItem(T item) {
        return items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Each item not yet taken starts a cluster at its position and takes every free item within a
     * box of 100 dp (at the camera's whole zoom level) around it; the renderer then redraws.
     */
    public void cluster() {
        // Clustering runs on the calling thread, and the renderer has redrawn every marker before
        // cluster() returns. android-maps-utils instead clusters in a background task and renders
        // afterwards.
        float zoom = map.getCameraPosition().zoom;
        clusteredZoom = zoom;
        double span = 100 / Math.pow(2, (int) zoom) / 256;
        Set<T> taken = new LinkedHashSet<>();
        List<Cluster<T>> clusters = new ArrayList<>();
        for (T item : items) {
            if (taken.contains(item)) {
                continue;
            }
            double[] centre = project(item.getPosition());
            List<T> members = new ArrayList<>();
            for (T other : items) {
                double[] point = project(other.getPosition());
                if (!taken.contains(other) && Math.abs(point[0] - centre[0]) <= span / 2 && Math.abs(point[1] - centre[1]) <= span / 2) {
                    members.add(other);
                    taken.add(other);
                }
            }
            clusters.add(new StaticCluster<>(item.getPosition(), members));
        }
        renderer.onClustersChanged(clusters);
    }

    /** Clusters again when the camera stops at another zoom. */
    @Override
    public void onCameraIdle() {
        if (clusteredZoom == null || clusteredZoom != map.getCameraPosition().zoom) {
            cluster();
        }
    }

    private static double[] project(LatLng latLng) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latLng.latitude))));
        return new double[]{latLng.longitude / 360 + 0.5, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> items;

        StaticCluster(LatLng position, List<T> items) {
            this.position = position;
            this.items = items;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
