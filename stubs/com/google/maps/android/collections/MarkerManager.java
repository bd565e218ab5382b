// Stands in for android-maps-utils' MarkerManager: marker collections, each with its own click listener and info window adapter.
package com.google.maps.android.collections;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Routes the map's marker clicks and info window requests to the Collection whose addMarker placed
 * the marker, found by scanning each collection's recorded markers. A marker no collection holds,
 * or whose collection has no listener or adapter set, is not consumed on click and gets a null
 * info window.
 */
public class MarkerManager implements GoogleMap.OnMarkerClickListener, GoogleMap.InfoWindowAdapter {
    private final GoogleMap map;
    private final List<Collection> collections = new ArrayList<>();

    /** Takes over the map's marker clicks and info windows and hands them to the marker's collection. */
    public MarkerManager(GoogleMap map) {
        this.map = map;
        map.setOnMarkerClickListener(this);
        map.setInfoWindowAdapter(this);
    }

    public Collection newCollection() {
        Collection collection = new Collection();
        collections.add(collection);
        return collection;
    }

    private Collection collectionOf(Marker marker) {
        for (Collection collection : collections) {
            if (collection.markers.contains(marker)) {
                return collection;
            }
        }
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Collection collection = collectionOf(marker);
        return collection != null && collection.markerClickListener != null && collection.markerClickListener.onMarkerClick(marker);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Collection collection = collectionOf(marker);
        return collection != null && collection.infoWindowAdapter != null ? collection.infoWindowAdapter.getInfoWindow(marker) : null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        Collection collection = collectionOf(marker);
        return collection != null && collection.infoWindowAdapter != null ? collection.infoWindowAdapter.getInfoContents(marker) : null;
    }

    public class Collection {
        private final Set<Marker> markers = new HashSet<>();
        private GoogleMap.OnMarkerClickListener markerClickListener;
        private GoogleMap.InfoWindowAdapter infoWindowAdapter;

        public Marker addMarker(MarkerOptions options) {
            Marker marker = map.addMarker(options);
            markers.add(marker);
            return marker;
        }

        public void clear() {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }

        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener markerClickListener) {
            this.markerClickListener = markerClickListener;
        }

        public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter infoWindowAdapter) {
            this.infoWindowAdapter = infoWindowAdapter;
        }
    }
}
