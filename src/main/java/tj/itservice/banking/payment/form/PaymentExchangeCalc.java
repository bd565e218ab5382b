/*
 * Shows a summary of a currency conversion and, once the user confirms, sends it to the server.
 * The summary rows come from the launching intent's extras and from a JSON string in the "result"
 * extra, which holds "Rate" and "Calculate_Sum". Confirming runs the "Payment_Conversion" SOAP
 * call with this activity as listener, so onFinished handles the reply. Status 2 from that reply
 * opens SmsConfirmActivity with request code 0. onActivityResult then passes its result code back
 * to the caller and closes this screen.
 */
package tj.itservice.banking.payment.form;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.HistoryDetailsAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class PaymentExchangeCalc extends AppCompatActivity implements SoapListener {
	Button backButton;
	Button convertButton;
	ProgressDialog progressDialog;
	ListView itemListView;
	/**
	 * Replaced by the intent's extras in onCreate and later forwarded to the SMS confirmation
	 * screen. If the "result" JSON fails to parse, it stays an empty Bundle.
	 */
	Bundle extras = new Bundle();
	/**
	 * Acts only on the SMS confirmation reply (request code 0) with result 1 or 2. It shows any
	 * "mess" text, passes the same result code to the caller, sets accountsChanged and finishes. A
	 * null data intent is ignored even when the result code is 1.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
								 final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null)
			return;
		if (requestCode == 0) {
			if (resultCode == 1 | resultCode == 2) {
				if (data.hasExtra("mess")) {
					Toast.makeText(PaymentExchangeCalc.this, data.getStringExtra("mess"), Toast.LENGTH_LONG).show();
				}
				setResult(resultCode, new Intent());
				ITSCore.accountsChanged = true;
				PaymentExchangeCalc.this.finish();
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_exchange_calc);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("");
		final TextView header = (TextView) toolbar.findViewById(R.id.toolbar_title);
		header.setText(ITSCore.getText2(120));
		ITSCore.init(PaymentExchangeCalc.this);
		// Register Button
		backButton = (Button) findViewById(R.id.backBut);
		backButton.setText(ITSCore.getText2(121));
		convertButton = (Button) findViewById(R.id.convertBut);
		convertButton.setText(ITSCore.getText2(122));

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		itemListView = (ListView) findViewById(R.id.itemListview);
		ArrayList<String> Key = new ArrayList<String>();
		ArrayList<String> Value = new ArrayList<String>();
		// The JSON is parsed first, so a parse failure skips every row and the convert-button
		// listener too. The list then stays empty and the button does nothing.
		try {
			final JSONObject json = new JSONObject(getIntent().getStringExtra(
					"result"));
			extras = getIntent().getExtras();
			Key.add(ITSCore.getText2(95));
			Value.add(extras.getString("Account_DB"));
			Key.add(ITSCore.getText2(96));
			Value.add(extras.getString("Account_KR"));
			Key.add(ITSCore.getText2(126));
			Value.add(json.getString("Rate"));
			// Is_Buy chooses which amount comes first. With Is_Buy "1", Sum "100" and Mnemonic_Buy
			// "USD", the first amount row is labelled with text 19 and reads "100 USD". The second
			// row is labelled with text 20 and reads Calculate_Sum with Mnemonic_Sell.
			Key.add("1".equals(extras.getString("Is_Buy")) ? ITSCore.getText2(19) : ITSCore.getText2(20));
			Value.add(extras.getString("Sum") + " " + extras.getString("Mnemonic_" + ("1".equals(extras.getString("Is_Buy")) ? "Buy" : "Sell")));
			Key.add("0".equals(extras.getString("Is_Buy")) ? ITSCore.getText2(19) : ITSCore.getText2(20));
			Value.add(json.getString("Calculate_Sum") + " " + extras.getString("Mnemonic_" + ("0".equals(extras.getString("Is_Buy")) ? "Buy" : "Sell")));
			itemListView.setAdapter(new HistoryDetailsAdapter(getApplicationContext(), Key, Value));
			convertButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									// The progress dialog is created only here. onFinished
									// dismisses it, which relies on the confirm step having run
									// first.
									progressDialog = new ProgressDialog(PaymentExchangeCalc.this);
									progressDialog.setMessage(ITSCore.getText2(90));
									progressDialog.setCancelable(false);
									progressDialog.show();
									new CallSoap(
											"Payment_Conversion",
											PaymentExchangeCalc.this);
									break;

								case DialogInterface.BUTTON_NEGATIVE:
									break;
							}
						}
					};

					final AlertDialog.Builder builder = new AlertDialog.Builder(PaymentExchangeCalc.this, R.style.CustomAlertDialog);
					builder.setMessage(ITSCore.getText2(228)).setPositiveButton(ITSCore.getText2(73), dialogClickListener)
							.setNegativeButton(ITSCore.getText2(74), dialogClickListener);
					Dialog dialog = builder.create();
					dialog.show();
					Rect displayRectangle = new Rect();
					ITSCore.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
					// Sizes the dialog to 80% of the visible frame width of ITSCore's current
					// activity, e.g. 1080 px gives 864 px.
					dialog.getWindow().setLayout((int) (displayRectangle.width() *
							0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
				}
			});

		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Status handling: -2 and 0 only show the message. -1 shows it and restarts at Splash in a
	 * cleared task. 1 marks accounts changed, returns result 1 and finishes. 2 moves on to SMS
	 * confirmation.
	 */
	@Override
	public void onFinished(final String[] result) {
		progressDialog.dismiss();
		switch (Integer.parseInt(result[0])) {
			case -2:
				Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
				break;
			case -1:
				Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getApplicationContext(), Splash.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			case 0:
				Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
				break;
			case 1:
				ITSCore.accountsChanged = true;
				Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
				setResult(1, new Intent());
				finish();

				break;
			case 2:
				Toast.makeText(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
				final Intent smsIntent = new Intent(getApplicationContext(),
						SmsConfirmActivity.class);
				smsIntent.putExtra("Security_SMS", "");
				smsIntent.putExtra("MethodName", "Payment_Conversion");
				// result[2] carries the wait time for the SMS code. The original extras are copied
				// in so the confirmation screen gets the same conversion fields.
				smsIntent.putExtra("timeWait", result[2]);
				smsIntent.putExtras(extras);

				startActivityForResult(smsIntent, 0);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			super.onBackPressed();
			return true;
		} else
			return super.onOptionsItemSelected(item);

	}

}
