/*
 * Shows and edits the signed-in user's profile stored in the "Data" object of ITSCore.userData.
 * onCreate builds the views and fills them from that object. The toolbar item toggles edit mode,
 * and its second tap sends the fields through CallSoap "Change_Profile_With_Img". A photo from the
 * gallery or the camera goes through the cropper and the compressor, and the resulting photoUri is
 * sent with the next save, or at once for a registered user. Static dialogs bind or unbind an
 * email in two steps and confirm a referral phone; each passes its request values as extras on the
 * current ITSCore activity's intent and reads a String[] reply whose index 0 is a status.
 */
package tj.itservice.banking;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.identification_and_limit.identification.FullScreenImage;
import tj.itservice.tawhidbank.R;

/**
 * Instance fields hold the views and photo state that the callbacks below share; the static
 * members work only through ITSCore.getActivity(), so they can run on whichever activity is
 * current.
 */
public class ProfileActivity extends AppCompatActivity {
    EditText firstNameInput, lastNameInput, middleNameInput, emailInput, phoneInput;
    RadioButton maleRadio, femaleRadio;
    TextInputLayout firstNameLayout, lastNameLayout, middleNameLayout, phoneLayout;
    TextView genderLabel;
    /**
     * Static so that the static referral callbacks can reach it. It is assigned only when
     * Is_referral is "0" and is set back to null in onDestroy, so it may be null at any time.
     */
    static MaterialButton referralButton;
    TextView initialsView;
    ImageView logoImage;
    TextView choosePhotoView;
    ProgressDialog progressDialog;
    /**
     * Records the edit mode: the pencil means the fields are read-only, and the check means they
     * are editable. onOptionsItemSelected compares against this value rather than reading the
     * icon.
     */
    int menuIconRes = R.drawable.ic_pencil_edit_button;
    /**
     * One value serves two purposes: it is the camera permission request code and the camera
     * capture request code, and onActivityResult uses it to route the capture to the cropper.
     * Gallery permission requests use 2.
     */
    final int captureRequestCode = 1;

    /**
     * Holds the server "Image" value; it stays "" when none is set or when reading the profile
     * failed before that key.
     */
    String photoUrl = "";
    /**
     * Set only after a crop and compression succeed. It is then sent as the "photoUri" extra on
     * save and preferred by openFullScreenImage.
     */
    Uri photoUri;
    /**
     * The content URI given to the camera app. It is saved in onSaveInstanceState and restored in
     * onCreate, so the capture result can still find the file after recreation.
     */
    private Uri captureUri;
    /**
     * Set by createImageFile as soon as a capture file exists, even if the capture is later
     * abandoned.
     */
    String photoPath = "";
    /**
     * Set to true only in onCreateOptionsMenu when Registration is "1". When true, a cropped photo
     * is saved immediately instead of waiting for the edit toggle.
     */
    boolean isRegistered = false;

