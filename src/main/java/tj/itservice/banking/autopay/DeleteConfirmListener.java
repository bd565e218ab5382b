/*
 * Runs when deletion is confirmed. It closes the dialog, reads the ID of the record at the stored
 * position from the adapter's array, and passes that ID to the adapter listener's onDelete.
 */
package tj.itservice.banking.autopay;

import android.content.DialogInterface;

import org.json.JSONException;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ConfirmDeleteListener confirmListener;

    DeleteConfirmListener(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            ConfirmDeleteListener deleteListener = confirmListener;
            // The record is looked up at click time; if it cannot be read, onDelete is not called.
            String autopayId = deleteListener.adapter.autopays.getJSONObject(deleteListener.position).getString("ID");
            deleteListener.adapter.listener.onDelete(autopayId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
