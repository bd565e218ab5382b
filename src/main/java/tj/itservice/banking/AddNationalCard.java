/*
 * Collects a payment card's number, expiry, holder name and CVV through one shared input field,
 * one step at a time, and mirrors each value onto a card preview. The step field decides which
 * mask, hint and input type updateStepUi puts on the field, which preview view afterTextChanged
 * writes to, and which check isInputValid applies. flipCard turns the preview to its back for the
 * CVV step and to its front for the name step. On the last step submitCard reads the preview views
 * into a bundle and calls the Add_Payment_Card service. onAddCardResponse then either opens SMS
 * confirmation, whose outcome returns in onActivityResult, or shows the service's message.
 */
package tj.itservice.banking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

public class AddNationalCard extends AppCompatActivity {
    LinearLayout cardLayout;
    Button nextButton;
    Button previousButton;
    TextView cardNumberView;
    TextView validityView;
    TextView holderNameView;
    TextView cvvView;
    EditText inputField;
    String holderName;
    String cardId;
    /**
     * Read by afterTextChanged, isInputValid and updateStepUi; nextClick and previousClick only
     * move it within 1 to 4.
     */
    int step = 1; // 1 card number, 2 MM/YY, 3 card holder name, 4 cvv

    /**
     * Only one mask is on inputField at a time: updateStepUi removes all three through
     * resetWatchers and then installs the one for the current step. Step 3 gets none, so the
     * holder name is free text.
     */
    FormatWatcher numberWatcher = new MaskFormatWatcher(MaskImpl.createTerminated(PredefinedSlots.CARD_NUMBER_STANDARD));
    /**
     * Four digit slots around a slash give five characters, the length isInputValid requires at
     * step 2. The CVV mask's three slots likewise match the three-character check at step 4.
     */
    FormatWatcher validityWatcher = new MaskFormatWatcher(MaskImpl.createTerminated(new UnderscoreDigitSlotsParser().parseSlots("__/__")));
    FormatWatcher cvvWatcher = new MaskFormatWatcher(MaskImpl.createTerminated(new UnderscoreDigitSlotsParser().parseSlots("___")));

