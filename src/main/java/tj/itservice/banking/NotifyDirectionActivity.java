/*
 * Routes a tapped notification carrying a tranceID extra. It either opens LastOperationsDetails
 * right away or parks the id in ITSCore.pendingTransId, depending on which activity
 * ITSCore.getActivity() reports as current. It finishes itself in every case, so it never stays on
 * screen.
 */
package tj.itservice.banking;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import tj.itservice.banking.access.PincodeActivity;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.login.RecoveryActivity;
import tj.itservice.banking.login.Register;

public class NotifyDirectionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Without the extra, nothing is opened or stored; the activity just finishes.
        if (getIntent().hasExtra("tranceID")) {
            String tranceID = getIntent().getStringExtra("tranceID");
            Log.e("#tranceID", tranceID);
            if (canOpenOperationNow()) {
                /**Открыть экран деталей операции*/
                openOperationDetails(tranceID);
            } else {
                /**Запомнить идентификатор операции*/
                ITSCore.pendingTransId = tranceID;
            }
        }
        finish();
    }

    private void openOperationDetails(String tranceID) {
        Intent intent = new Intent(this, LastOperationsDetails.class);
        intent.putExtra("tranceID", tranceID);
        startActivity(intent);
    }

    /**
     * Проверяет, можно ли сразу открыть экран операции
     * @return true - если текущая активность не является
     * одним из экранов до входа
     */
    private boolean canOpenOperationNow() {
        Class currentClass = ITSCore.getActivity().getClass();
        Log.e("#currentActivity", currentClass.getSimpleName());
        // Classes are compared by identity, so only these exact screens block opening; a subclass
        // of one of them would be treated as a post-login screen.
        return currentClass != PublicMain.class
                && currentClass != Splash.class
                && currentClass != PincodeActivity.class
                && currentClass != RecoveryActivity.class
                && currentClass != Register.class;
    }
}
