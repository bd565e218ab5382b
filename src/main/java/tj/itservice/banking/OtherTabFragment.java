/*
 * Fragment for a menu tab that shows the user's phone number, status and profile picture, plus a
 * list of entries that open other screens, share the app or log out. onCreateView inflates the
 * layout, creates the shared progress dialog and calls bindViews, which fills labels from
 * ITSCore.getText2 and profile fields from ITSCore.userData and attaches one click handler per
 * entry. onResume reloads the profile picture each time the tab becomes visible. Logout goes from
 * the exit entry to showLogoutDialog, then onLogoutConfirmed, which clears stored tokens and
 * restarts at Splash with a fresh task.
 */
package tj.itservice.banking;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.snappydb.SnappydbException;

import org.json.JSONException;

import tj.itservice.banking.beforelogin.BankConnectActivity;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.identification_and_limit.limit.LimitActivity;
import tj.itservice.banking.settings.NewSettings;
import tj.itservice.tawhidbank.R;

public class OtherTabFragment extends Fragment {

    /**
     * Inflated tab layout; bindViews looks up every view in it, so it must be set before bindViews
     * runs.
     */
    View rootView;
    /**
     * Filled with the profile picture in onResume; tapping it opens ProfileActivity.
     */
    public ImageView personalImage;
    TextView numberLabel;
    TextView walletNumber;
    /**
     * Created in onCreateView, shown when logout is confirmed, and dismissed either by the
     * session_Destroy callback or in onDestroyView.
     */
    ProgressDialog progressDialog;

    View personalView;
    TextView personalTitle;
    TextView personalDesc;

    View limitsView;
    TextView limitsTitle;
    TextView limitsDesc;

    View favoritesView;
    TextView favoritesTitle;
    TextView favoritesDesc;

    View reportsView;
    TextView reportsTitle;
    TextView reportsDesc;

    View currencyView;
    TextView currencyTitle;
    TextView currencyDesc;

    View settingsView;
    TextView settingsTitle;
    TextView settingsDesc;

    View helpView;
    TextView helpTitle;
    TextView helpDesc;

    View locationView;
    TextView locationTitle;
    TextView locationDesc;

    View offerView;
    TextView offerTitle;
    TextView offerDesc;

    View inviteView;
    TextView inviteTitle;
    TextView inviteDesc;

