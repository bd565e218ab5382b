/*
 * Lets the user pick a city, category, filter and sort for the cashback list and returns the
 * chosen keys. On start it reads the current keys from the cities, categories, filters and sorts
 * extras. It then asks get_Payment_Cashback_Reference for reference rows and splits them by Type
 * into four lists. Tapping a row opens a bottom sheet of that list, and a pick updates the shown
 * label and key through applySelection. Apply returns the four keys with RESULT_OK, and reset
 * returns four empty strings the same way, so the caller reloads in both cases.
 */
package tj.itservice.banking.cashback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.cashback.adapter.BottomListAdapter;

public class CashbackFilterActivity extends AppCompatActivity {

    LinearLayout categoriesLayout;
    LinearLayout citiesLayout;
    LinearLayout filterLayout;
    LinearLayout sortLayout;

    TextView categoryLabel;
    TextView selectedCategory;
    TextView cityLabel;
    TextView selectedCity;
    TextView filterLabel;
    TextView selectedFilter;
    TextView sortLabel;
    TextView selectedSort;

    Button applyButton;
    Button resetButton;

    String title = "";

    /**
     * Filled only by onReferenceLoaded; each entry is a reference row with Type, Key and Value.
     */
    ArrayList<JSONObject> categories = new ArrayList<>();
    ArrayList<JSONObject> sorts = new ArrayList<>();
    ArrayList<JSONObject> cities = new ArrayList<>();
    ArrayList<JSONObject> filters = new ArrayList<>();

    /**
     * Keys sent back in the result; they start as the incoming extras and change with each
     * bottom-sheet pick.
     */
    String selectedCityKey = "";
    String selectedFilterKey = "";
    String selectedSortKey = "";
    String selectedCategoryKey = "";

    ProgressDialog progressDialog;

