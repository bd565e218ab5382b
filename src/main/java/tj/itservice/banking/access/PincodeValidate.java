/*
 * PIN check screen that gates a settings action, chosen by the "mode" intent extra. NumberClick
 * collects four digits and compares them with the stored "pin" setting. A match runs the mode's
 * action. "change" opens RegisterPin, "remove" deletes the tokens and the PIN and reports the
 * change to the server, and "valid" just closes the screen. Repeated wrong PINs restart the task
 * at Splash.
 */
package tj.itservice.banking.access;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.tawhidbank.R;

public class PincodeValidate extends AppCompatActivity {


	/**
	 * Colors the first count characters of value with the primary color. A count of 8 is lowered
	 * to 7, so at most the first 7 characters are colored in that case.
	 */
	public static SpannableStringBuilder highlightDigits(String value, Integer count) {
		if (count == 8)
			count = 7;
		SpannableStringBuilder highlighted = new SpannableStringBuilder(value);
		int color = ITSCore.getActivity().getResources().getColor(R.color.primary);
		highlighted.setSpan(new ForegroundColorSpan(color), 0, count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return highlighted;
	}

	public void shakeView(TextView view) {
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		view.startAnimation(shake);
	}

	public void refreshDots() {
		String dots = "";
		String emptyDots = "";
		for (int i = 4; i > enteredPin.length(); i--)
			emptyDots = emptyDots + "○ ";
		for (int i = 0; i < enteredPin.length(); i++)
			dots = dots + "● ";
		dots = dots + emptyDots;
		dotsView.setText(dots.trim());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pincode_validate);
		ITSCore.init(this);

		dotsView = (TextView) findViewById(R.id.zeros);
		dotsView.setText("○ ○ ○ ○");
		TextView resultView = (TextView) findViewById(R.id.result);
		prepareView(resultView);
		resultView.setText(ITSCore.getText2(249));
		// getStringExtra replaces the field's "valid" default with whatever the caller passed.
		mode = getIntent().getStringExtra("mode");
	}

	LinearLayout pinLayout;
	TextView dotsView;

	String enteredPin = "";
	int failedAttempts = 0;
	int maxAttempts = 4;
	String mode = "valid";
	ArrayList<ImageView> dotImages = new ArrayList<ImageView>();

	public void prepareView(TextView resultView){
	}

	public void NumberClick(View v) {
		String key = "";
		if (v instanceof ImageView)
			key = "<";
		else
			key = ((Button) v).getText().toString();
		if (key.equals("<")) {
			if (!enteredPin.equals("")) {
				enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
				refreshDots();
			}
		} else {
			enteredPin += key;
			refreshDots();
			if (enteredPin.length() == 4) {
				if (ITSCore.accessManager.getSetting("pin").equals(enteredPin)) {
					failedAttempts = 0;
					if (mode.equals("change")) {
						startActivity(new Intent(this, RegisterPin.class));
						finish();
					} else if (mode.equals("remove")) {
						ITSCore.accessManager.removeSetting("Access_Token");
						ITSCore.accessManager.removeSetting("Refresh_Token");
						ITSCore.accessManager.removeSetting("pin");
						// Sends the change_SMS_Notification request with false and "Pin_Code". The
						// response is ignored and the screen closes without waiting for it.
						new CallSoap("change_SMS_Notification", false, "Pin_Code", new SoapListener() {
							@Override
							public void onFinished(String[] Response) {
							}
						});
						finish();
					} else if (mode.equals("valid"))
						finish();
				} else {
					// Here the counter is incremented before the check. With maxAttempts 4, the
					// fourth wrong PIN already restarts at Splash.
					failedAttempts++;
					if (failedAttempts >= maxAttempts) {
						Intent intent = new Intent(getApplicationContext(), Splash.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						finish();
					}
					TextView res = (TextView) findViewById(R.id.result);
					prepareView(res);
					res.setText(ITSCore.getText2(247));
					shakeView(dotsView);
				}
				// Resets the entry after every four-digit attempt.
				enteredPin = "";
			}
		}
	}	
}
