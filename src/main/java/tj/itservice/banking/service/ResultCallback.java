/*
 * Callback for an operation that succeeds with a message or fails.
 */
package tj.itservice.banking.service;

public interface ResultCallback {
    void onSuccess(String message);
    void onFailure();
}
