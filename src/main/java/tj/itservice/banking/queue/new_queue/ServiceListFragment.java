/*
 * Lists the queue services for one chosen office, narrows the list by the search text the host
 * activity forwards, and walks down nested service groups. The adapter always shows
 * filteredServices, which is rebuilt in place from serviceList. Tapping an item that has children
 * builds a new instance of this fragment from the child JSON and pushes it. Tapping a leaf opens
 * QueueDateTimeFragment with the office and the chosen service. Each time it resumes, the fragment
 * registers itself as the host's query listener.
 */
package tj.itservice.banking.queue.new_queue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.queue.QueueApplicationActivity;
import tj.itservice.tawhidbank.R;

public class ServiceListFragment extends Fragment implements QueryListener {

    // Argument keys for the fragment bundle
    private static final String ARG_SERVICE_LIST = "service_list";
    private static final String ARG_OFFICE_ID = "office_id";
    private static final String ARG_CITY_NAME = "city_name";
    private static final String ARG_OFFICE_NAME = "office_name";
    ArrayList<ServiceItem> serviceList;
    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * reassigned. Otherwise the adapter would keep showing a stale list.
     */
    ArrayList<ServiceItem> filteredServices = new ArrayList<>();
    ServiceAdapter adapter;
    FragmentManager fragmentManager;
    String officeId, cityName, officeName;
    ListView serviceListView;

    public ServiceListFragment() {
        // Required empty public constructor
    }

    /**
     * Copies every item of serviceList, so serviceList must already be loaded.
     */
    private void resetFilteredServices(){
        filteredServices.clear();
        filteredServices.addAll(serviceList);
    }

    /**
     * The strings are stored with putSerializable but read back with getString. This works because
     * the stored values are Strings.
     */
    public static ServiceListFragment newInstance(ArrayList<ServiceItem> serviceList, String officeId, String cityName, String officeName) {
        ServiceListFragment fragment = new ServiceListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SERVICE_LIST, serviceList);
        args.putSerializable(ARG_OFFICE_ID, officeId);
        args.putSerializable(ARG_OFFICE_NAME, officeName);
        args.putSerializable(ARG_CITY_NAME, cityName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void filter(String queryText) {
        resetFilteredServices();
        ArrayList<ServiceItem> filteredList = new ArrayList<>();

        for (int i = 0; i < filteredServices.size(); i++) {
            if (filteredServices.get(i).serviceName.toLowerCase().contains(queryText.toLowerCase()))
                filteredList.add(filteredServices.get(i));
        }
        filteredServices.clear();
        filteredServices.addAll(filteredList);
        // The list is mutated in place, so the adapter must be told to redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtained here, before any list item can be tapped, for the transactions in the click
        // handler.
        fragmentManager = getFragmentManager();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked because a Bundle returns a plain Serializable, and the list type cannot be
            // checked at runtime.
            serviceList = (ArrayList<ServiceItem>) getArguments().getSerializable(ARG_SERVICE_LIST);
            officeId = getArguments().getString(ARG_OFFICE_ID);
            officeName = getArguments().getString(ARG_OFFICE_NAME);
            cityName = getArguments().getString(ARG_CITY_NAME);
            // Filled before onCreateView, so the adapter starts with the full list.
            resetFilteredServices();

            ((QueueApplicationActivity) getActivity()).getSupportActionBar().setTitle(ITSCore.getText2(506));
            ((QueueApplicationActivity) getActivity()).searchView.setQuery("", false);
            ((QueueApplicationActivity) getActivity()).searchView.clearFocus();
            ((QueueApplicationActivity) getActivity()).searchView.setIconified(true);
            ((QueueApplicationActivity) getActivity()).searchView.setQueryHint(ITSCore.getText2(528)+"...");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_queue_service, container, false);
        serviceListView = rootView.findViewById(R.id.lvQueueService);
        adapter = new ServiceAdapter(getActivity().getBaseContext(), filteredServices, new ServiceAdapter.ServiceClickListener() {
            @Override
            public void onServiceClick(int pos) {
                // pos indexes the currently filtered list, not serviceList. A non-empty subItems
                // array makes the item a group rather than a leaf.
                if (filteredServices.get(pos).subItems.length() > 0) {
                    try {
                        ArrayList<ServiceItem> serviceListNew = new ArrayList<>();
                        JSONArray children = filteredServices.get(pos).subItems;
                        // Each child needs service_id, service_image, service_name and a "child"
                        // array. One missing key aborts the whole level with text 499, and no
                        // navigation happens.
                        for (int j = 0; j < children.length(); j++) {
                            JSONObject child = children.getJSONObject(j);
                            String service_id = child.getString("service_id");
                            String service_image = child.getString("service_image");
                            String service_name = child.getString("service_name");
                            JSONArray subChildren = child.getJSONArray("child");

                            serviceListNew.add(new ServiceItem(service_id, service_image, service_name, subChildren));
                        }
                        ServiceListFragment nextFragment = ServiceListFragment.newInstance(serviceListNew, officeId, cityName, officeName);
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                        // Every level is pushed as its own back-stack entry named
                        // "QueueServiceFragment", so Back returns one level at a time.
                        ft.replace(R.id.container, nextFragment, "QueueServiceFragment");
                        ft.addToBackStack("QueueServiceFragment");
                        ft.commit();
                    } catch (JSONException e) {
                        Toast.makeText(getActivity(), ITSCore.getText2(499), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    // For a leaf, serviceCode is passed as the service id and serviceName as the
                    // display name.
                    QueueDateTimeFragment nextFragment = QueueDateTimeFragment.newInstance(officeId, filteredServices.get(pos).serviceCode, cityName, officeName, filteredServices.get(pos).serviceName);
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    ft.replace(R.id.container, nextFragment, "QueueDateTimeFragment");
                    ft.addToBackStack("QueueDateTimeFragment");
                    ft.commit();
                }
            }
        });
        serviceListView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume makes the most recently resumed instance the one that receives
        // search queries.
        QueueApplicationActivity.setQueryListener(this);
    }
}
