/*
 * Shows service centers read from the local database both on a clustered Google map and in a list,
 * switched by two tabs that drive a ViewFlipper. onCreateView parses the stored JSON into the
 * shared serviceCenters table and posts initMap after 500 ms. The map then arrives in setupMap,
 * which builds the ClusterManager, loads markers, positions the camera and fills the list. When
 * fine location permission is held, the first my-location fix fills userLocation, writes each
 * center's distance, sorts the table nearest first, rebuilds the list and zooms from the
 * second-nearest distance. Methods that touch map or clusterManager need setupMap to have run
 * first.
 */
package tj.itservice.banking.beforelogin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.snappydb.SnappydbException;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.adapter.ServiceCenterInfoWindow;
import tj.itservice.banking.adapter.AddressAdapter;
import tj.itservice.banking.map.ClusterMarkerRenderer;
import tj.itservice.banking.map.MarkerItem;
import tj.itservice.tawhidbank.R;

public class LocationFragment extends Fragment {
    /**
     * Inflated layout; initTabs and setupServiceList look up their views through it.
     */
    View rootView;
    MapView mapView;
    GoogleMap map;
    /**
     * Latitude at index 0, longitude at index 1; stays null until the first my-location fix, and
     * computeDistances and zoomToDistance read it.
     */
    double[] userLocation;
    /**
     * Rows follow the columns listed in parseServiceCenters; computeDistances reorders the rows,
     * so a row index taken before that call can point at a different center afterwards.
     */
    String[][] serviceCenters;
    private ViewFlipper flipper;
    private TabLayout tabLayout;

    /**
     * Created in setupMap; loadMarkers and both click handlers assume it already exists.
     */
    private ClusterManager<MarkerItem> clusterManager;
    /**
     * Runs the delayed initMap; onDestroyView clears it so a pending post cannot fire after the
     * view is gone.
     */
    private final Handler handler = new Handler();

    /**
     * Installs a fresh info window adapter built from the clicked item's title and snippet, then
     * pans to the item. Returning false leaves the click unconsumed, so the map's default marker
     * handling still opens the info window, which is why the adapter is set first.
     */
    private boolean showClusterItem(MarkerItem item) {

        Log.e("#item", String.valueOf(item));

        ServiceCenterInfoWindow serviceCenterInfoWindow = new ServiceCenterInfoWindow(
                item.getTitle(),
                item.getSnippet(),
                ITSCore.getActivity());
        this.clusterManager.getMarkerCollection().setInfoWindowAdapter(serviceCenterInfoWindow);

        map.animateCamera(CameraUpdateFactory.newLatLng(item.getPosition()));

        return false;
    }

    /**
     * Below zoom 20 it pans toward the cluster and adds two zoom levels, e.g. 12 becomes 14; at 20
     * or more the camera does not move. Returning false leaves the click to the map's default
     * marker handling.
     */
    private boolean zoomToCluster(Cluster<MarkerItem> cluster) {
        float curvalZoom = map.getCameraPosition().zoom;

        if (curvalZoom < 20) {
            map.animateCamera(CameraUpdateFactory.newLatLng(cluster.getPosition()));
            map.moveCamera(CameraUpdateFactory.zoomTo(curvalZoom + 2));
        }
        return false;
    }

    /**
     * getMapAsync delivers the map here, so map is null until this runs. The location branch needs
     * both permissions and an enabled provider; otherwise the camera starts at row 0. The
     * ClusterManager must exist before loadMarkers(0), where filter 0 adds every row, and
     * registering it as the camera-idle listener lets it re-cluster after each camera move.
     */
    private void setupMap(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(true);
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(ITSCore.getActivity(), R.raw.map_style));

