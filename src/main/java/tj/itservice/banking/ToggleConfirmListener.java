package tj.itservice.banking;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import tj.itservice.banking.adapter.AccountCardAdapter;
import tj.itservice.tawhidbank.R;

/**
 * Routes account-card actions to DashboardFragment. Selecting an account loads its requisites, and the
 * settings action asks for confirmation before flipping balance visibility.
 */
class ToggleConfirmListener implements AccountCardAdapter.AccountActionListener {

    final DashboardFragment fragment;


    ToggleConfirmListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountInfo(String accountNumber) {
        fragment.loadRequisites(accountNumber);
    }

    @Override
    public void onAccountSettings(Integer position, String account, String hideBalance, String label, String hideOnMainScreen) {
        // Held in a one-element array so the click lambda can change the value. Only "0" and "1"
        // are compared.
        String[] hideBalanceHolder = {hideBalance};

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), R.style.CustomAlertDialog);

// Установка заголовка диалога

        builder.setTitle(ITSCore.getText2(hideBalanceHolder[0].equals("0") ? 768 : 767));


        // One listener serves both buttons, and onToggleChoice tells them apart by which.
        DialogInterface.OnClickListener dialogClickListener = (DialogInterface dialog, int which) -> onToggleChoice(hideBalanceHolder, position, account, label, hideOnMainScreen, dialog, which);

// Установка кнопок диалога
        builder.setPositiveButton(ITSCore.getText2(73), dialogClickListener);
        builder.setNegativeButton(ITSCore.getText2(217), dialogClickListener);

        Dialog dialog = builder.create();


// Отображение диалога
        dialog.show();
    }


    /**
     * Positive turns "1" into "0" and any other value into "1", then passes the new value to the
     * fragment. Negative only dismisses, and any other button does nothing.
     */
    private void onToggleChoice(String[] hideBalance, Integer position, String account, String label, String hideOnMainScreen, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (hideBalance[0].equals("1")) {
                    hideBalance[0] = "0";
                } else {
                    hideBalance[0] = "1";
                }
                fragment.toggleBalanceVisibility(position, account, hideBalance[0], label, hideOnMainScreen);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
