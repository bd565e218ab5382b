/*
 * Lets the user change their e-mail address in a single request. onCreate shows the current
 * address from ITSCore.userData and wires the submit button. The button checks the input with
 * isValidEmail and only then creates a CallSoap named "change_User_Email" with this activity as
 * listener. onFinished reacts to the code in result[0], and both back and the toolbar home button
 * ask for confirmation before closing.
 */
package tj.itservice.banking.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.regex.Pattern;

import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class ChangeEmail extends AppCompatActivity implements SoapListener {
    /**
     * Filled with text 202 and the "Email" field of userData's "Data" object; on a JSONException
     * the error is printed and the label keeps its layout text.
     */
    TextView activeEmailView;
    Button submitButton;
    EditText spareInput;
    EditText emailInput;
    ViewFlipper viewFlipper;

    public static boolean isValidEmail(String s) {
        final Pattern EMAIL_ADDRESS_PATTERN = Pattern
                .compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        return EMAIL_ADDRESS_PATTERN.matcher(s).matches();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so only the positive button closes the screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder.
                setMessage(ITSCore.getText2(75)).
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_email);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getIntent().getStringExtra("title"));

        // Registers this screen with ITSCore before the submit handler can start a request.
        ITSCore.setActivity(ChangeEmail.this);
        activeEmailView = (TextView) findViewById(R.id.activeEmail);
        try {
            activeEmailView.setText(ITSCore.getText2(202) + " " + ITSCore.userData.getJSONObject("Data").getString("Email"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        emailInput = findViewById(R.id.input_email);
        // The hint is set directly on the EditText, with text 201.
        emailInput.setHint(ITSCore.getText2(201));

        submitButton = findViewById(R.id.submitChangeEmail);
        submitButton.setText(ITSCore.getText2(23));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that fails validation only gets the text 78 toast, and no request is sent.
                if (isValidEmail(emailInput.getText().toString())) {
                    new CallSoap("change_User_Email", ChangeEmail.this);
                } else {
                    Toast.makeText(ChangeEmail.this, ITSCore.getText2(78),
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
        Toast toast;
        // result[0] must parse as an int or parseInt throws. Codes other than those below are
        // ignored, and every case shows result[1].
        switch (Integer.parseInt(result[0])) {
            // Code 1 only shows the message and leaves the screen open; code 2 shows the message
            // and closes the screen without setting a result.
            case 1: {
                toast = Toast.makeText(this, result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                break;
            }
            case 2: {
                toast = Toast.makeText(this, result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                finish();
                break;
            }
            // Code -1 starts Splash with NEW_TASK and CLEAR_TASK, which removes the current task's
            // activities, this one included.
            case -1: {
                toast = Toast.makeText(getApplicationContext(), result[1],
                        Toast.LENGTH_LONG);
                toast.show();
                Intent intent = new Intent(getApplicationContext(),
                        Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            }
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
        // The up button shows the same confirmation as back and consumes the event by returning
        // true.
        switch (item.getItemId()) {
            case android.R.id.home:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                // set dialog message
                alertDialogBuilder.
                        setMessage(ITSCore.getText2(75)).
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
