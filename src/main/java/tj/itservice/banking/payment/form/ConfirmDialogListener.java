/*
 * Handles the answer to the payment confirmation dialog. On the positive button it reads the form
 * through the PaymentSubmitListener and its owning PaymentPhoneNumber. It then writes the payment
 * fields into the owner's extrasBundle and intent, shows the owner's progress dialog and starts a
 * "Payment_By_Number" CallSoap with the owner as SoapListener.
 */
package tj.itservice.banking.payment.form;

import android.content.DialogInterface;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.http.CallSoap;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final PaymentSubmitListener submitListener;

    ConfirmDialogListener(PaymentSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; both dialog buttons share this listener, so this
        // test is what makes the negative button do nothing.
        if (which == -1) {
            // PaymentSubmitListener already parsed this text before showing the dialog;
            // String.valueOf then sends "12" as "12.0".
            double summ = Double.parseDouble(submitListener.sumField.getText().toString().trim());
            submitListener.owner.progressDialog.show();
            try {
                submitListener.owner.extrasBundle.putString("Account_Sender", ((JSONObject) submitListener.owner.accountSpinner.getSelectedItem()).getString("Account"));
                submitListener.owner.extrasBundle.putString("Cell_Phone", submitListener.owner.phoneField.getText().toString());
                submitListener.owner.extrasBundle.putString("Sum", String.valueOf(summ));
                if (TextUtils.isEmpty(submitListener.owner.purposeField.getText().toString())) {
                    // An empty purpose is sent as the literal text "null".
                    submitListener.owner.extrasBundle.putString("Purpose", "null");
                } else {
                    submitListener.owner.extrasBundle.putString("Purpose", submitListener.owner.purposeField.getText().toString());
                }
                submitListener.owner.extrasBundle.putString("Favorite_Service", String.valueOf(submitListener.favoriteSwitch.isChecked()));
                submitListener.owner.extrasBundle.putString("Template_Name", submitListener.templateNameField.getText().toString());
                submitListener.owner.extrasBundle.putString("Payment_ID", submitListener.owner.paymentId);
                // The same bundle is reused by the owner for the SMS confirmation screen if the
                // reply asks for one.
                submitListener.owner.getIntent().putExtras(submitListener.owner.extrasBundle);
                submitListener.owner.getIntent().putExtra("Security_SMS", "");
                submitListener.owner.getIntent().putExtra("MethodName", "Payment_By_Number");
                submitListener.owner.getIntent().putExtra("Payment_ID", submitListener.owner.paymentId);
                new CallSoap("Payment_By_Number", submitListener.owner);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
