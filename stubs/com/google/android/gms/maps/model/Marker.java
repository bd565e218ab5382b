// Stands in for Play services maps' Marker: a marker placed on a GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    /** (stand-in) The map side of a marker, implemented by the stand-in GoogleMap. */
    public interface Owner {
        void onRemove(Marker marker);

        void onInfoWindowChange(Marker marker);
    }

    private final MarkerOptions options;
    private final Owner owner;
    private boolean infoWindowShown;

    /** (stand-in) Made by the stand-in GoogleMap's addMarker. */
    public Marker(MarkerOptions options, Owner owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void remove() {
        infoWindowShown = false;
        owner.onRemove(this);
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        owner.onInfoWindowChange(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        owner.onInfoWindowChange(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
