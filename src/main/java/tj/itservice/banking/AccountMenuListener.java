/*
 * Turns card menu actions from AccountCardAdapter into requests on AccountFragment. Account info
 * goes straight to requestRequisites. Settings first shows a confirm dialog whose title depends on
 * the current hide-balance flag, and on the positive button sends the flipped flag through
 * updateAccountSettings.
 */
package tj.itservice.banking;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import tj.itservice.banking.adapter.AccountCardAdapter;
import tj.itservice.tawhidbank.R;

class AccountMenuListener implements AccountCardAdapter.AccountActionListener {
    final AccountFragment fragment;

    AccountMenuListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountInfo(String account) {
        fragment.requestRequisites(account);
    }

    @Override
    public void onAccountSettings(Integer position, String account, String hideBalance, String label, String hideOnMainScreen) {
        // A one-element array gives the click lambda a slot that onDialogClick can overwrite with
        // the toggled value.
        String[] hideBalanceHolder = new String[]{hideBalance};
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), R.style.CustomAlertDialog);
        // The title text depends on whether the flag is "0" or not.
        builder.setTitle(ITSCore.getText2(hideBalanceHolder[0].equals("0") ? 768 : 767));
        DialogInterface.OnClickListener listener = (dialog, which) -> onDialogClick(hideBalanceHolder, position, account, label, hideOnMainScreen, dialog, which);
        builder.setPositiveButton(ITSCore.getText2(73), listener).setNegativeButton(ITSCore.getText2(217), listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onDialogClick(String[] hideBalance, Integer position, String account, String label, String hideOnMainScreen, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Toggle rule: "1" becomes "0", and any other value, "0" included, becomes "1".
                if (hideBalance[0].equals("1"))
                    hideBalance[0] = "0";
                else hideBalance[0] = "1";
                fragment.updateAccountSettings(position, account, hideBalance[0], label, hideOnMainScreen);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
