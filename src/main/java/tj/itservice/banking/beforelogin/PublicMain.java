/*
 * Hosts the screens shown before sign-in: the AuthFragment and PinCodeFragment screens plus help,
 * location and news pages, switched from a bottom navigation bar. All of them live in one
 * container and are shown or hidden rather than replaced. currentFragment tracks the visible one,
 * and the *Added flags record which lazily created pages exist. routeByAuthState picks the PIN
 * screen or the login screen from stored settings and may start fingerprint authentication, whose
 * results arrive through showResult and onSuccess. At start-up, permissions are requested as a
 * chain: phone state, then SMS, then location, then notifications.
 */
package tj.itservice.banking.beforelogin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.provider.Telephony;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.annotation.RequiresApi;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.activity.result.contract.ActivityResultContracts;

import org.json.JSONArray;

import tj.itservice.banking.BottomMenuTitles;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.access.FingerprintAuthCallback;
import tj.itservice.banking.access.PinResultListener;
import tj.itservice.banking.access.SettingsDatabase;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class PublicMain extends AppCompatActivity implements PinResultListener {

    // Permission request codes, asked one after another
    private static final int PERMISSION_READ_PHONE_STATE = 1;
    private static final int PERMISSION_RECEIVE_SMS = 2;
    private static final int PERMISSION_LOCATION = 3;

    /**
     * Registered in onResume and unregistered in onPause through LocalBroadcastManager. A
     * "registrationComplete" broadcast subscribes to the "global" topic, and a "pushNotification"
     * broadcast toasts its "message" extra.
     */
    BroadcastReceiver messageReceiver;
    /**
     * Public and static and set in onCreate, so it points to the bar of the most recently created
     * instance; onCreateOptionsMenu and onResume read it.
     */
    public static BottomNavigationView navigationView;

    /**
     * helpFragment, locationFragment and newsFragment stay null until their tab is first picked.
     * homeFragment and accessFragment are created here and added in onCreate under tags "1" and
     * "5".
     */
    public Fragment helpFragment = null,
            spareFragment = null,
            locationFragment = null,
            newsFragment = null,
            homeFragment = new AuthFragment(),
            accessFragment = new PinCodeFragment();


    /**
     * Null until onCreateOptionsMenu runs; onBottomNavItemSelected writes to its items, so tab
     * handling needs the menu to exist first.
     */
    public Menu menu = null;
    Toolbar toolbar;
    final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Starts as homeFragment, matching the only fragment added visible in onCreate; every switch
     * hides it, shows the target, then reassigns it.
     */
    public Fragment currentFragment = homeFragment;
    /**
     * exitPending is set by the first back press and cleared 2000 ms later; a second press inside
     * that window leaves the screen.
     */
    boolean locationAdded = false, newsAdded = false,
            helpAdded = false, loginAdded = false,
            exitPending = false;
    /**
     * Visible display frame measured in onCreate. Dialogs here use 80% of its width, e.g. 1080 px
     * gives 864 px. It is static so the static settings dialog can read it.
     */
    static Rect screenRect;
    View shadowView;
    /**
     * Assigned only when startFingerprintAuth finds fingerprint usable; cancelFingerprintAuth
     * checks it for null before cancelling.
     */
    FingerprintAuthCallback fingerprintAuthenticator;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean canUseFingerprint(FingerprintManager fingerprintManager) {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (!fingerprintManager.isHardwareDetected()) {
                return false;
            }

            //noinspection ResourceType
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.USE_FINGERPRINT}, 1);
                return false;
            }
            //noinspection ResourceType
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                return false;
            }

            return keyguardManager.isKeyguardSecure();
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Created in a field initializer because registerForActivityResult must be called before the
     * activity reaches the started state.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), PublicMain::onPermissionResult);

    private void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions return at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;

        // Launches the request only when the permission is not granted and no rationale is due; if
        // the system says a rationale should be shown, nothing is asked.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
                !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {

            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * The positive button opens this app's system details page, where permissions can be granted
     * by hand. Relies on screenRect having been set by onCreate.
     */
    public static void showPermissionSettingsDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);

        builder.setTitle(ITSCore.getText2(450))
                .setMessage(ITSCore.getText2(451))
                .setPositiveButton(ITSCore.getText2(259), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Open App Settings
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert);

        AlertDialog alert = builder.create();

        alert.show();
        // Sized after show() so the dialog window exists with its final attributes; the width
        // becomes 80% of screenRect and the height wraps the content.
        alert.getWindow().setLayout((int) (screenRect.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Stops at the first permission that is not granted; with no arguments the loop never runs, so
     * it returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void onPermissionResult(Boolean isGranted) {
        isGranted.booleanValue();
    }

    private static void logInstanceToken(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            return;
        }
// Get new Instance ID token
        task.getResult().getToken();
    }


    /**
     * Each tab change first cancels any running fingerprint session. Help, location and news each
     * add their fragment hidden on first use, under tags "4", "3" and "2". A second transaction
     * then hides the current fragment and shows theirs. Unknown ids return false, so the bar does
     * not select them.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);

            cancelFingerprintAuth();
            switch (item.getItemId()) {
                case R.id.help:
                    if (!helpAdded) {
                        helpFragment = new HelpFragment(false);
                        fragmentManager.beginTransaction().add(R.id.frameLayout, helpFragment, "4").hide(helpFragment).commitAllowingStateLoss();
                        helpAdded = true;
                    }
                    fragmentManager.beginTransaction().hide(currentFragment).show(helpFragment).commitAllowingStateLoss();
                    currentFragment = helpFragment;
                    menu.findItem(R.id.close).setVisible(false);
                    menu.findItem(R.id.call).setVisible(true);
                    menu.findItem(R.id.message_sms).setVisible(true);
                    mTitle.setText(item.getTitle());
                    break;

                case R.id.loc:

                        // Only warns when GPS is off; the location page is opened either way.
                        final LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );

                        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
                            Toast.makeText(this, ITSCore.getText2(294), Toast.LENGTH_LONG).show();
                        }


                    if (!locationAdded) {
                        locationFragment = new LocationFragment();
                        fragmentManager.beginTransaction().add(R.id.frameLayout, locationFragment, "3").hide(locationFragment).commitAllowingStateLoss();
                        locationAdded = true;
                    }
                    fragmentManager.beginTransaction().hide(currentFragment).show(locationFragment).commitAllowingStateLoss();
                    currentFragment = locationFragment;
                    mTitle.setText(item.getTitle());
                    menu.findItem(R.id.close).setVisible(false);
                    menu.findItem(R.id.call).setVisible(true);
                    menu.findItem(R.id.message_sms).setVisible(true);
                    break;

                case R.id.news:
                    if (!newsAdded) {
                        newsFragment = new RatesNewsFragment();
                        fragmentManager.beginTransaction().add(R.id.frameLayout, newsFragment, "2").hide(newsFragment).commitAllowingStateLoss();
                        newsAdded = true;
                    }
                    fragmentManager.beginTransaction().hide(currentFragment).show(newsFragment).commitAllowingStateLoss();
                    currentFragment = newsFragment;
                    mTitle.setText(item.getTitle());
                    menu.findItem(R.id.close).setVisible(false);
                    menu.findItem(R.id.call).setVisible(true);
                    menu.findItem(R.id.message_sms).setVisible(true);
                    break;

                case R.id.login:
                    routeByAuthState();
                    // The login tab clears the title and hides the call and messaging items but
                    // leaves close as it was.
                    mTitle.setText("");
                    menu.findItem(R.id.call).setVisible(false);
                    menu.findItem(R.id.message_sms).setVisible(false);
                    break;

                default: return false;

            }
            return true;
    }

    /**
     * Page 0 gets a white status bar with dark icons; any other value restores default icons and
     * the primary_dark colour. It acts on the window of ITSCore.getActivity(), and any exception
     * is printed and swallowed.
     */
    public static void setStatusBarStyle(int page) {
        try {
            Window window = ITSCore.getActivity().getWindow();

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if(page == 0) {
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                window.setStatusBarColor(ITSCore.getActivity().getResources().getColor(R.color.primary_dark));
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored "Access_Token" together with "pin" leads to the PIN screen; otherwise the login
     * fragment is shown and "NotificationToken" is removed. On the PIN path, a
     * "fingerprint_enable" value of "1" starts fingerprint auth. A missing value is saved as "1",
     * so fingerprint starts on the next visit but not on this one. Any exception falls back to the
     * login path.
     */
    public void routeByAuthState() {
        try {
            if (ITSCore.accessManager.hasSetting("Access_Token") && ITSCore.accessManager.hasSetting("pin")) {
                fragmentManager.beginTransaction().hide(currentFragment).show(accessFragment).commitAllowingStateLoss();
                currentFragment = accessFragment;
                    if (ITSCore.accessManager.hasSetting("fingerprint_enable")) {
                        if (ITSCore.accessManager.getSetting("fingerprint_enable").equals("1")) {
                            startFingerprintAuth();
                        }
                    }else {
                        ITSCore.accessManager.saveSetting("fingerprint_enable", "1");
                    }
            } else {
                fragmentManager.beginTransaction().hide(currentFragment).show(homeFragment).commitAllowingStateLoss();
                currentFragment = homeFragment;
                ITSCore.accessManager.removeSetting("NotificationToken");
            }
        }catch (Exception e) {
            Log.e("#ex - ", String.valueOf(e));
            fragmentManager.beginTransaction().hide(currentFragment).show(homeFragment).commitAllowingStateLoss();
            currentFragment = homeFragment;
            ITSCore.accessManager.removeSetting("NotificationToken");
        }
    }

    /**
     * Has the public void (View) signature that android:onClick layout attributes require; it
     * switches to the login fragment.
     */
    public void OpenLogin(View view) {
        fragmentManager.beginTransaction().hide(currentFragment).show(homeFragment).commitAllowingStateLoss();
        currentFragment = homeFragment;
    }

    /**
     * Does nothing below API 23, where FingerprintManager does not exist. When fingerprint is
     * usable, a new callback starts listening with a null crypto object, and resetPin() is called
     * on the fragment tagged "5".
     */
    public void startFingerprintAuth() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                if (canUseFingerprint(fingerprintManager)) {
                    fingerprintAuthenticator = new FingerprintAuthCallback(this);
                    fingerprintAuthenticator.startAuthentication(fingerprintManager, null);
                    ((PinCodeFragment) getSupportFragmentManager().findFragmentByTag("5")).resetPin();
                }
            }
    }

    /**
     * Both buttons share one listener. Only the positive button removes the stored tokens, PIN and
     * notification token and returns to the login fragment; the negative one just closes the
     * dialog.
     */
    public void ResetPin(View view) {
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    SettingsDatabase.getInstance(PublicMain.this).removeSetting("Access_Token");
                    SettingsDatabase.getInstance(PublicMain.this).removeSetting("Refresh_Token");
                    SettingsDatabase.getInstance(PublicMain.this).removeSetting("pin");
                    SettingsDatabase.getInstance(PublicMain.this).removeSetting("NotificationToken");
                    fragmentManager.beginTransaction().hide(currentFragment).show(homeFragment).commitAllowingStateLoss();
                    currentFragment = homeFragment;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setMessage(ITSCore.getText2(347))
                .setPositiveButton(ITSCore.getText2(73), okListener)
                .setNegativeButton(ITSCore.getText2(74), okListener);

        AlertDialog alert = builder.create();

        alert.show();
        alert.getWindow().setLayout((int) (screenRect.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setToolbarVisible(boolean isVisible) {
            toolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * fingerprintAuthenticator is only assigned inside startFingerprintAuth's API 23 branch, so on
     * older versions this is a no-op.
     */
    @SuppressLint("NewApi")
    public void cancelFingerprintAuth() {
        if (fingerprintAuthenticator != null) {
            fingerprintAuthenticator.cancelAuthentication();
        }
    }

    @Override
    public void showResult(String message) {
        try {
            if (ITSCore.accessManager.hasSetting("Access_Token") && ITSCore.accessManager.hasSetting("pin")) {
                ((PinCodeFragment) getSupportFragmentManager().findFragmentByTag("5")).showError(message);
            }
        }catch (Exception ignored) {}
    }

    /**
     * After recreation, the field initializers hold fresh unattached fragments, so references are
     * replaced with the ones the FragmentManager kept under their tags. A lazy page counts as
     * added only if found. currentFragment becomes the last visible one in the order access, help,
     * location, news, or home if all are hidden.
     */
    private void restoreFragments() {
        homeFragment = fragmentManager.findFragmentByTag("1");
        accessFragment = fragmentManager.findFragmentByTag("5");
        helpFragment = fragmentManager.findFragmentByTag("4");
        locationFragment = fragmentManager.findFragmentByTag("3");
        newsFragment = fragmentManager.findFragmentByTag("2");
        helpAdded = helpFragment != null;
        locationAdded = locationFragment != null;
        newsAdded = newsFragment != null;
        currentFragment = homeFragment;
        for (Fragment f : new Fragment[]{accessFragment, helpFragment, locationFragment, newsFragment}) {
            if (f != null && !f.isHidden()) {
                currentFragment = f;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_public);

        toolbar = findViewById(R.id.toolbar);
        screenRect = new Rect();
        // Measures the visible frame of ITSCore.getActivity()'s window; the dialogs use it for
        // sizing.
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(screenRect);

        setToolbarVisible(false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText("");

        shadowView = findViewById(R.id.view_shadow);

        // First link of the permission chain that onRequestPermissionsResult continues.
        ActivityCompat.requestPermissions(this,
                new String[]{ Manifest.permission.READ_PHONE_STATE},PERMISSION_READ_PHONE_STATE);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(AppState.smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> logInstanceToken(task));

        // On a fresh start the login fragment is added visible and the PIN fragment hidden. After
        // recreation the FragmentManager has already re-added them, so only the references are
        // restored.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.frameLayout, homeFragment, "1").commitAllowingStateLoss();
            fragmentManager.beginTransaction().add(R.id.frameLayout, accessFragment, "5").hide(accessFragment).commitAllowingStateLoss();
        } else {
            restoreFragments();
        }


        BottomNavigationView bottomNavigationView = findViewById(R.id.nav_menu);
        // Supplies the four tab titles through ITSCore text lookup, in menu order.
        BottomMenuTitles.setMenuTitles(bottomNavigationView, new String[]{
                ITSCore.getText2(261),
                ITSCore.getText2(262),
                ITSCore.getText2(263),
                ITSCore.getText2(264)
        });

        // Set before navigationView is published, so a tab selected from onCreateOptionsMenu
        // reaches this handler.
        bottomNavigationView.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);
        navigationView = bottomNavigationView;


        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {

                    String message = intent.getStringExtra("message");

                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Call, close and messaging items start hidden until a tab shows them. If the launch
        // intent carries "notificationNews", the news tab is selected here, once the menu exists,
        // because the tab handler writes to menu.
        getMenuInflater().inflate(R.menu.call_menu, menu);
        this.menu = menu;
        this.menu.findItem(R.id.call).setVisible(false);

        this.menu.findItem(R.id.close).setVisible(false);
        this.menu.findItem(R.id.message_sms).setVisible(false);

        Log.e("#hasExtraNotification", String.valueOf(getIntent().hasExtra("notificationNews")));
        if(getIntent().hasExtra("notificationNews")) {
            navigationView.setSelectedItemId(R.id.news);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(AppState.smsReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                super.onBackPressed();
                return true;
            }
            exitPending = true;
            Toast.makeText(this, ITSCore.getText2(13) , Toast.LENGTH_SHORT)
                    .show();
            // A Handler on the thread's looper clears the flag after 2000 ms, so a press 2.5 s
            // after the first shows the toast again instead of exiting.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For call, the "phones" JSON array from the local store fills a dialog list, and tapping
        // an entry opens the dialer with "tel:" plus that number. Missing data or parse errors are
        // caught and printed, yet the item still counts as handled. Messaging defers to
        // HelpFragment.showMessengersDialog.
        int id = item.getItemId();

        switch (id) {
            case R.id.call:
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                    builder.setTitle(ITSCore.getText2(269));
                    final JSONArray phones = ITSCore.getDatabase().getObject("phones", JSONArray.class);
                    final String[] phonesList = new String[phones.length()];
                    for (int i = 0; i < phones.length(); i++) {
                        phonesList[i] = phones.getString(i);
                    }
                    builder.setItems(phonesList, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent= new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + phonesList[which]));
                            startActivity(intent);
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setLayout((int) (screenRect.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.message_sms:
                HelpFragment.showMessengersDialog();
                return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops fingerprint listening and the local receiver while in the background; onResume
        // registers the receiver again.
        cancelFingerprintAuth();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Phone state granted leads to the SMS request. If it is denied with no rationale due, the
        // settings dialog appears and the chain stops there. The SMS result, whatever it is, leads
        // to the location request, and the location result leads to the notification request.
        switch (requestCode) {
            case PERMISSION_READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{ Manifest.permission.RECEIVE_SMS },
                            PERMISSION_RECEIVE_SMS);
                } else if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    showPermissionSettingsDialog(this);
                }
                break;
            case PERMISSION_RECEIVE_SMS:
                ActivityCompat.requestPermissions(this,
                        new String[]{ Manifest.permission.ACCESS_FINE_LOCATION },
                        PERMISSION_LOCATION);
                break;
            case PERMISSION_LOCATION:
                requestNotificationPermission();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks auth state on return while the login tab is selected, so the PIN or login
        // fragment matches the stored settings; then it clears every posted notification.
        if (navigationView.getSelectedItemId() == R.id.login) {
            routeByAuthState();
        }

        // Register broadcast receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver,
                new IntentFilter("pushNotification"));

        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        // clear the notification area when the app is opened
    }

    @Override
    public void onSuccess() {
        // On fingerprint success, asks the PIN fragment to revalidate, under the same
        // stored-credential condition as showResult.
        try {
            if (ITSCore.accessManager.hasSetting("Access_Token") && ITSCore.accessManager.hasSetting("pin")) {
                ((PinCodeFragment) getSupportFragmentManager().findFragmentByTag("5")).revalidate();
            }
        }catch (Exception ignored) {}
    }
}
