/*
 * Navigation drawer fragment that shows the signed-in user's name, status, last login time and app
 * version above a list of menu entries built from the shared ITSCore.menuItems list. Clicks on the
 * profile image, the name or a menu row all go to one OnMenuClickListener and then close the
 * drawer view found in setUp. The host must call setOnMenuClickListener and setUp before any click
 * arrives, since listener, drawerLayout and anchorView stay null until then. setUp also attaches a
 * drawer toggle that fades the toolbar while sliding and opens or closes a right-side drawer from
 * the message menu item.
 */
package tj.itservice.banking;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tj.itservice.banking.adapter.DrawerAdapter;
import tj.itservice.tawhidbank.R;

public class FragmentDrawer extends Fragment {
    private OnMenuClickListener listener;
    private DrawerLayout drawerLayout;
    ListView menuList;
    DrawerAdapter menuAdapter;
    private View anchorView;
    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    ImageView profileImage;
    View rootView;
    String imageUrl = "";

    /**
     * Reports position 0, the same as a name click, so a listener can only tell the two apart by
     * the view it receives.
     */
    private void onProfileClick(View view) {
        listener.onItemSelected(view, 0);
        drawerLayout.closeDrawer(anchorView);
    }

    private void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onItemSelected(view, position);
        drawerLayout.closeDrawer(anchorView);
    }

    private void onNameClick(View view) {
        listener.onItemSelected(view, 0);
        drawerLayout.closeDrawer(anchorView);
    }

    private void syncDrawerToggle() {
        drawerToggle.syncState();
    }

    public FragmentDrawer() {
    }

    /**
     * Builds a fresh adapter over the current shared list, which is needed after removeMenuItem
     * because that changes the list without telling the old adapter. Needs onCreateView to have
     * run first, or rootView and menuList are null.
     */
    public void refreshMenu() {
        menuAdapter = new DrawerAdapter(rootView.getContext(), ITSCore.menuItems);
        menuList.setAdapter(menuAdapter);
    }

    /**
     * Removes only the first entry whose text matches exactly, and does nothing if none match.
     * Because the list is shared through ITSCore, the removal is seen by every other user of it.
     */
    public void removeMenuItem(String name) {
        for (int i = 0; i < ITSCore.menuItems.size(); i++) {
            if (ITSCore.menuItems.get(i).text.equals(name)) {
                ITSCore.menuItems.remove(i);
                break;
            }
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener {
        void onItemSelected(View view, int position);
    }

    /**
     * Any missing key or parse failure jumps to the catch block, which clears only lastEnter and
     * keeps whatever text was already set. The name click handler is attached in every case.
     */
    public void bindProfile() {
        TextView myfio = (TextView) rootView.findViewById(R.id.myFioText);
        TextView lastEnter = (TextView) rootView.findViewById(R.id.lastEnter);
        TextView txtStatus = (TextView) rootView.findViewById(R.id.status);
        try {
            if (ITSCore.userData != null) {
                myfio.setText(ITSCore.userData.getJSONObject("Data").getString("Full_Name"));
                String Registration = ITSCore.userData.getJSONObject("Data").getString("Registration");
                String IdentificationAccess = ITSCore.getPreference("IdentificationAccess");
                // The Identification entry is removed when access is "0", and also when access is
                // "1" and Registration is "1". It stays for any other combination.
                if (IdentificationAccess.equals("0")) {
                    removeMenuItem("Identification");
                }
                txtStatus.setText(ITSCore.userData.getJSONObject("Data").getString("Status"));
                txtStatus.setTextColor(Color.parseColor(ITSCore.userData.getJSONObject("Data").getString("Status_Color")));
                imageUrl = ITSCore.userData.getJSONObject("Data").getString("Image");
                if (Registration.equals("1") && IdentificationAccess.equals("1")) {
                    removeMenuItem("Identification");
                }


                // Last_Enter is read in an English month/day/year, 12-hour form with AM/PM, so a
                // time of 02:15:00 PM is shown as 14:15 in the day.month.year, 24-hour form built
                // below.
                SimpleDateFormat sd = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                Date enterdate = sd.parse(ITSCore.userData.getJSONObject("Data").getString("Last_Enter"));
                SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                lastEnter.setText(ITSCore.getText2(166) + " " + df.format(enterdate));
            } else {
                myfio.setText("");
                lastEnter.setText("");
            }
        } catch (Exception ex) {
            lastEnter.setText("");
            ex.printStackTrace();
        }

        myfio.setOnClickListener(this::onNameClick);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Runs before the adapter is created, so an Identification entry removed here never
        // reaches the list.
        bindProfile();
        // Passing null still marks the root as clickable, so taps on empty parts of the drawer are
        // consumed here and do not reach the views underneath.
        rootView.setOnClickListener(null);
        // Profile image button action
        profileImage = (ImageView) rootView.findViewById(R.id.imgprofile);
        profileImage.setColorFilter(getResources().getColor(R.color.primary));
        profileImage.setOnClickListener(this::onProfileClick);
        TextView tvVersionApp = (TextView) rootView.findViewById(R.id.tvVersionApp);
        tvVersionApp.setText("v." + AppBuildConfig.VERSION_NAME);
        // Menu list actions
        menuList = (ListView) rootView.findViewById(R.id.listMenu);
        menuAdapter = new DrawerAdapter(rootView.getContext(), ITSCore.menuItems);
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(this::onMenuItemClick);
        return rootView;
    }

    /**
     * fragmentId must name this drawer's view in the activity, and the fragment must already be
     * attached, because getActivity is used at once.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        anchorView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Opacity goes from 1 when closed down to 0.5 when fully open. For example, an
                // offset of 0.4 gives 0.8.
                toolbar.setAlpha(1 - slideOffset / 2);
            }

            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                // The message menu item toggles the right-side drawer
                if (item != null && item.getItemId() == tj.itservice.tawhidbank.R.id.message) {
                    if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                    } else {
                        drawerLayout.openDrawer(Gravity.RIGHT);
                    }
                    return true;
                }
                return false;
            }
        };
        // With the indicator off, the toolbar shows no drawer icon, but the toggle still receives
        // the drawer events set up above.
        drawerToggle.setDrawerIndicatorEnabled(false);
        this.drawerLayout.setDrawerListener(drawerToggle);
        // Posting delays syncState until the layout has been laid out, so the toggle matches
        // whether the drawer is actually open.
        this.drawerLayout.post(this::syncDrawerToggle);
    }
}
