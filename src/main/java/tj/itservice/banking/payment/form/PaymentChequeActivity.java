/*
 * Builds a payment receipt screen from a JSON string passed in the launching intent's "data"
 * extra, and lets the user share that receipt as an image. onCreate sets up the toolbar, then
 * bindViews looks up every row and gives each label its localized text from ITSCore, and then the
 * JSON fields either fill the value views or hide their rows. Whether the sender and receiver sums
 * differ sets hasSeparateSums, which picks one of two layouts: a single sum row, or separate debit
 * and credit rows plus a transaction-type row. The share button renders receiptLayout to a bitmap
 * through captureView, saves it to the media store and opens a send chooser.
 */
package tj.itservice.banking.payment.form;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class PaymentChequeActivity extends AppCompatActivity {

    LinearLayout receiverNumberLayout;
    LinearLayout operationTypeLayout;
    LinearLayout sumLayout;
    LinearLayout debitSumLayout;
    LinearLayout creditSumLayout;
    LinearLayout commissionLayout;
    LinearLayout amountSumLayout;
    LinearLayout senderAccountLayout;
    LinearLayout dateLayout;
    LinearLayout transactionNumberLayout;
    LinearLayout transactionTypeLayout;
    LinearLayout additionalNumberLayout;
    LinearLayout organizationLayout;
    LinearLayout receiptLayout;
    LinearLayout stampInitialLayout;

    TextView organizationInfo;
    TextView successMessage;
    TextView stampLabel;
    TextView stampInitialLabel;
    TextView stampInitialText;
    TextView organizationOther;
    TextView checkLabel;

    ImageView successImage;

    ImageView stampImage;

    Button shareButton;

    /**
     * Set only when the JSON has "Payment_ID"; the value "042" makes the receiver-number label
     * come from the JSON's "Label_ID" text id instead of the fixed label.
     */
    String paymentId;
    TextView sumLabel, sumValue;
    /**
     * Stays null when the JSON has no "Receiver_Sum", which later hides the credit row and selects
     * the single-sum layout.
     */
    String receiverSum;
    TextView debitSumLabel, debitSumValue;
    TextView creditSumLabel, creditSumValue;
    TextView amountSumLabel,amountSumValue;
    TextView receiverNumberLabel, receiverNumberValue;
    TextView operationTypeLabel, operationTypeValue;
    TextView commissionLabel, commissionValue;
    TextView senderAccountLabel, senderAccountValue;
    TextView dateLabel, dateTransactionValue;
    TextView transactionNumberLabel, transactionNumberValue;
    TextView transactionTypeLabel, transactionTypeValue;
    TextView additionalNumberKey, additionalNumberValue;
    /**
     * Hidden unless present and not the literal string "null"; its label text comes from
     * "Label2_ID" and stays null if that key is absent or JSON null.
     */
    String additionalNumber;
    String additionalNumberLabel;
    String receiverMnemonic;
    /**
     * True only when the sender and receiver sums both exist and differ once spaces are removed;
     * it decides which sum and operation rows are shown.
     */
    boolean hasSeparateSums = false;


    /**
     * Must run after setContentView, since every findViewById here looks in the inflated receipt
     * layout. Each key label gets a " :" suffix, and the stamp views start hidden while the
     * success message and icon start visible.
     */
    private void bindViews() {

        receiverNumberLayout = findViewById(R.id.llReceiverNumber);
        operationTypeLayout = findViewById(R.id.llTypeOperation);
        sumLayout = findViewById(R.id.llSum);
        debitSumLayout = findViewById(R.id.llSumDebit);
        creditSumLayout = findViewById(R.id.llSumCredit);
        commissionLayout = findViewById(R.id.llCommission);
        amountSumLayout = findViewById(R.id.llAmountSum);
        senderAccountLayout = findViewById(R.id.llSenderAccount);
        dateLayout = findViewById(R.id.llDateTransaction);
        transactionNumberLayout = findViewById(R.id.llNumberTransaction);
        transactionTypeLayout = findViewById(R.id.llTypeTransaction);
        additionalNumberLayout = findViewById(R.id.llNumberAdditional);
        organizationLayout = findViewById(R.id.llOrgInitialWithIcon);

        receiverNumberValue = findViewById(R.id.tvReceiverNumberValue);
        operationTypeValue = findViewById(R.id.tvTypeOperationValue);
        sumValue = findViewById(R.id.tvSumValue);
         commissionValue = findViewById(R.id.tvCommissionValue);
         senderAccountValue = findViewById(R.id.tvSenderAccountValue);
         dateTransactionValue = findViewById(R.id.tvDateTransactionValue);
         transactionNumberValue = findViewById(R.id.tvNumberTransactionValue);
         organizationInfo = findViewById(R.id.tvOrganization);

        receiverNumberLabel = findViewById(R.id.tvReceiverNumberKey);
        receiverNumberLabel.setText(ITSCore.getText2(96) + " :");

        operationTypeLabel = findViewById(R.id.tvTypeOperationKey);
        operationTypeLabel.setText(ITSCore.getText2(387) + " :");

        sumLabel = findViewById(R.id.tvSumKey);
        sumLabel.setText(ITSCore.getText2(48) + " :");

        commissionLabel = findViewById(R.id.tvCommissionKey);
        commissionLabel.setText(ITSCore.getText2(356) + " :");

        senderAccountLabel = findViewById(R.id.tvSenderAccountKey);
        senderAccountLabel.setText(ITSCore.getText2(95) + " :");

        dateLabel = findViewById(R.id.tvDateTransactionKey);
        dateLabel.setText(ITSCore.getText2(49) + " :");

        transactionNumberLabel = findViewById(R.id.tvNumberTransactionKey);
        transactionNumberLabel.setText(ITSCore.getText2(385) + " :");

        amountSumLabel = findViewById(R.id.tvAmountSumKey);
        amountSumLabel.setText(ITSCore.getText2(389) + " :");

        amountSumValue = findViewById(R.id.tvAmountSumValue);

        transactionTypeLabel = findViewById(R.id.tvTypeTransactionKey);
        transactionTypeLabel.setText(ITSCore.getText2(386) + " :");

        transactionTypeValue = findViewById(R.id.tvTypeTransactionValue);

        creditSumLabel = findViewById(R.id.tvSumCreditKey);
        // Unlike its neighbours, this label is looked up by translation key rather than by numeric
        // text id.
        creditSumLabel.setText(ITSCore.translate("Bo_Cr") + " :");

        creditSumValue = findViewById(R.id.tvSumCreditValue);

        debitSumLabel = findViewById(R.id.tvSumDebitKey);
        debitSumLabel.setText(ITSCore.getText2(388) + " :");

        debitSumValue = findViewById(R.id.tvSumDebitValue);

        stampInitialLabel = findViewById(R.id.tvStampInitialLabel);
        stampInitialLabel.setText(ITSCore.translate("BankNameCheque"));

        stampInitialText = findViewById(R.id.tvStampInitialText);
        stampInitialText.setText(ITSCore.getText2(446));

        organizationOther = findViewById(R.id.tvOrganizationOther);
        checkLabel = findViewById(R.id.tvCheckLabel);

        additionalNumberKey = findViewById(R.id.tvNumberAdditionalKey);
        additionalNumberValue = findViewById(R.id.tvNumberAdditionalValue);

        shareButton = findViewById(R.id.btnShareReceipt);
        shareButton.setText(ITSCore.getText2(213));
        // shareClickListener is a field initializer, so it already exists when onCreate calls this
        // method.
        shareButton.setOnClickListener(shareClickListener);



        // This container is what the share action captures, so only views inside it appear in the
        // shared image.
        receiptLayout = findViewById(R.id.llReceipt);

        stampInitialLayout = findViewById(R.id.llStampInitialLabel);


        successMessage = findViewById(R.id.tvSuccessPayMsg);
        successImage = findViewById(R.id.ivSuccessPay);
        stampImage = findViewById(R.id.iv_stamp);
        stampLabel = findViewById(R.id.tvStampLabel);

        successMessage.setText(ITSCore.getText2(384));
        stampLabel.setText(ITSCore.getText2(446));
        stampLabel.setVisibility(View.GONE);

        stampInitialLayout.setVisibility(View.GONE);
        successMessage.setVisibility(View.VISIBLE);
        successImage.setVisibility(View.VISIBLE);

        stampImage.setVisibility(View.GONE);




    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_check);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is blanked because the visible title lives in the toolbar's own
        // toolbar_title view.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
            mTitle.setText(ITSCore.getText2(482));
        }
        bindViews();

            // Without a "data" extra, the screen keeps only the labels and default visibility set
            // in bindViews.
            if (getIntent().hasExtra("data")) {
                try {
                    // Any required key that is missing throws JSONException, which skips every
                    // later step, so rows after the failing key keep their bound state.
                    JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("data"));
                    Log.d("#Cheque_data", "Cheque data received");
                    if(jsonObject.has("Payment_ID")) paymentId = jsonObject.getString("Payment_ID");
                    // Appends the transaction "Key" to the title, so the toolbar shows the receipt
                    // label followed by "№" and the key.
                    getSupportActionBar().setTitle(ITSCore.getText2(482) + " №" + jsonObject.getString("Key"));

                    // Both blocks list the bank name, tax number, BIC and address; org also ends
                    // with a blank line and the receipt label, and orgOth leaves them out.
                    String org = ITSCore.translate("BankNameCheque") + "\n" + ITSCore.getText2(490) + ": " + ITSCore.getPreference("BankTaxNumber") + "\n" +
                            ITSCore.getText2(491) + ": " + ITSCore.getPreference("BankBIC") + "\n" + ITSCore.getText2(492) + " :" + ITSCore.translate("BankAddressCheque") + "\n\n" +
                            ITSCore.getText2(482);
                    String orgOth = ITSCore.translate("BankNameCheque") + "\n" + ITSCore.getText2(490) + ": " + ITSCore.getPreference("BankTaxNumber") + "\n" +
                            ITSCore.getText2(491) + ": " + ITSCore.getPreference("BankBIC") + "\n" + ITSCore.getText2(492) + " :" + ITSCore.translate("BankAddressCheque");

                    organizationInfo.setText(org);
                    organizationOther.setText(orgOth);

                    checkLabel.setText(ITSCore.getText2(482));

                    // Both are required; getString throws when either key is absent.
                    String sumSender = jsonObject.getString("Sender_Sum");
                    String currSender = jsonObject.getString("Sender_Mnemonic");
                    if(jsonObject.has("Number_Additional"))
                        additionalNumber = jsonObject.getString("Number_Additional");

                    if(jsonObject.has("Label2_ID") && !jsonObject.isNull("Label2_ID"))
                        additionalNumberLabel = ITSCore.getText2(jsonObject.getInt("Label2_ID")) + " :";

                    if(paymentId != null && paymentId.equals("042")){
                        if(jsonObject.has("Label_ID")) {
                            String receiverNumberText = ITSCore.getText2(jsonObject.getInt("Label_ID")) + " :";
                            receiverNumberLabel.setText(receiverNumberText);
                        }
                    }
                    if(jsonObject.has("Receiver_Sum")){
                        receiverSum = jsonObject.getString("Receiver_Sum");
                        // "Receiver_Mnemonic" is read only alongside "Receiver_Sum" and is then
                        // required too.
                        receiverMnemonic = jsonObject.getString("Receiver_Mnemonic");
                    }

                    // org.json getString turns a JSON null into the string "null", so that text is
                    // treated like a missing sum.
                    if(receiverSum != null && !receiverSum.equals("null")) {
                        // Spaces are removed before comparing, so "1 000.00" and "1000.00" count
                        // as equal and keep the single-sum layout. sumSender keeps its spaces when
                        // there is no receiver sum.
                        sumSender = sumSender.replace(" ", "");
                        receiverSum = receiverSum.replace(" ", "");
                        // For example, a sender sum of 100.00 and a receiver sum of 1.50 hide the
                        // plain sum row and keep the debit, credit and transaction-type rows.
                        if(!sumSender.equals(receiverSum)) {
                            hasSeparateSums = true;
                            sumLayout.setVisibility(View.GONE);

                        }else{
                            hideDualSumRows();
                            hasSeparateSums = false;
                        }
                    }else {
                        hideDualSumRows();
                        hasSeparateSums = false;
                    }
                    // "Receiver_Account" is used unless it is JSON null; if it is absent entirely,
                    // getString throws.
                    String receiverNumber;
                    if(!jsonObject.isNull("Receiver_Account"))
                        receiverNumber = jsonObject.getString("Receiver_Account");
                    else receiverNumber = jsonObject.getString("Number");

                    // In dual-sum mode the receiver row stays visible even when the number is
                    // empty.
                    if (!TextUtils.isEmpty(receiverNumber)) receiverNumberValue.setText(receiverNumber);
                    else if(!hasSeparateSums) receiverNumberLayout.setVisibility(View.GONE);

                    String operationType = jsonObject.getString("Operation");
                    if (!TextUtils.isEmpty(operationType)){
                        // In dual-sum mode "Operation" moves to the transaction-type row and
                        // "Purpose" fills the operation row; otherwise "Operation" goes straight
                        // into the operation row.
                        if(hasSeparateSums){
                            transactionTypeValue.setText(jsonObject.getString("Operation"));
                            operationTypeValue.setText(jsonObject.getString("Purpose"));

                        }else
                            operationTypeValue.setText(jsonObject.getString("Operation"));
                    } else operationTypeLayout.setVisibility(View.GONE);


                    // The same text fills both the sum and debit rows, because only one of them is
                    // visible for the chosen mode.
                    if (!TextUtils.isEmpty(sumSender)){
                        sumValue.setText(sumSender + " " + currSender);
                        debitSumValue.setText(sumSender + " " + currSender);

                    }else {
                        sumLayout.setVisibility(View.GONE);
                        debitSumLayout.setVisibility(View.GONE);
                    }

                    // TextUtils.isEmpty is true for null, so a receipt without "Receiver_Sum"
                    // hides the credit row here as well.
                    if (!TextUtils.isEmpty(receiverSum)){
                        creditSumValue.setText(receiverSum + " " + receiverMnemonic);
                    }else {
                        creditSumLayout.setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(additionalNumber)&& !additionalNumber.equals("null")){
                        additionalNumberKey.setText(additionalNumberLabel);
                        additionalNumberValue.setText(additionalNumber);
                    }else
                        additionalNumberLayout.setVisibility(View.GONE);


                    // The commission is parsed after removing spaces; a non-numeric value falls
                    // into the catch and hides both the commission and the total rows.
                    String comm = jsonObject.getString("Sum_Commission");
                    comm =comm.replace(" ", "");
                    try{
                        double commD = Double.parseDouble(comm);
                        if (commD > 0){
                            // Example: a commission of "2.5" and a sender sum of "100" show 2.50
                            // and a total of 102.50, each followed by the sender currency
                            // mnemonic.
                            commissionValue.setText(String.format(Locale.US, "%.2f", commD) + " " + currSender);
                            // If the sender sum does not parse, the exception reaches the catch
                            // below after the commission text is already set, and both rows are
                            // still hidden.
                            String sumFull = String.format(Locale.US, "%.2f", (Double.parseDouble(sumSender.replace(" ", "")) + commD)) + " " + currSender;
                            amountSumValue.setText(sumFull);
                        }else {
                            commissionLayout.setVisibility(View.GONE);
                            // A zero or negative commission hides the total row too, since the
                            // total would equal the plain sum.
                            amountSumLayout.setVisibility(View.GONE);
                        }

                    }catch (NumberFormatException e){
                        e.printStackTrace();
                        commissionLayout.setVisibility(View.GONE);
                        amountSumLayout.setVisibility(View.GONE);
                    }


                    String senderAccount = jsonObject.getString("Sender_Account");
                    if (!TextUtils.isEmpty(senderAccount)) senderAccountValue.setText(senderAccount);
                    else senderAccountLayout.setVisibility(View.GONE);

                    String date = jsonObject.getString("Date");
                    if (!TextUtils.isEmpty(date)){
                        // Parses a 12-hour English timestamp such as "M/dd/yyyy 02:15:30 PM" and
                        // shows it as day.month.year with a 24-hour time, here 14:15.
                        SimpleDateFormat simpleDateFormat0 = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", java.util.Locale.ENGLISH);
                        try {
                            Date mDate = simpleDateFormat0.parse(date);
                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                            dateTransactionValue.setText(simpleDateFormat1.format(mDate));
                        } catch (ParseException e) {
                            // On a parse failure the date row stays visible but has no value.
                            e.printStackTrace();
                        }
                    }else dateLayout.setVisibility(View.GONE);

                    // "Key" is read a second time; the same value also went into the title.
                    String numberTransaction = jsonObject.getString("Key");
                    Log.e("#numberTransaction", numberTransaction);
                    if (!TextUtils.isEmpty(numberTransaction)) transactionNumberValue.setText(numberTransaction);
                    else transactionNumberLayout.setVisibility(View.GONE);



                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            // The toolbar's up arrow acts as a back press and closes this screen.
            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    // Hides the rows that are only shown when sender and receiver sums differ
    void hideDualSumRows() {
        // Called both when the two sums match and when there is no receiver sum, so these rows
        // appear only in dual-sum mode.
        transactionTypeLayout.setVisibility(View.GONE);
        creditSumLayout.setVisibility(View.GONE);
        debitSumLayout.setVisibility(View.GONE);
    }

    /**
     * Shares the receipt as a picture: it captures receiptLayout, stores it through MediaStore and
     * hands its content URI to a send chooser.
     */
    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bitmap bitmap = captureView(receiptLayout);
            // The title is "IMG_" plus the current Date's toString text. insertImage returns null
            // when saving fails, and the early return then skips sharing.
            String path = MediaStore.Images.Media.insertImage(
                    getContentResolver(), bitmap, "IMG_" + Calendar.getInstance()
                            .getTime(), null);
            if (path == null) return;
            Uri imageUri = Uri.parse(path);
            // EXTRA_MIME_TYPES narrows the wildcard image type to JPEG or PNG for receiving apps.
            String[] mimeTypes = {"image/jpeg", "image/png"};
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(intent, "Share"));
        }
    };

    /**
     * The view must already be laid out, because Bitmap.createBitmap throws
     * IllegalArgumentException for a zero width or height. The bitmap matches the view's current
     * size and holds only what the view itself draws.
     */
    public static Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        return bmp;
    }
}
