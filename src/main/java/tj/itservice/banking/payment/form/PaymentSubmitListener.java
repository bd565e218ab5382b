/*
 * Validates the payment form when the pay button is pressed, then asks for confirmation. The phone
 * length and the sum are checked in turn, each failure showing a toast and stopping. Only when
 * both pass is a dialog built whose two buttons share one ConfirmDialogListener, which performs
 * the payment on the positive one.
 */
package tj.itservice.banking.payment.form;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import java.util.Locale;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

class PaymentSubmitListener implements View.OnClickListener {
    final PaymentPhoneNumber owner;
    final EditText sumField;
    final SwitchCompat favoriteSwitch;
    final EditText templateNameField;

    PaymentSubmitListener(PaymentPhoneNumber owner, EditText sumField, SwitchCompat favoriteSwitch, EditText templateNameField) {
        this.owner = owner;
        this.sumField = sumField;
        this.favoriteSwitch = favoriteSwitch;
        this.templateNameField = templateNameField;
    }

    @Override
    public void onClick(View v) {
        DialogInterface.OnClickListener listener = new ConfirmDialogListener(this);
        // The trimmed phone text is compared with owner.minLength; Locale.US keeps a dot as
        // decimal separator, so minSum 5 and maxSum 1000 show as "5.00" and "1000.00".
        if (owner.phoneField.getText().toString().trim().length() + 0 < owner.minLength) {
            Toast.makeText(owner.getApplicationContext(), ITSCore.getText2(193).replace("#min", "" + String.format(Locale.US, "%.2f", owner.minSum)).replace("#max", String.format(Locale.US, "%.2f", owner.maxSum) + ""), Toast.LENGTH_LONG).show();
            return;
        }
        // An empty sum, or one that is not a number such as ".", is refused here, because the
        // amount is parsed after the user confirms.
        try {
            Double.parseDouble(sumField.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(owner.getApplicationContext(), ITSCore.getText2(192).replace("#min", "" + String.format(Locale.US, "%.2f", owner.minSum)).replace("#max", String.format(Locale.US, "%.2f", owner.maxSum) + ""), Toast.LENGTH_LONG).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(owner, R.style.CustomAlertDialog);
        builder.setMessage(ITSCore.getText2(228))
                .setPositiveButton(ITSCore.getText2(73), listener)
                .setNegativeButton(ITSCore.getText2(74), listener);

        Dialog dialog = builder.create();
        dialog.show();
        Rect displayRectangle = new Rect();
        Window window = ITSCore.getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The width is set after show(), to 80% of the visible frame of ITSCore.getActivity()'s
        // window: a 1080-pixel frame gives an 864-pixel dialog.
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

}