        if ((ContextCompat.checkSelfPermission(ITSCore.getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) && (ContextCompat
                .checkSelfPermission(ITSCore.getActivity(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) &&
                isLocationEnabled()
        ) {
            map.setMyLocationEnabled(true);
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(ITSCore.getActivity());
            // getLastLocation completes asynchronously, so moveToLocation can run after the
            // initial-position animation below has started and replace it.
            fusedLocationClient.getLastLocation().addOnSuccessListener(this::moveToLocation);
        } else {
            moveToDefaultLocation();
        }
        clusterManager = new ClusterManager<>(ITSCore.getActivity(), map);
        loadMarkers(0);
        map.setOnCameraIdleListener(clusterManager);
        ClusterMarkerRenderer clusterMarkerRenderer = new ClusterMarkerRenderer(ITSCore.getActivity(), map, clusterManager);
        clusterManager.setRenderer(clusterMarkerRenderer);
        clusterManager.setOnClusterItemClickListener(this::showClusterItem);
        clusterManager.setOnClusterClickListener(this::zoomToCluster);

        // Starts whether or not the location branch ran; the centre and distance are hard-coded
        // and independent of the table.
        moveToInitialPosition();
        // Built before any distance exists, so every label is empty until the first location fix
        // rebuilds the list.
        setupServiceList();

        // Checks fine location only; enableMyLocation then attaches the one-shot listener that
        // computes distances.
        if (!lacksLocationPermission()) {
            enableMyLocation(map);
        }
    }

    /**
     * Centres on row 0 at zoom 10, so at least one parsed row with numeric lat and lng is needed.
     */
    private void moveToDefaultLocation() {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(
                        Double.parseDouble(serviceCenters[0][2]), Double.parseDouble(serviceCenters[0][3])
                ), 10));
    }

    /**
     * In-place bubble sort, ascending by column 4 parsed as metres. Every row needs a numeric
     * column 4, and locations[0] is read, so an empty array throws. Returns the same array it was
     * given.
     */
    public static String[][] sortByDistance(String[][] locations) {
        String[][] sorted = new String[locations.length][locations[0].length];
        String[] temp;
        // n-1 passes over adjacent pairs; each pass carries the largest remaining distance to the
        // end, e.g. 300, 100, 200 becomes 100, 300, 200 and then 100, 200, 300 in the first pass.
        // Equal distances are never swapped, so ties keep their order.
        for (int i = 0; i < locations.length - 1; i++) {
            for (int j = 0; j < locations.length - 1; j++) {
                if (Double.parseDouble(locations[j][4]) > Double.parseDouble(locations[j + 1][4])) {
                    //swap elements
                    temp = locations[j];
                    locations[j] = locations[j + 1];
                    locations[j + 1] = temp;
                }
            }
        }
        return locations;
    }

