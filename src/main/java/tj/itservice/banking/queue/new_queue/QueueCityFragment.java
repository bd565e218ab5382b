/*
 * Lists cities parsed from a JSON directory string, each with its offices, and orders both cities
 * and offices by straight-line distance from a user position whose first two entries are read as
 * latitude and longitude. onCreate parses the arguments, onCreateView builds the list through
 * loadCities and binds a CityAdapter over the shared cities list, and filter rebuilds that same
 * list in place when the host activity forwards a search query, which follows onResume registering
 * this fragment as its query listener. Tapping a city that has offices opens QueueOfficeFragment
 * for it on the back stack.
 */
package tj.itservice.banking.queue.new_queue;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.queue.QueueApplicationActivity;
import tj.itservice.tawhidbank.R;

public class QueueCityFragment extends Fragment implements QueryListener{

    FragmentManager fragmentManager;

    private static final String PARAM_DIRECTORY = "param_directory";
    private static final String PARAM_LOCATION_LIST = "param_location_list";

    ListView cityList;

    /**
     * Stays an empty array when arguments are missing or the JSON fails to parse, in which case
     * the list simply shows no cities.
     */
    private JSONArray cityData = new JSONArray();
    /**
     * The adapter holds this very list, so it is always cleared and refilled rather than replaced,
     * letting notifyDataSetChanged pick up the new contents.
     */
    ArrayList<CityItem> cities = new ArrayList<>();

    CityAdapter adapter;
    /**
     * Index 0 is latitude and index 1 longitude; a latitude of exactly 0 is treated as no known
     * position.
     */
    double[] location;

    public static QueueCityFragment newInstance(String param1, double[] param2) {
        QueueCityFragment fragment = new QueueCityFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_DIRECTORY, param1);
        args.putDoubleArray(PARAM_LOCATION_LIST, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void filter(String query) {
        // Reloading the full set first means each query filters all cities, not the previous
        // result: typing "ab" then deleting back to "a" brings the wider matches back.
        loadCities(cityData);

        ArrayList<CityItem> temp = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            // Case-insensitive substring match; an empty query keeps every city.
            if (cities.get(i).name.toLowerCase().contains(query.toLowerCase())) {
                temp.add(cities.get(i));
            }
        }
        cities.clear();
        cities.addAll(temp);
        // Needs the adapter built in onCreateView, so filtering only works once the view exists.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the distance in metres as computed by Location.distanceTo, with the user position as
     * one end and the given coordinate strings parsed as the other.
     */
    public double distanceFromUser(String latitude, String longitude) {
        Location locationA = new Location("locationA");
        locationA.setLatitude(location[0]);
        locationA.setLongitude(location[1]);

        Location locationB = new Location("locationB");
        locationB.setLatitude(Double.parseDouble(latitude));
        locationB.setLongitude(Double.parseDouble(longitude));

        return locationA.distanceTo(locationB);
    }

    public void loadCities(JSONArray cityData) {

        // Cleared first so that repeated calls from filter do not duplicate entries.
        cities.clear();

        for (int i = 0; i < cityData.length(); i++) {

            // A JSONException in any field of one city skips that whole city, offices included,
            // while the remaining cities still load.
            try {
                String city_id = cityData.getJSONObject(i).getString("city_id");
                String city_name = cityData.getJSONObject(i).getString("city_name");
                String city_latitude = cityData.getJSONObject(i).getString("city_latitude");
                String city_longitude = cityData.getJSONObject(i).getString("city_longitude");
                double distance = 0;

                // Without a position every city distance stays 0.
                if (location[0] != 0) {
                    distance = distanceFromUser(city_latitude, city_longitude);
                }

                JSONArray offices = cityData.getJSONObject(i).getJSONArray("office");

                ArrayList<OfficeItem> officeItems = new ArrayList<>();

                for (int j = 0; j < offices.length(); j++) {

                    String office_id = offices.getJSONObject(j).getString("office_id");
                    String office_name = offices.getJSONObject(j).getString("office_name");
                    String office_address = offices.getJSONObject(j).getString("office_address");
                    String office_latitude = offices.getJSONObject(j).getString("office_latitude");
                    String office_longitude = offices.getJSONObject(j).getString("office_longitude");

                    // each office keeps its own distance, so the city's distance stays its own
                    double officeDistance = 0;
                    if (location[0] != 0) {
                        officeDistance = distanceFromUser(office_latitude, office_longitude);
                    }

                    OfficeItem office = new OfficeItem(office_id, office_name, office_address, office_latitude, office_longitude, officeDistance);
                    officeItems.add(office);
                }

                // Nearest office first within each city.
                Collections.sort(officeItems, new Comparator<OfficeItem>() {
                    @Override
                    public int compare(OfficeItem itemA, OfficeItem itemB) {
                        return Double.compare(itemA.distance, itemB.distance);
                    }
                });

                CityItem city = new CityItem(city_id, city_name, city_latitude, city_longitude, distance, officeItems);
                cities.add(city);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // When there is no position all distances are 0, and because Collections.sort is stable
        // the JSON order is kept, e.g. distances [0, 0, 0] leave the cities exactly as listed.
        Collections.sort(cities, new Comparator<CityItem>() {
            @Override
            public int compare(CityItem a, CityItem b) {
                return Double.compare(a.distance, b.distance);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached for the city click handler below, which runs only after the view is shown.
        fragmentManager = getFragmentManager();
    }

    public QueueCityFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String jsonStr = getArguments().getString(PARAM_DIRECTORY);
            location = getArguments().getDoubleArray(PARAM_LOCATION_LIST);

            try {
                cityData = new JSONArray(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_queue_city, container, false);

        cityList = view.findViewById(R.id.lvQueueCity);

        loadCities(cityData);

        adapter = new CityAdapter(getActivity().getBaseContext(), cities, new CityAdapter.CityClickListener() {
            @Override
            public void onCityClick(int position) {

                // A city with an empty office list shows text 524 from ITSCore.getText2 instead of
                // opening an empty office screen.
                if (cities.get(position).offices.size() > 0) {
                    QueueOfficeFragment queueOfficeFragment = QueueOfficeFragment.newInstance(cities.get(position));
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    transaction.replace(R.id.container, queueOfficeFragment, "QueueOfficeFragment");
                    // Added to the back stack so Back returns to this city list.
                    transaction.addToBackStack("QueueOfficeFragment");
                    transaction.commit();
                } else {
                    Toast.makeText(getActivity(), ITSCore.getText2(524), Toast.LENGTH_SHORT).show();
                }
            }
        });

        cityList.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on every resume makes this fragment the listener again after
        // QueueOfficeFragment, which registers itself the same way, is popped.
        QueueApplicationActivity.setQueryListener(this);
    }
}