    /**
     * When CAMERA is not yet granted, this call only asks for it and does not open the camera. The
     * camera opens only when the permission is already held.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                ProfileActivity.this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.CAMERA},
                    captureRequestCode);
        } else {
            dispatchTakePicture();
        }
    }

    private void requestGalleryPermission() {
        // On API 33 and above, only READ_MEDIA_IMAGES is checked, but both image and video
        // permissions are requested. Older versions check READ_EXTERNAL_STORAGE and ask for read
        // and write. Both branches use request code 2 and open the picker only when the permission
        // is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO},
                        2);
                return;
            } else launchImagePicker();

        } else {
            if (ContextCompat.checkSelfPermission(
                    ProfileActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            } else launchImagePicker();
        }
    }

    /**
     * Builds the name as "JPEG_" plus the yyyyMMdd_HHmmss time plus "_". createTempFile then adds
     * a unique suffix and ".jpg", so two captures in the same second still get distinct files. The
     * file is created in the app-specific external Pictures directory. As a side effect, photoPath
     * is set.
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
     * Does nothing when no app can handle ACTION_IMAGE_CAPTURE. An IOException while creating the
     * file leaves photoFile null, so nothing is launched and no message is shown.
     */
    private void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                // getUriForFile throws IllegalArgumentException unless this authority names a
                // FileProvider configured for the app that covers the Pictures directory.
                captureUri = FileProvider.getUriForFile(this, "tj.itservice.tawhidbank.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                // Because EXTRA_OUTPUT is set, the camera writes into photoFile. The result
                // returns to onActivityResult with code 1.
                startActivityForResult(takePictureIntent, captureRequestCode);
            }
        }
    }

    /**
     * Called only after a successful unbind (is_Bind 2, Code "1").
     */
    public interface OnEmailCleared {
        void onDone();
    }

    /**
     * Receives the entered text and the server message when a confirmation code is requested (Code
     * "2"). A successful bind (Code "1") receives the Email argument and "".
     */
    public interface OnEmailResult {
        void onResult(String result, String code);
    }

    /**
     * Builds one of two steps of the email dialog. With isInput true it is the address step, and
     * is_Bind picks the title: 1 binds, and 2 shows the current address locked. With isInput false
     * it is the code step, whose title is the Code argument. The dialog is attached to
     * ITSCore.getActivity(), which must be a live activity. The callback that the handler needs
     * must be non-null: onEmailResult for binding and onEmailCleared for unbinding.
     */
    public static void showInputDialog(boolean isInput, int is_Bind, String Email, String Code, OnEmailResult onEmailResult, OnEmailCleared onEmailCleared) {
        View view = View.inflate(ITSCore.getActivity(), R.layout.shablon_dialog, null);
        TextView textView = view.findViewById(R.id.tvTemplateDialogTitle);

        if (isInput)
            textView.setText(ITSCore.getText2(is_Bind == 1 ? 738 : 739));
        else textView.setText(Code);

        TextInputLayout inputLayout = view.findViewById(R.id.tlTemplateDialog);
        TextInputEditText inputEditText = view.findViewById(R.id.eTemplateDialog);
        if (isInput) {
            inputEditText.setHint(ITSCore.getText2(741));
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            // For unbinding, the current address is shown and cannot be edited, so Save only
            // confirms that address.
            if (is_Bind == 2) {
                inputEditText.setText(Email);
                inputEditText.setEnabled(false);
            }
        } else {
            inputEditText.setHint(ITSCore.getText2(740));
            // The code step uses the phone input type so that a numeric keypad appears.
            inputEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        inputEditText.setHintTextColor(Color.parseColor("#e0e0e0"));
        Button btnCancel = view.findViewById(R.id.btnCancelTemplateDialog);
        btnCancel.setText(ITSCore.getText2(217));
        Button btnSave = view.findViewById(R.id.btnSaveTemplateDialog);
        btnSave.setText(ITSCore.getText2(375));

        AlertDialog.Builder builder = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);
        // Not cancelable, so Back and taps outside do nothing; only the two buttons close the
        // dialog.
        builder.setCancelable(false).setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Rect displayRectangle = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The width is 80% of the visible frame, so 1080 px gives 864. setLayout is called after
        // show() because the window is sized then.
        alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);

        btnCancel.setOnClickListener(button -> dismissDialog(alertDialog, button));
        // The listener captures every argument, so the handler sees the same is_Bind, Email and
        // callbacks that built this dialog.
        btnSave.setOnClickListener(button -> submitEmailVerification(inputEditText, is_Bind, isInput, Email, alertDialog, onEmailResult, onEmailCleared, inputLayout, button));
    }


    /**
     * Each getString throws if its key is missing. The catch then skips every later read, so a
     * missing "Email" also leaves gender, phone and photoUrl at "". The views are filled after the
     * try in every case.
     */
    private void loadProfileData() {
        String first_name = "", last_name = "", mid_name = "", gender = "", phone = "", email = "";
        try {
            // Full_Name is split on single spaces as last, first, then optional middle. For "Doe
            // John Paul" that gives last "Doe", first "John", middle "Paul". A one-word name
            // leaves first and middle empty.
            last_name = ITSCore.userData.getJSONObject("Data").getString("Full_Name").split(" ")[0];
            if (ITSCore.userData.getJSONObject("Data").getString("Full_Name").split(" ").length > 1)
                first_name = ITSCore.userData.getJSONObject("Data").getString("Full_Name").split(" ")[1];
            if (ITSCore.userData.getJSONObject("Data").getString("Full_Name").split(" ").length > 2)
                mid_name = ITSCore.userData.getJSONObject("Data").getString("Full_Name").split(" ")[2];
            else mid_name = "";
            email = ITSCore.userData.getJSONObject("Data").getString("Email");
            gender = ITSCore.userData.getJSONObject("Data").getString("Gender");
            phone = ITSCore.userData.getJSONObject("Data").getString("Cell_Phone");
            photoUrl = ITSCore.userData.getJSONObject("Data").getString("Image");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gender "1" checks male and "0" checks female; any other value leaves both unchecked, and
        // saving then stops with a message until one is chosen.
        if (gender.equals("1")) {
            maleRadio.setChecked(true);
        } else if (gender.equals("0")) {
            femaleRadio.setChecked(true);
        }

        // Initials are last then first: "Doe John" gives "DJ". An empty part becomes "?", so a
        // one-word "Doe" gives "D?".
        String firstInitial = first_name.length() > 0 ? first_name.substring(0, 1) : "?";
        String lastInitial = last_name.length() > 0 ? last_name.substring(0, 1) : "?";
        initialsView.setText(lastInitial + firstInitial);
        firstNameInput.setText(first_name);
        lastNameInput.setText(last_name);
        middleNameInput.setText(mid_name);
        emailInput.setText(email);
        phoneInput.setText(phone);
        maleRadio.setText(ITSCore.getText2(278));
        femaleRadio.setText(ITSCore.getText2(279));
        // With an empty URL, no load is started and the layout's own image stays.
        // DiskCacheStrategy.RESOURCE caches the decoded result rather than the original download.
        if (!photoUrl.isEmpty())
            Glide.with(this)
                    .load(photoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(logoImage);
    }

    /**
     * setContentView must run first, and initViews must run before loadProfileData, because that
     * method writes into the views found here.
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(ITSCore.getText2(257));

        firstNameInput = findViewById(R.id.imya);
        lastNameInput = findViewById(R.id.familiya);
        middleNameInput = findViewById(R.id.otchestvo);
        emailInput = findViewById(R.id.email);

        // The email field opens the bind/unbind dialogs only when the "Email_Settings" preference
        // is "1". A null preference is treated as "0", leaving the field without a click action.
        if ((ITSCore.getPreference("Email_Settings") != null ? ITSCore.getPreference("Email_Settings") : "0").equals("1"))
            emailInput.setOnClickListener(this::onEmailFieldClicked);
        choosePhotoView = findViewById(R.id.tv_choose_photo);
        choosePhotoView.setText(ITSCore.getText2(608));
        choosePhotoView.setOnClickListener(this::onChoosePhotoClicked);

        phoneInput = findViewById(R.id.phone);
        maleRadio = findViewById(R.id.men);
        femaleRadio = findViewById(R.id.wooman);
        firstNameLayout = findViewById(R.id.inputF1);
        // The " *" suffix marks first and last name as required.
        firstNameLayout.setHint(ITSCore.getText2(174) + " *");
        lastNameLayout = findViewById(R.id.inputF2);
        lastNameLayout.setHint(ITSCore.getText2(175) + " *");
        middleNameLayout = findViewById(R.id.inputF3);
        middleNameLayout.setHint(ITSCore.getText2(176));
        phoneLayout = findViewById(R.id.inputPhone);
        phoneLayout.setHint(ITSCore.getText2(105));
        genderLabel = findViewById(R.id.sex);
        genderLabel.setText(ITSCore.getText2(277));

        initialsView = findViewById(R.id.inicial);
        logoImage = findViewById(R.id.iv_logo);
        logoImage.setOnClickListener(this::openFullScreenImage);

        try {
            // The referral button gets its text and click action only when Is_referral is "0". A
            // missing key throws JSONException and leaves the button unwired, with referralButton
            // null.
            if (ITSCore.userData.getJSONObject("Data").getString("Is_referral").equals("0")) {
                referralButton = findViewById(R.id.btn_add_referral);
                referralButton.setText(ITSCore.getText2(737));
                referralButton.setOnClickListener(ProfileActivity::onReferralButtonClicked);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is dismissed first in every case. A status of 1 in result[0] means
     * result[1] is parsed as JSON with "Code" and "Message"; any other status shows result[1] as
     * plain text and keeps the dialog open. Integer.parseInt throws on a non-numeric status.
     */
    private static void handleEmailVerifyResponse(ProgressDialog progressDialog, AlertDialog alertDialog,
                                                  String Email, int is_Bind, OnEmailResult onEmailResult, OnEmailCleared onEmailCleared,
                                                  String enteredText, String[] result) {
        progressDialog.dismiss();
        String message;
        if (Integer.parseInt(result[0]) == 1) {
            try {
                String returnedCode;
                JSONObject jsonObject = new JSONObject(result[1]);
                returnedCode = jsonObject.getString("Code");
                message = jsonObject.getString("Message");
                // A Code outside the listed cases does nothing, which leaves the dialog open with
                // no message.
                switch (returnedCode) {
                    case "1": {
                        alertDialog.dismiss();
                        try {
                            // Stores the Email argument, not the entered text. In the code step,
                            // this is the address passed from the first step.
                            ITSCore.userData.getJSONObject("Data").put("Email", Email);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(ITSCore.getActivity(), message, Toast.LENGTH_LONG).show();
                        // Binding uses onEmailResult and unbinding uses onEmailCleared.
                        // onEmailFieldClicked passes null for the other callback, so is_Bind must
                        // match the callback it supplied.
                        if (is_Bind == 1) {
                            onEmailResult.onResult(Email, "");
                            return;
                        } else {
                            // Unbinding overwrites the Email just stored with "" and turns the
                            // Email entry in serviceList off.
                            try {
                                ITSCore.userData.getJSONObject("Data").put("Email", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Every entry whose ID is "Email" is switched off, not only the
                                // first. An exception stops the loop but still reaches onDone.
                                for (int i = 0; i < ITSCore.serviceList.length(); i++) {
                                    if (ITSCore.serviceList.getJSONObject(i)
                                            .getString("ID").equals("Email")) {
                                        ITSCore.serviceList.getJSONObject(i).put("Value", false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            onEmailCleared.onDone();
                        }
                        break;
                    }
                    // Code "2" asks for a confirmation code. enteredText is the text the user
                    // entered and message is the server text. The caller opens the code step with
                    // them, and that step shows enteredText as its title.
                    case "2": {
                        alertDialog.dismiss();
                        onEmailResult.onResult(enteredText, message);
                        return;
                    }
                    // Code "3" shows the message and leaves the dialog open so the user can
                    // correct the input and press Save again.
                    case "3": {
                        Toast.makeText(ITSCore.getActivity(), message, Toast.LENGTH_LONG).show();
                        break;
                    }
                    case "-1": {
                        // The task is cleared and Splash is started, so the whole back stack,
                        // including this screen, is discarded.
                        alertDialog.dismiss();
                        Toast.makeText(ITSCore.getActivity(), message, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(ITSCore.getActivity(), Splash.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ITSCore.getActivity().startActivity(intent);
                        break;
                    }
                    case "0":
                    // Codes "0" and "-2" show the message and close the dialog without calling any
                    // callback.
                    case "-2": {
                        Toast.makeText(ITSCore.getActivity(), message, Toast.LENGTH_LONG).show();
                        alertDialog.dismiss();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(ITSCore.getActivity(), result[1], Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the keyboard first. Empty input sets an error on the layout and sends nothing.
     * Otherwise a non-cancelable progress dialog stays up until handleEmailVerifyResponse
     * dismisses it.
     */
    private static void submitEmailVerification(TextInputEditText inputEditText, int is_Bind, boolean isInput, String Email,
                                                AlertDialog alertDialog, OnEmailResult onEmailResult, OnEmailCleared onEmailCleared,
                                                TextInputLayout inputLayout, View view) {
        GroupPaymentActivity.hideKeyboard();
        String enteredText = inputEditText.getText().toString();
        if (!enteredText.isEmpty()) {
            final ProgressDialog progressDialog = new ProgressDialog(ITSCore.getActivity());
            progressDialog.setMessage(ITSCore.getText2(90));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The request reads its values from the current activity's intent extras. putExtra
            // overwrites on each submit, so values from an earlier attempt are replaced.
            ITSCore.getActivity().getIntent().putExtra("is_Bind", is_Bind);
            // In the address step, the entered text is the Email and Code is "". In the code step,
            // Email is the address passed in and the entered text is the Code.
            if (isInput) {
                ITSCore.getActivity().getIntent().putExtra("Email", enteredText);
                ITSCore.getActivity().getIntent().putExtra("Code", "");

            } else {
                ITSCore.getActivity().getIntent().putExtra("Email", Email);
                ITSCore.getActivity().getIntent().putExtra("Code", enteredText);
            }
            new CallSoap("Email_Verification", rst -> handleEmailVerifyResponse(progressDialog, alertDialog, Email, is_Bind, onEmailResult, onEmailCleared, enteredText, rst));
        } else {
            inputLayout.setError(ITSCore.getText2(335));
        }
    }

    /**
     * Dismisses the dialog on the UI thread of the current ITSCore activity.
     */
    private static void dismissDialog(AlertDialog alertDialog, View view) {
        ITSCore.getActivity().runOnUiThread(alertDialog::dismiss);
    }

    /**
     * An empty field starts the bind flow (is_Bind 1) and a filled one starts the unbind flow
     * (is_Bind 2). In both flows, the first dialog's result opens the code step: result carries
     * the entered text, passed as Email, and code carries the server message, shown as the title.
     */
    private void onEmailFieldClicked(View view) {
        String email = emailInput.getText().toString().trim();
        if (email.equals("")) {
            showInputDialog(true, 1, "", "", new OnEmailResult() {
                @Override
                public void onResult(String result, String code) {
                    showInputDialog(false, 1, result, code, new OnEmailResult() {
                        @Override
                        public void onResult(String result, String code) {
                            // On bind success, result is the Email argument of the code step,
                            // which is the address typed in the first step.
                            emailInput.setText(result);
                        }
                    }, null);
                }
            }, null);
        } else {
            showInputDialog(true, 2, email, "", new OnEmailResult() {
                @Override
                public void onResult(String result, String code) {
                    showInputDialog(false, 2, result, code, null, new OnEmailCleared() {
                        @Override
                        public void onDone() {
                            // A successful unbind empties the field, matching the "" now stored in
                            // userData.
                            emailInput.setText("");
                        }
                    });
                }
            }, null);
        }
    }

    private void onChoosePhotoClicked(View view) {
        showPhotoSourceDialog();
    }

    /**
     * Does nothing while logoImage has no drawable. Sources are tried in order: photoUri, then
     * photoPath, then photoUrl. Local ones go under "image" and the remote one under "url", and
     * with none of them nothing is started.
     */
    private void openFullScreenImage(View view) {
        if (logoImage.getDrawable() != null) {
            Intent intent = new Intent(this, FullScreenImage.class);
            if (photoUri != null && !photoUri.toString().isEmpty()) {
                intent.putExtra("image", photoUri.toString());
            } else if (!photoPath.isEmpty()) {
                intent.putExtra("image", photoPath);
            } else if (!photoUrl.isEmpty()) {
                intent.putExtra("url", photoUrl);
            } else return;
            startActivity(intent);
        }
    }

    private static void hideReferralButton() {
        // The null check covers both a button that was never wired and one cleared by onDestroy.
        if (referralButton != null) referralButton.setVisibility(View.GONE);
    }

    private static void onReferralButtonClicked(View view) {
        // hideReferralButton serves as the OnReferralAdded callback, so the button disappears only
        // after a Code "1" reply.
        showPhoneDialog(ProfileActivity::hideReferralButton);
    }


    /**
     * Only RESULT_OK with a data intent is used. The picked content URI goes straight to the
     * cropper, whose result comes back to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void handlePickResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent resultIntent = result.getData();

            if (resultIntent != null) {
                Uri imageUri = resultIntent.getData();
                CropImage.activity(imageUri).start(ProfileActivity.this);
            }
        }
    }

    /**
     * Fired once the server confirms the referral, after Is_referral is set to "1".
     */
    public interface OnReferralAdded {
        void onAdded();
    }


    /**
     * result[1] is always shown as a toast. With status "1", the edited values are written back,
     * result[2] is read as an array of Key/Value objects whose "profileUrl" replaces Image, and
     * the screen finishes with result code 1. Any other status keeps the screen open.
     */
    private void handleProfileUpdateResponse(String gender, String[] result) {
        progressDialog.dismiss();
        Toast.makeText(this, result[1], Toast.LENGTH_SHORT).show();
        if (result[0].equals("1")) {
            try {
                // Joins as last, first, middle, the same order loadProfileData splits. For "Doe",
                // "John" and an empty middle name, this stores "Doe John "; split drops the
                // trailing empty part, so reloading gives an empty middle name.
                ITSCore.userData.getJSONObject("Data").put("Full_Name", lastNameInput.getText().toString() + ' ' + firstNameInput.getText().toString() + ' ' + middleNameInput.getText().toString());
                ITSCore.userData.getJSONObject("Data").put("Email", emailInput.getText().toString().trim());
                ITSCore.userData.getJSONObject("Data").put("Gender", gender);
                ITSCore.userData.getJSONObject("Data").put("Gender", gender);
                JSONArray jsonArray = new JSONArray(result[2]);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject entry = jsonArray.getJSONObject(i);
                    String key = entry.getString("Key");
                    String value = entry.getString("Value");
                    switch (key) {
                        case "profileUrl":
                            ITSCore.userData.getJSONObject("Data").put("Image", value);

                            break;
                    }
                }

            } catch (Exception e) {
                // An exception here skips the remaining updates, but setResult and finish still
                // run.
                e.printStackTrace();
            }
            setResult(1);
            finish();
        }
    }


    /**
     * Dismisses the dialog on the UI thread of the current ITSCore activity.
     */
    private static void dismissReferralDialog(AlertDialog alertDialog, View v) {
        ITSCore.getActivity().runOnUiThread(alertDialog::dismiss);
    }

    /**
     * Both dialogs close before the reply is read, so every outcome leaves the phone dialog closed
     * and a retry needs a new tap on the button. A non-1 status shows result[1] as text.
     */
    private static void handleReferralResponse(ProgressDialog progressDialog, AlertDialog alertDialog,
                                               OnReferralAdded onReferralAdded, String[] result) {
        progressDialog.dismiss();
        alertDialog.dismiss();
        String message;
        if (Integer.parseInt(result[0]) == 1) {
            try {
                String returnedCode;
                JSONObject jsonObject = new JSONObject(result[1]);
                returnedCode = jsonObject.getString("Code");
                message = jsonObject.getString("Message");
                switch (returnedCode) {
                    case "1": {
                        try {
                            // Updating the cached flag means a later initViews leaves the referral
                            // button unwired.
                            ITSCore.userData.getJSONObject("Data").put("Is_referral", "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(ITSCore.getActivity(), message, Toast.LENGTH_LONG).show();
                        onReferralAdded.onAdded();
                        break;
                    }
                    case "0":
                    case "-2": {
                        Toast.makeText(ITSCore.getActivity(), message, Toast.LENGTH_LONG).show();
                        break;
                    }
                    case "-1": {
                        Toast.makeText(ITSCore.getActivity(), message, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(ITSCore.getActivity(), Splash.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ITSCore.getActivity().startActivity(intent);
                        break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(ITSCore.getActivity(), result[1], Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Empty input sets an error and sends nothing. A field that still holds only the prefilled
     * prefix is not empty and is sent.
     */
    private static void submitReferralCode(TextInputEditText inputEditText, AlertDialog alertDialog,
                                           OnReferralAdded onReferralAdded, TextInputLayout inputLayout, View view) {
        GroupPaymentActivity.hideKeyboard();
        String phone = inputEditText.getText().toString();
        if (!phone.isEmpty()) {
            final ProgressDialog progressDialog = new ProgressDialog(ITSCore.getActivity());
            progressDialog.setMessage(ITSCore.getText2(90));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The phone is passed to "Referral_Confirm" as the "Wallet" extra on the current
            // activity's intent.
            ITSCore.getActivity().getIntent().putExtra("Wallet", phone);
            new CallSoap("Referral_Confirm", rst -> handleReferralResponse(progressDialog, alertDialog, onReferralAdded, rst));
        } else {
            inputLayout.setError(ITSCore.getText2(335));
        }
    }

    /**
     * which is the index in showPhotoSourceDialog's item array: 0 opens the gallery and any other
     * index opens the camera.
     */
    private void onPhotoSourceChosen(DialogInterface dialog, int which) {
        if (which == 0) {
            requestGalleryPermission();
        } else {
            requestCameraPermission();
        }
    }

    /**
     * A gender must be checked; otherwise a message is shown and nothing is sent. The caller has
     * already turned edit mode off, so the user has to tap the toggle twice to retry.
     */
    private void saveProfileChanges() {
        String gender;
        if (maleRadio.isChecked()) gender = "1";
        else if (femaleRadio.isChecked()) gender = "0";
        else {
            Toast.makeText(this, ITSCore.getText2(480), Toast.LENGTH_SHORT).show();
            return;
        }

        // After the cropper this runs before this screen is resumed: it is made current first, as
        // the request reads the values from the current activity.
        ITSCore.setActivity(this);
        ITSCore.getActivity().getIntent().putExtra("First_Name", firstNameInput.getText().toString());
        ITSCore.getActivity().getIntent().putExtra("Last_Name", lastNameInput.getText().toString());
        ITSCore.getActivity().getIntent().putExtra("Mid_Name", middleNameInput.getText().toString());
        ITSCore.getActivity().getIntent().putExtra("Gender", gender);
        // Without a new crop, no "photoUri" extra is added, so only the text fields and gender
        // change.
        if (photoUri != null)
            ITSCore.getActivity().getIntent().putExtra("photoUri", photoUri.toString());

        // Uses the progress dialog built in onCreate; handleProfileUpdateResponse dismisses it.
        progressDialog.show();
        new CallSoap("Change_Profile_With_Img",
                result -> handleProfileUpdateResponse(gender, result));
    }

    /**
     * Static, and built on ITSCore.getActivity(), so it can be shown from any current screen.
     * Cancel only closes the dialog; Save submits the phone, and onReferralAdded runs only on a
     * Code "1" reply.
     */
    public static void showPhoneDialog(OnReferralAdded onReferralAdded) {
        View view = View.inflate(ITSCore.getActivity(), R.layout.shablon_dialog, null);
        TextView textView = view.findViewById(R.id.tvTemplateDialogTitle);

        textView.setText(ITSCore.getText2(735));
        TextView tv_extra = view.findViewById(R.id.tvExtra);
        tv_extra.setVisibility(View.VISIBLE);
        tv_extra.setText(ITSCore.getText2(734));
        TextInputLayout inputLayout = view.findViewById(R.id.tlTemplateDialog);
        TextInputEditText inputEditText = view.findViewById(R.id.eTemplateDialog);
        inputEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        inputEditText.setHint(ITSCore.getText2(102));
        inputEditText.setHintTextColor(Color.parseColor("#e0e0e0"));
        // The prefix is prefilled so the user types only the rest of the number.
        inputEditText.setText("+992");
        Button btnCancel = view.findViewById(R.id.btnCancelTemplateDialog);
        btnCancel.setText(ITSCore.getText2(217));
        Button btnSave = view.findViewById(R.id.btnSaveTemplateDialog);
        btnSave.setText(ITSCore.getText2(214));

        AlertDialog.Builder builder = new AlertDialog.Builder(ITSCore.getActivity(), R.style.CustomAlertDialog);
        builder.setCancelable(false).setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Rect displayRectangle = new Rect();
        ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);

        btnCancel.setOnClickListener(button -> dismissReferralDialog(alertDialog, button));
        btnSave.setOnClickListener(button -> submitReferralCode(inputEditText, alertDialog, onReferralAdded, inputLayout, button));
    }

    /**
     * The item order must stay as it is: onPhotoSourceChosen treats index 0 as the gallery.
     */
    private void showPhotoSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{ITSCore.getText2(236), ITSCore.getText2(238)}, this::onPhotoSourceChosen);
        builder.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the camera capture and the cropper. Gallery picks arrive through
        // photoPickLauncher instead. Cancelled results are ignored, leaving the current photo
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == captureRequestCode) {
                // With EXTRA_OUTPUT set, the photo is in the file behind captureUri and data may be
                // null, so the cropper reads captureUri.
                CropImage.activity(captureUri).start(ProfileActivity.this);

            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImageView.CropResult cropResult = CropImage.getActivityResult(data);

                if (resultCode == RESULT_OK) {
                    Uri outputUri = cropResult.getUri(); // Результат Cropper
                    // The cropper returns a file URI, so its path names the cropped file on disk.
                    File actualImage = new File(outputUri.getPath());
                    try {
                        // The image is scaled to fit 480x360 as JPEG at quality 80. A failure is
                        // logged and the current photo is kept.
                        new Compressor(this)
                                .setMaxWidth(480)
                                .setMaxHeight(360)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(actualImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }

                    try {
                        // The preview shows the cropped bitmap from outputUri, while photoUri
                        // points to the compressed copy that is uploaded.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outputUri);
                        logoImage.setImageBitmap(bitmap);
                        // compressToFile(actualImage) keeps the source file name in the
                        // destination directory, so this rebuilds the compressed file's path. The
                        // Uri is a bare path with no scheme.
                        photoUri = Uri.parse(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + actualImage.getName());
                        Log.e("#isRegisterUser", String.valueOf(isRegistered));
                        // Registered users get no edit toggle, so a new photo is saved
                        // immediately.
                        if (isRegistered) saveProfileChanges();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = cropResult.getError();
                    error.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // captureUri is restored before anything else, so a camera result that arrives after
        // recreation still points to the captured file.
        if (savedInstanceState != null) captureUri = savedInstanceState.getParcelable("captureUri");
        setContentView(R.layout.activity_profile);
        // Created here, before any save can run, because saveProfileChanges and
        // handleProfileUpdateResponse use this single instance.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        initViews();
        loadProfileData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("captureUri", captureUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the destroyed screen's button from the static field; from then on,
        // hideReferralButton does nothing.
        referralButton = null;
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so it is
     * registered at construction. Picker results go to handlePickResult.
     */
    public ProfileActivity() {
        photoPickLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handlePickResult
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.change_menu, menu);

        // When Registration is "1", the first menu item (the edit toggle) is hidden and
        // isRegistered is set. A missing key leaves the toggle visible and isRegistered false.
        try {
            if (ITSCore.userData.getJSONObject("Data").getString("Registration").equals("1")) {
                menu.getItem(0).setVisible(false);
                isRegistered = true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The Up arrow simply finishes, without saving and without a result code.
            case android.R.id.home: {
                finish();
                return true;
            }
            case R.id.change_menu: {
                // The first tap enables the name, gender and photo controls; the next tap disables
                // them and saves. The email and phone fields are not toggled here.
                if (menuIconRes == R.drawable.ic_pencil_edit_button) {
                    item.setIcon(R.drawable.ic_check_black_24dp);
                    menuIconRes = R.drawable.ic_check_black_24dp;
                    firstNameInput.setEnabled(true);
                    lastNameInput.setEnabled(true);
                    middleNameInput.setEnabled(true);
                    maleRadio.setEnabled(true);
                    femaleRadio.setEnabled(true);
                    choosePhotoView.setEnabled(true);
                } else {
                    item.setIcon(R.drawable.ic_pencil_edit_button);
                    menuIconRes = R.drawable.ic_pencil_edit_button;
                    firstNameInput.setEnabled(false);
                    lastNameInput.setEnabled(false);
                    middleNameInput.setEnabled(false);
                    maleRadio.setEnabled(false);
                    femaleRadio.setEnabled(false);
                    choosePhotoView.setEnabled(false);
                    saveProfileChanges();
                }
                break;
            }
        }
        // The change_menu case breaks instead of returning, so this returns the superclass result
        // for it.
        return super.onOptionsItemSelected(item);
    }

    ActivityResultLauncher<Intent> photoPickLauncher;

    void launchImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        photoPickLauncher.launch(intent);
    }


}
