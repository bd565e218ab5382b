/*
 * Shows service centers from the local database on a clustered Google Map and in a list sorted by
 * distance, with two tabs switching between the views. onCreate parses the "service_center" array
 * into the centers table, builds the tabs and schedules initMap 500 ms later. onMapReady creates
 * the ClusterManager, loads the markers, wires the click listeners, fills the list and asks for
 * location permission. The first location fix rewrites each center's distance, re-sorts the table,
 * rebuilds the list and zooms around the user. The centers table is the shared state read by the
 * list, the markers and the camera moves.
 */
package tj.itservice.banking;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import tj.itservice.banking.adapter.AddressAdapter;
import tj.itservice.banking.adapter.ServiceCenterInfoWindow;
import tj.itservice.banking.map.ClusterMarkerRenderer;
import tj.itservice.banking.map.MarkerItem;
import tj.itservice.tawhidbank.R;

public class LocationActivity extends AppCompatActivity {


    // Columns: name, address, lat, lng, distance, distance label, icon, type
    String[][] centers;

    /**
     * Receives the activity's create, resume, pause and destroy calls; initMap also resumes it
     * before requesting the map.
     */
    MapView mapView;
    /**
     * Null until onMapReady runs, so the camera helpers and loadMarkers can only work after the
     * map callback.
     */
    GoogleMap googleMap;

    /**
     * The flipper child shown matches the selected tab's position; see setupTabs.
     */
    private ViewFlipper flipper;
    private TabLayout tabLayout;

    /**
     * Latitude and longitude of the first location fix; null until the listener in
     * enableMyLocation fires.
     */
    double[] userLocation;
    /**
     * Created in onMapReady; loadMarkers clears and refills it.
     */
    private ClusterManager<MarkerItem> clusterManager;