    View exitView;
    TextView exitTitle;
    TextView exitDesc;
    TextView qrText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Relies on onCreateView having run first, since that is where the dialog is created.
        progressDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_other, container, false);

        bindViews();
        // Created after bindViews and before any click can arrive, so the logout handler always
        // finds a dialog to show.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a picture changed on another screen appears when the user comes
        // back.
        String s = "";
        try {
            s = ITSCore.userData.getJSONObject("Data").getString("Image");
            // An empty URL skips loading and keeps whatever the image view already shows.
            if (!s.isEmpty()) {
                // RESOURCE caches the decoded image on disk, which avoids decoding it again on
                // later resumes; the request is bound to the lifecycle of the activity returned by
                // ITSCore.getActivity.
                Glide.with(ITSCore.getActivity())
                        .load(s)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(personalImage);
            }

        } catch (Exception e) {
            // A missing Data object or Image key lands here and leaves the picture unchanged.
            e.printStackTrace();
        }

    }

    public void showLogoutDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);

        // Only the positive button does anything; AlertDialog closes itself on any button press,
        // so the negative handler can stay empty.
        builder.setMessage(ITSCore.getText2(179))
                .setPositiveButton(ITSCore.getText2(73), this::onLogoutConfirmed)
                .setNegativeButton(ITSCore.getText2(74), OtherTabFragment::doNothing);


        Dialog dialog = builder.create();
        dialog.show();

        // Get the window of the dialog
        Window window = dialog.getWindow();

        // Set the dialog width to 80% of the visible screen width
        Rect displayRectangle = new Rect();
        // The visible display frame leaves out system bars, so the width follows the area actually
        // available to the app.
        Window windowX = getActivity().getWindow();
        windowX.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Done after show() so the size applies to the displayed window; for example, a 1080 px
        // wide frame gives 1080 * 0.8 = 864 px, while the height wraps the content.
        window.setLayout((int) (displayRectangle.width() * 0.8f), LayoutParams.WRAP_CONTENT);

    }


    private void bindViews() {
        qrText = rootView.findViewById(R.id.tv_my_qr);
        qrText.setText(ITSCore.getText2(539));
        qrText.setOnClickListener(this::onQrClick);

        personalView = rootView.findViewById(R.id.v_personal);
        personalView.setOnClickListener(this::onProfileClick);

        limitsView = rootView.findViewById(R.id.v_limits);
        limitsView.setOnClickListener(this::onLimitsClick);

        personalImage = rootView.findViewById(R.id.iv_personal_main);
        personalImage.setOnClickListener(this::onProfileImageClick);

        favoritesView = rootView.findViewById(R.id.v_favorites);
        favoritesView.setOnClickListener(this::onFavoritesClick);

        reportsView = rootView.findViewById(R.id.v_reports);
        reportsView.setOnClickListener(this::onReportsClick);

        currencyView = rootView.findViewById(R.id.v_currency);
        currencyView.setOnClickListener(this::onCurrencyClick);

        settingsView = rootView.findViewById(R.id.v_settings);
        settingsView.setOnClickListener(this::onSettingsClick);

        helpView = rootView.findViewById(R.id.v_help);
        helpView.setOnClickListener(this::onHelpClick);

        locationView = rootView.findViewById(R.id.v_location);
        locationView.setOnClickListener(this::onLocationClick);

        offerView = rootView.findViewById(R.id.v_offer);
        offerView.setOnClickListener(this::onPrivacyPolicyClick);

        inviteView = rootView.findViewById(R.id.v_invite);
        inviteView.setOnClickListener(this::onInviteClick);

        exitView = rootView.findViewById(R.id.v_exit);
        exitView.setOnClickListener(this::onExitClick);

        numberLabel = rootView.findViewById(R.id.tv_number_label);
        numberLabel.setText(ITSCore.getText2(438));

        walletNumber = rootView.findViewById(R.id.tv_wallet_number);
        // If Cell_Phone or Data is missing, the JSONException is logged and the field keeps its
        // layout text.
        try {
            walletNumber.setText(ITSCore.userData.getJSONObject("Data").getString("Cell_Phone"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        personalTitle = rootView.findViewById(R.id.tv_personal_title);
        personalTitle.setText(ITSCore.getText2(610));


        personalDesc = rootView.findViewById(R.id.tv_personal_desc);

        try {
            // The status text is set before its color, so if Status_Color cannot be parsed, the
            // text still shows in the default color.
            personalDesc.setText(ITSCore.userData.getJSONObject("Data").getString("Status"));
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on anything else, which the catch below absorbs.
            personalDesc.setTextColor(Color.parseColor(ITSCore.userData.getJSONObject("Data").getString("Status_Color")));
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        limitsDesc = rootView.findViewById(R.id.tv_limits_desc);
        limitsDesc.setText(ITSCore.getText2(611));

        limitsTitle = rootView.findViewById(R.id.tv_limits_title);
        limitsTitle.setText(ITSCore.getText2(402));

        reportsTitle = rootView.findViewById(R.id.tv_reports_title);
        reportsTitle.setText(ITSCore.getText2(612));

        reportsDesc = rootView.findViewById(R.id.tv_reports_desc);
        reportsDesc.setText(ITSCore.getText2(613));

        currencyTitle = rootView.findViewById(R.id.tv_currency_title);
        currencyTitle.setText(ITSCore.getText2(147));
        currencyDesc = rootView.findViewById(R.id.tv_currency_desc);
        currencyDesc.setText(ITSCore.getText2(227));

        settingsTitle = rootView.findViewById(R.id.tv_settings_title);
        settingsTitle.setText(ITSCore.getText2(259));
        settingsDesc = rootView.findViewById(R.id.tv_settings_desc);
        settingsDesc.setText(ITSCore.getText2(614));

        favoritesTitle = rootView.findViewById(R.id.tv_favorites_title);
        favoritesTitle.setText(ITSCore.getText2(132));
        favoritesDesc = rootView.findViewById(R.id.tv_favorites_desc);
        favoritesDesc.setText(ITSCore.getText2(615));

        helpTitle = rootView.findViewById(R.id.tv_help_title);
        helpTitle.setText(ITSCore.getText2(264));
        helpDesc = rootView.findViewById(R.id.tv_help_desc);
        helpDesc.setText(ITSCore.getText2(258));

        locationTitle = rootView.findViewById(R.id.tv_location_title);
        locationTitle.setText(ITSCore.getText2(599));
        locationDesc = rootView.findViewById(R.id.tv_location_desc);
        locationDesc.setText(ITSCore.getText2(600));

        offerTitle = rootView.findViewById(R.id.tv_offer_title);
        offerTitle.setText(ITSCore.getText2(596));
        offerDesc = rootView.findViewById(R.id.tv_offer_desc);
        offerDesc.setText(ITSCore.getText2(616));

        inviteTitle = rootView.findViewById(R.id.tv_invite_title);
        inviteTitle.setText(ITSCore.getText2(617));

        inviteDesc = rootView.findViewById(R.id.tv_invite_desc);
        inviteDesc.setText(ITSCore.getText2(618));

        exitTitle = rootView.findViewById(R.id.tv_exit_title);
        exitTitle.setText(ITSCore.getText2(619));
        exitDesc = rootView.findViewById(R.id.tv_exit_desc);
        exitDesc.setText(ITSCore.getText2(620));

    }

    /**
     * Callback for session_Destroy. It only dismisses the progress dialog and does not read the
     * result.
     */
    private void onSessionDestroyed(String[] result) {
        // The result array is ignored, so a failed session_Destroy looks the same as a successful
        // one here.
        progressDialog.dismiss();
    }


    private void onLogoutConfirmed(DialogInterface dialog, int id) {
        // Shown before the server call so the user cannot act while logout proceeds; the dialog is
        // not cancelable.
        progressDialog.show();
        // Passes onSessionDestroyed as the callback, which only dismisses the dialog.
        new CallSoap("session_Destroy", this::onSessionDestroyed);

        // The tokens and PIN are removed right after the call is made, without waiting for its
        // result, so local logout does not depend on the server reply.
        ITSCore.accessManager.removeSetting("Access_Token");
        ITSCore.accessManager.removeSetting("Refresh_Token");
        ITSCore.accessManager.removeSetting("pin");
        Intent intent = new Intent(getActivity(), Splash.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to screens that were open before logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Negative-button handler; it needs no body because the dialog closes on its own.
     */
    private static void doNothing(DialogInterface dialog, int id) {
    }

    private void onQrClick(View view) {
        startActivity(new Intent(ITSCore.getActivity(), MyQrActivity.class));
    }

    private void onProfileImageClick(View view) {
        startActivity(new Intent(ITSCore.getActivity(), ProfileActivity.class));
    }

    private void onProfileClick(View view) {
        startActivity(new Intent(getActivity(), ProfileActivity.class));
    }

    private void onLimitsClick(View view) {
        startActivity(new Intent(getActivity(), LimitActivity.class));
    }

    private void onFavoritesClick(View view) {
        // Passes title text 131 as the "title" extra, which the target screen can show in its
        // header.
        Intent intent = new Intent(ITSCore.getActivity(), TemplateList.class);
        intent.putExtra("title", ITSCore.getText2(131));
        startActivity(intent);
    }

    private void onReportsClick(View view) {
        startActivity(new Intent(ITSCore.getActivity(), ReportActivity.class));
    }

    private void onCurrencyClick(View view) {
        startActivity(new Intent(getActivity(), ExchangeRateActivity.class));
    }

    private void onSettingsClick(View view) {
        Intent intent = new Intent(getActivity(), NewSettings.class);
        intent.putExtra("title", ITSCore.getText2(259));
        // Launched with request code 1.
        startActivityForResult(intent, 1);

    }

    private void onHelpClick(View view) {
        Intent intent = new Intent(getActivity(), BankConnectActivity.class);
        intent.putExtra("title", ITSCore.getText2(264));

        startActivity(intent);
    }

    private void onLocationClick(View view) {
        startActivity(new Intent(getActivity(), LocationActivity.class));
    }

    private void onPrivacyPolicyClick(View view) {
        try {
            // The language code is appended as a query parameter; for example, a preference "P"
            // with Language_ID "2" gives "P?lang=2".
            String url = ITSCore.getPreference("Privacy_Policy_URL") + "?lang=" + ITSCore.getDatabase().get("Language_ID");
            Log.e("#url555", url);
            if (url != null && !url.isEmpty()) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", ITSCore.getText2(596));
                intent.putExtra("url", url);
                startActivity(intent);
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }


    }

    private void onInviteClick(View view) {
        // Delegates to the public shareApp so the share flow can also be started from outside this
        // fragment.
        shareApp();
    }

    private void onExitClick(View view) {
        showLogoutDialog();
    }

    public void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareSub = "";
            // The subject is an empty string, so only the text extra carries content.
            intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            intent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=tj.itservice.tawhidbank\n\n");
            // The chooser lets the user pick the target app each time instead of using a saved
            // default.
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
    }
}
