package tj.itservice.banking.beforelogin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.binding.PinCodeBinding;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.tawhidbank.R;

/**
 * PIN sign-in page of PublicMain (tag "5"), shown while an access token and a PIN are stored.
 * Four digits are checked against the stored "pin". A match, or a fingerprint that PublicMain
 * reports through revalidate(), signs in with the stored access token (Validate_Token); code 4
 * opens MainActivity as the password sign-in does. The fourth wrong PIN restarts from Splash. The
 * two links under the pad call PublicMain's ResetPin and OpenLogin from the layout.
 */
public class PinCodeFragment extends Fragment {
    PinCodeBinding binding;
    ProgressDialog progressDialog;

    String enteredPin = "";
    int failedAttempts = 0;
    int maxAttempts = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PinCodeBinding.inflate(inflater, container, false);
        binding.zeros.setText("○ ○ ○ ○");
        binding.result.setText(ITSCore.getText2(249));
        // The pad's buttons name PincodeActivity's NumberClick in the layout, which PublicMain does
        // not have, so this page takes their clicks itself.
        setPadListener(binding.bottomLin);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(ITSCore.getText2(90));
        progressDialog.setCancelable(false);
        return binding.getRoot();
    }

    private void setPadListener(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof Button || v instanceof ImageView)
                v.setOnClickListener(this::numberClick);
            else if (v instanceof ViewGroup)
                setPadListener((ViewGroup) v);
        }
    }

    public void refreshDots() {
        String dots = "";
        String emptyDots = "";
        for (int i = 4; i > enteredPin.length(); i--)
            emptyDots = emptyDots + "○ ";
        for (int i = 0; i < enteredPin.length(); i++)
            dots = dots + "● ";
        dots = dots + emptyDots;
        binding.zeros.setText(dots.trim());
    }

    public void shakeView(TextView view) {
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        view.startAnimation(shake);
    }

    private void numberClick(View v) {
        String key;
        if (v instanceof ImageView)
            key = "<";
        else
            key = ((Button) v).getText().toString();
        if (key.equals("<")) {
            if (!enteredPin.equals("")) {
                enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
                refreshDots();
            }
        } else {
            enteredPin += key;
            refreshDots();
            if (enteredPin.length() == 4) {
                if (ITSCore.accessManager.getSetting("pin").equals(enteredPin)) {
                    failedAttempts = 0;
                    revalidate();
                } else {
                    failedAttempts++;
                    if (failedAttempts < maxAttempts) {
                        Toast.makeText(getContext(), ITSCore.getText2(475) + " " + (maxAttempts - failedAttempts), Toast.LENGTH_SHORT).show();
                        binding.result.setText(ITSCore.getText2(247));
                        shakeView(binding.zeros);
                    } else {
                        Intent intent = new Intent(getContext(), Splash.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
                enteredPin = "";
                refreshDots();
            }
        }
    }

    /**
     * Clears what was typed; PublicMain calls it when a fingerprint scan starts, and the icon then
     * shows the fingerprint as on the lock screen.
     */
    public void resetPin() {
        if (binding == null)
            return;
        enteredPin = "";
        refreshDots();
        binding.result.setText(ITSCore.getText2(249));
        binding.icon.setImageResource(R.drawable.ic_action_fingerprint);
    }

    /**
     * Signs in with the stored access token. PublicMain calls it after a recognised fingerprint,
     * and a correct PIN leads here too.
     */
    public void revalidate() {
        ITSCore.encryptionEnabled = true;
        progressDialog.show();
        new CallSoap("Validate_Token", this::onValidated);
    }

    public void showError(String message) {
        binding.result.setText(message);
        shakeView(binding.result);
    }

    /**
     * 4 opens MainActivity, -1 restarts from Splash, -2 only shows the message. Any other code
     * means the stored token is no longer accepted: the password form is shown, and signing in
     * there stores new tokens while the PIN stays.
     */
    private void onValidated(String[] data) {
        progressDialog.dismiss();
        if (data == null) {
            Toast.makeText(getContext(), ITSCore.getText2(60), Toast.LENGTH_LONG).show();
            return;
        }
        switch (Integer.parseInt(data[0])) {
            case 4:
                startActivity(new Intent(getContext(), MainActivity.class));
                break;
            case -1:
                Toast.makeText(getContext(), data[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
                break;
            case -2:
                Toast.makeText(getContext(), data[1], Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(getContext(), data[1], Toast.LENGTH_LONG).show();
                ((PublicMain) getActivity()).OpenLogin(null);
                break;
        }
    }
}
