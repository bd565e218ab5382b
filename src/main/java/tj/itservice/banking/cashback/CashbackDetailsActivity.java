/*
 * Shows one cashback offer from the JSON text passed in the cashbackDetails extra: the merchant
 * name as toolbar title, the description, the date range, the address, the rounded rate and the
 * photo. initViews parses the JSON and stores the coordinates as strings. initMap then either
 * hides the map card or creates the MapView and places a marker at that spot. mapCreated records
 * whether the MapView was created, and the lifecycle overrides forward their events to it only in
 * that case.
 */
package tj.itservice.banking.cashback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class CashbackDetailsActivity extends AppCompatActivity {

    ImageView imageView;
    private MapView mapView;
    /**
     * Guards every forwarded MapView lifecycle call; stays false when the map card is hidden.
     */
    private boolean mapCreated = false;

    TextView titleText;
    TextView infoText;
    TextView deadlineText;
    TextView addressText;

    Button qrButton;

    TextView deadlineLabel;
    TextView addressLabel;

    @SuppressLint("SetTextI18n")
    private void initViews(){
        imageView = findViewById(R.id.iv_cashback_img);

        mapView = findViewById(R.id.map_cashback);

        qrButton = findViewById(R.id.btn_qr);
        qrButton.setText(ITSCore.getText2(533));

        titleText = findViewById(R.id.tv_cashback_title);

        deadlineLabel = findViewById(R.id.tv_title_deadline);
        deadlineLabel.setText(ITSCore.getText2(340));

        addressLabel = findViewById(R.id.tv_title_address);
        addressLabel.setText(ITSCore.getText2(492));

        infoText = findViewById(R.id.tv_cashback_info);
        deadlineText = findViewById(R.id.tv_deadline);
        addressText = findViewById(R.id.tv_address);


        detailsJson = getIntent().getStringExtra("cashbackDetails");

        Log.e("initMainView", detailsJson);
        
        try{
            // A missing key stops parsing at that point, and fields read after it keep their
            // previous values. For example, without "Address" the coordinates stay empty, so
            // initMap hides the map.
            JSONObject object = new JSONObject(detailsJson);
            setupToolbar(object.getString("Merchant_Name"));

            infoText.setText(object.getString("Description"));
            deadlineText.setText(object.getString("Date_Start") + " - " + object.getString("Date_End"));
            addressText.setText(object.getString("Address"));
            latitude = object.getString("Lat");
            longitude = object.getString("Lng");

            // Rate is parsed as a float and rounded, so "4.5" gives 5 and the title ends in " 5%"
            // after text 756.
            titleText.setText(ITSCore.getText2(756) + " "+ Math.round(Float.parseFloat(object.getString("Rate"))) + "%");

            // Glide loads the Photo URL into the image view and shows the placeholder meanwhile;
            // RESOURCE keeps the decoded image in the disk cache.
            Glide.with(CashbackDetailsActivity.this)
                .asBitmap()
                .load(object.getString("Photo"))
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Must run after initViews, which sets latitude and longitude. The map card is hidden
     * when either is empty.
     */
    private void initMap(Bundle savedInstanceState){
        if (latitude.isEmpty() || longitude.isEmpty()) {
            findViewById(R.id.cv_map).setVisibility(View.GONE);
        }else {

            // MapView.onCreate must come before getMapAsync; the callback runs showLocation once
            // the map is ready.
            mapView.onCreate(savedInstanceState);
            mapCreated = true;
            mapView.getMapAsync(this::showLocation);
            //In order to show the map screen, it is necessary to call the onResume() method of the MapView
            mapView.onResume();
        }
    }

    private void setupToolbar(String tileName) {
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(tileName);
        }
    }

    /**
     * Filled by initViews from Lat and Lng; an empty value means no location is shown.
     */
    private String latitude = "";
    private String longitude = "";

    private void showLocation(GoogleMap googleMap){
        // The strings are parsed only here, so they must hold decimal numbers; zoom 16 frames the
        // marker at street level.
        LatLng atm = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        googleMap.addMarker(new MarkerOptions().position(atm).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(atm, 16));
    }

    String detailsJson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashback_details);



        initViews();
        initMap(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super so the map resumes along with the activity; skipped when the card
        // was hidden.
        if (mapCreated) mapView.onResume();
    }

    @Override
    protected void onPause() {
        // Paused before super.onPause, the reverse of the resume order.
        if (mapCreated) mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mapCreated) mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapCreated) mapView.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                super.onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
