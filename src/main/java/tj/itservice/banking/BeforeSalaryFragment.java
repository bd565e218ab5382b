/*
 * Shows a fixed screen by inflating fragment_before_salary; it loads no data and keeps the
 * inflated view in rootView.
 */
package tj.itservice.banking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import tj.itservice.tawhidbank.R;

public class BeforeSalaryFragment extends Fragment {
    View rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_before_salary, container, false);
        return rootView;
    }
}
