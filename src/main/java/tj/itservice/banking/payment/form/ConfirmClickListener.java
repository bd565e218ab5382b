/*
 * Shows a confirmation dialog when the loan repayment submit button is tapped. Both dialog buttons
 * share one SaveConfirmListener, which reads the loan screen and the sum view held here when it
 * builds the request.
 */
package tj.itservice.banking.payment.form;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

class ConfirmClickListener implements OnClickListener {
    final PaymentSaveLoan loan;
    final TextView sumView;

    ConfirmClickListener(PaymentSaveLoan loan, TextView sumView) {
        this.loan = loan;
        this.sumView = sumView;
    }

    @Override
    public void onClick(View v) {
        SaveConfirmListener saveConfirmListener = new SaveConfirmListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(loan, R.style.CustomAlertDialog);
        builder.setMessage(ITSCore.getText2(228))
                .setPositiveButton(ITSCore.getText2(73), saveConfirmListener)
                .setNegativeButton(ITSCore.getText2(74), saveConfirmListener);
        Dialog dialog = builder.create();
        dialog.show();

        Rect displayRectangle = new Rect();
        // The width is measured from the window of the activity returned by ITSCore.getActivity(),
        // not from the dialog's own window.
        Window window = ITSCore.getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The layout is set after show(), so it overrides the dialog's default width. For example,
        // a visible frame 1080 px wide gives an 864 px dialog, and the int cast drops any
        // fraction.
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), LayoutParams.WRAP_CONTENT);
    }
}
