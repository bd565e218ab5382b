/*
 * Lets the user choose between online identification and identification at a bank location. Online
 * opens a web flow when the "OnlineIdentificationURL" preference is set. Otherwise it opens a
 * dialog where the user picks an old or new passport before OnlineIdentificationActivity starts.
 * Both online flows are started for a result, with request codes 40 (web) and 39 (passport), and
 * an OK result from either finishes this screen. The in-bank option only opens LocationActivity.
 */
package tj.itservice.banking.identification_and_limit.identification;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.annotation.Nullable;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.LocationActivity;
import tj.itservice.tawhidbank.R;

public class IdentificationOptionActivity extends AppCompatActivity {

    LinearLayout onlineLayout;
    LinearLayout inBankLayout;
    TextView onlineText;
    TextView inBankText;
    TextView whyTitle;
    TextView howTitle;
    TextView whyDescription;
    /**
     * Dialog built in showPassportDialog, kept so onContinueClick can dismiss it.
     */
    androidx.appcompat.app.AlertDialog dialog;
    /**
     * 1 means old passport, 2 means new passport and 0 means nothing chosen yet. The value is sent
     * as the "type" extra.
     */
    int selectedType = 0;
    /**
     * New-passport card of the current dialog. It is reassigned on every showPassportDialog call
     * and read by both select methods.
     */
    CardView newPassportCard;
    private void onOnlineClick(View v) {
        String onlineURL = null;
        // Any exception from the preference lookup leaves onlineURL null, so the passport dialog
        // opens instead.
        try {
            onlineURL = ITSCore.getPreference("OnlineIdentificationURL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(onlineURL != null) {
            Intent intent = new Intent(IdentificationOptionActivity.this, WebIdentificationActivity.class);
            intent.putExtra("title", ITSCore.getText2(400));
            intent.putExtra("url", onlineURL);
            intent.putExtra("success_url", ITSCore.getPreference("OnlineSuccessURL"));
            // Request code 40 is matched in onActivityResult.
            startActivityForResult(intent, 40);
        }else {
            showPassportDialog();
        }
    }

    private void onInBankClick(View v) {
        Intent intent = new Intent(this, LocationActivity.class);
        startActivity(intent);
    }

    /**
     * Ignores taps until a card is chosen. showPassportDialog preselects the new card, so
     * selectedType is normally 2 here.
     */
    private void onContinueClick(View v) {
        if(selectedType <= 0)
            return;
        dialog.dismiss();

        Intent intent = new Intent(IdentificationOptionActivity.this, OnlineIdentificationActivity.class);
        intent.putExtra("type", selectedType);
        // Request code 39 is matched in onActivityResult.
        startActivityForResult(intent, 39);
    }

    /**
     * Marks the old passport card as chosen. It sets selectedType to 1 and gives the old card the
     * "#eceff1" background and its check icon, while the new card goes back to white with its
     * check hidden. Both cards get the same corner radius.
     */
    private void selectOldCard(CardView cvPassOld, float radius, ImageView ivCheckNew, ImageView ivCheckOld, View cardView) {
        selectedType = 1;
        cvPassOld.setRadius(radius);
        newPassportCard.setRadius(radius);
        newPassportCard.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        cvPassOld.setCardBackgroundColor(Color.parseColor("#eceff1"));
        ivCheckNew.setVisibility(View.GONE);
        ivCheckOld.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of selectOldCard for the new card, setting selectedType to 2.
     */
    private void selectNewCard(CardView cvPassOld, float radius, ImageView ivCheckNew, ImageView ivCheckOld, View cardView) {
        selectedType = 2;
        cvPassOld.setRadius(radius);
        newPassportCard.setRadius(radius);
        newPassportCard.setCardBackgroundColor(Color.parseColor("#eceff1"));
        cvPassOld.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        ivCheckNew.setVisibility(View.VISIBLE);
        ivCheckOld.setVisibility(View.GONE);
    }

    private void showPassportDialog() {
        View view = View.inflate(ITSCore.getActivity(), R.layout.type_passport_dialog, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(ITSCore.getText2(541));
        ((TextView) view.findViewById(R.id.tvPassOldLabel)).setText(ITSCore.getText2(543));
        ((TextView) view.findViewById(R.id.tvPassNewLabel)).setText(ITSCore.getText2(542));
        Button btnContinue = view.findViewById(R.id.btnContinue);
        btnContinue.setText(ITSCore.getText2(375));
        btnContinue.setOnClickListener(v -> onContinueClick(v));
        ImageView ivCheckOld = view.findViewById(R.id.ivCheckOld);
        // Both check icons start hidden, and the performClick at the end shows the right one.
        ivCheckOld.setVisibility(View.GONE);
        ImageView ivCheckNew = view.findViewById(R.id.ivCheckNew);
        ivCheckNew.setVisibility(View.GONE);
        CardView cvPassOld = view.findViewById(R.id.cvPassOld);
        newPassportCard = view.findViewById(R.id.cvPassNew);
        // Converts 12 dp to pixels for the current density, for example 36 px at density 3.0.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        cvPassOld.setOnClickListener(v -> selectOldCard(cvPassOld, radius, ivCheckNew, ivCheckOld, v));
        newPassportCard.setOnClickListener(v -> selectNewCard(cvPassOld, radius, ivCheckNew, ivCheckOld, v));
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
        Rect displayRectangle = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Sets the dialog width to 80% of the visible frame; for example, a 1080 px wide frame
        // gives 864 px. Height wraps the content.
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Selects the new passport by default, so Continue works without a tap.
        newPassportCard.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code closes this screen on success. Other results, such as a cancel, keep
        // it open so the user can choose again.
        if(requestCode == 39 && resultCode == RESULT_OK)
            finish();
        if(requestCode == 40 && resultCode == RESULT_OK)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_option);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(ITSCore.getText2(403));
        }
        // Only the value "0" hides the online option; any other value leaves it visible.
        String isOnlineIdentification = getIntent().getStringExtra("code");
        onlineLayout = findViewById(R.id.llOnlineIdentification);
        onlineLayout.setOnClickListener(v -> onOnlineClick(v));
        inBankLayout = findViewById(R.id.llIdentificationInBank);
        inBankLayout.setOnClickListener(v -> onInBankClick(v));
        if(isOnlineIdentification.equals("0"))
            onlineLayout.setVisibility(View.GONE);
        onlineText = findViewById(R.id.tvOnlineIdentification);
        onlineText.setText(ITSCore.getText2(400));

        inBankText = findViewById(R.id.tvIdentificationInBank);
        inBankText.setText(ITSCore.getText2(401));

        whyDescription = findViewById(R.id.tvWhyDescription);
        whyDescription.setText(ITSCore.getText2(399));

        whyTitle = findViewById(R.id.tvWhyTitle);
        whyTitle.setText(ITSCore.getText2(413));

        howTitle = findViewById(R.id.tvHowTitle);
        howTitle.setText(ITSCore.getText2(414));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
