/*
 * Runs the signed-in main screen: five bottom-navigation tabs, a side drawer and toolbar actions.
 * Four tab fragments plus a support fragment are each added once and then switched by hiding
 * currentFragment and showing the target, so currentFragment must be updated with every such
 * transaction. Drawer items are routed by their view tag to handleMenuAction, which opens other
 * screens or makes server calls. A scanned QR comes back through onActivityResult and is
 * Base64-encoded into encodedQrPayload. It is then sent to the server, whose result code selects a
 * restart at Splash, a toast, or MerchantActivity. Startup also prompts for a PIN when a token
 * exists without one, subscribes to push topics and requests permissions.
 */
package tj.itservice.banking;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.WriterException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.access.RegisterPin;
import tj.itservice.banking.beforelogin.HelpFragment;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.cashback.CashbackActivity;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.identification_and_limit.identification.IdentificationOptionActivity;
import tj.itservice.banking.identification_and_limit.identification.WebIdentificationActivity;
import tj.itservice.banking.identification_and_limit.limit.LimitActivity;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.news_and_push.NotificationAndNewsActivity;
import tj.itservice.banking.payment.form.PaymentGive;
import tj.itservice.banking.queue.QueueActivity;
import tj.itservice.banking.settings.NewSettings;
import tj.itservice.tawhidbank.R;

public class MainActivity extends AppCompatActivity {


    FragmentDrawer navDrawer;
    Vibrator vibrator;
    public MenuItem notificationItem;
    MenuItem showHideItem;
    ProgressDialog progressDialog;
    TextView titleView;
    DrawerLayout drawerLayout;

    /**
     * Each tab fragment is created once per activity instance; onCreate adds them under the tags
     * "1" to "5", which refreshFragments and refreshThirdTab use to find them again.
     */
    final Fragment homeFragment = new DashboardFragment();
    final Fragment cardsFragment = new AccountFragment();
    final Fragment transfersFragment = new PaymentServicesFragment();
    final Fragment paymentsFragment = new MyBankFragment();
    public Fragment supportFragment = new HelpFragment(true);

    final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Starts as home because home is the only fragment onCreate adds without hiding it.
     */
    Fragment currentFragment = homeFragment;

    BottomNavigationView bottomNav;


    /**
     * Double-back-to-exit flag: set by the first back press on the home tab and cleared by
     * resetBackPressed 2000 ms later.
     */
    boolean backPressedOnce = false;

    public boolean isLocked = false;
    /**
     * Set in handleScannedQr just before the get_QR_Payment call and left in place after it.
     */
    static public String encodedQrPayload;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are final fields made per instance and added below, so restored copies
        // are not wanted: a recreated screen starts again on the home tab.
        super.onCreate(null);
        setContentView(R.layout.main_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Runs before the ITSCore text and setting lookups that follow; onResume repeats it.
        ITSCore.init(this);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        // A stored access token without a stored PIN triggers a non-cancelable prompt: the
        // positive button opens RegisterPin, and the negative one removes the pin setting and
        // turns off the Pin_Code SMS notification on the server.
        if (ITSCore.accessManager.hasSetting("Access_Token") && !ITSCore.accessManager.hasSetting("pin")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.CustomAlertDialog);
            builder.setTitle("PIN-code");
            builder.setCancelable(false);
            builder.setMessage(ITSCore.getText2(256))
                    .setPositiveButton(ITSCore.getText2(73), (dialog, id) -> openRegisterPin(dialog, id))
                    .setNegativeButton(ITSCore.getText2(74), (dialog, id) -> clearPinAndNotify(dialog, id));

            AlertDialog d = builder.create();
            d.show();

            // Sizes the dialog to 80% of the visible window width; a 1080-pixel frame gives (int)
            // (1080 * 0.8f) = 864 pixels, with height wrapping the content.
            Rect displayRectangle = new Rect();
            Window window = ITSCore.getActivity().getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            d.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);


        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayUseLogoEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(false);
        actionbar.setDisplayShowHomeEnabled(true);
        actionbar.setTitle("");