    /**
     * Filled by submitCard; onAddCardResponse passes the same entries on to the SMS confirmation
     * screen.
     */
    Bundle arguments = new Bundle();
    /**
     * flipCard toggles this only when the first half of its rotation ends, so a check made during
     * a flip still sees the old side.
     */
    Boolean showingFront = true;

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity reaches STARTED.
     */
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onScanResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView tv = toolbar.findViewById(R.id.toolbar_title);
            tv.setText(getIntent().getStringExtra("Name"));
        }

        // Placeholder built from two texts joined by a space. It is shown in the preview, used as
        // the step 3 hint, and compared against to tell whether a name was typed.
        holderName = ITSCore.getText2(174) + " " + ITSCore.getText2(175);

        previousButton = findViewById(R.id.btnPrevious);
        previousButton.setText(ITSCore.getText2(121));

        nextButton = findViewById(R.id.btnFurther);
        nextButton.setText(ITSCore.getText2(343));

        // Sent back unchanged as the "ID" argument in submitCard.
        cardId = getIntent().getStringExtra("ID");

        // bindViews has to run first, because updateStepUi and applyCameraDistance use inputField
        // and cardLayout. bindViews in turn needs holderName, which is set above.
        bindViews();
        updateStepUi();
        applyCameraDistance();

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the input into the current step's preview view. updateStepUi sets the
                // field's text on every step change, so this also runs then, and the step 3 and 4
                // branches flip the card to the right side as soon as the step opens.
                switch (step) {
                    case 1:
                        cardNumberView.setText(inputField.getText().toString());
                        break;
                    case 2:
                        validityView.setText(inputField.getText().toString());
                        break;
                    case 3:
                        if (!showingFront)
                            flipCard();
                        holderNameView.setText(inputField.getText().toString());
                        break;
                    case 4:
                        if (showingFront)
                            flipCard();
                        cvvView.setText(inputField.getText().toString());
                        break;
                }
            }
        });
    }

    private void applyCameraDistance() {
        try {
            // Scaled by screen density, so a density of 2.0 gives 16000. A large camera distance
            // limits the perspective distortion of the rotationY flip.
            float cameraDistance = getResources().getDisplayMetrics().density * 8000;
            cardLayout.setCameraDistance(cameraDistance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        cardLayout = findViewById(R.id.card);
        cardNumberView = findViewById(R.id.textCardNumber);
        validityView = findViewById(R.id.textValidate);
        holderNameView = findViewById(R.id.textUserName);
        // The preview shows this placeholder until the user types; updateStepUi compares against
        // it before prefilling step 3.
        holderNameView.setText(holderName);

        cvvView = findViewById(R.id.textCVV);

        inputField = findViewById(R.id.editText);

        TextView scanBtn = findViewById(R.id.tv_scan_card);
        scanBtn.setText(ITSCore.getText2(644));
        scanBtn.setOnClickListener(this::onScanClicked);
        // The button is hidden, so onScanClicked cannot be reached from it while it stays GONE.
        scanBtn.setVisibility(View.GONE);

        focusInput(inputField);
    }

    private boolean isValidName(String str) {
        str = str.trim();
        Pattern pattern = Pattern.compile("([-a-zA-Z]+\\s[-a-zA-Z]+)$");
        Matcher matcher = pattern.matcher(str);
        return true;
    }

    /**
     * A failed check breaks out of the switch to the shared error path, and a passing one returns
     * true. 19 is sixteen digits plus the three spaces the card mask inserts. An unknown step
     * returns false without setting an error.
     */
    private Boolean isInputValid() {
        switch (step) {
            case 1:
                if (inputField.getText().toString().length() != 19)
                    break;
                return true;
            case 2:
                if (inputField.getText().toString().length() != 5)
                    break;
                return true;
            case 3:
                if (!isValidName(inputField.getText().toString()))
                    break;
                return true;
            case 4:
                if (inputField.getText().toString().length() != 3)
                    break;
                return true;
            default:
                return false;
        }
        inputField.setError(ITSCore.getText2(365));
        return false;
    }

    private void onScanClicked(View v) {
        launchCardScanner();
    }

    /**
     * When no scan result comes back, the text from getText2(645) goes into the preview in place
     * of a number. The input field is only updated on step 1, so a late result never overwrites a
     * later step's input.
     */
    private void onScanResult(ActivityResult result) {
        Intent intent = result.getData();
        String data;
        if (intent != null && intent.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = intent.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            data = scanResult.getFormattedCardNumber();
        } else {
            data = ITSCore.getText2(645);
        }
        cardNumberView.setText(data);
        if (step == 1)
            inputField.setText(data);
    }

    /**
     * result[0] equal to "2" means SMS confirmation is needed, and result[2] is handed on as the
     * wait time. Request code 0 is the one onActivityResult handles. Any other code shows
     * result[1] in a dialog whose OK closes this activity.
     */
    private void onAddCardResponse(ProgressDialog progressDialog, String[] result) {
        CallSoap.isAddCardCall = false;
        progressDialog.dismiss();

        if (result[0].equals("2")) {
            Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
            intent.putExtra("Security_SMS", "");
            intent.putExtra("timeWait", result[2]);
            intent.putExtra("MethodName", "Add_Payment_Card");
            intent.putExtras(arguments);
            startActivityForResult(intent, 0);
        } else {
            ITSCore.accountsChanged = true;
            showMessageDialog(result[1], true);
        }
    }

    private void onDialogOkClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private void showKeyboard(EditText inputField) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputField, 0);
    }

    private void showMessageDialog(String message, boolean open) {
        try {
            // Built on ITSCore.getActivity() rather than this activity. Its width is set to 80% of
            // the visible frame after show(), so a 1080 px frame gives 864 px. Any exception is
            // printed and swallowed, leaving no dialog.
            AlertDialog.Builder messageDialogBuilder = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);
            messageDialogBuilder.setMessage(message);
            // With open true, OK also finishes this activity; otherwise it only dismisses the
            // dialog.
            if (open)
                messageDialogBuilder.setPositiveButton("OK", this::onDialogOkClicked);
            else
                messageDialogBuilder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
            AlertDialog messageDialog = messageDialogBuilder.create();
            messageDialog.show();

            Rect r = new Rect();
            View view = ITSCore.getActivity().getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(r);
            messageDialog.getWindow().setLayout((int) (r.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the card edge-on (0 to 90 degrees), swaps the face while nothing is visible, then
     * rotates in from -90 to 0. This takes two 200 ms halves, 400 ms in all.
     */
    public void flipCard() {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(cardLayout, "rotationY", 0f, 90f);
        anim1.setDuration(200);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(cardLayout, "rotationY", -90f, 0f);
        anim2.setDuration(200);
        anim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (showingFront) {
                    showingFront = false;
                    cardLayout.setBackgroundResource(R.drawable.back_gb_add_card_1);
                    // The back shows the CVV and drops the number. The front below hides the CVV
                    // with INVISIBLE, so it keeps its layout space.
                    cvvView.setVisibility(View.VISIBLE);
                    cardNumberView.setVisibility(View.GONE);
                } else {
                    showingFront = true;
                    cardLayout.setBackgroundResource(R.drawable.front_bg_add_card_1);
                    cvvView.setVisibility(View.INVISIBLE);
                    cardNumberView.setVisibility(View.VISIBLE);
                }
                validityView.setVisibility(showingFront ? View.VISIBLE : View.GONE);
                holderNameView.setVisibility(showingFront ? View.VISIBLE : View.GONE);
                anim2.start();
            }
        });
        anim1.start();

    }

    void resetWatchers() {
        numberWatcher.removeFromTextView();
        cvvWatcher.removeFromTextView();
        validityWatcher.removeFromTextView();
    }

    /**
     * Expiry, holder name and postal code are not requested; onScanResult reads only the formatted
     * card number.
     */
    public void launchCardScanner() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", true);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, true);
        launcher.launch(scanIntent);
    }

    /**
     * Each case installs its mask before setText, so a prefilled value passes through the mask.
     * The field is prefilled from the preview unless the preview still shows its placeholder.
     * setText then fires afterTextChanged, which writes the same value back into the preview.
     */
    public void updateStepUi() {
        resetWatchers();
        switch (step) {
            case 1:
                inputField.setHint("XXXX XXXX XXXX XXXX");
                inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                numberWatcher.installOn(inputField);
                if (cardNumberView.getText().toString().equals("XXXX XXXX XXXX XXXX"))
                    inputField.setText("");
                else
                    inputField.setText(cardNumberView.getText().toString());
                break;
            case 2:
                inputField.setHint("MM/YY");
                inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                validityWatcher.installOn(inputField);
                if (validityView.getText().toString().equals("MM/DD"))
                    inputField.setText("");
                else
                    inputField.setText(validityView.getText().toString());
                break;
            case 3:
                inputField.setHint(holderName);
                // No mask here. Capital-letter input is requested for the holder name.
                inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                if (holderNameView.getText().toString().equals(holderName))
                    inputField.setText("");
                else
                    inputField.setText(holderNameView.getText().toString());
                break;
            case 4:
                inputField.setHint("XXX");
                inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                cvvWatcher.installOn(inputField);
                if (cvvView.getText().toString().equals("XXX"))
                    inputField.setText("");
                else
                    inputField.setText(cvvView.getText().toString());
                break;
        }
    }

    /**
     * Going back needs no validation, and nothing happens on step 1.
     */
    public void previousClick(View view) {
        if (step > 1) {
            step--;
            updateStepUi();
        }
    }

    /**
     * Values are read from the preview views, because each finished step's input lives only there.
     * For example, "1234 5678 9012 3456" becomes "1234567890123456", and "08/27" splits into Month
     * "08" and Year "27". The progress dialog cannot be cancelled and is dismissed in
     * onAddCardResponse.
     */
    public void submitCard() {
        arguments.putString("Number", cardNumberView.getText().toString().replace(" ", ""));
        arguments.putString("CVV", cvvView.getText().toString());
        arguments.putString("Card_Holder_Name", holderNameView.getText().toString());
        arguments.putString("Month", validityView.getText().toString().split("/")[0]);
        arguments.putString("Year", validityView.getText().toString().split("/")[1]);
        arguments.putString("ID", cardId);
        arguments.putString("MethodName", "Add_Payment_Card");
        arguments.putString("Security_SMS", "");
        Intent intent = ITSCore.getActivity().getIntent();
        intent.putExtras(arguments);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        progressDialog.show();
        CallSoap.isAddCardCall = true;
        CallSoap.isAddCardCall = false;
        // The callback closes over progressDialog so the response handler can dismiss it.
        new CallSoap("Add_Payment_Card", result -> onAddCardResponse(progressDialog, result));
    }

    public void focusInput(EditText inputField) {
        inputField.requestFocus();
        // The keyboard request is delayed 200 ms so that it comes after the focus request.
        inputField.postDelayed(() -> showKeyboard(inputField), 200);
    }

    /**
     * Valid input moves steps 1 to 3 forward, and at step 4 it submits. Invalid input stays on the
     * step with the error that isInputValid set.
     */
    public void nextClick(View view) {
        if (step < 4) {
            if (isInputValid()) {
                step++;
                updateStepUi();
            }
        } else if (isInputValid()) {
            submitCard();
        }
    }

    /**
     * Only the SMS screen's request code 0 with result code 1 is handled. Its "mess" text is shown
     * as a toast and a dialog. An "notValid" extra keeps this activity open; otherwise it finishes
     * with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;

        if (requestCode == 0 && resultCode == 1) {
            ITSCore.accountsChanged = true;
            if (data.hasExtra("mess")) {
                Toast.makeText(this, data.getStringExtra("mess"), Toast.LENGTH_LONG).show();
                showMessageDialog(data.getStringExtra("mess"), !data.hasExtra("notValid"));
                if (!data.hasExtra("notValid")) {
                    Intent resultIntent = new Intent();
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
