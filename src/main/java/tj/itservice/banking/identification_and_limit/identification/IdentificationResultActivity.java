/*
 * Shows the message passed in the "msg" extra and a single button that returns RESULT_OK with an
 * empty Intent to the caller. Without "msg" the layout's own text stays.
 */
package tj.itservice.banking.identification_and_limit.identification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import tj.itservice.banking.ITSCore;
import tj.itservice.tawhidbank.R;

public class IdentificationResultActivity extends AppCompatActivity {

    private void onGoMainClick(View v) {
        // Leaving by the back button instead gives the caller the default cancelled result, so
        // only this button reports success.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_result);
        TextView tvMsg = (TextView) findViewById(R.id.tv_msg);
        if (getIntent().hasExtra("msg"))
            tvMsg.setText(getIntent().getStringExtra("msg"));
        Button btnGoMain = (Button) findViewById(R.id.btn_go_main);
        btnGoMain.setText(ITSCore.getText2(515));
        btnGoMain.setOnClickListener(v -> onGoMainClick(v));
    }

}
