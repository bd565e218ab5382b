package tj.itservice.banking.access;

public interface PinResultListener {
    void showResult(String h);
    void onSuccess();
}