        titleView = toolbar.findViewById(R.id.toolbar_title);
        String bankName = ITSCore.translate("Bank_Name");
        titleView.setText(bankName);


        bottomNav = findViewById(R.id.navigation);

        // Titles are given in the order of the five bottom items.
        BottomMenuTitles.setMenuTitles(bottomNav, new String[]{ITSCore.getText2(273), ITSCore.getText2(64), ITSCore.getText2(587), ITSCore.getText2(40), ITSCore.getText2(274)});

        bottomNav.setOnItemSelectedListener(navItemListener);

        // Every fragment is added in its own transaction, and all except home are hidden at once.
        // Home is added last and stays visible, matching the initial currentFragment.
        fragmentManager.beginTransaction().add(R.id.main_container, supportFragment, "5").hide(supportFragment).commit();
        fragmentManager.beginTransaction().add(R.id.main_container, paymentsFragment, "4").hide(paymentsFragment).commit();
        fragmentManager.beginTransaction().add(R.id.main_container, transfersFragment, "3").hide(transfersFragment).commit();
        fragmentManager.beginTransaction().add(R.id.main_container, cardsFragment, "2").hide(cardsFragment).commit();
        fragmentManager.beginTransaction().add(R.id.main_container, homeFragment, "1").commit();


        drawerLayout = findViewById(R.id.drawer_layout);
        // The drawer fragment is declared in the layout. setUp ties it to the drawer layout and
        // toolbar, and item clicks are routed through the clicked view's tag.
        navDrawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        navDrawer.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);
        navDrawer.setOnMenuClickListener((v, pos) -> onDrawerItemClick(v, pos));


        // The topic subscription runs when the token refresh call returns, whatever its result
        // holds.
        new CallSoap("Refresh_Mobile_Token", this::subscribeNewsTopics);

        final String PERMISSIONS[] = {
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA
        };


        // Uses request code 1, which onRequestPermissionsResult does not act on, so the outcome is
        // not handled here.
        if (!ITSCore.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }


    }



    private void resetBackPressed() {
        backPressedOnce = false;
    }


    @SuppressLint("SetTextI18n")
    private void handleMenuAction(String action) {
        Intent intent;
        // Each case is a drawer item tag; an unmatched tag does nothing. Profile and settings use
        // request code 1, so a result code of 1 from them makes onActivityResult rebind the drawer
        // profile.
        switch (action) {
            case "myQrCode":
                showMyQrCode();
                break;
            case "Template":
                intent = new Intent(MainActivity.this, TemplateList.class);
                intent.putExtra("title", ITSCore.getText2(131));
                startActivity(intent);
                break;
            case "Limit":
                intent = new Intent(MainActivity.this, LimitActivity.class);
                startActivity(intent);
                break;
            case "Identification":
                // The progress dialog is hidden again in onIdentificationResult when the server
                // answers.
                progressDialog.show();
                new CallSoap("check_identification_Request", this::onIdentificationResult);
                break;
            case "products":
                intent = new Intent(MainActivity.this, InfoProduct.class);
                startActivity(intent);
                break;
            case "profile":
                Intent profileIntent = new Intent(MainActivity.this, ProfileActivity.class);
                startActivityForResult(profileIntent, 1);
                break;
            case "queue":
                intent = new Intent(MainActivity.this, QueueActivity.class);
                startActivity(intent);
                break;
            case "support":
                // Shows the support fragment and makes the bottom items uncheckable, so no tab
                // looks selected; navItemListener turns checking back on.
                fragmentManager.beginTransaction().hide(currentFragment).show(supportFragment).commit();
                currentFragment = supportFragment;
                bottomNav.getMenu().setGroupCheckable(0, false, true);

                break;
            case "clear_cache":
                ITSCore.showClearDataDialog();
                break;
            case "referral":
                // The referral item is removed from the drawer once the phone dialog calls back.
                ProfileActivity.showPhoneDialog(this::openReferral);
                break;
            case "settings":
                intent = new Intent(MainActivity.this, NewSettings.class);
                intent.putExtra("title", ITSCore.getText2(259));
                startActivityForResult(intent, 1);
                break;
            case "employeeIdentification":
                intent = new Intent(MainActivity.this, WebIdentificationActivity.class);
                intent.putExtra("title", ITSCore.getText2(565));
                intent.putExtra("url", ITSCore.getPreference("IdentificationURL"));
                intent.putExtra("success_url", "success");
                startActivityForResult(intent, 40);
                break;
            case "location":
                intent = new Intent(MainActivity.this, LocationActivity.class);
                startActivity(intent);
                break;
            case "cashback":
                intent = new Intent(MainActivity.this, CashbackActivity.class);
                intent.putExtra("title", ITSCore.getText2(754));
                startActivity(intent);
                break;


            case "appRate":
                final String appPackageName = this.getPackageName();
                try {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
        }
    }

    private void onIdentificationResult(String[] data) {
        progressDialog.hide();
        // The first server value is passed unchanged as the "code" extra, and the option screen
        // opens whatever it is.
        String identificationStatus = data[0];
        Intent intent = new Intent(MainActivity.this, IdentificationOptionActivity.class);
        intent.putExtra("code", identificationStatus);
        startActivity(intent);
    }

    private void openReferral() {
        navDrawer.removeMenuItem("referral");
        navDrawer.refreshMenu();
    }

    private void openRegisterPin(DialogInterface dialog, int id) {
        Intent intent = new Intent(MainActivity.this, RegisterPin.class);
        startActivity(intent);
    }

    /**
     * Static because it uses no activity state: the local PIN is dropped and the server is told to
     * turn off Pin_Code SMS notification, with the reply ignored by the empty listener.
     */
    private static void clearPinAndNotify(DialogInterface dialog, int id) {
        ITSCore.accessManager.removeSetting("pin");
        new CallSoap("change_SMS_Notification", Boolean.FALSE, "Pin_Code", new ChangeSMSNotificationListener());
    }

    private static class ChangeSMSNotificationListener implements SoapListener {
        @Override
        public void onFinished(String[] result) {

        }
    }

    private void onDrawerItemClick(View view, int position) {
        String itemTag = view.getTag().toString();
        handleMenuAction(itemTag);
    }


    @Override
    protected void onStart() {
        // Writes filter extras into the intent of the activity ITSCore currently holds, before
        // super.onStart, on every start.
        ITSCore.getActivity().getIntent().putExtra("type", "ALL");
        ITSCore.getActivity().getIntent().putExtra("status", "A");
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog's window is not left attached to a destroyed activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void subscribeNewsTopics(String[] result) {
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        FirebaseMessaging.getInstance().subscribeToTopic("global");
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        notificationItem = menu.findItem(R.id.notification);

        try {
            Context context = getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("Notification", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            boolean unreadNotFound;

            // Compares the session id, parsed as an int, with the stored lastNotificationID. For
            // example, stored 40 and session id 42 gives 42 <= 40, false, so the new-notification
            // icon is shown. On first run the session id is stored and the new icon is shown. Any
            // exception, such as a non-numeric session id, is swallowed, leaving the icon as
            // inflated and nothing saved.
            if (prefs.contains("lastNotificationID")) {
                int lastID = prefs.getInt("lastNotificationID", 0);
                unreadNotFound = Integer.parseInt(ITSCore.sessionId) <= lastID;
            } else {
                // This is to handle the shared preference first initialization
                editor.putInt("lastNotificationID", Integer.parseInt(ITSCore.sessionId));
                unreadNotFound = false;
            }

            if (unreadNotFound) {
                notificationItem.setIcon(R.drawable.ic_notifications_white_48dp);
            } else {
                notificationItem.setIcon(R.drawable.ic_notification_new);
            }

            editor.apply();
        } catch (Exception e) {
        }

        // Both items are hidden, but updateShowHideIcon still sets the eye icon so it matches the
        // stored preference if the item is shown.
        MenuItem item = menu.findItem(R.id.qr_scanner);
        showHideItem = menu.findItem(R.id.action_show_hide_sum);
        item.setVisible(false);
        showHideItem.setVisible(false);

        updateShowHideIcon();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * On Android 10 and lower, asks for camera and storage access with request code 2 and returns
     * without scanning if either is missing. After a grant, onRequestPermissionsResult does not
     * start the scan, so the user must trigger it again. Later versions go straight to the
     * scanner.
     */
    public static void startQrScanner() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            final String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

            if (!ITSCore.hasPermissions(ITSCore.getActivity(), permissions)) {
                ActivityCompat.requestPermissions(ITSCore.getActivity(), permissions, 2);
                return;
            }
        }

        ITSCore.startBarcodeScan();
    }

    private void showMyQrCode() {
        try {
            // Uses the first deposit entry whose Type is "67": its Account and Mnemonic go into a
            // JSON payload with empty Card_Number, Sum and Purpose, which is drawn as the QR
            // image. The method returns after that first match; with no match, or on a parse or QR
            // error, no dialog appears.
            final JSONArray cardsJson = new JSONArray(AppState.depositData);

            for (int i = 0; i < cardsJson.length(); i++) {

                if (cardsJson.getJSONObject(i).getString("Type").equals("67")) {
                    String accountNumber = cardsJson.getJSONObject(i).getString("Account");
                    String qrMnemonic = cardsJson.getJSONObject(i).getString("Mnemonic");

                    JSONObject data = new JSONObject();
                    data.put("Account", accountNumber);
                    data.put("Card_Number", "");
                    data.put("Sum", "");
                    data.put("Mnemonic", qrMnemonic);
                    data.put("Purpose", "");

                    ImageView imgQrCode = new ImageView(this);
                    Bitmap bitmap = PaymentGive.generateQrBitmap(data.toString());
                    imgQrCode.setImageBitmap(bitmap);
                    imgQrCode.setAdjustViewBounds(true);

                    Dialog d = new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                            .setTitle(ITSCore.getText2(539))
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(ITSCore.getText2(213), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The share button passes the same bitmap and account number
                                    // that were shown.
                                    PaymentGive.shareQrImage(bitmap, accountNumber);
                                    dialog.dismiss();
                                }
                            })
                            .setView(imgQrCode)
                            .create();

                    d.show();

                    Rect displayRectangle = new Rect();
                    Window window = ITSCore.getActivity().getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    // Same 80%-width sizing as the PIN prompt, applied after show.
                    d.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
                    return;
                }
            }

        } catch (JSONException | WriterException e) {
            e.printStackTrace();
        }
    }

    public void refreshFragments() {
        // Looks the fragments up by their onCreate tags and skips any not found; both reload their
        // data, which is how a change in the card_visible preference reaches them.
        DashboardFragment dashboard = (DashboardFragment) fragmentManager.findFragmentByTag("1");
        if (dashboard != null) {
            dashboard.loadCards();
        }

        AccountFragment cardFragment = (AccountFragment) fragmentManager.findFragmentByTag("2");
        if (cardFragment != null) {
            cardFragment.loadAccounts();
        }
    }

    public void refreshThirdTab() {
        // Requires the fragment tagged "3" to exist, as onCreate adds it; there is no null check.
        final PaymentServicesFragment paymentServFragment = (PaymentServicesFragment) fragmentManager.findFragmentByTag("3");
        paymentServFragment.setupResultGrid();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();

        // The message item opens the right-hand drawer and returns without calling super.
        if (itemId == tj.itservice.tawhidbank.R.id.message) {
            drawerLayout.openDrawer(Gravity.RIGHT);
            return true;
        }

        if (itemId == R.id.qr_scanner) {
            startQrScanner();
        } else if (itemId == R.id.notification) {
            // The icon is reset to the plain one before the notification screen opens, so the
            // unread marker clears on tap.
            notificationItem.setIcon(R.drawable.ic_notifications_white_48dp);
            Intent myIntent = new Intent(this, NotificationAndNewsActivity.class);
            startActivity(myIntent);
        } else if (itemId == R.id.support) {
            fragmentManager.beginTransaction().hide(currentFragment).show(supportFragment).commit();
            currentFragment = supportFragment;
            bottomNav.getMenu().setGroupCheckable(0, false, true);
        } else if (itemId == R.id.action_show_hide_sum) {
            toggleSumVisibility();
        }

        // Every branch except the message item also falls through to super.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The preference defaults to true, so with nothing stored the open-eye icon is shown.
     */
    void updateShowHideIcon() {
        if (ITSCore.getActivity().getSharedPreferences("main", MODE_PRIVATE).getBoolean("card_visible", true)) {
            showHideItem.setIcon(R.drawable.ic_eye);
        } else {
            showHideItem.setIcon(R.drawable.ic_eye_slash);
        }
    }

    /**
     * Flips card_visible in the "main" preferences and swaps the icon to match. apply writes to
     * disk later but updates the in-memory preferences at once, so refreshFragments already reads
     * the new value.
     */
    public void toggleSumVisibility() {
        SharedPreferences preferences = ITSCore.getActivity().getSharedPreferences("main", MODE_PRIVATE);
        SharedPreferences.Editor editor = ITSCore.getActivity().getSharedPreferences("main", MODE_PRIVATE).edit();
        if (preferences.getBoolean("card_visible", true)) {
            showHideItem.setIcon(R.drawable.ic_eye_slash);
            editor.putBoolean("card_visible", false);
        } else {
            showHideItem.setIcon(R.drawable.ic_eye);
            editor.putBoolean("card_visible", true);
        }
        editor.apply();
        refreshFragments();
    }

    public NavigationBarView.OnItemSelectedListener navItemListener = new NavigationBarView.OnItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // Records the tapped item for onKeyDown, which uses it to decide whether back returns
            // to home or starts the exit check.
            AppState.selectedNavItemId = item.getItemId();

            // Restores checking that the support action turned off.
            bottomNav.getMenu().setGroupCheckable(0, true, true);

            if (item.getItemId() == R.id.nav_item_1) {
                fragmentManager.beginTransaction().hide(currentFragment).show(homeFragment).commit();
                currentFragment = homeFragment;
            }

            if (item.getItemId() == R.id.nav_item_2) {
                fragmentManager.beginTransaction().hide(currentFragment).show(cardsFragment).commit();
                currentFragment = cardsFragment;
            }

            if (item.getItemId() == R.id.nav_item_3) {
                // The scan item starts the scanner and returns false, so it is not marked selected
                // and the visible fragment stays as it was, although AppState has already recorded
                // this item.
                startQrScanner();
                return false;
            }

            if (item.getItemId() == R.id.nav_item_4) {
                fragmentManager.beginTransaction().hide(currentFragment).show(transfersFragment).commit();
                currentFragment = transfersFragment;
            }

            if (item.getItemId() == R.id.nav_item_5) {
                fragmentManager.beginTransaction().hide(currentFragment).show(paymentsFragment).commit();
                // Unlike the other tabs, My Bank reloads its data each time it is shown.
                currentFragment = paymentsFragment;
                ((MyBankFragment) currentFragment).loadData();
            }

            return true;
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key closes the right drawer first if it is open. For back: off the home tab it
        // switches to home; on home, a second press within 2000 ms makes the bottom bar of
        // PublicMain visible again and leaves; otherwise the first press arms backPressedOnce and
        // shows a toast.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (AppState.selectedNavItemId != R.id.nav_item_1) {
                bottomNav.setSelectedItemId(R.id.nav_item_1);
                return true;
            } else if (backPressedOnce) {
                PublicMain.navigationView.setVisibility(View.VISIBLE);
                super.onBackPressed();
                return true;
            }

            backPressedOnce = true;
            Toast.makeText(this, ITSCore.getText2(13), Toast.LENGTH_SHORT).show();

            // The no-argument Handler posts to the current thread's looper, here the main thread.
            new Handler().postDelayed(this::resetBackPressed, 2000);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked before the null-data return because the profile rebind needs no returned data.
        if (requestCode == 1 && resultCode == 1) {
            navDrawer.bindProfile();
        }

        if (data == null) {
            return;
        }

        // A result of 1 or 2 from request code 0 is passed up unchanged and this screen finishes.
        // The non-short-circuit | gives the same answer here as ||.
        if (requestCode == 0) {
            boolean logoutRequired = 1 == resultCode | 2 == resultCode;

            if (logoutRequired) {

                setResult(resultCode, new Intent());
                finish();
            }
        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            try {
                String content;
                // The scan text comes either from a "qrResult" extra or from the ZXing result.
                // Null contents, as on a cancelled scan, end the method without a message.
                if (data.hasExtra("qrResult")) {
                    content = data.getStringExtra("qrResult");
                } else {
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (result == null || result.getContents() == null) {
                        return;
                    }
                    content = result.getContents();
                }
                handleScannedQr(content);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Empty text only shows a toast. Otherwise the UTF-8 bytes are Base64-encoded with DEFAULT
     * flags, which add line breaks; for example "AB" (0x41 0x42) becomes "QUI=" followed by a
     * newline.
     */
    private void handleScannedQr(String content) {
        if (content.isEmpty()) {
            Toast.makeText(this, ITSCore.getText2(538), Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.show();
            encodedQrPayload = Base64.encodeToString(content.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);

            new CallSoap("get_QR_Payment", new SoapListener() {
                @Override
                public void onFinished(String[] r) {
                    progressDialog.hide();
                    try {
                        // The first server value selects the outcome. -1 shows r[1] and restarts
                        // at Splash with the task cleared. 0 and -2 only show r[1]. 1 means r[1]
                        // is JSON: Code "1" opens MerchantActivity with that raw JSON, any other
                        // Code shows its Message. Other values do nothing; a non-numeric code or
                        // bad JSON is logged.
                        switch (Integer.parseInt(r[0])) {
                            case -1:

                                Toast.makeText(MainActivity.this, r[1], Toast.LENGTH_LONG).show();
                                Intent splashIntent = new Intent(MainActivity.this, Splash.class);
                                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(splashIntent);
                                break;
                            case 0:
                                Toast.makeText(MainActivity.this, r[1], Toast.LENGTH_LONG).show();
                                break;
                            case -2:
                                Toast.makeText(MainActivity.this, r[1], Toast.LENGTH_LONG).show();
                                break;
                            case 1:
                                JSONObject merchantDataJson = new JSONObject(r[1]);
                                String code = merchantDataJson.getString("Code");
                                String message = merchantDataJson.getString("Message");
                                if (code.equals("1")) {
                                    Intent intent = new Intent(MainActivity.this, MerchantActivity.class);
                                    intent.putExtra("data", r[1]);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the request from startQrScanner. If the first permission was granted, camera
        // access alone is asked again under code 1, whose result is not acted on. If it was denied
        // and no rationale should be shown, meaning the system will not ask again, the settings
        // dialog opens.
        if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                final String[] cameraPermission = new String[]{
                        Manifest.permission.CAMERA
                };
                ActivityCompat.requestPermissions(this, cameraPermission, 1);
            } else {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                if (!showRationale) {
                    PublicMain.showPermissionSettingsDialog(this);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the onCreate initialization every time the screen returns to the foreground.
        ITSCore.init(this);
    }

}