    /**
     * Returns false at the first permission that is not granted and true otherwise, including when
     * no permissions are passed.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Location counts as on when either the GPS or the network provider is enabled.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void showCenterList() {
        final ListView lv = findViewById(R.id.list);

        for (int i = 0; i < centers.length; i++) {
            String distance = "";
            try {

                // Column 4 holds meters as a string. This turns it into kilometers with two
                // decimals: "111195" gives 111.195, times 100 is 11119.5, which rounds to 11120,
                // and over 100 gives "111.2км".
                distance = Math.round(Double.parseDouble(centers[i][4])/ 1000 * 100.0) / 100.0 + "км";
            } catch (Exception ignored) {
            }
            // Before any location fix column 4 is "", so parseDouble throws and the label stays
            // empty.
            centers[i][5] = distance;
        }

        // The adapter is rebuilt on every call, so after updateDistances re-sorts centers the list
        // shows the new order and onCenterItemClick can use a list position as an index into
        // centers.
        lv.setAdapter(new AddressAdapter(LocationActivity.this, centers));

        lv.setOnItemClickListener(this::onCenterItemClick);
    }

    private void onCenterItemClick(final AdapterView l, final View v, final int position, final long id) {
        // Switches to the first tab, showing flipper child 0, then moves the map to the chosen
        // center at zoom 16.
        tabLayout.getTabAt(0).select();

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(Double.parseDouble(centers[position][2]), Double.parseDouble(centers[position][3])))
                .zoom(16)
                .build();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    private void loadMarkers(final int type) {
        // clearItems drops the markers of a previous load, and adjustZoom then changes the camera
        // zoom before the items are re-added.
        clusterManager.clearItems();
        adjustZoom();
        for (int i = 0; i < centers.length; i++) {
            double lat = Double.parseDouble(centers[i][2]);
            double lng = Double.parseDouble(centers[i][3]);
            // Column 7 is the center's type; parseInt throws for a non-numeric value.
            int met = Integer.parseInt(centers[i][7]);
            String img = centers[i][6];
            String title = centers[i][0];
            MarkerItem markerItem = new MarkerItem(lat, lng, title, String.valueOf(i));
            // The icon loads asynchronously and is set on the marker whenever Glide delivers it,
            // which may be after the marker has already been clustered.
            Glide.with(this).asBitmap().load(new GlideUrl(img, Headers.DEFAULT)).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull final Bitmap resource, @Nullable final Transition<? super Bitmap> transition) {
                    markerItem.setIcon(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            // type 0 shows every center; any other value keeps only centers of that type. Every
            // center still gets an icon request.
            if (met == type || type == 0) {
                clusterManager.addItem(markerItem);
            }
            // cluster() runs on each pass of the loop, not once after it.
            clusterManager.cluster();
        }
    }

    private void adjustZoom() {
        // The two checks together hold only when zoom equals 8. The net effect is that a zoom of
        // exactly 8 moves to 7 and any other zoom moves to 8, so the zoom always changes.
        final float zoom = googleMap.getCameraPosition().zoom;
        if (zoom <= 8 && googleMap.getCameraPosition().zoom >= 8) {
            if (googleMap.getCameraPosition().zoom == 8)
                googleMap.moveCamera(CameraUpdateFactory.zoomTo(7));
            else
                return;
        } else {
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(8));
        }
    }

    public void initMap() {


        mapView.onResume();

        // getMapAsync delivers the map to onMapReady on the main thread.
        MapsInitializer.initialize(this);

        mapView.getMapAsync(this::onMapReady);
    }

    private void onMapReady(final GoogleMap googleMap) {


        // Stored first because adjustZoom, reached through loadMarkers, and the camera helpers
        // read this field.
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(true);

        // This branch needs both fine and coarse permission plus an enabled provider. The last
        // known location then arrives asynchronously, and moveToLocation falls back to the first
        // center when it is null.
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && isLocationEnabled()) {
            googleMap.setMyLocationEnabled(true);
            FusedLocationProviderClient locationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            locationProviderClient.getLastLocation()
                    .addOnSuccessListener(this::moveToLocation);
        } else {
            moveToDefaultLocation();
        }

        // The ClusterManager must exist before loadMarkers, which clears and refills it.
        clusterManager = new ClusterManager<>(this, googleMap);

        loadMarkers(0);


        // The ClusterManager re-clusters when the camera settles, so zoom changes regroup the
        // markers.
        googleMap.setOnCameraIdleListener(clusterManager);
        clusterManager.setRenderer(new ClusterMarkerRenderer(this, googleMap, clusterManager));


        clusterManager.setOnClusterItemClickListener(this::onMarkerClick);

        clusterManager.setOnClusterClickListener(this::onClusterClick);



        // Animates to a fixed point at zoom 6.5 (see zoomForRadius), starting after the instant
        // camera moves above.
        moveToCityCenter();

        showCenterList();

        // When permission is missing, a request is started and enableMyLocation runs later from
        // onRequestPermissionsResult; otherwise it runs now.
        if (!requestLocationPermission()) {
            enableMyLocation(googleMap);
        }


    }

    private void moveToDefaultLocation() {
        // Uses the first center at zoom 10, so centers must hold at least one row.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(Double.parseDouble(centers[0][2]), Double.parseDouble(centers[0][3])),
                10));
    }

    private void moveToLocation(final Location location) {
        // The last known location can be null, for example when none is cached, and then the first
        // center is used instead.
        if (location != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    10));
        } else {
            moveToDefaultLocation();
        }
    }

    private boolean onMarkerClick(final MarkerItem markerItem) {
        // A new info window adapter is built from the tapped marker's title and snippet and set on
        // the cluster manager's marker collection before the map centers on the marker.
        ServiceCenterInfoWindow customGoogleMapMarker =
                new ServiceCenterInfoWindow(markerItem.getTitle(), markerItem.getSnippet(), this);
        clusterManager.getMarkerCollection().setInfoWindowAdapter(customGoogleMapMarker);
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(markerItem.getPosition()));
        return false;
    }

    private boolean onClusterClick(Cluster cluster) {
        float zoom = googleMap.getCameraPosition().zoom;
        // Below zoom 20 the camera centers on the cluster and steps in by 2, for example from 12
        // to 14; at 20 or above nothing moves.
        if(zoom < 20) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(cluster.getPosition()));
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(zoom + 2));
        }
        return false;

    }

    public float zoomForRadius(double radius) {
        // Truncates 16 minus log2(radius / 500) to an int and subtracts 0.5. Radius 500 gives 16 -
        // 0 = 16, so 15.5; radius 2000 gives 16 - 2 = 14, so 13.5. Each doubling of the radius
        // lowers the zoom by one level.
        return (int) (16 - Math.log(radius / 500) / Math.log(2)) - 0.5f;
    }

    /**
     * Haversine great-circle distance with an Earth radius of 6371 km, returned in whole meters.
     * For two points one degree of latitude apart, dLat is about 0.017453 rad, c is about
     * 0.017453, and 6371 × 0.017453 is about 111.195 km, giving 111195.
     */
    public double distanceBetween(LatLng l1, LatLng l2) {
        double lat1 = l1.latitude;
        double lat2 = l2.latitude;
        double lon1 = l1.longitude;
        double lon2 = l2.longitude;
        int R = 6371;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                                Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        return Math.round(R * c * 1000);
    }


    /**
     * Bubble sort, ascending by column 4 parsed as a number; it reorders the given array in place
     * and returns it, and equal distances keep their order. Every row needs a numeric distance,
     * which updateDistances fills in just before calling it.
     */
    public static String[][] sortByDistance(String[][] arrayToSort) {
        for (int i = 0; i < arrayToSort.length - 1; i++) {
            for (int j = 0; j < arrayToSort.length - 1; j++) {
                if (Double.parseDouble(arrayToSort[j][4]) > Double.parseDouble(arrayToSort[j + 1][4])) {
                    String buf[] = arrayToSort[j + 1];
                    arrayToSort[j + 1] = arrayToSort[j];
                    arrayToSort[j] = buf;
                }
            }
        }
        return arrayToSort;
    }

