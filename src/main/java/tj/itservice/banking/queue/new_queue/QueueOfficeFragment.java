/*
 * Lists the offices of one city received as a serialized CityItem, lets the search query narrow
 * them by name or address, and on a tap fetches that office's services through the SOAP call
 * "get_Queue_Service". A successful reply is parsed into ServiceItem entries and handed, with the
 * office and city names, to ServiceListFragment on the back stack; failures appear as toasts. The
 * offices list is shared with OfficeAdapter and refilled in place by loadOffices, and the
 * ProgressDialog created in onCreate covers each request until its callback runs. Like
 * QueueCityFragment, it registers itself as the activity's query listener on resume.
 */
package tj.itservice.banking.queue.new_queue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.queue.QueueApplicationActivity;
import tj.itservice.tawhidbank.R;

public class QueueOfficeFragment extends Fragment implements QueryListener{

    FragmentManager fragmentManager;

    private static final String PARAM_CITY = "param_city";

    ListView officeList;
    /**
     * Shared with OfficeAdapter, so it is cleared and refilled, never reassigned.
     */
    ArrayList<OfficeItem> offices = new ArrayList<>();
    /**
     * Collects the parsed services of the last request; the office click clears it before each new
     * request.
     */
    ArrayList<ServiceItem> services = new ArrayList<>();
    ProgressDialog progressDialog;

    String cityName = "";
    OfficeAdapter adapter;
    CityItem city;

    public static QueueOfficeFragment newInstance(CityItem cityItem) {
        QueueOfficeFragment fragment = new QueueOfficeFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_CITY, cityItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void filter(String query) {
        // Restores all of the city's offices so that every query filters the full set.
        loadOffices();

        ArrayList<OfficeItem> temp = new ArrayList<>();
        for (int i = 0; i < offices.size(); i++) {
            // An office matches when the case-insensitive query occurs in either its name or its
            // address; an empty query keeps all offices.
            if ((offices.get(i).name.toLowerCase().contains(query.toLowerCase()))
                    || (offices.get(i).address.toLowerCase().contains(query.toLowerCase()))) {
                temp.add(offices.get(i));
            }
        }
        offices.clear();
        offices.addAll(temp);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends to services, so callers clear that list first, as onOfficeClick does.
     */
    public void loadServices(final String officeId, final String officeName) {
        progressDialog.show();
        // Stores the office id in the host activity's intent extras under "Office_ID" before the
        // request starts.
        getActivity().getIntent().putExtra("Office_ID", officeId);
        new CallSoap("get_Queue_Service", new SoapListener() {
            @Override
            public void onFinished(String[] result) {

                // Hidden rather than dismissed so the same dialog can serve the next request;
                // onDestroy dismisses it.
                progressDialog.hide();

                // A first element of 1 means result[1] holds the JSON reply; any other value means
                // result[1] is shown directly as a message.
                if (Integer.parseInt(result[0]) == 1) {
                    try {
                        JSONObject mainObject = new JSONObject(result[1]);

                        String Code = mainObject.getString("Code");
                        String Message = mainObject.getString("Message");

                        // Code "1" carries the service list in "data"; any other code shows the
                        // server's Message.
                        if (Code.equals("1")) {
                            JSONArray Services = mainObject.getJSONArray("data");

                            for (int i = 0; i < Services.length(); i++) {

                                JSONObject service = Services.getJSONObject(i);

                                String service_id = service.getString("service_id");
                                String service_image = service.getString("service_image");
                                String service_name = service.getString("service_name");
                                // The child array is passed on to ServiceItem as raw JSON.
                                JSONArray child = service.getJSONArray("child");

                                ServiceItem temp = new ServiceItem(service_id, service_image, service_name, child);
                                services.add(temp);
                            }

                            // An empty data array shows text 459 instead of opening an empty
                            // service list.
                            if (services.size() > 0) {
                                ServiceListFragment queueServiceFragment = ServiceListFragment.newInstance(services, officeId, cityName, officeName);
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                                transaction.replace(R.id.container, queueServiceFragment, "QueueServiceFragment");
                                transaction.addToBackStack("QueueServiceFragment");
                                // The reply can arrive after the activity has saved its state,
                                // when a plain commit would throw IllegalStateException; this
                                // commit goes ahead, and the transaction may be lost if that state
                                // is later restored.
                                transaction.commitAllowingStateLoss();
                            } else {
                                Toast.makeText(getActivity(), ITSCore.getText2(459), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), Message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(getActivity(), ITSCore.getText2(499), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), ITSCore.getText2(499), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), result[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Resets the shared list to the city's full office list, which QueueCityFragment has already
     * sorted nearest first.
     */
    public void loadOffices() {
        offices.clear();
        offices.addAll(city.offices);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentManager = getFragmentManager();
    }

    public QueueOfficeFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The city must be in the arguments; its name is kept for ServiceListFragment.
            city = (CityItem) getArguments().get(PARAM_CITY);
            cityName = city.name;
            loadOffices();

            ((QueueApplicationActivity)getActivity()).getSupportActionBar().setTitle(ITSCore.getText2(505));
            ((QueueApplicationActivity) getActivity()).searchView.setQuery("", false);
            ((QueueApplicationActivity) getActivity()).searchView.clearFocus();
            ((QueueApplicationActivity) getActivity()).searchView.setIconified(true);
            ((QueueApplicationActivity) getActivity()).searchView.setQueryHint(ITSCore.getText2(522) + "...");
        }

        // Created even without arguments, so loadServices and onDestroy always have a dialog to
        // use.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_queue_office, container, false);

        officeList = view.findViewById(R.id.lvQueueOffice);

        adapter = new OfficeAdapter(getActivity().getBaseContext(), offices, new OfficeAdapter.OfficeClickListener() {
            @Override
            public void onOfficeClick(int position) {
                // Cleared here so services from an earlier office do not carry over into this
                // request.
                services.clear();

                String office_id = offices.get(position).id;
                String office_name = offices.get(position).name;

                loadServices(office_id, office_name);
            }

            @Override
            public void onOfficeMapClick(int position) {
                // Builds a map query from the office's latitude and longitude, and setPackage
                // sends the intent only to the Google Maps app.
                String url = "http://maps.google.com/maps?q=loc:" + offices.get(position).latitude + "," + offices.get(position).longitude;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }
        });

        officeList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes this fragment the target of the activity's search queries while it is in front.
        tj.itservice.banking.queue.QueueApplicationActivity.setQueryListener(this);
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog window does not outlive the fragment.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
