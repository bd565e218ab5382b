/*
 * Acts on the confirmation dialog's buttons. Only the positive button is handled; the negative one
 * just lets AlertDialog dismiss itself. On confirmation it collects the app code, selected
 * account, sum, favorite flag, template name and title into the loan screen's saveParams, copies
 * them and an empty Security_SMS onto the ITSCore activity's intent, and sends SaveLoan_Repayment
 * with the loan screen as listener.
 */
package tj.itservice.banking.payment.form;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.http.CallSoap;

class SaveConfirmListener implements OnClickListener {
    final ConfirmClickListener confirmListener;

    SaveConfirmListener(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The replacement progress dialog is the instance that the loan screen's
                // onFinished dismisses when the reply arrives.
                confirmListener.loan.progressDialog = new ProgressDialog(confirmListener.loan);
                confirmListener.loan.progressDialog.setMessage(ITSCore.getText2(90));
                confirmListener.loan.progressDialog.setCancelable(false);

                try {
                    confirmListener.loan.saveParams.putString(
                            "APP",
                            confirmListener.loan.getIntent().getStringExtra("app")
                    );
                    confirmListener.loan.saveParams.putString(
                            "Account",
                            ((JSONObject) confirmListener.loan.accountSpinner.getSelectedItem()).getString("Account")
                    );
                    confirmListener.loan.saveParams.putString(
                            "Sum",
                            confirmListener.sumView.getText().toString()
                    );
                    confirmListener.loan.saveParams.putString(
                            "Favorite_Service",
                            "" + confirmListener.loan.favoriteSwitch.isChecked()
                    );
                    confirmListener.loan.saveParams.putString(
                            "Template_Name",
                            confirmListener.loan.templateNameField.getText().toString()
                    );
                    confirmListener.loan.saveParams.putString(
                            "Title",
                            confirmListener.loan.getIntent().getStringExtra("title")
                    );

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The first request always goes out with an empty Security_SMS. The same empty
                // value is passed to SmsConfirmActivity when the server asks for SMS confirmation.
                ITSCore.getActivity().getIntent().putExtra("Security_SMS", "");
                ITSCore.getActivity().getIntent().putExtras(confirmListener.loan.saveParams);
                new CallSoap("SaveLoan_Repayment", confirmListener.loan);
                break;
        }
    }
}
