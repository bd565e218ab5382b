/*
 * Loads the user's loans with the "get_Loan_List" SOAP call and lists them, then opens a payment
 * form for the tapped loan. The list reply is handled by an anonymous listener set up in onCreate.
 * A tap stores the loan's "APP" value in the static selectedApp and starts PaymentSotovaya with
 * the loan payment service from AppState. The activity's own onFinished uses selectedApp to open
 * PaymentSaveLoan with request code 0. onActivityResult passes result 1 or 2 from that screen back
 * to the caller.
 */
package tj.itservice.banking.payment.form;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.LoanRowAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.newchat.AppState;
import tj.itservice.tawhidbank.R;

public class PaymentGetLoan extends AppCompatActivity implements SoapListener {
	/**
	 * Static, so the value set by a list tap is still there when onFinished builds the
	 * PaymentSaveLoan intent. It keeps the last tapped loan until another tap replaces it.
	 */
	public static String selectedApp = "";
	ProgressDialog progressDialog;
	ListView loanListView;

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
								 final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null)
			return;
		// Only request code 0 with result 1 or 2 is passed on before finishing. A null data intent
		// ends the method first.
		if (requestCode == 0) {
			if (resultCode == 1 | resultCode == 2) {
				setResult(resultCode, new Intent());
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_get_loan);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("");

		final TextView header = (TextView) toolbar
				.findViewById(R.id.toolbar_title);
		header.setText(ITSCore.getText2(123));
		loanListView = (ListView) findViewById(R.id.listLoanView);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(ITSCore.getText2(90));
		progressDialog.setCancelable(false);
		progressDialog.show();
		// Writes "isOld" = "02" into the intent of ITSCore's current activity before the list
		// request, not into this activity's intent.
		ITSCore.getActivity().getIntent().putExtra("isOld", "02");
		// This anonymous listener, not the activity's onFinished, receives the loan-list reply.
		// Its -1 case also finishes this screen after starting Splash.
		new CallSoap("get_Loan_List", new SoapListener() {
			@Override
			public void onFinished(final String[] result) {
				progressDialog.dismiss();
				final int key = Integer.parseInt(result[0]);
				switch (key) {
					case -2:
						Toast.makeText(getApplicationContext(),
								result[1], Toast.LENGTH_LONG).show();
						break;
					case -1:
						Toast.makeText(getApplicationContext(),
								result[1], Toast.LENGTH_LONG).show();
						final Intent intent = new Intent(
								getApplicationContext(), Splash.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
						break;
					case 0:
						Toast.makeText(getApplicationContext(),
								result[1], Toast.LENGTH_LONG).show();
						break;
					// Any status other than -2, -1 or 0 is read as a JSON array in
					// element 1. If parsing fails, the list stays empty.
					default:
						try {
							final JSONArray loans = new JSONArray(
									result[1]);
							loanListView.setAdapter(new LoanRowAdapter(
									PaymentGetLoan.this, loans,
									R.drawable.loan));
							loanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, final View view,
														int position, long id) {
									try {
										// The tapped position indexes the same array given to the
										// adapter, so row n maps to loans[n]. A missing "APP"
										// throws JSONException, which is caught, and no screen
										// opens.
										selectedApp = loans.getJSONObject(position).getString("APP");
										Intent intent = new Intent(PaymentGetLoan.this, PaymentSotovaya.class);
										// The form gets the service JSON plus its "ID" and "Name".
										// It also gets the selected loan and credit = true.
										intent.putExtra("data", AppState.loanPaymentService.toString());
										intent.putExtra("id", AppState.loanPaymentService.getString("ID"));
										intent.putExtra("title", AppState.loanPaymentService.getString("Name"));
										intent.putExtra("selAPP", selectedApp);
										intent.putExtra("credit", true);
										startActivity(intent);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
						} catch (final JSONException ex) {
							ex.printStackTrace();
						}
						break;
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Status 1 opens PaymentSaveLoan with the server data and selectedApp, with request code 0 so
	 * its result reaches onActivityResult. That case has no break and falls into default, which
	 * only breaks. Status -1 restarts at Splash but leaves this activity open.
	 */
	@Override
	public void onFinished(final String[] result) {
		progressDialog.dismiss();
		final int key = Integer.parseInt(result[0]);
		switch (key) {
			case -2:
				Toast.makeText(getApplicationContext(),
						result[1], Toast.LENGTH_LONG).show();
				break;
			case -1:
				Toast.makeText(getApplicationContext(),
						result[1], Toast.LENGTH_LONG).show();
				final Intent intent = new Intent(
						getApplicationContext(), Splash.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			case 0:
				Toast.makeText(this,
						result[1], Toast.LENGTH_LONG).show();
				break;
			case 1:
				final Intent saveLoanIntent = new Intent(
						PaymentGetLoan.this,
						PaymentSaveLoan.class);
				saveLoanIntent.putExtra("title", "PaymentSaveLoan");
				saveLoanIntent.putExtra("app", selectedApp);
				saveLoanIntent.putExtra("data", result[1]);
				startActivityForResult(saveLoanIntent, 0);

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
