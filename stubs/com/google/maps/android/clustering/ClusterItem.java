// Stands in for android-maps-utils' ClusterItem: one point a ClusterManager groups.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();

    /** The stand-in does not stack markers, so an item need not say. */
    default Float getZIndex() {
        return null;
    }
}
