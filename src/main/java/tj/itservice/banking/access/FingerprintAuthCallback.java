/*
 * Bridges the platform fingerprint API to the PIN screens. startAuthentication starts a scan with
 * a fresh CancellationSignal, and cancelAuthentication stops it through that same signal. Each
 * platform callback is forwarded to the owning context as a PinResultListener, but only when that
 * context is a PublicMain or a PincodeActivity. Errors and help prompts clear the message, a
 * rejected finger shows text 251, and a match calls onSuccess.
 */
package tj.itservice.banking.access;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;

import androidx.annotation.RequiresApi;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.beforelogin.PublicMain;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback{
    /**
     * Replaced on every startAuthentication call, so cancelAuthentication can only stop the most
     * recent scan.
     */
    CancellationSignal cancellationSignal;
    private Context context;

    public FingerprintAuthCallback(Context context){
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void startAuthentication(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject){
        // Without USE_FINGERPRINT the method returns quietly and no callback will ever fire.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            return;
        cancellationSignal = new CancellationSignal();
        // Flags are 0 and the handler is null. This object receives all four callbacks below.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal,
                0, this, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void cancelAuthentication(){
        // The null check covers a cancel before any scan was started, and the isCanceled check
        // keeps a second call from cancelling again.
        if (cancellationSignal != null && !cancellationSignal.isCanceled())
            cancellationSignal.cancel();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString){
        // The cast relies on both accepted context types implementing PinResultListener. Any other
        // context gets no feedback at all.
        if(context instanceof PublicMain || context instanceof PincodeActivity){
            ((PinResultListener)context).showResult("");
        }
    }

    @Override
    public void onAuthenticationFailed(){
        if(context instanceof PublicMain || context instanceof PincodeActivity){
            ((PinResultListener)context).showResult(ITSCore.getText2(251));
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString){
        if(context instanceof PublicMain || context instanceof PincodeActivity){
            ((PinResultListener)context).showResult("");
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result){
        if(context instanceof PublicMain || context instanceof PincodeActivity) {
            ((PinResultListener)context).onSuccess();
        }
    }
}
