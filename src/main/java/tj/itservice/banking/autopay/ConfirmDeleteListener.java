/*
 * Shows a confirmation dialog before an autopayment row is deleted. The title is text index 220
 * from ITSCore.getText2 followed by a question mark. The confirm button goes to
 * DeleteConfirmListener and the cancel button to CancelDialogListener. Both receive this listener,
 * so the confirm path can reach the adapter and the row position.
 */
package tj.itservice.banking.autopay;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

class ConfirmDeleteListener implements View.OnClickListener {
    final AutopayAdapter adapter;
    final int position;

    ConfirmDeleteListener(AutopayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Rect displayRectangle;
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(adapter.context, R.style.CustomAlertDialog);
        alertBuilder.setTitle(ITSCore.getText2(220) + " ?");

        alertBuilder.setPositiveButton(ITSCore.getText2(73), new DeleteConfirmListener(this));
        alertBuilder.setNegativeButton(ITSCore.getText2(217), new CancelDialogListener(this));
        AlertDialog dialog = alertBuilder.create();
        dialog.show();
        displayRectangle = new Rect();
        Window window = ITSCore.getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The dialog is set to 80% of the width of the visible frame of the ITSCore.getActivity()
        // window; a 1080-pixel frame, for example, gives 864. The height wraps its content.
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
