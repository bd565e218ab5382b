package tj.itservice.banking.http;

/**
 * Receives the parsed reply of a CallSoap request.
 */
public interface SoapListener {
    void onFinished(String[] response);
}
