package tj.itservice.banking;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import tj.itservice.banking.adapter.AccountCardAdapter;
import tj.itservice.tawhidbank.R;

/**
 * Routes account card actions from the adapter to the fragment.
 */
class AccountMenuListener implements AccountCardAdapter.AccountActionListener {
    final AccountFragment fragment;

    AccountMenuListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountInfo(String accNumber) {
        fragment.requestRequisites(accNumber);
    }

    @Override
    public void onAccountSettings(Integer position, String accNumber, String newValue, String label, String type) {
        // Holds the current flag so the click handler can flip it. "0" picks title 768, any other
        // value picks 767.
        String[] isHidden = new String[]{newValue};
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), R.style.CustomAlertDialog);
        builder.setTitle(ITSCore.getText2(isHidden[0].equals("0") ? 768 : 767));
        DialogInterface.OnClickListener listener = (dialog, which) -> onDialogClick(isHidden, position, accNumber, label, type, dialog, which);
        builder.setPositiveButton(ITSCore.getText2(73), listener).setNegativeButton(ITSCore.getText2(217), listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onDialogClick(String[] newValue, Integer position, String accNumber, String label, String type, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // "1" becomes "0" and any other value becomes "1". The new value is sent, not the
                // old one.
                if (newValue[0].equals("1"))
                    newValue[0] = "0";
                else newValue[0] = "1";
                fragment.updateAccountSettings(position, accNumber, newValue[0], label, type);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