    /**
     * Builds a new sheet on each call; type is the tag applySelection uses to know which label and
     * key to update.
     */
    private void showBottomSheet(ArrayList<JSONObject> items , String type){
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(
                this ,tj.itservice.tawhidbank.R.style.AppBottomSheetDialogTheme);

        mBottomSheetDialog.getBehavior().setHideable(true);

        View sheetView = LayoutInflater.from(this).inflate(tj.itservice.tawhidbank.R.layout.bottom_view, null);

        RecyclerView recyclerView = sheetView.findViewById(tj.itservice.tawhidbank.R.id.rv_bottom);

        // The adapter reports the picked row's title and key.
        BottomListAdapter bottomListAdapter = new BottomListAdapter(this, (title, key) -> {

            applySelection(type , mBottomSheetDialog, title , key);
        }, items);
        recyclerView.setAdapter(bottomListAdapter);

        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();

        mBottomSheetDialog.setOnDismissListener(dialog -> {
            // nothing to do on dismiss
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(tj.itservice.tawhidbank.R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getIntent().hasExtra("title")){
            title = getIntent().getStringExtra("title");
        }

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * -1 shows the message and restarts at Splash in a fresh task, -2 only shows the message, and
     * 0 parses the rows.
     */
    private void onReferenceLoaded(String[] res){
        progressDialog.dismiss();
        try {
            int resp = Integer.parseInt(res[0]);
            switch (resp){
                case -1:
                    Toast.makeText(CashbackFilterActivity.this , res[1] , Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(CashbackFilterActivity.this, Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    break;
                case 0:
                    JSONArray payArray = new JSONArray(res[1]);

                    for (int i = 0; i < payArray.length(); i++){
                        // Rows are routed by Type, and a row with any other Type is ignored. When
                        // a row's Key equals the preselected key, its Value becomes the shown
                        // label: a City row with Key "2" while selectedCityKey is "2" sets
                        // selectedCity to that row's Value.
                        if (payArray.getJSONObject(i).getString("Type").equals("Category")){
                            categories.add(payArray.getJSONObject(i));
                            if (payArray.getJSONObject(i).getString("Key").equals(selectedCategoryKey)){
                                selectedCategory.setText(payArray.getJSONObject(i).getString("Value"));
                            }
                        }else if (payArray.getJSONObject(i).getString("Type").equals("Sort")){
                            sorts.add(payArray.getJSONObject(i));
                            if (payArray.getJSONObject(i).getString("Key").equals(selectedSortKey)){
                                selectedSort.setText(payArray.getJSONObject(i).getString("Value"));
                            }
                        }else if (payArray.getJSONObject(i).getString("Type").equals("Filter")){
                            filters.add(payArray.getJSONObject(i));
                            if (payArray.getJSONObject(i).getString("Key").equals(selectedFilterKey)){
                                selectedFilter.setText(payArray.getJSONObject(i).getString("Value"));
                            }
                        }else if (payArray.getJSONObject(i).getString("Type").equals("City")){
                            cities.add(payArray.getJSONObject(i));
                            if (payArray.getJSONObject(i).getString("Key").equals(selectedCityKey)){
                                selectedCity.setText(payArray.getJSONObject(i).getString("Value"));
                            }
                        }
                    }
                    break;
                case -2:
                    Toast.makeText(CashbackFilterActivity.this , res[1] , Toast.LENGTH_LONG).show();
                    break;
            }

        }catch (Exception e){
            // Any parse error is only logged; rows added before it stay in their lists.
            e.printStackTrace();
        }
    }

    private void applySelection(String type , BottomSheetDialog mBottomSheetDialog, String title , String key){
        // Updates both the visible label and the key that applyFilters returns; an unknown type
        // changes nothing, but the sheet still closes.
        switch (type) {
            case "category" -> {
                selectedCategory.setText(title);
                selectedCategoryKey = key;
            }
            case "sort" -> {
                selectedSort.setText(title);
                selectedSortKey = key;
            }
            case "city" -> {
                selectedCity.setText(title);
                selectedCityKey = key;
            }
            case "filter" -> {
                selectedFilter.setText(title);
                selectedFilterKey = key;
            }
        }

        mBottomSheetDialog.dismiss();
    }

    /**
     * The extra names city, category, filter and sort are the ones CashbackActivity's filter
     * launcher reads.
     */
    private void applyFilters(View view) {
        Intent i = new Intent();
        i.putExtra("city", selectedCityKey);
        i.putExtra("category", selectedCategoryKey);
        i.putExtra("filter" , selectedFilterKey);
        i.putExtra("sort" , selectedSortKey);

        setResult(RESULT_OK , i);
        finish();
    }

    /**
     * Empty keys clear every criterion; the caller still gets RESULT_OK and reloads from the first
     * page.
     */
    private void resetFilters(View view) {
        Intent i = new Intent();
        i.putExtra("city", "");
        i.putExtra("category", "");
        i.putExtra("filter" , "");
        i.putExtra("sort" , "");

        setResult(RESULT_OK , i);
        finish();
    }

    /**
     * Does nothing while the list is empty, for example before the reference response has arrived
     * or when no row had this Type.
     */
    private void onCategoriesClick(View view) {
        if (categories.size() != 0){
            showBottomSheet(categories, "category");
        }
    }

    private void onCitiesClick(View view) {
        if (cities.size() != 0){
            showBottomSheet(cities, "city");
        }
    }

    private void onFilterClick(View view) {
        if (filters.size() != 0){
            showBottomSheet(filters, "filter");
        }
    }

    private void onSortClick(View view) {
        if (sorts.size() != 0){
            showBottomSheet(sorts, "sort");
        }
    }

    public void loadReferences(){
        progressDialog.show();
        // Name is set to "all" on the current activity's intent, where the request reads its
        // parameters; the response then carries rows of the four Types handled in
        // onReferenceLoaded.
        ITSCore.getActivity().getIntent().putExtra("Name" , "all");

        new CallSoap("get_Payment_Cashback_Reference", this::onReferenceLoaded);

        bindViews();
    }

    /**
     * Expects the four incoming extras to be non-null, since isEmpty is called on each. An empty
     * key shows placeholder text 750. For category, filter and sort, a non-empty key is shown as
     * the key itself, and onReferenceLoaded writes a matching row's Value to the same view.
     */
    public void bindViews(){
        selectedCityKey = getIntent().getStringExtra("cities");
        selectedFilterKey = getIntent().getStringExtra("filters");
        selectedCategoryKey = getIntent().getStringExtra("categories");
        selectedSortKey = getIntent().getStringExtra("sorts");

        cityLabel = findViewById(tj.itservice.tawhidbank.R.id.tv_city);
        cityLabel.setText(ITSCore.getText2(516));

        categoryLabel = findViewById(tj.itservice.tawhidbank.R.id.tv_categorie);
        categoryLabel.setText(ITSCore.getText2(749));

        filterLabel = findViewById(tj.itservice.tawhidbank.R.id.tv_filter);
        filterLabel.setText(ITSCore.getText2(753));

        sortLabel = findViewById(tj.itservice.tawhidbank.R.id.tv_sort);
        sortLabel.setText(ITSCore.getText2(755));

        selectedCity = findViewById(tj.itservice.tawhidbank.R.id.tv_selected_city);
        // A non-empty city key leaves the view unchanged here; only a matching City row in
        // onReferenceLoaded sets its text.
        if (selectedCityKey.isEmpty()){
            selectedCity.setText(ITSCore.getText2(750));
        }

        selectedCategory = findViewById(tj.itservice.tawhidbank.R.id.tv_selected_category);
        if (selectedCategoryKey.isEmpty()){
            selectedCategory.setText(ITSCore.getText2(750));
        }else {
            selectedCategory.setText(getIntent().getStringExtra("categories"));
        }

        selectedFilter = findViewById(tj.itservice.tawhidbank.R.id.tv_selected_filter);
        if (selectedFilterKey.isEmpty()){
            selectedFilter.setText(ITSCore.getText2(750));
        }else {
            selectedFilter.setText(getIntent().getStringExtra("filters"));
        }

        selectedSort = findViewById(tj.itservice.tawhidbank.R.id.tv_selected_sort);
        if (selectedSortKey.isEmpty()){
            selectedSort.setText(ITSCore.getText2(750));
        }else {
            selectedSort.setText(getIntent().getStringExtra("sorts"));
        }

        applyButton = findViewById(tj.itservice.tawhidbank.R.id.btn_apply);
        applyButton.setText(ITSCore.getText2(751));

        applyButton.setOnClickListener(this::applyFilters);

        resetButton = findViewById(tj.itservice.tawhidbank.R.id.btn_reset);
        resetButton.setText(ITSCore.getText2(752));

        resetButton.setOnClickListener(this::resetFilters);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(tj.itservice.tawhidbank.R.layout.activity_cashback_filter);

        // Created before loadReferences, which shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        // Runs before the row listeners are attached; bindViews inside it needs the layout set
        // above.
        loadReferences();

        categoriesLayout = findViewById(tj.itservice.tawhidbank.R.id.ll_categories);
        categoriesLayout.setOnClickListener(this::onCategoriesClick);


        citiesLayout = findViewById(tj.itservice.tawhidbank.R.id.ll_cities);
        citiesLayout.setOnClickListener(this::onCitiesClick);


        filterLayout = findViewById(tj.itservice.tawhidbank.R.id.ll_filter);
        filterLayout.setOnClickListener(this::onFilterClick);


        sortLayout = findViewById(tj.itservice.tawhidbank.R.id.ll_sort);
        sortLayout.setOnClickListener(this::onSortClick);


        // The title comes from the title extra set by the caller.
        setupToolbar();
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
