/*
 * Runs the online identification screen, where the user photographs documents into three or four
 * slots and sends them as one request. Tapping a slot starts the camera, which writes to a
 * FileProvider temp file. The photo then goes to the cropper, is compressed, and opens a
 * description screen, with onActivityResult routing each step by request code. selectedViewId
 * records which slot was tapped, so it must be set before takePhoto for the result to land in the
 * right slot. The per-slot taken flags and URIs drive the progress bar and send validation, and
 * the send path calls CallSoap "User_Identification_Request", which either finishes the screen or
 * opens SMS confirmation.
 */
package tj.itservice.banking.identification_and_limit.identification;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import androidx.annotation.Nullable;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

public class OnlineIdentificationActivity extends AppCompatActivity {

    ProgressDialog progressDialog;

    TextView stepLabel;
    TextView stepValue;
    TextView topDescView;
    ProgressBar stepProgress;

    // Photo slot views
    ConstraintLayout layoutFirst;
    ConstraintLayout layoutSecond;

    TextView labelMakePhotoFirst;
    ImageView ivFirstPhoto;
    TextView labelExampleFirst;
    TextView labelDescriptionFirst;

    TextView labelMakePhotoSecond;
    ImageView ivSecondPhoto;
    TextView labelExampleSecond;
    TextView labelDescriptionSecond;


    TextView secondDescView;
    ConstraintLayout layoutThird;
    TextView labelMakePhotoThird;
    ImageView ivThirdPhoto;
    TextView labelExampleThird;
    TextView labelDescriptionThird;

    ConstraintLayout layoutFourth;
    TextView labelMakePhotoFourth;
    ImageView ivFourthPhoto;
    TextView labelExampleFourth;
    TextView labelDescriptionFourth;

    TextView labelNumFourth;

    Button sendButton;

    /**
     * Read from the "type" extra, defaulting to 0. Value 1 also requires the fourth photo, and
     * value 2 hides the fourth slot.
     */
    int documentType;

    /**
     * Set by createImageFile to the absolute path of the most recent temp file.
     */
    String photoPath;
    /**
     * Content URI of the latest capture. It is passed to the camera as EXTRA_OUTPUT and later
     * handed to the cropper, so only one capture can be in flight at a time.
     */
    private Uri photoUri;

    /**
     * Request code for the camera intent. The crop step returns under the cropper's own request
     * code.
     */
    final int captureRequestCode = 1;
    /**
     * Request code for IdentifyDescriptionActivity, whose "reload" action triggers a retake.
     */
    final int reloadRequestCode = 65;

    /**
     * Id of the last tapped slot layout or label, which onActivityResult uses to pick the slot.
     * The initial 0 matches no case.
     */
    int selectedViewId = 0;

    /**
     * Each flag turns true once its slot holds a processed photo. The flags stop a retake from
     * advancing progress twice and gate sending.
     */
    boolean firstTaken = false;
    boolean secondTaken = false;
    boolean thirdTaken = false;
    boolean fourthTaken = false;

    /**
     * Built with Uri.parse from a plain file path, so they carry no scheme. They are passed as
     * strings to the preview screen and to the request extras.
     */
    Uri firstPhotoUri = null;
    Uri secondPhotoUri = null;
    Uri thirdPhotoUri = null;
    Uri fourthPhotoUri = null;

    // Progress: 4 steps
    int progressStep = 0;

    final int identifyRequestCode = 99;

    /**
     * Advance progress indicators after a newly taken photo.
     * The third advance reaches 100%, shows the second description and enables sending.
     */
    private void advanceProgress() {
        // Only the first three slots call this, each at most once, so progressStep peaks at 3. For
        // example, the first photo makes it 1, the label shows 2 and 4 around texts 723/724, and
        // the bar moves to 50.
        progressStep++;
        switch (progressStep) {
            case 1:
                stepLabel.setText(ITSCore.getText2(723) + " 2 " + ITSCore.getText2(724) + " 4");
                stepValue.setText("50 %");
                stepProgress.setProgress(50);
                break;
            case 2:
                stepLabel.setText(ITSCore.getText2(723) + " 3 " + ITSCore.getText2(724) + " 4");
                stepValue.setText("75 %");
                stepProgress.setProgress(75);
                break;
            case 3:
                stepLabel.setText(ITSCore.getText2(723) + " 4 " + ITSCore.getText2(724) + " 4");
                stepValue.setText("100 %");
                stepProgress.setProgress(100);
                secondDescView.setVisibility(View.VISIBLE);
                sendButton.setEnabled(true);
                break;
        }
    }

