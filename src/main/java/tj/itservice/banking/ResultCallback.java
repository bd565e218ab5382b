/*
 * Callback contract with two outcomes that carry no data: success or failure.
 */
package tj.itservice.banking;

public interface ResultCallback {
    void onSuccess();

    void onFailure();
}
