// Stands in for Play services maps' MapView: a plain view that draws its GoogleMap's markers and info window.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapView extends FrameLayout {
    private GoogleMap map;
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A flat colour stands in for the map tiles that Google Maps draws, so only the pins and
        // the info window appear.
        setBackgroundColor(0xFFE8E4DA);
        // The view handles taps only: unlike Google Maps, dragging or pinching does not move the
        // camera, which changes only through moveCamera or animateCamera.
        setOnClickListener(v -> {
            if (map != null) {
                map.clickMap();
            }
        });
    }

    /**
     * The saved state is ignored, while Google Maps restores the map from it, so a recreated view
     * starts at the default camera.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(this);
        }
    }

    /** The stand-in draws with ordinary views, so there is no surface to resume. */
    public void onResume() {
    }

    /**
     * These are empty, while Google Maps needs them forwarded to pause the map and to release or
     * trim its resources.
     */
    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    /** Calls back from the main looper once onCreate has made the map. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map != null) {
                callback.onMapReady(map);
            }
        });
    }

    void addPin(Marker marker, MarkerOptions options) {
        ImageView pin = new ImageView(getContext());
        pin.setImageBitmap((options.getIcon() != null ? options.getIcon()
                : BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).getBitmap());
        pin.setTag(marker);
        pin.setOnClickListener(v -> map.clickMarker(marker));
        addView(pin, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (infoWindow != null) {
            infoWindow.bringToFront();
        }
    }

    void removePin(Marker marker) {
        View pin = findViewWithTag(marker);
        if (pin != null) {
            removeView(pin);
        }
    }

    /** Shows the info window of map.infoWindowMarker: the adapter's window, its contents in a frame, or the title. */
    void updateInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
        Marker marker = map.infoWindowMarker;
        if (marker == null) {
            return;
        }
        GoogleMap.InfoWindowAdapter adapter = map.infoWindowAdapter;
        View window = adapter == null ? null : adapter.getInfoWindow(marker);
        if (window == null) {
            View contents = adapter == null ? null : adapter.getInfoContents(marker);
            if (contents == null && marker.getTitle() != null) {
                TextView text = new TextView(getContext());
                text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
                contents = text;
            }
            if (contents == null) {
                return;
            }
            FrameLayout frame = new FrameLayout(getContext());
            int padding = Math.round(8 * getResources().getDisplayMetrics().density);
            frame.setPadding(padding, padding, padding, padding);
            frame.setBackgroundColor(Color.WHITE);
            detach(contents);
            frame.addView(contents);
            window = frame;
        }
        detach(window);
        infoWindow = window;
        // The window is added as a live view, while Google Maps renders it as an image, so taps on
        // views inside it and later changes to them work here but not there.
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Places each pin (bottom centre on its point, Web Mercator at the camera's zoom) and the info window above its pin. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        double scale = 256 * getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        double[] centre = project(camera.target);
        View infoPin = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == infoWindow || !(child.getTag() instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) child.getTag();
            double[] point = project(marker.getPosition());
            int x = place((right - left) / 2.0 + (point[0] - centre[0]) * scale);
            int y = place((bottom - top) / 2.0 + (point[1] - centre[1]) * scale);
            int width = child.getMeasuredWidth();
            child.layout(x - width / 2, y - child.getMeasuredHeight(), x - width / 2 + width, y);
            if (marker == map.infoWindowMarker) {
                infoPin = child;
            }
        }
        if (infoWindow != null && infoPin != null) {
            int x = (infoPin.getLeft() + infoPin.getRight()) / 2 - infoWindow.getMeasuredWidth() / 2;
            infoWindow.layout(x, infoPin.getTop() - infoWindow.getMeasuredHeight(), x + infoWindow.getMeasuredWidth(), infoPin.getTop());
        }
    }

    private static int place(double pixel) {
        return (int) Math.max(-100000, Math.min(100000, Math.round(pixel)));
    }

    /** Web Mercator: longitude and latitude to 0..1 across and down the world. */
    private static double[] project(LatLng latLng) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latLng.latitude))));
        return new double[]{latLng.longitude / 360 + 0.5, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }
}
