/*
 * Handles the cancel button of the autopayment delete confirmation by dismissing the dialog; no
 * deletion is requested.
 */
package tj.itservice.banking.autopay;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ConfirmDeleteListener confirmListener;

    CancelDialogListener(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
