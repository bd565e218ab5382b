// Stands in for Play services maps' GoogleMap: keeps camera, markers and info window; its MapView draws them.
package com.google.android.gms.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

public final class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    Marker infoWindowMarker;
    InfoWindowAdapter infoWindowAdapter;
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2).build();
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private boolean myLocationEnabled;
    private boolean idlePending;

    private final Marker.Owner owner = new Marker.Owner() {
        @Override
        public void onRemove(Marker marker) {
            view.removePin(marker);
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
                view.updateInfoWindow();
            }
        }

        @Override
        public void onInfoWindowChange(Marker marker) {
            if (marker.isInfoWindowShown()) {
                Marker previous = infoWindowMarker;
                infoWindowMarker = marker;
                if (previous != null && previous != marker) {
                    previous.hideInfoWindow();
                }
            } else if (infoWindowMarker == marker) {
                infoWindowMarker = null;
            }
            view.updateInfoWindow();
        }
    };

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves at once (zoom kept within 2..21); the idle listener hears of it from the main looper. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition moved = update.apply(camera);
        camera = new CameraPosition.Builder().target(moved.target).zoom(Math.max(2f, Math.min(21f, moved.zoom))).build();
        view.requestLayout();
        if (!idlePending) {
            idlePending = true;
            handler.post(() -> {
                idlePending = false;
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            });
        }
    }

    /** The stand-in does not animate: the same as moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, owner);
        view.addPin(marker, options);
        return marker;
    }

    /** True when the style is a JSON array, as map styles are. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            return true;
        }
        try {
            new JSONArray(style.getJson());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Unlike Google Maps, which draws a my-location dot and button and keeps calling the change
     * listener as the fix moves, the stub draws nothing and reports the last known fix at most
     * once for each call to this method or to setOnMyLocationChangeListener.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        reportMyLocation();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
        reportMyLocation();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** A tap on a marker: the listener first; unless it consumes the tap, centre on it and show its info window. */
    void clickMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        marker.showInfoWindow();
    }

    /** A tap on the map itself closes the info window. */
    void clickMap() {
        if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
        }
    }

    /** With the my-location layer on, the listener gets the device's last known location. */
    private void reportMyLocation() {
        final OnMyLocationChangeListener listener = myLocationChangeListener;
        if (myLocationEnabled && listener != null) {
            LocationServices.getFusedLocationProviderClient(view.getContext()).getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null && myLocationEnabled && myLocationChangeListener == listener) {
                            listener.onMyLocationChange(location);
                        }
                    });
        }
    }
}
