package tj.itservice.banking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import app.binding.SmsNotifBinding;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.banking.service.ResultCallback;
import tj.itservice.banking.service.SmsReceiver;

/**
 * Confirms an operation by SMS. A form whose request answered code 2 opens it with request code 0
 * and the extras of that request, plus "MethodName", "timeWait" and an empty "Security_SMS". The
 * code typed here goes out as Security_SMS in a repeat of MethodName, with the same extras put
 * back on this intent, because the PrepareProperty builders read (and remove) the extras of the
 * current activity. Resend repeats the request with an empty code, which makes the server send a
 * new SMS, and is allowed once the timeWait countdown has run out.
 * Every final answer returns result 1 with "mess" and "code" ("1" when the operation went
 * through); a refused operation also carries "notValid", and "platezh_id" is the payment key
 * when the method's answer has one (slot 4). A wrong code (3) keeps the screen for another try.
 */
public class SmsConfirmActivity extends AppCompatActivity implements SoapListener {
    SmsNotifBinding binding;
    /**
     * The caller's extras as they came, put back on the intent before every request.
     */
    Bundle requestExtras;
    String methodName;
    CountDownTimer resendTimer;
    /**
     * Replaced on every startSmsListener call and unregistered in onDestroy.
     */
    public SmsReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SmsNotifBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ITSCore.setActivity(SmsConfirmActivity.this);

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        binding.toolbar.toolbarTitle.setText(ITSCore.getText2(228));

        requestExtras = new Bundle(getIntent().getExtras());
        methodName = getIntent().getStringExtra("MethodName");

        binding.label.setText(ITSCore.getText2(78));
        try {
            binding.numberLabel.setText(ITSCore.userData.getJSONObject("Data").getString("Cell_Phone"));
        } catch (Exception e) {
            binding.numberLabel.setVisibility(View.GONE);
        }
        binding.emailLayout.setHint(ITSCore.getText2(9));
        binding.submitButton.setText(ITSCore.getText2(10));
        binding.resendButton.setText(ITSCore.getText2(11));
        binding.submitButton.setOnClickListener(this::submitCode);
        binding.resendButton.setOnClickListener(this::resendCode);
        AppState.smsReceiver.codeInput = binding.smsCodeInput;
        AppState.smsReceiver.submitButton = binding.submitButton;

        startSmsListener(this, binding.smsCodeInput);
        startCountdown(getIntent().getStringExtra("timeWait"));
    }

    /**
     * The minimum length comes from the "SMS_Length" preference, or 4 when it is absent.
     */
    private void submitCode(View view) {
        String smsLength = ITSCore.getPreference("SMS_Length") == null ? "4" : ITSCore.getPreference("SMS_Length");
        String code = binding.smsCodeInput.getText().toString().trim();
        if (code.length() < Integer.parseInt(smsLength)) {
            Toast.makeText(this, ITSCore.getText2(78), Toast.LENGTH_SHORT).show();
            return;
        }
        sendRequest(code);
    }

    private void resendCode(View view) {
        binding.smsCodeInput.setText("");
        sendRequest("");
    }

    private void sendRequest(String code) {
        binding.flipper.setDisplayedChild(1);
        getIntent().putExtras(requestExtras);
        getIntent().putExtra("Security_SMS", code);
        new CallSoap(methodName, this);
    }

    /**
     * Counts seconds down under the resend button, which is enabled when the count reaches 0.
     */
    private void startCountdown(String timeWait) {
        if (resendTimer != null)
            resendTimer.cancel();
        binding.resendButton.setEnabled(false);
        binding.timerLabel.setVisibility(View.VISIBLE);
        binding.timer.setVisibility(View.VISIBLE);
        binding.timerLabel.setText(ITSCore.getText2(11) + ":");
        binding.timer.setText(timeWait + " " + ITSCore.getText2(12));
        resendTimer = new CountDownTimer(Integer.parseInt(timeWait) * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.timer.setText((millisUntilFinished + 999) / 1000 + " " + ITSCore.getText2(12));
            }

            @Override
            public void onFinish() {
                binding.timerLabel.setVisibility(View.GONE);
                binding.timer.setVisibility(View.GONE);
                binding.resendButton.setEnabled(true);
            }
        }.start();
    }

    // Listens for the SMS code and puts it into the given view
    public void startSmsListener(Context c, TextView codeView) {
        SmsRetriever.getClient(c).startSmsRetriever();

        // The code is whatever follows the first ": " up to the first line break.
        smsReceiver = new SmsReceiver(new ResultCallback() {
            @Override
            public void onSuccess(String message) {
                codeView.setText(message.split(": ")[1].split("\n")[0]);
            }

            @Override
            public void onFailure() {
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    public void onFinished(String[] result) {
        binding.flipper.setDisplayedChild(0);
        if (result == null) {
            Toast.makeText(this, ITSCore.getText2(60), Toast.LENGTH_LONG).show();
            return;
        }
        switch (Integer.parseInt(result[0])) {
            case -1: {
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            }
            case -2:
                Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
            case 2:
                // A new code was sent: listen for it and count down to the next resend.
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                try {
                    unregisterReceiver(smsReceiver);
                } catch (Exception e) {
                }
                startSmsListener(this, binding.smsCodeInput);
                startCountdown(result[2]);
                break;
            case 3:
                // Wrong code: it can be typed again, or a new one asked for.
                Toast.makeText(this, result[1], Toast.LENGTH_LONG).show();
                binding.smsCodeInput.setText("");
                break;
            default: {
                Intent data = new Intent();
                data.putExtra("mess", result[1]);
                data.putExtra("code", result[0]);
                if (result.length > 4)
                    data.putExtra("platezh_id", result[4]);
                if (!"1".equals(result[0]))
                    data.putExtra("notValid", true);
                setResult(1, data);
                finish();
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (resendTimer != null)
            resendTimer.cancel();
        try {
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
        }
        if (AppState.smsReceiver.codeInput == binding.smsCodeInput)
            AppState.smsReceiver.codeInput = null;
        if (AppState.smsReceiver.submitButton == binding.submitButton)
            AppState.smsReceiver.submitButton = null;
        super.onDestroy();
    }
}