    /**
     * Writes column 5 from column 4 and installs a new adapter over the whole table. It runs again
     * after each distance computation, replacing the previous adapter and click listener.
     */
    private void setupServiceList() {
        ListView lv = rootView.findViewById(R.id.list);
        String dist;
        for (int i = 0; i < serviceCenters.length; i++) {

            dist = "";

            try {
                // Example: 12345 m is 12.345 km, times 100 is 1234.5, rounded to 1235, divided by
                // 100.0 is 12.35, labelled "12.35км". An empty or non-numeric column 4 throws, and
                // the label stays empty.
                dist = Math.round(Double.parseDouble(serviceCenters[i][4]) / 1000 * 100) / 100.0 + "км";
            } catch (Exception e) {}

            serviceCenters[i][5] = dist;
        }


        AddressAdapter addressAdapter = new AddressAdapter(getActivity(), serviceCenters);
        lv.setAdapter(addressAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switches the flipper to child 0 before animating; the list position is used
                // directly as the row index into serviceCenters.
                tabLayout.getTabAt(0).select();

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(Double.parseDouble(serviceCenters[position][2]), Double.parseDouble(serviceCenters[position][3])))      // Sets the center of the map to the selected location
                        .zoom(16)                   // Sets the zoom
                        .build();                   // Creates a CameraPosition from the builder
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        });
    }

    /**
     * Rebuilds all cluster items: filter 0 keeps every row, and any other value keeps rows whose
     * column 7 equals it. Markers are created at once; Glide fetches each icon asynchronously,
     * circle-crops it and sets it on the marker when ready. Glide.with(this) ties the requests to
     * the fragment's lifecycle.
     */
    private void loadMarkers(int filter) {
        clusterManager.clearItems();
        adjustZoom();

        double lat, lng;
        int type;
        String imgURL, titleStr;

        for (int i = 0; i < serviceCenters.length; i++) {
            lat = Double.parseDouble(serviceCenters[i][2]);
            lng = Double.parseDouble(serviceCenters[i][3]);
            // Column 7 must parse as an int; parseServiceCenters defaults it to "0".
            type = Integer.parseInt(serviceCenters[i][7]);
            imgURL = serviceCenters[i][6];
            titleStr = serviceCenters[i][0];
            MarkerItem marker = new MarkerItem(lat, lng, titleStr, String.valueOf(i));
            Glide.with(this)
                    .asBitmap()
                    .load(new GlideUrl(imgURL, Headers.DEFAULT))
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            marker.setIcon(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
            // Rows rejected by the filter still get an icon request but are never added; cluster()
            // runs once per row.
            if (type == filter || filter == 0) clusterManager.addItem(marker);
            clusterManager.cluster();
        }

    }

    /**
     * Rasterises a drawable at its intrinsic size into an ARGB_8888 bitmap for use as a marker
     * icon. Bounds must be set before draw, or the drawable paints nothing. A drawable with no
     * intrinsic size reports -1, which createBitmap rejects.
     */
    public static BitmapDescriptor drawableToBitmapDescriptor(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Any zoom other than exactly 8 snaps to 8, and exactly 8 drops to 7; e.g. 12 becomes 8, and 8
     * becomes 7.
     */
    private void adjustZoom() {
        float curvalZoom = map.getCameraPosition().zoom;
        if (curvalZoom > 8 || map.getCameraPosition().zoom < 8) {
            map.moveCamera(CameraUpdateFactory.zoomTo(8));
        } else if (map.getCameraPosition().zoom == 8) {
            map.moveCamera(CameraUpdateFactory.zoomTo(7));
        }
    }

    /**
     * Returns false at the first permission not granted; with no permissions passed it returns
     * true.
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Either the GPS or the network provider being on counts as enabled.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) ITSCore.getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The last known location is null when no fix is cached; the camera then falls back to row 0.
     */
    private void moveToLocation(Location location) {
        if (location != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), 10));
        } else {
            moveToDefaultLocation();
        }
    }

    /**
     * Also resumes the MapView here. The renderer callback is empty; getMapAsync hands the map to
     * setupMap on the main thread.
     */
    public void initMap() {

        mapView.onResume();
        MapsInitializer.initialize(ITSCore.getActivity(), MapsInitializer.Renderer.LATEST, new OnMapsSdkInitializedCallback() {
            @Override
            public void onMapsSdkInitialized(@NonNull MapsInitializer.Renderer renderer) {

            }
        });

        mapView.getMapAsync(map -> setupMap(map));
    }

    /**
     * The selected tab's position is used as the flipper's child index, so the flipper's child
     * order must match the tab order.
     */
    public void initTabs() {
        flipper = rootView.findViewById(R.id.flipper);

        tabLayout = rootView.findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText(ITSCore.getText2(4)));
        tabLayout.addTab(tabLayout.newTab().setText(ITSCore.getText2(5)));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                flipper.setDisplayedChild(tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Checks fine location only, so holding coarse location alone counts as lacking permission.
     */
    public boolean lacksLocationPermission() {
        String[] requiredPermissions = {
                android.Manifest.permission.ACCESS_FINE_LOCATION
        };
        return !hasAllPermissions(getContext(), requiredPermissions);
    }

    /**
     * Haversine great-circle distance with a mean Earth radius of 6371 km; valueResult is in
     * kilometres and the return is metres rounded to a whole number. Example: points 0.01° of
     * latitude apart give about 1.112 km, returned as 1112.0.
     */
    public double calculateDistance(LatLng start, LatLng end) {
        double lat1 = start.latitude;
        double lat2 = end.latitude;
        double lon1 = start.longitude;
        double lon2 = end.longitude;
        double dLat = Math.toRadians((lat2 - lat1));
        double dLon = Math.toRadians((lon2 - lon1));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult = 6371 * c;
        NumberFormat formatter = new DecimalFormat("####");
        int kmInDec = Integer.valueOf(formatter.format(valueResult / 1));
        int meterInDec = Integer.valueOf(formatter.format(valueResult % 1000));
        return Math.round(valueResult * 1000);
    }

    public void moveToInitialPosition() {
        float zoom = this.getZoomForDistance(204731.70132073737); // USE ZOOM LEVEL TO ZOOM TO
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(40.2838066, 69.6440914))      // SET CENTER OF MAP
                .zoom(zoom)                   // SET ZOOM
                .build();                   // CREATE POSITION
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

    }

    /**
     * Needs userLocation set. Stores each row's distance in metres in column 4 as a string such as
     * "1112.0", which sortByDistance and setupServiceList parse back, then orders the rows nearest
     * first.
     */
    public void computeDistances() {
        for (int i = 0; i < serviceCenters.length; i++) {
            serviceCenters[i][4] = calculateDistance(
                    new LatLng(userLocation[0], userLocation[1]),
                    new LatLng(Double.parseDouble(serviceCenters[i][2]), Double.parseDouble(serviceCenters[i][3]))) + "";
        }
        serviceCenters = LocationFragment.sortByDistance(serviceCenters);
    }

    /**
     * Centres on the user rather than on any center, at the zoom getZoomForDistance gives.
     */
    public void zoomToDistance(double distance) {
        float zoom = this.getZoomForDistance(distance); // USE ZOOM LEVEL TO ZOOM TO
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(userLocation[0], userLocation[1]))      // SET CENTER OF MAP
                .zoom(zoom)                   // SET ZOOM
                .build();                   // CREATE POSITION
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Proceeds when either fine or coarse location is granted and a map exists. The listener acts
     * only on the first fix: it fills userLocation, computes and sorts distances, rebuilds the
     * list, then zooms using row 1, the second-nearest center.
     */
    public void enableMyLocation(GoogleMap map) {
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

        } else if (map != null) {
            map.setMyLocationEnabled(true);
            map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                // Later fixes are ignored, so distances are not recomputed as the user moves.
                Boolean handled = false;

                @Override
                public void onMyLocationChange(Location location) {
                    if (!handled) {
                        handled = true;
                        userLocation = new double[2];
                        userLocation[0] = location.getLatitude();
                        userLocation[1] = location.getLongitude();
                        computeDistances();
                        setupServiceList();

                        double distance = 0;

                        try {
                            // With fewer than two rows this index throws and is caught, and the
                            // camera is not zoomed.
                            distance = Double.parseDouble(serviceCenters[1][4]);

                            zoomToDistance(distance);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * MapView needs onCreate forwarded with the saved state. Tabs and the table are set up
     * synchronously, and initMap waits 500 ms on the handler. If the database read throws, initMap
     * is never posted and serviceCenters stays null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_location, container, false);
        mapView = rootView.findViewById(R.id.mapview);
        mapView.onCreate(savedInstanceState);
        try {
            initTabs();
            parseServiceCenters(ITSCore.getDatabase().getObject("service_center", JSONArray.class));
            handler.postDelayed(this::initMap, 500);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the MapView before the fragment itself pauses.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending initMap before the MapView is destroyed, so the delayed call cannot run
        // against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Request code 1 retries enableMyLocation when the first result is granted; a denial or
        // any other code does nothing.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableMyLocation(this.map);
                } else {
                }
                return;
            }
        }
    }

    /**
     * Name, Icon and Type are optional, defaulting to "", "" and "0", so column 7 always parses as
     * an int. A missing Address, Lat or Lng ends parsing, and only the rows parsed before it are
     * kept. Column 5 is filled only by setupServiceList.
     */
    public void parseServiceCenters(JSONArray array) {
        // getJSONObject also throws for an element that is not an object, which truncates the
        // table at that row in the same way.
        int parsed = 0;
        try {
            // Columns: 0 name, 1 address, 2 lat, 3 lng, 4 distance, 5 distance label, 6 icon URL, 7 type
            serviceCenters = new String[array.length()][8];
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                serviceCenters[i][0] = item.has("Name") ? item.getString("Name") : "";
                serviceCenters[i][1] = item.getString("Address");
                serviceCenters[i][2] = item.getString("Lat");
                serviceCenters[i][3] = item.getString("Lng");
                serviceCenters[i][4] = "";
                serviceCenters[i][6] = item.has("Icon") ? item.getString("Icon") : "";
                serviceCenters[i][7] = item.has("Type") ? item.getString("Type") : "0";
                parsed++;
            }
        } catch (JSONException e) {
            serviceCenters = Arrays.copyOf(serviceCenters, parsed);
        }
    }

    /**
     * Computes 16 minus log2(distance / 500), truncated toward zero, minus 0.5. Example: 204731.70
     * m gives 409.46, log2 about 8.68, 16 - 8.68 = 7.32, truncated to 7, result 6.5; 1000 m gives
     * 16 - 1 = 15, result 14.5.
     */
    public float getZoomForDistance(double distance) {
        return (int) ((16 - Math.log(distance / 500) / Math.log(2))) - 0.5f;
    }
}