    /**
     * Names the file from a second-resolution timestamp. createTempFile appends its own unique
     * part, so two captures in the same second still get different files.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        photoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * If no app handles ACTION_IMAGE_CAPTURE, or the file cannot be created, nothing is launched
     * and the tap has no effect. Because EXTRA_OUTPUT makes the camera write the full image to
     * photoUri, the result is read from that field rather than from the returned intent.
     */
    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = this.createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            if (photoFile != null) {
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws.
                photoUri = FileProvider.getUriForFile(this, "tj.itservice.tawhidbank.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, captureRequestCode);
            }
        }
    }

    /**
     * Attached to a slot's image and label only after its first photo is processed. After that,
     * tapping the image previews it and tapping the label retakes it.
     */
    View.OnClickListener photoClickListener = view -> {
        onPreviewClick(view);
    };
    View.OnClickListener makePhotoListener = view -> {
        onTakePhotoClick(view);
    };

    /**
     * Maps the tapped image view to its stored URI. Any other id returns without opening anything.
     * The listener exists only once the URI is set, so the URI is non-null here.
     */
    private void onPreviewClick(View v) {
        Uri imageUri;
        switch (v.getId()) {
            case R.id.ivFirstOnlineI:
                imageUri = firstPhotoUri;
                break;
            case R.id.ivSecondOnlineI:
                imageUri = secondPhotoUri;
                break;
            case R.id.ivThirdOnlineI:
                imageUri = thirdPhotoUri;
                break;
            case R.id.ivFourthOnlineI:
                imageUri = fourthPhotoUri;
                break;
            default:
                return;
        }
        openFullScreenImage(imageUri);
    }

    /**
     * Records the label id, which onActivityResult matches through its tvMakePhoto cases. Unlike
     * onClickMakePhoto, it ignores the taken flag, so this path replaces an existing photo.
     */
    private void onTakePhotoClick(View v) {
        selectedViewId = v.getId();
        takePhoto();
    }

    /**
     * Switches a slot to its filled look: label text 415 in the primary colour, the background
     * removed, and the thumbnail shown in a 125 dp square.
     */
    public void setPhotoSlot(ConstraintLayout slotLayout, TextView makePhotoLabel, ImageView photoView, Bitmap bitmap) {
        makePhotoLabel.setText(ITSCore.getText2(415));
        makePhotoLabel.setTextSize(16);
        makePhotoLabel.setTextColor(getResources().getColor(R.color.primary));

        photoView.setImageBitmap(bitmap);
        slotLayout.setBackground(null);
        photoView.getLayoutParams().height = ITSCore.dpToPx(125);
        photoView.getLayoutParams().width = ITSCore.dpToPx(125);
    }

    /**
     * Must run after setContentView and after documentType is read, because it hides the fourth
     * slot for type 2.
     */
    public void initViews() {
        // Progress dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);

        // Step progress
        stepLabel = this.findViewById(R.id.tv_step_label);
        stepLabel.setText(ITSCore.getText2(723) + " 1 " + ITSCore.getText2(724) + " 4");
        stepValue = this.findViewById(R.id.tv_step_value);
        stepValue.setText("25 %");
        stepProgress = this.findViewById(R.id.pb_step);
        stepProgress.setProgress(25);

        // Photo image views
        ivFirstPhoto = this.findViewById(R.id.ivFirstOnlineI);
        ivSecondPhoto = this.findViewById(R.id.ivSecondOnlineI);
        ivThirdPhoto = this.findViewById(R.id.ivThirdOnlineI);
        ivFourthPhoto = this.findViewById(R.id.ivFourthOnlineI);

        // Description text
        topDescView = this.findViewById(R.id.tv_top_desc);
        topDescView.setText(ITSCore.getText2(633));

        secondDescView = this.findViewById(R.id.tv_second_desc_third);
        String secondDescText = ITSCore.getText2(632);
        // API 24 and later take the mode flag. Older versions only have the single-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            secondDescView.setText(Html.fromHtml(secondDescText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            secondDescView.setText(Html.fromHtml(secondDescText));
        }

        // Photo layouts
        layoutFirst = this.findViewById(R.id.clFirstOnlineI);
        layoutSecond = this.findViewById(R.id.clSecondOnlineI);
        layoutThird = this.findViewById(R.id.clThirdOnlineI);
        layoutFourth = this.findViewById(R.id.clFourthOnlineI);

        // "Make a photo" buttons
        labelMakePhotoFirst = this.findViewById(R.id.tvMakePhotoFirstOnlineI);
        labelMakePhotoFirst.setText(ITSCore.getText2(428));
        labelMakePhotoSecond = this.findViewById(R.id.tvMakePhotoSecondOnlineI);
        labelMakePhotoSecond.setText(ITSCore.getText2(428));
        labelMakePhotoThird = this.findViewById(R.id.tvMakePhotoThirdOnlineI);
        labelMakePhotoThird.setText(ITSCore.getText2(428));
        labelMakePhotoFourth = this.findViewById(R.id.tvMakePhotoFourthOnlineI);
        labelMakePhotoFourth.setText(ITSCore.getText2(428));

        // "Example" labels
        labelExampleFirst = this.findViewById(R.id.tvExampleFirstOnlineI);
        labelExampleFirst.setText(ITSCore.getText2(412));
        labelExampleSecond = this.findViewById(R.id.tvExampleSecondOnlineI);
        labelExampleSecond.setText(ITSCore.getText2(412));
        labelExampleThird = this.findViewById(R.id.tvExampleThirdOnlineI);
        labelExampleThird.setText(ITSCore.getText2(412));
        labelExampleFourth = this.findViewById(R.id.tvExampleFourthOnlineI);
        labelExampleFourth.setText(ITSCore.getText2(412));

        // Description labels
        labelDescriptionFirst = this.findViewById(R.id.tvDescriptionFirstOnlineI);
        labelDescriptionFirst.setText(ITSCore.getText2(425));
        labelDescriptionSecond = this.findViewById(R.id.tvDescriptionSecondOnlineI);
        labelDescriptionSecond.setText(ITSCore.getText2(426));
        labelDescriptionThird = this.findViewById(R.id.tvDescriptionThirdOnlineI);
        labelDescriptionThird.setText(ITSCore.getText2(427));
        labelDescriptionFourth = this.findViewById(R.id.tvDescriptionFourthOnlineI);
        labelDescriptionFourth.setText("Сфотографируйте ИНН");

        labelNumFourth = this.findViewById(R.id.tvNumFourthOnlineI);
        // For type 2 the whole fourth slot, including its number, example and description, is
        // hidden. Send validation then needs only three photos.
        if (documentType == 2) {
            labelNumFourth.setVisibility(View.GONE);
            layoutFourth.setVisibility(View.GONE);
            labelDescriptionFourth.setVisibility(View.GONE);
            labelExampleFourth.setVisibility(View.GONE);
        }
        // Send button
        sendButton = this.findViewById(R.id.btnSendRequest);
        sendButton.setText(ITSCore.getText2(114));
        // sendClickListener is a field initialised at construction, so it is already non-null when
        // onCreate reaches this line.
        sendButton.setOnClickListener(sendClickListener);
    }

    /**
     * Passes the URI as a string extra "image" to FullScreenImage.
     */
    public void openFullScreenImage(Uri uri) {
        Intent intent = new Intent(this, FullScreenImage.class);
        intent.putExtra("image", uri.toString());
        startActivity(intent);
    }

    View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The first three photos are always required, and type 1 also needs the fourth. For
            // example, type 1 with three photos gives false, and the user only sees toast 452.
            boolean validation = firstTaken && secondTaken && thirdTaken;
            if (documentType == 1) {
                validation = firstTaken && secondTaken && thirdTaken && fourthTaken;

            }
            if (validation) {
                // All photos taken, send request
                progressDialog.show();
                ITSCore.getActivity().getIntent().putExtra("firstPhotoUri", firstPhotoUri.toString());
                ITSCore.getActivity().getIntent().putExtra("secondPhotoUri", secondPhotoUri.toString());
                ITSCore.getActivity().getIntent().putExtra("thirdPhotoUri", thirdPhotoUri.toString());
                if (documentType == 1) {
                    ITSCore.getActivity().getIntent().putExtra("fourthPhotoUri", fourthPhotoUri.toString());
                }
                ITSCore.getActivity().getIntent().putExtra("Security_SMS", "");

                // The callback reads read[0] as a status, read[1] as the message to show, and for
                // status "2" read[2] as the wait time. The progress dialog is dismissed before any
                // branch runs.
                new CallSoap("User_Identification_Request", (String[] read) -> {
                    progressDialog.dismiss();
                    Log.e("User_Identification_Res", Arrays.toString(read));

                    switch (read[0]) {
                        case "1":
                            // Status "1" sets ITSCore.accountsChanged, then returns RESULT_OK to
                            // the caller and closes.
                            ITSCore.accountsChanged = true;

                            Toast.makeText(OnlineIdentificationActivity.this, read[1], Toast.LENGTH_LONG).show();
                            setResult(RESULT_OK, new Intent());
                            finish();
                            break;
                        case "2":
                            // SMS confirmation required
                            Toast.makeText(getApplicationContext(), read[1], Toast.LENGTH_LONG).show();
                            // Status "2" hands over to SmsConfirmActivity with the method name,
                            // document type and the same photo URIs. Its result comes back under
                            // request code 0 and is handled by the resultCode 1 branch of
                            // onActivityResult.
                            Intent intent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                            intent.putExtra("Security_SMS", "");
                            intent.putExtra("timeWait", read[2]);
                            intent.putExtra("MethodName", "User_Identification_Request");
                            intent.putExtra("typeDoc", documentType);
                            intent.putExtra("firstPhotoUri", firstPhotoUri.toString());
                            intent.putExtra("secondPhotoUri", secondPhotoUri.toString());
                            intent.putExtra("thirdPhotoUri", thirdPhotoUri.toString());
                            if (documentType == 1) {
                                intent.putExtra("fourthPhotoUri", fourthPhotoUri.toString());

                            }
                            startActivityForResult(intent, 0);
                            break;
                        default:
                            Toast.makeText(OnlineIdentificationActivity.this, read[1], Toast.LENGTH_LONG).show();
                            break;
                    }
                });
            } else {
                Toast.makeText(OnlineIdentificationActivity.this, ITSCore.getText2(452), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Chains the capture steps: camera, then crop, then compression and slot update, then the
     * description screen. That screen can ask for a reload, which starts the camera again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == captureRequestCode) {
                // Opens the cropper on the captured file. Its result returns under
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(photoUri)
                        .start(this);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    File file = new File(resultUri.getPath());

                    try {
                        // Compresses to at most 480x360 at JPEG quality 80 into the pictures
                        // directory. photoPath2 below is built from that directory and
                        // file.getName(), so it points at the compressed copy.
                        new Compressor(this)
                                .setMaxWidth(480)
                                .setMaxHeight(360)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(
                                        getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        // The thumbnail is decoded from the cropped result URI, not from the
                        // compressed file.
                        Bitmap thumbnail = MediaStore.Images.Media
                                .getBitmap(this.getContentResolver(), resultUri);
                        String photoPath2 = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + file.getName();
                        Uri photoUripath2 = Uri.parse(photoPath2);
                        // The description screen receives the file name, and the third slot also
                        // sets isSelf to "true".
                        Intent intentDesc = new Intent(ITSCore.getActivity(), IdentifyDescriptionActivity.class);
                        intentDesc.putExtra("file_name", file.getName());
                        // Layout ids reach this switch from onClickMakePhoto, and label ids from
                        // makePhotoListener. An id that matches no case updates no slot, but the
                        // description screen still opens.
                        switch (selectedViewId) {
                            case R.id.clFirstOnlineI:
                            case R.id.tvMakePhotoFirstOnlineI:
                                // Progress advances only on the first fill. A retake replaces the
                                // bitmap and URI, so photographing the first slot twice leaves
                                // progressStep at 1.
                                if (!firstTaken) advanceProgress();
                                setPhotoSlot(layoutFirst, labelMakePhotoFirst, ivFirstPhoto, thumbnail);
                                firstTaken = true;
                                firstPhotoUri = photoUripath2;
                                ivFirstPhoto.setOnClickListener(photoClickListener);
                                labelMakePhotoFirst.setOnClickListener(makePhotoListener);
                                break;
                            case R.id.clSecondOnlineI:
                            case R.id.tvMakePhotoSecondOnlineI:
                                if (!secondTaken) advanceProgress();
                                setPhotoSlot(layoutSecond, labelMakePhotoSecond, ivSecondPhoto, thumbnail);
                                secondTaken = true;
                                secondPhotoUri = photoUripath2;
                                ivSecondPhoto.setOnClickListener(photoClickListener);
                                labelMakePhotoSecond.setOnClickListener(makePhotoListener);
                                break;
                            case R.id.clThirdOnlineI:
                            case R.id.tvMakePhotoThirdOnlineI:
                                if (!thirdTaken) advanceProgress();
                                setPhotoSlot(layoutThird, labelMakePhotoThird, ivThirdPhoto, thumbnail);
                                thirdTaken = true;
                                thirdPhotoUri = photoUripath2;
                                ivThirdPhoto.setOnClickListener(photoClickListener);
                                labelMakePhotoThird.setOnClickListener(makePhotoListener);
                                intentDesc.putExtra("isSelf", "true");
                                break;
                            case R.id.clFourthOnlineI:
                            case R.id.tvMakePhotoFourthOnlineI:
                                // The fourth slot sets its flag and URI without calling
                                // advanceProgress. For type 1, sending still waits on fourthTaken.
                                setPhotoSlot(layoutFourth, labelMakePhotoFourth, ivFourthPhoto, thumbnail);
                                fourthTaken = true;
                                fourthPhotoUri = photoUripath2;
                                ivFourthPhoto.setOnClickListener(photoClickListener);
                                labelMakePhotoFourth.setOnClickListener(makePhotoListener);
                                break;
                        }
                        // The description result returns under reloadRequestCode.
                        startActivityForResult(intentDesc, reloadRequestCode);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result.getError();
                }
            } else if (requestCode == identifyRequestCode) {
                // A successful result under identifyRequestCode closes this screen with RESULT_OK.
                setResult(RESULT_OK, new Intent());
                finish();
            } else if (requestCode == reloadRequestCode) {
                // A "reload" action starts another capture. selectedViewId still holds the
                // previous slot, so the new photo replaces that same slot.
                if (data != null && data.getStringExtra("action").equals("reload")) {
                    takePhoto();
                }
            }
        } else if (resultCode == 1 && data.hasExtra("mess")) {
            Toast.makeText(this, data.getStringExtra("mess"), Toast.LENGTH_LONG).show();
            if (data.getStringExtra("code").equals("1")) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    /**
     * Reads the tapped view's tag as "whichExample", so the tag must be non-null, and forwards
     * documentType as "type".
     */
    public void onClickExample(View view) {
        Intent i = new Intent(this, IdentificationExampleActivity.class);
        i.putExtra("whichExample", view.getTag().toString());
        i.putExtra("type", documentType);
        startActivity(i);
    }

    /**
     * Without camera permission, it requests the permission and returns, so this tap does not
     * start the camera. The user has to tap again after granting it.
     */
    public void onClickMakePhoto(View view) {
        String[] permissions = {Manifest.permission.CAMERA};
        if (!ITSCore.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
            return;
        }

        selectedViewId = view.getId();
        // Slots that already hold a photo are ignored here, so retakes go through the label's
        // makePhotoListener instead.
        switch (view.getId()) {
            case R.id.clFirstOnlineI:
                if (!firstTaken) takePhoto();
                break;
            case R.id.clSecondOnlineI:
                if (!secondTaken) takePhoto();
                break;
            case R.id.clThirdOnlineI:
                if (!thirdTaken) takePhoto();
                break;
            case R.id.clFourthOnlineI:
                if (!fourthTaken) takePhoto();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_online_identification);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView title = toolbar.findViewById(R.id.toolbar_title);
            title.setText(ITSCore.getText2(400));
        }

        // Any value other than 1 or 2, including the default 0, keeps the fourth slot visible but
        // leaves it out of send validation.
        documentType = getIntent().getIntExtra("type", 0);
        // Runs after documentType is set, which the fourth-slot hiding in initViews relies on.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
