/*
 * Runs the screen for changing the user's cell phone number through an exchange confirmed by an
 * SMS code. onCreate fills the labels from ITSCore texts and wires the buttons. Each submit or
 * resend shows flipper child 2 and creates a CallSoap named "change_User_Cell_Phone" with this
 * activity as listener. onFinished then routes on the numeric code in result[0]: back to the
 * number page (child 0), on to the code page (child 1) with a resend countdown, or out of the
 * screen with a result. The countdown and resendButton fields are shared between onFinished's
 * timer and the click handlers.
 */
package tj.itservice.banking.settings;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class ChangeCellPhone extends AppCompatActivity implements SoapListener {
    /**
     * Shows the current number read from ITSCore.userData, and keeps its layout text if the JSON
     * lookup fails.
     */
    TextView activePhoneView;

    //    Vars for new cell phone
    ViewFlipper viewFlipper;
    /**
     * SMS code entry on flipper page 1; it is cleared when the user goes back to page 0.
     */
    EditText smsCodeInput;
    EditText cellPhoneInput;
    /**
     * Disabled from each send until the countdown started by onFinished code 2 reaches zero.
     */
    Button resendButton;
    /**
     * Seconds left before a resend is allowed; it is loaded from result[2] and decremented once
     * per second on the UI thread.
     */
    int countdown = 0;

    // Keeps the "+992" prefix at the start of the phone input
    private void initPhonePrefix() {
        // Looks the view up itself, so it works even though onCreate calls this before assigning
        // cellPhoneInput, which refers to the same view.
        final EditText s = findViewById(R.id.input_cell_phone);
        s.setText("+992");
        // Moves the cursor after the prefix so that typing appends digits instead of inserting
        // them before it.
        Selection.setSelection(s.getText(), s.getText().length());
        s.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Any edit that breaks the prefix resets the whole field: a backspace that leaves
                // "+99" or a paste of "992900" both become "+992", and any digits after the prefix
                // are lost too.
                if (!text.startsWith("+992")) {
                    // This setText fires afterTextChanged again, but the new text starts with the
                    // prefix, so the watcher does not loop.
                    s.setText("+992");
                    Selection.setSelection(s.getText(), s.getText().length());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the screen closes only when the user picks the positive
        // button; the negative button does nothing beyond the dialog's own dismissal.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder.
                setMessage(ITSCore.getText2(79)).
                setPositiveButton(ITSCore.getText2(73), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                })
                .setNegativeButton(ITSCore.getText2(74), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_cell_phone);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The title comes from the launching intent's "title" extra; if that extra is absent,
        // setText gets null and the view shows empty text.
        textView.setText(getIntent().getStringExtra("title"));

        activePhoneView = (TextView) findViewById(R.id.activePhoneNumber);
        try {
            activePhoneView.setText(ITSCore.getText2(205) + " " + ITSCore.userData.getJSONObject("Data").getString("Cell_Phone"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ITSCore.setActivity(ChangeCellPhone.this);
        initPhonePrefix();
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper4);
        smsCodeInput = findViewById(R.id.input_sms_code);
        cellPhoneInput = findViewById(R.id.input_cell_phone);
        resendButton = findViewById(R.id.button10);
        Button submitCellPhone = findViewById(R.id.submitCellPhone);
        submitCellPhone.setText(ITSCore.getText2(25));
        TextView newNumberLabel = findViewById(R.id.textView2);
        newNumberLabel.setText(ITSCore.getText2(204));

        TextInputLayout phoneLayout = findViewById(R.id.input_layout_cellphone);
        phoneLayout.setHint(ITSCore.getText2(105));

        //Handlers
        findViewById(R.id.submitCellPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 13 characters is the 4-character "+992" prefix plus 9 digits, as in
                // "+992123456789"; shorter or longer input only gets the text 78 toast.
                if (cellPhoneInput.getText().toString().length() == 13) {
                    // The resend button stays disabled until a code 2 response starts a countdown
                    // and that countdown finishes.
                    resendButton.setEnabled(false);
                    viewFlipper.setDisplayedChild(2);
                    new CallSoap("change_User_Cell_Phone", ChangeCellPhone.this);
                } else {
                    Toast.makeText(ChangeCellPhone.this, ITSCore.getText2(78),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Returns from the code page to the number page and clears the typed code, so the next
        // visit to the code page starts empty.
        findViewById(R.id.button9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.setDisplayedChild(0);
                smsCodeInput.setText("");
            }
        });
        // Resends through the same request name as the first submit; onFinished tells the outcomes
        // apart only by result code.
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendButton.setEnabled(false);
                viewFlipper.setDisplayedChild(2);
                new CallSoap("change_User_Cell_Phone", ChangeCellPhone.this);
            }
        });
        Button submitButton = findViewById(R.id.submitOldSMS);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check is looser than the first step: the number needs at least 6 characters
                // and the code at least 4, so "+992" alone (4 characters) fails.
                if ((cellPhoneInput.getText().toString().length() >= 6) & (smsCodeInput.getText().toString().length() >= 4)) {
                    viewFlipper.setDisplayedChild(2);
                    new CallSoap("change_User_Cell_Phone", ChangeCellPhone.this);
                } else {
                    Toast.makeText(ChangeCellPhone.this, ITSCore.getText2(78),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFinished(String[] result) {
        // Re-enabled on every response, whatever the code. result[0] must parse as an int or
        // parseInt throws NumberFormatException, and codes not listed below are ignored.
        findViewById(R.id.submitOldSMS).setEnabled(true);
        Toast toast;
        // Each case shows result[1] as its message; case 2 also needs result[2].
        switch (Integer.parseInt(result[0])) {
            case 1: {
                viewFlipper.setDisplayedChild(0);
                toast = Toast.makeText(this, result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                break;
            }
            // Code 2 moves to the code page and starts the resend countdown. With result[2] =
            // "60", the tick at 0 ms shows 60 and each later tick shows one less; the tick at 60 s
            // finds 0, restores the plain label, enables the button and cancels the timer.
            case 2: {
                viewFlipper.setDisplayedChild(1);
                toast = Toast.makeText(this, result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                countdown = Integer.parseInt(result[2]);
                // The TimerTask runs on the Timer's own thread, so each tick posts its view
                // changes to the UI thread with runOnUiThread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        ChangeCellPhone.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (countdown > 0) {
                                    resendButton.setText(ITSCore.getText2(11) +
                                            " (" + countdown + " " + ITSCore.getText2(12) + ")");
                                    countdown--;
                                } else {
                                    resendButton.setText(ITSCore.getText2(11));
                                    resendButton.setEnabled(true);
                                    timer.cancel();
                                }
                            }
                        });
                    }
                }, 0, 1000);
                break;
            }
            case 3: {
                viewFlipper.setDisplayedChild(1);
                toast = Toast.makeText(this, result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                break;
            }
            // Code 4 returns the entered number to the caller under "name" with result code 2 and
            // closes; code 5 below does the same with result code 1 after switching to the code
            // page.
            case 4: {
                toast = Toast.makeText(this, result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                Intent intent = new Intent();
                EditText newCellPhone = (EditText) findViewById(R.id.input_cell_phone);
                String newNumber = newCellPhone.getText().toString();
                intent.putExtra("name", newNumber);
                setResult(2, intent);
                finish();
                break;
            }
            case 5: {
                viewFlipper.setDisplayedChild(1);
                toast = Toast.makeText(this, result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                Intent intent = new Intent();
                EditText newCellPhone = (EditText) findViewById(R.id.input_cell_phone);
                String newNumber = newCellPhone.getText().toString();
                intent.putExtra("name", newNumber);
                setResult(1, intent);
                finish();
                break;
            }
            // Code -1 restarts at Splash. NEW_TASK together with CLEAR_TASK clears the current
            // task so that no earlier screen stays behind it, and then this screen finishes.
            case -1: {
                toast = Toast.makeText(getApplicationContext(), result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                Intent intent = new Intent(getApplicationContext(),
                        Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            }
            // Code -2 only shows the message and leaves the current flipper page as it is.
            case -2: {
                toast = Toast.makeText(getApplicationContext(), result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button raises the same confirmation as back and returns true to consume
        // the event; other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                // set dialog message
                alertDialogBuilder.
                        setMessage(ITSCore.getText2(79)).
                        setPositiveButton(ITSCore.getText2(73), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }

                        })
                        .setNegativeButton(ITSCore.getText2(74), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                // show it
                alertDialog.show();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
