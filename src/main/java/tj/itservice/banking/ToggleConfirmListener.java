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

    final DashboardFragment loader;


    ToggleConfirmListener(DashboardFragment loader) {
        this.loader = loader;
    }

    @Override
    public void onAccountInfo(String accountNumber) {
        loader.loadRequisites(accountNumber);
    }

    @Override
    public void onAccountSettings(Integer pos, String id, String showBalance, String cardTypeId, String cardId) {
        // Held in a one-element array so the click lambda can change the value. Only "0" and "1"
        // are compared.
        String[] isChecked = {showBalance};

        AlertDialog.Builder builder = new AlertDialog.Builder(loader.requireContext(), R.style.CustomAlertDialog);

// Установка заголовка диалога

        builder.setTitle(ITSCore.getText2(isChecked[0].equals("0") ? 768 : 767));


        // One listener serves both buttons, and onToggleChoice tells them apart by which.
        DialogInterface.OnClickListener dialogClickListener = (DialogInterface dialog, int which) -> onToggleChoice(isChecked, pos, id, cardTypeId, cardId, dialog, which);

// Установка кнопок диалога
        builder.setPositiveButton(ITSCore.getText2(73), dialogClickListener);
        builder.setNegativeButton(ITSCore.getText2(217), dialogClickListener);

        Dialog dialog = builder.create();


// Отображение диалога
        dialog.show();
    }


    /**
     * Positive turns "1" into "0" and any other value into "1", then passes the new value to the
     * loader. Negative only dismisses, and any other button does nothing.
     */
    private void onToggleChoice(String[] isChecked, Integer pos, String id, String cardTypeId, String cardId, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (isChecked[0].equals("1")) {
                    isChecked[0] = "0";
                } else {
                    isChecked[0] = "1";
                }
                loader.toggleBalanceVisibility(pos, id, isChecked[0], cardTypeId, cardId);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
