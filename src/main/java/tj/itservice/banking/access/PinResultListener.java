/*
 * Callback contract the fingerprint callback uses to report back to a PIN screen.
 */
package tj.itservice.banking.access;

public interface PinResultListener {
    void showResult(String message);
    void onSuccess();
}