    public void moveToCityCenter() {
        // radius / 500 is about 409.46 and log2 of that is about 8.68; 16 - 8.68 ≈ 7.32 truncates
        // to 7, so the zoom is 6.5.
        float zoom = zoomForRadius(204731.70132073737);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(40.2838066, 69.6440914))
                .zoom(zoom)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public void updateDistances() {
        // Needs userLocation to be set. Each center's column 4 becomes its distance from the user
        // in meters, and the rows are then re-sorted nearest first.
        for (int i = 0; i < centers.length; i++) {
            centers[i][4] = "" + distanceBetween(
                    new LatLng(userLocation[0], userLocation[1]),
                    new LatLng(Double.parseDouble(centers[i][2]), Double.parseDouble(centers[i][3])));
        }
        centers = sortByDistance(centers);
    }

    public void moveToUserView(double distance) {

        // The distance is taken as a radius in meters, so a center 2000 m away gives zoom 13.5
        // around the user.
        float zoom = zoomForRadius(distance);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(userLocation[0], userLocation[1]))
                .zoom(zoom)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public void enableMyLocation(GoogleMap googleMap) {
        // Returns early when neither fine nor coarse permission is granted, or when the map is not
        // ready yet; one granted permission is enough to continue.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        } else if (googleMap == null) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        googleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            // Only the first location fix updates the distances, the list and the camera; later
            // fixes are ignored.
            Boolean located = false;

            @Override
            public void onMyLocationChange(Location arg0) {
                if (!located) {
                    located = true;

                    userLocation = new double[2];
                    userLocation[0] = arg0.getLatitude();
                    userLocation[1] = arg0.getLongitude();
                    updateDistances();
                    // Rebuilds the list so the km labels come from the fresh distances and the
                    // rows show the sorted order.
                    showCenterList();

                    // Uses the second-nearest center after sorting, or the only center when just
                    // one exists.
                    double distance = Double.parseDouble(centers[Math.min(1, centers.length - 1)][4]);
                    // Expects at least one center.
                    moveToUserView(distance);
                }
            }
        });
    }


    public boolean requestLocationPermission() {
        // Only fine location is requested, under request code 1, which onRequestPermissionsResult
        // matches.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        boolean b = hasPermissions(this, permissions);
        if (!b) {
            ActivityCompat.requestPermissions(this, permissions, 1);
            // true means a request was started and its result arrives in
            // onRequestPermissionsResult.
            return true;
        }
        return false;
    }


    public void setupTabs() {
        flipper = findViewById(R.id.flipper);
        tabLayout = findViewById(R.id.tabs);

        tabLayout.addTab(tabLayout.newTab().setText(ITSCore.getText2(4)));
        tabLayout.addTab(tabLayout.newTab().setText(ITSCore.getText2(5)));


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position doubles as the flipper child index: tab 0 shows child 0 and tab
                // 1 shows child 1.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(tj.itservice.tawhidbank.R.layout.activity_location);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(ITSCore.getText2(263));


        mapView = (MapView) findViewById(R.id.mapview);
        // The MapView must get onCreate with the saved state before use; the lifecycle methods
        // below pass on the rest.
        mapView.onCreate(savedInstanceState);




        try {
            JSONArray jsonArray = ITSCore.getDatabase().getObject("service_center", JSONArray.class);
            // Tabs and centers are set up synchronously, and initMap runs 500 ms later on the main
            // thread, after centers is filled.
            setupTabs();
            parseServiceCenters(jsonArray);
            new Handler().postDelayed(this::initMap,500);
        } catch (SnappydbException e) {
            // If the database read fails, the tabs, centers and map are all left unset.
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own pause and destroyed before its own destroy.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Name, Icon and Type are optional, defaulting to "", "" and "0". Address, Lat and Lng are
     * required. On a JSONException parsing stops, and only the rows parsed before it are kept.
     */
    public void parseServiceCenters(JSONArray jsonArray) {
        // Counts fully parsed rows so that a failure can trim the table to them.
        int parsed = 0;
        try {

            // Column 5, the distance label, is left null here and is filled by showCenterList.
            centers = new String[jsonArray.length()][8];
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = jsonArray.getJSONObject(i);
                centers[i][0] = object.has("Name") ? object.getString("Name") : "";
                centers[i][1] = object.getString("Address");
                centers[i][2] = object.getString("Lat");
                centers[i][3] = object.getString("Lng");
                centers[i][4] = "";
                centers[i][6] = object.has("Icon") ? object.getString("Icon") : "";
                centers[i][7] = object.has("Type") ? object.getString("Type") : "0";
                parsed++;
            }

        } catch (JSONException e) {
            // Keeps only the rows completed before the failure: a bad third entry (index 2) leaves
            // parsed at 2, so rows 0 and 1 remain.
            centers = Arrays.copyOf(centers, parsed);


        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id ==  android.R.id.home) {
            // The up arrow acts like the back key.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // Only the first result is checked, matching the single fine-location permission
                // requested; a denial leaves the map without the user's location.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableMyLocation(googleMap);
                }
                return;
            }
        }
    }

}
